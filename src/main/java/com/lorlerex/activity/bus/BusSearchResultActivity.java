/*
 * Searches bus fares for the selection held by ControllerBus. It keeps every returned fare in one
 * list and a filtered, sorted copy in another list that the RecyclerView shows. Sorting comes from
 * a popup menu and filtering from the static isFilterApply flag checked in onResume. Both end in
 * showCurrentFares, which rebuilds the copy from the full list. Tapping a row copies that journey
 * into the user selection, stores it under "BD" and requests its seat plan. A seat plan is stored
 * in ApplicationModel and under "BSR" before the seat screen opens. The "SEARCH_RESULT" and
 * "BUS_SEAT_SEARCH" queues are cancelled on destroy.
 */
package com.lorlerex.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.parameters.BusFilterSetParameters;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.busfaresearch.BusSearchFareResponseModel;
import com.lorlerex.service.models.busfaresearch.FareModel;
import com.lorlerex.service.models.busseatsearch.SearchBusResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Bus search results for the selection in ControllerBus. Started by BusMainActivity with no
 * extras. Lists the journeys between the two points on the day, sorts them by price, narrows them
 * with BusFilterActivity, and takes the chosen journey's seat plan to BusSeatSelectActivity.
 */
public class BusSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by BusFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    // 0: as the service sends them (by departure time), 1: price ascending, 2: price descending
    private static final int SORT_NONE = 0, SORT_PRICE_ASC = 1, SORT_PRICE_DESC = 2;

    /**
     * Shared singleton; the selection and the selected filter model are read from it.
     */
    private ControllerBus controllerBus = ControllerBus.getInstance();
    /**
     * Read once in onCreate. setSearchResult and runWSBusSeatSearch update it and store it under
     * "BD".
     */
    private BusUserSelectionModel busUserSelectionModel;
    /**
     * Starts unsorted. The popup only ever sets one of the two price orders, so once chosen the
     * order never returns to SORT_NONE.
     */
    private int sortType = SORT_NONE;

    /**
     * Every fare from the last search. Filtering never removes from it, so widening the filter can
     * bring journeys back.
     */
    private List<FareModel> fares = new ArrayList<>();
    /**
     * The adapter holds this list, so it is only cleared and refilled.
     */
    private List<FareModel> currentFares = new ArrayList<>();
    /**
     * The journey last tapped. The seat-search listener reads its company and date when the
     * response arrives.
     */
    private FareModel selectedFare;
    private BusResultAdapter busResultAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_search_result;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Bus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was restarted the selection comes back from storage.
        if (savedInstanceState != null) {
            // Restores the selection stored under "BD". A null result keeps whatever selection the
            // controller already holds.
            BusUserSelectionModel model = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
            if (model != null) {
                controllerBus.setBusUserSelectionModel(model);
            }
        }
        busUserSelectionModel = controllerBus.getBusUserSelectionModel();

        // The inherited locale gives the day, full month name, year and full weekday name in that
        // language.
        SimpleDateFormat displayDateFormater = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        ((TextView) findViewById(R.id.tv_date)).setText(String.format("%s - %s\n%s", busUserSelectionModel.getDeparturePoint(),
                busUserSelectionModel.getDestinationPoint(), displayDateFormater.format(controller.getDateWSFormater(busUserSelectionModel.getDepartureDate()))));
        // The sorting and filter labels both go to onClick, which tells them apart by view id.
        findViewById(R.id.tv_sorting).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_bus_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets currentFares itself, so refilling that list and notifying is all a
        // refresh needs.
        busResultAdapter = new BusResultAdapter(currentFares);
        recyclerView.setAdapter(busResultAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes currentFares, the filtered and sorted list on screen, not
                // fares.
                selectedFare = currentFares.get(position);
                runWSBusSeatSearch();
            }
        }));

        // The search runs on every creation, including after a restart.
        runWSBusSearchFares();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter screen has written its choices into the selected filter model.
        if (isFilterApply) {
            // The flag is cleared first, so a later resume without a new filter does not filter
            // again.
            isFilterApply = false;
            showCurrentFares();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from a pending request before the queues are
        // cancelled.
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        // Both tags used by this screen's requests are cancelled.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("BUS_SEAT_SEARCH");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sorting) {
            showSortMenu(v);
        } else if (id == R.id.tv_filter && fares.size() > 0) {
            Intent intent = new Intent(this, BusFilterActivity.class);
            intent.putExtra("busPriceCurrency", fares.get(0).getCurrency());
            startActivity(intent);
        }
    }

    private void runWSBusSearchFares() {
        showWSProgressDialog("SEARCH_RESULT", true);

        // Points are URL-encoded. The date is appended exactly as the selection stores it.
        String params = "departurePoint=" + StringUtils.encodeUrl(busUserSelectionModel.getDeparturePoint());
        params += "&destinationPoint=" + StringUtils.encodeUrl(busUserSelectionModel.getDestinationPoint());
        params += "&departureDate=" + busUserSelectionModel.getDepartureDate();
        // Example: a selection with 0 passengers still sends passengerCount=1.
        params += "&passengerCount=" + Math.max(busUserSelectionModel.getNumberOfPassenger(), 1);

        new WebServices(getApplicationContext()).getBusSearchFares(params, new Response.Listener<BusSearchFareResponseModel.Response>() {
            @Override
            public void onResponse(BusSearchFareResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // An error wins first, then a non-empty fare list. Everything else, including a
                // null response or an empty list, gets the no-result alert.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), false, false);
                else if (response != null && response.getResult() != null && response.getResult().getDepartureFareList() != null
                        && response.getResult().getDepartureFareList().getFareList() != null && response.getResult().getDepartureFareList().getFareList().size() > 0)
                    setSearchResult(response.getResult());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null VolleyError only hides the dialog, without an alert.
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    /**
     * Keeps the search's guid for the seat and booking calls and builds the filter options.
     */
    private void setSearchResult(BusSearchFareResponseModel result) {
        busUserSelectionModel.setGuid(result.getGuid());
        // Stored under "BD", the key onCreate restores from after a restart.
        storeUserData(busUserSelectionModel, "BD");

        // Clear-then-fill keeps the same list instance and drops fares from any earlier search.
        fares.clear();
        fares.addAll(result.getDepartureFareList().getFareList());
        // Filter options are built from this search's fares before the first display, so
        // showCurrentFares filters against them.
        new BusFilterSetParameters().setFilterParameters(fares);
        // Clears a flag raised for an earlier result set, so onResume does not redo the work.
        isFilterApply = false;
        showCurrentFares();
    }

    /**
     * The journeys that pass the selected filter model, sorted.
     */
    private void showCurrentFares() {
        // The selected filter model the filter screen edits; it is read fresh on every call.
        FlightFilterModel filter = controllerBus.getFilterDepartureSelectedModel();
        currentFares.clear();
        for (FareModel fare : fares) {
            if (isInFilter(fare, filter))
                currentFares.add(fare);
        }
        // SORT_NONE keeps the order the service sent.
        if (sortType != SORT_NONE) {
            Collections.sort(currentFares, new Comparator<FareModel>() {
                @Override
                public int compare(FareModel fare1, FareModel fare2) {
                    // Double.compare keeps fractional differences: 10.25 sorts before 10.5.
                    int order = Double.compare(fare1.getPrice(), fare2.getPrice());
                    // Negating the comparison turns ascending into descending without a second
                    // comparator.
                    return sortType == SORT_PRICE_DESC ? -order : order;
                }
            });
        }
        busResultAdapter.notifyDataSetChanged();
        // Warns only when the filter hides every fare of a non-empty search.
        if (currentFares.size() == 0 && fares.size() > 0)
            showAlertDialog(getString(R.string.warning_general_no_results_filter), false);
    }

    /**
     * A journey passes when its company and bus type are among the selected ones, its price is
     * inside the selected range and it leaves inside the selected hours ("HH:mm" strings compare in
     * time order; hours not chosen yet do not narrow).
     */
    private boolean isInFilter(FareModel fare, FlightFilterModel filter) {
        // Membership uses contains. A fare whose company or bus type is missing from the selected
        // lists is dropped whatever else it matches.
        if (!filter.getCompanies().contains(fare.getCompanyName()) || !filter.getBusTypes().contains(fare.getBusSeatLayoutType()))
            return false;
        // Both ends are rounded outward. Example with range 100..200: 99.5 floors to 99 and fails;
        // 200.2 ceils to 201 and fails; 150.4 passes.
        if ((int) Math.floor(fare.getPrice()) < filter.getMinPrice() || (int) Math.ceil(fare.getPrice()) > filter.getMaxPrice())
            return false;
        String time = fare.getDepartureTime();
        // Example with min "08:00" and max "12:30": "09:15" passes and "13:00" fails. A fare with
        // no time always passes the time check.
        return StringUtils.isNullOrEmpty(time) || ((filter.getMinTakeoffTime() == null || time.compareTo(filter.getMinTakeoffTime()) >= 0)
                && (filter.getMaxTakeoffTime() == null || time.compareTo(filter.getMaxTakeoffTime()) <= 0));
    }

    private void showSortMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_bus_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item other than the descending one sets ascending.
                sortType = item.getItemId() == R.id.menuSortPriceDesc ? SORT_PRICE_DESC : SORT_PRICE_ASC;
                showCurrentFares();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for the chosen journey's seat plan; the journey's times, terminals and logo go into the
     * selection that the seat, booking and success screens read.
     */
    private void runWSBusSeatSearch() {
        // The journey's details are written and stored before the request, so they stay in the
        // selection even if the seat search fails.
        busUserSelectionModel.setFareKey(selectedFare.getFareKey());
        busUserSelectionModel.setDepartureTime(selectedFare.getDepartureTime());
        busUserSelectionModel.setArrivalTime(selectedFare.getArrivalTime());
        busUserSelectionModel.setDepartureTerminalNamesHours(selectedFare.getDepartureTerminalNamesHours());
        busUserSelectionModel.setSelectedImageUrl(selectedFare.getCompanyImageUrl());
        storeUserData(busUserSelectionModel, "BD");

        showWSProgressDialog("BUS_SEAT_SEARCH", false);
        // The guid comes from setSearchResult, so it is set only after a fare search has returned
        // results.
        String params = "guid=" + StringUtils.encodeUrl(busUserSelectionModel.getGuid());
        params += "&fareKey=" + StringUtils.encodeUrl(selectedFare.getFareKey());

        new WebServices(getApplicationContext()).getBusSeatSearch(params, new Response.Listener<SearchBusResponseModel.Response>() {
            @Override
            public void onResponse(SearchBusResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false, false);
                } else if (response != null && response.getResult() != null) {
                    // The seat screen reads the plan from ApplicationModel, or from "BSR" after a
                    // restart.
                    ApplicationModel.getInstance().setBusSearchResponseModel(response.getResult());
                    // Stored under "BSR" as well as in memory, so the plan survives a restart.
                    storeUserData(response.getResult(), "BSR");

                    Intent intent = new Intent(BusSearchResultActivity.this, BusSeatSelectActivity.class);
                    // Only company and date travel as extras; times, terminals and logo travel in
                    // the stored selection.
                    intent.putExtra("company", selectedFare.getCompanyName());
                    intent.putExtra("departureDate", selectedFare.getDepartureDate());
                    startActivity(intent);
                } else {
                    // A response with neither error nor result gets the general no-result alert.
                    showAlertDialog(getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    /**
     * Binds FareModel rows; it holds the list passed in, which is currentFares.
     */
    private class BusResultAdapter extends RecyclerView.Adapter<BusResultAdapter.ViewHolder> {

        private List<FareModel> items;

        BusResultAdapter(List<FareModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_bus_search_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FareModel fare = items.get(position);
            holder.tv_busCompanyName.setText(fare.getCompanyName());
            // Each line shows the time followed by the place, for departure and arrival alike.
            holder.tv_departureTime.setText(String.format("%s %s", fare.getDepartureTime(), fare.getDeparture()));
            holder.tv_arrivalTime.setText(String.format("%s %s", fare.getArrivalTime(), fare.getDestination()));
            // Example: 2 hours 30 minutes shows "2", the short hour label, "30" and the short
            // minute label.
            holder.tv_departureTripDuration.setText(String.format("%s %s %s %s", fare.getDurationHour(), getString(R.string.title_general_hour_short),
                    fare.getDurationMin(), getString(R.string.title_general_minute_short)));
            holder.tv_busType.setText(String.format("%s: %s", getString(R.string.title_bus_type), fare.getBusSeatLayoutType()));
            // The price uses the inherited decimalFormat, followed by the fare's currency.
            holder.tv_price_bus_search.setText(String.format("%s %s", decimalFormat.format(fare.getPrice()), fare.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_busCompanyName, tv_departureTime, tv_arrivalTime, tv_departureTripDuration, tv_busType, tv_price_bus_search;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_busCompanyName = itemView.findViewById(R.id.tv_busCompanyName);
                tv_departureTime = itemView.findViewById(R.id.tv_departureTime);
                tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
                tv_departureTripDuration = itemView.findViewById(R.id.tv_departureTripDuration);
                tv_busType = itemView.findViewById(R.id.tv_busType);
                tv_price_bus_search = itemView.findViewById(R.id.tv_price_bus_search);
            }
        }
    }
}
