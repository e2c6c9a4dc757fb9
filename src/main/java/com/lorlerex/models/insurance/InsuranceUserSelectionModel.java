/*
 * Holds one insurance selection: search id, start and end dates, currency, travel country code and
 * name, guarantee and paid amounts with the paid currency, guest count, an address and a product
 * type. It is a mutable bean in which every method reads or assigns one field and none computes
 * anything.
 */
package com.lorlerex.models.insurance;

import com.lorlerex.service.models.insuranceProducts.ProductType;

public class InsuranceUserSelectionModel {

    /**
     * currency and totalPaidCurrency are separate fields, so the paid amount can be in a different
     * currency from the search; dates are plain strings and are not parsed here.
     */
    private String searchGuid, startDate, endDate, currency, travelCountryCode, travelCountryName, totalPaidCurrency;
    /**
     * Both amounts start at 0.0.
     */
    private double guaranteeAmount, totalPaidAmount;
    /**
     * Starts at 1, so a fresh selection counts one passenger.
     */
    private int numberOfPassenger = 1;

    /**
     * Created eagerly, so getAddress returns an object callers can fill in place before any
     * setAddress call; setAddress replaces it, null included.
     */
    private InsuranceAddressModel address = new InsuranceAddressModel();

    /**
     * Null until setProductType is called, so readers have to handle that case.
     */
    private ProductType productType;

    public InsuranceAddressModel getAddress() {
        return address;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getGuaranteeAmount() {
        return guaranteeAmount;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getSearchGuid() {
        return searchGuid;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public String getTotalPaidCurrency() {
        return totalPaidCurrency;
    }

    public String getTravelCountryCode() {
        return travelCountryCode;
    }

    public String getTravelCountryName() {
        return travelCountryName;
    }

    public void setAddress(InsuranceAddressModel address) {
        this.address = address;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuaranteeAmount(double guaranteeAmount) {
        this.guaranteeAmount = guaranteeAmount;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSearchGuid(String searchGuid) {
        this.searchGuid = searchGuid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public void setTotalPaidCurrency(String totalPaidCurrency) {
        this.totalPaidCurrency = totalPaidCurrency;
    }

    public void setTravelCountryCode(String travelCountryCode) {
        this.travelCountryCode = travelCountryCode;
    }

    public void setTravelCountryName(String travelCountryName) {
        this.travelCountryName = travelCountryName;
    }
}
