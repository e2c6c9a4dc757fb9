/*
 * Holds one hotel booking as a mutable bean of scalar fields with getters and setters, and no
 * nested lists or other logic. It is built with the implicit no-arg constructor and filled through
 * setters. Until a setter runs, ints and doubles read 0, the boolean reads false and strings read
 * null. Prices, taxes and fees sit in separate doubles that no method adds up, and dates are kept
 * as unparsed strings.
 */
package com.lorlerex.service.models.orders;

public class OrdersHotels {
    /**
     * adultCount, childCount and nightCount are unchecked ints. nightCount is not derived from the
     * check-in and check-out dates: dates two days apart stored with nightCount 3 stay that way.
     */
    private int adultCount;
    private int boardId;
    private String boardName;
    /**
     * The three cancellation dates are independent strings; none is computed from or compared with
     * another, so which one applies is decided outside this class.
     */
    private String iatiCancellationDate;
    private String cancellationDate;
    private String freeCancellationDate;
    private int channelId;
    /**
     * checkInDate and checkOutDate are kept as text with no parsing, and nothing checks that
     * check-out comes after check-in.
     */
    private String checkInDate;
    private String checkOutDate;
    private int childCount;
    private String city;
    /**
     * cityTax, commission, hotelOccupancyTax, mandatoryFee, mandatoryTax, resortFee and salesTax
     * are stored apart from paymentAmount, which is never computed from them. A paymentAmount of
     * 100 with cityTax 5 stays 100, so whether a fee is included in the payment is not decided
     * here.
     */
    private double cityTax;
    private double commission;
    private String contactName;
    private String contactSurname;
    private String country;

    /**
     * couponCode and discountAmount are not linked; a discount can be stored with a null coupon,
     * or a coupon with a discount of 0.
     */
    private String couponCode;
    private String creationDate;
    private double discountAmount;
    private String district;
    private String email;
    private String gsm;
    private String hotelName;
    private double hotelOccupancyTax;
    /**
     * hotelOrderId and orderId are two separate ids, and nothing here relates one to the other.
     */
    private int hotelOrderId;
    /**
     * nonRefundable can be read through both getNonRefundable and isNonRefundable, which return
     * this same field and so always agree.
     */
    private boolean nonRefundable;
    private int installmentCount;
    private double installmentRate;
    private double mandatoryFee;
    private double mandatoryTax;
    private int nightCount;
    private int orderId;
    private double paymentAmount;
    /**
     * paymentCurrency and paymentCurrencyId are set independently, and nothing checks that they
     * match.
     */
    private String paymentCurrency;
    private int paymentCurrencyId;
    private String pnr;
    private String providerHotelCode;
    private int providerId;
    private double resortFee;
    private String roomName;
    private String saleMarket;
    private double salesTax;
    private int status;


    public int getAdultCount() {
        return adultCount;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCity() {
        return city;
    }

    public double getCityTax() {
        return cityTax;
    }

    public double getCommission() {
        return commission;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactSurname() {
        return contactSurname;
    }

    public String getCountry() {
        return country;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getFreeCancellationDate() {
        return freeCancellationDate;
    }

    public String getGsm() {
        return gsm;
    }

    public String getHotelName() {
        return hotelName;
    }

    public double getHotelOccupancyTax() {
        return hotelOccupancyTax;
    }

    public int getHotelOrderId() {
        return hotelOrderId;
    }

    public String getIatiCancellationDate() {
        return iatiCancellationDate;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public double getMandatoryFee() {
        return mandatoryFee;
    }

    public double getMandatoryTax() {
        return mandatoryTax;
    }

    public int getNightCount() {
        return nightCount;
    }

    /**
     * Returns the same value as isNonRefundable; both accessors read the one field.
     */
    public boolean getNonRefundable() {
        return nonRefundable;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored amount exactly as set; no tax, fee or discount is added or removed on
     * read.
     */
    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public int getPaymentCurrencyId() {
        return paymentCurrencyId;
    }

    public String getPnr() {
        return pnr;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public int getProviderId() {
        return providerId;
    }

    public double getResortFee() {
        return resortFee;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSaleMarket() {
        return saleMarket;
    }

    public double getSalesTax() {
        return salesTax;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    /**
     * Accepts any int, including 0 or negatives, without checks.
     */
    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityTax(double cityTax) {
        this.cityTax = cityTax;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreeCancellationDate(String freeCancellationDate) {
        this.freeCancellationDate = freeCancellationDate;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelOccupancyTax(double hotelOccupancyTax) {
        this.hotelOccupancyTax = hotelOccupancyTax;
    }

    /**
     * Stores the id without touching orderId.
     */
    public void setHotelOrderId(int hotelOrderId) {
        this.hotelOrderId = hotelOrderId;
    }

    public void setIatiCancellationDate(String iatiCancellationDate) {
        this.iatiCancellationDate = iatiCancellationDate;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    public void setMandatoryFee(double mandatoryFee) {
        this.mandatoryFee = mandatoryFee;
    }

    public void setMandatoryTax(double mandatoryTax) {
        this.mandatoryTax = mandatoryTax;
    }

    /**
     * Changing the night count does not move or check the stored dates.
     */
    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    /**
     * The one setter behind both nonRefundable getters.
     */
    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the payment amount without checking it against the fee, tax or discount fields.
     */
    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public void setPaymentCurrencyId(int paymentCurrencyId) {
        this.paymentCurrencyId = paymentCurrencyId;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setProviderHotelCode(String providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setResortFee(double resortFee) {
        this.resortFee = resortFee;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSaleMarket(String saleMarket) {
        this.saleMarket = saleMarket;
    }

    public void setSalesTax(double salesTax) {
        this.salesTax = salesTax;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
