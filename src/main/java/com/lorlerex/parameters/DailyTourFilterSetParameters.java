/*
 * Gathers distinct tour types, sale types and locations, plus a whole-number price range, from
 * tour results. It copies them into the all-items and selected-items filter models of the
 * ControllerDailyTour singleton. The constructor clears the shared models' lists first, so old
 * options are gone before the new scan writes the fresh values.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.models.tour.TourFilterModel;
import com.lorlerex.service.models.tourSearch.TourInfoModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyTourFilterSetParameters {

    private TourFilterModel tourAllItems;
    private TourFilterModel tourSelectedItems;
    private List<String>    locations;
    private List<String>    tourTypes;
    private List<String>    tourSaleType;
    private int             minPrice;
    private int             maxPrice;

    public DailyTourFilterSetParameters () {
        this.locations = new ArrayList<>();
        this.tourTypes = new ArrayList<>();
        this.tourSaleType = new ArrayList<>();
        // Start values let the first tour set both bounds; an empty list leaves min at
        // Integer.MAX_VALUE and max at 0 in both models.
        this.minPrice = Integer.MAX_VALUE;
        this.maxPrice = 0;
        this.tourAllItems = ControllerDailyTour.getInstance().getTourFilterAllItems();
        this.tourAllItems.getLocations().clear();
        this.tourAllItems.getTourTypes().clear();
        this.tourSelectedItems = ControllerDailyTour.getInstance().getTourFilterSelectedItems();
        this.tourSelectedItems.getLocations().clear();
        this.tourSelectedItems.getTourTypes().clear();
        this.tourSelectedItems.getTourSaleType().clear();
    }

    public void setFilterParameters(List<TourInfoModel> list) {
        // Values that StringUtils.isNullOrEmpty flags are skipped, and the contains checks keep
        // only the first copy of each value, in first-seen order.
        for (TourInfoModel item : list) {
            //set tour types
            if (!StringUtils.isNullOrEmpty(item.getTourType())) {
                if (!this.tourTypes.contains(item.getTourType())) {
                    this.tourTypes.add(item.getTourType());
                }
            }
            //set tour sale types
            if (!StringUtils.isNullOrEmpty(item.getTourSaleType())) {
                if (!this.tourSaleType.contains(item.getTourSaleType())) {
                    this.tourSaleType.add(item.getTourSaleType());
                }
            }
            //set locations
            if (!StringUtils.isNullOrEmpty(item.getLocation())) {
                if (!this.locations.contains(item.getLocation())) {
                    this.locations.add(item.getLocation());
                }
            }
            //set prices
            double price = item.getPrices().get(0).getTotalPrice();
            if (this.minPrice > (int) Math.floor(price)) {
                this.minPrice = (int) Math.floor(price);
            }
            if (this.maxPrice < (int) Math.ceil(price)) {
                this.maxPrice = (int) Math.ceil(price);
            }
        }
        // Each model gets its own copy, so editing the selection does not shrink the list of all
        // options.
        this.tourAllItems.setTourTypes(new ArrayList<>(this.tourTypes));
        this.tourAllItems.setTourSaleType(new ArrayList<>(this.tourSaleType));
        this.tourAllItems.setLocations(new ArrayList<>(this.locations));
        this.tourAllItems.setMinPrice(this.minPrice);
        this.tourAllItems.setMaxPrice(this.maxPrice);
        this.tourSelectedItems.setTourTypes(new ArrayList<>(this.tourTypes));
        this.tourSelectedItems.setTourSaleType(new ArrayList<>(this.tourSaleType));
        this.tourSelectedItems.setLocations(new ArrayList<>(this.locations));
        this.tourSelectedItems.setMinPrice(this.minPrice);
        this.tourSelectedItems.setMaxPrice(this.maxPrice);
    }
}
