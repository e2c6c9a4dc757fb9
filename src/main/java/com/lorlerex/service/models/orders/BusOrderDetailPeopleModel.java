/*
 * Holds one person entry of a bus order as a mutable bean with a getter and setter per field and
 * only the implicit no-argument constructor. Values are stored exactly as set, with no validation
 * or derivation.
 */
package com.lorlerex.service.models.orders;

public class BusOrderDetailPeopleModel {

    /**
     * currency and currencyId are independent; setting one never updates the other.
     */
    private String currency;
    private int currencyId;
    /**
     * dpPeopleId and peopleId are two separate ints, both 0 until set; nothing here relates them.
     */
    private int dpPeopleId;
    private String eticketNumber;
    private String gender;
    private String idNo;
    private String name;
    /**
     * orderId is a plain int and this class holds no reference to a BusOrderDetailModel, so any
     * link to an order is only by comparing ints.
     */
    private int orderId;
    private int peopleId;
    /**
     * Per-entry price as a double, defaulting to 0.0; nothing here sums it into an order total.
     */
    private double price;
    private String seatNumber;
    private String surname;

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getDpPeopleId() {
        return dpPeopleId;
    }

    public String getEticketNumber() {
        return eticketNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPeopleId() {
        return peopleId;
    }

    public double getPrice() {
        return price;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSurname() {
        return surname;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDpPeopleId(int dpPeopleId) {
        this.dpPeopleId = dpPeopleId;
    }

    public void setEticketNumber(String eticketNumber) {
        this.eticketNumber = eticketNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
