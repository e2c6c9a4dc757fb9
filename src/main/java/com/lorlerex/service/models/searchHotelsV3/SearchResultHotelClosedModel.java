/*
 * Notice that a hotel is closed for a period: the hotel id and name, with fromDate and toDate kept
 * as strings.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class SearchResultHotelClosedModel {
    private int hotelId;
    private String hotelName;
    /**
     * The dates are plain text with no parsing, so this class does not check that fromDate comes
     * before toDate.
     */
    private String fromDate;
    private String toDate;

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
