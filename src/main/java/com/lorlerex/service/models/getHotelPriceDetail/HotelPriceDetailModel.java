/*
 * Gathers everything priced for one hotel stay: hotel and location names, check-in and check-out
 * strings, board name, currency and total. It also holds lists of rooms, cancellation policies,
 * facilities, issues and reservation messages, plus a single tax breakdown. Each field is stored
 * and returned as given and nothing is derived, so totalAmount is not recomputed from rooms or
 * taxDetail and nonrefundable is not checked against cancellationPolicy. Lists are held by
 * reference, so a change a caller makes to a returned list shows up in this object.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

import java.util.List;

public class HotelPriceDetailModel {
    private String boardName;
    /**
     * The list is null until set, so callers that iterate it must check for null first.
     */
    private List<CancellationPolicyModel> cancellationPolicy;
    /**
     * channelId and channelKey are kept side by side, and no link between them is enforced.
     */
    private int channelId;
    private String channelKey;
    /**
     * checkin and checkout are raw strings; neither their format nor whether checkout comes after
     * checkin is checked here.
     */
    private String checkin;
    private String checkout;
    private String cityName;
    private String currency;
    private String districtName;
    private List<HotelFacilities> facilities;
    /**
     * Both cancellation dates are plain strings, independent of each other and of the policy list.
     */
    private String freeCancellationDate;
    private String hotelName;
    /**
     * As a primitive int this reads 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private int hotelid;
    private String iatiCancellationDate;
    private List<HotelIssue> issues;
    /**
     * A primitive boolean that reads false when unset, exposed through isNonrefundable rather than
     * a get accessor.
     */
    private boolean nonrefundable;
    private List<ReservationInfoModel> reservationInfo;
    private String responseId;
    private List<HotelSearchResultRoomModel> rooms;
    /**
     * A single HotelTaxDetail rather than a list, null until setTaxDetail is called.
     */
    private HotelTaxDetail taxDetail;
    /**
     * Stored as given and not summed from rooms or taxes; as a double it may carry binary rounding
     * error from whatever produced it.
     */
    private double totalAmount;

    public String getBoardName() {
        return this.boardName;
    }

    public List<CancellationPolicyModel> getCancellationPolicy() {
        return this.cancellationPolicy;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getChannelKey() {
        return this.channelKey;
    }

    public String getCheckin() {
        return this.checkin;
    }

    public String getCheckout() {
        return this.checkout;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public List<HotelFacilities> getFacilities() {
        return this.facilities;
    }

    public String getFreeCancellationDate() {
        return this.freeCancellationDate;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public int getHotelid() {
        return this.hotelid;
    }

    public String getIatiCancellationDate() {
        return this.iatiCancellationDate;
    }

    public List<HotelIssue> getIssues() {
        return this.issues;
    }

    public List<ReservationInfoModel> getReservationInfo() {
        return this.reservationInfo;
    }

    public String getResponseId() {
        return this.responseId;
    }

    public List<HotelSearchResultRoomModel> getRooms() {
        return this.rooms;
    }

    public HotelTaxDetail getTaxDetail() {
        return this.taxDetail;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public boolean isNonrefundable() {
        return this.nonrefundable;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCancellationPolicy(List<CancellationPolicyModel> cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFacilities(List<HotelFacilities> facilities) {
        this.facilities = facilities;
    }

    public void setFreeCancellationDate(String freeCancellationDate) {
        this.freeCancellationDate = freeCancellationDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelid(int hotelid) {
        this.hotelid = hotelid;
    }

    public void setIatiCancellationDate(String iatiCancellationDate) {
        this.iatiCancellationDate = iatiCancellationDate;
    }

    public void setIssues(List<HotelIssue> issues) {
        this.issues = issues;
    }

    public void setNonrefundable(boolean nonrefundable) {
        this.nonrefundable = nonrefundable;
    }

    public void setReservationInfo(List<ReservationInfoModel> reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setRooms(List<HotelSearchResultRoomModel> rooms) {
        this.rooms = rooms;
    }

    public void setTaxDetail(HotelTaxDetail taxDetail) {
        this.taxDetail = taxDetail;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
