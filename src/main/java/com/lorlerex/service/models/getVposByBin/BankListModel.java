/*
 * Serializable data holder for one bank entry: four string fields and a list of required-field
 * models. Each field is read and written through a plain getter and setter pair, with no
 * validation and no copying.
 */
package com.lorlerex.service.models.getVposByBin;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null and stays null until its setter runs, so callers must check before
 * use.
 */
public class BankListModel implements Serializable {

    private String bankCode;
    private String bankName;
    private String fmtBankName;
    private String imageUrl;
    /**
     * The setter keeps the caller's list reference as is, so changes made through either reference
     * are seen by both.
     */
    private List<RequiredFieldListModel> requiredFieldList;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getFmtBankName() {
        return fmtBankName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<RequiredFieldListModel> getRequiredFieldList() {
        return requiredFieldList;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFmtBankName(String fmtBankName) {
        this.fmtBankName = fmtBankName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRequiredFieldList(List<RequiredFieldListModel> requiredFieldList) {
        this.requiredFieldList = requiredFieldList;
    }
}
