/*
 * Describes one tracked flight with flat strings for number, status, gates, terminals and the
 * scheduled, estimated, published and actual times. It also holds two int airport offsets and
 * nested airline, delay, origin and destination objects. Every field is set and read only through
 * plain accessors, with no parsing, checking or defaulting, so consumers must interpret the date
 * strings and handle unset values themselves. FlightTrackerResponse collects these in its result
 * list.
 */
package com.lorlerex.service.models.flightTracker;

public class FlightTrackerResult {
    /**
     * Date fields are stored as raw strings and never parsed here, so a badly formatted value
     * surfaces only where a caller parses it.
     */
    private String actualGateArrivalDate;
    /**
     * Nested objects start null and stay null until their setter runs, so callers must check
     * airline, delay, origin and destination before dereferencing them.
     */
    private AirlineModel airline;
    /**
     * Being an int, an offset that was never set reads 0, which cannot be told apart from a real
     * zero offset. This class does not fix the unit.
     */
    private int arrivalAirportTimeZoneOffset;
    private String arrivalDate;
    private String arrivalGate;
    private String arrivalTerminal;
    private String creatorCode;
    private DelayFlightTrackerModel delay;
    private int departureAirportTimeZoneOffset;
    private String departureDate;
    private String departureGate;
    private String departureTerminal;
    private DestinationModel destination;
    /**
     * Estimated, scheduled and published times sit in separate fields, and setting one never
     * updates another, so which one a display uses is up to the caller.
     */
    private String estimatedGateArrivalDate;
    private String estimatedGateDepartureDate;
    /**
     * Kept as a String, so leading zeros or letters in the flight number are preserved exactly as
     * given.
     */
    private String flightNumber;
    private OriginModel origin;
    private String publishedArrivalDate;
    private String publishedDepartureDate;
    private String scheduledAircraftType;
    private String scheduledGateArrivalDate;
    private String scheduledGateDepartureDate;
    /**
     * status and statusCode are separate strings with no link enforced between them, and setting
     * one leaves the other unchanged.
     */
    private String status;
    private String statusCode;

    public String getActualGateArrivalDate() {
        return actualGateArrivalDate;
    }

    /**
     * Returns the stored AirlineModel itself, so changes made through it show up in this result;
     * the same holds for getDelay, getOrigin and getDestination.
     */
    public AirlineModel getAirline() {
        return airline;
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

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public DelayFlightTrackerModel getDelay() {
        return delay;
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

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public DestinationModel getDestination() {
        return destination;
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

    public OriginModel getOrigin() {
        return origin;
    }

    public String getPublishedArrivalDate() {
        return publishedArrivalDate;
    }

    public String getPublishedDepartureDate() {
        return publishedDepartureDate;
    }

    public String getScheduledAircraftType() {
        return scheduledAircraftType;
    }

    public String getScheduledGateArrivalDate() {
        return scheduledGateArrivalDate;
    }

    public String getScheduledGateDepartureDate() {
        return scheduledGateDepartureDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setActualGateArrivalDate(String actualGateArrivalDate) {
        this.actualGateArrivalDate = actualGateArrivalDate;
    }

    /**
     * Stores the given reference as is, without copying, so the caller and this result share one
     * AirlineModel afterwards.
     */
    public void setAirline(AirlineModel airline) {
        this.airline = airline;
    }

    public void setArrivalAirportTimeZoneOffset(int arrivalAirportTimeZoneOffset) {
        this.arrivalAirportTimeZoneOffset = arrivalAirportTimeZoneOffset;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public void setDelay(DelayFlightTrackerModel delay) {
        this.delay = delay;
    }

    /**
     * Any int is accepted, negative ones included, with no range check.
     */
    public void setDepartureAirportTimeZoneOffset(int departureAirportTimeZoneOffset) {
        this.departureAirportTimeZoneOffset = departureAirportTimeZoneOffset;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDestination(DestinationModel destination) {
        this.destination = destination;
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

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }

    public void setPublishedArrivalDate(String publishedArrivalDate) {
        this.publishedArrivalDate = publishedArrivalDate;
    }

    public void setPublishedDepartureDate(String publishedDepartureDate) {
        this.publishedDepartureDate = publishedDepartureDate;
    }

    public void setScheduledAircraftType(String scheduledAircraftType) {
        this.scheduledAircraftType = scheduledAircraftType;
    }

    public void setScheduledGateArrivalDate(String scheduledGateArrivalDate) {
        this.scheduledGateArrivalDate = scheduledGateArrivalDate;
    }

    public void setScheduledGateDepartureDate(String scheduledGateDepartureDate) {
        this.scheduledGateDepartureDate = scheduledGateDepartureDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
