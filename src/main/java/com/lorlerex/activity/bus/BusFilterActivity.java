/*
 * Shows the bus search filter screen and edits the filter state held by the shared ControllerBus.
 * getFilterDepartureModel supplies the available companies, bus types, price bounds and
 * time-slider positions, and getFilterDepartureSelectedModel holds the user's current choices.
 * Company and bus-type checkbox states live in local row lists until Apply copies the checked
 * names back into the selected model. The price and departure-time sliders write into the
 * controller from their start-touch callbacks instead. Reset overwrites the selected model with
 * everything available and restarts the activity so onCreate rebuilds every view from the
 * controller.
 */
package com.lorlerex.activity.bus;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.models.flight.FilterItemsModel;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.ImageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusFilterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_minTakeoffTime, tv_maxTakeoffTime, tv_company, tv_price, tv_times,
            tv_busType, tv_currency, tv_minPrice, tv_maxPrice, tv_selectAllNone, tv_filterTitle;
    private ListView lv_filter_companies, lv_filter_busTypes;
    private LinearLayout ll_timeView, ll_priceView;
    /**
     * Bounds of the price slider's current selection, seeded from the selected model in
     * setPriceValues and updated by the slider callback.
     */
    private int minSeekValue = 0, maxSeekValue = 0;
    private CompanyArrayAdapter companyAdapter;
    private BusTypeArrayAdapter busTypeAdapter;
    /**
     * Row models behind the two ListViews. The adapters hold these same list objects, so a checked
     * flag set by a checkbox or by select-all is exactly what Apply reads later.
     */
    private ArrayList<FilterItemsModel> companyList = new ArrayList<>(),
            busTypeList = new ArrayList<>();
    /**
     * Name lists copied from the controller, used only while building the row lists.
     */
    private List<String> filterCompanies = new ArrayList<>(), filterSelectedCompanies = new ArrayList<>(),
            filterBusTypes = new ArrayList<>(), filterSelectedBusTypes = new ArrayList<>();
    private ControllerBus controllerBus = ControllerBus.getInstance();
    /**
     * isCompanyView decides which list select-all/none acts on. isSelectedAll starts true, so the
     * first tap flips it to false and unchecks every row of the current list.
     */
    private boolean isCompanyView = true, isSelectedAll = true;
    private String busPriceCurrency;

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_filter;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the screen height for the new orientation on every device, whereas onCreate
        // does this only for tablets.
        setScreenDefaultHeight(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding, and nothing is read from the
        // bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Currency code passed by the caller. getExtras() must be non-null or this throws a
        // NullPointerException. The value is shown on the price panel and selects the price tab
        // icon.
        busPriceCurrency = getIntent().getExtras().getString("busPriceCurrency");

        if (DeviceUtils.isTablet(getApplicationContext())) {
            setScreenDefaultHeight(getResources().getConfiguration().orientation, 4);
        }
        tv_minTakeoffTime = findViewById(R.id.tv_bus_minTakeoffTime);
        tv_maxTakeoffTime = findViewById(R.id.tv_bus_maxTakeoffTime);

        tv_company = findViewById(R.id.tv_company);
        // The company tab starts as the selected tab, matching the company title set below.
        tv_company.setSelected(true);
        tv_price = findViewById(R.id.tv_price_bus);
        tv_times = findViewById(R.id.tv_times_bus);
        tv_busType = findViewById(R.id.tv_busType);

        tv_company.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_times.setOnClickListener(this);
        tv_busType.setOnClickListener(this);

        lv_filter_companies = findViewById(R.id.lv_filter_companies);
        lv_filter_busTypes = findViewById(R.id.lv_filter_busTypes);
        ll_timeView = findViewById(R.id.ll_timeView);
        ll_priceView = findViewById(R.id.ll_bus_priceView);

        tv_selectAllNone = findViewById(R.id.tv_selectAllNone);
        tv_selectAllNone.setOnClickListener(this);
        tv_currency = findViewById(R.id.tv_currency);
        tv_minPrice = findViewById(R.id.tv_minPrice);
        tv_maxPrice = findViewById(R.id.tv_maxPrice);

        findViewById(R.id.btn_bus_apply).setOnClickListener(this);
        findViewById(R.id.btn_bus_reset).setOnClickListener(this);

        tv_filterTitle = findViewById(R.id.tv_filterTitle);
        tv_filterTitle.setText(getResources().getString(R.string.title_general_company));

        // Adapters are built first. setPriceValues may replace zero price bounds in the selected
        // model before its slider reads them.
        setCompaniesAdapter();
        setBusTypesAdapter();
        setPriceValues();
        setTimeValues();
        setCurrencyIcon(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Apply only commits checkbox choices. Price and time choices were already written by the
        // slider callbacks.
        if (id == R.id.btn_bus_apply) {
            applyFilterItems();
            finish();
        } else if (id == R.id.btn_bus_reset) {
            loadDefaultFilterParameters();
        } else if (id == R.id.tv_selectAllNone) {
            // The label always offers the opposite action: after selecting all it reads "select
            // none", and the other way round.
            isSelectedAll = !isSelectedAll;
            if (isSelectedAll) {
                tv_selectAllNone.setText(getString(R.string.title_select_none));
                setCheckorNoneAllCompany(true);
            } else {
                tv_selectAllNone.setText(getString(R.string.title_select_all));
                setCheckorNoneAllCompany(false);
            }
        } else if (id == R.id.tv_price_bus) {
            showPriceScreen();
        } else if (id == R.id.tv_company) {
            showCompanyNameScreen();
        } else if (id == R.id.tv_times_bus) {
            showTimesScreen();
        } else if (id == R.id.tv_busType) {
            showBusTypeScreen();
        }
    }

    /**
     * ImageUtils picks a drawable resource from the currency and the selected state, and it is set
     * as the price tab's top drawable.
     */
    private void setCurrencyIcon(boolean isSelected) {
        tv_price.setCompoundDrawablesWithIntrinsicBounds(0, ImageUtils.getCurrencyIcon(isSelected,
                busPriceCurrency), 0, 0);
    }

    /**
     * Each show*Screen method sets the title, selects exactly one of the four tabs and makes one
     * panel visible. The price and time panels hide the select-all control, since it only acts on
     * the lists.
     */
    private void showPriceScreen() {
        tv_filterTitle.setText(getResources().getString(R.string.title_general_price));
        setCurrencyIcon(true);
        tv_price.setSelected(true);
        tv_currency.setText(busPriceCurrency);
        tv_company.setSelected(false);
        tv_times.setSelected(false);
        tv_busType.setSelected(false);
        lv_filter_companies.setVisibility(View.GONE);
        lv_filter_busTypes.setVisibility(View.GONE);
        tv_selectAllNone.setVisibility(View.GONE);
        ll_timeView.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.VISIBLE);
    }

    private void showCompanyNameScreen() {
        // Routes select all/none to the company rows.
        isCompanyView = true;
        tv_filterTitle.setText(getResources().getString(R.string.title_general_company));
        setCurrencyIcon(false);
        tv_currency.setText("");
        tv_price.setSelected(false);
        tv_company.setSelected(true);
        tv_times.setSelected(false);
        tv_busType.setSelected(false);
        ll_timeView.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.GONE);
        lv_filter_busTypes.setVisibility(View.GONE);
        lv_filter_companies.setVisibility(View.VISIBLE);
        tv_selectAllNone.setVisibility(View.VISIBLE);
    }

    private void showBusTypeScreen() {
        // Routes select all/none to the bus-type rows.
        isCompanyView = false;
        tv_filterTitle.setText(getResources().getString(R.string.title_bus_type));
        setCurrencyIcon(false);
        tv_currency.setText("");
        tv_price.setSelected(false);
        tv_company.setSelected(false);
        tv_times.setSelected(false);
        tv_busType.setSelected(true);
        lv_filter_companies.setVisibility(View.GONE);
        ll_timeView.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.GONE);
        tv_selectAllNone.setVisibility(View.VISIBLE);
        lv_filter_busTypes.setVisibility(View.VISIBLE);
    }

    private void showTimesScreen() {
        tv_filterTitle.setText(getResources().getString(R.string.title_general_departure_time));
        setCurrencyIcon(false);
        tv_currency.setText("");
        tv_price.setSelected(false);
        tv_company.setSelected(false);
        tv_busType.setSelected(false);
        tv_times.setSelected(true);
        lv_filter_companies.setVisibility(View.GONE);
        lv_filter_busTypes.setVisibility(View.GONE);
        tv_selectAllNone.setVisibility(View.GONE);
        ll_priceView.setVisibility(View.GONE);
        ll_timeView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one row per available company, checked when its name is also in the selected list. A
     * selected name that is not available gets no row, so Apply drops it. Duplicate available
     * names give duplicate rows.
     */
    private void setCompaniesAdapter() {
        filterCompanies.addAll(controllerBus.getFilterDepartureModel().getCompanies());
        filterSelectedCompanies.addAll(controllerBus.getFilterDepartureSelectedModel().getCompanies());
        for (String filterCompany : filterCompanies) {
            companyList.add(new FilterItemsModel(filterCompany, filterSelectedCompanies.contains(filterCompany)));
        }

        // Sorting the row list itself means adapter positions follow the sorted order.
        sortAlphabetical(companyList);
        companyAdapter = new CompanyArrayAdapter(this, companyList);
        lv_filter_companies.setAdapter(companyAdapter);
    }

    private void setTextColorForCheckBox(AppCompatCheckBox checkBox, boolean isChecked) {
        checkBox.setTextColor(ContextCompat.getColor(getApplicationContext(), isChecked ?
                R.color.dark_blue_color : R.color.grey));
    }

    /**
     * Orders rows by case-sensitive String.compareTo, so "Zeta" comes before "alpha". Null names
     * sort after every non-null name, and two nulls compare equal.
     */
    private void sortAlphabetical(List<FilterItemsModel> filtersItemsModel) {
        Collections.sort(filtersItemsModel, new Comparator<FilterItemsModel>() {
            public int compare(FilterItemsModel obj1, FilterItemsModel obj2) {
                if (obj1.getName() != null && obj2.getName() != null) {
                    return obj1.getName().compareTo(obj2.getName());
                }
                return obj1.getName() != null ? -1 : (obj2.getName() != null ? 1 : 0);
            }
        });
    }

    private void setCheckorNoneAllCompany(boolean isChecked) {
        if (isCompanyView) {
            for (int i = 0, l = companyList.size(); i < l; i++) {
                // getItem returns the same objects stored in the row list, so setting the flag
                // here changes the state Apply reads. notifyDataSetChanged then redraws the
                // visible checkboxes.
                FilterItemsModel singleSelectedComp = (FilterItemsModel) companyAdapter.getItem(i);
                singleSelectedComp.setChecked(isChecked);
            }
            companyAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0, l = busTypeList.size(); i < l; i++) {
                FilterItemsModel singleSelectedBusType = (FilterItemsModel) busTypeAdapter.getItem(i);
                singleSelectedBusType.setChecked(isChecked);
            }
            busTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same construction as the company list, but unsorted, so bus types keep the controller's
     * order.
     */
    private void setBusTypesAdapter() {
        filterBusTypes.addAll(controllerBus.getFilterDepartureModel().getBusTypes());
        filterSelectedBusTypes.addAll(controllerBus.getFilterDepartureSelectedModel().getBusTypes());
        for (String filterBusType : filterBusTypes) {
            busTypeList.add(new FilterItemsModel(filterBusType, filterSelectedBusTypes.contains(filterBusType)));
        }
        busTypeAdapter = new BusTypeArrayAdapter(this, busTypeList);
        lv_filter_busTypes.setAdapter(busTypeAdapter);
    }

    private void setPriceValues() {
        final int minPrice = controllerBus.getFilterDepartureModel().getMinPrice();
        final int maxPrice = controllerBus.getFilterDepartureModel().getMaxPrice();

        // A selected bound of 0 counts as unset and is filled from the available bound. For
        // example, selected 0..0 with available 200..1250 becomes 200..1250.
        if (controllerBus.getFilterDepartureSelectedModel().getMinPrice() == 0) {
            controllerBus.getFilterDepartureSelectedModel().setMinPrice(minPrice);
        }

        if (controllerBus.getFilterDepartureSelectedModel().getMaxPrice() == 0) {
            controllerBus.getFilterDepartureSelectedModel().setMaxPrice(maxPrice);
        }

        minSeekValue = controllerBus.getFilterDepartureSelectedModel().getMinPrice();
        maxSeekValue = controllerBus.getFilterDepartureSelectedModel().getMaxPrice();

        // Integer division gives one tenth of the span: for 200..1250 that is 1050 / 10 = 105. A
        // span under 10 gives 0.
        int interval = (maxPrice - minPrice) / 10;
        RangeSeekBar<Integer> rsbPrice = new RangeSeekBar<Integer>(minPrice, maxPrice, 5,
                interval, getBaseContext());

        rsbPrice.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tv_minPrice.setText(String.valueOf(minValue));
                tv_maxPrice.setText(String.valueOf(maxValue));
                minSeekValue = minValue;
                maxSeekValue = maxValue;
                controllerBus.getFilterDepartureSelectedModel().setMinPrice(minValue);
                controllerBus.getFilterDepartureSelectedModel().setMaxPrice(maxValue);
            }

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer
                    minValue, Integer maxValue) {
            }
        });
        rsbPrice.setSelectedMinValue(minSeekValue);
        // After the fill above, maxSeekValue is zero here only when the available maximum is
        // itself zero.
        if (maxSeekValue != 0) {
            rsbPrice.setSelectedMaxValue(maxSeekValue);
            tv_maxPrice.setText(String.valueOf(maxSeekValue));
        } else {
            tv_maxPrice.setText(String.valueOf(maxPrice));
        }
        tv_minPrice.setText(String.valueOf(minSeekValue != 0 ? minSeekValue : minPrice));
        // The slider is built in code and added to a container from the layout.
        ViewGroup rangerPrice = findViewById(R.id.rangerPrice);
        rangerPrice.addView(rsbPrice);
    }

    private void setTimeValues() {
        // Initial thumb positions come from the available model's slider ints, not the selected
        // model. The callback below stores them there.
        int minTakeoffTimeSliderInt = controllerBus.getFilterDepartureModel().getMinTakeoffTimeSliderInt();
        int maxTakeoffTimeSliderInt = controllerBus.getFilterDepartureModel().getMaxTakeoffTimeSliderInt();

        // The slider spans the minutes of a day, 0 to 1440, with an interval of 120 minutes,
        // giving 12 steps.
        int maxTime = 1440;
        int minTime = 0;
        int interval = 120;

        RangeSeekBar<Integer> rsbTakeoffTime = new RangeSeekBar<>(minTime, maxTime, 10, interval, getBaseContext());
        rsbTakeoffTime.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                updateRangeTakeoffLandingTime(minValue, maxValue);
                controllerBus.getFilterDepartureModel().setMinTakeoffTimeSliderInt(minValue);
                controllerBus.getFilterDepartureModel().setMaxTakeoffTimeSliderInt(maxValue);
            }

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue,
                                                    Integer maxValue) {
            }
        });

        rsbTakeoffTime.setSelectedMinValue(minTakeoffTimeSliderInt);
        // With a zero maximum, the time labels are not updated here and keep their layout text.
        if (maxTakeoffTimeSliderInt != 0) {
            rsbTakeoffTime.setSelectedMaxValue(maxTakeoffTimeSliderInt);
            updateRangeTakeoffLandingTime(minTakeoffTimeSliderInt, maxTakeoffTimeSliderInt);
        }

        ViewGroup rangerTakeoffTime = findViewById(R.id.rangerTakeoffTime);
        rangerTakeoffTime.addView(rsbTakeoffTime);
    }

    /**
     * Turns slider minutes into HH:mm using the activity's locale. The minimum counts from 00:00
     * and the maximum from 23:59. For example, min 600 gives 10:00, max 600 gives 23:59 plus 600
     * minutes = 09:59, and max 1440 gives 23:59. Both strings are stored in the selected model.
     */
    private void updateRangeTakeoffLandingTime(int minValue, int maxValue) {
        Calendar calMinTime = Calendar.getInstance();
        Calendar calMaxTime = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", locale);

        try {
            calMinTime.setTime(formatter.parse("00:00"));
            calMaxTime.setTime(formatter.parse("23:59"));
            calMinTime.add(Calendar.MINUTE, minValue);
            calMaxTime.add(Calendar.MINUTE, maxValue);

            tv_minTakeoffTime.setText(formatter.format(calMinTime.getTime()));
            tv_maxTakeoffTime.setText(formatter.format(calMaxTime.getTime()));
            controllerBus.getFilterDepartureSelectedModel().setMinTakeoffTime(tv_minTakeoffTime.getText().toString());
            controllerBus.getFilterDepartureSelectedModel().setMaxTakeoffTime(tv_maxTakeoffTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void applyFilterItems() {
        // A static flag on BusSearchResultActivity, set before the selected lists are replaced.
        BusSearchResultActivity.isFilterApply = true;
        applyFilterSelectedCompanyItems();
        applyFilterSelectedBusTypeItems();
    }

    private void applyFilterSelectedCompanyItems() {
        // Collects the names of the checked rows. The result is empty when nothing is checked.
        List<String> selectedCompanies = new ArrayList<>();
        for (FilterItemsModel filterItemsModel : companyList) {
            if (filterItemsModel.isChecked()) {
                selectedCompanies.add(filterItemsModel.getName());
            }
        }
        // The model's current list is emptied before being replaced by the new one.
        controllerBus.getFilterDepartureSelectedModel().getCompanies().clear();
        controllerBus.getFilterDepartureSelectedModel().setCompanies(selectedCompanies);
    }

    private void applyFilterSelectedBusTypeItems() {
        List<String> selectedBusTypes = new ArrayList<>();
        for (FilterItemsModel filterItemsModel : busTypeList) {
            if (filterItemsModel.isChecked()) {
                selectedBusTypes.add(filterItemsModel.getName());
            }
        }
        controllerBus.getFilterDepartureSelectedModel().getBusTypes().clear();
        controllerBus.getFilterDepartureSelectedModel().setBusTypes(selectedBusTypes);
    }

    private void loadDefaultFilterParameters() {
        // Reset restores every selection to the full available set and full-day takeoff and
        // landing times. It also returns the slider positions in the available model to 0..1440.
        FlightFilterModel selectedFilter = controllerBus.getFilterDepartureSelectedModel();
        FlightFilterModel filter = controllerBus.getFilterDepartureModel();

        // Lists that are null are left null. Non-null ones are emptied and refilled in place.
        if (selectedFilter.getCompanies() != null) {
            selectedFilter.getCompanies().clear();
            selectedFilter.getCompanies().addAll(filter.getCompanies());
        }

        if (selectedFilter.getBusTypes() != null) {
            selectedFilter.getBusTypes().clear();
            selectedFilter.getBusTypes().addAll(filter.getBusTypes());
        }

        selectedFilter.setMinPrice(filter.getMinPrice());
        selectedFilter.setMaxPrice(filter.getMaxPrice());

        selectedFilter.setMinTakeoffTime("00:00");
        selectedFilter.setMaxTakeoffTime("23:59");
        selectedFilter.setMinLandingTime("00:00");
        selectedFilter.setMaxLandingTime("23:59");

        filter.setMinLandingTimeSliderInt(0);
        filter.setMaxLandingTimeSliderInt(1440);
        filter.setMaxTakeoffTimeSliderInt(1440);
        filter.setMinTakeoffTimeSliderInt(0);

        // Finishing and restarting with the same intent keeps the currency extra. The new instance
        // starts without saved state, so onCreate rebuilds the lists and sliders from the reset
        // models. Unapplied checkbox changes are discarded.
        finish();
        startActivity(getIntent());
    }

    /**
     * View-holder adapter for bus-type rows. Each inflated row gets one click listener, which
     * finds its model through the checkbox tag, so it stays correct when the view is recycled for
     * another position.
     */
    private class BusTypeArrayAdapter extends BaseAdapter {
        private List<FilterItemsModel> typeItems;
        private LayoutInflater vi;

        public BusTypeArrayAdapter(Activity activity, List<FilterItemsModel> items) {
            typeItems = items;
            vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return typeItems.size();
        }

        @Override
        public Object getItem(int position) {
            return typeItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BusTypeArrayAdapter.ViewHolderItem viewHolder;
            final FilterItemsModel data = typeItems.get(position);
            // Inflates a new row only when there is no recycled view. Otherwise the holder stored
            // in the view's tag is reused.
            if (convertView == null) {
                viewHolder = new BusTypeArrayAdapter.ViewHolderItem();
                convertView = vi.inflate(R.layout.listitem_filter, parent, false);
                viewHolder.checkBox = convertView.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = convertView.findViewById(R.id.iv_operatorLogo);
                convertView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        // The tag is reset to the current row's model on every getView call.
                        FilterItemsModel contact = (FilterItemsModel) cb.getTag();
                        contact.setChecked(cb.isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });
            } else {
                viewHolder = (BusTypeArrayAdapter.ViewHolderItem) convertView.getTag();
            }

            // The logo view is always hidden.
            viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(data);
            // setChecked does not reach the click listener, so rebinding a row never changes its
            // model. The text colour follows the model's flag: dark blue when checked, grey when
            // not.
            viewHolder.checkBox.setChecked(data.isChecked());
            viewHolder.checkBox.setText(data.getName());
            setTextColorForCheckBox(viewHolder.checkBox, data.isChecked());
            return convertView;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }

    /**
     * Same view-holder pattern for company rows. Its companyList field shadows the activity's
     * field but is given the same sorted list.
     */
    private class CompanyArrayAdapter extends BaseAdapter {
        private List<FilterItemsModel> companyList;
        private LayoutInflater vi;

        public CompanyArrayAdapter(Activity activity, List<FilterItemsModel> items) {
            companyList = items;
            vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return companyList.size();
        }

        @Override
        public Object getItem(int position) {
            return companyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolderItem viewHolder;
            final FilterItemsModel data = companyList.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolderItem();
                convertView = vi.inflate(R.layout.listitem_filter, parent, false);
                viewHolder.checkBox = convertView.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = convertView.findViewById(R.id.iv_operatorLogo);
                convertView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        // The tag is reset to the current row's model on every getView call.
                        FilterItemsModel contact = (FilterItemsModel) cb.getTag();
                        contact.setChecked(cb.isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
            }

            viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(data);
            // setChecked does not reach the click listener, so rebinding a row never changes its
            // model.
            viewHolder.checkBox.setChecked(data.isChecked());
            viewHolder.checkBox.setText(data.getName());
            setTextColorForCheckBox(viewHolder.checkBox, data.isChecked());
            return convertView;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }

}
