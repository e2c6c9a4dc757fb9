package com.lorlerex.service.models.loginRegister;

import com.lorlerex.models.error.ErrorModel;

/**
 * Shared by several calls: result is "OK" for a password reset, the auth code after
 * registering and the HTML text of an agreement.
 */
public class PasswordReset extends ErrorModel {

    private String result;

    public String getResult() {
        return result;
    }
}
