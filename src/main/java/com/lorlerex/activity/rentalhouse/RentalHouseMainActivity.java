/*
 * Runs the rental house search screen: a text field asks an autocomplete web service for houses or
 * places once three or more characters are typed, while date rows, a guest spinner and a search
 * button lead to the result screen. A map below shows price markers for the houses of the country
 * picked in a spinner. Country loading flows from getRentalHouseCountriesList to
 * loadCountryListToSpinner, whose selection calls runWSGetHouseListByCountry, then
 * setUpMapIfNeeded and showAllHouseListOnMap. Tapping a marker's info window calls
 * showSelectedHouseDetail, which fetches details and opens the detail screen. Search state lives
 * in the HouseUserSelectionModel held by ControllerHouse, and onResume normalizes its dates each
 * time the screen becomes visible.
 */
package com.lorlerex.activity.rentalhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.customview.map.CustomInfoWindowGoogleMap;
import com.lorlerex.customview.map.ScrollMapView;
import com.lorlerex.models.hotel.ClusterItemHouseMain;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.rentalhouse.HouseAutoCompleteModel;
import com.lorlerex.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.lorlerex.service.models.rentalhouse.RentalHouseByCountryModel;
import com.lorlerex.service.models.rentalhouse.RentalHouseByCountryResponse;
import com.lorlerex.service.models.rentalhouse.RentalHouseCountriesResponse;
import com.lorlerex.service.models.rentalhouse.RentalHouseCountryModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This acitvity refers to activity_rentalhouse_main.xml
 */
@SuppressWarnings("deprecation")
public class RentalHouseMainActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Request code for the search result screen; onActivityResult reads the "isBackPressed" extra
	 * only for this code combined with RESULT_OK.
	 */
	private static final int REQUEST_CODE_BACKPRESSED = 1;
	private AppCompatEditText et_autocomplete_villa;

	private TextView tv_checkinDate, tv_checkoutDate;

	private TextView tv_checkinMonth, tv_checkoutMonth;

	private TextView tv_checkinDay, tv_checkoutDay;

	private TextView tv_nightCount;

	private Spinner spinnerPassengers;

	/**
	 * Obtained from ControllerHouse in initView rather than created here; the autocomplete id,
	 * dates, guest count and provider id written to it are what the search and detail screens are
	 * started with.
	 */
	private HouseUserSelectionModel houseUserSelectionModel;

	/**
	 * Receives a copy of selected fields in cloneHouseInfo just before the search result screen
	 * opens.
	 */
	private HouseUserSelectionModel tmphouseUserSelectionModel;

	private SimpleDateFormat dayFormater;

	private SimpleDateFormat monthFormater;
	private SimpleDateFormat dayNumberFormater;

	private ProgressBar pb_loading;

	private ListPopupWindow popupWindowAutoComplete;
	/**
	 * Counts text changes. Each autocomplete request captures the value when it starts, and its
	 * response is shown only if no edit happened since. For example, typing "ant" sends a request
	 * holding 3; typing "antx" bumps it to 4 and sends another, so a late answer for "ant" sees 3
	 * != 4 and is dropped.
	 */
	private int tag = 0;

	/**
	 * Popup row i maps to element i, so this list and the adapter built from getHouseList must
	 * keep the same order.
	 */
	private List<HouseAutoCompleteModel> houseAutoCompleteList = new ArrayList<>();

	private ControllerHouse controllerHouse;

	/**
	 * Set when a popup item is clicked so the setText that follows does not start a new
	 * autocomplete request; the next text change clears it again.
	 */
	private boolean isSelectedHouse = false;

	/**
	 * When true, the next text change, which comes from the setText in onActivityResult, neither
	 * clears the autocomplete id nor searches, and then resets the flag to false.
	 */
	private boolean isBackPressed;
	private ImageView iv_deleteSearch;
	private ScrollMapView houseMapMain;
	/**
	 * The index stored in each cluster item points into this list, and showSelectedHouseDetail
	 * uses it to find the tapped house.
	 */
	private List<RentalHouseByCountryModel> houseListByCountry;
	/**
	 * Null until the first onMapReady callback, so the spinner listener clears the map only when
	 * it is non-null.
	 */
	private GoogleMap currentGoogleMap;
	private ProgressBar pb_house_list;
	private Spinner spinner_countries;
	/**
	 * Cached in ApplicationModel, so the countries request is made only when that cache is null or
	 * empty.
	 */
	private List<RentalHouseCountryModel> houseCountryList;

	@Override
	protected int getLayoutResource()
	{

		return R.layout.activity_rentalhouse_main;
	}

	@Override
	protected String setScreenTitle()
	{
		return getString(R.string.title_rentalhouse_reservation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run first because it assigns houseUserSelectionModel and
		// spinnerPassengers, which setSpinnerData uses. The popup is built before searchTextInput
		// because the text watcher dismisses it on every change.
		initView();
		setSpinnerData();
		houseMapMain = findViewById(R.id.houseMapMain);
		// The map view receives this activity's lifecycle calls, here and in onStart, onResume,
		// onPause, onStop and onDestroy.
		houseMapMain.onCreate(savedInstanceState);
		setPopUpWindowAutoComplete();
		searchTextInput();

		// Country loading comes last; the spinner's selection it produces is what requests the
		// first house list for the map.
		getRentalHouseCountriesList();
	}

	private void setPopUpWindowAutoComplete()
	{
		popupWindowAutoComplete = new ListPopupWindow(this);
		popupWindowAutoComplete.setAnchorView(et_autocomplete_villa);
		// Non-modal, so the text field keeps input focus and the user can keep typing while
		// suggestions show.
		popupWindowAutoComplete.setModal(false);
		popupWindowAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
			{
				// Set before setText because the text watcher runs inside setText and must see it
				// in order to skip a new request.
				isSelectedHouse = true;
				et_autocomplete_villa.setText((houseAutoCompleteList.get(i)).getName());

				// In the usual case the watcher has just cleared the id inside setText, so the
				// clicked item's id is stored. If isBackPressed was still set, the watcher skipped
				// that clearing and an existing id is kept.
				if (StringUtils.isNullOrEmpty(houseUserSelectionModel.getAutoCompleteId()))
				{
					houseUserSelectionModel.setAutoCompleteId((houseAutoCompleteList.get(i).getId()));
				}
				popupWindowAutoComplete.dismiss();
				hideKeyboard(popupWindowAutoComplete.getAnchorView());
			}
		});
	}

	private void initView()
	{
		controllerHouse = ControllerHouse.getInstance();
		houseUserSelectionModel = controllerHouse.getHouseUserSelectionModel();
		tmphouseUserSelectionModel = controllerHouse.getTmpHouseUserSelectionModel();
		// Each new screen starts with no house chosen, so checkMandatoryField fails until the user
		// picks an entry from the popup.
		houseUserSelectionModel.setAutoCompleteId("");

		// These use the inherited locale field to produce the weekday name, the month name and the
		// two-digit day shown in the date rows.
		dayFormater = new SimpleDateFormat("EEEE", locale);
		monthFormater = new SimpleDateFormat("MMMM", locale);
		dayNumberFormater = new SimpleDateFormat("dd", locale);
		pb_house_list = findViewById(R.id.pb_house_list);
		spinner_countries = findViewById(R.id.spinner_countries);
		findViewById(R.id.ll_mainView).setOnTouchListener(myTouchListener);
		pb_loading = findViewById(R.id.pb_loading);
		iv_deleteSearch = findViewById(R.id.iv_deleteSearch);
		iv_deleteSearch.setOnClickListener(RentalHouseMainActivity.this);

		et_autocomplete_villa = findViewById(R.id.et_autocomplete_villa);

		tv_checkinDate = findViewById(R.id.tv_checkinDate);
		tv_checkoutDate = findViewById(R.id.tv_checkoutDate);

		tv_checkinMonth = findViewById(R.id.tv_checkinMonth);
		tv_checkoutMonth = findViewById(R.id.tv_checkoutMonth);

		tv_checkinDay = findViewById(R.id.tv_checkinDay);
		tv_checkoutDay = findViewById(R.id.tv_checkoutDay);

		tv_nightCount = findViewById(R.id.tv_nightCount);

		spinnerPassengers = findViewById(R.id.spinnerPassengers);

		TextView tv_title_house = findViewById(R.id.tv_title_house);
		tv_title_house.setText(getString(R.string.Search_House).toLowerCase());

		storeUserData("", "CI");
		storeUserData(false, "FDS");
		findViewById(R.id.btnSearchHouse).setOnClickListener(this);
		findViewById(R.id.ll_checkinDate).setOnClickListener(this);
		findViewById(R.id.ll_checkoutDate).setOnClickListener(this);
	}

	private void searchTextInput()
	{
		et_autocomplete_villa.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Any edit closes stale suggestions and bumps tag, so runWSAutoComplete ignores
				// responses for older text.
				popupWindowAutoComplete.dismiss();
				tag++;

				if (!isBackPressed)
				{
					// Typing invalidates a previously chosen house; the user must pick from the
					// popup again before the search button will proceed.
					houseUserSelectionModel.setAutoCompleteId("");

					// Show or hide the clear search icon
					if (s.length() > 0)
					{
						iv_deleteSearch.setVisibility(View.VISIBLE);
					}
					else
					{
						iv_deleteSearch.setVisibility(View.GONE);
					}

					// Popup selections and inputs shorter than three characters stop here. For
					// example, "an" sends nothing while "ant" sends a request.
					if (isSelectedHouse || s.length() < 3)
					{
						isSelectedHouse = false;
						return;
					}

					// Pending requests under the "AUTOCOMPLETE" tag are cancelled through
					// VolleyHelper before a new one starts, and the old suggestions are dropped.
					houseAutoCompleteList.clear();
					VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
					runWSAutoComplete(s.toString().trim());
				}
				// Reset after a single change, so the flag affects only the setText made in
				// onActivityResult.
				isBackPressed = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		if (id == R.id.btnSearchHouse)
		{
			// The search opens only after a house or place was picked from the popup; otherwise
			// checkMandatoryField shows a toast.
			if (checkMandatoryField())
			{
				showHouseSearchResultScreen();
			}
		}
		else if (id == R.id.ll_checkoutDate || id == R.id.ll_checkinDate)
		{
			// Both date rows open the same calendar, which receives the current check-in and
			// check-out dates.
			showCalendarScreen();
		}
		else if (id == R.id.iv_deleteSearch)
		{
			// Clearing the text also triggers the watcher, which hides this icon again and leaves
			// the empty field without a request.
			iv_deleteSearch.setVisibility(View.GONE);
			houseUserSelectionModel.setAutoCompleteId("");
			et_autocomplete_villa.setText("");
			popupWindowAutoComplete.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// isBackPressed changes only for the result screen's code with RESULT_OK; the restoring
		// below runs for every result.
		if (requestCode == REQUEST_CODE_BACKPRESSED)
		{
			if (resultCode == RESULT_OK)
			{
				isBackPressed = data.getBooleanExtra("isBackPressed", false);
			}
		}

		// The spinner index is the guest count minus one; for example, 3 guests selects position
		// 2. The setText passes through the text watcher, where isBackPressed decides whether the
		// chosen autocomplete id survives.
		spinnerPassengers.setSelection(houseUserSelectionModel.getNumberOfPassenger() - 1);
		et_autocomplete_villa.setText(houseUserSelectionModel.getUserSearch());

	}

	@Override
	public void onBackPressed()
	{
		// An open drawer is closed first. Otherwise the menu screen is shown, and because super is
		// not called, the default back behavior does not run here.
		if (rightDrawer != null && rightDrawer.isDrawerOpen())
		{
			rightDrawer.closeDrawer();
		}
		else
		{
			Controller.showMenuScreen(RentalHouseMainActivity.this);
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (houseMapMain != null)
		{
			houseMapMain.onDestroy();
		}
		// Requests under these tags are cancelled when the screen is destroyed, including the
		// detail request started by showSelectedHouseDetail.
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRODUCT_DETAIL");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (houseMapMain != null)
		{
			houseMapMain.onStart();

		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (houseMapMain != null)
		{

			houseMapMain.onStop();
		}
	}

	@Override
	protected void onPause()
	{
		// The map is paused before super, mirroring onResume, where super runs first and the map
		// resumes after it.
		if (houseMapMain != null)
		{
			houseMapMain.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (houseMapMain != null)
		{
			houseMapMain.onResume();
		}
		// Today in the web-service string form. Stored dates are compared against the same string
		// parsed back by getDateWSFormater, so both sides come from one format.
		String stringFormattedToday = controller.getStringWSFormater(new Date());
		Date dateInDO;

		// With no check-in stored, check-in defaults to today.
		if (StringUtils.isNullOrEmpty(houseUserSelectionModel.getCheckinDate()))
		{
			houseUserSelectionModel.setCheckinDate(stringFormattedToday);
			dateInDO = new Date();
		}
		else
		{
			Date today = controller.getDateWSFormater(stringFormattedToday);

			dateInDO = controller.getDateWSFormater(houseUserSelectionModel.getCheckinDate());
			// A check-in already in the past is moved to today, and the checkout adjustment below
			// is skipped.
			if (dateInDO.before(today))
			{
				houseUserSelectionModel.setCheckinDate(stringFormattedToday);
				dateInDO = controller.getDateWSFormater(stringFormattedToday);
			}
			else if (houseUserSelectionModel.getCheckoutDate() != null)
			{
				Date checkoutDate = controller.getDateWSFormater(houseUserSelectionModel.getCheckoutDate());
				// A checkout earlier than check-in, unless that checkout is today, pulls check-in
				// back to the day before checkout. For example, check-in on the 10th and checkout
				// on the 8th gives check-in on the 7th.
				if (checkoutDate.before(dateInDO) && houseUserSelectionModel.getCheckoutDate().equals(stringFormattedToday) == false)
				{
					Calendar todayCalendar = Calendar.getInstance();
					todayCalendar.setTime(checkoutDate);
					todayCalendar.add(Calendar.DAY_OF_MONTH, -1);
					Date nextDate = todayCalendar.getTime();
					String dateString = controller.getStringWSFormater(nextDate);
					houseUserSelectionModel.setCheckinDate(dateString);
					dateInDO = controller.getDateWSFormater(dateString);
				}
			}

		}

		// The check-in row shows the two-digit day, the month name and the weekday of the
		// normalized date.
		String dateStr = dayNumberFormater.format(dateInDO);
		tv_checkinDate.setText(dateStr);

		String monthStr = monthFormater.format(dateInDO);
		String monthDay = dayFormater.format(dateInDO);

		tv_checkinMonth.setText(monthStr);
		tv_checkinDay.setText(monthDay);

		Date dateOutDO;
		// With no checkout stored, it becomes seven days from now, counted from today rather than
		// from check-in.
		if (StringUtils.isNullOrEmpty(houseUserSelectionModel.getCheckoutDate()))
		{
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, 7);
			dateOutDO = calendar.getTime();

			houseUserSelectionModel.setCheckoutDate(controller.getStringWSFormater(dateOutDO));
		}
		else
		{
			dateOutDO = controller.getDateWSFormater(houseUserSelectionModel.getCheckoutDate());

			// A checkout still earlier than check-in is pushed to check-in plus seven days, for
			// example check-in on the 20th gives checkout on the 27th. This happens only when
			// check-in is before now plus one year minus seven days, which keeps the new checkout
			// within a year, and only when checkout is not today.
			if (dateOutDO.before(dateInDO) && isValidCheckinDate(dateInDO) && houseUserSelectionModel.getCheckoutDate().equals(stringFormattedToday) == false)
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(dateInDO);
				calendar.add(Calendar.DAY_OF_MONTH, 7);
				dateOutDO = calendar.getTime();

				houseUserSelectionModel.setCheckoutDate(controller.getStringWSFormater(dateOutDO));
				// Parsed back from the stored string so the displayed date matches exactly what
				// the model holds.
				dateOutDO = controller.getDateWSFormater(houseUserSelectionModel.getCheckoutDate());

			}
		}

		dateStr = dayNumberFormater.format(dateOutDO);
		tv_checkoutDate.setText(dateStr);

		monthStr = monthFormater.format(dateOutDO);
		monthDay = dayFormater.format(dateOutDO);

		tv_checkoutMonth.setText(monthStr);
		tv_checkoutDay.setText(monthDay);

		// Nights are counted from the two stored strings with the pattern "dd/MM/yyyy"; a count of
		// zero or less leaves the label empty.
		int nightCount = controller.getNightCount(houseUserSelectionModel.getCheckinDate(), houseUserSelectionModel.getCheckoutDate(), "dd/MM/yyyy");
		houseUserSelectionModel.setBookingNightCount(nightCount);
		tv_nightCount.setText(nightCount > 0 ? String.valueOf(nightCount) : "");

	}

	/**
	 * Returns true when check-in is before now plus one year minus seven days, so check-in plus
	 * seven days still falls within one year of now.
	 */
	private boolean isValidCheckinDate(Date checkinDate)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -7);
		Date oneYearAfter = calendar.getTime();

		return checkinDate.before(oneYearAfter);
	}

	private void showCalendarScreen()
	{
		Intent intent = new Intent(RentalHouseMainActivity.this, CalendarMultipleActivity.class);
		intent.putExtra("fromDate", houseUserSelectionModel.getCheckinDate());
		intent.putExtra("toDate", houseUserSelectionModel.getCheckoutDate());
		// Started without requesting a result; when the user returns, onResume reads the model
		// again and redraws both dates.
		startActivity(intent);
	}

	private void setSpinnerData()
	{
		List<String> passengerList = new ArrayList<>();
		// Builds 16 labels, from "1" up to "16" each followed by the guest word; position p stands
		// for p + 1 guests.
		for (int i = 0; i < 16; i++)
		{
			passengerList.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_guest)));
		}

		int psp = houseUserSelectionModel.getNumberOfPassenger();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, passengerList);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerPassengers.setAdapter(dataAdapter);
		// A stored count of zero or less selects the first entry, one guest.
		spinnerPassengers.setSelection(psp > 0 ? psp - 1 : 0);
		spinnerPassengers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Runs on every selection, including the one the spinner reports after layout, so
				// the model always holds the displayed count.
				int numberOfPassenger = position + 1;
				houseUserSelectionModel.setNumberOfPassenger(numberOfPassenger);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

	}

	private void runWSAutoComplete(String query)
	{
		pb_loading.setVisibility(View.VISIBLE);
		// Captures tag at send time; the response listener compares it with the current value to
		// detect newer input.
		final int requestTag = tag;
		// The trimmed text is URL-encoded into a single "query" parameter.
		query = "query=" + StringUtils.encodeUrl(query);
		WebServices webService = new WebServices(getApplicationContext());

		webService.houseAutoComplete(query, new Response.Listener<HouseAutoCompleteResponse>()
		{

			@Override
			public void onResponse(HouseAutoCompleteResponse response)
			{
				pb_loading.setVisibility(View.GONE);
				if (response != null)
				{
					// The secure check is passed on for every non-null response, even one without
					// results.
					ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
				}

				// Suggestions appear only for a non-empty result that still belongs to the latest
				// text; in every other case the popup is closed.
				if (response != null && response.getResult() != null && response.getResult().size() > 0
						&& requestTag == tag)
				{
					// The list is replaced before showHousePopupList, so popup positions index
					// into this response.
					houseAutoCompleteList = response.getResult();
					showHousePopupList();
				}
				else
				{
					popupWindowAutoComplete.dismiss();
				}

			}
		}, new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				pb_loading.setVisibility(View.GONE);
				popupWindowAutoComplete.dismiss();
				String errmsg;
				if (error != null)
				{
					errmsg = VolleyErrorHelper.getMessage(error, getApplicationContext());
				}
				else
				{
					// With a null error, the generic no-result message is used instead.
					errmsg = getString(R.string.warning_general_no_result);
				}

				// No toast is shown while the activity is finishing.
				if (isFinishing() == false)
				{
					showToastMessage(errmsg);
				}
			}
		});
	}

	private void showHousePopupList()
	{
		// The adapter holds the names from getHouseList in list order, so a clicked position maps
		// straight back to houseAutoCompleteList.
		final ArrayAdapter adapter = new ArrayAdapter(
				this,
				android.R.layout.simple_list_item_1,
				getHouseList()
		);
		popupWindowAutoComplete.setAdapter(adapter);
		popupWindowAutoComplete.show();
	}

	private String[] getHouseList()
	{
		String[] array = new String[houseAutoCompleteList.size()];
		for (int i = 0; i < houseAutoCompleteList.size(); i++)
		{
			array[i] = houseAutoCompleteList.get(i).getName();
		}
		return array;
	}

	private boolean checkMandatoryField()
	{
		boolean isOkey = true;

		// Only the autocomplete id is checked here; dates and guest count are not validated by
		// this method.
		if (StringUtils.isNullOrEmpty(houseUserSelectionModel.getAutoCompleteId()))
		{
			isOkey = false;
			showToastMessage(getResources().getString(R.string.error_house_choose_house_or_place));
		}
		return isOkey;

	}

	private void showHouseSearchResultScreen()
	{
		// The typed text is stored before cloneHouseInfo so the copy carries it. onActivityResult
		// later restores the field from this value.
		houseUserSelectionModel.setUserSearch(et_autocomplete_villa.getText().toString());

		// Filters and passenger data are reset before each new search, and the result screen is
		// started for REQUEST_CODE_BACKPRESSED.
		controllerHouse.houseSetFilterDefaultValues();
		controller.clearPassengersInformationData(getApplicationContext());
		cloneHouseInfo();
		Intent intent = new Intent(getApplicationContext(), RentalHouseSearchResultActivity.class);
		startActivityForResult(intent, REQUEST_CODE_BACKPRESSED);
	}

	private void cloneHouseInfo()
	{
		// Copies dates, night count, guest count, city, name and search text field by field. The
		// autocomplete id, provider id, guid, price and currency are not copied.
		tmphouseUserSelectionModel.setCheckinDate(houseUserSelectionModel.getCheckinDate());
		tmphouseUserSelectionModel.setCheckoutDate(houseUserSelectionModel.getCheckoutDate());
		tmphouseUserSelectionModel.setBookingNightCount(houseUserSelectionModel.getBookingNightCount());
		tmphouseUserSelectionModel.setNumberOfPassenger(houseUserSelectionModel.getNumberOfPassenger());
		tmphouseUserSelectionModel.setSelectedHouseCity(houseUserSelectionModel.getSelectedHouseCity());
		tmphouseUserSelectionModel.setSelectedHouseName(houseUserSelectionModel.getSelectedHouseName());
		tmphouseUserSelectionModel.setUserSearch(houseUserSelectionModel.getUserSearch());

		controllerHouse.setTmpHouseUserSelectionModel(tmphouseUserSelectionModel);
	}

	//region get house list
	private void getRentalHouseCountriesList()
	{

		// Uses the list cached in ApplicationModel when it has entries; only a null or empty cache
		// triggers the web request.
		houseCountryList = ApplicationModel.getInstance().getRentalHouseCountries();
		if (houseCountryList == null || houseCountryList.size() == 0)
		{
			pb_house_list.setVisibility(View.VISIBLE);
			WebServices webService = new WebServices(getApplicationContext());
			webService.getHouseCountriesList(new Response.Listener<RentalHouseCountriesResponse>()
			{
				@Override
				public void onResponse(RentalHouseCountriesResponse response)
				{
					pb_house_list.setVisibility(View.GONE);
					if (response != null)
					{
						ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
					}
					if (response != null && response.getResult() != null && response.getResult().size() > 0)
					{
						// A new ArrayList of the result becomes both the field and the cache
						// before the spinner is filled.
						houseCountryList = new ArrayList<>(response.getResult());
						ApplicationModel.getInstance().setRentalHouseCountries(houseCountryList);
						loadCountryListToSpinner();
					}
					else if (response != null && response.getError() != null)
					{
						// A service error shows its user message; a response with neither results
						// nor an error shows the generic no-result message.
						showToastMessage(response.getError().getUserMessage());
					}
					else
					{
						showToastMessage(getResources().getString(R.string.warning_general_no_result));
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					pb_house_list.setVisibility(View.GONE);
					if (error != null)
					{
						showToastMessage(VolleyErrorHelper.getMessage(error, getApplicationContext()));
					}
				}
			});

		}
		else
		{
			loadCountryListToSpinner();
		}
	}

	private void loadCountryListToSpinner()
	{

		String[] countryNames = new String[houseCountryList.size()];
		// The default is the last country whose code equals "TR", or index 0 when no code matches.
		int defaultCountyIndex = 0;
		for (int i = 0; i < houseCountryList.size(); i++)
		{
			countryNames[i] = houseCountryList.get(i).getCountryName();
			if (houseCountryList.get(i).getCode().equals("TR"))
			{
				defaultCountyIndex = i;
			}
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_country_item, countryNames);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_countries.setAdapter(dataAdapter);
		spinner_countries.setSelection(defaultCountyIndex);
		// The listener is attached after setSelection; the spinner still reports its selection
		// once laid out, which requests the first house list.
		spinner_countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{

				// Old markers are removed before the next country's list loads. Before the map is
				// ready there is nothing to clear.
				if (currentGoogleMap != null)
				{
					currentGoogleMap.clear();
				}
				runWSGetHouseListByCountry(houseCountryList.get(position).getCountryId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
	}

	private void runWSGetHouseListByCountry(int countryId)
	{
		pb_house_list.setVisibility(View.VISIBLE);
		// Builds extra query parameters. For example, countryId 12 gives "&countryId=12&currency="
		// followed by getCurrency().
		String query = "&";
		query += "countryId" + "=" + countryId;
		query += "&" + "currency" + "=" + getCurrency();

		WebServices webService = new WebServices(getApplicationContext());
		webService.getHouseListByCountry(query, new Response.Listener<RentalHouseByCountryResponse>()
				{
					@Override
					public void onResponse(RentalHouseByCountryResponse response)
					{
						pb_house_list.setVisibility(View.GONE);
						if (response != null)
						{
							ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
						}
						if (response != null && response.getResult() != null && response.getResult().size() > 0)
						{
							// The list is replaced before the map is drawn, so indices in the new
							// cluster items refer to this response. On an empty result the map
							// stays cleared and a toast explains why.
							houseListByCountry = response.getResult();
							setUpMapIfNeeded();
						}
						else if (response != null && response.getError() != null)
						{
							showToastMessage(response.getError().getUserMessage());
						}
						else
						{
							showToastMessage(getResources().getString(R.string.warning_general_no_result));
						}
					}
				}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				pb_house_list.setVisibility(View.GONE);
				if (error != null)
				{
					showToastMessage(VolleyErrorHelper.getMessage(error, getApplicationContext()));
				}
			}
		});
	}

	// endregion

	//region Map Progression
	/**
	 * Gets the map asynchronously and shows all houses on it once it is ready.
	 */
	private void setUpMapIfNeeded()
	{
		// Called after every successful list load; the callback stores the map and then draws the
		// markers of the current list.
		houseMapMain.getMapAsync(new OnMapReadyCallback()
		{
			@Override
			public void onMapReady(GoogleMap googleMap)
			{
				currentGoogleMap = googleMap;
				showAllHouseListOnMap();

			}
		});
	}

	/**
	 * Adds a clustered price marker for every house that has coordinates.
	 * This should only be called when we are sure that {@link #currentGoogleMap} is
	 * not null.
	 */
	private void showAllHouseListOnMap()
	{
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Each call makes a new ClusterManager and registers it as the map's camera-idle,
		// marker-click and info-window-click listener, replacing the previous manager.
		final ClusterManager<ClusterItemHouseMain> mClusterManager = new ClusterManager<ClusterItemHouseMain>(this, currentGoogleMap);
		mClusterManager.clearItems();
		currentGoogleMap.setOnCameraIdleListener(mClusterManager);
		currentGoogleMap.setOnMarkerClickListener(mClusterManager);
		currentGoogleMap.setOnInfoWindowClickListener(mClusterManager);

		currentGoogleMap.getUiSettings().setZoomControlsEnabled(true);
		mClusterManager.setRenderer(new CustomRenderer<>(this, currentGoogleMap, mClusterManager));
		boolean isOk = false;

		List<LatLng> latLngList = new ArrayList<>();


		NumberFormat mFormat = NumberFormat.getInstance(Locale.US);
		mFormat.setMaximumFractionDigits(6);
		for (int i = 0; i < houseListByCountry.size(); i++)
		{
			RentalHouseByCountryModel model = houseListByCountry.get(i);

			// A house is skipped when either its latitude or its longitude is exactly zero.
			if (model.getLatitude() != 0 && model.getLongitude() != 0)
			{
				LatLng mLatLng = new LatLng(model.getLatitude(), model.getLongitude());
				builder.include(mLatLng); // Ekranda hepsini gostermesi icin

				// Shift duplicate positions slightly so the markers do not overlap
				if (latLngList.contains(mLatLng))
				{
					// A repeated position is moved by a random offset of at most 0.5 / 1500, about
					// 0.00033 degrees, on each axis, so the markers do not lie exactly on top of
					// each other.
					double areaP = 1500;
					double mLat = mLatLng.latitude + (Math.random() - 0.5) / areaP;
					double mLong = mLatLng.longitude + (Math.random() - 0.5) / areaP;

					try
					{
						// The shifted values are rounded to at most six fraction digits. If
						// parsing fails, the house keeps its original unshifted position.
						double aLat = Double.parseDouble(mFormat.format(mLat).replaceAll(",", "."));
						double aLong = Double.parseDouble(mFormat.format(mLong).replaceAll(",", "."));
						mLatLng = new LatLng(aLat, aLong);
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				}
				// The stored position is the shifted one, so a third house at the original spot
				// still matches the first house's entry and is shifted too.
				latLngList.add(mLatLng);

				// The price is truncated to an int; for example, 149.9 becomes "149" followed by a
				// space and the currency symbol.
				String price = (int) model.getPrice() + " " + StringTitleUtils.getCurrencySymbol(model.getCurrency());
				// i is the index in houseListByCountry, not a running count of placed markers, so
				// skipped houses do not shift the lookup in showSelectedHouseDetail.
				mClusterManager.addItem(new ClusterItemHouseMain(i, mLatLng.latitude, mLatLng.longitude, model.getName(), model.getDistrictName() + ", " + model.getCityName(), model.getImageUrl(), price, model.isAskSell()));

				isOk = true;
			}
		}
		mClusterManager.cluster();

		// The camera moves only when at least one marker was placed, because
		// LatLngBounds.Builder.build throws when no point was included.
		if (isOk)
		{
			final LatLngBounds bounds = builder.build();

			currentGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback()
			{
				@Override
				public void onMapLoaded()
				{
					// Centers on the middle of the bounds at a fixed zoom of 5 rather than fitting
					// the bounds, and installs the custom info window adapter once the map has
					// loaded.
					currentGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
					CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(RentalHouseMainActivity.this, false);
					currentGoogleMap.setInfoWindowAdapter(customInfoWindow);
				}
			});
		}

		mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<ClusterItemHouseMain>()
		{
			@Override
			public void onClusterItemInfoWindowClick(ClusterItemHouseMain clusterItemHouse)
			{
				showSelectedHouseDetail(clusterItemHouse.getIndex());
			}
		});

		mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItemHouseMain>()
		{
			@Override
			public boolean onClusterClick(Cluster<ClusterItemHouseMain> clusterItemCluster)
			{
				// Zooms one step and rounds down to a whole level; for example, a zoom of 5.4
				// becomes 6. The move animates over 300 ms, and returning true consumes the click.
				float zoomLevel = (float) Math.floor(currentGoogleMap.getCameraPosition().zoom + 1);
				currentGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clusterItemCluster.getPosition(), zoomLevel), 300, null);
				return true;
			}
		});
	}

	private class CustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<ClusterItemHouseMain>
	{
		IconGenerator iconGenerator;

		public CustomRenderer(Context context, GoogleMap googleMap, ClusterManager<ClusterItemHouseMain> clusterManager)
		{
			super(context, googleMap, clusterManager);

			iconGenerator = new IconGenerator(getApplicationContext());
			iconGenerator.setTextAppearance(R.style.TextViewWhiteBoldNormalSize);
		}

		@Override
		protected boolean shouldRenderAsCluster(Cluster<ClusterItemHouseMain> cluster)
		{
			// Markers are grouped only when more than five are close together, so a group of five
			// still shows individual price markers.
			return cluster.getSize() > 5;
		}

		@Override
		protected void onClusterItemRendered(ClusterItemHouseMain clusterItem, Marker marker)
		{
			// The marker tag holds the item's image name, or an empty string when that name is
			// null.
			marker.setTag(clusterItem.getImageName() != null ? clusterItem.getImageName() : "");
			super.onClusterItemRendered(clusterItem, marker);
		}

		@Override
		protected void onBeforeClusterItemRendered(ClusterItemHouseMain clusterItem, MarkerOptions markerOptions)
		{
			// Each price marker is drawn in yellow when isAskSell is true and in the orange header
			// color otherwise, with the price text as the icon.
			iconGenerator.setColor(ContextCompat.getColor(getApplicationContext(), clusterItem.isAskSell() ? com.mikepenz.materialize.R.color.md_yellow_700 : R.color.orange_header));
			Bitmap iconBitmap = iconGenerator.makeIcon(clusterItem.getPrice());
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
		}

		@Override
		protected int getColor(int clusterSize)
		{
			// Every cluster gets the same color regardless of its size.
			return Color.parseColor("#3984D2");
		}
	}

	//endregion


	private void showSelectedHouseDetail(int index)
	{
		// The progress dialog uses the "PRODUCT_DETAIL" tag, which onDestroy also cancels.
		showWSProgressDialog("PRODUCT_DETAIL", false);
		RentalHouseByCountryModel selectedHouse = houseListByCountry.get(index);
		// The provider id is written to the model first, and the request body then reads it back
		// from there.
		houseUserSelectionModel.setProviderId(selectedHouse.getProviderId());

		String query = "";
		JSONObject postObject = new JSONObject();
		try
		{
			postObject.put("houseId", selectedHouse.getId());
			postObject.put("providerId", houseUserSelectionModel.getProviderId());
			postObject.put("startDate", houseUserSelectionModel.getCheckinDate());
			postObject.put("endDate", houseUserSelectionModel.getCheckoutDate());
			postObject.put("currency", getCurrency());
			postObject.put("autocompleteId", selectedHouse.getAutoCompleteId());
			postObject.put("pax", houseUserSelectionModel.getNumberOfPassenger());
			postObject.put("lang", preferences.getString("language", ""));

			// The whole JSON body is URL-encoded into one "params" parameter. If building it
			// throws, query stays empty and the request is still sent.
			query = "params=" + StringUtils.encodeUrl(postObject.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		WebServices webService = new WebServices(getApplicationContext());
		webService.houseDirectDetail(query, new Response.Listener<HouseDetailResponseModel.Response>()
		{
			@Override
			public void onResponse(HouseDetailResponseModel.Response response)
			{
				dismissProgressDialog();
				if (response != null)
				{
					ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
				}
				if (response != null && response.getResult() != null)
				{
					// The detail is cached in ApplicationModel before showRentalHouseDetailScreen
					// opens the next screen.
					ApplicationModel.getInstance().setHouseDetailResponse(response.getResult());
					showRentalHouseDetailScreen(response.getResult());
				}
				else if (response != null && response.getError() != null && response.getError().getUserMessage() != null)
				{
					showAlertDialog(response.getError().getUserMessage(), false);
				}
				else
				{
					showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				dismissProgressDialog();
				if (error != null)
				{
					showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
				}
			}
		});
	}

	private void showRentalHouseDetailScreen(HouseDetailResponseModel houseDetailResponseModel)
	{
		controller.clearPassengersInformationData(getApplicationContext());

		houseUserSelectionModel.setGuid(houseDetailResponseModel.getGuid());
		houseUserSelectionModel.setTotalPrice(houseDetailResponseModel.getPrice());
		houseUserSelectionModel.setCurrency(houseDetailResponseModel.getCurrency());
		houseUserSelectionModel.setSelectedHouseName(houseDetailResponseModel.getHouseName());
		// Builds "District / City", for example "Center / Town". A null district leaves only the
		// city, and when both are null the string stays empty.
		String cityName = "";
		if (houseDetailResponseModel.getDistrict() != null)
		{
			cityName += houseDetailResponseModel.getDistrict() + " / ";
		}
		if (houseDetailResponseModel.getCity() != null)
		{
			cityName += houseDetailResponseModel.getCity();
		}
		houseUserSelectionModel.setSelectedHouseCity(cityName);

		Intent intent = new Intent(getApplicationContext(), RentalHouseDetailActivity.class);
		// Only the house id comes from the response; the extra for the price key is empty and the
		// provider extra is 0, while the real provider id was stored in the model by
		// showSelectedHouseDetail.
		intent.putExtra("houseId", houseDetailResponseModel.getHouseId());
		intent.putExtra("housePriceKey", "");
		intent.putExtra("providerId", 0);
		startActivity(intent);
	}
}
