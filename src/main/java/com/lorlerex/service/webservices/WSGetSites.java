/*
 * Loads all sites plus the current site and reports success or failure to whichever screen created
 * the object, splash or login/register. A non-empty site list is stored, with the current site as
 * the default. A server error is stored as is, and a reply with neither gets a generic
 * unexpected-error message from resources. A transport failure gets a message from
 * VolleyErrorHelper, and the screen then reads the stored data or error from ApplicationModel.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivity;
import com.lorlerex.activity.splash.SplashActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getSites.GetSitesResponse;

/**
 * This WS service fetches the site list and the current site, and reports the
 * result to the calling screen.
 * */
public class WSGetSites {

	private Context context;

	/**
	 * Only one of these two is set, depending on which constructor was used.
	 */
	private SplashActivity 				splashActivity;
	private LoginRegisterActivity 		loginRegisterActivity;

	public WSGetSites(Context context, SplashActivity splashActivity) {
		this.context = context;
		this.splashActivity = splashActivity;
	}
	public WSGetSites(Context context, LoginRegisterActivity loginRegisterActivity) {
		this.context = context;
		this.loginRegisterActivity = loginRegisterActivity;
	}

	public void runWebService() {

		// Webservices
		WebServices webServices = new WebServices(context);
		webServices.getSites(new Response.Listener<GetSitesResponse.Response>() {

					@Override
					public void onResponse(GetSitesResponse.Response response) {

						if (response != null) {
							ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
						}

						// The list must be non-empty; an empty list with no error falls through to
						// the generic message.
						if (response != null && response.getResult() != null && response.getResult().getAllSites() != null
								&& response.getResult().getAllSites().size()>0) {

							ApplicationModel.getInstance().setSitesModel(response.getResult().getAllSites());
							// getCurrentSite is stored without a check, so the default may be null
							// even on success.
							ApplicationModel.getInstance().setDefaultSitesModel(response.getResult().getCurrentSite());

							showAerobiletSitesList(true);
						}
						else if (response != null && response.getError() != null) {
							ApplicationModel.getInstance().setErrorMessage( response.getError());
							showAerobiletSitesList(false);
						}
						else {
							ErrorMessage errorMessage = new ErrorMessage();
							// Built from string resources because the reply carried nothing to
							// show.
							errorMessage.setUserMessage(context.getResources().getString(R.string.error_unexpected_error_has_occurred));
							ApplicationModel.getInstance().setErrorMessage( errorMessage);
							showAerobiletSitesList(false);

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						ErrorMessage errorMessage = new ErrorMessage();
						errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
						ApplicationModel.getInstance().setErrorMessage( errorMessage);
						showAerobiletSitesList(false);
					}
				});
	}

	/**
	 * The splash screen wins when it is set and still active. A finishing splash screen gets no
	 * callback, because loginRegisterActivity is null in that case. The login/register screen is
	 * called without an isFinishing check.
	 */
	private void showAerobiletSitesList(boolean isSuccess) {
		if (splashActivity != null && !splashActivity.isFinishing()) {
			splashActivity.setSitesWebServiceResult(isSuccess);
		}
		else if (loginRegisterActivity != null) {
			loginRegisterActivity.setSitesWebServiceResult(isSuccess);
		}

	}
}
