/*
 * Carries one user's notification subscription settings as seven int fields with plain getters and
 * setters and no validation. Each setter stores its argument unchanged, so any int is accepted,
 * including a negative one.
 */
package com.lorlerex.service.models.userSubscriptions;

public class UserNotificationSubscriptionModel {

    /**
     * The six subscription flags are ints rather than booleans, and the code never limits them to
     * 0 or 1. A flag that was never set reads as 0, the Java default.
     */
    private  int subscriptionCampaignNotification;
    private  int subscriptionEmail;
    private  int subscriptionFlightChange;
    private  int subscriptionFlightStatus;
    private  int subscriptionOnlineCheckin;
    private  int subscriptionSMS;
    /**
     * userId also defaults to 0 when it is never set, so 0 cannot be told apart from a missing id.
     */
    private  int userId;

    public int getSubscriptionCampaignNotification() {
        return subscriptionCampaignNotification;
    }

    public int getSubscriptionEmail() {
        return subscriptionEmail;
    }

    public int getSubscriptionFlightChange() {
        return subscriptionFlightChange;
    }

    public int getSubscriptionFlightStatus() {
        return subscriptionFlightStatus;
    }

    public int getSubscriptionOnlineCheckin() {
        return subscriptionOnlineCheckin;
    }

    public int getSubscriptionSMS() {
        return subscriptionSMS;
    }

    public int getUserId() {
        return userId;
    }

    public void setSubscriptionCampaignNotification(int val){
        this.subscriptionCampaignNotification = val;
    }

    public void setSubscriptionEmail(int val){
        this.subscriptionEmail = val;
    }

    public void setSubscriptionFlightChange(int val){
        this.subscriptionFlightChange = val;
    }

    public void setSubscriptionFlightStatus(int val){
        this.subscriptionFlightStatus = val;
    }

    public void setSubscriptionOnlineCheckin(int val){
        this.subscriptionOnlineCheckin = val;
    }

    public void setSubscriptionSMS(int val) {
        this.subscriptionSMS = val;
    }

    public void setUserId(int val) {
        this.userId = val;
    }
}
