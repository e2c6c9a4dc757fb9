/*
 * Answer to checking one coupon code: ErrorModel's fields plus a single coupon result, null if
 * absent.
 */
package com.lorlerex.service.models.coupons;

import com.lorlerex.models.error.ErrorModel;

public class CheckCouponResponse extends ErrorModel {

    private UserAvailableCouponsModel result;

    public UserAvailableCouponsModel getResult() {
        return result;
    }
}
