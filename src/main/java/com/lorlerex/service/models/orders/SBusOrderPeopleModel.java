/*
 * Holds one person on an order of this kind as a mutable bean: names, birth date, gender,
 * nationality and contact data, type codes, seat and vehicle details, and several amounts. Each
 * getter and setter returns or stores a field unchanged, with no validation and no computed
 * totals. New instances have zero numbers, false for rental and null strings.
 */
package com.lorlerex.service.models.orders;

public class SBusOrderPeopleModel {

    /**
     * The commission fields and serviceFee are separate doubles. totalPrice is stored, not
     * computed from them, so nothing stops it from differing from their sum.
     */
    private double agencyComm ;
    private String birthDate ;
    private String currency ;
    private double dcroComm ;
    private String email ;
    private String eticketNumber ;
    private String gender ;
    private String gsm ;
    private double iatiComm ;
    private double lcroComm ;
    private String licensePlate ;
    private String mileNo ;
    private String name ;
    private String nationality ;
    /**
     * parentPersonId refers to another person by number only. It reads 0 until set, and no lookup
     * or check ties it to an existing personId.
     */
    private int parentPersonId ;
    private int personId ;
    /**
     * personType is an int while sbusPersonType is a String; the two are set separately and are
     * not mapped to each other.
     */
    private int personType ;
    /**
     * rental defaults to false and does not depend on licensePlate or the vehicle fields.
     */
    private boolean rental ;
    /**
     * Holds the owning order's id as set by the caller. Nothing checks that it matches the order
     * whose people list contains this object.
     */
    private int sbusOrderId ;
    private String sbusPersonType ;
    /**
     * Seat numbers share one string, so several seats, if present, sit in a single field in
     * whatever form the caller supplied.
     */
    private String seatNumbers ;
    private double serviceFee ;
    private String surname ;
    private double totalPrice ;
    /**
     * The vehicleType text and the vehicleTypeId number are stored independently, with nothing
     * keeping them consistent.
     */
    private String vehicleType ;
    private int vehicleTypeId ;


    public SBusOrderPeopleModel() {
    }

    public double getAgencyComm() {
        return agencyComm;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDcroComm() {
        return dcroComm;
    }

    public String getEmail() {
        return email;
    }

    public String getEticketNumber() {
        return eticketNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public double getIatiComm() {
        return iatiComm;
    }

    public double getLcroComm() {
        return lcroComm;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMileNo() {
        return mileNo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public int getParentPersonId() {
        return parentPersonId;
    }

    public int getPersonId() {
        return personId;
    }

    public int getPersonType() {
        return personType;
    }

    public boolean isRental() {
        return rental;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public String getSbusPersonType() {
        return sbusPersonType;
    }

    public String getSeatNumbers() {
        return seatNumbers;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public String getSurname() {
        return surname;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    /**
     * Setters assign directly, so null strings and negative amounts are stored and returned
     * exactly as given.
     */
    public void setAgencyComm(double agencyComm) {
        this.agencyComm = agencyComm;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDcroComm(double dcroComm) {
        this.dcroComm = dcroComm;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEticketNumber(String eticketNumber) {
        this.eticketNumber = eticketNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setIatiComm(double iatiComm) {
        this.iatiComm = iatiComm;
    }

    public void setLcroComm(double lcroComm) {
        this.lcroComm = lcroComm;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMileNo(String mileNo) {
        this.mileNo = mileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setParentPersonId(int parentPersonId) {
        this.parentPersonId = parentPersonId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setRental(boolean rental) {
        this.rental = rental;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    public void setSbusPersonType(String sbusPersonType) {
        this.sbusPersonType = sbusPersonType;
    }

    public void setSeatNumbers(String seatNumbers) {
        this.seatNumbers = seatNumbers;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
