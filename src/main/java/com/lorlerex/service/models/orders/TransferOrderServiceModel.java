/*
 * Describes one transfer leg as a mutable bean: route endpoints, flight details, vehicle category,
 * transfer type, date and ordering, each held in a private field behind a plain getter and setter.
 * Nothing is validated or derived, so values read back are exactly those last set. Fields that are
 * never set stay at their defaults.
 */
package com.lorlerex.service.models.orders;

public class TransferOrderServiceModel{
    /**
     * The arr-prefixed flight fields are separate from flightNumber and flightTime, and setting
     * one pair never fills in the other.
     */
    private String arrFlightNumber;
    private String arrFlightTime;
    /**
     * Each endpoint is kept both as a text label and as an id. The two are set independently and
     * nothing checks that they match.
     */
    private String arrivalPoint;
    private int arrivalPointId;
    private String departurePoint;
    private int departurePointId;
    private String flightNumber;
    /**
     * Flight times and the transfer date are strings with no parsing, so any format, including an
     * empty value, is accepted.
     */
    private String flightTime;
    /**
     * sortOrder is stored as given and this class does no sorting itself; any ordering by it
     * happens outside this class, and legs never given a value all read 0.
     */
    private int sortOrder;
    private String transferDate;
    /**
     * transferOrderId and transferServiceId start at 0, so a leg whose ids were never set reports
     * 0 for both.
     */
    private int transferOrderId;
    private int transferServiceId;
    private String transferType;
    private int transferTypeId;
    private String vehicleCategory;
    private int vehicleCategoryId;

    public String getArrFlightNumber(){
        return arrFlightNumber;
    }

    public String getArrFlightTime(){
        return arrFlightTime;
    }

    public String getArrivalPoint(){
        return arrivalPoint;
    }

    public int getArrivalPointId(){
        return arrivalPointId;
    }

    public String getDeparturePoint(){
        return departurePoint;
    }

    public int getDeparturePointId(){
        return departurePointId;
    }

    public String getFlightNumber(){
        return flightNumber;
    }

    public String getFlightTime(){
        return flightTime;
    }

    public int getSortOrder(){
        return sortOrder;
    }

    public String getTransferDate(){
        return transferDate;
    }

    public int getTransferOrderId(){
        return transferOrderId;
    }

    public int getTransferServiceId(){
        return transferServiceId;
    }

    public String getTransferType(){
        return transferType;
    }

    public int getTransferTypeId(){
        return transferTypeId;
    }

    public String getVehicleCategory(){
        return vehicleCategory;
    }

    public int getVehicleCategoryId(){
        return vehicleCategoryId;
    }

    public void setArrFlightNumber(String arrFlightNumber){
        this.arrFlightNumber = arrFlightNumber;
    }

    public void setArrFlightTime(String arrFlightTime){
        this.arrFlightTime = arrFlightTime;
    }

    public void setArrivalPoint(String arrivalPoint){
        this.arrivalPoint = arrivalPoint;
    }

    public void setArrivalPointId(int arrivalPointId){
        this.arrivalPointId = arrivalPointId;
    }

    public void setDeparturePoint(String departurePoint){
        this.departurePoint = departurePoint;
    }

    public void setDeparturePointId(int departurePointId){
        this.departurePointId = departurePointId;
    }

    public void setFlightNumber(String flightNumber){
        this.flightNumber = flightNumber;
    }

    public void setFlightTime(String flightTime){
        this.flightTime = flightTime;
    }

    public void setSortOrder(int sortOrder){
        this.sortOrder = sortOrder;
    }

    public void setTransferDate(String transferDate){
        this.transferDate = transferDate;
    }

    public void setTransferOrderId(int transferOrderId){
        this.transferOrderId = transferOrderId;
    }

    public void setTransferServiceId(int transferServiceId){
        this.transferServiceId = transferServiceId;
    }

    public void setTransferType(String transferType){
        this.transferType = transferType;
    }

    public void setTransferTypeId(int transferTypeId){
        this.transferTypeId = transferTypeId;
    }

    public void setVehicleCategory(String vehicleCategory){
        this.vehicleCategory = vehicleCategory;
    }

    public void setVehicleCategoryId(int vehicleCategoryId){
        this.vehicleCategoryId = vehicleCategoryId;
    }
}
