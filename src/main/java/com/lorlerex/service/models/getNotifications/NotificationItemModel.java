/*
 * Holds one notification as a mutable bean that also serves as a list item through the Item
 * interface. Besides plain accessors, it answers isSection with a constant, so every instance
 * reports itself as an ordinary item rather than a section.
 */
package com.lorlerex.service.models.getNotifications;

import com.lorlerex.models.sectionitem.Item;

public class NotificationItemModel implements Item {

    private String applicationKey;
    private int campaignId;
    /**
     * Both date fields are kept as strings exactly as set. Nothing here parses them or keeps
     * creationDateTitle in step with creationDate.
     */
    private String creationDate;
    private String creationDateTitle;
    private int logId;
    private String messageText;
    /**
     * This is false until set, and setRead only stores the value, with no other side effect.
     */
    private boolean read;
    private int userReqistrationId;

    public String getApplicationKey() {
        return applicationKey;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCreationDateTitle() {
        return creationDateTitle;
    }

    public int getLogId() {
        return logId;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getUserReqistrationId() {
        return userReqistrationId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Always false, whatever the field values are, so a notification never reports itself as a
     * section.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationDateTitle(String creationDateTitle) {
        this.creationDateTitle = creationDateTitle;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUserReqistrationId(int userReqistrationId) {
        this.userReqistrationId = userReqistrationId;
    }
}
