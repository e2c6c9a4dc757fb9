/*
 * Runs a sea-bus search and routes the outcome to whichever of two screens is live. The cancel tag
 * is passed to the request together with the parameters. In parameter mode, a successful result is
 * stored in ApplicationModel and the screen gets only a flag. In normal search mode, the result
 * object is handed directly to the search result screen. Failures store either the server error, a
 * localized unexpected-error message, or a VolleyErrorHelper message before reporting false.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.ido.IDOMainActivity;
import com.lorlerex.activity.ido.IDOSearchResultActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;

public class WSSBusSearch {

    private IDOMainActivity idoMainActivity;
    private IDOSearchResultActivity idoSearchResultActivity;
    private Context context;
    private String cancelTag;
    /**
     * Chosen at construction; it decides whether a successful result is stored globally or passed
     * along with the callback.
     */
    private boolean isParametersSearch;

    public WSSBusSearch(Context pContext, String pCancelTag, IDOMainActivity pIdoMainActivity, IDOSearchResultActivity pIdoSearchResultActivity, boolean pIsParametersSearch){
        context=pContext;
        cancelTag=pCancelTag;
        idoMainActivity=pIdoMainActivity;
        idoSearchResultActivity=pIdoSearchResultActivity;
        isParametersSearch=pIsParametersSearch;
    }

    public void runWebService(String param){
        WebServices webServices = new WebServices(context);

        webServices.sbusSearch(cancelTag, param, new Response.Listener<SBusSearchResponse.Response>() {

            @Override
            public void onResponse(SBusSearchResponse.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // Here the result is checked before the error, so a body with both counts as
                // success.
                if(response!=null && response.getResult()!=null){
                    //Arama parametreleri alindiktan sonra
                    if(isParametersSearch) {
                        ApplicationModel.getInstance().setsBusParametersSearch(response.getResult());
                        // Null is passed because the result now lives in ApplicationModel and
                        // callers read it from there.
                        showCurrentActivity(true, null);
                    }else{
                        // In search mode the result is not stored globally; only the search result
                        // screen receives it, since the main screen's callback takes just the
                        // flag.
                        showCurrentActivity(true, response.getResult());
                    }
                }else if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false, null);
                }else{
                    // A null response, or one without result or error, gets a generic localized
                    // message so the failure always carries text.
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setUserMessage(context.getResources().getString(R.string.error_unexpected_error_has_occurred));
                    ApplicationModel.getInstance().setErrorMessage(errorMessage);
                    showCurrentActivity(false, null);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage=new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentActivity(false, null);
            }
        });
    }

    private void showCurrentActivity(boolean isResultSuccess, SBusSearchResponse sBusSearchResponse){
        // The main screen takes priority: if it is set and not finishing, the search result screen
        // is not notified even when it is also set and live.
        if(idoMainActivity!=null && !idoMainActivity.isFinishing()){
            idoMainActivity.responseSBusSearch(isResultSuccess);
        }else if(idoSearchResultActivity!=null && !idoSearchResultActivity.isFinishing()) {
            idoSearchResultActivity.responseIDOSearchResult(isResultSuccess, sBusSearchResponse);
        }
    }
}
