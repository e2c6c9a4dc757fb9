/*
 * Gathers everything a sea bus search returns: outbound and return sailings as SBusFareModel
 * lists, the destination tree, passenger-type limits, vehicle types and a guid string. The nested
 * Response wraps one such result in an ErrorModel subclass, so the result and whatever ErrorModel
 * carries travel in one object.
 */
package com.lorlerex.service.models.seaBusSearch;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class SBusSearchResponse {

    private List<SBusFareModel> departures;
    private List<SBusDestinationModel> destinations;
    private String guid;
    private List<SBusPassengersTypeModel> passengerTypes;
    /**
     * Same element type as departures; like every list here it stays null until set, so callers
     * must check before iterating.
     */
    private List<SBusFareModel> returns;
    private List<SBusVehicleTypeModel> vehicleTypes;

    public List<SBusFareModel> getDepartures() {
        return departures;
    }

    public List<SBusDestinationModel> getDestinations() {
        return destinations;
    }

    public String getGuid() {
        return guid;
    }

    public List<SBusPassengersTypeModel> getPassengerTypes() {
        return passengerTypes;
    }

    public List<SBusFareModel> getReturns() {
        return returns;
    }

    public List<SBusVehicleTypeModel> getVehicleTypes() {
        return vehicleTypes;
    }

    public void setDepartures(List<SBusFareModel> departures) {
        this.departures = departures;
    }

    public void setDestinations(List<SBusDestinationModel> destinations) {
        this.destinations = destinations;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPassengerTypes(List<SBusPassengersTypeModel> passengerTypes) {
        this.passengerTypes = passengerTypes;
    }

    public void setReturns(List<SBusFareModel> returns) {
        this.returns = returns;
    }

    public void setVehicleTypes(List<SBusVehicleTypeModel> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public static class Response extends ErrorModel {
        /**
         * Null until setResult is called; this class adds only this field to what ErrorModel
         * holds.
         */
        private SBusSearchResponse result;

        public SBusSearchResponse getResult() {
            return result;
        }

        public void setResult(SBusSearchResponse result) {
            this.result = result;
        }
    }
}
