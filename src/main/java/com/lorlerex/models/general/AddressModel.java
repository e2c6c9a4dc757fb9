package com.lorlerex.models.general;

/**
 * The device's current location as resolved to an address. Latitude and longitude are kept as
 * text; every field stays null until a location has been found.
 */
public class AddressModel {

    private String latitude;
    private String longitude;
    private String localeAddress;
    private String cityName;
    private String countryName;
    private String countryCode;

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocaleAddress() {
        return localeAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setLocaleAddress(String localeAddress) {
        this.localeAddress = localeAddress;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
