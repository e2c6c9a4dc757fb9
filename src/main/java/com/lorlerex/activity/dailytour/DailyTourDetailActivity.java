/*
 * Shows the details of one daily tour and leads on to passenger entry. onCreate reads the tour key
 * and id from the intent and takes the user's selection from ControllerDailyTour, or, after
 * recreation, from the copy stored under "DTUS". It then requests tour info, and the response
 * fills in the name, price, HTML description, a photo pager with at most 25 indicator dots, and
 * the share menu item. The continue button opens DialogDailyTourPrices. The index it returns picks
 * a price from the controller's list, and that price is sent to the price-detail service. Its
 * result is stored before the passenger screen opens. Both requests open a progress dialog tagged
 * with their name, and both tags are cancelled on destroy.
 */
package com.lorlerex.activity.dailytour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.adapters.ImagePagerAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.tourGetInfo.TourDetailResponseModel;
import com.lorlerex.service.models.tourSearch.TourPriceModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;

public class DailyTourDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the price dialog. onActivityResult checks only resultCode, not this code.
     */
    private static final int PRICE_LIST = 1;

    private int tourId;
    private String tourKey;

    /**
     * Replaced in onCreate, either by the controller's instance or by the stored copy. This fresh
     * model remains only when the screen is recreated and no stored copy is found.
     */
    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();

    private TourDetailResponseModel responseModel;
    private ImagePagerAdapter imagePagerAdapter;
    private ViewPager viewPagerPhotos;
    private LinearLayout viewPagerCountDots;
    /**
     * Number of dots actually created. It is capped at 25 even when there are more photos.
     */
    private int indicatorDotsCount;
    private ImageView[] indicatorDots;
    private WebView webView_descriptions;

    /**
     * Set in onCreateOptionsMenu; setShareButton does nothing while it is null.
     */
    private Menu menu;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_tour_detail;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_tour_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        tourKey = extras.getString("tourKey");
        tourId = extras.getInt("tourId");

        // When the screen is recreated, the selection comes from the copy stored under "DTUS"
        // (showPassengersScreen stores one). The controller is then set to that same object, so
        // both share it.
        if (savedInstanceState != null) {
            Object data = getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SELECTION,
                    "DTUS");
            if (data != null) {
                dailyTourUserSelectionModel = (DailyTourUserSelectionModel) data;
                controllerDailyTour.setDailyTourUserSelectionModel(dailyTourUserSelectionModel);
            }
        } else {
            dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
        }

        viewPagerCountDots = findViewById(R.id.viewPagerCountDots);
        viewPagerPhotos = findViewById(R.id.viewPagerPhotos);
        viewPagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPage) {
                // Pages from 25 on have no dot, so the dots stay as they were. For example, moving
                // from page 24 to page 25 leaves dot 24 lit.
                if (currentPage < 25) {// indicator dots are limited to 25
                    for (int i = 0; i < indicatorDotsCount; i++) {
                        indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);
                    }
                    if (indicatorDots != null)
                        indicatorDots[currentPage].setImageResource(R.drawable.selecteditem_dot);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        webView_descriptions = findViewById(R.id.webView_descriptions);

        Button btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);

        runWSTourSearchDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).clearAllImageCache();
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_TOUR_INFO");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return is read. Its "index" extra is taken as a position in the
        // controller's tour price list.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int selectedIndex = bundle.getInt("index");
            runWSTourPriceDetail(selectedIndex);
        }
    }

    /**
     * Tour Info Service
     */
    private void runWSTourSearchDetail() {
        showWSProgressDialog("GET_TOUR_INFO",true);

        // Builds a query string from the selection's guid, the tour key and the app's current
        // currency.
        String parameters = "guid=" + dailyTourUserSelectionModel.getGuid();
        parameters += "&tourKey=" + tourKey;
        parameters += "&currency=" + getCurrency();

        new WebServices(getApplicationContext()).getTourInfo(parameters,
                new Response.Listener<TourDetailResponseModel.Response>() {
                    @Override
                    public void onResponse(TourDetailResponseModel.Response response) {

                        dismissProgressDialog();

                        // The secure check is applied whenever a response object arrives, even one
                        // that carries an error instead of a result.
                        if (response != null)
                            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(),
                                    response.getSecureCheck());

                        // Checks in this order: a result, then a user message from the server,
                        // then a generic no-result warning.
                        if (response != null && response.getResult() != null) {

                            responseModel = response.getResult();
                            loadDescriptionView();

                        } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                            showAlertDialog(response.getError().getUserMessage(), true);
                        } else {
                            showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();

                        // A null error shows no dialog, but the progress dialog has already been
                        // closed.
                        if (error != null) {
                            String errorMessage = VolleyErrorHelper.getMessage(error, getApplicationContext());
                            showAlertDialog(errorMessage, true);
                        }
                    }
                });
    }

    private void loadDescriptionView() {

        TextView tv_tourName = findViewById(R.id.tv_tourName);
        tv_tourName.setText(responseModel.getTourName());

        TextView tv_tourPrice = findViewById(R.id.tv_tourPrice);
        // The price shown is the selection's total and currency joined by one space. It does not
        // come from the tour info response.
        String price = String.format(
                "%s %s",
                decimalFormat.format(dailyTourUserSelectionModel.getTotalPrice()),
                dailyTourUserSelectionModel.getTourCurrency());
        tv_tourPrice.setText(price);

        // Blocks script-opened and multiple windows, and allows pinch zoom without on-screen zoom
        // buttons.
        webView_descriptions.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView_descriptions.getSettings().setSupportMultipleWindows(false);
        webView_descriptions.getSettings().setBuiltInZoomControls(true);
        webView_descriptions.getSettings().setDisplayZoomControls(false);
        // The HTML text from the response is loaded as UTF-8 with no base URL and no history URL.
        webView_descriptions.loadDataWithBaseURL(null, responseModel.getInfoText(), "text/html", "utf-8", null);
        webView_descriptions.setEnabled(false);

        // If the options menu has not been created yet, setShareButton does nothing, and the share
        // item keeps its state from menu_share.
        setTourImages();
        setShareButton();
    }

    private void setShareButton() {
        if (menu != null) {

            MenuItem shareMenu = menu.findItem(R.id.action_share);

            if (responseModel != null && responseModel.getShareUrl() != null) {
                shareMenu.setVisible(true);

                shareMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        showShareOptions();
                        // Returning false leaves the click unconsumed, so the normal menu handling
                        // can still run.
                        return false;
                    }
                });
            } else {
                shareMenu.setVisible(false);
            }
        }
    }

    private void setTourImages() {

        // The photo pager and dots are set up only when the image list has entries; otherwise the
        // no-photo image stays visible.
        if (responseModel.getImageList() != null && responseModel.getImageList().size() > 0) {

            int imagesSize = responseModel.getImageList().size();
            String[] ar_imageUrls = new String[imagesSize];

            for (int i = 0; i < responseModel.getImageList().size(); i++) {
                ar_imageUrls[i] = responseModel.getImageList().get(i).getUrl();
            }

            if (imagesSize > 0) {
                imagePagerAdapter = new ImagePagerAdapter(getApplicationContext(), ar_imageUrls, true);
                viewPagerPhotos.setAdapter(imagePagerAdapter);
                setUiPageViewController();
                ImageView iv_noPhoto = findViewById(R.id.iv_noPhoto);
                iv_noPhoto.setVisibility(View.GONE);
            }
        }
    }

    private void setUiPageViewController() {
        // The dot count follows the adapter's page count and is capped at 25, the same limit that
        // onPageSelected uses.
        indicatorDotsCount = imagePagerAdapter.getCount();

        if (indicatorDotsCount > 25)
            indicatorDotsCount = 25;

        indicatorDots = new ImageView[indicatorDotsCount];

        for (int i = 0; i < indicatorDotsCount; i++) {
            indicatorDots[i] = new ImageView(this);
            indicatorDots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 4 px of space on its left and right.
            params.setMargins(4, 0, 4, 0);
            viewPagerCountDots.addView(indicatorDots[i], params);
        }

        // The first dot is lit because the pager starts on page 0. At least one dot exists, since
        // this runs only when the image list is non-empty.
        indicatorDots[0].setImageResource(R.drawable.selecteditem_dot);
    }


    @Override
    public void onClick(View v) {
        // The price dialog is started for a result, which returns in onActivityResult with the
        // chosen index.
        if (v.getId() == R.id.btn_continue) {
            Intent intent = new Intent(this, DialogDailyTourPrices.class);
            startActivityForResult(intent, PRICE_LIST);
        }
    }

    private void runWSTourPriceDetail(int selectedIndex) {

        showWSProgressDialog("PRICE_DETAIL",true);

        String parameters = "guid=" + dailyTourUserSelectionModel.getGuid();
        parameters += "&tourId=" + tourId;

        // The returned index is used as a position in the controller's tour price list.
        TourPriceModel selectedTourPrice = controllerDailyTour.getTourPrices().get(selectedIndex);

        parameters += "&tourPriceKey=" + selectedTourPrice.getTourPriceKey();
        // This request uses the selection's tour currency, while the tour info request used
        // getCurrency().
        parameters += "&currency=" + dailyTourUserSelectionModel.getTourCurrency();

        WebServices webService = new WebServices(getApplicationContext());
        webService.getTourSearchDetail(parameters, new Response.Listener<TourSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(TourSearchDetailResponseModel.Response response) {

                dismissProgressDialog();

                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(),
                            response.getSecureCheck());

                if (response != null && response.getResult() != null) {
                    TourSearchDetailResponseModel result = response.getResult();
                    showPassengersScreen(result);
                } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                    showAlertDialog(response.getError().getUserMessage(), false);
                } else {
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();

                if (error != null) {
                    String errorMessage = VolleyErrorHelper.getMessage(error, getApplicationContext());
                    showAlertDialog(errorMessage, false);
                }
            }
        });
    }

    /**
     * Writes the price detail id, total price and currency into the selection before storing it.
     * Each value is then kept both in memory and in stored data under "DTUS", "DTSD" or "FREST".
     * onCreate here reads "DTUS" back when the screen is recreated.
     */
    private void showPassengersScreen(TourSearchDetailResponseModel tourSearchDetailResponseModel) {

        dailyTourUserSelectionModel.setPriceDetailId(tourSearchDetailResponseModel.getPriceDetailId());
        dailyTourUserSelectionModel.setTotalPrice(tourSearchDetailResponseModel.getTotalPrice());
        dailyTourUserSelectionModel.setTourCurrency(tourSearchDetailResponseModel.getCurrency());
        storeUserData(dailyTourUserSelectionModel, "DTUS");

        ApplicationModel.getInstance().setTourSearchDetailResponseModel(tourSearchDetailResponseModel);
        storeUserData(tourSearchDetailResponseModel, "DTSD");

        ApplicationModel.getInstance().setFieldRestrictions(tourSearchDetailResponseModel.getFieldRestrictions());
        storeUserData(tourSearchDetailResponseModel.getFieldRestrictions(), "FREST");

        Intent intent = new Intent(this, DetailAndPassengersInfoActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share, menu);

        // The menu is kept so that setShareButton, which runs once the tour info arrives, can show
        // or hide the share item.
        this.menu = menu;

        return true;
    }

    private void showShareOptions() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        // The shared text is the tour name and the share URL, on two lines.
        String shareBody = String.format("%s\n%s", responseModel.getTourName(), responseModel.getShareUrl());
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.title_complete_using)));
    }

}
