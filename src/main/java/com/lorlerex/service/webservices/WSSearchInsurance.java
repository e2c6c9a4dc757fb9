/*
 * Prices an insurance product for the current trip and reports the outcome to the passengers-info
 * screen. getSearchRequest reads the user's choices from the shared InsuranceUserSelectionModel
 * and the passengers from Controller, and packs them into a URL-encoded JSON params string. On a
 * priced reply, that same selection model receives the price, currency and search guid. On
 * failure, an error is left in ApplicationModel. Both paths end in showCurrentActivity.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.insuranceSearch.InsuranceSearchResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSSearchInsurance {

    private Context context;
    private DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;
    /**
     * The shared instance from ControllerInsurance, taken once at construction. The request reads
     * it and the reply handler writes to it.
     */
    private InsuranceUserSelectionModel insuranceUserSelectionModel;
    private Controller controller;

    public WSSearchInsurance(Context context, DetailAndPassengersInfoActivity detailAndPassengersInfoActivity) {
        this.controller = Controller.getInstance();
        this.context = context;
        this.detailAndPassengersInfoActivity = detailAndPassengersInfoActivity;
        this.insuranceUserSelectionModel = ControllerInsurance.getInstance().getInsuranceUserSelectionModel();
    }

    public void runWebService() {

        WebServices webServices = new WebServices(context);
        webServices.searchInsurance(getSearchRequest(), new Response.Listener<InsuranceSearchResponse.Response>() {
            @Override
            public void onResponse(InsuranceSearchResponse.Response response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // The error is checked first, so a reply carrying both an error and a product
                // counts as a failure.
                if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showCurrentActivity(false);
                } else if (response != null && response.getResult() != null && response.getResult().getProduct() != null) {

                    // Written into the shared selection model, replacing any values from an
                    // earlier search.
                    insuranceUserSelectionModel.setTotalPaidAmount(response.getResult().getProduct().getPrice());
                    insuranceUserSelectionModel.setTotalPaidCurrency(response.getResult().getProduct().getCurrency());
                    insuranceUserSelectionModel.setSearchGuid(response.getResult().getSearchGuid());

                    showCurrentActivity(true);
                } else {
                    // A null reply, or one with neither a product nor an error, clears the stored
                    // error message instead of setting a generic one.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showCurrentActivity(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                String userMessage = VolleyErrorHelper.getMessage(error, context);
                errorMessage.setUserMessage(userMessage);
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentActivity(false);
            }
        });
    }

    private void showCurrentActivity(boolean searchSuccessState){
        // The callback is skipped when the screen is null or finishing. The selection-model values
        // written on success remain in place.
        if (detailAndPassengersInfoActivity != null && !detailAndPassengersInfoActivity.isFinishing()) {
            detailAndPassengersInfoActivity.responseWSSearchInsurance(searchSuccessState);
        }
    }

    private String getSearchRequest() {
        JSONObject jo = new JSONObject();
        String params = "";
        try{
            jo.put("productType", insuranceUserSelectionModel.getProductType());
            jo.put("startDate", insuranceUserSelectionModel.getStartDate());
            jo.put("endDate", insuranceUserSelectionModel.getEndDate());
            jo.put("destinationCountryCode", insuranceUserSelectionModel.getTravelCountryCode());
            jo.put("guaranteeAmount", insuranceUserSelectionModel.getGuaranteeAmount());
            // Falls back to TL when the chosen currency is null or empty.
            jo.put("currency", !StringUtils.isNullOrEmpty(insuranceUserSelectionModel.getCurrency()) ? insuranceUserSelectionModel.getCurrency() : "TL");

            PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
            JSONArray passengersInfo = new JSONArray();
            // Each passenger from Controller becomes one array entry, in list order, built with
            // empty strings and both flags false. An empty passenger list sends an empty array.
            for (PassengerModel passengerModel : controller.getPassengersInfo()) {
                passengersInfo.put(passengerPaymentInfo.getPassengersInfo(passengerModel, "", "", false, false));
            }

            jo.put("passengers", passengersInfo);

            params = "params=" + StringUtils.encodeUrl(jo.toString());

        } catch (JSONException e) {
            // The error is logged and recorded in Crashlytics, and the empty params string is
            // sent.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return params;
    }

}
