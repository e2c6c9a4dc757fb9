/*
 * Lets the user narrow a house list by name search, price range, category properties and two
 * switches. A left-hand menu of rows is built in setFilterOptionsData, and tapping a row shows one
 * of four right-hand panels. Edits go straight into the controller's selected filter model. The
 * full filter model supplies the defaults, the price bounds and the house list. Apply copies that
 * house list into the selected model and closes the screen; Reset restores the defaults and
 * relaunches the activity. initView must run before the other setup steps because it obtains the
 * controller and the views they use.
 */
package com.lorlerex.activity.rentalhouse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorlerex.R;
import com.lorlerex.adapters.HouseFilterAdapters;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.models.house.HouseFilterModel;
import com.lorlerex.models.house.HousePropertyModel;
import com.lorlerex.service.models.rentalhouse.HouseCategoriesModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.ImageUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class RentalHouseFilterActivity extends BaseActivity implements View.OnClickListener {
    private HouseFilterAdapters houseFilterAdapters;
    private ControllerHouse controllerHouse;

    private HouseFilterListAdapter filterListAdapter;
    /**
     * Rows of the left-hand menu, in order: name search, price, one row per category, then other.
     * The adapter holds this same list, so in-place edits show after notifyDataSetChanged.
     */
    private List<HousePropertyModel> propertyModelList = new ArrayList<>();
    // menu ids: -2 search by name, -1 price, -3 other, anything else is a category id
    private int selectedFilterMenuId = -2;

    private LinearLayout ll_priceView, ll_categoryView, ll_searchHouse, ll_otherView;
    private ListView lv_filter_options, lv_searchHouse, lv_filter_categories;
    private TextView tv_categoryTitle;
    private TextView tv_minPrice;
    private TextView tv_maxPrice;
    private SwitchCompat switch_availableHouse, switch_saleableHouse;

    /**
     * Range values shown on the seek bar, taken from the selected filter model in setPriceValues
     * and updated while dragging.
     */
    private int minPriceSeekValue = 0;
    private int maxPriceSeekValue = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the screen height for the new orientation on every configuration change,
        // while onCreate applies it only on tablets.
        setScreenDefaultHeight(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding its state. A fresh start, such
        // as the relaunch done by Reset, has no saved state and takes the normal path.
        if (savedInstanceState != null) {
            finish();
        } else {
            if (DeviceUtils.isTablet(getApplicationContext()))
                setScreenDefaultHeight(getResources().getConfiguration().orientation, 4);

            // Must exist before setSearchHouseAdapter and showSelectedHouseCategoryList, which
            // read its adapters.
            houseFilterAdapters = new HouseFilterAdapters(this);

            initView();
            setFilterOptionsData();
            setSearchHouseAdapter();
            setPriceValues();
            setOtherTabSwitches();

            // Created only after setFilterOptionsData has filled propertyModelList.
            filterListAdapter = new HouseFilterListAdapter(propertyModelList);
            lv_filter_options.setAdapter(filterListAdapter);

            //search listener
            TextInputEditText et_searchBox = (TextInputEditText) findViewById(R.id.et_search_box);
            et_searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke passes the whole current text, lower-cased with the inherited
                    // locale, to the search adapter's filter.
                    houseFilterAdapters.filteredSearchHouse(s.toString().toLowerCase(locale));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Populates the switches of the other tab
     */
    private void setOtherTabSwitches() {
        // The checked state is set before the listener is attached, so showing the stored value
        // does not trigger a write-back.
        switch_availableHouse.setChecked(controllerHouse.getHouseSelectedFilterModel().isAvailableHouse());
        switch_availableHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling writes straight into the shared selected model, with no need to press
                // Apply.
                controllerHouse.getHouseSelectedFilterModel().setAvailableHouse(isChecked);
            }
        });

        switch_saleableHouse.setChecked(controllerHouse.getHouseSelectedFilterModel().isSaleableHouse());
        switch_saleableHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                controllerHouse.getHouseSelectedFilterModel().setSaleableHouse(isChecked);
            }
        });
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rentalhouse_filter;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    private void initView() {
        // Every later setup step reads its filter data from this controller, so it is fetched
        // before anything else.
        controllerHouse = ControllerHouse.getInstance();

        TextView tv_priceCurrency = (TextView) findViewById(R.id.tv_priceCurrency);
        tv_priceCurrency.setText(getCurrency());

        tv_categoryTitle = (TextView) findViewById(R.id.tv_categoryTitle);
        tv_minPrice = (TextView) findViewById(R.id.tv_minPrice);
        tv_maxPrice = (TextView) findViewById(R.id.tv_maxPrice);
        ll_priceView = (LinearLayout) findViewById(R.id.ll_rentalhouse_priceView);
        ll_categoryView = (LinearLayout) findViewById(R.id.ll_categoryView);
        ll_searchHouse = (LinearLayout) findViewById(R.id.ll_searchHouse);
        lv_filter_options = (ListView) findViewById(R.id.lv_filter_options);
        lv_searchHouse = (ListView) findViewById(R.id.lv_searchHouse);
        lv_filter_categories = (ListView) findViewById(R.id.lv_filter_categories);

        ll_otherView = (LinearLayout) findViewById(R.id.ll_otherView);
        switch_availableHouse = (SwitchCompat) findViewById(R.id.switch_availableHouse);
        switch_saleableHouse = (SwitchCompat) findViewById(R.id.switch_saleableHouse);

        findViewById(R.id.btn_rentalhouse_apply).setOnClickListener(this);
        findViewById(R.id.btn_rentalhouse_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_rentalhouse_apply) {
            //save filtered houses
            controllerHouse.getHouseSelectedFilterModel().setHouseList(new ArrayList<>(controllerHouse.getHouseFilterModel().getHouseList()));
            finish();
        } else if (viewId == R.id.btn_rentalhouse_reset) {
            loadDefaultHouseFilterValues();
        }
    }

    /**
     * Draws the left-hand menu rows from the shared propertyModelList and forwards a tap on a row
     * to showSelectedFilterMenu.
     */
    private class HouseFilterListAdapter extends BaseAdapter {
        private LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        private List<HousePropertyModel> items;

        private HouseFilterListAdapter(List<HousePropertyModel> items) {
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // The row position serves as the id because rows are never reordered after creation.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.listitem_rentalhouse_filter, parent, false);
            }

            LinearLayout viewItem = (LinearLayout) convertView;

            // The listener is set again on every bind because recycled views can come back for a
            // different position.
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectedFilterMenu(position);
                }
            });

            final HousePropertyModel item = items.get(position);
            if (item != null) {
                TextView tv_filterItem = (TextView) (convertView.findViewById(R.id.tv_filterItem));
                tv_filterItem.setText(item.getName());
                // Puts the icon above the label. An image value of 0 shows no icon, which is the
                // case for categories getCategoryImage does not map.
                tv_filterItem.setCompoundDrawablesWithIntrinsicBounds(0, item.getImage(), 0, 0);
                // Highlights only the row whose id matches the current menu id, so on first
                // display the name-search row (-2) is highlighted.
                tv_filterItem.setSelected(item.getId() == selectedFilterMenuId);
            }
            return convertView;
        }
    }

    private void setFilterOptionsData() {
        //search by house name
        HousePropertyModel mmgcModel = new HousePropertyModel();
        mmgcModel.setName(getString(R.string.title_rentalhouse_name));
        // The negative ids -2, -1 and -3 keep these fixed rows apart from category rows, which use
        // their category definition ids.
        mmgcModel.setId(-2);
        mmgcModel.setImage(R.drawable.filter_house_selected);
        this.propertyModelList.add(mmgcModel);

        //price
        HousePropertyModel priceModel = new HousePropertyModel();
        priceModel.setName(getString(R.string.title_general_price));
        // The price row must stay at index 1, because showSelectedFilterMenu changes its icon by
        // that index.
        priceModel.setId(-1);
        priceModel.setImage(ImageUtils.getCurrencyIcon(false, getCurrency()));
        this.propertyModelList.add(priceModel);

        List<HouseCategoriesModel> categoryFilter = controllerHouse.getHouseCategoryFilter();
        // A null or empty category list adds no category rows, leaving only the three fixed rows.
        if (categoryFilter != null && categoryFilter.size() > 0) {
            for (HouseCategoriesModel category : categoryFilter) {
                HousePropertyModel model = new HousePropertyModel();
                model.setId(category.getCategoryDefinition().getId());
                model.setName(category.getCategoryDefinition().getName());
                model.setImage(getCategoryImage(category.getCategoryDefinition().getId()));
                this.propertyModelList.add(model);
            }
        }

        //other
        HousePropertyModel otherModel = new HousePropertyModel();
        otherModel.setName(getString(R.string.title_general_other));
        otherModel.setId(-3);
        otherModel.setImage(R.drawable.filter_house_other_selected);
        this.propertyModelList.add(otherModel);
    }

    private int getCategoryImage(int id) {
        // Only ids 2, 4, 6 and 8 get an icon. Any other id returns 0, meaning no drawable.
        switch (id) {
            case 2:
                return R.drawable.filter_house_selected;

            case 4:
                return R.drawable.filter_properties_selected;

            case 6:
                return R.drawable.filter_pool_selected;

            case 8:
                return R.drawable.filter_concept_selected;

            default:
                return 0;
        }
    }

    /**
     * Switches the right-hand panel for the tapped row so that exactly one of the four containers
     * is visible, then redraws the menu highlight.
     */
    private void showSelectedFilterMenu(final int position) {
        HousePropertyModel model = this.propertyModelList.get(position);

        selectedFilterMenuId = model.getId();
        // The price icon is rebuilt on every tap, passing whether price is now the chosen menu, so
        // it changes both when price is picked and when another row is picked.
        propertyModelList.get(1).setImage(ImageUtils.getCurrencyIcon(selectedFilterMenuId == -1, getCurrency()));

        if (selectedFilterMenuId == -2) {
            ll_searchHouse.setVisibility(View.VISIBLE);
            ll_priceView.setVisibility(View.GONE);
            ll_categoryView.setVisibility(View.GONE);
            ll_otherView.setVisibility(View.GONE);

        } else if (selectedFilterMenuId == -1) {
            ll_searchHouse.setVisibility(View.GONE);
            ll_priceView.setVisibility(View.VISIBLE);
            ll_categoryView.setVisibility(View.GONE);
            ll_otherView.setVisibility(View.GONE);

        } else if (selectedFilterMenuId == -3) {
            ll_searchHouse.setVisibility(View.GONE);
            ll_priceView.setVisibility(View.GONE);
            ll_categoryView.setVisibility(View.GONE);
            ll_otherView.setVisibility(View.VISIBLE);
        }
        else {
            ll_searchHouse.setVisibility(View.GONE);
            ll_priceView.setVisibility(View.GONE);
            ll_categoryView.setVisibility(View.VISIBLE);
            ll_otherView.setVisibility(View.GONE);

            tv_categoryTitle.setText(model.getName());
            showSelectedHouseCategoryList();
        }

        // Needed for the new highlight and the changed price icon to appear in the list.
        filterListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the properties of the first category whose id matches the selected menu id. If none
     * matches, the category list adapter is attached without being reloaded. This method is
     * reached only through a category row, and such rows exist only when the category list was
     * non-empty at creation.
     */
    private void showSelectedHouseCategoryList() {
        for (HouseCategoriesModel model : controllerHouse.getHouseCategoryFilter()) {
            if (model.getCategoryDefinition().getId() == selectedFilterMenuId) {
                houseFilterAdapters.loadHouseCategoryListAdapter(model.getProperties());
                break;
            }
        }

        // The adapter is attached again after each reload, so the list shows the properties of the
        // category just chosen.
        lv_filter_categories.setAdapter(houseFilterAdapters.categoryListAdapter);
    }

    private void setSearchHouseAdapter() {
        houseFilterAdapters.loadSearchHouse();
        lv_searchHouse.setAdapter(houseFilterAdapters.searchHouseAdapter);
    }

    private void setPriceValues() {
        // The casts drop any fractional part of the stored prices.
        int minPricefilter = (int) controllerHouse.getHouseFilterModel().getMinPrice();
        int maxPricefilter = (int) controllerHouse.getHouseFilterModel().getMaxPrice();
        HouseFilterModel selectedHouse = controllerHouse.getHouseSelectedFilterModel();

        // A zero in the selected model is taken as "not set" and replaced by the full range bound.
        // A bound that is really zero therefore always falls back to the default.
        if (selectedHouse.getMinPrice() == 0)
            selectedHouse.setMinPrice(minPricefilter);
        if (selectedHouse.getMaxPrice() == 0)
            selectedHouse.setMaxPrice(maxPricefilter);

        minPriceSeekValue = (int) selectedHouse.getMinPrice();
        maxPriceSeekValue = (int) selectedHouse.getMaxPrice();

        int currCount = 10;
        // One tenth of the full range, using integer division. For a range of 100 to 1100 the step
        // is 100. A range narrower than 10 gives a step of 0.
        int currStep = (maxPricefilter - minPricefilter) / currCount;
        RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<>(minPricefilter, maxPricefilter, 10, currStep, getBaseContext());

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tv_minPrice.setText(String.valueOf(minValue));
                tv_maxPrice.setText(String.valueOf(maxValue));

                minPriceSeekValue = minValue;
                maxPriceSeekValue = maxValue;

                selectedHouse.setMinPrice(minValue);
                selectedHouse.setMaxPrice(maxValue);
            }

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                //DO nothing
            }
        });

        rangeSeekBar.setSelectedMinValue(minPriceSeekValue);
        // The cached max is zero only when both the selected max and the full max are zero, since
        // zero was replaced above. In that case the bar keeps its own default max.
        if (this.maxPriceSeekValue != 0) {
            rangeSeekBar.setSelectedMaxValue(this.maxPriceSeekValue);
            tv_maxPrice.setText(String.valueOf(this.maxPriceSeekValue));
        } else
            tv_maxPrice.setText(String.valueOf(maxPricefilter));

        // The same zero-means-unset rule as for the max: a zero min shows the full range's min
        // instead.
        tv_minPrice.setText(String.valueOf(this.minPriceSeekValue != 0 ? this.minPriceSeekValue : minPricefilter));

        ViewGroup seekSampleView = (ViewGroup) findViewById(R.id.ll_rangerPrice);
        // The seek bar is built in code and placed inside the ll_rangerPrice container, so the
        // layout file holds only that container.
        seekSampleView.addView(rangeSeekBar);
    }

    /**
     * Copies every default from the full filter model into the selected one, empties the chosen
     * property list and copies the house list into a new list.
     */
    private void loadDefaultHouseFilterValues() {
        HouseFilterModel filterModel = controllerHouse.getHouseFilterModel();
        HouseFilterModel filterSelected = controllerHouse.getHouseSelectedFilterModel();

        filterSelected.setMinPrice(filterModel.getMinPrice());
        filterSelected.setMaxPrice(filterModel.getMaxPrice());
        filterSelected.setHousePropertyList(new ArrayList<>());
        filterSelected.setHouseList(new ArrayList<>(filterModel.getHouseList()));
        filterSelected.setAvailableHouse(filterModel.isAvailableHouse());
        filterSelected.setSaleableHouse(filterModel.isSaleableHouse());

        // Restarts the screen with the same intent, so every view reads the reset values again
        // through onCreate instead of being reset one by one.
        finish();
        startActivity(getIntent());
    }
}
