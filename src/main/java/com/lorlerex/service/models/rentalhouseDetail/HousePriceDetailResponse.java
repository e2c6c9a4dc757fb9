/*
 * Pairs a house price detail with a list of PersonFieldRestriction entries, and wraps both in a
 * nested Response that also carries the members inherited from ErrorModel.
 */
package com.lorlerex.service.models.rentalhouseDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class HousePriceDetailResponse {
    /**
     * The list is stored and returned by reference; it is null until setFieldRestrictions is
     * called.
     */
    private List<PersonFieldRestriction> fieldRestrictions;
    private HousePriceDetailModel priceDetail;

    /**
     * Callers read getResult first, then getPriceDetail, so a null at either level must be
     * handled.
     */
    public static class Response extends ErrorModel {
        private HousePriceDetailResponse result;

        public HousePriceDetailResponse getResult() {
            return this.result;
        }

        public void setResult(HousePriceDetailResponse housePriceDetailResponse) {
            this.result = housePriceDetailResponse;
        }
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return this.fieldRestrictions;
    }

    public HousePriceDetailModel getPriceDetail() {
        return this.priceDetail;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setPriceDetail(HousePriceDetailModel housePriceDetailModel) {
        this.priceDetail = housePriceDetailModel;
    }
}
