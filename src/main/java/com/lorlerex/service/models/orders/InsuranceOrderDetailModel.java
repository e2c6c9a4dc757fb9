/*
 * Holds the details of one insurance order as a serializable mutable bean, including a list of
 * InsuranceOrderPeopleModel entries. Fields are set one by one through plain setters and read back
 * unchanged; nothing is validated, parsed or derived. Because the class implements Serializable,
 * Java serialization writes every non-transient field, the people list included.
 */
package com.lorlerex.service.models.orders;

import java.io.Serializable;
import java.util.List;

public class InsuranceOrderDetailModel implements Serializable {

    /**
     * A fixed serialVersionUID stops the JVM from computing one from the class shape, so streams
     * written before a compatible field change still deserialize; changing a field's type still
     * breaks them.
     */
    private static final long serialVersionUID = -2388271566792588385L;

    private String creationDate;
    /**
     * currency and currencyId are set separately and never reconciled here.
     */
    private String currency;
    private int currencyId;
    private String destinationCountry;
    private String email;
    private String endDate;
    private String gsm;
    /**
     * guaranteeLimit and price are independent doubles; this class never compares price with the
     * limit.
     */
    private double guaranteeLimit;
    private String insuranceName;
    private int orderId;
    private int platform;
    private double price;
    private String productType;
    private int reservationId;
    private int site;
    /**
     * startDate and endDate are unparsed strings, so no ordering between them is checked.
     */
    private String startDate;
    private int status;
    /**
     * Serializing an instance with a non-null people list needs the list implementation and each
     * element to be serializable, otherwise writeObject throws NotSerializableException.
     */
    private List<InsuranceOrderPeopleModel> people;

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getEmail() {
        return email;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGsm() {
        return gsm;
    }

    public double getGuaranteeLimit() {
        return guaranteeLimit;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPlatform() {
        return platform;
    }

    public double getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public int getReservationId() {
        return reservationId;
    }

    public int getSite() {
        return site;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public List<InsuranceOrderPeopleModel> getPeople() {
        return people;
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

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setGuaranteeLimit(double guaranteeLimit) {
        this.guaranteeLimit = guaranteeLimit;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list also
     * change what gets serialized.
     */
    public void setPeople(List<InsuranceOrderPeopleModel> people) {
        this.people = people;
    }
}
