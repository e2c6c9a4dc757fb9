/*
 * Holds the detail of one yacht order as a mutable bean: contact and address data, the yacht,
 * provider, creating and cancelling users, dates, head count, pricing, voucher and status fields.
 * Every field sits behind a getter and setter that pass values through unchanged, with no
 * validation or computed values. Any consistency between fields therefore depends on whoever fills
 * the object.
 */
package com.lorlerex.service.models.orders;

public class YachtOrderDetailModel{
    private String address;
    /**
     * The canceller's id and name, like the creator's, are separate fields. If neither setter is
     * called, they read 0 and null.
     */
    private int cancelUserId;
    private String cancelUserName;
    private String contactName;
    private String contactSurname;
    private String creationDate;
    private int creationUserId;
    private String creationUserName;
    private String currency;
    private double discountAmount;
    private String email;
    /**
     * Start, end, sell and creation dates are plain strings. Nothing here compares them, so an
     * endDate earlier than startDate is kept as given.
     */
    private String endDate;
    private String gsm;
    /**
     * The only boolean field defaults to false. Its getter uses the is prefix, so JavaBeans
     * introspection pairs it with its setter as one property.
     */
    private boolean masterpassPayment;
    private String note;
    private String orderKey;
    /**
     * pax is an int with no lower bound, so zero, negative and unset values are all stored and
     * returned as they are.
     */
    private int pax;
    /**
     * price and discountAmount are independent doubles. For price 250.0 and discountAmount 50.0,
     * both read back unchanged, since no discounted total is worked out here.
     */
    private double price;
    private String provider;
    /**
     * Provider name, email and id are three unlinked fields, so changing providerId does not
     * update the other two.
     */
    private String providerEmail;
    private int providerId;
    private int reservationId;
    private String sellDate;
    private String startDate;
    /**
     * status and statusAskSell are two distinct ints. Each is set on its own with no range check
     * and reads 0 until set.
     */
    private int status;
    private int statusAskSell;
    /**
     * voucher and orderKey are opaque strings stored verbatim, and null is accepted.
     */
    private String voucher;
    private int yachtId;
    /**
     * yachtName and yachtId are likewise set separately, as are yachtOrderId and reservationId.
     */
    private String yachtName;
    private int yachtOrderId;

    public String getAddress(){
        return address;
    }

    public int getCancelUserId(){
        return cancelUserId;
    }

    public String getCancelUserName(){
        return cancelUserName;
    }

    public String getContactName(){
        return contactName;
    }

    public String getContactSurname(){
        return contactSurname;
    }

    public String getCreationDate(){
        return creationDate;
    }

    public int getCreationUserId(){
        return creationUserId;
    }

    public String getCreationUserName(){
        return creationUserName;
    }

    public String getCurrency(){
        return currency;
    }

    public double getDiscountAmount(){
        return discountAmount;
    }

    public String getEmail(){
        return email;
    }

    public String getEndDate(){
        return endDate;
    }

    public String getGsm(){
        return gsm;
    }

    public boolean isMasterpassPayment(){
        return masterpassPayment;
    }

    public String getNote(){
        return note;
    }

    public String getOrderKey(){
        return orderKey;
    }

    public int getPax(){
        return pax;
    }

    public double getPrice(){
        return price;
    }

    public String getProvider(){
        return provider;
    }

    public String getProviderEmail(){
        return providerEmail;
    }

    public int getProviderId(){
        return providerId;
    }

    public int getReservationId(){
        return reservationId;
    }

    public String getSellDate(){
        return sellDate;
    }

    public String getStartDate(){
        return startDate;
    }

    public int getStatus(){
        return status;
    }

    public int getStatusAskSell(){
        return statusAskSell;
    }

    public String getVoucher(){
        return voucher;
    }

    public int getYachtId(){
        return yachtId;
    }

    public String getYachtName(){
        return yachtName;
    }

    public int getYachtOrderId(){
        return yachtOrderId;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public void setCancelUserId(int cancelUserId){
        this.cancelUserId = cancelUserId;
    }

    public void setCancelUserName(String cancelUserName){
        this.cancelUserName = cancelUserName;
    }

    public void setContactName(String contactName){
        this.contactName = contactName;
    }

    public void setContactSurname(String contactSurname){
        this.contactSurname = contactSurname;
    }

    public void setCreationDate(String creationDate){
        this.creationDate = creationDate;
    }

    public void setCreationUserId(int creationUserId){
        this.creationUserId = creationUserId;
    }

    public void setCreationUserName(String creationUserName){
        this.creationUserName = creationUserName;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount){
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setEndDate(String endDate){
        this.endDate = endDate;
    }

    public void setGsm(String gsm){
        this.gsm = gsm;
    }

    public void setMasterpassPayment(boolean masterpassPayment){
        this.masterpassPayment = masterpassPayment;
    }

    public void setNote(String note){
        this.note = note;
    }

    public void setOrderKey(String orderKey){
        this.orderKey = orderKey;
    }

    public void setPax(int pax){
        this.pax = pax;
    }

    public void setPrice(double price){
        this.price = price;
    }

    public void setProvider(String provider){
        this.provider = provider;
    }

    public void setProviderEmail(String providerEmail){
        this.providerEmail = providerEmail;
    }

    public void setProviderId(int providerId){
        this.providerId = providerId;
    }

    public void setReservationId(int reservationId){
        this.reservationId = reservationId;
    }

    public void setSellDate(String sellDate){
        this.sellDate = sellDate;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setStatusAskSell(int statusAskSell){
        this.statusAskSell = statusAskSell;
    }

    public void setVoucher(String voucher){
        this.voucher = voucher;
    }

    public void setYachtId(int yachtId){
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName){
        this.yachtName = yachtName;
    }

    public void setYachtOrderId(int yachtOrderId){
        this.yachtOrderId = yachtOrderId;
    }
}
