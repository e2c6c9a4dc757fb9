/*
 * Lets the user narrow hotel search results through a tabbed set of filter pages, then apply or
 * reset them. The tab strip is built first; each tab carries an integer tag that names its filter
 * page. A pager then creates one FragmentHotelFilter per tab and hands it that tag. The filter
 * state lives in the shared ControllerHotel: a full-range filter and a user-selected filter. Apply
 * commits the adapters' selections and closes the screen. Reset copies the full range into the
 * selection and restarts the screen.
 */
package com.lorlerex.activity.hotel;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlerex.R;
import com.lorlerex.adapters.HotelFilterSetAdapters;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.hotel.HotelFilterModel;
import com.lorlerex.util.general.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

public class HotelFilterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds both the complete filter ranges and the current selection, and the same instance is
	 * shared with other screens.
	 */
	private ControllerHotel controllerHotel = ControllerHotel.getInstance();
	/**
	 * Public so the filter fragments can reach the adapters through this activity.
	 */
	public HotelFilterSetAdapters hotelFilterAdapters;
	/**
	 * Tab tags passed to each fragment as "screenId"; a fragment picks its filter page from this
	 * value, not from the tab position.
	 */
	private static final int TAG_NAME = 1;
	private static final int TAG_PRICE = 2;
	private static final int TAG_DISTANCE = 3;
	private static final int TAG_STAR = 4;
	private static final int TAG_BOARD = 5;
	private static final int TAG_OTHER = 6;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	/**
	 * Public with distanceType so fragments can read the display units.
	 */
	public String currentCurrency;
	public String distanceType;
	/**
	 * Chooses between the distance tab set and the price, board and other tab set.
	 */
	private boolean isNearByHotelSearch;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_hotel_filter;
	}

	@Override
	protected String setScreenTitle() {
		return this.getResources().getString(R.string.action_title_filter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		setScreenDefaultHeight(orientation, 4);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance is closed instead of being rebuilt
		if (savedInstanceState != null) {
			finish();
			return;
		}
		if (DeviceUtils.isTablet(getApplicationContext())) {
			int orientation = getResources().getConfiguration().orientation;
			setScreenDefaultHeight(orientation, 4);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Must be read before setTabLayoutIcons, which decides the tabs from it.
			isNearByHotelSearch = extras.getBoolean("isNearByHotelSearch", false);
		}
		// Created before the pager so fragments built by it find the adapters ready.
		hotelFilterAdapters = new HotelFilterSetAdapters(this);
		currentCurrency = getCurrency();
		distanceType = ControllerParameters.getDistanceType(getApplicationContext());
		View applyBtn = findViewById(R.id.btn_hotel_apply);
		applyBtn.setOnClickListener(this);
		// The same variable is reused for the reset button; both buttons share onClick.
		applyBtn = findViewById(R.id.btn_hotel_reset);
		applyBtn.setOnClickListener(this);
		// Tabs must exist before setUpViewPager, which sizes the pager from the tab count and
		// reads the tag of each tab.
		setTabLayoutIcons();
		setUpViewPager();
		hotelFilterAdapters.loadSearchHotel();
		hotelFilterAdapters.loadHotelStarAdapter();
		hotelFilterAdapters.loadHotelBoardListAdapter();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btn_hotel_apply) {
			// Selections are committed only here; leaving by other means does not apply them.
			hotelFilterAdapters.applySelectedItems();
			finish();
		} else if (viewId == R.id.btn_hotel_reset) {
			loadDefaultHotelFilterValues();
		}
	}

	/**
	 * Copies every range and list from the full filter into the selected filter.
	 */
	private void loadDefaultHotelFilterValues() {
		HotelFilterModel filterHotel = controllerHotel.getFilterHotel();
		HotelFilterModel filterHotelSelected = controllerHotel.getFilterHotelSelected();
		filterHotelSelected.setHotelList(filterHotel.getHotelList());
		filterHotelSelected.setStars(filterHotel.getStars());
		filterHotelSelected.setBoards(filterHotel.getBoards());
		filterHotelSelected.setMinPrice(filterHotel.getMinPrice());
		filterHotelSelected.setMaxPrice(filterHotel.getMaxPrice());
		filterHotelSelected.setMinDistance(filterHotel.getMinDistance());
		filterHotelSelected.setMaxDistance(filterHotel.getMaxDistance());
		filterHotelSelected.setMinScore(filterHotel.getMinScore());
		filterHotelSelected.setMaxScore(filterHotel.getMaxScore());
		// Both toggles go back to off because the full filter holds no value for them.
		filterHotelSelected.setAvailableHotel(false);
		filterHotelSelected.setFreeCancelation(false);
		// Restart the screen so every tab shows the reset values
		finish();
		startActivity(getIntent());
	}

	private void setTabLayoutIcons() {
		tabLayout = (TabLayout) findViewById(R.id.tab_layout_hotel_filter);
		tabLayout.addTab(tabLayout.newTab().setTag(TAG_NAME).setCustomView(getNewTabItem(
				getString(R.string.title_general_name), R.drawable.filter_hotel_name_selected)));
		// A nearby search gives three tabs: Name, Distance, Star. Any other search gives five:
		// Name, Price, Star, Board, Other.
		if (isNearByHotelSearch) {
			tabLayout.addTab(tabLayout.newTab().setTag(TAG_DISTANCE).setCustomView(getNewTabItem(
					getString(R.string.title_general_distance), R.drawable.filter_other_selected)));
		} else {
			tabLayout.addTab(tabLayout.newTab().setTag(TAG_PRICE).setCustomView(getNewTabItem(
					getString(R.string.title_general_price), R.drawable.filter_price_selected)));
		}
		tabLayout.addTab(tabLayout.newTab().setTag(TAG_STAR).setCustomView(getNewTabItem(
				getString(R.string.title_general_star), R.drawable.filter_hotel_star_selected)));
		if (!isNearByHotelSearch) {
			tabLayout.addTab(tabLayout.newTab().setTag(TAG_BOARD).setCustomView(getNewTabItem(
					getString(R.string.title_hotel_board), R.drawable.filter_hostel_selected)));
			tabLayout.addTab(tabLayout.newTab().setTag(TAG_OTHER).setCustomView(getNewTabItem(
					getString(R.string.title_general_other), R.drawable.filter_other_selected)));
		}
	}

	private TextView getNewTabItem(String title, int drawableId) {
		// Inflated without a parent because TabLayout attaches the view as the tab's custom view.
		TextView tabItem = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_layout_filter, null);
		tabItem.setText(title);
		// The icon is drawn above the title text.
		tabItem.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
		return tabItem;
	}

	private void setUpViewPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager_hotel_filter);
		viewPager.setOnTouchListener(myTouchListener);
		PagerAdapter viewAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(viewAdapter);
		// Together with the listener below, this keeps the tabs and the pages in sync in both
		// directions.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(final TabLayout.Tab tab) {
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
	 * Builds a new fragment for each page on demand. Pages are matched to tabs by position.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {

		int mNumOfTabs;

		private PagerAdapter(FragmentManager fm, int NumOfTabs) {
			// Only the visible fragment reaches the resumed state; the ones next to it stay
			// started.
			super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			this.mNumOfTabs = NumOfTabs;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			// The tab tag tells the fragment which filter page to show
			int screenId = (int) tabLayout.getTabAt(position).getTag();
			bundle.putInt("screenId", screenId);
			Fragment fragment = new FragmentHotelFilter();
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed when the pager is built, so tabs added later would not show up as pages.
			return mNumOfTabs;
		}
	}

	@Override
	protected boolean includeRightMenu() {
		return false;
	}
}
