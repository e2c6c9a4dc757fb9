/*
 * Holds the IDO user selection in one shared, lazily created instance and builds
 * PassengerSelectModel rows for passenger pickers.
 */
package com.lorlerex.controller;

import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;

public class ControllerIDO {
    private static ControllerIDO instance = null;

    private IDOUserSelectionModel idoUserSelectionModel;

    /**
     * Creates the instance on first call; the public constructor can still build separate
     * instances with their own selection.
     */
    public static ControllerIDO getInstance() {
        if (instance == null) {
            instance = new ControllerIDO();
        }
        return instance;
    }

    public ControllerIDO() {
        idoUserSelectionModel = new IDOUserSelectionModel();
    }

    /**
     * Copies the arguments into a new model as given, with no check that selectedCount stays
     * within 0 and maxCount.
     */
    public PassengerSelectModel getCustomPassengerModel(String passengerType, String title, String ageInfo, int
            selectedCount, int maxCount) {
        PassengerSelectModel customPassengerModel = new PassengerSelectModel();
        customPassengerModel.setPassengerType(passengerType);
        customPassengerModel.setTitle(title);
        customPassengerModel.setAgeInfo(ageInfo);
        customPassengerModel.setSelectedCount(selectedCount);
        customPassengerModel.setMaxCount(maxCount);

        return customPassengerModel;
    }

    public IDOUserSelectionModel getIdoUserSelectionModel() {
        return idoUserSelectionModel;
    }

    public void setIdoUserSelectionModel(IDOUserSelectionModel idoUserSelectionModel) {
        this.idoUserSelectionModel = idoUserSelectionModel;
    }
}
