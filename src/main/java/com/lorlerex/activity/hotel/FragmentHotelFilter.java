/*
 * Builds one tab of the hotel filter screen and binds its controls to the shared filter state in
 * ControllerHotel; the "screenId" argument picks the tab: 1 hotel search, 2 price, 3 distance, 4
 * stars, 5 boards, 6 score plus other options. onCreateView reads the adapters, currency and
 * distance unit from the hosting HotelFilterActivity and wires the search box and the two
 * switches; showCurrentTabScreen then makes one panel visible and, for the range tabs, builds a
 * RangeSeekBar. The range builders read the full bounds from getFilterHotel() and store the user's
 * choice in getFilterHotelSelected(), where a stored 0 means "not chosen yet". Each range keeps a
 * copy of its current selection in the *SeekValue fields and in its min and max labels.
 */
package com.lorlerex.activity.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorlerex.R;
import com.lorlerex.adapters.HotelFilterSetAdapters;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.models.hotel.HotelFilterModel;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FragmentHotelFilter extends BaseFragment {
    
    private LinearLayout ll_searchHotel,ll_priceView,ll_distanceView;
    private ListView lv_searchHotel,lv_filter_stars,lv_filter_boards;
    private ViewGroup ll_rangerPrice,ll_rangerDistance,ll_rangerScore;
    private int screenId;
    private TextView tv_minPrice,tv_maxPrice,tv_minDistance,tv_maxDistance,tv_minScore,tv_maxScore;
    private LinearLayout ll_otherView;

    /**
     * Last selected range values, seeded from the selected filter in the set*Values methods and
     * overwritten by the seek bar callbacks; a value of 0 makes the label fall back to the
     * full-range bound.
     */
    private int minPriceSeekValue = 0,maxPriceSeekValue = 0;
    private int minDistanceSeekValue = 0,maxDistanceSeekValue = 0;
    private double minScoreSeekValue = 0,maxScoreSeekValue = 0;

    private HotelFilterSetAdapters hotelFilterAdapters;

    private String currentCurrency;
    private NumberFormat numberFormat;

    private String distanceType;

    private ControllerHotel controllerHotel;

    private DecimalFormat decimalFormat;

    /**
     * The controller is a singleton, so every tab fragment reads and writes the same filter
     * models; the "##.#" pattern prints scores with at most one fractional digit, e.g. 7.0 as "7"
     * and 7.5 as "7.5".
     */
    public FragmentHotelFilter() {
        controllerHotel = ControllerHotel.getInstance();
        decimalFormat = new DecimalFormat("##.#");
    }

    private SwitchCompat switch_freeCancelation,switch_availableHotels;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_filter, container, false);
        // getArguments() must be non-null; a missing "screenId" gives 0, which matches no tab, so
        // the title is empty and no panel visibility is changed.
        screenId = getArguments().getInt("screenId",0);

        // These casts require the fragment to be hosted by HotelFilterActivity; any other host
        // throws ClassCastException here.
        hotelFilterAdapters = ((HotelFilterActivity) getActivity()).hotelFilterAdapters;
        currentCurrency = ((HotelFilterActivity) getActivity()).currentCurrency;
        distanceType = ((HotelFilterActivity) getActivity()).distanceType;
        // Uses the same locale field that lowercases the search text, so grouping follows it, e.g.
        // 12500 may print as "12,500" in an English locale.
        numberFormat = NumberFormat.getInstance(locale);

        ((TextView) view.findViewById(R.id.tv_filter_title)).setText(setTabTitle());
        ll_searchHotel = (LinearLayout) view.findViewById(R.id.ll_searchHotel);
        ll_priceView = (LinearLayout) view.findViewById(R.id.ll_priceView);
        ll_distanceView= (LinearLayout) view.findViewById(R.id.ll_distanceView);
        lv_searchHotel = (ListView) view.findViewById(R.id.lv_searchHotel);
        lv_filter_stars = (ListView) view.findViewById(R.id.lv_filter_stars);
        lv_filter_boards = (ListView) view.findViewById(R.id.lv_filter_boards);
        ll_rangerPrice = view.findViewById(R.id.ll_rangerPrice);
        ll_rangerDistance = view.findViewById(R.id.ll_rangerDistance);
        tv_minPrice = view.findViewById(R.id.tv_minPrice);
        tv_maxPrice = view.findViewById(R.id.tv_maxPrice);
        tv_minDistance= view.findViewById(R.id.tv_minDistance);
        tv_maxDistance= view.findViewById(R.id.tv_maxDistance);
        ll_otherView = view.findViewById(R.id.ll_otherView);
        tv_minScore= view.findViewById(R.id.tv_minScore);
        tv_maxScore= view.findViewById(R.id.tv_maxScore);
        ll_rangerScore = view.findViewById(R.id.ll_rangerScore);

        TextInputEditText et_search_box =  (TextInputEditText) view.findViewById(R.id.et_search_box);

        et_search_box.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Filters on every keystroke and passes the whole current text lowercased, so matching
            // can ignore case; clearing the box passes "".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                hotelFilterAdapters.filteredSearchHotel(s.toString().toLowerCase(locale));
            }
            @Override public void afterTextChanged(Editable s) {

            }
        });

        switch_freeCancelation = view.findViewById(R.id.switch_freeCancelation);
        switch_availableHotels = view.findViewById(R.id.switch_availableHotels);

        // The stored value is applied before the listener is attached, so restoring it does not
        // write the same value back into the model.
        switch_freeCancelation.setChecked(controllerHotel.getFilterHotelSelected().isFreeCancelation());
        switch_freeCancelation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                controllerHotel.getFilterHotelSelected().setFreeCancelation(isChecked);
            }
        });

        switch_availableHotels.setChecked(controllerHotel.getFilterHotelSelected().isAvailableHotel());
        switch_availableHotels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                controllerHotel.getFilterHotelSelected().setAvailableHotel(isChecked);
            }
        });

        showCurrentTabScreen();

        return view;
    }

    /**
     * Maps screenId to the tab heading; anything outside 1 to 6 yields an empty title.
     */
    private String setTabTitle(){
        String title;
        switch (screenId){
            case 1: title = getString(R.string.title_general_name);break;
            case 2: title = getString(R.string.title_general_price);break;
            case 3: title = getString(R.string.title_general_distance);break;
            case 4: title = getString(R.string.title_general_star);break;
            case 5: title = getString(R.string.title_hotel_board);break;
            case 6: title = getString(R.string.title_general_other);break;
            default: title = "";
        }

        return title;
    }

    /**
     * Each known screenId makes exactly one of the six panels visible, and a list adapter is
     * attached only for the tab that shows that list; the range tabs build their seek bar first.
     */
    private void showCurrentTabScreen(){
        switch (screenId){
            //search hotel
            case 1:
                lv_searchHotel.setAdapter(hotelFilterAdapters.searchHotelAdapter);

                ll_searchHotel.setVisibility(View.VISIBLE);
                ll_priceView.setVisibility(View.GONE);
                ll_distanceView.setVisibility(View.GONE);
                lv_filter_stars.setVisibility(View.GONE);
                lv_filter_boards.setVisibility(View.GONE);
                ll_otherView.setVisibility(View.GONE);
                break;
            //set seekbar for price slider
            case 2:
                setPriceValues();

                ll_searchHotel.setVisibility(View.GONE);
                ll_priceView.setVisibility(View.VISIBLE);
                ll_distanceView.setVisibility(View.GONE);
                lv_filter_stars.setVisibility(View.GONE);
                lv_filter_boards.setVisibility(View.GONE);
                ll_otherView.setVisibility(View.GONE);
                break;
            //set seekbar for distance slider
            case 3:
                setDistanceValues();

                ll_searchHotel.setVisibility(View.GONE);
                ll_priceView.setVisibility(View.GONE);
                ll_distanceView.setVisibility(View.VISIBLE);
                lv_filter_stars.setVisibility(View.GONE);
                lv_filter_boards.setVisibility(View.GONE);
                ll_otherView.setVisibility(View.GONE);
                break;
            case 4:
                lv_filter_stars.setAdapter(hotelFilterAdapters.starListAdapter);

                ll_searchHotel.setVisibility(View.GONE);
                ll_priceView.setVisibility(View.GONE);
                ll_distanceView.setVisibility(View.GONE);
                lv_filter_stars.setVisibility(View.VISIBLE);
                lv_filter_boards.setVisibility(View.GONE);
                ll_otherView.setVisibility(View.GONE);
                break;
            case 5:
                lv_filter_boards.setAdapter(hotelFilterAdapters.boardsArrayAdapter);

                ll_searchHotel.setVisibility(View.GONE);
                ll_priceView.setVisibility(View.GONE);
                ll_distanceView.setVisibility(View.GONE);
                lv_filter_stars.setVisibility(View.GONE);
                lv_filter_boards.setVisibility(View.VISIBLE);
                ll_otherView.setVisibility(View.GONE);
                break;
            case 6:
                setScoreValues();

                ll_otherView.setVisibility(View.VISIBLE);
                ll_searchHotel.setVisibility(View.GONE);
                ll_priceView.setVisibility(View.GONE);
                ll_distanceView.setVisibility(View.GONE);
                lv_filter_stars.setVisibility(View.GONE);
                lv_filter_boards.setVisibility(View.GONE);
                break;
            default: break;
        }
    }

    /**
     * Seeds the selected price range from the full bounds when it is unset, then builds a seek bar
     * over the full bounds with its handles on the selection. Bounds are truncated to int, e.g.
     * 89.99 becomes 89.
     */
    private void setPriceValues(){
        int minPrice,maxPrice;
        minPrice = (int)controllerHotel.getFilterHotel().getMinPrice();
        maxPrice = (int)controllerHotel.getFilterHotel().getMaxPrice();

        final HotelFilterModel selectedHotel = controllerHotel.getFilterHotelSelected();

        // 0 is the "unset" marker, so a chosen value of exactly 0 is also reseeded to the
        // full-range bound. Example: bounds 50 to 900 with a fresh selection of 0 to 0 become a
        // selection of 50 to 900.
        if(selectedHotel.getMinPrice()==0)
            selectedHotel.setMinPrice(minPrice);

        if(selectedHotel.getMaxPrice()==0)
            selectedHotel.setMaxPrice(maxPrice);


        minPriceSeekValue = (int)selectedHotel.getMinPrice();
        maxPriceSeekValue = (int)selectedHotel.getMaxPrice();


        // Integer division splits the range into 20 parts: bounds 100 to 2100 give a step of 100,
        // while a range narrower than 20, such as 100 to 115, gives 0.
        int step = (maxPrice - minPrice)/20;

        final RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(minPrice, maxPrice,10,step,getContext());
        // Only onStartTrackingTouch updates the labels, the selected filter and the copied fields;
        // the values-changed callback does nothing.
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> rangeBar, Integer minValue, Integer maxValue) {
                setMinPrice(minValue);
                setMaxPrice(maxValue);

                minPriceSeekValue = minValue;
                maxPriceSeekValue = maxValue;

                selectedHotel.setMinPrice(minValue);
                selectedHotel.setMaxPrice(maxValue);
            }
        });

        seekBar.setSelectedMinValue(minPriceSeekValue);

        // The else branch covers a max that is still 0 after seeding, and shows the full-range
        // bound instead.
        if(maxPriceSeekValue!=0){
            seekBar.setSelectedMaxValue(maxPriceSeekValue);
            setMaxPrice(maxPriceSeekValue);
        }else{
            setMaxPrice(maxPrice);
        }

        // The label falls back to the full-range min when the selected min is 0.
        setMinPrice(minPriceSeekValue==0 ? minPrice:minPriceSeekValue);

        // The seek bar is created in code and appended to the container each time this method
        // runs.
        ll_rangerPrice.addView(seekBar);
    }

    private void setMinPrice(int value){
        // Formats the amount with locale grouping, then adds the currency from the host activity,
        // e.g. "1,250 USD".
        tv_minPrice.setText(String.format("%s %s", numberFormat.format(value), currentCurrency));
    }

    private void  setMaxPrice(int value){
        tv_maxPrice.setText(String.format("%s %s", numberFormat.format(value), currentCurrency));
    }

    /**
     * Follows the same flow as the price range, but the max bound is rounded up, so a fractional
     * farthest distance stays inside the range (12.3 becomes 13); the min is truncated, so 0.7
     * becomes 0.
     */
    private void setDistanceValues(){
        int minDistance,maxDistance;
        minDistance = (int)controllerHotel.getFilterHotel().getMinDistance();
        maxDistance = (int)Math.ceil(controllerHotel.getFilterHotel().getMaxDistance());

        final HotelFilterModel selectedHotel = controllerHotel.getFilterHotelSelected();

        if(selectedHotel.getMinDistance()==0)
            selectedHotel.setMinDistance(minDistance);

        if(selectedHotel.getMaxDistance()==0)
            selectedHotel.setMaxDistance(maxDistance);

        minDistanceSeekValue = (int)selectedHotel.getMinDistance();
        maxDistanceSeekValue = (int)selectedHotel.getMaxDistance();

        // Unlike the price range, this passes the fixed values 1 and 3 rather than a step derived
        // from the bounds.
        final RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(minDistance,
                maxDistance,1,3,getContext());
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,Integer minValue,Integer maxValue){
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> rangeBar, Integer minValue, Integer maxValue) {
                setMinDistance(minValue);
                setMaxDistance(maxValue);

                selectedHotel.setMinDistance(minValue);
                selectedHotel.setMaxDistance(maxValue);

                minDistanceSeekValue = minValue;
                maxDistanceSeekValue = maxValue;
            }
        });

        seekBar.setSelectedMinValue(minDistanceSeekValue);

        if(maxDistanceSeekValue!=0){
            seekBar.setSelectedMaxValue(maxDistanceSeekValue);
            setMaxDistance(maxDistanceSeekValue);
        }else{
            setMaxDistance(maxDistance);
        }

        setMinDistance(minDistanceSeekValue==0 ? minDistance:minDistanceSeekValue);

        ll_rangerDistance.addView(seekBar);
    }

    private void setMinDistance(int value){
        // Prints the plain integer followed by the distance unit from the host activity, without
        // the locale grouping the price labels use.
        tv_minDistance.setText(String.format("%s %s",String.valueOf(value),distanceType));
    }

    private void  setMaxDistance(int value){
        tv_maxDistance.setText(String.format("%s %s",String.valueOf(value),distanceType));
    }

    /**
     * Follows the same flow for the score range but stays in double, so fractional scores are not
     * truncated; the fixed values 0.1 and 0.5 are passed to the seek bar.
     */
    private void setScoreValues(){
        double minScore,maxScore;
        minScore = controllerHotel.getFilterHotel().getMinScore();
        maxScore = controllerHotel.getFilterHotel().getMaxScore();

        final HotelFilterModel selectedHotel = controllerHotel.getFilterHotelSelected();

        if(selectedHotel.getMinScore()==0)
            selectedHotel.setMinScore(minScore);

        if(selectedHotel.getMaxScore()==0)
            selectedHotel.setMaxScore(maxScore);


        minScoreSeekValue = selectedHotel.getMinScore();
        maxScoreSeekValue = selectedHotel.getMaxScore();

        RangeSeekBar<Double> seekBar = new RangeSeekBar<>(minScore,maxScore,0.1,0.5,getContext());
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Double>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,Double minValue,Double maxValue){
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> rangeBar, Double minValue, Double maxValue) {
                // Only the max is rounded to two decimals before it is stored and shown; the min
                // is stored as delivered.
                double maxSelectedValue = getRoundDouble(maxValue);

                setMinScore(minValue);
                setMaxScore(maxSelectedValue);

                selectedHotel.setMinScore(minValue);
                selectedHotel.setMaxScore(maxSelectedValue);

                minScoreSeekValue = minValue;
                maxScoreSeekValue = maxSelectedValue;
            }
        });

        seekBar.setSelectedMinValue(minScoreSeekValue);

        if(maxScoreSeekValue!=0){
            seekBar.setSelectedMaxValue(maxScoreSeekValue);
            setMaxScore(maxScoreSeekValue);
        }else{
            setMaxScore(maxScore);
        }

        setMinScore(minScoreSeekValue==0 ? minScore:minScoreSeekValue);

        ll_rangerScore.addView(seekBar);
    }

    private void setMinScore(double value){
        tv_minScore.setText(decimalFormat.format(value));
    }

    private void  setMaxScore(double value){
        tv_maxScore.setText(decimalFormat.format(value));
    }

    /**
     * Rounds to two decimals by scaling: 4.349999 becomes Math.round(434.9999) = 435, then 435 /
     * 100 = 4.35.
     */
    private double getRoundDouble(double value){
        double roundScale = 2;
        double rounded = (double)Math.round(value * Math.pow(10, roundScale)) / Math.pow(10, roundScale);

        return rounded;
    }
}
