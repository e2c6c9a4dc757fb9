/*
 * Requests the about content and hands the outcome to the menu screen. On any non-null reply, the
 * secure-check value is first passed to ApplicationModel. An error in the reply is then stored as
 * the current error message; otherwise a non-null result is stored as the about response. Either
 * way, the menu is notified through responseWSAbout. A network failure becomes an ErrorMessage
 * built by VolleyErrorHelper and also notifies the menu.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.about.GetAboutResponse;

public class WSAbout {

	private Context context;
	private MenuActivity menuActivity;

	public WSAbout(Context context, MenuActivity menuActivity) {
		this.context = context;
		this.menuActivity = menuActivity;
	}

	public void runWebService() {
		WebServices webService = new WebServices(context);
		webService.getAbout(new Response.Listener<GetAboutResponse.Response>() {

			@Override
			public void onResponse(GetAboutResponse.Response response) {
				
				if (response != null) {
					ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
				}
				
				if (response!=null && response.getError()!=null) {
					ApplicationModel.getInstance().setErrorMessage(response.getError());
					showAboutActivity();
				}else{
					// A null reply, or one with neither error nor result, stores nothing and never
					// notifies the menu.
					if(response!=null && response.getResult()!=null){
						ApplicationModel.getInstance().setAboutResponse(response.getResult());
						showAboutActivity();
					}
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ErrorMessage errorMessage=new ErrorMessage();
	    		errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
				ApplicationModel.getInstance().setErrorMessage(errorMessage);
				showAboutActivity();

			}
		}) ;
	}

	/**
	 * Skips the callback when the menu is null or finishing, so a reply that arrives after the
	 * screen has closed is dropped.
	 */
	private void showAboutActivity() {
		if (menuActivity != null && !menuActivity.isFinishing()) {
			menuActivity.responseWSAbout();
		}
	}

}
