/*
 * Holds one announcement's fields as a mutable bean and marks it, through Item, as an ordinary
 * entry rather than a section. Each getter returns the stored value unchanged and each setter
 * overwrites it with no check, so nulls, empty strings and negative ids pass through as given.
 */
package com.lorlerex.service.models.announcements;

import com.lorlerex.models.sectionitem.Item;

public class AnnouncementModel implements Item {

    private int abCampaignId;
    private String campaignBody;
    private String campaignTitle;
    private String couponCode;
    /**
     * Defaults to false until setExpired is called; it is stored on its own and never derived from
     * validTo or remaningTime.
     */
    private boolean expired;
    private String imagePath;
    private int platformId;
    /**
     * Kept as a String, so no parsing or time arithmetic happens here; null until set.
     */
    private String remaningTime;
    private int serviceType;
    private String shareUrl;
    private int siteId;
    private int status;
    /**
     * Stored as text; this class does no date parsing and no comparison with the current time.
     */
    private String validTo;


    public int getAbCampaignId() {
        return abCampaignId;
    }

    public String getCampaignBody() {
        return campaignBody;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getRemaningTime() {
        return remaningTime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public String getValidTo() {
        return validTo;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setAbCampaignId(int abCampaignId) {
        this.abCampaignId = abCampaignId;
    }

    public void setCampaignBody(String campaignBody) {
        this.campaignBody = campaignBody;
    }

    public void setCampaignTitle(String campaignTitle) {
        this.campaignTitle = campaignTitle;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setRemaningTime(String remaningTime) {
        this.remaningTime = remaningTime;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    /**
     * Always returns false, so any caller checking isSection on an Item sees every
     * AnnouncementModel as a non-section entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
