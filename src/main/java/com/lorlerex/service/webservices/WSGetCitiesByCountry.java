/*
 * Fetches the cities of a country using a prebuilt request string, stores them in the
 * ApplicationModel singleton and tells one of three screens whether the call worked. The cached
 * city list is cleared before the call, so a screen reading it after a failure finds null rather
 * than cities from an earlier request. Here a result is checked before an error. A reply with
 * neither gets a generic localized message rather than a null error.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.dailytour.DailyTourMainActivity;
import com.lorlerex.activity.myprofile.MyProfileActivity;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getCitiesByCountry.GetCities;

public class WSGetCitiesByCountry {

    private Context context;
    /**
     * Fixed in the constructor, so every run of this instance sends the same request; a different
     * country needs a new instance.
     */
    private String request;

    private DailyTourMainActivity dailyTourMainActivity;
    private MyProfileActivity myProfileActivity;
    private DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;

    public WSGetCitiesByCountry(Context context, String request, DailyTourMainActivity dailyTourMainActivity, MyProfileActivity myProfileActivity, DetailAndPassengersInfoActivity detailAndPassengersInfoActivity) {
        this.context = context;
        this.request = request;
        this.dailyTourMainActivity = dailyTourMainActivity;
        this.myProfileActivity = myProfileActivity;
        this.detailAndPassengersInfoActivity = detailAndPassengersInfoActivity;
    }

    public void runWebService() {
        // Clearing happens before the request is sent, so the cache is empty while the call is in
        // flight and stays empty on any failure.
        ApplicationModel.getInstance().setCitiesModels(null);
        WebServices ws = new WebServices(context);
        ws.getCitiesByCountry(request, new Response.Listener<GetCities.Response>() {
            @Override
            public void onResponse(GetCities.Response response) {

                if(response!= null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());

                // A non-null city list counts as success even when it is empty, or when the
                // response also carries an error.
                if (response != null && response.getResult() != null && response.getResult().getCities() != null) {
                    ApplicationModel.getInstance().setCitiesModels(response.getResult().getCities());
                    showCurrentScreen(true);
                } else {
                    // The error field is consulted only when the city list is missing.
                    if (response != null && response.getError() != null) {
                        ApplicationModel.getInstance().setErrorMessage(response.getError());
                        showCurrentScreen(false);
                    } else {
                        // Uses the app's generic unexpected-error string, so on this path the
                        // screen always has text to show.
                        ErrorMessage errorMessage = new ErrorMessage();
                        errorMessage.setUserMessage(context.getResources().getString(R.string.error_unexpected_error_has_occurred));
                        ApplicationModel.getInstance().setErrorMessage(errorMessage);
                        showCurrentScreen(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorResponse = new ErrorMessage();
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                showCurrentScreen(false);
            }
        });
    }

    /**
     * Screens are tried in order: daily tour, then profile, then passenger details. Only the first
     * one that is non-null and not finishing is notified.
     */
    private void showCurrentScreen(boolean isSuccess) {
        if (dailyTourMainActivity != null && !dailyTourMainActivity.isFinishing()) {
            dailyTourMainActivity.responseWSGetCitiesByCountry(isSuccess);
        } else if(myProfileActivity != null && !myProfileActivity.isFinishing()) {
            myProfileActivity.responseWSGetCitiesByCountry(isSuccess);
        } else if(detailAndPassengersInfoActivity != null && !detailAndPassengersInfoActivity.isFinishing()) {
            detailAndPassengersInfoActivity.responseWSGetCitiesByCountry(isSuccess);
        }
    }

}
