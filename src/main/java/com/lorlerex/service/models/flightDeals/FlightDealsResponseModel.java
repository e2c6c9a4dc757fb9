/*
 * Charter deals answer: the nested Response adds ErrorModel's fields around a result whose
 * charterList holds one CharterList per deal.
 */
package com.lorlerex.service.models.flightDeals;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightDealsResponseModel {

    private List<CharterList> charterList;

    public List<CharterList> getCharterList() {
        return charterList;
    }

    public static class Response extends ErrorModel {

        private FlightDealsResponseModel result;

        public FlightDealsResponseModel getResult() {
            return result;
        }
    }
}
