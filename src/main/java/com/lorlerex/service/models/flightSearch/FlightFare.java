/*
 * One fare option, holding its own price, service fee, total, currency, free seats, type, segment
 * names and baggage list as a plain mutable bean. Price, serviceFee and totalPrice are each stored
 * on their own; nothing here works out one from the others.
 */
package com.lorlerex.service.models.flightSearch;

import java.util.List;

public class FlightFare {

	/**
	 * The setter stores the given reference and the getter returns it, so the list is shared with
	 * whoever supplied it.
	 */
	private List<BaggageModel> baggageAllowances;
	private String currency;
	private int freeSeats;
	private double price;
	private String sagmentNames;
	private double serviceFee;
	/**
	 * Set separately from price and serviceFee, so a caller that needs the three to agree must set
	 * all of them.
	 */
	private double totalPrice;
	private String type;

	public List<BaggageModel> getBaggageAllowances() {
		return baggageAllowances;
	}

	public String getCurrency() {
		return currency;
	}

	public int getFreeSeats() {
		return freeSeats;
	}

	public double getPrice() {
		return price;
	}

	public String getSagmentNames() {
		return sagmentNames;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getType() {
		return type;
	}

	public void setBaggageAllowances(List<BaggageModel> baggageAllowances) {
		this.baggageAllowances = baggageAllowances;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setFreeSeats(int freeSeats) {
		this.freeSeats = freeSeats;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSagmentNames(String sagmentNames) {
		this.sagmentNames = sagmentNames;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setType(String type) {
		this.type = type;
	}
}
