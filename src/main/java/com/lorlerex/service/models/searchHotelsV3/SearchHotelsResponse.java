/*
 * Response envelope that extends ErrorModel and adds one HotelSearchResultModel result, null until
 * set; it has the same shape as GetHotelsSearchResponse.
 */
package com.lorlerex.service.models.searchHotelsV3;

import com.lorlerex.models.error.ErrorModel;

public class SearchHotelsResponse  extends ErrorModel {
    private HotelSearchResultModel result;

    public HotelSearchResultModel getResult() {
        return result;
    }

    public void setResult(HotelSearchResultModel result) {
        this.result = result;
    }
}
