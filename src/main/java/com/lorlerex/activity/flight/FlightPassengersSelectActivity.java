/*
 * A screen for choosing how many passengers of each type will fly, for either a normal flight
 * search or a flight deal. onCreate copies the passenger models from ControllerFlight, reads each
 * row's selected count into seven int fields by list index, and shows those fields in a ListView
 * whose rows have plus and minus buttons. Button taps change only the fields. When the footer's OK
 * button passes checkMandatoryField, setSelectedCounts writes the fields back to the models and
 * the controller and the screen finishes.
 */
package com.lorlerex.activity.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.flightdeals.SelectedFlightDealsItemModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.util.general.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FlightPassengersSelectActivity extends BaseActivity {

    /**
     * A working copy of the controller's passenger models. Index 0 is adult, 1 child, 2 infant, 3
     * young, 4 older, 5 student and 6 military. The same list instance is given to the adapter and
     * later handed back to the controller.
     */
    private List<PassengerSelectModel> passengersList = new ArrayList<PassengerSelectModel>();

    private FlightPassengersAdapter adapter;
    private ControllerFlight controllerFlight = ControllerFlight.getInstance();

    /**
     * The live counts shown in the rows. Taps change these and not the models, so the models keep
     * their old counts until OK succeeds.
     */
    private int adultCount, childCount, infantCount, youngCount, olderCount, studentCount, militaryCount;

    /**Flight Deals Variables **/
    private SelectedFlightDealsItemModel selectedFlightDealsItem;
    /**
     * Chosen from the launching intent. It picks where the passenger list comes from, which footer
     * texts show, the step limits and the seat check.
     */
    private boolean isFlightDeals;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_passengers_select;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.msg_choose_passengers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation from saved state the screen closes rather than rebuilding, since the
        // counts exist only in the int fields above.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        LinearLayout charterInfoView = (LinearLayout) findViewById(R.id.ll_charterInfoView);
        Bundle extras = getIntent().getExtras();
        isFlightDeals = extras.getBoolean("isFlightDeals", false);

        Gson gson = new Gson();
        Type type = new TypeToken<SelectedFlightDealsItemModel>(){}.getType();
        // The deal model is parsed in both modes, but only deal mode reads it, in
        // showFlightDealsInfo and checkMandatoryField.
        selectedFlightDealsItem = gson.fromJson(extras.getString("dealsInfoModel", ""), type);

        if (isFlightDeals){
            passengersList.addAll(controllerFlight.getFlightDealsSelectedPassengersList());
            charterInfoView.setVisibility(View.VISIBLE);
            showFlightDealsInfo();
        }else {
            passengersList.addAll(controllerFlight.getFlightUserSelectionModel().getFlightPassengers());
            charterInfoView.setVisibility(View.GONE);
        }

        // The position decides the passenger type. For example, with a three-row list only the
        // adult, child and infant fields are set and the other four stay at 0. Rows past index 6
        // are ignored.
        for (int i = 0; i < passengersList.size(); i++) {
            switch (i) {
                case 0:
                    adultCount = passengersList.get(i).getSelectedCount();
                    break;
                case 1:
                    childCount = passengersList.get(i).getSelectedCount();
                    break;
                case 2:
                    infantCount = passengersList.get(i).getSelectedCount();
                    break;
                case 3:
                    youngCount = passengersList.get(i).getSelectedCount();
                    break;
                case 4:
                    olderCount = passengersList.get(i).getSelectedCount();
                    break;
                case 5:
                    studentCount = passengersList.get(i).getSelectedCount();
                    break;
                case 6:
                    militaryCount = passengersList.get(i).getSelectedCount();
                    break;
                default:
                    break;
            }
        }

        ListView passengersListView = (ListView) findViewById(R.id.lv_passengersList);
        // Inflated with the list as parent but not attached, so the layout params fit a ListView
        // footer.
        ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.footerview_flight_passengers_select, passengersListView, false);

        TextView studentView = (TextView) footerView.findViewById(R.id.tv_passStudent);
        TextView maxCountView = (TextView) footerView.findViewById(R.id.tv_passMaxCount);
        TextView militaryView = (TextView) footerView.findViewById(R.id.tv_militaryDiscount);

        if (isFlightDeals){
            studentView.setVisibility(View.GONE);
            maxCountView.setVisibility(View.GONE);
            militaryView.setVisibility(View.GONE);
        }else {
            // Outside deal mode the student and military texts show only when this site check is
            // true. The max-count text always shows there.
            if (!controller.isUserSiteTR(getApplicationContext())) {
                studentView.setVisibility(View.GONE);
                militaryView.setVisibility(View.GONE);
            }
        }

        // Counts are committed and the screen closed only when validation passes. A failed check
        // leaves the dialog from checkMandatoryField showing and the screen open.
        footerView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMandatoryField()) {
                    setSelectedCounts();
                    finish();
                }
            }
        });

        // Added before setAdapter. On older Android releases ListView accepts footers only before
        // an adapter is set.
        passengersListView.addFooterView(footerView);

        adapter = new FlightPassengersAdapter(passengersList);
        passengersListView.setAdapter(adapter);
    }

    /**
     * Called only in deal mode. It fills the charter info header from the parsed deal model, and
     * the airline logo is loaded through Volley's shared ImageLoader.
     */
    private void showFlightDealsInfo(){
        ImageLoader imageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
        TextView fromToCityView = (TextView) findViewById(R.id.tv_fromToCity);
        TextView flightDateView = (TextView) findViewById(R.id.tv_flightDate);
        TextView airportView = (TextView) findViewById(R.id.tv_airport);
        TextView priceView = (TextView) findViewById(R.id.tv_price_passenger_select);
        NetworkImageView airlineLogo = (NetworkImageView) findViewById(R.id.iv_airlineLogo);
        airlineLogo.setImageUrl(ImageUtils.getAirlineIconUrl(selectedFlightDealsItem.getAirportCode()), imageLoader);
        fromToCityView.setText(selectedFlightDealsItem.getFromToCity());
        flightDateView.setText(selectedFlightDealsItem.getFlightDate());
        airportView.setText(selectedFlightDealsItem.getAirportName());
        priceView.setText(selectedFlightDealsItem.getPrice());
    }

    /**
     * Indexes 0 to 2 are always written, so the list must hold at least three rows. The block for
     * 3 to 6 needs seven rows once it runs.
     */
    private void setSelectedCounts() {
        passengersList.get(0).setSelectedCount(adultCount);
        passengersList.get(1).setSelectedCount(childCount);
        passengersList.get(2).setSelectedCount(infantCount);
        // Both conditions must hold before the extra types are written. Otherwise rows 3 to 6 keep
        // the counts they had when the screen opened.
        if (controller.isUserSiteTR(getApplicationContext()) && passengersList.size() > 3) {
            passengersList.get(3).setSelectedCount(youngCount);
            passengersList.get(4).setSelectedCount(olderCount);
            passengersList.get(5).setSelectedCount(studentCount);
            passengersList.get(6).setSelectedCount(militaryCount);
        }

        // Deal mode stores the list on the controller and saves the first three counts under short
        // keys before setting RESULT_OK. Normal mode writes all seven counts to the shared
        // FlightUserSelectionModel and sets no result.
        if (isFlightDeals){
            controllerFlight.setFlightDealsSelectedPassengersList(passengersList);

            storeUserData(adultCount, "FDAC");
            storeUserData(childCount, "FDCC");
            storeUserData(infantCount, "FDIC");

            Intent returnData = new Intent();
            setResult(Activity.RESULT_OK,returnData);
        }else {
            FlightUserSelectionModel flightUserSelectionModel = controllerFlight.getFlightUserSelectionModel();
            flightUserSelectionModel.setFlightPassengers(passengersList);
            flightUserSelectionModel.setAdultCount(adultCount);
            flightUserSelectionModel.setChildCount(childCount);
            flightUserSelectionModel.setInfantCount(infantCount);
            flightUserSelectionModel.setYoungCount(youngCount);
            flightUserSelectionModel.setOlderCount(olderCount);
            flightUserSelectionModel.setStudentCount(studentCount);
            flightUserSelectionModel.setMilitaryCount(militaryCount);
        }
    }

    /**
     * Adapter over the shared passenger list. It serves as the single click listener for every
     * row's plus and minus buttons.
     */
    public class FlightPassengersAdapter extends BaseAdapter implements View.OnClickListener {

        private class ViewHolder {
            TextView tv_title, tv_ageInfo, tv_count;
            Button btnMines, btnPlus;
        }

        /**
         * Taken from the enclosing activity when the adapter is built, so it is ready before the
         * first row is made.
         */
        private LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private List<PassengerSelectModel> items;

        public FlightPassengersAdapter(List<PassengerSelectModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern. A recycled row reuses its tagged ViewHolder instead of
         * calling findViewById again.
         */
        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            View view = v;
            ViewHolder holder;
            if (view == null) {
                view = vi.inflate(R.layout.listitem_flight_passengers_select, parent, false);
                holder = new ViewHolder();
                holder.tv_title = (TextView) view.findViewById(R.id.tv_titlePassengerSelect);
                holder.tv_ageInfo = (TextView) view.findViewById(R.id.tv_ageInfo);
                holder.tv_count = (TextView) view.findViewById(R.id.tv_count);
                holder.btnMines = (Button) view.findViewById(R.id.btnMines);
                holder.btnPlus = (Button) view.findViewById(R.id.btnPlus);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Title and age text come from the model, but the count comes from the activity field
            // that matches the position. Any row past index 6 keeps whatever count the recycled
            // view last showed.
            PassengerSelectModel model = items.get(position);
            if (model != null) {
                // The position is stored on each button because the buttons are shared by
                // recycling. onClick reads the tag to find which row was tapped.
                holder.btnMines.setTag(position);
                holder.btnMines.setOnClickListener(this);
                holder.btnPlus.setTag(position);
                holder.btnPlus.setOnClickListener(this);
                holder.tv_title.setText(model.getTitle());
                holder.tv_ageInfo.setText(model.getAgeInfo());

                switch (position) {
                    case 0:
                        holder.tv_count.setText(String.valueOf(adultCount));
                        break;
                    case 1:
                        holder.tv_count.setText(String.valueOf(childCount));
                        break;
                    case 2:
                        holder.tv_count.setText(String.valueOf(infantCount));
                        break;
                    case 3:
                        holder.tv_count.setText(String.valueOf(youngCount));
                        break;
                    case 4:
                        holder.tv_count.setText(String.valueOf(olderCount));
                        break;
                    case 5:
                        holder.tv_count.setText(String.valueOf(studentCount));
                        break;
                    case 6:
                        holder.tv_count.setText(String.valueOf(militaryCount));
                        break;
                    default:
                        break;
                }
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            // The tag is the Integer set in getView and is unboxed here.
            int position = (int) v.getTag();
            int id = v.getId();
            // The plus button raises the count through reduceSelectedPassengerCount, which
            // increments. Refreshing the adapter redraws all rows from the fields.
            if (id == R.id.btnPlus) {
                reduceSelectedPassengerCount(position);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.btnMines) {
                increaseSelectedPassengerCount(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The checks run in a fixed order and the first one that fails shows its own dialog. For
     * example, 6 adults and 4 children give a total of 10, which fails the limit of 9 even though
     * each step limit was kept.
     */
    private boolean checkMandatoryField() {

        // Only adults, children and infants count against the deal's free seats, for example 2 + 1
        // + 1 = 4 against 3 free seats fails.
        if (isFlightDeals && adultCount+childCount+infantCount > selectedFlightDealsItem.getFreeSeats()){
            showAlertDialog(getString(R.string.error_max_free_seats, String.valueOf(selectedFlightDealsItem.getFreeSeats())), false);
            return false;
        }

        int totalPax = adultCount + childCount + infantCount + youngCount + olderCount + studentCount + militaryCount;
        if (totalPax > 9) {
            showAlertDialog(getString(R.string.error_flight_passenger_count_limit), false);
            return false;
        }
        if (totalPax < 1) {
            showAlertDialog(getString(R.string.error_flight_passenger_count_min_limit), false);
            return false;
        }
        // At least one passenger who is not a child or infant is required, for example 2 children
        // alone fail here.
        if ((adultCount == 0) && (youngCount == 0) && (olderCount == 0) && (studentCount == 0) && (militaryCount == 0)) {
            showAlertDialog(getResources().getString(R.string.error_flight_no_flying_alone), false);
            return false;
        }
        // Infants are compared with adults only, so 1 young passenger with 1 infant fails this
        // check.
        if (infantCount > adultCount) {
            showAlertDialog(getResources().getString(R.string.error_flight_infant_count), false);
            return false;
        }
        return true;
    }

    /**
     * Despite its name, this lowers the count for the row and never goes below the floor.
     */
    private void increaseSelectedPassengerCount(int position) {
        switch (position) {
            case 0:
                // In deal mode the adult count stops at 1, for example 1 stays 1. This floor does
                // not apply to a count that was already 0 when the screen opened.
                if (adultCount > (isFlightDeals ? 1:0)) adultCount--;
                break;
            case 1:
                if (childCount > 0) childCount--;
                break;
            case 2:
                if (infantCount > 0) infantCount--;
                break;
            case 3:
                if (youngCount > 0) youngCount--;
                break;
            case 4:
                if (olderCount > 0) olderCount--;
                break;
            case 5:
                if (studentCount > 0) studentCount--;
                break;
            case 6:
                if (militaryCount > 0) militaryCount--;
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this raises the count for the row up to a per-type cap.
     */
    private void reduceSelectedPassengerCount(int position) {
        switch (position) {
            case 0:
                // Caps are lower in deal mode: adults 4, children 3 and infants 2, against 6, 4
                // and 3 otherwise. A tap at the cap does nothing.
                if (adultCount < (isFlightDeals ? 4:6)) adultCount++;
                break;
            case 1:
                if (childCount < (isFlightDeals ? 3:4)) childCount++;
                break;
            case 2:
                if (infantCount < (isFlightDeals ? 2:3)) infantCount++;
                break;
            case 3:
                // The young, older, student and military types cap at 2 in both modes.
                if (youngCount < 2) youngCount++;
                break;
            case 4:
                if (olderCount < 2) olderCount++;
                break;
            case 5:
                if (studentCount < 2) studentCount++;
                break;
            case 6:
                if (militaryCount < 2) militaryCount++;
                break;
            default:
                break;
        }
    }

    /**
     * This screen does not show the base activity's right menu.
     */
    @Override
    protected boolean includeRightMenu() {
        return false;
    }
}
