/*
 * Describes one price option for a flight: its brand, currency, booking classes, per-person fares,
 * available services and totals. Every field is read and written through plain accessors with no
 * computation, so totalPrice is never derived from the fares list here, and whether the two agree
 * depends on whoever fills the object. List fields are stored and returned by reference, not
 * copied.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class ApplicablePriceModel {

    /**
     * Uçuşta varsa kullanıma hazır servis bilgileri.
     * availableServices .
     */
    private List<FlightServiceModel> availableServices;
    /**
     * Kategori bilgisi.
     * bookingClasses
     */
    private List<BookingClassModel> bookingClasses;
    /**
     * Marka adı
     * brandName
     */
    private String brandName;
    /**
     * Uçuşun ücretinin bulunduğu para birimi.
     * currency
     */
    private String currency;
    /**
     * Bulunan ücretin dönüşüm oranı.
     * currencyRate
     */
    private double currencyRate;
    /**
     * Varsayılan olarak mı getirildi.
     * defaultApplicablePrice
     */
    private boolean defaultApplicablePrice;
    /**
     * Kişiye ait ücret bilgilerinin döndürüldüğü alan.
     * fares .
     */
    private List<PersonFare> fares;
    /**
     * Fiyata ait anahtar değeri.
     * priceKey
     */
    private String priceKey;
    /**
     * Segment sıra numarası.
     * segmentNumber
     */
    private Integer segmentNumber;
    /**
     * Toplam ücret.
     * totalPrice
     */
    private double totalPrice;
    /**
     * Toplam ücret farkı.
     * totalPriceDiff
     */
    private double totalPriceDiff;

    /**
     * Returns the stored list itself, which is null until setAvailableServices is called.
     */
    public List<FlightServiceModel> getAvailableServices() {
        return availableServices;
    }

    public List<BookingClassModel> getBookingClasses() {
        return bookingClasses;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * currencyRate is a primitive double, so an unset rate reads 0.0, and any price multiplied by
     * it then becomes 0.
     */
    public double getCurrencyRate() {
        return currencyRate;
    }

    public List<PersonFare> getFares() {
        return fares;
    }

    public String getPriceKey() {
        return priceKey;
    }

    /**
     * segmentNumber is an Integer, unlike the other numeric fields, so it returns null rather than
     * 0 when no number was set.
     */
    public Integer getSegmentNumber() {
        return segmentNumber;
    }

    /**
     * totalPrice and totalPriceDiff read 0.0 when unset, so a zero here cannot be told apart from
     * a real zero amount.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalPriceDiff() {
        return totalPriceDiff;
    }

    /**
     * Reads false until set, the same value as an explicit false.
     */
    public boolean isDefaultApplicablePrice() {
        return defaultApplicablePrice;
    }

    public void setAvailableServices(List<FlightServiceModel> availableServices) {
        this.availableServices = availableServices;
    }

    public void setBookingClasses(List<BookingClassModel> bookingClasses) {
        this.bookingClasses = bookingClasses;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyRate(double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public void setDefaultApplicablePrice(boolean defaultApplicablePrice) {
        this.defaultApplicablePrice = defaultApplicablePrice;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getFares.
     */
    public void setFares(List<PersonFare> fares) {
        this.fares = fares;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public void setSegmentNumber(Integer segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceDiff(double totalPriceDiff) {
        this.totalPriceDiff = totalPriceDiff;
    }
}
