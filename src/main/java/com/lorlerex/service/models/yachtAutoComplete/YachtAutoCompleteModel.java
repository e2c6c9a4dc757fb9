package com.lorlerex.service.models.yachtAutoComplete;

import com.lorlerex.models.sectionitem.Item;

/**
 * type tells what matched: 1 a country, 3 a city, 4 a district and 9 a yacht.
 */
public class YachtAutoCompleteModel implements Item {

    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
