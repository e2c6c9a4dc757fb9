/*
 * Describes one room offer: its name and key, adult and child counts, a count and an available
 * count, a price with currency, and a list of HotelPriceRoomRatesModel rate entries. Values are
 * stored and returned unchanged, so nothing here checks that count fits within availableCount or
 * that roomPrice matches the rates.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

import java.util.List;

public class HotelSearchResultRoomModel {
    private int adultCount;
    private int availableCount;
    private int childCount;
    /**
     * count and availableCount are independent ints that read 0 when unset, and no relation
     * between them is enforced.
     */
    private int count;
    private String currency;
    private List<HotelPriceRoomRatesModel> rates;
    private String roomKey;
    private String roomName;
    /**
     * roomPrice is a single double kept beside the rates list, not derived from it, and each room
     * carries its own currency apart from the one on HotelPriceDetailModel.
     */
    private double roomPrice;

    public int getAdultCount() {
        return this.adultCount;
    }

    public int getAvailableCount() {
        return this.availableCount;
    }

    public int getChildCount() {
        return this.childCount;
    }

    public int getCount() {
        return this.count;
    }

    public String getCurrency() {
        return this.currency;
    }

    public List<HotelPriceRoomRatesModel> getRates() {
        return this.rates;
    }

    public String getRoomKey() {
        return this.roomKey;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public double getRoomPrice() {
        return this.roomPrice;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRates(List<HotelPriceRoomRatesModel> rates) {
        this.rates = rates;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }
}
