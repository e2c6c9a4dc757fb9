/*
 * Holds the choices made while booking a daily tour as plain mutable state: passengers, tour and
 * price identifiers, place names and keys, dates and a total price. No method validates or derives
 * anything, and each getter returns exactly what its setter last stored. Callers therefore fill
 * the fields in whatever order their flow needs before reading them. Dates are strings, so their
 * format is whatever the writer supplies. Only the passenger list starts non-null; every other
 * reference field starts as null and the numbers as zero.
 */
package com.lorlerex.models.tour;

import com.lorlerex.models.flight.PassengerSelectModel;

import java.util.ArrayList;
import java.util.List;

public class DailyTourUserSelectionModel {

    /**
     * Created empty in the constructor, so getSelectedPassengersList returns a list rather than
     * null unless setSelectedPassengersList has been given null.
     */
    private List<PassengerSelectModel> selectedPassengersList;
    private String meetingPoint;
    private String tourSaleType;
    private String tourKey;
    private String tourDate;
    private String tourCurrency;
    private String selectedCityName;
    private String selectedCountryName;
    private String startDate;
    private String endDate;
    private String selectedTourName;
    private String priceDetailId;
    /**
     * A double, so summed prices can carry binary rounding, for example 0.1 + 0.2 stores
     * 0.30000000000000004; it stays 0.0 until setTotalPrice is called.
     */
    private double totalPrice;
    private String countryKey;
    private String cityKey;
    /**
     * An int, so an unset pick-up point reads as 0 and cannot be told apart from a real id of 0.
     */
    private int pickUpPointId;
    private String tourPriceDescription;
    private String recommendedStartDate;
    private String recommendedEndDate;
    private String guid;

    /**
     * Model individual tour seçilirken kullanılacak modeldi
     */
    public DailyTourUserSelectionModel() {
        // Creating the list here lets callers add passengers straight to the returned list without
        // first creating and setting one.
        selectedPassengersList = new ArrayList<PassengerSelectModel>();
    }

    public String getCityKey() {
        return cityKey;
    }

    public String getCountryKey() {
        return countryKey;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public int getPickUpPointId() {
        return pickUpPointId;
    }

    public String getPriceDetailId() {
        return priceDetailId;
    }

    public String getRecommendedEndDate() {
        return recommendedEndDate;
    }

    public String getRecommendedStartDate() {
        return recommendedStartDate;
    }

    public String getSelectedCityName() {
        return selectedCityName;
    }

    public String getSelectedCountryName() {
        return selectedCountryName;
    }

    public List<PassengerSelectModel> getSelectedPassengersList() {
        // Returns the live list, not a copy, so a caller that adds or removes passengers changes
        // this model directly.
        return selectedPassengersList;
    }

    public String getSelectedTourName() {
        return selectedTourName;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTourCurrency() {
        return tourCurrency;
    }

    public String getTourDate() {
        return tourDate;
    }

    public String getTourKey() {
        return tourKey;
    }

    public String getTourPriceDescription() {
        return tourPriceDescription;
    }

    public String getTourSaleType() {
        return tourSaleType;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMeetingPoint(String meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public void setPickUpPointId(int pickUpPointId) {
        this.pickUpPointId = pickUpPointId;
    }

    public void setPriceDetailId(String priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setRecommendedEndDate(String recommendedEndDate) {
        this.recommendedEndDate = recommendedEndDate;
    }

    public void setRecommendedStartDate(String recommendedStartDate) {
        this.recommendedStartDate = recommendedStartDate;
    }

    public void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }

    public void setSelectedCountryName(String selectedCountryName) {
        this.selectedCountryName = selectedCountryName;
    }

    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        // Replaces the list reference outright: the caller's list object is kept, so its later
        // changes show through here, and null is accepted and stored.
        this.selectedPassengersList = selectedPassengersList;
    }

    public void setSelectedTourName(String selectedTourName) {
        this.selectedTourName = selectedTourName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        // Stored without checks, so zero or negative amounts are kept as given.
        this.totalPrice = totalPrice;
    }

    public void setTourCurrency(String tourCurrency) {
        this.tourCurrency = tourCurrency;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setTourKey(String tourKey) {
        this.tourKey = tourKey;
    }

    public void setTourPriceDescription(String tourPriceDescription) {
        this.tourPriceDescription = tourPriceDescription;
    }

    public void setTourSaleType(String tourSaleType) {
        this.tourSaleType = tourSaleType;
    }

}
