/*
 * Requests recommended hotels for a flight-reservation success screen and hands the list straight
 * to that activity. Unlike the error-reporting services, it stores no error message. A server
 * error, a missing result or a transport failure all reach the activity as a null list. Only the
 * secure-check value from a non-null response goes to ApplicationModel.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.hotelRecommended.RecommendedHotelModel;
import com.lorlerex.service.models.hotelRecommended.RecommendedHotelResponse;

import java.util.List;

public class WSRecommendedHotels {

    private FlightReservationSuccessActivity flightSuccessActivity;
    private Context context;

    public WSRecommendedHotels(Context pContext, FlightReservationSuccessActivity pFlightSuccessActivity){
        context=pContext;
        flightSuccessActivity=pFlightSuccessActivity;
    }

    public void runWebService(String param) {
        WebServices webServices = new WebServices(context);

        webServices.recommendedHotels(param, new Response.Listener<RecommendedHotelResponse.Response>() {

            @Override
            public void onResponse(RecommendedHotelResponse.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // The list is passed as received, so an empty but present list still arrives as a
                // non-null list, distinct from the null used for failures.
                if(response!=null && response.getResult()!=null && response.getResult().getHotels()!=null){
                    showCurrentScreen(response.getResult().getHotels());
                }else{
                    showCurrentScreen(null);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are collapsed into the same null list as an empty or malformed
                // response, so the activity cannot tell them apart.
                showCurrentScreen(null);
            }
        });
    }

    private void showCurrentScreen(List<RecommendedHotelModel> recommendedHotelModelList){
        // Delivery is skipped once the activity is finishing, so a response that arrives after the
        // screen closes is dropped.
        if(flightSuccessActivity!=null && !flightSuccessActivity.isFinishing()){
            flightSuccessActivity.responseRecommendedHotels(recommendedHotelModelList);
        }
    }
}
