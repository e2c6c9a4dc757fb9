/*
 * Drives the flight search form, where the user picks departure and arrival airports, travel
 * dates, passenger counts, a cabin class and a direct-only switch, and the screen checks them
 * before the results screen opens. Every choice lives in a FlightUserSelectionModel held by the
 * ControllerFlight singleton, which this activity reads and writes. onCreate fills that model in
 * one of two ways: from a saved widget entry chosen by the controller's widget index, or from the
 * stored selection plus defaults. onResume then re-reads the dates and redraws them. Before the
 * results screen opens, a valid search is put at the front of a recent-search list in secure
 * preferences, capped at three, unless an equal entry is already there.
 */
package com.lorlerex.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.activity.widget.WidgetItemModel;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.enums.EnumFlightClassType;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.service.models.getAirportList.AirportsModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Handles every clickable part of the form itself through onClick, which dispatches on the view
 * id.
 */
public class FlightMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult tells apart; the calendar is started without one, so
     * only the airport and passenger screens report back here.
     */
    private final static int REQUEST_CODE_AIRPORT = 2;
    private final static int REQUEST_CODE_PASSENGERS = 3;

    /**
     * Built in initView with the base class locale: full weekday name, two-digit day of month and
     * full month name, shown under each date.
     */
    private SimpleDateFormat dayFormater;
    private SimpleDateFormat dayNumberFormater;
    private SimpleDateFormat monthFormater;

    /**
     * Dates as strings in the controller's web-service format, mirrored into the model; an empty
     * flightToDate means no return date. After onResume flightFromDate is never empty, because a
     * missing or past one is replaced with today.
     */
    private String flightFromDate;
    private String flightToDate;

    private TextView tv_fromCode, tv_fromCity;
    private TextView tv_toCode, tv_toCity;
    private TextView tv_lblFrom, tv_lblTo;
    private TextView tv_returnDate;
    private TextView tv_passengersCount;

    private LinearLayout ll_returnDate;

    private TextView tv_lblCheckinDate;
    private TextView tv_lblCheckinMonth;
    private TextView tv_lblCheckinDay;

    private TextView tv_lblCheckoutDate;
    private TextView tv_lblCheckoutMonth;
    private TextView tv_lblCheckoutDay;

    /**
     * Spinner position 0 to 2 and the matching EnumFlightClassType name; the defaults 0 and "ALL"
     * agree, and both are passed on or saved with a search.
     */
    private int selectedClassIndex;
    private String selectedClassType = "ALL";
    /**
     * Mirrors switch_direct through its listener and is sent to the results screen as isNonStop.
     */
    private boolean isNonStop = false;
    private SwitchCompat switch_direct;

    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    private FlightUserSelectionModel flightUserSelectionModel;
    /**
     * Recent searches read from and written to secure preferences under "WIGDETITEMS";
     * setFlightSearchAsWidget keeps them newest first.
     */
    private List<WidgetItemModel> widgetItems;

    private CustomSecurePreferences securePreferences;

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Flights);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound in initView before anything below writes to them.
        super.onCreate(savedInstanceState);
        initView();

        this.securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());

        // On tablets the combined from/to title view, when the layout has one, gets both labels
        // joined by a slash.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            TextView tvTitle = (TextView) findViewById(R.id.tv_title_fromto);
            if (tvTitle != null) {
                tvTitle.setText(String.format("%s / %s", getString(R.string.title_flight_from), getString(R.string.title_flight_to)));
            }
        }

        storeUserData(false, "FDS");

        // Read before the branch because both setFlightParametersFromWidgetItem and a later search
        // work on this list.
        widgetItems = (List<WidgetItemModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_WIDGET_ITEMS_MODEL, "WIGDETITEMS");

        // A widget index other than -1 with a non-empty list means the screen was opened for a
        // saved search; that path rebuilds the model from the entry and resets the index to -1.
        // Otherwise the model comes from the controller or storage, and the screen adds a nearby
        // departure airport, the class spinner at its current index and the default passengers.
        if (controller.getWidgetItemIndex() != - 1 && widgetItems != null && widgetItems.size() > 0) {
            setFlightParametersFromWidgetItem();
        }
        else {
            getPreviousStoredData();
            setNearByAirportToDeparture();
            setFlightClassType(selectedClassIndex);
            setPassengersInfo();
        }

        // Both airport rows are drawn after either path, so a model that already holds airports
        // shows them at once.
        showSelectedDepartureAirport();
        showSelectedArrivalAirport();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the right drawer if it is open, and otherwise goes to the menu screen;
        // super is not called, so the default back handling never runs.
        if(rightDrawer != null && rightDrawer.isDrawerOpen()) {
            rightDrawer.closeDrawer();
        }
        else {
            Controller.showMenuScreen(this);
        }
    }

    private void initView() {
        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);

        storeUserData("", "CI");

        findViewById(R.id.ll_fromAirport).setOnClickListener(this);
        findViewById(R.id.ll_toAirport).setOnClickListener(this);
        findViewById(R.id.ll_departureDate).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);

        findViewById(R.id.btn_changeAirports).setOnClickListener(this);
        findViewById(R.id.btn_searchFlight).setOnClickListener(this);
        findViewById(R.id.btnDeleteToDate).setOnClickListener(this);

        ll_returnDate = ((LinearLayout) findViewById(R.id.ll_returnDate));
        ll_returnDate.setOnClickListener(this);

        tv_returnDate = ((TextView) findViewById(R.id.tv_returnDate));
        tv_returnDate.setOnClickListener(this);

        tv_passengersCount = ((TextView) findViewById(R.id.tv_passengersCount));
        // Placeholder text until showSelectedPassengersCountInfo rewrites it from the model.
        tv_passengersCount.setText(String.format("1 %s", getString(R.string.title_general_adult)));

        switch_direct = (SwitchCompat) findViewById(R.id.switch_direct);
        switch_direct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field changes here; its value is read when a search is saved or opened.
                isNonStop = isChecked;
            }
        });

        tv_fromCode = (TextView) findViewById(R.id.tv_fromCode);
        tv_fromCity = (TextView) findViewById(R.id.tv_fromCity);

        tv_toCode = (TextView) findViewById(R.id.tv_toCode);
        tv_toCity = (TextView) findViewById(R.id.tv_toCity);

        tv_lblTo = (TextView) findViewById(R.id.tv_lblTo);
        tv_lblFrom = (TextView) findViewById(R.id.tv_lblFrom);

        //***********************************************************
        // Departure

        tv_lblCheckinDate = (TextView) findViewById(R.id.tv_lblCheckinDate);
        tv_lblCheckinMonth = (TextView) findViewById(R.id.tv_lblCheckinMonth);
        tv_lblCheckinDay = (TextView) findViewById(R.id.tv_lblCheckinDay);

        //***********************************************************
        // Arrival

        tv_lblCheckoutDate = (TextView) findViewById(R.id.tv_lblCheckoutDate);
        tv_lblCheckoutMonth = (TextView) findViewById(R.id.tv_lblCheckoutMonth);
        tv_lblCheckoutDay = (TextView) findViewById(R.id.tv_lblCheckoutDay);
    }

    private void getPreviousStoredData() {
        // Reuses the controller's model when one exists, then the securely stored one, then a new
        // empty model, so the controller never holds null after this. The itinerary ids and the
        // order id are cleared so a new search carries nothing over from an earlier one.
        if (this.controllerFlight.getFlightUserSelectionModel() == null) {
            FlightUserSelectionModel storedModel = ControllerFlight.getInstance().getSecureStoredFlightUserSelectionModel(getApplicationContext());

            controllerFlight.setFlightUserSelectionModel(storedModel == null ? new FlightUserSelectionModel() : storedModel);
        }

        flightUserSelectionModel = this.controllerFlight.getFlightUserSelectionModel();
        flightUserSelectionModel.setDepartureItineraryId("");
        flightUserSelectionModel.setReturnItineraryId("");
        flightUserSelectionModel.setOrderId(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and whenever the screen comes back, so the dates are read again from
        // the controller's model each time instead of being kept only in the fields.
        flightUserSelectionModel = controllerFlight.getFlightUserSelectionModel();

        flightFromDate = flightUserSelectionModel.getFromDate();
        flightToDate = flightUserSelectionModel.getToDate();

        // now is today formatted and parsed back with the controller's format, so it carries only
        // what that format keeps, the same as dates parsed from the model; comparing against a raw
        // new Date() could mark a date stored for today as past if the format drops the time.
        Date now = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
        if (StringUtils.isNullOrEmpty(flightFromDate))
            setTodayDepartureDate();
        else {
            Date departureDate = controller.getDateWSFormater(flightFromDate);
            // A departure before today is replaced by today, which also writes it back to the
            // model; a date of today or later is only displayed.
            if (departureDate.before(now))
                setTodayDepartureDate();
            else {
                setDayMonthWithFormat(departureDate);
            }
        }
        // ---------------

        if (!StringUtils.isNullOrEmpty(flightToDate)) {
            // With no return date nothing here changes visibility, so the views keep the state the
            // layout or the delete button left them in.
            Date returnDate = controller.getDateWSFormater(flightToDate);

            // A past return date is cleared in both the field and the model, and the plain "return
            // date" text comes back in place of the date. Otherwise the date is shown and that text
            // is hidden.
            if (returnDate.before(now)) {
                flightToDate = "";
                flightUserSelectionModel.setToDate("");
                ll_returnDate.setVisibility(View.GONE);
                tv_returnDate.setVisibility(View.VISIBLE);
            }
            else {
                tv_lblCheckoutDate.setText(dayNumberFormater.format(returnDate));
                tv_lblCheckoutMonth.setText(monthFormater.format(returnDate));
                tv_lblCheckoutDay.setText(dayFormater.format(returnDate));

                tv_returnDate.setVisibility(View.GONE);
                ll_returnDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The return-date text and its date block both open the calendar in return mode.
        int id = v.getId();

        if (id == R.id.btn_searchFlight) {
            showSearchResultScreen();
        }
        else if (id == R.id.ll_fromAirport) {
            showAirportSearchScreen(true);
        }
        else if (id == R.id.ll_toAirport) {
            showAirportSearchScreen(false);
        }
        else if (id == R.id.btn_changeAirports) {
            changeAirports();
        }
        else if (id == R.id.ll_returnDate || id == R.id.tv_returnDate) {
            showCalendarActivity(false);
        }
        else if (id == R.id.ll_departureDate) {
            showCalendarActivity(true);
        }
        else if (id == R.id.btnDeleteToDate) {
            // Deleting the return date swaps the date block for the plain return text and clears
            // both the field and the model, so the search goes without a return date.
            ll_returnDate.setVisibility(View.GONE);
            tv_returnDate.setVisibility(View.VISIBLE);

            flightToDate = "";
            flightUserSelectionModel.setToDate("");
        }
        else if (id == R.id.ll_passangersView) {
            // Passenger selection reports back under REQUEST_CODE_PASSENGERS.
            Intent intent = new Intent(this, FlightPassengersSelectActivity.class);

            intent.putExtra("isFlightDeals", false);
            intent.putExtra("dealsInfoModel", "");
            startActivityForResult(intent, REQUEST_CODE_PASSENGERS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored: after either screen returns, the views are redrawn
        // from the controller's model, so a cancelled selection just redraws the old values.
        if (requestCode == REQUEST_CODE_AIRPORT) {
            // get selected airports and set them to top filter fields.
            flightUserSelectionModel = controllerFlight.getFlightUserSelectionModel();

            showSelectedDepartureAirport();
            showSelectedArrivalAirport();

        } else if (requestCode == REQUEST_CODE_PASSENGERS) {

            // get selected passengers from selection screen and show them on list.
            showSelectedPassengersCountInfo();
        }
    }

    private void showSearchResultScreen() {
        // Validation comes first, and only a valid search is recorded as a widget entry and then
        // opened.
        if (this.checkMandatoryField()) {
            this.setFlightSearchAsWidget();
            this.openFlightSearchScreen();
        }
    }

    private void openFlightSearchScreen() {
        // Controller defaults are applied and the model is stored before the results screen
        // starts, and the controller's passenger information data is cleared first.
        this.controllerFlight.flightSetDefaultValues();
        this.controllerFlight.storeFlightUserSelectionModel(getApplicationContext());
        this.controller.clearPassengersInformationData(getApplicationContext());
        Intent intent = new Intent(FlightMainActivity.this, FlightSearchResultActivity.class);
        // Class and the direct switch travel as extras, not through the model.
        intent.putExtra("selectedClassType", selectedClassType);
        intent.putExtra("isNonStop", isNonStop);
        startActivity(intent);
    }

    private void showAirportSearchScreen(boolean isDeparture) {
        Intent intent = new Intent(FlightMainActivity.this, AirportSearchActivity.class);
        // isFrom tells which end is being picked; onActivityResult then re-reads the controller's
        // model to show the airports.
        intent.putExtra("isFrom", isDeparture);
        intent.putExtra("isFlightTracker", false);

        startActivityForResult(intent, REQUEST_CODE_AIRPORT);
    }

    private void showCalendarActivity(boolean isDeparture) {
        Intent intent = new Intent(FlightMainActivity.this, CalendarActivity.class);
        intent.putExtra("isFrom", isDeparture);
        // Both current dates go along. Because the calendar is started without a result code, this
        // screen only sees new dates through the model read in onResume.
        intent.putExtra("fromDate", flightFromDate);
        intent.putExtra("toDate", flightToDate);
        startActivity(intent);
    }

    private void setNearByAirportToDeparture() {
        // Only fills an empty departure. When at least one nearby airport is known, the list is
        // sorted by distance and the closest is taken; for example, distances 12.5, 3.0 and 40.1
        // sort to 3.0, 12.5, 40.1 and the 3.0 airport becomes the departure. The sort reorders the
        // list held by ApplicationModel in place.
        List<AirportsModel> airportsModels = ApplicationModel.getInstance().getNearbyAirports();
        if (airportsModels != null && airportsModels.size() > 0) {
            if (this.flightUserSelectionModel.getFromDestination() == null) {
                this.sortAirportDistance(airportsModels);
                AirportsModel nearestAirport = airportsModels.get(0);
                this.flightUserSelectionModel.setFromDestination(nearestAirport);
            }
        }
    }

    private void setFlightClassType(int selectedIndex) {
        // Builds the three-entry spinner on each call and selects selectedIndex before attaching
        // the listener, which keeps selectedClassIndex and selectedClassType in step with the
        // user's choice.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_class_item, this.getFlightClassList());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinnerClass = (Spinner) findViewById(R.id.spinner_classes);
        spinnerClass.setAdapter(adapter);
        spinnerClass.setSelection(selectedIndex);
        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                selectedClassIndex = position;
                // Positions follow the order of getFlightClassList: 0 is all classes, 1 economy
                // and 2 business. Any other position would leave selectedClassType unchanged, but
                // the adapter has only these three.
                switch (selectedClassIndex) {
                    case 0:
                        selectedClassType = EnumFlightClassType.ALL.toString();
                        break;
                    case 1:
                        selectedClassType = EnumFlightClassType.ECONOMY.toString();
                        break;
                    case 2:
                        selectedClassType = EnumFlightClassType.BUSINESS.toString();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private String[] getFlightClassList() {
        return new String[] { getString(R.string.title_all_class), getString(R.string.title_flight_economy), getString(R.string.title_flight_business) };
    }

    private void sortAirportDistance(List<AirportsModel> airportsModels) {
        // Sorts ascending by distance in place; Double.compare puts NaN after every number.
        Collections.sort(airportsModels, new Comparator<AirportsModel>() {
            @Override
            public int compare(AirportsModel airportsModel, AirportsModel airportsModel2) {
                return Double.compare(airportsModel.getDistance(), airportsModel2.getDistance());
            }
        });
    }

    /**
     * Shows today and stores it in the web-service string format in both the field and the model,
     * so later validation and saving see the same value.
     */
    private void setTodayDepartureDate() {
        Date todayDate = new Date();

        setDayMonthWithFormat(todayDate);

        flightFromDate = controller.getStringWSFormater(todayDate);

        flightUserSelectionModel.setFromDate(flightFromDate);
    }

    /**
     * Fills only the departure labels; onResume sets the return labels directly.
     */
    private void setDayMonthWithFormat(Date date) {
        tv_lblCheckinDate.setText(dayNumberFormater.format(date));
        tv_lblCheckinMonth.setText(monthFormater.format(date));
        tv_lblCheckinDay.setText(dayFormater.format(date));
    }

    /**
     * Swaps only when both ends are chosen and otherwise does nothing. The old departure is cloned
     * before it is overwritten, and each side gets its own clone, so the model never holds the
     * same object at both ends.
     */
    private void changeAirports() {
        if (this.flightUserSelectionModel.getFromDestination() != null && this.flightUserSelectionModel.getToDestination() != null) {
            AirportsModel oldDestination = flightUserSelectionModel.getFromDestination().clone();
            flightUserSelectionModel.setFromDestination(flightUserSelectionModel.getToDestination().clone());
            flightUserSelectionModel.setToDestination(oldDestination.clone());

            showSelectedDepartureAirport();
            showSelectedArrivalAirport();
        }
    }

    private void showSelectedDepartureAirport() {
        // Shows the airport only when it has a code: the From prompt is hidden, and the code and a
        // "name, city, country code" line are shown. With no airport or an empty code the views
        // are left as they are, so a prompt hidden earlier stays hidden.
        AirportsModel selectedDepartureAirport = flightUserSelectionModel.getFromDestination();
        if (selectedDepartureAirport != null) {
            if (!StringUtils.isNullOrEmpty(selectedDepartureAirport.getAirportCode())) {
                this.tv_fromCode.setText(selectedDepartureAirport.getAirportCode());
                this.tv_fromCity.setText(String.format("%s, %s, %s", selectedDepartureAirport.getAirportName(), selectedDepartureAirport.getCityName(), selectedDepartureAirport.getCountryCode()));
                this.tv_lblFrom.setVisibility(View.GONE);

                this.tv_fromCode.setVisibility(View.VISIBLE);
                this.tv_fromCity.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSelectedArrivalAirport() {
        // Same as the departure row, using the arrival views and the To prompt.
        AirportsModel selectedArrivalAirport = flightUserSelectionModel.getToDestination();
        if (selectedArrivalAirport != null) {
            if (!StringUtils.isNullOrEmpty(selectedArrivalAirport.getAirportCode())) {
                this.tv_toCode.setText(selectedArrivalAirport.getAirportCode());
                this.tv_toCity.setText(String.format("%s, %s, %s", selectedArrivalAirport.getAirportName(), selectedArrivalAirport.getCityName(), selectedArrivalAirport.getCountryCode()));
                this.tv_lblTo.setVisibility(View.GONE);

                this.tv_toCode.setVisibility(View.VISIBLE);
                this.tv_toCity.setVisibility(View.VISIBLE);
            }
        }
    }

    //region - Mandatory field >> Errors.
    private boolean checkMandatoryField() {

        // Checks run in a fixed order, and the first failure shows its alert and returns false: a
        // departure before today, a return before departure, no departure airport, no arrival
        // airport, the same code at both ends. A return on the departure day passes because before
        // is strict. flightFromDate must be set, which onResume ensures.
        Date now = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
        Date departureDate = controller.getDateWSFormater(flightFromDate);

        if (departureDate.before(now)) {
            this.showAlertDialog(getResources().getString(R.string.error_from_date_should_not_before_today), false);
            return false;
        }
        else {
            if (!StringUtils.isNullOrEmpty(flightToDate)) {
                if (controller.getDateWSFormater(flightToDate).before(departureDate)) {
                    this.showAlertDialog(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                    return false;
                }
            }

            if (flightUserSelectionModel.getFromDestination() == null || StringUtils.isNullOrEmpty(flightUserSelectionModel.getFromDestination().getAirportCode())) {
                this.showAlertDialog(getResources().getString(R.string.error_flight_choose_departure_airport), false);
                return false;
            }
            else {
                if (flightUserSelectionModel.getToDestination() == null || StringUtils.isNullOrEmpty(flightUserSelectionModel.getToDestination().getAirportCode())) {
                    this.showAlertDialog(getResources().getString(R.string.error_flight_choose_arrival_airport), false);
                    return false;
                }
                else {
                    // Equal codes are rejected even when the two airport models are different
                    // objects.
                    if (flightUserSelectionModel.getToDestination().getAirportCode().equals(flightUserSelectionModel.getFromDestination().getAirportCode())) {
                        this.showAlertDialog(getResources().getString(R.string.error_flight_same_airport), false);
                        return false;
                    }
                }
            }
        }

        return true;
    }
    //endregion

    private void setPassengersInfo() {

        // Defaults are built only when the model has no passengers, so counts kept in the stored
        // or controller model survive. Each entry holds a title, an age range text, a starting
        // count and a maximum: one adult of up to six, no children of up to four and no infants of
        // up to three.
        if (flightUserSelectionModel.getFlightPassengers() == null || flightUserSelectionModel.getFlightPassengers().size() == 0) {
            List<PassengerSelectModel> passengers = new ArrayList<>();

            //(String title, String ageInfo, int selectedCount, int maxCount)
            passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 1, 6));
            passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(12)), 0, 4));
            passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_infant), String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)), 0, 3));

            // Users of the TR site get four more categories, each starting at zero with a maximum
            // of two.
            if (controller.isUserSiteTR(getApplicationContext())) {
                passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_young), String.format("(%s-%s)", String.valueOf(12), String.valueOf(20)), 0, 2));
                passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_older), String.format("(%s+)", String.valueOf(65)), 0, 2));
                passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_student), String.format("(%s-%s)", String.valueOf(13), String.valueOf(24)), 0, 2));
                passengers.add(this.getCustomPassengerModel(getString(R.string.title_general_military), String.format("(%s-%s)", String.valueOf(12), String.valueOf(65)), 0, 2));
            }
            flightUserSelectionModel.setFlightPassengers(passengers);
        }
        this.showSelectedPassengersCountInfo();
    }

    private PassengerSelectModel getCustomPassengerModel(String title, String ageInfo, int selectedCount, int maxCount) {
        PassengerSelectModel model = new PassengerSelectModel();
        model.setTitle(title);
        model.setAgeInfo(ageInfo);
        model.setSelectedCount(selectedCount);
        model.setMaxCount(maxCount);

        return model;
    }

    private void showSelectedPassengersCountInfo() {
        // Lists each category with a non-zero count as count then title, comma separated. For
        // example, an adult count of 2 and a child count of 1, with titles X and Y, give "2 X, 1
        // Y, ", which the trim below turns into "2 X, 1 Y"; with no counts the text is empty. The
        // model's passenger list must not be null, and both callers in onCreate set it first.
        StringBuilder passengersInfo = new StringBuilder();
        for (PassengerSelectModel selectModel : flightUserSelectionModel.getFlightPassengers()) {
            if (selectModel.getSelectedCount() > 0) {
                passengersInfo.append(String.format("%s %s, ", String.valueOf(selectModel.getSelectedCount()), selectModel.getTitle()));
            }
        }

        // drop the trailing ", "
        if(passengersInfo.length() > 2)
            passengersInfo = new StringBuilder(passengersInfo.substring(0, passengersInfo.length() - 2));

        tv_passengersCount.setText(passengersInfo.toString());
    }

    private void setFlightSearchAsWidget() {
        // Runs only after checkMandatoryField passed, so both airports are set when the entries
        // are compared below.
        if (this.widgetItems == null)
            this.widgetItems = new ArrayList<>();

        int adultCount = this.flightUserSelectionModel.getAdultCount(),
            childCount = this.flightUserSelectionModel.getChildCount(),
            infantCount = this.flightUserSelectionModel.getInfantCount(),
            youngCount = this.flightUserSelectionModel.getYoungCount(),
            olderCount = this.flightUserSelectionModel.getOlderCount(),
            studentCount = this.flightUserSelectionModel.getStudentCount(),
            militaryCount = this.flightUserSelectionModel.getMilitaryCount();

        // An entry matches when both airport ids, the departure date and all seven counts agree.
        // Its return date must equal the current one unless it is null, which matches any. Class,
        // the direct switch and the passenger list are not compared, so a search that differs only
        // in those is not saved again.
        for (WidgetItemModel item : this.widgetItems) {
            if (item.getDepartureAirport().getId().equals(this.flightUserSelectionModel.getFromDestination().getId()) &&
                item.getArrivalAirport().getId().equals(this.flightUserSelectionModel.getToDestination().getId()) &&
                item.getDepartureDate().equals(this.flightFromDate) &&
                    (item.getReturnDate() == null || item.getReturnDate().equals(this.flightToDate)) &&
                item.getAdultCount() == adultCount && item.getChildCount() == childCount &&
                item.getInfantCount() == infantCount && item.getYoungCount() == youngCount &&
                item.getStudentCount() == studentCount && item.getOlderCount() == olderCount &&
                item.getMilitaryCount() == militaryCount) {
                return;
            }
        }

        // The airports and passenger list are copied so later edits to the model do not change the
        // saved entry.
        WidgetItemModel newItem = new WidgetItemModel();
        newItem.setDepartureAirport(this.cloneAirportModel(this.flightUserSelectionModel.getFromDestination()));
        newItem.setArrivalAirport(this.cloneAirportModel(this.flightUserSelectionModel.getToDestination()));
        newItem.setDepartureDate(this.flightFromDate);
        newItem.setReturnDate(this.flightToDate);
        newItem.setAdultCount(adultCount);
        newItem.setChildCount(childCount);
        newItem.setInfantCount(infantCount);
        newItem.setYoungCount(youngCount);
        newItem.setOlderCount(olderCount);
        newItem.setStudentCount(studentCount);
        newItem.setMilitaryCount(militaryCount);
        // The total is the sum of the seven counts; for example, 2 adults, 1 child and 1 infant
        // give 4.
        newItem.setTotalPassengerCount((adultCount + childCount +
                infantCount + youngCount +
                olderCount + studentCount +
                militaryCount));
        newItem.setHasStop(this.isNonStop);
        newItem.setSelectedClassType(this.selectedClassType);
        newItem.setSpinnerClassIndex(this.selectedClassIndex);
        newItem.setPassengersList(this.clonePassengerModel(this.flightUserSelectionModel.getFlightPassengers()));

        // When the list already has three entries, the last and oldest is dropped before the new
        // one goes to index 0, so [A, B, C] plus D becomes [D, A, B]; a list that starts at three
        // or fewer stays that way.
        if(this.widgetItems.size() == 3)
            this.widgetItems.remove(this.widgetItems.size() - 1);

        this.widgetItems.add(0, newItem);

        this.securePreferences.storeUserData(this.widgetItems, "WIGDETITEMS");

        // The flag is true only for an empty list, so here, right after an add, it is always
        // false.
        this.controllerFlight.refreshWidgetItems(getApplicationContext(), (this.widgetItems.size() > 0 ? false : true));
    }

    /**
     * Field-by-field copy of the seven airport fields that widget entries keep.
     */
    private AirportsModel cloneAirportModel(AirportsModel input) {
        AirportsModel airportsModel = new AirportsModel();

        airportsModel.setAirportCode(input.getAirportCode());
        airportsModel.setAirportName(input.getAirportName());
        airportsModel.setCityName(input.getCityName());
        airportsModel.setCountryCode(input.getCountryCode());
        airportsModel.setCountryName(input.getCountryName());
        airportsModel.setDistance(input.getDistance());
        airportsModel.setId(input.getId());

        return airportsModel;
    }

    /**
     * Builds new passenger models with the same title, age text, maximum and selected count, in
     * the same order; the input list must not be null.
     */
    private List<PassengerSelectModel> clonePassengerModel(List<PassengerSelectModel> inputList) {
        List<PassengerSelectModel> clonedList = new ArrayList<>();

        for (PassengerSelectModel input : inputList) {
            PassengerSelectModel model = new PassengerSelectModel();

            model.setTitle(input.getTitle());
            model.setAgeInfo(input.getAgeInfo());
            model.setMaxCount(input.getMaxCount());
            model.setSelectedCount(input.getSelectedCount());

            clonedList.add(model);
        }

        return clonedList;
    }

    private void setFlightParametersFromWidgetItem() {
        // Rebuilds the selection into a new model from the widget entry at the controller's index,
        // copying airports and passengers so the entry stays separate from later edits.
        this.flightUserSelectionModel = new FlightUserSelectionModel();
        WidgetItemModel widgetItem = this.widgetItems.get(this.controller.getWidgetItemIndex());

        this.flightUserSelectionModel.setFromDestination(this.cloneAirportModel(widgetItem.getDepartureAirport()));
        this.flightUserSelectionModel.setToDestination(this.cloneAirportModel(widgetItem.getArrivalAirport()));

        boolean hasUpdate = false;

        // A departure before today is moved to today and a past return date is cleared, both on
        // the stored entry itself; hasUpdate records that the entry changed.
        Date now = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
        if (controller.getDateWSFormater(widgetItem.getDepartureDate()).before(now)) {
            widgetItem.setDepartureDate(controller.getStringWSFormater(now));
            hasUpdate = true;
        }

        if (!StringUtils.isNullOrEmpty(widgetItem.getReturnDate()))
        if (controller.getDateWSFormater(widgetItem.getReturnDate()).before(now)) {
            widgetItem.setReturnDate("");
            hasUpdate = true;
        }

        // ---------

        this.flightUserSelectionModel.setFromDate(widgetItem.getDepartureDate());
        // The adjusted dates are copied into the new model, so an entry whose return date was
        // cleared becomes a search without one.
        this.flightUserSelectionModel.setToDate(widgetItem.getReturnDate());

        this.flightUserSelectionModel.setFlightPassengers(this.clonePassengerModel(widgetItem.getPassengersList()));
        this.flightUserSelectionModel.setAdultCount(widgetItem.getAdultCount());
        this.flightUserSelectionModel.setChildCount(widgetItem.getChildCount());
        this.flightUserSelectionModel.setInfantCount(widgetItem.getInfantCount());
        this.flightUserSelectionModel.setYoungCount(widgetItem.getYoungCount());
        this.flightUserSelectionModel.setOlderCount(widgetItem.getOlderCount());
        this.flightUserSelectionModel.setStudentCount(widgetItem.getStudentCount());
        this.flightUserSelectionModel.setMilitaryCount(widgetItem.getMilitaryCount());
        this.showSelectedPassengersCountInfo();

        this.isNonStop = widgetItem.isHasStop();
        this.switch_direct.setChecked(this.isNonStop);

        // setFlightClassType rebuilds the spinner at the saved index, and the fields are then set
        // directly so they hold the saved values even before the listener reports a selection.
        this.setFlightClassType(widgetItem.getSpinnerClassIndex());
        this.selectedClassIndex = widgetItem.getSpinnerClassIndex();
        this.selectedClassType = widgetItem.getSelectedClassType();
        // Resetting the index to -1 makes the next onCreate take the normal path, and the new
        // model replaces the controller's one so onResume reads it.
        this.controller.setWidgetItemIndex(-1);
        this.controllerFlight.setFlightUserSelectionModel(this.flightUserSelectionModel);

        // If either date was changed, the updated list is saved and the screen stays on the form;
        // an entry whose dates were still valid goes straight to the results screen.
        if (hasUpdate) {
            this.securePreferences.storeUserData(widgetItems, "WIGDETITEMS");
            this.controllerFlight.refreshWidgetItems(getApplicationContext(), widgetItems.size() > 0 ? false : true);
        }
        else
            openFlightSearchScreen();
    }

    private void checkFlightSearchHistory() {
        if (controller.checkSearchHistory(1) != null)
            this.clearFlightHistory();
    }

    private void clearFlightHistory() {
        // Empties both airports in the model, after which checkMandatoryField rejects a search
        // until both are chosen again.
        this.flightUserSelectionModel.setFromDestination(null);
        this.flightUserSelectionModel.setToDestination(null);
        this.storeUserData(null, "LAL");
    }
}
