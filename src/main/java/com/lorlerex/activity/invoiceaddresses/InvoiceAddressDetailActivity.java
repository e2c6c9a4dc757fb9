/*
 * Form for adding a new invoice address or editing an existing one, then sending it to the server.
 * The "position" extra chooses the mode: -1 means add, and any other value indexes
 * ApplicationModel's address list, whose entry fills the fields. Save runs checkMandatoryFields
 * first and calls runWSAddUpdateInvoiceAddess only if it passes. That method builds a form-encoded
 * parameter string and passes the add/update choice to WebServices. A successful result returns
 * RESULT_OK to the caller and closes the screen; a failure keeps the form open with a message
 * chosen by mode.
 */
package com.lorlerex.activity.invoiceaddresses;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressModel;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;

public class InvoiceAddressDetailActivity extends BaseActivity {

    private AppCompatEditText et_addressTitle;
    private AppCompatEditText et_companyName;
    private AppCompatEditText et_taxOffice;
    private AppCompatEditText et_taxId;
    private AppCompatEditText et_address;
    private AppCompatEditText et_city;
    private AppCompatEditText et_district;
    private AppCompatEditText et_email;
    private AppCompatEditText et_phone;

    /**
     * Set only in edit mode, from ApplicationModel's address list at the given position; it stays
     * null when adding.
     */
    private InvoiceAddressModel addressModel;
    /**
     * Stays -1 in add mode; add mode requires the address title field and sends its text as the
     * invoice name.
     */
    private int position;
    /**
     * Zero when no userId extra is given, in which case no userId parameter is sent.
     */
    private int userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invoice_address_detail;
    }

    /**
     * Toolbar title
     */
    @Override
    protected String setScreenTitle() {
        return getString(R.string.action_add_invoice_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Fields */
        Bundle bundleExtras = getIntent().getExtras();
        // A missing position extra defaults to -1, so the screen opens in add mode.
        position = bundleExtras.getInt("position", -1);
        userId = bundleExtras.getInt("userId", 0);
        setInterfaceItems();

        // Edit mode loads the stored entry into the form after setInterfaceItems has bound the
        // fields it writes to.
        if (position != -1) {
            addressModel = ApplicationModel.getInstance().getAddressModelList().get(position);
            loadInvoiceAddressInfo();
        }

        /* Save onClick */
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless every check passes, and each failed check shows its
                // own alert.
                if (checkMandatoryFields())
                    runWSAddUpdateInvoiceAddess();
            }
        });

        /* Ekrana focuslanmadan keyboard açılmasını engeller */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * On destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under ADDUPDATE_INVOICE_ADDRESS, the tag passed to
        // showWSProgressDialog when saving starts.
        dismissProgressDialog();
        /* Response'u iptal et */
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("ADDUPDATE_INVOICE_ADDRESS");
    }

    /*
     * Bu fonksiyon, invoice addres detail layoutunda bulunan componentterin set edilmesini sağlar
     * */
    private void setInterfaceItems() {
        et_addressTitle = (AppCompatEditText) findViewById(R.id.et_addressTitle);
        et_companyName = (AppCompatEditText) findViewById(R.id.et_companyName);
        et_taxOffice = (AppCompatEditText) findViewById(R.id.et_taxOffice);
        et_taxId = (AppCompatEditText) findViewById(R.id.et_taxId);
        et_address = (AppCompatEditText) findViewById(R.id.et_address);
        et_city = (AppCompatEditText) findViewById(R.id.et_city);
        et_district = (AppCompatEditText) findViewById(R.id.et_district);
        et_email = (AppCompatEditText) findViewById(R.id.et_email);
        et_phone = (AppCompatEditText) findViewById(R.id.et_phone);

        /* Text Views */
        TextView tv_addressTitle = (TextView) findViewById(R.id.tv_addressTitle);
        TextView tv_companyName = (TextView) findViewById(R.id.tv_companyName);
        TextView tv_taxOffice = (TextView) findViewById(R.id.tv_taxOffice);
        TextView tv_taxId = (TextView) findViewById(R.id.tv_taxId);
        TextView tv_address = (TextView) findViewById(R.id.tv_address);
        TextView tv_city = (TextView) findViewById(R.id.tv_city);
        TextView tv_district = (TextView) findViewById(R.id.tv_district);
        TextView tv_email = (TextView) findViewById(R.id.tv_email);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);

        /* Set text */
        tv_addressTitle.setText(String.format("%s *", getString(R.string.title_address_title)));
        tv_companyName.setText(String.format("%s *", getString(R.string.title_company_name)));
        tv_taxOffice.setText(String.format("%s *", getString(R.string.title_hotel_tax_office)));
        tv_taxId.setText(String.format("%s *", getString(R.string.title_hotel_tax_id)));
        tv_address.setText(String.format("%s *", getString(R.string.title_general_address)));
        tv_city.setText(String.format("%s *", getString(R.string.title_general_province)));/* strings'teki title_general_province karşılık gelir */
        tv_district.setText(String.format("%s *", getString(R.string.title_general_district)));/* strings'teki title_general_district karşılık gelir */
        tv_email.setText(String.format("%s *", getString(R.string.title_general_email)));/* strings'teki title_general_email karşılık gelir */
        tv_phone.setText(String.format("%s *", getString(R.string.title_general_phone)));/* strings'teki title_general_phone karşılık gelir */
    }

    private void loadInvoiceAddressInfo() {
        // In edit mode the stored invoice name becomes the toolbar title and the title row is
        // hidden, because the update request sends the stored name instead of the field's text.
        toolbar.setTitle(addressModel.getInvoiceInfoName());
        findViewById(R.id.ll_addressTitle).setVisibility(View.GONE);

        et_companyName.setText(addressModel.getCompanyName());
        et_taxOffice.setText(addressModel.getTaxOffice());
        et_taxId.setText(addressModel.getTaxNo());
        et_address.setText(addressModel.getAddress());
        et_city.setText(addressModel.getCityName());
        et_district.setText(addressModel.getDistrictName());
        et_email.setText(addressModel.getEmail());
        // The stored phone is passed through controller.replacePhoneNumber before it is shown,
        // unlike the other fields, which are copied as they are.
        et_phone.setText(controller.replacePhoneNumber(addressModel.getPhone()));
    }
    /*
     * Invoice Addres Detail componentlerinin zorunlu bilgilerinin doluluğu kontrol edilmesi
     * Zorunlu alanların dolduruladığı kontrol edilir değilse gerekli bildirimi verir.
     * */
    private boolean checkMandatoryFields() {
        // Because && binds tighter than ||, the title field counts only when position is -1; the
        // other eight fields are required in both modes.
        if (position == -1 && StringUtils.isNullOrEmpty(getEditTextString(et_addressTitle)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_phone)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_companyName)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_taxOffice)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_taxId)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_address)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_city)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_district)) ||
                StringUtils.isNullOrEmpty(getEditTextString(et_email))) {
            showAlertDialog(getString(R.string.error_mandatory_message), false); /* Zorunlu alanların doldurulması gerekmektedir. */
            return false;
        } else if (!VerificationUtils.isValidEmailAddress(getEditTextString(et_email))) { /* Email formatını kontrol et */
            showAlertDialog(getResources().getString(R.string.error_invalid_email_format), false); /* Lütfen e-posta adresinizi uygun formatta giriniz.*/
            return false;
        } else if (getEditTextString(et_phone).length() < 10) {   /* Telefon numarası formatı, minimum 10 karakter olmalıdır. */
            showAlertDialog(getResources().getString(R.string.error_invalid_phone_format), false); /*Lütfen telefon numaranızı uygun formatta giriniz*/
            return false;
        } else if (getEditTextString(et_taxId).length() < 10) {   /*  Vergi numarası 10 veya daha uzun karakter gerektirir */
            showAlertDialog(getResources().getString(R.string.error_invoice_taxno_min_character), false);   /*  Vergi numarası, minimum 10 karakter olmalıdır. */
            return false;
        } else if (getEditTextString(et_taxId).length() == 10 && !VerificationUtils.validInvoiceNo(getEditTextString(et_taxId))) { /* Vergi numaranız uygun formatta değil */
            showAlertDialog(getResources().getString(R.string.error_mandatory_field_wrong_invoiceno), false); /* Lütfen vergi numaranızı uygun formatta giriniz */
            return false;
        } else if (getEditTextString(et_taxId).length() == 11 && !VerificationUtils.isValidTcNo(getEditTextString(et_taxId))) { /* Tc Kimlik numaranız uygun biçimde değil */
            showAlertDialog(getResources().getString(R.string.error_mandatory_field_wrong_tcno), false);/* Lütfen, Türkiye Cumhuriyeti kimlik numaranızı uygun biçimde giriniz */
            return false;
        }
        return true;
    }



    /**
     * Add update invoice address
     */
    private void runWSAddUpdateInvoiceAddess() {
        showWSProgressDialog("ADDUPDATE_INVOICE_ADDRESS", false);
        /* Web servisle göndereceğimiz verilerin toplanması */
        String params = "";
        // Add mode sends invoiceType=2 and the typed title as invoiceName, with no invoiceId.
        if (position == -1) {
            params = "invoiceType=2";
            params += "&invoiceName=" + StringUtils.encodeUrl(getEditTextString(et_addressTitle));
        } else {
            params = "invoiceType=2";
            // Update mode identifies the entry by its stored invoiceInfoId and resends its stored
            // name, so a renamed entry is not possible from this screen.
            params += "&invoiceId=" + addressModel.getInvoiceInfoId();
            params += "&invoiceName=" + StringUtils.encodeUrl(addressModel.getInvoiceInfoName());
        }
        // Every text field value goes through StringUtils.encodeUrl before it is appended;
        // invoiceId and userId are appended as plain numbers.
        params += "&companyName=" + StringUtils.encodeUrl(getEditTextString(et_companyName));
        params += "&taxoffice=" + StringUtils.encodeUrl(getEditTextString(et_taxOffice));
        params += "&taxno=" + StringUtils.encodeUrl(getEditTextString(et_taxId));
        params += "&address=" + StringUtils.encodeUrl(getEditTextString(et_address));
        params += "&city=" + StringUtils.encodeUrl(getEditTextString(et_city));
        params += "&district=" + StringUtils.encodeUrl(getEditTextString(et_district));
        params += "&email=" + StringUtils.encodeUrl(getEditTextString(et_email));
        params += "&phone=" + StringUtils.encodeUrl(getEditTextString(et_phone));
        // For example, userId 57 appends "&userId=57", while 0 leaves the parameter out.
        if (userId != 0)
            params += "&userId=" + userId;

        // The boolean tells addUpdateInvoiceAddress whether this is an add (true) or an update
        // (false).
        new WebServices(getApplicationContext()).addUpdateInvoiceAddress(params, (position == -1), new Response.Listener<InvoiceAddressSuccessResponse>() {
            @Override
            public void onResponse(InvoiceAddressSuccessResponse response) {
                dismissProgressDialog();
                if (response != null) {
                    // The secure check runs for any non-null response, before the error and result
                    // branches.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // A server error is shown and the form stays open; a null response dismisses the
                // dialog and shows nothing.
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false, false);
                } else if (response != null)
                    responseAddUpdateInvoice(response.isResult());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    /**
     * Response add update invoice
     */
    private void responseAddUpdateInvoice(boolean isSuccess) {
        /* isSuccess =true dönerse add veya update işlemi başarılı olduğunu doğrular */
        if (isSuccess) {
            // RESULT_OK tells the caller that the address was added or updated; the caller's own
            // handling of that result is outside this class.
            setResult(RESULT_OK);
            finish();
        }
        /*  Eğer false dönerse, işlemde bir hata olmuştur. */
        else
            showAlertDialog(getString(position == -1 ? R.string.error_invoice_add_failure : R.string.error_invoice_update_failure), false);
        /* Position melumatina gore dinamik olaraq eger invoice adress insert edir iste error_invoice_add_failure yoxsa error_invoice_update_failure gosterecek*/
    }
}
