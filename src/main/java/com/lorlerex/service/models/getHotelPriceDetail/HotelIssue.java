/*
 * Records an issue text for one hotel together with the hotel's name, provider code and a from/to
 * date pair, all stored and returned unchanged.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class HotelIssue {
    private String fromDate;
    private String hotelName;
    private String issue;
    /**
     * The provider code is an int, so it reads 0 when unset and cannot keep leading zeros or
     * non-numeric codes.
     */
    private int providerHotelCode;
    private String toDate;

    public String getFromDate() {
        return this.fromDate;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getIssue() {
        return this.issue;
    }

    public int getProviderHotelCode() {
        return this.providerHotelCode;
    }

    public String getToDate() {
        return this.toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setProviderHotelCode(int providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
