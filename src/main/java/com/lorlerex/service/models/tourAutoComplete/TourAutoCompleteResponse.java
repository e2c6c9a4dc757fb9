/*
 * Holds the matching tours; the nested Response wraps one of these as result beside ErrorModel's
 * members.
 */
package com.lorlerex.service.models.tourAutoComplete;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class TourAutoCompleteResponse {

    private List<TourModel> tours;

    public List<TourModel> getTours() {
        return tours;
    }

    public static class Response extends ErrorModel {

        private TourAutoCompleteResponse result;

        public TourAutoCompleteResponse getResult() {
            return result;
        }
    }
}
