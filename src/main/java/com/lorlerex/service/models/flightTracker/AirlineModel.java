/*
 * Holds one airline's identifying strings (an airline code, two further code fields and a display
 * name) as a plain mutable bean with no validation. FlightTrackerResult refers to one through its
 * airline field.
 */
package com.lorlerex.service.models.flightTracker;

public class AirlineModel {
    private String airlineCode;
    private String iATACode;
    private String iCAOCode;
    private String name;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getIATACode() {
        return iATACode;
    }

    public String getICAOCode() {
        return iCAOCode;
    }

    public String getName() {
        return name;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setIATACode(String iATACode) {
        this.iATACode = iATACode;
    }

    public void setICAOCode(String iCAOCode) {
        this.iCAOCode = iCAOCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
