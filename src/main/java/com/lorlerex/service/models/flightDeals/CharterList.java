/*
 * Read-only charter deal holding the route ends, dates and times, operator, transfer count,
 * duration and fares. Nothing here parses or checks a value, so each one stays exactly as the
 * answer gave it.
 */
package com.lorlerex.service.models.flightDeals;

import com.lorlerex.service.models.flightSearch.FlightFare;

import java.util.List;

/**
 * One charter deal. The trip duration arrives as two numeric strings, hours and minutes. The id
 * names the flight and its day for the price detail; dates are "dd/MM/yyyy HH:mm", times "HH:mm".
 */
public class CharterList {

    private String id;
    private String operatorCode;
    private String arrivalAirportCode;
    private String arrivalAirportName;
    private String arrivalCityName;
    private String arrivalDate;
    private String arrivalTime;
    private String departureAirportCode;
    private String departureCityName;
    private String departureDate;
    private String departureTime;
    private String departureAirportName;
    /**
     * With Gson this is null, not empty, when the answer has no fares key, so callers must check
     * it before iterating.
     */
    private List<FlightFare> fares;
    private String operatorName;
    /**
     * A missing key also reads as 0, which cannot be told from a real count of 0.
     */
    private int transferCount;
    /**
     * Both parts must be parsed before any arithmetic; for example "2" and "5" give 2 × 60 + 5 =
     * 125 minutes of trip. A missing part is null, not "0".
     */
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

    public String getId() {
        return id;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }
}
