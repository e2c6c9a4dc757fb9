/*
 * Carries the data for one flight row in a tracker list: airline, departure and arrival airports,
 * dates, times, gates, terminals, delays and status. Each value is stored as given and returned
 * unchanged. It implements Item and reports itself as a non-section entry, so code that checks
 * isSection treats it as an ordinary row. Fields can be filled through the setters in any order,
 * and nothing is computed from or checked against another field.
 */
package com.lorlerex.models.flighttracker;

import com.lorlerex.models.sectionitem.Item;

public class FlightTrackerMainListModel implements Item {

    /**
     * Departure and arrival data are kept as parallel field groups (code, name, time zone offset,
     * date, gate, gate delay, terminal, time), so each side is read the same way.
     */
    private String airlineCode;

    private String airlineName;

    private String arrivalAirportCode;

    private String arrivalAirportName;

    /**
     * Stored as an int with no conversion; this class never applies the offset to any of the date
     * or time strings.
     */
    private int arrivalAirportTimeZoneOffset;

    private String arrivalDate;

    private String arrivalGate;

    /**
     * Stays 0 unless set, and it is independent of hasDelay, so callers must keep the two
     * consistent themselves.
     */
    private int arrivalGateDelay;

    private String arrivalTerminal;

    private String arrivalTime;

    private String departureAirportCode;

    private String departureAirportName;

    private int departureAirportTimeZoneOffset;

    private String departureDate;

    private String departureGate;

    private int departureGateDelay;

    private String departureTerminal;

    private String departureTime;

    /**
     * Estimated gate dates sit beside the scheduled dates as separate strings, and neither
     * replaces the other here.
     */
    private String estimatedGateArrivalDate;

    private String estimatedGateDepartureDate;

    private String flightNumber;

    /**
     * The full dates are separate from arrivalDate and departureDate and are not built from them
     * or from the time fields.
     */
    private String fullArrivalDate;

    private String fullDepartureDate;

    /**
     * Defaults to 0 until setOrderId is called, so a stored 0 cannot be told apart from an unset
     * value.
     */
    private int orderId;

    private String status;

    private String updatedDate;

    private boolean hasDelay;

    /**
     * Defaults to false; it is read with isUserSelectedFlight and written with
     * setUserSelectedFlight.
     */
    private boolean isUserSelectedFlight;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public int getArrivalAirportTimeZoneOffset() {
        return arrivalAirportTimeZoneOffset;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public int getArrivalGateDelay() {
        return arrivalGateDelay;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public int getDepartureAirportTimeZoneOffset() {
        return departureAirportTimeZoneOffset;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public int getDepartureGateDelay() {
        return departureGateDelay;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getEstimatedGateArrivalDate() {
        return estimatedGateArrivalDate;
    }

    public String getEstimatedGateDepartureDate() {
        return estimatedGateDepartureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFullArrivalDate() {
        return fullArrivalDate;
    }

    public String getFullDepartureDate() {
        return fullDepartureDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Reports only the stored flag; a nonzero arrivalGateDelay or departureGateDelay does not make
     * it true.
     */
    public boolean isHasDelay() {
        return hasDelay;
    }

    /**
     * Returns false for every instance, so this object is reported as a row, not as a section
     * header.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public boolean isUserSelectedFlight() {
        return isUserSelectedFlight;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    /**
     * Any int is accepted, including negative values, with no range check.
     */
    public void setArrivalAirportTimeZoneOffset(int arrivalAirportTimeZoneOffset) {
        this.arrivalAirportTimeZoneOffset = arrivalAirportTimeZoneOffset;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public void setArrivalGateDelay(int arrivalGateDelay) {
        this.arrivalGateDelay = arrivalGateDelay;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureAirportTimeZoneOffset(int departureAirportTimeZoneOffset) {
        this.departureAirportTimeZoneOffset = departureAirportTimeZoneOffset;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public void setDepartureGateDelay(int departureGateDelay) {
        this.departureGateDelay = departureGateDelay;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setEstimatedGateArrivalDate(String estimatedGateArrivalDate) {
        this.estimatedGateArrivalDate = estimatedGateArrivalDate;
    }

    public void setEstimatedGateDepartureDate(String estimatedGateDepartureDate) {
        this.estimatedGateDepartureDate = estimatedGateDepartureDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFullArrivalDate(String fullArrivalDate) {
        this.fullArrivalDate = fullArrivalDate;
    }

    public void setFullDepartureDate(String fullDepartureDate) {
        this.fullDepartureDate = fullDepartureDate;
    }

    public void setHasDelay(boolean hasDelay) {
        this.hasDelay = hasDelay;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public void setUserSelectedFlight(boolean isUserSelectedFlight) {
        this.isUserSelectedFlight = isUserSelectedFlight;
    }
}
