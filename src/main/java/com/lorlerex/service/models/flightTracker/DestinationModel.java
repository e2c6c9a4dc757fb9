/*
 * Destination airport given by code and name; the fields mirror OriginModel one to one.
 */
package com.lorlerex.service.models.flightTracker;

public class DestinationModel {

    private String airportCode;
    private String airportName;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }
}
