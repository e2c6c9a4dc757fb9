package com.lorlerex.service.models.tourSearch;

import java.io.Serializable;

/**
 * One date range a tour can be booked for, with its total price.
 */
public class TourPriceModel implements Serializable {

	private String currency;
	private String endDate;
	private String startDate;
	private double totalPrice;
	private String tourPriceKey;

	public String getCurrency() {
		return currency;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getTourPriceKey() {
		return tourPriceKey;
	}
}
