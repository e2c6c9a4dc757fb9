package com.lorlerex.service.models.searchHotelsV3;

/**
 * One night of a room. hasStop marks a night with a sales stop.
 */
public class RoomDailyRatesModel {

    private String date;
    private boolean hasStop;

    public String getDate() {
        return date;
    }

    public boolean isHasStop() {
        return hasStop;
    }
}
