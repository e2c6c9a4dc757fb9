/*
 * Holds the price details for one house between startDate and endDate, bundling the cancellation
 * policy, commission, currency and total price with identifying keys. Each field is a plain value
 * set and read through accessors, with no derived values, so totalPrice is only what the caller
 * stored. The nested cancelPolicy and commission objects are held by reference, so edits made
 * through their getters change this record.
 */
package com.lorlerex.service.models.rentalhouseDetail;

import com.lorlerex.service.models.rentalhouse.HouseCommissionModel;

public class HousePriceDetailModel {
    private String address;
    /**
     * askSell and direct default to false, so a record built without their setters reads as
     * neither.
     */
    private boolean askSell;
    private HouseCancelPolicyModel cancelPolicy;
    private HouseCommissionModel commission;
    private String currency;
    private boolean direct;
    /**
     * Dates are kept as strings; nothing here parses them or checks that startDate comes before
     * endDate.
     */
    private String endDate;
    private String houseDescription;
    /**
     * houseId is a String here but an int in HouseDetailResponseModel and HouseCancelPolicyModel,
     * so linking these records needs a conversion.
     */
    private String houseId;
    private String houseName;
    private String housePriceKey;
    /**
     * pax is an int defaulting to 0 and is not checked against maxPax in HouseDetailResponseModel.
     */
    private int pax;
    private String priceDetailId;
    private int providerId;
    private String startDate;
    /**
     * totalPrice carries no currency of its own; read it together with currency, which is a
     * separate field.
     */
    private double totalPrice;

    public String getAddress() {
        return this.address;
    }

    public HouseCancelPolicyModel getCancelPolicy() {
        return this.cancelPolicy;
    }

    public HouseCommissionModel getCommission() {
        return this.commission;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getHouseDescription() {
        return this.houseDescription;
    }

    public String getHouseId() {
        return this.houseId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public String getHousePriceKey() {
        return this.housePriceKey;
    }

    public int getPax() {
        return this.pax;
    }

    public String getPriceDetailId() {
        return this.priceDetailId;
    }

    public int getProviderId() {
        return this.providerId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public boolean isAskSell() {
        return this.askSell;
    }

    public boolean isDirect() {
        return this.direct;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAskSell(boolean askSell) {
        this.askSell = askSell;
    }

    public void setCancelPolicy(HouseCancelPolicyModel houseCancelPolicyModel) {
        this.cancelPolicy = houseCancelPolicyModel;
    }

    public void setCommission(HouseCommissionModel houseCommissionModel) {
        this.commission = houseCommissionModel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHousePriceKey(String housePriceKey) {
        this.housePriceKey = housePriceKey;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPriceDetailId(String priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
