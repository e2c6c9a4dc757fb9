/*
 * Holds a single siteBkmExpress flag and, through the nested Response, wraps it with the inherited
 * ErrorModel fields.
 */
package com.lorlerex.service.models.bkmexpress;

import com.lorlerex.models.error.ErrorModel;

public class CheckBkmStatusRespone {

    /**
     * A primitive boolean, so it reads false both when set false and when never set.
     */
    private boolean siteBkmExpress;

    public boolean isSiteBkmExpress() {
        return siteBkmExpress;
    }

    public void setSiteBkmExpress(boolean siteBkmExpress) {
        this.siteBkmExpress = siteBkmExpress;
    }

    public static class Response extends ErrorModel {

        private CheckBkmStatusRespone result;

        public CheckBkmStatusRespone getResult() {
            return result;
        }

        public void setResult(CheckBkmStatusRespone result) {
            this.result = result;
        }
    }
}
