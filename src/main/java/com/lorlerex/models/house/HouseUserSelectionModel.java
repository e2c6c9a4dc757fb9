/*
 * Carries the choices made for one house booking, such as check-in and check-out dates, guest
 * count, night count, currency and total price, as a mutable bean whose methods only read or
 * assign fields. Nothing here derives one value from another, so the night count and total price
 * stay as set even after the dates change.
 */
package com.lorlerex.models.house;

public class HouseUserSelectionModel {

    /**
     * Dates are kept as strings, so no format or order check happens here; any unset field reads
     * as null.
     */
    private String guid, checkinDate, checkoutDate, currency, selectedHouseName, selectedHouseCity, userSearch, autoCompleteId;
    /**
     * numberOfPassenger starts at 1, so a fresh selection counts one guest; providerId and
     * bookingNightCount start at 0.
     */
    private int numberOfPassenger = 1, providerId, bookingNightCount;
    /**
     * Stored as given, with no tie to currency or bookingNightCount.
     */
    private double totalPrice;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGuid() {
        return guid;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getSelectedHouseCity() {
        return selectedHouseCity;
    }

    public String getSelectedHouseName() {
        return selectedHouseName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUserSearch() {
        return userSearch;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setBookingNightCount(int bookingNightCount) {
        this.bookingNightCount = bookingNightCount;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckoutDate(String checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Takes any int, 0 or negative included, and replaces the default of 1.
     */
    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setSelectedHouseCity(String selectedHouseCity) {
        this.selectedHouseCity = selectedHouseCity;
    }

    public void setSelectedHouseName(String selectedHouseName) {
        this.selectedHouseName = selectedHouseName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserSearch(String userSearch) {
        this.userSearch = userSearch;
    }
}
