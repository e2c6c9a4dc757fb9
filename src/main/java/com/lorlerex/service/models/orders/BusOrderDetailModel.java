/*
 * Holds the details of one bus order as a flat mutable bean, plus a list of
 * BusOrderDetailPeopleModel entries. Each field has a plain getter and setter, and only the
 * implicit no-argument constructor exists, so an instance starts with zeros and nulls and is
 * filled field by field. No method validates, converts or cross-checks values: dates stay as
 * whatever strings were set, and ints such as status, platform and source stay raw.
 */
package com.lorlerex.service.models.orders;

import java.util.List;

public class BusOrderDetailModel {

    /**
     * The arrival, departure and creation dates are plain strings that this class never parses, so
     * ordering or comparing them depends on the format the producer used.
     */
    private String arrivalDate;
    private String busCompany;
    private String creationDate;
    /**
     * currency and currencyId are set independently; nothing here keeps the string and the int
     * consistent with each other.
     */
    private String currency;
    private int currencyId;
    private String departureDate;
    private String departureTerminal;
    /**
     * discountAmount and price are separate setters and this class never subtracts one from the
     * other, so whether price already includes the discount is decided by whoever fills the bean.
     */
    private double discountAmount;
    /**
     * email and gsm sit next to userEmail and userGsm as independent fields; setting one never
     * changes the other.
     */
    private String email;
    private String fromLocation;
    private String gsm;
    /**
     * installmentCount and installmentRate are stored as given; no total or per-installment amount
     * is computed here, and both default to 0 when never set.
     */
    private int installmentCount;
    private double installmentRate;
    private String name;
    private int orderId;
    private int pax;
    private int platform;
    private String pnr;
    private double price;
    private int reservationId;
    /**
     * site and siteName, like source and sourceName, are an int and a string set independently; no
     * lookup fills one from the other.
     */
    private int site;
    private String siteName;
    private int source;
    private String sourceName;
    /**
     * status has no constants or checks in this class, so any int is accepted, including 0 from a
     * field that was never set.
     */
    private int status;
    private String surname;
    private String toLocation;
    private String userEmail;
    private String userGsm;
    private int userId;
    private String userName;
    private String userSurname;
    /**
     * Null until setPeople is called, so a missing list and an empty list are different states for
     * callers.
     */
    private List<BusOrderDetailPeopleModel> people;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getBusCompany() {
        return busCompany;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEmail() {
        return email;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public String getGsm() {
        return gsm;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPax() {
        return pax;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPnr() {
        return pnr;
    }

    public double getPrice() {
        return price;
    }

    public int getReservationId() {
        return reservationId;
    }

    public int getSite() {
        return site;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getStatus() {
        return status;
    }

    public String getSurname() {
        return surname;
    }

    public String getToLocation() {
        return toLocation;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGsm() {
        return userGsm;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSurname() {
        return userSurname;
    }

    /**
     * Returns the same list instance that was passed to setPeople, so changes made through it
     * change this order's state.
     */
    public List<BusOrderDetailPeopleModel> getPeople() {
        return people;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBusCompany(String busCompany) {
        this.busCompany = busCompany;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserGsm(String userGsm) {
        this.userGsm = userGsm;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSurname(String userSurname) {
        this.userSurname = userSurname;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
     */
    public void setPeople(List<BusOrderDetailPeopleModel> people) {
        this.people = people;
    }
}
