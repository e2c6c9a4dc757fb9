/*
 * Holds one transfer offer as a mutable bean: provider details, vehicle category, price with
 * commission and currency, the transfer type, and further fields kept under short names. Every
 * field is read and written through plain accessors, with no validation, conversion or derived
 * value.
 */
package com.lorlerex.service.models.getTransferSearchDetail;

import com.lorlerex.models.enums.EnumTransferType;

public class TransferSearchDetailItineraryModel {
    /**
     * Price and commission are doubles, so a sum such as 0.1 plus 0.2 is not exact; any rounding
     * for display or totals has to happen outside this class.
     */
    private double agencyCommission;
    /**
     * arlat, arlon, deplat and deplon are kept as strings, not numbers. A caller that needs
     * numeric values has to parse them and handle a null or malformed string itself.
     */
    private String arlat;
    private String arlon;
    /**
     * The currency is a separate free string. Price and agencyCommission carry no unit of their
     * own, so both must be read together with it.
     */
    private String currency;
    private String deplat;
    private String deplon;
    private int maxper;
    private int officeId;
    private double price;
    private int priceId;
    private int providerId;
    private String providerLogo;
    private String providerName;
    /**
     * This is an int rather than a boolean, and no range is enforced, so any value set here is
     * returned unchanged.
     */
    private int roundFlg;
    /**
     * Null until set, unlike the int fields, which default to 0.
     */
    private EnumTransferType transferType;
    /**
     * vehicleCategory and vehicleCategoryId are set independently, and nothing keeps the name
     * matching the id.
     */
    private String vehicleCategory;
    private int vehicleCategoryId;

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public String getArlat() {
        return arlat;
    }

    public String getArlon() {
        return arlon;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeplat() {
        return deplat;
    }

    public String getDeplon() {
        return deplon;
    }

    public int getMaxper() {
        return maxper;
    }

    public int getOfficeId() {
        return officeId;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceId() {
        return priceId;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getRoundFlg() {
        return roundFlg;
    }

    public EnumTransferType getTransferType() {
        return transferType;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public int getVehicleCategoryId() {
        return vehicleCategoryId;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setArlat(String arlat) {
        this.arlat = arlat;
    }

    public void setArlon(String arlon) {
        this.arlon = arlon;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeplat(String deplat) {
        this.deplat = deplat;
    }

    public void setDeplon(String deplon) {
        this.deplon = deplon;
    }

    public void setMaxper(int maxper) {
        this.maxper = maxper;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRoundFlg(int roundFlg) {
        this.roundFlg = roundFlg;
    }

    public void setTransferType(EnumTransferType transferType) {
        this.transferType = transferType;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setVehicleCategoryId(int vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }
}
