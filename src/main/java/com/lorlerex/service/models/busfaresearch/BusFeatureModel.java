/*
 * Describes one bus feature by description, detail, icon and index, as plain fields with unchecked
 * setters.
 */
package com.lorlerex.service.models.busfaresearch;

public class BusFeatureModel {

    private String featureDescription;
    private String featureDetail;
    /**
     * Text only; no image is loaded or checked here.
     */
    private String featureIcon;
    /**
     * Accepts any int; nothing here keeps indices unique or ordered, and an unset index reads 0,
     * the same as an explicit 0.
     */
    private int featureIndex;

    public String getFeatureDescription() {
        return featureDescription;
    }

    public String getFeatureDetail() {
        return featureDetail;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public int getFeatureIndex() {
        return featureIndex;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }

    public void setFeatureDetail(String featureDetail) {
        this.featureDetail = featureDetail;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public void setFeatureIndex(int featureIndex) {
        this.featureIndex = featureIndex;
    }
}
