package com.lorlerex.models.flighttracker;

/**
 * A flight leg taken from the user's orders to be looked up in the flight tracker. The departure
 * date is a WS-format string and may stay null.
 */
public class FlightTrackerLegModel {

    private String operatorCode;
    private String flightNumber;
    private String departureDate;

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }
}
