/*
 * Read-only route record that holds, for each end, the airport code and name, the city, and the
 * country code and name. The ends use the same five fields, mirrored.
 */
package com.lorlerex.service.models.flightDeals;

/**
 * One departure/arrival pair that charter deals exist for.
 */
public class CharterFilter {

    /**
     * Arrival side. No field is checked here, so any of them is null when the answer omits its
     * key, and callers must allow for that.
     */
    private String arrivalAirportCode;
    private String arrivalAirportName;
    private String arrivalCityName;
    private String arrivalCountryCode;
    private String arrivalCountryName;
    /**
     * Departure side, matching the arrival side field for field: departureCityName corresponds to
     * arrivalCityName, and so on.
     */
    private String departureAirportCode;
    private String departureAirportName;
    private String departureCityName;
    private String departureCountryCode;
    private String departureCountryName;

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArrivalCountryName() {
        return arrivalCountryName;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureCountryName() {
        return departureCountryName;
    }
}
