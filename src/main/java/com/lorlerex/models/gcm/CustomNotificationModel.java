/*
 * Holds the identifiers and a flag attached to one custom push notification as plain mutable
 * fields, with no parsing or validation of their values.
 */
package com.lorlerex.models.gcm;

public class CustomNotificationModel {

    private String abCampaignId;
    private String notifyId;
    private String sender;
    private String ticketId;
    /**
     * Defaults to false until setGetaNotification is called.
     */
    private boolean isGetaNotification;

    public String getAbCampaignId() {
        return abCampaignId;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getSender() {
        return sender;
    }

    public String getTicketId() {
        return ticketId;
    }

    public boolean isGetaNotification() {
        return isGetaNotification;
    }

    public void setAbCampaignId(String abCampaignId) {
        this.abCampaignId = abCampaignId;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed; the matching
     * getter is isGetaNotification.
     */
    public void setGetaNotification(boolean getaNotification) {
        isGetaNotification = getaNotification;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
