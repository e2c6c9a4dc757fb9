/*
 * Shows one hotel's detail screen: a photo pager with indicator dots, the review score, name and
 * stars, and three tabs for rooms, general details and a map. On creation it restores any stored
 * hotel info and room boards, then either uses the detail already held in ApplicationModel or
 * fetches it from the hotel detail service; both paths end in showHotelDetailInfo, which fills
 * every section and adds the hotel to a stored recent-searches list. The public selection fields
 * (selectedRooms, selected adult and child counts, boardIndex) are read when continue is pressed:
 * showPassengersInfoScreen checks them against the search's room and guest totals, requests a
 * price detail and, on success, stores it and opens the passenger info screen. Requests still
 * pending are cancelled by their tags in onDestroy.
 */
package com.lorlerex.activity.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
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
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.RatingBarController;
import com.lorlerex.fragments.GMapFragment;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelSelectedRoomsModel;
import com.lorlerex.models.hotel.RecentSearchesHotelModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.service.models.getHotelDetail.HotelDetailsHotelImages;
import com.lorlerex.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.lorlerex.service.models.searchHotelsV3.AvailableRoomModel;
import com.lorlerex.service.models.searchHotelsV3.HotelReviewModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailMainActivity extends BaseActivity {
    private TextView tv_reviewScore, tv_recommendedCount, tv_scoreDescription;
    private LinearLayout ll_reviewView;

    /**
     * Set from the intent; when true, back closes the right drawer or jumps to the menu screen
     * instead of returning to the previous screen.
     */
    private boolean isCrossSearch;
    /**
     * Taken from the shared hotel controller in onCreate; supplies the request parameters and
     * receives booking fields such as room name, invoice flag and office id.
     */
    private HotelInfoModel hotelInfoModel;
    /**
     * Null until showHotelDetailInfo runs, so the review dialog, share action and map tab all
     * depend on the detail having been loaded first.
     */
    private GetHotelDetailResponse hotelDetail;

    private ViewPager viewPagerPhotos;
    public LinearLayout ll_bottomView;
    private LinearLayout viewPagerCountDots;
    /**
     * Number of indicator dots actually created, capped at 25 even when there are more photos.
     */
    public int indicatorDotsCount;
    private ImageView[] indicatorDots;
    private ImagePagerAdapter imagePagerAdapter;
    public Button btnContinue;
    private ControllerHotel controllerHotel;
    /**
     * Compared against the search's total adult and child counts before continuing; a selection
     * covering more guests than searched is accepted.
     */
    public int selectedAdultCount = 0, selectedChildCount = 0;
    /**
     * Index into hotelRooms for the chosen board; sent as selectedBoardIndex and used to pick
     * which board's rooms go into the price request.
     */
    public int boardIndex = 0;
    public List<SearchResultBoardModel> hotelRooms;
    /**
     * Each entry carries a room key, name and count; the counts must add up to the searched room
     * count before the price request is sent.
     */
    public List<HotelSelectedRoomsModel> selectedRooms = new ArrayList<>();

    private ProgressBar progressBar;

    public HotelDetailMainActivity() {
        // The controller is a shared singleton, so hotel info and room prices set here are visible
        // to the other screens of the booking flow.
        controllerHotel = ControllerHotel.getInstance();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on recreation: puts back the hotel info saved under "HSI" and the boards saved
        // under "HRB", so that hotelInfoModel read below is not left empty after the process was
        // restored.
        if (savedInstanceState != null) {
            HotelInfoModel model = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");
            if (model != null) {
                controllerHotel.setHotelInfo(model);
            }

            // Restore the stored room boards
            List<SearchResultBoardModel> boardModels = (List<SearchResultBoardModel>) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_ROOM_BOARDS, "HRB");
            if (boardModels != null) {
                controllerHotel.setSelectedHotelRoomsPrices(boardModels);
            }
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // When true, the hotel detail is already held in ApplicationModel and no detail request is
        // made.
        boolean isMainSearch = extras.getBoolean("isMainSearch", false);
        isCrossSearch = extras.getBoolean("isCrossSearch", false);

        hotelInfoModel = controllerHotel.getHotelInfo();
        ll_bottomView = findViewById(R.id.ll_bottomView);
        ll_reviewView = findViewById(R.id.ll_reviewView);
        tv_reviewScore = findViewById(R.id.tv_reviewScore);
        tv_recommendedCount = findViewById(R.id.tv_recommendedCount);
        tv_scoreDescription = findViewById(R.id.tv_scoreDescription);

        ll_reviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotelReviews();
            }
        });

        viewPagerCountDots = findViewById(R.id.viewPagerCountDots);
        viewPagerPhotos = findViewById(R.id.viewPagerPhotos);

        viewPagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Only the first 25 pages have dots, matching the cap in setUiPageViewController;
                // with 30 photos, selecting page 27 leaves the dots unchanged.
                if (pos < 25) {
                    for (int i = 0; i < indicatorDotsCount; i++) {
                        indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);
                    }
                    if (indicatorDots != null) {
                        indicatorDots[pos].setImageResource(R.drawable.selecteditem_dot);
                    }
                }
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassengersInfoScreen();
            }
        });

        ImageView iv_shareInfo = findViewById(R.id.iv_shareInfo);
        iv_shareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareOptions();
            }
        });

        // Called here and again in onDestroy, so the controller's copy is refreshed on both entry
        // to and exit from this screen.
        controllerHotel.cloneHotelInfoToTmp();

        // Both branches reach showHotelDetailInfo; the service branch gets there only after a
        // successful response.
        if (isMainSearch) {
            showHotelDetailInfo();
        } else {
            runWsHotelDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // The tags cancelled here are the same ones passed to showWSProgressDialog for the detail
        // and price requests.
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).clearAllImageCache();
        dismissProgressDialog();

        controllerHotel.cloneHotelInfoToTmp();

        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRODUCT_DETAIL");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In cross-search mode an open right drawer is closed first; only a second back press
        // leaves for the menu screen.
        if (isCrossSearch) {
            if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
                rightDrawer.closeDrawer();
            } else {
                Controller.showMenuScreen(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    // Hotel Score
    private void showHotelReviews() {
        // The dialog content is built in code: a spinner above the review web view, hidden once
        // the page has finished loading.
        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this);
        layout.addView(progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Create the web view
        WebView webViewHotelReview = new WebView(this);
        webViewHotelReview.getSettings().setJavaScriptEnabled(true);
        webViewHotelReview.getSettings().setSupportMultipleWindows(true);
        webViewHotelReview.getSettings().setSupportZoom(true);
        webViewHotelReview.setVerticalScrollBarEnabled(false);
        webViewHotelReview.setHorizontalScrollBarEnabled(false);
        webViewHotelReview.getSettings().setLoadWithOverviewMode(true);
        webViewHotelReview.getSettings().setUseWideViewPort(true);
        // Initial scale 1 together with overview mode and a wide viewport makes the review page
        // fit the dialog width.
        webViewHotelReview.setInitialScale(1);
        webViewHotelReview.loadUrl(hotelDetail.getHotel().getHotelReviewsFrameUrl());

        // Add the web view to the layout
        layout.addView(webViewHotelReview);
        // The cast works only because the view was just added to a LinearLayout, which gave it
        // LinearLayout params that extend MarginLayoutParams; the margins are in pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webViewHotelReview.getLayoutParams();
        params.setMargins(20, 10, 20, 10);
        webViewHotelReview.setLayoutParams(params);

        webViewHotelReview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_review));
        builder.setView(layout);
        builder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    // share options
    private void showShareOptions() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is a formatted string using the hotel's district and city name; the body is
        // the share URL from the loaded detail.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_hotel_share_message, controllerHotel.getHotelInfo().getHotelDistrictCityName()));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, hotelDetail.getShareUrl());

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_complete_using)));
    }

    // Hotel map
    private Fragment getHotelMapFragment() {
        // The map fragment receives the hotel's coordinates, name and address through its
        // arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", hotelDetail.getHotel().getLat());
        bundle.putDouble("lon", hotelDetail.getHotel().getLon());
        bundle.putString("title", hotelDetail.getHotel().getName());
        bundle.putString("snippet", hotelDetail.getHotel().getAddress());

        GMapFragment gMapFragment = new GMapFragment();
        gMapFragment.setArguments(bundle);
        return gMapFragment;
    }

    private void runWsHotelDetail() {
        showWSProgressDialog("PRODUCT_DETAIL", true);

        // Query string for the detail request; values are appended as they are, without encoding.
        String urlParams = "currency=" + getCurrency();
        urlParams += "&channelId=" + hotelInfoModel.getChannelId();
        urlParams += "&providerHotelCode=" + hotelInfoModel.getProviderCode();
        urlParams += "&guid=" + hotelInfoModel.getGuid();

        WebServices service = new WebServices(getApplicationContext());
        service.hotelDetail(urlParams, new Response.Listener<GetHotelDetailResponse.Response>() {
            @Override
            public void onResponse(GetHotelDetailResponse.Response response) {
                dismissProgressDialog();

                // The secure check is applied for any non-null response, including ones that carry
                // an error.
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Three outcomes: a hotel in the result shows the screen, a service error message
                // is shown as given, and anything else shows a no-rooms-for-these-dates warning.
                if (response != null && response.getResult() != null
                        && response.getResult().getHotel() != null) {
                    ApplicationModel.getInstance().setHotelDetails(response.getResult());
                    showHotelDetailInfo();
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, false);
                } else {
                    showAlertDialog(getResources().getString(R.string.warning_room_not_found_for_this_dates), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();

                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
                }
            }
        });
    }

    private void showHotelDetailInfo() {
        // Boards are set first so hotelRooms and the stored "HRB" copy exist before the tabs and
        // their fragments are created.
        hotelDetail = ApplicationModel.getInstance().getHotelDetails();

        setHotelBoards();
        loadTabLayout();
        setHotelDetailsInfo();
        setHotelPhotos();
        saveHoteltoLocal(getSearchesHotel());
        setHotelReviews();
    }

    private void setHotelBoards() {
        // When the detail has no boards, hotelRooms keeps its previous value and nothing is
        // stored.
        if (hotelDetail.getBoards() != null) {
            controllerHotel.setSelectedHotelRoomsPrices(hotelDetail.getBoards());
            hotelRooms = controllerHotel.getSelectedHotelRoomsPrices();

            // Store the room boards so they can be restored later
            storeUserData(controllerHotel.getSelectedHotelRoomsPrices(), "HRB");
        }
    }

    private void setHotelReviews() {
        // Without review data the whole review row is hidden, which also removes the tap target
        // that opens the review dialog.
        HotelReviewModel hotelReview = hotelDetail.getHotel().getHotelReviews();
        if (hotelReview != null) {
            ll_reviewView.setVisibility(View.VISIBLE);
            tv_scoreDescription.setText(hotelReview.getScoreDescription());
            tv_reviewScore.setText(String.valueOf(hotelReview.getScore()));
            // A review count of 12 shows as "12" followed by a space and the recommend label.
            tv_recommendedCount.setText(String.format("%s %s", String.valueOf(hotelReview.getReviewsCount()), getResources().getString(R.string.title_recommend)));
        } else {
            ll_reviewView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the three tab positions to fragments: rooms at 0, general details at 1 and the map at
     * 2; only the visible fragment is resumed.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    FragmentHotelRoomSelect firstTab = new FragmentHotelRoomSelect();
                    return firstTab;
                case 1:
                    FragmentHotelDetail secondTab = new FragmentHotelDetail();
                    return secondTab;
                case 2:
                    return getHotelMapFragment();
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
     * Tabs are added in the same order as the adapter positions, and two listeners keep them in
     * step: pager swipes select the tab, and tab taps move the pager.
     */
    private void loadTabLayout() {
        final TabLayout tabLayout = findViewById(R.id.tab_layout_hotel_detail);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.title_hotel_rooms));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.title_general_details));
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.title_general_map));
        tabLayout.addTab(thirdTab);

        final ViewPager viewPager = findViewById(R.id.view_pager_hotel);
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The bottom bar with the continue button shows only on the rooms tab, only when
                // more than one room was searched and the detail has at least one board; every
                // other tab hides it.
                if (position == 0) {
                    // Sadece oda 1 tane ise burada seçim yok zaten burada tekrar seçime gidecek
                    if (hotelInfoModel.getRoomCount() == 1) {
                        ll_bottomView.setVisibility(View.GONE);
                    } else {
                        // Odalar liste halinde ise yani sürekli bir oda seçme mevzusu olmakta
                        if (hotelDetail.getBoards() == null || hotelDetail.getBoards().size() == 0) {
                            ll_bottomView.setVisibility(View.GONE);
                        } else {
                            ll_bottomView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ll_bottomView.setVisibility(View.GONE);
                }

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setHotelDetailsInfo() {
        // The invoice flag is copied onto the shared hotel info so later booking screens can read
        // it.
        hotelInfoModel.setAskForInvoice(hotelDetail.isAskForInvoice());

        // HOTEL NAME
        TextView tv_hotelName = findViewById(R.id.tv_hotelName);
        // Falls back to the booking hotel name when the detail has no name.
        tv_hotelName.setText(hotelDetail.getHotel().getName() != null ? hotelDetail.getHotel().getName() : hotelInfoModel.getBookingHotelName());

        // HOTEL STARS
        AppCompatRatingBar ratingBar = findViewById(R.id.ratingbarHotelStars);
        RatingBarController ratingBarController = new RatingBarController(getApplicationContext());
        ratingBar.setRating(hotelDetail.getHotel().getStars());
        ratingBarController.setRatingBarColor(ratingBar);
    }

    private void setHotelPhotos() {
        if (hotelDetail.getHotelImages() != null) {
            // Collect image URLs
            List<String> mNameList = new ArrayList<>();

            for (HotelDetailsHotelImages image : hotelDetail.getHotelImages()) {
                if (!image.getUrl().contains("http")) {
                    mNameList.add("https://" + image.getUrl());
                } else {
                    mNameList.add(image.getUrl());
                }
            }

            // The array is sized to the list, so toArray fills it rather than allocating a new
            // one.
            int countList = mNameList.size();
            String[] mNames = new String[countList];
            mNames = mNameList.toArray(mNames);

            // The no-photo placeholder is hidden only when at least one image exists; with none it
            // stays visible and no dots are built.
            if (countList > 0) {
                imagePagerAdapter = new ImagePagerAdapter(getApplicationContext(), mNames, true);
                viewPagerPhotos.setAdapter(imagePagerAdapter);
                setUiPageViewController();
                ImageView iv = findViewById(R.id.iv_noPhoto);
                iv.setVisibility(View.GONE);
            }
        }
    }

    private void setUiPageViewController() {
        // Dot count follows the adapter but is capped at 25; 40 photos give 25 dots, and pages 25
        // to 39 have no dot of their own.
        indicatorDotsCount = imagePagerAdapter.getCount();

        if (indicatorDotsCount > 25) {
            indicatorDotsCount = 25;
        }
        indicatorDots = new ImageView[indicatorDotsCount];

        for (int i = 0; i < indicatorDotsCount; i++) {
            indicatorDots[i] = new ImageView(this);
            indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            viewPagerCountDots.addView(indicatorDots[i], params);
        }

        // The first dot starts selected to match the pager's initial page; the caller runs this
        // only when there is at least one image.
        indicatorDots[0].setImageResource(R.drawable.selecteditem_dot);
    }

    /**
     * Recent-search entry keyed by the autocomplete id from the search and named after the loaded
     * hotel.
     */
    private RecentSearchesHotelModel getSearchesHotel() {
        RecentSearchesHotelModel searchesHotel = new RecentSearchesHotelModel();
        searchesHotel.setAutocompleteId(hotelInfoModel.getSelectedHotelAutoCompleteId());
        searchesHotel.setHotelName(hotelDetail.getHotel().getName());

        return searchesHotel;
    }

    private void saveHoteltoLocal(RecentSearchesHotelModel searchesHotel) {
        List<RecentSearchesHotelModel> hotelsList;
        hotelsList = (List<RecentSearchesHotelModel>) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_RECENT_SEARCHES, "HRS");
        if (hotelsList == null) {
            hotelsList = new ArrayList<>();
        }

        // Nothing is saved when any stored entry has no id, when the new entry has no id, or when
        // the ids match ignoring case.
        for (RecentSearchesHotelModel sh : hotelsList) {
            if (sh.getAutocompleteId() == null || searchesHotel.getAutocompleteId() == null || sh.getAutocompleteId().equalsIgnoreCase(searchesHotel.getAutocompleteId())) {
                return;
            }
        }

        if (searchesHotel.getHotelName() != null) {
            hotelsList.add(searchesHotel);

            // Keep last 10 records
            if (hotelsList.size() > 10) {
                hotelsList.remove(0);
            }
            storeUserData(hotelsList, "HRS");
        }
    }

    public void showPassengersInfoScreen() {
        // Sums the count of each selected room; selections of 1 and 2 rooms give 3, which must
        // equal the searched room count.
        int totalOdaCount = 0;
        for (int i = 0; i < selectedRooms.size(); i++) {
            totalOdaCount += selectedRooms.get(i).getNum();
        }

        if (hotelInfoModel.getRoomCount() != totalOdaCount) {
            showAlertDialog(getResources().getString(R.string.warning_hotel_check_your_room_count), false);
        } else if (hotelInfoModel.getTotalAdultCount() > selectedAdultCount
                || hotelInfoModel.getTotalChildCount() > selectedChildCount) {
            showAlertDialog(getResources().getString(R.string.error_hotel_select_rooms_for_all_guests), false);
        } else {
            // Clear any previous price detail before requesting a new one
            ApplicationModel.getInstance().setHotelPriceDetail(null);
            // Room names are written to the hotel info before the request, so they are already set
            // when the passenger screen opens.
            setRoomsName();
            runWSHotelPriceDetail();
        }
    }

    // Selected room names joined line by line
    private void setRoomsName() {
        // Each selected room name is followed by a newline; trim drops the last one, so two rooms
        // give "A\nB".
        StringBuilder selectedRoomNames = new StringBuilder();
        for (HotelSelectedRoomsModel hotelSelectedRoomsModel : selectedRooms) {
            selectedRoomNames.append(hotelSelectedRoomsModel.getRoomName()).append("\n");
        }
        hotelInfoModel.setBookingRoomName(selectedRoomNames.toString().trim());
    }

    private void runWSHotelPriceDetail() {
        showWSProgressDialog("PRICE_DETAIL", false);
        WebServices wb = new WebServices(getApplicationContext());

        wb.getHotelPriceDetail(getPriceDetailUrl(), new Response.Listener<GetHotelPriceDetailResponse.Response>() {
            @Override
            public void onResponse(GetHotelPriceDetailResponse.Response response) {
                dismissProgressDialog();
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Success needs both a price detail and field restrictions; a response with only
                // one of them falls through to the error branches.
                if (response != null && response.getResult() != null
                        && response.getResult().getPriceDetail() != null
                        && response.getResult().getFieldRestrictions() != null) {
                    // The office id is set before the hotel info is saved under "HSI", so a
                    // restored hotel info carries it; price detail and restrictions are saved
                    // under "HPD" and "FREST".
                    hotelInfoModel.setOfficeId(response.getResult().getOfficeId());
                    storeUserData(hotelInfoModel, "HSI");
                    ApplicationModel.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                    ApplicationModel.getInstance().setHotelPriceDetail(response.getResult().getPriceDetail());
                    storeUserData(response.getResult().getPriceDetail(), "HPD");
                    storeUserData(response.getResult().getFieldRestrictions(), "FREST");

                    Intent intent = new Intent(getApplicationContext(), DetailAndPassengersInfoActivity.class);
                    startActivity(intent);
                } else if (response != null && response.getError() != null) {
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

    private String getPriceDetailUrl() {
        // Create new JSON Object
        JSONArray mRoomNumArray = new JSONArray();
        JSONObject mPriceDetail = new JSONObject();

        try {
            mPriceDetail.put("guid", hotelInfoModel.getGuid());
            mPriceDetail.put("channelId", hotelInfoModel.getChannelId());
            mPriceDetail.put("providerHotelCode", hotelInfoModel.getProviderCode());
            mPriceDetail.put("nightCount", hotelInfoModel.getBookingNightCount());
            mPriceDetail.put("currency", getCurrency());
            mPriceDetail.put("selectedBoardIndex", boardIndex);

            int roomNumber;
            // Each room gets the count of the matching selected room by key, or 0; rooms A, B, C
            // with B selected twice give [0,2,0].
            for (AvailableRoomModel room : hotelRooms.get(boardIndex).getRooms()) {
                roomNumber = 0;
                for (HotelSelectedRoomsModel selectedRoomsModel : selectedRooms) {
                    if (room.getRoomKey().equals(selectedRoomsModel.getRoomKey())) {
                        roomNumber = selectedRoomsModel.getNum();
                        break;
                    }
                }
                mRoomNumArray.put(roomNumber);
            }
            mPriceDetail.put("roomNum", mRoomNumArray);
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The whole JSON text is URL-encoded and passed as the single params value.
        return "params=" + StringUtils.encodeUrl(mPriceDetail.toString());
    }
}
