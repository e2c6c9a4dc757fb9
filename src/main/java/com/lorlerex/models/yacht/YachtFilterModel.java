/*
 * A plain mutable bean for a yacht filter: two length bounds, two price bounds and a list of yacht
 * strings, with no check that a minimum stays at or below its maximum.
 */
package com.lorlerex.models.yacht;

import java.util.ArrayList;
import java.util.List;

public class YachtFilterModel {

    private int                     minLength;
    private int                     maxLength;
    private double                  minPrice;
    private double                  maxPrice;
    /**
     * Starts as an empty list rather than null, but setYachtList can replace it with any
     * reference, null included.
     */
    private List<String>            yachtList;

    public YachtFilterModel() {
        this.yachtList = new ArrayList<>();
    }

    public int getMaxLength() {
        return maxLength;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public int getMinLength() {
        return minLength;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * Returns the live list, not a copy, so a caller's additions or removals change this model.
     */
    public List<String> getYachtList() {
        return yachtList;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setYachtList(List<String> yachtList) {
        this.yachtList = yachtList;
    }
}
