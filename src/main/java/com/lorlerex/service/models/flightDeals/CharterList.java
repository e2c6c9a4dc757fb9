package com.lorlerex.service.models.flightDeals;

import com.lorlerex.service.models.flightSearch.FlightFare;

import java.util.List;

/**
 * One charter deal. The trip duration arrives as two numeric strings, hours and minutes.
 */
public class CharterList {

    private String arrivalAirportName;
    private String departureAirportName;
    private List<FlightFare> fares;
    private String operatorName;
    private int transferCount;
    private String tripDurationHour;
    private String tripDurationMinute;

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public List<FlightFare> getFares() {
        return fares;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public String getTripDurationHour() {
        return tripDurationHour;
    }

    public String getTripDurationMinute() {
        return tripDurationMinute;
    }
}
