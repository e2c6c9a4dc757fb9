/*
 * Sends a user-check request with the given parameter string and reports the outcome to a fragment
 * as a single success flag. The response listener first passes the secure-check value to the
 * shared ApplicationModel. It then stores either the server error or the result there before
 * notifying the fragment, so the fragment reads the details from ApplicationModel rather than from
 * the callback. A transport failure becomes an ErrorMessage whose user text comes from
 * VolleyErrorHelper, and it follows the same failure path.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.payment.MasterPassFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.masterpass.MasterPassUserResponse;

public class WSMasterPassCheckUser {

    private MasterPassFragment masterPassFragment;
    private Context context;

    public WSMasterPassCheckUser(Context pContext, MasterPassFragment pMasterPassFragment){
        context=pContext;
        masterPassFragment=pMasterPassFragment;
    }

    public void runWebService(String param){
        WebServices webServices = new WebServices(context);

        webServices.masterPassUserCheck(param, new Response.Listener<MasterPassUserResponse.Response>() {

            @Override
            public void onResponse(MasterPassUserResponse.Response response) {
                // The secure check runs before the error and result branches, so it is applied
                // even when the body carries an error.
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // An error in the body wins over a result: if both are present, only the error is
                // stored and the fragment receives false.
                if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                }else
                if(response!=null && response.getResult()!=null){
                    ApplicationModel.getInstance().setMasterPassUserCheckResponse(response.getResult());
                    showCurrentActivity(true);
                }else{
                    // Reached on a null response or when neither field is set; the stored error is
                    // cleared, so the fragment gets false with no message to show.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCurrentActivity(false);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage=new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentActivity(false);
            }
        });
    }

    private void showCurrentActivity(boolean isResultSuccessful){
        // Only a null fragment is skipped here; whether the fragment is visible or being removed
        // is not checked before the call.
        if(masterPassFragment!=null){
            masterPassFragment.responseMasterPassCheckUser(isResultSuccessful);
        }
    }
}
