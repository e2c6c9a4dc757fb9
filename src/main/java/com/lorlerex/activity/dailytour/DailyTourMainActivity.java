/*
 * Runs the daily-tour search form. The user can narrow a search by a tour picked from live
 * suggestions, by country and city, by dates and passengers, by the device location, or by tapping
 * a tour in a horizontal carousel of recommended tours. Every route ends in showTourSearchScreen,
 * which writes the choices into the DailyTourUserSelectionModel held by ControllerDailyTour,
 * stores it under the "DTUS" key and opens DailyTourSearchActivity. onCreate restores that stored
 * model and fills defaults, and each onResume rereads the model from the controller, so edits made
 * while the calendar or passenger screens were on top appear on return. Cities arrive
 * asynchronously after a country is set, and the near-tours path runs a permission check, a Google
 * API connection, a location-settings check and a single location result before the search opens.
 */
package com.lorlerex.activity.dailytour;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.activity.transfer.DialogTransferPassengersSelect;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.location.FetchLocationInfo;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.tourAutoComplete.TourAutoCompleteResponse;
import com.lorlerex.service.models.tourAutoComplete.TourModel;
import com.lorlerex.service.models.tourRecomended.RecomendedTourModel;
import com.lorlerex.service.models.tourRecomended.RecomendedToursResponse;
import com.lorlerex.service.webservices.WSGetCitiesByCountry;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All view clicks arrive in onClick and are dispatched by view id. The connection callbacks let
 * the GoogleApiClient built in connectGoogleApi start the location-settings check once it
 * connects.
 */
public class DailyTourMainActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Request code for CountriesActivity; onActivityResult reads the "country" name and "id"
     * extras under it.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;
    /**
     * Shared by the runtime permission request and the app-details settings screen.
     * onActivityResult takes no action for this code, so only onRequestPermissionsResult continues
     * the near-tours flow.
     */
    private static final int REQUEST_CODE_LOCATION = 3;
    /**
     * Used when the location-settings resolution dialog is shown; an OK result starts location
     * updates.
     */
    private static final int REQUEST_CODE_CHECK_SETTINGS = 4;
    /**
     * Built in initView with the inherited locale: full weekday name, full month name and
     * two-digit day, used for the three labels of each date.
     */
    private SimpleDateFormat dayFormater, monthFormater, dayNumberFormater;

    /**
     * Starts empty but is replaced by the stored instance in getPreviousStoredData and by the
     * controller's instance on every onResume. Writes here reach the controller only while both
     * hold the same object, or after an explicit setDailyTourUserSelectionModel.
     */
    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();
    /**
     * Singleton whose selection model onResume reads back and showTourSearchScreen writes to.
     */
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();

    // Auto Complete
    private int tag = 0;
    private EditText et_autocomplete_tour;
    private ListView lv_autoComplete;
    private LinearLayout ll_autoCompleteView, ll_mainSearchView, ll_detailSearchView;
    private ImageView iv_deleteTour;
    private ProgressBar pb_loading, pb_loadingCity;
    /**
     * Replaced wholesale by each accepted autocomplete response. TourListAdapter reads this field
     * on every call, so its positions always index the current list.
     */
    private List<TourModel> tourList = new ArrayList<>();
    /**
     * A non-empty key makes the search button search by tour. Both values are blanked when the
     * text is cleared or falls under three characters.
     */
    private String selectedTourName, selectedTourKey;
    /**
     * isSelectedTour is a one-shot flag that lets the text change caused by picking a suggestion
     * pass without a new request. isDetailSearch forces a city and country search even when a tour
     * key is set.
     */
    private boolean isSelectedTour = false, isDetailSearch = false;
    private TextView tv_city, tv_country;

    private RecyclerView horizontal_recycler_view;
    private ProgressBar pb_recommendedTours;

    /**
     * The fused client, request and callback are created by connectGoogleApi and onConnected.
     * onDestroy removes updates only if the client exists.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shown while waiting for a location result; closed by the first result, by cancelling, or in
     * onDestroy.
     */
    private ProgressDialog progressDialogLocation;

    private ScrollView sv_mainView;
    private TextView tv_lblStartDate, tv_lblCheckinMonth, tv_lblCheckinDay, tv_lblEndDate, tv_lblCheckoutMonth, tv_lblCheckoutDay;
    private TextView tv_passengersCount;
    private FrameLayout fl_tour_search;

    /**
     * Zero means nothing chosen. It is the default for getIntExtra, the reset value after a
     * country change, and the value checkMandatoryFields rejects when no tour text is typed.
     */
    private int currentCountryID, currentCityID;
    /**
     * citiesArray holds the names of listCities in the same order, and chooseCity relies on one
     * index meaning the same city in both lists.
     */
    private ArrayList<String> citiesArray;
    private List<CitiesModel> listCities;
    /**
     * Taken from the shared Volley queue and used by HorizontalTourAdapter to load tour images.
     */
    private ImageLoader mImageLoader;

    private Animation slideDown;
    private Animation slideUp;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_tour_main;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_DailyTour);
    }

    /**
     * Order matters. initView must run first because every later step touches views.
     * getPreviousStoredData must precede setCountryByLocation and setPassengersInfo, so a stored
     * country and stored passengers win over the device location and the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getPreviousStoredData();
        searchTextInput();
        setCountryByLocation();
        runWSRecomendedTours();
        setPassengersInfo();

        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initView() {
        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getImageLoader();

        iv_deleteTour = findViewById(R.id.iv_deleteTour);
        iv_deleteTour.setOnClickListener(this);

        pb_loading = findViewById(R.id.pb_loading);
        pb_loadingCity = findViewById(R.id.pb_loadingCity);
        et_autocomplete_tour = findViewById(R.id.et_autocomplete_tour);
        lv_autoComplete = findViewById(R.id.lv_autoComplete);
        lv_autoComplete.setOnTouchListener(myTouchListener);

        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        pb_recommendedTours = findViewById(R.id.pb_recommendedTours);

        //listeners
        findViewById(R.id.ll_countryView).setOnClickListener(this);
        findViewById(R.id.ll_cityView).setOnClickListener(this);
        findViewById(R.id.btn_searchTour).setOnClickListener(this);
        findViewById(R.id.tv_nearTours).setOnClickListener(this);

        findViewById(R.id.ll_startDate).setOnClickListener(this);
        findViewById(R.id.ll_endDate).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.tv_searchDetailPlus).setOnClickListener(this);
        findViewById(R.id.tv_searchDetailMinus).setOnClickListener(this);

        // slideUp plays when the detail form opens and slideDown when it closes.
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);

        sv_mainView = findViewById(R.id.sv_mainView);
        sv_mainView.setOnTouchListener(myTouchListener);

        fl_tour_search = findViewById(R.id.fl_tour_search);
        ll_autoCompleteView = findViewById(R.id.ll_autoCompleteView);
        ll_mainSearchView = findViewById(R.id.ll_mainSearchView);
        ll_detailSearchView = findViewById(R.id.ll_detailSearchView);

        tv_lblStartDate = findViewById(R.id.tv_lblStartDate);
        tv_lblCheckinMonth = findViewById(R.id.tv_lblCheckinMonth);
        tv_lblCheckinDay = findViewById(R.id.tv_lblCheckinDay);
        tv_lblEndDate = findViewById(R.id.tv_lblEndDate);
        tv_lblCheckoutMonth = findViewById(R.id.tv_lblCheckoutMonth);
        tv_lblCheckoutDay = findViewById(R.id.tv_lblCheckoutDay);
        tv_passengersCount = findViewById(R.id.tv_passengersCount);

        tv_country = findViewById(R.id.tv_country);
        tv_city = findViewById(R.id.tv_city);
    }

    private void searchTextInput() {
        et_autocomplete_tour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text: it is shown for any non-empty text and hidden
                // when the text is empty.
                iv_deleteTour.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Bumped on every change, before any early return, so a response whose captured
                // tag no longer matches is dropped. Example: typing "p", "a", "r" moves tag to 3
                // and sends a request tagged 3. Typing "i" moves it to 4 and sends another, so a
                // late answer for 3 is ignored.
                tag++;
                // selectedTourItem sets this flag before calling setText, so the change it causes
                // returns here without a request. Resetting the flag lets the next real edit
                // search again.
                if (isSelectedTour) {
                    isSelectedTour = false;
                    return;
                }
                // Under three characters no request is made, a pending one is cancelled and any
                // chosen tour is dropped. Deleting back to two letters therefore turns a tour
                // search into a city or country search.
                if (s.length() < 3) {
                    selectedTourKey = "";
                    selectedTourName = "";
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                    pb_loading.setVisibility(View.GONE);
                    return;
                }
                // The old suggestions are hidden and dropped, and the earlier request is
                // cancelled, before the new query goes out.
                lv_autoComplete.setVisibility(View.INVISIBLE);
                lv_autoComplete.setAdapter(null);
                tourList.clear();
                VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                // The length test above uses the untrimmed text, so "ab " passes it and sends the
                // two-letter query "ab".
                runWebServiceAutoComplete(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open right drawer closes first. Otherwise the menu screen opens in place of the
        // default back action, since super is not called.
        if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
            rightDrawer.closeDrawer();
            return;
        }
        Controller.showMenuScreen(this);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog avoids leaking its window, and removing updates keeps the location
        // callback from firing on a destroyed screen. Both tagged Volley requests are cancelled so
        // their listeners do not touch these views.
        super.onDestroy();
        if (progressDialogLocation != null) {
            progressDialogLocation.dismiss();
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_RECOMENDED_TOURS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
        // Unregisters before disconnecting so onConnected cannot reach this activity afterwards.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave everything unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_COUNTRY) {
                String countryName = data.getStringExtra("country");
                int countryID = data.getIntExtra("id", 0);
                // Picking the same country again keeps the chosen city. A new country clears the
                // city, resets its id to 0 and reloads cities. Example: with country 5 and city 12
                // chosen, picking country 7 gives currentCountryID 7, currentCityID 0 and a city
                // request for 7.
                if (currentCountryID != countryID) {
                    runWSGetCities(countryID);
                    tv_city.setText("");
                    tv_country.setText(countryName);
                    currentCountryID = countryID;
                    currentCityID = 0;
                }
            } else if (requestCode == REQUEST_CODE_CHECK_SETTINGS) {
                // The user accepted the location-settings change, so updates can start with the
                // request built in onConnected.
                requestLocationUpdate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_countryView) {
            Intent countryIntent = new Intent(this, CountriesActivity.class);
            // The country picker is told not to show phone codes.
            countryIntent.putExtra("showPhoneCode", false);
            startActivityForResult(countryIntent, REQUEST_CODE_COUNTRY);
        } else if (viewId == R.id.ll_cityView) {
            // Tapping the city row does nothing until a country's cities have loaded.
            if (citiesArray != null && citiesArray.size() > 0) {
                chooseCity();
            }
        } else if (viewId == R.id.btn_searchTour) {
            if (checkMandatoryFields()) {
                // With no chosen tour, or in detail mode, the search goes by city and country ids
                // and uses a "City, Country" title. Otherwise it goes by tour key with the tour
                // name as title. Example: with tour "X" chosen and detail mode off, the key and
                // the title "X" are sent with blank city and country fields.
                if (StringUtils.isNullOrEmpty(selectedTourKey) || isDetailSearch) {
                    showTourSearchScreen(false, "", String.valueOf(currentCityID), tv_city.getText().toString(), String.valueOf(currentCountryID), tv_country.getText().toString(), "", "", getTourCityCountryName());
                } else {
                    showTourSearchScreen(false, selectedTourKey, "", "", "", "", "", "", selectedTourName);
                }
            }
        } else if (viewId == R.id.iv_deleteTour) {
            // setText("") also fires onTextChanged, which under three characters clears the key
            // again and cancels any pending suggestion request.
            iv_deleteTour.setVisibility(View.GONE);
            selectedTourKey = "";
            selectedTourName = "";
            et_autocomplete_tour.setText("");
        } else if (viewId == R.id.tv_nearTours) {
            checkNearToursRule();
        } else if (viewId == R.id.ll_passangersView) {
            // Started without awaiting a result; new passenger counts are read back in onResume.
            Intent intent = new Intent(this, DialogTransferPassengersSelect.class);
            intent.putExtra("isTransfer", false);
            startActivity(intent);
        } else if (viewId == R.id.ll_startDate) {
            showCalendarActivity(true);
        } else if (viewId == R.id.ll_endDate) {
            showCalendarActivity(false);
        } else if (viewId == R.id.btn_close) {
            showMainView();
        } else if (viewId == R.id.tv_searchDetailPlus) {
            // Detail mode hides the main form and the tour field, and sets isDetailSearch so the
            // search ignores a chosen tour.
            isDetailSearch = true;
            ll_mainSearchView.setVisibility(View.GONE);
            fl_tour_search.setVisibility(View.GONE);
            ll_detailSearchView.setVisibility(View.VISIBLE);
            ll_detailSearchView.startAnimation(slideUp);
        } else if (viewId == R.id.tv_searchDetailMinus) {
            isDetailSearch = false;
            ll_mainSearchView.setVisibility(View.VISIBLE);
            fl_tour_search.setVisibility(View.VISIBLE);
            ll_detailSearchView.setVisibility(View.GONE);
            ll_detailSearchView.startAnimation(slideDown);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replaces the field with the controller's model. setStartEndDate may then correct its
        // dates, and the result is stored under "DTUS". onCreate runs first, so setPassengersInfo
        // has already given the controller's model a non-empty passenger list for
        // setSelectedPassengersCountInfo to loop over.
        dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
        setStartEndDate();
        setSelectedPassengersCountInfo();

        storeUserData(dailyTourUserSelectionModel, "DTUS");
    }

    private void getPreviousStoredData() {
        // Reads the model saved under "DTUS". When none exists, the new empty model stays and the
        // controller is left untouched until setPassengersInfo runs.
        DailyTourUserSelectionModel storedDailyTourUserSelectionModel = (DailyTourUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SELECTION, "DTUS");
        if (storedDailyTourUserSelectionModel != null) {
            dailyTourUserSelectionModel = storedDailyTourUserSelectionModel;
            controllerDailyTour.setDailyTourUserSelectionModel(dailyTourUserSelectionModel);
        }
    }

    private void setPassengersInfo() {
        // Defaults apply only when no passengers were stored: one adult "(12+)", no children
        // "(2-11)" and no infants "(0-2)".
        if (dailyTourUserSelectionModel.getSelectedPassengersList() == null || dailyTourUserSelectionModel.getSelectedPassengersList().size() == 0) {
            List<PassengerSelectModel> passengersList = new ArrayList<>();
            passengersList.add(getCustomPassengerModel(getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 1));
            passengersList.add(getCustomPassengerModel(getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)), 0));
            passengersList.add(getCustomPassengerModel(getString(R.string.title_general_infant), String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)), 0));
            dailyTourUserSelectionModel.setSelectedPassengersList(passengersList);

            // The defaults are pushed to the controller and stored at once, so onResume and later
            // launches see them.
            controllerDailyTour.setDailyTourUserSelectionModel(dailyTourUserSelectionModel);

            storeUserData(dailyTourUserSelectionModel, "DTUS");
        }
    }

    private PassengerSelectModel getCustomPassengerModel(String title, String ageInfo, int selectedCount) {
        PassengerSelectModel passengerSelectModel = new PassengerSelectModel();
        passengerSelectModel.setTitle(title);
        passengerSelectModel.setAgeInfo(ageInfo);
        passengerSelectModel.setSelectedCount(selectedCount);
        // Every category is capped at 2, whatever its type.
        passengerSelectModel.setMaxCount(2);
        return passengerSelectModel;
    }

    private void setCountryByLocation() {
        // A country saved from an earlier search takes precedence and its cities are reloaded. The
        // saved city is not applied here, because loadCitiesData picks a city only by the device
        // address.
        if (!StringUtils.isNullOrEmpty(dailyTourUserSelectionModel.getCountryKey())) {
            currentCountryID = Integer.parseInt(dailyTourUserSelectionModel.getCountryKey());
            tv_country.setText(dailyTourUserSelectionModel.getSelectedCountryName());
            runWSGetCities(currentCountryID);

            return;
        }

        // Otherwise the country code of the device address is matched, case-sensitively, against
        // the cached country list, and the first match sets the country and loads its cities. No
        // address, no code or an empty list leaves the country unset at 0.
        List<CountryModel> countryModelList = ApplicationModel.getInstance().getCountriesList();
        AddressModel currentLocationAddress = Controller.getInstance().getAddressModel();

        if (currentLocationAddress != null && !StringUtils.isNullOrEmpty(currentLocationAddress.getCountryCode()) && countryModelList != null && countryModelList.size() > 0) {
            for (CountryModel item : countryModelList) {
                if (item.getCode().equals(currentLocationAddress.getCountryCode())) {
                    currentCountryID = item.getCountryId();
                    tv_country.setText(item.getCountry());

                    runWSGetCities(currentCountryID);

                    break;
                }
            }
        }
    }

    private void showNearByTours() {
        // Uses the same city and country arguments as a detail search, with the near-by flag set
        // for DailyTourSearchActivity.
        showTourSearchScreen(true, "", String.valueOf(currentCityID), tv_city.getText().toString(), String.valueOf(currentCountryID), tv_country.getText().toString(), "", "", getTourCityCountryName());
    }

    /**
     * Gönderilen field datalar uygulamadaki global Arama nesnesine saklanır.
     * Sonrasında Arama Sonuçları activity ine yönlendirme yapılır.
     *
     * @param isNearByTour
     * @param tourKey
     * @param cityKey
     * @param cityName
     * @param countryKey
     * @param countryName
     * @param title
     */
    private void showTourSearchScreen(boolean isNearByTour, String tourKey, String cityKey, String cityName, String countryKey, String countryName, String startDate, String endDate, String title) {
        controller.clearPassengersInformationData(getApplicationContext());

        Intent searchIntent = new Intent(this, DailyTourSearchActivity.class);
        searchIntent.putExtra("nearByTour", isNearByTour);
        searchIntent.putExtra("title", title);

        // Every field on the shared model is overwritten. A tour-key search therefore stores blank
        // city and country keys, so on the next launch setCountryByLocation finds no saved country
        // and falls back to the device location. Empty date strings mark searches that did not
        // come from the recommended list.
        dailyTourUserSelectionModel.setTourKey(tourKey);
        dailyTourUserSelectionModel.setCityKey(cityKey);
        dailyTourUserSelectionModel.setSelectedCityName(cityName);
        dailyTourUserSelectionModel.setCountryKey(countryKey);
        dailyTourUserSelectionModel.setSelectedCountryName(countryName);
        dailyTourUserSelectionModel.setRecommendedStartDate(startDate);
        dailyTourUserSelectionModel.setRecommendedEndDate(endDate);
        controllerDailyTour.setDailyTourUserSelectionModel(dailyTourUserSelectionModel);

        // Stored under the same key that getPreviousStoredData reads.
        storeUserData(dailyTourUserSelectionModel, "DTUS");
        startActivity(searchIntent);
    }

    private void setStartEndDate() {
        // Start: a saved date before today becomes today, a later one is kept, and no saved date
        // gives today. End: if the saved end is before the corrected start and that start is
        // inside the bookable window, the end becomes start plus 30 days. Otherwise the saved end
        // is shown unchanged, and no saved end gives today plus 30. Example: a saved start three
        // days ago and end one day ago become today and today plus 30.
        Date startDate = null;

        //Get start date from search info
        if (!StringUtils.isNullOrEmpty(dailyTourUserSelectionModel.getStartDate())) {
            // Formatting now and parsing it back gives today at the precision of the controller's
            // web-service format, so it compares like the parsed saved dates.
            Date currentServerDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            Date searchCheckinDate = controller.getDateWSFormater(dailyTourUserSelectionModel.getStartDate());

            if (searchCheckinDate.before(currentServerDate)) {
                startDate = currentServerDate;
                setStartDateValues(startDate);
            } else {
                startDate = (searchCheckinDate);
                setStartDateValues(startDate);
            }
        } else {
            setStartDateValues(new Date());
        }

        if (!StringUtils.isNullOrEmpty(dailyTourUserSelectionModel.getEndDate())) {
            Date searchEndDate = controller.getDateWSFormater(dailyTourUserSelectionModel.getEndDate());
            // startDate stays null when no start was saved, so in that case the saved end is
            // always kept.
            if (startDate != null && searchEndDate.before(startDate) && isValidCheckinDate(startDate)) {
                setEndDateValues(startDate);
            } else {
                // This branch only relabels, because the model already holds this end date.
                tv_lblEndDate.setText(dayNumberFormater.format(searchEndDate));
                tv_lblCheckoutMonth.setText(monthFormater.format(searchEndDate));
                tv_lblCheckoutDay.setText(dayFormater.format(searchEndDate));
            }
        } else {
            setEndDateValues(new Date());
        }
    }

    private void setStartDateValues(Date startDate) {
        tv_lblStartDate.setText(dayNumberFormater.format(startDate));
        tv_lblCheckinMonth.setText(monthFormater.format(startDate));
        tv_lblCheckinDay.setText(dayFormater.format(startDate));

        dailyTourUserSelectionModel.setStartDate(controller.getStringWSFormater(startDate));
    }

    private void setEndDateValues(Date startDate) {
        // Adds 30 days to the given date and stores the sum as the end. Example: a date five days
        // from today gives an end 35 days from today.
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        c.add(Calendar.DATE, 30);
        Date returnDate = c.getTime();

        tv_lblEndDate.setText(dayNumberFormater.format(returnDate));
        tv_lblCheckoutMonth.setText(monthFormater.format(returnDate));
        tv_lblCheckoutDay.setText(dayFormater.format(returnDate));

        dailyTourUserSelectionModel.setEndDate(controller.getStringWSFormater(returnDate));
    }

    private boolean isValidCheckinDate(Date checkinDate) {
        // True when the date is strictly before today plus one year minus 30 days, about 335 days
        // ahead. A start 340 days out returns false, so setStartEndDate keeps an earlier saved end
        // untouched.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DATE, -30);

        Date maxCheckinDate = calendar.getTime();
        return checkinDate.before(maxCheckinDate);
    }

    private void setSelectedPassengersCountInfo() {
        // Lists each category with a count above zero as "count title, " and strips the final ",
        // ". Example: counts 1, 2 and 0 give "1 <adult title>, 2 <child title>". If all counts are
        // zero the label is empty, because the strip needs more than two characters.
        StringBuilder sb = new StringBuilder();
        for (PassengerSelectModel passengerModel : dailyTourUserSelectionModel.getSelectedPassengersList()) {
            if (passengerModel.getSelectedCount() > 0)
                sb.append(String.format("%s %s, ", String.valueOf(passengerModel.getSelectedCount()), passengerModel.getTitle()));
        }
        if (sb.length() > 2) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 2));
        }
        tv_passengersCount.setText(sb.toString());
    }

    private void showCalendarActivity(boolean isFrom) {
        // isFrom tells the calendar which end of the range is being edited, and both current dates
        // go along. No result is awaited; onResume rereads the dates from the controller's model.
        Intent checkDateIntent = new Intent(this, CalendarActivity.class);
        checkDateIntent.putExtra("isFrom", isFrom);
        checkDateIntent.putExtra("fromDate", dailyTourUserSelectionModel.getStartDate());
        checkDateIntent.putExtra("toDate", dailyTourUserSelectionModel.getEndDate());

        startActivity(checkDateIntent);
    }


    private void runWebServiceAutoComplete(String query) {
        // Captures the current tag so the response can tell whether edits followed it. The query
        // is URL-encoded into a "query=" parameter. A response with tours passes through
        // setAndControlSecureCheck and is shown, while an empty tour list leaves the suggestions
        // hidden.
        pb_loading.setVisibility(View.VISIBLE);
        final int requestTag = tag;
        String loc_url = "query=" + StringUtils.encodeUrl(query);
        WebServices webServices = new WebServices(getApplicationContext());
        webServices.getTourAutoComplete(loc_url, new Response.Listener<TourAutoCompleteResponse.Response>() {
            @Override
            public void onResponse(TourAutoCompleteResponse.Response response) {
                pb_loading.setVisibility(View.GONE);
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null && response.getResult().getTours() != null && response.getResult().getTours().size() > 0) {
                    // Suggestions are applied only while no edit has followed this request, so
                    // text shortened below three characters meanwhile shows none. Any earlier
                    // "AUTOCOMPLETE" request is cancelled before the new one is sent.
                    if (requestTag == tag) {
                        tourList = response.getResult().getTours();
                        loadToursList();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_loading.setVisibility(View.GONE);
                // A null error falls back to the generic no-result message, and no toast is shown
                // once the screen is finishing.
                String messageError = error != null ? VolleyErrorHelper.getMessage(error, getApplicationContext()) :
                        getString(R.string.warning_general_no_result);
                if (!isFinishing()) {
                    showToastMessage(messageError);
                }

            }
        });
    }

    private void loadToursList() {
        // Swaps the main form for the suggestion overlay and binds a fresh adapter to the current
        // tourList.
        sv_mainView.setVisibility(View.GONE);
        ll_autoCompleteView.setVisibility(View.VISIBLE);
        TourListAdapter tourListAdapter = new TourListAdapter();
        lv_autoComplete.setAdapter(tourListAdapter);
        lv_autoComplete.setVisibility(View.VISIBLE);
        lv_autoComplete.setFastScrollEnabled(true);
    }

    private void showMainView() {
        // Reverse of loadToursList; used by the close button and by picking a suggestion.
        ll_autoCompleteView.setVisibility(View.GONE);
        sv_mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the activity's tourList on every call instead of keeping a copy.
     */
    private class TourListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public TourListAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return tourList.size();
        }

        @Override
        public Object getItem(int position) {
            return tourList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Adapter Doldurma Methodu
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the click listener is replaced on every bind to carry the
            // current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_dailytour_autocomplete, parent, false);
            }
            LinearLayout llMainView = (LinearLayout) convertView;

            llMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTourItem(position);
                }
            });

            TourModel tourModel = tourList.get(position);
            TextView tv_tourName = convertView.findViewById(R.id.tv_tourName);
            // The name is trimmed for display only; selectedTourName keeps the untrimmed name.
            tv_tourName.setText(tourModel.getName().trim());

            return convertView;
        }

        private void selectedTourItem(int position) {
            // The flag is set before setText so the watcher skips the request the new text would
            // trigger. setText still bumps tag, which discards any suggestion response still in
            // flight.
            isSelectedTour = true;
            selectedTourName = tourList.get(position).getName();
            et_autocomplete_tour.setText(selectedTourName);
            selectedTourKey = tourList.get(position).getId();
            showMainView();
        }
    }

    private boolean checkMandatoryFields() {
        // The end must be strictly after the start: an equal date string or an earlier end stops
        // the search with a toast. After that, either some text in the tour field or a country is
        // required, and any text passes, even without a chosen tour. Both dates are present
        // because setStartEndDate in onResume always sets them.
        Date sDate = controller.getDateWSFormater(dailyTourUserSelectionModel.getStartDate());
        Date eDate = controller.getDateWSFormater(dailyTourUserSelectionModel.getEndDate());

        if (eDate.before(sDate) || dailyTourUserSelectionModel.getStartDate().equals(dailyTourUserSelectionModel.getEndDate())) {
            showToastMessage(getResources().getString(R.string.error_hotel_choose_an_earlier_date_from_checkout_date));
            return false;
        }

        if (StringUtils.isNullOrEmpty(getEditTextString(et_autocomplete_tour)) && currentCountryID == 0) {
            showAlertDialog(getString(R.string.warning_select_country), false);
            return false;
        }
        return true;
    }

    //<editor-fold desc="City Select">

    private void runWSGetCities(int countryID) {
        // The city label is hidden behind a spinner until responseWSGetCitiesByCountry restores
        // both views.
        tv_city.setVisibility(View.GONE);
        pb_loadingCity.setVisibility(View.VISIBLE);

        // The parameter string carries its own leading "&".
        String urlParams = "&countryId=" + countryID;

        new WSGetCitiesByCountry(getApplicationContext(), urlParams, this, null, null).runWebService();
    }

    public void responseWSGetCitiesByCountry(boolean isSuccess) {
        // On success cities are read from ApplicationModel's cache. On failure its stored error
        // message is shown in a dialog.
        pb_loadingCity.setVisibility(View.GONE);
        tv_city.setVisibility(View.VISIBLE);
        if (isSuccess) {
            loadCitiesData();
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void loadCitiesData() {
        // Builds the name list in the order of listCities. When the device address has a city
        // name, the city matching it case-insensitively is selected, and with several matches the
        // last one wins. The auto-selected name keeps its case, while chooseCity upper-cases its
        // pick.
        AddressModel currentLocationAddress = Controller.getInstance().getAddressModel();
        listCities = ApplicationModel.getInstance().getCitiesModels();
        if (listCities != null && listCities.size() > 0) {
            citiesArray = new ArrayList<>();
            for (CitiesModel city : listCities) {
                citiesArray.add(city.getCityName());
                if (currentLocationAddress != null && !StringUtils.isNullOrEmpty(currentLocationAddress.getCityName())) {
                    if (currentLocationAddress.getCityName().equalsIgnoreCase(city.getCityName())) {
                        tv_city.setText(city.getCityName());
                        currentCityID = city.getCityId();
                    }
                }
            }
        }
    }

    private void chooseCity() {
        // The tapped position indexes both citiesArray and listCities. Cancel clears the city so
        // the search covers the whole country.
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citiesArray);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.title_general_city);
        mBuilder.setAdapter(citiesAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                tv_city.setText(citiesArray.get(position).toUpperCase());
                currentCityID = listCities.get(position).getCityId();
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_city.setText("");
                currentCityID = 0;
                dialog.dismiss();
            }
        });
        AlertDialog dialogCityChoose = mBuilder.create();
        dialogCityChoose.show();
    }
    //</editor-fold>

    //<editor-fold desc="Location Methods">
    private void checkNearToursRule() {
        // Permission is requested only when neither fine nor coarse location is granted. With no
        // rationale to show, the first attempt requests both permissions and later attempts offer
        // the app settings page; with a rationale the request is made again. When permission is
        // held, an undetermined location starts connectGoogleApi, whose callback opens near tours
        // without checkMandatoryFields, and a known location opens them after that check.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The first-time flag is written before the request, so the next pass that finds
                // no rationale goes to the settings dialog instead.
                if (PermissionUtil.isFirstTimeAskingPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtil.firstTimeAskingPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, false);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
                } else {
                    showMessageOKCancel(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's own settings page, addressed by a "package" URI
                            // built from the package name.
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_CODE_LOCATION);
                        }
                    });
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_LOCATION);
            }
        } else {
            if (!Controller.getInstance().isDetermineLocation()) {
                connectGoogleApi();
            } else if (checkMandatoryFields()) {
                showNearByTours();
            }
        }
    }

    private String getTourCityCountryName() {
        // Gives "City, Country", or only the country when no city is chosen; a city with no
        // country yields "City, ".
        String tourCityCountryName = "";
        if (!tv_city.getText().toString().equals("")) {
            tourCityCountryName += tv_city.getText().toString() + ", ";
        }
        tourCityCountryName += tv_country.getText().toString();
        return tourCityCountryName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_LOCATION) {
            // Denial does nothing; a grant starts the connection and location flow.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                connectGoogleApi();
            }
        }
    }

    private void connectGoogleApi() {
        // Any earlier client is unregistered and disconnected first, so repeated taps leave a
        // single client that can call onConnected. connect() returns before the connection is
        // made, so the callback below is in place before onConnected can request updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.disconnect();
        }
        GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient = apiClient;
        apiClient.connect();
        // Acts on the first result only: it closes the dialog, stops updates, hands the location
        // to FetchLocationInfo and opens near tours.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                progressDialogLocation.dismiss();
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                saveLastKnownLocation(locationResult.getLastLocation());
                showNearByTours();
            }
        };
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // High accuracy, with updates every 5000 ms and none faster than every 2000 ms.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build());

        // When the settings already satisfy the request, updates start at once. A resolvable
        // failure shows the system dialog, whose answer arrives in onActivityResult under
        // REQUEST_CODE_CHECK_SETTINGS. Any other failure ends the flow without a message.
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                requestLocationUpdate();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) e).startResolutionForResult(DailyTourMainActivity.this, REQUEST_CODE_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                    }
                }
            }
        });
    }

    /**
     * Suspension is ignored and the location flow is not restarted.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    private void requestLocationUpdate() {
        // The wait dialog is shown before updates start, and the callbacks run on the calling
        // thread's looper.
        showLocationProgressDialog();
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    private void showLocationProgressDialog() {
        progressDialogLocation = new ProgressDialog(this);
        progressDialogLocation.setIndeterminate(true);
        progressDialogLocation.setMessage(getResources().getString(R.string.msg_please_wait_processing));
        // Back cancels the wait, and cancelling removes the updates so near tours never opens.
        // Touches outside the dialog do not cancel it.
        progressDialogLocation.setCancelable(true);
        progressDialogLocation.setCanceledOnTouchOutside(false);
        progressDialogLocation.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
        });
        progressDialogLocation.show();
    }

    private void saveLastKnownLocation(Location location) {
        new FetchLocationInfo(this).determineLocation(location);
    }

    private void showMessageOKCancel(DialogInterface.OnClickListener btnYesClickListener) {
        // Skipped while the screen is finishing. OK runs the given listener, and Cancel only
        // closes the dialog.
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.warning_permission_location))
                    .setPositiveButton(getString(R.string.action_title_ok), btnYesClickListener)
                    .setNegativeButton(getString(R.string.action_title_cancel), null)
                    .create()
                    .show();
        }
    }
//</editor-fold>

    private void runWSRecomendedTours() {
        // Requests recommended tours in the working currency. The carousel is shown only when a
        // response carries a tour list, and a failure only hides the spinner.
        String urlParams = "workingCurrency=" + getCurrency();

        WebServices webServices = new WebServices(getApplicationContext());
        webServices.getRecomendedTours(urlParams, new Response.Listener<RecomendedToursResponse.Response>() {
            @Override
            public void onResponse(RecomendedToursResponse.Response response) {
                pb_recommendedTours.setVisibility(View.GONE);
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null && response.getResult().getTours() != null) {
                    loadRecomendedTours(response.getResult().getTours());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_recommendedTours.setVisibility(View.GONE);
            }
        });
    }

    private void loadRecomendedTours(List<RecomendedTourModel> tours) {
        // The click listener reads the same tours list the adapter was built from, so positions
        // match. A click searches by tour key with blank city and country, uses the tour's own
        // start and end dates, and takes its name as the title.
        HorizontalTourAdapter horizontalTourAdapter = new HorizontalTourAdapter(tours);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalTourAdapter);
        horizontal_recycler_view.setVisibility(View.VISIBLE);
        horizontal_recycler_view.addOnItemTouchListener(
            new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecomendedTourModel recomendedTourModel = tours.get(position);
                showTourSearchScreen(false, recomendedTourModel.getTourKey(), "", "", "", "",
                        recomendedTourModel.getStartDate(), recomendedTourModel.getEndDate(), recomendedTourModel.getTourName());
            }
        }));
    }

    private class HorizontalTourAdapter extends RecyclerView.Adapter<HorizontalTourAdapter.MyViewHolder> {

        private List<RecomendedTourModel> items;

        private HorizontalTourAdapter(List<RecomendedTourModel> items) {
            this.items = items;
        }

        /**
         * Holds the three views, looked up once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_tourName, tv_tourPrice;
            NetworkImageView iv_tour_image;

            private MyViewHolder(View view) {
                super(view);
                tv_tourName = view.findViewById(R.id.tv_tourName);
                tv_tourPrice = view.findViewById(R.id.tv_tourPrice);
                iv_tour_image = view.findViewById(R.id.iv_tour_image);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_horizontal_tour_recommended, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final RecomendedTourModel recomendedTourModel = items.get(position);
            // Null entries bind nothing.
            if (recomendedTourModel != null) {
                // Without an image URL the view is cleared.
                if (recomendedTourModel.getImageUrl() != null)
                    holder.iv_tour_image.setImageUrl(recomendedTourModel.getImageUrl(), mImageLoader);
                else
                    holder.iv_tour_image.setImageUrl(null, mImageLoader);

                holder.tv_tourName.setText(recomendedTourModel.getTourName());
                // The price is rounded to the nearest whole number before the currency code, so
                // 149.5 shows as "150" followed by the currency.
                holder.tv_tourPrice.setText(String.format("%s %s", String.valueOf((int) Math.round(recomendedTourModel.getPrice())), recomendedTourModel.getCurrency()));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
