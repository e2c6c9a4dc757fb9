/*
 * Carries an applicationHash and a checkMode value, and its nested Response wraps one instance
 * alongside the inherited ErrorModel fields.
 */
package com.lorlerex.service.models.appRegister;

import com.lorlerex.models.error.ErrorModel;

public class GetAppRegister {

    private String applicationHash;
    /**
     * An int with no checked range; it reads 0 when never set.
     */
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

    public static class Response extends ErrorModel {

        /**
         * Null until setResult is called, so a reader should check it before use.
         */
        private GetAppRegister result;

        public GetAppRegister getResult() {
            return result;
        }

        public void setResult(GetAppRegister result) {
            this.result = result;
        }
    }
}
