/*
 * Reports a status check as a phone string, two flags and a string-to-string extras map. The
 * nested Response wraps one instance next to inherited ErrorModel state.
 */
package com.lorlerex.service.models.masterpass;

import com.lorlerex.models.error.ErrorModel;

import java.util.Map;

public class MasterPassStatusResponse {
    /**
     * setExtras stores the same Map reference it is given, and getExtras returns that reference,
     * so changes made through either side show up in both. The field is null when never set.
     */
    private Map<String, String> extras;
    private String phone;
    /**
     * siteMasterpass and userExist are separate flags, and both default to false.
     */
    private boolean siteMasterpass;
    private boolean userExist;

    public static class Response extends ErrorModel {
        private MasterPassStatusResponse result;

        public MasterPassStatusResponse getResult() {
            return this.result;
        }

        public void setResult(final MasterPassStatusResponse statusResponse) {
            this.result = statusResponse;
        }
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getPhone() {
        return this.phone;
    }

    public boolean isSiteMasterpass() {
        return this.siteMasterpass;
    }

    public boolean isUserExist() {
        return this.userExist;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSiteMasterpass(boolean siteMasterpass) {
        this.siteMasterpass = siteMasterpass;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }
}
