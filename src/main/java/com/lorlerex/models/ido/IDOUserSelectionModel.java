/*
 * Records a user's choices for one trip: travel dates, departure and return fare keys, seat and
 * price-detail keys, a chosen vehicle type, number and index, departure and return price details,
 * a pay-on-provider flag, and two passenger lists. It is a mutable bean whose methods only read or
 * assign fields, so any link between keys, price details and passengers has to be kept by the
 * callers that fill it.
 */
package com.lorlerex.models.ido;

import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.service.models.sBusDetail.SBusPriceDetailModel;

import java.util.ArrayList;
import java.util.List;

public class IDOUserSelectionModel {

    /**
     * All keys and dates are strings that stay null until set; the return fare key and price
     * detail are held apart from the departure ones, so either side can be unset on its own.
     */
    private String fromDate, returnFareKey, departureFareKey, toDate, guid, seatKey, priceDetailKey;
    /**
     * These ints default to 0, which is also a valid index value, so a 0 alone does not tell
     * whether a vehicle index was chosen.
     */
    private int vehicleTypeId, selectedVehicleNumber, selectedVehicleIndex;
    private SBusPriceDetailModel departurePriceDetail, returnPriceDetail;

    private String vehicleTypeName;

    /**
     * False unless set.
     */
    private boolean payOnProvider;

    /**
     * Both lists start empty rather than null, so callers can read their size or iterate before
     * any setter runs. The getters return these same list objects, so additions made by a caller
     * land here.
     */
    private List<PassengerSelectModel> selectedPassengersList = new ArrayList<>();
    private List<PassengerSelectModel> passengersListWithVehicle = new ArrayList<>();

    public String getDepartureFareKey() {
        return departureFareKey;
    }

    public SBusPriceDetailModel getDeparturePriceDetail() {
        return departurePriceDetail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PassengerSelectModel> getPassengersListWithVehicle() {
        return passengersListWithVehicle;
    }

    public String getPriceDetailKey() {
        return priceDetailKey;
    }

    public String getReturnFareKey() {
        return returnFareKey;
    }

    public SBusPriceDetailModel getReturnPriceDetail() {
        return returnPriceDetail;
    }

    public String getSeatKey() {
        return seatKey;
    }

    public List<PassengerSelectModel> getSelectedPassengersList() {
        return selectedPassengersList;
    }

    public int getSelectedVehicleIndex() {
        return selectedVehicleIndex;
    }

    public int getSelectedVehicleNumber() {
        return selectedVehicleNumber;
    }

    public String getToDate() {
        return toDate;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public boolean isPayOnProvider() {
        return payOnProvider;
    }

    public void setDepartureFareKey(String departureFareKey) {
        this.departureFareKey = departureFareKey;
    }

    public void setDeparturePriceDetail(SBusPriceDetailModel departurePriceDetail) {
        this.departurePriceDetail = departurePriceDetail;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Replaces the list reference outright; a null argument makes later getter calls return null.
     */
    public void setPassengersListWithVehicle(List<PassengerSelectModel> passengersListWithVehicle) {
        this.passengersListWithVehicle = passengersListWithVehicle;
    }

    public void setPayOnProvider(boolean payOnProvider) {
        this.payOnProvider = payOnProvider;
    }

    public void setPriceDetailKey(String priceDetailKey) {
        this.priceDetailKey = priceDetailKey;
    }

    public void setReturnFareKey(String returnFareKey) {
        this.returnFareKey = returnFareKey;
    }

    public void setReturnPriceDetail(SBusPriceDetailModel returnPriceDetail) {
        this.returnPriceDetail = returnPriceDetail;
    }

    public void setSeatKey(String seatKey) {
        this.seatKey = seatKey;
    }

    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        this.selectedPassengersList = selectedPassengersList;
    }

    /**
     * Stored without any bounds check against a list.
     */
    public void setSelectedVehicleIndex(int selectedVehicleIndex) {
        this.selectedVehicleIndex = selectedVehicleIndex;
    }

    public void setSelectedVehicleNumber(int selectedVehicleNumber) {
        this.selectedVehicleNumber = selectedVehicleNumber;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
