/*
 * Holds one bus search result as a plain mutable bean: departure and destination, a base price
 * with its currency, an operation identifier, two seat-availability counts and the seat list. It
 * has no logic, and setters store values as given, including the seat list reference.
 */
package com.lorlerex.service.models.busseatsearch;

import java.util.List;

public class BusSearchResultModel {

    private String departure;
    private String destination;
    /**
     * Paired with currency; the class itself does not check that any seat price or currency in
     * seats agrees with these.
     */
    private double price;
    private String operationID;
    /**
     * These two int counts default to 0 and are set directly; nothing here derives them from the
     * seats list.
     */
    private int availableSingleSeatMan;
    private int availableSingleSeatWoman;
    private String currency;
    /**
     * Stored by reference without a copy; null until setSeats is called.
     */
    private List<SeatModel> seats;

    public int getAvailableSingleSeatMan() {
        return availableSingleSeatMan;
    }

    public int getAvailableSingleSeatWoman() {
        return availableSingleSeatWoman;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDestination() {
        return destination;
    }

    public String getOperationID() {
        return operationID;
    }

    public double getPrice() {
        return price;
    }

    public List<SeatModel> getSeats() {
        return seats;
    }

    public void setAvailableSingleSeatMan(int availableSingleSeatMan) {
        this.availableSingleSeatMan = availableSingleSeatMan;
    }

    public void setAvailableSingleSeatWoman(int availableSingleSeatWoman) {
        this.availableSingleSeatWoman = availableSingleSeatWoman;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSeats(List<SeatModel> seats) {
        this.seats = seats;
    }
}
