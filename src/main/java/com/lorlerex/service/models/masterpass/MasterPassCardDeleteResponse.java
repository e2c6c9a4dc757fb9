/*
 * Holds the outcome of a card delete step: a callback function name, a delete URL response string
 * and a userExist flag. The static nested Response pairs one such result with inherited ErrorModel
 * state, and its getResult returns null until setResult is called.
 */
package com.lorlerex.service.models.masterpass;

import com.lorlerex.models.error.ErrorModel;

public class MasterPassCardDeleteResponse {
    private String callbackFunction;
    private String deleteUrlResponse;
    /**
     * Defaults to false when never set, so an unset value reads the same as a user that does not
     * exist.
     */
    private boolean userExist;

    public static class Response extends ErrorModel {
        private MasterPassCardDeleteResponse result;

        public MasterPassCardDeleteResponse getResult() {
            return this.result;
        }

        public void setResult(final MasterPassCardDeleteResponse cardDeleteResponse) {
            this.result = cardDeleteResponse;
        }
    }

    public String getCallbackFunction() {
        return this.callbackFunction;
    }

    public String getDeleteUrlResponse() {
        return this.deleteUrlResponse;
    }

    public boolean isUserExist() {
        return this.userExist;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setDeleteUrlResponse(String deleteUrlResponse) {
        this.deleteUrlResponse = deleteUrlResponse;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }
}
