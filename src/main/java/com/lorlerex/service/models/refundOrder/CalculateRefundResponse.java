/*
 * Holds the figures of a refund calculation (bank commission, coupon, service fee, base fare, tax,
 * totals and one currency string) plus two flags. The nested Response wraps one instance as result
 * next to the state it inherits from ErrorModel. Values are only stored and returned, so
 * totalRefundAmount is whatever was last set and not a sum of the other amounts. Amounts start at
 * 0.0, flags at false and the currency at null until set.
 */
package com.lorlerex.service.models.refundOrder;

import com.lorlerex.models.error.ErrorModel;

public class CalculateRefundResponse {

    private double bankCommission;
    private double couponAmount;
    private double serviceFee;
    private double totalAmount;
    private double totalBaseFare;
    private double totalRefundAmount;
    private double totalTax;
    private String totalCurrency;
    /**
     * The field is named isRefund, but its accessors are isRefund() and setRefund(boolean), so
     * under JavaBeans naming the property is refund; renaming either accessor changes that name.
     */
    private boolean isRefund;
    private boolean success;

    /**
     * A caller gets the calculation and the ErrorModel state in one object; result stays null
     * until setResult is called.
     */
    public static class Response extends ErrorModel {

        private CalculateRefundResponse result;

        public CalculateRefundResponse getResult() {
            return result;
        }

        public void setResult(CalculateRefundResponse result) {
            this.result = result;
        }
    }

    public double getBankCommission() {
        return bankCommission;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalBaseFare() {
        return totalBaseFare;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public double getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBankCommission(double bankCommission) {
        this.bankCommission = bankCommission;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setRefund(boolean refund) {
        isRefund = refund;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalBaseFare(double totalBaseFare) {
        this.totalBaseFare = totalBaseFare;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public void setTotalRefundAmount(double totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
