/*
 * Plain holder for three string values and one boolean flag, exposed through getters and setters
 * that store and return each field unchanged.
 */
package com.lorlerex.service.models.getVposByBin;

public class CcBinInfoModel {

    private String bankCode;
    private String brandShareCode;
    /**
     * Held as free text rather than as the CardBrandType enum, so any string is accepted.
     */
    private String brandType;
    /**
     * Defaults to false when never set, so an unset value cannot be told apart from an explicit
     * false.
     */
    private boolean debit;

    public String getBankCode() {
        return bankCode;
    }

    public String getBrandShareCode() {
        return brandShareCode;
    }

    public String getBrandType() {
        return brandType;
    }

    public boolean isDebit() {
        return debit;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBrandShareCode(String brandShareCode) {
        this.brandShareCode = brandShareCode;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setDebit(boolean debit) {
        this.debit = debit;
    }
}
