/*
 * Describes one bookable room offer: availability and refund flags, occupancy, identifiers and
 * keys, board, prices, and attached daily rates, properties and images. Every field is a plain
 * read/write property with no checks or derived values. Any consistency between fields, such as
 * roomCount against availableCount, is left to whoever fills the object. The three list fields
 * hold RoomDailyRatesModel, RoomPropertiesModel and RoomImagesModel entries by reference.
 */
package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

public class AvailableRoomModel {
    /**
     * nonRefundable and freeCancellation are separate flags, and nothing here ties one to the
     * other, so both may be true or both false at once.
     */
    private boolean nonRefundable;
    private boolean freeCancellation;
    private boolean roomAvailable;
    /**
     * Nothing in this class links currency to minSalePrice or roomPrice; each is set independently
     * and currency is free text with no format check.
     */
    private String currency;
    /**
     * Counts default to 0 when unset, so a 0 cannot be told apart from a value that was never
     * supplied.
     */
    private int adultCount;
    private int childCount;
    private int roomId;
    private int roomTypeId;
    /**
     * roomKey and providerRoomKey are independent strings; neither is derived from or checked
     * against the other.
     */
    private String roomKey;
    private String providerRoomKey;
    private int roomCount;
    private int availableCount;
    private int boardId;
    private String boardName;
    private String roomName;
    /**
     * No lower bound is enforced, and 0 is both the default and a value a caller may set.
     */
    private int minStayCount;
    /**
     * Prices are doubles, so decimal amounts can carry binary rounding error; for example 0.1 +
     * 0.2 gives 0.30000000000000004, so compare or sum them with care.
     */
    private double minSalePrice;
    private String roomThumbImg;
    /**
     * The list fields start as null and are stored as given. Their getters return the same
     * reference, so a caller that adds to dailyRates changes this room's data.
     */
    private List<RoomDailyRatesModel> dailyRates;
    private List<RoomPropertiesModel> roomProperties;
    private String roomDescription;
    private List<RoomImagesModel> roomImages;

    /**
     * roomPrice is set separately from minSalePrice, and no relation between the two is computed
     * or checked here.
     */
    private double roomPrice;

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getProviderRoomKey() {
        return providerRoomKey;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getMinStayCount() {
        return minStayCount;
    }

    public double getMinSalePrice() {
        return minSalePrice;
    }

    public String getRoomThumbImg() {
        return roomThumbImg;
    }

    public List<RoomDailyRatesModel> getDailyRates() {
        return dailyRates;
    }

    public List<RoomPropertiesModel> getRoomProperties() {
        return roomProperties;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public List<RoomImagesModel> getRoomImages() {
        return roomImages;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public void setFreeCancellation(boolean freeCancellation) {
        this.freeCancellation = freeCancellation;
    }

    public void setRoomAvailable(boolean roomAvailable) {
        this.roomAvailable = roomAvailable;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public void setProviderRoomKey(String providerRoomKey) {
        this.providerRoomKey = providerRoomKey;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setMinStayCount(int minStayCount) {
        this.minStayCount = minStayCount;
    }

    public void setMinSalePrice(double minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public void setRoomThumbImg(String roomThumbImg) {
        this.roomThumbImg = roomThumbImg;
    }

    public void setDailyRates(List<RoomDailyRatesModel> dailyRates) {
        this.dailyRates = dailyRates;
    }

    public void setRoomProperties(List<RoomPropertiesModel> roomProperties) {
        this.roomProperties = roomProperties;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public void setRoomImages(List<RoomImagesModel> roomImages) {
        this.roomImages = roomImages;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }
}
