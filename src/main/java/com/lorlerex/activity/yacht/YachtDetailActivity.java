/*
 * Yacht detail screen. It reads the user's search selection from ControllerYacht and an
 * autocomplete id from the intent, fills the header, then requests the yacht detail. On success,
 * the result is stored in ApplicationModel, where the Details tab reads it, and the selection's
 * guid is replaced with the returned one. The photo pager with its dots, the three-tab pager and
 * the total price are then built. The Continue button sends a price-detail request with that guid;
 * on success it stores the result and opens DetailAndPassengersInfoActivity. Both requests carry
 * tags that onDestroy uses to cancel them.
 */
package com.lorlerex.activity.yacht;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.adapters.ImagePagerAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.fragments.GMapFragment;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.yachtDetail.YachtCalendarDateModel;
import com.lorlerex.service.models.yachtDetail.YachtDetailModel;
import com.lorlerex.service.models.yachtDetail.YachtImageModel;
import com.lorlerex.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.lorlerex.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YachtDetailActivity extends BaseActivity {

    private ViewPager viewPagerPhotos;

    // Dots Array
    private ImageView[] indicatorDots;
    private LinearLayout viewPagerCountDots;
    private ViewPager viewPager;

    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Photo count capped at 25 by setUiPageViewController; pages at or beyond the cap have no dot.
     */
    public int indicatorDotsCount;
    private TextView tv_title, tv_adult, tv_yacht_night, tv_yachtName;
    private YachtSearchDetailResponseModel yachtDetailResponse;
    private YachtUserSelectionModel yachtUserSelectionModel;
    /**
     * Stays empty when the intent has no extras; it is sent as autocompleteId in the detail
     * request.
     */
    private String autoCompleteId = "";
    public List<YachtCalendarDateModel> yachtCalendarDateList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yacht_detail;
    }

    @Override
    protected String setScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because setToolbarTitle and the request builder read the selection model
        // and the views assigned here.
        initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            autoCompleteId = bundle.getString("yachtInfoModelAutoComplete");
        }

        setToolbarTitle();

        // The detail request is issued last, after the header has been filled from the selection
        // alone.
        runWsYachtDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancels the same two tags that runWsYachtDetail and showPassengersInfoScreen pass to
        // showWSProgressDialog.
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).clearAllImageCache();
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRODUCT_DETAIL");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
        super.onDestroy();
    }

    private void initView() {

        // A shared instance: setGuid in the detail response changes it, and the later price
        // request reads it.
        yachtUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();

        tv_title = findViewById(R.id.tv_title_toolbar);
        tv_adult = findViewById(R.id.tv_adult);
        tv_yacht_night = findViewById(R.id.tv_hotel_night);
        tv_yachtName = findViewById(R.id.tv_yachtName);

        viewPagerCountDots = findViewById(R.id.viewPagerCountDots);
        viewPagerPhotos = findViewById(R.id.viewPagerPhotos);

        // Highlight the indicator dot of the selected photo
        viewPagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // With 30 photos only 25 dots exist, so selecting page 27 leaves the dots
                // unchanged.
                if (position < 25) {

                    // Every dot is reset to unselected before the current one is highlighted, so
                    // exactly one dot stays selected.
                    for (int i = 0; i < indicatorDotsCount; i++) {
                        indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);
                    }

                    if (indicatorDots != null)
                        indicatorDots[position].setImageResource(R.drawable.selecteditem_dot);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        View btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassengersInfoScreen();
            }
        });

    }

    private void runWsYachtDetail() {

        // The tag matches the one cancelled in onDestroy.
        showWSProgressDialog("PRODUCT_DETAIL", true);

        Response.Listener<YachtSearchDetailResponseModel.Response> responseListener = new Response.Listener<YachtSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(YachtSearchDetailResponseModel.Response response) {

                dismissProgressDialog();

                if (response != null) {
                    /**
                     * Set & Control Secure Check
                     * */
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {
                    // save data and show the yacht details
                    ApplicationModel.getInstance().setYachtSearchDetailResponseModel(response.getResult());
                    yachtDetailResponse = response.getResult();
                    // Replaces the selection's guid with the one returned, so
                    // showPassengersInfoScreen requests prices for this detail session.
                    yachtUserSelectionModel.setGuid(response.getResult().getGuid());
                    // The response is stored in ApplicationModel before loadTabLayout, because the
                    // Details tab fragment and the map fragment read it.
                    setYachtPhotos();
                    loadTabLayout();
                    setTotalPrice();
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, false);
                } else {
                    // show empty result warning
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
                }
            }
        };

        // Error Listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
                }
            }
        };

        // The request string is built synchronously from the current selection before the call is
        // sent.
        new WebServices(getApplicationContext()).yachtDetail(getYachtSearchDetailRequest(), responseListener, errorListener);
    }

    /**
     * Builds a query fragment beginning with "&", for example
     * "&workingCurrency=EUR&guid=abc&params=<url-encoded JSON>".
     */
    private String getYachtSearchDetailRequest() {

        String request = "";
        request += "&workingCurrency=" + getCurrency();
        request += "&guid=" + yachtUserSelectionModel.getGuid();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("autocompleteId", autoCompleteId);
            jsonObject.put("yachtName", yachtUserSelectionModel.getName());
            jsonObject.put("startDate", yachtUserSelectionModel.getCheckinDate());

            // endDate is sent only when checkout differs from checkin; a same-day trip sends
            // startDate alone. Checkout must be non-null at this point.
            if (!yachtUserSelectionModel.getCheckoutDate().equals(yachtUserSelectionModel.getCheckinDate()))
            {
                jsonObject.put("endDate", yachtUserSelectionModel.getCheckoutDate());
            }

            jsonObject.put("pax", yachtUserSelectionModel.getNumberOfPassenger());

            // The JSON is URL-encoded so its quotes and braces survive as a single query value.
            request += "&params=" + StringUtils.encodeUrl(jsonObject.toString());

        } catch (JSONException e) {
            // If building the JSON fails, the returned string still holds currency and guid but
            // has no params part.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return request;
    }

    private void setToolbarTitle() {

        String dateText = "";

        // Dates and the night label are set only when both dates exist; otherwise the title stays
        // empty. The passenger count and name are still filled in.
        if (yachtUserSelectionModel.getCheckinDate() != null && yachtUserSelectionModel.getCheckoutDate() != null) {
            Date checkinDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckinDate());
            Date checkoutDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckoutDate());
            // Each date shows the day number and the full month name in the activity's locale,
            // joined with " - ".
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM", locale);
            dateText = String.format("%s - %s", dateFormat.format(checkinDate), dateFormat.format(checkoutDate));

            // A same-day booking shows the zero-night text; otherwise the night count comes from
            // the selection model.
            if (checkinDate.compareTo(checkoutDate) == 0) {
                tv_yacht_night.setText(getString(R.string.title_general_yacht_zero_night));
            } else {
                tv_yacht_night.setText(String.format("%s %s", String.valueOf(yachtUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night)));
            }
        }

        tv_title.setText(dateText);
        tv_adult.setText(String.valueOf(yachtUserSelectionModel.getNumberOfPassenger()));

        // Child and infant counts are hidden, because yacht bookings carry only a single passenger
        // count.
        findViewById(R.id.tv_child).setVisibility(View.GONE);
        findViewById(R.id.tv_infant).setVisibility(View.GONE);

        tv_yachtName.setText(yachtUserSelectionModel.getYachtName());
        tv_yacht_night.setVisibility(View.VISIBLE);
    }

    /**
     * Tabs are added in the order Details, Map, Calendar, and PagerAdapter.getItem must use the
     * same positions. The two listeners keep swipes and tab taps in step.
     */
    private void loadTabLayout() {

        TabLayout tabLayout = findViewById(R.id.tab_layout_yacht);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_general_details)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_general_map)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_calendar)));

        viewPager = findViewById(R.id.view_pager_yacht);

        // The tab count (3) becomes getCount, so the pager has exactly one page per tab.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adapter Classes
     */

    private class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            // With this behavior, only the visible tab's fragment reaches the resumed state; the
            // others stay started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new FragmentYachtDetail();
                case 1:
                    return getYachtMapFragment();
                case 2:
                    return new FragmentYachtCalendar();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Builds the map tab from the detail response, passing latitude, longitude and yacht name as
     * arguments. It is valid only once the response has arrived.
     */
    private Fragment getYachtMapFragment() {

        YachtDetailModel yacht = yachtDetailResponse.getYacht();

        Bundle b = new Bundle();
        b.putDouble("lat", yacht.getLatitude());
        b.putDouble("lon", yacht.getLongitude());
        b.putString("title", yacht.getYachtName());

        GMapFragment gMapFragment = new GMapFragment();
        gMapFragment.setArguments(b);

        return gMapFragment;
    }

    /**
     * Called only after an adapter with at least one photo is set, so indicatorDots[0] exists. For
     * example, 8 photos give 8 dots with the first highlighted, and 40 photos give 25 dots.
     */
    private void setUiPageViewController() {
        indicatorDotsCount = imagePagerAdapter.getCount();

        if (indicatorDotsCount > 25) {
            indicatorDotsCount = 25;
        }

        indicatorDots = new ImageView[indicatorDotsCount];

        for (int i = 0; i < indicatorDotsCount; i++) {

            indicatorDots[i] = new ImageView(YachtDetailActivity.this);

            indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Margins are in pixels: 4 on each side between dots.
            params.setMargins(4, 0, 4, 0);

            viewPagerCountDots.addView(indicatorDots[i], params);
        }

        indicatorDots[0].setImageResource(R.drawable.selecteditem_dot);
    }

    /**
     * Collects the image URLs in order. With a null or empty list, no adapter is set and the
     * no-photo placeholder stays visible.
     */
    private void setYachtPhotos() {

        if (yachtDetailResponse.getYacht().getImageList() != null) {

            List<String> stringList = new ArrayList<>();

            for (YachtImageModel photosModel : yachtDetailResponse.getYacht().getImageList()) {
                stringList.add(photosModel.getUrl());
            }

            String[] items = new String[stringList.size()];
            stringList.toArray(items);

            int photoSize = stringList.size();

            if (photoSize > 0) {

                imagePagerAdapter = new ImagePagerAdapter(getApplicationContext(), items, true);
                viewPagerPhotos.setAdapter(imagePagerAdapter);
                setUiPageViewController();

                findViewById(R.id.iv_noPhoto).setVisibility(View.GONE);
            }

        }
    }

    private void setTotalPrice() {

        double price = yachtDetailResponse.getPriceDetail().getTotalPrice();

        // A zero or negative price leaves the price view as the layout defines it.
        if (price > 0) {

            // "##.##" prints at most two decimals and drops trailing zeros: 1250.5 shows as
            // "1250.5" and 99.999 rounds to "100". The decimal separator follows the default
            // locale.
            DecimalFormat formatNumber = new DecimalFormat("##.##");

            TextView tv_totalPrice = findViewById(R.id.tv_totalPrice);
            tv_totalPrice.setText(String.format("%s %s", formatNumber.format(price), yachtDetailResponse.getPriceDetail().getCurrency()));
        }

    }

    /**
     * This query starts with "guid=" and has no leading "&", unlike getYachtSearchDetailRequest,
     * for example "guid=abc&workingCurrency=EUR".
     */
    private void showPassengersInfoScreen() {

        showWSProgressDialog("PRICE_DETAIL", false);

        String request = "";

        request += "guid=" + yachtUserSelectionModel.getGuid();
        request += "&workingCurrency=" + getCurrency();

        Response.Listener<YachtPriceDetailResponse.Response> responseListener = new Response.Listener<YachtPriceDetailResponse.Response>() {
            @Override
            public void onResponse(YachtPriceDetailResponse.Response response) {

                dismissProgressDialog();

                if (response != null) {
                    /**
                     * Set & Control Secure Check
                     * */
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Navigation also requires a non-null price detail; a result without one falls
                // through to the error or empty-result branches.
                if (response != null && response.getResult() != null && response.getResult().getPriceDetail() != null) {

                    // The result is stored before the next activity starts, so it is already in
                    // place when that screen opens.
                    ApplicationModel.getInstance().setYachtPriceDetailResponse(response.getResult());
                    startActivity(new Intent(YachtDetailActivity.this, DetailAndPassengersInfoActivity.class));
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false, false);
                } else {
                    // show empty result warning
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
                }
            }
        };

        new WebServices(getApplicationContext()).yachtPriceDetail(request, responseListener, errorListener);
    }
}
