/*
 * Carries two strings, title and wbody, through plain getters and setters that store and return
 * them unchanged.
 */
package com.lorlerex.service.models.googlePlayUpdateCheck;

public class GooglePlayDialogModel {

    private String title;
    private String wbody;

    public String getTitle() {
        return title;
    }

    public String getWbody() {
        return wbody;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWbody(String wbody) {
        this.wbody = wbody;
    }
}
