/*
 * Holds billing details as two groups of strings, one for a company and one for a person. Each
 * value has its own getter and setter, and no value is validated.
 */
package com.lorlerex.models.hotel;

public class BillingInfo {

	/**
	 * The company and personal groups are independent: nothing here requires one group to be empty
	 * when the other is filled, so callers decide which group applies.
	 */
	private String companyAddress;
	private String companyName;
	private String companyTaxID;
	private String companyTaxOffice;
	private String personalAddress;
	private String personalID;
	private String personalName;
	
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyTaxID() {
		return companyTaxID;
	}
	public String getCompanyTaxOffice() {
		return companyTaxOffice;
	}
	public String getPersonalAddress() {
		return personalAddress;
	}
	public String getPersonalID() {
		return personalID;
	}
	public String getPersonalName() {
		return personalName;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyTaxID(String companyTaxID) {
		this.companyTaxID = companyTaxID;
	}
	public void setCompanyTaxOffice(String companyTaxOffice) {
		this.companyTaxOffice = companyTaxOffice;
	}
	public void setPersonalAddress(String personalAddress) {
		this.personalAddress = personalAddress;
	}
	public void setPersonalID(String personalID) {
		this.personalID = personalID;
	}
	public void setPersonalName(String personalName) {
		this.personalName = personalName;
	}

	
	
}
