/*
 * One transfer-point suggestion with a string id, name, country, destination and an enum type,
 * usable wherever an Item is expected.
 */
package com.lorlerex.service.models.getTransferPointAutoComplete;

import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.sectionitem.Item;

public class AutoCompleteTransferPoints implements Item {

    private String countryName;
    private String destinationName;
    private String id;
    private String name;
    private EnumTransferPointTypes type;

    public String getCountryName() {
        return countryName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public EnumTransferPointTypes getType() {
        return type;
    }

    /**
     * Always false, so these entries never report themselves as sections.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
