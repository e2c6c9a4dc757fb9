/*
 * Write-only request body: callers fill fields through setters, and Gson reads the private fields
 * directly when serializing, so no getters are needed.
 */
package com.lorlerex.service.models.freshdesk;

import com.lorlerex.service.models.base.BaseRequestModel;

/**
 * Body of the chat POST, written out by Gson. message is set only when a message is sent.
 */
public class ConversationRequestModel {

    /**
     * Being a primitive, appId is written as 0 when never set. Gson's default settings leave the
     * String and object fields out of the JSON while they are null.
     */
    private int appId;
    /**
     * Written as a nested JSON object under baseRequest, or left out when null.
     */
    private BaseRequestModel baseRequest;
    private String email;
    private String message;
    private String name;
    private String orderId;
    private String phone;
    private String pnr;
    private ProductType productType;
    private String pushId;
    private String surname;
    private String ticketId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBaseRequest(BaseRequestModel baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
