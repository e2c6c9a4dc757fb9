/*
 * Asks the server for the result of a user check and reports success or failure to a fragment. The
 * stored result is cleared first, then the response listener applies the secure check, stores
 * either the server error or the result in ApplicationModel, and notifies the fragment. Transport
 * failures are converted into an ErrorMessage with a user message from VolleyErrorHelper. The
 * fragment is told only while it is visible, but ApplicationModel is updated either way.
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
import com.lorlerex.service.models.masterpass.MasterPassUserCheckResultResponse;

public class WSMasterPassUserResult {

    private MasterPassFragment masterPassFragment;
    private Context context;

    public WSMasterPassUserResult(Context pContext, MasterPassFragment pMasterPassFragment){
        context=pContext;
        masterPassFragment=pMasterPassFragment;
    }

    public void runWebService(String param){
        // Clearing the previous result before sending means a failed call leaves null in
        // ApplicationModel rather than an older result that could be read as current.
        ApplicationModel.getInstance().setMasterPassUserCheckResultResponse(null);
        WebServices webServices = new WebServices(context);

        webServices.masterPassUserCheckResult(param, new Response.Listener<MasterPassUserCheckResultResponse.Response>() {

            @Override
            public void onResponse(MasterPassUserCheckResultResponse.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // The error branch is checked first, so a body with both an error and a result
                // counts as a failure.
                if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                }else
                if(response!=null && response.getResult()!=null){
                    ApplicationModel.getInstance().setMasterPassUserCheckResultResponse(response.getResult());
                    showCurrentActivity(true);
                }else{
                    // A null response, or one with neither an error nor a result, stores a null
                    // error and reports false.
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
        // If the fragment is hidden or detached, the outcome is dropped; the stored error or
        // result still stays in ApplicationModel for later reads.
        if(masterPassFragment!=null && masterPassFragment.isVisible()){
            masterPassFragment.responseMasterPassUserResult(isResultSuccessful);
        }
    }
}
