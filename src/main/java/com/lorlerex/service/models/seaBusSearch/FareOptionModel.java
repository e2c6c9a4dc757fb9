/*
 * Holds one priced option of a sea bus fare as a plain mutable bean: identifying codes, class
 * names, seats left, a total with its currency, and a list of per-passenger fare lines. Each
 * getter returns exactly what its setter stored, with no checks, so unset references read as null
 * and unset numbers as zero.
 */
package com.lorlerex.service.models.seaBusSearch;

import java.util.List;

public class FareOptionModel {

    private String cabinClassCode;
    private String classCode;
    private String className;
    private String currency;
    private String optionKey;
    /**
     * The setter keeps the caller's list itself and the getter hands back that same object, so
     * changes made through either side show up in this option.
     */
    private List<FareOptionPassengerModel> passengerFares;
    private String priceCode;
    /**
     * Plain int with no lower bound; zero is both the default and a possible real count.
     */
    private int remainingSeatCount;
    private String seatClassCode;
    /**
     * Nothing here derives this total from passengerFares; it is only the value last set, in the
     * unit named by currency.
     */
    private double totalPrice;
    private String vehiclePriceCode;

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

    public String getOptionKey() {
        return optionKey;
    }

    public List<FareOptionPassengerModel> getPassengerFares() {
        return passengerFares;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVehiclePriceCode() {
        return vehiclePriceCode;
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

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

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

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehiclePriceCode(String vehiclePriceCode) {
        this.vehiclePriceCode = vehiclePriceCode;
    }
}
