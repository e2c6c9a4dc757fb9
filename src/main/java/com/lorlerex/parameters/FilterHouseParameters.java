/*
 * Collects distinct house names and an unrounded total-price range from house results. It copies
 * them into the all-items and selected-items filter models of the ControllerHouse singleton, so
 * both start out with the same values.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.models.house.HouseFilterModel;
import com.lorlerex.service.models.rentalhouse.HouseInfoModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * /----------------------------------------------------------------------------\
 * | helper class to set filter models for house lists |
 * \----------------------------------------------------------------------------/
 */
public class FilterHouseParameters {

    private List<String> houseList;
    private double       minPrice;
    private double       maxPrice;

    public FilterHouseParameters() {
        this.houseList = new ArrayList<>();
        // The first price replaces both start values; an empty list leaves min at Double.MAX_VALUE
        // and max at 0.
        this.minPrice = Double.MAX_VALUE;
        this.maxPrice = 0;
    }

    public void setHouseFilterParameters(List<HouseInfoModel> list) {
        // Names flagged by StringUtils.isNullOrEmpty are skipped, and repeats are dropped by the
        // contains check, keeping first-seen order.
        for (HouseInfoModel item : list) {
            String houseName = item.getHouseName();
            if (!StringUtils.isNullOrEmpty(houseName)) {
                if (!this.houseList.contains(houseName)) {
                    this.houseList.add(houseName);
                }
            }
            //set price
            double price = item.getTotalPrice();
            if (this.minPrice > price) {
                this.minPrice = price;
            }
            if (this.maxPrice < price) {
                this.maxPrice = price;
            }
        }
        setFilterParameters();
    }

    private void setFilterParameters() {
        HouseFilterModel filterModel = ControllerHouse.getInstance().getHouseFilterModel();
        HouseFilterModel filterSelectedModel = ControllerHouse.getInstance().getHouseSelectedFilterModel();
        // Separate copies let the selected model's list change without altering the full list.
        filterModel.setHouseList(new ArrayList<>(this.houseList));
        filterModel.setMinPrice(this.minPrice);
        filterModel.setMaxPrice(this.maxPrice);
        //selected items
        filterSelectedModel.setHouseList(new ArrayList<>(this.houseList));
        filterSelectedModel.setMinPrice(this.minPrice);
        filterSelectedModel.setMaxPrice(this.maxPrice);
    }
}
