/*
 * Asks the service for Vpos data matching the first six digits of a card number, and stores the
 * result on the card model that belongs to the calling screen. runWebService starts from the base
 * request built by WSGetVposList, adds "bin" and an optional selected currency, and sends it
 * URL-encoded after a currency query parameter. The listener writes the result or an error into
 * ApplicationModel. showCurrentScreen then notifies the first of the three given screens that is
 * non-null and still alive.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.mywallet.DialogWalletFreePayment;
import com.lorlerex.activity.payment.MasterPassFragment;
import com.lorlerex.activity.payment.PaymentCreditCardFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.util.stringUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGetVposBin {

    private Context context;
    private PaymentCreditCardFragment paymentCreditCardFragment;
    private DialogWalletFreePayment dialogWalletFreePayment;
    private MasterPassFragment masterPassFragment;

    public WSGetVposBin(Context context, PaymentCreditCardFragment paymentCreditCardFragment, DialogWalletFreePayment dialogWalletFreePayment, MasterPassFragment masterPassFragment) {
        this.context = context;
        this.paymentCreditCardFragment = paymentCreditCardFragment;
        this.dialogWalletFreePayment = dialogWalletFreePayment;
        this.masterPassFragment = masterPassFragment;
    }

    public void runWebService(String creditCardNumber, String currency, String serviceType, String selectedCurrency) {
        // The trailing "&" joins the params part appended below. If building the JSON throws, the
        // query ends as "currency=X&" with no params.
        String paramsAndCheckKey = "currency=" + currency + "&";
        WSGetVposList wsGetVposList = new WSGetVposList(context);
        JSONObject vposRequest = wsGetVposList.getBaseVposRequest(serviceType);

        try {
            // Spaces are removed first, so "1234 5678 9012 3456" becomes "1234567890123456" and
            // "123456" is sent. The number needs at least six non-space characters, or substring
            // throws StringIndexOutOfBoundsException, which the JSONException catch does not
            // handle.
            vposRequest.put("bin", creditCardNumber.replace(" ", "").substring(0, 6));
            // selectedCurrency is added only when non-empty, while the currency query parameter is
            // always sent.
            if (!StringUtils.isNullOrEmpty(selectedCurrency)) {
                vposRequest.put("selectedCurrency", selectedCurrency);
            }
            paramsAndCheckKey += "params=" + StringUtils.encodeUrl(vposRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebServices webServices = new WebServices(context);
        webServices.getVposBin(paramsAndCheckKey, new Response.Listener<VposBinResponse.Response>() {
            @Override
            public void onResponse(VposBinResponse.Response response) {

                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {

                    // The target model is chosen by which caller was supplied: the free-payment
                    // dialog first, then the MasterPass fragment, else the regular card info. This
                    // order differs from the order in showCurrentScreen, which checks the card
                    // fragment first.
                    if (dialogWalletFreePayment != null) {
                        ApplicationModel.getInstance().getCreditCardFreePayment().setVposByBinModel(response.getResult());
                    } else if (masterPassFragment != null) {
                        ApplicationModel.getInstance().getCreditCardInfoMasterPass().setVposByBinModel(response.getResult());
                    } else {
                        ApplicationModel.getInstance().getCreditCardInfo().setVposByBinModel(response.getResult());
                    }
                    // The chosen model is updated before the screen is told, so the callback can
                    // read the stored result straight away.
                    showCurrentScreen(true);
                } else {

                    if (response != null && response.getError() != null) {
                        ApplicationModel.getInstance().setErrorMessage(response.getError());
                        showCurrentScreen(false);
                    } else {
                        ApplicationModel.getInstance().setErrorMessage(null);
                        showCurrentScreen(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentScreen(false);
            }
        });
    }

    /**
     * Checks the card fragment, then the dialog, then the MasterPass fragment, and skips any that
     * is null, finishing or being removed. If none qualifies the result is dropped, though the
     * model and ApplicationModel have already been updated.
     */
    private void showCurrentScreen(boolean result) {
        if (paymentCreditCardFragment != null && !paymentCreditCardFragment.isRemoving()) {
            paymentCreditCardFragment.responseWSGetVposByPin(result);
        } else if (dialogWalletFreePayment != null && !dialogWalletFreePayment.isFinishing()) {
            dialogWalletFreePayment.responseWSGetVposByPin(result);
        } else if (masterPassFragment != null && !masterPassFragment.isRemoving()) {
            masterPassFragment.responseWSGetVposByPin(result);
        }
    }
}
