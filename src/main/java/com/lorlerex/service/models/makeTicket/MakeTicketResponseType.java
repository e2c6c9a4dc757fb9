/*
 * Holds one order id and one pnr string. MakeTicketResponseModel holds two of these, so each
 * ticket carries its own pair, and orderId reads 0 until set.
 */
package com.lorlerex.service.models.makeTicket;

public class MakeTicketResponseType {
    private int orderId;
    private String pnr;

    public int getOrderId() {
        return this.orderId;
    }

    public String getPnr() {
        return this.pnr;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
}
