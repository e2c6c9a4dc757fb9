/*
 * Describes a tour's cancellation terms: a cancel fee and no-show fee as doubles, a cancel date
 * and a free-cancel date as strings, and grouped text notes. Setters store values as given, with
 * no checks among them.
 */
package com.lorlerex.service.models.tourSearchDetail;

import java.util.List;
import java.util.Map;

public class TourCancelPolicyModel {

	/**
	 * No range check applies, so any double, including negative values or values above 100, is
	 * stored unchanged. Both fees default to 0.0.
	 */
	private double cancelFeePercent, noshowFeePercent;
	/**
	 * Both dates are raw strings, and nothing checks that freeCancelDate comes before cancelDate.
	 */
	private String cancelDate, freeCancelDate;
	/**
	 * Each string key maps to a list of note lines. The map and its lists are kept by reference,
	 * and the map is null until set.
	 */
	private Map<String, List<String>> notes;
	
	public String getCancelDate() {
		return cancelDate;
	}
	
	public double getCancelFeePercent() {
		return cancelFeePercent;
	}
	
	public String getFreeCancelDate() {
		return freeCancelDate;
	}
	
	public double getNoshowFeePercent() {
		return noshowFeePercent;
	}
	
	public Map<String, List<String>> getNotes() {
		return notes;
	}
	
	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}
	
	public void setCancelFeePercent(double cancelFeePercent) {
		this.cancelFeePercent = cancelFeePercent;
	}
	
	public void setFreeCancelDate(String freeCancelDate) {
		this.freeCancelDate = freeCancelDate;
	}
	
	public void setNoshowFeePercent(double noshowFeePercent) {
		this.noshowFeePercent = noshowFeePercent;
	}
	
	public void setNotes(Map<String, List<String>> notes) {
		this.notes = notes;
	}
	
}
