/*
 * A bank account for money transfers: owner, bank, branch, account number and IBAN, all strings
 * with getters only.
 */
package com.lorlerex.service.models.moneyTransferBankList;

public class MoneyTransferBankListModel {

    private String accOwnerName;
    /**
     * Account number, branch code and IBAN are strings, so leading zeros and letters survive
     * unchanged.
     */
    private String accountNum;
    private String bankName;
    private String branchCode;
    private String branchName;
    private String ibanNum;

    public String getAccountNum() {
        return accountNum;
    }

    public String getAccOwnerName() {
        return accOwnerName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIbanNum() {
        return ibanNum;
    }
}
