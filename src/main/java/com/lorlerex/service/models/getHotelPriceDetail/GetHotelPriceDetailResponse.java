/*
 * Carries a hotel price-detail result: the priced model, an office id and per-person field
 * restrictions. The nested Response pairs that result with the error fields inherited from
 * ErrorModel, and callers reach the data through Response.getResult(), which is null until
 * setResult is called.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class GetHotelPriceDetailResponse {
    private List<PersonFieldRestriction> fieldRestrictions;
    private int officeId;
    private HotelPriceDetailModel priceDetail;

    /**
     * Extends ErrorModel so one object carries both the error fields and a result reference.
     */
    public static class Response extends ErrorModel {
        private GetHotelPriceDetailResponse result;

        public GetHotelPriceDetailResponse getResult() {
            return this.result;
        }

        public void setResult(GetHotelPriceDetailResponse result) {
            this.result = result;
        }
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return this.fieldRestrictions;
    }

    public int getOfficeId() {
        return this.officeId;
    }

    public HotelPriceDetailModel getPriceDetail() {
        return this.priceDetail;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setPriceDetail(HotelPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }
}
