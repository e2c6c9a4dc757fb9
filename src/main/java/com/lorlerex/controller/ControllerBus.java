/*
 * Keeps one shared set of bus-search state for the whole app: the user's bus selection and two
 * flight filter models. getInstance creates the holder on its first call and then reuses it, so
 * every caller reads and changes the same objects.
 */
package com.lorlerex.controller;

import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.flight.FlightFilterModel;

public class ControllerBus {

    private BusUserSelectionModel busUserSelectionModel = new BusUserSelectionModel();
    private static ControllerBus instance;

    private FlightFilterModel filterDepartureModel = new FlightFilterModel();
    private FlightFilterModel filterDepartureSelectedModel = new FlightFilterModel();


    public static ControllerBus getInstance() {
        if (instance == null)
            instance = new ControllerBus();

        return instance;
    }

    public BusUserSelectionModel getBusUserSelectionModel() {
        return busUserSelectionModel;
    }

    public FlightFilterModel getFilterDepartureModel() {
        return filterDepartureModel;
    }

    public FlightFilterModel getFilterDepartureSelectedModel() {
        return filterDepartureSelectedModel;
    }

    /**
     * Replaces the shared selection. A caller that already took the old object from
     * getBusUserSelectionModel keeps working on that previous instance.
     */
    public void setBusUserSelectionModel(BusUserSelectionModel busUserSelectionModel) {
        this.busUserSelectionModel = busUserSelectionModel;
    }
}
