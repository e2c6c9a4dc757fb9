/*
 * Represents one account transaction row: who made it (user, agency, account), what it concerns
 * (order, invoice, pnr, provider, receipt), its amount and currency, its type and balance type,
 * and its creation, transaction and cancel details. It holds only values and accessors; dates and
 * times stay as strings, and nothing is validated or derived.
 */
package com.lorlerex.service.models.account;

import java.io.Serializable;

public class TransactionModel implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across recompiles; changing it makes
	 * previously serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3575001182937759430L;

	/**
	 * Every int id in this class defaults to 0 when its setter is never called, so 0 cannot be
	 * told apart from a missing id; for example, an instance built without setInvoiceId returns 0
	 * from getInvoiceId.
	 */
	private int accountId;

	private String accountName;

	private String agency;

	private int agencyId;

	/**
	 * Held as a double; nothing here forces a sign or rounds it.
	 */
	private double amount;
	
	private String balanceType;

	/**
	 * cancelDate, cancelUserName and cancelUserid are set separately and nothing links them, so a
	 * populated cancelDate does not imply the user fields are filled.
	 */
	private String cancelDate;

	private String cancelUserName;

	private int cancelUserid;

	/**
	 * Date and time arrive as separate strings and are kept in whatever format the caller
	 * supplies; sorting or comparing them as dates needs parsing first.
	 */
	private String creationDate;

	private String creationTime;

	/**
	 * The currency text and currencyId are independent fields, as are agency/agencyId and
	 * provider/providerId, so a name and its id can disagree if they are set from different
	 * sources.
	 */
	private String currency;

	private int currencyId;

	private String dcCode;

	private String description;

	private int invoiceId;	

	private String invoiceName;

	private String maturity;

	private int orderId;

	private int paymentTransactionId;

	private String pnr;

	private String pnrDate;

	private String provider;

	private int providerId;

	private int receiptNo;

	/**
	 * Another free-form string like creationDate; no relation between the two dates is checked.
	 */
	private String transactionDate;

	private String transactionType;

	private int transactionTypeId;

	private int userId;

	private String userName;

	public int getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAgency() {
		return agency;
	}

	public int getAgencyId() {
		return agencyId;
	}

	public double getAmount() {
		return amount;
	}
	
	public String getBalanceType() {
		return balanceType;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public String getCancelUserName() {
		return cancelUserName;
	}

	/**
	 * The accessor uses a lowercase "id", so bean-style tools see the property as cancelUserid,
	 * unlike userId.
	 */
	public int getCancelUserid() {
		return cancelUserid;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public String getCurrency() {
		return currency;
	}

	public int getCurrencyId() {
		return currencyId;
	}

	public String getDcCode() {
		return dcCode;
	}

	public String getDescription() {
		return description;
	}

	public int getInvoiceId() {
		return invoiceId;
	}

	public String getInvoiceName() {
		return invoiceName;
	}

	public String getMaturity() {
		return maturity;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getPaymentTransactionId() {
		return paymentTransactionId;
	}

	public String getPnr() {
		return pnr;
	}

	public String getPnrDate() {
		return pnrDate;
	}

	public String getProvider() {
		return provider;
	}

	public int getProviderId() {
		return providerId;
	}

	public int getReceiptNo() {
		return receiptNo;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public int getTransactionTypeId() {
		return transactionTypeId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public void setAgencyId(int agencyId) {
		this.agencyId = agencyId;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;				
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCancelUserName(String cancelUserName) {
		this.cancelUserName = cancelUserName;
	}

	public void setCancelUserid(int cancelUserid) {
		this.cancelUserid = cancelUserid;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}

	public void setDcCode(String dcCode) {
		this.dcCode = dcCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInvoiceId(int invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}

	public void setMaturity(String maturity) {
		this.maturity = maturity;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPaymentTransactionId(int paymentTransactionId) {
		this.paymentTransactionId = paymentTransactionId;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public void setPnrDate(String pnrDate) {
		this.pnrDate = pnrDate;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public void setReceiptNo(int receiptNo) {
		this.receiptNo = receiptNo;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public void setTransactionTypeId(int transactionTypeId) {
		this.transactionTypeId = transactionTypeId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
