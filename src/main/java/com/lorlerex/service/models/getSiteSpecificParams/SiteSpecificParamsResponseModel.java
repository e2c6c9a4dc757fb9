/*
 * Wraps a SiteSpecificParamsResult as result on top of ErrorModel, the same shape as
 * SiteSpecificParamsResult.Response.
 */
package com.lorlerex.service.models.getSiteSpecificParams;

import com.lorlerex.models.error.ErrorModel;

public class SiteSpecificParamsResponseModel extends ErrorModel {

    private SiteSpecificParamsResult result;

    public SiteSpecificParamsResult getResult() {
        return result;
    }

    public void setResult(SiteSpecificParamsResult result) {
        this.result = result;
    }
}
