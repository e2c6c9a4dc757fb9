/*
 * Holds one shared transfer search selection and helpers for the transfer screens. getTransferType
 * maps a transfer type code to its localized title. setPassengersInfo seeds the selection with
 * default adult, child and infant rows when it has none.
 */
package com.lorlerex.controller;

import android.content.Context;

import com.lorlerex.R;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ControllerTransfer {

    private static ControllerTransfer instance;
    private TransferUserSelectionModel transferUserSelectionModel = new TransferUserSelectionModel();

    public static ControllerTransfer getInstance() {
        if (instance == null)
            instance = new ControllerTransfer();
        return instance;
    }

    /**
     * Null or empty input gives an empty string. GROUP, VIP and INDIVIDUAL map to string
     * resources, and any other code is returned unchanged.
     */
    public String getTransferType(Context context, String transferType){
        if (StringUtils.isNullOrEmpty(transferType))
            return "";
        switch (transferType){
            case "GROUP":
                return context.getString(R.string.title_transfer_group);
            case "VIP":
                return context.getString(R.string.title_transfer_vip);
            case "INDIVIDUAL":
                return context.getString(R.string.title_transfer_individual);
        }
        return transferType;
    }

    public void setPassengersInfo(Context context){
        // Seeds only when the list is null or empty, so counts the user has already chosen are
        // kept.
        if (transferUserSelectionModel.getSelectedPassengersList() == null || transferUserSelectionModel.getSelectedPassengersList().size() == 0){
            List<PassengerSelectModel> passengerList = new ArrayList<>();
            // Rows: adult "(12+)" starts at 1 with a max of 12, while child "(2-11)" and infant
            // "(0-2)" start at 0 with a max of 4.
            passengerList.add(getCustomPassengerModel(context.getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 1, 12));
            passengerList.add(getCustomPassengerModel(context.getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)), 0, 4));
            passengerList.add(getCustomPassengerModel(context.getString(R.string.title_general_infant), String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)), 0, 4));
            transferUserSelectionModel.setSelectedPassengersList(passengerList);
        }
    }

    /**
     * Builds one passenger row from its label, age text, starting count and upper limit.
     */
    private PassengerSelectModel getCustomPassengerModel(String title, String ageInfo, int selectedCount, int maxCount){
        PassengerSelectModel passengerSelectModel = new PassengerSelectModel();
        passengerSelectModel.setTitle(title);
        passengerSelectModel.setAgeInfo(ageInfo);
        passengerSelectModel.setSelectedCount(selectedCount);
        passengerSelectModel.setMaxCount(maxCount);
        return passengerSelectModel;
    }

    public TransferUserSelectionModel getTransferUserSelectionModel() {
        return transferUserSelectionModel;
    }

    public void setTransferUserSelectionModel(TransferUserSelectionModel transferUserSelectionModel) {
        // Replacing the model drops the seeded passenger list unless the new model has one;
        // setPassengersInfo will then refill it.
        this.transferUserSelectionModel = transferUserSelectionModel;
    }
}
