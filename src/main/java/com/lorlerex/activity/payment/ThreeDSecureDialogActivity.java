/*
 * Shows a 3D Secure HTML form in a web view and returns the page's result to the caller as a
 * single parameter string. The HTML from the "form" extra is loaded first. When that page
 * finishes, its frmForward form is submitted once, and every later load swaps the loading view for
 * the web view. The page reports back through the "Android" JavaScript bridge. Its JSON is parsed
 * on the UI thread into paramList, which is returned with result code 3 before the activity
 * finishes. Null or malformed JSON shows an error dialog instead. firstSubmit3D and paramList are
 * shared across these callbacks.
 */
package com.lorlerex.activity.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.parameters.ParsingDataController;
import com.lorlerex.util.general.LiveWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeDSecureDialogActivity extends BaseActivity {
    private LinearLayout  ll_threeDLoadingView, ll_contentView;
    /**
     * Stays false until the first page finishes, so the automatic submit happens only once.
     */
    private boolean firstSubmit3D = false;
    private LiveWebView webView3DForm;
    /**
     * Built up by getFormParams; when the response has no guid, the other parts are appended to
     * this empty start.
     */
    private String paramList = "";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_threedsecure_dialog;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_3d_secure);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing "form" key loads an empty page; the intent must carry extras, because they are
        // read without a null check.
        String form3D = extras.getString("form", "");
        // getBoolean gives false when the key is absent, so the content view is then left visible.
        Boolean isNot3DPayment = extras.getBoolean("isNot3DPayment");

        ll_threeDLoadingView = (LinearLayout) findViewById(R.id.ll_threeDLoadingView);
        ll_contentView = (LinearLayout) findViewById(R.id.ll_contentView);
        webView3DForm = (LiveWebView) findViewById(R.id.livewebView_threeD);

        setWebViewSettings(form3D);

        if (isNot3DPayment != null && isNot3DPayment) {
            ll_contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views and history are released before destroy so the web view's resources are
        // freed when the activity ends.
        if (webView3DForm != null) {
            webView3DForm.removeAllViews();
            webView3DForm.clearHistory();
            webView3DForm.destroy();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Confirming right away keeps a beforeunload prompt from blocking navigation when the form
         * submits.
         */
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebViewSettings(String form3D) {

        // We need to enable JavaScript to run our JavaScript method
        webView3DForm.getSettings().setJavaScriptEnabled(true);

        webView3DForm.getSettings().setBuiltInZoomControls(true);
        webView3DForm.getSettings().setDisplayZoomControls(false);
        webView3DForm.getSettings().setDomStorageEnabled(true);

        webView3DForm.getSettings().setLoadWithOverviewMode(true);
        webView3DForm.getSettings().setUseWideViewPort(true);

        // Own WebViewClient tracks page loads, own WebChromeClient auto-confirms unload prompts
        webView3DForm.setWebViewClient(new ThreeDSecureDialogActivity.InsideWebViewClient());
        webView3DForm.setWebChromeClient(new ThreeDSecureDialogActivity.MyWebChromeClient());

        webView3DForm.loadData(form3D, "text/html; charset=utf-8", "UTF-8");
        // The page calls Android.postback(...) with the 3D secure result
        webView3DForm.addJavascriptInterface(new ThreeDSecureDialogActivity.MyJavaScriptInterface(), "Android");
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each page start, including the auto-submitted one, hides the web view behind the
            // loading view.
            ll_threeDLoadingView.setVisibility(View.VISIBLE);
            webView3DForm.setVisibility(View.GONE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The first loaded page is the forwarding form, submit it automatically
            if (!firstSubmit3D) {
                // The flag is set before submitting so the page that results from the submit takes
                // the else branch and becomes visible.
                firstSubmit3D = true;
                callJavaScriptFunction(view, "document.getElementById('frmForward').submit();");
            } else {
                ll_threeDLoadingView.setVisibility(View.GONE);
                webView3DForm.setVisibility(View.VISIBLE);
            }

        }
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void postback(final String strResponse) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_threeDLoadingView.setVisibility(View.VISIBLE);
                    webView3DForm.setVisibility(View.GONE);
                    getFormParams(strResponse);
                }
            });

        }
    }

    private void callJavaScriptFunction(final WebView webView, final String javaScript) {
        if (webView == null) {
            return;
        }

        // Posting to the view runs the script on its thread; the evaluation result is ignored.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {

                    }
                });
            }
        });
    }

    /**
     * For {"guid":"abc","parameters":{...}}, paramList becomes "guid=abc&" followed by whatever
     * ParsingDataController builds from the parameters map, then from the headers map if present.
     */
    private void getFormParams(String params) {
        if (params != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);


                if (jsonObject.has("guid")) {
                    paramList = "guid=" + jsonObject.getString("guid") + "&";
                }

                if (jsonObject.has("parameters")) {
                    // getString returns a nested object as JSON text, which Gson then parses into
                    // a string map.
                    String postParamList = jsonObject.getString("parameters");
                    Map<String, String> params1 = new Gson().fromJson(
                            postParamList, new TypeToken<HashMap<String, String>>() {
                            }.
                                    getType());

                    paramList += ParsingDataController.getThreeDFormParams(params1);
                }

                if (jsonObject.has("headers")) {
                    String headerList = jsonObject.getString("headers");
                    Map<String, String> params2 = new Gson().fromJson(
                            headerList, new TypeToken<HashMap<String, String>>() {
                            }.
                                    getType());

                    paramList += ParsingDataController.getHeadersList(params2);

                }


                returnParamsList();

            } catch (JSONException e) {
                showErrorMessage();

            }

        }else{
            showErrorMessage();
        }

    }

    private void showErrorMessage() {
        showAlertDialog(getString(R.string.error_payment_threed_guid), true);
    }

    private void returnParamsList() {
        Intent intent = new Intent();
        intent.putExtra("paramList", paramList);
        // Uses the custom result code 3 rather than RESULT_OK, so the caller must check for 3 to
        // read paramList.
        setResult(3, intent);
        finish();
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }
}
