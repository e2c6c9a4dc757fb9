/*
 * Shows the outcome of a flight booking and offers follow-up hotel and transfer suggestions.
 * onCreate loads the payment amount and the make-ticket response, each from memory or from stored
 * data. It then fills either reservation details (reservation number plus a due date or bank
 * transfer accounts) or ticket details (departure and return PNRs). Next it builds the flight list
 * from either a stored order or the flight price detail, and sends two web service queries whose
 * results come back through responseRecommendedHotels and responseRecommendedTransfers.
 * isReservationFlight is set by the info step and read by the detail step, so the call order in
 * onCreate matters. Tapping a suggested hotel seeds ControllerHotel, runs a detail search and
 * moves on to the hotel detail screen.
 */
package com.lorlerex.activity.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.hotel.HotelDetailMainActivity;
import com.lorlerex.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.lorlerex.activity.passengersinfo.DialogFlightProviderWarnings;
import com.lorlerex.adapters.FlightDetailAdapter;
import com.lorlerex.adapters.FlightOrderDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.sectionitem.ItemFlight;
import com.lorlerex.models.sectionitem.SectionItemFlight;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.flightPriceDetail.FlightLegModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.hotelRecommended.RecommendedHotelModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.transferRecommended.SuggestedTransferModel;
import com.lorlerex.service.webservices.WSHotelDetailSearch;
import com.lorlerex.service.webservices.WSRecommendedHotels;
import com.lorlerex.service.webservices.WSRecommendedTransfers;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result screen for a completed booking. Its layout, title and the absence of the right menu are
 * supplied to BaseActivity through the overrides below.
 */
public class FlightReservationSuccessActivity extends BaseActivity {

    /**
     * The first list shows the booked flight legs vertically; the other two hold the horizontal
     * hotel and transfer suggestion lists.
     */
    private RecyclerView recycler_view_flight_success, recycler_view_recommended_hotels, recycler_view_recommended_transfers;

    /**
     * Bound once in initView and written by the info, detail and payment steps of onCreate, so
     * later steps overwrite texts set by earlier ones.
     */
    private TextView tv_pending_message, tv_resultMessage, tv_departurePnrNo, tv_returnPnrNo, tv_reservationDueDate, tv_title_amount, tv_totalPrice, tv_invoiceTicket;
    /**
     * Invoice request button; shown by clickedInvoiceTicket and disabled after the invoice address
     * screen returns RESULT_OK.
     */
    private LinearLayout ll_invoiceTicket;
    /**
     * Each spinner stays visible until its web service answers or its section is found to have no
     * date.
     */
    private ProgressBar pb_hotel_recommended, pb_transfer_recommended;

    /**
     * Set only in showTicketedFlightDetailScreen, from ControllerFlight or from secure storage.
     */
    private FlightUserSelectionModel flightUserSelection;
    /**
     * Booking result read in onCreate; later read for the PNRs, the due date and the order and
     * user ids sent with an invoice request.
     */
    private MakeTicketResponseModel makeTicketResponse;
    private FlightPriceDetailResponseModel flightPriceDetail;
    /**
     * Its flags (ticket reservation, manual payment, money transfer) decide which layout sections
     * are shown, so it is loaded first in onCreate.
     */
    private PaymentAmountModel paymentAmountModel;

    /**
     * True only after showReservationInfo runs; stays false when no make-ticket response was
     * found, so the ticketed path then treats the booking as ticketed.
     */
    private boolean isReservationFlight = false;
    /**
     * Request code that lets onActivityResult recognise the invoice address screen's answer.
     */
    private static final int INVOICE_ADDRESS_ACTIVITY = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_success;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_flight_have_a_nice_flight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before any view work because the branches below read its flags.
        paymentAmountModel = (PaymentAmountModel) CustomSecurePreferences.getInstance(getApplicationContext()).getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");

        // Must run before the show* methods, which write into the views it binds.
        initView();

        //get makeTicketResponse from Application
        makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();

        //get makeTicketResponse from StoredSecureData
        if (makeTicketResponse == null)
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");

        // With no response in memory or storage, the payment and PNR sections keep their layout
        // defaults but the flight detail is still built below.
        if (makeTicketResponse != null) {

            //MasterPass / BKM Express payment information
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                // The same flag check picks both the message and the logo; with neither payment
                // flag set the whole block is hidden.
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).setText(getString(makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);

            // A non-empty due date marks the booking as a reservation; for example a response
            // carrying a due date goes to showReservationInfo and sets isReservationFlight to true
            // before the detail step reads it.
            if (!StringUtils.isNullOrEmpty(makeTicketResponse.getDueDate())) showReservationInfo();
            else showTicketedInfo();
        }

        // Ticket reservations build their flight list from the stored order; other bookings use
        // the flight price detail and the user's search selection.
        if (paymentAmountModel.isTicketReservation()) showOrderFlightDetailScreen();
        else showTicketedFlightDetailScreen();

        //Manual Payment Warnings
        LinearLayout ll_manualWarnings = findViewById(R.id.ll_manualWarnings);
        //Site Specific Parameters Response
        SiteSpecificParamsResult siteSpecificParamsResponse = ApplicationModel.getInstance().getSiteSpecificParamsResponse();
        // Starts empty, so the manual payment warning is still formatted when no call centre phone
        // is configured.
        String currentPhoneNumber = "";
        if (siteSpecificParamsResponse != null && !StringUtils.isNullOrEmpty(siteSpecificParamsResponse.getCallCenterPhone())) {
            currentPhoneNumber = siteSpecificParamsResponse.getCallCenterPhone();
        }
        // Runs after the info and detail steps, so for manual payment the amount title and result
        // message set there are replaced here.
        if (paymentAmountModel.isManualPayment()) {
            tv_title_amount.setText(getString(R.string.title_payment_amount));
            tv_resultMessage.setText(getString(R.string.msg_booking_result_reserved));
            ll_manualWarnings.setVisibility(View.VISIBLE);
            TextView tv_manualWarnings = (TextView) findViewById(R.id.tv_manualWarnings);
            tv_manualWarnings.setText(getString(R.string.warning_manual_payment, currentPhoneNumber));
        } else ll_manualWarnings.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Opens the menu screen and finishes this activity, so back never returns to the result
        // screen.
        Controller.showMenuScreen(FlightReservationSuccessActivity.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Overwrites the stored "MTR" and "FOD" entries with empty strings so the storage
        // fallbacks in onCreate and showOrderFlightDetailScreen do not pick up this booking again.
        storeUserData("", "MTR");
        storeUserData("", "FOD");
        // Cancels requests tagged "SEARCH_RESULT" so no queued response arrives after this screen
        // is gone.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        super.onDestroy();
    }

    private void initView() {
        // Binds every view the later steps write into; also wires the OK button, which opens the
        // menu screen but, unlike onBackPressed, does not finish this activity.
        recycler_view_flight_success = (RecyclerView) findViewById(R.id.recycler_view_flight_success);
        recycler_view_recommended_hotels = (RecyclerView) findViewById(R.id.recycler_view_recommended_hotels);
        recycler_view_recommended_transfers = (RecyclerView) findViewById(R.id.recycler_view_recommended_transfers);
        tv_resultMessage = (TextView) findViewById(R.id.tv_resultMessage);
        tv_departurePnrNo = (TextView) findViewById(R.id.tv_departurePnrNo);
        tv_returnPnrNo = (TextView) findViewById(R.id.tv_returnPnrNo);
        tv_reservationDueDate = (TextView) findViewById(R.id.tv_reservationDueDate);
        tv_title_amount = (TextView) findViewById(R.id.tv_title_amount);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_pending_message = (TextView) findViewById(R.id.tv_pending_message);
        ll_invoiceTicket = (LinearLayout) findViewById(R.id.ll_invoiceTicket);
        tv_invoiceTicket = (TextView) findViewById(R.id.tv_invoiceTicket);
        pb_hotel_recommended = (ProgressBar) findViewById(R.id.pb_hotel_recommended);
        pb_transfer_recommended = (ProgressBar) findViewById(R.id.pb_transfer_recommended);

        View btn_ticketOK = findViewById(R.id.btn_ticketOK);
        btn_ticketOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to home Screen
                Controller.showMenuScreen(FlightReservationSuccessActivity.this);
            }
        });
    }

    //*********************************************************************************** - Reservation/Ticketed INFO

    private void showReservationInfo() {
        // Reservation path: the flag set here changes the amount title and hides the invoice
        // button later in showTicketedFlightDetailScreen.
        isReservationFlight = true;
        tv_resultMessage.setText(getString(R.string.msg_reservation_is_successfull));
        // A reservation has one number taken from the response itself rather than from a provider
        // ticket, so the return PNR line is hidden.
        tv_departurePnrNo.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), makeTicketResponse.getPnr()));
        tv_returnPnrNo.setVisibility(View.GONE);

        // For money transfer the bank spinner and account details replace the due date line;
        // otherwise the due date is formatted into the success message.
        if (paymentAmountModel.isMoneyTransfer()) {
            loadSpinnerBankList();
            findViewById(R.id.ll_transferMoneyView).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_bank_list).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_moneyTransferDesc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomAlertDialog dialog = new CustomAlertDialog(FlightReservationSuccessActivity.this);
                    // Opens an alert that renders the money transfer instructions string in a web
                    // view.
                    dialog.showWebViewAlertDialog(-1, null, 0, getResources().getString(R.string.msg_reservation_money_transfer_main_info), "");
                }
            });
        } else {
            tv_reservationDueDate.setVisibility(View.VISIBLE);
            tv_reservationDueDate.setText(getString(R.string.msg_reservation_successfully, makeTicketResponse.getDueDate()));
        }
    }

    private void showTicketedInfo() {
        // Ticketed path: clearing the flag lets the invoice button appear when the controller
        // allows invoices.
        isReservationFlight = false;
        // A pending order hides the normal result message and shows the pending text instead.
        if (makeTicketResponse.isOrderPending()) {
            tv_resultMessage.setVisibility(View.GONE);
            tv_pending_message.setVisibility(View.VISIBLE);
        } else tv_resultMessage.setText(getString(R.string.msg_booking_result_successfully));

        // With a return ticket both lines carry a direction prefix, e.g. "<return> <pnr no> :
        // XYZ789" and "<departure> <pnr no> : ABC123"; without one only "<pnr no> : ABC123" is
        // shown and the return line is hidden.
        if (makeTicketResponse.getRetProvTicket() != null) {
            tv_returnPnrNo.setText(String.format("%s %s : %s", getResources().getString(R.string.title_general_return), getResources().getString(R.string.title_general_pnr_no), makeTicketResponse.getRetProvTicket().getPnr()));
            if (makeTicketResponse.getDepProvTicket() != null)
                tv_departurePnrNo.setText(String.format("%s %s : %s", getResources().getString(R.string.title_general_departure), getResources().getString(R.string.title_general_pnr_no), makeTicketResponse.getDepProvTicket().getPnr()));
        } else {
            tv_returnPnrNo.setVisibility(View.GONE);
            if (makeTicketResponse.getDepProvTicket() != null)
                tv_departurePnrNo.setText(String.format("%s : %s", getResources().getString(R.string.title_general_pnr_no), makeTicketResponse.getDepProvTicket().getPnr()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the invoice address screen disables the button; a cancelled
        // result leaves it active so the user can try again.
        if (requestCode == INVOICE_ADDRESS_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                // Disable Invoice Ticket Button
                ll_invoiceTicket.setEnabled(false);
                ll_invoiceTicket.setClickable(false);
                // Grey text and the disabled icon show that the invoice was already requested.
                tv_invoiceTicket.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
                tv_invoiceTicket.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_address_disable, 0, 0, 0);
            }
        }
    }

    //*********************************************************************************** - ORDER/PNR Flight Detail Screen

    private void showOrderFlightDetailScreen() {
        // Prefers the order held by ControllerFlight and falls back to the copy stored under
        // "FOD".
        OrdersFlights orderFlights = ControllerFlight.getInstance().getSelectedOrderFlight();
        if (orderFlights == null)
            orderFlights = (OrdersFlights) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_ORDER_DETAIL, "FOD");
        if (orderFlights != null) {
            // "##.##" prints at most two decimals and drops trailing zeros: 1234.567 becomes
            // "1234.57", 1234.5 stays "1234.5" and 100.0 becomes "100".
            DecimalFormat formatter = new DecimalFormat("##.##");
            // Uses the total paid amount from the payment model with the order's own currency.
            tv_totalPrice.setText(String.format("%s %s", formatter.format(paymentAmountModel.getTotalPaidAmount()), orderFlights.getCurrency()));
            if (orderFlights.getPassengers() != null)
                tv_title_amount.setText(String.format("%s %s", String.valueOf(orderFlights.getPassengers().size()), getString(R.string.title_general_passengers)));
            if (orderFlights.getLegs() != null) {
                // Order legs use their own adapter, with a divider between rows.
                LinearLayoutManager flightLegVerticalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recycler_view_flight_success.setLayoutManager(flightLegVerticalLayoutManager);
                FlightOrderDetailAdapter flightOrderDetailAdapter = new FlightOrderDetailAdapter(getApplicationContext(), orderFlights.getLegs());
                recycler_view_flight_success.setAdapter(flightOrderDetailAdapter);
                recycler_view_flight_success.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            }
            //------------------- recommended hotels--------------------
            String departureDate = "";
            // Order dates come as "dd/MM/yyyy HH:mm" and are converted to the controller's web
            // service format; a missing date stays empty, which hides the hotel suggestions when
            // it parses to no date.
            if (orderFlights.getDepartureDate() != null) {
                Date dpDate = controller.convertDateFormater(orderFlights.getDepartureDate(), "dd/MM/yyyy HH:mm");
                departureDate = controller.getStringWSFormater(dpDate);
            }
            setRecommendedHotelParameters(departureDate, orderFlights.getArrivalAirport(), orderFlights.getArrivalCity());
            //------------------- recommended transfers-----------------
            String arrivalTime = "";
            if (orderFlights.getArrivalDate() != null) {
                // Same conversion for the arrival time; an empty value makes
                // setRecommendedTransferParameters hide the transfer section.
                Date arrDate = controller.convertDateFormater(orderFlights.getArrivalDate(), "dd/MM/yyyy HH:mm");
                arrivalTime = controller.getStringWSFormater(arrDate);
            }
            setRecommendedTransferParameters(arrivalTime, orderFlights.getArrivalAirport());
            //------------------- Invoice Ticket -----------------
            clickedInvoiceTicket(orderFlights.isMultiprovider());
        }
    }

    //*********************************************************************************** - FLIGHT Result Detail Screen

    private void showTicketedFlightDetailScreen() {
        // Prefers the in-memory price detail and falls back to the copy stored under "FPD".
        flightPriceDetail = ApplicationModel.getInstance().getFlightDetailResult();
        if (flightPriceDetail == null) {
            flightPriceDetail = (FlightPriceDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_DETAIL, "FPD");
        }
        if (flightPriceDetail != null) {
            // The selection is needed for the section dates and the destination; when restored
            // from secure storage it is pushed back into ControllerFlight so later readers see it.
            flightUserSelection = ControllerFlight.getInstance().getFlightUserSelectionModel();

            if (flightUserSelection == null) {
                flightUserSelection = ControllerFlight.getInstance().getSecureStoredFlightUserSelectionModel(getApplicationContext());
                if (flightUserSelection != null) {
                    ControllerFlight.getInstance().setFlightUserSelectionModel(flightUserSelection);
                }
            }
            // Needs both flightPriceDetail and flightUserSelection assigned above.
            showFlightDetailAdapter();

            // Depends on isReservationFlight having been set by the info step earlier in onCreate.
            if (isReservationFlight)
                tv_title_amount.setText(getString(R.string.title_payment_paid_amount));
            // Uses the preformatted total string from the payment model, unlike the order path,
            // which formats the number here.
            tv_totalPrice.setText(String.format("%s %s", paymentAmountModel.getStrTotalAmount(), flightPriceDetail.getCurrency()));

            findViewById(R.id.ll_providerWarnings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the provider warnings screen as its own activity.
                    startActivity(new Intent(FlightReservationSuccessActivity.this, DialogFlightProviderWarnings.class));
                }
            });

            LinearLayout ll_generalWarnings = (LinearLayout) findViewById(R.id.ll_generalWarnings);
            // Warning text stored under "FWI"; a non-empty value is shown, an empty one hides the
            // section.
            String flightWarningsResult = getStoredUserDataString("FWI");
            if (!"".equals(flightWarningsResult)) {
                ll_generalWarnings.setVisibility(View.VISIBLE);
                TextView tv_generalWarnings = (TextView) findViewById(R.id.tv_generalWarnings);
                tv_generalWarnings.setText(flightWarningsResult);
            } else ll_generalWarnings.setVisibility(View.GONE);

            //isInvoice
            if (!isReservationFlight && controller.isInvoice())
                clickedInvoiceTicket(flightPriceDetail.isMultiprovider());
            else ll_invoiceTicket.setVisibility(View.GONE);
            //------------------- recommended hotels--------------------
            setRecommendedHotelParameters(flightUserSelection.getFromDate(), flightUserSelection.getToDestination().getAirportCode(), flightUserSelection.getToDestination().getCityName());
            //------------------- recommended transfers -----------------
            List<FlightLegModel> flightLegList = flightPriceDetail.getDepartureFlight().getLegs();
            // The transfer time is the arrival date of the last departure leg; for legs A→B and
            // B→C it is the B→C arrival, which matches the destination airport passed with it.
            setRecommendedTransferParameters(flightLegList.get((flightLegList.size() - 1)).getArrivalDate(), flightUserSelection.getToDestination().getAirportCode());
        }
    }

    private void showFlightDetailAdapter() {
        // Builds one mixed list in which each section header is followed by its legs, so the
        // adapter can render headers and legs in order.
        ArrayList<ItemFlight> itemFlightList = new ArrayList<>();

        // Header arguments are title, date, icon name, background colour and text colour.
        itemFlightList.add(new SectionItemFlight(getString(R.string.title_general_departure), flightUserSelection.getFromDate(), "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));
        itemFlightList.addAll(flightPriceDetail.getDepartureFlight().getLegs());
        // The return section is added only when the return flight has at least one leg; for
        // example 2 outbound and 1 return leg give 5 rows: header, 2 legs, header, 1 leg.
        if (flightPriceDetail.getReturnFlight() != null
                && flightPriceDetail.getReturnFlight().getLegs() != null
                && flightPriceDetail.getReturnFlight().getLegs().size() > 0) {
            itemFlightList.add(new SectionItemFlight(getString(R.string.title_general_return), flightUserSelection.getToDate(), "ic_flight_return_white", R.color.orange_aerobilet_color, R.color.white));
            itemFlightList.addAll(flightPriceDetail.getReturnFlight().getLegs());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // No third argument is given to the adapter here.
        FlightDetailAdapter adapter = new FlightDetailAdapter(getApplicationContext(), itemFlightList, null);
        recycler_view_flight_success.setLayoutManager(layoutManager);
        recycler_view_flight_success.setAdapter(adapter);
        recycler_view_flight_success.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    //*********************************************************************************** - INVOICE Click Listener

    private void clickedInvoiceTicket(final boolean isMultiprovider) {
        // Makes the button visible; the listener captures isMultiprovider when it is attached, so
        // each call fixes the flag used on the next click.
        ll_invoiceTicket.setVisibility(View.VISIBLE);
        ll_invoiceTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlightReservationSuccessActivity.this, InvoiceAddressesActivity.class);
                intent.putExtra("isRequestInvoice", true);
                intent.putExtra("isMultiprovider", isMultiprovider);
                // The order id comes from the departure provider ticket and the user id from the
                // booking response.
                intent.putExtra("orderId", makeTicketResponse.getDepProvTicket().getOrderId());
                intent.putExtra("userId", makeTicketResponse.getUserId());
                // Started for a result so onActivityResult can disable the button once an address
                // is chosen.
                startActivityForResult(intent, INVOICE_ADDRESS_ACTIVITY);
            }
        });
    }

    //*********************************************************************************** - RESERVATION Money Transfer Bank List

    private void loadSpinnerBankList() {
        // Bank names are added in list order, so a spinner position is also an index into
        // bankList.
        final List<MoneyTransferBankListModel> bankList = ApplicationModel.getInstance().getBankAccounts();

        List<String> bankNameList = new ArrayList<String>();
        for (MoneyTransferBankListModel individual : bankList)
            bankNameList.add(individual.getBankName());

        // Closed rows use the app's bank item layout; the open list uses the platform dropdown
        // row.
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<String>(this, R.layout.spinner_bank_item, bankNameList);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinnerBankName = (Spinner) findViewById(R.id.spinnerBankList);
        spinnerBankName.setAdapter(bankAdapter);

        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                // Each selection rewrites the five account fields from the chosen bank.
                showSelectedBankDetailInfo(bankList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void showSelectedBankDetailInfo(MoneyTransferBankListModel bank) {
        // Views are looked up on every call, so the method works no matter when the spinner fires.
        TextView tv_accountOwner = (TextView) findViewById(R.id.tv_accountOwner);
        TextView tv_branchName = (TextView) findViewById(R.id.tv_branchName);
        TextView tv_branchCode = (TextView) findViewById(R.id.tv_branchCode);
        TextView tv_accountNumber = (TextView) findViewById(R.id.tv_accountNumber);
        TextView tv_ibanNumber = (TextView) findViewById(R.id.tv_ibanNumber);

        tv_accountOwner.setText(bank.getAccOwnerName());
        tv_branchName.setText(bank.getBranchName());
        tv_branchCode.setText(bank.getBranchCode());
        tv_accountNumber.setText(bank.getAccountNum());
        tv_ibanNumber.setText(bank.getIbanNum());
    }

    //*********************************************************************************** - RECOMMENDED HOTELS

    private void setRecommendedHotelParameters(String departureDate, String arrivalAirport, String arrivalCity) {
        // Parses the web service formatted departure date; when it yields no date the hotel
        // section is hidden instead of querying.
        Date dpDate = controller.getDateWSFormater(departureDate);

        if (dpDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dpDate);
            // Check-in is one day after departure and checkout three days later; a departure on
            // the 10th gives check-in on the 11th and checkout on the 14th, and Calendar handles
            // month ends, so 30 June gives 1 July and 4 July.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            String checkinDate = controller.getStringWSFormater(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 3);

            String checkoutDate = controller.getStringWSFormater(calendar.getTime());

            // Writes the dates and one room into the shared hotel info in ControllerHotel, which
            // later hotel screens read.
            HotelInfoModel hotelInfoModel = ControllerHotel.getInstance().getHotelInfo();
            hotelInfoModel.setCheckinDate(checkinDate);
            hotelInfoModel.setCheckoutDate(checkoutDate);
            hotelInfoModel.setRoomCount(1);
            // The query becomes "currency=X&params=" plus the URL-encoded JSON. If building the
            // JSON fails, the request is still sent with only the currency.
            String params = "currency=" + getCurrency();
            JSONObject paramsObject = new JSONObject();
            try {
                paramsObject.put("arrivalCity", arrivalCity);
                paramsObject.put("checkin", checkinDate);
                paramsObject.put("checkout", checkoutDate);
                paramsObject.put("airportCode", arrivalAirport);
                params += "&params=" + StringUtils.encodeUrl(paramsObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TextView tv_title_hotels = (TextView) findViewById(R.id.tv_title_hotels);
            // The title is upper-cased with the device's default locale.
            tv_title_hotels.setText(getString(R.string.title_city_hotels, arrivalCity).toUpperCase());
            runWSRecommendedHotels(params);
        } else {
            // With no date, the progress bar and the list are both hidden so no empty section
            // stays on screen.
            pb_hotel_recommended.setVisibility(View.GONE);
            recycler_view_recommended_hotels.setVisibility(View.GONE);
        }
    }

    private void runWSRecommendedHotels(String params) {
        // A new service object is made for each query and given this activity along with the
        // prepared query string.
        WSRecommendedHotels wsRecommendedHotels = new WSRecommendedHotels(getApplicationContext(), FlightReservationSuccessActivity.this);
        wsRecommendedHotels.runWebService(params);
    }

    public void responseRecommendedHotels(final java.util.List<RecommendedHotelModel> recommendedHotelList) {
        // The progress bar is hidden whatever arrives; a null or empty list leaves the section
        // with no adapter.
        pb_hotel_recommended.setVisibility(View.GONE);
        if (recommendedHotelList != null && recommendedHotelList.size() > 0) {
            LinearLayoutManager hotelHorizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recycler_view_recommended_hotels.setLayoutManager(hotelHorizontalLayoutManager);
            HotelRecommendedAdapter hotelRecommendedAdapter = new HotelRecommendedAdapter(recommendedHotelList);
            recycler_view_recommended_hotels.setAdapter(hotelRecommendedAdapter);
            recycler_view_recommended_hotels.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks index into the same list the adapter shows, so a position always
                    // matches the row tapped.
                    runWSSearchHotelDetail(recommendedHotelList.get(position));
                }
            }));
        }
    }

    /**
     * Adapter for the horizontal hotel suggestions; it reads the activity's context for the image
     * loader and string data.
     */
    private class HotelRecommendedAdapter extends RecyclerView.Adapter<HotelRecommendedAdapter.MyViewHolder> {

        private List<RecommendedHotelModel> items;
        private ImageLoader mImageLoader;

        public HotelRecommendedAdapter(List<RecommendedHotelModel> items) {
            this.items = items;
            // Images are fetched through the shared Volley image loader from
            // CustomVolleyRequestQueue.
            mImageLoader = CustomVolleyRequestQueue.getInstance(FlightReservationSuccessActivity.this.getApplicationContext()).getImageLoader();
        }

        @Override
        public HotelRecommendedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the layout
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_hotel_recommended, parent, false);
            return new HotelRecommendedAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HotelRecommendedAdapter.MyViewHolder holder, int position) {
            RecommendedHotelModel item = items.get(position);

            String imageUrlPath = ControllerHotel.getInstance().getImagePathUrl(item.getImageUrl());
            // An empty image path sets a transparent image so a recycled row does not keep the
            // previous hotel's picture.
            if (!StringUtils.isNullOrEmpty(imageUrlPath)) holder.img_hotel.setImageUrl(imageUrlPath, mImageLoader);
            else holder.img_hotel.setImageResource(android.R.color.transparent);

            holder.tv_hotel_city.setText(item.getDistrictName());
            holder.tv_hotel_name.setText(item.getHotelName());

            holder.tv_hotel_room.setText(item.getRoomName());

            // The cast drops any fraction, so a price of 149.99 shows as "149" followed by the
            // currency.
            int pricePerDay = (int) item.getPrice();
            holder.tv_hotel_price.setText(String.format("%s %s", String.valueOf(pricePerDay), item.getCurrency()));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the row's views so bind does not repeat the findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            NetworkImageView img_hotel;
            TextView tv_hotel_name, tv_hotel_city, tv_hotel_room, tv_hotel_price;

            public MyViewHolder(View itemView) {
                super(itemView);
                img_hotel = (NetworkImageView) itemView.findViewById(R.id.img_hotel);
                tv_hotel_name = (TextView) itemView.findViewById(R.id.tv_hotel_name);
                tv_hotel_city = (TextView) itemView.findViewById(R.id.tv_hotel_city);
                tv_hotel_room = (TextView) itemView.findViewById(R.id.tv_hotel_room);
                tv_hotel_price = (TextView) itemView.findViewById(R.id.tv_hotel_price);
            }
        }
    }

    //*********************************************************************************** - RUN WS HOTEL SEARCH

    private void runWSSearchHotelDetail(RecommendedHotelModel item) {
        // The "PRODUCT_DETAIL" progress dialog stays up until responseHotelDetailSearch dismisses
        // it.
        showWSProgressDialog("PRODUCT_DETAIL", false);

        ControllerHotel controllerHotel = ControllerHotel.getInstance();

        //Adult Count
        HotelRoomsModel roomsModel = new HotelRoomsModel();
        // The search uses a single room with two adults, matching the totals set on the hotel info
        // below.
        roomsModel.setAdultCount(2);
        //Set 1. Room Info
        controllerHotel.getRoomsInfo().clear();
        controllerHotel.getRoomsInfo().add(roomsModel);
        // The room list is stored under "HRI" as well as kept in the controller.
        storeUserData(controllerHotel.getRoomsInfo(), "HRI");
        // Set SelectedHotelInfo Parameters
        controllerHotel.setSelectedHotelInfoParameters(item.getAutocompleteId(), item.getChannelId(), item.getProviderCode(), item.getHotelName(), item.getStarNumber(), controllerHotel.getHotelPlace(item.getDistrictName(), null));
        // Prices from any earlier hotel selection are cleared before the new search.
        controllerHotel.getSelectedHotelRoomsPrices().clear();
        HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
        // Clearing the guid and setting the guest totals prepares the shared hotel info before it
        // is cloned to the temporary copy.
        hotelInfoModel.setGuid("");
        hotelInfoModel.setTotalAdultCount(2);
        hotelInfoModel.setTotalChildCount(0);
        // CloneHotelInfoModel
        controllerHotel.cloneHotelInfoToTmp();
        WSHotelDetailSearch wsHotelDetailSearch = new WSHotelDetailSearch(getApplicationContext(), FlightReservationSuccessActivity.this);
        // The search is sent with the current currency; its answer comes to
        // responseHotelDetailSearch.
        wsHotelDetailSearch.runWebService(getCurrency());
    }

    public void responseHotelDetailSearch(boolean isResultWS) {
        // The dialog is closed on success and on failure.
        dismissProgressDialog();

        if (isResultWS) {
            // On success the hotel state is stored, the menu index is switched to the hotel screen
            // and passenger data is cleared before leaving.
            storeUserData("", "HRB");
            storeUserData(ControllerHotel.getInstance().getHotelInfo(), "HSI");
            storeUserData(false, "FDS");
            Controller.storeMenuIndex(FlightReservationSuccessActivity.this, MenuScreen.HOTEL);
            controller.clearPassengersInformationData(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
            intent.putExtra("isMainSearch", true);
            intent.putExtra("isCrossSearch", true);
            // This screen is finished before the hotel detail screen starts, with flags that mark
            // it as a main and cross search; on failure the stored user message is shown as a
            // toast.
            finish();
            startActivity(intent);
        } else
            showToastMessage(ApplicationModel.getInstance().getErrorMessage().getUserMessage());
    }

    //*********************************************************************************** - RECOMMENDED TRANSFERS

    private void setRecommendedTransferParameters(String availabilityDate, String airportCode) {
        // An empty arrival time hides the progress bar and the list instead of sending a query.
        if (!StringUtils.isNullOrEmpty(availabilityDate)) {
            String currentCurrency = getCurrency();
            // The query is "currency=X&params=" plus the URL-encoded JSON; if building the JSON
            // fails only the currency is sent.
            String params = "currency=" + currentCurrency;
            JSONObject paramsObject = new JSONObject();
            try {
                paramsObject.put("arrivalTime", availabilityDate);
                paramsObject.put("airportCode", airportCode);
                params += "&params=" + StringUtils.encodeUrl(paramsObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runWSRecommendedTransfers(params);
        } else {
            pb_transfer_recommended.setVisibility(View.GONE);
            recycler_view_recommended_transfers.setVisibility(View.GONE);
        }
    }

    private void runWSRecommendedTransfers(String params) {
        // A new service object is made for each query and given this activity along with the
        // prepared query string.
        WSRecommendedTransfers wsRecommendedTransfers = new WSRecommendedTransfers(getApplicationContext(), FlightReservationSuccessActivity.this);
        wsRecommendedTransfers.runWebService(params);
    }

    public void responseRecommendedTransfers(final java.util.List<SuggestedTransferModel> transferList) {
        // The progress bar is hidden whatever arrives; the title and route are set only when the
        // list has items.
        pb_transfer_recommended.setVisibility(View.GONE);
        if (transferList != null && transferList.size() > 0) {
            LinearLayoutManager transferHorizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recycler_view_recommended_transfers.setLayoutManager(transferHorizontalLayoutManager);
            TransferRecommendAdapter transferRecommendAdapter = new TransferRecommendAdapter(transferList);
            recycler_view_recommended_transfers.setAdapter(transferRecommendAdapter);
            recycler_view_recommended_transfers.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every row opens the same transfer screen; the tapped position is not used.
                    Controller.showTransferScreen(FlightReservationSuccessActivity.this);
                }
            }));

            TextView tv_title_transfers = (TextView) findViewById(R.id.tv_title_transfers);
            tv_title_transfers.setText(getString(R.string.title_transfer_recommended));
            TextView tv_transfer_destinations = (TextView) findViewById(R.id.tv_transfer_destinations);
            // The route line is built from the first suggestion only, e.g. "<airport> - <city
            // centre>".
            tv_transfer_destinations.setText(String.format("%s - %s", transferList.get(0).getFromName(), transferList.get(0).getToName()));
        }
    }

    /**
     * Adapter for the horizontal transfer suggestions, built like the hotel adapter.
     */
    private class TransferRecommendAdapter extends RecyclerView.Adapter<TransferRecommendAdapter.MyViewHolder> {

        private List<SuggestedTransferModel> items;
        private ImageLoader mImageLoader;

        public TransferRecommendAdapter(List<SuggestedTransferModel> items) {
            this.items = items;
            // Logos are fetched through the shared Volley image loader.
            mImageLoader = CustomVolleyRequestQueue.getInstance(FlightReservationSuccessActivity.this.getApplicationContext()).getImageLoader();
        }

        @Override
        public TransferRecommendAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the layout
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_transfer_recommended, parent, false);
            return new TransferRecommendAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TransferRecommendAdapter.MyViewHolder holder, int position) {
            SuggestedTransferModel item = items.get(position);

            // The logo URL is built by ImageUtils only when the item has an image name; otherwise
            // a transparent image clears any recycled logo.
            if (!StringUtils.isNullOrEmpty(item.getImageUrl())) {
                String imageUrl = ImageUtils.getTransferProviderLogo(item.getImageUrl());
                holder.img_transfer.setImageUrl(imageUrl, mImageLoader);
            } else holder.img_transfer.setImageResource(android.R.color.transparent);

            // The cast drops any fraction, so 59.90 shows as "59".
            int price = (int) item.getPrice();
            holder.tv_transfer_price.setText(String.format("%s %s", String.valueOf(price), item.getCurrency()));
            // Capacity reads as a range starting at one, e.g. a capacity of 4 shows "1-4
            // <capacity>".
            holder.tv_transfer_capacity.setText(String.format("1-%s %s", String.valueOf(item.getVehicleCapacity()), getString(R.string.title_transfer_capacity)));
            holder.tv_transfer_type.setText(item.getTransferType());
            holder.tv_vehicle_category.setText(item.getVehicleCategory());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the row's views so bind does not repeat the findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            NetworkImageView img_transfer;
            TextView tv_transfer_type, tv_vehicle_category, tv_transfer_capacity, tv_transfer_price;

            public MyViewHolder(View itemView) {
                super(itemView);
                img_transfer = (NetworkImageView) itemView.findViewById(R.id.img_transfer);
                tv_transfer_type = (TextView) itemView.findViewById(R.id.tv_transfer_type);
                tv_vehicle_category = (TextView) itemView.findViewById(R.id.tv_vehicle_category);
                tv_transfer_capacity = (TextView) itemView.findViewById(R.id.tv_transfer_capacity);
                tv_transfer_price = (TextView) itemView.findViewById(R.id.tv_transfer_price);
            }
        }
    }

}
