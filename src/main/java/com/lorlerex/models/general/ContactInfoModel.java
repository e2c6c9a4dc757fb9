/*
 * Holds contact details as four independent strings that are set and read through accessors, with
 * no format checks.
 */
package com.lorlerex.models.general;

public class ContactInfoModel {
	
	/**
	 * phoneCode and countryCodeforPhone are separate fields, and neither is derived from the other
	 * or from mobilePhone.
	 */
	private String phoneCode;
	private String mobilePhone;
	private String email;
	private String countryCodeforPhone;
	
	public String getCountryCodeforPhone() {
		return countryCodeforPhone;
	}
	public String getEmail() {
		return email;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getPhoneCode() {
		return phoneCode;
	}
	public void setCountryCodeforPhone(String countryCodeforPhone) {
		this.countryCodeforPhone = countryCodeforPhone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}
	

}
