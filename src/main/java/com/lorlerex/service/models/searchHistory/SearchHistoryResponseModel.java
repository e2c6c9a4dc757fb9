/*
 * Wraps a list of ClearHistoryModel entries. The nested Response class extends ErrorModel and
 * carries one such model as its result, so the list and the inherited ErrorModel members travel
 * together.
 */
package com.lorlerex.service.models.searchHistory;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class SearchHistoryResponseModel
{
    public static class Response extends ErrorModel
    {
        private SearchHistoryResponseModel result;

        public SearchHistoryResponseModel getResult() {
            return result;
        }

        public void setResult(SearchHistoryResponseModel result) {
            this.result = result;
        }
    }

    /**
     * The setter stores the given list and the getter returns that same reference without copying,
     * so changes made through getServiceList alter this model; the field is null until set.
     */
    private List<ClearHistoryModel> serviceList;

    public List<ClearHistoryModel> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ClearHistoryModel> serviceList) {
        this.serviceList = serviceList;
    }
}
