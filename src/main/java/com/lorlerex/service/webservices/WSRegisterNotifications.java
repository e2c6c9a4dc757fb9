/*
 * Registers the device token stored in Controller with the server for notifications. If the token
 * is missing or empty, no request is sent at all. Only a response listener is given to the
 * request. A successful result needs no further action, and a server error has its user message
 * written to the Crashlytics log. A helper picks the most specific available text from an
 * ErrorMessage.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.registerNotification.RegisterNotification;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class WSRegisterNotifications {

    private Context context;

    public WSRegisterNotifications(Context context){
        this.context = context;
    }

    public void runWebService(){
        String deviceToken = Controller.getInstance().getDeviceToken();
        String param="";
        if(!StringUtils.isNullOrEmpty(deviceToken)){
            // The token is URL-encoded because it goes into a query string, giving
            // "storeId=<encoded token>&register=true".
            param = "storeId="+ StringUtils.encodeUrl(deviceToken) + "&register=true";
        }

        // The parameter is empty only when the token was null or empty, so this check is what
        // stops a request without a token.
        if(!StringUtils.isNullOrEmpty(param)) {
            WebServices webServices = new WebServices(context);

            webServices.registerNotification(param, new Response.Listener<RegisterNotification.Response>() {

                @Override
                public void onResponse(RegisterNotification.Response response) {
                    if (response != null) {
                        ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                    }
                    // When the server reports success, nothing is stored and no screen is
                    // notified.
                    if (response != null && response.getResult() != null && response.getResult().isOperationSuccess()) {
                        //Nothing to do
                    } else if (response != null && response.getError() != null) {
                        // Only the user message is logged; a response with neither a successful
                        // result nor an error produces no log entry.
                        FirebaseCrashlytics.getInstance().log(response.getError().getUserMessage());
                    }
                }
            });
        }
    }

    /**
     * Returns the first non-empty text in the order user message, message, description, then a
     * fixed fallback. For example, an empty user message and a message "x" gives "x". The argument
     * must not be null, since its getter is called directly.
     */
    private String getErrorMessage(ErrorMessage errorMessage){
        if(!StringUtils.isNullOrEmpty(errorMessage.getUserMessage())){
            return errorMessage.getUserMessage();
        }else if(!StringUtils.isNullOrEmpty(errorMessage.getMessage())){
            return errorMessage.getMessage();
        }else if(!StringUtils.isNullOrEmpty(errorMessage.getDescription())){
            return errorMessage.getDescription();
        }else{
            return "registerNotification web service error";
        }
    }
}
