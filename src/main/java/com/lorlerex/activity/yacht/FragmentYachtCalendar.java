/*
 * Shows a yacht's availability for the coming year on a display-only calendar, tinting listed days
 * green when available and red when not. It uses the dates from the hosting YachtDetailActivity's
 * yachtCalendarDateList when that list is non-empty. Otherwise it sends a calendar request built
 * from the currency and ControllerYacht's current selection. It keeps the result here and writes
 * it back to the activity, so a later instance of this fragment skips the request. onStop asks
 * VolleyHelper to cancel requests tagged "GET_LIST_DATA".
 */
package com.lorlerex.activity.yacht;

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
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.yachtDetail.YachtCalendarDateModel;
import com.lorlerex.service.models.yachtDetail.YachtCalendarResponseModel;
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

public class FragmentYachtCalendar extends BaseFragment {
    private ProgressBar progressBar;
    private CalendarPickerView yachtCalendar;

    /**
     * Shares the list reference held by the activity; it is either read from the activity or
     * written to both places.
     */
    private List<YachtCalendarDateModel> calendarDateList;

    public FragmentYachtCalendar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_yacht_calendar, container, false);
        progressBar = v.findViewById(R.id.pb_calendar);
        yachtCalendar = v.findViewById(R.id.calendar_yacht);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        yachtCalendar.setCustomDayView(new DefaultDayViewAdapter());
        // The range runs from now to one year ahead, and `locale` is inherited from BaseFragment.
        // displayOnly stops users from selecting days, so the calendar only presents data.
        yachtCalendar.init(new Date(), nextYear.getTime(), locale)
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .displayOnly();
        // With no listener, taps on out-of-range dates trigger no callback.
        yachtCalendar.setOnInvalidDateSelectedListener(null);
        ViewCompat.setNestedScrollingEnabled(yachtCalendar, true);

        // The host must be a YachtDetailActivity, or this cast throws.
        calendarDateList = ((YachtDetailActivity) getActivity()).yachtCalendarDateList;
        // An empty cached list counts as absent, so it triggers a fresh request just as null does.
        if (calendarDateList != null && calendarDateList.size() > 0) {
            progressBar.setVisibility(View.GONE);
            showCalendarView();
        } else {
            runWSYachtCalendar();
        }

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        VolleyHelper.getInstance(getContext()).cancelRequestQueue("GET_LIST_DATA");
    }

    private void showCalendarView() {
        // The pattern and Locale.US must match the date strings in YachtCalendarDateModel, because
        // matching is plain case-insensitive string equality.
        final DateFormat dayFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        yachtCalendar.setDecorators(Arrays.asList(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                String currentDate = dayFormatter.format(date);
                // Linear scan for each cell; the first matching entry decides the color, and later
                // duplicates are ignored.
                for (YachtCalendarDateModel calendarDateModel : calendarDateList) {
                    // Cells from adjacent months never match, even when their date is listed.
                    if (cellView.isCurrentMonth() && calendarDateModel.getDate().equalsIgnoreCase(currentDate)) {
                        cellView.setBackgroundColor(ContextCompat.getColor(getContext(),
                                calendarDateModel.isAvailable() ? com.mikepenz.materialize.R.color.md_green_100 : com.mikepenz.materialize.R.color.md_red_100));
                        return;
                    }
                }
                // Unlisted days and all out-of-month cells get the library's active-month
                // background.
                cellView.setBackgroundColor(ContextCompat.getColor(getContext(), com.squareup.timessquare.R.color.calendar_active_month_bg));
            }
        }));
    }

    private void runWSYachtCalendar() {
        WebServices webServices = new WebServices(getContext());
        webServices.yachtDetailCalendar(getYachtDetailCalendarRequest(), new Response.Listener<YachtCalendarResponseModel.Response>() {
            @Override
            public void onResponse(YachtCalendarResponseModel.Response response) {
                progressBar.setVisibility(View.GONE);
                // The secure check runs for any non-null response, before the result is examined.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getContext(), response.getSecureCheck());
                // The result is checked first, then the server error. A null response, or one with
                // neither field, shows the generic no-result warning.
                if (response != null && response.getResult() != null) {
                    calendarDateList = response.getResult().getDates();
                    ((YachtDetailActivity) getActivity()).yachtCalendarDateList = response.getResult().getDates();
                    showCalendarView();
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false);
                } else {
                    showAlertDialogOK(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // A null error only hides the progress bar and shows no dialog.
                if (error != null)
                    showAlertDialogOK(VolleyErrorHelper.getMessage(error, getContext()), false);
            }
        });
    }

    private String getYachtDetailCalendarRequest() {
        // ControllerYacht must already hold a selection, because its getters are called without a
        // null check.
        YachtUserSelectionModel yachtUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();
        // Builds a query string. For example, currency EUR, guid abc and yacht id 42 give
        // "workingCurrency=EUR&guid=abc&yachtId=42".
        String request = "workingCurrency=" + getCurrency();
        request += "&guid=" + yachtUserSelectionModel.getGuid();
        request += "&yachtId=" + yachtUserSelectionModel.getYachtId();

        return request;
    }
}
