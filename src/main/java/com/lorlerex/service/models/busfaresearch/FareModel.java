/*
 * Holds one bus fare's schedule, company, route and price details, plus a list of BusFeatureModel
 * entries, as mutable fields with plain getters and setters. Dates, times and durations are all
 * Strings, so no parsing, time-zone handling or arithmetic happens here, and a caller that
 * compares or sorts fares converts them itself. Price is the only numeric field and sits beside a
 * separate currency String that nothing here ties to it.
 */
package com.lorlerex.service.models.busfaresearch;

import java.util.List;

public class FareModel {

    private String arrivalDate;
    private String arrivalTime;
    /**
     * Null until set; the list reference is shared with whoever passed it in, so later changes to
     * that list show through getBusFeatures.
     */
    private List<BusFeatureModel> busFeatures;
    private String busSeatLayoutType;
    /**
     * companyImageKey and companyImageUrl are independent; nothing here builds one from the other
     * or prefers one when both are set.
     */
    private String companyImageKey;
    private String companyImageUrl;
    private String companyName;
    private String currency;
    private String departure;
    private String departureDate;
    private String departureTerminalNamesHours;
    /**
     * departureDate and departureTime are kept apart, as are arrivalDate and arrivalTime, so a
     * full moment is built by joining them outside this class.
     */
    private String departureTime;
    private String destination;
    /**
     * Hours and minutes come as two Strings; a total such as "2" and "30" giving 150 minutes is
     * left to the caller, along with null or non-numeric text.
     */
    private String durationHour;
    private String durationMin;
    private String fareKey;
    /**
     * A double, so 0.1 + 0.2 does not sum exactly to 0.3; it reads 0.0 when unset,
     * indistinguishable from an explicit 0.0.
     */
    private double price;
    private String voyageTrackingNumber;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<BusFeatureModel> getBusFeatures() {
        return busFeatures;
    }

    public String getBusSeatLayoutType() {
        return busSeatLayoutType;
    }

    public String getCompanyImageKey() {
        return companyImageKey;
    }

    public String getCompanyImageUrl() {
        return companyImageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTerminalNamesHours() {
        return departureTerminalNamesHours;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public String getDurationMin() {
        return durationMin;
    }

    public String getFareKey() {
        return fareKey;
    }

    public double getPrice() {
        return price;
    }

    public String getVoyageTrackingNumber() {
        return voyageTrackingNumber;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBusFeatures(List<BusFeatureModel> busFeatures) {
        this.busFeatures = busFeatures;
    }

    public void setBusSeatLayoutType(String busSeatLayoutType) {
        this.busSeatLayoutType = busSeatLayoutType;
    }

    public void setCompanyImageKey(String companyImageKey) {
        this.companyImageKey = companyImageKey;
    }

    public void setCompanyImageUrl(String companyImageUrl) {
        this.companyImageUrl = companyImageUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTerminalNamesHours(String departureTerminalNamesHours) {
        this.departureTerminalNamesHours = departureTerminalNamesHours;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public void setDurationMin(String durationMin) {
        this.durationMin = durationMin;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setVoyageTrackingNumber(String voyageTrackingNumber) {
        this.voyageTrackingNumber = voyageTrackingNumber;
    }
}
