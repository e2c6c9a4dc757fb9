/*
 * Holds the priced detail of one tour offer: its total price and currency, dates, identifiers and
 * keys, age limits, a pickup type with its pickup points, per-person field restrictions, notes and
 * a cancel policy. The nested Response wraps one instance under ErrorModel as its result. Every
 * member is a plain accessor, so no setter validates, converts or cross-checks values such as the
 * dates or the age limits.
 */
package com.lorlerex.service.models.tourSearchDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class TourSearchDetailResponseModel {
	/**
	 * totalPrice is a single double defaulting to 0.0, kept apart from currency, and it is not
	 * computed from any price list here.
	 */
	private double totalPrice;
	/**
	 * tourId is a String here, unlike the int tourId in TourInfoModel and RecomendedTourModel, so
	 * code moving between them must convert it. The dates are unparsed strings.
	 */
	private String currency, endDate, priceDetailId, startDate, tourDescription, tourId, 
			tourMeetingPlace, tourName, tourPriceKey;
	/**
	 * international defaults to false when never set.
	 */
	private boolean international;
	/**
	 * These ints default to 0, so an unset maxChildAge or maxInfantAge reads as 0, and nothing
	 * checks that maxInfantAge stays below maxChildAge. pickupType is stored as a bare int with no
	 * allowed set defined here.
	 */
	private int maxChildAge, maxInfantAge, pickupType;
	/**
	 * The restriction type comes from the flightPriceDetail package, so changing it also affects
	 * the flight price models that use it.
	 */
	private List<PersonFieldRestriction> fieldRestrictions;
	/**
	 * pickupPoints is held by reference and may be null or empty, and nothing here ties it to
	 * pickupType.
	 */
	private List<TourPickupPointModel> pickupPoints;
	/**
	 * These plain notes are separate from the keyed notes map inside cancelPolicy, and the two are
	 * never merged here.
	 */
	private List<String> notes;
	/**
	 * cancelPolicy stays null until set, so callers must check before reading its fees or dates.
	 */
	private TourCancelPolicyModel cancelPolicy;
	
	public TourCancelPolicyModel getCancelPolicy() {
		return cancelPolicy;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public String getEndDate() {
		return endDate;
	}
	
	/**
	 * Returns the stored list itself, so edits by the caller change this object.
	 */
	public List<PersonFieldRestriction> getFieldRestrictions() {
		return fieldRestrictions;
	}
	
	public int getMaxChildAge() {
		return maxChildAge;
	}
	
	public int getMaxInfantAge() {
		return maxInfantAge;
	}
	
	public List<String> getNotes() {
		return notes;
	}
	
	public List<TourPickupPointModel> getPickupPoints() {
		return pickupPoints;
	}
	
	public int getPickupType() {
		return pickupType;
	}
	
	public String getPriceDetailId() {
		return priceDetailId;
	}
	
	public String getStartDate() {
		return startDate;
	}
	
	public double getTotalPrice() {
		return totalPrice;
	}
	
	public String getTourDescription() {
		return tourDescription;
	}
	
	public String getTourId() {
		return tourId;
	}
	
	public String getTourMeetingPlace() {
		return tourMeetingPlace;
	}
	
	public String getTourName() {
		return tourName;
	}
	
	public String getTourPriceKey() {
		return tourPriceKey;
	}
	
	public boolean isInternational() {
		return international;
	}
	
	public void setCancelPolicy(TourCancelPolicyModel cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
		this.fieldRestrictions = fieldRestrictions;
	}
	
	public void setInternational(boolean international) {
		this.international = international;
	}
	
	public void setMaxChildAge(int maxChildAge) {
		this.maxChildAge = maxChildAge;
	}
	
	public void setMaxInfantAge(int maxInfantAge) {
		this.maxInfantAge = maxInfantAge;
	}
	
	public void setNotes(List<String> notes) {
		this.notes = notes;
	}
	
	public void setPickupPoints(List<TourPickupPointModel> pickupPoints) {
		this.pickupPoints = pickupPoints;
	}
	
	public void setPickupType(int pickupType) {
		this.pickupType = pickupType;
	}
	
	public void setPriceDetailId(String priceDetailId) {
		this.priceDetailId = priceDetailId;
	}
	
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	public void setTourDescription(String tourDescription) {
		this.tourDescription = tourDescription;
	}
	
	public void setTourId(String tourId) {
		this.tourId = tourId;
	}
	
	public void setTourMeetingPlace(String tourMeetingPlace) {
		this.tourMeetingPlace = tourMeetingPlace;
	}
	
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}
	
	public void setTourPriceKey(String tourPriceKey) {
		this.tourPriceKey = tourPriceKey;
	}

	/**
	 * Response adds only the result field to ErrorModel, and result may be null.
	 */
	@SuppressWarnings({ "RedundantSuppression", "unused" })
	public static class Response extends ErrorModel {
		private TourSearchDetailResponseModel result;

		public TourSearchDetailResponseModel getResult() {
			return result;
		}

		public void setResult(TourSearchDetailResponseModel result) {
			this.result = result;
		}
	}
}
