/*
 * Requests the countries available for direct hotel booking, stores the result in the
 * ApplicationModel singleton and tells the hotel main screen whether this worked. Both listeners
 * record the error state first and then call showCurrentActivity, so the screen reads either the
 * countries or the error from ApplicationModel after the callback.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.hotel.HotelMainActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.directHotels.DirectHotelsResponse;

public class WSGetDirectHotelCountries {

    private HotelMainActivity hotelMainActivity;
    private Context context;


    public WSGetDirectHotelCountries(Context context, HotelMainActivity hotelMainActivity) {
        this.hotelMainActivity = hotelMainActivity;
        this.context = context;
    }

    public void runWebService() {
        WebServices ws = new WebServices(context);
        ws.getDirectHotelCountries(new Response.Listener<DirectHotelsResponse>() {
            @Override
            public void onResponse(DirectHotelsResponse response) {

                if(response!= null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());

                // An error field wins over a result, so a response carrying both is a failure.
                if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                } else if (response != null && response.getResult() != null) {
                    // Any non-null result is stored without checking its contents, so an empty
                    // result still counts as success.
                    ApplicationModel.getInstance().setDirectHotelCountries(response.getResult());
                    showCurrentActivity(true);
                } else {
                    // A null response, or one with neither error nor result, is a failure with the
                    // stored error cleared to null.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCurrentActivity(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorResponse = new ErrorMessage();
                // The Volley error becomes user-facing text wrapped in an ErrorMessage, matching
                // how server errors are stored.
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                showCurrentActivity(false);
            }
        });
    }

    /**
     * If the hotel screen is null or finishing, no one is notified, although ApplicationModel
     * keeps what was stored.
     */
    private void showCurrentActivity(boolean isSuccess) {
        if (hotelMainActivity != null && !hotelMainActivity.isFinishing()) {
            hotelMainActivity.responseGetDirectHotelCountries(isSuccess);
        }
    }
}
