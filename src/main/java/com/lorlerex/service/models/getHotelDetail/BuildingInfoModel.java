/*
 * One name and value pair of building information, both held as strings.
 */
package com.lorlerex.service.models.getHotelDetail;

public class BuildingInfoModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
