/*
 * Collects a card holder name, card number, expiry, CVC and a two-part amount, then sends a wallet
 * top-up payment and reports the outcome. Typing the card number regroups it and, once seven
 * digits are entered, runs a BIN lookup whose result sets the bank and brand logos and may force
 * the 3D switch on. The expiry picker and the lookup both write into the CreditCardInfoModel held
 * by ApplicationModel, which onCreate replaces on each opening. When the payment asks for 3D
 * verification, a verification activity opens and its posted-back parameters go out in a second
 * request. Both requests end in responseWSFreePayment or responseWSFreePaymentError.
 */
package com.lorlerex.activity.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.payment.DialogCreditCardExpiration;
import com.lorlerex.activity.payment.ThreeDSecureDialogActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.account.FreePaymentResponseModel;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.service.webservices.WSGetVposBin;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogWalletFreePayment extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the expiry
     * picker (1) from the 3D page (2).
     */
    private static final int EXPIRATIONDATESCREEN = 1;
    private static final int THREEDSECURE = 2;

    /**
     * et_amount holds the whole part of the amount and et_amountFra the fraction; getAmount joins
     * them.
     */
    private AppCompatEditText et_nameSurname, et_cardnumber, et_card_cvc, et_card_monthYear, et_amount, et_amountFra;
    private Button btn_loadAmount;
    private ImageView iv_bankLogo, iv_paymentLogo;
    private SwitchCompat switch_onOff;
    private String agencyCurrency;
    /**
     * Card number with spaces removed, refreshed on every text change; this is the value validated
     * and sent as cardNo.
     */
    private String cardnumberNoFormat;
    /**
     * Last BIN lookup result, kept equal to the copy on the shared card model through
     * setVposByBinModel; null until a lookup answers.
     */
    private VposBinResponse vposByBinModel;
    /**
     * The 8-character prefix last looked up, or null below 8 characters; comparing against it
     * stops repeated lookups for the same prefix.
     */
    private String cc_number_vpos;

    /**
     * Empty intent returned with the success result.
     */
    private Intent intent = new Intent();

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_wallet_free_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the screen finishes at once instead of rebuilding its form.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width and wraps its height; tablets keep the default
        // window size.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A fresh card model for each opening, so expiry and BIN data from an earlier payment do
        // not carry over; the expiry picker and WSGetVposBin write into this same object.
        ApplicationModel.getInstance().setCreditCardFreePayment(new CreditCardInfoModel());

        Bundle data = getIntent().getExtras();
        agencyCurrency = data.getString("agencyCurrency");

        initView();

        // A zero or missing "amount" extra leaves the field empty rather than showing "0".
        int amount = data.getInt("amount", 0);
        if (amount != 0)
            et_amount.setText(String.valueOf(data.getInt("amount", 0)));

        setCreditCardView();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgressDialog();

        // Cancels a BIN lookup still pending under the "GET_VPOS_SERVICE" tag, so its response is
        // not delivered to a closed screen.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_loadAmount) {
            runWSFreePayment();
        } else if (id == R.id.et_card_monthYear) {
            openExpirationDatePicker();
            // Clearing focus also makes the name field lose focus, which runs its transliteration
            // listener.
            clearEditTextFocus();
        }
    }

    private void initView() {
        TextView tv_currency = (TextView) findViewById(R.id.tv_currency);
        // A null currency becomes "", so the label keeps its layout text and later concatenation
        // and JSON use an empty currency instead of "null".
        if (agencyCurrency != null)
            tv_currency.setText(agencyCurrency);
        else
            agencyCurrency = "";

        switch_onOff = (SwitchCompat) findViewById(R.id.switch_onOff);

        findViewById(R.id.btn_close).setOnClickListener(this);

        btn_loadAmount = (Button) findViewById(R.id.btn_loadAmount);
        btn_loadAmount.setOnClickListener(this);

        et_nameSurname = (AppCompatEditText) findViewById(R.id.et_nameSurname);
        et_cardnumber = (AppCompatEditText) findViewById(R.id.et_cardnumber);
        // Long press is disabled, which keeps the selection and paste menu from opening on the
        // card number.
        et_cardnumber.setLongClickable(false);
        et_card_cvc = (AppCompatEditText) findViewById(R.id.et_card_cvc);
        et_card_monthYear = (AppCompatEditText) findViewById(R.id.et_card_monthYear);
        et_amount = (AppCompatEditText) findViewById(R.id.et_amount);
        et_amountFra = (AppCompatEditText) findViewById(R.id.et_amountFra);
        // The expiry field opens a picker on click instead of being typed into.
        et_card_monthYear.setOnClickListener(this);

        iv_bankLogo = (ImageView) findViewById(R.id.iv_bankLogo);
        iv_paymentLogo = (ImageView) findViewById(R.id.iv_paymentLogo);
    }

    private void setCreditCardView() {

        et_nameSurname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the name is replaced by the same StringUtils.encodeEnglish form
                // that getFreePaymentRequest sends.
                if (!hasFocus)
                    et_nameSurname.setText(StringUtils.encodeEnglish(et_nameSurname.getText().toString(), true));
            }
        });

        et_cardnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs again for the text that afterTextChanged writes back, so it ends up
                // holding the digits only.
                cardnumberNoFormat = s.toString().replace(" ", "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Regroups the digits in blocks of four, e.g. "12345678901" becomes "1234 5678 901".
                String initial = edt.toString();
                String processed = initial.replaceAll("\\D", "");
                processed = processed.replaceAll("(\\d{4})(?=\\d)", "$1 ");
                // Writing back only when the text differs stops the recursion: edt.replace fires
                // this watcher again, and the second pass finds the text already grouped.
                if (!initial.equals(processed)) {
                    edt.replace(0, initial.length(), processed);
                }

                // 8 characters are the first seven digits plus one space. The BIN lookup runs once
                // for that prefix and again only when the prefix changes or none was recorded
                // (a pasted number).
                String cardnumber = et_cardnumber.getText().toString();
                // For example typing the seventh digit gives "1234 567", exactly 8 characters, and
                // starts the lookup.
                if (cardnumber.length() == 8) {
                    cc_number_vpos = cardnumber;
                    runWSGetVposBin();
                } else if (cardnumber.length() > 8 && !cardnumber.substring(0, 8).equals(cc_number_vpos)) {
                    cc_number_vpos = cardnumber.substring(0, 8);
                    runWSGetVposBin();
                } else if (cardnumber.length() < 8) {
                    // Below 8 characters the pending lookup is cancelled, the BIN result is
                    // cleared and both logos are emptied with resource 0.
                    cc_number_vpos = null;
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");
                    setVposByBinModel(null);
                    iv_bankLogo.setImageResource(0);
                    iv_paymentLogo.setImageResource(0);
                }
            }
        });

    }

    /**
     * Sets the field and the shared model's copy together so both hold the same result.
     */
    private void setVposByBinModel(VposBinResponse vposBinModel) {
        vposByBinModel = vposBinModel;
        ApplicationModel.getInstance().getCreditCardFreePayment().setVposByBinModel(vposBinModel);
    }

    /**
     * The 3D switch is reset before each lookup, so a debit card found earlier does not keep it on.
     */
    private void runWSGetVposBin() {
        setVposByBinModel(null);
        switch_onOff.setChecked(false);
        // Sends the card number as displayed, spaces included, with the agency currency; the
        // answer arrives in responseWSGetVposByPin.
        new WSGetVposBin(getApplicationContext(), null, this, null).runWebService(et_cardnumber.getText().toString(), agencyCurrency, "", "");
    }

    /**
     * Called by WSGetVposBin, which stored the result on the free payment card model.
     */
    public void responseWSGetVposByPin(boolean status) {
        if (status) {
            // The result is read from the shared model rather than passed in. A false status
            // leaves vposByBinModel null, as runWSGetVposBin cleared it, so logos and switch stay
            // reset.
            vposByBinModel = ApplicationModel.getInstance().getCreditCardFreePayment().getVposByBinModel();
            checkBankCardisDebit();
            showBankImages();
        }
    }

    /**
     * Logos are looked up by resource name: the bank code as given, and the brand as
     * "payment_method_" plus lowercase brand. A missing resource leaves the image unchanged.
     */
    private void showBankImages() {
        if (vposByBinModel != null && vposByBinModel.getCcBinInfo() != null) {
            String bankCode = vposByBinModel.getCcBinInfo().getBankCode();
            String paymentMethodCode = vposByBinModel.getCcBinInfo().getBrandType();

            if (!StringUtils.isNullOrEmpty(bankCode)) {
                // getIdentifier returns 0 when no drawable has that name, which the check below
                // relies on.
                int drawableBankId = getResources().getIdentifier(bankCode, "drawable", getPackageName());
                if (drawableBankId != 0)
                    iv_bankLogo.setImageResource(drawableBankId);
            }

            if (!StringUtils.isNullOrEmpty(paymentMethodCode)) {
                // For example brand "VISA" gives "payment_method_visa"; Locale.US keeps
                // lowercasing the same whatever the device language.
                String resXml = "payment_method_" + paymentMethodCode.toLowerCase(Locale.US);
                int drawableCreditCardId = getResources().getIdentifier(resXml, "drawable", getPackageName());
                if (drawableCreditCardId != 0)
                    iv_paymentLogo.setImageResource(drawableCreditCardId);
            }
        }
    }

    /**
     * Debit cards always pay with 3D secure, so the switch is turned on for them.
     */
    private boolean checkBankCardisDebit() {
        // Used both after a lookup and while building the request, so the switch is also turned on
        // at send time for a debit card.
        if (vposByBinModel != null && vposByBinModel.getCcBinInfo() != null && vposByBinModel.getCcBinInfo().isDebit()) {
            switch_onOff.setChecked(true);
            return true;
        }

        return false;
    }

    private void openExpirationDatePicker() {
        Intent activity = new Intent(this, DialogCreditCardExpiration.class);
        activity.putExtra("freePayment", true);
        // The chosen month and year are read from the shared card model in onActivityResult, not
        // from the returned intent.
        startActivityForResult(activity, EXPIRATIONDATESCREEN);
    }

    private void clearEditTextFocus() {
        et_nameSurname.clearFocus();
        et_cardnumber.clearFocus();
        et_card_cvc.clearFocus();
        et_amount.clearFocus();
        et_amountFra.clearFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled whatever the result code; if the picker set no month or year, the field keeps
        // its previous text.
        if (requestCode == EXPIRATIONDATESCREEN) {
            CreditCardInfoModel creditCardInfo = ApplicationModel.getInstance().getCreditCardFreePayment();
            String selectedMonth = creditCardInfo.getSelectedMonth();
            String selectedYear = creditCardInfo.getSelectedYear();

            // Shows the month and the last two digits of the year, e.g. "04 / 27".
            if (!StringUtils.isNullOrEmpty(selectedMonth) && !StringUtils.isNullOrEmpty(selectedYear)) {
                et_card_monthYear.setText(String.format("%s / %s", selectedMonth, selectedYear.substring(2)));
            }
        } else if (requestCode == THREEDSECURE) {
            // ThreeDSecureDialogActivity answers with result code 3 and "paramList" once the bank
            // page has posted back. Any other result means the 3D page was left.
            if (resultCode == 3 && data != null) {
                runWSThreeDCallBack(data.getStringExtra("paramList"));
            } else {
                btn_loadAmount.setEnabled(true);
            }
        }
    }

    /**
     * The amount is the whole part from et_amount plus the optional fraction from et_amountFra,
     * e.g. "51" and "5" give 51.5. An empty whole part counts as 0.
     */
    private double getAmount() {
        String amount = getEditTextString(et_amount);
        String amountFra = getEditTextString(et_amountFra);
        if (amount.equals("") && amountFra.equals(""))
            return 0;

        // Fraction digits are taken as typed: "12" and "5" give 12.5, "12" and "05" give 12.05,
        // and "" and "25" give 0.25.
        return Double.parseDouble((amount.equals("") ? "0" : amount) + "." + (amountFra.equals("") ? "0" : amountFra));
    }

    private void runWSFreePayment() {
        clearEditTextFocus();
        hideKeyboard(btn_loadAmount);

        CreditCardInfoModel creditCardInfo = ApplicationModel.getInstance().getCreditCardFreePayment();
        String nameSurname = getEditTextString(et_nameSurname);
        double amount = getAmount();

        // Checks run in order: mandatory fields (CVC of at least 3 characters, amount above 0),
        // then a two-word name, then the card number; the first failure shows a toast and nothing
        // is sent.
        if (nameSurname.equals("") || StringUtils.isNullOrEmpty(cardnumberNoFormat)
                || StringUtils.isNullOrEmpty(creditCardInfo.getSelectedMonth()) || StringUtils.isNullOrEmpty(creditCardInfo.getSelectedYear())
                || getEditTextString(et_card_cvc).length() < 3 || amount <= 0) {
            showToastMessage(getString(R.string.error_mandatory_message));
        } else if (nameSurname.split(" ").length < 2) {
            showToastMessage(getString(R.string.error_invalid_credit_card_name));
        } else if (!VerificationUtils.isValidCreditCard(cardnumberNoFormat)) {
            showToastMessage(getString(R.string.error_invalid_credit_card));
        } else {
            // Disabled until the payment fails, so a second tap cannot send a second payment.
            btn_loadAmount.setEnabled(false);
            showWSProgressDialog("", false);

            // Both callbacks go to the handlers shared with the 3D callback request, which decide
            // between error, 3D page and success.
            new WebServices(getApplicationContext()).freePayment(getFreePaymentRequest(creditCardInfo, amount), new Response.Listener<FreePaymentResponseModel.Response>() {
                @Override
                public void onResponse(FreePaymentResponseModel.Response response) {
                    responseWSFreePayment(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    responseWSFreePaymentError(error);
                }
            });
        }
    }

    /**
     * Returns "params=" and the URL-encoded JSON, or "" if building the JSON fails.
     */
    private String getFreePaymentRequest(CreditCardInfoModel creditCardInfo, double amount) {
        // Builds useRealPostbackUrl, creditCard (name, cardNo, expireMonth, expireYear, cvc),
        // amount, use3DSecure and workingCurrency.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject creditCardJS = new JSONObject();
            creditCardJS.put("name", StringUtils.encodeEnglish(getEditTextString(et_nameSurname), true));
            creditCardJS.put("cardNo", cardnumberNoFormat);
            creditCardJS.put("expireMonth", creditCardInfo.getSelectedMonth());
            // Only the last two digits of the year are sent, matching the field display.
            creditCardJS.put("expireYear", creditCardInfo.getSelectedYear().substring(2));
            creditCardJS.put("cvc", getEditTextString(et_card_cvc));

            jsonObject.put("useRealPostbackUrl", true);
            jsonObject.put("creditCard", creditCardJS);
            jsonObject.put("amount", amount);
            // Debit cards always request 3D secure. Other cards follow the switch.
            if (checkBankCardisDebit()) {
                jsonObject.put("use3DSecure", true);
            } else {
                jsonObject.put("use3DSecure", switch_onOff.isChecked());
            }
            jsonObject.put("workingCurrency", agencyCurrency);

            // URL-encoding lets the whole JSON travel as the single params value.
            return "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    /**
     * paramList from the 3D page already ends with "&", so workingCurrency arrives as its own
     * parameter.
     */
    private void runWSThreeDCallBack(String paramList) {
        showWSProgressDialog("", false);

        // For example paramList "a=1&b=2&" with currency "EUR" sends
        // "a=1&b=2&workingCurrency=EUR".
        new WebServices(getApplicationContext()).freePaymentWith3D(paramList + "workingCurrency=" + agencyCurrency, new Response.Listener<FreePaymentResponseModel.Response>() {
            @Override
            public void onResponse(FreePaymentResponseModel.Response response) {
                responseWSFreePayment(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseWSFreePaymentError(error);
            }
        });
    }

    private void responseWSFreePayment(FreePaymentResponseModel.Response response) {
        dismissProgressDialog();

        // The secure-check value is passed on for every non-null response, before its error or
        // result is looked at.
        if (response != null)
            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

        // An error takes precedence over a result; a null response or one with neither gives the
        // generic message. Only these branches re-enable the button, so after a success it stays
        // disabled.
        if (response != null && response.getError() != null) {
            showUserMessageDialog(response.getError(), false, true);
            btn_loadAmount.setEnabled(true);
        } else if (response != null && response.getResult() != null) {
            responseCheck3DSecure(response.getResult());
        } else {
            showAlertDialog(getString(R.string.error_unexpected_error_has_occurred), false);
            btn_loadAmount.setEnabled(true);
        }
    }

    private void responseWSFreePaymentError(VolleyError error) {
        dismissProgressDialog();
        btn_loadAmount.setEnabled(true);
        // The button is re-enabled even for a null error, but a message is shown only for a
        // non-null one.
        if (error != null) {
            showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
        }
    }

    /**
     * A 3D-secure page opens the verification dialog, whose result comes back through
     * onActivityResult. Otherwise the money is loaded and the screen closes after the message.
     */
    private void responseCheck3DSecure(FreePaymentResponseModel model) {
        // The 3D page opens only when the flag is set and a page is present; otherwise the payment
        // is treated as complete.
        if (model.isUse3DSecure() && !StringUtils.isNullOrEmpty(model.getPage3d())) {
            Intent activity = new Intent(this, ThreeDSecureDialogActivity.class);
            // The page content from the response is passed whole to the verification activity.
            activity.putExtra("form", model.getPage3d());
            startActivityForResult(activity, THREEDSECURE);
        } else {
            // PaymentPayWithAccountFragment reloads the balance only for result code 1 (its
            // FREEPAYMENTSCREEN), which is RESULT_FIRST_USER.
            setResult(RESULT_FIRST_USER, intent);
            showAlertDialog(getString(R.string.msg_wallet_payment_successfully), true);
        }
    }
}
