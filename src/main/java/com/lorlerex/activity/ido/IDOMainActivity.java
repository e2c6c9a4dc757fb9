/*
 * Search screen for IDO sea bus trips. It requests the departure and destination points and
 * passenger types from a web service, then lets the user pick a departure, a destination from that
 * departure's own list, dates through CalendarActivity, and passengers through
 * IDOPassengersVehicleSelectActivity. Valid choices open IDOSearchResultActivity. The user
 * selection lives in one IDOUserSelectionModel that is shared through the ControllerIDO singleton
 * and persisted under the "IDOUS" key. onCreate starts the request and restores the stored
 * selection, responseSBusSearch fills the lists when the service answers, and onResume takes the
 * model back from ControllerIDO and normalizes its dates each time the screen returns.
 */
package com.lorlerex.activity.ido;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.seaBusSearch.SBusDestinationModel;
import com.lorlerex.service.models.seaBusSearch.SBusPassengersTypeModel;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.service.webservices.WSSBusSearch;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IDOMainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Singleton holder through which this screen and the other IDO screens share the same
     * IDOUserSelectionModel instance.
     */
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();

    private TextView tv_departurePoint, tv_destinationPoint, tv_passengersCount;
    /**
     * Zero means "not chosen yet"; checkMandatoryField blocks the search while either id is still
     * 0, and a new departure resets destinationId to 0.
     */
    private int departureId, destinationId;

    /**
     * Matched in onActivityResult to refresh the passenger summary after the passenger screen
     * closes.
     */
    private static final int REQUEST_CODE_PASSENGERS=1;
    private SimpleDateFormat dayNumberFormater, monthFormater, dayFormater;

    /**
     * Starts empty, is replaced by the stored copy in getPreviousStoredData, and is re-read from
     * ControllerIDO in every onResume.
     */
    private IDOUserSelectionModel idoUserSelectionModel=new IDOUserSelectionModel();
    private TextView tv_lblCheckinDate, tv_lblCheckinMonth, tv_lblCheckinDay, tv_returnDate;
    private TextView tv_lblCheckoutDate, tv_lblCheckoutMonth, tv_lblCheckoutDay;
    private LinearLayout ll_returnDate;
    /**
     * Names are added in the same order as allDepartureList and selectedDestinationList, so a
     * dialog position indexes both the name and its model.
     */
    private List<String> departureListNames=new ArrayList<>();
    private List<String> destinationListNames=new ArrayList<>();
    /**
     * An index of -1 opens the single-choice dialog with no row checked.
     */
    private int departureIndex=-1, destinationIndex=-1;
    /**
     * selectedDestinationList holds the getToDestinations() of the chosen departure;
     * allDepartureList is the full list from the service response.
     */
    private List<SBusDestinationModel> selectedDestinationList, allDepartureList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ido_main;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Ido);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Formatters use the locale field inherited from BaseActivity, so day and month names
        // follow that locale.
        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);


        tv_departurePoint=findViewById(R.id.tv_departurePoint);
        tv_destinationPoint=findViewById(R.id.tv_destinationPoint);
        findViewById(R.id.ll_departurePoint).setOnClickListener(this);
        findViewById(R.id.ll_destinationPoint).setOnClickListener(this);
        findViewById(R.id.btn_searchIdo).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);
        findViewById(R.id.ll_departureDate).setOnClickListener(this);
        findViewById(R.id.btnDeleteToDate).setOnClickListener(this);
        ll_returnDate = findViewById(R.id.ll_returnDate);
        ll_returnDate.setOnClickListener(this);
        tv_returnDate = findViewById(R.id.tv_returnDate);
        tv_returnDate.setOnClickListener(this);
        tv_passengersCount=findViewById(R.id.tv_passengersCount);
        tv_lblCheckinDate = findViewById(R.id.tv_lblCheckinDate);
        tv_lblCheckinMonth = findViewById(R.id.tv_lblCheckinMonth);
        tv_lblCheckinDay = findViewById(R.id.tv_lblCheckinDay);
        tv_lblCheckoutDate = findViewById(R.id.tv_lblCheckoutDate);
        tv_lblCheckoutMonth = findViewById(R.id.tv_lblCheckoutMonth);
        tv_lblCheckoutDay = findViewById(R.id.tv_lblCheckoutDay);

        // The request runs asynchronously; responseSBusSearch later writes the passenger list into
        // whichever model idoUserSelectionModel holds at that point, which by then is the restored
        // one.
        runWSSBusSearch();
        getPreviousStoredData();

        // With no stored departure date, today is shown and saved in the controller's web-service
        // string format.
        if (StringUtils.isNullOrEmpty(idoUserSelectionModel.getFromDate())){
            Date defaultDate= Calendar.getInstance().getTime();
            setDayMonthWithFormat(defaultDate);
            idoUserSelectionModel.setFromDate(controller.getStringWSFormater(defaultDate));
        }


    }

    @Override
    public void onBackPressed() {
        // rightDrawer comes from BaseActivity; back first closes an open drawer, otherwise it goes
        // to the menu screen instead of finishing normally.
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
        // Cancels by the same "SBUS_SEARCH" tag passed to WSSBusSearch, so a pending reply does
        // not reach a destroyed activity.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SBUS_SEARCH");
    }

    /**
     * Loads the user's previously stored selection data
     */
    private void getPreviousStoredData() {
        //clear coming user selection
        storeUserData("", "CI");
        // The "CI" and "FDS" entries are reset before the stored IDO selection is read.
        storeUserData(false, "FDS");

        IDOUserSelectionModel idoUserSelectionModelStored=(IDOUserSelectionModel)
                getStoredUserData(StoredDataTypeParams.TYPE_IDO_USER_SELECTIONS, "IDOUS");

        // A null result keeps the fresh empty model, so later getters are still called on a
        // non-null object.
        if (idoUserSelectionModelStored!=null){
            idoUserSelectionModel=idoUserSelectionModelStored;
        }

        // Publishing the instance here lets onResume, which runs right after onCreate, get back
        // this same model.
        controllerIDO.setIdoUserSelectionModel(idoUserSelectionModel);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_searchIdo) {
            if (checkMandatoryField()) {
                showIDOSearchResultScreen();
            }
        } else if (id == R.id.ll_departurePoint) {
            chooseDeparturePoint();
        } else if (id == R.id.ll_destinationPoint) {
            // The destination list stays empty until setDestinationListNames fills it for a
            // departure that has destinations, so the tap is ignored until then.
            if (destinationListNames!=null && destinationListNames.size()>0){
                chooseDestinationPoint();
            }
        } else if (id == R.id.ll_returnDate || id == R.id.tv_returnDate) {
            showCalendarActivity(false);
        } else if (id == R.id.ll_departureDate) {
            showCalendarActivity(true);
        } else if (id == R.id.btnDeleteToDate) {
            // Deleting the return date hides the date block, shows the placeholder again, clears
            // toDate and persists the change at once.
            ll_returnDate.setVisibility(View.GONE);
            tv_returnDate.setVisibility(View.VISIBLE);
            idoUserSelectionModel.setToDate("");
            storeUserData(idoUserSelectionModel, "IDOUS");
        } else if (id == R.id.ll_passangersView) {
            // The result is handled in onActivityResult under REQUEST_CODE_PASSENGERS.
            startActivityForResult(new Intent(IDOMainActivity.this, IDOPassengersVehicleSelectActivity.class), REQUEST_CODE_PASSENGERS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The shared model is re-read so that dates changed while another screen was on top are
        // shown here.
        idoUserSelectionModel = controllerIDO.getIdoUserSelectionModel();

        if (StringUtils.isNullOrEmpty(idoUserSelectionModel.getFromDate())) {
            setTodayDepartureDate();
        } else {
            // Today is passed through the same string format as the stored dates, so both sides of
            // before() are parsed from that format.
            Date currentDayAsDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            Date departureDate = controller.getDateWSFormater(idoUserSelectionModel.getFromDate());
            // A departure date already in the past is replaced with today rather than kept.
            if (departureDate.before(currentDayAsDate)) {
                setTodayDepartureDate();
            } else {
                setDayMonthWithFormat(departureDate);
            }
        }

        if (!StringUtils.isNullOrEmpty(idoUserSelectionModel.getToDate())) {
            Date currentDayAsDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            Date returnDate = controller.getDateWSFormater(idoUserSelectionModel.getToDate());
            // A past return date is dropped. The date block is then swapped back for the
            // placeholder.
            if (returnDate.before(currentDayAsDate)) {
                idoUserSelectionModel.setToDate("");
                ll_returnDate.setVisibility(View.GONE);
                tv_returnDate.setVisibility(View.VISIBLE);
            } else {
                tv_lblCheckoutDate.setText(dayNumberFormater.format(returnDate));
                tv_lblCheckoutMonth.setText(monthFormater.format(returnDate));
                tv_lblCheckoutDay.setText(dayFormater.format(returnDate));
                tv_returnDate.setVisibility(View.GONE);
                ll_returnDate.setVisibility(View.VISIBLE);
            }
        }

        // The normalized dates are persisted so that the stored copy matches what is shown.
        storeUserData(idoUserSelectionModel, "IDOUS");
    }

    private void setTodayDepartureDate() {
        Date defaultDate = new Date();
        setDayMonthWithFormat(defaultDate);
        idoUserSelectionModel.setFromDate(controller.getStringWSFormater(defaultDate));
    }


    private void setDayMonthWithFormat(Date defaultDate) {
        tv_lblCheckinDate.setText(dayNumberFormater.format(defaultDate));
        tv_lblCheckinMonth.setText(monthFormater.format(defaultDate));
        tv_lblCheckinDay.setText(dayFormater.format(defaultDate));
    }


    private void showCalendarActivity(boolean isDepartureScreen) {
        Intent intent = new Intent(IDOMainActivity.this, CalendarActivity.class);
        // "isFrom" tells the calendar which date is being picked; both current dates go along so
        // it can show the range.
        intent.putExtra("isFrom", isDepartureScreen);
        intent.putExtra("fromDate", idoUserSelectionModel.getFromDate());
        intent.putExtra("toDate", idoUserSelectionModel.getToDate());
        startActivity(intent);
    }
    /**
     * Check if fillable mandatory fields empty and return
     * true if we can go to the next screen
     */
    private boolean checkMandatoryField() {


        // Checks run in order, and the first failure shows its own alert and returns false. For
        // example, with no departure chosen, the destination and dates are not checked.
        if(departureId==0){
            showAlertDialog(getResources().getString(R.string.warning_sbus_empty_departure_point),false);
            return false;
        }

        if (destinationId==0){
            showAlertDialog(getResources().getString(R.string.warning_sbus_empty_destination_point),false);
            return false;
        }

        Date currentDayAsDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
        Date departureDate = controller.getDateWSFormater(idoUserSelectionModel.getFromDate());
        // The date checks use strict before(), so a departure of today passes, and a return date
        // equal to the departure date passes.
        if (departureDate.before(currentDayAsDate)) {
            showAlertDialog(getResources().getString(R.string.error_from_date_should_not_before_today), false);
            return false;
        } else if (!StringUtils.isNullOrEmpty(idoUserSelectionModel.getToDate())) {
            Date returnDate = controller.getDateWSFormater(idoUserSelectionModel.getToDate());
            if (returnDate.before(departureDate)) {
                showAlertDialog(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                return false;
            }
        }

        return true;
    }




    private void showIDOSearchResultScreen() {
        // Passenger information held by the controller is cleared before each new search.
        controller.clearPassengersInformationData(getApplicationContext());
        //start IDO search result activity
        Intent intent=new Intent(IDOMainActivity.this,IDOSearchResultActivity.class);
        // Only the two point ids travel in the intent; dates and passengers stay in the shared
        // selection model.
        intent.putExtra("departureId",departureId);
        intent.putExtra("destinationId",destinationId);
        startActivity(intent);
    }


    private void runWSSBusSearch() {

        // The progress dialog carries the same "SBUS_SEARCH" tag as the request and the cancel
        // call in onDestroy.
        showWSProgressDialog("SBUS_SEARCH",true);

        JSONObject sBusSearchParamObject = new JSONObject();
        String sBusSearchParams="";
        try {
            sBusSearchParamObject.put("provider", "IDO");
            sBusSearchParamObject.put("locale", preferences.getString("language", ""));
            sBusSearchParamObject.put("workingCurrency", getCurrency());
            // Departure and destination are sent as 0, and the response is read as the complete
            // departure list with each point's reachable destinations.
            sBusSearchParamObject.put("departure", 0);
            sBusSearchParamObject.put("destination", 0);
            sBusSearchParams = "params=" + StringUtils.encodeUrl(sBusSearchParamObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The activity is handed to the web service so it can call responseSBusSearch when done.
        WSSBusSearch webserviceSBusSearch = new WSSBusSearch(getApplicationContext(),"SBUS_SEARCH", IDOMainActivity.this, null,true);
        webserviceSBusSearch.runWebService(sBusSearchParams);
    }

    /**
     * Called from WSSBusSearch for SBus parameter ( destination points and passenger list )
     * @param success whether the request succeeded
     */
    public void responseSBusSearch(boolean success) {
        // The dialog is dismissed before either branch, so a failed request does not leave it
        // spinning.
        dismissProgressDialog();
        if (success) {
            loadDepartureDestinationList();
        } else {
            // The error text is taken from ApplicationModel, where the failed request leaves it.
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(),true, false);

        }

    }
    /**
     * Server can give us a empty  departure or empty passenger list,
     * when passenger list empty we do not have information about user selection
     * so we can not go next step
     * We have to give information and go previous screen
     * */
    private void loadDepartureDestinationList() {

        SBusSearchResponse  responseModel= ApplicationModel.getInstance().getsBusParametersSearch();

        // Each top-level destination acts as a departure point and carries its own
        // getToDestinations() list.
        allDepartureList=responseModel.getDestinations();

        boolean isPassengerAndDepartureListLoadedSuccessfully=false;

        // Both passenger types and departures must be non-empty. Either list missing or empty
        // skips all filling and shows the no-result warning.
        if (responseModel.getPassengerTypes()!=null && responseModel.getPassengerTypes().size()>0 && allDepartureList!=null && allDepartureList.size()>0) {

            for (SBusDestinationModel departureModel : allDepartureList) {
                departureListNames.add(departureModel.getDestinationName());
            }

            // The passenger list is built and stored first, so the summary below reads the new
            // list.
            setPassengersInfo(responseModel.getPassengerTypes());
            showSelectedPassengersInfo();
            isPassengerAndDepartureListLoadedSuccessfully=true;
        }

        if (!isPassengerAndDepartureListLoadedSuccessfully){
            //If we can not get departure list, we have to give information and go previous screen
            showAlertDialog(getString(R.string.warning_general_no_result),true);
        }
    }


    private void chooseDeparturePoint() {

        ArrayAdapter<String> departureAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, departureListNames);
        AlertDialog.Builder builderFrom = new AlertDialog.Builder(this);
        builderFrom.setTitle(R.string.title_flight_from);
        // departureIndex pre-checks the last choice. Picking a row resets destinationIndex, and
        // setDestinationListNames also resets destinationId and the destination label.
        builderFrom.setSingleChoiceItems(departureAdapter, departureIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                departureIndex=which;
                destinationIndex=-1;
                tv_departurePoint.setText(departureListNames.get(which).toUpperCase());
                tv_departurePoint.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue_menu_color));
                findViewById(R.id.tv_departureTitle).setVisibility(View.VISIBLE);
                // Position "which" indexes allDepartureList directly because departureListNames
                // was filled from it in the same order.
                departureId=allDepartureList.get(which).getDestinationId();
                setDestinationListNames(which);
                dialog.dismiss();
            }
        });
        builderFrom.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog alertFrom = builderFrom.create();
        alertFrom.show();
    }

    private void chooseDestinationPoint() {

        ArrayAdapter<String> destinationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, destinationListNames);
        AlertDialog.Builder builderFrom = new AlertDialog.Builder(this);
        builderFrom.setTitle(R.string.title_flight_to);
        builderFrom.setSingleChoiceItems(destinationAdapter, destinationIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The destination choice is applied through setDefaultDestinationPoint, the same
                // path used for automatic selection.
                setDefaultDestinationPoint(which);
                dialog.dismiss();
            }
        });
        builderFrom.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertFrom = builderFrom.create();
        alertFrom.show();
    }

    private void setDefaultDestinationPoint(int which) {
        destinationIndex=which;
        tv_destinationPoint.setText(destinationListNames.get(destinationIndex).toUpperCase());
        tv_destinationPoint.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue_menu_color));
        findViewById(R.id.tv_destinationTitle).setVisibility(View.VISIBLE);
        // The id comes from selectedDestinationList at the same index as the shown name.
        destinationId=selectedDestinationList.get(destinationIndex).getDestinationId();
    }

    private void setDestinationListNames(int departureIndex) {
        // The previous departure's destination names and id are cleared so a stale destination
        // cannot be searched with a new departure.
        destinationListNames.clear();

        destinationId=0;

        tv_destinationPoint.setText(getString(R.string.title_flight_to));
        tv_destinationPoint.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.grey));
        findViewById(R.id.tv_destinationTitle).setVisibility(View.GONE);

        // A null or empty getToDestinations() leaves destinationListNames empty, so onClick will
        // not open the destination dialog.
        selectedDestinationList=allDepartureList.get(departureIndex).getToDestinations();

        if(selectedDestinationList!=null && selectedDestinationList.size()>0){
            for (SBusDestinationModel departureModel:selectedDestinationList) {
                destinationListNames.add(departureModel.getDestinationName());
            }

            //We have an only destination point, so set automatic
            if (selectedDestinationList.size()==1){
                setDefaultDestinationPoint(0);
            }
        }
    }


    private void setPassengersInfo(List<SBusPassengersTypeModel> passengerTypeList) {

        List<PassengerSelectModel> localPassengerList = new ArrayList<>();

        // Types are matched case-insensitively, and types not listed here are left out of the
        // passenger list. Labels come from String.format; for CHILD this gives "(2-11)", and for
        // ADULT "(12+)".
        for (SBusPassengersTypeModel typesResponseModel : passengerTypeList) {

            if (typesResponseModel.getPassengerType().equalsIgnoreCase("ADULT")) {
                // ADULT is the only type built with 1 as the fourth argument; every other type
                // gets 0.
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_adult),String.format("(%s+)", String.valueOf(12)),1,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("CHILD")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2),String.valueOf(11)),0,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("SENIOR")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_older), String.format("(%s+)", String.valueOf(65)),0,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("STUDENT")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_student),String.format("(%s-%s)", String.valueOf(5),String.valueOf(24)),0,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("HANDICAPPED")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_handicapped),"",0,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("PRESS")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_press),"",0,typesResponseModel.getMaxCount()));
            } else if (typesResponseModel.getPassengerType().equalsIgnoreCase("VETERAN")) {
                localPassengerList.add(controllerIDO.getCustomPassengerModel(typesResponseModel.getPassengerType(),getString(R.string.title_general_veteran),"",0,typesResponseModel.getMaxCount()));
            }
        }
        //Store passenger list in user selection
        idoUserSelectionModel.setSelectedPassengersList(localPassengerList);
        // The list built from the response replaces the one restored with the stored selection,
        // and is persisted at once.
        storeUserData(idoUserSelectionModel,"IDOUS");
    }


    private void showSelectedPassengersInfo(){

        StringBuilder passengerInfoBuilder=new StringBuilder();

        List<PassengerSelectModel> selectedPassengersList;

        //Set vehicle info
        if (idoUserSelectionModel.getVehicleTypeId()!=0){
            selectedPassengersList=idoUserSelectionModel.getPassengersListWithVehicle();
            String vehicleCount=String.valueOf(idoUserSelectionModel.getSelectedVehicleNumber());


            passengerInfoBuilder.append(String.format("%s %s - %s %s - ",vehicleCount,getString(R.string.title_general_driver),
                    vehicleCount,idoUserSelectionModel.getVehicleTypeName()));

        }else {
            selectedPassengersList=idoUserSelectionModel.getSelectedPassengersList();
            passengerInfoBuilder.append(String.format("%s, ",getString(R.string.title_sbus_without_vehicle)));
        }

        for (PassengerSelectModel selectedPassenger:selectedPassengersList) {
            // Types with a count of 0 are left out of the summary; each included type adds "count
            // title, ".
            if (selectedPassenger.getSelectedCount()>0){
                passengerInfoBuilder.append(String.format("%s %s, ",String.valueOf(selectedPassenger.getSelectedCount()),selectedPassenger.getTitle()));
            }
        }


        //Remove last comma
        if (passengerInfoBuilder.length()>2){
            String backInfo=passengerInfoBuilder.substring(0,passengerInfoBuilder.length()-2);
            passengerInfoBuilder=new StringBuilder(backInfo);
        }

        tv_passengersCount.setText(passengerInfoBuilder.toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the summary is rebuilt from the model whether the
        // passenger screen was confirmed or cancelled.
        if (requestCode==REQUEST_CODE_PASSENGERS){
            showSelectedPassengersInfo();
        }
    }
}
