/*
 * Combines a departure and a return BusSearchFareModel with a guid, and the nested Response wraps
 * that result together with the inherited ErrorModel fields. Data nests from Response to this
 * object, then to each BusSearchFareModel and its FareModel list.
 */
package com.lorlerex.service.models.busfaresearch;

import com.lorlerex.models.error.ErrorModel;

public class BusSearchFareResponseModel {

    private BusSearchFareModel departureFareList;
    private String guid;
    /**
     * Stays null unless setReturnFareList is called, so readers have to handle a missing return
     * list separately from departureFareList.
     */
    private BusSearchFareModel returnFareList;

    public BusSearchFareModel getDepartureFareList() {
        return departureFareList;
    }

    public String getGuid() {
        return guid;
    }

    public BusSearchFareModel getReturnFareList() {
        return returnFareList;
    }

    public void setDepartureFareList(BusSearchFareModel departureFareList) {
        this.departureFareList = departureFareList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setReturnFareList(BusSearchFareModel returnFareList) {
        this.returnFareList = returnFareList;
    }

    public static class Response extends ErrorModel {

        private BusSearchFareResponseModel result;

        public BusSearchFareResponseModel getResult() {
            return result;
        }

        public void setResult(BusSearchFareResponseModel result) {
            this.result = result;
        }
    }
}
