/*
 * Shows the about block of the about response: its header, optional image and html. It reuses the
 * response held by ApplicationModel, or fetches it and stores it there. Every outcome of the fetch
 * ends in showAbout: a success, a null response, a response without a result, or a network
 * failure. showAbout falls back to a bundled local page whenever there is no about html. The
 * "GET_ABOUT" queue is cancelled when the screen is destroyed.
 */
package com.lorlerex.activity.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.about.AboutModel;
import com.lorlerex.service.models.about.GetAboutResponse;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.stringUtils.StringUtils;

/**
 * About screen, opened from the menu with no extras. It shows the about block of the about
 * response (header, image and html), fetching it when the menu has not stored it yet. Without an
 * about block the local "why" page is shown.
 */
public class InfoActivity extends BaseActivity {

    private ProgressBar pb_loading;
    private WebView webViewAbout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.About);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pb_loading = findViewById(R.id.pb_loading);
        webViewAbout = findViewById(R.id.webViewAbout);

        GetAboutResponse aboutResponse = ApplicationModel.getInstance().getAboutResponse();
        // A null held response starts the request. Otherwise the stored about block is shown at
        // once; if that block is null, the local page appears.
        if (aboutResponse == null)
            runWsAbout();
        else
            showAbout(aboutResponse.getAbout());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ABOUT");
    }

    private void runWsAbout() {
        pb_loading.setVisibility(View.VISIBLE);
        new WebServices(getApplicationContext()).getAbout(new Response.Listener<GetAboutResponse.Response>() {
            @Override
            public void onResponse(GetAboutResponse.Response response) {
                pb_loading.setVisibility(View.GONE);
                // The secure check is passed on for any non-null response, whatever its result.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // The response's error field is not read here. Only the result decides, and a
                // missing result falls back to the local page.
                if (response != null && response.getResult() != null) {
                    ApplicationModel.getInstance().setAboutResponse(response.getResult());
                    showAbout(response.getResult().getAbout());
                } else
                    showAbout(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_loading.setVisibility(View.GONE);
                // A network failure shows the local page rather than a dialog.
                showAbout(null);
            }
        });
    }

    private void showAbout(AboutModel about) {
        TextView tv_aboutHeader = findViewById(R.id.tv_aboutHeader);
        NetworkImageView iv_aboutImage = findViewById(R.id.iv_aboutImage);

        // Example: an about block whose html is "" counts the same as no block. Its header and
        // image are ignored and the local page loads.
        if (about == null || StringUtils.isNullOrEmpty(about.getHtml())) {
            // The local page is read in the stored language, like the default rules.
            String locale = LocaleHelper.getLanguage(getApplicationContext());
            // The context from LocaleHelper is what selects the language-specific variant of the
            // raw resource.
            String html = StringUtils.readTextFromResource(LocaleHelper.getCurrentContext(getApplicationContext(), locale), R.raw.aerobilet_why);
            // Loaded with a null base URL, so relative links in the page have no site to resolve
            // against.
            webViewAbout.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            tv_aboutHeader.setVisibility(View.GONE);
            return;
        }

        tv_aboutHeader.setText(about.getHeader());
        // The image view is made visible only when a URL is present; otherwise it keeps the
        // visibility the layout gives it.
        if (!StringUtils.isNullOrEmpty(about.getImage())) {
            // Fetched through the shared image loader of CustomVolleyRequestQueue.
            iv_aboutImage.setImageUrl(about.getImage(), CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader());
            iv_aboutImage.setVisibility(View.VISIBLE);
        }
        webViewAbout.loadDataWithBaseURL(null, about.getHtml(), "text/html", "utf-8", null);
    }
}
