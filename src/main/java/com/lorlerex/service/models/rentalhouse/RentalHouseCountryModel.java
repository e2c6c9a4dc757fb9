/*
 * A country offering rental houses, with its code, numeric id and name, read through getters only.
 */
package com.lorlerex.service.models.rentalhouse;

public class RentalHouseCountryModel {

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
