/*
 * Wraps a list of RecommendedHotelModel entries; the nested Response extends ErrorModel and
 * carries one such wrapper as its result.
 */
package com.lorlerex.service.models.hotelRecommended;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class RecommendedHotelResponse {

    /**
     * Stored by reference with no copy, and null until setHotels runs.
     */
    private List<RecommendedHotelModel> hotels;

    public List<RecommendedHotelModel> getHotels() {
        return hotels;
    }

    public void setHotels(List<RecommendedHotelModel> hotels) {
        this.hotels = hotels;
    }

    public static class Response extends ErrorModel {

        private RecommendedHotelResponse result;

        public RecommendedHotelResponse getResult() {
            return result;
        }

        public void setResult(RecommendedHotelResponse result) {
            this.result = result;
        }
    }
}
