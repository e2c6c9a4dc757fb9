/*
 * Fetches airports near the device and stores them in ApplicationModel, with no screen callback.
 * The request runs only when Controller reports that location can be determined. The search uses
 * type LOCATION, a distance of 200 in the stored distance unit, and the stored currency. Failures
 * and replies without a result leave the stored nearby airports untouched.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getAirportList.GetAirportListResponse;

public class WSGetNearbyAirports {
    
    private Context context;
    
    public WSGetNearbyAirports(Context context)
    {
        this.context = context;
    }
    
    public void getNearbyAirportList()
    {

        // When location is unavailable the method returns without a request, so the caller gets no
        // signal either way.
        if(Controller.getInstance().isDetermineLocation())
        {
        
            // Request Params
            String requestParams = "searchType=LOCATION" + "&distance=" + "200"
                    + "&distanceUnit=" + ControllerParameters.getDistanceUnit(context)
                    +"&currency=" + ControllerParameters.getCurrency(context);

        	// Web Services
        	WebServices webServices = new WebServices(context);
        	webServices.getNearbyAirportList (requestParams,
                    new Response.Listener<GetAirportListResponse.Response>() {

                        @Override
                        public void onResponse(GetAirportListResponse.Response response) {
                            if (response != null) {
                                ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                            }
                            if(response != null && response.getResult() != null )
                            {
                                // getAirports() is passed as is, so a result whose airport list is
                                // null is still handed to setNearbyAirports.
                                ApplicationModel.getInstance().setNearbyAirports(response.getResult().getAirports());
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Errors are ignored: nothing is logged, stored or shown.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
        }
        
    }

}
