/*
 * One of the user's coupons, read-only: with no setters, the fields keep what deserialization
 * wrote, or null and 0 for keys the answer omits.
 */
package com.lorlerex.service.models.coupons;

public class UserCouponsModel {

    private String couponCode;
    private int couponStatus;
    private String expirationDate;
    private int serviceType;

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getServiceType() {
        return serviceType;
    }
}
