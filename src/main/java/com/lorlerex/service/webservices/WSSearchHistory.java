/*
 * Sends the stored transfer search method to the search-history service. When a reply arrives, its
 * secure check goes to ApplicationModel and the service list it returns replaces the application's
 * list. No screen is notified, and searchHistory is given no error listener.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.searchHistory.SearchHistoryResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WSSearchHistory {
    private Context context;

    public WSSearchHistory(Context context) {

        this.context = context;
    }

    public void runWebService() {
        // The method is read from secure preferences under the same key the JSON field uses. If
        // nothing is stored, the value can be null, and JSONObject.put then leaves the key out.
        String transferSearchMethod = CustomSecurePreferences.getInstance(context).getStoredDataString("transferSearchMethod");
        JSONObject jo = new JSONObject();
        String params;
        try {
            jo.put("transferSearchMethod", transferSearchMethod);
            params = "params=" + StringUtils.encodeUrl(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, the request still goes out with an empty parameter
            // string.
            params = "";
        }

        WebServices webServices = new WebServices(context);
        webServices.searchHistory(params, new Response.Listener<SearchHistoryResponseModel.Response>() {
            @Override
            public void onResponse(SearchHistoryResponseModel.Response response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // The list is replaced only when every step of the chain down to it is non-null.
                // An empty list still replaces the current one.
                if(response != null && response.getResult()!=null && response.getResult().getServiceList()!=null){
                    ApplicationModel.getInstance().setClearServiceList(response.getResult().getServiceList());
                }
            }
        });
    }
}
