package com.lorlerex.service.models.rentalhouse;

/**
 * One property with the number of houses that have it.
 */
public class HousePropertiesModel {

    private int count;
    private int id;
    private String name;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
