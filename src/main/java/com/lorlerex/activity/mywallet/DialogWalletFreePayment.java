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

/**
 * Dialog-styled activity that collects card details and an amount. The Intent must carry extras,
 * since they are read without a null check.
 */
public class DialogWalletFreePayment extends BaseActivity implements View.OnClickListener {

    private static final int EXPIRATIONDATESCREEN = 1;
    private static final int THREEDSECURE = 2;

    private AppCompatEditText et_nameSurname, et_cardnumber, et_card_cvc, et_card_monthYear, et_amount, et_amountFra;
    private Button btn_loadAmount;
    private ImageView iv_bankLogo, iv_paymentLogo;
    private SwitchCompat switch_onOff;
    private String agencyCurrency;
    private String cardnumberNoFormat;
    private VposBinResponse vposByBinModel;
    private String cc_number_vpos;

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
        // A recreated instance closes itself instead of restoring, so none of the setup below runs
        // for it.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window fills the screen width. Tablets keep the size the theme gives.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Replaces the shared card model on every fresh open, so card data from an earlier session
        // does not carry over.
        ApplicationModel.getInstance().setCreditCardFreePayment(new CreditCardInfoModel());

        Bundle data = getIntent().getExtras();
        agencyCurrency = data.getString("agencyCurrency");

        // Must run before the amount is filled in, because et_amount is only bound here.
        initView();

        // An amount of 0 counts as absent and leaves the field empty.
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

        // Cancels pending requests tagged "GET_VPOS_SERVICE" so their responses are not delivered
        // after the screen is gone.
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
            // Focus is cleared so the keyboard does not open for a field filled by the picker.
            clearEditTextFocus();
        }
    }

    private void initView() {
        TextView tv_currency = (TextView) findViewById(R.id.tv_currency);
        // A null currency leaves the label as it is and becomes "" so later uses never see null.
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
        // Disabling long click blocks the copy and paste menu on the card number.
        et_cardnumber.setLongClickable(false);
        et_card_cvc = (AppCompatEditText) findViewById(R.id.et_card_cvc);
        et_card_monthYear = (AppCompatEditText) findViewById(R.id.et_card_monthYear);
        et_amount = (AppCompatEditText) findViewById(R.id.et_amount);
        et_amountFra = (AppCompatEditText) findViewById(R.id.et_amountFra);
        et_card_monthYear.setOnClickListener(this);

        iv_bankLogo = (ImageView) findViewById(R.id.iv_bankLogo);
        iv_paymentLogo = (ImageView) findViewById(R.id.iv_paymentLogo);
    }

    private void setCreditCardView() {

        et_nameSurname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    et_nameSurname.setText(StringUtils.encodeEnglish(et_nameSurname.getText().toString(), true));
            }
        });

        et_cardnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps a copy without spaces, e.g. "1234 5678" becomes "12345678".
                cardnumberNoFormat = s.toString().replace(" ", "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Edittable edt) {
            }
        });

    }
}
