package com.lorlerex.models.chat;

import com.lorlerex.service.models.freshdesk.ProductType;

/**
 * Who the chat is for and what it is about. It reaches the chat screen as a Gson string in the
 * "chatModel" extra. Any field may be null or empty.
 */
public class FreshDeskChatModel {

    private String email;
    private String gsm;
    private String name;
    private String surname;
    private String orderId;
    private String pnr;
    private String ticketId;
    private ProductType productType;

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPnr() {
        return pnr;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getSurname() {
        return surname;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public void setGsm(String gsm) {
        this.gsm = gsm;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSurname(String surname) {
        this.surname = surname;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
    public void setProductType(ProductType productType) {
        this.productType = productType;
    }
}
