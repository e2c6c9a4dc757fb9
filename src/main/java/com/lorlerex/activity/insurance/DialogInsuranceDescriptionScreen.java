/*
 * Shows the description of the insurance product held in ApplicationModel, with a title chosen by
 * the "cancellationInsurance" intent extra. onCreate wires the two buttons and then fills one list
 * with coverage rows. That list's footer carries the product description, the age column headings
 * and a nested list of premium rows. Both adapters are inner classes that read the activity's
 * isCancellationInsurance flag, so it must be set before any row is drawn. The details button
 * opens the product's info document in a WebView shown inside an AlertDialog.
 */
package com.lorlerex.activity.insurance;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.insuranceProducts.CoveragesModel;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductModel;
import com.lorlerex.service.models.insuranceProducts.PremiumsModel;
import com.lorlerex.util.general.HelperScrollView;

import java.util.List;

public class DialogInsuranceDescriptionScreen extends BaseActivity{

    /**
     * Read once in onCreate from the intent extra and false by default. It picks the title, the
     * footer's premium heading and how PremiumsAdapter labels each row.
     */
    private boolean isCancellationInsurance;
    /**
     * Assigned in loadInsuranceProductsAndGurantees. The details click reads it, which works
     * because a click can only arrive after onCreate has finished loading it.
     */
    private InsuranceProductModel insuranceProductModel;

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_insurance_descriptions;
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Close the screen when it is recreated from a saved state
        if (savedInstanceState != null) {
            // finish() does not stop onCreate, so the return below is what keeps the view setup
            // and model reads from running for a recreated screen.
            finish();
            return;
        }

        // The flag stays false when the screen is started without extras, which gives the standard
        // travel texts.
        isCancellationInsurance = false;
        if (getIntent().getExtras() != null)
            isCancellationInsurance = getIntent().getExtras().getBoolean("cancellationInsurance", false);

        TextView title = ((TextView) findViewById(R.id.tv_titleInsuranceDesc));
        title.setText(getString(isCancellationInsurance ? R.string.title_insurance_cancellation_travel : R.string.title_insurance_standart_travel));

        AppCompatButton btn_details = (AppCompatButton) findViewById(R.id.btn_details);
        btn_details.setText(String.format("%s >>", getString(R.string.title_general_details)));
        btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductInfoPDF(insuranceProductModel.getProduct().getProductInfoUrl());
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadInsuranceProductsAndGurantees();
    }

    /** Getting coverages and premiums items from model.
     * Add this items to listviews.
     */
    private void loadInsuranceProductsAndGurantees() {
        ListView lv_guarantees = (ListView) findViewById(R.id.lv_guarantees);

        // The footer is inflated with the list as parent but not attached, so its layout params
        // suit a ListView. It joins the list only through addFooterView below.
        ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.footerview_insurance_descriptions, lv_guarantees, false);

        insuranceProductModel = ApplicationModel.getInstance().getInsuranceProductModel();

        ((TextView)footerView.findViewById(R.id.tv_productDescription)).setText(insuranceProductModel.getProduct().getProductDescription());
        ((TextView)footerView.findViewById(R.id.tv_titlePremium)).setText(getString(isCancellationInsurance ? R.string.title_insurance_guarante : R.string.title_general_duraction));
        ((TextView)footerView.findViewById(R.id.tv_age1)).setText(String.format("%s < 70", getString(R.string.title_general_age)));
        ((TextView)footerView.findViewById(R.id.tv_age2)).setText(String.format("%s > 70", getString(R.string.title_general_age)));

        // The footer is attached only together with the coverages adapter. With null coverages the
        // list gets no adapter and the footer is not shown.
        if (insuranceProductModel.getCoverages() != null) {
            CoveragesAdapter coveragesAdapter = new CoveragesAdapter(insuranceProductModel.getCoverages());
            lv_guarantees.setAdapter(coveragesAdapter);

            lv_guarantees.addFooterView(footerView);
        }

        if (insuranceProductModel.getPremiums() != null) {
            PremiumsAdapter premiumsAdapter = new PremiumsAdapter(insuranceProductModel.getPremiums());

            // The premium list lives inside the footer view, not the activity layout, so it has to
            // be looked up on footerView.
            ListView lv_premiumPrices = (ListView) footerView.findViewById(R.id.lv_premiumPrices);
            lv_premiumPrices.setAdapter(premiumsAdapter);
            // Called after setAdapter, so the helper is handed the list with its premium rows
            // already bound.
            HelperScrollView.getListViewSize(lv_premiumPrices);
        }
    }

    /** Create a webview and open product_detail pdf in webview.
     *
     * @param productInfoUrl Product detail url
     */
    private void showProductInfoPDF(String productInfoUrl) {
        // The WebView is built in code and becomes the dialog's only content. JavaScript and DOM
        // storage are enabled for the viewer page it loads.
        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(webView);
        builder.setTitle(getString(R.string.title_general_details));
        builder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The WebView is torn down before the dialog is dismissed, because the dialog
                // holds the only view of it. It must not be used after destroy().
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();

                dialog.dismiss();
            }
        });

        builder.show();

        // The product URL is encoded as one query value of the Google Docs viewer address, so its
        // own '?', '&' and '/' characters do not split the outer query string.
        final String newUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(productInfoUrl);
        // Loading is posted to the view's message queue so it runs after show() has attached the
        // WebView to the dialog window.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(newUrl);
            }
        });
    }


    /** Coverages adapter to show title and description text.
     *
     */
    private class CoveragesAdapter extends BaseAdapter {
        List<CoveragesModel> items;
        private LayoutInflater inflater;

        /**
         * The adapter keeps the caller's list reference, so getCount and getView read the model's
         * list as it stands.
         */
        public CoveragesAdapter(List<CoveragesModel> items) {
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since the coverage list has no stable ids of its
            // own.
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;

            // A null view means there is no row to recycle, so a new row is inflated and its
            // TextViews are cached in a ViewHolder tag. Recycled rows take their holder back from
            // the tag and skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.listitem_insurance_coverage, parent, false);
                viewHolder.tv_name = (TextView)view.findViewById(R.id.tv_name);
                viewHolder.tv_limit = (TextView)view.findViewById(R.id.tv_limit);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            CoveragesModel item = items.get(position);
            if (item != null) {
                viewHolder.tv_name.setText(item.getName());
                viewHolder.tv_limit.setText(item.getLimits());
            }

            return view;
        }

        private class ViewHolder {
            TextView tv_name;
            TextView tv_limit;
        }
    }

    /** Premiums adapter to show title or days and price values.
     * 
     */
    private class PremiumsAdapter extends BaseAdapter {
        List<PremiumsModel> items;
        private LayoutInflater inflater;
        public PremiumsAdapter(List<PremiumsModel> items) {
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            PremiumsAdapter.ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new PremiumsAdapter.ViewHolder();
                view = inflater.inflate(R.layout.listitem_insurance_premium_prices, parent, false);
                viewHolder.tv_title = (TextView)view.findViewById(R.id.tv_title);
                viewHolder.tv_age1 = (TextView)view.findViewById(R.id.tv_age1);
                viewHolder.tv_age2 = (TextView)view.findViewById(R.id.tv_age2);

                view.setTag(viewHolder);
            } else {
                viewHolder = (PremiumsAdapter.ViewHolder) view.getTag();
            }

            PremiumsModel item = items.get(position);
            if (item != null) {
                // With cancellation insurance each row is labelled by the price limit it covers,
                // otherwise by the trip length in days. Both labels go through string resources
                // that take one argument.
                if (isCancellationInsurance) {
                    // The limit is rounded up, cut to a whole number and followed by the item's
                    // currency. For example, 1499.2 shows as 1500 followed by that currency.
                    String priceText = String.format("%s %s", String.valueOf((int) Math.ceil(item.getPriceLimit())), item.getCurrency());

                    viewHolder.tv_title.setText(
                            getString(R.string.title_insurance_and_less, priceText)
                    );
                }
                else
                    viewHolder.tv_title.setText(
                            getString(R.string.title_insurance_until_days, String.valueOf(item.getDays()))
                    );

                // Both age columns use the same round-up step, so a price of 35.01 shows as 36.
                viewHolder.tv_age1.setText(String.format("%s %s", String.valueOf((int) Math.ceil(item.getPriceAge1())), item.getCurrency()));
                viewHolder.tv_age2.setText(String.format("%s %s", String.valueOf((int) Math.ceil(item.getPriceAge2())), item.getCurrency()));
            }

            return view;
        }

        private class ViewHolder {
            TextView tv_title;
            TextView tv_age1;
            TextView tv_age2;
        }
    }


}
