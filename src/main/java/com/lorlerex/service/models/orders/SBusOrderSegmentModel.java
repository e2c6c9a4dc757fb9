/*
 * Describes one leg of an order of this kind as a mutable bean, and acts as a non-section entry
 * for code that handles Item values. Apart from isSection, every method only returns or stores a
 * field. Departure and arrival are each held as a name string, a date string and an int id.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.models.sectionitem.Item;

/**
 * Implementing Item lets segments go into a collection of Item together with other entries that
 * report whether they are sections.
 */
public class SBusOrderSegmentModel implements Item {

    private String arrival ;
    private String arrivalDate ;
    /**
     * Each endpoint's id and name are set separately, and nothing checks that they describe the
     * same place.
     */
    private int arrivalId ;
    private String classCode ;
    private String className ;
    private String departure ;
    private String departureDate ;
    private int departureId ;
    private String ferryBoatTypeDesc ;
    private String ferryType ;
    /**
     * Links back to the owning order by number only. It is not filled in automatically when the
     * segment is added to an order's list.
     */
    private int sbusOrderId ;
    private String segmentCode ;
    /**
     * sortOrder is only stored. This class neither compares nor sorts by it, so any ordering of
     * segments must read this value explicitly.
     */
    private int sortOrder ;
    private String voyageNo ;

    public SBusOrderSegmentModel() {
    }

    /**
     * Always returns false, so every instance counts as an ordinary entry rather than a section,
     * whatever its field values are.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public String getArrival() {
        return arrival;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getArrivalId() {
        return arrivalId;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public int getDepartureId() {
        return departureId;
    }

    public String getFerryBoatTypeDesc() {
        return ferryBoatTypeDesc;
    }

    public String getFerryType() {
        return ferryType;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalId(int arrivalId) {
        this.arrivalId = arrivalId;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureId(int departureId) {
        this.departureId = departureId;
    }

    public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
        this.ferryBoatTypeDesc = ferryBoatTypeDesc;
    }

    public void setFerryType(String ferryType) {
        this.ferryType = ferryType;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    public void setSegmentCode(String segmentCode) {
        this.segmentCode = segmentCode;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }
}
