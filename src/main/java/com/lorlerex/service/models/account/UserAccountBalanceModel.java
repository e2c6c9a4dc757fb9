/*
 * Bundles an account view: the agency's currency, a flag for whether the payment form is active,
 * the list of transactions and one turnover summary.
 */
package com.lorlerex.service.models.account;

import java.io.Serializable;
import java.util.List;

public class UserAccountBalanceModel implements Serializable {

	/**
	 * Pins the serialized form of this class; changing it breaks reading instances that were
	 * serialized before the change.
	 */
	private static final long serialVersionUID = -7377454324364327371L;

	private String agencyCurrency;

	private boolean paymentFormActive;

	/**
	 * Stored as the list passed in, not copied, so caller changes to it show through; stays null
	 * if never set.
	 */
	private List<TransactionModel> transactions;

	private AccountTurnOverBalanceModel turnover;

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public List<TransactionModel> getTransactions() {
		return transactions;
	}

	public AccountTurnOverBalanceModel getTurnover() {
		return turnover;
	}

	public boolean isPaymentFormActive() {
		return paymentFormActive;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public void setPaymentFormActive(boolean paymentFormActive) {
		this.paymentFormActive = paymentFormActive;
	}

	public void setTransactions(List<TransactionModel> transactions) {
		this.transactions = transactions;
	}

	public void setTurnover(AccountTurnOverBalanceModel turnover) {
		this.turnover = turnover;
	}

}
