/*
 * Lets the user pay for a booking from their account balance. On creation it copies the
 * product-type flags from the host PaymentOptionsActivity and the amounts from the shared
 * ApplicationModel, then shows the cached balance or fetches it. The make-ticket button runs a
 * chain of checks (agreement, balance, bus card rules). It then builds a product-specific
 * "params=" string of URL-encoded JSON and sends it with a numeric product type. On success it
 * stores the result and opens the matching success screen. The add-money view opens a top-up
 * dialog, and a matching result reloads the balance. The balance state set by showUserAccountInfo
 * feeds both the payment check and the top-up amount.
 */
package com.lorlerex.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.bus.BusSuccessActivity;
import com.lorlerex.activity.hotel.HotelReservationSuccessActivity;
import com.lorlerex.activity.mywallet.DialogWalletFreePayment;
import com.lorlerex.activity.transfer.TransferReservationSuccessActivity;
import com.lorlerex.activity.yacht.YachtSuccessActivity;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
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
import com.lorlerex.service.models.account.UserAccountBalanceModel;
import com.lorlerex.service.models.account.UserAccountBalanceResponseModel;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted only by PaymentOptionsActivity. Several methods cast getActivity() to that class
 * and read its flags, contact info and dialogs, so any other host throws ClassCastException.
 */
public class PaymentPayWithAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the top-up dialog. onActivityResult also compares the result code against
     * this same value 1, so the dialog must finish with result code 1 for the balance to be
     * reloaded.
     */
    private static final int FREEPAYMENTSCREEN = 1;

    private AppCompatCheckBox cb_agreement;
    private TextView tv_totalPriceinAccount;
    private ProgressBar pb_userAccount;
    private Button btn_makeTicket;

    /**
     * Pattern "##.##" prints at most two fraction digits and drops trailing zeros, so 12.50 shows
     * as "12.5" and 7.0 as "7". The integer part is not limited, so 1234.5 shows as "1234.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    private PaymentAmountModel paymentAmountModel;
    private String currentCurrency;
    private String agencyCurrency;

    /**
     * Stays false until showUserAccountInfo gets a balance with turnover data, so a tap on the
     * button before then gets the not-enough-money toast.
     */
    private boolean isEnoughBalance;
    /**
     * Credit minus debit from the balance turnover, or 0 until it is loaded. It is used for the
     * enough-balance test and the top-up shortfall.
     */
    private double userBalance;

    private double totalPaidAmount;
    /**
     * Set when the balance call returns an error object. After that, the add-money view shows the
     * session logout dialog instead of the top-up screen.
     */
    private boolean isSessionLogout;

    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    private ControllerBus controllerBus = ControllerBus.getInstance();

    /**
     * Product flags copied from the host activity. The request builder and the success screen both
     * take the first true flag, in the order each of them checks.
     */
    private boolean isFlight = false;
    private boolean isHotel = false;
    private boolean isTransfer = false;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean isHouse = false;
    private boolean isYacht = false;

    /**
     * True when paying for an existing reservation. It switches flight and house to orderId-based
     * requests and drops passenger and contact data from the base request.
     */
    private boolean isTicketReservation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_paywithaccount, container, false);

        // Reads the flags only once, when the view is created, so later changes in the activity
        // are not seen by this fragment.
        isFlight = ((PaymentOptionsActivity) getActivity()).isFlight;
        isHotel = ((PaymentOptionsActivity) getActivity()).isHotel;
        isTransfer = ((PaymentOptionsActivity) getActivity()).isTransfer;
        isBus = ((PaymentOptionsActivity) getActivity()).isBus;
        isTour = ((PaymentOptionsActivity) getActivity()).isTour;
        isHouse = ((PaymentOptionsActivity) getActivity()).isHouse;
        isYacht = ((PaymentOptionsActivity) getActivity()).isYacht;

        // The shared payment model must already be set; otherwise the getters on the next lines
        // throw NullPointerException.
        paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();

        currentCurrency = paymentAmountModel.getCurrentCurrency();
        isTicketReservation = paymentAmountModel.isTicketReservation();

        cb_agreement = view.findViewById(R.id.cb_agreement);
        tv_totalPriceinAccount = view.findViewById(R.id.tv_totalPriceinAccount);
        totalPaidAmount = paymentAmountModel.getTotalPaidAmount();

        pb_userAccount = view.findViewById(R.id.pb_userAccount);

        view.findViewById(R.id.ll_addMoneyView).setOnClickListener(this);
        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        btn_makeTicket = view.findViewById(R.id.btn_makeTicketAccount);
        btn_makeTicket.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tv_totalPriceAccount)).setText(String.format("%s %s", decimalFormat.format(totalPaidAmount), currentCurrency));
        // Writes the formatted total back into the shared model, so later screens get the same
        // two-digit text shown here.
        paymentAmountModel.setStrTotalAmount(decimalFormat.format(totalPaidAmount));

        // A cached balance skips the network call. The cache is filled only by a successful
        // runWSUserAccountBalance.
        if (ApplicationModel.getInstance().getUserAccountBalanceModel() != null) {
            showUserAccountInfo(ApplicationModel.getInstance().getUserAccountBalanceModel());
        } else {
            runWSUserAccountBalance();
        }

        return view;
    }

    private void runWSUserAccountBalance() {
        // Shows the spinner and hides the old balance text. The text only becomes visible again if
        // showUserAccountInfo receives turnover data.
        pb_userAccount.setVisibility(View.VISIBLE);
        tv_totalPriceinAccount.setVisibility(View.GONE);
        String currentDateStr = controller.getStringWSFormater(new Date());

        // Asks for turnover from a fixed start date up to today, in the current currency. The
        // values are put into the query string without encoding.
        String parameter = String.format("fromDate=%s&toDate=%s&currency=%s", "01/01/2000", currentDateStr, currentCurrency);

        WebServices webservices = new WebServices(getContext());
        webservices.getUserAccount(parameter, new Response.Listener<UserAccountBalanceResponseModel>() {
            @Override
            public void onResponse(UserAccountBalanceResponseModel response) {
                pb_userAccount.setVisibility(View.GONE);

                if (response != null) {
                    // Any non-null response is passed to the secure check before its error or
                    // result is looked at.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                }

                // An error here is treated as a session problem; the flag changes what the
                // add-money view does.
                if (response != null && response.getError() != null) {
                    isSessionLogout = true;
                    showUserMessageDialog(response.getError(), false);
                } else if (response != null && response.getResult() != null && response.getResult().getTurnover() != null) {
                    ApplicationModel.getInstance().setUserAccountBalanceModel(response.getResult());

                    showUserAccountInfo(response.getResult());
                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_userAccount.setVisibility(View.GONE);

                // A null Volley error hides the spinner but shows no message.
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }

    private void showUserAccountInfo(UserAccountBalanceModel userAccountBalanceModel) {
        pb_userAccount.setVisibility(View.GONE);

        if (userAccountBalanceModel != null && userAccountBalanceModel.getTurnover() != null) {
            agencyCurrency = userAccountBalanceModel.getAgencyCurrency();
            // Balance is credit minus debit. For example, credit 500 and debit 120 give 380.
            userBalance = userAccountBalanceModel.getTurnover().getCredit() - userAccountBalanceModel.getTurnover().getDebit();
            // The shown currency comes from the turnover data, not from currentCurrency.
            tv_totalPriceinAccount.setText(String.format("%s %s", decimalFormat.format(userBalance), userAccountBalanceModel.getTurnover().getCurrency()));
            tv_totalPriceinAccount.setVisibility(View.VISIBLE);

            // Equal amounts count as enough: a total of 380 against a balance of 380 sets the flag
            // to true.
            isEnoughBalance = totalPaidAmount <= userBalance;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_addMoneyView) {
            if (isSessionLogout) {
                showSessionLogoutDialog();
            } else {
                showWalletFreePaymentScreen();
            }
        } else if (id == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, 0, "AGREEMENT");
        } else if (id == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, 0, "PRIVACY");
        } else if (id == R.id.btn_makeTicketAccount) {
            // Disabling the button blocks repeated submits. Every failing path below turns it back
            // on, and only a successful ticket leaves it disabled.
            btn_makeTicket.setEnabled(false);
            checkMakeTicketParameters();
        }
    }

    private void showWalletFreePaymentScreen() {
        // The top-up dialog gets the agency currency and the shortfall as a whole number.
        Intent intent = new Intent(getActivity().getApplicationContext(), DialogWalletFreePayment.class);
        intent.putExtra("agencyCurrency", agencyCurrency);
        // The shortfall is rounded up. A total of 100.40 with a balance of 80 gives 20.4, which is
        // sent as 21. With no shortfall, 0 is sent.
        if (totalPaidAmount > userBalance) {
            intent.putExtra("amount", (int) Math.ceil(totalPaidAmount - userBalance));
        } else {
            intent.putExtra("amount", 0);
        }
        startActivityForResult(intent, FREEPAYMENTSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FREEPAYMENTSCREEN && resultCode == FREEPAYMENTSCREEN) {
            // Reloads the balance over the network even when a cached value exists, so a top-up
            // shows at once and updates the cache.
            runWSUserAccountBalance();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkMakeTicketParameters() {
        BusSearchDetailResponseModel busSearchDetailResponse = ApplicationModel.getInstance().getBusSearchDetailResponse();
        // The checks run in this order: agreement, then balance, then the bus card rule. Only the
        // first failing one is reported.
        if (!cb_agreement.isChecked()) {
            showToastMessage(getString(R.string.warning_payment_agreement));
            btn_makeTicket.setEnabled(true);
        } else if (!isEnoughBalance) {
            showToastMessage(getString(R.string.error_not_enough_money_account));
            btn_makeTicket.setEnabled(true);
        } else if (isBus && busSearchDetailResponse != null && busSearchDetailResponse.isMandatory3dSecureDep() && busSearchDetailResponse.isMandatoryCreditCardDep()) {
            showToastMessage(getString(R.string.warning_bus_pay_with_credit_card));
            btn_makeTicket.setEnabled(true);
        } else {
            runWSMakeTicketAccount();
        }
    }

    private void runWSMakeTicketAccount() {
        String params = "";
        // If no product flag matches, productType stays 0 and params stays empty, and the request
        // is still sent.
        int productType = 0;

        // The progress dialog is dismissed in both the success and the error listener.
        showWSProgressDialog("", false);

        // Product codes sent to makeTicket: flight 2, or 5 for a reservation; transfer 8; hotel 7;
        // bus 12; house 25, or 28 for a reservation; yacht 30.
        if (isFlight) {
            if (isTicketReservation) {
                productType = 5;
                params = getFlightTicketReservationRequestUrl();
            } else {
                productType = 2;
                params = getFlightRequestUrl();
            }
        } else if (isTransfer) {
            productType = 8;
            params = getTransferRequestUrl();
        } else if (isHotel) {
            productType = 7;
            params = getHotelRequestUrl();
        } else if (isBus) {
            productType = 12;
            params = getBusRequestUrl();
        } else if (isHouse) {
            if (isTicketReservation) {
                productType = 28;
                params = getHouseTicketReservationAccountRequest();
            } else {
                productType = 25;
                params = getHouseTicketRequest();
            }
        } else if (isYacht) {
            productType = 30;
            params = getYachtTicketRequest();
        }

        WebServices websevices = new WebServices(getContext());
        websevices.makeTicket(params, productType, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();

                if (response != null) {
                    // As with the balance call, the secure check runs for every non-null response
                    // before the result is handled.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                }

                if (response != null && response.getError() != null) {
                    // A server error leaves the user on this screen with the button enabled again.
                    showUserMessageDialog(response.getError(), false);
                    btn_makeTicket.setEnabled(true);
                } else if (response != null && response.getResult() != null) {
                    // The ticket result goes into the shared model and is also stored through the
                    // activity under "MTR" before the success screen opens.
                    ApplicationModel.getInstance().setMakeTicketResponse(response.getResult());
                    ((PaymentOptionsActivity) getActivity()).storeUserData(response.getResult(), "MTR");
                    showReservationSuccessScreen();
                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    btn_makeTicket.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The button is enabled again before the dialog is dismissed. A null error shows
                // no message.
                btn_makeTicket.setEnabled(true);
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }

    private void showReservationSuccessScreen() {
        // Flight and house delegate to their own success methods; the other products start a
        // success activity directly.
        if (isFlight) {
            ((PaymentOptionsActivity) getActivity()).showFlightSuccessScreen(false, false);
        } else if (isHotel) {
            startActivity(new Intent(getActivity(), HotelReservationSuccessActivity.class));
        } else if (isTransfer) {
            startActivity(new Intent(getActivity(), TransferReservationSuccessActivity.class));
        } else if (isBus) {
            startActivity(new Intent(getActivity(), BusSuccessActivity.class));
        } else if (isHouse) {
            ControllerHouse.getInstance().showHouseSuccessScreen(getActivity(), false);
        } else if (isYacht) {
            startActivity(new Intent(getActivity(), YachtSuccessActivity.class));
        }
    }

    /**
     * Builds one JSON object per passenger from controller.getPassengersInfo(), in list order; an
     * empty list gives an empty array. The isTransfer and isHouse parameters hide the fields of
     * the same name, so callers can pass other values, as the bus request does.
     */
    private JSONArray getPassengersInfoArray(String gsmValue, String emailValue, boolean isTransfer, boolean isHouse) {
        JSONArray jsonArray = new JSONArray();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();

        for (PassengerModel passengerModel : controller.getPassengersInfo()) {
            jsonArray.put(passengerPaymentInfo.getPassengersInfo(passengerModel, gsmValue, emailValue, isTransfer, isHouse));
        }

        return jsonArray;
    }

    /**
     * Shared start of the non-reservation requests. A JSONException is logged and the partly
     * filled object is still returned, so the request is sent with whatever keys were set.
     */
    private JSONObject getMakeTicketBaseRequest() {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONObject jsonObjectRequest = new JSONObject();

        try {
            // A coupon id of -1 means no coupon. House requests spell the key "CouponCodeId"; all
            // others use "couponCodeId".
            if (paymentAmountModel.getCouponCodeId() != -1) {
                if (isHouse) {
                    jsonObjectRequest.put("CouponCodeId", paymentAmountModel.getCouponCodeId());
                } else {
                    jsonObjectRequest.put("couponCodeId", paymentAmountModel.getCouponCodeId());
                }
            }

            // workingCurrency is always set, even for ticket reservations.
            jsonObjectRequest.put("workingCurrency", currentCurrency);

            if (!isTicketReservation) {

                String mobilePhone, phoneCode, email;

                // The activity's contact info must be set here; a null value throws
                // NullPointerException, which the JSONException handler does not catch.
                ContactInfoModel contactInfoModel = ((PaymentOptionsActivity) getActivity()).contactInfo;

                mobilePhone = contactInfoModel.getMobilePhone();
                phoneCode = contactInfoModel.getPhoneCode();
                email = contactInfoModel.getEmail();

                JSONArray passengersInfoArray = getPassengersInfoArray(mobilePhone, email, isTransfer, isHouse);

                // Flights send the passengers under "passengers", while hotel, transfer, tour,
                // house and yacht use "people". Bus gets neither here; getBusRequestUrl nests its
                // own list in ticketInfo.
                if (isFlight) {
                    jsonObjectRequest.put("passengers", passengersInfoArray);
                } else if (isHotel || isTransfer || isTour || isHouse || isYacht) {
                    jsonObjectRequest.put("people", passengersInfoArray);
                }

                // House sends flat gsm, phone and email fields, both phone fields holding the
                // mobile number. Transfer sends no contact block, and every other product gets a
                // contactInfo object that includes the phone code.
                if (isHouse) {
                    jsonObjectRequest.put("gsm", mobilePhone);
                    jsonObjectRequest.put("phone", mobilePhone);
                    jsonObjectRequest.put("email", email);
                } else if (!isTransfer) {
                    jsonObjectRequest.put("contactInfo", passengerPaymentInfo.getContactInfo(phoneCode, mobilePhone, email));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return jsonObjectRequest;
    }

    /**
     * Flight request: base request plus the guid stored under "FGUID" and the invoice, insurance
     * and subscription choices.
     */
    private String getFlightRequestUrl() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        String params = "";

        CustomSecurePreferences customSecurePreferences = CustomSecurePreferences.getInstance(getContext());

        PaymentUserSelectionModel paymentUserSelectionModel = controller.getPaymentUserSelectionModel();

        try {
            jsonObjectRequest.put("guid", customSecurePreferences.getStoredDataString("FGUID"));

            // Without a user selection model, the invoice, insurance and subscription keys are all
            // left out.
            if (paymentUserSelectionModel != null) {
                jsonObjectRequest.put("invoice", paymentUserSelectionModel.isWantInvoice());
                jsonObjectRequest.put("insurance", paymentUserSelectionModel.isWantInsurance());

                // The campaign subscription is sent only for guests, not for logged-in users.
                if (!controller.isLogin())
                    jsonObjectRequest.put("subscription", paymentUserSelectionModel.isWantCampaign());
            }

            PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
            // Receives the request object before it is serialized, so whatever it adds to the
            // object is sent.
            passengerPaymentInfo.setSelectedFlightBrandList(jsonObjectRequest);

            // Every builder returns the same "params=" form: the whole JSON string, URL-encoded.
            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    /**
     * Flight reservation request built from scratch, without coupon or contact data: the order id,
     * the currency and, when passengers exist, each person id with its passport details.
     */
    private String getFlightTicketReservationRequestUrl() {
        JSONObject jsonObjectRequest = new JSONObject();
        String params = "";

        try {
            jsonObjectRequest.put("orderId", controllerFlight.getSelectedOrderFlight().getOrderId());
            jsonObjectRequest.put("workingCurrency", currentCurrency);

            if (controller.getPassengersInfo().size() > 0) {
                JSONArray j = new JSONArray();

                for (PassengerModel passengerModel : controller.getPassengersInfo()) {
                    JSONObject p = new JSONObject();
                    p.put("personId", passengerModel.getPeopleId());
                    JSONObject passportInfo = new JSONObject();

                    // Only non-empty passport fields are added. A passenger with none still gets
                    // an empty passportInfo object.
                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportNo())) {
                        passportInfo.put("no", passengerModel.getPassportNo());
                    }

                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {
                        passportInfo.put("endDate", passengerModel.getPassportEndDate());
                    }

                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {
                        passportInfo.put("citizenhipCountry", passengerModel.getPassportCitizenshipCountryCode());
                    }

                    p.put("passportInfo", passportInfo);

                    j.put(p);
                }
                // With an empty passenger list, the passengers key is left out entirely.
                jsonObjectRequest.put("passengers", j);
            }

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return params;
    }

    private String getHotelRequestUrl() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        String params = "";

        try {
            // The hotel guid comes from the hotel controller's info. billInfo is added only when a
            // billing person or company is set.
            jsonObjectRequest.put("guid", controllerHotel.getHotelInfo().getGuid());

            if (controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null)
                jsonObjectRequest.put("billInfo", passengerPaymentInfo.getHotelBillInfo());

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getTransferRequestUrl() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        String params = "";

        try {
            // Transfer ids come from stored user data under "TSID" and "TG", not from the
            // controller. The times object is built from the departure and arrival info of the
            // user's selection.
            jsonObjectRequest.put("searchDetailId", getStoredUserDataString("TSID"));
            jsonObjectRequest.put("guid", getStoredUserDataString("TG"));

            jsonObjectRequest.put("times", passengerPaymentInfo.getTransferTimes(controllerTransfer.getTransferUserSelectionModel().getDepartureInfo(),
                    controllerTransfer.getTransferUserSelectionModel().getArrivalInfo()));

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getBusRequestUrl() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        String params = "";
        try {

            // For bus, the passengers go inside ticketInfo with an empty gsm and email and both
            // flags false, together with the fare key.
            jsonObjectRequest.put("guid", controllerBus.getBusUserSelectionModel().getGuid());
            JSONObject ticketInfo = new JSONObject();
            ticketInfo.put("passengers", getPassengersInfoArray("", "", false, false));

            ticketInfo.put("fareKey", controllerBus.getBusUserSelectionModel().getFareKey());

            jsonObjectRequest.put("ticketInfo", ticketInfo);
            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());


        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getHouseTicketRequest() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        String params = "";

        try {

            // House request: the base request plus the guid from the house selection.
            jsonObjectRequest.put("guid", ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid());

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return params;
    }

    /**
     * House reservation request skips the base request, so no coupon or contact data is sent. It
     * sends the reservation id as orderId, along with the provider id.
     */
    private String getHouseTicketReservationAccountRequest() {
        JSONObject jsonObjectRequest = new JSONObject();
        String params = "";

        try {

            jsonObjectRequest.put("workingCurrency", currentCurrency);
            jsonObjectRequest.put("orderId", ControllerHouse.getInstance().getSelectedOrderHouse().getReservationId());
            jsonObjectRequest.put("providerId", ControllerHouse.getInstance().getSelectedOrderHouse().getProviderId());

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getYachtTicketRequest() {
        JSONObject jsonObjectRequest = getMakeTicketBaseRequest();
        String params = "";

        YachtUserSelectionModel yachtUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();

        try {
            // Yacht adds the guid and the passenger count as "pax" to the base request.
            jsonObjectRequest.put("guid", yachtUserSelectionModel.getGuid());
            jsonObjectRequest.put("pax", yachtUserSelectionModel.getNumberOfPassenger());

            params = "params=" + StringUtils.encodeUrl(jsonObjectRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

}
