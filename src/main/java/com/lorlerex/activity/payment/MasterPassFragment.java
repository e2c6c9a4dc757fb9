/*
 * Runs the MasterPass payment screen: it finds out the user's MasterPass status, shows one of
 * three layouts (new-card form, link-existing-account prompt, or saved-card list), and then sends
 * the purchase. The status check and card deletion go through web services that return HTML forms.
 * Each form is loaded into a WebView whose JavaScript calls back into
 * MasterPassJavaScriptInterface, and those callbacks start the next web service on the main
 * thread. Purchases go from makeTicketWithMasterPass through a per-product JSON builder to
 * makeTicket. The result either opens a success screen or a 3D Secure dialog, whose final redirect
 * is posted back to makeTicket. Mode flags, the selected card index, the installment id and the 3D
 * submit flag are shared fields that these callbacks read and reset, so the order of calls
 * matters.
 */
package com.lorlerex.activity.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.bus.BusSuccessActivity;
import com.lorlerex.activity.dailytour.DailyTourSuccessActivity;
import com.lorlerex.activity.hotel.HotelReservationSuccessActivity;
import com.lorlerex.activity.ido.IDOReservationSuccessScreen;
import com.lorlerex.activity.transfer.TransferReservationSuccessActivity;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.masterpass.MasterPassUserModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.payment.SelectedInstallmentInfo;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.parameters.ParsingDataController;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.lorlerex.service.models.getVposByBin.CardBrandType;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.service.models.getVposByBin.VposListResponse;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.masterpass.MasterPassCardDeleteResponse;
import com.lorlerex.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.lorlerex.service.models.masterpass.MasterPassUserResponse;
import com.lorlerex.service.models.masterpass.MasterpassCardModel;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.service.webservices.WSGetVposBin;
import com.lorlerex.service.webservices.WSMasterPassCheckUser;
import com.lorlerex.service.webservices.WSMasterPassUserResult;
import com.lorlerex.util.general.LiveWebView;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterPassFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host prefix that marks the end of 3D Secure. isStartWithHostUrl matches it as a URL prefix,
     * and processHTML compares it against a parsed host without regard to case.
     */
    private final static String HOSTURL = "success.travelpay.example";
    /**
     * Card data for the new-card path. It is reread from ApplicationModel after the expiry dialog,
     * replaced by a fresh instance in addAndPayNewCreditCard, and saved to secure preferences by
     * storeCreditCardInfoModel.
     */
    private CreditCardInfoModel creditCardInfo;
    private ImageView iv_bankLogo, iv_paymentLogo;
    private RecyclerView recycler_view_cardList;
    private AppCompatCheckBox cb_confirmWithMasterPass, cb_agreement;
    private CardListAdapter cardListAdapter;
    private WebView webview_masterPass, webView_deleteCard;
    private LiveWebView liveWebViewMasterPassPay;
    private LinearLayout ll_existingCardListView, ll_existingMPDialog, ll_phoneNumberView, ll_credit_card_view, ll_buyView;
    private ProgressBar pb_masterPassLoading, pb_masterpass_linked, pb_installment;
    private AppCompatEditText et_phone_number, et_card_name, et_name_surname, et_card_number, et_card_monthYear, et_card_cvc;
    private TextView tv_masterPass_notLinked, tv_totalPriceCreditCard, tv_installmentsPrice;
    private double totalAmount;
    private Button btn_makeTicketMasterPass;
    /**
     * makeTicketWithCreditCard chooses the validation branch in makeTicketWithMasterPass: true
     * means the typed card form, false means a saved card. addAndPayWithNewCard is sent in the
     * masterpass JSON and keeps the phone number from the check in place.
     */
    private boolean makeTicketWithCreditCard, addAndPayWithNewCard;
    /**
     * Set only in showMasterPassOptions. It stays null until the user-result service succeeds, yet
     * showMasterPassLinkedDialog and the saved-card purchase both read it.
     */
    private MasterPassUserCheckResultResponse userCheckResultResponse;
    private MasterPassUserModel masterPassUserModel;
    /**
     * Also chooses whether raw card fields go into the request: getMakeTicketBaseRequest adds them
     * only while this is -1. getMasterPassJsonObject derives payWithExistCard from it.
     */
    private int selectedCardIndex = -1; // -1 is default index and refers that any card isn't selected
    /**
     * cc_number_vpos holds the first eight characters of the formatted card text that were last
     * sent for BIN lookup, so the same prefix is not looked up twice. cardnumberNoFormat is the
     * card text with spaces removed, refreshed on every keystroke and sent as the card number.
     */
    private String cc_number_vpos, cardnumberNoFormat;
    /**
     * totalPaidAmount is the amount string last shown by setSelectedInstallmentItem; the flight
     * success path hands it to the payment model.
     */
    private String currentCurrency, totalPaidAmount;
    /**
     * Shows at most two fraction digits and no trailing zeros. For example, 150.0 gives "150",
     * 150.5 gives "150.5", and 99.999 rounds to "100".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * Copied from the host activity. Every if-else chain below tests them in a fixed order
     * (flight, bus, transfer, hotel, tour, SBus, house), so only the first true flag takes effect.
     */
    private boolean isFlight = false, isHotel = false, isTransfer = false, isBus = false, isTour = false, isSBus = false, isHouse = false;
    /**
     * Kept as fields because listeners and WebView callbacks created elsewhere in the class
     * dismiss them.
     */
    private AlertDialog alertDialogMasterPassLinked, alertDialog3DSecure;
    /**
     * Query string of the host URL seen in onPageStarted after the forward form was submitted.
     * processHTML passes it to addThreeDUrls.
     */
    private String str3DUrl;
    /**
     * False means the current 3D dialog has not yet auto-submitted its forward form. It is reset
     * on cancel and on every failed callback so that the next dialog submits again.
     */
    private boolean firstSubmit3D = false;
    private static final int REQUESTCODE_EXPIRATION_DATE_SCREEN = 1;
    private static final int REQUESTCODE_INSTALLMENT_OPTIONS = 2;
    private PaymentAmountModel paymentAmountModel;
    /**
     * True when paying for an existing order. The base request then sends passport data instead of
     * contact data, and flight and house use their reservation builders.
     */
    private boolean isTicketReservation;
    /**
     * installmentId is sent only when non-zero and comes from a chosen installment or from the
     * first installment in a BIN response. lastSelectedInstallmentItem is 1 for a single payment
     * and 2 for installments.
     */
    private int installmentId, lastSelectedInstallmentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amount, currency and reservation flag are read once here. Later edits to the shared
        // payment model are not picked up, although setSelectedInstallmentItem writes this same
        // object back to storage.
        paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        currentCurrency = paymentAmountModel.getCurrentCurrency();
        totalAmount = paymentAmountModel.getTotalPaidAmount();
        isTicketReservation = paymentAmountModel.isTicketReservation();
        masterPassUserModel = controller.getMasterPassUserModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_masterpass, container, false);
        // These casts assume the host is PaymentOptionsActivity; any other host throws
        // ClassCastException here.
        isFlight = ((PaymentOptionsActivity) getActivity()).isFlight;
        isHotel = ((PaymentOptionsActivity) getActivity()).isHotel;
        isTransfer = ((PaymentOptionsActivity) getActivity()).isTransfer;
        isBus = ((PaymentOptionsActivity) getActivity()).isBus;
        isSBus = ((PaymentOptionsActivity) getActivity()).isSBus;
        isTour = ((PaymentOptionsActivity) getActivity()).isTour;
        isHouse = ((PaymentOptionsActivity) getActivity()).isHouse;
        // Must run before any listener below is attached, because those listeners use the view
        // fields it assigns.
        initView(rootView);

        // Must be non-null before setSelectedInstallmentItem runs at the end of this method, which
        // reads its selected installment.
        creditCardInfo = ApplicationModel.getInstance().getCreditCardInfoMasterPass();
        // Watches the phone field. A lone "0" is cleared, and any length other than 10 hides the
        // card form and buy area and wipes the card inputs. For example, typing an eleventh digit
        // hides the form again.
        et_phone_number.addTextChangedListener(new CustomTextWatcher(et_phone_number) {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = et_phone_number.getText().toString();
                if (phoneNumber.equals("0")) {
                    // Clearing the text fires this watcher again with an empty string, which then
                    // takes the length check below.
                    et_phone_number.setText("");
                }
                if (phoneNumber.length() != 10) {
                    ll_credit_card_view.setVisibility(View.GONE);
                    ll_buyView.setVisibility(View.GONE);
                    clearCreditCardInputs();
                }
            }
        });

        setCreditCardView(); // Credit Card Input Listeners
        showDefaultScreen(); // Shows Loading, Hides Other Views

        // A MasterPass entry with a non-empty phone starts the status check at once. Otherwise the
        // phone entry is shown, prefilled from the controller, and the user must press continue.
        VposListResponse vposListResponse = ApplicationModel.getInstance().getVposListResponse();
        if (vposListResponse.getMasterpass() != null && !StringUtils.isNullOrEmpty(vposListResponse.getMasterpass().getPhone())) {
            runWSMasterPassCheckUser(); // Run Web Service To Find Out The User Masterpass Status
        } else {
            et_phone_number.setText(controller.getMasterPassPhoneNumber());
            pb_masterPassLoading.setVisibility(View.GONE);
            ll_phoneNumberView.setVisibility(View.VISIBLE);
        }

        // With no stored installment, or one without a total price, the screen opens on single
        // payment (1). Otherwise it shows the stored installment choice (2).
        if (creditCardInfo.getSelectedInstallmentInfo() == null || creditCardInfo.getSelectedInstallmentInfo().getTotalPrice() == null) {
            lastSelectedInstallmentItem = 1;
            setSelectedInstallmentItem(lastSelectedInstallmentItem);
        } else {
            lastSelectedInstallmentItem = 2;
            setSelectedInstallmentItem(lastSelectedInstallmentItem);
        }

        return rootView;
    }

    private void initView(View rootView) {
        iv_bankLogo = rootView.findViewById(R.id.iv_bankLogo);
        iv_paymentLogo = rootView.findViewById(R.id.iv_paymentLogo);
        recycler_view_cardList = rootView.findViewById(R.id.recycler_view_cardList);
        cb_confirmWithMasterPass = rootView.findViewById(R.id.cb_confirmWithMasterPass);
        cb_agreement = rootView.findViewById(R.id.cb_agreement);
        pb_masterPassLoading = rootView.findViewById(R.id.pb_masterPassLoading);
        pb_installment = rootView.findViewById(R.id.pb_installment);
        webview_masterPass = rootView.findViewById(R.id.webview_masterPass);
        ll_existingMPDialog = rootView.findViewById(R.id.ll_existingMPDialog);
        ll_phoneNumberView = rootView.findViewById(R.id.ll_phoneNumberView);
        ll_credit_card_view = rootView.findViewById(R.id.ll_credit_card_view);
        ll_existingCardListView = rootView.findViewById(R.id.ll_existingCardListView);
        ll_buyView = rootView.findViewById(R.id.ll_buyView);
        et_phone_number = rootView.findViewById(R.id.et_phone_number);
        et_card_name = rootView.findViewById(R.id.et_card_name);
        et_name_surname = rootView.findViewById(R.id.et_name_surname);
        et_card_number = rootView.findViewById(R.id.et_card_number);
        et_card_monthYear = rootView.findViewById(R.id.et_card_monthYear);
        // The expiry field is driven by clicks: onClick opens the expiry dialog, and the chosen
        // value is written back in onActivityResult.
        et_card_monthYear.setOnClickListener(this);
        et_card_cvc = rootView.findViewById(R.id.et_card_cvc);
        btn_makeTicketMasterPass = rootView.findViewById(R.id.btn_makeTicketMasterPass);
        btn_makeTicketMasterPass.setOnClickListener(this);
        tv_totalPriceCreditCard = rootView.findViewById(R.id.tv_totalPriceCreditCard);
        tv_installmentsPrice = rootView.findViewById(R.id.tv_installmentsPrice);
        tv_masterPass_notLinked = rootView.findViewById(R.id.tv_masterPass_notLinked);
        rootView.findViewById(R.id.ll_masterPassMainView).setOnTouchListener(myTouchListener);

        //This initialize click listener for all items which clicked
        rootView.findViewById(R.id.tv_intallmentOptions).setOnClickListener(this);
        rootView.findViewById(R.id.tv_whatsmasterpass).setOnClickListener(this);
        rootView.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        rootView.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_addNewCard).setOnClickListener(this);
        rootView.findViewById(R.id.btn_addCardYes).setOnClickListener(this);
        rootView.findViewById(R.id.btn_addCardNo).setOnClickListener(this);
        rootView.findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    private void showDefaultScreen() {
        // Only the loading indicator is visible until a status response decides which section to
        // show.
        pb_masterPassLoading.setVisibility(View.VISIBLE);
        ll_phoneNumberView.setVisibility(View.GONE);
        ll_existingMPDialog.setVisibility(View.GONE);
        ll_existingCardListView.setVisibility(View.GONE);
        ll_credit_card_view.setVisibility(View.GONE);
        ll_buyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids that are not listed do nothing.
        int id = v.getId();
        if (id == R.id.tv_whatsmasterpass) {
            showMasterPassConditionsDialog();

        } else if (id == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, installmentId, "AGREEMENT");

        } else if (id == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, installmentId, "PRIVACY");

        } else if (id == R.id.et_card_monthYear) {
            Intent intent = new Intent(getActivity(), DialogCreditCardExpiration.class);
            // The flag tells the dialog it serves MasterPass. The chosen month and year come back
            // through ApplicationModel, not through the result intent.
            intent.putExtra("masterPass", true);
            startActivityForResult(intent, REQUESTCODE_EXPIRATION_DATE_SCREEN);

        } else if (id == R.id.tv_intallmentOptions) {
            showInstallmentOptionsScreen();

        } else if (id == R.id.btn_makeTicketMasterPass) {
            makeTicketWithMasterPass();

        } else if (id == R.id.tv_addNewCard) {
            addAndPayNewCreditCard();

        } else if (id == R.id.btn_addCardYes) {
            // The user agreed to link the existing MasterPass account, so the connect form opens
            // in a dialog.
            showMasterPassLinkedDialog();

        } else if (id == R.id.btn_addCardNo) {
            // Declining the link returns to phone entry, where a different number can be checked.
            ll_existingMPDialog.setVisibility(View.GONE);
            ll_phoneNumberView.setVisibility(View.VISIBLE);

        } else if (id == R.id.btn_continue) {
            // Restarts the status check with whatever number is now in the phone field.
            loadWithNewMasterPassPhone();
        }
    }

    private void clearCreditCardInputs() {
        // Clearing the card number fires its watcher; with fewer than eight characters that
        // watcher cancels any pending BIN request and resets the installments.
        et_card_name.setText("");
        et_name_surname.setText("");
        et_card_cvc.setText("");
        et_card_number.setText("");
        et_card_monthYear.setText("");
    }

    /**
     * Switches from saved-card mode to entering a new card that is saved to MasterPass while
     * paying. The selection, logos and flags are reset, and a fresh card model is created.
     */
    private void addAndPayNewCreditCard() {
        selectedCardIndex = -1;
        iv_bankLogo.setImageResource(0);
        iv_paymentLogo.setImageResource(0);
        makeTicketWithCreditCard = true;
        addAndPayWithNewCard = true;
        // Replaced before setDefaultInstallmentOptions runs, so the stored preferences receive the
        // empty model rather than the previous card.
        creditCardInfo = new CreditCardInfoModel();
        clearCreditCardInputs();
        setDefaultInstallmentOptions();
        ll_credit_card_view.setVisibility(View.VISIBLE);
        cb_confirmWithMasterPass.setVisibility(View.VISIBLE);
        // With selectedCardIndex back at -1, rebinding unchecks every saved-card row.
        cardListAdapter.notifyDataSetChanged();
        // Clears the shared BIN result, so showInstallmentOptionsScreen refuses until a new lookup
        // finishes.
        ApplicationModel.getInstance().getCreditCardInfoMasterPass().setVposByBinModel(null);
    }

    private void loadWithNewMasterPassPhone() {
        String masterPassPhone = et_phone_number.getText().toString();
        // The normalized number must be exactly ten characters; otherwise only a format warning is
        // shown and the screen is unchanged.
        if (controller.replacePhoneNumber(masterPassPhone).length() == 10) {
            // kept with its country code, as getMasterPassPhoneNumber reads it
            masterPassUserModel.setPhone("90" + controller.replacePhoneNumber(masterPassPhone));
            pb_masterPassLoading.setVisibility(View.VISIBLE);
            ll_phoneNumberView.setVisibility(View.GONE);
            ll_credit_card_view.setVisibility(View.GONE);
            ll_buyView.setVisibility(View.GONE);
            // Both mode flags are cleared so the new check decides the layout from scratch.
            makeTicketWithCreditCard = false;
            addAndPayWithNewCard = false;
            runWSMasterPassCheckUser();
        } else {
            showToastMessage(getString(R.string.error_invalid_phone_format));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_EXPIRATION_DATE_SCREEN) {
            // Reread because the expiry dialog writes its choice into the shared model.
            creditCardInfo = ApplicationModel.getInstance().getCreditCardInfoMasterPass();
            String selectedMonth = creditCardInfo.getSelectedMonth();
            String selectedYear = creditCardInfo.getSelectedYear();
            if (!StringUtils.isNullOrEmpty(selectedMonth) && !StringUtils.isNullOrEmpty(selectedYear)) {
                // Keeps only the year's characters after the second one, so a four-character year
                // shows as two digits. A year shorter than two characters would throw here.
                et_card_monthYear.setText(String.format("%s / %s", selectedMonth, selectedYear.substring(2)));
            }

        } else if (requestCode == REQUESTCODE_INSTALLMENT_OPTIONS) {
            // The installment dialog returns the chosen option as its result code. Zero, which
            // equals RESULT_CANCELED, keeps the previous choice, and the display is redrawn either
            // way.
            if (resultCode != 0) {
                lastSelectedInstallmentItem = resultCode;
            }
            setSelectedInstallmentItem(lastSelectedInstallmentItem);
        }
    }

    /**
     * Builds the status-check page from a raw HTML template, with the form returned by the check
     * service in place of its placeholder. The page's script reaches MasterPassJavaScriptInterface
     * under the name "Android".
     */
    private void loadCheckUserWebViewSettings() {
        ApplicationModel applicationModel = ApplicationModel.getInstance();
        MasterPassUserResponse userCheckResponse = applicationModel.getMasterPassUserCheckResponse();

        // A missing response or form falls back to phone entry with a generic error.
        if (userCheckResponse == null || userCheckResponse.getCheckUrlResponse() == null) {
            showResponseErrorMessage("");
            return;
        }

        String formattedHTML = StringUtils.readTextFromResource(getContext(), R.raw.masterpass_usercheck_template);
        formattedHTML = formattedHTML.replace("[masterpass_form]", userCheckResponse.getCheckUrlResponse());

        webview_masterPass.getSettings().setJavaScriptEnabled(true);
        webview_masterPass.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps the form's navigation inside this WebView instead of opening
        // an external browser.
        webview_masterPass.setWebViewClient(new WebViewClient());
        webview_masterPass.loadData(formattedHTML, "text/html; charset=utf-8", "UTF-8");
        webview_masterPass.addJavascriptInterface(new MasterPassJavaScriptInterface(), "Android");
    }

    private void showResponseErrorMessage(String errorMessage) {
        // Returns to phone entry, and uses the generic message when the service gave none.
        ll_phoneNumberView.setVisibility(View.VISIBLE);
        pb_masterPassLoading.setVisibility(View.GONE);
        showToastMessage(StringUtils.isNullOrEmpty(errorMessage) ? getString(R.string.error_unexpected_error_has_occurred) : errorMessage);
    }

    private void runWSMasterPassCheckUser() {
        // Clears any earlier BIN result before a new status check, so the installment options
        // cannot use another card's data.
        ApplicationModel.getInstance().getCreditCardInfoMasterPass().setVposByBinModel(null);
        // The name set here matches a JavaScript interface method; it is stored on the shared user
        // model before the controller builds the request model.
        masterPassUserModel.setCallbackFunction("masterpassCheckCallback");
        new WSMasterPassCheckUser(getContext(), this).runWebService(controller.getMasterPassCheckRequestModel(""));
    }

    /**
     * Called by WSMasterPassCheckUser, which receives this fragment. On failure only a toast is
     * shown and the loading indicator stays visible.
     */
    public void responseMasterPassCheckUser(boolean isSuccess) {
        if (isSuccess) {
            loadCheckUserWebViewSettings();
        } else {
            showToastMessage(getString(R.string.error_unexpected_error_has_occurred));
        }
    }

    private void runWSMasterPassUserResult() {
        // Matches linkCallBackFunction on the JavaScript interface.
        masterPassUserModel.setCallbackFunction("linkCallBackFunction");
        new WSMasterPassUserResult(getContext(), this).runWebService(controller.getMasterPassCheckRequestModel(""));
    }

    /**
     * Called by WSMasterPassUserResult. The loading indicator is hidden in both outcomes.
     */
    public void responseMasterPassUserResult(boolean isSuccess) {
        pb_masterPassLoading.setVisibility(View.GONE);
        if (isSuccess) {
            showMasterPassOptions();
        } else {
            showToastMessage(getString(R.string.error_unexpected_error_has_occurred));
        }
    }

    /**
     * Chooses a layout from two flags in the stored result. The combination "connected to firm but
     * not a MasterPass user" matches no branch and leaves only the already-visible views.
     */
    private void showMasterPassOptions() {
        ApplicationModel applicationModel = ApplicationModel.getInstance();
        userCheckResultResponse = applicationModel.getMasterPassUserCheckResultResponse();

        if (!userCheckResultResponse.isConnectedToFirm() && !userCheckResultResponse.isMasterpassUser()) { // User Isn't Connected To Firm And Doesn't Have MP
            // No MasterPass account yet: the user types a new card and must tick the MasterPass
            // confirmation box.
            makeTicketWithCreditCard = true;
            ll_phoneNumberView.setVisibility(View.VISIBLE);
            ll_credit_card_view.setVisibility(View.VISIBLE);
            ll_buyView.setVisibility(View.VISIBLE);
            cb_confirmWithMasterPass.setVisibility(View.VISIBLE);
            et_phone_number.setText(controller.getMasterPassPhoneNumber());
        } else if (!userCheckResultResponse.isConnectedToFirm() && userCheckResultResponse.isMasterpassUser()) { // User Isn't Connected To Firm But Has MP
            ll_existingMPDialog.setVisibility(View.VISIBLE);
            // The account exists but is not linked, so the prompt names the phone number and
            // offers to link it.
            tv_masterPass_notLinked.setText(getString(R.string.msg_masterpass_user_cardlist, controller.getMasterPassPhoneNumber()));
        } else if (userCheckResultResponse.isConnectedToFirm() && userCheckResultResponse.isMasterpassUser()) { // User Is Connected To Firm And Has MP
            ll_existingCardListView.setVisibility(View.VISIBLE);
            ll_buyView.setVisibility(View.VISIBLE);
            // Saved cards are used here, so the MasterPass confirmation box is not required and is
            // hidden.
            cb_confirmWithMasterPass.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recycler_view_cardList.setLayoutManager(layoutManager);
            // A new adapter is built on every check, so the list always reflects the latest
            // response, for example after a card is deleted.
            cardListAdapter = new CardListAdapter(userCheckResultResponse.getCards());
            recycler_view_cardList.setAdapter(cardListAdapter);
        }
    }

    private void setCreditCardView() {
        et_name_surname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the name is rewritten through StringUtils.encodeEnglish and put
                // back into the field.
                if (!hasFocus) {
                    String name = StringUtils.encodeEnglish(et_name_surname.getText().toString(), true);
                    et_name_surname.setText(name);
                }
            }
        });

        et_card_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged reformats the text. It removes only spaces, so the
                // stored value is the digits the user sees.
                cardnumberNoFormat = s.toString().replace(" ", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInput = s.toString();
                // Strips every non-digit, then adds a space after each group of four digits that
                // is followed by another digit. For example, "12345678901" becomes "1234 5678
                // 901", with no trailing space.
                String formattedStr = userInput.replaceAll("\\D", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");

                if (!userInput.equals(formattedStr)) {
                    // Replacing the text calls this watcher again; on that pass the text is
                    // already formatted, so the equality check ends the recursion.
                    s.replace(0, userInput.length(), formattedStr);
                }

                // Eight formatted characters hold seven digits and one space, for example "1234
                // 567". That exact text is sent for BIN lookup, and the installments are reset
                // first.
                if (et_card_number.getText().toString().length() == 8) {
                    cc_number_vpos = et_card_number.getText().toString();
                    setDefaultInstallmentOptions();
                    runWSVposInstallment(cc_number_vpos);
                } else if (et_card_number.getText().toString().length() > 8 && !et_card_number.getText().toString().substring(0, 8).equals(cc_number_vpos)) {
                    cc_number_vpos = et_card_number.getText().toString().substring(0, 8);
                    setDefaultInstallmentOptions();
                    runWSVposInstallment(cc_number_vpos);
                } else if (et_card_number.getText().length() < 8) {
                    cc_number_vpos = null;
                    pb_installment.setVisibility(View.GONE);
                    VolleyHelper.getInstance(getContext()).cancelRequestQueue("GET_VPOS_SERVICE");
                    setDefaultInstallmentOptions();
                    iv_bankLogo.setImageResource(0);
                    iv_paymentLogo.setImageResource(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    private void setDefaultInstallmentOptions() {
        // Drops this model's BIN data and persists it, then falls back to single payment.
        creditCardInfo.setVposByBinModel(null);
        storeCreditCardInfoModel();
        lastSelectedInstallmentItem = 1;
        setSelectedInstallmentItem(lastSelectedInstallmentItem);
    }

    /**
     * Updates the price labels and totalPaidAmount for the given option, then stores the payment
     * model. Option 2 without a selected installment changes no label and leaves totalPaidAmount
     * as it was.
     */
    private void setSelectedInstallmentItem(int paymentOption) {
        SelectedInstallmentInfo selectedInstallmentInfo = creditCardInfo.getSelectedInstallmentInfo();
        if (selectedInstallmentInfo != null) {
            // installmentId follows the stored selection whenever there is one, whatever the
            // option.
            installmentId = selectedInstallmentInfo.getInstallmentId();
        }

        if (paymentOption == 1) { // Single payment
            // For example, totalAmount 1250.5 with currency EUR shows "1250.5 EUR".
            totalPaidAmount = decimalFormat.format(totalAmount);
            tv_totalPriceCreditCard.setText(String.format("%s %s", totalPaidAmount, currentCurrency));
            tv_installmentsPrice.setText(getString(R.string.title_installment_single_payment));

        } else if (paymentOption == 2 && selectedInstallmentInfo != null) { // Installments
            tv_totalPriceCreditCard.setText(String.format("%s %s", selectedInstallmentInfo.getTotalPrice(), currentCurrency));
            // For example, three installments of 100 show "(3x100 EUR)" under the total price.
            tv_installmentsPrice.setText(String.format("(%sx%s %s)",
                    selectedInstallmentInfo.getNumberofInstallments(), selectedInstallmentInfo.getInstallmentsPrice(), currentCurrency));

            totalPaidAmount = selectedInstallmentInfo.getTotalPrice();
        }

        controller.storePaymentInfoModel(getContext(), paymentAmountModel);
    }

    private void runWSVposInstallment(String ccNo) {
        pb_installment.setVisibility(View.VISIBLE);
        // Zeroed until the BIN response supplies a first installment, so a purchase made while the
        // lookup is pending sends no installmentId.
        installmentId = 0;
        // The fragment is passed so WSGetVposBin can call responseWSGetVposByPin when it finishes.
        new WSGetVposBin(getActivity(), null, null, this).runWebService(ccNo, currentCurrency,
                ControllerMenu.getInstance().getServiceType(), "");
    }

    /**
     * On success, the BIN result is read from the shared MasterPass card info, copied into the
     * local model and persisted. Logos are set, and the first listed installment becomes the
     * default id. On failure only the spinner is hidden.
     */
    public void responseWSGetVposByPin(boolean isSuccess) {
        pb_installment.setVisibility(View.GONE);
        if (isSuccess) {
            ApplicationModel applicationModel = ApplicationModel.getInstance();
            VposBinResponse vposBinResponse = applicationModel.getCreditCardInfoMasterPass().getVposByBinModel();
            creditCardInfo.setVposByBinModel(vposBinResponse);
            storeCreditCardInfoModel();
            showBankImages(vposBinResponse);

            if (vposBinResponse.getVpos() != null && vposBinResponse.getVpos().getInstallments() != null) {
                installmentId = vposBinResponse.getVpos().getInstallments().get(0).getId();
            }
        }
    }

    private void storeCreditCardInfoModel() {
        CustomSecurePreferences preferences = CustomSecurePreferences.getInstance(getContext());
        // Saved under the key "CREDITCARDINFO_MASTERPASS".
        preferences.storeUserData(creditCardInfo, "CREDITCARDINFO_MASTERPASS");
    }

    private void showBankImages(VposBinResponse vposBinResponse) {
        if (vposBinResponse.getCcBinInfo() != null) {
            String bankCode = vposBinResponse.getCcBinInfo().getBankCode(), brandType = vposBinResponse.getCcBinInfo().getBrandType();

            if (!StringUtils.isNullOrEmpty(bankCode)) {
                // The bank code is used directly as a drawable name. getIdentifier returns 0 when
                // no such drawable exists, and the logo is then left as it was.
                int drawableBankIcon = getResources().getIdentifier(bankCode, "drawable", getActivity().getPackageName());
                if (drawableBankIcon != 0) {
                    iv_bankLogo.setImageResource(drawableBankIcon);
                }
            }

            if (!StringUtils.isNullOrEmpty(brandType)) {
                // The brand is lowercased with a fixed locale and prefixed; for example, brand
                // "VISA" looks up drawable "payment_method_visa".
                int drawableBrandIcon = getResources().getIdentifier("payment_method_" + brandType.toLowerCase(Locale.US), "drawable", getActivity().getPackageName());
                if (drawableBrandIcon != 0) {
                    iv_paymentLogo.setImageResource(drawableBrandIcon);
                }
            }
        }
    }

    private void showInstallmentOptionsScreen() {
        ApplicationModel applicationModel = ApplicationModel.getInstance();
        VposBinResponse vposBinResponse = applicationModel.getCreditCardInfoMasterPass().getVposByBinModel();

        // Without BIN data the warning is shown only when no saved card is selected. If a saved
        // card's lookup is still pending, the tap does nothing.
        if (vposBinResponse == null || vposBinResponse.getVpos() == null) {
            if (selectedCardIndex == -1) {
                showToastMessage(getString(R.string.warning_enter_credit_card_number));
            }
        } else {
            Intent intent = new Intent(getActivity(), DialogInstallmentOptions.class);
            // The chosen option comes back as the result code handled in onActivityResult.
            intent.putExtra("totalAmount", totalAmount);
            intent.putExtra("masterPass", true);
            startActivityForResult(intent, REQUESTCODE_INSTALLMENT_OPTIONS);
        }
    }

    private void showDeleteCardDialog(final String cardName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View deleteCardView = getLayoutInflater().inflate(R.layout.dialog_masterpass_delete_card, null);
        alertDialogBuilder.setView(deleteCardView);

        // Kept in a field so that deleteMasterPassCard can load the delete form into this dialog's
        // WebView after the service answers.
        webView_deleteCard = deleteCardView.findViewById(R.id.webView_deleteCard);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        deleteCardView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        deleteCardView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog is dismissed; its progress dialog covers
                // the wait.
                runWSMasterPassCardDelete(cardName);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks the service for a delete form for the named card. The progress dialog stays up while a
     * form loads, until deleteCallBackFunction dismisses it.
     */
    private void runWSMasterPassCardDelete(final String cardName) {
        showWSProgressDialog("MASTERPASS", false);
        masterPassUserModel.setCallbackFunction("deleteCallBackFunction");

        new WebServices(getContext())
                .masterPassCardDelete(controller.getMasterPassCheckRequestModel(cardName),
                        new Response.Listener<MasterPassCardDeleteResponse.Response>() {
                            @Override
                            public void onResponse(MasterPassCardDeleteResponse.Response response) {
                                // The secure check is applied whenever a response arrives, before
                                // its error or result is examined.
                                if (response != null) {
                                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                                }
                                if (response != null && response.getError() != null) {
                                    dismissProgressDialog();
                                    showUserMessageDialog(response.getError(), false);

                                } else if (response != null && response.getResult() != null && response.getResult().getDeleteUrlResponse() != null) {
                                    deleteMasterPassCard(response.getResult().getDeleteUrlResponse());

                                } else {
                                    dismissProgressDialog();
                                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With a null error the progress dialog is not dismissed.
                        if (error != null) {
                            dismissProgressDialog();
                            showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                        }
                    }
                });
    }

    private void deleteMasterPassCard(String deleteUrl) {
        // Reuses the status-check template, with the delete form in its placeholder.
        String formattedHTML = StringUtils.readTextFromResource(getContext(), R.raw.masterpass_usercheck_template);
        formattedHTML = formattedHTML.replace("[masterpass_form]", deleteUrl);

        webView_deleteCard.getSettings().setJavaScriptEnabled(true);
        webView_deleteCard.getSettings().setDomStorageEnabled(true);
        webView_deleteCard.setWebViewClient(new WebViewClient());
        webView_deleteCard.loadData(formattedHTML, "text/html; charset=utf-8", "UTF-8");
        webView_deleteCard.addJavascriptInterface(new MasterPassJavaScriptInterface(), "Android");
    }

    /**
     * Registered under the name "Android" on every MasterPass WebView. WebView calls these methods
     * off the main thread, so each one hands its work to a main-looper Handler. The result is JSON
     * with a required isSuccess and an optional message; JSON without isSuccess only gets recorded
     * to Crashlytics.
     */
    public class MasterPassJavaScriptInterface {
        @JavascriptInterface
        public void masterpassCheckCallback(final String result) {
            // Run this code on main UI thread
            Handler mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("isSuccess")) {
                            // A successful check goes on to fetch the user's status.
                            runWSMasterPassUserResult();
                        } else {
                            // With no message, an empty string is passed, and
                            // showResponseErrorMessage then shows the generic error.
                            String errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : "";
                            showResponseErrorMessage(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            };
            mainHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void linkCallBackFunction(final String result) {
            // Run this code on main UI thread
            Handler mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    // The link dialog is closed first, whatever the outcome.
                    alertDialogMasterPassLinked.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("isSuccess")) {
                            ll_existingMPDialog.setVisibility(View.GONE);
                            pb_masterPassLoading.setVisibility(View.VISIBLE);
                            // After linking, the check runs again so the saved-card list can
                            // appear.
                            runWSMasterPassCheckUser();
                        } else {
                            String errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : getString(R.string.error_unexpected_error_has_occurred);
                            showToastMessage(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            };
            mainHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void deleteCallBackFunction(final String result) {
            // Run this code on main UI thread
            Handler mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("isSuccess")) {
                            // After a deletion, every section is hidden and the check reruns,
                            // rebuilding the list without that card.
                            ll_existingCardListView.setVisibility(View.GONE);
                            ll_credit_card_view.setVisibility(View.GONE);
                            ll_buyView.setVisibility(View.GONE);
                            pb_masterPassLoading.setVisibility(View.VISIBLE);
                            runWSMasterPassCheckUser();
                        } else {
                            String errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : getString(R.string.error_unexpected_error_has_occurred);
                            showToastMessage(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            };
            mainHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Opens a non-cancelable dialog with the connect form, built from the validation template. The
     * form's URL and trigger-function name come from the stored result. If either the connect
     * model or its URL is missing, the user goes back to phone entry.
     */
    private void showMasterPassLinkedDialog() {
        if (userCheckResultResponse.getConnectModel() == null || userCheckResultResponse.getConnectModel().getConnectUrlResponse() == null) {
            showToastMessage(getString(R.string.error_unexpected_error_has_occurred));
            ll_phoneNumberView.setVisibility(View.VISIBLE);
            ll_existingMPDialog.setVisibility(View.GONE);
            return;
        }

        String connectUrl = userCheckResultResponse.getConnectModel().getConnectUrlResponse();
        String formattedHTML = StringUtils.readTextFromResource(getContext(), R.raw.masterpass_validation_template);
        // Two placeholders are filled: the form and the name of the function that submits it.
        formattedHTML = formattedHTML.replace("[masterpass_form]", connectUrl)
                .replace("[masterpass_trigger_function]", userCheckResultResponse.getConnectModel().getCallFunctionName());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View masterPassLinkedView = getLayoutInflater().inflate(R.layout.dialog_masterpass_linked_card, null);
        alertDialogBuilder.setView(masterPassLinkedView);
        TextView tv_masterPassTitle = masterPassLinkedView.findViewById(R.id.tv_masterPassTitle);
        tv_masterPassTitle.setText(getString(R.string.title_masterpass_card_connection));
        // This field is shared with the 3D dialog; whichever dialog was built last owns it.
        pb_masterpass_linked = masterPassLinkedView.findViewById(R.id.pb_masterpass_linked);
        alertDialogMasterPassLinked = alertDialogBuilder.create();

        masterPassLinkedView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogMasterPassLinked.dismiss();
            }
        });

        LiveWebView liveWebView_masterpass = masterPassLinkedView.findViewById(R.id.liveWebView_masterpass);
        liveWebView_masterpass.getSettings().setJavaScriptEnabled(true);
        liveWebView_masterpass.getSettings().setDomStorageEnabled(true);
        // InsideWebViewClient shows the spinner and hides the page while each page loads.
        liveWebView_masterpass.setWebViewClient(new InsideWebViewClient());
        liveWebView_masterpass.loadData(formattedHTML, "text/html; charset=utf-8", "UTF-8");
        liveWebView_masterpass.addJavascriptInterface(new MasterPassJavaScriptInterface(), "Android");

        // Back presses and outside taps are ignored, so the dialog closes only through cancel or
        // linkCallBackFunction.
        alertDialogMasterPassLinked.setCancelable(false);
        alertDialogMasterPassLinked.show();
    }

    /**
     * Validates the chosen mode and, if everything passes, starts the purchase. Checks run in
     * order, and only the first failure is reported. For example, with both boxes ticked and a
     * card name filled but the CVC empty, the mandatory-field message appears.
     */
    private void makeTicketWithMasterPass() {
        if (makeTicketWithCreditCard) {
            if (!cb_confirmWithMasterPass.isChecked()) {
                showToastMessage(getString(R.string.warning_masterpass_agreement));
            } else if (!cb_agreement.isChecked()) {
                showToastMessage(getString(R.string.warning_payment_agreement));
            } else if (et_card_name.getText().toString().trim().equals("")) {
                showToastMessage(getString(R.string.warning_masterpass_card_name));
            } else if (!checkMandatoryField()) {
                showToastMessage(getString(R.string.error_mandatory_message));
            } else if (creditCardNameSize(et_name_surname.getText().toString())) {
                showToastMessage(getString(R.string.error_invalid_credit_card_name));
            } else if (creditCardValidation()) {
                // Disabled to block a double submit; the response handlers enable it again on
                // failure.
                btn_makeTicketMasterPass.setEnabled(false);
                masterPassUserModel.setCardname(et_card_name.getText().toString().trim());
                // In add-and-pay mode the phone from the earlier check is kept; otherwise it is
                // taken from the field with the same prefix.
                if (!addAndPayWithNewCard) {
                    masterPassUserModel.setPhone("90" + controller.replacePhoneNumber(et_phone_number.getText().toString()));
                }
                // Empty so that getMasterPassJsonObject leaves out "pan" for a new card.
                masterPassUserModel.setMaskedCardPan("");
                runWSMakeTicket(); // Make Ticket
            } else {
                showToastMessage(getString(R.string.error_invalid_credit_card));
            }
        } else { // Use Existing Card
            if (selectedCardIndex == -1) {
                showToastMessage(getString(R.string.warning_masterpass_please_select_a_card));
            } else if (!cb_agreement.isChecked()) {
                showToastMessage(getString(R.string.warning_payment_agreement));
            } else {
                btn_makeTicketMasterPass.setEnabled(false);
                // The index comes from the adapter's click and refers to the current card list.
                MasterpassCardModel masterpassCardModel = userCheckResultResponse.getCards().get(selectedCardIndex);
                masterPassUserModel.setCardname(masterpassCardModel.getName());
                masterPassUserModel.setMaskedCardPan(masterpassCardModel.getMaskedCardPan());
                runWSMakeTicket(); // Make Ticket

            }
        }
    }

    /**
     * Returns true when the name is too short. "X" splits into one part and gives true; "X Y"
     * gives two parts and false.
     */
    private boolean creditCardNameSize(String cardName) {
        String[] cardNameSize = cardName.split(" ");
        return cardNameSize.length < 2;
    }

    private boolean creditCardValidation() {
        // Spaces added by the formatter are removed before the card check.
        String ccNumber = et_card_number.getText().toString().replace(" ", "").trim();
        return VerificationUtils.isValidCreditCard(ccNumber);
    }

    private boolean checkMandatoryField() {
        // Needs a trimmed name, a non-empty card number and expiry, and a CVC of at least three
        // characters.
        return !et_name_surname.getText().toString().trim().equals("") &&
                !et_card_number.getText().toString().equals("") &&
                !et_card_monthYear.getText().toString().trim().equals("") &&
                !et_card_cvc.getText().toString().equals("") && et_card_cvc.getText().toString().length() > 2;
    }

    /**
     * Chooses the request builder and loading id from the product flags, and passes both unchanged
     * to makeTicket. If no flag is set, empty params and id 0 are sent.
     */
    private void runWSMakeTicket() {
        showWSProgressDialog("", false); // Show WS Progress Dialog
        String params = "";
        int loadingId = 0;
        if (isFlight) {
            if (!isTicketReservation) {
                params = getFlightRequestUrl();
                loadingId = 1;
            } else {
                params = getFlightTicketReservationRequestUrl();
                loadingId = 4;
            }
        } else if (isBus) {
            params = getBusRequestUrl();
            loadingId = 11;
        } else if (isTransfer) {
            params = getTransferRequestUrl();
            loadingId = 9;
        } else if (isHotel) {
            params = getHotelRequestUrl();
            loadingId = 6;
        } else if (isTour) {
            params = getTourRequestUrl();
            loadingId = 17;
        } else if (isSBus) {
            params = getSBusTicketRequest();
            loadingId = 20;
        } else if (isHouse) {
            if (!isTicketReservation) {
                params = getHouseTicketRequest();
                loadingId = 23;
            } else {
                params = getHouseTicketReservationRequestUrl();
                loadingId = 27;

            }

        }

        new WebServices(getContext()).makeTicket(params, loadingId, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                // The progress dialog is closed before any branch so that the message or the next
                // dialog can show.
                dismissProgressDialog();
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                }
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                    btn_makeTicketMasterPass.setEnabled(true);

                } else if (response != null && response.getResult() != null) {
                    // A result goes on to the 3D Secure decision, which either finishes the
                    // purchase or opens the 3D dialog.
                    responseCheckMasterPass3D(response.getResult());

                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    btn_makeTicketMasterPass.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure re-enables the buy button so the user can retry.
                btn_makeTicketMasterPass.setEnabled(true);
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }

    /**
     * Builds the fields that every product shares. The JSON key names differ by product, and a
     * JSONException stops filling but still returns the partly built object.
     */
    private JSONObject getMakeTicketBaseRequest() {
        PassengerPaymentInfo paymentInfo = new PassengerPaymentInfo();
        JSONObject mainObject = new JSONObject();

        try {
            // Raw card fields are sent only for a typed card; a saved card is identified through
            // the masterpass block instead.
            if (selectedCardIndex == -1) {
                if (!isHouse) {

                    JSONObject creditCardObject = paymentInfo.getCreditCartInfo(et_name_surname.getText().toString().trim(),
                            cardnumberNoFormat, et_card_cvc.getText().toString(),
                            creditCardInfo.getSelectedMonth(), creditCardInfo.getSelectedYear());

                    // Flight, bus and SBus use the key "creditCartInfo"; hotel, transfer and tour
                    // use "creditCard"; house uses "ccmodel" with its own format.
                    if (isFlight || isBus || isSBus) {
                        mainObject.put("creditCartInfo", creditCardObject);
                    } else {
                        mainObject.put("creditCard", creditCardObject);
                    }
                } else {
                    mainObject.put("ccmodel", paymentInfo.getCreditCartInfoHouse(et_name_surname.getText().toString().trim(),
                            cardnumberNoFormat, et_card_cvc.getText().toString(),
                            creditCardInfo.getSelectedMonth(), creditCardInfo.getSelectedYear()));
                }
            }
            if (installmentId != 0) {
                mainObject.put("installmentId", installmentId);
            }

            // A coupon id of -1 means no coupon; house sends the key with a capital letter.
            if (paymentAmountModel.getCouponCodeId() != -1) {
                if (!isHouse) {
                    mainObject.put("couponCodeId", paymentAmountModel.getCouponCodeId());
                } else {
                    mainObject.put("CouponCodeId", paymentAmountModel.getCouponCodeId());
                }
            }

            // 3D Secure is always requested, and the response decides whether a 3D page follows.
            mainObject.put("use3DSecure", true);
            mainObject.put("workingCurrency", currentCurrency);

            if (!isTicketReservation) {
                ContactInfoModel contactInfoModel;
                contactInfoModel = ((PaymentOptionsActivity) getActivity()).contactInfo;
                String gsmNo = contactInfoModel.getMobilePhone();
                String countryCode = contactInfoModel.getPhoneCode();
                String email = contactInfoModel.getEmail();
                // Flight sends the array as "passengers"; hotel, transfer, tour, SBus and house
                // send it as "people". Bus gets neither, because getBusRequestUrl adds its own.
                JSONArray passengersArray = paymentInfo.getPassengersInfoArray(gsmNo, email, isTransfer,isHouse);
                if (isFlight) {
                    mainObject.put("passengers", passengersArray);

                } else if (isHotel || isTransfer || isTour || isSBus || isHouse) {
                    mainObject.put("people", passengersArray);
                }
                JSONObject contactInfo = paymentInfo.getContactInfo(countryCode, gsmNo, email);
                // Transfer gets no contact block. House gets flat fields instead, with the same
                // mobile number in both gsm and phone.
                if (!isHouse) {
                    if (!isTransfer) {
                        mainObject.put("contactInfo", contactInfo);
                    }
                } else {
                    mainObject.put("gsm", gsmNo);
                    mainObject.put("phone", gsmNo);
                    mainObject.put("email", email);
                }
            } else {

                // For a reservation only passport data is sent, and an empty field is left out of
                // its object. An empty passenger list adds no "passengers" key.
                if (controller.getPassengersInfo().size() > 0) {
                    JSONArray pArray = new JSONArray();
                    JSONObject pObject;
                    for (PassengerModel passenger : controller.getPassengersInfo()) {
                        pObject = new JSONObject();
                        pObject.put("personId", passenger.getPeopleId());

                        JSONObject passportObject = new JSONObject();
                        if (!StringUtils.isNullOrEmpty(passenger.getPassportNo())) {
                            passportObject.put("no", passenger.getPassportNo());
                        }
                        if (!StringUtils.isNullOrEmpty(passenger.getPassportEndDate())) {
                            passportObject.put("endDate", passenger.getPassportEndDate());
                        }
                        if (!StringUtils.isNullOrEmpty(passenger.getPassportCitizenshipCountryCode())) {
                            passportObject.put("citizenhipCountry", passenger.getPassportCitizenshipCountryCode());
                        }

                        pObject.put("passportInfo", passportObject);
                        pArray.put(pObject);
                    }
                    mainObject.put("passengers", pArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return mainObject;
    }

    /**
     * Adds the flight guid from secure preferences and the user's extras to the base request.
     * Subscription is added only for guests. The JSON is then URL-encoded as "params=…"; an
     * exception before that step returns "".
     */
    private String getFlightRequestUrl() {
        String flightRequestUrl = "";
        JSONObject jsonObject = getMakeTicketBaseRequest();
        CustomSecurePreferences preferences = CustomSecurePreferences.getInstance(getContext());
        PaymentUserSelectionModel userSelectionModel = controller.getPaymentUserSelectionModel();
        try {
            jsonObject.put("guid", preferences.getStoredDataString("FGUID"));
            jsonObject.put("masterpass", getMasterPassJsonObject());
            if (userSelectionModel != null) {
                jsonObject.put("invoice", userSelectionModel.isWantInvoice());
                jsonObject.put("insurance", userSelectionModel.isWantInsurance());
                if (!controller.isLogin()) {
                    jsonObject.put("subscription", userSelectionModel.isWantCampaign());
                }
            }

            PassengerPaymentInfo paymentInfo = new PassengerPaymentInfo();
            // The JSON object is passed to setSelectedFlightBrandList before encoding.
            paymentInfo.setSelectedFlightBrandList(jsonObject);

            flightRequestUrl = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return flightRequestUrl;
    }

    /**
     * Describes the MasterPass side of the payment. payWithExistCard is true exactly when a saved
     * card is selected, and "pan" is added only when a masked PAN was set, which happens on the
     * saved-card path.
     */
    private JSONObject getMasterPassJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", controller.getMasterPassPhoneNumber());
            jsonObject.put("cardName", masterPassUserModel.getCardname());
            jsonObject.put("addAndPayWithNewCard", addAndPayWithNewCard);
            jsonObject.put("payWithExistCard", (selectedCardIndex != -1));
            if (!StringUtils.isNullOrEmpty(masterPassUserModel.getMaskedCardPan())) {
                jsonObject.put("pan", masterPassUserModel.getMaskedCardPan());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonObject;
    }

    private String getFlightTicketReservationRequestUrl() {
        String flightRequestUrl = "";
        try {
            JSONObject jsonObject = getMakeTicketBaseRequest();
            jsonObject.put("masterpass", getMasterPassJsonObject());
            // The order id comes from the flight order chosen in ControllerFlight.
            jsonObject.put("orderId", ControllerFlight.getInstance().getSelectedOrderFlight().getOrderId());

            flightRequestUrl = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return flightRequestUrl;
    }

    private String getHotelRequestUrl() {
        String requestUrl = "";
        JSONObject mainObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo paymentInfo = new PassengerPaymentInfo();
        HotelInfoModel hotelInfo = ControllerHotel.getInstance().getHotelInfo();

        try {
            mainObject.put("guid", hotelInfo.getGuid());
            mainObject.put("masterpass", getMasterPassJsonObject());
            // Billing info is added only when a billing person or company is set on the hotel
            // info.
            if (hotelInfo.getBillingPersonOrCompany() != null) {
                mainObject.put("billInfo", paymentInfo.getHotelBillInfo());
            }

            requestUrl = "params=" + StringUtils.encodeUrl(mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return requestUrl;
    }

    private String getTransferRequestUrl() {
        String params = "";
        JSONObject mainObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo paymentInfo = new PassengerPaymentInfo();
        TransferUserSelectionModel userSelectionModel = ControllerTransfer.getInstance().getTransferUserSelectionModel();

        try {
            // Both ids are read from stored user data under the keys "TSID" and "TG".
            mainObject.put("searchDetailId", getStoredUserDataString("TSID"));
            mainObject.put("guid", getStoredUserDataString("TG"));
            mainObject.put("masterpass", getMasterPassJsonObject());
            mainObject.put("times", paymentInfo.getTransferTimes(userSelectionModel.getDepartureInfo(), userSelectionModel.getArrivalInfo()));

            params = "params=" + StringUtils.encodeUrl(mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getBusRequestUrl() {
        String params = "";
        JSONObject mainObject = getMakeTicketBaseRequest();
        BusUserSelectionModel userSelectionModel = ControllerBus.getInstance().getBusUserSelectionModel();
        PassengerPaymentInfo paymentInfo = new PassengerPaymentInfo();

        try {
            mainObject.put("guid", userSelectionModel.getGuid());
            JSONObject ticketObject = new JSONObject();
            // Passengers for bus are built with an empty phone and email and sit under ticketInfo,
            // next to the fare key.
            JSONArray passengersInfoArray = paymentInfo.getPassengersInfoArray("","",false,false);
            ticketObject.put("passengers", passengersInfoArray);
            ticketObject.put("fareKey", userSelectionModel.getFareKey());

            mainObject.put("ticketInfo", ticketObject);
            mainObject.put("masterpass", getMasterPassJsonObject());

            params = "params=" + StringUtils.encodeUrl(mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    private String getTourRequestUrl() {
        String requestUrl = "";
        JSONObject mainObject = getMakeTicketBaseRequest();
        DailyTourUserSelectionModel userSelectionModel = ControllerDailyTour.getInstance().getDailyTourUserSelectionModel();
        HotelAutoCompleteList hotelAutoCompleteList = ControllerDailyTour.getInstance().getCurrenctTourHotelList();

        try {
            mainObject.put("priceDetailId", userSelectionModel.getPriceDetailId());
            mainObject.put("masterpass", getMasterPassJsonObject());
            // A chosen hotel wins over a pickup point. A pickup id of 0 counts as none, so neither
            // key is sent.
            if (hotelAutoCompleteList != null) {
                mainObject.put("hotelId", hotelAutoCompleteList.getHotelId());
            } else if (userSelectionModel.getPickUpPointId() != 0) {
                mainObject.put("pickUpPointId", userSelectionModel.getPickUpPointId());
            }

            requestUrl = "params=" + StringUtils.encodeUrl(mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return requestUrl;
    }

    private String getHouseTicketRequest() {
        String requestUrl = "";
        JSONObject mainObject = getMakeTicketBaseRequest(); // Base request is added.

        try {
            // House purchases add only the guid and the masterpass block.
            mainObject.put("guid", ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid());
            mainObject.put("masterpass", getMasterPassJsonObject());
            requestUrl = "params=" + StringUtils.encodeUrl(mainObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return requestUrl;
    }

    private String getHouseTicketReservationRequestUrl() {
        String requestUrl = "";
        HouseOrderDetailModel houseOrderDetailModel = ControllerHouse.getInstance().getSelectedOrderHouse();
        try {
            JSONObject mainObject = getMakeTicketBaseRequest();
            // The reservation id is sent as orderId, together with its provider id.
            mainObject.put("orderId", houseOrderDetailModel.getReservationId());
            mainObject.put("providerId", houseOrderDetailModel.getProviderId());
            mainObject.put("masterpass", getMasterPassJsonObject());


            requestUrl = "params=" + StringUtils.encodeUrl(mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return requestUrl;
    }

    private String getSBusTicketRequest() {
        String requestUrl = "";
        IDOUserSelectionModel userSelectionModel = ControllerIDO.getInstance().getIdoUserSelectionModel();
        JSONObject jsonObject = getMakeTicketBaseRequest();

        try {
            jsonObject.put("guid", userSelectionModel.getGuid());
            jsonObject.put("masterpass", getMasterPassJsonObject());

            // The price-detail, fare and seat keys are copied from the SBus selection model as
            // they are.
            jsonObject.put("priceDetailKey", userSelectionModel.getPriceDetailKey());
            jsonObject.put("departureFareKey", userSelectionModel.getDepartureFareKey());
            jsonObject.put("returnFareKey", userSelectionModel.getReturnFareKey());
            jsonObject.put("seatKey", userSelectionModel.getSeatKey());

            requestUrl = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return requestUrl;
    }

    /**
     * Handles both the first purchase response and the response after 3D. No 3D flag, or an empty
     * 3D page, completes the purchase: the result is marked as a MasterPass payment, stored in
     * ApplicationModel and through the activity under "MTR", and the product's success screen
     * opens. Otherwise the 3D dialog opens with the returned page.
     */
    private void responseCheckMasterPass3D(MakeTicketResponseModel result) {
        if (!result.isUse3DSecure() || StringUtils.isNullOrEmpty(result.getPage3d())) { // Make Ticket is completed without 3D Secure
            result.setMasterPassPayment(true);
            ApplicationModel.getInstance().setMakeTicketResponse(result);
            ((PaymentOptionsActivity) getActivity()).storeUserData(result, "MTR");
            if (isFlight) {
                // Only the flight screen receives the amount string, through the payment model.
                paymentAmountModel.setStrTotalAmount(totalPaidAmount);
                ((PaymentOptionsActivity) getActivity()).showFlightSuccessScreen(false, false);
            } else if (isBus) {
                startActivity(new Intent(getActivity(), BusSuccessActivity.class));
            } else if (isTransfer) {
                startActivity(new Intent(getActivity(), TransferReservationSuccessActivity.class));
            } else if (isHotel) {
                startActivity(new Intent(getActivity(), HotelReservationSuccessActivity.class));
            } else if (isTour) {
                startActivity(new Intent(getActivity(), DailyTourSuccessActivity.class));
            } else if (isSBus) {
                startActivity(new Intent(getActivity(), IDOReservationSuccessScreen.class));
            } else if (isHouse) {
                ControllerHouse.getInstance().showHouseSuccessScreen(getActivity(), false);
            }
        } else { // 3D Secure verification is required
            showThreeDSecureDialog(result.getPage3d());
        }

    }

    /**
     * Shows the bank's 3D page in a non-cancelable dialog. MasterPassWebViewClient3D submits its
     * form and watches for the host redirect, and the "D3SJS" bridge receives page HTML. Cancel
     * re-enables buying.
     */
    private void showThreeDSecureDialog(String page3D) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View masterPassLinkedView = getLayoutInflater().inflate(R.layout.dialog_masterpass_linked_card, null);
        alertDialogBuilder.setView(masterPassLinkedView);
        TextView tv_masterPassTitle = masterPassLinkedView.findViewById(R.id.tv_masterPassTitle);
        tv_masterPassTitle.setText(getString(R.string.title_masterpass_pay));
        // Takes over the shared spinner field from any earlier link dialog.
        pb_masterpass_linked = masterPassLinkedView.findViewById(R.id.pb_masterpass_linked);
        alertDialog3DSecure = alertDialogBuilder.create();

        masterPassLinkedView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog3DSecure.dismiss();
                firstSubmit3D = false; // 3D Secure form is submitted once per dialog
                btn_makeTicketMasterPass.setEnabled(true);
            }
        });

        liveWebViewMasterPassPay = masterPassLinkedView.findViewById(R.id.liveWebView_masterpass);
        liveWebViewMasterPassPay.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom works without on-screen controls, and the wide viewport with overview mode
        // fits wide bank pages to the dialog.
        liveWebViewMasterPassPay.getSettings().setBuiltInZoomControls(true);
        liveWebViewMasterPassPay.getSettings().setDisplayZoomControls(false);

        liveWebViewMasterPassPay.getSettings().setLoadWithOverviewMode(true);
        liveWebViewMasterPassPay.getSettings().setDomStorageEnabled(true);
        liveWebViewMasterPassPay.getSettings().setUseWideViewPort(true);

        liveWebViewMasterPassPay.setWebViewClient(new MasterPassWebViewClient3D());
        // The page is HTML text from the service, not a URL.
        liveWebViewMasterPassPay.loadData(page3D, "text/html; charset=utf-8", "UTF-8");
        liveWebViewMasterPassPay.addJavascriptInterface(new ThreeDJavaScriptInterface(), "D3SJS");

        alertDialog3DSecure.setCancelable(false);
        alertDialog3DSecure.show();
    }

    /**
     * Check Virtual POS 3D Code Callback - Start
     **/
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pb_masterpass_linked.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pb_masterpass_linked.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives the 3D page. The first finished load submits its forward form. A navigation to the
     * host is caught and its query is posted back to the purchase service. Both
     * shouldOverrideUrlLoading overloads exist because WebView calls the String form before API 24
     * and the WebResourceRequest form from API 24 on.
     */
    private class MasterPassWebViewClient3D extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (isStartWithHostUrl(url)) { // HOST URL CONTROL
                // Keeps everything after the first "?": "…?a=1&b=2" gives "a=1&b=2", and a URL
                // with no query gives "".
                String[] parseString = url.split("\\?");
                closeDialogAndRunWSThreeD(parseString.length > 1 ? parseString[1] : "");
                return true;
            }

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only the host is tested here; a bare host matches the first alternative in
            // isStartWithHostUrl.
            String host = request.getUrl().getHost();
            if (host != null && isStartWithHostUrl(host)) { // HOST CONTROL
                closeDialogAndRunWSThreeD(request.getUrl().getEncodedQuery());
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pb_masterpass_linked.setVisibility(View.VISIBLE);
            liveWebViewMasterPassPay.setVisibility(View.GONE);

            // Records the host page's query once the form has been submitted, for processHTML to
            // use later.
            if (firstSubmit3D && isStartWithHostUrl(url)) {
                Uri uri = Uri.parse(url);
                str3DUrl = uri.getQuery();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // First load submits the forward form; later pages outside the host pass their HTML to the JS interface
            if (!firstSubmit3D) {
                // Set before submitting, so the next page finishes take the other branch instead
                // of submitting again.
                firstSubmit3D = true;
                String callJs = "document.getElementById('frmForward').submit();";
                callJavaScriptFunction(view, callJs);
            } else if (!isStartWithHostUrl(url)) {
                // Sends the page's inner HTML, wrapped in a head tag, to processHTML.
                String callJs = "window.D3SJS.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";
                callJavaScriptFunction(view, callJs);
                pb_masterpass_linked.setVisibility(View.GONE);
                liveWebViewMasterPassPay.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Appends "&" so the currency added in runWSThreeDCallBack becomes one more parameter;
         * "a=1&b=2" becomes "a=1&b=2&workingCurrency=EUR".
         */
        private void closeDialogAndRunWSThreeD(String url) {
            url = url + "&";
            runWSThreeDCallBack(url); // call three D webservice with the callback params
            pb_masterpass_linked.setVisibility(View.GONE);
            liveWebViewMasterPassPay.setVisibility(View.VISIBLE);
            alertDialog3DSecure.dismiss();
        }
    }

    /**
     * Receives page HTML from the 3D WebView under the name "D3SJS". It continues only when
     * Uri.parse of that text yields a host equal to HOSTURL, ignoring case.
     */
    class ThreeDJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            String strHyperLink = Uri.parse(html).getHost();
            if (strHyperLink != null && strHyperLink.equalsIgnoreCase(HOSTURL)) {
                alertDialog3DSecure.dismiss();
                Handler mEmptyHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The form parameters are taken from the HTML, str3DUrl is added, and the
                        // result is posted on the main thread.
                        String threeDSintoPem = ParsingDataController.getThreeDFormParams(html);
                        threeDSintoPem = ParsingDataController.addThreeDUrls(threeDSintoPem, str3DUrl);
                        runWSThreeDCallBack(threeDSintoPem);
                    }
                };
                mEmptyHandler.sendEmptyMessage(1);
            }
        }
    }

    private boolean isStartWithHostUrl(String url) {
        // Matches the host with no scheme, with https, or with http. Only the prefix is tested, so
        // any path or query may follow.
        return url.startsWith(HOSTURL) || url.startsWith("https://" + HOSTURL) || url.startsWith("http://" + HOSTURL); // START WITH HOST URL
    }

    private void callJavaScriptFunction(final WebView webView, final String callJs) {
        // A null view is ignored. Otherwise the script is posted to the view's thread and its
        // return value is discarded.
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(callJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    /**
     * Sends the 3D result back to makeTicket with a per-product loading id, tested in the same
     * flag order as the purchase, and adds the currency. Success goes to responseCheckMasterPass3D
     * again. Every failure re-enables buying and resets firstSubmit3D.
     */
    private void runWSThreeDCallBack(String params) {
        showWSProgressDialog("", false);
        int loadingId = 0;
        if (isFlight) {
            loadingId = 13;
        } else if (isBus) {
            loadingId = 14;
        } else if (isTransfer) {
            loadingId = 15;
        } else if (isHotel) {
            loadingId = 16;
        } else if (isTour) {
            loadingId = 18;
        } else if (isSBus) {
            loadingId = 21;
        } else if (isHouse) {
            loadingId = 24;
        }
        // Assumes params already ends with "&" or is empty, so the currency joins as a separate
        // parameter.
        params += "workingCurrency=" + currentCurrency;
        new WebServices(getContext()).makeTicket(params, loadingId, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                }
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                    btn_makeTicketMasterPass.setEnabled(true);
                    firstSubmit3D = false; // 3D Secure form is submitted once per dialog

                } else if (response != null && response.getResult() != null) {
                    responseCheckMasterPass3D(response.getResult());

                } else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    btn_makeTicketMasterPass.setEnabled(true);
                    firstSubmit3D = false; // 3D Secure form is submitted once per dialog
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btn_makeTicketMasterPass.setEnabled(true);
                firstSubmit3D = false; // 3D Secure form is submitted once per dialog
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }
    /** Check Virtual POS 3D Code Callback - End **/

    private class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {
        List<MasterpassCardModel> cardList;

        public CardListAdapter(List<MasterpassCardModel> cardList) {
            this.cardList = cardList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_masterpass_cardlist, parent, false);
            return new MyViewHolder(listView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            MasterpassCardModel cardModel = cardList.get(position);
            holder.tv_cardName.setText(cardModel.getName());
            holder.tv_cardNumber.setText(cardModel.getMaskedCardPan());
            holder.tv_creditCard.setText(cardModel.getProductName());
            if (cardModel.getBinInfo() != null && cardModel.getBinInfo().getBrandType() != null) {
                String brandType = cardModel.getBinInfo().getBrandType();
                // Both Master brand values get the Mastercard logo, Visa gets its own, and any
                // other or missing brand clears the image.
                if (brandType.equals(CardBrandType.MASTER.toString()) || brandType.equals(CardBrandType.MASTERCARD.toString())) {
                    holder.iv_cardLogo.setImageResource(R.drawable.ic_masterpass_mastercard);
                } else if (brandType.equals(CardBrandType.VISA.toString())) {
                    holder.iv_cardLogo.setImageResource(R.drawable.ic_masterpass_visa);
                } else {
                    holder.iv_cardLogo.setImageResource(0);
                }
            } else {
                holder.iv_cardLogo.setImageResource(0);
            }

            holder.iv_delete.setId(position);
            holder.ll_cardView.setId(position);
            // Every notifyDataSetChanged rebinds the rows, so only the selected position stays
            // checked.
            holder.cb_masterpassCard.setChecked(selectedCardIndex == position);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog and delete request identify the card by its name.
                    showDeleteCardDialog(cardList.get(v.getId()).getName());
                }
            });

            holder.ll_cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to saved-card mode, hides the typed-card form, checks this row,
                    // resets installments and looks up installments by the card's BIN number.
                    makeTicketWithCreditCard = false;
                    addAndPayWithNewCard = false;
                    ll_credit_card_view.setVisibility(View.GONE);
                    cb_confirmWithMasterPass.setVisibility(View.GONE);
                    selectedCardIndex = v.getId();
                    notifyDataSetChanged();
                    setDefaultInstallmentOptions();
                    runWSVposInstallment(cardList.get(selectedCardIndex).getBinNumber());
                }
            });
        }

        @Override
        public int getItemCount() {
            return cardList.size();
        }

        /**
         * Holds the row views found once per created view, which are reused as rows rebind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_cardView;
            ImageView iv_cardLogo, iv_delete;
            TextView tv_cardName, tv_creditCard, tv_cardNumber;
            AppCompatCheckBox cb_masterpassCard;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_cardView = itemView.findViewById(R.id.ll_cardView);
                iv_cardLogo = itemView.findViewById(R.id.iv_cardLogo);
                iv_delete = itemView.findViewById(R.id.iv_delete);
                tv_cardName = itemView.findViewById(R.id.tv_cardName);
                tv_creditCard = itemView.findViewById(R.id.tv_creditCard);
                tv_cardNumber = itemView.findViewById(R.id.tv_cardNumber);
                cb_masterpassCard = itemView.findViewById(R.id.cb_masterpassCard);
            }
        }
    }

    /**
     * Opens the "what_is_masterpass" page from the MasterPass extras in a dialog WebView. It does
     * nothing when the MasterPass entry or its extras are missing.
     */
    private void showMasterPassConditionsDialog() {
        VposListResponse vposListResponse = ApplicationModel.getInstance().getVposListResponse();
        if (vposListResponse.getMasterpass() == null || vposListResponse.getMasterpass().getExtras() == null) {
            return;
        }

        String masterPassConditionsUrl = vposListResponse.getMasterpass().getExtras().get("what_is_masterpass");

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        WebView webView = new WebView(getActivity());
        linearLayout.addView(webView);

        // Sits below the WebView and is hidden when the first page finishes.
        final ProgressBar progressBar = new ProgressBar(getActivity());
        linearLayout.addView(progressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in the same WebView instead of an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(masterPassConditionsUrl);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(linearLayout);

        alertDialogBuilder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss(); // Close the alert dialog
            }
        });

        alertDialogBuilder.show();
    }

}
