/*
 * Mutable holder for a payment's amounts and currency state: current and selected currency, the
 * total as a double and as a preformatted string, a payment currency key with its rate, and the
 * amount already paid. It also holds an optional coupon id and flags for money transfer, ticket
 * reservation and manual payment. Setters store values as given, so totalAmount and strTotalAmount
 * are never synced by this class.
 */
package com.lorlerex.models.payment;

@SuppressWarnings("unused")
public class PaymentAmountModel {
    private String currentCurrency;
    private String selectedCurrency;
    private boolean moneyTransfer;
    private boolean ticketReservation;
    /**
     * A binary double, so adding 0.1 and 0.2 reads back as 0.30000000000000004; round or format
     * before display or equality checks.
     */
    private double totalAmount;
    private String strTotalAmount;
    private String paymentCurrencyKey;
    /**
     * Defaults to 0.0 until set, so multiplying an amount by an unset rate gives 0.
     */
    private double paymentCurrencyRate;
    private double totalPaidAmount;
    /**
     * Starts at -1 and keeps that value until setCouponCodeId is called, so it differs from the 0
     * default of an int field.
     */
    private int couponCodeId = -1;
    /**
     * The explicit false equals Java's default; manual payment stays off until
     * setManualPayment(true) is called.
     */
    private boolean manualPayment = false;

    public int getCouponCodeId() {return couponCodeId;}

    public String getCurrentCurrency() {return currentCurrency;}

    public String getPaymentCurrencyKey() {
        return paymentCurrencyKey;
    }

    public double getPaymentCurrencyRate() {
        return paymentCurrencyRate;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    public String getStrTotalAmount() {
        return strTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPaidAmount() {return totalPaidAmount;}

    public boolean isManualPayment() {return manualPayment;}

    public boolean isMoneyTransfer() {
        return moneyTransfer;
    }

    public boolean isTicketReservation() {return ticketReservation;}

    public void setCouponCodeId(int couponCodeId) {this.couponCodeId = couponCodeId;}

    public void setCurrentCurrency(String currentCurrency) {this.currentCurrency = currentCurrency;}

    public void setManualPayment(boolean manualPayment) {this.manualPayment = manualPayment; }

    public void setMoneyTransfer(boolean moneyTransfer) {
        this.moneyTransfer = moneyTransfer;
    }

    public void setPaymentCurrencyKey(String paymentCurrencyKey) {
        this.paymentCurrencyKey = paymentCurrencyKey;
    }

    public void setPaymentCurrencyRate(double paymentCurrencyRate) {
        this.paymentCurrencyRate = paymentCurrencyRate;
    }

    public void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setStrTotalAmount(String strTotalAmount) {
        this.strTotalAmount = strTotalAmount;
    }

    public void setTicketReservation(boolean ticketReservation) {this.ticketReservation = ticketReservation;}

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPaidAmount(double totalPaidAmount) {this.totalPaidAmount = totalPaidAmount;}
}
