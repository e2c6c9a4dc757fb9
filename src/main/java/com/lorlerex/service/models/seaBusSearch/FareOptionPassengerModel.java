/*
 * Describes one passenger line inside a fare option: a passenger category, how many travellers it
 * covers, per-person price and fee, a currency and a vehicle type code, all stored and returned
 * without checks.
 */
package com.lorlerex.service.models.seaBusSearch;

public class FareOptionPassengerModel {
    private String currency;
    private int passengerCount;
    private SBusPassengerType passengerType;
    /**
     * Per-person amounts only; no method multiplies them by passengerCount or adds fee to price,
     * so any line total is left to callers.
     */
    private double perPaxFee;
    private double perPaxPrice;
    private String vehicleTypeCode;

    public String getCurrency() {
        return currency;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public SBusPassengerType getPassengerType() {
        return passengerType;
    }

    public double getPerPaxFee() {
        return perPaxFee;
    }

    public double getPerPaxPrice() {
        return perPaxPrice;
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setPassengerType(SBusPassengerType passengerType) {
        this.passengerType = passengerType;
    }

    public void setPerPaxFee(double perPaxFee) {
        this.perPaxFee = perPaxFee;
    }

    public void setPerPaxPrice(double perPaxPrice) {
        this.perPaxPrice = perPaxPrice;
    }

    public void setVehicleTypeCode(String vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }
}
