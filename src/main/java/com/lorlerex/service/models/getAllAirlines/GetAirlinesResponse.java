/*
 * Wraps the airline list the same way as the airport responses: Response extends ErrorModel and
 * holds a GetAirlinesResponse as result, whose airlines field holds the AirlinesModel entries.
 */
package com.lorlerex.service.models.getAllAirlines;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetAirlinesResponse {
    private List<AirlinesModel> airlines;

    public List<AirlinesModel> getAirlines() {
        return airlines;
    }

    public void setAirlines(List<AirlinesModel> airlines) {
        this.airlines = airlines;
    }

    public static class Response extends ErrorModel {
        private GetAirlinesResponse result;

        public GetAirlinesResponse getResult() {
            return result;
        }

        public void setResult(GetAirlinesResponse result) {
            this.result = result;
        }
    }
}
