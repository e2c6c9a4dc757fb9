/*
 * Groups one product with its coverage and premium lists. Each setter keeps the given reference as
 * it is, so no list is copied, and each field stays null until its setter runs.
 */
package com.lorlerex.service.models.insuranceProducts;

import java.util.List;

public class InsuranceProductModel {

    private ProductModel product;
    /**
     * Null and empty lists are stored alike, so callers must check for null before iterating.
     */
    private List<CoveragesModel> coverages;
    private List<PremiumsModel> premiums;

    public List<CoveragesModel> getCoverages() {
        return coverages;
    }

    public List<PremiumsModel> getPremiums() {
        return premiums;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setCoverages(List<CoveragesModel> coverages) {
        this.coverages = coverages;
    }

    public void setPremiums(List<PremiumsModel> premiums) {
        this.premiums = premiums;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }
}
