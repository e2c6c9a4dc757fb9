/*
 * Carries a callback function name and a check URL response string, both plain strings that stay
 * null until set. The nested Response pairs one instance with inherited ErrorModel state, and its
 * getResult is null until setResult is called.
 */
package com.lorlerex.service.models.masterpass;

import com.lorlerex.models.error.ErrorModel;

public class MasterPassUserResponse {
    private String callbackFunction;
    private String checkUrlResponse;

    public static class Response extends ErrorModel {
        private MasterPassUserResponse result;

        public MasterPassUserResponse getResult() {
            return this.result;
        }

        public void setResult(final MasterPassUserResponse userResponse) {
            this.result = userResponse;
        }
    }

    public String getCallbackFunction() {
        return this.callbackFunction;
    }

    public String getCheckUrlResponse() {
        return this.checkUrlResponse;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setCheckUrlResponse(String checkUrlResponse) {
        this.checkUrlResponse = checkUrlResponse;
    }
}
