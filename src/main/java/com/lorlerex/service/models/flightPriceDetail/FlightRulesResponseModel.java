/*
 * Declares no fields of its own; its nested Response carries a list of FlightRuleModel entries as
 * result, which stays null until setResult is called.
 */
package com.lorlerex.service.models.flightPriceDetail;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightRulesResponseModel {


    public static class Response extends ErrorModel {
        private List<FlightRuleModel> result;

        public List<FlightRuleModel> getResult() {
            return result;
        }

        public void setResult(List<FlightRuleModel> result) {
            this.result = result;
        }
    }
}
