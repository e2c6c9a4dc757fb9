/*
 * Airport list row that can come from the service answer or be built or changed in code through
 * its setters. clone lets a caller set distance or nearByAirport on a copy while the original
 * stays as received.
 */
package com.lorlerex.service.models.getAirportList;

import com.lorlerex.models.sectionitem.Item;

/**
 * An airport as a list row. distance and nearByAirport are filled only for nearby-airport results.
 */
public class AirportsModel implements Item, Cloneable {

    private String airportCode;
    private String airportName;
    private String cityName;
    private String countryCode;
    private String countryName;
    /**
     * Stays 0 for ordinary results, so an unfilled distance cannot be told from a real 0.
     */
    private double distance;
    private String id;
    /**
     * Defaults to false, so only nearby-airport results carry true.
     */
    private boolean nearByAirport;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public boolean isNearByAirport() {
        return nearByAirport;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * No range check: any double, including a negative value or NaN, is stored as given.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNearByAirport(boolean nearByAirport) {
        this.nearByAirport = nearByAirport;
    }

    /**
     * A shallow copy; every field is a primitive or a String, so the copy shares nothing mutable.
     */
    @Override
    public AirportsModel clone() {
        try {
            // Object.clone copies every field as it is. Because the class implements Cloneable,
            // the catch below cannot be reached, and the AssertionError only marks that case.
            return (AirportsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSection() {
        // Constant for every instance; no field changes it.
        return false;
    }
}
