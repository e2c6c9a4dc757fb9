/*
 * Carries a list of product bundles together with a list of field restrictions. Its nested
 * Response holds that payload as result alongside the members it inherits from ErrorModel, so one
 * object can carry data, error information, or both.
 */
package com.lorlerex.service.models.insuranceProducts;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class InsuranceProductsResponse {

    private List<PersonFieldRestriction> fieldRestrictions;
    private List<InsuranceProductModel> products;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public List<InsuranceProductModel> getProducts() {
        return products;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setProducts(List<InsuranceProductModel> products) {
        this.products = products;
    }


    /**
     * result stays null until setResult is called, so a Response filled only with ErrorModel data
     * has no products to read.
     */
    public static class Response extends ErrorModel{
        private InsuranceProductsResponse result;

        public InsuranceProductsResponse getResult() {
            return result;
        }

        public void setResult(InsuranceProductsResponse result) {
            this.result = result;
        }
    }
}
