package com.lorlerex.service.models.bussearchdetail;

/**
 * One passenger's seat choice. seatNumber 0 means no seat is picked yet.
 */
public class BusSeatGenderModel {

    private String gender;
    private int seatNumber;

    public String getGender() {
        return gender;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }
}
