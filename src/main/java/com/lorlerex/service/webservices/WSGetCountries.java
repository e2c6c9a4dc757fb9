/*
 * Loads the country list into the ApplicationModel singleton and notifies the countries screen
 * with a success flag. Every outcome, including a network error, sets the stored error state
 * before calling showCountriesActivity, so on failure the screen reads the reason from
 * ApplicationModel.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getCountries.GetCountriesResponseModel;

public class WSGetCountries {

    private Context context;
    private CountriesActivity countriesActivity;

    public WSGetCountries(Context context, CountriesActivity countriesActivity) {
        this.context = context;
        this.countriesActivity = countriesActivity;
    }

    public void runWebService() {

        WebServices webServices = new WebServices(context);
        webServices.getCountries(new Response.Listener<GetCountriesResponseModel.Response>() {
            @Override
            public void onResponse(GetCountriesResponseModel.Response response) {

                if(response!= null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());

                // An error field takes precedence over a result, so a response with both is
                // reported as a failure and nothing is cached.
                if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCountriesActivity(false);
                } else if (response != null && response.getResult() != null &&
                        response.getResult().getCountries() != null && response.getResult().getCountries().size() > 0) {
                    // Only a non-empty list replaces the cached countries; an empty list falls to
                    // the else branch as a failure with a null error.
                    ApplicationModel.getInstance().setCountriesList(response.getResult().getCountries());
                    showCountriesActivity(true);
                } else {
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCountriesActivity(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorResponse = new ErrorMessage();
                // Converts the Volley error into user-facing text so the screen shows network
                // failures like server errors.
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                showCountriesActivity(false);
            }
        });
    }

    /**
     * If the screen is null or finishing, the outcome is dropped, but ApplicationModel still holds
     * any countries or error stored above.
     */
    private void showCountriesActivity(boolean isSuccess) {
        if (countriesActivity != null && !countriesActivity.isFinishing()) {
            countriesActivity.setAllCountriesList(isSuccess);
        }
    }
}
