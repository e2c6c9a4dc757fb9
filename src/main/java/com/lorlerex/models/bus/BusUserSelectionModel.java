/*
 * Plain holder for one bus trip selection. Every field starts null or 0 and changes only through
 * its setter. No setter checks its input or updates any other field, so nothing here keeps the
 * fields consistent with each other.
 */
package com.lorlerex.models.bus;

import com.lorlerex.service.models.bussearchdetail.BusSeatGenderModel;

import java.util.List;

/**
 * What the user has picked for a bus trip. Stored and restored with Gson under "BD". Dates and
 * times are kept as strings exactly as set.
 */
public class BusUserSelectionModel {

    /**
     * Each of these strings stays null until its setter is called and is stored exactly as passed.
     */
    private String guid, fareKey, departurePoint, destinationPoint, departureDate, departureTime, arrivalTime,
            departureTerminalNamesHours, selectedImageUrl;
    /**
     * 0 until set, which the search form reads as 1 passenger.
     */
    private int numberOfPassenger;
    /**
     * Stays null until setDepartureSelectedSeatNumbers is called.
     */
    private List<BusSeatGenderModel> departureSelectedSeatNumbers;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    /**
     * Null until seats are chosen.
     */
    public List<BusSeatGenderModel> getDepartureSelectedSeatNumbers() {
        return departureSelectedSeatNumbers;
    }

    public String getDepartureTerminalNamesHours() {
        return departureTerminalNamesHours;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestinationPoint() {
        return destinationPoint;
    }

    public String getFareKey() {
        return fareKey;
    }

    public String getGuid() {
        return guid;
    }

    public int getNumberOfPassenger() {
        // Returns the raw value, so a caller must apply the 0-means-1 rule itself.
        return numberOfPassenger;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartureTerminalNamesHours(String departureTerminalNamesHours) {
        this.departureTerminalNamesHours = departureTerminalNamesHours;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setDepartureSelectedSeatNumbers(List<BusSeatGenderModel> departureSelectedSeatNumbers) {
        // Stores the list reference itself. Later changes the caller makes to that list show up
        // here, and a null argument puts the field back to "no seats chosen".
        this.departureSelectedSeatNumbers = departureSelectedSeatNumbers;
    }

    public void setDestinationPoint(String destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        // No range check is made, so 0 or a negative count is stored as given.
        this.numberOfPassenger = numberOfPassenger;
    }
}
