/*
 * Shows one campaign's details from an AnnouncementModel passed as JSON under "item": title,
 * remaining time, an HTML body in a WebView and an image. A coupon code with a copy-and-search
 * action appears only for live campaigns that have a code and a nonzero service type; the action
 * copies the code to the clipboard and opens the search screen for that service type. Opening a
 * live campaign also records its id as read in stored user data and lowers the unread count. Any
 * options menu item sends a share intent with the title and share URL.
 */
package com.lorlerex.activity.announcements;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.announcements.AnnouncementModel;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AnnouncementsDetailActivity extends BaseActivity {

    private AnnouncementModel item = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_announcements_detail;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Campaigns);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself instead of rebuilding the screen, so the item extra
        // is only read on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String message = extras.getString("item");

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            final Type type = new TypeToken<AnnouncementModel>() {
            }.getType();
            // item stays null when there are no extras, and then none of the views below are
            // filled in.
            item = gson.fromJson(message, type);
        }

        if (item != null) {
            TextView tv_title = (TextView) findViewById(R.id.tv_detailTitle);
            TextView tv_remaningTime = (TextView) findViewById(R.id.tv_remaningTime);
            tv_title.setText(item.getCampaignTitle());
            tv_remaningTime.setText(item.getRemaningTime());

            TextView tv_couponCode = (TextView) findViewById(R.id.tv_couponCode);
            TextView tv_copy_code = (TextView) findViewById(R.id.tv_copyAndSearch);

            // The copy action and the code are hidden together when there is no code, the service
            // type is 0 or the campaign has expired.
            if (StringUtils.isNullOrEmpty(item.getCouponCode()) || item.getServiceType() == 0 || item.isExpired()) {
                tv_copy_code.setVisibility(View.GONE);
                tv_couponCode.setVisibility(View.GONE);
            } else {
                tv_copy_code.setVisibility(View.VISIBLE);
                // The button label includes the service's title from StringTitleUtils.
                tv_copy_code.setText(getString(R.string.action_copy_code_and_search, StringTitleUtils.getServiceTypeTitle(getApplicationContext(), item.getServiceType())));
                tv_couponCode.setVisibility(View.VISIBLE);
                tv_couponCode.setText(item.getCouponCode());
            }

            // Set regardless of visibility; a view marked GONE cannot be tapped, so it fires only
            // when the button is shown.
            tv_copy_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyCodeAndSearch(item.getServiceType(), item.getCouponCode());
                }
            });

            WebView wvDetail = (WebView) findViewById(R.id.webViewDetail);
            wvDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            wvDetail.getSettings().setSupportMultipleWindows(false);
            wvDetail.getSettings().setDefaultTextEncodingName("utf-8");
            wvDetail.setVerticalScrollBarEnabled(true);
            wvDetail.setHorizontalScrollBarEnabled(true);
            wvDetail.setBackgroundColor(Color.WHITE);

            // http and https links open in an external viewer via ACTION_VIEW and return true so
            // the WebView stays on the campaign body; other schemes return false and load inside
            // the WebView.
            wvDetail.setWebViewClient(new WebViewClient() {

                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            try {

                // The body is passed base64-encoded so characters such as '#' and '%' in the HTML
                // are not read as URL syntax by loadData.
                byte[] data = item.getCampaignBody().getBytes("UTF-8");
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);

                wvDetail.loadData(base64, "text/html; charset=utf-8", "base64");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            NetworkImageView iv_image = (NetworkImageView) findViewById(R.id.iv_campaignUrl);

            // Expired campaigns get a desaturated image, in line with the grey styling on the list
            // screen.
            if (item.isExpired()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.2f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                iv_image.setColorFilter(filter);
            }

            iv_image.setImageUrl(item.getImagePath(), mImageLoader);

            // Runs last, and only when an item was parsed.
            setReadCampaignId();
        }
    }

    private void setReadCampaignId() {

        // Read campaign ids are kept under "SCIL" as an integer list, which starts empty when
        // nothing is stored yet.
        ArrayList<Integer> campaignIdList = (ArrayList<Integer>) getStoredUserData(StoredDataTypeParams.TYPE_INTEGER_LIST, "SCIL");

        if (campaignIdList == null) {
            campaignIdList = new ArrayList<>();
        }

        // A campaign counts only once: ids already stored, expired campaigns and non-positive ids
        // leave storage and the unread count untouched.
        if (!campaignIdList.contains(item.getAbCampaignId()) && !item.isExpired() && item.getAbCampaignId() > 0) {

            campaignIdList.add(item.getAbCampaignId());

            storeUserData(campaignIdList, "SCIL");

            // The unread count drops by one but never below zero.
            if (controller.getUnReadCampaigns() > 0) {
                controller.setUnReadCampaigns(controller.getUnReadCampaigns() - 1);
            }
        }

        // Runs whether or not the campaign was newly marked as read.
        ControllerMenu.getInstance().setRightMenuItems(null);
    }

    private void copyCodeAndSearch(int serviceType, String code) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Coupon Code", code);
        clipboard.setPrimaryClip(clip);

        // Service types not listed here only copy the code and stay on this screen.
        switch (serviceType) {

            case 1:
                Controller.showFlightScreen(this);
                break;
            case 2:
                Controller.showHotelScreen(this);
                break;

            case 3:
                Controller.showTransferScreen(this);
                break;

            case 5:
                Controller.showDailyTourScreen(this);
                break;

            case 7:
                Controller.showBusScreen(this);
                break;

            case 9:
                Controller.showIDOScreen(this);
                break;

            case 12:
                Controller.showRentalHouseScreen(this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every selected item opens the share chooser before the default handling runs.
        showShareOptions();

        return super.onOptionsItemSelected(item);
    }

    private void showShareOptions() {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        // The shared text is the title and the share URL on separate lines.
        i.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", item.getCampaignTitle(), item.getShareUrl()));
        startActivity(Intent.createChooser(i, getString(R.string.title_complete_using)));
    }
}
