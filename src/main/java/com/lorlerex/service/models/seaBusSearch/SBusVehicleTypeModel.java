package com.lorlerex.service.models.seaBusSearch;

/**
 * maxPax is the most passengers the vehicle may carry.
 */
public class SBusVehicleTypeModel {

    private int id;
    private int maxPax;
    private String name;

    public int getId() {
        return id;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public String getName() {
        return name;
    }
}
