/*
 * Routes that have charter deals: the nested Response adds ErrorModel's fields around a result
 * whose charterFilters list holds one CharterFilter per route.
 */
package com.lorlerex.service.models.flightDeals;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class CharterFilterResponse {

    private List<CharterFilter> charterFilters;

    public List<CharterFilter> getCharterFilters() {
        return charterFilters;
    }

    public static class Response extends ErrorModel {

        private CharterFilterResponse result;

        public CharterFilterResponse getResult() {
            return result;
        }
    }
}
