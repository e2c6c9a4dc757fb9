/*
 * Holds the yacht search state in one shared instance: two user selection models and two filter
 * models. yachtSetFilterDefaultValues resets both filter models to fresh objects and sets the
 * selected filter's price and length bounds to zero.
 */
package com.lorlerex.controller;

import com.lorlerex.models.yacht.YachtFilterModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;

public class ControllerYacht {
    private static ControllerYacht instance;

    /**
     * Kept separate from yachtUserSelectionModel; each is replaced only through its own setter.
     */
    private YachtUserSelectionModel tmpYachtUserSelectionModel = new YachtUserSelectionModel();
    private YachtUserSelectionModel yachtUserSelectionModel = new YachtUserSelectionModel();
    private YachtFilterModel yachtFilterModel = new YachtFilterModel();
    private YachtFilterModel yachtSelectedFilterModel = new YachtFilterModel();

    public static ControllerYacht getInstance() {
        if (instance == null)
            instance = new ControllerYacht();
        return instance;
    }

    /**
     * Swaps in new objects rather than clearing the old ones, so callers must fetch the models
     * again through the getters after a reset. The filter models have no setters, so this is the
     * only way to replace them.
     */
    public void yachtSetFilterDefaultValues(){
        yachtFilterModel = new YachtFilterModel();
        yachtSelectedFilterModel = new YachtFilterModel();
        yachtSelectedFilterModel.setMinPrice(0);
        yachtSelectedFilterModel.setMaxPrice(0);
        yachtSelectedFilterModel.setMaxLength(0);
        yachtSelectedFilterModel.setMinLength(0);
    }

    public YachtUserSelectionModel getTmpYachtUserSelectionModel() {
        return tmpYachtUserSelectionModel;
    }

    public YachtFilterModel getYachtFilterModel() {
        return yachtFilterModel;
    }

    public YachtFilterModel getYachtSelectedFilterModel() {
        return yachtSelectedFilterModel;
    }

    public YachtUserSelectionModel getYachtUserSelectionModel() {
        return yachtUserSelectionModel;
    }

    public void setTmpYachtUserSelectionModel(YachtUserSelectionModel tmpYachtUserSelectionModel) {
        this.tmpYachtUserSelectionModel = tmpYachtUserSelectionModel;
    }

    public void setYachtUserSelectionModel(YachtUserSelectionModel yachtUserSelectionModel) {
        this.yachtUserSelectionModel = yachtUserSelectionModel;
    }


}
