/*
 * Describes one hotel facility as a name plus the group it belongs to, held in plain fields with a
 * getter and setter each.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class HotelFacilities {
    private int facilityGroupId;
    private String facilityGroupName;
    private String facilityName;
    /**
     * Uses an isFee accessor, the Java bean form for booleans, and reads false when never set.
     */
    private boolean fee;

    public int getFacilityGroupId() {
        return this.facilityGroupId;
    }

    public String getFacilityGroupName() {
        return this.facilityGroupName;
    }

    public String getFacilityName() {
        return this.facilityName;
    }

    public boolean isFee() {
        return this.fee;
    }

    public void setFacilityGroupId(int facilityGroupId) {
        this.facilityGroupId = facilityGroupId;
    }

    public void setFacilityGroupName(String facilityGroupName) {
        this.facilityGroupName = facilityGroupName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFee(boolean fee) {
        this.fee = fee;
    }
}
