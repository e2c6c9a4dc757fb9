/*
 * Sends an invoice request with the given parameter string and reports a boolean outcome to the
 * invoice addresses activity. The response listener applies the secure check. It then treats a
 * true result flag as success, stores a server error when one is present, and otherwise stores a
 * localized invoice-failure message. Transport failures store an ErrorMessage built by
 * VolleyErrorHelper. The activity receives the flag only while it is not finishing.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressSuccessResponse;

public class WSRequestInvoice {

    private InvoiceAddressesActivity invoiceAddressesActivity;
    private Context context;

    public WSRequestInvoice(Context pContext, InvoiceAddressesActivity pInvoiceAddressesActivity){
        context=pContext;
        invoiceAddressesActivity=pInvoiceAddressesActivity;
    }

    public void runWebService(String param){
        WebServices webServices = new WebServices(context);

        webServices.requestInvoice(param, new Response.Listener<InvoiceAddressSuccessResponse>() {

            @Override
            public void onResponse(InvoiceAddressSuccessResponse response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // The result flag is checked before the error, so a true result counts as success
                // even if an error is also present; no error is stored on success.
                if(response!=null && response.isResult()){
                    showCurrentActivity(true);
                }else if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                }else{
                    // This branch covers a null response, or a false result with no error. A
                    // localized message is stored so the activity always has text to show on this
                    // failure path.
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setUserMessage(context.getResources().getString(R.string.error_invoice_request_failure));
                    ApplicationModel.getInstance().setErrorMessage(errorMessage);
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

    private void showCurrentActivity(boolean isResultSuccess){
        // Finishing activities are skipped, but the error stored in ApplicationModel remains for
        // later reads.
        if(invoiceAddressesActivity!=null && !invoiceAddressesActivity.isFinishing()){
            invoiceAddressesActivity.responseWSRequestInvoice(isResultSuccess);
        }
    }
}
