package com.lorlerex.activity.flight;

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
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.parameters.FlightFilterSetParameters;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightSearch.Flight;
import com.lorlerex.service.models.flightSearch.FlightLegModel;
import com.lorlerex.service.models.flightSearch.FlightSearchResponseModel;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Flight search results for the selection in ControllerFlight. Started by FlightMainActivity with
 * the "selectedClassType" and "isNonStop" extras. Lists the departure flights (and, for a round
 * trip, the return flights), one row per flight and fare; sorts them by price, narrows them with
 * FlightFilterActivity, moves the search a day back or on, or to a day of MontlyPricesActivity, and
 * takes the chosen flights to their price detail and DetailAndPassengersInfoActivity.
 */
public class FlightSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by FlightFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    private static final int REQUEST_CODE_MONTLY_PRICES = 1;

    // 0: as the service sends them (by departure time), 1: price ascending, 2: price descending
    private static final int SORT_NONE = 0, SORT_PRICE_ASC = 1, SORT_PRICE_DESC = 2;

    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    private FlightUserSelectionModel flightUserSelectionModel;

    private String selectedClassType;
    private boolean isNonStop;
    private boolean isReturnView;
    private int sortType = SORT_NONE;

    private List<Flight> departureFlights = new ArrayList<>();
    private List<Flight> returnFlights = new ArrayList<>();
    /**
     * The adapter holds this list, so it is only cleared and refilled.
     */
    private List<Flight> currentFlights = new ArrayList<>();
    private Flight selectedDepartureFlight, selectedReturnFlight;

    private FlightResultAdapter flightResultAdapter;
    private TextView tv_departureFlights, tv_returnFlights, tv_date, tv_resultCount;
    private View ll_depReturnView;

    private SimpleDateFormat displayDateFormater;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_search_result;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        FlightUserSelectionModel model = ControllerFlight.getInstance().getFlightUserSelectionModel();
        if (model == null || model.getFromDestination() == null || model.getToDestination() == null)
            return getString(R.string.Search_Flights);
        return String.format("%s - %s", model.getFromDestination().getAirportCode(), model.getToDestination().getAirportCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        selectedClassType = extras != null ? extras.getString("selectedClassType", "ALL") : "ALL";
        isNonStop = extras != null && extras.getBoolean("isNonStop", false);

        // After the process was restarted the selection comes back from secure storage.
        controllerFlight.setFlightUserSelectionModel(getApplicationContext());
        flightUserSelectionModel = controllerFlight.getFlightUserSelectionModel();

        displayDateFormater = new SimpleDateFormat("dd MMM yyyy EEE", locale);

        ll_depReturnView = findViewById(R.id.ll_depReturnView);
        tv_departureFlights = findViewById(R.id.tv_departureFlights);
        tv_returnFlights = findViewById(R.id.tv_returnFlights);
        tv_date = findViewById(R.id.tv_date);
        tv_resultCount = findViewById(R.id.tv_resultCount);

        tv_departureFlights.setOnClickListener(this);
        tv_returnFlights.setOnClickListener(this);
        findViewById(R.id.tv_previousDay).setOnClickListener(this);
        findViewById(R.id.tv_nextDay).setOnClickListener(this);
        findViewById(R.id.tv_montlyPrice).setOnClickListener(this);
        findViewById(R.id.tv_sorting).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_flight_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        flightResultAdapter = new FlightResultAdapter(currentFlights);
        recyclerView.setAdapter(flightResultAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                flightRowClicked(currentFlights.get(position));
            }
        }));

        runWSFlightSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter screen has written its choices into the selected filter models.
        if (isFilterApply) {
            isFilterApply = false;
            showCurrentFlights();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    @Override
    public void onBackPressed() {
        // Back from the return list goes to the departure list instead of closing the screen.
        if (isReturnView)
            loadDepartureFlights();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_departureFlights) {
            loadDepartureFlights();
        } else if (id == R.id.tv_returnFlights) {
            loadReturnFlights();
        } else if (id == R.id.tv_previousDay) {
            changeSearchDay(-1);
        } else if (id == R.id.tv_nextDay) {
            changeSearchDay(1);
        } else if (id == R.id.tv_montlyPrice) {
            Intent intent = new Intent(this, MontlyPricesActivity.class);
            intent.putExtra("fromDate", flightUserSelectionModel.getFromDate());
            intent.putExtra("toDate", flightUserSelectionModel.getToDate());
            startActivityForResult(intent, REQUEST_CODE_MONTLY_PRICES);
        } else if (id == R.id.tv_sorting) {
            showSortMenu(v);
        } else if (id == R.id.tv_filter) {
            Intent intent = new Intent(this, FlightFilterActivity.class);
            intent.putExtra("isReturnView", isReturnView);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The monthly prices screen has written the picked dates into the selection model.
        if (requestCode == REQUEST_CODE_MONTLY_PRICES && resultCode == RESULT_OK) {
            controllerFlight.storeFlightUserSelectionModel(getApplicationContext());
            runWSFlightSearch();
        }
    }

    private boolean isRoundTrip() {
        return !StringUtils.isNullOrEmpty(flightUserSelectionModel.getToDate());
    }

    /**
     * Moves the date of the list on screen by the given days and searches again. A departure stays
     * from today on and not after the return; a return not before the departure.
     */
    private void changeSearchDay(int days) {
        Date fromDate = controller.getDateWSFormater(flightUserSelectionModel.getFromDate());
        Date today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
        Calendar calendar = Calendar.getInstance();

        if (isReturnView) {
            calendar.setTime(controller.getDateWSFormater(flightUserSelectionModel.getToDate()));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            if (calendar.getTime().before(fromDate)) {
                showAlertDialog(getString(R.string.error_return_date_should_be_after_departure_date), false);
                return;
            }
            flightUserSelectionModel.setToDate(controller.getStringWSFormater(calendar.getTime()));
        } else {
            calendar.setTime(fromDate);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            if (calendar.getTime().before(today)) {
                showAlertDialog(getString(R.string.error_from_date_should_not_before_today), false);
                return;
            }
            if (isRoundTrip() && controller.getDateWSFormater(flightUserSelectionModel.getToDate()).before(calendar.getTime())) {
                showAlertDialog(getString(R.string.error_return_date_should_be_after_departure_date), false);
                return;
            }
            flightUserSelectionModel.setFromDate(controller.getStringWSFormater(calendar.getTime()));
        }
        controllerFlight.storeFlightUserSelectionModel(getApplicationContext());
        runWSFlightSearch();
    }

    private String getPassengerCountParams() {
        return "&adultCount=" + flightUserSelectionModel.getAdultCount()
                + "&childCount=" + flightUserSelectionModel.getChildCount()
                + "&infantCount=" + flightUserSelectionModel.getInfantCount()
                + "&youngCount=" + flightUserSelectionModel.getYoungCount()
                + "&olderCount=" + flightUserSelectionModel.getOlderCount()
                + "&studentCount=" + flightUserSelectionModel.getStudentCount()
                + "&militaryCount=" + flightUserSelectionModel.getMilitaryCount()
                + "&workingCurrency=" + getCurrency();
    }

    private void runWSFlightSearch() {
        showWSProgressDialog("SEARCH_RESULT", true);

        String params = "departureDate=" + flightUserSelectionModel.getFromDate();
        params += "&returnDate=" + flightUserSelectionModel.getToDate();
        params += "&fromAirportId=" + StringUtils.encodeUrl(flightUserSelectionModel.getFromDestination().getId());
        params += "&toAirportId=" + StringUtils.encodeUrl(flightUserSelectionModel.getToDestination().getId());
        params += "&classType=" + selectedClassType;
        params += "&isNonStop=" + isNonStop;
        params += getPassengerCountParams();

        new WebServices(getApplicationContext()).flightSearch(params, new Response.Listener<FlightSearchResponseModel.Response>() {
            @Override
            public void onResponse(FlightSearchResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), false, false);
                else if (response != null && response.getResult() != null && response.getResult().getDepartureFlights() != null)
                    setSearchResult(response.getResult());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), false);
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
     * Keeps one row per flight and fare, builds the filter options of each list and shows the list
     * that was on screen (departures after the first search).
     */
    private void setSearchResult(FlightSearchResponseModel result) {
        controllerFlight.setDepartureAndReturnData(result);

        departureFlights.clear();
        departureFlights.addAll(ApplicationModel.getInstance().getDepartureFlights());
        returnFlights.clear();
        returnFlights.addAll(ApplicationModel.getInstance().getReturnFlights());
        selectedDepartureFlight = null;
        selectedReturnFlight = null;
        isFilterApply = false;

        new FlightFilterSetParameters(false).setFilterParameters(departureFlights, false);
        if (isRoundTrip())
            new FlightFilterSetParameters(true).setFilterParameters(returnFlights, true);

        ll_depReturnView.setVisibility(isRoundTrip() ? View.VISIBLE : View.GONE);
        tv_departureFlights.setText(getString(R.string.title_general_departure));

        if (isReturnView && isRoundTrip())
            loadReturnFlights();
        else
            loadDepartureFlights();

        if (departureFlights.size() == 0 || (isRoundTrip() && returnFlights.size() == 0))
            showAlertDialog(getString(R.string.warning_general_no_result), false);
    }

    private void loadDepartureFlights() {
        isReturnView = false;
        tv_departureFlights.setSelected(true);
        tv_returnFlights.setSelected(false);
        showCurrentFlights();
    }

    private void loadReturnFlights() {
        isReturnView = true;
        tv_departureFlights.setSelected(false);
        tv_returnFlights.setSelected(true);
        showCurrentFlights();
    }

    /**
     * The list of the leg on screen, narrowed by that leg's selected filter model and sorted.
     */
    private void showCurrentFlights() {
        FlightFilterModel filter = isReturnView ? controllerFlight.getFilterReturnSelectedModel() : controllerFlight.getFilterDepartureSelectedModel();

        currentFlights.clear();
        for (Flight flight : isReturnView ? returnFlights : departureFlights) {
            if (isInFilter(flight, filter))
                currentFlights.add(flight);
        }
        sortFlights();
        flightResultAdapter.notifyDataSetChanged();

        tv_date.setText(displayDateFormater.format(controller.getDateWSFormater(isReturnView ? flightUserSelectionModel.getToDate() : flightUserSelectionModel.getFromDate())));
        tv_resultCount.setText(String.format("%s %s", currentFlights.size(), getString(R.string.msg_flight_found)));
    }

    /**
     * A flight passes when its airline, stop count, class and airports are among the selected ones
     * and its price, trip duration and take-off and landing times are inside the selected ranges.
     * Times not chosen yet do not narrow.
     */
    private boolean isInFilter(Flight flight, FlightFilterModel filter) {
        if (!filter.getAirlines().contains(flight.getOperatingAirlineName())
                || !filter.getStops().contains(String.valueOf(flight.getTransferCount()))
                || !filter.getFlightClass().contains(flight.getType()))
            return false;

        if ((int) Math.floor(flight.getTotalPrice()) < filter.getMinPrice() || (int) Math.ceil(flight.getTotalPrice()) > filter.getMaxPrice())
            return false;

        int hour = StringUtils.isNullOrEmpty(flight.getTripDurationHour()) ? 0 : Double.valueOf(flight.getTripDurationHour()).intValue();
        int duration = hour * 60 + (StringUtils.isNullOrEmpty(flight.getTripDurationMinute()) ? 0 : Double.valueOf(flight.getTripDurationMinute()).intValue());
        if (duration < filter.getMinTripDuraction() || duration > filter.getMaxTripDuraction())
            return false;

        if (!isInTimeRange(flight.getDepartureTime(), filter.getMinTakeoffTime(), filter.getMaxTakeoffTime())
                || !isInTimeRange(flight.getArrivalTime(), filter.getMinLandingTime(), filter.getMaxLandingTime()))
            return false;

        List<FlightLegModel> legs = flight.getLegs();
        if (legs != null && legs.size() > 0) {
            if (!filter.getAirportsDeparture().contains(legs.get(0).getDepartureAirportName())
                    || !filter.getAirportsArrival().contains(legs.get(legs.size() - 1).getArrivalAirportName()))
                return false;
            for (int i = 1; i < legs.size(); i++) {
                if (!filter.getAirportsStop().contains(legs.get(i).getDepartureAirportName()))
                    return false;
            }
        }
        return true;
    }

    /**
     * "HH:mm" strings compare in time order.
     */
    public static boolean isInTimeRange(String time, String minTime, String maxTime) {
        if (StringUtils.isNullOrEmpty(time))
            return true;
        return (minTime == null || time.compareTo(minTime) >= 0) && (maxTime == null || time.compareTo(maxTime) <= 0);
    }

    private void showSortMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_flight_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                sortType = item.getItemId() == R.id.menuSortPriceDesc ? SORT_PRICE_DESC : SORT_PRICE_ASC;
                showCurrentFlights();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * A stable sort, so flights of the same price keep their departure order.
     */
    private void sortFlights() {
        if (sortType == SORT_NONE)
            return;
        Collections.sort(currentFlights, new Comparator<Flight>() {
            @Override
            public int compare(Flight flight1, Flight flight2) {
                int order = Double.compare(flight1.getTotalPrice(), flight2.getTotalPrice());
                return sortType == SORT_PRICE_DESC ? -order : order;
            }
        });
    }

    /**
     * On a round trip a departure row records the departure and opens the return list; a return row
     * (or a departure row of a one-way trip) asks for the price detail.
     */
    private void flightRowClicked(Flight flight) {
        if (isRoundTrip() && !isReturnView) {
            selectedDepartureFlight = flight;
            tv_departureFlights.setText(String.format("%s  %s %s", getString(R.string.title_general_departure), flight.getDepartureTime(), flight.getFirstLegFlightNo()));
            loadReturnFlights();
            return;
        }

        if (isReturnView) {
            if (selectedDepartureFlight == null) {
                showAlertDialog(getString(R.string.error_flight_choose_departure_flight), false);
                return;
            }
            // The return must leave after the departure flight has landed.
            Date arrival = controller.convertDateFormater(selectedDepartureFlight.getArrivalDate(), "dd/MM/yyyy HH:mm");
            Date returnDeparture = controller.convertDateFormater(flight.getDepartureDate(), "dd/MM/yyyy HH:mm");
            if (arrival != null && returnDeparture != null && returnDeparture.before(arrival)) {
                showAlertDialog(getString(R.string.error_flight_return_not_before_departure_flight), false);
                return;
            }
            selectedReturnFlight = flight;
        } else {
            selectedDepartureFlight = flight;
            selectedReturnFlight = null;
        }
        runWSFlightPriceDetail();
    }

    private void runWSFlightPriceDetail() {
        showWSProgressDialog("PRICE_DETAIL", false);

        String params = "departureItineraryId=" + StringUtils.encodeUrl(selectedDepartureFlight.getId());
        params += "&departureCabin=" + selectedDepartureFlight.getType();
        if (selectedReturnFlight != null) {
            params += "&returnItineraryId=" + StringUtils.encodeUrl(selectedReturnFlight.getId());
            params += "&returnCabin=" + selectedReturnFlight.getType();
        }
        params += getPassengerCountParams();

        new WebServices(getApplicationContext()).getFlightPriceDetail(params, true, new Response.Listener<FlightPriceDetailResponseModel.Response>() {
            @Override
            public void onResponse(FlightPriceDetailResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), false, false);
                else if (response != null && response.getResult() != null)
                    showDetailAndPassengersInfoScreen(response.getResult());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), false);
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
     * The detail is kept in ApplicationModel and under "FPD", and the chosen itineraries in the
     * stored selection, where the booking steps read them.
     */
    private void showDetailAndPassengersInfoScreen(FlightPriceDetailResponseModel priceDetail) {
        ApplicationModel.getInstance().setFlightDetailResult(priceDetail);
        storeUserData(priceDetail, "FPD");

        flightUserSelectionModel.setDepartureItineraryId(selectedDepartureFlight.getId());
        flightUserSelectionModel.setReturnItineraryId(selectedReturnFlight != null ? selectedReturnFlight.getId() : "");
        controllerFlight.storeFlightUserSelectionModel(getApplicationContext());

        startActivity(new Intent(this, DetailAndPassengersInfoActivity.class));
    }

    private class FlightResultAdapter extends RecyclerView.Adapter<FlightResultAdapter.ViewHolder> {

        private List<Flight> items;

        FlightResultAdapter(List<Flight> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_flight_search_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Flight flight = items.get(position);
            holder.tv_operatorName.setText(String.format("%s  %s", flight.getOperatingAirlineName(), flight.getFirstLegFlightNo()));
            holder.tv_departureTime.setText(String.format("%s %s", flight.getDepartureTime(), flight.getDepartureAirportCode()));
            holder.tv_arrivalTime.setText(String.format("%s %s", flight.getArrivalTime(), flight.getArrivalAirportCode()));
            holder.tv_duraction.setText(String.format("%s %s %s %s", flight.getTripDurationHour(), getString(R.string.title_general_hour_short),
                    flight.getTripDurationMinute(), getString(R.string.title_general_minute_short)));
            holder.tv_hasStop.setText(flight.getTransferCount() == 0 ? getString(R.string.title_flight_nonstop)
                    : String.format("%s %s", flight.getTransferCount(), getString(R.string.title_flight_stops)));
            holder.tv_class.setText(StringTitleUtils.getFlightClassType(getApplicationContext(), flight.getType()));
            holder.tv_price.setText(String.format("%s %s", decimalFormat.format(flight.getTotalPrice()), flight.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_operatorName, tv_departureTime, tv_arrivalTime, tv_duraction, tv_hasStop, tv_class, tv_price;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_operatorName = itemView.findViewById(R.id.tv_operatorName);
                tv_departureTime = itemView.findViewById(R.id.tv_departureTime);
                tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
                tv_duraction = itemView.findViewById(R.id.tv_duraction);
                tv_hasStop = itemView.findViewById(R.id.tv_hasStop);
                tv_class = itemView.findViewById(R.id.tv_class);
                tv_price = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
