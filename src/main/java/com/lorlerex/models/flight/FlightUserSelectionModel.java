/*
 * Holds the search and booking choices for one flight trip: dates, origin and destination
 * airports, passenger counts by type, the passenger-type rows, the chosen itinerary ids and the
 * chosen fares. Fields are filled one by one through setters with no cross-checks, for example
 * that the counts match the passenger rows or that toDate follows fromDate.
 */
package com.lorlerex.models.flight;

import com.lorlerex.service.models.getAirportList.AirportsModel;

import java.util.ArrayList;
import java.util.List;

public class FlightUserSelectionModel {

    /**
     * The dates start as empty strings rather than null, so callers can test for emptiness without
     * a null check; no date format is enforced.
     */
    private String fromDate = "";

    public int getOrderId(){
        return orderId;
    }
    private int orderId;

    public void setOrderId(int orderId){
        this.orderId = orderId;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    private String toDate = "";
    /**
     * Origin and destination start null, unlike the dates.
     */
    private AirportsModel fromDestination;

    public AirportsModel getFromDestination() {
        return fromDestination;
    }

    public void setFromDestination(AirportsModel fromDestination) {
        this.fromDestination = fromDestination;
    }

    public AirportsModel getToDestination() {
        return toDestination;
    }

    public void setToDestination(AirportsModel toDestination) {
        this.toDestination = toDestination;
    }

    private AirportsModel toDestination;
    /**
     * The counts default to 0 except adultCount, which starts at 1, so a fresh selection has one
     * adult. No setter rejects negative values or caps the total.
     */
    private int olderCount;
    private int youngCount;
    private int studentCount;
    private int adultCount = 1;
    private int militaryCount;
    private int childCount;

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    private int infantCount;

    public int getMilitaryCount() {
        return militaryCount;
    }

    public void setMilitaryCount(int militaryCount) {
        this.militaryCount = militaryCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getYoungCount() {
        return youngCount;
    }

    public void setYoungCount(int youngCount) {
        this.youngCount = youngCount;
    }

    public int getOlderCount() {
        return olderCount;
    }

    public void setOlderCount(int olderCount) {
        this.olderCount = olderCount;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public List<PassengerSelectModel> getFlightPassengers() {
        return flightPassengers;
    }

    public void setFlightPassengers(List<PassengerSelectModel> flightPassengers) {
        this.flightPassengers = flightPassengers;
    }

    /**
     * This list starts empty and the getter returns it directly, so entries can be added without
     * calling the setter.
     */
    private List<PassengerSelectModel> flightPassengers = new ArrayList<>();

    public String getDepartureItineraryId() {
        return departureItineraryId;
    }

    public void setDepartureItineraryId(String departureItineraryId) {
        this.departureItineraryId = departureItineraryId;
    }

    public String getReturnItineraryId() {
        return returnItineraryId;
    }

    public void setReturnItineraryId(String returnItineraryId) {
        this.returnItineraryId = returnItineraryId;
    }

    /**
     * Both ids start null until set, and the return id is independent of the departure id.
     */
    private String departureItineraryId, returnItineraryId;


    public FlightSelectedBrandsModel getFlightSelectedBrandsModel() {
        return flightSelectedBrandsModel;
    }

    public void setFlightSelectedBrandsModel(FlightSelectedBrandsModel flightSelectedBrandsModel) {
        this.flightSelectedBrandsModel = flightSelectedBrandsModel;
    }

    /**
     * This is created eagerly, so getFlightSelectedBrandsModel returns an object even before any
     * fare is chosen, unless the setter replaces it with null.
     */
    private FlightSelectedBrandsModel flightSelectedBrandsModel = new FlightSelectedBrandsModel();

}
