/*
 * Fetches the list of bank accounts for money transfer and tells a payment fragment whether it
 * succeeded. No request parameters are sent. On a response, the secure check is applied. Then
 * either the server error or the account list is stored in ApplicationModel, and the fragment gets
 * a boolean. A list counts as success only when it is present and has at least one entry.
 * Transport failures store an ErrorMessage built by VolleyErrorHelper and report false.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.payment.PaymentReservationFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.moneyTransferBankList.MoneyTransferBankListResponse;

public class WSMoneyTransferBankList {

    private Context context;
    private PaymentReservationFragment paymentReservationFragment;

    public WSMoneyTransferBankList(Context pContext, PaymentReservationFragment pPaymentReservationFragment){
        context=pContext;
        paymentReservationFragment=pPaymentReservationFragment;
    }

    public void runWebService(){
        WebServices webServices = new WebServices(context);

        webServices.moneyTransferBankAccountList(new Response.Listener<MoneyTransferBankListResponse.Response>() {

            @Override
            public void onResponse(MoneyTransferBankListResponse.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // A server error takes priority over any accounts that arrive in the same body.
                if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                }else
                if(response!=null && response.getResult()!=null && response.getResult().getBankAccounts()!=null && response.getResult().getBankAccounts().size()>0){
                    ApplicationModel.getInstance().setBankAccounts(response.getResult().getBankAccounts());
                    showCurrentActivity(true);
                }else{
                    // Covers a null response, a missing result, or zero accounts. In each case no
                    // error message is stored, so the fragment must handle false without text.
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
        // The fragment is skipped while it is being removed, so a late response does not reach a
        // fragment that is leaving its screen.
        if(paymentReservationFragment!=null && !paymentReservationFragment.isRemoving()){
            paymentReservationFragment.responseWSBankList(isResultSuccessful);
        }
    }
}
