/*
 * Wraps one UserAccountBalanceModel as result while inheriting whatever error fields ErrorModel
 * declares.
 */
package com.lorlerex.service.models.account;

import com.lorlerex.models.error.ErrorModel;

public class UserAccountBalanceResponseModel extends ErrorModel {

	private UserAccountBalanceModel result;

	public UserAccountBalanceModel getResult() {
		return result;
	}

	public void setResult(UserAccountBalanceModel result) {
		this.result = result;
	}

}
