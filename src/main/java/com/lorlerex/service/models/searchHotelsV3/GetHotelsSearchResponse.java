/*
 * Response envelope that extends ErrorModel and adds one HotelSearchResultModel result, which
 * stays null until setResult is called.
 */
package com.lorlerex.service.models.searchHotelsV3;

import com.lorlerex.models.error.ErrorModel;

public class GetHotelsSearchResponse extends ErrorModel{
    private HotelSearchResultModel result;

    public HotelSearchResultModel getResult() {
        return result;
    }

    public void setResult(HotelSearchResultModel result) {
        this.result = result;
    }
}
