/*
 * Pairs an int icon value with a title string for one info entry; both fields are simply read and
 * set.
 */
package com.lorlerex.models.ido;

public class SBusImageInfoModel {

    /**
     * Defaults to 0 until set.
     */
    private int infoIcon;
    private String infoTitle;

    public int getInfoIcon() {
        return infoIcon;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoIcon(int infoIcon) {
        this.infoIcon = infoIcon;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }
}
