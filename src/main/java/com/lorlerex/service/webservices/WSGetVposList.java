/*
 * Builds the base request that describes the current booking and fetches the list of Vpos options,
 * storing it in ApplicationModel for the calling screen. getBaseVposRequest reads the current
 * flight, transfer or hotel selection from the controller singletons, and WSGetVposBin reuses it
 * through the Context-only constructor. runWebService sends that request, saves the list and any
 * phone found in the masterpass part of the result, and then showCurrentScreen notifies whichever
 * of the four screens was passed in. Each constructor sets only its own screen fields and leaves
 * the rest null.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.orders.DialogOrderFlightDetail;
import com.lorlerex.activity.orders.DialogOrderHouseDetail;
import com.lorlerex.activity.orders.MyOrdersActivity;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.lorlerex.service.models.getVposByBin.VposListResponse;
import com.lorlerex.util.stringUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGetVposList {

    private Context context;
    private DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;
    private MyOrdersActivity myOrdersActivity;
    private DialogOrderFlightDetail dialogOrderFlightDetail;
    private DialogOrderHouseDetail dialogOrderHouseDetail;

    /**
     * With only a Context, every screen field stays null, so showCurrentScreen would notify
     * nobody. This suits callers that only need getBaseVposRequest.
     */
    public WSGetVposList(Context context) {
        this.context = context;
    }

    public WSGetVposList(Context context, DetailAndPassengersInfoActivity detailAndPassengersInfoActivity) {
        this.context = context;
        this.detailAndPassengersInfoActivity = detailAndPassengersInfoActivity;
    }

    public WSGetVposList(Context context, MyOrdersActivity myOrdersActivity, DialogOrderFlightDetail dialogOrderFlightDetail) {
        this.context = context;
        this.myOrdersActivity = myOrdersActivity;
        this.dialogOrderFlightDetail = dialogOrderFlightDetail;
    }

    public WSGetVposList(Context context, DialogOrderHouseDetail dialogOrderHouseDetail) {
        this.context = context;
        this.dialogOrderHouseDetail = dialogOrderHouseDetail;
    }

    /**
     * serviceType must be non-null because equals is called on it. "flight" adds a
     * flightExtraParameter object, "transfer" and "hotel" add officeId, and any other value
     * returns just {"serviceType": value}.
     */
    public JSONObject getBaseVposRequest(String serviceType) {
        JSONObject baseVposRequest = new JSONObject();

        try {
            baseVposRequest.put("serviceType", serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The service-specific fields sit in their own try block, so a failure while adding
        // serviceType still lets them be attempted, and a failure here still returns the object
        // built so far.
        try {

            if (serviceType.equals("flight")) {
                FlightUserSelectionModel flightUserSelectionModel = ControllerFlight.getInstance().getFlightUserSelectionModel();
                JSONObject flightExtraParameter = new JSONObject();

                // Each itinerary id is added only when non-empty, so with an empty return id the
                // object holds only departureItineraryId.
                if (flightUserSelectionModel.getDepartureItineraryId() != null && !StringUtils.isNullOrEmpty(flightUserSelectionModel.getDepartureItineraryId())) {
                    flightExtraParameter.put("departureItineraryId", flightUserSelectionModel.getDepartureItineraryId());
                }

                if (flightUserSelectionModel.getReturnItineraryId() != null && !StringUtils.isNullOrEmpty(flightUserSelectionModel.getReturnItineraryId())) {
                    flightExtraParameter.put("returnItineraryId", flightUserSelectionModel.getReturnItineraryId());
                }

                // An orderId of 0 counts as absent and sends no key. A value such as 42 sends
                // "orderId":42.
                if (flightUserSelectionModel.getOrderId() != 0) {
                    flightExtraParameter.put("orderId", flightUserSelectionModel.getOrderId());
                }
                // flightExtraParameter is always attached for flights, and is an empty {} when
                // none of the three values is set.
                baseVposRequest.put("flightExtraParameter", flightExtraParameter);

            } else if (serviceType.equals("transfer")) {
                // For transfers, officeId is added only when a transfer itinerary exists, but the
                // transfer search detail object itself must be non-null.
                TransferSearchDetailItineraryModel transferInfo = ApplicationModel.getInstance().getTransferSearchDetail().getTransfer();

                if (transferInfo != null) {
                    baseVposRequest.put("officeId", transferInfo.getOfficeId());
                }
            } else if (serviceType.equals("hotel")) {
                // The hotel office id is read directly from ControllerHotel's hotel info, which is
                // not null-checked here.
                baseVposRequest.put("officeId", ControllerHotel.getInstance().getHotelInfo().getOfficeId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return baseVposRequest;
    }

    public void runWebService(String serviceType) {

        JSONObject vposRequest = getBaseVposRequest(serviceType);
        // No currency parameter is sent. The whole request goes as the URL-encoded "params" value.
        String paramsAndCheckKey = "params=" + StringUtils.encodeUrl(vposRequest.toString());
        WebServices webServices = new WebServices(context);
        webServices.getVposList(paramsAndCheckKey, new Response.Listener<VposListResponse.Response>() {
            @Override
            public void onResponse(VposListResponse.Response response) {

                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {

                    //MasterPass kullanıcısının cep telefonu varsa set et
                    if (response.getResult().getMasterpass() != null && !StringUtils.isNullOrEmpty(response.getResult().getMasterpass().getPhone())) {
                        String phoneNumber = response.getResult().getMasterpass().getPhone();
                        // The phone is stored on the shared user model in the form returned by
                        // replacePhoneNumber.
                        Controller.getInstance().getMasterPassUserModel().setPhone(Controller.getInstance().replacePhoneNumber(phoneNumber));
                    }

                    // The result replaces the previous list in ApplicationModel.
                    // responseWSGetVposList takes no arguments, so screens read the list from
                    // there.
                    ApplicationModel.getInstance().setVposListResponse(response.getResult());
                    showCurrentScreen();

                } else {
                    // Sets the error, or null to clear a stale one, but leaves any list stored by
                    // an earlier call in place. The callback carries no success flag, so the error
                    // message is the screen's only signal of failure.
                    if (response != null && response.getError() != null) {
                        ApplicationModel.getInstance().setErrorMessage(response.getError());
                    } else {
                        ApplicationModel.getInstance().setErrorMessage(null);
                    }

                    showCurrentScreen();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentScreen();
            }
        });
    }

    /**
     * Screens are checked in constructor order. At most one is notified, and none is notified if
     * all are null or finishing.
     */
    private void showCurrentScreen() {

        if (detailAndPassengersInfoActivity != null && !detailAndPassengersInfoActivity.isFinishing()) {
            detailAndPassengersInfoActivity.responseWSGetVposList();
        } else if (myOrdersActivity != null && !myOrdersActivity.isFinishing()) {
            myOrdersActivity.responseWSGetVposList();
        } else if (dialogOrderFlightDetail != null && !dialogOrderFlightDetail.isFinishing()) {
            dialogOrderFlightDetail.responseWSGetVposList();
        } else if (dialogOrderHouseDetail != null && !dialogOrderHouseDetail.isFinishing()) {
            dialogOrderHouseDetail.responseWSGetVposList();
        }
    }
}
