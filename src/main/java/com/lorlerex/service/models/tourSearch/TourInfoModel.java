/*
 * Holds one tour entry from a tour search as a serializable bean: names, provider and office ids,
 * type strings, a distance, a duration, a location, a price list and an international flag. Every
 * member is a plain accessor with no validation, so values round-trip unchanged. The class
 * declares no serialVersionUID, so Java serialization computes one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
package com.lorlerex.service.models.tourSearch;

import java.io.Serializable;
import java.util.List;

public class TourInfoModel implements Serializable {
	
	/**
	 * distance is a bare double with no unit fixed here and defaults to 0.0, so an unset distance
	 * reads as zero.
	 */
	private double distance;
	/**
	 * duration is free text, not a number or time type, so sorting by it needs parsing elsewhere.
	 * All of these strings start as null.
	 */
	private String duration, imageUrl, location, tourDescription, tourName, tourPriceDescription, 
			tourProviderName, tourSaleType, tourType;
	/**
	 * The key that the tour's info is asked by (as an autocomplete or recommended tour's key).
	 */
	private String tourKey;
	/**
	 * These three ids default to 0, so an unset id reads as 0. tourId is an int here, while
	 * TourSearchDetailResponseModel keeps its tourId as a String.
	 */
	private int providerOfficeId, tourId, tourProviderId;
	/**
	 * The price list is held by reference and may be null. With Java serialization, each element
	 * must also be serializable when the object is written.
	 */
	private List<TourPriceModel> prices;
	/**
	 * international defaults to false, so an entry whose setter never ran reads as not
	 * international.
	 */
	private boolean international;
	
	public double getDistance() {
		return distance;
	}
	
	public String getDuration() {
		return duration;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getLocation() {
		return location;
	}
	
	/**
	 * Returns the live list, not a copy, so changes by the caller show up here.
	 */
	public List<TourPriceModel> getPrices() {
		return prices;
	}
	
	public int getProviderOfficeId() {
		return providerOfficeId;
	}
	
	public String getTourDescription() {
		return tourDescription;
	}
	
	public int getTourId() {
		return tourId;
	}
	
	public String getTourKey() {
		return tourKey;
	}
	
	public String getTourName() {
		return tourName;
	}
	
	public String getTourPriceDescription() {
		return tourPriceDescription;
	}
	
	public int getTourProviderId() {
		return tourProviderId;
	}
	
	public String getTourProviderName() {
		return tourProviderName;
	}
	
	public String getTourSaleType() {
		return tourSaleType;
	}
	
	public String getTourType() {
		return tourType;
	}
	
	public boolean isInternational() {
		return international;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	public void setDuration(String duration) {
		this.duration = duration;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setInternational(boolean international) {
		this.international = international;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setPrices(List<TourPriceModel> prices) {
		this.prices = prices;
	}
	
	public void setProviderOfficeId(int providerOfficeId) {
		this.providerOfficeId = providerOfficeId;
	}
	
	public void setTourDescription(String tourDescription) {
		this.tourDescription = tourDescription;
	}
	
	public void setTourId(int tourId) {
		this.tourId = tourId;
	}
	
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}
	
	public void setTourPriceDescription(String tourPriceDescription) {
		this.tourPriceDescription = tourPriceDescription;
	}
	
	public void setTourProviderId(int tourProviderId) {
		this.tourProviderId = tourProviderId;
	}
	
	public void setTourProviderName(String tourProviderName) {
		this.tourProviderName = tourProviderName;
	}
	
	public void setTourSaleType(String tourSaleType) {
		this.tourSaleType = tourSaleType;
	}
	
	public void setTourType(String tourType) {
		this.tourType = tourType;
	}
	
}
