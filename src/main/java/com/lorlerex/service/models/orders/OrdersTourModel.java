/*
 * Describes one tour order as a mutable bean: the tour and hotel it refers to, dates, party
 * counts, price with installment terms, contact data, a voucher, and the list of people on the
 * order. Each field has a getter and a setter that return or store it as is, with no validation or
 * derived values. New instances start with zero counts and amounts, and with null strings and a
 * null list.
 */
package com.lorlerex.service.models.orders;

import java.util.List;

public class OrdersTourModel {

    /**
     * The adult, child and infant counts are stored separately and are not checked against the
     * people list. An order with adultCount 2 and an empty or null list is accepted as is.
     */
    private int adultCount ;
    private int childCount ;
    /**
     * The creation, sell and tour dates and the pick-up time are strings with no parsing or format
     * check.
     */
    private String creationDate ;
    private String currency ;
    private String email ;
    private String gsm ;
    private int hotelId ;
    private String hotelName ;
    private int infantCount ;
    /**
     * installmentCount and installmentRate are never combined with price here, so any
     * per-installment amount is the caller's to compute. A count of 0 is stored without complaint.
     */
    private int installmentCount ;
    private double installmentRate ;
    /**
     * Holds the exact list passed to setPeople, without copying it. Later changes the caller makes
     * to that list show up here, and getPeople hands back the same reference, which is null until
     * set.
     */
    private List<TourOrderPeopleModel> people ;
    private String pickUpTime ;
    private double price ;
    private int reservationId ;
    private String sellDate ;
    /**
     * status is an int, and no fixed set of values is enforced here.
     */
    private int status ;
    private String tourDate ;
    private int tourId ;
    private String tourName ;
    private int tourOrderId ;
    private String voucher ;

    public OrdersTourModel() {
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public List<TourOrderPeopleModel> getPeople() {
        return people;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public double getPrice() {
        return price;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getSellDate() {
        return sellDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTourDate() {
        return tourDate;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public int getTourOrderId() {
        return tourOrderId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    /**
     * Stores the reference as given, so passing null leaves the order with no list at all rather
     * than an empty one.
     */
    public void setPeople(List<TourOrderPeopleModel> people) {
        this.people = people;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourOrderId(int tourOrderId) {
        this.tourOrderId = tourOrderId;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
