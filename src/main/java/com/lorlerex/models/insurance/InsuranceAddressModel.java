/*
 * Plain holder for an insured person's address. Every field changes only through its setter, with
 * no validation. Strings stay null until set.
 */
package com.lorlerex.models.insurance;

/**
 * Address of the insured person. countryId is 0 until a country is chosen, which callers take as
 * "no country yet".
 */
public class InsuranceAddressModel {

    private String address;
    private String cityName;
    private String countryCode;
    /**
     * Being an int, this starts at 0. That 0 is the "no country yet" marker, so a real country id
     * of 0 could not be told apart from it.
     */
    private int countryId;
    private String countryName;
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(int countryId) {
        // Stored as given. Setting 0 brings back the "no country yet" state, and nothing here
        // keeps countryCode or countryName in step with it.
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
