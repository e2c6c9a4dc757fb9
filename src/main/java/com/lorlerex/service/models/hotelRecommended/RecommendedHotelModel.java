/*
 * Flat data holder for one hotel entry: seven string fields, two int fields and a double price,
 * each with a getter and setter that store and return the value unchanged. There is no validation,
 * so any value is accepted, including negative numbers and null strings.
 */
package com.lorlerex.service.models.hotelRecommended;

public class RecommendedHotelModel {

    private String autocompleteId;
    private int channelId;
    /**
     * Currency is free text kept beside price; nothing in the class ties the two together.
     */
    private String currency;
    private String districtName;
    private String hotelName;
    private String imageUrl;
    /**
     * Price is a binary double, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than
     * exactly 0.3; round before display or comparison.
     */
    private double price;
    private String providerCode;
    private String roomName;
    /**
     * starNumber and channelId are ints that read 0 until set.
     */
    private int starNumber;

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public void setAutocompleteId(String autocompleteId) {
        this.autocompleteId = autocompleteId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }
}
