package com.lorlerex.models.hotel;

/**
 * A room type the user has picked and how many of it. roomPrice is the price of one room, so the
 * total for the row is num * roomPrice.
 */
public class HotelSelectedRoomsModel {

    private String roomKey;
    private String roomName;
    private double roomPrice;
    private int num;

    public int getNum() {
        return num;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setNum(int num) {
        this.num = num;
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
