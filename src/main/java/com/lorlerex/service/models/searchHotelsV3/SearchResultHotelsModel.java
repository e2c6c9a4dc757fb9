/*
 * One hotel entry in a search result: the hotel details, its board list, an optional closed
 * notice, custom availability and refund flags, distance, agency commission and a discount flag.
 * HotelSearchResultModel holds a list of these entries.
 */
package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

public class SearchResultHotelsModel {
    /**
     * This channelId is separate from the channelId inside hotel, and the two are set
     * independently.
     */
    private int channelId;
    private SearchResultHotelModel hotel;
    /**
     * Boards are held by reference and are null until set; SearchResultBoardModel entries are
     * stored as given.
     */
    private List<SearchResultBoardModel> boards;
    private SearchResultHotelClosedModel hotelClosed;
    private boolean customRoomAvailable;
    private boolean customNonRefundable;
    /**
     * distance and agencyCommission are doubles that default to 0.0, and this class fixes no unit
     * or range for them.
     */
    private double distance;
    private double agencyCommission;
    private boolean hasDiscount;

    public int getChannelId() {
        return channelId;
    }

    public SearchResultHotelModel getHotel() {
        return hotel;
    }

    public List<SearchResultBoardModel> getBoards() {
        return boards;
    }

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public boolean isCustomRoomAvailable() {
        return customRoomAvailable;
    }

    public boolean isCustomNonRefundable() {
        return customNonRefundable;
    }

    public double getDistance() {
        return distance;
    }

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setHotel(SearchResultHotelModel hotel) {
        this.hotel = hotel;
    }

    public void setBoards(List<SearchResultBoardModel> boards) {
        this.boards = boards;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

    public void setCustomRoomAvailable(boolean customRoomAvailable) {
        this.customRoomAvailable = customRoomAvailable;
    }

    public void setCustomNonRefundable(boolean customNonRefundable) {
        this.customNonRefundable = customNonRefundable;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
}
