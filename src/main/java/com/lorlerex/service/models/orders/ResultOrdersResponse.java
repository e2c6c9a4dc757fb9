/*
 * Groups the orders returned for a request by product kind, with one list per kind. The nested
 * Response wraps that grouping by adding a result field to ErrorModel. A caller reads getResult()
 * from Response and then picks the list it needs. Each list is null until its setter runs, so
 * every getter can return null as well as an empty list.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class ResultOrdersResponse {

    /**
     * Each field keeps the list reference its setter received, without a copy, so later changes to
     * that list are visible through the getter.
     */
    private List<BusOrderDetailModel> buses ;
    private List<OrdersFlights> flights ;
    private List<OrdersHotels> hotels;
    private List<HouseOrderDetailModel> houseOrders ;
    private List<InsuranceOrderDetailModel> insurances ;
    private List<SBusOrderDetailModel> sbusOrders ;
    private List<OrdersTourModel> tours ;
    private List<TransferOrderModel> transfers ;
    private List<YachtOrderDetailModel> yachtOrders ;

    public List<BusOrderDetailModel> getBuses() {
        return buses;
    }

    public List<OrdersFlights> getFlights() {
        return flights;
    }

    public List<OrdersHotels> getHotels() {
        return hotels;
    }

    public List<HouseOrderDetailModel> getHouseOrders() {
        return houseOrders;
    }

    public List<InsuranceOrderDetailModel> getInsurances() {
        return insurances;
    }

    public List<SBusOrderDetailModel> getSbusOrders() {
        return sbusOrders;
    }

    public List<OrdersTourModel> getTours() {
        return tours;
    }

    public List<TransferOrderModel> getTransfers() {
        return transfers;
    }

    public List<YachtOrderDetailModel> getYachtOrders() {
        return yachtOrders;
    }

    // SETTER -------------

    public void setBuses(List<BusOrderDetailModel> buses) {
        this.buses = buses;
    }

    public void setFlights(List<OrdersFlights> flights) {
        this.flights = flights;
    }

    public void setHotels(List<OrdersHotels> hotels) {
        this.hotels = hotels;
    }

    public void setHouseOrders(List<HouseOrderDetailModel> houseOrders) {
        this.houseOrders = houseOrders;
    }

    public void setInsurances(List<InsuranceOrderDetailModel> insurances) {
        this.insurances = insurances;
    }

    public void setSbusOrders(List<SBusOrderDetailModel> sbusOrders) {
        this.sbusOrders = sbusOrders;
    }

    public void setTours(List<OrdersTourModel> tours) {
        this.tours = tours;
    }

    public void setTransfers(List<TransferOrderModel> transfers) {
        this.transfers = transfers;
    }

    public void setYachtOrders(List<YachtOrderDetailModel> yachtOrders) {
        this.yachtOrders = yachtOrders;
    }

    /**
     * As a static nested class it can be created without an outer ResultOrdersResponse instance.
     * Whatever ErrorModel holds sits alongside result, which stays null until setResult is called.
     */
    public static class Response extends ErrorModel{
        private ResultOrdersResponse result ;

        public ResultOrdersResponse getResult() {
            return result;
        }

        public void setResult(ResultOrdersResponse result) {
            this.result = result;
        }
    }

}
