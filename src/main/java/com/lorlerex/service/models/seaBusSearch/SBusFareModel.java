/*
 * Represents one sailing in a search result: voyage and segment identity, boat type, departure and
 * destination places, date and time text, and the option-level pricing fields that also appear on
 * FareOptionModel, alongside the full list of options. clonedBusFareItem builds a new instance
 * field by field, so callers can change the copy's scalar fields without touching the source while
 * both still share one option list. Dates and time of day are kept as plain strings; no parsing or
 * format rule exists in this class.
 */
package com.lorlerex.service.models.seaBusSearch;

import java.util.List;

public class SBusFareModel {

    /**
     * Kept as text exactly as set; this class never parses it, so any comparison on it is a plain
     * string comparison.
     */
    private String arrivalDate;
    private String cabinClassCode;
    private String classCode;
    private String className;
    private String currency;
    private String departure;
    private String departureCode;
    private String departureDate;
    private String destination;
    private String destinationCode;
    private String fareKey;
    /**
     * Nothing here keeps the single-valued fields optionKey through currency in step with any
     * entry of this list; each is set on its own.
     */
    private List<FareOptionModel> fareOptionList;
    private String ferryBoatType;
    private String ferryBoatTypeDesc;
    private String optionKey;
    private String priceCode;
    /**
     * Plain int; zero is also the default when never set, so an unset fare cannot be told apart
     * from one with no seats by this field alone.
     */
    private int remainingSeatCount;
    private String seatClassCode;
    private String segmentCode;
    private String timeOfDay;
    /**
     * Only the value last set; the class never sums passenger fares or options to produce it.
     */
    private double totalPrice;
    private String vehiclePriceCode;
    private String voyageNumber;

    /**
     * Makes a shallow copy: every one of the 23 fields is assigned from this object in turn.
     * Strings are immutable and numbers are copied by value, so those parts are independent
     * afterwards, but fareOptionList is the same List object in both, so adding or removing
     * options through either fare changes both. A field added to the class must also be added
     * here, or the copy gets null or zero for it.
     */
    public SBusFareModel clonedBusFareItem() {
        SBusFareModel item = new SBusFareModel();
        item.setFareKey(this.fareKey);
        item.setSegmentCode(this.segmentCode);
        item.setVoyageNumber(this.voyageNumber);
        item.setFerryBoatType(this.ferryBoatType);
        // Reads through the getter rather than the field; the getter returns the field unchanged,
        // so the result is the same.
        item.setFerryBoatTypeDesc(this.getFerryBoatTypeDesc());
        item.setDepartureCode(this.departureCode);
        item.setDeparture(this.departure);
        item.setDestinationCode(this.destinationCode);
        item.setDestination(this.destination);
        item.setDepartureDate(this.departureDate);
        item.setArrivalDate(this.arrivalDate);
        item.setTimeOfDay(this.timeOfDay);
        item.setFareOptionList(this.fareOptionList);
        item.setOptionKey(this.optionKey);
        item.setClassName(this.className);
        item.setClassCode(this.classCode);
        item.setPriceCode(this.priceCode);
        item.setVehiclePriceCode(this.vehiclePriceCode);
        item.setSeatClassCode(this.seatClassCode);
        item.setCabinClassCode(this.cabinClassCode);
        item.setRemainingSeatCount(this.remainingSeatCount);
        item.setTotalPrice(this.totalPrice);
        item.setCurrency(this.currency);

        return item;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFareKey() {
        return fareKey;
    }

    public List<FareOptionModel> getFareOptionList() {
        return fareOptionList;
    }

    public String getFerryBoatType() {
        return ferryBoatType;
    }

    public String getFerryBoatTypeDesc() {
        return ferryBoatTypeDesc;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public int getRemainingSeatCount() {
        return remainingSeatCount;
    }

    public String getSeatClassCode() {
        return seatClassCode;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVehiclePriceCode() {
        return vehiclePriceCode;
    }

    public String getVoyageNumber() {
        return voyageNumber;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public void setFareOptionList(List<FareOptionModel> fareOptionList) {
        this.fareOptionList = fareOptionList;
    }

    public void setFerryBoatType(String ferryBoatType) {
        this.ferryBoatType = ferryBoatType;
    }

    public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
        this.ferryBoatTypeDesc = ferryBoatTypeDesc;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setRemainingSeatCount(int remainingSeatCount) {
        this.remainingSeatCount = remainingSeatCount;
    }

    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }

    public void setSegmentCode(String segmentCode) {
        this.segmentCode = segmentCode;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehiclePriceCode(String vehiclePriceCode) {
        this.vehiclePriceCode = vehiclePriceCode;
    }

    public void setVoyageNumber(String voyageNumber) {
        this.voyageNumber = voyageNumber;
    }
}
