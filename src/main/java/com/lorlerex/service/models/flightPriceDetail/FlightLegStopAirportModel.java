/*
 * An airport given by code and name; either is null when the answer omits it.
 */
package com.lorlerex.service.models.flightPriceDetail;

public class FlightLegStopAirportModel {

    private String airportCode;
    private String airportName;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }
}
