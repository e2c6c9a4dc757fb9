/*
 * Lets the user set passenger counts for a sea bus search, with or without a vehicle, on copies of
 * the shared selection model's passenger rows, and writes the result back only when OK passes.
 * onCreate copies both passenger lists, reads vehicle types from the stored search response and
 * picks the starting mode from the model's vehicle type id. isWithVehicle decides which copy the
 * list adapter shows, which one the plus and minus buttons change and which one is saved. Choosing
 * a vehicle type or a vehicle count rebuilds the vehicle rows with zero counts and a max of
 * vehicle count times the type's passenger limit.
 */
package com.lorlerex.activity.ido;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.service.models.seaBusSearch.SBusVehicleTypeModel;
import com.lorlerex.util.general.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class IDOPassengersVehicleSelectActivity extends BaseActivity implements View.OnClickListener{
    private PassengersAdapter passengersAdapter;
    /**
     * Rows for the without-vehicle mode; checkMandatoryField validates only this list.
     */
    private List<PassengerSelectModel> passengersList = new ArrayList<>();
    /**
     * Rows for the with-vehicle mode; setPassengersListWithVehicle clears and refills this same
     * list object, so the adapter keeps pointing at it.
     */
    private List<PassengerSelectModel> passengersListWithVehicle = new ArrayList<>();
    /**
     * Stays null when the search response has no vehicle types; index i here matches index i of
     * vehicleListNames.
     */
    private List<SBusVehicleTypeModel> vehicleTypeModelList;
    private IDOUserSelectionModel idoUserSelectionModel;

    /**
     * Index into vehicleTypeModelList of the chosen type, also used as the pre-checked item of the
     * type dialog.
     */
    private int selectedVehicleIndex;
    private int selectedVehicleId;
    /**
     * Zero-based spinner position, so position 2 means three vehicles; the model stores this value
     * plus one.
     */
    private int selectedVehicleNumber;
    /**
     * Lets the first spinner callback keep the copied vehicle rows instead of rebuilding them with
     * zero counts.
     */
    private boolean isFirstLaunch = true;

    //UI
    private Spinner spinner_vehicleNumbers;
    private TextView tv_vehicleType;
    private LinearLayout ll_vehicleOptions;

    //data
    private List<String> vehicleListNames = null;
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();

    //flag
    private boolean isWithVehicle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ido_passengers_select;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_sbus_passenger_and_vehicle_options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes right away rather than rebuilding its copies from saved
        // state.
        if(savedInstanceState != null){
            finish();
            return;
        }

        if(DeviceUtils.isTablet(getApplicationContext())) {
            // 550 dp converted to pixels for this display's density fixes the window width on
            // tablets; the height wraps the content.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, getResources().getDisplayMetrics());
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //ui initializations
        spinner_vehicleNumbers = findViewById(R.id.spinner_vehicleNumbers);
        tv_vehicleType = findViewById(R.id.tv_vehicleType);
        ll_vehicleOptions = findViewById(R.id.ll_vehicleOptions);

        idoUserSelectionModel = ControllerIDO.getInstance().getIdoUserSelectionModel();
        // These are copies of the lists and of their rows, so the model's lists and counts stay
        // untouched until setSelectedUserParameters runs.
        for (PassengerSelectModel passenger : idoUserSelectionModel.getSelectedPassengersList())
            passengersList.add(controllerIDO.getCustomPassengerModel(passenger.getPassengerType(), passenger.getTitle(), passenger.getAgeInfo(), passenger.getSelectedCount(), passenger.getMaxCount()));
        for (PassengerSelectModel passenger : idoUserSelectionModel.getPassengersListWithVehicle())
            passengersListWithVehicle.add(controllerIDO.getCustomPassengerModel(passenger.getPassengerType(), passenger.getTitle(), passenger.getAgeInfo(), passenger.getSelectedCount(), passenger.getMaxCount()));

        AppCompatRadioButton radioWithVehicle = findViewById(R.id.radioWithVehicle);
        AppCompatRadioButton radioWithoutVehicle = findViewById(R.id.radioWithoutVehicle);
        // Checked means without vehicle, unchecked means with vehicle; each branch ends in a list
        // redraw.
        radioWithoutVehicle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    passengersWithoutVehicleOptions();
                }else{
                    passengersVehicleOptions();
                }
                // When this runs before onCreate attaches the list adapter, refreshListView
                // creates an unattached one, which onCreate then replaces.
                refreshListView();
            }
        });

        // Must run before the mode is chosen, because the with-vehicle defaults read
        // vehicleTypeModelList.
        setVehicleTypeNames();
        // A search without vehicle types offers no vehicle.
        radioWithVehicle.setEnabled(vehicleTypeModelList != null);

        // A non-zero stored vehicle type id means the last saved choice had a vehicle, so that
        // mode comes back with its saved index, count and name.
        if(idoUserSelectionModel.getVehicleTypeId() != 0){
            radioWithVehicle.setChecked(true);
            passengersVehicleOptions();
        }else{
            radioWithoutVehicle.setChecked(true);
            passengersWithoutVehicleOptions();
        }

        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.ll_vehicleType).setOnClickListener(this);

        // The adapter is attached last, after the mode flag and both lists are set, so its first
        // getCount reads the right list.
        ListView lv_passengersList = findViewById(R.id.lv_passengersList);
        passengersAdapter = new PassengersAdapter();
        lv_passengersList.setAdapter(passengersAdapter);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnOk) {
            // Parsed as (!isWithVehicle && checkMandatoryField()) || isWithVehicle: the check,
            // with its error dialog, runs only without a vehicle; with a vehicle OK always saves.
            if(!isWithVehicle && checkMandatoryField() || isWithVehicle){
                setSelectedUserParameters();
            }

        } else if (i == R.id.ll_vehicleType) {
            // Null when the search returned no vehicle types, so the tap does nothing.
            if (vehicleListNames != null){
                showVehicleOptions();
            }

        }
    }

    private void refreshListView(){
        // Creating here covers calls that come before onCreate sets the list adapter.
        if(passengersAdapter == null){
            passengersAdapter = new PassengersAdapter();
        }
        passengersAdapter.notifyDataSetChanged();
    }

    private void passengersVehicleOptions(){
        isWithVehicle = true;
        // Shows the type and count controls and the excluding-driver note, then loads either the
        // saved or the first vehicle type.
        ll_vehicleOptions.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_excludingDriver).setVisibility(View.VISIBLE);
        setDefaultVehicleOptions();
    }

    private void passengersWithoutVehicleOptions(){
        // Clears only the in-screen vehicle choice; the model changes only when OK saves.
        selectedVehicleIndex = 0;
        selectedVehicleId = 0;
        selectedVehicleNumber = 0;
        tv_vehicleType.setText("");
        isWithVehicle = false;
        ll_vehicleOptions.setVisibility(View.GONE);
        findViewById(R.id.tv_title_excludingDriver).setVisibility(View.GONE);
    }

    private void setVehicleTypeNames(){
        SBusSearchResponse response = ApplicationModel.getInstance().getsBusParametersSearch();
        // Requires a non-empty list; otherwise both fields keep their null values and the
        // with-vehicle radio is disabled.
        if(response != null && response.getVehicleTypes() != null && response.getVehicleTypes().size() > 0){
            this.vehicleTypeModelList = response.getVehicleTypes();
            vehicleListNames = new ArrayList<>();
            for(SBusVehicleTypeModel vehicle : this.vehicleTypeModelList){
                vehicleListNames.add(vehicle.getName());
            }
        }
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    private void setSelectedUserParameters(){
        // Only the list of the active mode is written back; the other keeps the model's earlier
        // rows.
        if(isWithVehicle){
            idoUserSelectionModel.setPassengersListWithVehicle(passengersListWithVehicle);
        }else{
            idoUserSelectionModel.setSelectedPassengersList(passengersList);
        }
        idoUserSelectionModel.setVehicleTypeId(isWithVehicle ? selectedVehicleId : 0);
        idoUserSelectionModel.setSelectedVehicleIndex(isWithVehicle ? selectedVehicleIndex : 0);
        // The spinner position is zero-based, so position 2 (shown as 3) is saved as 3;
        // setDefaultVehicleOptions subtracts one again.
        idoUserSelectionModel.setSelectedVehicleNumber(isWithVehicle ? (selectedVehicleNumber + 1) : 0);
        // The name is looked up by the selected index, so it matches the saved id.
        idoUserSelectionModel.setVehicleTypeName(isWithVehicle ? vehicleTypeModelList.get(selectedVehicleIndex).getName() : "");
        finish();
    }

    private void setDefaultVehicleOptions(){
        // Saved values take priority; otherwise the first vehicle type and one vehicle are the
        // defaults.
        if(idoUserSelectionModel.getVehicleTypeId() != 0){
            selectedVehicleIndex = idoUserSelectionModel.getSelectedVehicleIndex();
            selectedVehicleId = idoUserSelectionModel.getVehicleTypeId();
            selectedVehicleNumber = (idoUserSelectionModel.getSelectedVehicleNumber() - 1);
            tv_vehicleType.setText(idoUserSelectionModel.getVehicleTypeName());
        }else{
            selectedVehicleIndex = 0;
            selectedVehicleNumber = 0;
            // Needs vehicleTypeModelList non-null and non-empty; the with-vehicle radio is only
            // enabled when setVehicleTypeNames found types.
            selectedVehicleId = vehicleTypeModelList.get(0).getId();
            tv_vehicleType.setText(vehicleTypeModelList.get(0).getName());
        }
        // The spinner's selection callback then fills or redraws the vehicle rows for this type
        // and count.
        setSpinnerVehicleNumbers();
    }

    private void showVehicleOptions(){
        // Names and models share indexes, so the dialog's which selects the matching model.
        ListAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                vehicleListNames);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_choose);
        builder.setSingleChoiceItems(adapter, selectedVehicleIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedVehicleIndex = which;
                selectedVehicleId = vehicleTypeModelList.get(which).getId();
                tv_vehicleType.setText(vehicleTypeModelList.get(which).getName());
                // Picking a type rebuilds the vehicle rows with zero counts, capped by the new
                // type's passenger limit.
                setPassengersListWithVehicle(vehicleTypeModelList.get(which).getMaxPax());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void setSpinnerVehicleNumbers(){
        List<String> list = new ArrayList<>();
        // Offers 1 through 10 vehicles; each position equals the number minus one.
        for(int i = 1; i < 11; i++){
            list.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_class_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_vehicleNumbers.setAdapter(dataAdapter);
        // Restores the zero-based count before the listener is set.
        spinner_vehicleNumbers.setSelection(selectedVehicleNumber);
        spinner_vehicleNumbers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedVehicleNumber = position;
                // On the first callback with rows already copied from the model, only redraw so
                // the saved counts survive; every later selection, or a first one with no rows,
                // rebuilds them.
                if(isFirstLaunch && passengersListWithVehicle.size() > 0){
                    isFirstLaunch = false;
                    refreshListView();
                }else{
                    setPassengersListWithVehicle(vehicleTypeModelList.get(selectedVehicleIndex).getMaxPax());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setPassengersListWithVehicle(int maxPax){
        // Clears and refills the same list object, so the adapter needs only a refresh.
        passengersListWithVehicle.clear();
        // Each row's max is vehicles times maxPax: spinner position 1 (two vehicles) with maxPax 5
        // allows up to 10 adults and up to 10 children, counted separately.
        passengersListWithVehicle.add(controllerIDO.getCustomPassengerModel("ADULT", getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 0, (selectedVehicleNumber +1) * maxPax));
        passengersListWithVehicle.add(controllerIDO.getCustomPassengerModel("CHILD", getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)), 0, (selectedVehicleNumber +1) * maxPax));
        refreshListView();
    }

    /**
     * Adds one to the row's count in the active list, stopping at its max; btnPlus calls this.
     */
    private void reduceSelectedPassengerCount(int passengerIndex){
        List<PassengerSelectModel> baseList = isWithVehicle ? passengersListWithVehicle : passengersList;
        PassengerSelectModel passengerModel = baseList.get(passengerIndex);
        if(passengerModel.getSelectedCount() < passengerModel.getMaxCount()){
            passengerModel.setSelectedCount(passengerModel.getSelectedCount() + 1);
        }
    }

    /**
     * Subtracts one from the row's count in the active list, never going below zero; btnMines
     * calls this.
     */
    private void increaseSelectedPassengerCount(int passengerIndex){
        List<PassengerSelectModel> baseList = isWithVehicle ? passengersListWithVehicle : passengersList;
        PassengerSelectModel passengerModel = baseList.get(passengerIndex);
        if(passengerModel.getSelectedCount() > 0){
            passengerModel.setSelectedCount(passengerModel.getSelectedCount() - 1);
        }
    }

    /**
     * ##### CHECK MANDATORY FIELD #########
     * 1. Alt/ 12 yas icin secim zorunludur
     * 2. alt/ 2-11 yas icin birlikte yolculuk edileceği için 12 yaş grubuna ait en az bir kişi bulunmalıdır
     **/
    private boolean checkMandatoryField() {
        // flag becomes true at the first non-CHILD row with a non-zero count, which ends the loop.
        boolean flag = false;
        boolean containsChildTypePassenger = false;
        // Reads only passengersList, since onClick calls this only without a vehicle.
        for (PassengerSelectModel passenger : passengersList) {
            if (passenger.getSelectedCount() != 0) {
                // Any type other than CHILD counts as an accompanying passenger.
                if (!passenger.getPassengerType().equalsIgnoreCase("CHILD")) {
                    flag = true;
                    break;
                } else {
                    containsChildTypePassenger = true;
                }
            }
        }

        // Example: ADULT 0 and CHILD 2 ends with flag false and containsChildTypePassenger true,
        // so the no-flying-alone message shows; all counts zero gives the minimum-count message
        // instead.
        if (!flag && containsChildTypePassenger) {
            showAlertDialog(getString(R.string.error_flight_no_flying_alone), false);
            return false;

        } else if (!flag) {
            showAlertDialog(getString(R.string.error_flight_passenger_count_min_limit), false);
            return false;
        }

        return true;
    }

    /**
     * Shows the rows of whichever list isWithVehicle selects and routes each row's plus and minus
     * buttons back to the activity's count methods.
     */
    public class PassengersAdapter extends BaseAdapter implements View.OnClickListener{
        private LayoutInflater inflater;
        public PassengersAdapter(){
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {
            // Switching mode changes the count, which is why each mode change ends in
            // notifyDataSetChanged.
            return isWithVehicle ? passengersListWithVehicle.size() : passengersList.size();
        }

        @Override
        public Object getItem(int position) {
            return isWithVehicle ? passengersListWithVehicle.get(position) : passengersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse their ViewHolder from the tag, skipping the view lookups.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.listitem_flight_passengers_select, parent, false);
                holder = new ViewHolder();
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_ageInfo = convertView.findViewById(R.id.tv_ageInfo);
                holder.tv_count = convertView.findViewById(R.id.tv_count);
                holder.btnMines = convertView.findViewById(R.id.btnMines);
                holder.btnPlus = convertView.findViewById(R.id.btnPlus);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            PassengerSelectModel passengerModel = isWithVehicle ? passengersListWithVehicle.get(position) : passengersList.get(position);
            if(passengerModel != null) {

                // The position is stored on both buttons on every bind, since a recycled row may
                // now show another position.
                holder.btnMines.setTag(position);
                holder.btnMines.setOnClickListener(this);

                holder.btnPlus.setTag(position);
                holder.btnPlus.setOnClickListener(this);

                holder.tv_title.setText(passengerModel.getTitle());
                holder.tv_ageInfo.setText(passengerModel.getAgeInfo());
                holder.tv_count.setText(String.valueOf(passengerModel.getSelectedCount()));

            }

            return convertView;
        }

        @Override
        public void onClick(View view) {
            // The tag set in getView gives the row position in the list currently shown.
            int passengerIndex = (int) view.getTag();
            int id = view.getId();
            if (id == R.id.btnPlus) {
                // btnPlus adds one and btnMines removes one, each followed by a redraw.
                reduceSelectedPassengerCount(passengerIndex);
                refreshListView();
            } else if (id == R.id.btnMines) {
                increaseSelectedPassengerCount(passengerIndex);
                refreshListView();
            }
        }

        private class ViewHolder{
            Button btnMines;
            Button btnPlus;
            TextView tv_title;
            TextView tv_ageInfo;
            TextView tv_count;

        }
    }

}
