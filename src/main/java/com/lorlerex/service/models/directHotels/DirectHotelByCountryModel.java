/*
 * Read-only hotel record for one country's hotel list. Every field comes from the service answer;
 * keys the answer omits stay null or 0 when read with Gson.
 */
package com.lorlerex.service.models.directHotels;

/**
 * A hotel shown on the country map. A latitude or longitude of 0 is taken as missing.
 */
public class DirectHotelByCountryModel {

    private String autoCompleteId;
    private String cityName;
    private String districtName;
    private int id;
    private String imageUrl;
    /**
     * Because 0 stands for a missing coordinate, a hotel lying exactly on the equator or the prime
     * meridian cannot be told apart from one with no position.
     */
    private double latitude;
    private double longitude;
    private String name;
    private int officeId;
    private int stars;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getOfficeId() {
        return officeId;
    }

    public int getStars() {
        return stars;
    }
}
