/*
 * Builds a screen that loads the signed-in user's orders of every product type, files each one as
 * active or other, and shows them in a list with two tabs. runWSOrders fetches the orders;
 * displayListView turns each flight, hotel, transfer, bus, tour, insurance, sbus, house and yacht
 * record into an OrdersListModel tagged with a type id from 1 to 9; setActiveOrOtherOrders sorts
 * each model into one of two lists. Sorted copies of both lists are kept in ApplicationModel as
 * master copies, so each filter change starts again from them and filters do not stack. The
 * adapter renders whatever currentListItems holds, and tapping a row opens the detail screen for
 * its type. The buy button stores the chosen flight or house order and its amount, then requests
 * the VPOS list, whose callback opens payment or passenger info.
 */
package com.lorlerex.activity.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.checkin.FlightOnlineCheckinActivity;
import com.lorlerex.activity.passengersinfo.PassengersInfoReservationDetailActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.orders.OrdersListModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.orders.BusOrderDetailModel;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.service.models.orders.InsuranceOrderDetailModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.orders.OrdersHotels;
import com.lorlerex.service.models.orders.OrdersLegs;
import com.lorlerex.service.models.orders.OrdersPassengers;
import com.lorlerex.service.models.orders.OrdersTourModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.SBusOrderDetailModel;
import com.lorlerex.service.models.orders.TransferOrderModel;
import com.lorlerex.service.models.orders.YachtOrderDetailModel;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * onClick handles the two tab labels plus the filter and sorting rows, all registered in initView.
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {

    // General Widgets
    private ListView lv_myOrders;
    /**
     * tv_activeReservation is the empty-state label, shown only on the active tab when that tab
     * has no orders.
     */
    private TextView tv_activeOrders, tv_otherOrders, tv_filterType, tv_sortingType, tv_activeReservation;
    private View view_active, view_others;

    // Constants
    private static final int FLIGHTDETAIL = 1;

    /**
     * Filter entry i keeps orders whose type id is i + 1, so index 0 keeps flights (type 1) and
     * index 8 keeps yachts (type 9); index 9 means all types.
     */
    private String[] filterList;
    /**
     * Index 0 sorts by creation date and index 1 by trip start date, matching the values of
     * selectedSortingId.
     */
    private String[] sortingList;

    /**
     * Last result returned by the orders service. The position lookups index into its lists, so it
     * must be the same response that built the current rows.
     */
    private ResultOrdersResponse ordersResponse;

    private OrdersAdapter ordersAdapter;
    /**
     * This is the same list object handed to OrdersAdapter, so the adapter sees changes only
     * through showCurrentOrdersView, which refills it in place and notifies.
     */
    private List<OrdersListModel> currentListItems = new ArrayList<>();

    /**
     * Working lists for the two tabs; filtering removes entries from them, and
     * filterOrdersBySelectedType restores the full lists from ApplicationModel first.
     */
    private List<OrdersListModel> activeOrdersList = new ArrayList<>();
    private List<OrdersListModel> otherOrdersList = new ArrayList<>();

    /**
     * Chooses which working list showCurrentOrdersView copies into the adapter list.
     */
    private boolean isShowingActiveOrders = true;
    /**
     * Starts at 9, the last filterList entry, so all order types are shown until the user picks a
     * filter.
     */
    private int selectedFilterId = 9;
    /**
     * Index 1 of sortingList, so rows are ordered by trip start date until the user changes it.
     */
    private int selectedSortingId = 1;// sort by start date

    /**
     * Both formats use the activity locale and the "EEE" weekday suffix; the first adds hours and
     * minutes and is used only for flight and bus rows.
     */
    private SimpleDateFormat displayFormaterWithHourDay, displayFormaterDay;

    @Override
    protected String setScreenTitle() {
        return getString(R.string.My_Tickets);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_myorders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Widgets are looked up before anything else because the request callbacks and tab methods
        // write to them.
        initView();

        // The formatters are built before the request starts; getView uses them, and it only runs
        // after the response arrives.
        displayFormaterWithHourDay = new SimpleDateFormat("dd.MM.yyyy HH:mm EEE", locale);
        displayFormaterDay = new SimpleDateFormat("dd.MM.yyyy EEE", locale);

        // The dialog labels must exist before the filter or sorting dialog can open; both dialogs
        // index into these arrays.
        setFilterAndSortingList();

        // The list stays empty until this asynchronous call answers and displayListView builds the
        // rows.
        runWSOrders();
    }

    private void initView() {
        lv_myOrders = findViewById(R.id.lv_myOrders);

        tv_activeOrders = findViewById(R.id.tv_activeOrders);
        tv_otherOrders = findViewById(R.id.tv_otherOrders);
        tv_filterType = findViewById(R.id.tv_filterType);
        tv_sortingType = findViewById(R.id.tv_sortingType);
        tv_activeReservation = findViewById(R.id.tv_activeReservation);

        view_active = findViewById(R.id.view_active);
        view_others = findViewById(R.id.view_others);

        tv_activeOrders.setOnClickListener(this);
        tv_otherOrders.setOnClickListener(this);

        findViewById(R.id.ll_orderFilter).setOnClickListener(this);
        findViewById(R.id.ll_orderSorting).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is told that login is needed only while this screen is in the foreground;
        // onPause clears the flag again.
        controller.setIsNeedLogin(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.setIsNeedLogin(false);
    }

    @Override
    protected void onDestroy() {
        // Both cancel tags match the tags given to showWSProgressDialog, so any pending orders or
        // VPOS request is dropped when the screen goes away.
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ORDERS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");

        // Overwrites the value stored under "FOD" with an empty string; showPaymentInfoScreen
        // stores the selected flight order under the same key.
        storeUserData("", "FOD");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the flight detail screen triggers a reload; every other
        // result leaves the current list as it is.
        if (requestCode == FLIGHTDETAIL && resultCode == RESULT_OK) {
            runWSOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; clicks from views not listed here do nothing.
        int id = view.getId();
        if (id == R.id.ll_orderFilter) {
            showFilterOptions();
        } else if (id == R.id.ll_orderSorting) {
            showSortingOptions();
        } else if (id == R.id.tv_activeOrders) {
            showActiveOrders();
        } else if (id == R.id.tv_otherOrders) {
            showOtherOrders();
        }
    }

    /**
     * Run ws to get orders
     */
    private void runWSOrders() {
        // The "GET_ORDERS" tag is the same one onDestroy cancels.
        showWSProgressDialog("GET_ORDERS", true);

        // The lists are cleared before the request so a reload does not append a second copy of
        // every order to the old rows.
        activeOrdersList.clear();
        otherOrdersList.clear();

        WebServices wService = new WebServices(getApplicationContext());
        // The currency is sent as an extra query fragment, so amounts in the response are in the
        // user's chosen currency.
        wService.getOrders("&currency=" + getCurrency(), new Response.Listener<ResultOrdersResponse.Response>() {

            @Override
            public void onResponse(ResultOrdersResponse.Response response) {

                dismissProgressDialog();

                if (response != null) {
                    // The secure check is applied whenever a response object exists, even one that
                    // carries only an error.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A result replaces both the shared copy in ApplicationModel and the local field
                // before the rows are rebuilt.
                if (response != null && response.getResult() != null) {
                    ApplicationModel.getInstance().setOrdersResponse(response.getResult());
                    ordersResponse = response.getResult();

                    displayListView();
                } else {
                    // A server error message takes priority; if there is neither a result nor an
                    // error, a generic "no reservation" warning is shown.
                    if (response != null && response.getError() != null)
                        showUserMessageDialog(response.getError(), true, true);
                    else
                        showAlertDialog(getResources().getString(R.string.warning_no_reservation), true);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError response) {
                dismissProgressDialog();
                // For a null error only the progress dialog is dismissed and the screen stays
                // empty.
                if (response != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(response, getApplicationContext()), true);
                }
            }
        });
    }

    /**
     * Display orders in listview according to the response
     */
    private void displayListView() {

        // ### Set Flight Orders View
        if (ordersResponse.getFlights() != null && ordersResponse.getFlights().size() > 0) {
            // Flight orders get type id 1; the adapter, the detail switch and the payment switch
            // all rely on that number.
            for (OrdersFlights flight : ordersResponse.getFlights()) {

                // A model whose start date is empty is built but never added to either list, so
                // that order does not appear at all.
                OrdersListModel orderListModel = new OrdersListModel();
                orderListModel.setOrderTypeId(1);
                orderListModel.setOrderId(flight.getOrderId());
                orderListModel.setIsCancelable(flight.isCancelable());
                orderListModel.setProviderName(flight.getProviderName());
                orderListModel.setStatus(flight.getStatus());
                orderListModel.setOnlineCheckin(flight.isOnlineCheckin());
                orderListModel.setCheckinUrl(flight.getCheckinUrl());
                // Creation dates are parsed with a pattern that includes the time and are used by
                // SortOrdersCreationDate.
                orderListModel.setCreationDate(controller.convertDateFormater(flight.getCreationDate(), "dd/MM/yyyy HH:mm"));

                // Set reserved tickets details
                if (flight.getStatus() == 3) {
                    // Status 3 marks a reserved, unpaid flight; only these rows carry a last
                    // ticket date, and only they can get a buy button in getView.
                    orderListModel.setReservedFlight(true);
                    orderListModel.setLastTicketDate(flight.getLastTicketDate());
                }

                // Destination Detail
                if (flight.getLegs() != null && flight.getLegs().size() > 0) {
                    // The first leg gives the route text; with legs A→B and B→C the text reads "A
                    // - B..." because more than one leg exists.
                    OrdersLegs leg = flight.getLegs().get(0);
                    String destinationDetail = String.format("%s - %s", leg.getDepartureCityName(), leg.getArrivalCityName());
                    // The ellipsis signals more legs than the first one shown.
                    if (flight.getLegs().size() > 1)
                        destinationDetail += "...";

                    orderListModel.setDestinationDetail(destinationDetail.trim());

                    // The trip counts as one way when the first departure city differs from the
                    // last arrival city: legs A→B then B→A end where they began and stay a round
                    // trip, while a single leg A→B is one way.
                    String returnPlace = flight.getLegs().get(flight.getLegs().size() - 1).getArrivalCityName();
                    if (!leg.getDepartureCityName().equalsIgnoreCase(returnPlace))
                        orderListModel.setOneWay(true);
                }

                // Departure date for flight orders
                if (!StringUtils.isNullOrEmpty(flight.getDepartureDate()))
                    setActiveOrOtherOrders(orderListModel, flight.getDepartureDate(), "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set Hotel Orders View
        if (ordersResponse.getHotels() != null && ordersResponse.getHotels().size() > 0) {
            for (OrdersHotels hotel : ordersResponse.getHotels()) {

                OrdersListModel orderListModel = new OrdersListModel();
                // Hotel rows use type id 2 and take their start date from check-in, so check-in
                // decides whether the stay is active.
                orderListModel.setOrderTypeId(2);
                orderListModel.setOrderId(hotel.getOrderId());
                orderListModel.setStatus(hotel.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(hotel.getCreationDate(), "dd/MM/yyyy HH:mm"));

                // Destination Detail
                String destinationDetail = "";
                // Missing parts are skipped, giving for example "Name, City, Country" or ", City"
                // when only the city is known.
                if (hotel.getHotelName() != null)
                    destinationDetail += hotel.getHotelName();
                if (hotel.getCity() != null)
                    destinationDetail += ", " + hotel.getCity();
                if (hotel.getCountry() != null)
                    destinationDetail += ", " + hotel.getCountry();
                orderListModel.setDestinationDetail(destinationDetail);

                // Checkout date for hotel orders
                if (!StringUtils.isNullOrEmpty(hotel.getCheckOutDate()))
                    orderListModel.setDateCheckout(controller.convertDateFormater(hotel.getCheckOutDate(), "dd/MM/yyyy HH:mm"));
                // Checkin date for hotel orders
                if (!StringUtils.isNullOrEmpty(hotel.getCheckInDate()))
                    setActiveOrOtherOrders(orderListModel, hotel.getCheckInDate(), "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set Transfer Orders View
        if (ordersResponse.getTransfers() != null && ordersResponse.getTransfers().size() > 0) {
            for (TransferOrderModel transfer : ordersResponse.getTransfers()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // Transfer rows use type id 3 and are identified by the transfer order id, which
                // getSelectedTransferOrderPosition matches on.
                orderListModel.setOrderTypeId(3);
                orderListModel.setOrderId(transfer.getTransferOrderId());
                orderListModel.setStatus(transfer.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(transfer.getCreationDate(), "dd/MM/yyyy HH:mm"));

                // With no main transfer the detail text stays empty, and the row shows no route.
                String detail = "";
                if (transfer.getMainTransfer() != null)
                    detail = transfer.getMainTransfer().getDeparturePoint() + " - " + transfer.getMainTransfer().getArrivalPoint();

                orderListModel.setDestinationDetail(detail.trim());

                // Departure date for transfer orders
                if (!StringUtils.isNullOrEmpty(transfer.getTransferDate()))
                    setActiveOrOtherOrders(orderListModel, transfer.getTransferDate(), "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set Bus Orders View
        if (ordersResponse.getBuses() != null && ordersResponse.getBuses().size() > 0) {
            for (BusOrderDetailModel bus : ordersResponse.getBuses()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // Bus rows use type id 4; like flights, they show the departure time and not a
                // date range.
                orderListModel.setOrderTypeId(4);
                orderListModel.setOrderId(bus.getOrderId());
                orderListModel.setDestinationDetail(bus.getFromLocation() + " - " + bus.getToLocation());
                orderListModel.setStatus(bus.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(bus.getCreationDate(), "dd/MM/yyyy HH:mm"));

                // Departure date for bus orders
                if (!StringUtils.isNullOrEmpty(bus.getDepartureDate()))
                    setActiveOrOtherOrders(orderListModel, bus.getDepartureDate(), "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set Tour Orders View
        if (ordersResponse.getTours() != null && ordersResponse.getTours().size() > 0) {
            for (OrdersTourModel tour : ordersResponse.getTours()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // No creation date is set for tours, so the creation-date sort always places them
                // after every order that has one.
                orderListModel.setOrderTypeId(5);
                orderListModel.setOrderId(tour.getTourOrderId());
                orderListModel.setDestinationDetail(tour.getTourName());
                orderListModel.setStatus(tour.getStatus());

                // Departure date for tour orders
                if (!StringUtils.isNullOrEmpty(tour.getTourDate()))
                    setActiveOrOtherOrders(orderListModel, tour.getTourDate(), "dd/MM/yyyy");
            }
        }

        // ### Set Insurance Orders View
        if (ordersResponse.getInsurances() != null && ordersResponse.getInsurances().size() > 0) {
            for (InsuranceOrderDetailModel insurance : ordersResponse.getInsurances()) {

                OrdersListModel orderListModel = new OrdersListModel();
                // Insurance rows use type id 6 and date-only patterns; the start and end dates
                // become the displayed range.
                orderListModel.setOrderTypeId(6);
                orderListModel.setOrderId(insurance.getOrderId());
                orderListModel.setDestinationDetail(insurance.getInsuranceName());
                orderListModel.setStatus(insurance.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(insurance.getCreationDate(), "dd/MM/yyyy"));

                // Checkout date for insurance orders
                if (!StringUtils.isNullOrEmpty(insurance.getEndDate()))
                    orderListModel.setDateCheckout(controller.convertDateFormater(insurance.getEndDate(), "dd/MM/yyyy"));

                // Checkin date for insurance orders
                if (!StringUtils.isNullOrEmpty(insurance.getStartDate()))
                    setActiveOrOtherOrders(orderListModel, insurance.getStartDate(), "dd/MM/yyyy");
            }
        }

        // ### Set SBUS Orders View
        if (ordersResponse.getSbusOrders() != null && ordersResponse.getSbusOrders().size() > 0) {
            for (SBusOrderDetailModel sbus : ordersResponse.getSbusOrders()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // Sbus rows use type id 7; the return date, when present, becomes the end of the
                // displayed range.
                orderListModel.setOrderTypeId(7);
                orderListModel.setOrderId(sbus.getSbusOrderId());
                orderListModel.setDestinationDetail(String.format("%s - %s", sbus.getDepDestinationName(), sbus.getArrDestinationName()));
                orderListModel.setStatus(sbus.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(sbus.getCreationDate(), "dd/MM/yyyy HH:mm"));

                // Checkout date for sbus orders
                if (!StringUtils.isNullOrEmpty(sbus.getReturnDate()))
                    orderListModel.setDateCheckout(controller.convertDateFormater(sbus.getReturnDate(), "dd/MM/yyyy HH:mm"));

                // Checkin date for sbus orders
                if (!StringUtils.isNullOrEmpty(sbus.getDepDate()))
                    setActiveOrOtherOrders(orderListModel, sbus.getDepDate(), "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set House Orders View
        if (ordersResponse.getHouseOrders() != null && ordersResponse.getHouseOrders().size() > 0) {
            for (HouseOrderDetailModel house : ordersResponse.getHouseOrders()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // House rows use type id 8, keyed by reservation id, which
                // getSelectedHouseOrderPosition matches on.
                orderListModel.setOrderTypeId(8);
                orderListModel.setOrderId(house.getReservationId());
                orderListModel.setStatus(house.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(house.getCreationDate(), "dd/MM/yyyy"));
                orderListModel.setDestinationDetail(house.getHouseName());
                // The ask-sell status decides the label and buy button for house rows with status
                // 3 in getView.
                orderListModel.setStatusAskSell(house.getStatusAskSell());

                // Checkout date for house orders
                if (!StringUtils.isNullOrEmpty(house.getEndDate()))
                    orderListModel.setDateCheckout(controller.convertDateFormater(house.getEndDate(), "dd/MM/yyyy"));

                // Checkin date for house orders
                if (!StringUtils.isNullOrEmpty(house.getStartDate()))
                    setActiveOrOtherOrders(orderListModel, house.getStartDate() + " 23:59", "dd/MM/yyyy HH:mm");
            }
        }

        // ### Set Yacht Orders View
        if (ordersResponse.getYachtOrders() != null && ordersResponse.getYachtOrders().size() > 0) {
            for (YachtOrderDetailModel yacht : ordersResponse.getYachtOrders()) {
                OrdersListModel orderListModel = new OrdersListModel();
                // Yacht rows use type id 9 and get the same end-of-day start time as house rows.
                orderListModel.setOrderTypeId(9);
                orderListModel.setOrderId(yacht.getReservationId());
                orderListModel.setStatus(yacht.getStatus());
                orderListModel.setCreationDate(controller.convertDateFormater(yacht.getCreationDate(), "dd/MM/yyyy"));
                orderListModel.setDestinationDetail(yacht.getYachtName());

                // Checkout date for yacht orders
                if (!StringUtils.isNullOrEmpty(yacht.getEndDate()))
                    orderListModel.setDateCheckout(controller.convertDateFormater(yacht.getEndDate(), "dd/MM/yyyy"));

                // Checkin date for yacht orders
                if (!StringUtils.isNullOrEmpty(yacht.getStartDate()))
                    setActiveOrOtherOrders(orderListModel, yacht.getStartDate() + " 23:59", "dd/MM/yyyy HH:mm");
            }
        }

        // Sorting runs before the snapshots are stored, so the master copies are already in the
        // current sort order.
        sortingByDate();

        // Set active and other orders lists to the application model data after sorting date
        ApplicationModel.getInstance().setActiveOrdersList(new ArrayList<>(activeOrdersList));
        // Copies are stored so that later removals during filtering do not change the master
        // lists.
        ApplicationModel.getInstance().setOtherOrdersList(new ArrayList<>(otherOrdersList));

        // The adapter is given currentListItems itself, not a copy, which is why the later refills
        // show up in the list.
        ordersAdapter = new OrdersAdapter(currentListItems);
        lv_myOrders.setAdapter(ordersAdapter);
        lv_myOrders.setFastScrollEnabled(true);

        // Every load lands on the active tab, which also fills the adapter list for the first
        // time.
        showActiveOrders();
    }

    /**
     * Set active or other orders
     *
     * @param orderListModel {@link OrdersListModel}
     * @param startDate      {@link String}
     * @param pattern        {@link String}
     */
    private void setActiveOrOtherOrders(OrdersListModel orderListModel, String startDate, String pattern) {
        // A new formatter is built on each call because the pattern differs per order type.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);

        try {
            // The parsed date is stored on the model both for display and for SortOrdersStartDate.
            Date date = dateFormat.parse(startDate);
            orderListModel.setDate(date);
            // A row is active when it starts after now and has status 4 or 3, or whenever it has
            // status 15. A future status 4 flight is active, a past status 4 flight is not, and a
            // status 15 order is active whatever its date.
            if ((date.after(new Date()) && (orderListModel.getStatus() == 4 || orderListModel.getStatus() == 3)) || orderListModel
                    .getStatus() == 15)
                orderListModel.setActiveOrder(true);

        } catch (ParseException pEx) {
            // On a parse failure the date stays unset and the active check is skipped, so the
            // model is filed by its existing active flag; the exception is also reported to
            // Crashlytics.
            pEx.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(pEx);
        }

        // Each model is added to exactly one of the two lists.
        if (orderListModel.isActiveOrder())
            activeOrdersList.add(orderListModel);
        else
            otherOrdersList.add(orderListModel);
    }

    /**
     * Show selected order detail in popup
     *
     * @param orderId we will match selected orders
     */
    private void rowClickedforDetail(int orderId, int orderTypeId) {

        // Flight details open for a result so a change there can trigger a reload. Hotel details
        // get the order id, and every other type gets its index in the matching response list.
        switch (orderTypeId) {
            case 1:
                Intent intent = new Intent(getApplicationContext(), DialogOrderFlightDetail.class);
                // The detail screen receives an index into the flight list of the response, not
                // the order id.
                intent.putExtra("position", getSelectedFlightOrderPosition(orderId));
                startActivityForResult(intent, FLIGHTDETAIL);
                break;

            case 2:
                Intent intent2 = new Intent(getApplicationContext(), DialogOrderHotelDetail.class);
                // Only hotels pass the id directly, so there is no hotel position lookup.
                intent2.putExtra("orderId", orderId);
                startActivity(intent2);
                break;

            case 3:
                Intent intent3 = new Intent(getApplicationContext(), DialogOrderTransferDetail.class);
                // The transfer index is looked up by transfer order id.
                intent3.putExtra("position", getSelectedTransferOrderPosition(orderId));
                startActivity(intent3);
                break;

            case 4:
                Intent intent4 = new Intent(getApplicationContext(), DialogOrderBusDetail.class);
                // The bus index is looked up by order id in the bus list.
                intent4.putExtra("position", getSelectedBusOrderPosition(orderId));
                startActivity(intent4);
                break;

            case 5:
                Intent intent5 = new Intent(getApplicationContext(), DialogOrderDailyTourDetailScreen.class);
                // The tour index is looked up by tour order id.
                intent5.putExtra("position", getSelectedTourOrderPosition(orderId));
                startActivity(intent5);
                break;

            case 6:
                Intent intent6 = new Intent(getApplicationContext(), DialogOrderInsuranceDetailScreen.class);
                // The insurance index is looked up by order id.
                intent6.putExtra("position", getSelectedInsuranceOrderPosition(orderId));
                startActivity(intent6);
                break;

            case 7:
                Intent intent7 = new Intent(getApplicationContext(), DialogOrderSBusDetail.class);
                // The sbus index is looked up by sbus order id.
                intent7.putExtra("position", getSelectedSBusOrderPosition(orderId));
                startActivity(intent7);
                break;

            case 8:
                Intent intent8 = new Intent(getApplicationContext(), DialogOrderHouseDetail.class);
                // The house index is looked up by reservation id.
                intent8.putExtra("position", getSelectedHouseOrderPosition(orderId));
                startActivity(intent8);
                break;

            case 9:
                Intent intent9 = new Intent(getApplicationContext(), DialogOrderYachtDetail.class);
                // The yacht index is looked up by reservation id.
                intent9.putExtra("position", getSelectedYachtOrderPosition(orderId));
                startActivity(intent9);
                break;
        }
    }

    /**
     * Get Selected flight order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedFlightOrderPosition(int orderId) {
        // Does a linear search for the first flight with this id; if no id matches, the result
        // stays 0 and the first flight in the response is used.
        int position = 0;
        for (int i = 0; i < ordersResponse.getFlights().size(); i++) {
            if (ordersResponse.getFlights().get(i).getOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected Transfer order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedTransferOrderPosition(int orderId) {
        // Same search as the flight lookup, over transfers keyed by transfer order id, with 0 when
        // nothing matches.
        int position = 0;
        List<TransferOrderModel> transferOrderModels = ordersResponse.getTransfers();

        for (int i = 0; i < transferOrderModels.size(); i++) {
            if (transferOrderModels.get(i).getTransferOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected Bus order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedBusOrderPosition(int orderId) {
        // Searches buses by order id and falls back to 0.
        int position = 0;
        List<BusOrderDetailModel> busOrderModels = ordersResponse.getBuses();

        for (int i = 0; i < busOrderModels.size(); i++) {
            if (busOrderModels.get(i).getOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected House order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedHouseOrderPosition(int orderId) {
        // Searches house orders by reservation id and falls back to 0.
        int position = 0;
        List<HouseOrderDetailModel> houseOrderModels = ordersResponse.getHouseOrders();

        for (int i = 0; i < houseOrderModels.size(); i++) {
            if (houseOrderModels.get(i).getReservationId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected Tour order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */

    private int getSelectedTourOrderPosition(int orderId) {
        // Searches tours by tour order id and falls back to 0.
        int position = 0;
        List<OrdersTourModel> tourOrderModels = ordersResponse.getTours();

        for (int i = 0; i < tourOrderModels.size(); i++) {
            if (tourOrderModels.get(i).getTourOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected Insurance order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedInsuranceOrderPosition(int orderId) {
        // Searches insurances by order id and falls back to 0.
        int position = 0;
        List<InsuranceOrderDetailModel> insuranceOrderModels = ordersResponse.getInsurances();

        for (int i = 0; i < insuranceOrderModels.size(); i++) {
            if (insuranceOrderModels.get(i).getOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected SBUS order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedSBusOrderPosition(int orderId) {
        // Searches sbus orders by sbus order id and falls back to 0.
        int position = 0;
        List<SBusOrderDetailModel> orderModels = ordersResponse.getSbusOrders();

        for (int i = 0; i < orderModels.size(); i++) {
            if (orderModels.get(i).getSbusOrderId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Get Selected YACHT order position according to order Id
     *
     * @param orderId {@link int}
     * @return position {@link int}
     */
    private int getSelectedYachtOrderPosition(int orderId) {
        // Searches yacht orders by reservation id and falls back to 0.
        int position = 0;
        List<YachtOrderDetailModel> orderModels = ordersResponse.getYachtOrders();

        for (int i = 0; i < orderModels.size(); i++) {
            if (orderModels.get(i).getReservationId() == orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * If the orders is reserved, you must complete the payment first
     *
     * @param orderListModel {@link OrdersListModel}
     */
    private void showPaymentInfoScreen(OrdersListModel orderListModel) {
        // Only types 1 (flight) and 8 (house) are handled; for any other type this method does
        // nothing.
        int selectedOrderId = orderListModel.getOrderId();

        switch (orderListModel.getOrderTypeId()) {
            case 1:
                // The flight is fetched from the response by position because the list model holds
                // only a summary.
                int position = getSelectedFlightOrderPosition(selectedOrderId);
                OrdersFlights ordersFlights = ordersResponse.getFlights().get(position);
                ControllerFlight.getInstance().setSelectedOrderFlight(ordersFlights);
                // Stored under "FOD", the key onDestroy later blanks.
                storeUserData(ordersFlights, "FOD");

                // The stored menu index also sets the service type that runWSGetVposList sends and
                // the menu screen that responseWSGetVposList checks.
                Controller.storeMenuIndex(this, MenuScreen.FLIGHT);
                // The payment amount comes from the full flight record, in the flight's own
                // currency.
                controller.storePaymentInfoModel(getApplicationContext(), getPaymentAmountModel(ordersFlights.getAmount(), ordersFlights.getCurrency()));
                // Passenger info from earlier flows is cleared so that the payment or passenger
                // screen starts empty.
                controller.getPassengersInfo().clear();
                // The empty strings and the order id are stored for the VPOS step; this order id
                // ties the payment to the existing reservation.
                ControllerFlight.getInstance().storeFlightUserSelectionForVpos(getApplicationContext(), "", "", selectedOrderId);
                // Run Get VPOS ws and after check the data, get the payment options
                runWSGetVposList();
                break;

            case 8:
                // The house order is resolved by reservation id and kept in ControllerHouse and in
                // stored user data.
                HouseOrderDetailModel houseOrderDetail = ordersResponse.getHouseOrders().get(getSelectedHouseOrderPosition(selectedOrderId));
                ControllerHouse.getInstance().setSelectedOrderHouse(houseOrderDetail);
                storeUserData(houseOrderDetail, "HOUSEORDERDETAIL");

                Controller.storeMenuIndex(this, MenuScreen.RENTALHOUSE);
                // The amount due is price minus discount; for example a price of 500 with a
                // discount of 50 charges 450.
                controller.storePaymentInfoModel(getApplicationContext(), getPaymentAmountModel(houseOrderDetail.getPrice() - houseOrderDetail.getDiscountAmount(), houseOrderDetail.getCurrency()));
                controller.getPassengersInfo().clear();
                // House orders load the payment ways too, then go straight to the payment options.
                runWSGetVposList();
                break;
        }
    }

    /**
     * Update the shared payment amount model with the reserved order amount
     *
     * @param totalPaidAmount {@link Double}
     * @param currentCurrency {@link String}
     * @return {@link PaymentAmountModel}
     */
    private PaymentAmountModel getPaymentAmountModel(double totalPaidAmount, String currentCurrency) {
        // Mutates and returns the shared model from ApplicationModel, so every screen that reads
        // it sees the reservation amount.
        PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        paymentAmountModel.setTotalPaidAmount(totalPaidAmount);
        // Marks the payment as settling an existing reservation rather than a new booking.
        paymentAmountModel.setTicketReservation(true);
        paymentAmountModel.setCurrentCurrency(currentCurrency);
        return paymentAmountModel;
    }

    /**
     * Run ws to get vpos list
     */
    private void runWSGetVposList() {
        // The "GET_VPOS_SERVICE" tag matches the one onDestroy cancels.
        showWSProgressDialog("GET_VPOS_SERVICE", false);
        WSGetVposList wsGetVposList = new WSGetVposList(getApplicationContext(), this, null);
        // The service type depends on the menu index stored just before in showPaymentInfoScreen.
        wsGetVposList.runWebService(ControllerMenu.getInstance().getServiceType());
    }

    /**
     * Check vpos and and go to payment options screen
     */
    public void responseWSGetVposList() {
        dismissProgressDialog();

        // House payments go straight to payment options without the passenger checks below.
        if (ControllerMenu.getInstance().getMenuScreen() == MenuScreen.RENTALHOUSE) {
            showPaymentInfoScreen();
            return;
        }
        // Every other path reaches here after a flight was stored by showPaymentInfoScreen.
        OrdersFlights ordersFlights = ControllerFlight.getInstance().getSelectedOrderFlight();

        // When the flight needs neither a FOID nor a passport, payment opens directly; otherwise
        // passenger details are collected first.
        if (!ordersFlights.isFoid() && !ordersFlights.isNeedPassport())
            showPaymentInfoScreen();
        else {
            Intent intent = new Intent(getApplicationContext(), PassengersInfoReservationDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Show payment options screen
     */
    private void showPaymentInfoScreen() {
        // Opens the payment options screen with an empty string argument.
        controller.showPaymentOptionsScreen(this, "");
    }

    /**
     * Set filter and sorting list
     */
    private void setFilterAndSortingList() {
        // Order matters: entry i filters type id i + 1, and the last entry, index 9, is the "all"
        // case tested in filterOrdersBySelectedType.
        filterList = new String[10];
        filterList[0] = getString(R.string.Search_Flights_short);
        filterList[1] = getString(R.string.Search_Hotels_short);
        filterList[2] = getString(R.string.Search_Transfer_short);
        filterList[3] = getString(R.string.Search_Bus_short);
        filterList[4] = getString(R.string.Search_DailyTour_short);
        filterList[5] = getString(R.string.Search_Insurance_short);
        filterList[6] = getString(R.string.Search_Ido_short);
        filterList[7] = getString(R.string.Search_House_short);
        filterList[8] = getString(R.string.Search_Yacht_short);
        filterList[9] = getString(R.string.title_general_all);

        // The order must match sortingByDate, where index 0 means creation date.
        sortingList = new String[2];
        sortingList[0] = getString(R.string.title_order_date);
        sortingList[1] = getString(R.string.title_trip_start_date);
    }

    /**
     * Show Active Purchases
     */
    private void showActiveOrders() {
        // Moves the underline to the active tab and highlights its label.
        isShowingActiveOrders = true;
        view_active.setVisibility(View.VISIBLE);
        view_others.setVisibility(View.INVISIBLE);

        tv_activeOrders.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_otherOrders.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));

        // The empty-state label appears only when there are no active orders.
        tv_activeReservation.setVisibility(activeOrdersList.size() > 0 ? View.GONE : View.VISIBLE);
        showCurrentOrdersView();
    }

    /**
     * Show Other Purchases
     */
    private void showOtherOrders() {
        isShowingActiveOrders = false;
        view_active.setVisibility(View.INVISIBLE);
        view_others.setVisibility(View.VISIBLE);

        tv_otherOrders.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_activeOrders.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));

        // The other tab never shows the empty-state label, even when its list is empty.
        tv_activeReservation.setVisibility(View.GONE);
        showCurrentOrdersView();
    }

    /**
     * Show filter options
     */
    private void showFilterOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_filter);

        // The current choice is preselected, and picking an item applies it at once without a
        // confirm button.
        builder.setSingleChoiceItems(filterList, selectedFilterId, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                selectedFilterId = position;
                tv_filterType.setText(filterList[selectedFilterId]);

                // Filtering runs before the dialog closes, so the list updates immediately.
                filterOrdersBySelectedType();

                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Filter orders according to selected filter type
     */
    private void filterOrdersBySelectedType() {
        // Restores the full lists from the master copies so a new filter does not act on the
        // result of the previous one.
        activeOrdersList.clear();
        otherOrdersList.clear();

        activeOrdersList.addAll(ApplicationModel.getInstance().getActiveOrdersList());
        otherOrdersList.addAll(ApplicationModel.getInstance().getOtherOrdersList());

        // The "all" choice skips removal; the master copies are already sorted in the order they
        // were stored.
        if (selectedFilterId == 9) {
            // Set all orders
            showCurrentOrdersView();
        } else {
            filterOrderList();
        }

        // The empty-state label is updated only on the active tab, matching showOtherOrders, which
        // keeps it hidden.
        if (isShowingActiveOrders)
            tv_activeReservation.setVisibility(activeOrdersList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Filter Active and Other Orders List
     */
    private void filterOrderList() {
        // Each list is iterated over a copy because removing from a list while iterating over it
        // with a for-each loop would throw.
        List<OrdersListModel> currentListItems = new ArrayList<>(activeOrdersList);

        // Remove active order list
        for (OrdersListModel model : currentListItems)
            if (model.getOrderTypeId() != selectedFilterId + 1)
                activeOrdersList.remove(model);

        // The same copy list is reused for the second pass.
        currentListItems.clear();
        currentListItems.addAll(otherOrdersList);

        // Remove other order list
        for (OrdersListModel model : currentListItems)
            if (model.getOrderTypeId() != selectedFilterId + 1)
                otherOrdersList.remove(model);

        // Re-sorted because the restored master copies may have been stored under another sort
        // choice.
        sortingByDate();
        showCurrentOrdersView();
    }

    /**
     * Show sorting options
     */
    private void showSortingOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_sorting);

        // Preselects the current sorting choice; picking one re-sorts both lists and refreshes the
        // visible tab.
        builder.setSingleChoiceItems(sortingList, selectedSortingId, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                selectedSortingId = position;
                tv_sortingType.setText(sortingList[selectedSortingId]);
                sortingByDate();
                showCurrentOrdersView();

                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sort active and other orders according to the selected sorting option.
     */
    private void sortingByDate() {
        // Sort by Creation Date, otherwise sort by Start Date
        if (selectedSortingId == 0) {
            // Both lists are sorted every time, so switching tabs needs no further sort.
            Collections.sort(activeOrdersList, new SortOrdersCreationDate());
            Collections.sort(otherOrdersList, new SortOrdersCreationDate());
        } else {
            Collections.sort(activeOrdersList, new SortOrdersStartDate());
            Collections.sort(otherOrdersList, new SortOrdersStartDate());
        }
    }

    /**
     * Orders Model in View List
     */
    private void showCurrentOrdersView() {
        // The list is refilled in place because the adapter holds this exact list object.
        currentListItems.clear();
        currentListItems.addAll(isShowingActiveOrders ? activeOrdersList : otherOrdersList);
        // Throws if called before displayListView assigned the adapter.
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * A ListView adapter over currentListItems. Each row shows the type icon, route, dates and
     * status, plus an optional reservation area with online check-in, buy and e-ticket views.
     */
    public class OrdersAdapter extends BaseAdapter {

        private List<OrdersListModel> items;
        private LayoutInflater vi;

        public OrdersAdapter(List<OrdersListModel> data) {
            // The inflater comes from the outer activity's system service.
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = data;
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
            // The id is the row position, not the order id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolderItem viewHolder;
            // Views are inflated and looked up once per row; recycled rows reuse the holder stored
            // in their tag.
            if (v == null) {
                v = vi.inflate(R.layout.listitem_myorders, parent, false);
                viewHolder = new ViewHolderItem();

                viewHolder.iv_type = v.findViewById(R.id.iv_type);
                viewHolder.tv_destination = v.findViewById(R.id.tv_destination);
                viewHolder.tv_departureDate = v.findViewById(R.id.tv_departureDate);
                viewHolder.tv_status = v.findViewById(R.id.tv_status);
                viewHolder.tv_lastDate = v.findViewById(R.id.tv_lastDate);
                viewHolder.tv_lastDateTitle = v.findViewById(R.id.tv_lastDateTitle);

                viewHolder.btn_buy = v.findViewById(R.id.btn_buy);
                viewHolder.btn_onlineCheckin = v.findViewById(R.id.btn_onlineCheckin);
                viewHolder.ll_reservationView = v.findViewById(R.id.ll_reservationView);
                viewHolder.recyclerView_eticketInfo = v.findViewById(R.id.recyclerView_eticketInfo);

                v.setTag(viewHolder);

            } else
                viewHolder = (ViewHolderItem) v.getTag();

            // The row layout's root must be a CardView, or this cast fails.
            CardView cardView = (CardView) v;
            // Listeners are set on every bind so a recycled row opens the order now at this
            // position.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowClickedforDetail(items.get(position).getOrderId(), items.get(position).getOrderTypeId());
                }
            });

            final OrdersListModel model = items.get(position);
            if (model != null) {

                // The buy listener is always attached, but it only takes effect when the button is
                // made visible below.
                viewHolder.btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaymentInfoScreen(items.get(position));
                    }
                });

                // Collects whether any reservation control is visible; the reservation container
                // is hidden when none is.
                boolean isReservation = false;

                // Show online checkin button if the status is active and it is a flight model
                if (model.getStatus() == 4 && model.isActiveOrder() &&
                        !StringUtils.isNullOrEmpty(model.getProviderName()) && !model.getProviderName().equalsIgnoreCase("CHARTER")) {
                    // Only flight rows carry a provider name, so only active, ticketed,
                    // non-charter flights get the check-in button.
                    viewHolder.btn_onlineCheckin.setVisibility(View.VISIBLE);
                    viewHolder.btn_onlineCheckin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCheckinPopupActivity(position);
                        }
                    });
                    // Marks the reservation container visible for the check-in button.
                    isReservation = true;
                } else
                    viewHolder.btn_onlineCheckin.setVisibility(View.GONE);

                // Show buy button if the status is reserved and flight model and also reserved tickets were cancelable
                if (model.isActiveOrder() && model.isReservedFlight()) {
                    // A reserved flight shows the buy button and last ticket date only when it is
                    // cancelable; otherwise all three views are hidden.
                    if (model.isCancelable()) {
                        viewHolder.btn_buy.setVisibility(View.VISIBLE);

                        // Show last reservation date of reserved tickets
                        viewHolder.tv_lastDateTitle.setVisibility(View.VISIBLE);
                        viewHolder.tv_lastDate.setVisibility(View.VISIBLE);
                        // The last ticket date is shown as the raw string from the response.
                        viewHolder.tv_lastDate.setText(model.getLastTicketDate());

                        isReservation = true;
                    } else {
                        viewHolder.tv_lastDate.setVisibility(View.GONE);
                        viewHolder.tv_lastDateTitle.setVisibility(View.GONE);
                        viewHolder.btn_buy.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_lastDate.setVisibility(View.GONE);
                    viewHolder.tv_lastDateTitle.setVisibility(View.GONE);
                    viewHolder.btn_buy.setVisibility(View.GONE);
                }

                // Check for visibility
                viewHolder.ll_reservationView.setVisibility(isReservation ? View.VISIBLE : View.GONE);

                /*
                 * Set icons
                 */
                switch (model.getOrderTypeId()) {
                    case 1:
                        // The flight icon depends on the oneWay flag set in displayListView.
                        viewHolder.iv_type.setImageResource(model.isOneWay() ? R.drawable.ic_order_oneway : R.drawable.ic_order_roundtrip);
                        break;

                    case 2:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_hotel);
                        break;

                    case 4:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_bus);
                        break;

                    case 3:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_transfer);
                        break;

                    case 5:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_tour);
                        break;

                    case 6:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_insurance);
                        break;

                    case 7:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_sbus);
                        break;

                    case 8:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_house);
                        break;

                    case 9:
                        viewHolder.iv_type.setImageResource(R.drawable.ic_order_yacht);
                        break;
                }

                // The route or name text built per type in displayListView.
                viewHolder.tv_destination.setText(model.getDestinationDetail());

                if (model.getDate() != null) {
                    // Types other than flight and bus show a day range, for example "start day -
                    // checkout day", or just the start day when there is no checkout date.
                    if (model.getOrderTypeId() != 1 && model.getOrderTypeId() != 4) {
                        String startDate = displayFormaterDay.format(model.getDate());

                        if (model.getDateCheckout() != null) {
                            startDate += " - " + displayFormaterDay.format(model.getDateCheckout());
                        }

                        viewHolder.tv_departureDate.setText(startDate);
                    } else {
                        viewHolder.tv_departureDate.setText(displayFormaterWithHourDay.format(model.getDate()));
                    }
                } else {
                    // Clears text left from a recycled row when the order has no parsed date.
                    viewHolder.tv_departureDate.setText("");
                }

                // Hidden on every bind so a recycled row does not keep another order's e-tickets;
                // status 4 may show it again.
                viewHolder.recyclerView_eticketInfo.setVisibility(View.GONE);

                switch (model.getStatus()) {
                    case 3:
                        // This switch runs after the visibility checks above, so the house branch
                        // can override them.
                        if (model.getOrderTypeId() == 8) {
                            if (model.getStatusAskSell() == 1) {
                                viewHolder.tv_status.setText(getString(R.string.msg_order_status_pending));
                            } else if (model.getStatusAskSell() == 2) {
                                viewHolder.tv_status.setText(getString(R.string.msg_order_status_approved));
                                // An approved house request (ask-sell 2) shows the buy button
                                // without a last ticket date, whether or not the order counts as
                                // active.
                                viewHolder.ll_reservationView.setVisibility(View.VISIBLE);
                                viewHolder.btn_buy.setVisibility(View.VISIBLE);
                                viewHolder.tv_lastDateTitle.setVisibility(View.GONE);
                                viewHolder.tv_lastDate.setVisibility(View.GONE);
                            } else {
                                viewHolder.tv_status.setText("");
                            }
                        } else {
                            viewHolder.tv_status.setText(getString(R.string.msg_status_flight_order3));
                        }
                        break;
                    case 4:
                        viewHolder.tv_status.setText(getString(R.string.msg_status_flight_order4));

                        // E-tickets are only tried for status 4; setEticketAdapter ignores
                        // non-flight rows.
                        setEticketAdapter(items.get(position).getOrderId(), viewHolder, model);
                        break;

                    case 5:
                        viewHolder.tv_status.setText(getString(R.string.msg_status_flight_order5));
                        break;

                    case 7:
                        viewHolder.tv_status.setText(getString(R.string.msg_status_flight_order7));
                        break;

                    case 15:
                        viewHolder.tv_status.setText(getString(R.string.msg_status_flight_order15));
                        break;

                    default:
                        viewHolder.tv_status.setText("");
                        break;
                }
            }
            return v;
        }

        /**
         * Show e-ticket code and name surname of passengers
         *
         * @param orderId    {@link int}
         * @param viewHolder {@link ViewHolderItem}
         * @param model      {@link OrdersListModel}
         */
        private void setEticketAdapter(int orderId, ViewHolderItem viewHolder, OrdersListModel model) {

            // Returns early for non-flight rows or when the response has no flights.
            if (model.getOrderTypeId() != 1 || MyOrdersActivity.this.ordersResponse.getFlights() == null ||
                    MyOrdersActivity.this.ordersResponse.getFlights().size() <= 0) {
                return;
            }

            // The position is looked up by order id, so the flight chosen here matches the row
            // even after sorting and filtering.
            int position = getSelectedFlightOrderPosition(orderId);

            List<OrdersPassengers> passengers = MyOrdersActivity.this.ordersResponse.getFlights().get(position).getPassengers();

            if (passengers != null && passengers.size() > 0) {
                // The ticket list is shown only when at least one passenger has an e-ticket.
                boolean eticketExist = isEticketExists(passengers);

                if (eticketExist) {
                    FlightEticketAdapter etiketAdapter = new FlightEticketAdapter(passengers);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                    viewHolder.recyclerView_eticketInfo.setLayoutManager(linearLayoutManager);
                    viewHolder.recyclerView_eticketInfo.setAdapter(etiketAdapter);
                    // Freezing the nested list stops it from scrolling or re-laying out on its own
                    // inside the row.
                    viewHolder.recyclerView_eticketInfo.setLayoutFrozen(true);
                    viewHolder.recyclerView_eticketInfo.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Check if any e-ticket value is returned
         *
         * @param passengers {@link List<OrdersPassengers>}
         * @return {@link boolean}
         */
        private boolean isEticketExists(List<OrdersPassengers> passengers) {
            // Returns true at the first passenger with a non-null e-ticket; an empty list gives
            // false.
            boolean isEticketNotNull = false;
            for (int i = 0; i < passengers.size(); i++) {
                if (passengers.get(i).getEticket() != null) {
                    isEticketNotNull = true;
                    break;
                }
            }
            return isEticketNotNull;
        }

        /**
         * Open online checkin url, if the model is suitable.
         *
         * @param position - model list position
         */
        private void showCheckinPopupActivity(int position) {
            // Orders not open for online check-in get a warning, and the URL is never checked.
            if (!items.get(position).isOnlineCheckin()) {
                showAlertDialog(getString(R.string.warning_checkin_warning_24), false);
                return;
            }

            // A null or empty URL sends the user to the airline's website with a message instead.
            if (items.get(position).getCheckinUrl() == null || items.get(position).getCheckinUrl().equalsIgnoreCase("")) {
                showAlertDialog(getString(R.string.warning_checkin_visit_airline_web_site), false);
                return;
            }

            Intent intent = new Intent(getApplicationContext(), FlightOnlineCheckinActivity.class);
            // The check-in URL is passed to FlightOnlineCheckinActivity in the "checkinUrl" extra.
            intent.putExtra("checkinUrl", items.get(position).getCheckinUrl());
            startActivity(intent);
        }
    }

    /**
     * Helper Class for performance. The view holder pattern allows your app to avoid re-looking up view objects every time they are scrolled onto the screen.
     */
    static class ViewHolderItem {
        /**
         * Holds the row views found once in getView so rebinding a recycled row needs no lookups.
         */
        ImageView iv_type;
        TextView tv_destination, tv_departureDate, tv_status, tv_lastDate, tv_lastDateTitle;
        AppCompatButton btn_buy, btn_onlineCheckin;
        LinearLayout ll_reservationView;
        RecyclerView recyclerView_eticketInfo;
    }

    /**
     * Comparator class to compare order objects on the basis if their creation date
     */
    private class SortOrdersCreationDate implements Comparator<OrdersListModel> {

        /**
         * Sorts newest first, with dates missing placed last. With creation dates Jan and Mar the
         * Mar order comes first, and a tour with no creation date ends up after both.
         */
        public int compare(OrdersListModel obj1, OrdersListModel obj2) {

            if (obj1.getCreationDate() != null && obj2.getCreationDate() != null) {
                // Descending order
                return obj2.getCreationDate().compareTo(obj1.getCreationDate());
            }
            return obj1.getCreationDate() != null ? -1 : (obj2.getCreationDate() != null ? 1 : 0);
        }
    }

    /**
     * Same ordering as SortOrdersCreationDate but uses the parsed start date, so the latest trip
     * comes first and orders whose date failed to parse come last.
     */
    private class SortOrdersStartDate implements Comparator<OrdersListModel> {

        public int compare(OrdersListModel obj1, OrdersListModel obj2) {

            if (obj1.getDate() != null && obj2.getDate() != null) {
                // Descending order
                return obj2.getDate().compareTo(obj1.getDate());
            }
            // Returning -1 when only obj1 has a date keeps dated orders ahead of undated ones; two
            // undated orders compare equal.
            return obj1.getDate() != null ? -1 : (obj2.getDate() != null ? 1 : 0);
        }
    }

    /**
     * Show e-ticket from e-ticket list(returned by flight ws) according to name surname.
     */
    private class FlightEticketAdapter extends RecyclerView.Adapter<FlightEticketAdapter.MyViewHolder> {

        /**
         * Holds every passenger of the flight; rows without an e-ticket are hidden in
         * onBindViewHolder.
         */
        private List<OrdersPassengers> items;

        private FlightEticketAdapter(List<OrdersPassengers> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_eticket_info, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            OrdersPassengers eticket = items.get(position);

            // A passenger without an e-ticket keeps a row, but the row's view is hidden so only
            // ticketed passengers show.
            if (eticket != null && eticket.getEticket() != null) {
                holder.ll_eticketView.setVisibility(View.VISIBLE);
                // Set values
                holder.tv_name.setText(String.format("%s %s", eticket.getName(), eticket.getSurname()));
                holder.tv_eticketNo.setText(eticket.getEticket());
            } else {
                holder.ll_eticketView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts all passengers, including the ones whose rows are hidden.
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_eticketNo;
            LinearLayout ll_eticketView;


            /**
             * Looks up the name, ticket number and container views once per holder.
             */
            public MyViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                tv_eticketNo = view.findViewById(R.id.tv_eticketNo);
                ll_eticketView = view.findViewById(R.id.ll_eticketView);
            }
        }
    }
}
