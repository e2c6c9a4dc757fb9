/*
 * Keeps the app-wide state for daily tours in a single instance that getInstance creates on its
 * first call and reuses after that. That state is the user's selection, pickup points, prices, the
 * hotel autocomplete list and two tour filter models. Screens write the lists through the setters
 * and read them back through the getters. The two filter objects and the selection model exist
 * from the start, while the lists stay null until something sets them.
 */
package com.lorlerex.controller;

import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.tour.TourFilterModel;
import com.lorlerex.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.lorlerex.service.models.tourSearch.TourPriceModel;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;

import java.util.List;

public class ControllerDailyTour {

    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();
    private static ControllerDailyTour instance;
    /**
     * Starts null, and the getter hands it back as stored with no empty default. Readers must
     * handle null until setDailyTourPickupPointList has run.
     */
    private List<TourPickupPointModel> dailyTourPickupPointList;
    private List<TourPriceModel> tourPrices;

    /**
     * Both filter objects are created up front and have no setters, so their getters never return
     * null. Callers change them in place instead of replacing them.
     */
    private TourFilterModel tourFilterAllItems = new TourFilterModel();
    private TourFilterModel tourFilterSelectedItems = new TourFilterModel();


    /**
     * Stays null until setCurrenctTourHotelList is called.
     */
    private HotelAutoCompleteList currenctTourHotelList;

    public static ControllerDailyTour getInstance() {
        if (instance == null)
            instance = new ControllerDailyTour();

        return instance;
    }

    public HotelAutoCompleteList getCurrenctTourHotelList() {
        return currenctTourHotelList;
    }

    public List<TourPickupPointModel> getDailyTourPickupPointList() {
        return dailyTourPickupPointList;
    }

    public DailyTourUserSelectionModel getDailyTourUserSelectionModel() {
        return dailyTourUserSelectionModel;
    }

    public TourFilterModel getTourFilterAllItems() {
        return tourFilterAllItems;
    }

    public TourFilterModel getTourFilterSelectedItems() {
        return tourFilterSelectedItems;
    }

    public List<TourPriceModel> getTourPrices() {
        return tourPrices;
    }

    public void setCurrenctTourHotelList(HotelAutoCompleteList currenctTourHotelList) {
        this.currenctTourHotelList = currenctTourHotelList;
    }

    public void setDailyTourPickupPointList(List<TourPickupPointModel> dailyTourPickupPointList) {
        this.dailyTourPickupPointList = dailyTourPickupPointList;
    }

    public void setDailyTourUserSelectionModel(DailyTourUserSelectionModel dailyTourUserSelectionModel) {
        this.dailyTourUserSelectionModel = dailyTourUserSelectionModel;
    }

    public void setTourPrices(List<TourPriceModel> tourPrices) {
        this.tourPrices = tourPrices;
    }
}
