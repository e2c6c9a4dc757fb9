/*
 * Shows an airline's online check-in page in a WebView, loading the URL from the "checkinUrl"
 * extra. A blocking progress dialog stays up until a page finishes loading or the activity is
 * destroyed. If the activity is recreated with saved state, it finishes instead of reloading.
 */
package com.lorlerex.activity.checkin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

public class FlightOnlineCheckinActivity extends BaseActivity {

    private ProgressDialog pd;

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_online_checkin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, for example after rotation, the activity closes rather than rebuilding
        // the page and the dialog.
        if(savedInstanceState != null){
            finish();
            return;
        }

        // This assumes the launching intent carries extras; without them, getExtras() returns
        // null.
        String url = getIntent().getExtras().getString("checkinUrl");

        pd = ProgressDialog.show(this, "", getString(R.string.msg_please_wait_processing), true);

        final WebView myWebView = (WebView) findViewById(R.id.webViewOnlineCheckin);
        // DOM storage and JavaScript are enabled, and a wide viewport with built-in zoom lets a
        // desktop-width page fit on screen and be zoomed.
        myWebView.getSettings().setDomStorageEnabled(true);
        // Setting a client keeps link navigation inside this WebView and provides the
        // page-finished hook.
        myWebView.setWebViewClient(new InsideWebViewClient());
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(url);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_online_checkin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPD();
    }

    /**
     * The null check covers the case where the activity finishes before the dialog is created; the
     * isShowing check makes repeated calls harmless.
     */
    private void dismissPD(){
        if(pd != null && pd.isShowing()){
            pd.dismiss();
        }
    }

    private class InsideWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire more than once, for redirects or later pages; only the first
            // call actually dismisses the dialog.
            dismissPD();
        }
    }
}
