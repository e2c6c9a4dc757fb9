/*
 * Describes one priced voyage in a detail result: departure and destination by name and code,
 * departure and arrival dates as strings, several class and cabin codes, a ferry boat type, a
 * remaining seat count, a total price and a per-passenger fare list. It implements Item and
 * answers false from isSection. SBusSearchDetailResponseModel holds one instance in priceDetail
 * and another in returnPriceDetail. Every field is a plain bean property, with no checks and no
 * derived values.
 */
package com.lorlerex.service.models.sBusDetail;

import com.lorlerex.models.sectionitem.Item;

import java.util.List;

public class SBusPriceDetailModel implements Item {

    private String arrivalDate;
    private String cabinClassCode;
    private String classCode;
    private String className;
    private String currency;
    private String departure;
    private String departureCode;
    /**
     * Dates are kept as the strings that were set. No format is parsed or enforced here, so
     * comparing or sorting them is left to callers.
     */
    private String departureDate;
    private String destination;
    private String destinationCode;
    private String ferryBoatType;
    private String ferryBoatTypeDesc;
    /**
     * Stays null until setPassengerFares runs. The getter hands back the same list reference that
     * was stored, so changes made through either side show on the other.
     */
    private List<FareOptionPassengerModel> passengerFares;
    private String priceCode;
    /**
     * No bounds are enforced. Zero is also the value when nothing was set, so zero alone cannot
     * tell an empty count from a missing one.
     */
    private int remainingSeatCount;
    private String seatClassCode;
    private String segmentCode;
    private String timeOfDay;
    /**
     * Stored on its own; nothing here checks it against the per-passenger entries in
     * passengerFares.
     */
    private double totalPrice;
    private String vehiclePriceCode;
    private String voyageNumber;

    public String getArrivalDate() {
        return this.arrivalDate;
    }

    public String getCabinClassCode() {
        return this.cabinClassCode;
    }

    public String getClassCode() {
        return this.classCode;
    }

    public String getClassName() {
        return this.className;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDeparture() {
        return this.departure;
    }

    public String getDepartureCode() {
        return this.departureCode;
    }

    public String getDepartureDate() {
        return this.departureDate;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getDestinationCode() {
        return this.destinationCode;
    }

    public String getFerryBoatType() {
        return this.ferryBoatType;
    }

    public String getFerryBoatTypeDesc() {
        return this.ferryBoatTypeDesc;
    }

    public List<FareOptionPassengerModel> getPassengerFares() {
        return this.passengerFares;
    }

    public String getPriceCode() {
        return this.priceCode;
    }

    public int getRemainingSeatCount() {
        return this.remainingSeatCount;
    }

    public String getSeatClassCode() {
        return this.seatClassCode;
    }

    public String getSegmentCode() {
        return this.segmentCode;
    }

    public String getTimeOfDay() {
        return this.timeOfDay;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public String getVehiclePriceCode() {
        return this.vehiclePriceCode;
    }

    public String getVoyageNumber() {
        return this.voyageNumber;
    }

    /**
     * Always returns false, so any code that branches on Item.isSection handles every instance of
     * this class the same way.
     */
    @Override
    public boolean isSection() {
        return false;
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

    public void setFerryBoatType(String ferryBoatType) {
        this.ferryBoatType = ferryBoatType;
    }

    public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
        this.ferryBoatTypeDesc = ferryBoatTypeDesc;
    }

    /**
     * Stores the given reference as is, without a copy or a null check.
     */
    public void setPassengerFares(List<FareOptionPassengerModel> passengerFares) {
        this.passengerFares = passengerFares;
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
