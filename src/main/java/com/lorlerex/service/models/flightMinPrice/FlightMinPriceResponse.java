/*
 * Holds two lists of minimum-price entries, one for departures and one for returns, and a nested
 * Response that carries one such object as its result. Both lists stay null until set, and each
 * setter keeps the caller's list reference.
 */
package com.lorlerex.service.models.flightMinPrice;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightMinPriceResponse {

    private List<MinPriceModel> departureMinPrices;
    private List<MinPriceModel> returnMinPrices;

    public List<MinPriceModel> getDepartureMinPrices() {
        return departureMinPrices;
    }

    public List<MinPriceModel> getReturnMinPrices() {
        return returnMinPrices;
    }

    public void setDepartureMinPrices(List<MinPriceModel> departureMinPrices) {
        this.departureMinPrices = departureMinPrices;
    }

    public void setReturnMinPrices(List<MinPriceModel> returnMinPrices) {
        this.returnMinPrices = returnMinPrices;
    }

    /**
     * Wraps a FlightMinPriceResponse as result, which stays null until setResult is called.
     */
    public static class Response extends ErrorModel {
        private FlightMinPriceResponse result;

        public FlightMinPriceResponse getResult() {
            return result;
        }

        public void setResult(FlightMinPriceResponse result) {
            this.result = result;
        }
    }
}
