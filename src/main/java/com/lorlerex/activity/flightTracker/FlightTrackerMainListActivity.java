/*
 * Shows a list of tracked flights in two sections: flights from the signed-in user's orders and
 * flights the user saved. On create, saved flights are loaded from shared preferences and those
 * outside the date window are dropped. When logged in, orders are also fetched and their
 * qualifying legs are collected into flightOrdersTrackerList. Tracker requests then run one at a
 * time: each response calls showOrderFlightTrackerResult, which stores the result and sends the
 * next request using the index fields, and isOrderTrackerService tells which chain a response
 * belongs to. When a chain ends, setAllOrdersAndSelectedFlightsTracker rebuilds the adapter list
 * and saves the saved flights again.
 */
package com.lorlerex.activity.flightTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.adapters.FlightTrackerAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.listener.RecyclerItemTouchHelper;
import com.lorlerex.models.flighttracker.FlightTrackerLegModel;
import com.lorlerex.models.flighttracker.FlightTrackerMainListModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightTracker.FlightTrackerResponse;
import com.lorlerex.service.models.flightTracker.FlightTrackerResult;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.orders.OrdersLegs;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightTrackerMainListActivity extends BaseActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    private RecyclerView recyclerView;
    private FlightTrackerAdapter mAdapter;
    /**
     * Backing list handed to the adapter, holding section titles followed by models. It is cleared
     * and refilled in place, so the adapter keeps seeing the same reference.
     */
    private ArrayList<Item> flightTrackerMainItems = new ArrayList<>();
    /**
     * Tracker results for order legs, filled by the order chain and shown in the first section.
     */
    private ArrayList<FlightTrackerMainListModel> flightTrackerOrderItems = new ArrayList<>();
    /**
     * Flights the user saved, stored as JSON in preferences under "flightTrackerSelectedItems".
     */
    private ArrayList<FlightTrackerMainListModel> flightTrackerSelectedItems = new ArrayList<>();
    /**
     * Fresh results for saved flights gathered during a saved chain. They replace
     * flightTrackerSelectedItems when the chain ends.
     */
    private ArrayList<FlightTrackerMainListModel> flightTrackerSelectedItemsTemp = new ArrayList<>();
    private ProgressBar pb_loading;
    private TextView tv_noFoundFlighTracker;
    /**
     * Bounds of the accepted departure window, set once in onCreate.
     */
    private Date beforeDate, afterDate;
    private SimpleDateFormat  dateWithTimeFormat;
    /**
     * Position in flightOrdersTrackerList of the next leg to request. It is advanced before the
     * request is sent.
     */
    private int ordersFlightTrackerIndex = 0;
    /**
     * Position in flightTrackerSelectedItems of the next saved flight to request. It is also
     * advanced before sending, so the response handler finds the current item at this value minus
     * one.
     */
    private int selectedTrackersIndex = 0;
    /**
     * True while the order chain runs and false during the saved chain, so each tracker response
     * is stored in the right list.
     */
    private boolean isOrderTrackerService;
    /**
     * Order legs to query, kept distinct by flight number.
     */
    private List<FlightTrackerLegModel> flightOrdersTrackerList = new ArrayList<>();
    private SimpleDateFormat formatTracker = new SimpleDateFormat("dd MMMM EEEE",
            Locale.getDefault());
    private Gson gson = new Gson();
    /**
     * Set by refresh. It makes the end of the order chain go on into the saved chain instead of
     * rendering at once.
     */
    private boolean isUpdate = false;
    /**
     * Query strings already sent in the current saved chain, used to skip duplicate saved flights.
     */
    private List<String> selectedItemList = new ArrayList<>();

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Flight_Tracker);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_tracker_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_flight_tracker);
        tv_noFoundFlighTracker = (TextView) findViewById(R.id.tv_noFoundFlighTracker);

        // The window runs from 8 days before now to 3 days after now, because the calendar goes
        // back 8 days and then forward 11. For example, opened on the 10th, the window spans the
        // 2nd to the 13th at the current time of day.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -8);
        beforeDate = cal.getTime();
        cal.add(Calendar.DATE, 11);
        afterDate = cal.getTime();
        dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        // The adapter must exist before getSavedSelectedTrackerItems runs, because that call ends
        // by notifying it.
        setTrackerAdapter();
        getSavedSelectedTrackerItems();
        if (controller.isLogin()) {
            runOrdersWebService();
        }
        // Only left swipes are handled and dragging is off; swipes arrive in onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBackPressed() {
        // An open right drawer is closed first. Otherwise the menu screen is shown, and super is
        // not called, so the default back handling never runs.
        if (rightDrawer != null && rightDrawer.isDrawerOpen()) rightDrawer.closeDrawer();
        else Controller.showMenuScreen(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending requests under both tags are dropped. The chain then stalls with the spinner
        // still showing until onRestart sends the interrupted step again.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ORDERS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_FLIGHT_TRACKER");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A visible spinner means onStop cancelled the chain, so the step that was in flight is
        // sent again.
        if (pb_loading.getVisibility() == View.VISIBLE) {
            // No refresh is running and no legs have been collected, so the orders request itself
            // was the step in flight.
            if (!isUpdate && flightOrdersTrackerList.isEmpty()) {
                runOrdersWebService();
            } else if (isOrderTrackerService) {
                // The index already points past the cancelled leg, so it is stepped back by one to
                // send that leg again.
                ordersFlightTrackerIndex--;
                runOrdersFlightTrackerWebService();
            } else {
                // The saved chain restarts from the beginning, with its duplicate list and temp
                // results cleared.
                selectedItemList.clear();
                flightTrackerSelectedItemsTemp.clear();
                selectedTrackersIndex = 0;
                runSelectedFlightTrackersWebService();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flight_tracker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.setChecked(true);
        int id = item.getItemId();
        if (id == R.id.action_plus) {
            startActivity(new Intent(getApplicationContext(), FlightTrackerActivity.class));
        } else if (id == R.id.action_refresh) {
            // Refresh runs only when nothing is loading and the list already has rows, so an empty
            // screen cannot be refreshed.
            if (!pb_loading.isShown() && flightTrackerMainItems != null && flightTrackerMainItems.size() > 0) {
                selectedItemList.clear();
                isUpdate = true;
                flightTrackerMainItems.clear();
                mAdapter.notifyDataSetChanged();
                pb_loading.setVisibility(View.VISIBLE);
                if (controller.isLogin()) {
                    // Order results are requested again for the legs already collected; the orders
                    // themselves are not fetched again. Because isUpdate is set, the saved chain
                    // runs afterwards.
                    flightTrackerOrderItems.clear();
                    ordersFlightTrackerIndex = 0;
                    runOrdersFlightTrackerWebService();
                } else {
                    // When logged out, only the saved flights are queried again.
                    selectedTrackersIndex = 0;
                    runSelectedFlightTrackersWebService();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // When the controller flag is set, it is cleared and the saved flights are reloaded from
        // preferences, so entries written while this screen was in the background appear.
        if (ControllerFlight.getInstance().isAddedFlightTrackerItem()) {
            ControllerFlight.getInstance().setIsAddedFlightTrackerItem(false);
            getSavedSelectedTrackerItems();
        }
        super.onResume();
    }

    private void saveUserSelectedFlightTrackerList() {
        // The whole saved list is written over any earlier value; apply stores it in the
        // background.
        String json = gson.toJson(flightTrackerSelectedItems);
        mPrefsEditor = preferences.edit();
        mPrefsEditor.putString("flightTrackerSelectedItems", json);
        mPrefsEditor.apply();
    }

    private void getSavedSelectedTrackerItems() {
        Type type = new TypeToken<List<FlightTrackerMainListModel>>() {
        }.getType();
        String json = preferences.getString("flightTrackerSelectedItems", "");
        // An empty preference value means nothing has been saved yet.
        if ("".equals(json)) flightTrackerSelectedItems = new ArrayList<>();
        else flightTrackerSelectedItems = gson.fromJson(json, type);
        // Out-of-window entries are pruned before rendering, so they are never shown.
        removeOutofDateSelectedFlights();
        setAllOrdersAndSelectedFlightsTracker();
    }

    private void removeOutofDateSelectedFlights() {
        // The loop walks a copy so that removing from the real list does not throw
        // ConcurrentModificationException.
        List<FlightTrackerMainListModel> allSelectedItems = new ArrayList<>(flightTrackerSelectedItems);
        for (FlightTrackerMainListModel model : allSelectedItems) {
            if (!checkDepartureDateStatus(model.getFullDepartureDate())) flightTrackerSelectedItems.remove(model);
        }
        // The list is saved even when nothing was removed.
        saveUserSelectedFlightTrackerList();
    }

    private void setAllOrdersAndSelectedFlightsTracker() {
        pb_loading.setVisibility(View.GONE);
        // The list is rebuilt from scratch with the order section first and the saved section
        // second. A title is added only when its section has rows.
        flightTrackerMainItems.clear();
        if (flightTrackerOrderItems.size() > 0) {
            flightTrackerMainItems.add(new SectionItemTitle(getString(R.string.title_flight_tracker_current_flights)));
            flightTrackerMainItems.addAll(flightTrackerOrderItems);
        }
        if (flightTrackerSelectedItems.size() > 0) {
            // Results collected in the temp list replace the saved entries. A flight whose fetch
            // failed keeps its stored entry there. If every fetch failed, the previously saved entries
            // are kept and saved again.
            if (flightTrackerSelectedItemsTemp.size() > 0) {
                flightTrackerSelectedItems.clear();
                flightTrackerSelectedItems.addAll(flightTrackerSelectedItemsTemp);
                flightTrackerSelectedItemsTemp.clear();
            }
            flightTrackerMainItems.add(new SectionItemTitle(getString(R.string.title_flight_tracker_your_flights)));
            flightTrackerMainItems.addAll(flightTrackerSelectedItems);
            saveUserSelectedFlightTrackerList();
        }
        // The empty-state text shows only when neither section has rows.
        tv_noFoundFlighTracker.setVisibility(flightTrackerMainItems.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void setTrackerAdapter() {
        mAdapter = new FlightTrackerAdapter(getApplicationContext(), flightTrackerMainItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only stores the row position in the adapter's selectedListIndex and
                // redraws every row.
                FlightTrackerMainListActivity.this.mAdapter.selectedListIndex = position;
                FlightTrackerMainListActivity.this.mAdapter.notifyDataSetChanged();
            }
        }));
    }

    private void runOrdersWebService() {
        pb_loading.setVisibility(View.VISIBLE);
        // The orders request carries only the currency as its parameter.
        String commands = "currency=" + getCurrency();
        WebServices service = new WebServices(getApplicationContext());
        service.getOrders(commands, new Response.Listener<ResultOrdersResponse.Response>() {
            @Override
            public void onResponse(ResultOrdersResponse.Response response) {
                pb_loading.setVisibility(View.GONE);
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                if (response != null && response.getResult() != null) addMyOrdersData(response.getResult());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the spinner is hidden and no tracker chain starts.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    private void addMyOrdersData(ResultOrdersResponse ordersResponse) {
        if (ordersResponse != null && ordersResponse.getFlights() != null && ordersResponse.getFlights().size() > 0) {
            for (OrdersFlights ordersFlight : ordersResponse.getFlights()) {
                // An order qualifies when its status is 3 or 4, its departure is inside the
                // window, and no tracked result already carries its order id.
                if ((ordersFlight.getStatus() == 3 || ordersFlight.getStatus() == 4) && checkDepartureDateStatus(ordersFlight.getDepartureDate()) && !checkAlreadySavedOrderId(ordersFlight.getOrderId())) {
                    setOrderLegsData(ordersFlight.getLegs());
                }
            }
            // This starts the tracker chain once, after every qualifying order has added its legs.
            if (flightOrdersTrackerList.size() > 0) {
                pb_loading.setVisibility(View.VISIBLE);
                runOrdersFlightTrackerWebService();
            } else {
                pb_loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false only when a parsed date lies strictly outside the window, so a date equal to
     * either bound counts as inside. A string that cannot be parsed is logged and also counts as
     * inside.
     */
    private boolean checkDepartureDateStatus(String departuresDate) {
        Date tempDate;
        try {
            tempDate = dateWithTimeFormat.parse(departuresDate);
            if (tempDate.before(beforeDate) || tempDate.after(afterDate)) return false;
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    private boolean checkAlreadySavedOrderId(int orderId) {
        for (FlightTrackerMainListModel model : flightTrackerOrderItems) {
            if (model.getOrderId() == orderId) return true;
        }
        return false;
    }

    private void setOrderLegsData(List<OrdersLegs> legList) {
        for (OrdersLegs leg : legList) {
            String flightNumber;
            String operatorCode;
            // Legs with operator code "AJ0" are queried under "TK", with "TK" stripped from the
            // flight number. Other legs strip their own operator code: with operator "XY" and
            // flight "XY 123", the query uses "123".
            if (leg.getOperatorCode().equalsIgnoreCase("AJ0")) {
                flightNumber = leg.getFlightNo().replace("TK", "").trim();
                operatorCode = "TK";
            } else {
                flightNumber = leg.getFlightNo().replace(leg.getOperatorCode(), "").trim();
                operatorCode = leg.getOperatorCode();
            }
            // Legs are kept distinct by flight number only, ignoring case, across all orders. The
            // same number on two dates is therefore queried once.
            boolean isAdd = true;
            for (FlightTrackerLegModel model : flightOrdersTrackerList) {
                if (model.getFlightNumber().equalsIgnoreCase(flightNumber)) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                FlightTrackerLegModel legModel = new FlightTrackerLegModel();
                legModel.setOperatorCode(operatorCode);
                legModel.setFlightNumber(flightNumber);
                try {
                    // The departure time is reformatted into the web-service date format. If
                    // parsing fails, the leg is still added, only without a date.
                    String departureDate = controller.getStringWSFormater(dateWithTimeFormat.parse(leg.getDepartureTime()));
                    legModel.setDepartureDate(departureDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                flightOrdersTrackerList.add(legModel);
            }
        }
    }

    private void runOrdersFlightTrackerWebService() {
        // Each call sends at most one request. The next call comes from the response handler, so
        // requests never overlap.
        if (ordersFlightTrackerIndex < flightOrdersTrackerList.size()) {
            isOrderTrackerService = true;
            FlightTrackerLegModel legModel = flightOrdersTrackerList.get(ordersFlightTrackerIndex);
            ordersFlightTrackerIndex++;
            runWSFlightTracker(getFlightTrackerUrl(legModel.getFlightNumber(), legModel.getOperatorCode(), legModel.getDepartureDate()));
        }
        else {
            // The order chain is done. During a refresh, the saved flights are queried next;
            // otherwise the screen is rendered.
            if (isUpdate) {
                selectedTrackersIndex = 0;
                runSelectedFlightTrackersWebService();
            } else {
                setAllOrdersAndSelectedFlightsTracker();
            }
        }
    }

    private void runSelectedFlightTrackersWebService() {
        if (selectedTrackersIndex < flightTrackerSelectedItems.size()) {
            isOrderTrackerService = false;
            FlightTrackerMainListModel legModel = flightTrackerSelectedItems.get(selectedTrackersIndex);
            // If the stored departure cannot be parsed, the query is still sent, with the date
            // left blank.
            String departureDate = "";
            try {
                departureDate = controller.getStringWSFormater(dateWithTimeFormat.parse(legModel.getFullDepartureDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            String flightUrl = getFlightTrackerUrl(legModel.getFlightNumber(), legModel.getAirlineCode(), departureDate);
            // A query already sent in this chain is skipped. Such an entry adds nothing to the
            // temp list, so it is not carried into the refreshed list when that list replaces the
            // saved one.
            if (selectedItemList.contains(flightUrl)) {
                selectedTrackersIndex = selectedTrackersIndex + 1;
                // The skip path continues by recursion and renders once the last index is passed.
                if (selectedTrackersIndex == flightTrackerSelectedItems.size()) setAllOrdersAndSelectedFlightsTracker();
                else runSelectedFlightTrackersWebService();
            } else {
                selectedItemList.add(flightUrl);
                selectedTrackersIndex = selectedTrackersIndex + 1;
                runWSFlightTracker(getFlightTrackerUrl(legModel.getFlightNumber(), legModel.getAirlineCode(), departureDate));
            }
        } else setAllOrdersAndSelectedFlightsTracker();
    }

    private void runWSFlightTracker(String flightUrl) {
        WebServices service = new WebServices(getApplicationContext());
        // Success and error both go to showOrderFlightTrackerResult, so the chain moves on either
        // way. An error passes null.
        service.getFlightTracker(flightUrl, new Response.Listener<FlightTrackerResponse>() {
            @Override
            public void onResponse(FlightTrackerResponse response) {
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                showOrderFlightTrackerResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showOrderFlightTrackerResult(null);
            }
        });
    }

    private String getFlightTrackerUrl(String flightNumber, String airlineCode, String stringFormatedDate) {
        // Builds a query string, not a full URL, with values left unencoded. For example, ("123",
        // "XY", d) gives "flightNumber=123&date=d&airlineCode=XY". The same string serves as the
        // duplicate key in the saved chain.
        return "flightNumber=" + flightNumber + "&date=" + stringFormatedDate + "&airlineCode=" + airlineCode;
    }

    private void showOrderFlightTrackerResult(FlightTrackerResponse trackerResponse) {
        // One response can hold several results, and each one becomes its own model.
        if (trackerResponse != null && trackerResponse.getResult() != null && trackerResponse.getResult().size() > 0) {
            for (FlightTrackerResult result : trackerResponse.getResult()) {
                FlightTrackerMainListModel model = new FlightTrackerMainListModel();
                if (result.getAirline() != null) {
                    model.setAirlineCode(result.getAirline().getAirlineCode());
                    model.setAirlineName(result.getAirline().getName());
                }
                if (result.getOrigin() != null) {
                    model.setDepartureAirportCode(result.getOrigin().getAirportCode());
                    model.setDepartureAirportName(result.getOrigin().getAirportName());
                }
                if (result.getDestination() != null) {
                    model.setArrivalAirportCode(result.getDestination().getAirportCode());
                    model.setArrivalAirportName(result.getDestination().getAirportName());
                }
                model.setDepartureGate(result.getDepartureGate());
                model.setDepartureTerminal(result.getDepartureTerminal());
                model.setArrivalGate(result.getArrivalGate());
                model.setArrivalTerminal(result.getArrivalTerminal());
                model.setStatus(result.getStatusCode());
                if (result.getDelay() != null) {
                    model.setArrivalGateDelay(result.getDelay().getArrivalGateDelayMinutes());
                    model.setDepartureGateDelay(result.getDelay().getDepartureGateDelayMinutes());
                    model.setHasDelay(true);
                } else {
                    model.setHasDelay(false);
                }
                // For each parsed departure or arrival, formatTracker gives the day number, full
                // month name and weekday, and formatHour gives the time as HH:mm.
                SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm", locale);
                if (result.getDepartureDate() != null) {
                    try {
                        Date date = dateWithTimeFormat.parse(result.getDepartureDate());
                        String strDate = formatTracker.format(date);
                        model.setDepartureDate(strDate);
                        strDate = formatHour.format(date);
                        model.setDepartureTime(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                if (result.getArrivalDate() != null) {
                    try {
                        Date date = dateWithTimeFormat.parse(result.getArrivalDate());
                        String strDate = formatTracker.format(date);
                        model.setArrivalDate(strDate);
                        strDate = formatHour.format(date);
                        model.setArrivalTime(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                model.setFlightNumber(result.getFlightNumber());
                // Estimated gate times fall back to the scheduled ones when absent.
                model.setEstimatedGateDepartureDate(result.getEstimatedGateDepartureDate() != null ? result.getEstimatedGateDepartureDate() : result.getScheduledGateDepartureDate());
                model.setEstimatedGateArrivalDate(result.getEstimatedGateArrivalDate() != null ? result.getEstimatedGateArrivalDate() : result.getScheduledGateArrivalDate());
                // Records when this result was fetched, using the same date-and-time pattern.
                model.setUpdatedDate(dateWithTimeFormat.format(new Date()));
                // The raw departure string is kept for the window check on reload and for matching
                // on swipe.
                model.setFullDepartureDate(result.getDepartureDate());
                model.setFullArrivalDate(result.getArrivalDate());
                model.setDepartureAirportTimeZoneOffset(result.getDepartureAirportTimeZoneOffset());
                model.setArrivalAirportTimeZoneOffset(result.getArrivalAirportTimeZoneOffset());

                // The running chain decides which list the result joins and whether it is marked
                // as user-selected.
                if (isOrderTrackerService) {
                    model.setUserSelectedFlight(false);
                    flightTrackerOrderItems.add(model);
                } else {
                    model.setUserSelectedFlight(true);
                    flightTrackerSelectedItemsTemp.add(model);
                }
            }
            // The next step of the same chain is started after all results are stored.
            if (isOrderTrackerService) runOrdersFlightTrackerWebService();
            else runSelectedFlightTrackersWebService();
        } else {
            if (isOrderTrackerService) runOrdersFlightTrackerWebService();
            else {
                // A saved flight whose fetch failed keeps its stored entry.
                flightTrackerSelectedItemsTemp.add(flightTrackerSelectedItems.get(selectedTrackersIndex - 1));
                runSelectedFlightTrackersWebService();
            }
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The position indexes flightTrackerMainItems, which includes the section titles.
        Item tempItem = flightTrackerMainItems.get(position);
        // Section headers are not removable
        if (!tempItem.isSection()) {
            FlightTrackerMainListModel model = (FlightTrackerMainListModel) tempItem;
            if (model.isUserSelectedFlight()) {
                // Every saved entry with the same flight number and full departure date is
                // removed, walking a copy of the list.
                List<FlightTrackerMainListModel> allSelectedItems = new ArrayList<>(flightTrackerSelectedItems);
                for (FlightTrackerMainListModel selectedItem : allSelectedItems) {
                    if (model.getFlightNumber().equals(selectedItem.getFlightNumber()) && model.getFullDepartureDate().equals(selectedItem.getFullDepartureDate())) {
                        flightTrackerSelectedItems.remove(selectedItem);
                    }
                }
                // The highlight is cleared if the swiped row was the highlighted one.
                if (mAdapter.selectedListIndex == position) mAdapter.selectedListIndex = -1;
                flightTrackerMainItems.remove(position);
                // Saved flights are the last section, so a title left last has no rows: it goes
                // too, and with nothing left the empty-state text is shown.
                if (flightTrackerMainItems.get(flightTrackerMainItems.size() - 1).isSection())
                    flightTrackerMainItems.remove(flightTrackerMainItems.size() - 1);
                if (flightTrackerMainItems.isEmpty()) {
                    tv_noFoundFlighTracker.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                saveUserSelectedFlightTrackerList();
            } else setAllOrdersAndSelectedFlightsTracker();
        }
    }
}
