/*
 * Shows the house reservation confirmation screen and, once the agreement box is ticked, submits
 * the reservation through WebServices.makeTicket. It depends on its host being
 * PaymentOptionsActivity: it casts getActivity() to open rules dialogs, read contactInfo and store
 * the result. getHouseTicketRequest builds a URL-encoded "params=" body from the shared payment
 * amount model, the contact info, the passenger list and the house selection guid. On a successful
 * response, the secure check is applied, the ticket result is stored in ApplicationModel and
 * persisted under "MTR", and then the house success screen opens.
 */
package com.lorlerex.activity.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseReservationFragment extends BaseFragment implements View.OnClickListener {

    private AppCompatCheckBox cb_agreement;
    private Button btn_reservation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment_house_reservation, container, false);

        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        btn_reservation = view.findViewById(R.id.btn_reservation_house);
        btn_reservation.setOnClickListener(this);

        cb_agreement = view.findViewById(R.id.cb_agreement);

        // A coupon code id of -1 means no coupon is applied, so the coupon warning shows only when
        // one is applied.
        if(ApplicationModel.getInstance().getPaymentAmountModel().getCouponCodeId()!=-1){
            view.findViewById(R.id.tv_warningCouponCode).setVisibility(View.VISIBLE);
        }else  view.findViewById(R.id.tv_warningCouponCode).setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog("", 0, "AGREEMENT");
        } else if (id == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog("", 0, "PRIVACY");
        } else if (id == R.id.btn_reservation_house) {
            if (isCheckedAgreement()){
                // Disabled before the call to block repeated submissions while the request runs;
                // both callbacks enable it again.
                btn_reservation.setEnabled(false);
                runWSMakeReservation();
            }
        }
    }

    private boolean isCheckedAgreement() {

        if (!cb_agreement.isChecked()) {

            showToastMessage(getString(R.string.warning_payment_agreement));
            return false;
        }
        return true;
    }

    private void runWSMakeReservation() {

        showWSProgressDialog("", false);

        String request = getHouseTicketRequest();

        // Both callbacks dismiss the progress dialog shown above, so it cannot be left open after
        // either outcome.
        new WebServices(getContext()).makeTicket(request, 26, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {

                dismissProgressDialog();
                btn_reservation.setEnabled(true);

                // The secure check is applied for any non-null response, including one that
                // carries an error.
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                }

                // An error takes precedence over a result. A null response, or one with neither
                // field, falls to the generic error alert.
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                }else if (response != null && response.getResult() != null) {

                    ApplicationModel.getInstance().setMakeTicketResponse(response.getResult());
                    PaymentOptionsActivity parent = (PaymentOptionsActivity)getActivity();
                    //store ticket
                    parent.storeUserData(response.getResult(), "MTR");

                    ControllerHouse.getInstance().showHouseSuccessScreen(getActivity(),true);


                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btn_reservation.setEnabled(true);
                dismissProgressDialog();
                // A null error still resets the button and the progress dialog, but no message is
                // shown.
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });

    }

    private String getHouseTicketRequest(){
        // Set only once the guid is added, so a failure in the second block returns this initial
        // value.
        String encode = "";
        PassengerPaymentInfo controller = new PassengerPaymentInfo();
        JSONObject params = new JSONObject();

        PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();

        // A JSONException here is printed and reported to Crashlytics, and the guid is still added
        // in the next block.
        try {
            params.put("workingCurrency", paymentAmountModel.getCurrentCurrency());

            // paymentSelCurrency is sent only when a selected currency is set; workingCurrency is
            // always sent.
            if(!StringUtils.isNullOrEmpty(paymentAmountModel.getSelectedCurrency())){
                params.put("paymentSelCurrency", paymentAmountModel.getSelectedCurrency());
            }

            ContactInfoModel contactInfo = ((PaymentOptionsActivity)getActivity()).contactInfo;
            String contactPhone = contactInfo.getMobilePhone();
            String phoneCountryCode = contactInfo.getPhoneCode();
            String contactMail = contactInfo.getEmail();

            // passenger info
            params.put("people", getPassengersInfoArray(contactPhone, contactMail));

            // contact info
            JSONObject jsonContactInfo = controller.getContactInfo(phoneCountryCode, contactPhone, contactMail);
            // The same mobile number goes out as both gsm and phone, alongside the contactInfo
            // object built from the same values.
            params.put("gsm",contactPhone);
            params.put("phone", contactPhone);
            params.put("email", contactMail);

            params.put("contactInfo", jsonContactInfo);

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            // The guid links the request to the house selection held by ControllerHouse.
            params.put("guid", ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid());
            // The whole JSON object is serialized and URL-encoded as the single "params" form
            // value.
            encode = "params=" + StringUtils.encodeUrl(params.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return encode;
    }

    private JSONArray getPassengersInfoArray(String contactPhone, String contactMail) {
        PassengerPaymentInfo controller = new PassengerPaymentInfo();
        JSONArray passengersInfoJson = new JSONArray();

        // The local controller shadows the field. this.controller supplies the passengers, while
        // the local PassengerPaymentInfo turns each one into JSON, and they are added in the order
        // this.controller returns them.
        for (PassengerModel passenger : this.controller.getPassengersInfo()) {

            JSONObject passengerInfo = controller.getPassengersInfo(passenger, contactPhone, contactMail, false, true);
            passengersInfoJson.put(passengerInfo);
        }

        return passengersInfoJson;
    }
}
