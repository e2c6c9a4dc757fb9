/*
 * Pairs a search GUID string with the single product that the search returned. Its nested Response
 * wraps that pair as result alongside the members inherited from ErrorModel.
 */
package com.lorlerex.service.models.insuranceSearch;

import com.lorlerex.models.error.ErrorModel;

public class InsuranceSearchResponse {

    /**
     * Held as a plain String rather than a java.util.UUID, so its format is never checked here.
     */
    private String searchGuid;
    private InsuranceSearchProductModel product;

    public InsuranceSearchProductModel getProduct() {
        return product;
    }

    public String getSearchGuid() {
        return searchGuid;
    }

    public void setProduct(InsuranceSearchProductModel product) {
        this.product = product;
    }

    public void setSearchGuid(String searchGuid) {
        this.searchGuid = searchGuid;
    }

    public static class Response extends ErrorModel{
        private InsuranceSearchResponse result;

        public InsuranceSearchResponse getResult() {
            return result;
        }

        public void setResult(InsuranceSearchResponse result) {
            this.result = result;
        }
    }
}
