/*
 * Fetches charter deals for one route and month, keeps every deal returned in one list and the
 * deals passing the filter in a second list that the recycler adapter shows. The filter is the
 * departure filter model held by ControllerFlight: a new result zeroes its price bounds and seeds
 * it from the deals, and the filter screen edits it and raises isFilterApply, which onResume
 * consumes to rebuild the shown list. A row tap records selectedDeal and opens the passengers
 * screen for a result. Only an OK result with a selected deal starts the price detail request,
 * whose answer is stored before the booking screen opens. onDestroy cancels the "SEARCH_RESULT"
 * and "PRICE_DETAIL" queues, the names both requests' progress dialogs are opened with.
 */
package com.lorlerex.activity.flightDeals;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightFilterActivity;
import com.lorlerex.activity.flight.FlightPassengersSelectActivity;
import com.lorlerex.activity.flight.FlightSearchResultActivity;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.general.ConstantParameters;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.flightdeals.SelectedFlightDealsItemModel;
import com.lorlerex.parameters.FlightFilterSetParameters;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightDeals.CharterList;
import com.lorlerex.service.models.flightDeals.FlightDealsResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightSearch.FlightFare;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Flight deal (charter) results. Started by FlightDealsMainActivity with the "departureCity",
 * "arrivalCity" and "selectedMonth" extras (empty for all). Lists the deals, narrows them with
 * FlightFilterActivity, and takes the chosen deal through the passenger count
 * (FlightPassengersSelectActivity in deals mode) to its price detail and
 * DetailAndPassengersInfoActivity.
 */
public class FlightDealsSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by FlightFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    /**
     * The only request code used; onActivityResult matches on it to tell the passengers screen's
     * return from any other.
     */
    private static final int REQUEST_CODE_PASSENGERS = 1;

    /**
     * Shared singleton holding the deals passenger list and the departure filter model that this
     * screen and the filter and passengers screens all read and write.
     */
    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    /**
     * Every deal from the last search, unfiltered; showCurrentDeals always rebuilds the shown list
     * from this one.
     */
    private List<CharterList> deals = new ArrayList<>();
    /**
     * The adapter holds this list, so it is only cleared and refilled.
     */
    private List<CharterList> currentDeals = new ArrayList<>();
    /**
     * Null until the first row tap; onActivityResult checks it before requesting a price, and the
     * price request and booking storage read its id.
     */
    private CharterList selectedDeal;
    private DealsAdapter dealsAdapter;
    private TextView tv_resultCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_deals_search_result;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Flight_Deals);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to "", which the headers show as the "all" text and the service
        // receives as an empty parameter.
        Bundle extras = getIntent().getExtras();
        String departureCity = extras != null ? extras.getString("departureCity", "") : "";
        String arrivalCity = extras != null ? extras.getString("arrivalCity", "") : "";
        String selectedMonth = extras != null ? extras.getString("selectedMonth", "") : "";

        String all = getString(R.string.title_general_all);
        ((TextView) findViewById(R.id.tvDepartureCity)).setText(StringUtils.isNullOrEmpty(departureCity) ? all : departureCity);
        ((TextView) findViewById(R.id.tvArrivalCity)).setText(StringUtils.isNullOrEmpty(arrivalCity) ? all : arrivalCity);
        tv_resultCount = findViewById(R.id.tv_resultCount);
        findViewById(R.id.tv_filter).setOnClickListener(this);

        // One adult to start with, up to the deals' own maximums.
        if (controllerFlight.getFlightDealsSelectedPassengersList().size() == 0) {
            List<PassengerSelectModel> passengers = new ArrayList<>();
            passengers.add(getPassengerModel(getString(R.string.title_general_adult), "(12+)", 1, ConstantParameters.MAX_FLIGHT_DEALS_ADULT_COUNT));
            passengers.add(getPassengerModel(getString(R.string.title_general_child), "(2-12)", 0, ConstantParameters.MAX_FLIGHT_DEALS_CHILD_COUNT));
            passengers.add(getPassengerModel(getString(R.string.title_general_infant), "(0-2)", 0, ConstantParameters.MAX_FLIGHT_DEALS_INFANT_COUNT));
            // Seeded only when the list is empty, so counts chosen on an earlier visit to the
            // deals screens are kept.
            controllerFlight.setFlightDealsSelectedPassengersList(passengers);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_flight_deals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the currentDeals object itself, so every later change to the shown
        // deals must edit that list in place.
        dealsAdapter = new DealsAdapter(currentDeals);
        recyclerView.setAdapter(dealsAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes currentDeals, the same list the adapter draws, so a tap
                // opens the deal shown on that row even after filtering.
                showPassengersScreen(currentDeals.get(position));
            }
        }));

        // Runs once per creation; the month text is converted to the service format first, and an
        // unreadable month becomes "" (all dates).
        runWSFlightDeals(departureCity, arrivalCity, getMonthParam(selectedMonth));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter screen has written its choices into the selected departure filter model.
        if (isFilterApply) {
            // Cleared before redrawing so a later resume with no new filter does not filter again.
            isFilterApply = false;
            showCurrentDeals();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Both queue names match the tags passed to showWSProgressDialog by the two requests.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter) {
            Intent intent = new Intent(this, FlightFilterActivity.class);
            // false selects the outbound filter, the departure model that isInFilter reads.
            intent.putExtra("isReturnView", false);
            // Not started for a result: the return is noticed in onResume through isFilterApply.
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The passengers screen has stored the counts ("FDAC", "FDCC", "FDIC").
        if (requestCode == REQUEST_CODE_PASSENGERS && resultCode == RESULT_OK && selectedDeal != null) {
            runWSCharterPriceDetail();
        }
    }

    private PassengerSelectModel getPassengerModel(String title, String ageInfo, int selectedCount, int maxCount) {
        PassengerSelectModel model = new PassengerSelectModel();
        model.setTitle(title);
        model.setAgeInfo(ageInfo);
        model.setSelectedCount(selectedCount);
        model.setMaxCount(maxCount);
        return model;
    }

    /**
     * The month picked on the main screen is "MMMM yyyy" in the screen's locale; the service takes
     * "MM/yyyy". Empty stays empty (all dates).
     */
    private String getMonthParam(String selectedMonth) {
        if (StringUtils.isNullOrEmpty(selectedMonth))
            return "";
        try {
            // Parses the month name with the inherited locale field and formats with Locale.US, so
            // the third month of a year becomes "03/" followed by its four-digit year.
            return new SimpleDateFormat("MM/yyyy", Locale.US).format(new SimpleDateFormat("MMMM yyyy", locale).parse(selectedMonth));
        } catch (ParseException e) {
            // An unparseable month widens the search to all dates instead of stopping it.
            return "";
        }
    }

    private void runWSFlightDeals(String departureCity, String arrivalCity, String month) {
        showWSProgressDialog("SEARCH_RESULT", true);

        // City and month values are URL-encoded; the currency is appended unencoded.
        String params = "departureCity=" + StringUtils.encodeUrl(departureCity);
        params += "&arrivalCity=" + StringUtils.encodeUrl(arrivalCity);
        params += "&month=" + StringUtils.encodeUrl(month);
        params += "&currency=" + getCurrency();

        new WebServices(getApplicationContext()).getFlightDeals(params, new Response.Listener<FlightDealsResponseModel.Response>() {
            @Override
            public void onResponse(FlightDealsResponseModel.Response response) {
                dismissProgressDialog();
                // The secure check is passed on before the error test, so it is applied even to an
                // error response.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // Error text wins; otherwise only a non-empty charter list is shown, and a null or
                // empty list gives the no-result alert.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), true, false);
                else if (response != null && response.getResult() != null && response.getResult().getCharterList() != null
                        && response.getResult().getCharterList().size() > 0)
                    setSearchResult(response.getResult().getCharterList());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only closes the progress dialog, with no message.
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
            }
        });
    }

    private void setSearchResult(List<CharterList> result) {
        // Replaces the previous search's deals rather than adding to them.
        deals.clear();
        deals.addAll(result);
        // Any pending filter flag is dropped because the filter model is reset and seeded again
        // below.
        isFilterApply = false;
        // The deals' parameters leave the selected price range alone; 0 ("not chosen") lets the
        // filter screen start from the deals' range instead of an earlier flight search's.
        controllerFlight.getFilterDepartureSelectedModel().setMinPrice(0);
        controllerFlight.getFilterDepartureSelectedModel().setMaxPrice(0);
        // Runs after the price bounds are zeroed, so the filter choices are set from these deals
        // with the zeros in place.
        new FlightFilterSetParameters(false).setFilterParametersDeals(deals);
        showCurrentDeals();
    }

    /**
     * The deals narrowed by the selected departure filter model.
     */
    private void showCurrentDeals() {
        FlightFilterModel filter = controllerFlight.getFilterDepartureSelectedModel();
        // Emptied and refilled in place because the adapter holds this exact list; assigning a new
        // list would leave the adapter on the old one.
        currentDeals.clear();
        for (CharterList deal : deals) {
            if (isInFilter(deal, filter))
                currentDeals.add(deal);
        }
        dealsAdapter.notifyDataSetChanged();
        // The count is of the filtered deals, e.g. 7 of 12 fetched gives "7" followed by the found
        // message.
        tv_resultCount.setText(String.format("%s %s", currentDeals.size(), getString(R.string.msg_flight_found)));
    }

    /**
     * A deal passes when its operator, stop count, class and airports are among the selected ones
     * and its price, trip duration and take-off and landing times are inside the selected ranges. A
     * price bound of 0 and times not chosen yet do not narrow (the filter screen sets them).
     */
    private boolean isInFilter(CharterList deal, FlightFilterModel filter) {
        // Only the first fare decides class and price, as it does for the row's price and free
        // seats.
        FlightFare fare = deal.getFares().get(0);
        // Each test is set membership; the stop count is matched as text, so a deal with one
        // transfer needs "1" among the selected stops.
        if (!filter.getAirlines().contains(deal.getOperatorName())
                || !filter.getStops().contains(String.valueOf(deal.getTransferCount()))
                || !filter.getFlightClass().contains(fare.getType())
                || !filter.getAirportsDeparture().contains(deal.getDepartureAirportName())
                || !filter.getAirportsArrival().contains(deal.getArrivalAirportName()))
            return false;

        // The price is rounded outward before comparing: 150.60 passes a minimum of 150 (floor
        // 150) but fails a maximum of 150 (ceil 151).
        if ((filter.getMinPrice() != 0 && (int) Math.floor(fare.getTotalPrice()) < filter.getMinPrice())
                || (filter.getMaxPrice() != 0 && (int) Math.ceil(fare.getTotalPrice()) > filter.getMaxPrice()))
            return false;

        // Hour and minute strings are parsed as doubles and truncated, empty counting as 0; "2"
        // and "30" give 2 * 60 + 30 = 150 minutes.
        int hour = StringUtils.isNullOrEmpty(deal.getTripDurationHour()) ? 0 : Double.valueOf(deal.getTripDurationHour()).intValue();
        int duration = hour * 60 + (StringUtils.isNullOrEmpty(deal.getTripDurationMinute()) ? 0 : Double.valueOf(deal.getTripDurationMinute()).intValue());
        // Both duration bounds are inclusive and, unlike price, have no 0-means-unset rule here.
        if (duration < filter.getMinTripDuraction() || duration > filter.getMaxTripDuraction())
            return false;

        // Both the take-off and the landing time must pass the shared static range check used by
        // the flight search results.
        return FlightSearchResultActivity.isInTimeRange(deal.getDepartureTime(), filter.getMinTakeoffTime(), filter.getMaxTakeoffTime())
                && FlightSearchResultActivity.isInTimeRange(deal.getArrivalTime(), filter.getMinLandingTime(), filter.getMaxLandingTime());
    }

    private String getFromToCity(CharterList deal) {
        // Used by both the list row and the passengers screen item, so the two show the same route
        // text.
        return String.format("%s - %s", deal.getDepartureCityName(), deal.getArrivalCityName());
    }

    private String getPriceText(FlightFare fare) {
        // decimalFormat is inherited; the same text is shown on the row and sent to the passengers
        // screen.
        return String.format("%s %s", decimalFormat.format(fare.getTotalPrice()), fare.getCurrency());
    }

    /**
     * The deal goes to the passengers screen, which checks the count against its free seats.
     */
    private void showPassengersScreen(CharterList deal) {
        // Stored before launching because onActivityResult and the price request read it once the
        // passengers screen returns.
        selectedDeal = deal;
        FlightFare fare = deal.getFares().get(0);

        SelectedFlightDealsItemModel item = new SelectedFlightDealsItemModel();
        // The passengers screen shows the carrier's logo from this code.
        item.setAirportCode(deal.getOperatorCode());
        item.setAirportName(String.format("%s - %s", deal.getDepartureAirportName(), deal.getArrivalAirportName()));
        item.setFlightDate(deal.getDepartureDate());
        // Free seats come from the first fare, as in the row.
        item.setFreeSeats(fare.getFreeSeats());
        item.setFromToCity(getFromToCity(deal));
        item.setPrice(getPriceText(fare));

        Intent intent = new Intent(this, FlightPassengersSelectActivity.class);
        intent.putExtra("isFlightDeals", true);
        // The item goes as a JSON string; "isFlightDeals" switches the passengers screen to deals
        // mode.
        intent.putExtra("dealsInfoModel", new Gson().toJson(item));
        startActivityForResult(intent, REQUEST_CODE_PASSENGERS);
    }

    private void runWSCharterPriceDetail() {
        showWSProgressDialog("PRICE_DETAIL", false);

        String params = "itineraryId=" + StringUtils.encodeUrl(selectedDeal.getId());
        // Counts are read at call time, right after the passengers screen returned OK.
        params += "&adultCount=" + getStoredUserDataInteger("FDAC");
        params += "&childCount=" + getStoredUserDataInteger("FDCC");
        params += "&infantCount=" + getStoredUserDataInteger("FDIC");
        params += "&currency=" + getCurrency();

        new WebServices(getApplicationContext()).getFlightPriceDetail(params, false, new Response.Listener<FlightPriceDetailResponseModel.Response>() {
            @Override
            public void onResponse(FlightPriceDetailResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // Same branch order as the deals search; the dialogs' second argument is false
                // here where the search passes true.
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
     * The detail is kept in ApplicationModel and under "FPD", and the chosen deal as the
     * selection's departure itinerary, where the booking steps read them.
     */
    private void showDetailAndPassengersInfoScreen(FlightPriceDetailResponseModel priceDetail) {
        // All three stores happen before the booking screen starts, so it finds the detail, its
        // stored copy and the itinerary selection in place.
        ApplicationModel.getInstance().setFlightDetailResult(priceDetail);
        storeUserData(priceDetail, "FPD");
        // Only the deal's id is stored as the itinerary; the empty string and 0 are the other
        // selection arguments.
        controllerFlight.storeFlightUserSelectionForVpos(getApplicationContext(), selectedDeal.getId(), "", 0);

        startActivity(new Intent(this, DetailAndPassengersInfoActivity.class));
    }

    /**
     * Draws whatever list it was given; notifyDataSetChanged after an in-place refill is enough to
     * update it.
     */
    private class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {

        private List<CharterList> items;

        DealsAdapter(List<CharterList> items) {
            // Keeps the reference, not a copy, so changes to currentDeals are what it shows.
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_flight_deals, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CharterList deal = items.get(position);
            // First fare again, matching the price and seats used for filtering and selection.
            FlightFare fare = deal.getFares().get(0);
            holder.tvOperatorName.setText(deal.getOperatorName());
            holder.tv_price.setText(getPriceText(fare));
            holder.tv_fromToCity.setText(getFromToCity(deal));
            // The departure column shows the date and airport code, the arrival column the arrival
            // time and code.
            holder.tv_departureTime.setText(String.format("%s %s", deal.getDepartureDate(), deal.getDepartureAirportCode()));
            holder.tv_arrivalTime.setText(String.format("%s %s", deal.getArrivalTime(), deal.getArrivalAirportCode()));
            // The free-seat count is filled into the string resource's placeholder.
            holder.tv_departureFreeSeats.setText(getString(R.string.title_flight_deals_free_seats, String.valueOf(fare.getFreeSeats())));
        }

        @Override
        public int getItemCount() {
            // Sized by currentDeals, so tap positions and row count always agree.
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * One holder per row caches its six text views so binding does no view lookups.
             */
            TextView tvOperatorName, tv_price, tv_fromToCity, tv_departureTime, tv_arrivalTime, tv_departureFreeSeats;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvOperatorName = itemView.findViewById(R.id.tvOperatorName);
                tv_price = itemView.findViewById(R.id.tv_price);
                tv_fromToCity = itemView.findViewById(R.id.tv_fromToCity);
                tv_departureTime = itemView.findViewById(R.id.tv_departureTime);
                tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
                tv_departureFreeSeats = itemView.findViewById(R.id.tv_departureFreeSeats);
            }
        }
    }
}
