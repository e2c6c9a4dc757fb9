/*
 * Fetches the lowest flight prices for a prebuilt request string and passes the result to
 * whichever of two screens is still open. runWebService starts an asynchronous call through
 * WebServices. Every outcome first records its error state in the shared ApplicationModel
 * singleton and then calls showCurrentActivity, so a screen that receives null can read the reason
 * from ApplicationModel.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.activity.flight.MontlyPricesActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightMinPrice.FlightMinPriceResponse;

public class WSFlightMinPrices {

    /**
     * Used to create WebServices and to turn a Volley error into user-facing text.
     */
    private Context context;
    private MontlyPricesActivity montlyPricesActivity;
    private CalendarActivity calendarActivity;

    public WSFlightMinPrices(Context context, MontlyPricesActivity montlyPricesActivity, CalendarActivity calendarActivity) {
        this.context = context;
        this.montlyPricesActivity = montlyPricesActivity;
        this.calendarActivity = calendarActivity;
    }

    /**
     * The request string is passed unchanged to flightMinPriceList; the outcome arrives later
     * through the listeners, not as a return value.
     */
    public void runWebService(String request) {

        WebServices webServices = new WebServices(context);
        webServices.flightMinPriceList(request,new Response.Listener<FlightMinPriceResponse.Response>() {
            @Override
            public void onResponse(FlightMinPriceResponse.Response response) {

                // The secure check is applied before any branching, so it is recorded even when
                // the same response also carries an error.
                if(response!= null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());


                // An error field wins over a result, so a response carrying both is treated as a
                // failure and its result is discarded.
                if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(null);
                } else if (response != null && response.getResult() != null) {
                    showCurrentActivity(response.getResult());
                } else {
                    // This branch covers both a null response and a response with neither error
                    // nor result; clearing the stored error tells the screen the failure has no
                    // server message.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCurrentActivity(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorResponse = new ErrorMessage();
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                showCurrentActivity(null);
            }
        });
    }

    /**
     * montlyPricesActivity has priority, and calendarActivity is notified only when the first is
     * null or finishing; if both are unavailable the outcome is dropped. A null argument means
     * failure.
     */
    private void showCurrentActivity(FlightMinPriceResponse response) {
        if (montlyPricesActivity != null && !montlyPricesActivity.isFinishing()) {
            montlyPricesActivity.responseWSFlightMinPrice(response);
        } else if(calendarActivity != null && !calendarActivity.isFinishing()) {
            calendarActivity.responseWSFlightMinPrice(response);
        }
    }
}
