/*
 * Holds one transfer search result as a mutable bean with four position strings, provider,
 * transfer-type and vehicle-category ids alongside their display names, a price, an agency
 * commission, a currency and a logo string. Every member is a plain getter or setter, and no
 * setter checks, converts or links its input, so nothing keeps an id in step with its name or a
 * price with its currency.
 */
package com.lorlerex.service.models.searchTransfer;

public class TransferSearchModel {
	/**
	 * These four values are kept as raw strings, so no number parsing or range check happens here.
	 * Code that needs them as numbers must parse them itself and cope with null or badly formed
	 * text.
	 */
	private String deplat, deplon, arlat, arlon;
	/**
	 * Each of these ints is 0 until its setter runs, so an unset id cannot be told apart from an
	 * id of 0. roundFlg is an int rather than a boolean, so any int, not only 0 or 1, is stored as
	 * given.
	 */
	private int providerId, transferTypeId, vehicleCategoryId, maxper, id, roundFlg;
	/**
	 * price and agencyCommission are independent and both start at 0.0. Neither is derived from
	 * the other or rounded here, so a value of 100.0 and a commission of 12.5 are stored exactly
	 * as set.
	 */
	private double price, agencyCommission;
	/**
	 * These strings stay null until set, and currency is not checked against any list of codes.
	 */
	private String currency, providerName, transferType, vehicleCategory, providerLogo;
	
	public double getAgencyCommission() {
		return agencyCommission;
	}
	public String getArlat() {
		return arlat;
	}
	public String getArlon() {
		return arlon;
	}
	public String getCurrency() {
		return currency;
	}
	public String getDeplat() {
		return deplat;
	}
	public String getDeplon() {
		return deplon;
	}
	public int getId() {
		return id;
	}
	public int getMaxper() {
		return maxper;
	}
	public double getPrice() {
		return price;
	}
	public int getProviderId() {
		return providerId;
	}
	public String getProviderLogo() {
		return providerLogo;
	}
	public String getProviderName() {
		return providerName;
	}
	public int getRoundFlg() {
		return roundFlg;
	}
	public String getTransferType() {
		return transferType;
	}
	public int getTransferTypeId() {
		return transferTypeId;
	}
	public String getVehicleCategory() {
		return vehicleCategory;
	}
	public int getVehicleCategoryId() {
		return vehicleCategoryId;
	}
	public void setAgencyCommission(double agencyCommission) {
		this.agencyCommission = agencyCommission;
	}
	public void setArlat(String arlat) {
		this.arlat = arlat;
	}
	public void setArlon(String arlon) {
		this.arlon = arlon;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setDeplat(String deplat) {
		this.deplat = deplat;
	}
	public void setDeplon(String deplon) {
		this.deplon = deplon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMaxper(int maxper) {
		this.maxper = maxper;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}
	public void setProviderLogo(String providerLogo) {
		this.providerLogo = providerLogo;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setRoundFlg(int roundFlg) {
		this.roundFlg = roundFlg;
	}
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	public void setTransferTypeId(int transferTypeId) {
		this.transferTypeId = transferTypeId;
	}
	public void setVehicleCategory(String vehicleCategory) {
		this.vehicleCategory = vehicleCategory;
	}
	public void setVehicleCategoryId(int vehicleCategoryId) {
		this.vehicleCategoryId = vehicleCategoryId;
	}


}
