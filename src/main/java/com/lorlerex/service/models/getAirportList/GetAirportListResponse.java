/*
 * Follows the same nesting as the autocomplete response: Response carries ErrorModel's members
 * plus result, and result holds the AirportsModel list.
 */
package com.lorlerex.service.models.getAirportList;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetAirportListResponse {
    private List<AirportsModel> airports;

    public List<AirportsModel> getAirports() {
        return airports;
    }

    public void setAirports(List<AirportsModel> airports) {
        this.airports = airports;
    }

    /**
     * Both steps of the chain, result and then airports, stay null until their setters run.
     */
    public static class Response extends ErrorModel {
        private GetAirportListResponse result;

        public GetAirportListResponse getResult() {
            return result;
        }

        public void setResult(GetAirportListResponse result) {
            this.result = result;
        }
    }
}
