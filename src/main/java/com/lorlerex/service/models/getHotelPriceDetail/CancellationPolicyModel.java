/*
 * Holds one cancellation-fee entry as plain mutable fields with a getter and setter each; nothing
 * is validated or computed, so each value is exactly what a caller last set.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class CancellationPolicyModel {
    private int cancellationDay;
    private String currency;
    /**
     * The amount is a double with no rounding, and its currency and feeType sit in separate
     * strings, so how the number is read depends on those two fields.
     */
    private double feeAmount;
    private String feeType;
    /**
     * Dates are kept as raw strings; neither their format nor the order of fromDate and toDate is
     * checked.
     */
    private String fromDate;
    private String remarks;
    private String toDate;

    public int getCancellationDay() {
        return this.cancellationDay;
    }

    public String getCurrency() {
        return this.currency;
    }

    public double getFeeAmount() {
        return this.feeAmount;
    }

    public String getFeeType() {
        return this.feeType;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public String getToDate() {
        return this.toDate;
    }

    public void setCancellationDay(int cancellationDay) {
        this.cancellationDay = cancellationDay;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
