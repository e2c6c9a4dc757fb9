/*
 * Holds one pickup point for a tour: a numeric id, a place text and a time text, each stored
 * unchanged.
 */
package com.lorlerex.service.models.tourSearchDetail;

public class TourPickupPointModel {
	
	/**
	 * pickupTime is a string, so no time parsing or format check happens here.
	 */
	private String pickupPoint, pickupTime;
	/**
	 * pickupPointId is 0 when unset.
	 */
	private int pickupPointId;
	
	public String getPickupPoint() {
		return pickupPoint;
	}
	
	public int getPickupPointId() {
		return pickupPointId;
	}
	
	public String getPickupTime() {
		return pickupTime;
	}
	
	public void setPickupPoint(String pickupPoint) {
		this.pickupPoint = pickupPoint;
	}
	
	public void setPickupPointId(int pickupPointId) {
		this.pickupPointId = pickupPointId;
	}
	
	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

}
