/*
 * Uses a two-level shape: the nested Response extends ErrorModel and holds one
 * AirportAutoCompleteResponse as result, which in turn holds the AirportsModel list. Callers
 * therefore read response.getResult().getAirports(). The outer class does not extend ErrorModel
 * itself.
 */
package com.lorlerex.service.models.getAirportAutoComplete;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.getAirportList.AirportsModel;

import java.util.List;

public class AirportAutoCompleteResponse {

    private List<AirportsModel> airports;

    public List<AirportsModel> getAirports() {
        return airports;
    }

    public void setAirports(List<AirportsModel> airports) {
        this.airports = airports;
    }

    public static class Response extends ErrorModel {
        private AirportAutoCompleteResponse result;

        public AirportAutoCompleteResponse getResult() {
            return result;
        }

        public void setResult(AirportAutoCompleteResponse result) {
            this.result = result;
        }
    }
}
