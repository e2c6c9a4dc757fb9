/*
 * Holds an operation-success flag, false unless set; the nested Response wraps one as result
 * beside ErrorModel's members.
 */
package com.lorlerex.service.models.registerNotification;

import com.lorlerex.models.error.ErrorModel;

public class RegisterNotification {

    private boolean operationSuccess;

    public boolean isOperationSuccess() {
        return operationSuccess;
    }

    public static class Response extends ErrorModel {

        private RegisterNotification result;

        public RegisterNotification getResult() {
            return result;
        }
    }
}
