/*
 * Records the fare choice for a trip: for the departure leg and the return leg separately, it
 * keeps the selected price key, the per-person fares and a total price. Neither leg reads the
 * other's fields, and the return fields stay null and 0.0 until set.
 */
package com.lorlerex.models.flight;

import com.lorlerex.service.models.flightPriceDetail.PersonFare;

import java.util.List;

public class FlightSelectedBrandsModel {
    /**
     * The keys start null, and nothing here checks that a key matches the fares or total stored
     * beside it.
     */
    private String selectedDeparturePriceKey;

    private String selectedReturnPriceKey;

    private List<PersonFare> departurePersonFares;
    private List<PersonFare> returnPersonFares;

    public double getDepartureTotalPrice() {
        return departureTotalPrice;
    }

    public void setDepartureTotalPrice(double departureTotalPrice) {
        this.departureTotalPrice = departureTotalPrice;
    }

    /**
     * This is a stored double, not a sum computed from departurePersonFares, so keeping the two in
     * step is up to the caller.
     */
    private double departureTotalPrice;

    public double getReturnTotalPrice() {
        return returnTotalPrice;
    }

    public void setReturnTotalPrice(double returnTotalPrice) {
        this.returnTotalPrice = returnTotalPrice;
    }

    private double returnTotalPrice;


    public List<PersonFare> getDeparturePersonFares() {
        return departurePersonFares;
    }

    public void setDeparturePersonFares(List<PersonFare> departurePersonFares) {
        this.departurePersonFares = departurePersonFares;
    }

    public List<PersonFare> getReturnPersonFares() {
        return returnPersonFares;
    }

    public void setReturnPersonFares(List<PersonFare> returnPersonFares) {
        this.returnPersonFares = returnPersonFares;
    }

    public String getSelectedDeparturePriceKey() {
        return selectedDeparturePriceKey;
    }

    public void setSelectedDeparturePriceKey(String selectedDeparturePriceKey) {
        this.selectedDeparturePriceKey = selectedDeparturePriceKey;
    }

    public String getSelectedReturnPriceKey() {
        return selectedReturnPriceKey;
    }

    public void setSelectedReturnPriceKey(String selectedReturnPriceKey) {
        this.selectedReturnPriceKey = selectedReturnPriceKey;
    }

}
