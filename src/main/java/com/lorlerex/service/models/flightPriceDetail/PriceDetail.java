/*
 * Holds one flight price breakdown as a mutable bean: nested applicable-price lists, per-person
 * fares, currency, a total, a provider key and warnings, and charter and non-refundable flags.
 * Every field is read and written through plain accessors with no checks, so anything never set
 * stays null, 0.0 or false.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class PriceDetail {

	/**
	 * A list of lists; the getter and setter hand over the same reference, so a caller that
	 * changes the returned list changes this object too.
	 */
	private List<List<ApplicablePriceModel>> applicablePrices;
	private String currency;
	private List<PersonFare> fares;
	private String providerKey;
	private List<String> providerWarnings;
	private double totalPrice;
	/**
	 * Explicitly set to false, which is also Java's default, so a detail that never calls
	 * setCharter reads as non-charter.
	 */
	private boolean charter = false;
	private boolean nonRefundable;
	
	public List<List<ApplicablePriceModel>> getApplicablePrices() {
		return applicablePrices;
	}
	public String getCurrency() {
		return currency;
	}
	public List<PersonFare> getFares() {
		return fares;
	}		
	public String getProviderKey() {
		return providerKey;
	}
	public List<String> getProviderWarnings() {
		return providerWarnings;
	}	
	public double getTotalPrice() {
		return totalPrice;
	}
	
	public boolean isCharter() {
		return charter;
	}
	
	public boolean isNonRefundable() {
		return nonRefundable;
	}
	
	public void setApplicablePrices(List<List<ApplicablePriceModel>> applicablePrices) {
		this.applicablePrices = applicablePrices;
	}
	public void setCharter(boolean charter) {
		this.charter = charter;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setFares(List<PersonFare> fares) {
		this.fares = fares;
	}	
	public void setNonRefundable(boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}
	
	public void setProviderKey(String providerKey) {
		this.providerKey = providerKey;
	}
	public void setProviderWarnings(List<String> providerWarnings) {
		this.providerWarnings = providerWarnings;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
}
