/*
 * Drives the hotel search entry screen. It restores the saved hotel search and room setup into
 * ControllerHotel, keeps check-in and check-out dates valid on every resume, and sends the user to
 * the destination list, calendar, guest picker or search results. A search with the nearby box
 * checked first passes a location permission check. It then connects a GoogleApiClient, checks
 * location settings and takes one fused location reading before the results screen opens. When the
 * site parameters enable the hotel map, a country spinner is filled from ApplicationModel or a web
 * service, each selection loads that country's direct hotels as clustered markers, and tapping a
 * marker's info window runs a hotel detail search that opens the detail screen.
 */
package com.lorlerex.activity.hotel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.customview.map.CustomInfoWindowGoogleMap;
import com.lorlerex.customview.map.ScrollMapView;
import com.lorlerex.location.FetchLocationInfo;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.hotel.ClusterItemHotelMain;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.directHotels.DirectHotelByCountryModel;
import com.lorlerex.service.models.directHotels.DirectHotelByCountryResponse;
import com.lorlerex.service.models.directHotels.DirectHotelCountryModel;
import com.lorlerex.service.webservices.WSGetDirectHotelCountries;
import com.lorlerex.service.webservices.WSHotelDetailSearch;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the click listener for the where row, both date rows, the guest picker and
 * the search button, and as the connection callback of the GoogleApiClient built for nearby
 * searches.
 */
public class HotelMainActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks
{
    /**
     * Holds the hotel search state this screen reads and writes; onCreate refills it from values
     * stored under "HSI" and "HRI", and onResume and showSearchHotelScreen save it back under
     * "HSI".
     */
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    /**
     * Country list behind the spinner; its positions match spinner positions, so onItemSelected
     * maps a position straight to a country id.
     */
    private List<DirectHotelCountryModel> directHotelCountryList;
    /**
     * Hotels of the selected country, replaced on each successful load; the index stored in every
     * ClusterItemHotelMain is a position in this list, which showSelectedHotelInfo reads back.
     */
    private List<DirectHotelByCountryModel> directHotelList;
    /**
     * The three formatters split a date into weekday name, month name and two-digit day of month,
     * in the activity's locale, for the date boxes.
     */
    private SimpleDateFormat dayFormater;
    private SimpleDateFormat monthFormater;
    private SimpleDateFormat dayNumberFormater;
    private ScrollMapView hotelMapMain;
    private GoogleMap currentGoogleMap;
    private LinearLayout ll_where;
    private TextView tv_where, tv_roomCount, tv_adultCount, tv_childCount, tv_checkinDate, tv_checkoutDate, tv_nightCount, tv_checkinMonth, tv_checkinDay, tv_checkoutMonth, tv_checkoutDay, tv_hotelMap1, tv_hotelMap2;
    private AppCompatCheckBox cb_nearbyHotels;
    /**
     * Serves as the request code both for resolving location settings, handled in
     * onActivityResult, and for the map's permission request, handled in
     * onRequestPermissionsResult; the two arrive through different callbacks.
     */
    private static final int REQUEST_CODE_CHECK_SETTINGS = 1;
    /**
     * Request code for the permission asked before a nearby search.
     */
    private static final int REQUEST_CODE_LOCATION = 2;
    /**
     * The fused client, request and callback are built by connectGoogleApi and onConnected, so
     * they stay null until a nearby search reaches those steps; onDestroy checks the client for
     * null before removing updates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Shown while waiting for a location reading; dismissed by the first result, by cancelling, or
     * in onDestroy.
     */
    private ProgressDialog progressDialogLocation;
    /**
     * Rebuilt on each nearby search; connectGoogleApi disconnects any previous one first.
     */
    private GoogleApiClient mGoogleApiClient;
    private FrameLayout fl_hotelMap;
    private Spinner spinner_countries;
    private ProgressBar pb_hotel_list;
    /**
     * Loaded in initView and played when the nearby checkbox hides or shows the where row.
     */
    private Animation slideUp,slideDown;

	@Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because the checkbox listener and the map visibility code below
        // use fields it assigns.
        initView();

	    hotelMapMain = findViewById(R.id.hotelMapMain);
		// The map view is given the saved state here, and the activity forwards its onStart,
		// onResume, onStop and onDestroy calls to it later.
		hotelMapMain.onCreate(savedInstanceState);

        dayFormater = new SimpleDateFormat("EEEE",locale);
        monthFormater = new SimpleDateFormat("MMMM",locale);
        dayNumberFormater = new SimpleDateFormat("dd",locale);
        // Resets the values stored under "CI" and "FDS" to an empty string and false each time the
        // screen is created.
        storeUserData("", "CI");
        storeUserData(false, "FDS");

        // A saved HotelInfoModel replaces the controller's current one; with none saved, the
        // controller keeps what it has.
        HotelInfoModel hotelInfoModel = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");

        if (hotelInfoModel != null){
            controllerHotel.setHotelInfo(hotelInfoModel);
        }

        // Rooms are restored only when the controller has none. Example: two rooms saved under
        // "HRI" are added and the room count becomes 2; with nothing saved, one room with 2 adults
        // is created, the count is set to 1, and that list is saved under "HRI" so the next launch
        // restores it.
        if (controllerHotel.getRoomsInfo() == null || controllerHotel.getRoomsInfo().size() == 0){
            List<HotelRoomsModel> roomsModelList = (List<HotelRoomsModel>) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_ROOM_INFO, "HRI");

            if(roomsModelList != null && roomsModelList.size() > 0){
                controllerHotel.getRoomsInfo().addAll(roomsModelList);
                controllerHotel.getHotelInfo().setRoomCount(roomsModelList.size());
            }else{
                HotelRoomsModel newHotelRoomModel = new HotelRoomsModel();
                newHotelRoomModel.setAdultCount(2);
                controllerHotel.getRoomsInfo().add(newHotelRoomModel);
                controllerHotel.getHotelInfo().setRoomCount(1);
                storeUserData(controllerHotel.getRoomsInfo(), "HRI");
            }
        }

	    // When the nearby box is checked the where row slides away, since checkMandatoryField
	    // skips the destination check for a nearby search; unchecking brings the row back.
	    cb_nearbyHotels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    ll_where.startAnimation(slideDown);
                    ll_where.setVisibility(View.GONE);
                }
                else
                {
                    ll_where.startAnimation(slideUp);
                    ll_where.setVisibility(View.VISIBLE);
                }
            }
        });

	    // The country spinner, both map captions and the map frame are shown only when the site
	    // parameters enable the hotel map, and only then is the country list loaded.
	    if (isHotelMapActive()){
		    spinner_countries.setVisibility(View.VISIBLE);
		    tv_hotelMap1.setVisibility(View.VISIBLE);
		    tv_hotelMap2.setVisibility(View.VISIBLE);
		    fl_hotelMap.setVisibility(View.VISIBLE);
		    getDirectHotelCountriesList();
	    }else{
		    spinner_countries.setVisibility(View.GONE);
		    tv_hotelMap1.setVisibility(View.GONE);
		    tv_hotelMap2.setVisibility(View.GONE);
		    fl_hotelMap.setVisibility(View.GONE);
	    }
    }

    /**
     * Binds views to fields and registers this activity for the five tappable areas; the title
     * shows the Search_Hotels string in lower case.
     */
    private void initView()
    {
	    pb_hotel_list = findViewById(R.id.pb_hotel_list);
	    spinner_countries = findViewById(R.id.spinner_countries);
	    cb_nearbyHotels = findViewById(R.id.cb_nearbyHotels);
	    tv_where = findViewById(R.id.tv_where);
	    tv_checkinDate = findViewById(R.id.tv_checkinDate);
	    tv_checkoutDate = findViewById(R.id.tv_checkoutDate);
	    tv_checkinMonth = findViewById(R.id.tv_checkinMonth);
	    tv_checkoutMonth = findViewById(R.id.tv_checkoutMonth);
	    tv_checkinDay = findViewById(R.id.tv_checkinDay);
	    tv_checkoutDay = findViewById(R.id.tv_checkoutDay);
	    tv_nightCount = findViewById(R.id.tv_nightCount);
	    tv_roomCount = findViewById(R.id.tv_roomCount);
	    tv_adultCount = findViewById(R.id.tv_adultCount);
	    tv_childCount = findViewById(R.id.tv_childCount);
	    tv_hotelMap1 = findViewById(R.id.tv_hotelMap1);
	    tv_hotelMap2 = findViewById(R.id.tv_hotelMap2);
	    fl_hotelMap = findViewById(R.id.fl_hotelMap);
	    ll_where = findViewById(R.id.ll_where);
	    ll_where.setOnClickListener(HotelMainActivity.this);
		findViewById(R.id.ll_checkinDate).setOnClickListener(HotelMainActivity.this);
		findViewById(R.id.ll_checkoutDate).setOnClickListener(HotelMainActivity.this);
		findViewById(R.id.ll_personPicker).setOnClickListener(HotelMainActivity.this);
		findViewById(R.id.btn_searchHotel).setOnClickListener(HotelMainActivity.this);
		TextView tv_titleHotels = findViewById(R.id.tv_title_hotel);
		tv_titleHotels.setText(getString(R.string.Search_Hotels).toLowerCase());

		slideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slidedown);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);
    }

    /**
     * Returns an empty title; the visible heading is the tv_title_hotel text set in initView.
     */
    @Override
    protected String setScreenTitle() {
        return "";
    }

	/**
	 * Returns false while the site-specific parameters are not loaded, so the map stays hidden in
	 * that case.
	 */
	private boolean isHotelMapActive(){
		return ApplicationModel.getInstance().getSiteSpecificParamsResponse() != null
				&& ApplicationModel.getInstance().getSiteSpecificParamsResponse().isShowHotelMap();
    }

    /**
     * Back first closes the right drawer when it is open; otherwise it shows the menu screen
     * through Controller instead of the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        if(rightDrawer != null && rightDrawer.isDrawerOpen())
        {
            rightDrawer.closeDrawer();
        }
        else
        {
            Controller.showMenuScreen(this);
        }
    }

    /**
     * Runs on every return from the calendar, guest or destination screens. It redraws counts and
     * dates from ControllerHotel, corrects dates that have fallen behind today or out of order,
     * recomputes nights and saves the model under "HSI".
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (hotelMapMain != null)
	        hotelMapMain.onResume();

        HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();

        tv_roomCount.setText(String.valueOf(hotelInfoModel.getRoomCount()));
        tv_adultCount.setText(String.valueOf(hotelInfoModel.getTotalAdultCount()));
        tv_childCount.setText(String.valueOf(hotelInfoModel.getTotalChildCount()));

        // The destination text is replaced only when a hotel or place name has been chosen;
        // otherwise the layout's placeholder stays.
        if (!StringUtils.isNullOrEmpty(hotelInfoModel.getSelectedHotelName())) {
            tv_where.setText(hotelInfoModel.getSelectedHotelName());
            tv_where.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue_color));
        }

        // Today is round-tripped through the web-service string format, so the comparison below
        // uses a date parsed the same way as the stored check-in.
        String today = controller.getStringWSFormater(new Date());
        Date checkinDate;
        // Check-in rules: an empty value becomes today; a past date becomes today; otherwise, if
        // check-out is earlier, check-in moves to the day before check-out. Example with today 10
        // May: a stored 8 May becomes 10 May, and a stored 14 May with check-out 12 May becomes 11
        // May.
        if (StringUtils.isNullOrEmpty(hotelInfoModel.getCheckinDate())) {
            hotelInfoModel.setCheckinDate(today);
            checkinDate = new Date();
        } else {
            Date dateValue = controller.getDateWSFormater(today);
            checkinDate = controller.getDateWSFormater(hotelInfoModel.getCheckinDate());

            if (checkinDate.before(dateValue)) {
                hotelInfoModel.setCheckinDate(today);
                checkinDate = controller.getDateWSFormater(today);
            } else if (hotelInfoModel.getCheckoutDate() != null) {
                Date checkoutDate = controller.getDateWSFormater(hotelInfoModel.getCheckoutDate());
                if (checkoutDate.before(checkinDate)) {
                    Calendar calenderCheckinDate = Calendar.getInstance();
                    calenderCheckinDate.setTime(checkoutDate);
                    calenderCheckinDate.add(Calendar.DAY_OF_MONTH, -1);
                    String newCheckinDate = controller.getStringWSFormater(calenderCheckinDate.getTime());
                    hotelInfoModel.setCheckinDate(newCheckinDate);
                    checkinDate = controller.getDateWSFormater(hotelInfoModel.getCheckinDate());
                }
            }
        }


        tv_checkinDate.setText(dayNumberFormater.format(checkinDate));
        String checkinMonth = monthFormater.format(checkinDate);
        String checkinDay = dayFormater.format(checkinDate);
        tv_checkinMonth.setText(checkinMonth);
        tv_checkinDay.setText(checkinDay);

        // Check-out rules: an empty value becomes six days after now, because getCheckoutDate
        // ignores check-in; a date earlier than check-in becomes six days after check-in. Example
        // with today 10 May and a stored stay of 3 to 5 May: check-in becomes 10 May and check-out
        // 16 May.
        Date checkoutDate;
        if (StringUtils.isNullOrEmpty(hotelInfoModel.getCheckoutDate())) {
            checkoutDate = getCheckoutDate();
            hotelInfoModel.setCheckoutDate(controller.getStringWSFormater(checkoutDate));
        } else {
            checkoutDate = controller.getDateWSFormater(hotelInfoModel.getCheckoutDate());

            if (checkoutDate.before(checkinDate)) {
                Calendar calenderCheckoutDate = Calendar.getInstance();
                calenderCheckoutDate.setTime(checkinDate);
                calenderCheckoutDate.add(Calendar.DAY_OF_MONTH, 6);
                String newCheckoutDate = controller.getStringWSFormater(calenderCheckoutDate.getTime());
                hotelInfoModel.setCheckoutDate(newCheckoutDate);
                checkoutDate = controller.getDateWSFormater(newCheckoutDate);
            }
        }


        tv_checkoutDate.setText(dayNumberFormater.format(checkoutDate));
        String checkoutMonth = monthFormater.format(checkoutDate);
        String checkoutDay = dayFormater.format(checkoutDate);
        tv_checkoutMonth.setText(checkoutMonth);
        tv_checkoutDay.setText(checkoutDay);

        // Nights between the two stored strings, parsed with the dd/MM/yyyy pattern. The count is
        // kept in the model for checkMandatoryField, and a count of zero or less leaves the night
        // box blank.
        int nightCount = controller.getNightCount(hotelInfoModel.getCheckinDate(), hotelInfoModel.getCheckoutDate(), "dd/MM/yyyy");
        hotelInfoModel.setBookingNightCount(nightCount);
        tv_nightCount.setText(nightCount > 0 ? String.valueOf(nightCount) : "");
        storeUserData(hotelInfoModel, "HSI");
    }
    @Override
    public void onStart() {
        super.onStart();

        if (hotelMapMain != null)
	        hotelMapMain.onStart();
    }

    /**
     * Releases what a nearby search or map load may have started: the location dialog, pending
     * location updates, the API connection, the shared progress dialog and Volley requests queued
     * under "GET_LIST_DATA" and "PRODUCT_DETAIL", then the map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialogLocation != null)
            progressDialogLocation.dismiss();

        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);

        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();

        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRODUCT_DETAIL");

        if (hotelMapMain != null)
	        hotelMapMain.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (hotelMapMain != null)
	        hotelMapMain.onStop();

    }

    /**
     * Six days after the current moment, keeping the time of day; used only as the default
     * check-out.
     */
    private Date getCheckoutDate() {
        Calendar calendarCheckoutDate = Calendar.getInstance();
        calendarCheckoutDate.add(Calendar.DAY_OF_MONTH, 6);
        return calendarCheckoutDate.getTime();
    }

    /**
     * Both date rows open the same calendar. The search button validates first; a checked nearby
     * box routes through the location permission and reading flow, which ends in
     * showSearchHotelScreen, while an unchecked one opens the results at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_where) {
            // Opens the destination list with the tour and new-info search flags off; on return,
            // onResume shows whatever selected hotel name the controller holds.
            Intent intent = new Intent(HotelMainActivity.this, HotelListActivity.class);
            intent.putExtra("isDailyTourSearch", false);
            intent.putExtra("isHotelNewInfoSearch", false);
            startActivity(intent);
        } else if (id == R.id.ll_checkinDate || id == R.id.ll_checkoutDate) {
            showCalendarScreen();
        } else if (id == R.id.ll_personPicker) {
            showGuestInfoScreen();
        } else if (id == R.id.btn_searchHotel) {
            boolean isMandatoryField = checkMandatoryField();
            if (isMandatoryField) {
                if (cb_nearbyHotels.isChecked())
                    checkNearByHotelsRules();
                else
                    showSearchHotelScreen();
            }
        }
    }

    /**
     * Opens the guest picker; onResume redraws room, adult and child totals from the controller
     * when it returns.
     */
    private void showGuestInfoScreen() {
        Intent i = new Intent(getApplicationContext(), HotelGuestSelectActivity.class);
        i.putExtra("isHotelNewInfoSearch", false);
        startActivity(i);
    }


    /**
     * Returns false after showing an alert. Without the nearby box, a chosen hotel or place name
     * is required. More than 30 nights is rejected, so 30 passes and 31 fails, using the count
     * onResume stored.
     */
    private boolean checkMandatoryField() {

        HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();

        if (!cb_nearbyHotels.isChecked() && StringUtils.isNullOrEmpty(hotelInfoModel.getSelectedHotelName())) {
            showAlertDialog(getString(R.string.error_hotel_choose_hotel_or_place), false);
            return false;
        }else if (hotelInfoModel.getBookingNightCount() > 30) {
            showAlertDialog(getString(R.string.error_date_space_should_not_be_bigger_than_one_month), false);
            return false;
        }
        return true;
    }

    /**
     * Passes the current stored check-in and check-out strings as the calendar's starting range.
     */
    private void showCalendarScreen() {
        Intent dayIntent = new Intent(HotelMainActivity.this, CalendarMultipleActivity.class);
        dayIntent.putExtra("fromDate",controllerHotel.getHotelInfo().getCheckinDate());
        dayIntent.putExtra("toDate",controllerHotel.getHotelInfo().getCheckoutDate());
        startActivity(dayIntent);
    }

	/**
	 * Runs before a nearby search. Without permission it asks with REQUEST_CODE_LOCATION. When
	 * PermissionUtil reports it disabled, it offers the app settings page. With permission it
	 * either gets a location through connectGoogleApi or, when Controller already reports a
	 * determined location, opens the results directly.
	 */
	private void checkNearByHotelsRules() {

		PermissionUtil.checkPermission(HotelMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtil.PermissionAskListener()
		{
			@Override
			public void onNeedPermission() {
				ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
			}

			@Override
			public void onPermissionPreviouslyDenied() {
				ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
			}

			@Override
			public void onPermissionDisabled() {
				showMessageOKCancel(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", getPackageName(), null));
						// The settings screen returns with request code 3, which onActivityResult
						// does not act on, so the user has to press search again.
						startActivityForResult(intent, 3);
					}
				});
			}

			@Override
			public void onPermissionGranted() {
				if (!Controller.getInstance().isDetermineLocation())
					connectGoogleApi();
				else
					showSearchHotelScreen();
			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For the nearby search's request, once granted, the fused location fix starts.
		if (requestCode == REQUEST_CODE_LOCATION) {
			if (PermissionUtil.verifyPermissions(grantResults)) {
				connectGoogleApi();
			}
		} else if (requestCode == REQUEST_CODE_CHECK_SETTINGS && currentGoogleMap != null) {
			// The map's request: granted sets it up with the location layer, denied shows the
			// hotels without it.
			if (PermissionUtil.verifyPermissions(grantResults)) setUpMap();
			else showAllHotelList();
		}
	}


	/**
	 * Starts the nearby location chain: connecting the client leads to onConnected, which checks
	 * location settings and calls requestLocationUpdate, and the callback built here handles the
	 * first result. mLocationCallback has to exist before requestLocationUpdate passes it to the
	 * fused client.
	 */
	private void connectGoogleApi() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(HotelMainActivity.this);

        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Only the first result is used: the dialog closes and updates are removed before
                // the location is saved and the results screen opens, so later updates do not open
                // it again.
                progressDialogLocation.dismiss();
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);

                saveLastKnownLocation(locationResult.getLastLocation());
                showSearchHotelScreen();
            }
        };

    }

	/**
	 * Skipped when the activity is finishing; Cancel only closes the dialog.
	 */
	private void showMessageOKCancel(DialogInterface.OnClickListener onClickListener) {
		if (!isFinishing()) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.warning_permission_location))
					.setPositiveButton(getString(R.string.action_title_ok), onClickListener)
					.setNegativeButton(getString(R.string.action_title_cancel), null)
					.create()
					.show();
		}
    }

    /**
     * Creates a new dialog per request. Cancelling it with back removes location updates so no
     * result arrives afterwards, while touches outside do not cancel it.
     */
    private void showLocationProgressDialog() {

        progressDialogLocation = new ProgressDialog(HotelMainActivity.this);
        progressDialogLocation.setIndeterminate(true);
        progressDialogLocation.setMessage(getResources().getString(R.string.msg_please_wait_processing));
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

    /**
     * Hands the location reading to FetchLocationInfo to determine the location from it.
     */
    private void saveLastKnownLocation(Location lastLocation) {

		FetchLocationInfo fetchLocationInfo = new FetchLocationInfo(this);
		fetchLocationInfo.determineLocation(lastLocation);

    }

    /**
     * Only a successful settings resolution under REQUEST_CODE_CHECK_SETTINGS continues to
     * location updates; a declined resolution ends the nearby flow without a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            requestLocationUpdate();
        }
    }

    /**
     * Builds a high-accuracy request with a 5000 ms interval and updates no faster than every 2000
     * ms, then asks the settings client whether the device settings satisfy it. Success goes
     * straight to requestLocationUpdate; a resolvable failure shows the system dialog, whose
     * answer returns to onActivityResult; other failures end the flow silently.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(2000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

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
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(HotelMainActivity.this,
                                REQUEST_CODE_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });

    }

    /**
     * Shows the waiting dialog and starts updates delivered on the calling thread's looper;
     * mLocationRequest and mFusedLocationClient must already be set by onConnected and
     * connectGoogleApi.
     */
    private void requestLocationUpdate() {

        showLocationProgressDialog();

        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback, Looper.myLooper());

    }

    /**
     * Resets passenger data and result filters, saves the hotel info under "HSI", copies it into
     * the controller's temporary copy and marks it unchanged before opening results with the
     * nearby flag.
     */
    private void showSearchHotelScreen() {

		controller.clearPassengersInformationData(getApplicationContext());
		controllerHotel.hotelSetFilterDefaultValues();
		storeUserData(controllerHotel.getHotelInfo(), "HSI");

	    controllerHotel.cloneHotelInfoToTmp();
	    controllerHotel.setChangedOtelInfo(false);

        Intent searchHotelIntent = new Intent(HotelMainActivity.this, HotelSearchResultActivity.class);
        searchHotelIntent.putExtra("isNearByHotelSearch", cb_nearbyHotels.isChecked());
        startActivity(searchHotelIntent);

    }

	/**
	 * Uses the countries cached in ApplicationModel when there are any; an empty or missing list
	 * triggers the web service instead.
	 */
	private void getDirectHotelCountriesList() {

		directHotelCountryList = ApplicationModel.getInstance().getDirectHotelCountries();

		if (directHotelCountryList != null && directHotelCountryList.size() != 0) {
			loadCountryListToSpinner();
		}else{
			WSGetDirectHotelCountries wsGetDirectHotelCountries = new WSGetDirectHotelCountries(getApplicationContext(),HotelMainActivity.this);
			wsGetDirectHotelCountries.runWebService();
		}
    }

    /**
     * Handles the countries request outcome: on success the list is read again from
     * ApplicationModel and loaded into the spinner; on failure the stored error's user message is
     * shown if one exists.
     */
    public void responseGetDirectHotelCountries(boolean isResult) {
        if (isResult) {
            directHotelCountryList = ApplicationModel.getInstance().getDirectHotelCountries();
            loadCountryListToSpinner();

        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            if (errorMessage != null && errorMessage.getUserMessage() != null)
                showToastMessage(errorMessage.getUserMessage());
        }
    }

	/**
	 * Fills the spinner with country names in list order and preselects the entry whose code is
	 * "TR", or position 0 when none matches. Each selection clears the map's markers and loads
	 * that country's hotels.
	 */
	private void loadCountryListToSpinner() {

		String[] list = new String[directHotelCountryList.size()];
		int defaultSelectedIndex = 0;

		for (int i = 0; i < directHotelCountryList.size(); i++) {
			list[i] = directHotelCountryList.get(i).getCountryName();

			if (directHotelCountryList.get(i).getCode().equals("TR"))
				defaultSelectedIndex = i;
		}
		ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.spinner_country_item,list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_countries.setAdapter(adapter);
		spinner_countries.setSelection(defaultSelectedIndex);
		spinner_countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int countryPosition, long id) {
				if (currentGoogleMap != null)
					currentGoogleMap.clear();
				// Spinner position equals list position, so the country id comes from the same
				// index.
				runWSGetDirectHotelByCountry(directHotelCountryList.get(countryPosition).getCountryId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
    }

    /**
     * Shows the list progress bar and sends the country id as a query fragment; id 5 gives
     * "&countryId=5". A non-empty result replaces directHotelList and draws the map; an empty or
     * missing result shows the response error or a general no-result message, and a Volley error
     * shows the message VolleyErrorHelper builds.
     */
    private void runWSGetDirectHotelByCountry(int countryId) {
		pb_hotel_list.setVisibility(View.VISIBLE);
        String params = "&countryId=" + countryId;
        WebServices service = new WebServices(getApplicationContext());
        service.getDirectHotelsByCountry(params, new Response.Listener<DirectHotelByCountryResponse>() {
            @Override
            public void onResponse(DirectHotelByCountryResponse response) {

	            pb_hotel_list.setVisibility(View.GONE);
                if (response != null) {
                    // The secure check value from every non-null response goes to
                    // ApplicationModel, even when the result list is empty.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    directHotelList = response.getResult();
                    setUpMapIfNeeded();
                } else {
                    if (response != null && response.getError() != null) {
                        showToastMessage(response.getError().getUserMessage());
                    } else {
                        showToastMessage(getResources().getString(R.string.warning_general_no_result));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
	            pb_hotel_list.setVisibility(View.GONE);
                if (e != null)
                    showToastMessage(VolleyErrorHelper.getMessage(e, getApplicationContext()));
            }
        });
    }


    //MAP
    private void setUpMapIfNeeded()
    {
        // Asks for the map each time hotels arrive; the ready map is kept in currentGoogleMap,
        // which onItemSelected and onRequestPermissionsResult check for null.
        hotelMapMain.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                currentGoogleMap = googleMap;
                setUpMap();
            }
        });
    }

    /**
     * Checks fine location before drawing hotels. A needed or previously denied permission is
     * requested with REQUEST_CODE_CHECK_SETTINGS, and onRequestPermissionsResult later calls
     * setUpMap again or draws the hotels without the location layer. In the disabled case only the
     * settings dialog appears and hotels are not drawn here.
     */
    private void setUpMap() {

		PermissionUtil.checkPermission(HotelMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtil.PermissionAskListener()
		{
			@Override
			public void onNeedPermission() {
				ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_CHECK_SETTINGS);
			}

			@Override
			public void onPermissionPreviouslyDenied() {
				ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_CHECK_SETTINGS);
			}

			@Override
			public void onPermissionDisabled() {
				showMessageOKCancel(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", getPackageName(), null));
						startActivityForResult(intent, 3);
					}
				});
			}

			@Override
			public void onPermissionGranted() {
				// The my-location layer is enabled only if fine or coarse location is granted; the
				// hotels are drawn either way.
				if (ActivityCompat.checkSelfPermission(HotelMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
						ActivityCompat.checkSelfPermission(HotelMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					currentGoogleMap.setMyLocationEnabled(true);
				}
				showAllHotelList();
			}
		});

	}


    /**
     * Builds a fresh ClusterManager for each load and routes the map's camera-idle, marker-click
     * and info-window-click events to it, replacing the previous manager's handlers. Each hotel
     * becomes a cluster item carrying its list index, and the camera is centered on their bounds
     * at zoom 5 once the map has loaded.
     */
    private void showAllHotelList() {

        LatLngBounds.Builder builder = null;
        boolean hasLocation = false;
        DirectHotelByCountryModel hotelModel;

        builder = new LatLngBounds.Builder();
        ClusterManager<ClusterItemHotelMain> mClusterManager = new ClusterManager<ClusterItemHotelMain>(HotelMainActivity.this, currentGoogleMap);
        mClusterManager.clearItems();
        currentGoogleMap.setOnCameraIdleListener(mClusterManager);
        currentGoogleMap.setOnMarkerClickListener(mClusterManager);
        currentGoogleMap.setOnInfoWindowClickListener(mClusterManager);

        currentGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        CustomRenderer customRenderer = new CustomRenderer(HotelMainActivity.this, currentGoogleMap, mClusterManager);

        mClusterManager.setRenderer(customRenderer);

        for (int i = 0; i < directHotelList.size(); i++) {

            hotelModel = directHotelList.get(i);
            // A latitude or longitude of exactly 0 marks a hotel without coordinates, so it stays
            // off the map and out of the bounds. If no hotel has both, neither the camera move nor
            // the info window adapter is set.
            if (hotelModel.getLatitude() != 0 && hotelModel.getLongitude() != 0) {
                builder.include(new LatLng(hotelModel.getLatitude(), hotelModel.getLongitude()));
                // The list index i travels with the item so a tapped info window can find the
                // hotel again; the subtitle joins district and city with a comma.
                ClusterItemHotelMain offsetItem = new ClusterItemHotelMain(i, hotelModel.getLatitude(), hotelModel.getLongitude(), hotelModel.getName(), hotelModel.getStars(), hotelModel.getDistrictName() + ", " + hotelModel.getCityName(), hotelModel.getImageUrl());
                mClusterManager.addItem(offsetItem);
                hasLocation = true;
            }
        }

        if (hasLocation) {
            final LatLngBounds bounds = builder.build();
            currentGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Only the bounds' center is used, with a fixed zoom of 5, so hotels far apart
                    // may fall outside the first view.
                    currentGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                    CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(HotelMainActivity.this, true);
                    currentGoogleMap.setInfoWindowAdapter(customInfoWindow);
                }
            });

        }

        mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<ClusterItemHotelMain>() {
            @Override
            public void onClusterItemInfoWindowClick(ClusterItemHotelMain clusterItemHotelMain) {
                showSelectedHotelInfo(clusterItemHotelMain.getIndex());
            }
        });
        // Tapping a cluster zooms one level in on it over 300 ms and consumes the click. Example:
        // zoom 5.4 goes to floor(6.4) = 6.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItemHotelMain>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItemHotelMain> cluster) {
                currentGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
                        (float) Math.floor(currentGoogleMap.getCameraPosition().zoom + 1)), 300,
                        null);
                return true;
            }
        });

    }

    /**
     * Copies the tapped hotel's ids, name, stars and place into the controller, clears earlier
     * room prices and the guid, and blanks the "HRB" value. It then runs the detail search in the
     * selected currency behind a progress dialog, and responseHotelDetailSearch handles the
     * result.
     */
    private void showSelectedHotelInfo(int index) {
        showWSProgressDialog("PRODUCT_DETAIL", false);
        DirectHotelByCountryModel hotelInfo = directHotelList.get(index);
        controllerHotel.setSelectedHotelInfoParameters(hotelInfo.getAutoCompleteId(),hotelInfo.getOfficeId(),String.valueOf(hotelInfo.getId()),hotelInfo.getName(),hotelInfo.getStars(),controllerHotel.getHotelPlace(hotelInfo.getDistrictName(), hotelInfo.getCityName()));
        controllerHotel.getSelectedHotelRoomsPrices().clear();
        controllerHotel.getHotelInfo().setGuid("");
        storeUserData("", "HRB");

        WSHotelDetailSearch wsHotelDetailSearch = new WSHotelDetailSearch(getApplicationContext(),HotelMainActivity.this,null);
        wsHotelDetailSearch.runWebService(getCurrency());
    }

    /**
     * Closes the progress dialog first in both cases. Success clears passenger data and opens the
     * detail screen marked as a main, not cross, search; failure shows ApplicationModel's error
     * message.
     */
    public void responseHotelDetailSearch(boolean isResult)
    {
        dismissProgressDialog();

        if (isResult) {
            controller.clearPassengersInformationData(getApplicationContext());
            Intent detailIntent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
            detailIntent.putExtra("isMainSearch", true);
	        detailIntent.putExtra("isCrossSearch", false);
            startActivity(detailIntent);
        } else {
            showToastMessage(ApplicationModel.getInstance().getErrorMessage().getUserMessage());
        }
    }

	private void checkHotelSearchHistory() {
		if(controller.checkSearchHistory(2) != null) {
			clearHotelHistory();
		}
	}

	private void clearHotelHistory() {
		storeUserData(null, "HRS");
		controllerHotel.getHotelInfo().setSelectedHotelName(null);
	}

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Draws every hotel with the same blue marker and every cluster with one fixed color. Example:
     * a group of nine nearby hotels shows nine markers, while ten become a single cluster bubble.
     */
    private class CustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<ClusterItemHotelMain> {

        public CustomRenderer(Context context, GoogleMap map, ClusterManager<ClusterItemHotelMain> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<ClusterItemHotelMain> cluster) {
            // Only groups of more than nine items are drawn as a cluster.
            return cluster.getSize() > 9;
        }

        @Override
        protected void onClusterItemRendered(ClusterItemHotelMain clusterItem, Marker marker) {
            String imageName = "";
            if (clusterItem.getImageName() != null)
                imageName = clusterItem.getImageName();
            // The marker tag joins the image name and star count with "::", so "a.jpg" with 4
            // stars gives "a.jpg::4" and a missing image gives "::4"; it is set before the default
            // rendering step runs.
            marker.setTag(imageName + "::" + clusterItem.getStars());
            super.onClusterItemRendered(clusterItem, marker);
        }


        @Override
        protected void onBeforeClusterItemRendered(ClusterItemHotelMain item, MarkerOptions markerOptions) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_marker_blue));
        }

        /**
         * The same color is returned whatever the cluster size.
         */
        @Override
        protected int getColor(int clusterSize) {
            return Color.parseColor("#3984D2");
        }
    }

}
