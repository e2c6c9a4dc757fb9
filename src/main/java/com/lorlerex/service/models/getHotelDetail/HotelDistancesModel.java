/*
 * Holds one named distance entry: an overall distance, an fmtCode string, and three int fields
 * named car, transport and walking. It only stores and returns them.
 */
package com.lorlerex.service.models.getHotelDetail;

public class HotelDistancesModel {

    /**
     * This class sets no unit for car, transport and walking and ties none of them to distance.
     * Each reads 0 when unset, so 0 may mean either missing or zero.
     */
    private int car;
    private int distance;
    private String fmtCode;
    private String name;
    private int transport;
    private int walking;

    public int getCar() {
        return car;
    }

    public int getDistance() {
        return distance;
    }

    public String getFmtCode() {
        return fmtCode;
    }

    public String getName() {
        return name;
    }

    public int getTransport() {
        return transport;
    }

    public int getWalking() {
        return walking;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFmtCode(String fmtCode) {
        this.fmtCode = fmtCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransport(int transport) {
        this.transport = transport;
    }

    public void setWalking(int walking) {
        this.walking = walking;
    }
}
