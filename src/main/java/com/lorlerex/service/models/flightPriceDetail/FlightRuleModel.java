/*
 * Read-only. The flight is identified by its departure and arrival airports, departure date and
 * flight number, and its rule sections keep the order the answer lists them in.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

/**
 * The fare rules of one flight, grouped in sections.
 */
public class FlightRuleModel {

    private String arrivalAirport;
    private String departureAirport;
    private String departureDate;
    /**
     * Null, not empty, when the answer has no sections, so callers must check before iterating.
     */
    private List<FareRuleSectionType> fareRuleSections;
    private String flightNumber;

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public List<FareRuleSectionType> getFareRuleSections() {
        return fareRuleSections;
    }

    public String getFlightNumber() {
        return flightNumber;
    }
}
