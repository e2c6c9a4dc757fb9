/*
 * Keeps the rental-house booking state in one shared, lazily created instance: the user's
 * selection and a tmp copy, the available and selected filter models, the category filter list and
 * the chosen order. showHouseDetailScreen copies the picked listing's price, currency, name,
 * provider and place into the selection model before opening the detail screen with the listing's
 * identifiers as extras. showHouseSuccessScreen opens the success screen carrying only the
 * isAskSell flag.
 */
package com.lorlerex.controller;

import android.app.Activity;
import android.content.Intent;

import com.lorlerex.activity.rentalhouse.RentalHouseDetailActivity;
import com.lorlerex.activity.rentalhouse.RentalHouseSuccessActivity;
import com.lorlerex.models.house.HouseFilterModel;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.service.models.rentalhouse.HouseCategoriesModel;
import com.lorlerex.service.models.rentalhouse.HouseInfoModel;

import java.util.List;

public class ControllerHouse {

    /**
     * Created by the first getInstance call; the public constructor can still build separate
     * instances.
     */
    private static ControllerHouse instance = null;

    /**
     * The tmp model is only replaced through its setter here; nothing in this class copies into
     * it.
     */
    private HouseUserSelectionModel houseUserSelectionModel, tmpHouseUserSelectionModel;
    private HouseFilterModel houseFilterModel, houseSelectedFilterModel;
    /**
     * Null until setHouseCategoryFilter is called.
     */
    private List<HouseCategoriesModel> houseCategoryFilter;
    private HouseOrderDetailModel selectedOrderHouse;

    public static ControllerHouse getInstance() {
        if (instance == null) {
            instance = new ControllerHouse();
        }
        return instance;
    }

    public ControllerHouse() {
        houseUserSelectionModel = new HouseUserSelectionModel();
        tmpHouseUserSelectionModel = new HouseUserSelectionModel();
        houseFilterModel = new HouseFilterModel();
        houseSelectedFilterModel = new HouseFilterModel();
    }

    /**
     * Replaces both filter models with new ones and sets the selected price bounds to 0; the
     * category list and user selection are left as they are.
     */
    public void houseSetFilterDefaultValues() {
        this.houseFilterModel = new HouseFilterModel();
        this.houseSelectedFilterModel = new HouseFilterModel();
        houseSelectedFilterModel.setMinPrice(0);
        houseSelectedFilterModel.setMaxPrice(0);
    }

    /**
     * Fills the current selection model before starting the activity, so the detail screen finds
     * the price, currency, name and provider already stored. The place text is "District / City",
     * for example "Centre / Lyon", or just "Lyon" when there is no district.
     */
    public void showHouseDetailScreen(Activity activity, HouseInfoModel houseInfoModel) {

        houseUserSelectionModel.setTotalPrice(houseInfoModel.getTotalPrice());
        houseUserSelectionModel.setCurrency(houseInfoModel.getCurrency());
        houseUserSelectionModel.setSelectedHouseName(houseInfoModel.getHouseName());
        houseUserSelectionModel.setProviderId(houseInfoModel.getHouseProviderId());

        String hotelPlace = "";

        if (houseInfoModel.getDistrict() != null) {
            hotelPlace += houseInfoModel.getDistrict() + " / ";
        }

        if (houseInfoModel.getCity() != null) {
            hotelPlace += houseInfoModel.getCity();
        }

        houseUserSelectionModel.setSelectedHouseCity(hotelPlace);

        // Built from the application context and started from the given activity, so the new
        // screen goes onto that activity's task.
        Intent houseDetailIntent = new Intent(activity.getApplicationContext(), RentalHouseDetailActivity.class);

        // The detail screen has to read these exact key strings to get the house id, price key and
        // provider id.
        houseDetailIntent.putExtra("houseId", houseInfoModel.getHouseId());
        houseDetailIntent.putExtra("housePriceKey", houseInfoModel.getHousePriceKey());
        houseDetailIntent.putExtra("providerId", houseInfoModel.getHouseProviderId());

        activity.startActivity(houseDetailIntent);
    }

    /**
     * Only the isAskSell flag is passed; nothing in the selection model is changed here.
     */
    public void showHouseSuccessScreen(Activity activity, boolean isAskSell) {
        Intent houseDetailIntent = new Intent(activity.getApplicationContext(), RentalHouseSuccessActivity.class);

        houseDetailIntent.putExtra("isAskSell", isAskSell);

        activity.startActivity(houseDetailIntent);
    }

    public List<HouseCategoriesModel> getHouseCategoryFilter() {
        return houseCategoryFilter;
    }

    public HouseFilterModel getHouseFilterModel() {
        return houseFilterModel;
    }

    public HouseFilterModel getHouseSelectedFilterModel() {
        return houseSelectedFilterModel;
    }

    public HouseUserSelectionModel getHouseUserSelectionModel() {
        return houseUserSelectionModel;
    }

    public HouseOrderDetailModel getSelectedOrderHouse() {
        return selectedOrderHouse;
    }

    public HouseUserSelectionModel getTmpHouseUserSelectionModel() {
        return tmpHouseUserSelectionModel;
    }

    public void setHouseCategoryFilter(List<HouseCategoriesModel> houseCategoryFilter) {
        this.houseCategoryFilter = houseCategoryFilter;
    }

    public void setHouseUserSelectionModel(HouseUserSelectionModel houseUserSelectionModel) {
        this.houseUserSelectionModel = houseUserSelectionModel;
    }

    public void setSelectedOrderHouse(HouseOrderDetailModel selectedOrderHouse) {
        this.selectedOrderHouse = selectedOrderHouse;
    }

    public void setTmpHouseUserSelectionModel(HouseUserSelectionModel tmpHouseUserSelectionModel) {
        this.tmpHouseUserSelectionModel = tmpHouseUserSelectionModel;
    }
}
