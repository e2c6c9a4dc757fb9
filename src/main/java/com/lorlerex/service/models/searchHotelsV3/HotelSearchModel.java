/*
 * Echoes the parameters of a hotel search: location ids, a hotel id, stay dates, night count,
 * currency, a guid and id, the requested rooms, and a hasMore flag. Values are stored exactly as
 * set. Dates and nightCount are strings, so no parsing or date arithmetic happens here.
 */
package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

public class HotelSearchModel {
    private String id;
    /**
     * Location ids are ints that default to 0 when unset; this class does not record which of
     * city, district, country or hotel drove the search.
     */
    private int cityId;
    private int districtId;
    private int countryId;
    private int hotelId;
    /**
     * Check-in and check-out are kept as text, and nightCount is not computed from them, so the
     * three can disagree if they are set inconsistently.
     */
    private String checkInDate;
    private String checkOutDate;
    private String nightCount;
    private boolean hasMore;
    private String guid;
    private String currency;
    /**
     * One HotelSearchRoomModel per requested room, held by reference and null until setRooms is
     * called.
     */
    private List<HotelSearchRoomModel> rooms;

    public String getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getNightCount() {
        return nightCount;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getGuid() {
        return guid;
    }

    public String getCurrency() {
        return currency;
    }

    public List<HotelSearchRoomModel> getRooms() {
        return rooms;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setNightCount(String nightCount) {
        this.nightCount = nightCount;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRooms(List<HotelSearchRoomModel> rooms) {
        this.rooms = rooms;
    }
}
