/*
 * Describes the outcome of a payment: amount, authCode, a page3d text, a 3D Secure flag and
 * vposCurrency, and it also extends ErrorModel. The nested Response wraps one instance as result
 * and extends ErrorModel too, so error fields can appear on both the wrapper and the payload.
 */
package com.lorlerex.service.models.account;

import com.lorlerex.models.error.ErrorModel;

public class FreePaymentResponseModel extends ErrorModel {

	private double amount;	

	private String authCode;

	private String page3d;
	
	private boolean use3DSecure;

	private String vposCurrency;

	public double getAmount() {
		return amount;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getPage3d() {
		return page3d;
	}
	
	public String getVposCurrency() {
		return vposCurrency;
	}
	
	public boolean isUse3DSecure() {
		return use3DSecure;
	}	

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setPage3d(String page3d) {
		this.page3d = page3d;
	}
	
	/**
	 * The parameter is spelled use3dSecure with a lowercase d, so the unqualified assignment still
	 * reaches the field use3DSecure rather than the parameter.
	 */
	public void setUse3DSecure(boolean use3dSecure) {
		use3DSecure = use3dSecure;
	}
	
	public void setVposCurrency(String vposCurrency) {
		this.vposCurrency = vposCurrency;
	}

	public static class Response extends ErrorModel {

		private FreePaymentResponseModel result;

		public FreePaymentResponseModel getResult() {
			return result;
		}

		public void setResult(FreePaymentResponseModel result) {
			this.result = result;
		}
	}	

}
