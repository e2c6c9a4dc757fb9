/*
 * Pairs a message text with two int flags, critical and warning, stored as given.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class ReservationInfoModel {
    /**
     * Both flags are ints rather than booleans, so any value is accepted and an unset flag reads
     * as 0.
     */
    private int critical;
    private String message;
    private int warning;

    public int getCritical() {
        return this.critical;
    }

    public String getMessage() {
        return this.message;
    }

    public int getWarning() {
        return this.warning;
    }

    public void setCritical(int critical) {
        this.critical = critical;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }
}
