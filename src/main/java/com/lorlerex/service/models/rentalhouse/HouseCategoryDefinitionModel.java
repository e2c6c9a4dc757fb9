/*
 * A house category given by a numeric id and its name.
 */
package com.lorlerex.service.models.rentalhouse;

public class HouseCategoryDefinitionModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
