/*
 * Holds an error response as a mutable pair of an ErrorMessage and a SecureCheck; each stays null
 * until its setter is called and is returned as stored.
 */
package com.lorlerex.models.error;

import com.lorlerex.service.models.appRegister.SecureCheck;

public class ErrorModel {

    public ErrorMessage getError() {
        return error;
    }

    public void setError(ErrorMessage error) {
        this.error = error;
    }

    private ErrorMessage error;

    public SecureCheck getSecureCheck() {
        return secureCheck;
    }

    public void setSecureCheck(SecureCheck secureCheck) {
        this.secureCheck = secureCheck;
    }

    private SecureCheck secureCheck;
}
