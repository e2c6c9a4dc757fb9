/*
 * Loads the menu list during splash and tells the splash screen whether to go on, show a server
 * message, or treat the call as failed. After the secure check, a reply that has a menu list is
 * stored in ApplicationModel and reported as success. An error whose code equals "REST039",
 * ignoring case, forwards that error's user message. Everything else, including transport errors,
 * is a plain failure with an empty message.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.splash.SplashActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getMenuList.MenuListResponse;

/**
 * This WS service fetches the menu list and reports the result to the
 * splash screen.
 * */
public class WSGetMenuList {

	private Context 		context;
	private SplashActivity 	splashScreen;

	public WSGetMenuList(Context context, SplashActivity splashScreen) {
		this.context 		= context;
		this.splashScreen 	= splashScreen;
	}

	public void runWSGetMenuList() {

		// Webservices
		WebServices webServices = new WebServices(context);
		webServices.getMenuList(new Response.Listener<MenuListResponse.Response>() {

					@Override
					public void onResponse(MenuListResponse.Response response) {

						if (response != null) {
							ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
						}

						if (response != null && response.getResult() != null && response.getResult().getMenuList() != null) {
							ApplicationModel.getInstance().setMenuList(response.getResult().getMenuList());
							showCurrentScreen(true, false, "");
						}
		                else if (response != null && response.getError() != null && response.getError().getCode() != null
		                        && response.getError().getCode().equalsIgnoreCase("REST039"))
			            {
			                // Only this error code surfaces its text. Any other server error falls
			                // to the silent failure branch below.
			                showCurrentScreen(false, true, response.getError().getUserMessage());
			            }
						else{
			                showCurrentScreen(false, false, "");

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport failures are not stored as an error message; the splash screen only
				// learns that the call failed.
				showCurrentScreen(false, false, "");
			}
		});
	}


	/**
	 * The arguments map straight onto responseGetMenuList, and a null or finishing splash screen
	 * gets no call.
	 */
	private void showCurrentScreen(boolean isSuccess, boolean showMessage, String message) {
		if (splashScreen != null) {
			if (!splashScreen.isFinishing()) {
				splashScreen.responseGetMenuList(isSuccess, showMessage, message);
			}
		}
	}
}
