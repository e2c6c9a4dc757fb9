/*
 * Takes payment for a booking through a bank and installment chosen earlier, which arrive in the
 * fragment arguments as bankModel. It shows the bank, the total with the installment surcharge,
 * and one input row for each field the bank requires. When the button is pressed with the
 * agreement box checked, it builds a JSON request for the active product (flight, transfer, hotel
 * or house) and URL-encodes it behind "params=". It then sends the request through
 * WebServices.makeTicket with a numeric request type. The reply either opens
 * ThreeDSecureDialogActivity, whose result code 3 sends a callback request, or is stored before
 * the host's success screen is shown. nestPayModelList is shared between the input rows, which
 * write to it, and getRequiredFields, which reads it at submit time.
 */
package com.lorlerex.activity.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.payment.CustomNestPayModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getVposByBin.RequiredFieldListModel;
import com.lorlerex.service.models.getVposByBin.VposListNestPayModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several paths cast getActivity() to PaymentOptionsActivity, so this fragment must be hosted by
 * that activity. onClick serves the two text links and the submit button that onCreateView
 * registers.
 */
public class PaymentNestPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the 3D Secure screen; onActivityResult acts only on this code combined with
     * result code 3.
     */
    private final static int REQUESTCODE_NESTPAY = 10;
    private final static int PAYMENT_MANUAL_PAYMENT = 15;

    private final static int PAYMENT_KNET = 11, PAYMENT_GIROPAY = 5, PAYMENT_ENTERCASH = 6, PAYMENT_SOFORT = 7, PAYMENT_SAFETYPAY = 8, PAYMENT_HYPERPAY = 12, PAYMENT_ARIVA = 13, PAYMENT_ARIVA_FINANCE = 14;
    /**
     * Allows at most two fraction digits and adds no trailing zeros, so 1025.0 becomes "1025" and
     * 1025.456 becomes "1025.46". The same formatter produces both the shown total and the string
     * stored in the shared model, so the two always agree.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * Cached in onCreateView from PaymentAmountModel and sent as workingCurrency in every request
     * this fragment makes.
     */
    private String currentCurrency;
    /**
     * Each request builder tests these flags in a fixed order (flight, transfer, hotel, house), so
     * the first one that is true decides the request. isTicketReservation selects the
     * reservation-style payload, which refers to an existing order and existing passengers.
     */
    private boolean isFlight = false, isHotel = false, isTransfer = false, isHouse = false, isYacht = false, isTicketReservation;
    private Button btn_makeTicketNestPay;
    private AppCompatCheckBox cb_agreement;
    /**
     * Holds the selected bank and installment; it supplies the bank code, the required field list,
     * the installment id and the installment rate.
     */
    private VposListNestPayModel currentBankModel;
    private TextView tv_payment_with, tv_totalPriceNestPay;
    private ImageView iv_payment_with;
    private PaymentAmountModel paymentAmountModel;
    /**
     * One entry per bank-required field. The input rows write values into it and getRequiredFields
     * reads them. It stays null when the bank declares no required fields.
     */
    private List<CustomNestPayModel> nestPayModelList;
    private RecyclerView recycler_view_nestpay;
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; getBoolean returns false for any flag key that is
        // absent.
        isFlight = getArguments().getBoolean("isFlight");
        isHotel = getArguments().getBoolean("isHotel");
        isTransfer = getArguments().getBoolean("isTransfer");
        isHouse = getArguments().getBoolean("isHouse");
        // The arguments must carry a bankModel, because setDefaultVariables dereferences it during
        // view creation.
        currentBankModel = (VposListNestPayModel) getArguments().getSerializable("bankModel");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_nestpay, container, false);
        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        // The payment amount model is read at view creation, so the currency and the reservation
        // flag reflect its state at that moment.
        paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        currentCurrency = paymentAmountModel.getCurrentCurrency();
        isTicketReservation = paymentAmountModel.isTicketReservation();

        tv_payment_with = view.findViewById(R.id.tv_payment_with);
        tv_totalPriceNestPay = view.findViewById(R.id.tv_totalPriceNestPay);
        iv_payment_with = view.findViewById(R.id.iv_payment_with);
        btn_makeTicketNestPay = view.findViewById(R.id.btn_makeTicketNestPay);
        btn_makeTicketNestPay.setOnClickListener(this);
        cb_agreement = view.findViewById(R.id.cb_agreement);
        recycler_view_nestpay = view.findViewById(R.id.recycler_view_nestpay);
        // Runs after every view is bound, because it writes into those views and attaches the
        // recycler adapter.
        setDefaultVariables();
        return view;
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Both text links open the host's rules dialog and differ only in the type string they
        // pass ("AGREEMENT" or "PRIVACY").
        if (viewId == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog("", 0, "AGREEMENT");
        } else if (viewId == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog("", 0, "PRIVACY");
        } else if (viewId == R.id.btn_makeTicketNestPay) {
            // The button is disabled first so that repeated taps cannot send a second request. It
            // is re-enabled when the agreement is unchecked, on a server error, on an unusable
            // reply, on a network error, and on any return from the 3D screen.
            btn_makeTicketNestPay.setEnabled(false);
            if (!cb_agreement.isChecked()) {
                showToastMessage(getString(R.string.warning_payment_agreement));
                btn_makeTicketNestPay.setEnabled(true);
            } else {
                runWSPaymentNestPay();
            }
        }
    }

    /**
     * Fills the header, the button label and the total in that order, then builds the
     * required-field rows.
     */
    private void setDefaultVariables() {
        String bankName = currentBankModel.getBank().getFmtBankName();
        String imageUrl = currentBankModel.getBank().getImageUrl();
        // The bank image is loaded only when controllerHotel.getImagePathUrl returns non-null for
        // its URL; otherwise the view is cleared to transparent.
        if (controllerHotel.getImagePathUrl(imageUrl) != null) {
            iv_payment_with.setImageURI(Uri.parse(imageUrl));
        } else {
            iv_payment_with.setImageResource(android.R.color.transparent);
        }
        // Bank codes are compared case-insensitively. "ariva" and "arivafinance" get fixed labels
        // and the generic buy text on the button; any other code shows the bank's formatted name
        // in both places.
        if (currentBankModel.getBank().getBankCode().equalsIgnoreCase("ariva")) {
            tv_payment_with.setText(getString(R.string.msg_payment_make_with, "BEP-20 Cryptocurrency"));
        } else if (currentBankModel.getBank().getBankCode().equalsIgnoreCase("arivafinance")) {
            tv_payment_with.setText(getString(R.string.msg_payment_make_with, "Ariva.Finance"));
        } else {
            tv_payment_with.setText(getString(R.string.msg_payment_make_with, bankName));
        }

        if (currentBankModel.getBank().getBankCode().equalsIgnoreCase("ariva")) {
            btn_makeTicketNestPay.setText(getString(R.string.action_title_buy));
        } else if (currentBankModel.getBank().getBankCode().equalsIgnoreCase("arivafinance")) {
            btn_makeTicketNestPay.setText(getString(R.string.action_title_buy));
        } else {
            btn_makeTicketNestPay.setText(getString(R.string.action_payment_card_de, bankName));
        }

        // Total includes the installment rate as a percentage surcharge
        double totalPaidAmount = ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount();
        // With totalPaidAmount 1000 and rate 2.5, the total is 1000 + (1000 * 2.5) / 100 = 1025. A
        // rate of 0 leaves the total unchanged.
        double totalAmount = totalPaidAmount + ((totalPaidAmount * currentBankModel.getInstallment().getRate()) / 100);
        tv_totalPriceNestPay.setText(String.format("%s %s", decimalFormat.format(totalAmount), currentCurrency));
        // The shared payment model receives exactly the string shown in tv_totalPriceNestPay.
        ApplicationModel.getInstance().getPaymentAmountModel().setStrTotalAmount(decimalFormat.format(totalAmount));

        setNestPayListData();
    }

    /**
     * Copies each required field's key, its title as the hint, and its regex into a
     * CustomNestPayModel; the value starts unset. A null or empty list hides the recycler and
     * leaves nestPayModelList null, so getRequiredFields then sends an empty array.
     */
    private void setNestPayListData() {
        List<RequiredFieldListModel> requiredFieldListModel = currentBankModel.getBank().getRequiredFieldList();
        if (requiredFieldListModel != null && requiredFieldListModel.size() > 0) {
            nestPayModelList = new ArrayList<>();
            for (RequiredFieldListModel fieldListModel : requiredFieldListModel) {
                CustomNestPayModel customNestPayModel = new CustomNestPayModel();
                customNestPayModel.setKey(fieldListModel.getKey());
                customNestPayModel.setHint(fieldListModel.getTitle());
                customNestPayModel.setValidatorRegex(fieldListModel.getValidatorRegex());
                nestPayModelList.add(customNestPayModel);
            }
            if (nestPayModelList.size() > 0) {
                showNestPayAdapter();
            }
        } else {
            recycler_view_nestpay.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter reads nestPayModelList directly, so the list must be built before the adapter is
     * attached. The layout is a plain vertical list.
     */
    private void showNestPayAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_view_nestpay.setLayoutManager(layoutManager);
        NestPayAdapter adapter = new NestPayAdapter();
        recycler_view_nestpay.setAdapter(adapter);
    }

    /**
     * The request type depends on the first true flag: flight sends 4 for a reservation and 1
     * otherwise, transfer sends 9, hotel sends 6, and house sends 27 for a reservation and 23
     * otherwise.
     */
    private void runWSPaymentNestPay() {
        String url = "";
        int requestType = 0;
        // The progress dialog is shown before the payload is built and is dismissed in both the
        // success and the error listener.
        showWSProgressDialog("", false);
        if (isFlight) {
            requestType = isTicketReservation ? 4 : 1;
            url = getFlightRequestUrl();
        } else if (isTransfer) {
            url = getTransferRequestUrl();
            requestType = 9;
        } else if (isHotel) {
            url = getHotelRequestUrl();
            requestType = 6;
        } else if (isHouse) {
            requestType = isTicketReservation ? 27 : 23;
            url = getHouseTicketRequest();
        }
        // A reply that carries an error shows it to the user, one that carries a result goes to
        // responseCheck3DSecure, and one with neither shows a generic error; both failure paths
        // re-enable the button.
        new WebServices(getContext()).makeTicket(url,
                requestType,
                new Response.Listener<MakeTicketResponseModel.Response>() {
                    @Override
                    public void onResponse(MakeTicketResponseModel.Response response) {
                        dismissProgressDialog();
                        if (response != null) {
                            // The secure check is handed to ApplicationModel before the error or
                            // result is inspected, so it is applied even when the reply reports an
                            // error.
                            ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                        }
                        if (response != null && response.getError() != null) {
                            showUserMessageDialog(response.getError(), false);
                            btn_makeTicketNestPay.setEnabled(true);
                        } else if (response != null && response.getResult() != null) {
                            responseCheck3DSecure(response.getResult());
                        } else {
                            showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                            btn_makeTicketNestPay.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        btn_makeTicketNestPay.setEnabled(true);
                        dismissProgressDialog();
                        // A null VolleyError only dismisses the dialog and re-enables the button,
                        // without showing any message.
                        if (error != null) {
                            showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                        }
                    }
                });
    }

    /**
     * Builds one of two payload shapes. A reservation sends the selected order's orderId plus, for
     * each passenger, a personId and a passportInfo holding only its non-empty fields. A full
     * booking sends the postback flag, passengers, contact info, a guid stored under "FGUID",
     * optional user selections and the brand list. Both shapes then get the common bank fields. A
     * JSONException skips the remaining keys of its block; if the final block fails, the method
     * returns "".
     */
    private String getFlightRequestUrl() {
        String url = "";
        JSONObject jsonObject = new JSONObject();
        if (isTicketReservation) {
            try {
                jsonObject.put("orderId", ControllerFlight.getInstance().getSelectedOrderFlight().getOrderId());
                // The "passengers" key is left out entirely when the passenger list is empty.
                if (controller.getPassengersInfo().size() > 0) {
                    JSONArray passngerArray = new JSONArray();
                    for (PassengerModel model : controller.getPassengersInfo()) {
                        JSONObject passengerObject = new JSONObject();
                        passengerObject.put("personId", model.getPeopleId());
                        JSONObject passportObject = new JSONObject();
                        // A passenger with no passport data still gets an empty passportInfo
                        // object.
                        if (!StringUtils.isNullOrEmpty(model.getPassportNo())) {
                            passportObject.put("no", model.getPassportNo());
                        }
                        if (!StringUtils.isNullOrEmpty(model.getPassportEndDate())) {
                            passportObject.put("endDate", model.getPassportEndDate());
                        }
                        if (!StringUtils.isNullOrEmpty(model.getPassportCitizenshipCountryCode())) {
                            passportObject.put("citizenhipCountry", model.getPassportCitizenshipCountryCode());
                        }
                        passengerObject.put("passportInfo", passportObject);
                        passngerArray.put(passengerObject);
                    }
                    jsonObject.put("passengers", passngerArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
            ContactInfoModel contactInfo = ((PaymentOptionsActivity) getActivity()).contactInfo;
            String mobilePhone = contactInfo.getMobilePhone();
            String phoneCode = contactInfo.getPhoneCode();
            String eMail = contactInfo.getEmail();
            CustomSecurePreferences customSecurePreferences = CustomSecurePreferences.getInstance(getContext());
            PaymentUserSelectionModel paymentUserSelectionModel = controller.getPaymentUserSelectionModel();
            try {
                jsonObject.put("useRealPostbackUrl", true);
                jsonObject.put("passengers", getPassengersInfoArray(mobilePhone, eMail));
                jsonObject.put("contactInfo", passengerPaymentInfo.getContactInfo(phoneCode, mobilePhone, eMail));
                jsonObject.put("guid", customSecurePreferences.getStoredDataString("FGUID"));
                // The invoice and insurance choices are sent only when a selection model exists;
                // subscription is added only for users who are not logged in.
                if (paymentUserSelectionModel != null) {
                    jsonObject.put("invoice", paymentUserSelectionModel.isWantInvoice());
                    jsonObject.put("insurance", paymentUserSelectionModel.isWantInsurance());
                    if (!controller.isLogin())
                        jsonObject.put("subscription", paymentUserSelectionModel.isWantCampaign());
                }
                // setSelectedFlightBrandList receives this same request object after the other
                // booking keys have been set.
                passengerPaymentInfo.setSelectedFlightBrandList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        try {
            // A coupon id of -1 means no coupon, and the couponCodeId key is then left out.
            if (paymentAmountModel.getCouponCodeId() != -1) {
                jsonObject.put("couponCodeId", paymentAmountModel.getCouponCodeId());
            }
            jsonObject.put("nestpayBankCode", currentBankModel.getBank().getBankCode());
            // The required-field values are collected from the input rows at submit time, not when
            // the rows are created.
            jsonObject.put("nestPayRequiredFields", getRequiredFields());
            jsonObject.put("nestpayInstallmentId", currentBankModel.getInstallment().getId());
            jsonObject.put("workingCurrency", currentCurrency);
            // The request body is the JSON text passed through StringUtils.encodeUrl, preceded by
            // "params=".
            url = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return url;
    }

    /**
     * Starts from the shared base request, adds the hotel guid, and adds billInfo only when a
     * billing person or company is set.
     */
    private String getHotelRequestUrl() {
        String url = "";
        JSONObject jsonObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        try {
            jsonObject.put("guid", controllerHotel.getHotelInfo().getGuid());
            if (controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null) {
                jsonObject.put("billInfo", passengerPaymentInfo.getHotelBillInfo());
            }
            url = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return url;
    }

    /**
     * Starts from the base request and adds the search detail id and guid stored under "TSID" and
     * "TG", plus times built from the departure and arrival info.
     */
    private String getTransferRequestUrl() {
        String url = "";
        JSONObject jsonObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        try {
            jsonObject.put("searchDetailId", getStoredUserDataString("TSID"));
            jsonObject.put("guid", getStoredUserDataString("TG"));
            jsonObject.put("times", passengerPaymentInfo.getTransferTimes(controllerTransfer.getTransferUserSelectionModel().getDepartureInfo(),
                    controllerTransfer.getTransferUserSelectionModel().getArrivalInfo()));
            url = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return url;
    }

    /**
     * Starts from the base request and adds only the guid from the house user selection.
     */
    private String getHouseTicketRequest() {
        String url = "";
        JSONObject jsonObject = getMakeTicketBaseRequest();
        try {
            jsonObject.put("guid", ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid());
            url = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return url;
    }

    /**
     * Builds the payload shared by the hotel, transfer and house requests. House and yacht
     * requests put the card object under "ccmodel"; other requests put it under "creditCartInfo"
     * for flights and "creditCard" otherwise. House requests name the coupon key "CouponCodeId"
     * and all others "couponCodeId".
     */
    private JSONObject getMakeTicketBaseRequest() {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("useRealPostbackUrl", true);
            if (isHouse || isYacht) {
                jsonObject.put("ccmodel", passengerPaymentInfo.getCreditCartInfoHouse("Test Test", "4111111111111111", "111", "12", "2030"));
            } else {
                JSONObject creditCardInfo = passengerPaymentInfo.getCreditCartInfo("Test Test", "4111111111111111", "111", "12", "2030");
                if (isFlight) {
                    jsonObject.put("creditCartInfo", creditCardInfo);
                } else {
                    jsonObject.put("creditCard", creditCardInfo);
                }
            }
            // This inner try means a failure among the bank fields is recorded while building
            // continues with the contact and passenger data.
            try {
                if (paymentAmountModel.getCouponCodeId() != -1) {
                    if (isHouse) {
                        jsonObject.put("CouponCodeId", paymentAmountModel.getCouponCodeId());
                    } else {
                        jsonObject.put("couponCodeId", paymentAmountModel.getCouponCodeId());
                    }
                }
                jsonObject.put("nestpayBankCode", currentBankModel.getBank().getBankCode());
                jsonObject.put("nestPayRequiredFields", getRequiredFields());
                jsonObject.put("nestpayInstallmentId", currentBankModel.getInstallment().getId());
                jsonObject.put("workingCurrency", currentCurrency);
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            jsonObject.put("workingCurrency", currentCurrency);
            if (!isTicketReservation) {
                ContactInfoModel contactInfo = ((PaymentOptionsActivity) getActivity()).contactInfo;
                String mobilePhone = contactInfo.getMobilePhone();
                String phoneCode = contactInfo.getPhoneCode();
                String eMail = contactInfo.getEmail();
                // The isTransfer and isHouse flags are passed on so that PassengerPaymentInfo
                // shapes each entry for that product.
                JSONArray passngerArray = passengerPaymentInfo.getPassengersInfoArray(mobilePhone, eMail, isTransfer, isHouse);
                if (isFlight) {
                    jsonObject.put("passengers", passngerArray);
                } else if (isHotel || isTransfer || isHouse || isYacht) {
                    jsonObject.put("people", passngerArray);
                }
                JSONObject conObject = passengerPaymentInfo.getContactInfo(phoneCode, mobilePhone, eMail);
                // House requests send the mobile number as both "gsm" and "phone" plus a flat
                // "email". Transfer requests send no contact data, and the rest send a contactInfo
                // object.
                if (isHouse) {
                    jsonObject.put("gsm", mobilePhone);
                    jsonObject.put("phone", mobilePhone);
                    jsonObject.put("email", eMail);
                } else if (!isTransfer) {
                    jsonObject.put("contactInfo", conObject);
                }
            } else {
                // Reservations reuse the stored passengers and send the same personId and
                // passportInfo shape as the flight reservation path.
                if (controller.getPassengersInfo().size() > 0) {
                    JSONArray passngerArray = new JSONArray();
                    for (PassengerModel model : controller.getPassengersInfo()) {
                        JSONObject passengerObject = new JSONObject();
                        passengerObject.put("personId", model.getPeopleId());
                        JSONObject passportObject = new JSONObject();
                        if (!StringUtils.isNullOrEmpty(model.getPassportNo())) {
                            passportObject.put("no", model.getPassportNo());
                        }
                        if (!StringUtils.isNullOrEmpty(model.getPassportEndDate())) {
                            passportObject.put("endDate", model.getPassportEndDate());
                        }
                        if (!StringUtils.isNullOrEmpty(model.getPassportCitizenshipCountryCode())) {
                            passportObject.put("citizenhipCountry", model.getPassportCitizenshipCountryCode());
                        }
                        passengerObject.put("passportInfo", passportObject);
                        passngerArray.put(passengerObject);
                    }
                    jsonObject.put("passengers", passngerArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonObject;
    }

    /**
     * Used only by the flight request. It builds one entry per stored passenger with both trailing
     * flags false, and returns an empty array when there are no passengers.
     */
    private JSONArray getPassengersInfoArray(String mobilePhone, String eMail) {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONArray passngerArray = new JSONArray();
        for (PassengerModel passengerModel : controller.getPassengersInfo()) {
            passngerArray.put(passengerPaymentInfo.getPassengersInfo(passengerModel, mobilePhone, eMail, false, false));
        }
        return passngerArray;
    }

    /**
     * Emits one object per required field, in list order, pairing nestpayReqKey with
     * nestpayReqValue. JSONObject.put removes the key when the value is null, so a field the user
     * never typed into sends no nestpayReqValue.
     */
    private JSONArray getRequiredFields() {
        JSONArray passngerArray = new JSONArray();
        if (nestPayModelList != null && nestPayModelList.size() > 0) {
            try {
                for (CustomNestPayModel customNestPayModel : nestPayModelList) {
                    JSONObject passengerObject = new JSONObject();
                    passengerObject.put("nestpayReqKey", customNestPayModel.getKey());
                    passengerObject.put("nestpayReqValue", customNestPayModel.getValue());
                    passngerArray.put(passengerObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return passngerArray;
    }

    private void responseCheck3DSecure(MakeTicketResponseModel makeTicketResponseModel) {
        boolean isManualPayment = false;
        // The 3D screen opens only when the reply asks for 3D Secure and also supplies a non-empty
        // page. That page is passed unchanged as "form".
        if (makeTicketResponseModel.isUse3DSecure() && !StringUtils.isNullOrEmpty(makeTicketResponseModel.getPage3d())) {
            Intent intent = new Intent(getActivity(), ThreeDSecureDialogActivity.class);
            intent.putExtra("form", makeTicketResponseModel.getPage3d());
            intent.putExtra("isNot3DPayment", true);
            startActivityForResult(intent, REQUESTCODE_NESTPAY);
        } else {
            // A case-insensitive bank code of "manualpayment" makes the success screen show its
            // manual-payment variant.
            isManualPayment = currentBankModel.getBank().getBankCode().equalsIgnoreCase("manualpayment") ?
                    true : false;
            // The reply is kept in ApplicationModel and saved under "MTR" before the success
            // screen appears.
            ApplicationModel.getInstance().setMakeTicketResponse(makeTicketResponseModel);
            ((PaymentOptionsActivity) getActivity()).storeUserData(makeTicketResponseModel, "MTR");
            ((PaymentOptionsActivity) getActivity()).showFlightSuccessScreen(false, isManualPayment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is re-enabled for any result, including a cancelled or failed 3D attempt.
        btn_makeTicketNestPay.setEnabled(true);
        if (requestCode == REQUESTCODE_NESTPAY && resultCode == 3) {
            // With result code 3, data must be non-null and carry "paramList", which is forwarded
            // as the callback request body.
            String paramList = data.getStringExtra("paramList");
            runWSThreeDCallBack(paramList);
        }
    }

    /**
     * Callback types follow the same flag order as the first request: flight 13, transfer 15,
     * hotel 16, house 24, yacht 31.
     */
    private void runWSThreeDCallBack(String paramList) {
        int type = 0;
        if (isFlight) {
            type = 13;
        } else if (isTransfer) {
            type = 15;
        } else if (isHotel) {
            type = 16;
        } else if (isHouse) {
            type = 24;
        } else if (isYacht) {
            type = 31;
        }
        paramList += "workingCurrency=" + currentCurrency;
        showWSProgressDialog("", false);
        // Reply handling matches runWSPaymentNestPay, so a callback reply that again asks for 3D
        // with a page opens the 3D screen once more.
        new WebServices(getContext()).makeTicket(paramList,
                type,
                new Response.Listener<MakeTicketResponseModel.Response>() {
                    @Override
                    public void onResponse(MakeTicketResponseModel.Response response) {
                        dismissProgressDialog();
                        if (response != null) {
                            ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                        }
                        if (response != null && response.getError() != null) {
                            showUserMessageDialog(response.getError(), false);
                            btn_makeTicketNestPay.setEnabled(true);
                        } else if (response != null && response.getResult() != null) {
                            responseCheck3DSecure(response.getResult());
                        } else {
                            showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                            btn_makeTicketNestPay.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        btn_makeTicketNestPay.setEnabled(true);
                        dismissProgressDialog();
                        if (error != null) {
                            showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                        }
                    }
                });
    }

    /**
     * Adapter for nest pay
     */
    private class NestPayAdapter extends RecyclerView.Adapter<NestPayAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each required field gets one single-edit-text row.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_single_edittext, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // Binding restores the stored value, so a row that is rebound after scrolling shows
            // what the user already typed.
            CustomNestPayModel customNestPayModel = nestPayModelList.get(position);
            holder.input_layout_id.setHint(customNestPayModel.getHint());
            holder.et_input.setText(customNestPayModel.getValue());
            // A regex filter is applied only when the field defines a non-empty regex.
            if (!StringUtils.isNullOrEmpty(customNestPayModel.getValidatorRegex())) {
                holder.et_input.setFilters(new InputFilter[]{new IdInputFilter(customNestPayModel.getValidatorRegex())});
            }

            // The watcher writes the trimmed text back to the entry at the holder's current
            // adapter position, which keeps nestPayModelList as the source that getRequiredFields
            // reads.
            holder.et_input.addTextChangedListener(new CustomTextWatcher(holder.et_input) {
                @Override
                public void afterTextChanged(Editable s) {
                    nestPayModelList.get(holder.getAdapterPosition()).setValue(editText.getText().toString().trim());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Equals the number of required fields; the adapter is only created when that number
            // is at least one.
            return nestPayModelList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextInputEditText et_input;
            TextInputLayout input_layout_id;

            public MyViewHolder(View view) {
                super(view);
                et_input = view.findViewById(R.id.et_input);
                input_layout_id = view.findViewById(R.id.input_layout_id);
            }
        }
    }

    /**
     * This class is used to regex the entered input
     */
    public class IdInputFilter implements InputFilter {

        /**
         * Compiled from the server-supplied regex when a row is bound; an invalid pattern makes
         * Pattern.compile throw PatternSyntaxException at that point.
         */
        Pattern mPattern;

        public IdInputFilter(String pattern) {
            mPattern = Pattern.compile(pattern);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Match the text that would result against our pattern, accepting it when it is
            // complete or could still become a match as typing goes on.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // The prospective full text is matched, so pasted text and edits in the middle of the
            // field are checked the same way as typing at the end.
            Matcher matcher = mPattern.matcher(result);
            // With pattern [0-9]{3} and existing text "12", typing "a" gives "12a": it does not
            // match, and the mismatch happens before the end, so the input is rejected. Typing "3"
            // gives "123", which matches. Starting from empty, "1" does not match but hits the
            // end, so it is accepted. Clearing the field gives "", which is also accepted.
            if (!matcher.matches() && !matcher.hitEnd()) {
                // Return empty string to prevent
                // the text from being added.
                return "";
            }
            // If the text matches, return null
            // to accept it.
            return null;
        }
    }
}
