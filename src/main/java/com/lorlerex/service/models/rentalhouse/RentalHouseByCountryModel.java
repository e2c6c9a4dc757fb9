/*
 * A rental house for a country listing: location names, coordinates, price with currency, image,
 * provider and ids, read through getters only.
 */
package com.lorlerex.service.models.rentalhouse;

/**
 * A house shown on the country map. A latitude or longitude of 0 is taken as missing.
 */
public class RentalHouseByCountryModel {

    /**
     * Defaults to false when no value is assigned.
     */
    private boolean askSell;
    /**
     * A string id kept apart from the numeric id field below.
     */
    private String autoCompleteId;
    private String cityName;
    private String currency;
    private String districtName;
    private int id;
    private String imageUrl;
    private double latitude;
    private double longitude;
    private String name;
    /**
     * Price and currency travel separately; an unassigned price reads 0, just like an unassigned
     * coordinate.
     */
    private double price;
    private int providerId;

    public boolean isAskSell() {
        return askSell;
    }

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrency() {
        return currency;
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

    public double getPrice() {
        return price;
    }

    public int getProviderId() {
        return providerId;
    }
}
