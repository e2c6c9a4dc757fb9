/*
 * Breaks down the fare for one passenger type: base fare, tax, service fee, supplement, agency
 * commission, currency and baggage allowances. Each amount is a separate double with no total
 * method, so any sum is left to callers; for example, fare 100.0, tax 20.0 and serviceFee 5.0 give
 * 125.0 only once a caller adds them.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class PersonFare {

    /**
     * Uçuşun ücretinin bulunduğu para birimi.
     * currency
     */
    private String currency;
    /**
     * Acente komisyonu.
     * agencyCommission
     */
    private double agencyCommission;
    /**
     * Uçuşa ait bagaj hakları
     * baggageAllowances .
     */
    private List<BaggageAllowanceModel> baggageAllowances;
    /**
     * Ücret.
     * fare
     */
    private double fare;
    /**
     * Servis ücreti.
     * serviceFee
     */
    private double serviceFee;
    /**
     * Ekstra ücret.
     * supplement
     */
    private double supplement;
    /**
     * Vergi.
     * tax
     */
    private double tax;
    /**
     * Yolcu tipi
     * type
     */
    private String type;

    /**
     * Stored as given; nothing here adds it to the fare or subtracts it.
     */
    public double getAgencyCommission() {
        return agencyCommission;
    }

    /**
     * These allowances belong to the passenger fare, apart from the baggageAllowance list on each
     * FlightLegModel; nothing links the two.
     */
    public List<BaggageAllowanceModel> getBaggageAllowances() {
        return baggageAllowances;
    }

    public String getCurrency() {
        return currency;
    }

    public double getFare() {
        return fare;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getSupplement() {
        return supplement;
    }

    public double getTax() {
        return tax;
    }

    public String getType() {
        return type;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setBaggageAllowances(List<BaggageAllowanceModel> baggageAllowances) {
        this.baggageAllowances = baggageAllowances;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSupplement(double supplement) {
        this.supplement = supplement;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setType(String type) {
        this.type = type;
    }
}
