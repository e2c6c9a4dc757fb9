/*
 * Two-level answer for available coupons: the nested Response adds ErrorModel's fields around a
 * result whose coupons list holds the entries; when read with Gson, either level is null if
 * absent.
 */
package com.lorlerex.service.models.coupons;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class AvailableCouponsResponse {

    private List<UserAvailableCouponsModel> coupons;

    public List<UserAvailableCouponsModel> getCoupons() {
        return coupons;
    }

    public static class Response extends ErrorModel {

        private AvailableCouponsResponse result;

        public AvailableCouponsResponse getResult() {
            return result;
        }
    }
}
