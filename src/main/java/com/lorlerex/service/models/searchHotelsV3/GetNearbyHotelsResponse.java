/*
 * Response envelope that extends ErrorModel and adds one GetNearbyHotelsResult result, which stays
 * null until setResult is called.
 */
package com.lorlerex.service.models.searchHotelsV3;

import com.lorlerex.models.error.ErrorModel;

public class GetNearbyHotelsResponse extends ErrorModel {
    private GetNearbyHotelsResult result;

    public GetNearbyHotelsResult getResult() {
        return result;
    }

    public void setResult(GetNearbyHotelsResult result) {
        this.result = result;
    }
}
