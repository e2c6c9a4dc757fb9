/*
 * Holds one premium row: an insuranceId and a day count, three prices named priceAge1, priceAge2
 * and priceLimit, and a currency string. Nothing here ties the numbers to the currency or checks
 * any value.
 */
package com.lorlerex.service.models.insuranceProducts;

public class PremiumsModel {

    private int insuranceId;
    private int days;
    private double priceAge1;
    private double priceAge2;
    private double priceLimit;
    /**
     * Kept as free text; the prices carry no unit of their own, so a reader must take them
     * together with this value from the same object.
     */
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public int getDays() {
        return days;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public double getPriceAge1() {
        return priceAge1;
    }

    public double getPriceAge2() {
        return priceAge2;
    }

    public double getPriceLimit() {
        return priceLimit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setPriceAge1(double priceAge1) {
        this.priceAge1 = priceAge1;
    }

    public void setPriceAge2(int priceAge2) {
        this.priceAge2 = priceAge2;
    }

    public void setPriceLimit(double priceLimit) {
        this.priceLimit = priceLimit;
    }
}
