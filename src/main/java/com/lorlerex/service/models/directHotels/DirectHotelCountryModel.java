/*
 * One country entry of the direct-hotels list; with Gson, missing string fields stay null and a
 * missing countryId stays 0.
 */
package com.lorlerex.service.models.directHotels;

public class DirectHotelCountryModel {

    private String code;
    private int countryId;
    private String countryName;

    public String getCode() {
        return code;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
