/*
 * Carries tour filter criteria: lists of location, tour type and sale type values plus an integer
 * price range. The three lists start empty and are handed out by reference, so callers can add
 * values to them in place. The price bounds start at zero, and nothing here requires minPrice to
 * be at most maxPrice.
 */
package com.lorlerex.models.tour;

import java.util.ArrayList;
import java.util.List;

public class TourFilterModel {

    private List<String> locations;
    /**
     * Whole-number bounds, so whoever sets them must round any fractional price first.
     */
    private int minPrice;
    private int maxPrice;
    private List<String> tourTypes;

    private List<String> tourSaleType;

    public TourFilterModel() {
        // Creating the lists up front means the getters return empty lists, not null, until a
        // setter replaces them.
        locations = new ArrayList<String>();
        tourTypes = new ArrayList<String>();
        tourSaleType = new ArrayList<String>();
    }

    public List<String> getLocations() {
        return locations;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public List<String> getTourSaleType() {
        return tourSaleType;
    }

    public List<String> getTourTypes() {
        return tourTypes;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setTourSaleType(List<String> tourSaleType) {
        this.tourSaleType = tourSaleType;
    }

    public void setTourTypes(List<String> tourTypes) {
        this.tourTypes = tourTypes;
    }
}
