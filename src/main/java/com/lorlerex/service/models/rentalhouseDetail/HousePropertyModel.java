/*
 * One house property, carrying nothing but its name.
 */
package com.lorlerex.service.models.rentalhouseDetail;

public class HousePropertyModel {

    private String name;

    public String getName() {
        return name;
    }
}
