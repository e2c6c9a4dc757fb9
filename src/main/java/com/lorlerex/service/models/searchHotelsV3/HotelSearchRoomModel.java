/*
 * Occupancy for one requested room: adult and child counts plus three fixed child-age slots.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class HotelSearchRoomModel {
    private int adultCount;
    private int childCount;
    /**
     * Only three age slots exist, and childCount is not checked against them. With childCount 2,
     * childAge3 simply stays 0, which is also what an unset age reads as.
     */
    private int childAge1;
    private int childAge2;
    private int childAge3;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getChildAge1() {
        return childAge1;
    }

    public int getChildAge2() {
        return childAge2;
    }

    public int getChildAge3() {
        return childAge3;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setChildAge1(int childAge1) {
        this.childAge1 = childAge1;
    }

    public void setChildAge2(int childAge2) {
        this.childAge2 = childAge2;
    }

    public void setChildAge3(int childAge3) {
        this.childAge3 = childAge3;
    }
}
