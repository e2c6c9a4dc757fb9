/*
 * Models one flight option from a search as a mutable bean: route endpoints with dates and times
 * as strings, operator and operating airline, prices, seats, fares, baggage allowances, legs and
 * flags such as charter, stop and return. Besides the accessors, cloneFlightItem builds a new
 * Flight and copies into it every field except fares, through the setters. Lists are passed by
 * reference, so a clone and its source share the same baggage and leg lists.
 */
package com.lorlerex.service.models.flightSearch;

import java.util.List;

/**
 * Flight Parser Model
 */
public class Flight {

	private String airlineLogoCode;
	private String arrivalAirportCode;
	private String arrivalAirportName;
	/**
	 * Dates and times are kept as strings, so this class checks no format and no ordering between
	 * departure and arrival.
	 */
	private String arrivalDate;
	private String arrivalTime;
	private List<BaggageModel> baggageAllowances;
	/**
	 * Explicitly false, which is also Java's default for a boolean field.
	 */
	private boolean charter = false;
	private String currency;
	private String departureAirportCode;
	private String departureAirportName;
	private String departureDate;
	private String departureTime;
	/**
	 * The only field cloneFlightItem leaves out, so a clone reports null fares until setFares is
	 * called on it.
	 */
	private List<FlightFare> fares;
	private String firstLegFlightNo;
	private int freeSeats;
	/**
	 * Set on its own, separately from transferCount and legs; nothing here keeps the three
	 * consistent.
	 */
	private boolean hasStop;
	private String id;
	private List<FlightLegModel> legs;
	private boolean multiProviderEnabled;
	private int officeId;
	private String operatingAirlineCode;
	private String operatingAirlineName;
	private String operatorCode;
	private String operatorName;
	private int packageId;
	private String pricingType;
	private String providerKey;
	private boolean returnFlight;
	private String sagmentNames;
	private double serviceFee;
	private boolean showHajUmrahInfo;
	private double totalPrice;
	private int transferCount;
	/**
	 * Hours and minutes are separate strings and are never parsed or combined here.
	 */
	private String tripDurationHour;
	private String tripDurationMinute;
	private String type;

	/**
	 * Returns the copy typed as Object, so callers must cast it to Flight. Each setter just
	 * assigns, so strings are shared (they are immutable, so this has no side effect), and lists
	 * are shared: if the source holds a legs list with two entries, the clone returns that same
	 * list, and adding a third leg through either one shows up in both.
	 */
	public Object cloneFlightItem() {
		Flight flight = new Flight();
		flight.setArrivalAirportCode(arrivalAirportCode);
		flight.setArrivalAirportName(arrivalAirportName);
		flight.setArrivalDate(arrivalDate);
		flight.setArrivalTime(arrivalTime);
		flight.setDepartureAirportCode(departureAirportCode);
		flight.setDepartureAirportName(departureAirportName);
		flight.setDepartureDate(departureDate);
		flight.setDepartureTime(departureTime);
		flight.setFirstLegFlightNo(firstLegFlightNo);
		// The id is copied unchanged, so code that looks flights up by id cannot tell a clone from
		// its source.
		flight.setId(id);
		flight.setOperatorCode(operatorCode);
		flight.setOperatorName(operatorName);
		flight.setPackageId(packageId);
		flight.setProviderKey(providerKey);
		flight.setReturnFlight(returnFlight);
		flight.setCharter(charter);
		flight.setTransferCount(transferCount);
		flight.setTripDurationHour(tripDurationHour);
		flight.setTripDurationMinute(tripDurationMinute);
		flight.setTotalPrice(totalPrice);
		flight.setServiceFee(serviceFee);
		flight.setType(type);
		flight.setCurrency(currency);
		flight.setFreeSeats(freeSeats);
		flight.setSagmentNames(sagmentNames);
		// Same list instance as the source, not a copy of its elements.
		flight.setBaggageAllowances(baggageAllowances);
		flight.setHasStop(hasStop);
		// Read through the getter; since the getter just returns the field, this is the same as
		// copying the field directly.
		flight.setMultiProviderEnabled(isMultiProviderEnabled());
		flight.setPricingType(pricingType);
		flight.setOperatingAirlineCode(operatingAirlineCode);
		flight.setOperatingAirlineName(operatingAirlineName);
		flight.setAirlineLogoCode(airlineLogoCode);
		// getLegs returns the field itself, so the clone shares the source's leg list.
		flight.setLegs(getLegs());
		flight.setOfficeId(officeId);
		flight.setShowHajUmrahInfo(isShowHajUmrahInfo());
		// fares was never set on the new object, so it is still null here.
		return flight;
	}

	public String getAirlineLogoCode() {
		return airlineLogoCode;
	}

	public String getArrivalAirportCode() {
		return arrivalAirportCode;
	}

	public String getArrivalAirportName() {
		return arrivalAirportName;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public List<BaggageModel> getBaggageAllowances() {
		return baggageAllowances;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDepartureAirportCode() {
		return departureAirportCode;
	}

	public String getDepartureAirportName() {
		return departureAirportName;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	/**
	 * Returns the stored list itself, so changes made by callers are seen by this flight.
	 */
	public List<FlightFare> getFares() {
		return fares;
	}

	public String getFirstLegFlightNo() {
		return firstLegFlightNo;
	}

	public int getFreeSeats() {
		return freeSeats;
	}

	public String getId() {
		return id;
	}

	/**
	 * Used by cloneFlightItem; because it returns the live list, the clone and the source share
	 * legs.
	 */
	public List<FlightLegModel> getLegs() {
		return legs;
	}

	public int getOfficeId() {
		return officeId;
	}

	public String getOperatingAirlineCode() {
		return operatingAirlineCode;
	}

	public String getOperatingAirlineName() {
		return operatingAirlineName;
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public int getPackageId() {
		return packageId;
	}

	public String getPricingType() {
		return pricingType;
	}

	public String getProviderKey() {
		return providerKey;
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

	public int getTransferCount() {
		return transferCount;
	}

	public String getTripDurationHour() {
		return tripDurationHour;
	}

	public String getTripDurationMinute() {
		return tripDurationMinute;
	}

	public String getType() {
		return type;
	}

	public boolean isCharter() {
		return charter;
	}

	public boolean isHasStop() {
		return hasStop;
	}

	public boolean isMultiProviderEnabled() {
		return multiProviderEnabled;
	}

	public boolean isReturnFlight() {
		return returnFlight;
	}

	public boolean isShowHajUmrahInfo() {
		return showHajUmrahInfo;
	}

	public void setAirlineLogoCode(String airlineLogoCode) {
		this.airlineLogoCode = airlineLogoCode;
	}

	public void setArrivalAirportCode(String arrivalAirportCode) {
		this.arrivalAirportCode = arrivalAirportCode;
	}

	public void setArrivalAirportName(String arrivalAirportName) {
		this.arrivalAirportName = arrivalAirportName;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setBaggageAllowances(List<BaggageModel> baggageAllowances) {
		this.baggageAllowances = baggageAllowances;
	}

	public void setCharter(boolean charter) {
		this.charter = charter;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDepartureAirportCode(String departureAirportCode) {
		this.departureAirportCode = departureAirportCode;
	}

	public void setDepartureAirportName(String departureAirportName) {
		this.departureAirportName = departureAirportName;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	/**
	 * The only way to give a clone fares, since cloneFlightItem does not copy them.
	 */
	public void setFares(List<FlightFare> fares) {
		this.fares = fares;
	}

	public void setFirstLegFlightNo(String firstLegFlightNo) {
		this.firstLegFlightNo = firstLegFlightNo;
	}

	public void setFreeSeats(int freeSeats) {
		this.freeSeats = freeSeats;
	}

	public void setHasStop(boolean hasStop) {
		this.hasStop = hasStop;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the reference as given; a later change to that list also changes every flight that
	 * holds it.
	 */
	public void setLegs(List<FlightLegModel> legs) {
		this.legs = legs;
	}

	public void setMultiProviderEnabled(boolean multiProviderEnabled) {
		this.multiProviderEnabled = multiProviderEnabled;
	}

	public void setOfficeId(int officeId) {
		this.officeId = officeId;
	}

	public void setOperatingAirlineCode(String operatingAirlineCode) {
		this.operatingAirlineCode = operatingAirlineCode;
	}

	public void setOperatingAirlineName(String operatingAirlineName) {
		this.operatingAirlineName = operatingAirlineName;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setPricingType(String pricingType) {
		this.pricingType = pricingType;
	}
	
	public void setProviderKey(String providerKey) {
		this.providerKey = providerKey;
	}

	public void setReturnFlight(boolean returnFlight) {
		this.returnFlight = returnFlight;
	}

	public void setSagmentNames(String sagmentNames) {
		this.sagmentNames = sagmentNames;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setShowHajUmrahInfo(boolean showHajUmrahInfo) {
		this.showHajUmrahInfo = showHajUmrahInfo;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTransferCount(int transferCount) {
		this.transferCount = transferCount;
	}

	public void setTripDurationHour(String tripDurationHour) {
		this.tripDurationHour = tripDurationHour;
	}

	public void setTripDurationMinute(String tripDurationMinute) {
		this.tripDurationMinute = tripDurationMinute;
	}

	public void setType(String type) {
		this.type = type;
	}
}
