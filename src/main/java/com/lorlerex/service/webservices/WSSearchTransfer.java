/*
 * Searches for transfers between two chosen locations and reports success or failure to the
 * transfer main screen. getSearchRequest builds a plain form-style query string from
 * ControllerTransfer's selection model and the currency passed to the constructor; each value has
 * its own key instead of being packed into one JSON params field. A reply with at least one
 * transfer is stored in ApplicationModel. Otherwise a server error or a generic unexpected-error
 * text is stored. showCurrentScreen runs in every case.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.transfer.TransferMainActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.searchTransfer.TransferSearchResultResponse;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WSSearchTransfer {

    private String          currency;
    private Context         context;

    private TransferMainActivity transferMainActivity;
    private ControllerTransfer controllerTransfer;

    public WSSearchTransfer(Context context, TransferMainActivity transferMainActivity,String currency) {
        this.controllerTransfer = ControllerTransfer.getInstance();
        this.context = context;
        this.transferMainActivity = transferMainActivity;
        this.currency = currency;
    }

    public void runWebService() {

        WebServices webServices = new WebServices(context);
        webServices.searchTransfer(getSearchRequest(), new Response.Listener<TransferSearchResultResponse.Response>() {
            @Override
            public void onResponse(TransferSearchResultResponse.Response response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // An empty transfers list counts as no result, even when there is no server error.
                if (response != null && response.getResult() != null && response.getResult().getTransfers()!=null && response.getResult().getTransfers().size()>0) {
                    ApplicationModel.getInstance().setTransferSearchResult(response.getResult());

                    showCurrentScreen(true);

                } else if (response != null && response.getError() != null) {

                    ApplicationModel.getInstance().setErrorMessage(response.getError());

                    showCurrentScreen(false);

                } else {

                    // Covers a null reply and a reply with neither transfers nor an error.
                    ErrorMessage errorMessage = new ErrorMessage();
                    String errorMessageStr = context.getResources().getString(R.string.error_unexpected_error_has_occurred);
                    errorMessage.setUserMessage(errorMessageStr);
                    ApplicationModel.getInstance().setErrorMessage(errorMessage);

                    showCurrentScreen(false);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                String userMessage = VolleyErrorHelper.getMessage(error, context);
                errorMessage.setUserMessage(userMessage);
                ApplicationModel.getInstance().setErrorMessage(errorMessage);

                showCurrentScreen(false);
            }
        });
    }

    /**
     * Does nothing when the screen is null or finishing.
     */
    private void showCurrentScreen(boolean successState){
        if (transferMainActivity != null && !transferMainActivity.isFinishing()) {
            transferMainActivity.responseWSSearchTransfer(successState);
        }
    }


    private String getSearchRequest() {

        TransferUserSelectionModel transferUserSelectionModel = controllerTransfer.getTransferUserSelectionModel();
        // Created on each call. The pattern gives day, month and four-digit year joined by dashes,
        // and Locale.US keeps the digits ASCII.
        SimpleDateFormat simpleWebDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Location ids are appended unencoded. Only the display names on the next lines are
        // URL-encoded.
        String params = "fromLocationId=" + transferUserSelectionModel.getFromDestination().getTransferCode();
        params = params + "&toLocationId=" + transferUserSelectionModel.getToDestination().getTransferCode();
        params = params + "&fromLocation=" + StringUtils.encodeUrl(transferUserSelectionModel.getFromDestination().getTransferName());
        params = params + "&toLocation=" + StringUtils.encodeUrl(transferUserSelectionModel.getToDestination().getTransferName());
        // The passenger list is read by position: index 0 is the adult count, 1 the child count
        // and 2 the infant count. The list therefore needs at least three entries.
        params = params + "&adultCount=" + transferUserSelectionModel.getSelectedPassengersList().get(0).getSelectedCount();
        params = params + "&childCount=" + transferUserSelectionModel.getSelectedPassengersList().get(1).getSelectedCount();
        params = params + "&infantCount=" + transferUserSelectionModel.getSelectedPassengersList().get(2).getSelectedCount();
        // The transfer type is sent as its toString text.
        params = params + "&transferType=" + transferUserSelectionModel.getTransferType().toString();
        params = params + "&currency=" + currency;
        // The stored from-date is first converted by Controller.getDateWSFormater and then
        // rendered in the dd-MM-yyyy pattern.
        params = params + "&transferDate=" + simpleWebDateFormat.format(Controller.getInstance().getDateWSFormater(transferUserSelectionModel.getFromDate()));
        // returnDate is added only when a to-date is set. With a null or empty to-date, the key is
        // left out of the query.
        if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getToDate())) {
            params = params + "&returnDate=" + simpleWebDateFormat.format(Controller.getInstance().getDateWSFormater(transferUserSelectionModel.getToDate()));
        }

        return params;
    }
}
