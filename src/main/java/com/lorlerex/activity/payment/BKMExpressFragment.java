/*
 * Runs the BKM Express payment step of a booking as a fragment inside PaymentOptionsActivity, from
 * the agreement check to the success screen. A tap on the buy button builds a product-specific
 * makeTicket request from a shared base JSON object and sends it. The answer carries an HTML form,
 * which is merged into a raw template and shown in a non-cancelable WebView dialog. The page
 * reports back through a JavaScript bridge; on success, a second makeTicket call with the stored
 * guid confirms the payment and the matching success screen opens. The product flags, the guid and
 * the buy button's enabled state are shared across these steps, so the steps must run in this
 * order.
 */
package com.lorlerex.activity.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.bus.BusSuccessActivity;
import com.lorlerex.activity.dailytour.DailyTourSuccessActivity;
import com.lorlerex.activity.hotel.HotelReservationSuccessActivity;
import com.lorlerex.activity.transfer.TransferReservationSuccessActivity;
import com.lorlerex.activity.yacht.YachtSuccessActivity;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.makeTicket.BkmExpressModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.LiveWebView;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product is chosen by flags checked in a fixed order: flight, bus, transfer, hotel, tour,
 * house, yacht. The first true flag wins in both makeTicket calls and in the success routing.
 */
public class BKMExpressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read once in onCreate from the ApplicationModel singleton; it supplies the currency, total,
     * coupon id and ticket-reservation flag.
     */
    private PaymentAmountModel paymentAmountModel;
    /**
     * Spinner inside the BKM dialog; it is reassigned each time a dialog is built and toggled by
     * InsideWebViewClient while the page loads.
     */
    private ProgressBar pb_bkm_express;

    private AppCompatCheckBox cb_agreement;
    private Button btn_buy_bkm;
    /**
     * guid is filled from the first makeTicket result and then sent in the confirmation call, so
     * it is null until a BKM form has been received.
     */
    private String totalPaidAmount, currentCurrency, guid;
    /**
     * When true, flight and house requests carry an existing order id, and the passengers held by
     * the controller replace the contact form data.
     */
    private boolean isTicketReservation;
    /**
     * Copied from the host activity in onCreateView, so all of them stay false until the view is
     * created.
     */
    private boolean isFlight = false, isHotel = false, isTransfer = false, isBus = false, isTour = false, isHouse = false, isYacht = false;

    /**
     * Held as a field so that the cancel button and the JavaScript callback, both created outside
     * the dialog's build, can dismiss it.
     */
    private AlertDialog alertDialogBkmExpress;

    /**
     * All digits here are optional, so 150.0 prints as "150" and 99.5 as "99.5", with at most two
     * decimals.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");

    public BKMExpressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();

        currentCurrency = paymentAmountModel.getCurrentCurrency();
        // Formatted once here; onCreateView shows this string followed by the currency code, for
        // example "150 EUR".
        totalPaidAmount = decimalFormat.format(paymentAmountModel.getTotalPaidAmount());
        isTicketReservation = paymentAmountModel.isTicketReservation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_bkm_express, container, false);

        // The cast requires the host to be PaymentOptionsActivity; any other host throws
        // ClassCastException here.
        isFlight = ((PaymentOptionsActivity) getActivity()).isFlight;
        isHotel = ((PaymentOptionsActivity) getActivity()).isHotel;
        isTransfer = ((PaymentOptionsActivity) getActivity()).isTransfer;
        isBus = ((PaymentOptionsActivity) getActivity()).isBus;
        isTour = ((PaymentOptionsActivity) getActivity()).isTour;
        isHouse = ((PaymentOptionsActivity) getActivity()).isHouse;
        isYacht = ((PaymentOptionsActivity) getActivity()).isYacht;

        ((TextView) view.findViewById(R.id.tv_pay_with)).setText(getString(R.string.msg_payment_make_with, getString(R.string.title_bkm)));
        ((TextView) view.findViewById(R.id.tv_totalPriceBKM)).setText(String.format("%s %s", totalPaidAmount, currentCurrency));

        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        cb_agreement = view.findViewById(R.id.cb_agreement);
        btn_buy_bkm = view.findViewById(R.id.btn_buy_bkm);
        btn_buy_bkm.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The purchase starts only once the agreement box is ticked; otherwise a warning toast is
        // shown and nothing is sent.
        if (id == R.id.btn_buy_bkm) {
            if (!cb_agreement.isChecked())
                showToastMessage(getString(R.string.warning_payment_agreement));
            else runWSBKMExpress();
        } else if (id == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, 0, "AGREEMENT");//AGREEMENT PRIVACY
        } else if (id == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, 0, "PRIVACY");//AGREEMENT PRIVACY
        }
    }

    /**
     * Picks the request body and action code for the active product, then calls makeTicket. For
     * flight and house, a ticket reservation uses action 4 or 27 and a direct sale uses 1 or 23;
     * the other products have one code each.
     */
    private void runWSBKMExpress() {
        String paramURL = "";
        int requestAction = 0;

        showWSProgressDialog("", false);
        // Disabled so a second tap cannot send a second makeTicket. Every error path below enables
        // it again. The success path leaves it disabled until the BKM dialog's cancel button is
        // pressed or the BKM page reports a failed result.
        btn_buy_bkm.setEnabled(false);

        // Flight Request
        if (isFlight) {
            // Only flight and house look at isTicketReservation here; for them an existing order
            // is paid by its id instead of a new sale being built.
            if (isTicketReservation) {
                paramURL = getFlightTicketReservationRequestUrl();
                requestAction = 4;
            } else {
                paramURL = getFlightRequestUrl();
                requestAction = 1;
            }
        }
        // Bus Request
        else if (isBus) {
            paramURL = getBusRequestUrl();
            requestAction = 11;
        }
        // Transfer Request
        else if (isTransfer) {
            paramURL = getTransferRequestUrl();
            requestAction = 9;
        }
        // Hotel Request
        else if (isHotel) {
            paramURL = getHotelRequestUrl();
            requestAction = 6;
        }
        // Tour Request
        else if (isTour) {
            paramURL = getTourRequestUrl();
            requestAction = 17;
        }
        // House Request
        else if (isHouse) {
            if (isTicketReservation) {
                paramURL = getHouseTicketReservationRequestUrl();
                requestAction = 27;
            } else {
                paramURL = getHouseTicketRequest();
                requestAction = 23;
            }
        }
        // Yacht Request
        else if (isYacht) {
            paramURL = getYachtTicketRequest();
            requestAction = 29;
        }

        // Volley delivers both listeners on the main thread, so they touch the button and dialogs
        // directly.
        WebServices ws = new WebServices(getContext());
        ws.makeTicket(paramURL, requestAction, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();
                // The secure-check value is applied for any non-null response, before the error or
                // the result is examined.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());

                // error message
                if (response != null && response.getError() != null) {
                    // A server-side error message is shown and the button is enabled again, so the
                    // user can retry.
                    showUserMessageDialog(response.getError(), false);
                    btn_buy_bkm.setEnabled(true);
                } else if (response != null && response.getResult() != null && response.getResult().getBkm() != null) {
                    // Only a result holding a BKM block opens the payment dialog; a result without
                    // one falls through to the unexpected-error alert below.
                    responseCheckBkmExpress(response.getResult());
                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    btn_buy_bkm.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure also re-enables the button; the alert is skipped when
                // Volley passes a null error.
                btn_buy_bkm.setEnabled(true);
                dismissProgressDialog();
                if (error != null)
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
            }
        });
    }

    /**
     * Turns the makeTicket result into the BKM dialog. It keeps the guid for the later
     * confirmation, fills the template, and wires the WebView to the page and the JavaScript
     * bridge.
     */
    private void responseCheckBkmExpress(MakeTicketResponseModel model) {
        guid = model.getGuid();

        BkmExpressModel bkmExpressModel = model.getBkm();

        // String.replace swaps every occurrence of each bracketed token. The three model values
        // must be non-null, since replace throws on a null replacement.
        String htmlData = StringUtils.readTextFromResource(getContext(), R.raw.bkm_express_template);
        htmlData = htmlData.replace("[bkm_form]", bkmExpressModel.getBkmPage());
        htmlData = htmlData.replace("[bkm_container]", bkmExpressModel.getContainerElementId());
        htmlData = htmlData.replace("[bkm_trigger_function]", bkmExpressModel.getInitFunctionName());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View bkmExpressDialogView = getLayoutInflater().inflate(R.layout.dialog_payment_bkmexpress, null);
        builder.setView(bkmExpressDialogView);

        // Cancel is the only user exit because the dialog is made non-cancelable below. It
        // re-enables the buy button so another makeTicket can be sent.
        bkmExpressDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_buy_bkm.setEnabled(true);
                alertDialogBkmExpress.dismiss();
            }
        });

        // Looked up before the WebView client is attached, since onPageStarted uses it as soon as
        // loading begins.
        pb_bkm_express = (ProgressBar) bkmExpressDialogView.findViewById(R.id.pb_bkm_express);

        alertDialogBkmExpress = builder.create();

        LiveWebView livewebview = (LiveWebView) bkmExpressDialogView.findViewById(R.id.livewebview_bkm);
        // JavaScript and DOM storage are switched on because the BKM page runs its init function
        // and calls back through script.
        livewebview.getSettings().setJavaScriptEnabled(true);
        livewebview.getSettings().setDomStorageEnabled(true);

        InsideWebViewClient mInsideWebViewClient = new InsideWebViewClient();
        livewebview.setWebViewClient(mInsideWebViewClient);
        // The page is handed over inline as UTF-8 HTML rather than fetched by URL.
        livewebview.loadData(htmlData, "text/html; charset=utf-8", "UTF-8");
        // Exposes bkmCallbackFunction to the page as Android.bkmCallbackFunction(result).
        livewebview.addJavascriptInterface(new BKMExpressJavaScriptInterface(), "Android");

        // Back presses and outside taps do not close the dialog; only cancel or the page callback
        // does.
        alertDialogBkmExpress.setCancelable(false);
        alertDialogBkmExpress.show();
    }

    /**
     * Hides the WebView behind the spinner while a page loads and swaps them back when it
     * finishes, so the form appears only once loaded.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            pb_bkm_express.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pb_bkm_express.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the fields shared by every product: the bkm flag, an optional coupon, the working
     * currency, and passenger or contact data. On a JSONException, the error is logged to
     * Crashlytics and the partly filled object is still returned.
     */
    private JSONObject getMakeTicketBaseRequest() {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONObject jsonObjBase = new JSONObject();
        try {
            jsonObjBase.put("bkm", true);

            // A value of -1 means no coupon. House requests use the key with a capital C; all
            // others use lower camel case.
            if (paymentAmountModel.getCouponCodeId() != -1) {
                if (isHouse)
                    jsonObjBase.put("CouponCodeId", paymentAmountModel.getCouponCodeId());
                else
                    jsonObjBase.put("couponCodeId", paymentAmountModel.getCouponCodeId());
            }

            jsonObjBase.put("workingCurrency", currentCurrency);

            // normal passenger info
            if (!isTicketReservation) {
                // Contact data comes from the host activity's form, and the same phone and email
                // are passed to getPassengersInfoArray.
                ContactInfoModel contactInfoModel = ((PaymentOptionsActivity) getActivity()).contactInfo;
                String phoneNumber = contactInfoModel.getMobilePhone();
                String countryCode = contactInfoModel.getPhoneCode();
                String email = contactInfoModel.getEmail();

                JSONArray passengerInfoArray = passengerPaymentInfo.getPassengersInfoArray(phoneNumber, email, isTransfer, isHouse);

                // Flight sends the list as passengers, while hotel, transfer, tour, house and
                // yacht send it as people. Bus gets neither here because getBusRequestUrl nests
                // its own list under ticketInfo.
                if (isFlight)
                    jsonObjBase.put("passengers", passengerInfoArray);
                else if (isHotel || isTransfer || isTour || isHouse || isYacht)
                    jsonObjBase.put("people", passengerInfoArray);

                // contact info
                JSONObject contactInfoObj = passengerPaymentInfo.getContactInfo(countryCode, phoneNumber, email);
                // house contact info
                if (isHouse) {
                    // House sends gsm, phone and email as top-level fields, with both phone keys
                    // holding the same mobile number. Transfer gets no contact block; every other
                    // product gets the contactInfo object.
                    jsonObjBase.put("gsm", phoneNumber);
                    jsonObjBase.put("phone", phoneNumber);
                    jsonObjBase.put("email", email);
                } else if (!isTransfer)
                    jsonObjBase.put("contactInfo", contactInfoObj);
            }
            // ticket reservation passenger info
            else {
                // For a reservation, the passengers already held by the inherited controller are
                // sent by person id. The passengers key is left out when that list is empty.
                int passengerInfoCount = controller.getPassengersInfo().size();

                if (passengerInfoCount > 0) {
                    JSONArray mainArray = new JSONArray();
                    for (PassengerModel model : controller.getPassengersInfo()) {
                        JSONObject objInner = new JSONObject();
                        objInner.put("personId", model.getPeopleId());

                        // Passport fields that are null or empty are skipped, but passportInfo is
                        // always added, as {} when nothing was set.
                        JSONObject objPassportInfo = new JSONObject();
                        if (!StringUtils.isNullOrEmpty(model.getPassportNo()))
                            objPassportInfo.put("no", model.getPassportNo());
                        if (!StringUtils.isNullOrEmpty(model.getPassportEndDate()))
                            objPassportInfo.put("endDate", model.getPassportEndDate());
                        if (!StringUtils.isNullOrEmpty(model.getPassportCitizenshipCountryCode()))
                            objPassportInfo.put("citizenhipCountry", model.getPassportCitizenshipCountryCode());
                        objInner.put("passportInfo", objPassportInfo);
                        mainArray.put(objInner);
                    }
                    jsonObjBase.put("passengers", mainArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return jsonObjBase;
    }

    /**
     * Direct flight sale. It adds the guid stored in secure preferences under FGUID, the extras
     * chosen on the payment screen and the selected fare brands, then URL-encodes the whole
     * object.
     */
    private String getFlightRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;

        jsonObjParam = getMakeTicketBaseRequest();
        CustomSecurePreferences preferences = CustomSecurePreferences.getInstance(getContext());
        PaymentUserSelectionModel userSelectionModel = controller.getPaymentUserSelectionModel();

        try {
            jsonObjParam.put("guid", preferences.getStoredDataString("FGUID"));

            // Without a saved user selection, invoice, insurance and subscription are all omitted.
            if (userSelectionModel != null) {
                jsonObjParam.put("invoice", userSelectionModel.isWantInvoice());
                jsonObjParam.put("insurance", userSelectionModel.isWantInsurance());
                // The campaign subscription choice is sent only for guests, never for logged-in
                // users.
                if (!controller.isLogin()) {
                    jsonObjParam.put("subscription", userSelectionModel.isWantCampaign());
                }
            }

            // setSelectedFlightBrandList writes straight into jsonObjParam, so it must run before
            // the object is serialized below.
            new PassengerPaymentInfo().setSelectedFlightBrandList(jsonObjParam);

            // Each builder returns this form, "params=" plus the URL-encoded JSON. If a
            // JSONException occurs before this line, the empty string is returned instead.
            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Pays an existing flight order: the base fields plus the selected order's id.
     */
    private String getFlightTicketReservationRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;

        try {
            jsonObjParam = getMakeTicketBaseRequest();
            jsonObjParam.put("orderId", ControllerFlight.getInstance().getSelectedOrderFlight().getOrderId());

            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Hotel sale: guid from the hotel info, with billInfo added only when a billing person or
     * company was set.
     */
    private String getHotelRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;
        jsonObjParam = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        ControllerHotel controllerHotel = ControllerHotel.getInstance();

        try {
            jsonObjParam.put("guid", controllerHotel.getHotelInfo().getGuid());

            if (controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null)
                jsonObjParam.put("billInfo", passengerPaymentInfo.getHotelBillInfo());

            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Transfer sale: the search detail id and guid come from stored user data under TSID and TG,
     * and the departure and arrival selections become the times field.
     */
    private String getTransferRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;
        jsonObjParam = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();

        try {
            jsonObjParam.put("searchDetailId", getStoredUserDataString("TSID"));
            jsonObjParam.put("guid", getStoredUserDataString("TG"));
            jsonObjParam.put("times", passengerPaymentInfo.getTransferTimes(controllerTransfer.getTransferUserSelectionModel().getDepartureInfo(), controllerTransfer.getTransferUserSelectionModel().getArrivalInfo()));

            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Bus sale: the passenger list is built with empty phone and email and nested with the fare
     * key under ticketInfo instead of at the top level.
     */
    private String getBusRequestUrl() {
        String paramURL = "";
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONObject jsonObjParam = getMakeTicketBaseRequest();
        ControllerBus controllerBus = ControllerBus.getInstance();

        try {
            jsonObjParam.put("guid", controllerBus.getBusUserSelectionModel().getGuid());

            JSONObject jsonObjTicketInfo = new JSONObject();
            jsonObjTicketInfo.put("passengers", passengerPaymentInfo.getPassengersInfoArray("", "", false, false));
            jsonObjTicketInfo.put("fareKey", controllerBus.getBusUserSelectionModel().getFareKey());

            jsonObjParam.put("ticketInfo", jsonObjTicketInfo);
            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Tour sale: a selected tour hotel wins over a pick-up point. pickUpPointId is sent only when
     * it is non-zero, so with no hotel and a point id of 0, neither field is sent.
     */
    private String getTourRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;
        jsonObjParam = getMakeTicketBaseRequest();
        ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();

        try {
            jsonObjParam.put("priceDetailId", controllerDailyTour.getDailyTourUserSelectionModel().getPriceDetailId());

            if (controllerDailyTour.getCurrenctTourHotelList() != null)
                jsonObjParam.put("hotelId", controllerDailyTour.getCurrenctTourHotelList().getHotelId());
            else if (controllerDailyTour.getDailyTourUserSelectionModel().getPickUpPointId() != 0)
                jsonObjParam.put("pickUpPointId", controllerDailyTour.getDailyTourUserSelectionModel().getPickUpPointId());

            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * House sale needs only the guid from the house selection on top of the base fields.
     */
    private String getHouseTicketRequest() {
        String paramURL = "";
        JSONObject jsonObjParam;
        jsonObjParam = getMakeTicketBaseRequest();
        ControllerHouse controllerHouse = ControllerHouse.getInstance();

        try {
            jsonObjParam.put("guid", controllerHouse.getHouseUserSelectionModel().getGuid());
            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Pays an existing house reservation: its reservation id is sent as orderId, together with its
     * provider id.
     */
    private String getHouseTicketReservationRequestUrl() {
        String paramURL = "";
        JSONObject jsonObjParam;

        try {
            jsonObjParam = getMakeTicketBaseRequest();
            jsonObjParam.put("orderId", ControllerHouse.getInstance().getSelectedOrderHouse().getReservationId());
            jsonObjParam.put("providerId", ControllerHouse.getInstance().getSelectedOrderHouse().getProviderId());

            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Yacht sale: guid plus the passenger count as pax.
     */
    private String getYachtTicketRequest() {
        String paramURL = "";
        JSONObject jsonObjParam;
        jsonObjParam = getMakeTicketBaseRequest();
        YachtUserSelectionModel yachtUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();

        try {
            jsonObjParam.put("guid", yachtUserSelectionModel.getGuid());
            jsonObjParam.put("pax", yachtUserSelectionModel.getNumberOfPassenger());
            paramURL = "params=" + StringUtils.encodeUrl(jsonObjParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return paramURL;
    }

    /**
     * Bound to the page as Android; its one method is how the BKM page reports its result back to
     * the app.
     */
    public class BKMExpressJavaScriptInterface {
        @JavascriptInterface
        public void bkmCallbackFunction(final String result) {
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // Expects a JSON object with a boolean isSuccess and an optional message.
                        // If parsing fails or isSuccess is missing, the error is logged, the
                        // dialog stays open and the button stays disabled.
                        JSONObject jsonObjResult = new JSONObject(result);
                        boolean isSuccess = jsonObjResult.getBoolean("isSuccess");

                        // On success, the buy button stays disabled while the confirmation call
                        // runs; on failure, it is enabled for a retry and any page message is
                        // toasted.
                        if (isSuccess)
                            runWSThreeDCallBack();
                        else {
                            btn_buy_bkm.setEnabled(true);
                            if (jsonObjResult.has("message"))
                                showToastMessage(jsonObjResult.getString("message"));
                        }

                        // Closes the dialog after either outcome of a well-formed result.
                        alertDialogBkmExpress.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }.sendEmptyMessage(1);
        }
    }

    /**
     * Confirms a BKM payment using the guid from the first makeTicket. Each product has its own
     * action code, and flight and house use the same code whether or not the payment was for a
     * reservation.
     */
    private void runWSThreeDCallBack() {
        showWSProgressDialog("", false);
        int requestAction = 0;

        // Flight Request
        if (isFlight)
            requestAction = 13;
        // Bus Request
        else if (isBus)
            requestAction = 14;
        // Transfer Request
        else if (isTransfer)
            requestAction = 15;
        // Hotel Request
        else if (isHotel)
            requestAction = 16;
        // Tour Request
        else if (isTour)
            requestAction = 18;
        // House Request
        else if (isHouse)
            requestAction = 24;
        // Yacht Request
        else if (isYacht)
            requestAction = 31;


        String paramURL = "";
        // Plain query form, not JSON: guid "g1" with currency "EUR" gives
        // guid=g1&workingCurrency=EUR. Neither value is URL-encoded here.
        paramURL = "guid=" + guid;
        paramURL += "&workingCurrency=" + currentCurrency;

        WebServices ws = new WebServices(getContext());
        ws.makeTicket(paramURL, requestAction, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());

                // error message
                if (response != null && response.getError() != null) {
                    // Handled as in the first call, except that any non-null result counts as
                    // success here, with no BKM block required.
                    showUserMessageDialog(response.getError(), false);
                    btn_buy_bkm.setEnabled(true);
                } else if (response != null && response.getResult() != null)
                    responseCheck3DSecure(response.getResult());
                else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    btn_buy_bkm.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in the first call, a network failure re-enables the button before the alert.
                btn_buy_bkm.setEnabled(true);
                dismissProgressDialog();
                if (error != null)
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
            }
        });
    }

    /**
     * Marks the result as a BKM Express payment, keeps it in ApplicationModel and saves it through
     * the activity under MTR, all before routing to a success screen.
     */
    private void responseCheck3DSecure(MakeTicketResponseModel model) {
        model.setBkmExpressPayment(true);
        ApplicationModel.getInstance().setMakeTicketResponse(model);
        ((PaymentOptionsActivity) getActivity()).storeUserData(model, "MTR");

        // Flight and house screens open through helpers on the activity and on ControllerHouse,
        // while the other products start their success activity directly. This fragment's buy
        // button stays disabled on every success path.
        if (isFlight) {
            ((PaymentOptionsActivity) getActivity()).showFlightSuccessScreen(false, false);
        }
        // Bus Request
        else if (isBus) {
            startActivity(new Intent(getActivity(), BusSuccessActivity.class));
        }
        // Transfer Request
        else if (isTransfer) {
            startActivity(new Intent(getActivity(), TransferReservationSuccessActivity.class));
        }
        // Hotel Request
        else if (isHotel) {
            startActivity(new Intent(getActivity(), HotelReservationSuccessActivity.class));
        }
        // Tour Request
        else if (isTour) {
            startActivity(new Intent(getActivity(), DailyTourSuccessActivity.class));
        }
        // House Request
        else if (isHouse) {
            ControllerHouse.getInstance().showHouseSuccessScreen(getActivity(), false);
        }
        // Yacht Request
        else if (isYacht) {
            startActivity(new Intent(getActivity(), YachtSuccessActivity.class));
        }
    }
}
