/*
 * Holds one room of a hotel order, with adult and child counts, three child age slots, a name and
 * a price, as a mutable bean with plain getters and setters.
 */
package com.lorlerex.service.models.orders;

public class HotelRoomModel {

    private int adultCount;
    /**
     * The three child age fields are fixed slots independent of childCount: with childCount 2 and
     * only child1age set, child2age reads 0, the same as an unset slot, and a count above 3 has no
     * slot for the extra ages.
     */
    private int child1age;
    private int child2age;
    private int child3age;
    private int childCount;
    private String currency;
    private String roomName;
    private double roomPrice;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChild1age() {
        return child1age;
    }

    public int getChild2age() {
        return child2age;
    }

    public int getChild3age() {
        return child3age;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRoomName() {
        return roomName;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChild1age(int child1age) {
        this.child1age = child1age;
    }

    public void setChild2age(int child2age) {
        this.child2age = child2age;
    }

    public void setChild3age(int child3age) {
        this.child3age = child3age;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }
}
