/*
 * Data holder grouping a bank code, a numeric id, a name, a list of BankListModel entries and a
 * list of Installment values. Its accessors pass values through without checks.
 */
package com.lorlerex.service.models.getVposByBin;

import java.util.List;

public class VPOSBankModel {

    private String bankCode;
    /**
     * Primitive int, so it reads 0 until set and can never be null the way the string fields can.
     */
    private int bankId;
    /**
     * Both list setters store the caller's list reference without copying it, and the getters hand
     * back that same reference.
     */
    private List<BankListModel> bankList;
    private String bankName;
    private List<Installment> installments;

    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public List<BankListModel> getBankList() {
        return bankList;
    }

    public String getBankName() {
        return bankName;
    }

    public List<Installment> getInstallments() {
        return installments;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankList(List<BankListModel> bankList) {
        this.bankList = bankList;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setInstallments(List<Installment> installments) {
        this.installments = installments;
    }
}
