/*
 * Serializable holder pairing one BankListModel and one Installment with a bank code and a numeric
 * bank id, all passed through plain accessors.
 */
package com.lorlerex.service.models.getVposByBin;

import java.io.Serializable;

public class VposListNestPayModel implements Serializable {

    private BankListModel bank;
    private String bankCode;
    /**
     * Reads 0 until setBankId runs, since an int field cannot be null.
     */
    private int bankId;
    private Installment installment;

    public BankListModel getBank() {
        return bank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public Installment getInstallment() {
        return installment;
    }

    public void setBank(BankListModel bank) {
        this.bank = bank;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setInstallment(Installment installment) {
        this.installment = installment;
    }
}
