package com.lorlerex.models.yacht;

/**
 * What the user has picked for a yacht booking. id and name are the chosen search area from the
 * autocomplete; yachtId and yachtName the yacht picked from the results. Dates are WS-format
 * strings and are not checked against each other or against bookingNightCount.
 */
public class YachtUserSelectionModel {

    private String guid, id, name, yachtName, checkinDate, checkoutDate;
    /**
     * 0 until set, which the search form reads as 1 passenger.
     */
    private int numberOfPassenger, yachtId, bookingNightCount;

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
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

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }
}
