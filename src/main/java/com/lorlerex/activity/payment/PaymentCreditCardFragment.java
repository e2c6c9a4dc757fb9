/*
 * Collects credit card details for a checkout and sends the purchase request for whichever product
 * flag the hosting PaymentOptionsActivity has set (flight, bus, SBus, hotel, transfer, tour,
 * insurance, house or yacht). Once enough of the card number is typed, a VPOS lookup runs, and its
 * response sets the bank logos, a 3-D Secure default for debit cards, the first installment's
 * price and the payment currency choices. Installment, currency and total values live in the
 * shared PaymentAmountModel and CreditCardInfoModel from ApplicationModel and are stored again
 * after each change. The ticket button validates the form and builds a product-specific JSON body
 * on a common base. The purchase then either ends on a success screen or first goes through a 3-D
 * Secure page and a callback request.
 */
package com.lorlerex.activity.payment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.bus.BusSuccessActivity;
import com.lorlerex.activity.dailytour.DailyTourSuccessActivity;
import com.lorlerex.activity.hotel.HotelReservationSuccessActivity;
import com.lorlerex.activity.ido.IDOReservationSuccessScreen;
import com.lorlerex.activity.insurance.InsuranceSuccessActivity;
import com.lorlerex.activity.transfer.TransferReservationSuccessActivity;
import com.lorlerex.activity.yacht.YachtSuccessActivity;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceAddressModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.payment.SelectedInstallmentInfo;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.getVposByBin.Installment;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.webservices.WSGetVposBin;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every click and branches on view id: the agreement and privacy links, the
 * installment link, the expiry field, and both the ticket and reservation buttons.
 */
public class PaymentCreditCardFragment extends BaseFragment implements View.OnClickListener {


    private ImageView iv_bankLogo,iv_paymentLogo;
    /**
     * Keeps at most two fractional digits and drops trailing zeros, so 12.50 becomes "12.5" and
     * 1234.567 becomes "1234.57". The decimal separator comes from the default locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * onActivityResult uses request codes 1 to 3 to tell the expiry dialog, the installment dialog
     * and the 3-D Secure page apart.
     */
    private static final int REQUEST_CODE_EXPIRATIONDATE_SCREEN = 1;
    private TextInputEditText  et_nameSurname,et_cardnumber;
    private AppCompatEditText et_card_monthYear,et_card_cvc;
    private SwitchCompat switch_onOff;
    private CreditCardInfoModel creditCardInfo;
    private PaymentAmountModel paymentAmountModel;
    private boolean isTicketReservation;
    private TextView tv_totalPriceCreditCard, tv_installmentsPrice,tv_intallmentOptions,tv_paymentWarning,tv_vposWarning;
    private LinearLayout ll_installmentView,ll_currencyListView,ll_paymentWarningView;
    /**
     * currentCurrency is the working currency of the prices. selectedCurrency is the payment
     * currency picked from the VPOS rates, or empty when none was picked. cardnumberNoFormat is
     * the card number without spaces. totalPaidAmount is the displayed total as a formatted
     * string.
     */
    private String currentCurrency,selectedCurrency,cardnumberNoFormat,totalPaidAmount;
    /**
     * Installment id sent with the ticket request. It is omitted from the request while it is 0,
     * and each new VPOS lookup resets it to 0.
     */
    private int installmentId;
    private double totalAmount;
    /**
     * 1 means single payment at totalAmount, and 2 means the stored SelectedInstallmentInfo.
     * setSelectedInstallmentItem understands no other values.
     */
    private int lastSelectedInstallmentItem;
    private AppCompatCheckBox cb_agreement;
    private Button btn_makeTicket;
    /**
     * Set once the user picks a currency from the spinner. While it is true, VPOS responses leave
     * the currency choices alone, so the lookup re-run for the chosen currency does not rebuild
     * the spinner.
     */
    private boolean changedPaymentCurrency;
    /**
     * Rates from the VPOS response, keyed by currency code. They feed the spinner and the
     * converted-price warning.
     */
    private Map<String, Double> currencyRatesList;
    private String[] currencyList;
    private Spinner spinner_currency;
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();
    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();
    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    private static final int REQUEST_CODE_INSTALLMENT_OPTIONS = 2;
    private static final int REQUEST_CODE_THREED_SECURE = 3;
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    private ControllerBus controllerBus = ControllerBus.getInstance();
    /**
     * User id taken from the first response of a guest flight purchase that needs 3-D Secure. It
     * is put back onto the final model after the callback.
     */
    private int userId;
    /**
     * First eight characters of the formatted number that the last lookup ran for, or null below
     * eight. It keeps every keystroke after the prefix from starting another lookup.
     */
    private String cc_number_vpos;
    /**
     * Copied from the host activity in onCreateView. runWSMakeTicket, runWSThreeDCallBack and
     * responseCheck3DSecure test them in a fixed order, and the first true flag decides the
     * request and the success screen.
     */
    private boolean isFlight = false, isHotel = false,isTransfer = false,isBus = false,isTour = false, isInsurance = false;
    private boolean isSBus=false , isHouse=false, isYacht=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_creditcard, container, false);
        // Totals, currencies and the reservation flag are read once here. Later code writes back
        // into the same shared PaymentAmountModel instance.
        paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        isTicketReservation = paymentAmountModel.isTicketReservation();
        currentCurrency = paymentAmountModel.getCurrentCurrency();
        selectedCurrency = paymentAmountModel.getSelectedCurrency();
        totalAmount = paymentAmountModel.getTotalPaidAmount();

        // The casts require the fragment to be hosted by PaymentOptionsActivity, which owns the
        // product flags, contact info and the reservation and rules actions.
        isFlight = ((PaymentOptionsActivity) getActivity()).isFlight;
        isHotel = ((PaymentOptionsActivity) getActivity()).isHotel;
        isTransfer = ((PaymentOptionsActivity) getActivity()).isTransfer;
        isBus = ((PaymentOptionsActivity) getActivity()).isBus;
        isSBus = ((PaymentOptionsActivity) getActivity()).isSBus;
        isTour = ((PaymentOptionsActivity) getActivity()).isTour;
        isInsurance = ((PaymentOptionsActivity) getActivity()).isInsurance;
        isHouse = ((PaymentOptionsActivity) getActivity()).isHouse;
        isYacht = ((PaymentOptionsActivity) getActivity()).isYacht;

        initView(view);

        Button reservation = (Button) view.findViewById(R.id.btn_reservation_creditcard);
        // Reserving without paying is offered only when the activity allows it and no coupon is
        // applied. A coupon id of -1 means none, which is the same value getMakeTicketBaseRequest
        // tests before sending a coupon.
        if (((PaymentOptionsActivity) getActivity()).canReserve && paymentAmountModel.getCouponCodeId() == -1) {
            reservation.setOnClickListener(this);
            reservation.setVisibility(View.VISIBLE);
        } else
            reservation.setVisibility(View.GONE);

        // Must be loaded before setCreditCardView and setSelectedInstallmentItem, because both
        // read or write this model.
        creditCardInfo = ApplicationModel.getInstance().getCreditCardInfo();
        setCreditCardView();

        // These views are looked up before the first setSelectedInstallmentItem call, because the
        // single-payment branch hides tv_vposWarning and checks the warning container.
        ll_paymentWarningView = (LinearLayout) view.findViewById(R.id.ll_paymentWarningView);
        tv_paymentWarning = (TextView) view.findViewById(R.id.tv_paymentWarning);
        tv_vposWarning = (TextView) view.findViewById(R.id.tv_vposWarning);

        // If a stored installment already has a total price, the screen reopens showing that
        // installment. Otherwise it shows a single payment of totalAmount.
        if (creditCardInfo != null && creditCardInfo.getSelectedInstallmentInfo() != null && creditCardInfo.getSelectedInstallmentInfo().getTotalPrice() != null) {
            lastSelectedInstallmentItem = 2;
            setSelectedInstallmentItem(2);
        } else {
            lastSelectedInstallmentItem = 1;
            setSelectedInstallmentItem(1);
        }

        // Bank and card-brand logos from an earlier lookup are shown again without calling the
        // service.
        if (creditCardInfo != null && creditCardInfo.getVposByBinModel() != null) {
            showBankImages(creditCardInfo.getVposByBinModel());
        }

        // The product warning goes first, then the currency warning. Each one recomputes whether
        // the shared warning container is visible.
        showPaymentWarningMessage();
        checkPaymentCurrencyRates();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        view.findViewById(R.id.ll_ccpaymentView).setOnTouchListener(myTouchListener);

        et_nameSurname = (TextInputEditText ) view.findViewById(R.id.et_nameSurname);
        et_cardnumber = (TextInputEditText ) view.findViewById(R.id.et_cardnumber);
        et_card_monthYear = (AppCompatEditText) view.findViewById(R.id.et_card_monthYear);
        // The expiry field is not typed into; a click opens DialogCreditCardExpiration instead.
        et_card_monthYear.setOnClickListener(this);
        et_card_cvc = (AppCompatEditText) view.findViewById(R.id.et_card_cvc);
        switch_onOff = (SwitchCompat) view.findViewById(R.id.switch_onOff);
        tv_totalPriceCreditCard = (TextView) view.findViewById(R.id.tv_totalPriceCreditCard);
        tv_installmentsPrice = (TextView) view.findViewById(R.id.tv_installmentsPrice);
        tv_intallmentOptions = (TextView) view.findViewById(R.id.tv_intallmentOptions);
        ll_installmentView = (LinearLayout) view.findViewById(R.id.ll_installmentView);
        ll_currencyListView = (LinearLayout) view.findViewById(R.id.ll_currencyListView);
        spinner_currency = (Spinner)view.findViewById(R.id.spinner_currency);
        iv_bankLogo = (ImageView) view.findViewById(R.id.iv_bankLogo);
        iv_paymentLogo = (ImageView) view.findViewById(R.id.iv_paymentLogo);
        cb_agreement = (AppCompatCheckBox) view.findViewById(R.id.cb_agreement);
        btn_makeTicket = (Button) view.findViewById(R.id.btn_makeTicketCreditCard);
        btn_makeTicket.setOnClickListener(this);
    }

    /**
     * Wires the card form. Only users on the TR site can open the installment link; for everyone
     * else the installment row is hidden.
     */
    private void setCreditCardView() {
        //Installment options only for TR site users
        if (!controller.isUserSiteTR(getContext())) {
            ll_installmentView.setVisibility(View.GONE);
        } else {
            tv_intallmentOptions.setOnClickListener(this);
        }

        // When the name field loses focus, its text is rewritten through
        // StringUtils.encodeEnglish.
        et_nameSurname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) et_nameSurname.setText(StringUtils.encodeEnglish(et_nameSurname.getText().toString(), true));
            }
        });

        // Reformats the number into 4-digit groups and decides when the VPOS lookup runs. Typing
        // digits one at a time reaches 8 characters at "1234 567", which is seven digits and a
        // space, and one lookup starts there. Adding the eighth digit makes "1234 5678", whose
        // prefix still matches cc_number_vpos, so no second lookup follows.
        et_cardnumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String initial = s.toString();
                // remove all non-digits characters
                String processed = initial.replaceAll("\\D", "");
                // insert a space after all groups of 4 digits that are followed by another digit
                processed = processed.replaceAll("(\\d{4})(?=\\d)", "$1 ");
                // set the value back
                if (!initial.equals(processed)) {
                    // Replacing the text calls this watcher again with the grouped value. That
                    // inner call runs the length checks, and the outer call then finds the prefix
                    // already recorded. For example, pasting 16 digits gives "4111 1111 1111
                    // 1111", the inner call looks up "4111 111", and the outer call skips.
                    s.replace(0, initial.length(), processed);
                }

                //Check credit card number includes which vpos
                String cardnumber = et_cardnumber.getText().toString();
                // Measures the formatted text, spaces included, not the digit count.
                int cardStartSize = cardnumber.length();
                // Reaching 8 characters starts one lookup and records that prefix in
                // cc_number_vpos. Longer input runs the lookup when no prefix is recorded or the
                // first 8 characters differ from it, e.g. after pasting or editing the first block.
                if (cardStartSize == 8) {
                    cc_number_vpos = et_cardnumber.getText().toString();
                    getCurrentInstallmentInfo(currentCurrency);
                }else if (cardStartSize > 8 && (cc_number_vpos == null || !cc_number_vpos.equals(cardnumber.substring(0,8)))) {
                    cc_number_vpos = cardnumber.substring(0,8);
                    getCurrentInstallmentInfo(currentCurrency);
                } else if (cardStartSize < 8) {
                    // Below eight characters, the bank-dependent state goes back to its defaults:
                    // the pending lookup is cancelled, the installment is cleared to single
                    // payment, the logos are removed and the currency picker is hidden.
                    cc_number_vpos = null;
                    // Cancels requests queued under the "GET_VPOS_SERVICE" tag, so a reply for the
                    // longer number does not come in after the user has shortened it.
                    VolleyHelper.getInstance(getContext()).cancelRequestQueue("GET_VPOS_SERVICE");
                    creditCardInfo.setSelectedInstallmentInfo(new SelectedInstallmentInfo());
                    setDefaultInstallmentOptions();
                    iv_bankLogo.setImageResource(0);
                    iv_paymentLogo.setImageResource(0);
                    ll_currencyListView.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged on every edit and keeps a space-free copy.
                // getMakeTicketBaseRequest sends this copy as the card number.
                cardnumberNoFormat = s.toString().replace(" ", "");
            }
        });


    }

    /**
     * A new card prefix starts the currency choice over. Clearing selectedCurrency and
     * changedPaymentCurrency lets the next response rebuild the spinner, and the lookup asks for
     * no specific payment currency.
     */
    private void getCurrentInstallmentInfo(String currentCurrency) {
        //Reset the selected currency
        selectedCurrency = "";
        changedPaymentCurrency = false;
        setDefaultInstallmentOptions();
        runWSVposInstallment(currentCurrency, "");
    }

    /**
     * Drops the previous VPOS result and stores the model, so the installment screen cannot open
     * for an old bank. The display then goes back to single payment.
     */
    private void setDefaultInstallmentOptions() {
        creditCardInfo.setVposByBinModel(null);
        storeCreditCardInfoModel();
        lastSelectedInstallmentItem = 1;
        setSelectedInstallmentItem(1);
    }

    @Override
    public void onClick(View view) {
        // Handlers are chosen by view id, so each id listed here must belong to a view whose
        // listener is this fragment.
        int id = view.getId();
        if (id == R.id.tv_agreementWarning) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, installmentId,"AGREEMENT");
        } else if (id == R.id.tv_privacyPolicy) {
            ((PaymentOptionsActivity) getActivity()).showRulesDailog(currentCurrency, installmentId,"PRIVACY");
        } else if (id == R.id.tv_intallmentOptions) {
            showInstallmentOptionsScreen();
        } else if (id == R.id.btn_makeTicketCreditCard) {
            // The button is disabled before validation to block double submits. Every failure
            // path, including service errors and a cancelled 3-D Secure page, turns it back on.
            setMakeTicketBtnStatus(false);
            checkMakeTicketParameters();
        } else if (id == R.id.et_card_monthYear) {
            // Focus is cleared before the expiry dialog opens, so the name field's focus-loss
            // rewrite runs first.
            clearEditTextFocus();
            Intent activity = new Intent(getActivity(), DialogCreditCardExpiration.class);
            activity.putExtra("freePayment", false);
            startActivityForResult(activity, REQUEST_CODE_EXPIRATIONDATE_SCREEN);
        } else if (id == R.id.btn_reservation_creditcard) {
            // Reservation without payment needs only the agreement checkbox. The current total is
            // handed to the activity, which sends the request.
            if (isCheckedAgreement()) {
                paymentAmountModel.setStrTotalAmount(totalPaidAmount);
                ((PaymentOptionsActivity) getActivity()).runWSMakeReservation(false);
            }
        }
    }

    /**
     * Stores the whole card model under the key "CREDITCARDINFO" through CustomSecurePreferences.
     */
    private void storeCreditCardInfoModel() {
        CustomSecurePreferences.getInstance(getContext()).storeUserData(creditCardInfo, "CREDITCARDINFO");
    }

    /**
     * Runs the checks in order and shows only the first failure: mandatory fields, then the name
     * word count, then card number validity, then the agreement checkbox. The request is sent only
     * when all of them pass.
     */
    private void checkMakeTicketParameters() {
            //Check mandatory parameters
            if (!checkMandatoryField()) {
                showToastMessage(getString(R.string.error_mandatory_message));
                setMakeTicketBtnStatus(true);
            //Check creditcard name surname
            } else if (creditCardNameSize(et_nameSurname.getText().toString())) {
                showToastMessage(getString(R.string.error_invalid_credit_card_name));
                setMakeTicketBtnStatus(true);
            //Check creditcard validation
            } else if (!creditCardValidation()) {
                showToastMessage(getString(R.string.error_invalid_credit_card));
                setMakeTicketBtnStatus(true);
            //Check agreements
            } else if (!cb_agreement.isChecked()) {
                showToastMessage(getString(R.string.warning_payment_agreement));
                setMakeTicketBtnStatus(true);
            } else {
                runWSMakeTicket();
            }
    }

    /**
     * The name must be non-blank after trimming, the number non-empty, expiry month and year both
     * set, and the CVC at least three characters long.
     */
    private boolean checkMandatoryField() {
        return !et_nameSurname.getText().toString().trim().equals("") &&
                !et_cardnumber.getText().toString().equals("") &&
                !StringUtils.isNullOrEmpty(creditCardInfo.getSelectedMonth()) &&
                !StringUtils.isNullOrEmpty(creditCardInfo.getSelectedYear()) &&
                !et_card_cvc.getText().toString().equals("") &&
                et_card_cvc.getText().toString().length() > 2;
    }

    //true means show warning
    private boolean creditCardNameSize(String name) {
        // Splits on single spaces. A one-word name gives an array of length 1 and triggers the
        // warning; two or more words pass.
        String[] nameSurnameArray = name.split(" ");
        return nameSurnameArray.length < 2;
    }

    /**
     * Spaces are removed before validation, so "4111 1111" is checked as "41111111".
     */
    private boolean creditCardValidation() {
        return VerificationUtils.isValidCreditCard(et_cardnumber.getText().toString().replace(" ", "").trim());
    }

    /**
     * Shows the agreement toast when the box is unchecked. Only the reservation path uses this
     * method; the ticket path checks the box itself.
     */
    private boolean isCheckedAgreement() {
        if (!cb_agreement.isChecked()) {
            showToastMessage(getString(R.string.warning_payment_agreement));
            return false;
        } else
            return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The expiry dialog's choice is read back from ApplicationModel, replacing the local
        // reference to the card model.
        if (requestCode == REQUEST_CODE_EXPIRATIONDATE_SCREEN) {
            creditCardInfo = ApplicationModel.getInstance().getCreditCardInfo();
            String selectedMonth = creditCardInfo.getSelectedMonth();
            String selectedYear = creditCardInfo.getSelectedYear();

            if (!StringUtils.isNullOrEmpty(selectedMonth) && !StringUtils.isNullOrEmpty(selectedYear)) {
                // Shows the month and the year from its third character on, so a four-digit year
                // appears as its last two digits after "MM / ". The field stays unchanged if
                // either part is empty.
                et_card_monthYear.setText(String.format("%s / %s", selectedMonth, selectedYear.substring(2)));
            }
        } else if (requestCode == REQUEST_CODE_INSTALLMENT_OPTIONS) {
            // A non-zero result code is taken as the chosen item (1 or 2). A result code of 0, the
            // cancel code, keeps the previous choice.
            if (resultCode != 0)
                lastSelectedInstallmentItem = resultCode;

            setSelectedInstallmentItem(lastSelectedInstallmentItem);
            // Choosing an installment can change totalPaidAmount, so the converted-currency
            // warning is recomputed after it.
            checkPaymentCurrencyRates();
        }else if(requestCode == REQUEST_CODE_THREED_SECURE && resultCode == REQUEST_CODE_THREED_SECURE){
            runWSThreeDCallBack(data.getStringExtra("paramList"));
        }else{
            // Any other result, including a 3-D Secure page closed without code 3, lets the user
            // try the purchase again.
            setMakeTicketBtnStatus(true);
        }
    }


    /**
     * Clears focus from the text inputs only; the expiry field opens the dialog and keeps no focus
     * of its own.
     */
    private void clearEditTextFocus() {
        et_nameSurname.clearFocus();
        et_cardnumber.clearFocus();
        et_card_cvc.clearFocus();
    }


    /**
     * A bus whose search detail needs both 3-D Secure and a credit card gets an HTML warning
     * naming the company twice. An SBus paid on the provider side gets a plain warning. All other
     * products show no product warning.
     */
    private void showPaymentWarningMessage() {
        Spanned spanned = null;
        if (isBus) {
            BusSearchDetailResponseModel busSearchDetailResponse = ApplicationModel.getInstance().getBusSearchDetailResponse();
            if (busSearchDetailResponse != null && busSearchDetailResponse.isMandatory3dSecureDep()  && busSearchDetailResponse.isMandatoryCreditCardDep()) {
                String warningMessage = getString(R.string.warning_bus_payment_other, busSearchDetailResponse.getCompanyName(), busSearchDetailResponse.getCompanyName());
                // From API 24 the one-argument Html.fromHtml is deprecated, so the legacy mode
                // flag is passed there for the same rendering.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    spanned =  Html.fromHtml(warningMessage,Html.FROM_HTML_MODE_LEGACY);
                } else{
                    spanned =  Html.fromHtml(warningMessage);
                }
                tv_paymentWarning.setText(spanned);
                tv_paymentWarning.setVisibility(View.VISIBLE);
                showPaymentWarningsView();
            }
        }else if(isSBus){
            // Assumes ControllerIDO already holds a selection model whenever the SBus flag is set.
            if(ControllerIDO.getInstance().getIdoUserSelectionModel().isPayOnProvider()) {
                tv_paymentWarning.setText(getString(R.string.warning_sbus_ccard_info));
                tv_paymentWarning.setVisibility(View.VISIBLE);
                showPaymentWarningsView();
            }
        }
    }

    /**
     * The shared container is visible while at least one of its two warnings is visible, and gone
     * when both are hidden.
     */
    private void showPaymentWarningsView() {
        if(tv_paymentWarning.getVisibility() == View.VISIBLE || tv_vposWarning.getVisibility() == View.VISIBLE) {
            ll_paymentWarningView.setVisibility(View.VISIBLE);
        }else
            ll_paymentWarningView.setVisibility(View.GONE);
    }

    /**
     * Refuses installments for buses that need 3-D Secure and a card, and for insurance. Otherwise
     * the dialog opens only after a lookup has returned a VPOS, and without one the user is asked
     * for the card number.
     */
    private void showInstallmentOptionsScreen() {
        VposBinResponse vposBinModel = creditCardInfo.getVposByBinModel();
            BusSearchDetailResponseModel busSearchDetailResponse = ApplicationModel.getInstance().getBusSearchDetailResponse();
            if (isBus && busSearchDetailResponse != null && busSearchDetailResponse.isMandatory3dSecureDep() && busSearchDetailResponse.isMandatoryCreditCardDep()) {
                showToastMessage(getString(R.string.warning_bus_no_installment_options));
            }else if(isInsurance){
                showToastMessage(getString(R.string.warning_bus_no_installment_options));
            }else if (vposBinModel != null && vposBinModel.getVpos() != null) {
                Intent activity = new Intent(getActivity(), DialogInstallmentOptions.class);
                // The installment dialog gets only the base amount. Which installment was chosen
                // comes back through the result code and the shared card model.
                activity.putExtra("totalAmount", totalAmount);
                startActivityForResult(activity, REQUEST_CODE_INSTALLMENT_OPTIONS);
            } else {
                showToastMessage(getString(R.string.warning_enter_credit_card_number));
            }
    }

    /**
     * Updates the price texts for the chosen display mode and sets totalPaidAmount, the string
     * later parsed for the currency warning and used as the reservation total.
     */
    private void setSelectedInstallmentItem(int selectedInstallment) {
        SelectedInstallmentInfo selectedInstallmentInfo = creditCardInfo.getSelectedInstallmentInfo();
        // installmentId follows the stored selection even in single-payment mode, so a previously
        // picked installment id stays in force.
        if (selectedInstallmentInfo != null)
            installmentId = selectedInstallmentInfo.getInstallmentId();

        if (selectedInstallment == 1) {
            tv_vposWarning.setVisibility(View.GONE);
            showPaymentWarningsView();
            // Single payment formats totalAmount directly; 149.9 shows as "149.9 " followed by the
            // currency.
            totalPaidAmount = decimalFormat.format(totalAmount);
            tv_totalPriceCreditCard.setText(String.format("%s %s", totalPaidAmount, currentCurrency));
            tv_installmentsPrice.setText(getString(R.string.title_installment_single_payment));
        } else if (selectedInstallment == 2 && selectedInstallmentInfo != null) {
            // The installment values were already formatted when they were stored, so they are
            // shown as they are, e.g. "(3x35 EUR)" with a total of "105".
            tv_totalPriceCreditCard.setText(String.format("%s %s", selectedInstallmentInfo.getTotalPrice(), currentCurrency));
            tv_installmentsPrice.setText(String.format("(%sx%s %s)", selectedInstallmentInfo.getNumberofInstallments(), selectedInstallmentInfo.getInstallmentsPrice(), currentCurrency));
            totalPaidAmount = selectedInstallmentInfo.getTotalPrice();
        }

        // Any other value for selectedInstallment, or 2 with no stored info, leaves the texts as
        // they were but still stores the payment model.
        storePaymentInfoModel();
    }

    /**
     * Every lookup starts with no installment id and 3-D Secure off. The response turns 3-D Secure
     * back on for debit cards.
     */
    private void runWSVposInstallment(String currentCurrency, String selectedCurrency) {
        installmentId = 0;
        switch_onOff.setChecked(false);
        WSGetVposBin wsGetVposBin = new WSGetVposBin(getActivity(), this, null, null);
        // Sends the formatted card text, spaces included, together with the working currency, the
        // menu's service type and the requested payment currency.
        wsGetVposBin.runWebService(et_cardnumber.getText().toString(), currentCurrency, ControllerMenu.getInstance().getServiceType(), selectedCurrency);
    }

    /**
     * Callback for WSGetVposBin. The VPOS result is read from creditCardInfo, not from a
     * parameter; a false status leaves the screen as it was apart from closing the progress
     * dialog.
     */
    public void responseWSGetVposByPin(boolean status) {
        dismissProgressDialog();

        if (status) {
            VposBinResponse vposBinModel = creditCardInfo.getVposByBinModel();
            creditCardInfo.setVposByBinModel(vposBinModel);
            storeCreditCardInfoModel();
            // Checks the switch for debit cards; getMakeTicketBaseRequest later asks this method
            // again and forces 3-D Secure for them.
            checkBankCardisDebit();

            showBankImages(vposBinModel);

            String paymentCurrency = "";
            if (vposBinModel.getVpos() != null && vposBinModel.getVpos().getInstallments() != null) {
                // Only the first installment in the list is applied here. Its currency becomes the
                // default spinner entry, and its id is sent even when its rate is zero.
                Installment installment = vposBinModel.getVpos().getInstallments().get(0);
                installmentId  = installment.getId();
                paymentCurrency = installment.getCurrency();
                //Vposa ait taksit oranları geliyor ise hesaplamalarını yapılıyor
                if (installment.getRate() > 0) {
                    int installmentNumber = installment.getNumber();
                    //Tek çekim ise gelen değer sıfır o yuzden 1 olarak taksit sayısı gönderilmesi isteniyor
                    if (installmentNumber == 0) installmentNumber = 1;

                    // The rate is a percentage added to the whole amount. With totalAmount 100,
                    // rate 5 and 4 installments: the markup is 5, the total is 105, and each
                    // installment is 26.25.
                    double totalInstallmentPriceRate = (totalAmount * installment.getRate()) / 100;
                    double totalInstallmentPrice = totalAmount + totalInstallmentPriceRate;
                    double installmentPrice = totalInstallmentPrice / installmentNumber;

                    SelectedInstallmentInfo selectedInstallmentInfo = creditCardInfo.getSelectedInstallmentInfo();

                    if (selectedInstallmentInfo == null)
                        selectedInstallmentInfo = new SelectedInstallmentInfo();

                    selectedInstallmentInfo.setInstallmentId(installment.getId());
                    selectedInstallmentInfo.setInstallmentsPrice(decimalFormat.format(installmentPrice));
                    // The total is rebuilt from the unrounded installment price times the count,
                    // so in the example it is formatted as "105".
                    selectedInstallmentInfo.setTotalPrice(decimalFormat.format(installmentPrice * installmentNumber));
                    selectedInstallmentInfo.setNumberofInstallments(String.valueOf(installmentNumber));

                    creditCardInfo.setSelectedInstallmentInfo(selectedInstallmentInfo);

                    // A rated first installment switches the display to installment mode at once.
                    lastSelectedInstallmentItem = 2;
                    setSelectedInstallmentItem(lastSelectedInstallmentItem);
                }
            }

            // Skipped after the user picked from the spinner, so the lookup re-run for that
            // currency does not reset the choice.
            if (!changedPaymentCurrency) {
                currencyRatesList = vposBinModel.getPaymentCurrencyRates();
                if (currencyRatesList != null) {
                    // Two or more rates give a picker. Exactly one rate is applied directly, and
                    // an empty map changes nothing.
                    if (currencyRatesList.size() > 1) {
                        showCurrencySpinner(paymentCurrency);
                    } else {
                        for (Map.Entry<String, Double> item : currencyRatesList.entrySet()) {
                            showDifferentCurrencyPrice(item.getKey(), item.getValue());

                            // For a single rate, users outside the TR site also get its currency
                            // sent as the selected payment currency. TR users get only the
                            // warning.
                            if(!controller.isUserSiteTR(getContext()))
                                this.selectedCurrency = item.getKey();
                        }
                    }
                }
            }
        }
    }

    /**
     * Logos are resolved by drawable name from the BIN info. Bank code "xyz" looks for a drawable
     * named "xyz", and brand type "ABC" looks for "payment_method_abc".
     */
    private void showBankImages(VposBinResponse vposBinModel) {
        if (vposBinModel.getCcBinInfo() != null) {
            String bankCode = vposBinModel.getCcBinInfo().getBankCode();
            String paymentMethodCode = vposBinModel.getCcBinInfo().getBrandType();

            if (!StringUtils.isNullOrEmpty(bankCode)) {
                // getIdentifier returns 0 when there is no such drawable, and the current image is
                // then kept.
                int drawableBankId = getResources().getIdentifier(bankCode, "drawable", getActivity().getPackageName());
                if (drawableBankId != 0)
                    iv_bankLogo.setImageResource(drawableBankId);
            }

            if (!StringUtils.isNullOrEmpty(paymentMethodCode)) {
                // Locale.US keeps lowercasing stable, so a device locale with special casing rules
                // cannot change the resource name.
                String resXml = "payment_method_" + paymentMethodCode.toLowerCase(Locale.US);
                int drawableCreditCardId = getResources().getIdentifier(resXml, "drawable", getActivity().getPackageName());
                if (drawableCreditCardId != 0)
                    iv_paymentLogo.setImageResource(drawableCreditCardId);

            }
        }
    }

    /**
     * Returns true only when the BIN info marks the card as debit. As a side effect it checks the
     * 3-D Secure switch, but it never unchecks it.
     */
    private boolean checkBankCardisDebit() {
        VposBinResponse vposBinModel = creditCardInfo.getVposByBinModel();
        if (vposBinModel != null && vposBinModel.getCcBinInfo() != null && vposBinModel.getCcBinInfo().isDebit()) {
            switch_onOff.setChecked(true);
            return true;
        }

        return false;
    }

    /**
     * Fills the spinner with the rate keys in the map's iteration order and preselects the payment
     * currency. The working currency is preselected when the VPOS gave none, and index 0 when
     * nothing matches.
     */
    private void showCurrencySpinner(String paymentCurrency) {
        ll_currencyListView.setVisibility(View.VISIBLE);
        currencyList = new String[currencyRatesList.size()];
        int i = 0;
        int p = 0;
        paymentCurrency = paymentCurrency.equals("") ? currentCurrency : paymentCurrency;
        for (Map.Entry<String, Double> object : currencyRatesList.entrySet()) {
            currencyList[i] = object.getKey();

            // Matching ignores case, so "eur" selects "EUR".
            if (object.getKey().equalsIgnoreCase(paymentCurrency)) {
                p = i;
            }
            i++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_class_item, currencyList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_currency.setAdapter(adapter);
        // Setting the selection before the listener is attached, together with the
        // changedPaymentCurrency flag, keeps the spinner from rebuilding itself in a loop.
        spinner_currency.setSelection(p);

        spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedCurrency = currencyList[i];
                PaymentCreditCardFragment.this.selectedCurrency = selectedCurrency;
                // Marks the choice as the user's, so the lookup started below does not replace the
                // spinner. It also applies the chosen rate at once, before the response arrives.
                changedPaymentCurrency = true;
                showDifferentCurrencyPrice(selectedCurrency, currencyRatesList.get(selectedCurrency));
                // Repeats the VPOS lookup for the chosen payment currency, which resets the
                // installment id and the 3-D Secure switch until the response comes back.
                runWSVposInstallment(currentCurrency, PaymentCreditCardFragment.this.selectedCurrency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Stores the payment currency and rate in the shared model, refreshes the converted-price
     * warning and stores the model.
     */
    private void showDifferentCurrencyPrice(String priceCurrencyKey, double priceCurrencyRate) {
        paymentAmountModel.setPaymentCurrencyKey(priceCurrencyKey);
        paymentAmountModel.setPaymentCurrencyRate(priceCurrencyRate);

        checkPaymentCurrencyRates();
        storePaymentInfoModel();
    }

    /**
     * Must run after setSelectedInstallmentItem, which sets totalPaidAmount, the string parsed
     * here. If the payment currency is empty or equals the working currency, the currency warning
     * is hidden.
     */
    private void checkPaymentCurrencyRates() {
        if (!StringUtils.isNullOrEmpty(paymentAmountModel.getPaymentCurrencyKey()) && !paymentAmountModel.getPaymentCurrencyKey().equalsIgnoreCase(currentCurrency)) {
            // locale is inherited from the base fragment. totalPaidAmount was produced with the
            // default-locale format, and the parse depends on the two agreeing on the decimal
            // separator.
            NumberFormat format = NumberFormat.getInstance(locale);
            try {
                Number number = format.parse(totalPaidAmount);
                // The displayed total is multiplied by the rate. A total of "105" with rate 0.5
                // gives 52.5, shown as "52.5" with the payment currency key.
                double priceInVposDonv = (number.doubleValue() * paymentAmountModel.getPaymentCurrencyRate());
                String strPriceInDonv = decimalFormat.format(priceInVposDonv);
                tv_vposWarning.setText(getString(R.string.warning_vpos_currency_info, strPriceInDonv, paymentAmountModel.getPaymentCurrencyKey()));
                tv_vposWarning.setVisibility(View.VISIBLE);
                showPaymentWarningsView();
            } catch (ParseException e) {
                // On a parse failure the warning keeps its previous text and visibility; the error
                // is only logged.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // No separate payment currency, or the same one as the working currency, means there
            // is nothing to convert.
            tv_vposWarning.setVisibility(View.GONE);
            showPaymentWarningsView();
        }
    }

    /**
     * Builds the body for the first matching product flag and sends it with that product's request
     * type. For flights and houses, the reservation flag picks the pay-for-existing-order form.
     */
    private void runWSMakeTicket() {
        String parameters = "";
        int requestType = 0;
        // The progress dialog is shown before the body is built. Both the success and the error
        // listener close it.
        showWSProgressDialog("", false);

        // Order matters: if more than one flag were set, the first match here would win. With no
        // flag set, the body stays empty and the request type stays 0.
        if (isFlight) {
            if (isTicketReservation) {
                parameters = getFlightTicketReservationRequestUrl();
                requestType = 4;
            } else {
                parameters = getFlightRequestUrl();
                requestType = 1;
            }
        } else if (isBus) {
            parameters = getBusRequestUrl();
            requestType = 11;
        } else if (isTransfer) {
            parameters = getTransferRequestUrl();
            requestType = 9;
        } else if (isHotel) {
            parameters = getHotelRequestUrl();
            requestType = 6;
        } else if (isTour) {
            parameters = getTourRequestUrl();
            requestType = 17;
        } else if (isInsurance) {
            parameters = getInsuranceRequestUrl();
            requestType = 19;
        } else if (isSBus) {
            parameters = getSBusTicketRequest();
            requestType = 20;
        } else if (isHouse) {
            if (isTicketReservation) {
                parameters = getHouseTicketReservationRequestUrl();
                requestType = 27;
            } else {
                parameters = getHouseTicketRequest();
                requestType = 23;
            }
        } else if (isYacht) {
            parameters = getYachtTicketRequest();
            requestType = 29;
        }

        WebServices ws = new WebServices(getContext());
        ws.makeTicket(parameters, requestType, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();

                // The secure check in the response is stored before any error handling, so it is
                // applied even when the response reports an error.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());

                // A service-level error message wins over a result. A missing response and an
                // empty one both fall through to the generic error.
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                    setMakeTicketBtnStatus(true);
                }else if (response != null && response.getResult() != null) {
                    responseCheck3DSecure(response.getResult());
                }else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    setMakeTicketBtnStatus(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The button is turned back on before anything else, so the user can retry after a
                // transport failure. A null error closes the dialog but shows no message.
                setMakeTicketBtnStatus(true);
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }

    /**
     * Common body for every product. Key names vary by product: "ccmodel" for house and yacht,
     * "creditCartInfo" for flight, bus and SBus, and "creditCard" for the others. A JSONException
     * stops filling and returns whatever was added before it.
     */
    private JSONObject getMakeTicketBaseRequest() {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        JSONObject jsonObject = new JSONObject();
        try {

            // Sent on every request, before any product-specific key.
            jsonObject.put("useRealPostbackUrl", true);
            if(isHouse || isYacht) {
                jsonObject.put("ccmodel", passengerPaymentInfo.getCreditCartInfoHouse(et_nameSurname.getText().toString().trim(),
                        cardnumberNoFormat, et_card_cvc.getText().toString(), creditCardInfo.getSelectedMonth(), creditCardInfo.getSelectedYear()));
            }else{
                JSONObject creditCardJS = passengerPaymentInfo.getCreditCartInfo(et_nameSurname.getText().toString().trim(),
                    cardnumberNoFormat, et_card_cvc.getText().toString(), creditCardInfo.getSelectedMonth(), creditCardInfo.getSelectedYear());
                if(isFlight || isBus || isSBus) {
                    jsonObject.put("creditCartInfo", creditCardJS);
                }else{
                    jsonObject.put("creditCard", creditCardJS);
                }
            }
            // 0 means no installment chosen, and then the key is left out.
            if (installmentId != 0){
                jsonObject.put("installmentId", installmentId);
            }
            // House requests spell the coupon key "CouponCodeId"; all others use "couponCodeId".
            if (paymentAmountModel.getCouponCodeId() != -1){
                if(isHouse) {
                    jsonObject.put("CouponCodeId", paymentAmountModel.getCouponCodeId());
                }else{
                    jsonObject.put("couponCodeId", paymentAmountModel.getCouponCodeId());
                }
            }

            // Debit cards always request 3-D Secure, whatever the switch shows; other cards follow
            // the switch.
            if (checkBankCardisDebit()) {
                jsonObject.put("use3DSecure", true);
            } else {
                jsonObject.put("use3DSecure", switch_onOff.isChecked());
            }
            jsonObject.put("workingCurrency",  currentCurrency);

            // The payment currency is sent only when one was picked. House requests use the key
            // "paymentSelCurrency".
            if (!StringUtils.isNullOrEmpty(selectedCurrency)) {
                if(isHouse) {
                    jsonObject.put("paymentSelCurrency", selectedCurrency);
                }else{
                    jsonObject.put("selectedCurrency", selectedCurrency);
                }
            }

            // A new purchase sends contact and traveller data. Paying for an existing reservation
            // instead sends per-passenger passport details, and only when the controller holds
            // passengers.
            if (!isTicketReservation) {
                ContactInfoModel contactInfo = ((PaymentOptionsActivity) getActivity()).contactInfo;
                String phoneNumber = contactInfo.getMobilePhone();
                String phoneCode = contactInfo.getPhoneCode();
                String email = contactInfo.getEmail();

                // Flights send the list as "passengers". Hotel, transfer, tour, SBus, house and
                // yacht send it as "people". Bus and insurance do not get this list here; the bus
                // body adds its own list.
                JSONArray passengerInfoArray = passengerPaymentInfo.getPassengersInfoArray(phoneNumber, email, isTransfer, isHouse);
                if (isFlight) {
                    jsonObject.put("passengers", passengerInfoArray);
                }else if (isHotel || isTransfer || isTour || isSBus || isHouse || isYacht) {
                    jsonObject.put("people", passengerInfoArray);
                }
                JSONObject contactInfoJS = passengerPaymentInfo.getContactInfo(phoneCode, phoneNumber, email);

                // Insurance adds the stored postal address inside the contact object.
                if(isInsurance){
                    InsuranceAddressModel insuranceAddressModel = controllerInsurance.getInsuranceUserSelectionModel().getAddress();
                    JSONObject address = new JSONObject();
                    address.put("address", insuranceAddressModel.getAddress());
                    address.put("countryCode", insuranceAddressModel.getCountryCode());
                    address.put("cityName", insuranceAddressModel.getCityName());
                    address.put("zipCode",  insuranceAddressModel.getZipCode());
                    contactInfoJS.put("contactAddress", address);
                }

                // House requests take phone and email as top-level fields. Transfer requests send
                // no contact object.
                if(isHouse){
                    jsonObject.put("gsm", phoneNumber);
                    jsonObject.put("phone", phoneNumber);
                    jsonObject.put("email", email);
                }else if(!isTransfer){
                    jsonObject.put("contactInfo", contactInfoJS);
                }
            } else if (controller.getPassengersInfo().size() > 0) {
                // Each passenger entry carries its person id and a passport object that holds only
                // the non-empty fields; it may be empty.
                JSONArray passengersInfoArray = new JSONArray();
                for (PassengerModel passengerModel : controller.getPassengersInfo()) {
                    JSONObject passengerInfoJS = new JSONObject();
                    passengerInfoJS.put("personId", passengerModel.getPeopleId());

                    JSONObject passportInfoJS = new JSONObject();
                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportNo())) {
                        passportInfoJS.put("no", passengerModel.getPassportNo());
                    }
                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {
                        passportInfoJS.put("endDate", passengerModel.getPassportEndDate());
                    }
                    if (!StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {
                        passportInfoJS.put("citizenhipCountry", passengerModel.getPassportCitizenshipCountryCode());
                    }
                    passengerInfoJS.put("passportInfo", passportInfoJS);
                    passengersInfoArray.put(passengerInfoJS);
                }

                jsonObject.put("passengers", passengersInfoArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return jsonObject;
    }

    /**
     * Adds the flight guid from secure storage, the invoice and insurance choices, and the
     * campaign subscription only for guests. The selected brands are added last.
     */
    private String getFlightRequestUrl() {
        JSONObject jsonObject = getMakeTicketBaseRequest();

        CustomSecurePreferences storage = CustomSecurePreferences.getInstance(getContext());
        PaymentUserSelectionModel paymentUserSelectionModel = controller.getPaymentUserSelectionModel();

        try {
            jsonObject.put("guid", storage.getStoredDataString("FGUID"));

            if (paymentUserSelectionModel != null) {
                jsonObject.put("invoice", paymentUserSelectionModel.isWantInvoice());
                jsonObject.put("insurance", paymentUserSelectionModel.isWantInsurance());
                if (!controller.isLogin())
                    jsonObject.put("subscription", paymentUserSelectionModel.isWantCampaign());
            }

            //Add flight brand parameter
            PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
            // PassengerPaymentInfo writes the selected brand list into the same JSON object.
            passengerPaymentInfo.setSelectedFlightBrandList(jsonObject);

            // Every request body is sent as a form field: "params=" followed by the URL-encoded
            // JSON.
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // An empty string is sent when a JSONException stops the body from being built.
        return "";
    }

    private String getFlightTicketReservationRequestUrl() {
        try {
            JSONObject jsonObject = getMakeTicketBaseRequest();
            // Paying for an existing flight order adds only the order id to the base body.
            jsonObject.put("orderId", controllerFlight.getSelectedOrderFlight().getOrderId());

            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getHotelRequestUrl() {
        JSONObject jsonObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();

        try {
            // Billing info is added only when the hotel has a billing person or company.
            jsonObject.put("guid", controllerHotel.getHotelInfo().getGuid());

            if (controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null) {
                jsonObject.put("billInfo", passengerPaymentInfo.getHotelBillInfo());
            }

            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getTransferRequestUrl() {
        JSONObject jsonObject = getMakeTicketBaseRequest();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();

        try {
            // Transfer ids come from stored user data under the keys "TSID" and "TG". The times
            // are built from the departure and arrival selections.
            jsonObject.put("searchDetailId", getStoredUserDataString("TSID"));
            jsonObject.put("guid", getStoredUserDataString("TG"));
            jsonObject.put("times", passengerPaymentInfo.getTransferTimes(controllerTransfer.getTransferUserSelectionModel().getDepartureInfo(),
                    controllerTransfer.getTransferUserSelectionModel().getArrivalInfo()));

            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getBusRequestUrl() {
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        String parameters = "";
        JSONObject jsonObject = getMakeTicketBaseRequest();
        try {
            jsonObject.put("guid", controllerBus.getBusUserSelectionModel().getGuid());
            JSONObject ticketInfo = new JSONObject();
            // Bus passengers go inside "ticketInfo" together with the fare key. They are built
            // with an empty phone and email, and without the transfer and house handling.
            ticketInfo.put("passengers", passengerPaymentInfo.getPassengersInfoArray("", "", false, false));
            ticketInfo.put("fareKey", controllerBus.getBusUserSelectionModel().getFareKey());
            jsonObject.put("ticketInfo", ticketInfo);
            parameters = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return parameters;
    }

    private String getTourRequestUrl() {
        JSONObject jsonObject = getMakeTicketBaseRequest();

        try {
            jsonObject.put("priceDetailId", controllerDailyTour.getDailyTourUserSelectionModel().getPriceDetailId());

            // A selected tour hotel takes precedence. Otherwise a pick-up point is sent only when
            // its id is not 0.
            if (controllerDailyTour.getCurrenctTourHotelList() != null) {
                jsonObject.put("hotelId", controllerDailyTour.getCurrenctTourHotelList().getHotelId());
            } else if (controllerDailyTour.getDailyTourUserSelectionModel().getPickUpPointId() != 0) {
                jsonObject.put("pickUpPointId", controllerDailyTour.getDailyTourUserSelectionModel().getPickUpPointId());
            }

            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getInsuranceRequestUrl() {
        try {
            JSONObject jsonObject = getMakeTicketBaseRequest();
            // Insurance adds only its search guid to the base body.
            jsonObject.put("searchGuid", controllerInsurance.getInsuranceUserSelectionModel().getSearchGuid());
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getSBusTicketRequest() {
        IDOUserSelectionModel idoUserSelectionModel = ControllerIDO.getInstance().getIdoUserSelectionModel();
        JSONObject jsonObject = getMakeTicketBaseRequest();

        try {
            // SBus sends the guid and the price, departure, return and seat keys from the
            // selection model.
            jsonObject.put("guid", idoUserSelectionModel.getGuid());
            jsonObject.put("priceDetailKey", idoUserSelectionModel.getPriceDetailKey());
            jsonObject.put("departureFareKey", idoUserSelectionModel.getDepartureFareKey());
            jsonObject.put("returnFareKey", idoUserSelectionModel.getReturnFareKey());
            jsonObject.put("seatKey", idoUserSelectionModel.getSeatKey());

            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getHouseTicketRequest() {
        JSONObject jsonObject = getMakeTicketBaseRequest();

        try {
            // A new house purchase adds only the house selection guid.
            jsonObject.put("guid", ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid());
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }
    private String getHouseTicketReservationRequestUrl() {
        try {
            JSONObject jsonObject = getMakeTicketBaseRequest();
            // Paying for an existing house reservation sends its reservation id as "orderId", plus
            // the provider id.
            jsonObject.put("orderId", ControllerHouse.getInstance().getSelectedOrderHouse().getReservationId());
            jsonObject.put("providerId", ControllerHouse.getInstance().getSelectedOrderHouse().getProviderId());
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private String getYachtTicketRequest(){
        JSONObject jsonObject = getMakeTicketBaseRequest();
        // Sends the yacht guid and the passenger count as "pax".
        YachtUserSelectionModel dailyTourUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();
        try {
            jsonObject.put("guid", dailyTourUserSelectionModel.getGuid());
            jsonObject.put("pax", dailyTourUserSelectionModel.getNumberOfPassenger());
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    /**
     * A result that asks for 3-D Secure and carries a page opens that page and waits for
     * onActivityResult. Any other result is final: it is stored and the product's success screen
     * opens.
     */
    private void responseCheck3DSecure(MakeTicketResponseModel model) {
        if (model.isUse3DSecure() && !StringUtils.isNullOrEmpty(model.getPage3d())) {
            // For guest flight purchases, the user id from this first response is kept for the
            // callback's final model.
            if (isFlight && !controller.isLogin())
                userId = model.getUserId();

            Intent activity = new Intent(getActivity(), ThreeDSecureDialogActivity.class);
            activity.putExtra("form", model.getPage3d());
            startActivityForResult(activity, REQUEST_CODE_THREED_SECURE);
        } else {
            // Puts the kept guest id onto the final model only when one was saved earlier, that
            // is, when it is not 0.
            if (isFlight && !controller.isLogin() && userId != 0)
                model.setUserId(userId);

            // The final response is kept in ApplicationModel and also stored through the activity
            // under the key "MTR".
            ApplicationModel.getInstance().setMakeTicketResponse(model);

            ((PaymentOptionsActivity)getActivity()).storeUserData(model, "MTR");
            if (isFlight) {
                // Only the flight success path records the paid total first.
                paymentAmountModel.setStrTotalAmount(totalPaidAmount);
                ((PaymentOptionsActivity) getActivity()).showFlightSuccessScreen(false, false);
            } else if (isBus) {
                Intent activity = new Intent(getActivity(), BusSuccessActivity.class);
                startActivity(activity);
            } else if (isTransfer) {
                Intent activity = new Intent(getActivity(), TransferReservationSuccessActivity.class);
                startActivity(activity);
            } else if (isHotel) {
                Intent activity = new Intent(getActivity(), HotelReservationSuccessActivity.class);
                startActivity(activity);
            } else if (isTour) {
                Intent activity = new Intent(getActivity(), DailyTourSuccessActivity.class);
                startActivity(activity);
            } else if (isInsurance) {
                Intent activity = new Intent(getActivity(), InsuranceSuccessActivity.class);
                startActivity(activity);
            } else if(isSBus){
                Intent activity = new Intent(getActivity(), IDOReservationSuccessScreen.class);
                startActivity(activity);
            } else if (isHouse) {
                ControllerHouse.getInstance().showHouseSuccessScreen(getActivity(), false);
            } else if (isYacht) {
                Intent activity = new Intent(getActivity(), YachtSuccessActivity.class);
                startActivity(activity);
            }
        }
    }

    /**
     * Sends the parameters returned by the 3-D Secure page to the product's callback request type.
     * Insurance has no entry in this list, so its request type stays 0.
     */
    private void runWSThreeDCallBack(String paramList) {
        int requestType = 0;
        if (isFlight) {
            requestType = 13;
        } else if (isBus) {
            requestType = 14;
        }else if (isTransfer) {
            requestType = 15;
        } else if (isHotel) {
            requestType = 16;
        } else if (isTour) {
            requestType = 18;
        } else if (isSBus) {
            requestType = 21;
        }else if (isHouse) {
            requestType = 24;
        }else if (isYacht) {
            requestType = 31;
        }

        // No separator is inserted, so the working-currency pair is appended directly after the
        // last character of paramList.
        String parameters = paramList + "workingCurrency=" + currentCurrency;

        showWSProgressDialog("", false);
        WebServices ws = new WebServices(getContext());
        // The response handling is the same as for the first request, so a callback result can
        // itself ask for another 3-D Secure page.
        ws.makeTicket(parameters, requestType, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());

                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                    setMakeTicketBtnStatus(true);
                }else if (response != null && response.getResult() != null) {
                    responseCheck3DSecure(response.getResult());
                }else {
                    showAlertDialogOK(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                    setMakeTicketBtnStatus(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setMakeTicketBtnStatus(true);
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
                }
            }
        });
    }

    /**
     * Enables or disables only the ticket button; the reservation button is not affected.
     */
    private void setMakeTicketBtnStatus(boolean isEnabled) {
        btn_makeTicket.setEnabled(isEnabled);
    }

    /**
     * Stores the shared payment amount model through the controller after each display or currency
     * change.
     */
    private void storePaymentInfoModel(){
        controller.storePaymentInfoModel(getContext(), paymentAmountModel);
    }
}
