/*
 * Bundles a search's guid with a houseList of HouseInfoModel and a categoryFilter list of
 * HouseCategoriesModel, the same type HouseInfoModel uses for its categories. The nested Response
 * wraps one instance as result next to the ErrorModel state, and result is null until set.
 */
package com.lorlerex.service.models.rentalhouse;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class HouseSearchResponseModel {

    /**
     * Stored as a plain string; nothing here creates or checks it.
     */
    private String guid;
    private List<HouseInfoModel> houseList;
    private List<HouseCategoriesModel> categoryFilter;

    public static class Response extends ErrorModel {

        private HouseSearchResponseModel result;

        public HouseSearchResponseModel getResult() {
            return result;
        }

        public void setResult(HouseSearchResponseModel result) {
            this.result = result;
        }
    }

    public List<HouseCategoriesModel> getCategoryFilter() {
        return categoryFilter;
    }

    public String getGuid() {
        return guid;
    }

    public List<HouseInfoModel> getHouseList() {
        return houseList;
    }

    public void setCategoryFilter(List<HouseCategoriesModel> categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHouseList(List<HouseInfoModel> houseList) {
        this.houseList = houseList;
    }
}
