/*
 * Shows a flight-results filter screen with six tabs: airlines, stops and class share one checkbox
 * list, airports have a sectioned checkbox list, and price, trip duration and takeoff/landing
 * times use range sliders. The isReturnView extra chooses whether the departure or the return pair
 * of filter models in the ControllerFlight singleton is read and written; each pair is a full
 * model holding the available values and a selected model holding the user's choices. Sliders
 * write the selected model as they move, while airport checkboxes stay in a local list until Apply
 * copies them in, hands over to FlightFilterSetAdapters and closes the screen. Reset copies the
 * full model into the selected one and restarts the activity so every widget is rebuilt.
 */
package com.lorlerex.activity.flight;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.flightDeals.FlightDealsSearchResultActivity;
import com.lorlerex.adapters.FlightFilterSetAdapters;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.models.flight.FilterItemsModel;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.models.sectionitem.SectionItem;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.ImageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlightFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab headers; exactly one of these is marked selected at a time by the set*Screen methods,
     * and the price tab also swaps its top drawable for a currency icon.
     */
    private TextView tv_airlines, tv_times, tv_stops, tv_airports, tv_price, tv_class;
    private ListView lv_filter_checkBoxList, lv_filter_airports;
    private ScrollView sv_timeView;
    private LinearLayout ll_priceView;

    /**
     * Labels beside the sliders; their text is rewritten on every slider touch, and the
     * takeoff/landing labels are also copied into the selected model as HH:mm strings.
     */
    private TextView tv_minTakeoffTime, tv_maxTakeoffTime, tv_minLandingTime, tv_maxLandingTime, tv_currency;
    private TextView tv_minPrice, tv_maxPrice, tv_minTripDuraction, tv_maxTripDuraction;

    /**
     * Owns the checkbox list for airlines, stops and class; the tab shown is chosen by tabID, and
     * it also applies those selections when Apply is pressed.
     */
    private FlightFilterSetAdapters listAdapter;
    private AirportsAdapter airportsAdapter;
    private TextView tv_filterTitle, tv_selectAllNone;

    /**
     * Shared by the price and trip-duration setup and listeners, so they hold whichever of those
     * two sliders last set them; onCreate runs the duration setup after the price setup, so it
     * overwrites the price values at start.
     */
    private int minSeekValue = 0;
    private int maxSeekValue = 0;
    /**
     * Read once from the intent extras; every later read or write of ControllerFlight branches on
     * it to pick the return or the departure model pair.
     */
    private boolean isReturnView;
    /**
     * 0 airlines, 1 stops, 2 airports, 3 class; the times and price screens leave it unchanged, so
     * select-all and loadCurrentTabItems keep acting on the last list tab.
     */
    private int tabID = 0;

    ControllerFlight controllerFlight = ControllerFlight.getInstance();
    /**
     * Starts true, so the first tap on tv_selectAllNone flips it to false, shows the select-all
     * label and unchecks the current list.
     */
    private boolean isSelectedAll = true;

    /**
     * The same list instance is handed to AirportsAdapter, so checkbox changes made in the adapter
     * are seen here when Apply collects the airports.
     */
    private List<Object> airportAllItems;

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_filter;
    }

    /**
     * Recomputes the screen height for the new orientation before the base class handles the
     * change; unlike onCreate, this does not check for a tablet.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setScreenDefaultHeight(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes at once instead of rebuilding, so the filter screen is never
        // restored from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (DeviceUtils.isTablet(getApplicationContext())) {
            setScreenDefaultHeight(getResources().getConfiguration().orientation, 4);
        }

        // The activity must be started with an extras bundle; getExtras() returning null would
        // make this call throw a NullPointerException.
        isReturnView = getIntent().getExtras().getBoolean("isReturnView", false);

        // Created before the views are bound; its list adapter is attached to
        // lv_filter_checkBoxList at the end of onCreate.
        listAdapter = new FlightFilterSetAdapters(this, isReturnView);

        // The airlines tab starts selected, matching tabID 0 and the title set in
        // setDefaultVariables.
        tv_airlines = (TextView) findViewById(R.id.tv_airlines);
        tv_airlines.setSelected(true);

        tv_times = (TextView) findViewById(R.id.tv_times);
        tv_stops = (TextView) findViewById(R.id.tv_stops);
        tv_airports = (TextView) findViewById(R.id.tv_airports);
        tv_price = (TextView) findViewById(R.id.tv_price_flight);
        tv_class = (TextView) findViewById(R.id.tv_class);

        tv_airlines.setOnClickListener(this);
        tv_times.setOnClickListener(this);
        tv_stops.setOnClickListener(this);
        tv_airports.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_class.setOnClickListener(this);

        lv_filter_checkBoxList = (ListView) findViewById(R.id.lv_filter_checkBoxList);
        lv_filter_airports = (ListView) findViewById(R.id.lv_filter_airports);
        sv_timeView = (ScrollView) findViewById(R.id.sv_timeView);
        ll_priceView = (LinearLayout) findViewById(R.id.ll_flight_priceView);
        tv_minTakeoffTime = (TextView) findViewById(R.id.tv_minTakeoffTime);
        tv_maxTakeoffTime = (TextView) findViewById(R.id.tv_maxTakeoffTime);
        tv_minLandingTime = (TextView) findViewById(R.id.tv_minLandingTime);
        tv_maxLandingTime = (TextView) findViewById(R.id.tv_maxLandingTime);
        tv_currency = (TextView) findViewById(R.id.tv_currency);
        tv_minPrice = (TextView) findViewById(R.id.tv_minPrice);
        tv_maxPrice = (TextView) findViewById(R.id.tv_maxPrice);
        tv_minTripDuraction = (TextView) findViewById(R.id.tv_minTripDuraction);
        tv_maxTripDuraction = (TextView) findViewById(R.id.tv_maxTripDuraction);

        findViewById(R.id.btn_flight_apply).setOnClickListener(this);
        findViewById(R.id.btn_flight_reset).setOnClickListener(this);

        tv_filterTitle = (TextView) findViewById(R.id.tv_filterTitle);
        tv_selectAllNone = (TextView) findViewById(R.id.tv_selectAllNone);
        tv_selectAllNone.setOnClickListener(this);

        // Must run after all the findViewById calls above, because each of these setup methods
        // writes into the bound text views and slider containers.
        setDefaultVariables();
        setPriceValues();
        setTimeValues();
        setTripDuractionValues();
        setAirportsValues();

        // Stops, class and airline data are all prepared first so switching tabs later only needs
        // loadCurrentTabItems.
        listAdapter.loadStopsAdapter();
        listAdapter.loadClassAdapter();
        listAdapter.loadAirlineAdapter();
        // tabID is 0 here, so the list opens on airlines.
        listAdapter.loadCurrentTabItems(tabID);
        lv_filter_checkBoxList.setAdapter(listAdapter.checkBoxListAdapter);

    }

    /**
     * Puts the screen into the airlines-tab state: title text, no currency icon and an empty
     * currency label.
     */
    private void setDefaultVariables() {
        tv_filterTitle.setText(getResources().getString(R.string.title_flight_airlines));
        setCurrencyIcon(false);
        setPriceCurrency(false);
    }

    /**
     * Only the price tab shows the currency text; every other tab clears it to an empty string.
     */
    private void setPriceCurrency(boolean state) {
        if (!state) {
            tv_currency.setText("");
        } else {
            tv_currency.setText(getCurrency());
        }
    }

    /**
     * ImageUtils picks the drawable resource from the selection state and the current currency; it
     * is set as the top compound drawable with the other three sides cleared.
     */
    private void setCurrencyIcon(boolean state) {
        tv_price.setCompoundDrawablesWithIntrinsicBounds(0, ImageUtils.getCurrencyIcon(state, getCurrency()), 0, 0);
    }

    /**
     * Dispatches tab taps to the matching set*Screen method, and the Apply, Reset and select-all
     * buttons to their handlers; unknown ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_stops) {
            setStopsScreen();
        } else if (id == R.id.tv_times) {
            setTimeScreen();
        } else if (id == R.id.tv_airports) {
            setAirportsScreen();
        } else if (id == R.id.tv_airlines) {
            setAirlinesScreen();
        } else if (id == R.id.tv_price_flight) {
            setPriceScreen();
        } else if (id == R.id.tv_class) {
            setClassScreen();
        } else if (id == R.id.btn_flight_apply) {
            setSelectedFilterParameters();
        } else if (id == R.id.btn_flight_reset) {
            loadDefaultFilterParameters();
        } else if (id == R.id.tv_selectAllNone) {
            // The label shows the action the next tap will take: when everything was just checked
            // it offers select none, and the reverse.
            isSelectedAll = !isSelectedAll;

            if (isSelectedAll) {
                tv_selectAllNone.setText(getString(R.string.title_select_none));
            } else {
                tv_selectAllNone.setText(getString(R.string.title_select_all));
            }

            // Checks or unchecks every item of the list tab held in tabID, which may be airlines,
            // stops or class.
            listAdapter.setCheckorNoneAllItems(isSelectedAll, tabID);
        }
    }

    /**
     * Resets the return or departure selection to the full available values; the two branches do
     * the same steps on the two model pairs.
     */
    private void loadDefaultFilterParameters() {

        /*return form*/
        if (isReturnView) {
            FlightFilterModel filterDepartureSelectedModel = controllerFlight.getFilterReturnSelectedModel();
            FlightFilterModel filterDepartureModel = controllerFlight.getFilterReturnModel();

            // Fresh ArrayList copies keep the selected model from sharing list objects with the
            // full model, so later edits to the selection never change the set of available
            // values.
            filterDepartureSelectedModel.setAirlines(new ArrayList<>(filterDepartureModel.getAirlines()));

            filterDepartureSelectedModel.setAirportsDeparture(new ArrayList<>(filterDepartureModel.getAirportsDeparture()));
            filterDepartureSelectedModel.setAirportsArrival(new ArrayList<>(filterDepartureModel.getAirportsArrival()));
            filterDepartureSelectedModel.setAirportsStop(new ArrayList<>(filterDepartureModel.getAirportsStop()));

            filterDepartureSelectedModel.setFlightClass(new ArrayList<>(filterDepartureModel.getFlightClass()));
            filterDepartureSelectedModel.setStops(new ArrayList<>(filterDepartureModel.getStops()));

            // Price and duration bounds are copied as plain ints, so the selected range again
            // spans the whole available range.
            filterDepartureSelectedModel.setMinPrice(filterDepartureModel.getMinPrice());
            filterDepartureSelectedModel.setMaxPrice(filterDepartureModel.getMaxPrice());

            filterDepartureSelectedModel.setMinTripDuraction(filterDepartureModel.getMinTripDuraction());
            filterDepartureSelectedModel.setMaxTripDuraction(filterDepartureModel.getMaxTripDuraction());

            //Time Values
            filterDepartureSelectedModel.setMinTakeoffTime("00:00");
            // Time filters are stored as HH:mm strings covering the whole day, 00:00 to 23:59.
            filterDepartureSelectedModel.setMaxTakeoffTime("23:59");

            filterDepartureSelectedModel.setMinLandingTime("00:00");
            filterDepartureSelectedModel.setMaxLandingTime("23:59");

            //landing
            filterDepartureModel.setMinLandingTimeSliderInt(0);
            // Slider positions live on the full model, not the selected one, in minutes from 0 to
            // 1440; setTimeValues reads them back after the restart.
            filterDepartureModel.setMaxLandingTimeSliderInt(60 * 24);

            //takeoff
            filterDepartureModel.setMinTakeoffTimeSliderInt(0);
            filterDepartureModel.setMaxTakeoffTimeSliderInt(60 * 24);


        } else {
            /*departure form*/
            FlightFilterModel filterDepartureSelectedModel = controllerFlight.getFilterDepartureSelectedModel();
            FlightFilterModel filterDepartureModel = controllerFlight.getFilterDepartureModel();

            filterDepartureSelectedModel.setAirlines(new ArrayList<>(filterDepartureModel.getAirlines()));

            filterDepartureSelectedModel.setAirportsDeparture(new ArrayList<>(filterDepartureModel.getAirportsDeparture()));
            filterDepartureSelectedModel.setAirportsArrival(new ArrayList<>(filterDepartureModel.getAirportsArrival()));
            filterDepartureSelectedModel.setAirportsStop(new ArrayList<>(filterDepartureModel.getAirportsStop()));

            filterDepartureSelectedModel.setFlightClass(new ArrayList<>(filterDepartureModel.getFlightClass()));
            filterDepartureSelectedModel.setStops(new ArrayList<>(filterDepartureModel.getStops()));

            filterDepartureSelectedModel.setMinPrice(filterDepartureModel.getMinPrice());
            filterDepartureSelectedModel.setMaxPrice(filterDepartureModel.getMaxPrice());

            filterDepartureSelectedModel.setMinTripDuraction(filterDepartureModel.getMinTripDuraction());
            filterDepartureSelectedModel.setMaxTripDuraction(filterDepartureModel.getMaxTripDuraction());

            //Time Values
            filterDepartureSelectedModel.setMinTakeoffTime("00:00");
            filterDepartureSelectedModel.setMaxTakeoffTime("23:59");

            filterDepartureSelectedModel.setMinLandingTime("00:00");
            filterDepartureSelectedModel.setMaxLandingTime("23:59");

            //landing
            filterDepartureModel.setMinLandingTimeSliderInt(0);
            filterDepartureModel.setMaxLandingTimeSliderInt(60 * 24);
            //takeoff
            filterDepartureModel.setMaxTakeoffTimeSliderInt(60 * 24);
            filterDepartureModel.setMinTakeoffTimeSliderInt(0);
        }
        // Restart the screen so it reflects the reset values
        finish();
        // Reopening with the same intent keeps the isReturnView extra, and the new onCreate builds
        // fresh sliders and lists from the models that were just reset, since the sliders are
        // created only once per instance.
        startActivity(getIntent());
    }

    /**
     * Finishes the filter flow: flags the results screen, stores the airport selection, lets the
     * list adapter store airlines, stops and class, then closes; price, duration and time need no
     * step here because the slider listeners already wrote them.
     */
    private void setSelectedFilterParameters() {

        // The stored boolean under this key chooses which results activity gets its static
        // isFilterApply flag set.
        if(getStoredUserDataBoolean("FDS")){
            FlightDealsSearchResultActivity.isFilterApply=true;
        }else {
            FlightSearchResultActivity.isFilterApply = true;
        }

        // Must run before finish so the airport lists in the selected model are replaced while
        // this activity still holds the checkbox states.
        applyFilterSelectedAirportItems();

        listAdapter.applySelectedItems();
        finish();

    }

    /**
     * Shows the shared checkbox list with the select-all control and loads the airline items into
     * it; every other panel is hidden.
     */
    private void setAirlinesScreen() {
        tabID = 0;
        tv_filterTitle.setText(getResources().getString(R.string.title_flight_airlines));

        tv_airlines.setSelected(true);
        tv_times.setSelected(false);
        tv_stops.setSelected(false);
        tv_airports.setSelected(false);

        setCurrencyIcon(false);
        setPriceCurrency(false);
        tv_price.setSelected(false);
        tv_class.setSelected(false);

        tv_selectAllNone.setVisibility(View.VISIBLE);
        lv_filter_checkBoxList.setVisibility(View.VISIBLE);
        lv_filter_airports.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.GONE);
        sv_timeView.setVisibility(View.GONE);

        listAdapter.loadCurrentTabItems(tabID);
    }

    /**
     * Shows the scroll view with the takeoff and landing sliders; tabID is not changed, and no
     * list is reloaded because the sliders already exist.
     */
    private void setTimeScreen() {
        tv_filterTitle.setText(getResources().getString(R.string.title_general_times));

        tv_airlines.setSelected(false);
        tv_times.setSelected(true);
        tv_stops.setSelected(false);
        tv_airports.setSelected(false);

        setCurrencyIcon(false);
        setPriceCurrency(false);
        tv_price.setSelected(false);
        tv_class.setSelected(false);

        tv_selectAllNone.setVisibility(View.GONE);
        lv_filter_checkBoxList.setVisibility(View.GONE);
        lv_filter_airports.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.GONE);
        sv_timeView.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as the airlines tab but loads the stop-count items (tabID 1) into the shared
     * list.
     */
    private void setStopsScreen() {
        tabID = 1;

        tv_filterTitle.setText(getResources().getString(R.string.title_flight_stops));

        tv_airlines.setSelected(false);
        tv_times.setSelected(false);
        tv_stops.setSelected(true);
        tv_airports.setSelected(false);
        setCurrencyIcon(false);
        setPriceCurrency(false);
        tv_price.setSelected(false);
        tv_class.setSelected(false);

        tv_selectAllNone.setVisibility(View.VISIBLE);

        lv_filter_checkBoxList.setVisibility(View.VISIBLE);
        lv_filter_airports.setVisibility(View.GONE);

        ll_priceView.setVisibility(View.GONE);
        sv_timeView.setVisibility(View.GONE);

        listAdapter.loadCurrentTabItems(tabID);
    }

    /**
     * Swaps to the separate sectioned airports list, which has per-section select controls, so the
     * global select-all is hidden; the airport list was filled once in onCreate and is not
     * reloaded.
     */
    private void setAirportsScreen() {
        tabID = 2;

        tv_filterTitle.setText(getResources().getString(R.string.title_flight_airports));

        tv_airlines.setSelected(false);
        tv_times.setSelected(false);
        tv_stops.setSelected(false);
        tv_airports.setSelected(true);

        setCurrencyIcon(false);
        setPriceCurrency(false);
        tv_price.setSelected(false);
        tv_class.setSelected(false);

        tv_selectAllNone.setVisibility(View.GONE);

        lv_filter_checkBoxList.setVisibility(View.GONE);
        lv_filter_airports.setVisibility(View.VISIBLE);

        ll_priceView.setVisibility(View.GONE);
        sv_timeView.setVisibility(View.GONE);

    }

    /**
     * The only tab that turns on the currency icon and the currency label, and it shows the price
     * and duration slider panel.
     */
    private void setPriceScreen() {
        tv_filterTitle.setText(getResources().getString(R.string.title_general_price));

        tv_airlines.setSelected(false);
        tv_times.setSelected(false);
        tv_stops.setSelected(false);
        tv_airports.setSelected(false);

        setCurrencyIcon(true);
        setPriceCurrency(true);
        tv_price.setSelected(true);
        tv_class.setSelected(false);

        tv_selectAllNone.setVisibility(View.GONE);

        lv_filter_checkBoxList.setVisibility(View.GONE);
        lv_filter_airports.setVisibility(View.GONE);

        ll_priceView.setVisibility(View.VISIBLE);
        sv_timeView.setVisibility(View.GONE);
    }

    /**
     * Loads the flight-class items (tabID 3) into the shared checkbox list.
     */
    private void setClassScreen() {
        tabID = 3;
        tv_filterTitle.setText(getResources().getString(R.string.title_flight_class));

        tv_airlines.setSelected(false);
        tv_times.setSelected(false);
        tv_stops.setSelected(false);
        tv_airports.setSelected(false);

        setCurrencyIcon(false);
        setPriceCurrency(false);
        tv_price.setSelected(false);
        tv_class.setSelected(true);

        tv_selectAllNone.setVisibility(View.VISIBLE);

        lv_filter_checkBoxList.setVisibility(View.VISIBLE);
        lv_filter_airports.setVisibility(View.GONE);

        ll_priceView.setVisibility(View.GONE);
        sv_timeView.setVisibility(View.GONE);

        listAdapter.loadCurrentTabItems(tabID);
    }

    //Fiyat range bar
    private void setPriceValues() {

        // Slider bounds come from the full model, while the starting handle positions come from
        // the selected model.
        int minPrice = 0;
        int maxPrice = 0;

        if (isReturnView) {
            minPrice = controllerFlight.getFilterReturnModel().getMinPrice();
            maxPrice = controllerFlight.getFilterReturnModel().getMaxPrice();

            FlightFilterModel filterSelectedModel = controllerFlight.getFilterReturnSelectedModel();

            // A selected price of 0 is taken as not yet set and replaced by the full-model bound,
            // so a first visit starts with the whole range selected.
            if (filterSelectedModel.getMinPrice() == 0) {
                filterSelectedModel.setMinPrice(minPrice);
            }

            if (filterSelectedModel.getMaxPrice() == 0) {
                filterSelectedModel.setMaxPrice(maxPrice);
            }

            minSeekValue = filterSelectedModel.getMinPrice();
            maxSeekValue = filterSelectedModel.getMaxPrice();

        } else {
            minPrice = controllerFlight.getFilterDepartureModel().getMinPrice();
            maxPrice = controllerFlight.getFilterDepartureModel().getMaxPrice();

            FlightFilterModel filterSelectedModel = controllerFlight.getFilterDepartureSelectedModel();

            if (filterSelectedModel.getMinPrice() == 0) {
                filterSelectedModel.setMinPrice(minPrice);
            }

            if (filterSelectedModel.getMaxPrice() == 0) {
                filterSelectedModel.setMaxPrice(maxPrice);
            }

            minSeekValue = filterSelectedModel.getMinPrice();
            maxSeekValue = filterSelectedModel.getMaxPrice();
        }

        int divider = 10;
        // Integer step count passed to the slider; for example prices 200 to 1200 give (1200 -
        // 200) / 10 = 100.
        int devideMaxValue = (maxPrice - minPrice) / divider;
        RangeSeekBar<Integer> seekBarPrice = new RangeSeekBar<Integer>(minPrice, maxPrice, divider, devideMaxValue, getBaseContext());
        // Only onStartTrackingTouch does any work; the values-changed callback is left empty, so
        // labels and models update through that touch callback.
        seekBarPrice.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

            }

            // Each callback writes the new bounds straight into the selected model, so the price
            // filter is stored even if the user later leaves without Apply.
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tv_minPrice.setText(String.valueOf(minValue));
                tv_maxPrice.setText(String.valueOf(maxValue));
                minSeekValue = minValue;
                maxSeekValue = maxValue;

                if (isReturnView) {
                    controllerFlight.getFilterReturnSelectedModel().setMinPrice(minValue);
                    controllerFlight.getFilterReturnSelectedModel().setMaxPrice(maxValue);
                } else {
                    controllerFlight.getFilterDepartureSelectedModel().setMinPrice(minValue);
                    controllerFlight.getFilterDepartureSelectedModel().setMaxPrice(maxValue);
                }
            }
        });

        // Handles start at the stored selection; the max handle is only moved when a nonzero max
        // exists, otherwise the slider keeps the position its constructor gave it.
        seekBarPrice.setSelectedMinValue(minSeekValue);

        if (maxSeekValue != 0) {
            seekBarPrice.setSelectedMaxValue(maxSeekValue);
            tv_maxPrice.setText(String.valueOf(maxSeekValue));
        } else {
            tv_maxPrice.setText(String.valueOf(maxPrice));
        }
        // A zero selected minimum falls back to the full-model minimum for the label, matching the
        // zero-means-unset rule above.
        tv_minPrice.setText(String.valueOf(minSeekValue != 0 ? minSeekValue : minPrice));
        ((ViewGroup) findViewById(R.id.rangerPrice)).addView(seekBarPrice);

    }

    //Zaman range bar
    private void setTimeValues() {
        // Slider positions are read from the full model in minutes after midnight; 0 and 0 mean no
        // position has been stored yet.
        int minTakeoffSliderValue = 0;
        int maxTakeoffSliderValue = 0;
        int minLandingSliderValue = 0;
        int maxLandingSliderValue = 0;

        if (isReturnView) {
            FlightFilterModel filterDepartureModel = controllerFlight.getFilterReturnModel();

            minTakeoffSliderValue = filterDepartureModel.getMinTakeoffTimeSliderInt();
            maxTakeoffSliderValue = filterDepartureModel.getMaxTakeoffTimeSliderInt();

            minLandingSliderValue = filterDepartureModel.getMinLandingTimeSliderInt();
            maxLandingSliderValue = filterDepartureModel.getMaxLandingTimeSliderInt();
        } else {

            FlightFilterModel filterDepartureModel = controllerFlight.getFilterDepartureModel();

            minTakeoffSliderValue = filterDepartureModel.getMinTakeoffTimeSliderInt();
            maxTakeoffSliderValue = filterDepartureModel.getMaxTakeoffTimeSliderInt();

            minLandingSliderValue = filterDepartureModel.getMinLandingTimeSliderInt();
            maxLandingSliderValue = filterDepartureModel.getMaxLandingTimeSliderInt();
        }

        int minTime = 0;
        // Both time sliders span a whole day in minutes, from 0 to 1440.
        int maxTime = 60 * 24; //24*60 = 1440
        int divider = 10;
        int defaultTempMax = 120;
        // The last constructor argument is the fixed value 120 here, whereas the price and
        // duration sliders pass a value computed from their range.
        RangeSeekBar<Integer> seekBarTakeoffTime = new RangeSeekBar<Integer>(minTime, maxTime, divider, defaultTempMax, getBaseContext());
        seekBarTakeoffTime.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

            }

            // Type 1 marks takeoff, so the helper writes the takeoff labels and takeoff strings in
            // the selected model; the raw minutes go to the full model for restoring the slider.
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                updateRangeTakeoffLandingTime(minValue, maxValue, 1);

                if (isReturnView) {
                    controllerFlight.getFilterReturnModel().setMinTakeoffTimeSliderInt(minValue);
                    controllerFlight.getFilterReturnModel().setMaxTakeoffTimeSliderInt(maxValue);
                } else {
                    controllerFlight.getFilterDepartureModel().setMinTakeoffTimeSliderInt(minValue);
                    controllerFlight.getFilterDepartureModel().setMaxTakeoffTimeSliderInt(maxValue);
                }

            }
        });

        // Labels and selected-model strings are only refreshed when a max position is stored; with
        // 0 the labels keep their layout text and the model strings are left as they were.
        seekBarTakeoffTime.setSelectedMinValue(minTakeoffSliderValue);
        if (maxTakeoffSliderValue != 0) {
            seekBarTakeoffTime.setSelectedMaxValue(maxTakeoffSliderValue);
            updateRangeTakeoffLandingTime(minTakeoffSliderValue, maxTakeoffSliderValue, 1);
        }
        ((ViewGroup) findViewById(R.id.rangerTakeoffTime)).addView(seekBarTakeoffTime);

        // Built the same way as the takeoff slider but reports type 2, so landing labels and
        // fields are updated instead.
        RangeSeekBar<Integer> seekBarLandingTime = new RangeSeekBar<Integer>(minTime, maxTime, divider, defaultTempMax, getBaseContext());
        seekBarLandingTime.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                updateRangeTakeoffLandingTime(minValue, maxValue, 2);

                if (isReturnView) {
                    controllerFlight.getFilterReturnModel().setMinLandingTimeSliderInt(minValue);
                    controllerFlight.getFilterReturnModel().setMaxLandingTimeSliderInt(maxValue);
                } else {
                    controllerFlight.getFilterDepartureModel().setMinLandingTimeSliderInt(minValue);
                    controllerFlight.getFilterDepartureModel().setMaxLandingTimeSliderInt(maxValue);
                }
            }
        });

        seekBarLandingTime.setSelectedMinValue(minLandingSliderValue);

        if (maxLandingSliderValue != 0) {
            seekBarLandingTime.setSelectedMaxValue(maxLandingSliderValue);
            updateRangeTakeoffLandingTime(minLandingSliderValue, maxLandingSliderValue, 2);
        }

        ((ViewGroup) findViewById(R.id.rangerLandingTime)).addView(seekBarLandingTime);
    }

    /**
     * Turns slider minutes into HH:mm text, shows it on the takeoff (typeID 1) or landing (any
     * other typeID) labels, and copies that text into the selected model.
     */
    private void updateRangeTakeoffLandingTime(int startTime, int endTime, int typeID) {

        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // The locale field comes from outside this class; parsing and formatting both use this one
        // pattern, so the strings stored in the model are always two-digit hour and minute.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", locale);

        try {
            // Parsing the fixed strings gives a calendar at that time of day on the format's
            // default date; only the hour and minute are used afterwards.
            cal.setTime(format.parse("00:00"));
            cal2.setTime(format.parse("23:59"));
            // For example startTime 90 gives 00:00 plus 90 minutes, shown as 01:30; endTime 1440
            // moves 23:59 forward a full day, which formats again as 23:59.
            cal.add(Calendar.MINUTE, startTime);
            cal2.add(Calendar.MINUTE, endTime);

            // The model values are taken back from the label text, so the label and the stored
            // filter always hold the same string.
            if (typeID == 1) {
                tv_minTakeoffTime.setText(format.format(cal.getTime()));
                tv_maxTakeoffTime.setText(format.format(cal2.getTime()));

                if (isReturnView) {
                    controllerFlight.getFilterReturnSelectedModel().setMinTakeoffTime(tv_minTakeoffTime.getText().toString());
                    controllerFlight.getFilterReturnSelectedModel().setMaxTakeoffTime(tv_maxTakeoffTime.getText().toString());
                } else {
                    controllerFlight.getFilterDepartureSelectedModel().setMinTakeoffTime(tv_minTakeoffTime.getText().toString());
                    controllerFlight.getFilterDepartureSelectedModel().setMaxTakeoffTime(tv_maxTakeoffTime.getText().toString());
                }

            } else {
                tv_minLandingTime.setText(format.format(cal.getTime()));
                tv_maxLandingTime.setText(format.format(cal2.getTime()));
                if (isReturnView) {
                    controllerFlight.getFilterReturnSelectedModel().setMinLandingTime(tv_minLandingTime.getText().toString());
                    controllerFlight.getFilterReturnSelectedModel().setMaxLandingTime(tv_maxLandingTime.getText().toString());
                } else {
                    controllerFlight.getFilterDepartureSelectedModel().setMinLandingTime(tv_minLandingTime.getText().toString());
                    controllerFlight.getFilterDepartureSelectedModel().setMaxLandingTime(tv_maxLandingTime.getText().toString());
                }
            }

        } catch (ParseException e) {
            // Parsing the fixed strings is not expected to fail; if it does, the labels and model
            // are left unchanged and the exception is printed and reported to Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Ucus Suresi range bar
    private void setTripDuractionValues() {

        // Works like the price setup: bounds from the full model, selection from the selected
        // model, with 0 treated as unset.
        int minTripDuraction = 0;
        int maxTripDuraction = 0;
        if (isReturnView) {
            FlightFilterModel filterSelectedModel = controllerFlight.getFilterReturnSelectedModel();

            minTripDuraction = controllerFlight.getFilterReturnModel().getMinTripDuraction();
            maxTripDuraction = controllerFlight.getFilterReturnModel().getMaxTripDuraction();

            // A zero duration is replaced by the full-model bound, so a first visit selects the
            // whole duration range.
            if (filterSelectedModel.getMinTripDuraction() == 0) {
                filterSelectedModel.setMinTripDuraction(minTripDuraction);
            }

            if (filterSelectedModel.getMaxTripDuraction() == 0) {
                filterSelectedModel.setMaxTripDuraction(maxTripDuraction);
            }

            minSeekValue = filterSelectedModel.getMinTripDuraction();
            maxSeekValue = filterSelectedModel.getMaxTripDuraction();

        } else {
            FlightFilterModel filterSelectedModel = controllerFlight.getFilterDepartureSelectedModel();

            minTripDuraction = controllerFlight.getFilterDepartureModel().getMinTripDuraction();
            maxTripDuraction = controllerFlight.getFilterDepartureModel().getMaxTripDuraction();

            if (filterSelectedModel.getMinTripDuraction() == 0) {
                filterSelectedModel.setMinTripDuraction(minTripDuraction);
            }

            if (filterSelectedModel.getMaxTripDuraction() == 0) {
                filterSelectedModel.setMaxTripDuraction(maxTripDuraction);
            }

            minSeekValue = filterSelectedModel.getMinTripDuraction();
            maxSeekValue = filterSelectedModel.getMaxTripDuraction();
        }

        int divider = 10;
        // Same step calculation as for price; durations 60 to 660 give (660 - 60) / 10 = 60.
        int devideMaxValue = (maxTripDuraction - minTripDuraction) / divider;
        RangeSeekBar<Integer> seekBarTripDuraction = new RangeSeekBar<Integer>(minTripDuraction, maxTripDuraction, divider, devideMaxValue, getBaseContext());
        seekBarTripDuraction.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

            }

            // Labels show the duration in hours and minutes while the selected model keeps the raw
            // integer values.
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tv_minTripDuraction.setText(getHourMinuteString(minValue));
                tv_maxTripDuraction.setText(getHourMinuteString(maxValue));

                minSeekValue = minValue;
                maxSeekValue = maxValue;

                if (isReturnView) {
                    controllerFlight.getFilterReturnSelectedModel().setMinTripDuraction(minValue);
                    controllerFlight.getFilterReturnSelectedModel().setMaxTripDuraction(maxValue);
                } else {
                    controllerFlight.getFilterDepartureSelectedModel().setMinTripDuraction(minValue);
                    controllerFlight.getFilterDepartureSelectedModel().setMaxTripDuraction(maxValue);
                }

            }
        });

        // This overwrites the shared minSeekValue and maxSeekValue set earlier by the price setup.
        seekBarTripDuraction.setSelectedMinValue(minSeekValue);

        if (maxSeekValue != 0) {
            seekBarTripDuraction.setSelectedMaxValue(maxSeekValue);
            tv_maxTripDuraction.setText(getHourMinuteString(maxSeekValue));
        } else {
            tv_maxTripDuraction.setText(getHourMinuteString(maxTripDuraction));
        }
        // A zero selection falls back to the full-model minimum, matching the rule used for price.
        tv_minTripDuraction.setText(minSeekValue != 0 ? getHourMinuteString(minSeekValue) : getHourMinuteString(minTripDuraction));
        ((ViewGroup) findViewById(R.id.rangerTripDuraction)).addView(seekBarTripDuraction);
    }

    /**
     * Formats minutes as hours and minutes using localized short unit strings; 135 gives "2 h 15
     * m" (with the app's own unit strings), 60 gives only the hour part, and 0 gives an empty
     * string.
     */
    private String getHourMinuteString(int min) {
        // min / 60 is already integer division, so the floor does not change the result; for 135
        // it is 2, and 135 % 60 is 15.
        int hour = (int) Math.floor(min / 60);
        int minute = min % 60;
        String hourStr = "";
        String minuteStr = "";

        // Zero parts are dropped; the minute part carries its own leading space so it joins the
        // hour part cleanly.
        hourStr = hour != 0 ? hour + " " + getString(R.string.title_general_hour_short) : "";
        minuteStr = minute != 0 ? " " + minute + " " + getString(R.string.title_general_minute_short) : "";

        return hourStr + minuteStr;
    }

    // Havalimanları adapteri load edilitior
    private void setAirportsValues() {
        // Copies of the full and selected airport lists are taken so the loops below never iterate
        // the model lists directly.
        List<String> airportDepartureAll = new ArrayList<>();
        List<String> airportArrivalAll = new ArrayList<>();
        List<String> airportStopAll = new ArrayList<>();

        List<String> airportDepartureSelected = new ArrayList<>();
        List<String> airportArrivalSelected = new ArrayList<>();
        List<String> airportStopSelected = new ArrayList<>();

        // Built as one flat list: each section header is followed by its airport rows, and the
        // type numbers 1, 2 and 3 mark departure, arrival and stop.
        airportAllItems = new ArrayList<>();

        if (isReturnView) {
            airportDepartureAll.addAll(controllerFlight.getFilterReturnModel().getAirportsDeparture());
            airportArrivalAll.addAll(controllerFlight.getFilterReturnModel().getAirportsArrival());
            airportStopAll.addAll(controllerFlight.getFilterReturnModel().getAirportsStop());

            airportDepartureSelected.addAll(controllerFlight.getFilterReturnSelectedModel().getAirportsDeparture());
            airportArrivalSelected.addAll(controllerFlight.getFilterReturnSelectedModel().getAirportsArrival());
            airportStopSelected.addAll(controllerFlight.getFilterReturnSelectedModel().getAirportsStop());
        } else {
            airportDepartureAll.addAll(controllerFlight.getFilterDepartureModel().getAirportsDeparture());
            airportArrivalAll.addAll(controllerFlight.getFilterDepartureModel().getAirportsArrival());
            airportStopAll.addAll(controllerFlight.getFilterDepartureModel().getAirportsStop());

            airportDepartureSelected.addAll(controllerFlight.getFilterDepartureSelectedModel().getAirportsDeparture());
            airportArrivalSelected.addAll(controllerFlight.getFilterDepartureSelectedModel().getAirportsArrival());
            airportStopSelected.addAll(controllerFlight.getFilterDepartureSelectedModel().getAirportsStop());

        }

        // The departure and arrival headers are always added, even when their lists are empty.
        airportAllItems.add(new SectionItem(getString(R.string.title_flight_airport_departure), 1));
        for (String item : airportDepartureAll) {
            // A row starts checked only if the selected model holds an equal name; a name listed
            // twice in the full list gives two rows.
            boolean isChecked = airportDepartureSelected.contains(item);
            airportAllItems.add(new FilterItemsModel(item, isChecked, 1));
        }

        airportAllItems.add(new SectionItem(getString(R.string.title_flight_airport_arrival), 2));
        for (String item : airportArrivalAll) {
            boolean isChecked = airportArrivalSelected.contains(item);
            airportAllItems.add(new FilterItemsModel(item, isChecked, 2));
        }

        // The stop section and its header are left out entirely when there are no stop airports.
        if (airportStopAll.size() > 0) {
            airportAllItems.add(new SectionItem(getString(R.string.title_flight_airport_stop), 3));
            for (String item : airportStopAll) {
                boolean isChecked = airportStopSelected.contains(item);
                airportAllItems.add(new FilterItemsModel(item, isChecked, 3));
            }
        }

        // The adapter keeps this same list instance, so its checkbox edits change the items that
        // applyFilterSelectedAirportItems later reads.
        airportsAdapter = new AirportsAdapter(airportAllItems);
        lv_filter_airports.setAdapter(airportsAdapter);
        // Rows toggle through their own checkboxes; this only sets the ListView's own
        // single-choice mode.
        lv_filter_airports.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    //hangi liste tıklandıysa, o liste seçilir veya none
    private void setCheckorNoneAllAirports(boolean isSelect, int airportType) {

        // Sets each row of the given type to !isSelect and sets that section header's flag to the
        // same value; passing the header's current flag therefore toggles it, e.g. a departure
        // header flagged true leaves its rows unchecked and its flag false.
        for (int i = 0; i < airportsAdapter.getCount(); i++) {

            // Rows and headers share one list, so each entry is told apart by its class before it
            // is cast.
            if (airportsAdapter.getItem(i) instanceof FilterItemsModel) {
             FilterItemsModel item = (FilterItemsModel) airportsAdapter.getItem(i);
                 if(airportType==item.getAirportType()) {
                     item.setChecked(!isSelect);
                 }
            } else if (airportsAdapter.getItem(i) instanceof SectionItem) {
                // Only the flag matching the header's own type is changed, so the other sections
                // keep their select labels.
                SectionItem item = (SectionItem) airportsAdapter.getItem(i);
                if(airportType==item.getAirportType()) {
                    switch (item.getAirportType()) {
                        case 1:
                            item.setCheckedDeparture(!isSelect);
                            break;
                        case 2:
                            item.setCheckedArrival(!isSelect);
                            break;
                        case 3:
                            item.setCheckedStop(!isSelect);
                            break;
                    }

                }
            }
        }
        // Redraws the visible rows so the checkboxes and the header label reflect the new states.
        airportsAdapter.notifyDataSetChanged();
    }

   /**
    * Rebuilds the three selected-airport lists from the checkbox state of every row, including
    * rows never scrolled into view.
    */
   private void applyFilterSelectedAirportItems(){
       List<String> airportDepartureSelectedApply = new ArrayList<>();
       List<String> airportArrivalSelectedApply = new ArrayList<>();
       List<String> airportStopSelectedApply = new ArrayList<>();

       // Headers are skipped; each checked row goes to the list for its type, and any type other
       // than 1, 2 or 3 is ignored.
       for (Object item : airportAllItems) {
           if(item instanceof FilterItemsModel){
               FilterItemsModel airportItem = (FilterItemsModel) item;
               if(airportItem.isChecked()){
                   switch (airportItem.getAirportType()) {
                       case 1:
                           airportDepartureSelectedApply.add(airportItem.getName());
                           break;
                       case 2:
                           airportArrivalSelectedApply.add(airportItem.getName());
                           break;
                       case 3:
                           airportStopSelectedApply.add(airportItem.getName());
                           break;
                   }
               }
           }
       }

       // The new lists replace the selected model's lists, so an all-unchecked section stores an
       // empty list.
       if (isReturnView) {
           controllerFlight.getFilterReturnSelectedModel().setAirportsDeparture(airportDepartureSelectedApply);
           controllerFlight.getFilterReturnSelectedModel().setAirportsArrival(airportArrivalSelectedApply);
           controllerFlight.getFilterReturnSelectedModel().setAirportsStop(airportStopSelectedApply);

       } else {
           controllerFlight.getFilterDepartureSelectedModel().setAirportsDeparture(airportDepartureSelectedApply);
           controllerFlight.getFilterDepartureSelectedModel().setAirportsArrival(airportArrivalSelectedApply);
           controllerFlight.getFilterDepartureSelectedModel().setAirportsStop(airportStopSelectedApply);
       }

   }

    /**
     * Backs the airports ListView with two row kinds, section headers and checkbox rows, reading
     * and writing the shared airportAllItems entries in place.
     */
    private class AirportsAdapter extends BaseAdapter {

        /**
         * These values must stay within 0 to getViewTypeCount() - 1, as the ListView uses them to
         * index its recycled views.
         */
        private static final int TYPE_SECTION = 0;
        private static final int TYPE_VALUES = 1;

        private List<Object> mList;
        private LayoutInflater vi;

        /**
         * The inflater is fetched once and reused for every row.
         */
        public AirportsAdapter(List<Object> mList) {
            this.mList = mList;
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates and caches a holder only when no recycled view is given; binding then runs for
         * every call, since a recycled view carries the previous position's data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            final ViewHolderItem viewHolder;
            final FilterItemsModel airportItem;
            // Because there are two view types, a recycled convertView always matches this
            // position's type, so the holder read from its tag has the right fields filled.
            int type = getItemViewType(position);

            if (convertView == null) {

                viewHolder = new ViewHolderItem();
                switch (type) {
                    case TYPE_VALUES:
                        v = vi.inflate(R.layout.listitem_filter_airport, parent, false);
                        viewHolder.checkBox = (AppCompatCheckBox) v.findViewById(R.id.checkBoxAirport);
                        // Attached once at inflation; it reads the current item from the checkbox
                        // tag instead of capturing one, so it stays correct after the row is
                        // recycled to another airport.
                        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) v;
                                // The tag is set during every bind below, so it always points at
                                // the item the row now shows.
                                FilterItemsModel airportItem = (FilterItemsModel) checkBox.getTag();
                                airportItem.setChecked(checkBox.isChecked());
                                setTextColorForCheckBox(viewHolder.checkBox, checkBox.isChecked());
                            }
                        });
                        break;
                    case TYPE_SECTION:
                        v = vi.inflate(R.layout.listitem_filter_airport_title, parent, false);
                        viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_titleFilterAirport);
                        viewHolder.tv_selectAllNoneAirport = (TextView) v.findViewById(R.id.tv_selectAllNoneAirport);
                        break;
                }
                // Stores the holder so later calls with this recycled view skip the findViewById
                // lookups.
                v.setTag(viewHolder);
            }

            else {
                viewHolder = (ViewHolderItem) v.getTag();
            }

            // Bind step, run for both new and recycled views.
            switch (type) {
                case TYPE_SECTION:
                    SectionItem sectionItem = (SectionItem) getItem(position);
                    viewHolder.tv_title.setText(sectionItem.getTitle());
                    // The header's position is stored as the view id so the shared click listener
                    // can find its SectionItem with getItem(v.getId()).
                    viewHolder.tv_selectAllNoneAirport.setId(position);
                    int item=sectionItem.getAirportType();
                    switch (item){
                        case 1:
                            viewHolder.tv_selectAllNoneAirport.setText(sectionItem.isCheckedDeparture()?getString(R.string.title_select_none):getString(R.string.title_select_all));
                            break;
                        case 2:
                            viewHolder.tv_selectAllNoneAirport.setText(sectionItem.isCheckedArrival()?getString(R.string.title_select_none):getString(R.string.title_select_all));
                            break;
                        case 3:
                            viewHolder.tv_selectAllNoneAirport.setText(sectionItem.isCheckedStop()?getString(R.string.title_select_none):getString(R.string.title_select_all));
                            break;
                    }

                    // A new listener is set on each bind; it passes the header's current flag, so
                    // setCheckorNoneAllAirports flips that section between all checked and all
                    // unchecked.
                    viewHolder.tv_selectAllNoneAirport.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Relies on the id set above being this header's position in the list.
                            SectionItem item = (SectionItem) getItem(v.getId());
                            switch (item.getAirportType()){
                                case 1:
                                    setCheckorNoneAllAirports(item.isCheckedDeparture(),1);
                                    break;
                                case 2:
                                    setCheckorNoneAllAirports(item.isCheckedArrival(),2);
                                    break;
                                case 3:
                                     setCheckorNoneAllAirports(item.isCheckedStop(),3);
                                    break;
                            }
                        }
                    });
                    break;
                case TYPE_VALUES:
                    airportItem = (FilterItemsModel) getItem(position);
                    // The tag must be set before setChecked so the click listener always finds
                    // this row's item.
                    viewHolder.checkBox.setTag(airportItem);
                    viewHolder.checkBox.setText(airportItem.getName());
                    viewHolder.checkBox.setChecked(airportItem.isChecked());
                    setTextColorForCheckBox(viewHolder.checkBox, airportItem.isChecked());
                    break;

            }

            return v;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Headers are SectionItem entries and every other entry is treated as a checkbox row.
            if (getItem(position) instanceof SectionItem) {
                return TYPE_SECTION ;
            }else {
                return TYPE_VALUES;
            }
        }

        /**
         * Two row kinds, matching TYPE_SECTION and TYPE_VALUES.
         */
        @Override
        public int getViewTypeCount()
        {
            return 2;
        }


        /**
         * Checked airports are drawn in dark blue and unchecked ones in grey; called both on bind
         * and on click so the color follows the state.
         */
        private void setTextColorForCheckBox(AppCompatCheckBox checkbox, boolean isSelected) {
            checkbox.setTextColor(ContextCompat.getColor(getApplicationContext(), isSelected ? R.color.dark_blue_color : R.color.grey));
        }

        /**
         * One holder class serves both row kinds: header rows fill tv_title and
         * tv_selectAllNoneAirport, checkbox rows fill checkBox, and the unused fields stay null.
         */
        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            TextView tv_title;
            TextView tv_selectAllNoneAirport;
        }
    }
}
