/*
 * Holds a breakdown of six tax and fee amounts as independent doubles, each with a getter and
 * setter. No total is computed, and any amount that was never set reads as 0.0.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class HotelTaxDetail {
    /**
     * Amounts carry no currency of their own, and a 0.0 value cannot be told apart from a tax that
     * was never set.
     */
    private double cityTax;
    private double hotelOccupancyTax;
    private double mandatoryFee;
    private double mandatoryTax;
    private double resortFee;
    private double salesTax;

    public double getCityTax() {
        return this.cityTax;
    }

    public double getHotelOccupancyTax() {
        return this.hotelOccupancyTax;
    }

    public double getMandatoryFee() {
        return this.mandatoryFee;
    }

    public double getMandatoryTax() {
        return this.mandatoryTax;
    }

    public double getResortFee() {
        return this.resortFee;
    }

    public double getSalesTax() {
        return this.salesTax;
    }

    public void setCityTax(double cityTax) {
        this.cityTax = cityTax;
    }

    public void setHotelOccupancyTax(double hotelOccupancyTax) {
        this.hotelOccupancyTax = hotelOccupancyTax;
    }

    public void setMandatoryFee(double mandatoryFee) {
        this.mandatoryFee = mandatoryFee;
    }

    public void setMandatoryTax(double mandatoryTax) {
        this.mandatoryTax = mandatoryTax;
    }

    public void setResortFee(double resortFee) {
        this.resortFee = resortFee;
    }

    public void setSalesTax(double salesTax) {
        this.salesTax = salesTax;
    }
}
