/*
 * Holds the details of one house order as a flat mutable bean: contact, provider, creator and
 * canceller fields, dates, price and status ints, each with a plain getter and setter. Only the
 * implicit no-argument constructor exists, so unset ints read 0, doubles read 0.0 and strings read
 * null. No method validates, parses or derives anything, and no field holds a list or nested
 * object.
 */
package com.lorlerex.service.models.orders;

public class HouseOrderDetailModel {

    private String address;
    /**
     * cancelUserId and cancelUserName are set independently; a 0 id and a null name are what an
     * instance shows when neither setter ran.
     */
    private int cancelUserId;
    private String cancelUserName;
    /**
     * contactName and contactSurname are separate from the creation user fields; setting one group
     * never fills the other.
     */
    private String contactName;
    private String contactSurname;
    /**
     * creationDate, sellDate, startDate and endDate are unparsed strings, so nothing here checks
     * that startDate comes before endDate or that they share a format.
     */
    private String creationDate;
    private int creationUserId;
    private String creationUserName;
    private String currency;
    /**
     * discountAmount is stored beside price and never applied to it here; any net amount is
     * computed by callers.
     */
    private double discountAmount;
    private String email;
    private String endDate;
    private String gsm;
    /**
     * houseId, houseOrderId and reservationId are three separate ints with no link kept between
     * them in this class.
     */
    private int houseId;
    private String houseName;
    private int houseOrderId;
    private String note;
    /**
     * pax is a plain int with no lower bound enforced; 0 or negative values are kept as given.
     */
    private int pax;
    private double price;
    /**
     * provider, providerEmail and providerId are three loose fields; changing providerId does not
     * refresh the name or email.
     */
    private String provider;
    private String providerEmail;
    private int providerId;
    private int reservationId;
    private String sellDate;
    private String startDate;
    /**
     * status and statusAskSell are independent raw ints with no constants or range checks here, so
     * any int is accepted.
     */
    private int status;
    private int statusAskSell;
    /**
     * voucher and note are free strings, null until set.
     */
    private String voucher;

    public String getAddress() {
        return address;
    }

    public int getCancelUserId() {
        return cancelUserId;
    }

    public String getCancelUserName() {
        return cancelUserName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactSurname() {
        return contactSurname;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getCreationUserId() {
        return creationUserId;
    }

    public String getCreationUserName() {
        return creationUserName;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountAmount() {
        return discountAmount;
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

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getHouseOrderId() {
        return houseOrderId;
    }

    public String getNote() {
        return note;
    }

    public int getPax() {
        return pax;
    }

    public double getPrice() {
        return price;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderEmail() {
        return providerEmail;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getSellDate() {
        return sellDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusAskSell() {
        return statusAskSell;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelUserId(int cancelUserId) {
        this.cancelUserId = cancelUserId;
    }

    public void setCancelUserName(String cancelUserName) {
        this.cancelUserName = cancelUserName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationUserId(int creationUserId) {
        this.creationUserId = creationUserId;
    }

    public void setCreationUserName(String creationUserName) {
        this.creationUserName = creationUserName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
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

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseOrderId(int houseOrderId) {
        this.houseOrderId = houseOrderId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderEmail(String providerEmail) {
        this.providerEmail = providerEmail;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusAskSell(int statusAskSell) {
        this.statusAskSell = statusAskSell;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
