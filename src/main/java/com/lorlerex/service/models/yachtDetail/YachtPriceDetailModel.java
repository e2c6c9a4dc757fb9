/*
 * Holds one priced offer for a yacht: the yacht's identifying fields, a date range and party size,
 * prices with their currency, provider and key strings, and an attached cancellation policy. It is
 * nested as priceDetail in YachtSearchDetailResponseModel. No field is computed, and price and
 * totalPrice are set independently, so nothing keeps totalPrice consistent with price or pax.
 */
package com.lorlerex.service.models.yachtDetail;

public class YachtPriceDetailModel {

    private String address;
    /**
     * The cancellation policy is a nested YachtCancelPolicyModel, held by reference and null until
     * set.
     */
    private YachtCancelPolicyModel cancelPolicy;
    private String currency;
    private boolean direct;
    /**
     * Start and end dates are plain strings, and their order and format are not checked.
     */
    private String endDate;
    private int pax;
    /**
     * price and totalPrice are doubles, so amounts carry binary floating-point rounding: for
     * example, 0.1 plus 0.2 sums to 0.30000000000000004.
     */
    private double price;
    /**
     * priceDetailId and yachtPriceKey are opaque strings stored as given, and nothing here builds
     * or parses them.
     */
    private String priceDetailId;
    /**
     * providerId and pax default to 0 when they are never set.
     */
    private int providerId;
    private String startDate;
    private double totalPrice;
    private String yachtCode;
    private String yachtDescription;
    private int yachtId;
    private String yachtName;
    private String yachtPriceKey;

    public String getAddress() {
        return address;
    }

    public YachtCancelPolicyModel getCancelPolicy() {
        return cancelPolicy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPax() {
        return pax;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceDetailId() {
        return priceDetailId;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getYachtCode() {
        return yachtCode;
    }

    public String getYachtDescription() {
        return yachtDescription;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
    }

    public String getYachtPriceKey() {
        return yachtPriceKey;
    }

    /**
     * direct uses the is-prefixed getter form for booleans and defaults to false.
     */
    public boolean isDirect() {
        return direct;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelPolicy(YachtCancelPolicyModel cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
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

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public void setYachtCode(String yachtCode) {
        this.yachtCode = yachtCode;
    }

    public void setYachtDescription(String yachtDescription) {
        this.yachtDescription = yachtDescription;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }

    public void setYachtPriceKey(String yachtPriceKey) {
        this.yachtPriceKey = yachtPriceKey;
    }
}
