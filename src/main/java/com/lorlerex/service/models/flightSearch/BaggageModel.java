/*
 * Describes one baggage allowance entry: an amount and a type, tied to one segment by carrier,
 * flight number, class code and departure and arrival airports. Only plain accessors are present,
 * so unset strings stay null and the amount stays 0.
 */
package com.lorlerex.service.models.flightSearch;

public class BaggageModel {

	/**
	 * Kept exactly as given; nothing here checks its sign or links it to type.
	 */
	private int amount;
	private String arrivalAirport;
	private String carrier;
	private String classCode;
	private String departureAirport;
	private String flightNumber;
	private String type;

	public int getAmount() {
		return amount;
	}

	public String getArrivalAirport() {
		return arrivalAirport;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getClassCode() {
		return classCode;
	}

	public String getDepartureAirport() {
		return departureAirport;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public String getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public void setType(String type) {
		this.type = type;
	}
}
