/*
 * Holds four strings describing one airport. Each stays null until its setter is called, and no
 * field is checked or derived from another here.
 */
package com.lorlerex.models.flightdeals;

/**
 * An airport offered as a flight-deal departure or arrival, grouped by country in the city lists.
 */
public class FlightDealsCityModel {

    private String airportCode;
    private String airportName;
    private String cityName;
    /**
     * Only a code is stored. Any country name shown for it has to be looked up elsewhere.
     */
    private String countryCode;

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
}
