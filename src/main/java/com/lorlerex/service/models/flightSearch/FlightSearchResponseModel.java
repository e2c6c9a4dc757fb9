/*
 * Flight search answer: the nested Response adds ErrorModel's fields around a result holding the
 * outbound and return flight lists, either null when absent.
 */
package com.lorlerex.service.models.flightSearch;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightSearchResponseModel {

	private List<Flight> departureFlights;
	private List<Flight> returnFlights;

	public List<Flight> getDepartureFlights() {
		return departureFlights;
	}

	public List<Flight> getReturnFlights() {
		return returnFlights;
	}

	public static class Response extends ErrorModel {

		private FlightSearchResponseModel result;

		public FlightSearchResponseModel getResult() {
			return result;
		}
	}
}
