/*
 * Holds one flight leg as a mutable bean. It keeps airport, city and country codes and names for
 * both ends, times as strings, carrier details, and two lists for baggage allowances and stops. It
 * has only getters, setters and the implicit no-arg constructor. The lists are stored and returned
 * as the same references the caller passed in.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.service.models.flightPriceDetail.BaggageAllowanceModel;

import java.util.List;

public class OrdersLegs {
    private String arrivalAirport;
    private String arrivalAirportName;
    private String arrivalCityCode;
    private String arrivalCityName;
    private String arrivalCountryCode;
    /**
     * arrivalTime and departureTime are strings held without parsing, so nothing checks that
     * departure comes before arrival.
     */
    private String arrivalTime;
    private String departureAirport;
    private String departureAirportName;
    private String departureCityCode;
    private String departureCityName;
    private String departureCountryCode;
    private String departureTime;
    /**
     * differentPortWarning is free text rather than a flag; it is null when unset.
     */
    private String differentPortWarning;
    private String flightNo;
    /**
     * legId and orderId are unchecked ints that read 0 until set.
     */
    private int legId;
    private String operatedAirlineName;
    private String operatorCode;
    private String operatorName;
    /**
     * This orderId is the leg's own copy. Nothing in OrdersFlights writes it when legs are
     * attached, so it can differ from the owning order's id.
     */
    private int orderId;
    /**
     * Both lists hold the caller's objects by reference and stay null until their setters run.
     */
    private List<BaggageAllowanceModel> baggages;
    private List<StopAirportListModel> stopAirportList;


    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this leg.
     */
    public List<BaggageAllowanceModel> getBaggages() {
        return baggages;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDifferentPortWarning() {
        return differentPortWarning;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public int getLegId() {
        return legId;
    }

    public String getOperatedAirlineName() {
        return operatedAirlineName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<StopAirportListModel> getStopAirportList() {
        return stopAirportList;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBaggages(List<BaggageAllowanceModel> baggages) {
        this.baggages = baggages;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDifferentPortWarning(String differentPortWarning) {
        this.differentPortWarning = differentPortWarning;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setLegId(int legId) {
        this.legId = legId;
    }

    public void setOperatedAirlineName(String operatedAirlineName) {
        this.operatedAirlineName = operatedAirlineName;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Replaces the stop list reference; null and an empty list are both accepted and stay distinct
     * to readers.
     */
    public void setStopAirportList(List<StopAirportListModel> stopAirportList) {
        this.stopAirportList = stopAirportList;
    }
}
