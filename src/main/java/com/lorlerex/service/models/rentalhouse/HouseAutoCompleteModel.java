/*
 * A rental-house suggestion with a string id and its display name.
 */
package com.lorlerex.service.models.rentalhouse;

public class HouseAutoCompleteModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
