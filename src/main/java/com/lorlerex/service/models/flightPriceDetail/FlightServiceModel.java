/*
 * Describes one extra service on a flight: its type, description, explanation texts, how it is
 * charged, whether it is already in the price, and its base price, total price, tax and currency.
 * All amounts are doubles set from outside. totalPrice is not computed here from basePrice and
 * totalTax, so any relation between them comes from whoever sets them.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class FlightServiceModel {

    /**
     * Temel ücret.
     * basePrice
     */
    private double basePrice;
    private FlightServiceChargeableType chargeableType;
    /**
     * Servis ücretinin bulunduğu para birimi.
     * currency
     */
    private String currency;
    private String description;
    private List<String> explanationTexts;
    /**
     * Fiyata dahil mi
     * includedInPrice
     */
    private boolean includedInPrice;
    /**
     * Servis tipi
     * serviceType
     */
    private String serviceType;
    /**
     * Toplam ücret
     * totalPrice
     */
    private double totalPrice;
    /**
     * Toplam vergi
     * totalTax
     */
    private double totalTax;

    public double getBasePrice() {
        return basePrice;
    }

    /**
     * A FlightServiceChargeableType that is null until set, unlike the numeric fields, which read
     * 0.0.
     */
    public FlightServiceChargeableType getChargeableType() {
        return chargeableType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list directly, which is null until setExplanationTexts is called.
     */
    public List<String> getExplanationTexts() {
        return explanationTexts;
    }

    public String getServiceType() {
        return serviceType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalTax() {
        return totalTax;
    }

    /**
     * Reads false when never set, the same value as a service explicitly marked as not included.
     */
    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setChargeableType(FlightServiceChargeableType chargeableType) {
        this.chargeableType = chargeableType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplanationTexts(List<String> explanationTexts) {
        this.explanationTexts = explanationTexts;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
