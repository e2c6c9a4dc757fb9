/*
 * Holds one mile card record as seven plain fields, each with a getter and a setter. Nothing is
 * validated, computed or shared, so any string may be null or empty and every value is whatever
 * the caller last set.
 */
package com.lorlerex.service.models.loginRegister;

public class UserMileCardModel {
    private String airlineCode;
    private String airlineName;
    private String description;
    private String mileCampaignName;
    private String mileCardNo;
    /**
     * Both ids are primitive int, so an id that was never set reads as 0 rather than null, and
     * this object alone cannot tell a missing id from a real 0.
     */
    private int userCrmPersonId;
    private int userRegisterId;

    public String getAirlineCode() {
        return this.airlineCode;
    }

    public String getAirlineName() {
        return this.airlineName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getMileCampaignName() {
        return this.mileCampaignName;
    }

    public String getMileCardNo() {
        return this.mileCardNo;
    }

    public int getUserCrmPersonId() {
        return this.userCrmPersonId;
    }

    public int getUserRegisterId() {
        return this.userRegisterId;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMileCampaignName(String mileCampaignName) {
        this.mileCampaignName = mileCampaignName;
    }

    public void setMileCardNo(String mileCardNo) {
        this.mileCardNo = mileCardNo;
    }

    public void setUserCrmPersonId(int userCrmPersonId) {
        this.userCrmPersonId = userCrmPersonId;
    }

    public void setUserRegisterId(int userRegisterId) {
        this.userRegisterId = userRegisterId;
    }
}
