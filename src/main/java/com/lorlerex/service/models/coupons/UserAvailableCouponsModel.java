package com.lorlerex.service.models.coupons;

/**
 * A coupon the user can apply, or the outcome of checking one code. checkStatus 0 means the
 * coupon was accepted.
 */
public class UserAvailableCouponsModel {

    private int checkStatus;
    private String couponCode;
    private int couponCodeId;
    private String currency;
    private double priceDiscountAmount;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponCodeId() {
        return couponCodeId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPriceDiscountAmount() {
        return priceDiscountAmount;
    }
}
