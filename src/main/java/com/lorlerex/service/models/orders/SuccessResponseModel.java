/*
 * Holds a success flag; the nested Response wraps one as result next to what ErrorModel supplies.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.models.error.ErrorModel;

public class SuccessResponseModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public static class Response extends ErrorModel {

        private SuccessResponseModel result;

        public SuccessResponseModel getResult() {
            return result;
        }
    }
}
