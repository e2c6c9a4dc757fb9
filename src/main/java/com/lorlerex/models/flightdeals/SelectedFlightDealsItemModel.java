/*
 * Holds one chosen flight deal as plain mutable fields that are set one by one through setters and
 * read back through matching getters, with no validation and no derived values.
 */
package com.lorlerex.models.flightdeals;

public class SelectedFlightDealsItemModel {

	private String airportCode;
	private String airportName;
	private String flightDate;
	/**
	 * The only numeric field; as an int it is 0 until setFreeSeats runs, while the String fields
	 * are null until set.
	 */
	private int freeSeats;
	private String fromToCity;
	/**
	 * Price is kept as text exactly as given, so no arithmetic or currency handling happens here.
	 */
	private String price;

	public String getAirportCode() {
		return airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public int getFreeSeats() {
		return freeSeats;
	}

	public String getFromToCity() {
		return fromToCity;
	}

	public String getPrice() {
		return price;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFreeSeats(int freeSeats) {
		this.freeSeats = freeSeats;
	}

	public void setFromToCity(String fromToCity) {
		this.fromToCity = fromToCity;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
