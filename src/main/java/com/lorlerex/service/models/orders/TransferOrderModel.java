/*
 * Carries one transfer order as a mutable bean: contact details, pricing, currency, provider,
 * creator and status fields, plus two nested TransferOrderServiceModel legs. Each field is reached
 * only through its getter and setter. These store and return values as given, with no checks,
 * conversion or computation, so callers must keep related fields consistent themselves.
 */
package com.lorlerex.service.models.orders;

public class TransferOrderModel{
    private String agencyNote;
    private String creationDate;
    private String creationUser;
    private int creationUserId;
    /**
     * The currency name and currencyId are stored separately and nothing links them, so setting
     * one leaves the other unchanged.
     */
    private String currency;
    private int currencyId;
    /**
     * Price, discount and installment values are independent doubles. With price 100.0 and
     * discountAmount 10.0, both read back as set, since no net amount is computed here.
     */
    private double discountAmount;
    private String email;
    private String gsm;
    private int installmentCount;
    private double installmentRate;
    /**
     * A leg whose setter is never called stays null, so callers must check mainTransfer and
     * returnTransfer before dereferencing them.
     */
    private TransferOrderServiceModel mainTransfer;
    private String name;
    private double price;
    private String provider;
    private int providerId;
    private int reservationId;
    private String returnDate;
    private TransferOrderServiceModel returnTransfer;
    /**
     * Status is a bare int with no range check, and an unset status reads as 0.
     */
    private int status;
    private String surname;
    /**
     * Dates are held as text exactly as supplied. This transferDate is separate from the
     * transferDate on each leg, and nothing keeps them equal.
     */
    private String transferDate;
    /**
     * transferOrderId is not copied into the legs either, so each leg's own transferOrderId must
     * be set on that leg.
     */
    private int transferOrderId;

    public String getAgencyNote(){
        return agencyNote;
    }

    public String getCreationDate(){
        return creationDate;
    }

    public String getCreationUser(){
        return creationUser;
    }

    public int getCreationUserId(){
        return creationUserId;
    }

    public String getCurrency(){
        return currency;
    }

    public int getCurrencyId(){
        return currencyId;
    }

    public double getDiscountAmount(){
        return discountAmount;
    }

    public String getEmail(){
        return email;
    }

    public String getGsm(){
        return gsm;
    }

    public int getInstallmentCount(){
        return installmentCount;
    }

    public double getInstallmentRate(){
        return installmentRate;
    }

    /**
     * Returns the stored leg object itself, so changes made through the returned reference show up
     * in this order.
     */
    public TransferOrderServiceModel getMainTransfer(){
        return mainTransfer;
    }

    public String getName(){
        return name;
    }

    public double getPrice(){
        return price;
    }

    public String getProvider(){
        return provider;
    }

    public int getProviderId(){
        return providerId;
    }

    public int getReservationId(){
        return reservationId;
    }

    public String getReturnDate(){
        return returnDate;
    }

    public TransferOrderServiceModel getReturnTransfer(){
        return returnTransfer;
    }

    public int getStatus(){
        return status;
    }

    public String getSurname(){
        return surname;
    }

    public String getTransferDate(){
        return transferDate;
    }

    public int getTransferOrderId(){
        return transferOrderId;
    }

    public void setAgencyNote(String agencyNote){
        this.agencyNote = agencyNote;
    }

    public void setCreationDate(String creationDate){
        this.creationDate = creationDate;
    }

    public void setCreationUser(String creationUser){
        this.creationUser = creationUser;
    }

    public void setCreationUserId(int creationUserId){
        this.creationUserId = creationUserId;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId){
        this.currencyId = currencyId;
    }

    public void setDiscountAmount(double discountAmount){
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setGsm(String gsm){
        this.gsm = gsm;
    }

    public void setInstallmentCount(int installmentCount){
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate){
        this.installmentRate = installmentRate;
    }

    /**
     * Stores the given reference without copying. A later change to that object takes effect here
     * directly, and passing null clears the leg.
     */
    public void setMainTransfer(TransferOrderServiceModel mainTransfer){
        this.mainTransfer = mainTransfer;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setPrice(double price){
        this.price = price;
    }

    public void setProvider(String provider){
        this.provider = provider;
    }

    public void setProviderId(int providerId){
        this.providerId = providerId;
    }

    public void setReservationId(int reservationId){
        this.reservationId = reservationId;
    }

    public void setReturnDate(String returnDate){
        this.returnDate = returnDate;
    }

    public void setReturnTransfer(TransferOrderServiceModel returnTransfer){
        this.returnTransfer = returnTransfer;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setSurname(String surname){
        this.surname = surname;
    }

    public void setTransferDate(String transferDate){
        this.transferDate = transferDate;
    }

    public void setTransferOrderId(int transferOrderId){
        this.transferOrderId = transferOrderId;
    }
}
