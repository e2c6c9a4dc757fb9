/*
 * Gathers the state of one hotel booking: the selected and booked hotel, room and board names,
 * check-in and check-out dates, guest counts, review score, billing choice and several ids. Every
 * value is set and read through its own accessor pair, and nothing is computed from other fields.
 * Callers must therefore keep related values, such as the dates and the night count, consistent
 * themselves.
 */
package com.lorlerex.models.hotel;

public class HotelInfoModel {

    /**
     * The booking names and selectedHotelName are stored independently, so setting one does not
     * change the other.
     */
    private String bookingHotelName;
    private String providerCode;
    private String bookingRoomName;
    private String bookingBoardName;
    private String checkinDate;
    private String checkoutDate;
    /**
     * Stays 0 until setStars is called.
     */
    private int stars = 0;
    private String selectedHotelName;
    private int roomCount;
    /**
     * Held as a double with no range check.
     */
    private double reviewScore;

    /**
     * autocompleteId and selectedHotelAutoCompleteId are separate fields with separate accessors,
     * and neither copies the other.
     */
    private String autocompleteId;

    /**
     * Not derived from checkinDate and checkoutDate: it stays 0 until setBookingNightCount is
     * called, even when both dates are set.
     */
    private int bookingNightCount = 0;
    private String selectedHotelAutoCompleteId;
    /**
     * A new instance starts with two adults and no children, while roomCount starts at 0 because
     * it has no initializer.
     */
    private int totalAdultCount = 2;
    private int totalChildCount = 0;


    private int officeId;
    private int channelId;
    /**
     * Defaults to false; billingPersonOrCompany is a separate free string and is not cleared or
     * checked when this flag changes.
     */
    private boolean askForInvoice = false;
    private String billingPersonOrCompany;
    private String hotelDistrictCityName;
    private String guid;

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public String getBillingPersonOrCompany() {
        return billingPersonOrCompany;
    }

    public String getBookingBoardName() {
        return bookingBoardName;
    }

    public String getBookingHotelName() {
        return bookingHotelName;
    }

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public String getBookingRoomName() {
        return bookingRoomName;
    }

    public int getChannelId() {
        return channelId;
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

    public String getHotelDistrictCityName() {
        return hotelDistrictCityName;
    }

    public int getOfficeId() {
        return officeId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public double getReviewScore() {
        return reviewScore;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getSelectedHotelAutoCompleteId() {
        return selectedHotelAutoCompleteId;
    }

    public String getSelectedHotelName() {
        return selectedHotelName;
    }

    public int getStars() {
        return stars;
    }

    public int getTotalAdultCount() {
        return totalAdultCount;
    }

    public int getTotalChildCount() {
        return totalChildCount;
    }

    public boolean isAskForInvoice() {
        return askForInvoice;
    }

    public void setAskForInvoice(boolean askForInvoice) {
        this.askForInvoice = askForInvoice;
    }

    public void setAutocompleteId(String autocompleteId) {
        this.autocompleteId = autocompleteId;
    }

    public void setBillingPersonOrCompany(String billingPersonOrCompany) {
        this.billingPersonOrCompany = billingPersonOrCompany;
    }

    public void setBookingBoardName(String bookingBoardName) {
        this.bookingBoardName = bookingBoardName;
    }

    public void setBookingHotelName(String bookingHotelName) {
        this.bookingHotelName = bookingHotelName;
    }

    /**
     * Stores any int, including 0 or a negative value, without comparing it to the dates.
     */
    public void setBookingNightCount(int bookingNightCount) {
        this.bookingNightCount = bookingNightCount;
    }

    public void setBookingRoomName(String bookingRoomName) {
        this.bookingRoomName = bookingRoomName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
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

    public void setHotelDistrictCityName(String hotelDistrictCityName) {
        this.hotelDistrictCityName = hotelDistrictCityName;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setReviewScore(double reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setSelectedHotelAutoCompleteId(
            String selectedHotelAutoCompleteId) {
        this.selectedHotelAutoCompleteId = selectedHotelAutoCompleteId;
    }

    public void setSelectedHotelName(String selectedHotelName) {
        this.selectedHotelName = selectedHotelName;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    /**
     * Replaces the default of 2; no check ties the adult or child totals to roomCount.
     */
    public void setTotalAdultCount(int totalAdultCount) {
        this.totalAdultCount = totalAdultCount;
    }

    public void setTotalChildCount(int totalChildCount) {
        this.totalChildCount = totalChildCount;
    }
}
