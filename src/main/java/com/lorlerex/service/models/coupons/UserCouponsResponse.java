/*
 * The user's coupons, wrapped twice: the nested Response adds ErrorModel's fields around a result
 * whose coupons list holds the entries, each level null when absent.
 */
package com.lorlerex.service.models.coupons;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class UserCouponsResponse {

    private List<UserCouponsModel> coupons;

    public List<UserCouponsModel> getCoupons() {
        return coupons;
    }

    public static class Response extends ErrorModel {

        private UserCouponsResponse result;

        public UserCouponsResponse getResult() {
            return result;
        }
    }
}
