/*
 * Holds one fare line of a price detail: a passenger type, how many passengers of that type, a
 * per-passenger price and fee, a currency, and a vehicle type code. Instances sit in the
 * passengerFares list of SBusPriceDetailModel. They are filled through plain setters with no
 * validation, so unset numbers read back as zero and unset strings as null.
 */
package com.lorlerex.service.models.sBusDetail;

import java.io.Serializable;

public class FareOptionPassengerModel implements Serializable {
    private static final long serialVersionUID = -6490155331717068779L;

    private String currency;
    private int passengerCount;
    private String passengerType;
    /**
     * perPaxFee and perPaxPrice are separate doubles, and nothing here multiplies them by
     * passengerCount or adds them, so any total must be worked out by the caller.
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

    public String getPassengerType() {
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

    public void setPassengerType(String passengerType) {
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
