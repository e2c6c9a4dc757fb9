/*
 * Mutable record describing one order as shown in a list: ids, provider name, destination text,
 * status codes, dates, price and booking flags. Each field is read and written through a matching
 * accessor with no checks or conversion, so values come back exactly as callers set them. Dates
 * are java.util.Date references, which are mutable objects, and they are stored and returned as
 * given. Price and last ticket date are kept as preformatted strings rather than numbers or dates.
 */
package com.lorlerex.models.orders;

import java.util.Date;

@SuppressWarnings("unused")
public class OrdersListModel {
    private int orderId;
    private String providerName;
    /**
     * isActiveOrder, isOneWay and isCancelable keep the is prefix in their field names. Their
     * getters reuse that name, while their setters are setActiveOrder, setOneWay and
     * setIsCancelable, so accessor names differ from field names.
     */
    private boolean isActiveOrder;
    private String destinationDetail;
    /**
     * Status codes are raw ints whose meaning lives outside this class; nothing here limits their
     * range or checks them against statusAskSell.
     */
    private int status;
    private int statusAskSell;
    private boolean isOneWay;
    private Date date;
    private Date dateCheckout;
    /**
     * Held as text, so no arithmetic, rounding or currency handling happens in this class.
     */
    private String price;
    private boolean isCancelable;
    /**
     * A string, unlike the Date fields, so it is not compared or parsed here.
     */
    private String lastTicketDate;
    private int orderTypeId;
    private boolean reservedFlight;
    private boolean onlineCheckin;
    /**
     * Stored on its own; setting it does not depend on onlineCheckin being true, and the reverse
     * is not enforced either.
     */
    private String checkinUrl;
    private Date creationDate;

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getDate() {
        return date;
    }

    public Date getDateCheckout() {
        return dateCheckout;
    }

    public String getDestinationDetail() {
        return destinationDetail;
    }

    public String getLastTicketDate() {
        return lastTicketDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getPrice() {
        return price;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusAskSell() {
        return statusAskSell;
    }

    public boolean isActiveOrder() {
        return isActiveOrder;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    public boolean isOnlineCheckin() {
        return onlineCheckin;
    }

    public boolean isReservedFlight() {
        return reservedFlight;
    }

    public void setActiveOrder(boolean activeOrder) {
        isActiveOrder = activeOrder;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateCheckout(Date dateCheckout) {
        this.dateCheckout = dateCheckout;
    }

    public void setDestinationDetail(String destinationDetail) {
        this.destinationDetail = destinationDetail;
    }

    public void setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setLastTicketDate(String lastTicketDate) {
        this.lastTicketDate = lastTicketDate;
    }

    public void setOneWay(boolean oneWay) {
        isOneWay = oneWay;
    }

    public void setOnlineCheckin(boolean onlineCheckin) {
        this.onlineCheckin = onlineCheckin;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReservedFlight(boolean reservedFlight) {
        this.reservedFlight = reservedFlight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusAskSell(int statusAskSell) {
        this.statusAskSell = statusAskSell;
    }
}
