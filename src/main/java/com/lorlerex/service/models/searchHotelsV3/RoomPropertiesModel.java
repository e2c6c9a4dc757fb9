/*
 * One room property given by its numeric id and name, read through getters.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class RoomPropertiesModel {

    private int propertyId;
    private String propertyName;

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
