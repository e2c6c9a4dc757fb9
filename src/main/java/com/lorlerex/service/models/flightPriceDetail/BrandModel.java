/*
 * Pairs a brand id and name with a list of title strings, all stored and returned as given.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class BrandModel {

    private String brandId;
    private String brandName;
    /**
     * Markanın başlıkları.
     * String titles.
     */
    private List<String> titles;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getTitles() {
        return titles;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
