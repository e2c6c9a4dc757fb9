/*
 * Describes one passenger type offered for selection: a title, a type string, an age note, and how
 * many of that type are selected out of a maximum.
 */
package com.lorlerex.models.flight;

public class PassengerSelectModel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getAgeInfo() {
        return ageInfo;
    }

    public void setAgeInfo(String ageInfo) {
        this.ageInfo = ageInfo;
    }

    private String passengerType;
    /**
     * Both counts default to 0, and setSelectedCount does not compare against maxCount, so keeping
     * selectedCount within 0..maxCount falls to the caller.
     */
    private int selectedCount;
    private int maxCount;
    private String ageInfo;
}
