/*
 * Holds the same two fields as GetAppRegister, applicationHash and checkMode, but has no Response
 * wrapper or ErrorModel link; setters store values with no validation.
 */
package com.lorlerex.service.models.appRegister;

public class SecureCheck {

    private String applicationHash;
    private int checkMode;

    public String getApplicationHash() {
        return applicationHash;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setApplicationHash(String applicationHash) {
        this.applicationHash = applicationHash;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }
}
