/*
 * Holds one saved flight search: two airports, departure and return dates as strings, a stop flag,
 * per-category passenger counts, a class selection and a passenger list. ListProvider reads only
 * the airports, the dates and totalPassengerCount. totalPassengerCount is stored separately, and
 * no setter recomputes it from the category counts, so callers must keep the two consistent.
 */
package com.lorlerex.activity.widget;

import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.service.models.getAirportList.AirportsModel;

import java.util.List;

public class WidgetItemModel {
    private AirportsModel departureAirport, arrivalAirport;
    /**
     * Only returnDate starts as ""; departureDate starts as null. ListProvider treats null and
     * empty alike, so a new item shows as one-way.
     */
    private String departureDate, returnDate = "";
    private boolean hasStop;
    /**
     * All counts default to 0 until set.
     */
    private int adultCount, childCount, infantCount, youngCount, olderCount, studentCount, militaryCount,
            spinnerClassIndex, totalPassengerCount;
    private String selectedClassType;

    /**
     * Stays null until set. The getter and setter pass the same list reference in and out.
     */
    private List<PassengerSelectModel> passengersList;

    public List<PassengerSelectModel> getPassengersList() {
        return passengersList;
    }

    public void setPassengersList(List<PassengerSelectModel> passengersList) {
        this.passengersList = passengersList;
    }

    public AirportsModel getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(AirportsModel departureAirport) {
        this.departureAirport = departureAirport;
    }

    public AirportsModel getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(AirportsModel arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    /**
     * ListProvider parses this string with the dd/MM/yyyy pattern.
     */
    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public boolean isHasStop() {
        return hasStop;
    }

    public void setHasStop(boolean hasStop) {
        this.hasStop = hasStop;
    }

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

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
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

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getMilitaryCount() {
        return militaryCount;
    }

    public void setMilitaryCount(int militaryCount) {
        this.militaryCount = militaryCount;
    }

    /**
     * Stored next to selectedClassType, but nothing here ties the two together.
     */
    public int getSpinnerClassIndex() {
        return spinnerClassIndex;
    }

    public void setSpinnerClassIndex(int spinnerClassIndex) {
        this.spinnerClassIndex = spinnerClassIndex;
    }

    /**
     * Returns the stored total, not a sum of the category counts; this is the number shown in the
     * widget row.
     */
    public int getTotalPassengerCount() {
        return totalPassengerCount;
    }

    public void setTotalPassengerCount(int totalPassengerCount) {
        this.totalPassengerCount = totalPassengerCount;
    }

    public String getSelectedClassType() {
        return selectedClassType;
    }

    public void setSelectedClassType(String selectedClassType) {
        this.selectedClassType = selectedClassType;
    }
}
