/*
 * A city entry pairing a numeric id with its name, read through getters only.
 */
package com.lorlerex.service.models.getCitiesByCountry;

public class CitiesModel {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
