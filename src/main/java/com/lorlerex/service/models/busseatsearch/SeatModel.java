/*
 * Describes one seat as a plain mutable bean: its number, a text form of it, a price with its own
 * currency, and two status strings. It has no logic, so any consistency between these fields
 * depends on the callers that set them.
 */
package com.lorlerex.service.models.busseatsearch;

public class SeatModel {

    /**
     * seatNumber defaults to 0 and is independent of seatStr; no code here keeps the number and
     * the text in agreement.
     */
    private int seatNumber;
    /**
     * A double paired with its own currency field; neither is validated here.
     */
    private double seatPrice;
    /**
     * Free-form strings; this class enforces no set of allowed values and does not relate
     * nextSeatStatus to status.
     */
    private String nextSeatStatus;
    private String status;
    private String currency;
    private String seatStr;

    public String getCurrency() {
        return currency;
    }

    public String getNextSeatStatus() {
        return nextSeatStatus;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public double getSeatPrice() {
        return seatPrice;
    }

    public String getSeatStr() {
        return seatStr;
    }

    public String getStatus() {
        return status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNextSeatStatus(String nextSeatStatus) {
        this.nextSeatStatus = nextSeatStatus;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeatPrice(double seatPrice) {
        this.seatPrice = seatPrice;
    }

    public void setSeatStr(String seatStr) {
        this.seatStr = seatStr;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
