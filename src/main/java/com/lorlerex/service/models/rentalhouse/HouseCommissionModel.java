/*
 * Holds six commission or discount amounts, each paired with an int id field, and one currency
 * string shared by all of them. Values are only stored and returned: no amount is computed from
 * another, and nothing ties an amount to its id, so setting one leaves the other unchanged. Unset
 * amounts read 0.0 and unset ids read 0, which cannot be told apart from values set to zero.
 * HouseInfoModel holds one instance as its commission.
 */
package com.lorlerex.service.models.rentalhouse;

public class HouseCommissionModel {

    /**
     * Fields come in pairs named X and XId, such as agencyCommission with agencyCommissionId: the
     * amount is a double and the id an int.
     */
    private double agencyCommission;
    private int agencyCommissionId;
    private double aytCom;
    private int aytComId;
    private double discountAmount;
    private int discountAmountId;
    private double localCroCom;
    private int localCroComId;
    private double msaCommission;
    private int msaCommissionId;
    private double remoteCroCom;
    private int remoteCroComId;
    /**
     * One currency string covers all six amounts, since no amount has its own currency; it is null
     * until set.
     */
    private String currency;

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public int getAgencyCommissionId() {
        return agencyCommissionId;
    }

    public double getAytCom() {
        return aytCom;
    }

    public int getAytComId() {
        return aytComId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountAmountId() {
        return discountAmountId;
    }

    public double getLocalCroCom() {
        return localCroCom;
    }

    public int getLocalCroComId() {
        return localCroComId;
    }

    public double getMsaCommission() {
        return msaCommission;
    }

    public int getMsaCommissionId() {
        return msaCommissionId;
    }

    public double getRemoteCroCom() {
        return remoteCroCom;
    }

    public int getRemoteCroComId() {
        return remoteCroComId;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setAgencyCommissionId(int agencyCommissionId) {
        this.agencyCommissionId = agencyCommissionId;
    }

    public void setAytCom(double aytCom) {
        this.aytCom = aytCom;
    }

    public void setAytComId(int aytComId) {
        this.aytComId = aytComId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountId(int discountAmountId) {
        this.discountAmountId = discountAmountId;
    }

    public void setLocalCroCom(double localCroCom) {
        this.localCroCom = localCroCom;
    }

    public void setLocalCroComId(int localCroComId) {
        this.localCroComId = localCroComId;
    }

    public void setMsaCommission(double msaCommission) {
        this.msaCommission = msaCommission;
    }

    public void setMsaCommissionId(int msaCommissionId) {
        this.msaCommissionId = msaCommissionId;
    }

    public void setRemoteCroCom(double remoteCroCom) {
        this.remoteCroCom = remoteCroCom;
    }

    public void setRemoteCroComId(int remoteCroComId) {
        this.remoteCroComId = remoteCroComId;
    }
}
