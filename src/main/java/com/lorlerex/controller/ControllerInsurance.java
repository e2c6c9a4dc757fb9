/*
 * Holds the insurance user selection in one shared, lazily created instance, starting from an
 * empty model.
 */
package com.lorlerex.controller;

import com.lorlerex.models.insurance.InsuranceUserSelectionModel;

public class ControllerInsurance {

    private static ControllerInsurance instance = null;

    private InsuranceUserSelectionModel insuranceUserSelectionModel;

    public ControllerInsurance() {
        insuranceUserSelectionModel = new InsuranceUserSelectionModel();
    }

    /**
     * Creates the instance on first call; the public constructor can still build separate
     * instances with their own selection.
     */
    public static ControllerInsurance getInstance() {
        if (instance == null) {
            instance = new ControllerInsurance();
        }
        return instance;
    }

    public InsuranceUserSelectionModel getInsuranceUserSelectionModel() {
        return insuranceUserSelectionModel;
    }

    public void setInsuranceUserSelectionModel(InsuranceUserSelectionModel insuranceUserSelectionModel) {
        this.insuranceUserSelectionModel = insuranceUserSelectionModel;
    }
}
