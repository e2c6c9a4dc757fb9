/*
 * Only the two airport names of a leg are kept; Gson skips any other keys in the JSON.
 */
package com.lorlerex.service.models.flightSearch;

public class FlightLegModel {

	private String arrivalAirportName;
	private String departureAirportName;

	public String getArrivalAirportName() {
		return arrivalAirportName;
	}

	public String getDepartureAirportName() {
		return departureAirportName;
	}
}
