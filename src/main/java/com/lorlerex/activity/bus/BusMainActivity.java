/*
 * Collects a bus search: departure and destination points, a travel date and a passenger count
 * from one to four, all held in a BusUserSelectionModel. That model is shared through the
 * ControllerBus singleton and persisted under the "BD" key after each change. Point picking
 * happens in BusPointSearchActivity, which writes into the shared model and finishes. onResume
 * then copies the controller's model back into this screen and redraws the fields. The search
 * button opens BusSearchResultActivity only when both points are set and differ.
 */
package com.lorlerex.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.models.bus.BusUserSelectionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Formats dates as day, full month name, year and weekday name in the locale field inherited
     * from BaseActivity; it is built in onCreate, after the base class has set up.
     */
    private SimpleDateFormat displayLongDateFormater;

    private TextView tv_departurePoint;
    private TextView tv_destinationPoint;
    private Spinner spinnerPassengers;
    private TextView tv_departureDate;

    private ControllerBus controllerBus;
    /**
     * Local reference to the selection. getPreviousStoredData replaces it with the stored model,
     * and each onResume replaces it with the controller's model, so after onResume it is the same
     * object the controller holds.
     */
    private BusUserSelectionModel busUserSelectionModel;

    /**
     * A fresh empty model is created here so onClick and setSpinnerData have a non-null model even
     * when nothing was stored.
     */
    public BusMainActivity() {
        busUserSelectionModel = new BusUserSelectionModel();
        controllerBus = ControllerBus.getInstance();
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.Search_Bus);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayLongDateFormater = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

        storeUserData("", "CI");
        tv_departurePoint = (TextView) findViewById(R.id.tv_departurePoint);
        tv_destinationPoint = (TextView) findViewById(R.id.tv_destinationPoint);
        tv_departureDate = (TextView) findViewById(R.id.tv_departureDate);
        spinnerPassengers = (Spinner) findViewById(R.id.spinnerPassengers);

        tv_departureDate.setOnClickListener(this);
        findViewById(R.id.btnSearchBus).setOnClickListener(this);
        findViewById(R.id.iv_changeDestination).setOnClickListener(this);
        findViewById(R.id.ll_departurePoint).setOnClickListener(this);
        findViewById(R.id.ll_destinationPoint).setOnClickListener(this);

        // Must run before setSpinnerData so the spinner starts on the stored passenger count
        // rather than the empty model's.
        getPreviousStoredData();
        // passenger count spinner
        setSpinnerData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right drawer; otherwise it opens the menu screen instead of
        // simply leaving this activity.
        if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
            // Close right drawer
            rightDrawer.closeDrawer();
        } else {
            Controller.showMenuScreen(this);
        }
    }

    /**
     * Loads the last selection saved under "BD" and makes it both the controller's and this
     * screen's model. With nothing stored, the constructor's empty model stays in place. The "FDS"
     * entry is stored as false first.
     */
    private void getPreviousStoredData() {
        storeUserData(false, "FDS");

        BusUserSelectionModel model = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
        if (model != null) {
            controllerBus.setBusUserSelectionModel(model);
            busUserSelectionModel = model;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller is only seeded from this screen when it has no model, so a selection
        // written by another screen takes precedence over the local copy.
        if (controllerBus.getBusUserSelectionModel() == null) {
            controllerBus.setBusUserSelectionModel(busUserSelectionModel);
        }
        final BusUserSelectionModel model = controllerBus.getBusUserSelectionModel();
        this.busUserSelectionModel = model;
        if (model != null) {

            // A point's text, colour and title are only changed when that point is set, so an
            // unset point keeps whatever the layout shows.
            if (model.getDeparturePoint() != null) {
                tv_departurePoint.setText(busUserSelectionModel.getDeparturePoint());
                tv_departurePoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_menu_color));
                findViewById(R.id.tv_departureTitle).setVisibility(View.VISIBLE);
            }
            if (model.getDestinationPoint() != null) {
                tv_destinationPoint.setText(busUserSelectionModel.getDestinationPoint());
                tv_destinationPoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_menu_color));
                findViewById(R.id.tv_destinationTitle).setVisibility(View.VISIBLE);
            }

            if (model.getDepartureDate() == null) {
                setTodayDepartureDate();
            } else {
                // Today goes through the same web-service string conversion as the stored date, so
                // both are compared in the same form. A date before today is replaced by today,
                // e.g. a search saved for yesterday reopens for today, while today or later is
                // kept.
                final Date todayDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
                final Date selectedDate = controller.getDateWSFormater(model.getDepartureDate());
                if (selectedDate.before(todayDate)) {
                    setTodayDepartureDate();
                } else {
                    tv_departureDate.setText(displayLongDateFormater.format(selectedDate));
                }
            }
            // Saved after any date reset, so the stored copy matches what is shown.
            storeUserData(model, "BD");
        }
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.tv_departureDate) {
            showCalendarActivity();
        } else if (id == R.id.btnSearchBus) {
            if (checkMandatoryField()) {
                controller.clearPassengersInformationData(getApplicationContext());
                startActivity(new Intent(this, BusSearchResultActivity.class));
            }
        } else if (id == R.id.iv_changeDestination) {
            changeDestinationPoint();
        } else if (id == R.id.ll_departurePoint) {
            showPointSearchScreen(true);
        } else if (id == R.id.ll_destinationPoint) {
            // Destination search needs a chosen departure point, because BusPointSearchActivity
            // sends it along with destination queries.
            if (busUserSelectionModel.getDeparturePoint() == null) {
                showAlertDialog(getString(R.string.error_bus_select_destination_point), false);
            } else {
                showPointSearchScreen(false);
            }
        }
    }

    /**
     * Shows today's date and writes it into the model in web-service form, so the model is not
     * left without a date after onResume.
     */
    private void setTodayDepartureDate() {
        final Date now = new Date();
        tv_departureDate.setText(displayLongDateFormater.format(now));
        busUserSelectionModel.setDepartureDate(controller.getStringWSFormater(now));
    }

    private void showCalendarActivity() {
        final Intent calendarActivity = new Intent(this, CalendarActivity.class);
        calendarActivity.putExtra("isFrom", true);
        calendarActivity.putExtra("fromDate", busUserSelectionModel.getDepartureDate());
        calendarActivity.putExtra("toDate", "");
        startActivity(calendarActivity);
    }

    private void showPointSearchScreen(boolean isDeparture) {
        final Intent pointSearch = new Intent(this, BusPointSearchActivity.class);
        pointSearch.putExtra("isDeparture", isDeparture);
        startActivity(pointSearch);
    }

    /**
     * Swaps the two points only when both are set, then updates both texts and stores the result;
     * with either point missing, nothing happens.
     */
    private void changeDestinationPoint() {
        if (busUserSelectionModel.getDeparturePoint() != null && busUserSelectionModel.getDestinationPoint() != null) {
            final String tmp = busUserSelectionModel.getDeparturePoint();
            busUserSelectionModel.setDeparturePoint(busUserSelectionModel.getDestinationPoint());
            busUserSelectionModel.setDestinationPoint(tmp);
            tv_departurePoint.setText(busUserSelectionModel.getDeparturePoint());
            tv_destinationPoint.setText(busUserSelectionModel.getDestinationPoint());
            storeUserData(busUserSelectionModel, "BD");
        }
    }

    /**
     * Builds four rows labelled 1 to 4 passengers. The row index is the passenger count minus one:
     * a stored count of 3 selects row 2, and a count of 0 or less selects row 0, which is one
     * passenger.
     */
    private void setSpinnerData() {
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_passengers)));
        }

        final int passengerNumber = busUserSelectionModel.getNumberOfPassenger();

        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPassengers.setAdapter(dataAdapter);
        spinnerPassengers.setSelection(passengerNumber > 0 ? passengerNumber - 1 : 0);

        spinnerPassengers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Converts the row back to a count (row 0 gives 1) and persists the whole model.
                busUserSelectionModel.setNumberOfPassenger(position + 1);
                storeUserData(busUserSelectionModel, "BD");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns true only when both points are set and differ by String.equals, so case matters. A
     * missing point shows the mandatory-field alert; the same point on both sides shows the
     * different-points alert.
     */
    private boolean checkMandatoryField() {
        final boolean isNotNull = busUserSelectionModel.getDeparturePoint() != null && busUserSelectionModel.getDestinationPoint() != null;
        if (isNotNull) {
            if (busUserSelectionModel.getDeparturePoint().equals(busUserSelectionModel.getDestinationPoint())) {
                showAlertDialog(getResources().getString(R.string.error_bus_select_different_points), false);
                return false;
            }
            return true;
        }
        showAlertDialog(getString(R.string.error_mandatory_message), false);
        return false;
    }
}
