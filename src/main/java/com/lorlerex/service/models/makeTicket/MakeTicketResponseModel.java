/*
 * Carries the result of a make-ticket call: order and reservation ids, text keys, two
 * MakeTicketResponseType tickets, payment-mode flags and an optional BkmExpressModel. The static
 * nested Response wraps one instance next to the inherited ErrorModel state, so a caller reads the
 * wrapper and then getResult, which is null until setResult runs. No setter reads or changes
 * another field, so combinations such as useBkm true with bkm null can occur, and callers must
 * check each field themselves.
 */
package com.lorlerex.service.models.makeTicket;

import com.lorlerex.models.error.ErrorModel;

public class MakeTicketResponseModel {
    /**
     * Set only through setBkm; it stays null unless a caller supplies one, whatever the
     * bkmExpressPayment and useBkm flags say.
     */
    private BkmExpressModel bkm;
    /**
     * The five boolean flags in this class default to false, so a response whose flags were never
     * set reads as all false.
     */
    private boolean bkmExpressPayment;
    /**
     * depProvTicket and retProvTicket are separate MakeTicketResponseType holders, each with its
     * own orderId and pnr. Either may be null, and their orderId values are not tied to this
     * object's orderId.
     */
    private MakeTicketResponseType depProvTicket;
    /**
     * Kept as a plain string, with no parsing or format check here.
     */
    private String dueDate;
    private String guid;
    private String hotelVoucherNo;
    private boolean masterPassPayment;
    /**
     * The int ids and serviceType default to 0 when unset, so 0 cannot be told apart from an
     * absent value.
     */
    private int orderId;
    private String orderKey;
    private boolean orderPending;
    private String page3d;
    private String pnr;
    private int reservationId;
    private MakeTicketResponseType retProvTicket;
    private int serviceId;
    private int serviceType;
    private boolean use3DSecure;
    private boolean useBkm;
    private int userId;

    /**
     * Being static, this wrapper needs no enclosing MakeTicketResponseModel instance and can be
     * created on its own, holding a single result next to ErrorModel's inherited state.
     */
    public static class Response extends ErrorModel {
        private MakeTicketResponseModel result;

        public MakeTicketResponseModel getResult() {
            return this.result;
        }

        public void setResult(final MakeTicketResponseModel makeTicketResponseModel) {
            this.result = makeTicketResponseModel;
        }
    }

    public BkmExpressModel getBkm() {
        return this.bkm;
    }

    public MakeTicketResponseType getDepProvTicket() {
        return this.depProvTicket;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getHotelVoucherNo() {
        return this.hotelVoucherNo;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getOrderKey() {
        return this.orderKey;
    }

    public String getPage3d() {
        return this.page3d;
    }

    public String getPnr() {
        return this.pnr;
    }

    public int getReservationId() {
        return this.reservationId;
    }

    public MakeTicketResponseType getRetProvTicket() {
        return this.retProvTicket;
    }

    public int getServiceId() {
        return this.serviceId;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * The boolean getters use the is prefix, so bean-style property names come out as
     * bkmExpressPayment, masterPassPayment, orderPending, use3DSecure and useBkm.
     */
    public boolean isBkmExpressPayment() {
        return this.bkmExpressPayment;
    }

    public boolean isMasterPassPayment() {
        return this.masterPassPayment;
    }

    public boolean isOrderPending() {
        return this.orderPending;
    }

    public boolean isUse3DSecure() {
        return this.use3DSecure;
    }

    public boolean isUseBkm() {
        return this.useBkm;
    }

    public void setBkm(BkmExpressModel bkmExpressModel) {
        this.bkm = bkmExpressModel;
    }

    public void setBkmExpressPayment(boolean bkmExpressPayment) {
        this.bkmExpressPayment = bkmExpressPayment;
    }

    public void setDepProvTicket(MakeTicketResponseType makeTicketResponseType) {
        this.depProvTicket = makeTicketResponseType;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHotelVoucherNo(String hotelVoucherNo) {
        this.hotelVoucherNo = hotelVoucherNo;
    }

    public void setMasterPassPayment(boolean masterPassPayment) {
        this.masterPassPayment = masterPassPayment;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setOrderPending(boolean orderPending) {
        this.orderPending = orderPending;
    }

    public void setPage3d(String page3d) {
        this.page3d = page3d;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setRetProvTicket(MakeTicketResponseType makeTicketResponseType) {
        this.retProvTicket = makeTicketResponseType;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setUse3DSecure(boolean use3DSecure) {
        this.use3DSecure = use3DSecure;
    }

    public void setUseBkm(boolean useBkm) {
        this.useBkm = useBkm;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
