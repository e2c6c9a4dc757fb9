/*
 * Holds one hotel property as an id, a name and a sortOrder. Any ordering by sortOrder happens
 * outside this class, and sortOrder reads 0 when never set, so unset entries tie with each other.
 */
package com.lorlerex.service.models.getHotelDetail;

public class HotelDetailsHotelProperties {

    private int hotelPropertyId;
    private String propertyName;
    private int sortOrder;

    public int getHotelPropertyId() {
        return hotelPropertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setHotelPropertyId(int hotelPropertyId) {
        this.hotelPropertyId = hotelPropertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
