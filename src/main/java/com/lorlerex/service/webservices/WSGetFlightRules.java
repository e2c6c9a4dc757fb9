/*
 * Fetches flight rules for the passenger-info warnings dialog and reports the outcome back to it.
 * runWebService passes the caller's request string to WebServices. On a reply it first hands the
 * secure-check value to ApplicationModel, then stores there either the server error or a non-empty
 * rules list. It calls showFlightRulesActivity with true only when rules were stored. A network
 * failure becomes an ErrorMessage built from the Volley error, and the dialog then reads the
 * stored rules or error from ApplicationModel.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.passengersinfo.DialogFlightProviderWarnings;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightPriceDetail.FlightRulesResponseModel;

public class WSGetFlightRules {

	private Context context;
	private DialogFlightProviderWarnings dialogFlightProviderWarnings;

	public WSGetFlightRules(Context context, DialogFlightProviderWarnings dialogFlightProviderWarnings) {
		this.context = context;
		this.dialogFlightProviderWarnings = dialogFlightProviderWarnings;
	}

	/**
	 * requestParams is forwarded unchanged, so the caller is responsible for building and encoding
	 * it.
	 */
	public void runWebService(final String requestParams) {

		// Web Services
		WebServices webServices = new WebServices(context);
		webServices.getFlightRules(requestParams, new Response.Listener<FlightRulesResponseModel.Response>() {
					@Override
					public void onResponse(FlightRulesResponseModel.Response response) {

						if (response != null) {
							ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
						}

						// An error object wins even when a result list is also present, so a reply
						// carrying both is reported as a failure.
						if (response != null && response.getError() != null) {
							ApplicationModel.getInstance().setErrorMessage(response.getError());
							showFlightRulesActivity(false);
						}
						else if (response != null && response.getResult() != null && response.getResult().size() > 0) {
							ApplicationModel.getInstance().setFlightRules(response.getResult());
							showFlightRulesActivity(true);
						}
						else {
							// Covers a null reply and a missing or empty rule list; no error
							// message is set here, so ApplicationModel's error is left as it was.
							showFlightRulesActivity(false);

						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				ErrorMessage errorMessage = new ErrorMessage();
				errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
				ApplicationModel.getInstance().setErrorMessage(errorMessage);
				showFlightRulesActivity(false);
			}
		});
	}

	/**
	 * The callback is skipped when the dialog reference is null or the dialog is finishing, so a
	 * reply that arrives after it closes is dropped.
	 */
	private void showFlightRulesActivity(boolean isSuccess) {
		if (dialogFlightProviderWarnings != null) {
			if (!dialogFlightProviderWarnings.isFinishing()) {
				dialogFlightProviderWarnings.responseWSFlightRules(isSuccess);
			}
		}
	}

}
