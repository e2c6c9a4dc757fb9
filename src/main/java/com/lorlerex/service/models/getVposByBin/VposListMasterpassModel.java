/*
 * Holder for a string-to-string map, a phone string and two boolean flags, each stored and
 * returned unchanged by its accessor pair.
 */
package com.lorlerex.service.models.getVposByBin;

import java.util.Map;

public class VposListMasterpassModel {

    /**
     * The map passed to setExtras is kept directly, so later changes the caller makes to it show
     * through getExtras.
     */
    private Map<String, String> extras;
    private String phone;
    /**
     * This flag and userExist both default to false when never set.
     */
    private boolean siteMasterpass;
    private boolean userExist;

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSiteMasterpass() {
        return siteMasterpass;
    }

    public boolean isUserExist() {
        return userExist;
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
