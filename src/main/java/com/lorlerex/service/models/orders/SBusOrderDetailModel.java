/*
 * Represents one order of this kind as a mutable bean: route endpoints and dates, amounts and
 * installment terms, provider and record codes, contact data, status, and two child lists, people
 * and segments. Getters and setters only return or store fields, so nothing here totals amounts,
 * counts people or orders segments. The people and segment types carry their own sbusOrderId, but
 * nothing links them to this object's sbusOrderId automatically.
 */
package com.lorlerex.service.models.orders;

import java.util.List;

public class SBusOrderDetailModel {

    /**
     * amount and discountAmount are independent doubles, and no net value is derived from them.
     * Amount 100.0 with discountAmount 10.0 stays as those two numbers, and any 90.0 figure is the
     * caller's to compute.
     */
    private double amount ;
    private String arrDestinationName ;
    private String creationDate ;
    private String currency ;
    /**
     * depDate and returnDate are plain strings. A null returnDate is stored as null, and no
     * ordering between the two dates is checked.
     */
    private String depDate ;
    private String depDestinationName ;
    private double discountAmount ;
    private String email ;
    private String gsm ;
    private int installmentCount ;
    /**
     * pax is not tied to the people list; pax 3 with a list of 2 entries is accepted.
     */
    private int pax ;
    private List<SBusOrderPeopleModel> people ;
    /**
     * pnr and pnrCode are two separate fields, with no relation enforced between them.
     */
    private String pnr ;
    private String pnrCode ;
    private String pnrDate ;
    private int providerId ;
    private String providerName ;
    private double installmentRate ;
    private int reservationId ;
    private String returnDate ;
    private int sbusOrderId ;
    /**
     * Segments stay in the order they were given. Each segment also carries a sortOrder value, but
     * nothing here sorts by it.
     */
    private List<SBusOrderSegmentModel> segments ;
    /**
     * status is a plain int with no allowed range enforced.
     */
    private int status ;

    public SBusOrderDetailModel() {
    }

    public double getAmount() {
        return amount;
    }

    public String getArrDestinationName() {
        return arrDestinationName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getDepDestinationName() {
        return depDestinationName;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEmail() {
        return email;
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

    public int getPax() {
        return pax;
    }

    public List<SBusOrderPeopleModel> getPeople() {
        return people;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPnrCode() {
        return pnrCode;
    }

    public String getPnrDate() {
        return pnrDate;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public List<SBusOrderSegmentModel> getSegments() {
        return segments;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setArrDestinationName(String arrDestinationName) {
        this.arrDestinationName = arrDestinationName;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public void setDepDestinationName(String depDestinationName) {
        this.depDestinationName = depDestinationName;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setPax(int pax) {
        this.pax = pax;
    }

    /**
     * Stores the list reference as is, without copying, so the caller and this object share one
     * list; setSegments behaves the same way.
     */
    public void setPeople(List<SBusOrderPeopleModel> people) {
        this.people = people;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPnrCode(String pnrCode) {
        this.pnrCode = pnrCode;
    }

    public void setPnrDate(String pnrDate) {
        this.pnrDate = pnrDate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    public void setSegments(List<SBusOrderSegmentModel> segments) {
        this.segments = segments;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
