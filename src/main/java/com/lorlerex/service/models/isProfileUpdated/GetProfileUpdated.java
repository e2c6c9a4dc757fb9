/*
 * Reports whether a user profile was updated, holding that flag and the profile itself. Its nested
 * Response wraps it as result alongside the ErrorModel members.
 */
package com.lorlerex.service.models.isProfileUpdated;

import com.lorlerex.models.error.ErrorModel;

public class GetProfileUpdated {

    private boolean isProfileUpdated;
    private WsUserModel userProfile;

    /**
     * Uses the get prefix rather than is, so under JavaBeans naming the property is
     * isProfileUpdated; the flag reads false until it is set.
     */
    public boolean getIsProfileUpdated() {
        return isProfileUpdated;
    }

    public WsUserModel getUserProfile() {
        return userProfile;
    }

    public void setIsProfileUpdated(boolean isProfileUpdated) {
        this.isProfileUpdated = isProfileUpdated;
    }

    public void setUserProfile(WsUserModel userProfile) {
        this.userProfile = userProfile;
    }

    public static class Response extends ErrorModel{
        private GetProfileUpdated result;

        public GetProfileUpdated getResult() {
            return result;
        }

        public void setResult(GetProfileUpdated result) {
            this.result = result;
        }
    }
}
