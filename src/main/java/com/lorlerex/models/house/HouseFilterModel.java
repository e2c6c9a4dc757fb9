/*
 * Holds the criteria of a house filter: a list of strings, a price range, two flags and a list of
 * integers, all read and written through plain getters and setters with no checks or derived
 * values.
 */
package com.lorlerex.models.house;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterModel {

    /**
     * Starts empty, not null. The getter hands out this same list, so a caller that adds to it
     * changes the filter directly, while the setter may swap in any list, null included.
     */
    private List<String> houseList = new ArrayList<>();
    /**
     * Defaults to 0.0, as maxPrice does, until set; neither setter compares the two.
     */
    private double minPrice;
    private double maxPrice;
    private boolean availableHouse;
    private boolean saleableHouse;
    private List<Integer> housePropertyList = new ArrayList<>();

    public List<String> getHouseList() {
        return houseList;
    }

    public List<Integer> getHousePropertyList() {
        return housePropertyList;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public boolean isAvailableHouse() {
        return availableHouse;
    }

    public boolean isSaleableHouse() {
        return saleableHouse;
    }

    public void setAvailableHouse(boolean availableHouse) {
        this.availableHouse = availableHouse;
    }

    public void setHouseList(List<String> houseList) {
        this.houseList = houseList;
    }

    public void setHousePropertyList(List<Integer> housePropertyList) {
        this.housePropertyList = housePropertyList;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setSaleableHouse(boolean saleableHouse) {
        this.saleableHouse = saleableHouse;
    }
}
