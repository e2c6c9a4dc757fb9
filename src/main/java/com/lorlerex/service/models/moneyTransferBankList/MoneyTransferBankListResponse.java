/*
 * Carries a list of MoneyTransferBankListModel entries, and the nested Response pairs that holder
 * with the members it inherits from ErrorModel; nothing here reads, filters or copies the list.
 */
package com.lorlerex.service.models.moneyTransferBankList;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class MoneyTransferBankListResponse {

    private List<MoneyTransferBankListModel> bankAccounts;

    public List<MoneyTransferBankListModel> getBankAccounts() {
        return bankAccounts;
    }

    public void setBankAccounts(List<MoneyTransferBankListModel> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public static class Response extends ErrorModel {

        /**
         * Null until setResult is called; nothing here ties it to ErrorModel's state.
         */
        private MoneyTransferBankListResponse result;

        public MoneyTransferBankListResponse getResult() {
            return result;
        }

        public void setResult(MoneyTransferBankListResponse result) {
            this.result = result;
        }
    }
}
