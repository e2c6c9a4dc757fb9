/*
 * Pairs a single BusSearchResultModel with a guid string, and the nested Response carries this
 * pair as its result alongside what ErrorModel provides.
 */
package com.lorlerex.service.models.busseatsearch;

import com.lorlerex.models.error.ErrorModel;

public class SearchBusResponseModel {

    /**
     * Holds one BusSearchResultModel, not a collection; null until set.
     */
    private BusSearchResultModel busResults;
    private String guid;

    public BusSearchResultModel getBusResults() {
        return busResults;
    }

    public String getGuid() {
        return guid;
    }

    public void setBusResults(BusSearchResultModel busResults) {
        this.busResults = busResults;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Extends ErrorModel and adds only a result field, which is null until setResult is called.
     */
    public static class Response extends ErrorModel {
        private SearchBusResponseModel result;

        public SearchBusResponseModel getResult() {
            return result;
        }

        public void setResult(SearchBusResponseModel result) {
            this.result = result;
        }
    }
}
