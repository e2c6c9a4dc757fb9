/*
 * Describes one card in the card list of MasterPassUserCheckResultResponse: text identifiers, a
 * masked number, names, a debit flag and a CcBinInfoModel. Every field is set on its own with no
 * checks.
 */
package com.lorlerex.service.models.masterpass;

import com.lorlerex.service.models.getVposByBin.CcBinInfoModel;

public class MasterpassCardModel {
    /**
     * binInfo and binNumber are stored separately. Setting one never fills or checks the other, so
     * they can disagree, or either can be null.
     */
    private CcBinInfoModel binInfo;
    private String binNumber;
    /**
     * Defaults to false, so a card whose flag was never set reads as not debit.
     */
    private boolean debit;
    /**
     * The id is a String, unlike the int ids in the other models, so an absent id is null rather
     * than 0.
     */
    private String id;
    private String loyaltyCode;
    private String maskedCardPan;
    private String name;
    private String productName;

    public CcBinInfoModel getBinInfo() {
        return this.binInfo;
    }

    public String getBinNumber() {
        return this.binNumber;
    }

    public String getId() {
        return this.id;
    }

    public String getLoyaltyCode() {
        return this.loyaltyCode;
    }

    public String getMaskedCardPan() {
        return this.maskedCardPan;
    }

    public String getName() {
        return this.name;
    }

    public String getProductName() {
        return this.productName;
    }

    public boolean isDebit() {
        return this.debit;
    }

    public void setBinInfo(CcBinInfoModel ccBinInfoModel) {
        this.binInfo = ccBinInfoModel;
    }

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    public void setDebit(boolean debit) {
        this.debit = debit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoyaltyCode(String loyaltyCode) {
        this.loyaltyCode = loyaltyCode;
    }

    public void setMaskedCardPan(String maskedCardPan) {
        this.maskedCardPan = maskedCardPan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
