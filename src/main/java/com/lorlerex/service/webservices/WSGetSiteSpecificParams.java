/*
 * Fetches site-specific parameters for the stored currency and keeps the result in
 * ApplicationModel. If no currency was stored when the request was built, the reply also sets one:
 * the server's default currency if it gives one, otherwise "TL". Failures are ignored, and then no
 * currency gets stored.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.util.stringUtils.StringUtils;

public class WSGetSiteSpecificParams {

    private Context context;

    public WSGetSiteSpecificParams(Context context)
    {
        this.context = context;
    }

    public void runWebService(){

        // Captured once and read inside the callback, so the fallback decision uses the value from
        // when the request was built, not from when the reply arrives.
        final String currency = ControllerParameters.getCurrency(context);

        // An empty currency yields the body "currency=".
        String requestParams = "currency=" + currency;
        // Web Services
        WebServices webServices = new WebServices(context);
        webServices.getSiteSpecificParams(requestParams, new Response.Listener<SiteSpecificParamsResult.Response>() {
                    @Override
                    public void onResponse(SiteSpecificParamsResult.Response siteSpecificParamsResponse) {

                        if (siteSpecificParamsResponse != null)
                            ApplicationModel.getInstance().setAndControlSecureCheck(context, siteSpecificParamsResponse.getSecureCheck());

                        if (siteSpecificParamsResponse != null && siteSpecificParamsResponse.getResult() != null) {
                            // Only the result part is stored, not the surrounding response.
                            ApplicationModel.getInstance().setSiteSpecificParamsResponse(siteSpecificParamsResponse.getResult());
                        }

                        // Store default currency from the response when none is set.
                        if(currency.equals(""))
                        {
                            // Runs for any reply, even a null one, so a missing currency is always
                            // set once a response arrives. For example, a default of "USD" is
                            // stored as is; a null reply or an empty default stores "TL".
                            if (siteSpecificParamsResponse != null && siteSpecificParamsResponse.getResult() != null
                                    && !StringUtils.isNullOrEmpty(siteSpecificParamsResponse.getResult().getDefaultCurrency()))
                                ControllerParameters.storeCurrency(context, siteSpecificParamsResponse.getResult().getDefaultCurrency());
                            else
                                ControllerParameters.storeCurrency(context, "TL");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Errors are ignored, so a failed call leaves an empty currency unset.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
