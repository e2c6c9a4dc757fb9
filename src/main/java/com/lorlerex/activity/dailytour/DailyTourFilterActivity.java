/*
 * Runs a four-tab filter screen for daily tours: price range, tour types, sale types and start
 * locations. Everything is read from and written back to the two TourFilterModel objects of the
 * ControllerDailyTour singleton, one holding every available value and one holding the current
 * selection. onCreate binds the views, builds a range seek bar and three checkbox lists from those
 * models, and opens on the price tab. Tab clicks set tabID, which the select-all/none toggle uses
 * to decide which list to change. Apply copies the checked names into the selection model and
 * closes the screen, while reset restores the full value ranges and restarts the activity.
 */
package com.lorlerex.activity.dailytour;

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
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.models.flight.FilterItemsModel;
import com.lorlerex.models.tour.TourFilterModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DailyTourFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_filterTitle, tv_price, tv_currency, tv_minPrice, tv_maxPrice, tv_tourType, tv_tourLocation,tv_selectAllNone;
    private TextView tv_tourSaleType;
    private LinearLayout ll_priceView;
    private ListView lv_filter_typeList, lv_filter_locations,lv_filter_saleTypeList;

    /**
     * tabID is 1 for price, 2 for tour types, 3 for sale types and 4 for locations, set by the
     * show* methods. minSeekValue and maxSeekValue track the seek bar's current thumbs.
     */
    private int tabID, minSeekValue = 0, maxSeekValue = 0;

    private TourTypeAdapter tourTypeAdapter;
    private TourLocationAdapter tourLocationAdapter;
    private TourSaleTypeAdapter tourSaleTypeAdapter;
    private ControllerDailyTour controllerDailyTour;

    /**
     * Copies of the controller's available and selected names. They are only used to seed the
     * checked state of the row models below.
     */
    private List<String> locations, selectedLocations, tourTypes, selectedTourTypes, tourSaleTypes,
            selectedTourSaleTypes;

    /**
     * Row models behind the three adapters. Checkbox clicks and select-all/none change their
     * checked flags, and applyFilterItems reads those flags back.
     */
    private ArrayList<FilterItemsModel> tourTypeList,tourSaleTypeList, locationList;

    /**
     * Starts true, so the first tap on the toggle flips it to false and unchecks every row of the
     * visible list.
     */
    private boolean isSelectedAll;

    /**
     * The controller is taken at construction, so all setup methods in onCreate can read it
     * without a null check.
     */
    public DailyTourFilterActivity() {
        this.controllerDailyTour = ControllerDailyTour.getInstance();
        this.locations = new ArrayList<>();
        this.selectedLocations = new ArrayList<>();
        this.tourTypes = new ArrayList<>();
        this.selectedTourTypes = new ArrayList<>();
        this.tourSaleTypes = new ArrayList<>();
        this.selectedTourSaleTypes = new ArrayList<>();
        this.tourTypeList = new ArrayList<>();
        this.tourSaleTypeList = new ArrayList<>();
        this.locationList = new ArrayList<>();
        this.isSelectedAll = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the default screen height for the new orientation on every configuration
        // change, while onCreate does this only on tablets.
        setScreenDefaultHeight(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_tour_filter;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after finish() keeps a recreated instance from binding views and adding
        // another seek bar.
        if (savedInstanceState != null) {
            // Activity recreated after being killed by the system, so close it.
            finish();
            return;
        }

        if (DeviceUtils.isTablet(getApplicationContext()))
            setScreenDefaultHeight(getResources().getConfiguration().orientation, 4);

        // All views must be bound before setPriceValues runs, because it writes into tv_minPrice
        // and tv_maxPrice.
        this.tv_price = (TextView) findViewById(R.id.tv_price_dailytour);
        this.tv_tourType = (TextView) findViewById(R.id.tv_tourType);
        this.tv_tourLocation = (TextView) findViewById(R.id.tv_tourLocation);
        this.tv_tourSaleType = (TextView) findViewById(R.id.tv_tourSaleType);

        this.tv_price.setOnClickListener(this);
        this.tv_tourType.setOnClickListener(this);
        this.tv_tourLocation.setOnClickListener(this);
        this.tv_tourSaleType.setOnClickListener(this);

        this.ll_priceView = (LinearLayout) findViewById(R.id.ll_dailytour_priceView);

        this.tv_selectAllNone = (TextView) findViewById(R.id.tv_selectAllNone);
        this.tv_selectAllNone.setOnClickListener(this);

        this.lv_filter_typeList = (ListView) findViewById(R.id.lv_filter_typeList);
        this.lv_filter_locations = (ListView) findViewById(R.id.lv_filter_locations);
        this.lv_filter_saleTypeList = (ListView) findViewById(R.id.lv_filter_saleTypeList);

        this.tv_currency = (TextView) findViewById(R.id.tv_currency);
        this.tv_minPrice = (TextView) findViewById(R.id.tv_minPrice);
        this.tv_maxPrice = (TextView) findViewById(R.id.tv_maxPrice);
        this.tv_filterTitle = (TextView) findViewById(R.id.tv_filterTitle);

        findViewById(R.id.btn_dailytour_apply).setOnClickListener(this);
        findViewById(R.id.btn_dailytour_reset).setOnClickListener(this);

        // showPriceScreen runs after the seek bar is built and sets tabID to 1, so the screen
        // opens on the price tab with all three lists hidden.
        this.setPriceValues();
        this.showPriceScreen();
        this.setTourTypeAdapter();
        this.setTourSaleTypeAdapter();
        this.setLocationAdapter();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Apply writes the selection into the controller before finishing. Reset changes the
        // controller at once and relaunches this screen without needing apply.
        if (id == R.id.btn_dailytour_apply) {
            applyFilterItems();
            finish();
        } else if (id == R.id.btn_dailytour_reset) {
            loadDefaultFilterParameters();
        } else if (id == R.id.tv_price_dailytour) {
            showPriceScreen();
        } else if (id == R.id.tv_tourType) {
            showTourTypes();
        } else if (id == R.id.tv_tourSaleType) {
            showTourSaleTypes();
        } else if (id == R.id.tv_tourLocation) {
            showTourLocations();
        } else if (id == R.id.tv_selectAllNone) {
            // The flag is flipped first and then acted on, so the label always offers the opposite
            // of what was just done.
            isSelectedAll = !isSelectedAll;
            if (isSelectedAll) {
                this.tv_selectAllNone.setText(getString(R.string.title_select_none));
                setCheckorNoneAllCompany(true);
            } else {
                this.tv_selectAllNone.setText(getString(R.string.title_select_all));
                setCheckorNoneAllCompany(false);
            }
        }
    }


    private void showPriceScreen() {
        // The price tab has no list, so the select-all/none toggle is hidden here and
        // setCheckorNoneAllCompany ignores tabID 1.
        tabID = 1;
        this.tv_filterTitle.setText(getResources().getString(R.string.title_general_price));
        this.tv_currency.setText(getCurrency());

        setCurrencyIcon(true);

        this.tv_price.setSelected(true);
        this.tv_tourType.setSelected(false);
        this.tv_tourLocation.setSelected(false);
        this.tv_tourSaleType.setSelected(false);

        ll_priceView.setVisibility(View.VISIBLE);

        this.tv_selectAllNone.setVisibility(View.GONE);
        lv_filter_typeList.setVisibility(View.GONE);
        lv_filter_locations.setVisibility(View.GONE);
        lv_filter_saleTypeList.setVisibility(View.GONE);
    }

    private void showTourTypes() {
        // Each list tab shows only its own ListView and the toggle, clears the currency text and
        // drops the currency from the price icon.
        tabID = 2;
        this.tv_filterTitle.setText(getResources().getString(R.string.title_tour_type));
        this.tv_currency.setText("");

        setCurrencyIcon(false);

        this.tv_price.setSelected(false);
        this.tv_tourType.setSelected(true);
        this.tv_tourLocation.setSelected(false);
        this.tv_tourSaleType.setSelected(false);

        ll_priceView.setVisibility(View.GONE);

        this.tv_selectAllNone.setVisibility(View.VISIBLE);
        lv_filter_typeList.setVisibility(View.VISIBLE);
        lv_filter_locations.setVisibility(View.GONE);
        lv_filter_saleTypeList.setVisibility(View.GONE);
    }

    private void showTourSaleTypes() {
        tabID = 3;
        this.tv_filterTitle.setText(getResources().getString(R.string.title_tour_type_daily_package));
        this.tv_currency.setText("");

        setCurrencyIcon(false);

        this.tv_tourSaleType.setSelected(true);
        this.tv_price.setSelected(false);
        this.tv_tourType.setSelected(false);
        this.tv_tourLocation.setSelected(false);

        ll_priceView.setVisibility(View.GONE);

        this.tv_selectAllNone.setVisibility(View.VISIBLE);
        lv_filter_typeList.setVisibility(View.GONE);
        lv_filter_locations.setVisibility(View.GONE);
        lv_filter_saleTypeList.setVisibility(View.VISIBLE);
    }

    private void showTourLocations() {
        tabID = 4;
        this.tv_filterTitle.setText(getResources().getString(R.string.title_tour_start_point));
        this.tv_currency.setText("");

        setCurrencyIcon(false);

        this.tv_price.setSelected(false);
        this.tv_tourType.setSelected(false);
        this.tv_tourLocation.setSelected(true);
        this.tv_tourSaleType.setSelected(false);

        ll_priceView.setVisibility(View.GONE);

        this.tv_selectAllNone.setVisibility(View.VISIBLE);
        lv_filter_typeList.setVisibility(View.GONE);
        lv_filter_locations.setVisibility(View.VISIBLE);
        lv_filter_saleTypeList.setVisibility(View.GONE);
    }

    private void setPriceValues() {
        // The full range comes from the all-items model. The starting thumbs come from the
        // selection model, where a price of 0 is treated as unset and replaced by the full-range
        // bound.
        int minPrice = this.controllerDailyTour.getTourFilterAllItems().getMinPrice();
        int maxPrice = this.controllerDailyTour.getTourFilterAllItems().getMaxPrice();
        TourFilterModel tourFilterSelectedItems = this.controllerDailyTour.getTourFilterSelectedItems();

        if(tourFilterSelectedItems.getMinPrice() == 0){
            tourFilterSelectedItems.setMinPrice(minPrice);
        }
        if(tourFilterSelectedItems.getMaxPrice() == 0){
            tourFilterSelectedItems.setMaxPrice(maxPrice);
        }

        minSeekValue = tourFilterSelectedItems.getMinPrice();
        maxSeekValue = tourFilterSelectedItems.getMaxPrice();

        // Integer division. For example, a range of 100 to 1250 gives 1150 / 10 = 115, which is
        // passed to the seek bar together with the 5.
        int leng = (maxPrice - minPrice) / 10;

        // Create the price range seek bar
        RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(minPrice, maxPrice, 5, leng, getBaseContext());

        // The labels, the thumb fields and the controller's selected prices are all updated in
        // onStartTrackingTouch. onRangeSeekBarValuesChanged does nothing, and applyFilterItems
        // never touches price.
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                tv_minPrice.setText(String.valueOf(minValue));
                tv_maxPrice.setText(String.valueOf(maxValue));

                minSeekValue = minValue;
                maxSeekValue = maxValue;

                controllerDailyTour.getTourFilterSelectedItems().setMinPrice(minValue);
                controllerDailyTour.getTourFilterSelectedItems().setMaxPrice(maxValue);
            }

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            }
        });

        seekBar.setSelectedMinValue(minSeekValue);

        // After the defaults above, maxSeekValue is 0 only when the full-range maximum is also 0,
        // so both branches show the same number in that case.
        if (maxSeekValue != 0) {
            seekBar.setSelectedMaxValue(maxSeekValue);
            this.tv_maxPrice.setText(String.valueOf(maxSeekValue));
        }else{
            this.tv_maxPrice.setText(String.valueOf(maxPrice));
        }

        this.tv_minPrice.setText(String.valueOf(minSeekValue != 0 ? minSeekValue : minPrice));

        // add RangeSeekBar to pre-defined layout
        ViewGroup layout = findViewById(R.id.rangerPrice);
        // The seek bar is created in code and added to the rangerPrice container. Each onCreate
        // adds exactly one.
        layout.addView(seekBar);
    }

    /**
     * Each available tour type becomes one row, checked if the selection model contains that exact
     * name. Duplicate names in the available list produce duplicate rows.
     */
    private void setTourTypeAdapter() {
        this.tourTypes.addAll(this.controllerDailyTour.getTourFilterAllItems().getTourTypes());
        this.selectedTourTypes.addAll(this.controllerDailyTour.getTourFilterSelectedItems().getTourTypes());

        for (String tourType : this.tourTypes) {
            tourTypeList.add(new FilterItemsModel(tourType, selectedTourTypes.contains(tourType)));
        }

        sortAlphabetical(tourTypeList);

        this.tourTypeAdapter = new TourTypeAdapter(this);
        lv_filter_typeList.setAdapter(this.tourTypeAdapter);
    }

    /**
     * Unlike tour types and locations, sale types are not sorted, so they keep the order of the
     * all-items model.
     */
    private void setTourSaleTypeAdapter() {
        this.tourSaleTypes.addAll(this.controllerDailyTour.getTourFilterAllItems().getTourSaleType());
        this.selectedTourSaleTypes.addAll(this.controllerDailyTour.getTourFilterSelectedItems().getTourSaleType());

        for (String tourType : this.tourSaleTypes) {
            tourSaleTypeList.add(new FilterItemsModel(tourType, selectedTourSaleTypes.contains(tourType)));
        }

        this.tourSaleTypeAdapter = new TourSaleTypeAdapter(this);
        lv_filter_saleTypeList.setAdapter(this.tourSaleTypeAdapter);
    }

    private void setLocationAdapter() {
        this.locations.addAll(this.controllerDailyTour.getTourFilterAllItems().getLocations());
        this.selectedLocations.addAll(this.controllerDailyTour.getTourFilterSelectedItems().getLocations());

        for (String tourType : this.locations) {
            locationList.add(new FilterItemsModel(tourType, selectedLocations.contains(tourType)));
        }

        sortAlphabetical(locationList);

        this.tourLocationAdapter = new TourLocationAdapter(this);
        lv_filter_locations.setAdapter(this.tourLocationAdapter);
    }

    /**
     * Sorts by name using case-sensitive String.compareTo, with null names last and two nulls
     * treated as equal. For example, ["b", null, "Z", "a"] becomes ["Z", "a", "b", null].
     */
    private void sortAlphabetical(List<FilterItemsModel> filterItemsModels) {
        Collections.sort(filterItemsModels, new Comparator<FilterItemsModel>() {
            @Override
            public int compare(FilterItemsModel o1, FilterItemsModel o2) {
                if (o1.getName() != null && o2.getName() != null) {
                    return o1.getName().compareTo(o2.getName());
                }
                return o1.getName() != null ? -1 : (o2.getName() != null ? 1 : 0);
            }
        });
    }

    private void setTextColorForCheckBox(AppCompatCheckBox checkBoxList, boolean isChecked) {
        // Checked rows use dark blue text and unchecked rows use grey. This is called both when
        // binding a row and when it is clicked, so the colour stays in step with the model.
        checkBoxList.setTextColor(ContextCompat.getColor(getApplicationContext(),isChecked ? R.color.dark_blue_color : R.color.grey));
    }


    /**
     * Changes the row models of the list shown by the current tab. getItem returns the same
     * FilterItemsModel objects held in the backing list. notifyDataSetChanged then rebinds the
     * visible rows from the updated flags.
     */
    private void setCheckorNoneAllCompany(boolean all) {
        switch (tabID) {
            case 1:
                break;
            case 2:
                for (int i = 0, size = tourTypeList.size(); i < size; i++) {
                    ((FilterItemsModel) tourTypeAdapter.getItem(i)).setChecked(all);
                }
                tourTypeAdapter.notifyDataSetChanged();
                break;
            case 3:
                for (int i = 0, size = tourSaleTypeList.size(); i < size; i++) {
                    ((FilterItemsModel) tourSaleTypeAdapter.getItem(i)).setChecked(all);
                }
                tourSaleTypeAdapter.notifyDataSetChanged();
                break;
            case 4:
                for (int i = 0, size = locationList.size(); i < size; i++) {
                    ((FilterItemsModel) tourLocationAdapter.getItem(i)).setChecked(all);
                }
                tourLocationAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads tourTypeList from the enclosing activity directly, and the list's position doubles as
     * the row id.
     */
    private class TourTypeAdapter extends BaseAdapter {

        private LayoutInflater vi;

        public TourTypeAdapter(Activity context) {
            this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return tourTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return tourTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through a view holder stored in the row's tag. The click listener is
         * attached only once, when the row is inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi;
            ViewHolderItem viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolderItem();

                vi = this.vi.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) vi.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) vi.findViewById(R.id.iv_operatorLogo);

                vi.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cb) {
                        ((FilterItemsModel) ((AppCompatCheckBox) cb).getTag()).setChecked(((AppCompatCheckBox) cb).isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox,((AppCompatCheckBox) cb).isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
                vi = convertView;
            }

            FilterItemsModel filterItemsModel = tourTypeList.get(position);

            // The shared row layout has a logo slot that these filter lists never use.
            viewHolder.iv_operatorLogo.setVisibility(View.GONE);

            viewHolder.checkBox.setTag(filterItemsModel);
            // setChecked does not fire the OnClickListener, so binding a row never writes back
            // into the model.
            viewHolder.checkBox.setChecked(filterItemsModel.isChecked());
            viewHolder.checkBox.setText(filterItemsModel.getName());
            setTextColorForCheckBox(viewHolder.checkBox,filterItemsModel.isChecked());

            return vi;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }

    /**
     * Same row handling as TourTypeAdapter, but backed by tourSaleTypeList and with translated
     * labels.
     */
    private class TourSaleTypeAdapter extends BaseAdapter {

        private LayoutInflater vi;

        public TourSaleTypeAdapter(Activity context) {
            this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return tourSaleTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return tourSaleTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi;
            ViewHolderItem viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolderItem();

                vi = this.vi.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) vi.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) vi.findViewById(R.id.iv_operatorLogo);

                vi.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cb) {
                        ((FilterItemsModel) ((AppCompatCheckBox) cb).getTag()).setChecked(((AppCompatCheckBox) cb).isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox,((AppCompatCheckBox) cb).isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
                vi = convertView;
            }

            FilterItemsModel filterItemsModel = tourSaleTypeList.get(position);

            viewHolder.iv_operatorLogo.setVisibility(View.GONE);

            viewHolder.checkBox.setTag(filterItemsModel);
            viewHolder.checkBox.setChecked(filterItemsModel.isChecked());
            // Only the displayed text is translated: a name equal to DAILY or PACKAGE in any
            // letter case shows the matching string resource. The model keeps its raw name, so
            // applyFilterItems stores "daily" rather than the translated text.
            String setTourSaleType = filterItemsModel.getName();
            if(filterItemsModel.getName().equalsIgnoreCase("DAILY"))
                setTourSaleType = getString(R.string.title_tour_daily);
            else if (filterItemsModel.getName().equalsIgnoreCase("PACKAGE"))
                setTourSaleType = getString(R.string.title_tour_package);

            viewHolder.checkBox.setText(setTourSaleType);

            setTextColorForCheckBox(viewHolder.checkBox,filterItemsModel.isChecked());

            return vi;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }


    /**
     * Same row handling as TourTypeAdapter, backed by the sorted locationList.
     */
    private class TourLocationAdapter extends BaseAdapter {

        private LayoutInflater vi;

        public TourLocationAdapter(Activity context) {
            this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return locationList.size();
        }

        @Override
        public Object getItem(int position) {
            return locationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi;
            ViewHolderItem viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolderItem();

                vi = this.vi.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) vi.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) vi.findViewById(R.id.iv_operatorLogo);

                vi.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cb) {
                        ((FilterItemsModel) ((AppCompatCheckBox) cb).getTag()).setChecked(((AppCompatCheckBox) cb).isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox,((AppCompatCheckBox) cb).isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
                vi = convertView;
            }

            FilterItemsModel filterItemsModel = locationList.get(position);

            viewHolder.iv_operatorLogo.setVisibility(View.GONE);

            viewHolder.checkBox.setTag(filterItemsModel);
            viewHolder.checkBox.setChecked(filterItemsModel.isChecked());
            viewHolder.checkBox.setText(filterItemsModel.getName());

            setTextColorForCheckBox(viewHolder.checkBox,filterItemsModel.isChecked());

            return vi;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }


    }

    /**
     * Copies every available value into the selection model as new lists, but only for lists that
     * are non-null in the selection. Prices are reset to the full range.
     */
    private void loadDefaultFilterParameters() {
        TourFilterModel filterParameters = this.controllerDailyTour.getTourFilterSelectedItems();
        TourFilterModel allFilterParameters = this.controllerDailyTour.getTourFilterAllItems();

        if (filterParameters.getTourTypes() != null)
            filterParameters.setTourTypes(new ArrayList<>(allFilterParameters.getTourTypes()));

        if (filterParameters.getTourSaleType() != null)
            filterParameters.setTourSaleType(new ArrayList<>(allFilterParameters.getTourSaleType()));

        if (filterParameters.getLocations() != null)
            filterParameters.setLocations(new ArrayList<>(allFilterParameters.getLocations()));

        filterParameters.setMinPrice(allFilterParameters.getMinPrice());
        filterParameters.setMaxPrice(allFilterParameters.getMaxPrice());

        // Restarting with the same intent gives a fresh instance, which rebuilds the seek bar and
        // lists from the reset model. DailyTourSearchActivity.isFilterApply is left unchanged.
        finish();
        startActivity(getIntent());
    }

    private void applyFilterItems() {
        // Set the true value in order to control the usage of the selected filter parameters.
        DailyTourSearchActivity.isFilterApply = true;

        TourFilterModel filterParameters = this.controllerDailyTour.getTourFilterSelectedItems();

        // The previous list objects are emptied in place before new lists replace them, so
        // anything still holding the old references sees them empty. If no row is checked, an
        // empty list is stored.
        filterParameters.getTourTypes().clear();
        filterParameters.getTourSaleType().clear();
        filterParameters.getLocations().clear();

        filterParameters.setTourTypes(getSelectedItems(tourTypeList));
        filterParameters.setTourSaleType(getSelectedItems(tourSaleTypeList));

        filterParameters.setLocations(getSelectedItems(locationList));
    }

    /**
     * Keeps the order of the row list, which is alphabetical for tour types and locations and the
     * model's order for sale types.
     */
    private List<String> getSelectedItems(List<FilterItemsModel> itemsList) {
        List<String> selectedItems = new ArrayList<String>();

        for (FilterItemsModel item : itemsList) {
            if (item.isChecked()) {
                selectedItems.add(item.getName());
            }
        }
        return selectedItems;
    }


    private void setCurrencyIcon(boolean isShowCurrency) {
        // The icon from ImageUtils becomes the top drawable of the price tab. The zeros leave the
        // other three sides without a drawable.
        tv_price.setCompoundDrawablesWithIntrinsicBounds(0,ImageUtils.getCurrencyIcon(isShowCurrency,getCurrency()),0, 0);
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }
}
