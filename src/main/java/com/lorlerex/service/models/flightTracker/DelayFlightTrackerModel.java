/*
 * Carries four delay figures in minutes, split by arrival or departure and by gate or runway, as a
 * mutable bean that FlightTrackerResult holds as its delay.
 */
package com.lorlerex.service.models.flightTracker;

public class DelayFlightTrackerModel {
    /**
     * Plain int fields start at 0, so a delay that was never set reads the same as a zero-minute
     * delay. The setters accept any int, negative values included.
     */
    private int arrivalGateDelayMinutes;
    private int arrivalRunwayDelayMinutes;
    private int departureGateDelayMinutes;
    private int departureRunwayDelayMinutes;

    public int getArrivalGateDelayMinutes() {
        return arrivalGateDelayMinutes;
    }

    public int getArrivalRunwayDelayMinutes() {
        return arrivalRunwayDelayMinutes;
    }

    public int getDepartureGateDelayMinutes() {
        return departureGateDelayMinutes;
    }

    public int getDepartureRunwayDelayMinutes() {
        return departureRunwayDelayMinutes;
    }

    public void setArrivalGateDelayMinutes(int arrivalGateDelayMinutes) {
        this.arrivalGateDelayMinutes = arrivalGateDelayMinutes;
    }

    public void setArrivalRunwayDelayMinutes(int arrivalRunwayDelayMinutes) {
        this.arrivalRunwayDelayMinutes = arrivalRunwayDelayMinutes;
    }

    public void setDepartureGateDelayMinutes(int departureGateDelayMinutes) {
        this.departureGateDelayMinutes = departureGateDelayMinutes;
    }

    public void setDepartureRunwayDelayMinutes(int departureRunwayDelayMinutes) {
        this.departureRunwayDelayMinutes = departureRunwayDelayMinutes;
    }
}
