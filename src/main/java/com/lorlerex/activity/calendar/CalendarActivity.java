/*
 * Shows a single-date picker for flight, transfer, bus, SBUS, daily-tour or insurance searches and
 * writes the picked date into that menu's shared user-selection model. onCreate reads the intent
 * extras and the current menu from ControllerMenu, clamps the preselected dates into the picker's
 * one-year window, installs a label decorator and scrolls to the date being edited. A tap on a
 * date goes through setSelectedDate, which stores the date as a string in the start or end field
 * chosen by isFrom and closes the screen. For flights with both airports set, a min-price request
 * is sent, and responseWSFlightMinPrice later swaps in a price decorator.
 */
package com.lorlerex.activity.calendar;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.flightMinPrice.FlightMinPriceResponse;
import com.lorlerex.service.models.flightMinPrice.MinPriceModel;
import com.lorlerex.service.webservices.WSFlightMinPrices;
import com.lorlerex.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarActivity extends BaseActivity {

    /**
     * Raw date strings from the intent, passed unchanged to both decorator types; fromDate and
     * toDate below hold the parsed and clamped values used for preselection and scrolling.
     */
    private String strFromDate;
    private String strToDate;
    private Date fromDate;
    private Date toDate;
    private MenuScreen menuScreen;
    /**
     * True when the screen edits the start or departure date, false for the end or return date; it
     * decides the title, the spinner tint, which model field is written and which price list is
     * shown.
     */
    private boolean isFrom;
    private CalendarPickerView calendarPickerView;
    private ProgressBar progressBar_minPrice;
    /**
     * Lowest and highest amount of the price list being shown, set by setMinMaxPriceValue and
     * passed to CustomCellDecoratorMinPrice.
     */
    private double calendarMinPrice, calendarMaxPrice;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_calendar_picker;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Close instead of restoring from a saved state
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // Bundle.getBoolean returns false when the key is missing, so an intent without "isFrom"
        // opens in end-date mode.
        isFrom = bundle.getBoolean("isFrom");
        strFromDate = bundle.getString("fromDate");
        strToDate = bundle.getString("toDate");
        menuScreen = ControllerMenu.getInstance().getMenuScreen();

        progressBar_minPrice = (ProgressBar) findViewById(R.id.progressBar_minPrice);
        // The spinner is tinted only on the end-date screen; the start-date screen keeps the
        // default color.
        if (!isFrom) {
            progressBar_minPrice.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color
                    .orange_aerobilet_color), PorterDuff.Mode.SRC_IN);
        }

        setToolBarTitle();

        final ArrayList<Date> selectedDate = new ArrayList<Date>();
        // The date one year from now: the picker's exclusive upper bound; toDate is clamped to
        // the day before it.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        if (!StringUtils.isNullOrEmpty(strFromDate)) {
            fromDate = controller.getDateWSFormater(strFromDate);
            // Today is formatted and parsed back with the same helpers that parsed fromDate, so
            // both have the same precision and a fromDate equal to today does not count as before
            // it.
            String currentDateStr = controller.getStringWSFormater(new Date());
            Date currentDate = controller.getDateWSFormater(currentDateStr);
            // Past dates are moved to today
            if (fromDate.before(currentDate))
                fromDate = currentDate;
            selectedDate.add(fromDate);
        }
        if (!StringUtils.isNullOrEmpty(strToDate)) {
            // Clamped to the day before the upper bound passed to init below, so the preselected
            // end date stays inside the picker's range.
            toDate = controller.getDateWSFormater(strToDate);
            Calendar lastSelectable = (Calendar) nextYear.clone();
            lastSelectable.add(Calendar.DAY_OF_MONTH, -1);
            Date upDate = lastSelectable.getTime();
            // Example: if today is the 10th, nextYear is the 10th of the same month next year and
            // lastSelectable the 9th, at the current time of day; a toDate two weeks after that is
            // pulled back to the 9th.
            if(toDate.after(upDate))
                toDate = upDate;
            selectedDate.add(toDate);
        }


        Date today = new Date();
        final String strToday = controller.getStringWSFormater(today);

        // Stay empty for any menu not listed in the switch, so the decorator then gets empty start
        // and end labels.
        String strFrom = "", strTo = "";
        switch (menuScreen) {
            case FLIGHT:
            case TRANSFER:
            case BUS:
            case SBUS:
                strFrom = getString(R.string.title_general_departure);
                strTo = getString(R.string.title_general_return);
                break;
            case DAILYTOUR:
            case INSURANCE:
                strFrom = getString(R.string.title_general_start);
                strTo = getString(R.string.title_general_end);
                break;

        }

        calendarPickerView = (CalendarPickerView) findViewById(R.id.calendar_view);

        calendarPickerView.setCustomDayView(new DefaultDayViewAdapter());

        // The Arabic tag "ar-u-nu-latn" keeps Arabic formatting but Latin digits for the cell
        // texts; the last argument tells the decorator whether the menu is FLIGHT.
        if (locale.getLanguage().equals("ar")) {
            calendarPickerView.setDecorators(Arrays.<CalendarCellDecorator>asList(
                    new CustomCellDecorator(getApplicationContext(), new Locale.Builder().setLanguageTag
                            ("ar-u-nu-latn").build(), strFromDate, strToDate, strToday, strFrom, strTo, menuScreen ==
                            MenuScreen.FLIGHT)));
        } else {
            calendarPickerView.setDecorators(Arrays.<CalendarCellDecorator>asList(
                    new CustomCellDecorator(getApplicationContext(), locale, strFromDate, strToDate, strToday,
                            strFrom, strTo, menuScreen == MenuScreen.FLIGHT)));
        }

        // The range runs from today up to nextYear, which is exclusive, hence the clamping above.
        // MULTIPLE mode lets both fromDate and toDate be highlighted at once; for Arabic the month
        // and weekday names use Arabic (Saudi Arabia).
        if (locale.getLanguage().equals("ar")) {
            calendarPickerView
                    .init(today, nextYear.getTime(), new Locale("ar", "SA"))
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(selectedDate);
        } else {
            calendarPickerView
                    .init(today, nextYear.getTime(), locale)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(selectedDate);
        }

        // When editing the start date, or when no end date is known, the view scrolls to fromDate
        // if one was given and otherwise stays on today; when editing the end date, it scrolls to
        // toDate.
        if (isFrom || toDate == null) {
            if (fromDate != null)
                today = fromDate;
        } else {
            today = toDate;
        }
        calendarPickerView.scrollToDate(today);

        calendarPickerView.setOnInvalidDateSelectedListener(null);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // The tapped date is turned back into the service string format before it is
                // stored, and the handler ends by closing the screen, so only one tap is ever
                // handled.
                String selectedDate = controller.getStringWSFormater(date);
                setSelectedDate(selectedDate);
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        // The request is sent only for flights whose two airports both have a non-empty id,
        // because runWSFlightMinPrices reads both ids without checking them.
        if (menuScreen == MenuScreen.FLIGHT && isExistDestinations()){
            progressBar_minPrice.setVisibility(View.VISIBLE);
            runWSFlightMinPrices();
        }
    }

    /**
     * Departure and return titles come from the default branch, so any menu not named in the
     * switch also gets them; DAILYTOUR and INSURANCE get the start and end titles.
     */
    private void setToolBarTitle() {
        String toolbarTitle = "";
        if (isFrom) {
            switch (menuScreen) {
                case FLIGHT:
                case TRANSFER:
                case BUS:
                case SBUS:
                default:
                    toolbarTitle = getResources().getString(R.string.title_select_departure_date);
                    break;
                case DAILYTOUR:
                    toolbarTitle = getResources().getString(R.string.title_select_start_date);
                    break;
                case INSURANCE:
                    toolbarTitle = getResources().getString(R.string.title_select_start_date);
                    break;
            }
        } else {
            switch (menuScreen) {
                case FLIGHT:
                case TRANSFER:
                case BUS:
                case SBUS:
                default:
                    toolbarTitle = getResources().getString(R.string.title_select_return_date);
                    break;
                case DAILYTOUR:
                    toolbarTitle = getResources().getString(R.string.title_select_end_date);
                    break;
                case INSURANCE:
                    toolbarTitle = getResources().getString(R.string.title_select_end_date);
                    break;
            }
        }
        toolbar.setTitle(toolbarTitle);
    }

    /**
     * Writes the date into the singleton model of the current menu and then closes. For BUS only a
     * departure date is stored, so an end-date pick just closes. Menus not in the switch store
     * nothing but still close.
     */
    private void setSelectedDate(String selectedDate) {
        switch (menuScreen) {
            case FLIGHT:
                if (isFrom) {
                    ControllerFlight.getInstance().getFlightUserSelectionModel().setFromDate(selectedDate);
                } else {
                    ControllerFlight.getInstance().getFlightUserSelectionModel().setToDate(selectedDate);
                }
                break;
            case TRANSFER:
                if (isFrom) {
                    ControllerTransfer.getInstance().getTransferUserSelectionModel().setFromDate(selectedDate);
                } else {
                    ControllerTransfer.getInstance().getTransferUserSelectionModel().setToDate(selectedDate);
                }
                break;
            case BUS:
                if (isFrom) {
                    ControllerBus.getInstance().getBusUserSelectionModel().setDepartureDate(selectedDate);
                }
                break;
            case SBUS:
                if (isFrom) {
                    ControllerIDO.getInstance().getIdoUserSelectionModel().setFromDate(selectedDate);
                } else {
                    ControllerIDO.getInstance().getIdoUserSelectionModel().setToDate(selectedDate);
                }
                break;
            case DAILYTOUR:
                if (isFrom) {
                    ControllerDailyTour.getInstance().getDailyTourUserSelectionModel().setStartDate(selectedDate);
                } else {
                    ControllerDailyTour.getInstance().getDailyTourUserSelectionModel().setEndDate(selectedDate);
                }
                break;
            case INSURANCE:
                if (isFrom) {
                    ControllerInsurance.getInstance().getInsuranceUserSelectionModel().setStartDate(selectedDate);
                } else {
                    ControllerInsurance.getInstance().getInsuranceUserSelectionModel().setEndDate(selectedDate);
                }
                break;
        }
        finish();
    }

    private void runWSFlightMinPrices() {
        FlightUserSelectionModel flightUserSelectionModel = ControllerFlight.getInstance().getFlightUserSelectionModel();
        // On the departure screen returnDate stays empty. On the return screen it takes the
        // model's toDate, or fromDate when toDate is empty. That gives a query such as
        // "departureDate=<from>&returnDate=<from>&...&calendarMinPrice=true".
        String toDate = "";
        if (!isFrom)
            toDate = StringUtils.isNullOrEmpty(flightUserSelectionModel.getToDate()) ? flightUserSelectionModel.getFromDate() : flightUserSelectionModel.getToDate();

        String params = "departureDate=" + flightUserSelectionModel.getFromDate();
        params += "&returnDate=" + toDate;
        params += "&fromAirportId=" + flightUserSelectionModel.getFromDestination().getId();
        params += "&toAirportId=" + flightUserSelectionModel.getToDestination().getId();
        params += "&workingCurrency=" + getCurrency();
        params += "&calendarMinPrice=true";
        // The activity itself is passed to the service; responseWSFlightMinPrice is the public
        // method that takes a FlightMinPriceResponse.
        new WSFlightMinPrices(getApplicationContext(), null, this).runWebService(params);
    }

    /**
     * Each link of the chain is checked before it is read, so a null model or destination gives
     * false instead of an exception.
     */
    private boolean isExistDestinations() {
        FlightUserSelectionModel flightUserSelectionModel = ControllerFlight.getInstance().getFlightUserSelectionModel();
        return flightUserSelectionModel != null
                && flightUserSelectionModel.getFromDestination() != null
                && !StringUtils.isNullOrEmpty(flightUserSelectionModel.getFromDestination().getId())
                && flightUserSelectionModel.getToDestination() != null
                && !StringUtils.isNullOrEmpty(flightUserSelectionModel.getToDestination().getId());
    }

    /**
     * The spinner is hidden before any check, so it also disappears for a null response or an
     * empty list. In those cases the label decorator from onCreate stays in place.
     */
    public void responseWSFlightMinPrice(FlightMinPriceResponse response) {
        progressBar_minPrice.setVisibility(View.INVISIBLE);
        if (response != null) {
            if (isFrom && response.getDepartureMinPrices() != null && response.getDepartureMinPrices().size() > 0) {
                setMinMaxPriceValue(response.getDepartureMinPrices());
                showMinPriceList(response.getDepartureMinPrices());
            } else if (!isFrom && response.getReturnMinPrices() != null && response.getReturnMinPrices().size() > 0) {
                setMinMaxPriceValue(response.getReturnMinPrices());
                showMinPriceList(response.getReturnMinPrices());
            }
        }
    }

    /**
     * setDecorators replaces the whole list, so the label decorator set in onCreate is dropped and
     * only the price decorator is kept.
     */
    private void showMinPriceList(List<MinPriceModel> list) {
        if (locale.getLanguage().equals("ar")) {
            calendarPickerView.setDecorators(Arrays.<CalendarCellDecorator>asList(
                    new CustomCellDecoratorMinPrice(getApplicationContext(), new Locale.Builder().setLanguageTag("ar-u-nu-latn").build()
                            , strFromDate, strToDate, list, calendarMinPrice, calendarMaxPrice)));
        } else {
            calendarPickerView.setDecorators(Arrays.<CalendarCellDecorator>asList(
                    new CustomCellDecoratorMinPrice(getApplicationContext(), locale, strFromDate, strToDate
                            , list, calendarMinPrice, calendarMaxPrice)));
        }
    }

    /**
     * The minimum is seeded with the first amount. The maximum starts from the field's current
     * value, which is 0.0 at first. Example: for amounts 120, 80 and 150 the minimum goes 120→80
     * and the maximum 0→120→150. The caller has already checked that the list is non-empty.
     */
    private void setMinMaxPriceValue(List<MinPriceModel> list) {
        calendarMinPrice = list.get(0).getAmount();
        for (MinPriceModel i : list) {
            if (i.getAmount() < calendarMinPrice)
                calendarMinPrice = i.getAmount();
            if (i.getAmount() > calendarMaxPrice)
                calendarMaxPrice = i.getAmount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending Volley requests tagged "GET_LIST_DATA" are cancelled when the screen is
        // destroyed.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
    }
}
