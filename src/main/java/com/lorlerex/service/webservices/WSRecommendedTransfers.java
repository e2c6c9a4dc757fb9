/*
 * Requests suggested transfers for a flight-reservation success screen and passes the transfer
 * list to that activity. A non-null response first has its secure-check value applied through
 * ApplicationModel. Then the transfers list, if present, is forwarded. Any missing level, a server
 * error or a transport failure results in a null list and nothing stored as an error.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.transferRecommended.SuggestedTransferModel;
import com.lorlerex.service.models.transferRecommended.SuggestedTransferResponse;

import java.util.List;

public class WSRecommendedTransfers {

    private FlightReservationSuccessActivity flightSuccessActivity;
    private Context context;

    public WSRecommendedTransfers(Context pContext, FlightReservationSuccessActivity pFlightSuccessActivity){
        context=pContext;
        flightSuccessActivity=pFlightSuccessActivity;
    }

    public void runWebService(String param) {
        WebServices webServices = new WebServices(context);

        webServices.suggestedTransfers(param, new Response.Listener<SuggestedTransferResponse.Response>() {

            @Override
            public void onResponse(SuggestedTransferResponse.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // Each level is null-checked before the list is read; a present but empty list is
                // forwarded unchanged rather than turned into null.
                if(response!=null && response.getResult()!=null && response.getResult().getTransfers()!=null){
                    showCurrentScreen(response.getResult().getTransfers());
                }else{
                    showCurrentScreen(null);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // No error message is recorded for transport failures; the activity only sees
                // null.
                showCurrentScreen(null);
            }
        });
    }

    private void showCurrentScreen(List<SuggestedTransferModel> suggestedTransferModelList){
        // A finishing activity is not called, so responses after the screen closes are discarded.
        if(flightSuccessActivity!=null && !flightSuccessActivity.isFinishing()){
            flightSuccessActivity.responseRecommendedTransfers(suggestedTransferModelList);
        }
    }
}
