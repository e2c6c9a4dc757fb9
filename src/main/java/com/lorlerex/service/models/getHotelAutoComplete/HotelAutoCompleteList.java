/*
 * Holds one auto-complete entry as plain fields with getters and setters. It implements Item with
 * isSection fixed to false, so every instance counts as an ordinary entry and never as a section.
 */
package com.lorlerex.service.models.getHotelAutoComplete;

import com.lorlerex.models.sectionitem.Item;

public class HotelAutoCompleteList implements Item {

    /**
     * hotelCount, hotelId and zoneId read 0 when never set, which cannot be told apart from a real
     * 0. The String fields read null when never set.
     */
    private int hotelCount;
    private int hotelId;
    private String id;
    private String label;
    private String pickupTime;
    private String type;
    private int zoneId;

    public int getHotelCount() {
        return hotelCount;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getType() {
        return type;
    }

    public int getZoneId() {
        return zoneId;
    }

    /**
     * Returns a constant that depends on neither type nor any other field.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
