/*
 * A country entry with code, name, numeric id and phone code, each readable and writable through
 * plain accessors.
 */
package com.lorlerex.service.models.getCountries;

/**
 * code is the two-letter country code and country the display name.
 */
public class CountryModel {

    private String code;
    private String country;
    /**
     * An int, so it reads 0 until a value is assigned.
     */
    private int countryId;
    private String phoneCode;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * Setters store what they get without checks, including null or empty strings.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
