/*
 * Pairs the inherited ErrorModel state with one WsUserModel result. The result stays null until
 * setResult is called, and the setter stores the given reference unchanged.
 */
package com.lorlerex.service.models.loginRegister;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.isProfileUpdated.WsUserModel;

public class AuthenticateResponse extends ErrorModel {
    private WsUserModel result;

    public WsUserModel getResult() {
        return this.result;
    }

    public void setResult(final WsUserModel result) {
        this.result = result;
    }
}
