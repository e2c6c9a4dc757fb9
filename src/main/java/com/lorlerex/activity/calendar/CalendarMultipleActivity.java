/*
 * Shows a range picker for hotel, rental-house and yacht searches. When the confirm bar is tapped,
 * it writes the check-in and check-out dates, and for hotel and house the night count, into the
 * shared models. onCreate reads the two date strings and three flags from the intent, fills the
 * summary views, clamps the preselected dates into a one-year window and starts the picker in
 * RANGE mode. Each tap updates checkinDate and checkoutDate and the summary, and hides the confirm
 * bar while only a check-in is chosen, except for YATCH. setSelectedDate picks the live or
 * temporary model for each flag and closes the screen.
 */
package com.lorlerex.activity.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarMultipleActivity extends BaseActivity {

    private TextView tv_checkinDate, tv_checkoutDate, tv_checkinCheckoutDate;
    /**
     * An empty string means the date has not been picked on this screen. setSelectedDate skips
     * empty values, so confirming before any tap leaves the models unchanged.
     */
    private String checkinDate = "", checkoutDate = "";
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerHouse controllerHouse = ControllerHouse.getInstance();
    private ControllerMenu controllerMenu = ControllerMenu.getInstance();
    private ControllerYacht controllerYacht = ControllerYacht.getInstance();
    /**
     * These models are read when the activity object is built, before onCreate. Each menu keeps a
     * live model and a temporary ("tmp") one, and the NewInfoSearch flags choose between them.
     */
    private HouseUserSelectionModel houseInfoModel = controllerHouse.getHouseUserSelectionModel();
    private HouseUserSelectionModel tmpHouseInfoModel = controllerHouse.getTmpHouseUserSelectionModel();
    private HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
    private HotelInfoModel tmpHotelInfoModel = controllerHotel.getTmpHotelInfo();
    private YachtUserSelectionModel yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
    private YachtUserSelectionModel tmpYachtUserSelectionModel = controllerYacht.getTmpYachtUserSelectionModel();

    private MenuScreen menuScreen;
    private boolean isHotelNewInfoSearch;
    private boolean isHouseNewInfoSearch;
    private boolean isYachtNewInfoSearch;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_calendar_multiple_picker;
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

        toolbar.setTitle(getResources().getString(R.string.title_calendar));

        menuScreen = controllerMenu.getMenuScreen();

        Bundle bundle = getIntent().getExtras();
        final String fromDate = bundle.getString("fromDate");
        final String toDate = bundle.getString("toDate");
        // A missing flag defaults to false, so the live model is written.
        isHotelNewInfoSearch = bundle.getBoolean("isHotelNewInfoSearch", false);
        isHouseNewInfoSearch = bundle.getBoolean("isHouseNewInfoSearch", false);
        isYachtNewInfoSearch = bundle.getBoolean("isYachtNewInfoSearch", false);
        final LinearLayout ll_chooseDates = (LinearLayout) findViewById(R.id.ll_chooseDates);
        final CalendarPickerView calendarPickerView = (CalendarPickerView) findViewById(R.id.calendar_view);
        tv_checkinDate = (TextView) findViewById(R.id.tv_checkinDate);
        tv_checkoutDate = (TextView) findViewById(R.id.tv_checkoutDate);
        tv_checkinCheckoutDate = (TextView) findViewById(R.id.tv_checkinCheckoutDate);

        // The bar is shown at start so the incoming dates can be confirmed unchanged. Selection
        // taps hide or show it again.
        ll_chooseDates.setVisibility(View.VISIBLE);
        ll_chooseDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedDate();
            }
        });

        tv_checkinDate.setText(fromDate);
        tv_checkinDate.setSelected(true);
        tv_checkoutDate.setText(toDate);
        // The summary is built from the raw extras, so both must parse with the controller's
        // formatter before any tap.
        setCheckinCheckoutDate(fromDate, toDate);

        final ArrayList<Date> selectedDate = new ArrayList<Date>();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        if (!StringUtils.isNullOrEmpty(fromDate)) {
            Date fromDateTemp = controller.getDateWSFormater(fromDate);
            String currentDateStr = controller.getStringWSFormater(new Date());
            Date currentDate = controller.getDateWSFormater(currentDateStr);
            // Past check-in dates are moved to today. Today goes through format and parse so a
            // check-in of today is not counted as before it.
            if (fromDateTemp.before(currentDate))
                fromDateTemp = currentDate;
            selectedDate.add(fromDateTemp);
        }

        if (!StringUtils.isNullOrEmpty(toDate)) {
            Date checkoutDateTemp = controller.getDateWSFormater(toDate);
            Calendar lastDay = (Calendar) nextYear.clone();
            lastDay.add(Calendar.DAY_OF_MONTH, -1);
            // lastDay is formatted and parsed so it matches the precision of the parsed check-out.
            // Example: if today is the 10th, upDate is the 9th of the same month next year, and a
            // later check-out is pulled back to it.
            Date upDate = controller.getDateWSFormater(controller.getStringWSFormater(lastDay.getTime()));
            Date currentDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            // Check-out is clamped between today and the last day before the exclusive end given to init.
            if (checkoutDateTemp.before(currentDate))
                checkoutDateTemp = currentDate;
            if(checkoutDateTemp.after(upDate))
                checkoutDateTemp = upDate;
            selectedDate.add(checkoutDateTemp);
        }

        Date today = new Date();
        if (locale.getLanguage().equals("ar")) {
            // RANGE mode makes a second tap select every day between the two taps. The window is
            // today up to the exclusive nextYear, and the Arabic month names use Arabic (Saudi
            // Arabia).
            calendarPickerView
                    .init(today, nextYear.getTime(), new Locale("ar", "SA"))
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(selectedDate);
        } else {
            calendarPickerView
                    .init(today, nextYear.getTime(), locale)
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(selectedDate);
        }

        calendarPickerView.setOnInvalidDateSelectedListener(null);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // After one tap the list has one date. After the second it holds the whole range,
                // so the first and last entries are check-in and check-out. Example: taps on the
                // 5th and the 8th give the 5th to the 8th, that is, check-in on the 5th and
                // check-out on the 8th.
                List<Date> dates = calendarPickerView.getSelectedDates();
                if (dates.size() == 1) {
                    checkinDate = controller.getStringWSFormater(dates.get(0));
                    checkoutDate = "";
                    tv_checkinDate.setText(checkinDate);
                    tv_checkinDate.setSelected(false);
                    // For YATCH a single date is a same-day trip: check-out equals check-in, the
                    // summary shows the zero-night label, and the bar stays available. Other menus
                    // clear check-out and hide the bar until a second date is tapped.
                    if(menuScreen == MenuScreen.YATCH){
                        checkoutDate = controller.getStringWSFormater(dates.get(0));
                        tv_checkoutDate.setText(checkinDate);
                        setCheckinCheckoutDate(checkinDate, checkinDate);
                        ll_chooseDates.setVisibility(View.VISIBLE);
                    }else{
                        tv_checkoutDate.setSelected(true);
                        tv_checkoutDate.setText("");
                        ll_chooseDates.setVisibility(View.GONE);
                    }
                } else {
                    checkinDate = controller.getStringWSFormater(dates.get(0));
                    checkoutDate = controller.getStringWSFormater(dates.get(dates.size() - 1));
                    tv_checkoutDate.setText(checkoutDate);
                    // The highlight moves back to the check-in field, ready for the next range.
                    tv_checkinDate.setSelected(true);
                    tv_checkoutDate.setSelected(false);
                    setCheckinCheckoutDate(checkinDate, checkoutDate);
                    ll_chooseDates.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }

    /**
     * Both strings are parsed with the controller's formatter. Equal instants take the zero-night
     * branch; otherwise the text reads "dd MMM - dd MMM (N label)", for example "05 … - 08 … (3
     * …)" for the 5th to the 8th, if getNightCount counts the days between.
     */
    private void setCheckinCheckoutDate(String checkinDate, String checkoutDate) {
        Date fromDate = controller.getDateWSFormater(checkinDate);
        Date toDate = controller.getDateWSFormater(checkoutDate);
        // Same-day dates show the zero-night label. getDiffInDays is not called.
        if(fromDate.compareTo(toDate) == 0){
            tv_checkinCheckoutDate.setText(String.format("%s - %s (%s)", getStringWSDayFormater(fromDate), getStringWSDayFormater(toDate), getString(R.string.title_general_yacht_zero_night)));
        }else{
            tv_checkinCheckoutDate.setText(String.format("%s - %s (%s %s)", getStringWSDayFormater(fromDate), getStringWSDayFormater(toDate), getDiffInDays(checkinDate, checkoutDate), getString(R.string.title_general_night)));
        }
    }

    /**
     * Returns the night count for the summary. It is called while only displaying the summary,
     * before any confirmation. Both strings are read with the pattern dd/MM/yyyy.
     */
    private String getDiffInDays(String checkinDate, String checkoutDate) {
        int day = controller.getNightCount(checkinDate, checkoutDate, "dd/MM/yyyy");
        return Integer.toString(day);
    }

    /**
     * Each date is written only if it was picked on this screen, and the night count only when
     * both were picked. For YATCH no night count is stored. Any other menu writes nothing, and the
     * screen always closes.
     */
    private void setSelectedDate() {
        if (menuScreen == MenuScreen.HOTEL) {
            if (!checkinDate.equals("")) {
                if (isHotelNewInfoSearch)
                    tmpHotelInfoModel.setCheckinDate(checkinDate);
                else
                    hotelInfoModel.setCheckinDate(checkinDate);
            }
            if (!checkoutDate.equals("")) {
                if (isHotelNewInfoSearch)
                    tmpHotelInfoModel.setCheckoutDate(checkoutDate);
                else
                    hotelInfoModel.setCheckoutDate(checkoutDate);
            }
            if (!checkinDate.equals("") && !checkoutDate.equals("")) {
                // The night count is stored with the dates, so hotel and house models get matching
                // check-in, check-out and nights from the same confirm.
                int day = controller.getNightCount(checkinDate, checkoutDate, "dd/MM/yyyy");
                if (isHotelNewInfoSearch)
                    tmpHotelInfoModel.setBookingNightCount(day);
                else
                    hotelInfoModel.setBookingNightCount(day);
            }
        } else if (menuScreen == MenuScreen.RENTALHOUSE) {
            if (!checkinDate.equals("")) {
                if (isHouseNewInfoSearch)
                    tmpHouseInfoModel.setCheckinDate(checkinDate);
                else
                    houseInfoModel.setCheckinDate(checkinDate);
            }
            if (!checkoutDate.equals("")) {
                if (isHouseNewInfoSearch)
                    tmpHouseInfoModel.setCheckoutDate(checkoutDate);
                else
                    houseInfoModel.setCheckoutDate(checkoutDate);
            }
            if (!checkinDate.equals("") && !checkoutDate.equals("")) {
                int day = controller.getNightCount(checkinDate, checkoutDate, "dd/MM/yyyy");
                if (isHouseNewInfoSearch)
                    tmpHouseInfoModel.setBookingNightCount(day);
                else
                    houseInfoModel.setBookingNightCount(day);
            }
        } else if (menuScreen == MenuScreen.YATCH) {
            if (!checkinDate.equals("")) {
                if (isYachtNewInfoSearch)
                    tmpYachtUserSelectionModel.setCheckinDate(checkinDate);
                else
                    yachtUserSelectionModel.setCheckinDate(checkinDate);
            }
            if (!checkoutDate.equals("")) {
                if (isYachtNewInfoSearch)
                    tmpYachtUserSelectionModel.setCheckoutDate(checkoutDate);
                else
                    yachtUserSelectionModel.setCheckoutDate(checkoutDate);
            }
        }
        finish();
    }

    /**
     * Short day-and-month text for the summary in the app locale. A new formatter is built on each
     * call.
     */
    public String getStringWSDayFormater(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", locale);
        return simpleDateFormat.format(date);
    }
}
