/*
 * Loads the available insurance products when the screen opens and lets the user pick the standard
 * travel or the cancellation product, then shows that product's warnings in place. The fetched
 * list is kept in insuranceProductModelList, and saveSelectedInsuranceProductData copies the
 * chosen entry into ApplicationModel. showInsuranceDetail then reads it back from there, and the
 * later screens are started with only a cancellationInsurance flag. The isShowingDetail flag
 * switches the screen between two states: the list with both modules, and the detail with one
 * module plus warnings and the continue button. Module taps and the back key check it to decide
 * whether to open or close the detail.
 */
package com.lorlerex.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductModel;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductsResponse;
import com.lorlerex.service.models.insuranceProducts.ProductType;

import java.util.List;

public class InsuranceMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until a successful response with a non-null product list arrives, so a tap before
     * then finds nothing to select.
     */
    private List<InsuranceProductModel> insuranceProductModelList;

    /* Modules */
    private LinearLayout ll_insuranceDescriptions;
    private LinearLayout ll_standartTravelInsurance;
    private LinearLayout ll_cancellationTravelInsurance;
    private WebView webView_warnings;//Seçilen sigortanın uyarılarını gösteren bölüm
    private Button btn_continue; // devam et butonu
    /**
     * Set by showDetailActivity before the product is looked up, and later forwarded as the
     * cancellationInsurance extra by the continue and description taps.
     */
    private boolean isCancellationInsurance; //Seçilen sigorta iptal sigortası mı?

    private boolean isShowingDetail = false;  //True ise sigorta detayı açıktır, devam et butonu gözükür...

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_insurance_main;
    }

    /**
     * Toolbar title
     */
    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_insurance_travel);
    }

    /**
     * On create
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*Modules*/
        webView_warnings = findViewById(R.id.webView_warnings);
        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        ll_insuranceDescriptions = (LinearLayout) findViewById(R.id.ll_insuranceDescriptions);
        ll_insuranceDescriptions.setOnClickListener(this);
        ll_standartTravelInsurance = (LinearLayout) findViewById(R.id.ll_standartTravelInsurance);
        ll_standartTravelInsurance.setOnClickListener(this);
        ll_cancellationTravelInsurance = (LinearLayout) findViewById(R.id.ll_cancellationTravelInsurance);
        ll_cancellationTravelInsurance.setOnClickListener(this);
        // The request starts only after every view is bound and given its listener, so the
        // callbacks can use these fields.
        runWSGetInsuranceProducts();
    }

    /**
     * On destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request queued under GET_INSURANCE_PRODUCTS, the same tag passed to
        // showWSProgressDialog when the fetch starts, so Volley delivers no callback to this
        // finished activity.
        dismissProgressDialog();
        /* Response'u iptal et */
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_INSURANCE_PRODUCTS");
    }

    @Override
    public void onBackPressed() {
        // When the detail is open, the first back press only collapses it and a second press
        // closes the screen.
        if (isShowingDetail) {
            closeDetailView();
        } else {
            finish();
        }
    }


    /**
     * Puts back the list state that showInsuranceDetail changed: both modules visible, warnings
     * and continue hidden, and the description row removed from the layout.
     */
    private void closeDetailView() {
        isShowingDetail = false;
        /* Seçilen sigortanın uyarılarını gösteren bölüm */
        webView_warnings.setVisibility(View.INVISIBLE);
        // Devam et butonu
        btn_continue.setVisibility(View.INVISIBLE);
        ll_insuranceDescriptions.setVisibility(LinearLayout.GONE);
        ll_standartTravelInsurance.setVisibility(View.VISIBLE);
        ll_cancellationTravelInsurance.setVisibility(View.VISIBLE);
    }


    /**
     * Insurance products
     */
    private void runWSGetInsuranceProducts() {
        showWSProgressDialog("GET_INSURANCE_PRODUCTS", true);

        // The only request parameter is the currency from getCurrency, for example "currency=EUR".
        String params = "currency=" + getCurrency();/* GetInsurance ws için parametreleri toplar  */

        new WebServices(getApplicationContext()).getInsuranceProducts(params, new Response.Listener<InsuranceProductsResponse.Response>() {
            @Override
            public void onResponse(InsuranceProductsResponse.Response response) {
                dismissProgressDialog();
                // The secure check runs for any non-null response, including one that carries an
                // error, before the result branches below.
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // A usable result needs the response, its result and its product list all
                // non-null; otherwise a server error is shown if present, else a generic not-found
                // alert.
                if (response != null && response.getResult() != null && response.getResult().getProducts() != null) {
                    ApplicationModel.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                    storeUserData(response.getResult().getFieldRestrictions(), "FREST");
                    insuranceProductModelList = response.getResult().getProducts();
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, false);
                } else {
                    showAlertDialog(getResources().getString(R.string.warning_not_found_insurance_product), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
            }
        });
    }

    /*
     * Verilen ProductType'a ait ürünü ApplicationModel'e kaydeder, bulunamazsa false döner
     * */
    private boolean saveSelectedInsuranceProductData(ProductType productType) {
        // Returns false if no product list has been received, so showDetailActivity shows the
        // not-found alert instead of opening the detail.
        if (insuranceProductModelList == null) {
            return false;
        }
        for (InsuranceProductModel insuranceProductModel : insuranceProductModelList) {
            // Entries with a null product are skipped, and the first entry whose type matches is
            // stored, so later duplicates of the same type are ignored.
            if (insuranceProductModel.getProduct() != null && insuranceProductModel.getProduct().getProductType().equals(productType)) {
                ApplicationModel.getInstance().setInsuranceProductModel(insuranceProductModel);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        /*Modules*/
        if (v.getId() == R.id.ll_standartTravelInsurance) {
            // While a detail is open, a tap on either module only closes it, so switching from one
            // product to the other takes two taps.
            if (isShowingDetail) {
                closeDetailView();
            } else {
                showDetailActivity(false);
            }
        } else if (v.getId() == R.id.ll_cancellationTravelInsurance) {
            if (isShowingDetail) {
                closeDetailView();
            } else {
                showDetailActivity(true);
            }
        }
        /*btn*/
        else if (v.getId() == R.id.btn_continue) {
            // Only the flag travels in the intent; the product itself was already stored in
            // ApplicationModel when the detail opened.
            Intent intent = new Intent(InsuranceMainActivity.this, InsuranceDetailActivity.class);
            intent.putExtra("cancellationInsurance", isCancellationInsurance);
            startActivity(intent);
        }
        else if (v.getId() == R.id.ll_insuranceDescriptions) {
            Intent intent = new Intent(InsuranceMainActivity.this, DialogInsuranceDescriptionScreen.class);
            intent.putExtra("cancellationInsurance", isCancellationInsurance);
            startActivity(intent);
        }
    }

    private void showDetailActivity(boolean isCancellationInsurance) {
        this.isCancellationInsurance = isCancellationInsurance;
        // A cancellation tap looks for ProductType.CANCEL and a standard tap looks for
        // ProductType.TRAVEL.
        if (saveSelectedInsuranceProductData(isCancellationInsurance ? ProductType.CANCEL : ProductType.TRAVEL)) {
            showInsuranceDetail();
        } else {
            showAlertDialog(getString(R.string.warning_not_found_insurance_product), false);
        }
    }

    /*
     * Seçilen sigortanın uyarılarını ve devam et butonunu gösterir
     * */
    private void showInsuranceDetail() {
        isShowingDetail = true;
        // This reads back the model that saveSelectedInsuranceProductData just stored, whose
        // product was already checked for null there.
        InsuranceProductModel selectedInsurance = ApplicationModel.getInstance().getInsuranceProductModel();
        webView_warnings.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView_warnings.getSettings().setSupportMultipleWindows(false);
        webView_warnings.getSettings().setSupportZoom(false);
        // The warning HTML is loaded as a string with no base URL, in text/html with utf-8
        // encoding.
        webView_warnings.loadDataWithBaseURL(null, selectedInsurance.getProduct().getWarning(), "text/html", "utf-8", null);
        webView_warnings.setVisibility(View.VISIBLE);
        // Returning true for every URL keeps link taps inside the warnings from loading a new page
        // in this WebView.
        webView_warnings.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        btn_continue.setVisibility(View.VISIBLE);
        ll_insuranceDescriptions.setVisibility(LinearLayout.VISIBLE);
        // Removes the other module from the layout, so only the chosen product stays above its
        // warnings.
        if (isCancellationInsurance)
            ll_standartTravelInsurance.setVisibility(View.GONE);
        else
            ll_cancellationTravelInsurance.setVisibility(View.GONE);

    }

}
