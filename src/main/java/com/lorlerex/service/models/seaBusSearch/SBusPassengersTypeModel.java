/*
 * Holds limits for one passenger category: an age range and a maximum traveller count, with the
 * category as a free string, not SBusPassengerType. Setters never check that minAge is at most
 * maxAge.
 */
package com.lorlerex.service.models.seaBusSearch;

public class SBusPassengersTypeModel {

    private int maxAge;
    private int maxCount;
    private int minAge;
    private String passengerType;

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }
}
