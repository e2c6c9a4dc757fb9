/*
 * Downloads the full airline list, caches it in the ApplicationModel singleton and tells one of
 * three screens whether the load worked. The screen receives only a boolean. On success it reads
 * the airlines from ApplicationModel; on failure it reads the error message stored there just
 * before the callback. Network errors and server errors both end in showCurrentActivity(false).
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.airlines.AirlineSearchActivity;
import com.lorlerex.activity.flightTracker.FlightTrackerActivity;
import com.lorlerex.activity.passengersinfo.AddMilesNoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getAllAirlines.GetAirlinesResponse;

public class WSGetAllAirlines {

    private AirlineSearchActivity airlineSearchActivity;
    private Context context;
    private FlightTrackerActivity flightTrackerActivity;
    private AddMilesNoActivity addMilesNoActivity;

    /**
     * Callers pass null for the screens that do not apply; showCurrentActivity decides at response
     * time which one is notified.
     */
    public WSGetAllAirlines(Context context, FlightTrackerActivity flightTrackerActivity,
                            AirlineSearchActivity airlineSearchActivity, AddMilesNoActivity addMilesNoActivity) {
        this.airlineSearchActivity = airlineSearchActivity;
        this.context = context;
        this.flightTrackerActivity = flightTrackerActivity;
        this.addMilesNoActivity = addMilesNoActivity;
    }

    public void runWebService() {
        WebServices webServices = new WebServices(context);
        webServices.getAirlines(new Response.Listener<GetAirlinesResponse.Response>() {
            @Override
            public void onResponse(GetAirlinesResponse.Response response) {
                if(response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());

                // An error field takes precedence, so a response with both an error and airlines
                // is reported as a failure and nothing is cached.
                if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                } else if (response != null && response.getResult() != null &&
                        response.getResult().getAirlines() != null && response.getResult().getAirlines().size() > 0) {
                    // Airlines are cached only when the list is non-empty. An empty list falls to
                    // the else branch as a failure and leaves the previously cached airlines
                    // untouched.
                    ApplicationModel.getInstance().setAirlines(response.getResult().getAirlines());
                    showCurrentActivity(true);
                } else {
                    // A null error message marks a failure without server-supplied text, such as a
                    // null response or an empty list.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCurrentActivity(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is wrapped in a fresh ErrorMessage, so screens read network
                // failures from the same place as server errors.
                ErrorMessage errorResponse = new ErrorMessage();
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                showCurrentActivity(false);
            }
        });
    }

    /**
     * Screens are tried in a fixed order: airline search, then flight tracker, then add-miles.
     * Only the first one that is non-null and not finishing receives the result.
     */
    private void showCurrentActivity(boolean isSuccess) {
        if (airlineSearchActivity != null && !airlineSearchActivity.isFinishing())
            airlineSearchActivity.responseWsGetAllAirlines(isSuccess);
        else if (flightTrackerActivity != null && !flightTrackerActivity.isFinishing()) {
            flightTrackerActivity.responseWsGetAllAirlines(isSuccess);
        } else if (addMilesNoActivity != null && !addMilesNoActivity.isFinishing()) {
            addMilesNoActivity.responseWsGetAllAirlines(isSuccess);
        }

    }
}
