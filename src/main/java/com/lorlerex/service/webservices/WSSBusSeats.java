/*
 * Requests seat information for a sea-bus booking and reports to the passenger details activity
 * whether it succeeded. The request body is built when runWebService is called. It combines the
 * currency, the guid and price-detail key from the ControllerIDO selection, the contact phone and
 * email, and a JSON array with one entry per passenger from Controller. A result counts as success
 * only when its random seats are present, and it is then stored in ApplicationModel. Every failure
 * path stores an error message before reporting false.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class WSSBusSeats {

    /**
     * The singleton is captured when this object is created. The user selection is read from it
     * only later, when the request is built.
     */
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();
    private DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;
    private Context context;
    private String currency;
    private ContactInfoModel passengerContactInfo;

    public WSSBusSeats(Context pContext, String pCurrency, ContactInfoModel pPassengerContactInfo, DetailAndPassengersInfoActivity pDetailAndPassengersInfoActivity){
        context=pContext;
        currency=pCurrency;
        passengerContactInfo=pPassengerContactInfo;
        detailAndPassengersInfoActivity=pDetailAndPassengersInfoActivity;
    }

    public void runWebService(){
        WebServices webServices = new WebServices(context);

        // The request string is built here, so it reflects the passenger list and selection at
        // call time rather than at construction.
        webServices.sBusSeats(getSBusSeatsRequest(), new Response.Listener<SBusSeatResponseModel.Response>() {

            @Override
            public void onResponse(SBusSeatResponseModel.Response response) {
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }
                // A result without random seats is not accepted; it falls through to the error
                // check and then to the not-found message.
                if(response!=null && response.getResult()!=null && response.getResult().getRandomSeats()!=null){
                    ApplicationModel.getInstance().setsBusSeatResponseModel(response.getResult());
                    showCurrentActivity(true);
                }else if(response!=null && response.getError()!=null){
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                }else{
                    // Used for a null response, or a result without random seats and no server
                    // error. The stored message is the localized "seat information not found"
                    // text.
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setUserMessage(context.getResources().getString(R.string.error_sbus_not_found_seat_information));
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

    private String getSBusSeatsRequest(){
        // The currency is appended as given. Only the JSON block is URL-encoded, giving
        // "currency=<currency>&params=<encoded JSON>".
        String param="currency="+ currency +"&";
        // The JSON holds five keys: guid, priceDetailKey, gsm, email and passengers. Only after
        // all of them are put is it encoded and appended.
        JSONObject params = new JSONObject();
        try {
            params.put("guid", controllerIDO.getIdoUserSelectionModel().getGuid());
            params.put("priceDetailKey", controllerIDO.getIdoUserSelectionModel().getPriceDetailKey());
            params.put("gsm", passengerContactInfo.getMobilePhone());
            params.put("email", passengerContactInfo.getEmail());
            params.put("passengers", getPassengersInfoArray());
            // This append is the last step in the try block, so a JSONException on any put leaves
            // the params part out entirely.
            param+="params="+ StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // After a failure this is just "currency=<currency>&", and runWebService still sends it.
        return param;
    }

    /**
     * Builds one JSON entry per passenger, in list order, through PassengerPaymentInfo with fixed
     * empty strings and false flags. An empty passenger list gives an empty array; a null list
     * would throw when the loop starts.
     */
    private JSONArray getPassengersInfoArray(){
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONArray passengerArray =new JSONArray();
        List<PassengerModel> passengerList = Controller.getInstance().getPassengersInfo();
        for(PassengerModel item:passengerList){
            passengerArray.put(passengerPaymentInfo.getPassengersInfo(item, "", "", false, false));
        }
        return passengerArray;
    }

    private void showCurrentActivity(boolean isResultSuccess){
        // A finishing activity is not notified, so a late seat response is dropped while its
        // result or error stays in ApplicationModel.
        if(detailAndPassengersInfoActivity!=null && !detailAndPassengersInfoActivity.isFinishing()) {
            detailAndPassengersInfoActivity.responseWSSBusSeats(isResultSuccess);
        }
    }
}
