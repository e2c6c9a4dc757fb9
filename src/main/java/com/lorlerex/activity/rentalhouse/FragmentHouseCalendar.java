/*
 * Shows a read-only, one-year availability calendar for the house whose id the hosting
 * RentalHouseDetailActivity holds, colouring each day green or red. onCreateView sets up the
 * calendar and then reuses a date list already stored on the activity, or fetches one through
 * WebServices when that list is null or empty. The fetch callback stores the result both in this
 * fragment and back on the activity, then calls showCalendarView. showCalendarView installs a cell
 * decorator that reads the calendarDateList field each time it runs.
 */
package com.lorlerex.activity.rentalhouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseCalendarResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentHouseCalendar extends BaseFragment {
    private ProgressBar pb_calendar;
    private CalendarPickerView calendarHouse;

    /**
     * Read by the decorator each time a cell is drawn, so it must be assigned before
     * showCalendarView is called; on both paths it is the same list object as the activity's
     * houseCalendarDateList.
     */
    private List<HouseCalendarDateModel> calendarDateList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_calendar, container, false);

        pb_calendar = view.findViewById(R.id.pb_calendar);
        calendarHouse = view.findViewById(R.id.calendar_house);

        // The calendar covers today up to the same moment one year later, so dates outside that
        // window get no cell.
        Calendar yearLater = Calendar.getInstance();
        yearLater.add(Calendar.YEAR, 1);
        calendarHouse.setCustomDayView(new DefaultDayViewAdapter());
        // displayOnly with SINGLE mode makes the view a viewer only: tapping a day does not change
        // any selection.
        calendarHouse.init(new Date(), yearLater.getTime(), locale)
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .displayOnly();
        calendarHouse.setOnInvalidDateSelectedListener(null);
        ViewCompat.setNestedScrollingEnabled(calendarHouse, true);

        // The list cached on the activity lets a recreated fragment skip the web call; an empty
        // list counts as missing and triggers a new fetch.
        calendarDateList = ((RentalHouseDetailActivity) getActivity()).houseCalendarDateList;
        if (calendarDateList != null && calendarDateList.size() > 0) {
            pb_calendar.setVisibility(View.GONE);
            showCalendarView();
        } else {
            runWSHouseCalendar();
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending Volley requests under this tag when the fragment stops.
        VolleyHelper.getInstance(getContext()).cancelRequestQueue("GET_LIST_DATA");
    }

    //region Web Service operations

    private void runWSHouseCalendar() {
        String params;
        HouseUserSelectionModel companyUserSelection = ControllerHouse.getInstance().getHouseUserSelectionModel();
        // Builds a form-style query; with an empty guid and house 12, provider 3 it yields
        // "guid=&houseId=12&providerId=3".
        if (!StringUtils.isNullOrEmpty(companyUserSelection.getGuid())) {
            params = "guid=" + companyUserSelection.getGuid();
        } else {
            params = "guid=";
        }

        int houseId = ((RentalHouseDetailActivity) getActivity()).houseId;
        params += "&houseId=" + houseId;
        params += "&providerId=" + companyUserSelection.getProviderId();

        WebServices webService = new WebServices(getContext());
        webService.houseDetailCalendar(params, new Response.Listener<HouseCalendarResponseModel>() {
            @Override
            public void onResponse(HouseCalendarResponseModel responseModel) {
                pb_calendar.setVisibility(View.GONE);

                // The secure check is applied whenever a response arrives, even when it carries
                // neither a result nor an error.
                if (responseModel != null) {
                    // Set secure check
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), responseModel.getSecureCheck());
                }
                if (responseModel != null && responseModel.getResult() != null) {
                    calendarDateList = responseModel.getResult();
                    ((RentalHouseDetailActivity) getActivity()).houseCalendarDateList = responseModel.getResult();
                    showCalendarView();
                } else if (responseModel != null && responseModel.getError() != null) {
                    showUserMessageDialog(responseModel.getError(), false);
                } else {
                    showAlertDialogOK(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_calendar.setVisibility(View.GONE);
                // A null error only hides the progress bar and shows no dialog.
                if (error != null) {
                    String errorMessage = VolleyErrorHelper.getMessage(error, getContext());
                    showAlertDialogOK(errorMessage, false);
                }
            }
        });
    }

    //endregion

    private void showCalendarView() {
        // Locale.US with dd/MM/yyyy makes the cell key match the server's date text regardless of
        // device locale, e.g. day 5 of month 3 becomes "05/03/" followed by the year.
        final DateFormat dayFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Decorate cells for availability
        calendarHouse.setDecorators(Arrays.asList(
                new CalendarCellDecorator() {
                    @Override
                    public void decorate(CalendarCellView cellView, Date date) {

                        String currentDateItem = dayFormater.format(date);

                        for (HouseCalendarDateModel calendarModel : calendarDateList) {
                            // Only cells of the displayed month are coloured; the first matching
                            // entry wins and returns, so a duplicate date later in the list is
                            // ignored.
                            if (cellView.isCurrentMonth() && calendarModel.getDate().equalsIgnoreCase(currentDateItem)) {
                                cellView.setBackgroundColor(ContextCompat.getColor(getContext(),
                                        calendarModel.isAvailable() ? com.mikepenz.materialize.R.color.md_green_100
                                                : com.mikepenz.materialize.R.color.md_red_100));
                                return;
                            }
                        }
                        // Reached when no entry matches or the cell is outside the current month;
                        // cells get reused, so resetting to the library's active-month colour
                        // clears any earlier green or red.
                        cellView.setBackgroundColor(ContextCompat.getColor(getContext(),
                                com.squareup.timessquare.R.color.calendar_active_month_bg));
                    }
                }
        ));

    }

}
