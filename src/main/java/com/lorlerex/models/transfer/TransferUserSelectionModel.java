/*
 * Gathers the selections for a transfer booking: transfer type, passengers, the from and to
 * destinations, departure and arrival flight details, and from/to dates. It stores references
 * only, so the destination and detail objects set here stay shared with the caller, and the
 * caller's later changes show through. Only the passenger list is created up front; all other
 * fields stay null until set.
 */
package com.lorlerex.models.transfer;

import com.lorlerex.models.enums.EnumTransferType;
import com.lorlerex.models.flight.PassengerSelectModel;

import java.util.ArrayList;
import java.util.List;

public class TransferUserSelectionModel {

    /**
     * Null until setTransferType is called, so a switch on it before then throws
     * NullPointerException.
     */
    private EnumTransferType transferType;
    private List<PassengerSelectModel> selectedPassengersList;
    private TransferDestinationModel fromDestination;
    private TransferDestinationModel toDestination;
    /**
     * Two separate detail references; setting one leaves the other null.
     */
    private TransferDetailInfoModel departureInfo;
    private TransferDetailInfoModel arrivalInfo;

    /**
     * Dates are strings, so their format is whatever the caller stores.
     */
    private String fromDate;
    private String toDate;

    /**
     * Model Transferler seçilirken user selectionda kullanılay modeli temsil ediyor
     */
    public TransferUserSelectionModel() {
        // Created here so callers can add passengers through getSelectedPassengersList without a
        // null check.
        selectedPassengersList = new ArrayList<PassengerSelectModel>();
    }

    public TransferDetailInfoModel getArrivalInfo() {
        return arrivalInfo;
    }

    public TransferDetailInfoModel getDepartureInfo() {
        return departureInfo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public TransferDestinationModel getFromDestination() {
        return fromDestination;
    }

    public List<PassengerSelectModel> getSelectedPassengersList() {
        return selectedPassengersList;
    }

    public String getToDate() {
        return toDate;
    }

    public TransferDestinationModel getToDestination() {
        return toDestination;
    }

    public EnumTransferType getTransferType() {
        return transferType;
    }

    public void setArrivalInfo(TransferDetailInfoModel arrivalInfo) {
        this.arrivalInfo = arrivalInfo;
    }

    public void setDepartureInfo(TransferDetailInfoModel departureInfo) {
        this.departureInfo = departureInfo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDestination(TransferDestinationModel toDestination) {
        // Keeps the given object as the starting destination; the reference is stored, not copied.
        this.fromDestination = toDestination;
    }

    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        this.selectedPassengersList = selectedPassengersList;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToDestination(TransferDestinationModel arrivalDestination) {
        // Keeps the given object as the end destination; the reference is stored, not copied.
        this.toDestination = arrivalDestination;
    }

    public void setTransferType(EnumTransferType transferType) {
        this.transferType = transferType;
    }

}
