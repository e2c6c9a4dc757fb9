/*
 * Holds one flight order as a mutable bean of private fields with public getters and setters and
 * no other logic. It has only Java's implicit no-arg constructor, so a caller creates it empty and
 * fills it through setters. Until a setter runs, numbers read 0, booleans read false, and strings
 * and lists read null. Nested data sits in four lists (legs, passengers, field restrictions, order
 * tasks). The class keeps each list as the reference it was given.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class OrdersFlights {
    /**
     * amount and discountAmount are independent doubles that nothing here combines, so any total
     * after discount must be worked out by the caller. Binary floating point applies to that
     * total: 0.1 + 0.2 gives 0.30000000000000004, so money sums may need rounding before display
     * or comparison.
     */
    private double amount;
    private String arrivalAirport;
    private String arrivalCity;
    /**
     * Every date in this class is a String stored exactly as set, with no parsing or format check.
     * Any text, an empty string or null is accepted. Comparing two dates as strings matches time
     * order only when both share one zero-padded, most-significant-first format.
     */
    private String arrivalDate;
    private String billingPdfUrl;
    /**
     * canRefund and isCancelable are separate flags with no link between them; setting one leaves
     * the other at whatever it held, false by default.
     */
    private boolean canRefund;
    private String checkinUrl;
    private String couponCode;
    private String creationDate;
    private String currency;
    /**
     * currency and currencyId are stored side by side, and nothing checks that they describe the
     * same currency.
     */
    private int currencyId;
    private String departureAirport;
    private String departureCity;
    private String departureDate;
    private double discountAmount;
    private String firstName;
    private String firstSurname;
    private String gsm;
    /**
     * installmentCount and installmentRate are kept unchecked, so a count of 0 or a negative
     * value, or any rate, is stored as given.
     */
    private int installmentCount;
    private double installmentRate;
    private String invoiceEmail;
    private String invoiceRequestDate;
    private String invoiceSentDate;
    /**
     * invoiceStatus and status are plain ints whose meanings are not defined in this class; any
     * int is accepted and 0 is what an unset order reports.
     */
    private int invoiceStatus;
    private boolean isCancelable;
    private String lastTicketDate;
    private boolean onlineCheckin;
    /**
     * orderId is the only identity value on the object, but nothing here checks it for uniqueness
     * or uses it in equals or hashCode, which stay Object's identity versions.
     */
    private int orderId;
    private String passbookLinkDeparture;
    private String passbookLinkReturn;
    private String pnr;
    private String priceChangeDate;
    private int providerId;
    private String providerName;
    private String referenceId;
    private int status;
    private int userId;

    /**
     * These list fields hold the caller's list object itself. Adding to a list after passing it to
     * a setter, or adding to one returned by a getter, changes this order's contents. A null list
     * stays null, so loops over a getter's result need a null check.
     */
    private List<OrdersLegs> legs;
    private List<OrdersPassengers> passengers;
    private List<PersonFieldRestriction> fieldRestrictions;
    private List<OrderTaskModel> orderTasks;

    /**
     * These three flags stay false until their setters run, so an unset order reads as not needing
     * them.
     */
    private boolean foid;
    private boolean multiprovider;
    private boolean needPassport;


    public double getAmount() {
        return amount;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getBillingPdfUrl() {
        return billingPdfUrl;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public String getCouponCode() {
        return couponCode;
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

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstSurname() {
        return firstSurname;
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

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceRequestDate() {
        return invoiceRequestDate;
    }

    public String getInvoiceSentDate() {
        return invoiceSentDate;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getLastTicketDate() {
        return lastTicketDate;
    }

    /**
     * Returns the stored list, not a copy, so the caller shares it with this object.
     */
    public List<OrdersLegs> getLegs() {
        return legs;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<OrderTaskModel> getOrderTasks() {
        return orderTasks;
    }

    public String getPassbookLinkDeparture() {
        return passbookLinkDeparture;
    }

    public String getPassbookLinkReturn() {
        return passbookLinkReturn;
    }

    public List<OrdersPassengers> getPassengers() {
        return passengers;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPriceChangeDate() {
        return priceChangeDate;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isFoid() {
        return foid;
    }

    public boolean isMultiprovider() {
        return multiprovider;
    }

    public boolean isNeedPassport() {
        return needPassport;
    }

    public boolean isOnlineCheckin() {
        return onlineCheckin;
    }

    /**
     * Accepts any double, including negatives, NaN or infinity, without checks.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBillingPdfUrl(String billingPdfUrl) {
        this.billingPdfUrl = billingPdfUrl;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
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

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public void setFoid(boolean foid) {
        this.foid = foid;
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

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceRequestDate(String invoiceRequestDate) {
        this.invoiceRequestDate = invoiceRequestDate;
    }

    public void setInvoiceSentDate(String invoiceSentDate) {
        this.invoiceSentDate = invoiceSentDate;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public void setLastTicketDate(String lastTicketDate) {
        this.lastTicketDate = lastTicketDate;
    }

    /**
     * Replaces only the list reference; the legs inside are not touched, so each leg's own orderId
     * is not set to match this order's orderId.
     */
    public void setLegs(List<OrdersLegs> legs) {
        this.legs = legs;
    }

    public void setMultiprovider(boolean multiprovider) {
        this.multiprovider = multiprovider;
    }

    public void setNeedPassport(boolean needPassport) {
        this.needPassport = needPassport;
    }

    public void setOnlineCheckin(boolean onlineCheckin) {
        this.onlineCheckin = onlineCheckin;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the given list as is; passing null clears the tasks, and passing an empty list leaves
     * a non-null, empty collection, which readers can tell apart.
     */
    public void setOrderTasks(List<OrderTaskModel> orderTasks) {
        this.orderTasks = orderTasks;
    }

    public void setPassbookLinkDeparture(String passbookLinkDeparture) {
        this.passbookLinkDeparture = passbookLinkDeparture;
    }

    public void setPassbookLinkReturn(String passbookLinkReturn) {
        this.passbookLinkReturn = passbookLinkReturn;
    }

    /**
     * Same reference rule as setLegs: later changes to the passed list show up through
     * getPassengers.
     */
    public void setPassengers(List<OrdersPassengers> passengers) {
        this.passengers = passengers;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPriceChangeDate(String priceChangeDate) {
        this.priceChangeDate = priceChangeDate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Overwrites the status with any int; no transition from one status to another is checked
     * here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
