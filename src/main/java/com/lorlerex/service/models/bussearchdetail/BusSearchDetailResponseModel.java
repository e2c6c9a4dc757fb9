/*
 * Holds the details of one selected bus trip as a plain mutable bean: route, dates, company, fare
 * keys, prices, payment and identity flags, chosen seats and tracking numbers. Most outbound
 * fields have a counterpart ending in "Ret" for the return leg. There is no logic beyond getters
 * and setters, so every value is exactly what a caller last set. The nested Response adds one such
 * object as its result on top of what ErrorModel carries.
 */
package com.lorlerex.service.models.bussearchdetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class BusSearchDetailResponseModel {

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through the getter; the field is null until set.
     */
    private List<PersonFieldRestriction> fieldRestrictions;
    /**
     * A primitive boolean, so it reads false until setEnsureIdentity is called; it cannot tell
     * "unset" apart from false.
     */
    private boolean ensureIdentity;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public boolean isEnsureIdentity() {
        return ensureIdentity;
    }

    public void setEnsureIdentity(boolean ensureIdentity) {
        this.ensureIdentity = ensureIdentity;
    }

    /**
     * Field order does not matter to Java: these fields declared after the first accessors behave
     * the same as those above.
     */
    private String companyName;


    /**
     * Each field ending in "Ret" is set on its own, and nothing in this class ties it to roundTrip
     * or to its outbound counterpart, so a one-way trip may still carry return values if a caller
     * sets them.
     */
    private String companyNameRet;
    private String departure;


    private String destination;

    private String departureDate;
    /**
     * A single String; any structure inside it is not parsed or checked here.
     */
    private String    departureTerminalNamesHours;
    private String arrivalDate;

    private String departureDateRet;
    private String arrivalDateRet;

    /**
     * Nothing here computes totalPrice from price, priceRet or passengerCount; it holds whatever
     * was set. As a double it cannot hold every decimal amount exactly, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double totalPrice;

    /**
     * Each price has its own currency string, and the class does not check that they match.
     */
    private String totalPriceCurrency;

    private double price;

    private String guid;

    private String priceCurrency;

    private String operationID;

    private String companyImageKey;
    private String companyImageKeyRet;

    private String fareKey;

    private String fareKeyRet;
    /**
     * These primitive flags default to false, so a flag that was never set reads the same as one
     * set to false.
     */
    private boolean mandatory3dSecureDep;
    private boolean mandatoryCreditCardDep;

    private boolean mandatoryTcID;

    /**
     * Boxed, unlike the other flags, so it is null until set; unboxing a null value, for example
     * in an if condition, throws NullPointerException.
     */
    private Boolean roundTrip;
    private double priceRet;

    /**
     * Not checked against the sizes of depSelecteds or retSelecteds; it defaults to 0.
     */
    private int passengerCount;

    /**
     * Both seat lists are stored by reference as given and are null until set.
     */
    private List<BusSeatGenderModel> depSelecteds;
    private List<BusSeatGenderModel> retSelecteds;

    private String voyageTrackingNumber;
    private int lineNumber;
    private String voyageTrackingNumberRet;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalDateRet() {
        return arrivalDateRet;
    }

    public void setArrivalDateRet(String arrivalDateRet) {
        this.arrivalDateRet = arrivalDateRet;
    }

    public String getCompanyImageKey() {
        return companyImageKey;
    }

    public void setCompanyImageKey(String companyImageKey) {
        this.companyImageKey = companyImageKey;
    }

    public String getCompanyImageKeyRet() {
        return companyImageKeyRet;
    }

    public void setCompanyImageKeyRet(String companyImageKeyRet) {
        this.companyImageKeyRet = companyImageKeyRet;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNameRet() {
        return companyNameRet;
    }

    public void setCompanyNameRet(String companyNameRet) {
        this.companyNameRet = companyNameRet;
    }

    public List<BusSeatGenderModel> getDepSelecteds() {
        return depSelecteds;
    }

    public void setDepSelecteds(List<BusSeatGenderModel> depSelecteds) {
        this.depSelecteds = depSelecteds;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureDateRet() {
        return departureDateRet;
    }

    public void setDepartureDateRet(String departureDateRet) {
        this.departureDateRet = departureDateRet;
    }

    public String getDepartureTerminalNamesHours() {
        return departureTerminalNamesHours;
    }

    public void setDepartureTerminalNamesHours(String departureTerminalNamesHours) {
        this.departureTerminalNamesHours = departureTerminalNamesHours;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFareKey() {
        return fareKey;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public String getFareKeyRet() {
        return fareKeyRet;
    }

    public void setFareKeyRet(String fareKeyRet) {
        this.fareKeyRet = fareKeyRet;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isMandatory3dSecureDep() {
        return mandatory3dSecureDep;
    }

    public void setMandatory3dSecureDep(boolean mandatory3dSecureDep) {
        this.mandatory3dSecureDep = mandatory3dSecureDep;
    }

    public boolean isMandatoryCreditCardDep() {
        return mandatoryCreditCardDep;
    }

    public void setMandatoryCreditCardDep(boolean mandatoryCreditCardDep) {
        this.mandatoryCreditCardDep = mandatoryCreditCardDep;
    }

    public boolean isMandatoryTcID() {
        return mandatoryTcID;
    }

    public void setMandatoryTcID(boolean mandatoryTcID) {
        this.mandatoryTcID = mandatoryTcID;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public double getPriceRet() {
        return priceRet;
    }

    public void setPriceRet(double priceRet) {
        this.priceRet = priceRet;
    }

    public List<BusSeatGenderModel> getRetSelecteds() {
        return retSelecteds;
    }

    public void setRetSelecteds(List<BusSeatGenderModel> retSelecteds) {
        this.retSelecteds = retSelecteds;
    }

    /**
     * Returns the boxed value, which may be null; compare with Boolean.TRUE.equals(...) to treat
     * null as false.
     */
    public Boolean getRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceCurrency() {
        return totalPriceCurrency;
    }

    public void setTotalPriceCurrency(String totalPriceCurrency) {
        this.totalPriceCurrency = totalPriceCurrency;
    }

    public String getVoyageTrackingNumber() {
        return voyageTrackingNumber;
    }

    public void setVoyageTrackingNumber(String voyageTrackingNumber) {
        this.voyageTrackingNumber = voyageTrackingNumber;
    }

    public String getVoyageTrackingNumberRet() {
        return voyageTrackingNumberRet;
    }

    public void setVoyageTrackingNumberRet(String voyageTrackingNumberRet) {
        this.voyageTrackingNumberRet = voyageTrackingNumberRet;
    }


    /**
     * Adds a single result on top of the members inherited from ErrorModel; result stays null
     * until setResult is called.
     */
    public static class Response extends ErrorModel {
        private BusSearchDetailResponseModel result;

        public BusSearchDetailResponseModel getResult() {
            return result;
        }

        public void setResult(BusSearchDetailResponseModel result) {
            this.result = result;
        }
    }
}
