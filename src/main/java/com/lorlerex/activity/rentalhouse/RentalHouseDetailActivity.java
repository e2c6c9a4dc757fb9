/*
 * Shows one rental house: a swipeable photo pager with up to 25 indicator dots, a header with stay
 * dates, guest count, night count and house name, and three tabs for details, map and calendar.
 * onCreate first builds the views from the shared house selection. It then gets the house detail
 * in one of two ways: it calls the web service when the intent carries a non-empty price key and a
 * non-zero provider id, and otherwise it takes the detail already held by ApplicationModel. The
 * tabs and photos are built only after houseDetailResponse is set. The continue button fetches the
 * price detail and opens the passenger info screen, or warns and jumps to the calendar tab when
 * the total price is not positive.
 */
package com.lorlerex.activity.rentalhouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.fragments.GMapFragment;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseImageModel;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Inherits from BaseActivity the layout and title hooks, the dialog helpers, and the controller
 * and locale fields used below, none of which are declared in this class.
 */
public class RentalHouseDetailActivity extends BaseActivity {

    /**
     * Photos of house
     **/
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Photo pager; its page change listener below moves the highlighted indicator dot.
     */
    private ViewPager viewPagerPhotos;
    /**
     * One dot per photo up to 25, created in setUiPageViewController; it stays null until photos
     * are loaded.
     */
    private ImageView[] indicatorDots;
    /**
     * Number of dots, capped at 25; it stays 0 until photos are set, so the reset loop in
     * onPageSelected runs zero times before then.
     */
    public int indicatorDotsCount;
    private LinearLayout viewPagerCountDots;

    /**
     * Set either from ApplicationModel or from the web service; the map fragment, sharing and
     * photos read it, so it must be set before loadTabLayout and setHousePhotos run.
     */
    private HouseDetailResponseModel houseDetailResponse;

    /**
     * Viewpager components
     **/
    private ViewPager viewPager;
    /**
     * Shared selection taken from ControllerHouse in initView; setToolbarTitle and both request
     * builders read it.
     */
    private HouseUserSelectionModel houseUserSelectionModel;

    public int houseId;
    public List<HouseCalendarDateModel> houseCalendarDateList;

    /**
     * Get layout
     *
     * @return LAYOUT
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rentalhouse_detail;
    }

    @Override
    protected String setScreenTitle() {
        // The toolbar text is filled by setToolbarTitle instead.
        return "";
    }

    /**
     * Loads house detail from the web service when a price key and provider are given,
     * otherwise uses the stored house detail
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setToolbarTitle because it assigns houseUserSelectionModel,
        // which the title code reads.
        initView();
        setToolbarTitle();
        // With no extras, nothing is loaded: no tabs and no photos are built.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent.
            houseId = bundle.getInt("houseId");
            String housePriceKey = bundle.getString("housePriceKey");
            int providerId = bundle.getInt("providerId");
            // Both values are needed for a fresh request; for example, an empty price key or a
            // providerId of 0 falls back to the stored detail.
            if (!StringUtils.isNullOrEmpty(housePriceKey) && providerId != 0) {
                runWsHouseDetail(houseId, housePriceKey, providerId);
            } else {
                houseDetailResponse = ApplicationModel.getInstance().getHouseDetailResponse();
                loadTabLayout();
                setHousePhotos();
            }
        }
    }

    /**
     * Init view content
     */
    private void initView() {
        houseUserSelectionModel = ControllerHouse.getInstance().getHouseUserSelectionModel();

        viewPagerCountDots = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        viewPagerPhotos = (ViewPager) findViewById(R.id.viewPagerPhotos);
        viewPagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 to 24 have a dot; with 40 photos, selecting page 30 leaves the dots
                // unchanged.
                if (i < 25) {
                    // Clears every dot to the unselected image before highlighting the selected
                    // page's dot.
                    for (int j = 0; j < indicatorDotsCount; j++) {
                        indicatorDots[j].setImageResource(R.drawable.nonselecteditem_dot);
                    }
                    if (indicatorDots != null) {
                        indicatorDots[i].setImageResource(R.drawable.selecteditem_dot);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ImageView iv_shareInfo = (ImageView) findViewById(R.id.iv_shareInfo);
        iv_shareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareOptions();
            }
        });

        Button btnContinue = (Button) findViewById(R.id.btnContinue);
        // A positive total price decides whether continue proceeds to booking or only warns.
        if (houseUserSelectionModel.getTotalPrice() > 0) {
            // "##.##" prints up to two fraction digits and drops trailing zeros, so 120.5 shows as
            // "120.5" and 99.999 rounds to "100".
            DecimalFormat priceDecimalFormat = new DecimalFormat("##.##");
            TextView tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
            tv_totalPrice.setText(String.format("%s %s", priceDecimalFormat.format(houseUserSelectionModel.getTotalPrice()), houseUserSelectionModel.getCurrency()));
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPassengersInfoScreen();
                }
            });
        } else {
            // A zero or negative price makes continue show a warning and switch to tab index 2,
            // the calendar.
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToastMessage(getString(R.string.warning_house_not_available));
                    // viewPager stays null until loadTabLayout runs, which happens only after the
                    // detail has loaded.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2);
                    }
                }
            });
        }
    }

    /**
     * Set toolbar title
     */
    @SuppressLint("SetTextI18n")
    private void setToolbarTitle() {
        //set dates, adult count, night count and house name on toolbar
        String checkinToCheckoutDate = "";
        // Both dates are needed; if either is missing, the title shows an empty string.
        if (houseUserSelectionModel.getCheckinDate() != null && houseUserSelectionModel.getCheckoutDate() != null) {
            Date checkin = controller.getDateWSFormater(houseUserSelectionModel.getCheckinDate());
            Date checkout = controller.getDateWSFormater(houseUserSelectionModel.getCheckoutDate());
            // "dd MMMM" gives a two-digit day and the full month name in the activity's locale, so
            // the title reads like "05 July - 12 July".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", locale);
            checkinToCheckoutDate = String.format("%s - %s", simpleDateFormat.format(checkin), simpleDateFormat.format(checkout));
        }

        TextView tv_dates = (TextView) findViewById(R.id.tv_title_toolbar);
        TextView tv_adult = (TextView) findViewById(R.id.tv_adult);
        TextView tv_hotelNight = (TextView) findViewById(R.id.tv_hotel_night);
        TextView tv_houseName = (TextView) findViewById(R.id.tv_houseName);
        tv_dates.setText(checkinToCheckoutDate);
        // The whole passenger count goes in the adult field, and the child and infant fields are
        // hidden.
        tv_adult.setText(String.valueOf(houseUserSelectionModel.getNumberOfPassenger()));
        findViewById(R.id.tv_child).setVisibility(View.GONE);
        findViewById(R.id.tv_infant).setVisibility(View.GONE);
        tv_houseName.setText(houseUserSelectionModel.getSelectedHouseName());
        // Combines the night count with the localized night label, for example "3 " followed by
        // that label.
        tv_hotelNight.setText(String.format("%s %s", String.valueOf(houseUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night)));
        tv_hotelNight.setVisibility(View.VISIBLE);

    }

    /**
     * Share house url
     */
    private void showShareOptions() {
        // Nothing can be shared before the house detail has loaded.
        if (houseDetailResponse == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, houseDetailResponse.getShareUrl());
        startActivity(Intent.createChooser(intent, getString(R.string.title_complete_using)));
    }

    /**
     * Clears image cache and cancels pending requests
     */
    @Override
    protected void onDestroy() {
        // Clears the image cache, closes any open dialog and cancels requests under three tags
        // before the superclass teardown.
        CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).clearAllImageCache();
        this.dismissProgressDialog();
        VolleyHelper.getInstance(this.getApplicationContext()).cancelRequestQueue("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
        VolleyHelper.getInstance(this.getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
        super.onDestroy();

    }

    /**
     * Runs houseDetailRequest for selected house
     */
    private void runWsHouseDetail(final int houseId, final String housePriceKey, final int providerId) {
        // "PRODUCT_DETAIL" is the same tag that onDestroy cancels.
        showWSProgressDialog("PRODUCT_DETAIL", true);

        //WS input params
        String requestUrl = "guid=" + houseUserSelectionModel.getGuid();
        requestUrl = requestUrl + "&houseId=" + houseId;
        requestUrl = requestUrl + "&housePriceKey=" + housePriceKey;
        requestUrl = requestUrl + "&providerId=" + providerId;

        new WebServices(getApplicationContext()).houseDetail(requestUrl,
                new Response.Listener<HouseDetailResponseModel.Response>() {
                    @Override
                    public void onResponse(HouseDetailResponseModel.Response response) {
                        // The dialog is closed first on every outcome of the response.
                        dismissProgressDialog();
                        if (response != null) {
                            // The secure-check value is passed on whenever a response exists, even
                            // one that carries an error.
                            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        if (response != null && response.getResult() != null) {
                            // The result is also stored in ApplicationModel, so the stored-detail
                            // path in onCreate can reuse it later.
                            ApplicationModel.getInstance().setHouseDetailResponse(response.getResult());
                            houseDetailResponse = response.getResult();
                            loadTabLayout();
                            setHousePhotos();
                        } else if (response != null && response.getError() != null) {
                            showUserMessageDialog(response.getError(), true, false);
                        } else {
                            showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only closes the dialog and shows nothing.
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
                }
            }
        });
    }

    /**
     * Load tab layout
     */
    private void loadTabLayout() {
        // The tab order is 0 details, 1 map, 2 calendar; it must match the switch in
        // PagerAdapter.getItem and the index 2 used by the continue button.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_rentalhouse);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_general_details)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_general_map)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_calendar)));

        viewPager = (ViewPager) findViewById(R.id.view_pager_rentalhouse);
        // The page count comes from the tab count, which is 3 here.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This listener and the one below keep the tabs and the pager in step in both directions.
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
     * Pager adapter for detail, map and calendar tabs
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count fixed at construction and returned by getCount.
         */
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
            // state; the other pages stop at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FragmentHouseDetail();
                case 1:
                    // The map page is built from the loaded house's coordinates and name.
                    return getHouseMapFragment();
                case 2:
                    return new FragmentHouseCalendar();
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
     * Get house map fragment
     *
     * @return fragment
     */
    private Fragment getHouseMapFragment() {
        // Reads houseDetailResponse, which is already set because the adapter is created only
        // after the detail loads.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", houseDetailResponse.getLatitude());
        bundle.putDouble("lon", houseDetailResponse.getLongitude());
        bundle.putString("title", houseDetailResponse.getHouseName());
        GMapFragment gMapFragment = new GMapFragment();
        gMapFragment.setArguments(bundle);
        return gMapFragment;
    }

    /*
     * Set house photos
     */
    private void setHousePhotos() {
        // Collects one URL per image model, keeping the image list's order.
        if (houseDetailResponse.getImageList() != null) {
            List<String> photoList = new ArrayList<>();
            for (HouseImageModel houseImageModel : houseDetailResponse.getImageList()) {
                photoList.add(houseImageModel.getUrl());
            }

            String[] mPhotoList = new String[photoList.size()];
            photoList.toArray(mPhotoList);
            // With no URLs, the pager gets no adapter and the no-photo image stays visible.
            if (mPhotoList.length > 0) {
                imagePagerAdapter = new ImagePagerAdapter(getApplicationContext(), mPhotoList, true);
                viewPagerPhotos.setAdapter(imagePagerAdapter);
                // The dot count comes from the adapter, so the adapter must be set first.
                setUiPageViewController();
                ImageView iv_noPhoto = (ImageView) findViewById(R.id.iv_noPhoto);
                iv_noPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set indicator dots of photo viewpager, at most 25
     */
    private void setUiPageViewController() {
        // The dot count is capped at 25; for example, 40 photos get 25 dots.
        indicatorDotsCount = imagePagerAdapter.getCount();
        if (indicatorDotsCount > 25) {
            indicatorDotsCount = 25;
        }
        indicatorDots = new ImageView[indicatorDotsCount];

        for (int i = 0; i < indicatorDotsCount; i++) {
            indicatorDots[i] = new ImageView(this);
            indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            viewPagerCountDots.addView(indicatorDots[i], params);
        }
        // The first page is selected at start; this runs only after a non-empty photo array was
        // handed to the adapter.
        indicatorDots[0].setImageResource(R.drawable.selecteditem_dot);
    }

    /**
     * On continue click, loads price detail and shows passengers info screen
     */
    private void showPassengersInfoScreen() {
        // "PRICE_DETAIL" matches a tag cancelled in onDestroy.
        showWSProgressDialog("PRICE_DETAIL", false);

        //WS input params
        String requestUrl = "guid=" + houseUserSelectionModel.getGuid();
        requestUrl = requestUrl + "&currency=" + houseUserSelectionModel.getCurrency();

        new WebServices(getApplicationContext()).housePriceDetail(requestUrl,
                new Response.Listener<HousePriceDetailResponse.Response>() {
                    @Override
                    public void onResponse(HousePriceDetailResponse.Response response) {
                        dismissProgressDialog();
                        if (response != null) {
                            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        if (response != null && response.getResult() != null) {
                            // Stores the price detail and field restrictions in ApplicationModel
                            // and saves the restrictions under "FREST" before opening the
                            // passenger info screen, which runs only on a successful result.
                            ApplicationModel.getInstance().setHousePriceDetailResponse(response.getResult().getPriceDetail());
                            ApplicationModel.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                            storeUserData(response.getResult().getFieldRestrictions(),"FREST");
                            startActivity(new Intent(RentalHouseDetailActivity.this, DetailAndPassengersInfoActivity.class));
                        } else if (response != null && response.getError() != null) {
                            // Error and no-result dialogs here pass false where the detail request
                            // passed true.
                            showUserMessageDialog(response.getError(), false, false);
                        } else {
                            showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
                }
            }
        });
    }
}
