/*
 * Runs the transfer search form: from and to points, a departure date, an optional return date and
 * passengers, then checks them and starts the search. The selection model is shared with
 * ControllerTransfer. onCreate loads a stored model or keeps a fresh one and hands it to the
 * controller. onResume reads it back from the controller, moves any past dates forward, redraws
 * every field and stores the model again under "TD". A search runs only after checkMandatoryField
 * passes; responseWSSearchTransfer then opens the results or shows the error message.
 */
package com.lorlerex.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.enums.EnumTransferType;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.transfer.TransferDestinationModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.searchHistory.ClearHistoryModel;
import com.lorlerex.service.webservices.WSSearchTransfer;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TransferMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels filled in by setDayMonthWithFormat (check-in), onResume (check-out, destinations,
     * passengers) and changeTransfers; they are looked up in initView, so nothing may touch them
     * before that runs.
     */
    private TextView tv_fromDestination, tv_toDestination, tv_passengersCount,
            tv_lblCheckinDate, tv_lblCheckinMonth, tv_lblCheckinDay,
            tv_lblCheckoutDate, tv_lblCheckoutMonth, tv_lblCheckoutDay,
            tv_returnDate;

    private LinearLayout ll_returnDate;

    /**
     * Created in initView with the activity locale, giving the weekday name, the month name and
     * the two-digit day of month.
     */
    private SimpleDateFormat dayFormater, monthFormater, dayNumberFormater;

    /**
     * The selection being edited. It is replaced by the stored copy in getPreviousStoredData and
     * by the controller's copy in onResume, so after those calls it is the same object the
     * controller holds.
     */
    private TransferUserSelectionModel transferUserSelectionModel;
    private ControllerTransfer controllerTransfer;

    public TransferMainActivity() {
        // Fresh model used as the fallback when getStoredUserData finds nothing under "TD".
        transferUserSelectionModel = new TransferUserSelectionModel();
        controllerTransfer = ControllerTransfer.getInstance();
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Transfer);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first: it creates the formatters and finds the views that
        // setDayMonthWithFormat writes to below.
        initView();

        // Must run before the date check, because it may replace transferUserSelectionModel with
        // the stored one.
        getPreviousStoredData();

        // With no departure date yet, tomorrow is both shown and written into the controller's
        // model. That is the same object as transferUserSelectionModel once getPreviousStoredData
        // has run.
        if (StringUtils.isNullOrEmpty(transferUserSelectionModel.getFromDate())) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date date = c.getTime();
            setDayMonthWithFormat(date);
            controllerTransfer.getTransferUserSelectionModel().setFromDate(
                    controller.getStringWSFormater(date));
        }

        // On tablets, one header shows the from and to titles joined as "From / To"; the null
        // check allows layouts without that view.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            final TextView title = (TextView) findViewById(R.id.tv_title_fromto);
            if (title != null)
                title.setText(String.format("%s / %s", getString(R.string.title_flight_from),
                        getString(R.string.title_flight_to)));
        }

        controllerTransfer.setPassengersInfo(getApplicationContext());

        checkTransferSearchHistory();

    }

    /**
     * Closes an open right drawer first; otherwise it goes to the menu screen through
     * Controller.showMenuScreen, and the default back handling in super is never called.
     */
    @Override
    public void onBackPressed() {
        if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
            rightDrawer.closeDrawer();
        } else {
            Controller.showMenuScreen(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // "SEARCH_RESULT" is the same string runWSTransferSearchResult passes to
        // showWSProgressDialog, so a search still pending when the screen is destroyed is
        // cancelled here.
        VolleyHelper.getInstance(getApplicationContext())
                .cancelRequestQueue("SEARCH_RESULT");
    }

    private void initView() {

        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);

        storeUserData("", "CI");

        tv_passengersCount = (TextView) findViewById(R.id.tv_passengersCount);

        tv_lblCheckinDate = (TextView) findViewById(R.id.tv_lblCheckinDate);
        tv_lblCheckinMonth = (TextView) findViewById(R.id.tv_lblCheckinMonth);
        tv_lblCheckinDay = (TextView) findViewById(R.id.tv_lblCheckinDay);

        tv_lblCheckoutDate = (TextView) findViewById(R.id.tv_lblCheckoutDate);
        tv_lblCheckoutMonth = (TextView) findViewById(R.id.tv_lblCheckoutMonth);
        tv_lblCheckoutDay = (TextView) findViewById(R.id.tv_lblCheckoutDay);

        tv_fromDestination = (TextView) findViewById(R.id.tv_fromDestination);
        tv_toDestination = (TextView) findViewById(R.id.tv_toDestination);

        tv_fromDestination.setOnClickListener(this);
        tv_toDestination.setOnClickListener(this);

        ll_returnDate = (LinearLayout) findViewById(R.id.ll_returnDate);
        ll_returnDate.setOnClickListener(this);

        tv_returnDate = (TextView) findViewById(R.id.tv_returnDate);
        tv_returnDate.setOnClickListener(this);

        // Every clickable element routes to onClick, which dispatches on the view id.
        findViewById(R.id.ll_departureDate).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);
        findViewById(R.id.btn_searchTransfer).setOnClickListener(this);
        findViewById(R.id.btn_changeTransfer).setOnClickListener(this);
        findViewById(R.id.btnDeleteToDate).setOnClickListener(this);

    }

    /**
     * Stores false under "FDS", then restores the previous selection stored under "TD", if any.
     * The transfer type is always reset to ALL, even on a restored model, before the model is
     * handed to the controller.
     */
    private void getPreviousStoredData() {
        storeUserData(false, "FDS");

        Object savedData = getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DESTINATION,
                "TD");

        if (savedData != null) {
            transferUserSelectionModel = (TransferUserSelectionModel) savedData;
        }

        transferUserSelectionModel.setTransferType(EnumTransferType.ALL);

        controllerTransfer
                .setTransferUserSelectionModel(transferUserSelectionModel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fromDestination) {
            showTransferListScreen(true);

        } else if (id == R.id.tv_toDestination) {
            showTransferListScreen(false);

        } else if (id == R.id.btn_changeTransfer) {
            changeTransfers();

        } else if (id == R.id.tv_returnDate || id == R.id.ll_returnDate) {
            showCalendarActivity(false);

        } else if (id == R.id.ll_departureDate) {
            showCalendarActivity(true);

        } else if (id == R.id.btnDeleteToDate) {
            // Clearing the return date hides the date block, shows the plain return-date text,
            // nulls the date in the model and stores the model at once so the change survives.
            ll_returnDate.setVisibility(View.GONE);
            tv_returnDate.setVisibility(View.VISIBLE);
            transferUserSelectionModel.setToDate(null);
            storeUserData(transferUserSelectionModel, "TD");

        } else if (id == R.id.btn_searchTransfer) {
            searchTransfer();

        } else if (id == R.id.ll_passangersView) {
            // The "isTransfer" extra is set to true for the passenger dialog; the result is read
            // back from the model's selected passengers list in onResume.
            Intent intent = new Intent(this,
                    DialogTransferPassengersSelect.class);
            intent.putExtra("isTransfer", true);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the whole form from the controller's model each time the screen comes back, because
     * the list, calendar and passenger screens are all opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        transferUserSelectionModel = controllerTransfer
                .getTransferUserSelectionModel();

        if (StringUtils
                .isNullOrEmpty(transferUserSelectionModel.getFromDate())) {
            setTomorrowFromDate();

        } else {

            // Tomorrow goes through the controller's string format and back, so it is compared in
            // the same form as the stored date. A departure before tomorrow (for example today) is
            // replaced by tomorrow; tomorrow itself or later is kept and shown.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date tomorrowDate = controller.getDateWSFormater(controller
                    .getStringWSFormater(c.getTime()));
            Date departureDate = controller.getDateWSFormater(transferUserSelectionModel.getFromDate());

            if (departureDate.before(tomorrowDate)) {
                setTomorrowFromDate();

            } else {
                setDayMonthWithFormat(departureDate);
            }

        }

        if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getToDate())) {

            // The same tomorrow cut-off is applied to the return date.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date tomorrowDate = controller.getDateWSFormater(controller
                    .getStringWSFormater(c.getTime()));
            Date returnDate = controller.getDateWSFormater(transferUserSelectionModel.getToDate());

            // A return date before tomorrow is dropped from the model rather than shown, and the
            // plain "return date" text comes back.
            if (returnDate.before(tomorrowDate)) {
                transferUserSelectionModel.setToDate(null);
                ll_returnDate.setVisibility(View.GONE);
                tv_returnDate.setVisibility(View.VISIBLE);
            } else {
                tv_lblCheckoutMonth.setText(monthFormater.format(returnDate));
                tv_lblCheckoutDay.setText(dayFormater.format(returnDate));
                tv_lblCheckoutDate.setText(dayNumberFormater.format(returnDate));

                tv_returnDate.setVisibility(View.GONE);
                ll_returnDate.setVisibility(View.VISIBLE);
            }

        }

        if (transferUserSelectionModel.getFromDestination() != null)
            tv_fromDestination.setText(transferUserSelectionModel.getFromDestination().getTransferName());

        if (transferUserSelectionModel.getToDestination() != null)
            tv_toDestination.setText(transferUserSelectionModel.getToDestination().getTransferName());

        // Only passenger types with a count above zero are listed. For 2 adults and 1 child the
        // loop builds "2 Adult, 1 Child, " and the last two characters are cut, leaving "2 Adult,
        // 1 Child". With no passengers the text stays empty and nothing is cut.
        StringBuilder passangerText = new StringBuilder();

        // build count passengers text
        for (PassengerSelectModel passengerTypeModel : transferUserSelectionModel.getSelectedPassengersList()) {
            if (passengerTypeModel.getSelectedCount() > 0) {
                passangerText.append(String.format("%s %s, ", String.valueOf(passengerTypeModel.getSelectedCount()),
                        passengerTypeModel.getTitle()));
            }
        }
        
        if (passangerText.length() > 2) {
            passangerText = new StringBuilder(passangerText.substring(0, passangerText.length() - 2));
        }

        tv_passengersCount.setText(passangerText.toString());

        // Stores the model here because onResume may have changed it (a new departure date, a
        // dropped return date).
        storeUserData(transferUserSelectionModel, "TD");

    }

    /**
     * Shows tomorrow on the check-in labels and writes it, in the controller's string format, into
     * the controller's model.
     */
    private void setTomorrowFromDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        Date date = c.getTime();
        setDayMonthWithFormat(date);
        controllerTransfer.getTransferUserSelectionModel().setFromDate(
                controller.getStringWSFormater(date));
    }

    private void setDayMonthWithFormat(Date date) {
        tv_lblCheckinDate.setText(dayNumberFormater.format(date));
        tv_lblCheckinMonth.setText(monthFormater.format(date));
        tv_lblCheckinDay.setText(dayFormater.format(date));
    }

    private void showTransferListScreen(boolean isFrom) {
        Intent intent = new Intent(this, TransferListActivity.class);
        intent.putExtra("isFrom", isFrom);
        startActivity(intent);
    }

    /**
     * Both current dates are passed so the calendar can show them; "isFrom" tells it whether the
     * departure date (true) or the return date (false) is being picked.
     */
    private void showCalendarActivity(boolean isFrom) {
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("isFrom", isFrom);

        intent.putExtra("fromDate", transferUserSelectionModel.getFromDate());
        intent.putExtra("toDate", transferUserSelectionModel.getToDate());

        startActivity(intent);
    }

    /**
     * Passenger information data is cleared through the controller only after every check passes;
     * a failed check changes nothing.
     */
    private void searchTransfer() {

        if (checkMandatoryField()) {
            controller.clearPassengersInformationData(getApplicationContext());
            runWSTransferSearchResult();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Both points need
     * a non-null transfer code, and the two codes must differ.
     */
    private boolean checkMandatoryField() {

        if (transferUserSelectionModel.getFromDestination() == null || transferUserSelectionModel.getFromDestination().getTransferCode() == null) {
            showToastMessage(getResources().getString(R.string.error_transfer_choose_from_point));
            return false;
        }

        if (transferUserSelectionModel.getToDestination() == null || transferUserSelectionModel.getToDestination().getTransferCode() == null) {
            showToastMessage(getResources().getString(R.string.error_transfer_choose_to_point));
            return false;
        }

        if (transferUserSelectionModel.getFromDestination().getTransferCode().equals(transferUserSelectionModel.getToDestination().getTransferCode())) {
            showToastMessage(getResources().getString(R.string.error_transfer_same_points));
            return false;
        }

        // A departure equal to today is rejected. The return date may be the same day as the
        // departure but not earlier, since only before() fails: from 10th with return 10th passes,
        // return 9th fails.
        if (transferUserSelectionModel.getFromDate() != null) {

            Date fromDate = controller.getDateWSFormater(transferUserSelectionModel.getFromDate());
            Date toDateForAlwaysSelcet = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));

            if (fromDate.compareTo(toDateForAlwaysSelcet) == 0) {
                showToastMessage(getResources().getString(R.string.error_from_date_should_not_be_today));
                return false;
            }

            if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getToDate())) {

                Date toDate = controller.getDateWSFormater(transferUserSelectionModel.getToDate());

                if (toDate.before(fromDate)) {
                    showToastMessage(getResources().getString(R.string.error_return_date_should_be_after_departure_date));
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Swaps the points only when both are set. The from point is copied field by field (code,
     * name, type, destination name) into a new object before the model's from point is
     * overwritten; then the labels are redrawn and the model is stored.
     */
    private void changeTransfers() {

        if (transferUserSelectionModel.getFromDestination() != null && transferUserSelectionModel.getToDestination() != null) {

            TransferDestinationModel tempDestinationModel = new TransferDestinationModel();

            tempDestinationModel.setTransferCode(transferUserSelectionModel.getFromDestination().getTransferCode());
            tempDestinationModel.setTransferName(transferUserSelectionModel.getFromDestination().getTransferName());
            tempDestinationModel.setTransferType(transferUserSelectionModel.getFromDestination().getTransferType());
            tempDestinationModel.setDestinationName(transferUserSelectionModel.getFromDestination().getDestinationName());

            transferUserSelectionModel.setFromDestination(transferUserSelectionModel.getToDestination());
            transferUserSelectionModel.setToDestination(tempDestinationModel);

            tv_fromDestination.setText(transferUserSelectionModel.getFromDestination().getTransferName());
            tv_toDestination.setText(transferUserSelectionModel.getToDestination().getTransferName());

            storeUserData(this.transferUserSelectionModel, "TD");
        }
    }

    private void runWSTransferSearchResult() {
        showWSProgressDialog("SEARCH_RESULT", false);
        new WSSearchTransfer(getApplicationContext(), this, getCurrency()).runWebService();
    }

    /**
     * Always dismisses the progress dialog first. On success it opens the results screen; on
     * failure it shows the error message held by ApplicationModel in a dialog.
     */
    public void responseWSSearchTransfer(boolean isSuccess) {

        dismissProgressDialog();

        if (isSuccess) {
            startActivity(new Intent(this, TransferSearchResultActivity.class));
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }

    }

    private void checkTransferSearchHistory() {

        // When checkSearchHistory(3) returns a model, its search strategy is passed on to
        // clearTransferHistory.
        ClearHistoryModel clearHistoryModel = controller.checkSearchHistory(3);

        if (clearHistoryModel != null) {
            clearTransferHistory(clearHistoryModel.getSearchStrategy());
        }

    }

    /**
     * Nulls both points and stores the model under "TD", stores null under "TLSP", and saves the
     * given strategy string under "transferSearchMethod" in CustomSecurePreferences. The dates and
     * passengers are left as they are.
     */
    private void clearTransferHistory(String newSearchMethodById) {
        transferUserSelectionModel.setFromDestination(null);
        transferUserSelectionModel.setToDestination(null);
        storeUserData(transferUserSelectionModel, "TD");
        storeUserData(null, "TLSP");
        CustomSecurePreferences.getInstance(getApplicationContext()).storeString(newSearchMethodById, "transferSearchMethod");
    }
}
