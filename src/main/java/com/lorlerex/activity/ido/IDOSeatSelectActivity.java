/*
 * Lets the user pick seats for a departure trip and, when return seats exist, for a return trip,
 * then writes the chosen seat numbers onto the passengers. Seat lists come from the
 * ApplicationModel singleton's seat response. Each list is split into compartments, with one radio
 * button per compartment, and the checked compartment is drawn by SeatTable, which calls back
 * through a SeatChecker for icons, availability and check changes. Departure and return each keep
 * their own set of state, and isDepartureSeats decides which set every helper reads and writes.
 * The continue button moves from departure to return to saving the passengers, and back moves from
 * return to departure.
 */
package com.lorlerex.activity.ido;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.seatTable.SeatTable;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.ido.SBusImageInfoModel;
import com.lorlerex.service.models.sBusSeats.AerobiletSeatDirection;
import com.lorlerex.service.models.sBusSeats.AerobiletSeatPosition;
import com.lorlerex.service.models.sBusSeats.SBusSeatModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed compartments and selections live for the whole activity, so going from the return step
 * back to departure still shows the seats picked earlier.
 */
public class IDOSeatSelectActivity extends BaseActivity {

    private TextView tv_selectedBusSeats;
    private SeatTable seatTableView;
    /**
     * Departure compartments, each a run of consecutive seats sharing floor and compartment. Kept
     * index-aligned with departureCompartmentList and departureSelectedSeatTableIds, filled once
     * and then reused.
     */
    private List<List<SBusSeatModel>> departureAllSBusSeatItems;
    /**
     * Return counterpart of departureAllSBusSeatItems, filled only when the response has return
     * seats.
     */
    private List<List<SBusSeatModel>> returnAllSBusSeatItems;
    /**
     * selectedCompartmentArrayIndex equals the checked radio button's id, which is the compartment
     * index. maxColumn is the shown compartment's width, needed to turn a grid position into a
     * list index.
     */
    private int selectedCompartmentArrayIndex, maxColumn, maxPassengersCount;
    /**
     * Departure seat numbers in the order they were checked, across all compartments. Its size is
     * compared with maxPassengersCount, and its order decides which passenger gets which seat.
     */
    private ArrayList<String> departureSelectedSeatsList;
    private ArrayList<String> returnSelectedSeatsList;
    /**
     * For each compartment, the selection list SeatTable reports through getSelects, kept so that
     * switching compartments restores the checked seats.
     */
    private List<ArrayList<Integer>> departureSelectedSeatTableIds;
    private List<ArrayList<Integer>> returnSelectedSeatTableIds;
    private List<String> departureCompartmentList;
    private List<String> returnCompartmentList;
    /**
     * isRadioBtnEnable stays false while the buttons and table are rebuilt so the check listener
     * does not redraw mid-setup. isDepartureSeats picks departure or return state for every
     * helper.
     */
    private boolean isRadioBtnEnable, isDepartureSeats;

    public IDOSeatSelectActivity() {
        super();
        departureAllSBusSeatItems = new ArrayList<>();
        returnAllSBusSeatItems = new ArrayList<>();
        selectedCompartmentArrayIndex = 0;
        departureSelectedSeatsList = new ArrayList<>();
        returnSelectedSeatsList = new ArrayList<>();
        departureSelectedSeatTableIds = new ArrayList<>();
        returnSelectedSeatTableIds = new ArrayList<>();
        departureCompartmentList = new ArrayList<>();
        returnCompartmentList = new ArrayList<>();
        isDepartureSeats = true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ido_select_seat;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_sbus_departure_choose_seat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. It serves both as the number of seats needed to
        // continue and as the base of the SeatTable selection cap.
        maxPassengersCount = getIntent().getExtras().getInt("maxPassengersCount", 0);
        tv_selectedBusSeats = findViewById(R.id.tv_selectedBusSeats);
        seatTableView = findViewById(R.id.seatTableView);
        setSBusInfoAdapter();
        showDepartureSeatItems();

        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDepartureSeats) {
                    // A step is complete only when at least maxPassengersCount seats are chosen.
                    // With 3 passengers and 2 seats picked, the toast is shown and nothing
                    // advances.
                    if (maxPassengersCount > departureSelectedSeatsList.size()) {
                        showToastMessage(getString(R.string.warning_sbus_select_departure_seat));
                    } else if (ApplicationModel.getInstance().getsBusSeatResponseModel().getReturnSeats() != null
                            && !ApplicationModel.getInstance().getsBusSeatResponseModel().getReturnSeats().isEmpty()) {
                        // Reached only when the response holds a non-empty return list, so
                        // showReturnSeatItems always has seats to parse here.
                        showReturnSeatItems();
                    } else {
                        showPaymentOptionsScreen();
                    }
                } else {
                    if (maxPassengersCount > returnSelectedSeatsList.size()) {
                        showToastMessage(getString(R.string.warning_sbus_select_return_seat));
                    } else {
                        showPaymentOptionsScreen();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From the return step, back reopens departure seats using the already parsed compartments
        // and kept selections. Return selections also stay in memory.
        if (!isDepartureSeats) {
            showDepartureSeatItems();
        } else {
            finish();
        }
    }

    /**
     * Builds a horizontal legend of eleven entries, each pairing a label with the icon used on the
     * seat map, shown through HorizontalTourAdapter.
     */
    private void setSBusInfoAdapter() {
        List<SBusImageInfoModel> sBusInfoItems = new ArrayList<>();
        sBusInfoItems.add(getInfoModel(getString(R.string.title_bus_empty_seat), R.drawable.ic_seat_blue));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_bus_full_seat), R.drawable.ic_seat_grey));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_sbus_selected_seat), R.drawable.ic_seat_orange));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_table), R.drawable.ic_sbus_table));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_bookstore), R.drawable.ic_sbus_book));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_cafe_buffet), R.drawable.ic_sbus_coffe));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_stairs), R.drawable.ic_sbus_stairs));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_toilet), R.drawable.ic_sbus_toilet));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_playground), R.drawable.ic_sbus_playground));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_camera), R.drawable.ic_sbus_camera));
        sBusInfoItems.add(getInfoModel(getString(R.string.title_general_ferry_direction), R.drawable.ic_sbus_ship_right));

        RecyclerView sBusInfoRecyclerView = findViewById(R.id.horizontal_recycler_view);
        HorizontalTourAdapter sBusInfoAdapter = new HorizontalTourAdapter(sBusInfoItems);
        RecyclerView.LayoutManager touristsTourMoodLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sBusInfoRecyclerView.setLayoutManager(touristsTourMoodLayoutManager);
        sBusInfoRecyclerView.setAdapter(sBusInfoAdapter);
    }

    private SBusImageInfoModel getInfoModel(String title, int icon) {
        SBusImageInfoModel sBusImageInfoModel = new SBusImageInfoModel();
        sBusImageInfoModel.setInfoTitle(title);
        sBusImageInfoModel.setInfoIcon(icon);
        return sBusImageInfoModel;
    }

    /**
     * Starts a new group whenever floor or compartment differs from the previous seat, and appends
     * one label per group so allSBusSeatItems and compartmentList stay index-aligned. A
     * compartment that reappears later becomes a second group. Example: seats on floor/compartment
     * 1/1, 1/1, 1/2, 2/1 give groups of 2, 1 and 1 seats and three labels. seatItems must be
     * non-empty because its first seat seeds the first group.
     */
    private void parseSeatItems(List<SBusSeatModel> seatItems, List<List<SBusSeatModel>> allSBusSeatItems, List<String> compartmentList) {
        List<SBusSeatModel> selectedCompartmentSeats = new ArrayList<>();
        String firstFloorNo = seatItems.get(0).getFloor();
        String firstCompartmentNo = seatItems.get(0).getCompartment();
        compartmentList.add(String.format("%s. %s %s", firstFloorNo, getString(R.string.title_general_floor), seatItems.get(0).getCompartmentName()));
        for (SBusSeatModel seatItem : seatItems) {
            if (seatItem.getFloor().equals(firstFloorNo) && seatItem.getCompartment().equals(firstCompartmentNo)) {
                selectedCompartmentSeats.add(seatItem);
            } else {
                firstFloorNo = seatItem.getFloor();
                firstCompartmentNo = seatItem.getCompartment();
                compartmentList.add(String.format("%s. %s %s", firstFloorNo,
                        getString(R.string.title_general_floor), seatItem.getCompartmentName()));
                // A copy is stored because selectedCompartmentSeats is cleared and reused for the
                // next group.
                allSBusSeatItems.add(new ArrayList<>(selectedCompartmentSeats));
                selectedCompartmentSeats.clear();
                selectedCompartmentSeats.add(seatItem);
            }
        }
        // The last group is never closed inside the loop, so it is added here.
        allSBusSeatItems.add(new ArrayList<>(selectedCompartmentSeats));
    }

    /**
     * The direction flag is set before rebuilding so the helpers read departure state.
     * isRadioBtnEnable turns true only after the table is drawn.
     */
    private void showDepartureSeatItems() {
        selectedCompartmentArrayIndex = 0;
        isRadioBtnEnable = false;
        isDepartureSeats = true;
        toolbar.setTitle(getString(R.string.title_sbus_departure_choose_seat));
        // Parsing happens only on first display, so later visits keep the compartments and their
        // selections.
        if (departureAllSBusSeatItems == null || departureAllSBusSeatItems.size() == 0) {
            List<SBusSeatModel> sBusSeatItems = ApplicationModel.getInstance().getsBusSeatResponseModel().getDepartureSeats();
            if (sBusSeatItems == null || sBusSeatItems.size() <= 0) {
                // Setup stops here, so no radio buttons or table are built and the listener flag
                // stays false.
                showAlertDialog(getString(R.string.error_sbus_not_found_seat_information), true);
                return;
            } else {
                parseSeatItems(sBusSeatItems, departureAllSBusSeatItems, departureCompartmentList);
            }
        }

        setRadioBtnCompartments(departureCompartmentList);
        setSBusSeatTableData(selectedCompartmentArrayIndex);
        isRadioBtnEnable = true;
    }

    /**
     * Mirrors showDepartureSeatItems for return seats, with the flag set to false first so every
     * helper switches to return state.
     */
    private void showReturnSeatItems() {
        selectedCompartmentArrayIndex = 0;
        isRadioBtnEnable = false;
        isDepartureSeats = false;
        toolbar.setTitle(getString(R.string.title_sbus_return_choose_seat));
        if (returnAllSBusSeatItems == null || returnAllSBusSeatItems.size() == 0) {
            SBusSeatResponseModel sBusSeatResponseModel = ApplicationModel.getInstance().getsBusSeatResponseModel();
            List<SBusSeatModel> sBusSeatItems = sBusSeatResponseModel.getReturnSeats();
            if (sBusSeatItems != null && sBusSeatItems.size() > 0) {
                parseSeatItems(sBusSeatItems, returnAllSBusSeatItems, returnCompartmentList);
            }
        }

        setRadioBtnCompartments(returnCompartmentList);
        setSBusSeatTableData(selectedCompartmentArrayIndex);
        isRadioBtnEnable = true;
    }

    private void setRadioBtnCompartments(List<String> spinnerCompartmentItems) {
        RadioGroup rgFloors = findViewById(R.id.radioGroupFloors);
        rgFloors.removeAllViews();
        List<ArrayList<Integer>> radioCompartmentSelectedSeat = new ArrayList<>();
        final float scale = getResources().getDisplayMetrics().density;
        // 7dp converted to pixels, for example 14px sideways and 28px vertically on a density-2
        // screen.
        int radioBtnPadding = (int) (7 * scale);
        for (int i = 0; i < spinnerCompartmentItems.size(); i++) {
            // one radio button per compartment, its id is the compartment index
            AppCompatRadioButton rb = new AppCompatRadioButton(this);
            rb.setText((spinnerCompartmentItems.get(i)));
            rb.setId(i);
            rb.setPadding(radioBtnPadding, radioBtnPadding * 2, radioBtnPadding, radioBtnPadding * 2);
            // The first compartment starts checked to match selectedCompartmentArrayIndex reset to
            // 0. The listener is attached only afterwards.
            if (i == 0) {
                rb.setChecked(true);
            }
            rgFloors.addView(rb, new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    1.0f));
            // One empty selection list per compartment, used only if this direction has none yet.
            radioCompartmentSelectedSeat.add(new ArrayList<>());
        }

        // Selection lists are created only on the first call for a direction, so later rebuilds
        // keep what was already checked.
        if (isDepartureSeats) {
            if (departureSelectedSeatTableIds.size() == 0) {
                departureSelectedSeatTableIds.addAll(new ArrayList<>(radioCompartmentSelectedSeat));
            }
        } else {
            if (returnSelectedSeatTableIds.size() == 0) {
                returnSelectedSeatTableIds.addAll(new ArrayList<>(radioCompartmentSelectedSeat));
            }
        }

        rgFloors.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // ignore check changes made while the buttons are being set up
                if (isRadioBtnEnable) {
                    // Each button was given setId(i), so checkedId is directly the compartment
                    // index.
                    selectedCompartmentArrayIndex = checkedId;
                    setSBusSeatTableData(selectedCompartmentArrayIndex);
                }
            }
        });
    }

    /**
     * Points SeatTable at one compartment of the current direction: it restores that compartment's
     * saved selection, sets the selection cap, installs callbacks that map grid cells back to seat
     * models, and finally sets the grid size.
     */
    private void setSBusSeatTableData(int selectedCompartmentArrayIndex) {
        List<SBusSeatModel> currentSBusSeatItems = (isDepartureSeats ?
                departureAllSBusSeatItems.get(selectedCompartmentArrayIndex) :
                returnAllSBusSeatItems.get(selectedCompartmentArrayIndex));

        // Grid size is read from the compartment's last seat. This assumes seats are ordered row
        // by row, so the last entry holds the largest row and column.
        String maxRow = currentSBusSeatItems.get(currentSBusSeatItems.size() - 1).getRow();
        String maxColumn = currentSBusSeatItems.get(currentSBusSeatItems.size() - 1).getColumn();
        // Stored for getCurrentSeatItem, which must use the shown compartment's width.
        this.maxColumn = Integer.parseInt(maxColumn);

        int allSelectedSeatsInCompartmentCount = (isDepartureSeats ? departureSelectedSeatsList.size() : returnSelectedSeatsList.size());
        seatTableView.setDrawOverviewBitmap(true);
        seatTableView.setSelects(isDepartureSeats ?
                departureSelectedSeatTableIds.get(this.selectedCompartmentArrayIndex) :
                returnSelectedSeatTableIds.get(this.selectedCompartmentArrayIndex));
        // The cap is passengers minus seats chosen in every compartment of this direction, plus
        // seats already chosen here. With 3 passengers, 2 chosen in compartment 0 and none here,
        // the cap is 1. Back in compartment 0 it is 3 − 2 + 2 = 3.
        seatTableView.setMaxSelected(maxPassengersCount - allSelectedSeatsInCompartmentCount + seatTableView.getSelects().size());
        setSeatTextView(isDepartureSeats ? departureSelectedSeatsList : returnSelectedSeatsList);
        seatTableView.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public int getCustomSeatType(int row, int column, boolean isSelected) {
                return getImageIcon(row, column, isSelected);
            }

            @Override
            public boolean isAvailable(int row, int column) {
                return isAvailableSeat(row, column);
            }

            @Override
            public void checked(int row, int column) {
                if (isDepartureSeats) {
                    // Appended in click order, which later decides the passenger each seat goes
                    // to.
                    departureSelectedSeatsList.add(getSeatNumber(String.valueOf(row), String.valueOf(column)));
                } else {
                    returnSelectedSeatsList.add(getSeatNumber(String.valueOf(row), String.valueOf(column)));
                }
                setSelectedSeatInfo();
            }

            @Override
            public void unCheck(int row, int column) {
                if (isDepartureSeats) {
                    // Removing by value drops the first matching seat number.
                    departureSelectedSeatsList.remove(getSeatNumber(String.valueOf(row), String.valueOf(column)));
                } else {
                    returnSelectedSeatsList.remove(getSeatNumber(String.valueOf(row), String.valueOf(column)));
                }
                setSelectedSeatInfo();
            }

            @Override
            public String checkedSeatTxt(int row, int column) {
                return getSeatNumber(String.valueOf(row), String.valueOf(column));
            }
        });

        // Called last, after the selection, cap and checker are in place.
        seatTableView.setData(Integer.parseInt(maxRow), Integer.parseInt(maxColumn));
    }

    /**
     * Turns a 1-based grid position into (row − 1) × maxColumn + (column − 1). This requires the
     * compartment list to hold one entry for every cell, non-seat positions included, in row-major
     * order. Example: with maxColumn 4, row 2 and column 3 give 8 + 3 − 4 − 1 = 6.
     */
    private SBusSeatModel getCurrentSeatItem(int row, int column) {
        List<SBusSeatModel> currentSBusSeatItems = (isDepartureSeats ?
                departureAllSBusSeatItems.get(selectedCompartmentArrayIndex) :
                returnAllSBusSeatItems.get(selectedCompartmentArrayIndex));
        int initialRow = row * maxColumn;
        row = initialRow + column - maxColumn - 1;
        return currentSBusSeatItems.get(row);
    }

    private boolean isAvailableSeat(int row, int column) {
        SBusSeatModel sBusSeatItem = getCurrentSeatItem(row, column);
        // Only SEAT cells marked available can be picked. Tables, cafes and the other positions
        // are never selectable.
        return sBusSeatItem.getSeatPosition().equals(AerobiletSeatPosition.SEAT) && sBusSeatItem.isAvailable();
    }

    /**
     * Non-seat positions reuse the legend icons. A position with no case here gets 0.
     */
    private int getImageIcon(int row, int column, boolean isChecked) {
        SBusSeatModel sBusSeatItem = getCurrentSeatItem(row, column);
        switch (sBusSeatItem.getSeatPosition()) {
            case SEAT:
                return getSeatIcon(sBusSeatItem.isAvailable(), sBusSeatItem.getSeatDirection(), isChecked);
            case TABLE:
                return R.drawable.ic_sbus_table;
            case BOOK_STORE:
                return R.drawable.ic_sbus_book;
            case CAFE:
                return R.drawable.ic_sbus_coffe;
            case CAMERA:
                return R.drawable.ic_sbus_camera;
            case STAIRS:
                return R.drawable.ic_sbus_stairs;
            case PARK:
                return R.drawable.ic_sbus_playground;
            case WC:
                return R.drawable.ic_sbus_toilet;
            default:
                return 0;
        }
    }

    /**
     * A checked seat is orange; otherwise it is blue if available and grey if not. Each colour
     * uses the variant facing seatDirection, and an unlisted direction gives 0.
     */
    private int getSeatIcon(boolean isSeatAvailable, AerobiletSeatDirection seatDirection, boolean isChecked) {
        switch (seatDirection) {
            case EAST:
                return isChecked ? R.drawable.ic_seat_orange_east : isSeatAvailable ? R.drawable.ic_seat_blue_east : R.drawable.ic_seat_grey_east;
            case WEST:
                return isChecked ? R.drawable.ic_seat_orange_west : isSeatAvailable ? R.drawable.ic_seat_blue_west : R.drawable.ic_seat_grey_west;
            case NORTH:
                return isChecked ? R.drawable.ic_seat_orange_north : isSeatAvailable ? R.drawable.ic_seat_blue_north : R.drawable.ic_seat_grey_north;
            case SOUTH:
                return isChecked ? R.drawable.ic_seat_orange_south : isSeatAvailable ? R.drawable.ic_seat_blue_south : R.drawable.ic_seat_grey_south;
            case NORTH_EAST:
                return isChecked ? R.drawable.ic_seat_orange_north_east : isSeatAvailable ? R.drawable.ic_seat_blue_north_east : R.drawable.ic_seat_grey_north_east;
            case NORTH_WEST:
                return isChecked ? R.drawable.ic_seat_orange_north_west : isSeatAvailable ? R.drawable.ic_seat_blue_north_west : R.drawable.ic_seat_grey_north_west;
            case SOUTH_EAST:
                return isChecked ? R.drawable.ic_seat_orange_south_east : isSeatAvailable ? R.drawable.ic_seat_blue_south_east : R.drawable.ic_seat_grey_south_east;
            case SOUTH_WEST:
                return isChecked ? R.drawable.ic_seat_orange_south_west : isSeatAvailable ? R.drawable.ic_seat_blue_south_west : R.drawable.ic_seat_grey_south_west;
            default:
                return 0;
        }
    }

    /**
     * Matches the row and column as strings against the shown compartment's seats and returns an
     * empty string when none matches.
     */
    private String getSeatNumber(String row, String column) {
        List<SBusSeatModel> currentSBusSeatItems = (isDepartureSeats ?
                departureAllSBusSeatItems.get(selectedCompartmentArrayIndex) :
                returnAllSBusSeatItems.get(selectedCompartmentArrayIndex));
        for (SBusSeatModel sBusSeatModel : currentSBusSeatItems) {
            if (sBusSeatModel.getRow().equals(row) && sBusSeatModel.getColumn().equals(column)) {
                return sBusSeatModel.getNo();
            }
        }
        return "";
    }

    /**
     * Runs after every check or uncheck. It recomputes the cap with the new total, saves
     * SeatTable's selection for this compartment so switching back restores it, and refreshes the
     * text.
     */
    private void setSelectedSeatInfo() {
        int allSelectedSeatsInCompartmentCount = (isDepartureSeats ? departureSelectedSeatsList.size() : returnSelectedSeatsList.size());
        seatTableView.setMaxSelected(maxPassengersCount - allSelectedSeatsInCompartmentCount + seatTableView.getSelects().size());
        if (isDepartureSeats) {
            departureSelectedSeatTableIds.set(selectedCompartmentArrayIndex, seatTableView.getSelects());
        } else {
            returnSelectedSeatTableIds.set(selectedCompartmentArrayIndex, seatTableView.getSelects());
        }
        setSeatTextView(isDepartureSeats ? departureSelectedSeatsList : returnSelectedSeatsList);
    }

    /**
     * Appends ", " after each number, then cuts the last two characters. For example, [12, 13]
     * becomes "12, 13"; an empty list clears the text.
     */
    private void setSeatTextView(ArrayList<String> selectedSeats) {
        if (selectedSeats.size() > 0) {
            StringBuilder seatNumberText = new StringBuilder();
            for (String seatNo : selectedSeats) {
                seatNumberText.append(seatNo).append(", ");
            }
            tv_selectedBusSeats.setText(seatNumberText.substring(0, seatNumberText.length() - 2));
        } else {
            tv_selectedBusSeats.setText("");
        }
    }

    /**
     * Hands out seats in selection order to each passenger whose person type is not CHILD.
     * Children get none and use no index. A return seat is set only alongside a departure seat at
     * the same index. Example: ADULT, CHILD, ADULT with departure seats [5, 6] gives 5 to the
     * first adult and 6 to the second.
     */
    private void showPaymentOptionsScreen() {
        int seatNumberIndex = 0;
        for (PassengerModel passengerItem : controller.getPassengersInfo()) {
            if (!passengerItem.getPersontype().equals("CHILD")) {
                if (departureSelectedSeatsList.size() > seatNumberIndex) {
                    passengerItem.setDepartureSeatNumber(departureSelectedSeatsList.get(seatNumberIndex));
                    if (returnSelectedSeatsList.size() > seatNumberIndex) {
                        passengerItem.setReturnSeatNumber(returnSelectedSeatsList.get(seatNumberIndex));
                    }
                    seatNumberIndex++;
                }
            }
        }

        // The updated passenger list is saved under the key P_INFO before the result is set and
        // the screen closes.
        CustomSecurePreferences.getInstance(getApplicationContext())
                .storeUserData(controller.getPassengersInfo(), "P_INFO");

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Backs the legend list: one text view per entry, with its icon shown above the label.
     */
    public class HorizontalTourAdapter extends RecyclerView.Adapter<HorizontalTourAdapter.MyViewHolder> {

        private List<SBusImageInfoModel> sBusImageInfoItems;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_seat_info;

            public MyViewHolder(View view) {
                super(view);
                tv_seat_info = view.findViewById(R.id.tv_seat_info);
            }
        }

        public HorizontalTourAdapter(List<SBusImageInfoModel> sBusImageInfoItems) {
            this.sBusImageInfoItems = sBusImageInfoItems;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_sbus_seat_info, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            SBusImageInfoModel sBusImageInfo = sBusImageInfoItems.get(position);
            // A null entry leaves the holder's previous text and icon in place.
            if (sBusImageInfo != null) {
                holder.tv_seat_info.setText(sBusImageInfo.getInfoTitle());
                // The icon goes in the top slot so it sits above the label.
                holder.tv_seat_info.setCompoundDrawablesWithIntrinsicBounds(0, sBusImageInfo.getInfoIcon(), 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return sBusImageInfoItems.size();
        }

    }
}
