/*
 * Holds one account's turnover totals: account id and name, currency code and id, and separate
 * credit and debit sums.
 */
package com.lorlerex.service.models.account;

public class AccountTurnOverBalanceModel {

	private int accountId;

	private String accountName;

	/**
	 * Credit and debit are stored separately and nothing here nets them; both default to 0.0 when
	 * unset.
	 */
	private double credit;

	private String currency;

	/**
	 * Set independently of currency, so nothing here keeps the code text and the id in agreement;
	 * defaults to 0 when unset.
	 */
	private int currencyId;

	private double debit;

	public int getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public double getCredit() {
		return credit;
	}

	public String getCurrency() {
		return currency;
	}

	public int getCurrencyId() {
		return currencyId;
	}

	public double getDebit() {
		return debit;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}

	public void setDebit(double debit) {
		this.debit = debit;
	}

}
