/*
 * Describes one recommended tour as a mutable bean: identifiers, sale and tour types, location
 * text, a start and end date, an image URL, a description, a name, a price and its currency. No
 * getter or setter holds logic, so every field comes back exactly as it was set.
 */
package com.lorlerex.service.models.tourRecomended;

public class RecomendedTourModel {

	/**
	 * Dates are held as strings with no parsing. Nothing checks that endDate falls after startDate
	 * or fixes a date format, so any comparison must parse both first.
	 */
	private String tourKey, tourSaleType, tourType, city, currency, district, endDate,
			startDate, imageUrl, tourDescription, tourName;
	/**
	 * price starts at 0.0 and is not tied to currency, so a caller must read both to show an
	 * amount.
	 */
	private double price;
	/**
	 * tourId is an int here while tourKey is a separate string. Neither is derived from the other,
	 * and tourId is 0 when unset.
	 */
	private int tourId;
	
	public String getCity() {
		return city;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public String getDistrict() {
		return district;
	}
	
	public String getEndDate() {
		return endDate;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public double getPrice() {
		return price;
	}
	
	public String getStartDate() {
		return startDate;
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
	
	public String getTourSaleType() {
		return tourSaleType;
	}
	
	public String getTourType() {
		return tourType;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public void setDistrict(String district) {
		this.district = district;
	}
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public void setTourDescription(String tourDescription) {
		this.tourDescription = tourDescription;
	}
	
	public void setTourId(int tourId) {
		this.tourId = tourId;
	}
	
	public void setTourKey(String tourKey) {
		this.tourKey = tourKey;
	}
	
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}
	
	public void setTourSaleType(String tourSaleType) {
		this.tourSaleType = tourSaleType;
	}
	
	public void setTourType(String tourType) {
		this.tourType = tourType;
	}
	
}
