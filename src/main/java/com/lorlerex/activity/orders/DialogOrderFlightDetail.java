/*
 * Shows the details of one flight order and its follow-up actions: buying a held reservation,
 * cancelling it, cancelling or changing a ticket, and requesting or opening an invoice. onCreate
 * reads a list index from the "position" extra, takes that order from the orders response cached
 * in ApplicationModel, and fills the price, invoice, reservation, passenger and leg sections. The
 * chosen order is kept in orderFlight, and every click handler reads it. Buying runs
 * savePaymentInfoData, then runWSGetVposList, then responseWSGetVposList. When the invoice or
 * cancel sub-screen returns RESULT_OK, this screen finishes with RESULT_OK too, so its caller can
 * refresh the order list.
 */
package com.lorlerex.activity.orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.lorlerex.activity.passengersinfo.PassengersInfoReservationDetailActivity;
import com.lorlerex.adapters.FlightOrderDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.orders.OrdersPassengers;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.SuccessResponseModel;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogOrderFlightDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView, which must run before the set*Parameters methods because they write into
     * these views.
     */
    private TextView tv_creationDate, tv_pnrNo, tv_totalPrice, tv_priceChangeTitle, tv_reservationNo, tv_reservationLastDate,
            tv_invoiceMessage, tv_pending_message, tv_invoiceTicket, tv_cancelTicket, tv_changeTicket, tv_installments;

    private LinearLayout ll_reservationInfoView, ll_cancelTicketView;

    /**
     * Set in onCreate from the cached orders list; stays null if the cache has no flights.
     */
    private OrdersFlights orderFlight;
    /**
     * Index into the cached flights list; it stays 0 (the first flight) when the intent has no
     * extras, and is passed on to the cancel screen.
     */
    private int positionId;
    /**
     * Request codes for the invoice-address and cancel screens; onActivityResult reacts only to
     * these two.
     */
    private static final int INVOICE_ADDRESS = 2;
    private static final int REQUEST_CODE_CANCEL = 3;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_flight_detail;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_general_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated with saved state, it closes at once instead of
        // rebuilding, so none of the setup below runs.
        if (savedInstanceState != null) finish();
        else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) positionId = extras.getInt("position");
            // Views are bound before the order is read, because the parameter methods below write
            // into them.
            initView();
            ResultOrdersResponse orders = ApplicationModel.getInstance().getOrdersResponse();
            if (orders != null) {
                if (orders.getFlights() != null && orders.getFlights().size() > 0) {
                    // An index outside the list range throws here; the size check above only
                    // covers an empty or null list.
                    orderFlight = orders.getFlights().get(positionId);
                    if (orderFlight != null) {
                        setPriceParameters();
                        Date departureDate = null;
                        // Pattern is day/month/year with 24-hour hours and minutes, parsed with
                        // the screen's locale.
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
                        try {
                            // On a parse failure departureDate stays null; the invoice step then
                            // disables the change button and the reservation step hides the
                            // reservation block.
                            departureDate = format.parse(orderFlight.getDepartureDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        setInvoiceParameters(departureDate);
                        setReservationParameters(departureDate);

                        // set text
                        String title = getString(orderFlight.getStatus() == 3 ? R.string.title_flight_reservation_date : R.string.title_order_date);
                        // Produces "<title> : <creation date>", with the date string shown as the
                        // server sent it.
                        tv_creationDate.setText(String.format("%s : %s", title, orderFlight.getCreationDate()));
                        if (orderFlight.getPnr() != null)
                            tv_pnrNo.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), orderFlight.getPnr()));
                        else tv_pnrNo.setVisibility(View.GONE);
                        // Only status 15 makes the pending message visible; otherwise it keeps its
                        // layout visibility.
                        if (orderFlight.getStatus() == 15) tv_pending_message.setVisibility(View.VISIBLE);

                        // Passengers use the inner adapter below, which formats prices with the
                        // inherited decimalFormat.
                        if (orderFlight.getPassengers() != null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                            RecyclerView rv = findViewById(R.id.recycler_view_order_passengers);
                            FlightOrderDetailPassengersAdapter adapter = new FlightOrderDetailPassengersAdapter(orderFlight.getPassengers());
                            rv.setLayoutManager(layoutManager);
                            rv.setAdapter(adapter);
                        }
                        if (orderFlight.getLegs() != null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                            RecyclerView rv = findViewById(R.id.recycler_view_order_legs);
                            rv.setLayoutManager(layoutManager);
                            FlightOrderDetailAdapter adapter = new FlightOrderDetailAdapter(getApplicationContext(), orderFlight.getLegs());
                            rv.setAdapter(adapter);
                            // Adds a vertical divider between legs.
                            rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                        }
                    }
                }
            }
        }
    }

    //region DIALOG STANDARD PROCESS
    private void initView() {
        tv_creationDate = findViewById(R.id.tv_creationDate);
        tv_pnrNo = findViewById(R.id.tv_pnrNo);
        tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_installments = findViewById(R.id.tv_installments);
        ll_reservationInfoView = findViewById(R.id.ll_reservationInfoView);
        ll_cancelTicketView = findViewById(R.id.ll_cancelTicketView);
        tv_priceChangeTitle = findViewById(R.id.tv_priceChangeTitle);
        tv_reservationNo = findViewById(R.id.tv_reservationNo);
        tv_reservationLastDate = findViewById(R.id.tv_reservationLastDate);
        tv_invoiceMessage = findViewById(R.id.tv_invoiceMessage);
        tv_pending_message = findViewById(R.id.tv_pending_message);
        tv_invoiceTicket = findViewById(R.id.tv_invoiceTicket);
        tv_cancelTicket = findViewById(R.id.tv_cancelTicket);
        tv_changeTicket = findViewById(R.id.tv_changeTicket);
        // All six clickable views share this activity's onClick, which branches on the view id.
        tv_invoiceTicket.setOnClickListener(this);
        tv_cancelTicket.setOnClickListener(this);
        tv_changeTicket.setOnClickListener(this);
        findViewById(R.id.tv_buyTicket).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_cancelReservation).setOnClickListener(this);
    }

    /**
     * Example: amount 1000 and discount 100 give 900; with installment rate 5 and count 3 the
     * commission is 45, so 945 / 3 = 315 is shown as "(3x315 currency)" and the total shows 945.
     * With no installments the total is 900 and the installment line is hidden.
     */
    private void setPriceParameters() {
        double totalPrice = orderFlight.getAmount();
        if (orderFlight.getDiscountAmount()!=0) totalPrice -= orderFlight.getDiscountAmount();
        if (orderFlight.getInstallmentCount() != 0) {
            double totalCommission = (totalPrice * orderFlight.getInstallmentRate()) / 100;
            totalPrice = totalPrice + totalCommission;
            totalPrice = totalPrice / orderFlight.getInstallmentCount();
            String textInstallments = String.format("(%sx%s %s)", String.valueOf(orderFlight.getInstallmentCount()), decimalFormat.format(totalPrice), orderFlight.getCurrency());
            tv_installments.setText(textInstallments);
            // Multiplies back so the displayed total includes the installment commission.
            totalPrice = orderFlight.getInstallmentCount() * totalPrice;
        } else tv_installments.setVisibility(View.GONE);
        String priceText = String.format("%s %s", decimalFormat.format(totalPrice), orderFlight.getCurrency());
        tv_totalPrice.setText(priceText);
    }

    /**
     * Status 4 is the only status that keeps invoice, cancel and change active; any other status
     * disables the invoice button and hides the whole cancel block.
     */
    private void setInvoiceParameters(Date departureDate) {
        if (orderFlight.getStatus() == 4) {
            // Invoice status 0 hides the message. Any other value shows it, and values other than
            // -1, 1 and 2 leave the layout's original text in place.
            if (orderFlight.getInvoiceStatus() == 0) tv_invoiceMessage.setVisibility(View.GONE);
            else {
                // Show requested invoice pdf
                if (StringUtils.isNullOrEmpty(orderFlight.getBillingPdfUrl())) setInvoiceBtnDisable();
                else changeInvoiceBtnForPdf();
                switch (orderFlight.getInvoiceStatus()){
                    case -1:
                        tv_invoiceMessage.setText(getString(R.string.warning_invoice_request_billing_period_past));
                        break;
                    case 1:
                        String requestDate = "";
                        // A missing request date is shown as an empty string instead of null.
                        if (orderFlight.getInvoiceRequestDate() != null) requestDate = orderFlight.getInvoiceRequestDate();
                        tv_invoiceMessage.setText(getString(R.string.warning_invoice_request_sent, requestDate));
                        break;
                    case 2:
                        String email = "";
                        String sentDate = "";
                        if (orderFlight.getInvoiceEmail() != null) email = orderFlight.getInvoiceEmail();
                        if (orderFlight.getInvoiceSentDate() != null) sentDate = orderFlight.getInvoiceSentDate();
                        tv_invoiceMessage.setText(getString(R.string.warning_invoice_sent, email, sentDate));
                        break;
                }
                tv_invoiceMessage.setVisibility(View.VISIBLE);
            }
            // A ticket that cannot be refunded gets a greyed, disabled cancel button.
            if (!orderFlight.isCanRefund()) setCancelBtnDisable();
            // An unknown or already passed departure disables the change button.
            if (departureDate == null || departureDate.before(new Date())) setChangeBtnDisable();
        } else {
            // Disable invoice & cancel options.
            setInvoiceBtnDisable();
            ll_cancelTicketView.setVisibility(View.GONE);
        }
    }

    private void setReservationParameters(Date departureDate) {
        // The reservation block appears only if all four hold: departure parsed, departure in the
        // future, status 3 and cancelable; otherwise it is hidden.
        if (departureDate != null
                && departureDate.after(new Date())
                && orderFlight.getStatus() == 3
                && orderFlight.isCancelable()) {
            ll_reservationInfoView.setVisibility(View.VISIBLE);
            tv_reservationLastDate.setText(orderFlight.getLastTicketDate());
            tv_reservationNo.setText(orderFlight.getReferenceId());
            if (orderFlight.getPriceChangeDate() != null) {
                tv_priceChangeTitle.setVisibility(View.VISIBLE);
                // Produces "<price change message> (<date> )"; the title is hidden when there is
                // no price-change date.
                tv_priceChangeTitle.setText(String.format("%s (%s )", getString(R.string.msg_price_change), orderFlight.getPriceChangeDate()));
            } else tv_priceChangeTitle.setVisibility(View.GONE);
        } else ll_reservationInfoView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog, then asks VolleyHelper to cancel requests under each of
        // these three names; GET_VPOS_SERVICE is the same name passed to showWSProgressDialog in
        // runWSGetVposList.
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("REQUEST_INVOICE");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("CANCEL_FLIGHT_RESERVATION");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");        // vpos
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, or a cancelled sub-screen, leaves this screen open unchanged.
        if ((requestCode == INVOICE_ADDRESS || requestCode == REQUEST_CODE_CANCEL) && resultCode == RESULT_OK) returnRefreshOrderList();
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    //endregion DIALOG STANDARD PROCESS

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buy ticket starts the payment path; its result arrives later in responseWSGetVposList.
        if (id == R.id.tv_buyTicket) {
            savePaymentInfoData();
        } else if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.tv_cancelReservation) {
            showCancelReservationScreen();
        } else if (id == R.id.tv_invoiceTicket) {
            // Show requested invoice pdf
            if (StringUtils.isNullOrEmpty(orderFlight.getBillingPdfUrl())) showInvoiceAddressScreen();
            else showInvoicePdf(orderFlight.getBillingPdfUrl(), getResources().getString(R.string.title_invoice_show));
        } else if (id == R.id.tv_cancelTicket) {
            showCancelTicketDialogScreen();
        } else if (id == R.id.tv_changeTicket) {
            // Opens the support screen prefilled with the PNR and order id, with an empty first
            // argument.
            controller.showFreshDeskScreen(this, "", orderFlight.getPnr(), String.valueOf(orderFlight.getOrderId()), ProductType.Flight);
        }
    }

    /**
     * Re-enables the invoice button, because setInvoiceBtnDisable may have run just before for the
     * same view.
     */
    private void changeInvoiceBtnForPdf() {
        tv_invoiceTicket.setText(getResources().getString(R.string.title_invoice_show));
        tv_invoiceTicket.setEnabled(true);
    }

    private void showInvoicePdf(String url, String title) {
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setData(Uri.parse(url));

        // The chooser lets the user pick which app opens the URL; the same method also opens
        // e-ticket links.
        Intent cIntent = Intent.createChooser(pdfIntent, title);
        startActivity(cIntent);
    }

    /**
     * Disabling stops onClick from firing for this view; the grey colour and the disabled icon
     * only change how it looks.
     */
    private void setInvoiceBtnDisable() {
        tv_invoiceTicket.setEnabled(false);
        tv_invoiceTicket.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_invoiceTicket.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_address_disable, 0, 0, 0);
    }

    private void setCancelBtnDisable() {
        tv_cancelTicket.setEnabled(false);
        tv_cancelTicket.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_cancelTicket.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_cancel_disable, 0, 0, 0);
    }

    private void setChangeBtnDisable() {
        tv_changeTicket.setEnabled(false);
        tv_changeTicket.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_changeTicket.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_change_disable, 0, 0, 0);
    }

    /**
     * Order detail ekranından ödeme yapılacaksa isteğe datalar burada doldurulur.
     */
    private void savePaymentInfoData() {
        // The order is stored in ControllerFlight because responseWSGetVposList reads it back from
        // there, not from the field.
        ControllerFlight.getInstance().setSelectedOrderFlight(orderFlight);
        // Store Order data
        storeUserData(orderFlight, "FOD");
        PaymentAmountModel paymentAmount = ApplicationModel.getInstance().getPaymentAmountModel();
        // Uses the raw order amount, not the discount- or installment-adjusted figure shown in
        // tv_totalPrice.
        paymentAmount.setTotalPaidAmount(orderFlight.getAmount());
        paymentAmount.setTicketReservation(true);
        paymentAmount.setCurrentCurrency(orderFlight.getCurrency());
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmount);
        // Clears the controller's passenger info list before the payment flow starts.
        controller.getPassengersInfo().clear();

        Controller.storeMenuIndex(DialogOrderFlightDetail.this, MenuScreen.FLIGHT);
        // Stores the order id for the vpos step with the other two values left empty, then fetches
        // the vpos list.
        ControllerFlight.getInstance().storeFlightUserSelectionForVpos(getApplicationContext(), "", "", orderFlight.getOrderId());         // vpos
        runWSGetVposList();
    }

    private void runWSGetVposList() {
        showWSProgressDialog("GET_VPOS_SERVICE", false);
        // This activity is passed to WSGetVposList as its third argument; the flow continues in
        // responseWSGetVposList.
        new WSGetVposList(getApplicationContext(), null, this).runWebService(ControllerMenu.getInstance().getServiceType());
    }

    /**
     * Public so the vpos request can hand control back. Orders that need a FOID or a passport
     * first open the passenger info screen; all others go straight to payment options.
     */
    public void responseWSGetVposList() {
        dismissProgressDialog();
        OrdersFlights order = ControllerFlight.getInstance().getSelectedOrderFlight();

        if (order.isFoid() || order.isNeedPassport())
            startActivity(new Intent(getApplicationContext(), PassengersInfoReservationDetailActivity.class));
        else showPaymentInfoScreen();
    }

    private void showPaymentInfoScreen(){
        controller.showPaymentOptionsScreen(DialogOrderFlightDetail.this, "");
    }

    private void showCancelReservationScreen() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.dialog_with_edittext, null);
        builder.setView(viewInflated);
        TextInputEditText met_input = viewInflated.findViewById(R.id.met_input);
        builder.setTitle(getString(R.string.title_flight_reason_cancellation));
        // The positive button gets a null listener here and is rewired in onShow, because the
        // default listener would close the dialog even when the reason is empty.
        builder.setPositiveButton(getString(R.string.action_title_cancel2), null);
        builder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The input is trimmed, so a blank or whitespace-only reason does nothing
                        // and the dialog stays open.
                        String editText = met_input.getText().toString().trim();
                        if (!StringUtils.isNullOrEmpty(editText)) {
                            // The request is started before the dialog is dismissed; the progress
                            // dialog shows while the call runs.
                            runWSCancelReservation(editText);
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void runWSCancelReservation(String note){
        showProgressDialog();
        WebServices webServices = new WebServices(getApplicationContext());
        String request = getRequest(note);
        Response.Listener<SuccessResponseModel.Response> listener = new Response.Listener<SuccessResponseModel.Response>() {
            @Override
            public void onResponse(SuccessResponseModel.Response response) {
                dismissProgressDialog();
                // The secure-check value is applied to any non-null response, whatever its
                // outcome.
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // Success finishes this screen with RESULT_OK; a server error object is shown to
                // the user; any other response shows a generic error.
                if(response != null && response.getResult() != null && response.getResult().isSuccess()){
                    returnRefreshOrderList();
                } else if(response != null && response.getError() != null){
                    showUserMessageDialog(response.getError(),true,false);
                } else {
                    showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), true);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only dismisses the progress dialog and shows nothing.
                if(error != null){
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
                }
            }
        };
        webServices.cancelFlightReservation(request, listener, errorListener);
    }

    /**
     * Builds "params=" followed by the URL-encoded JSON of orderId, pnr and note. The pnr key
     * takes the reference id, not getPnr. If JSON building fails, an empty string is returned and
     * still sent.
     */
    private String getRequest(String note){
        String request = "";
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderFlight.getOrderId());
            object.put("pnr", orderFlight.getReferenceId());
            object.put("note", note);
            request = "params=" + StringUtils.encodeUrl(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return request;
    }

    private void returnRefreshOrderList(){
        // Sends back the intent that started this screen as result data, so the caller receives
        // its own extras.
        setResult(RESULT_OK, this.getIntent());
        finish();
    }

    /**
     * Inner class so it can use decimalFormat and showInvoicePdf from the activity.
     */
    private class FlightOrderDetailPassengersAdapter extends RecyclerView.Adapter<FlightOrderDetailPassengersAdapter.MyViewHolder> {

        private List<OrdersPassengers> items;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_passengersName, tv_paxPrice, tv_eTicketNumber;
            AppCompatButton btn_eTicket;
            public MyViewHolder(View view) {
                super(view);
                tv_passengersName = view.findViewById(R.id.tv_passengersName);
                tv_paxPrice = view.findViewById(R.id.tv_paxPrice);
                btn_eTicket = view.findViewById(R.id.btn_eTicket);
                tv_eTicketNumber = view.findViewById(R.id.tv_eTicketNumber);
            }
        }


        public FlightOrderDetailPassengersAdapter(List<OrdersPassengers> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // Items come from orderFlight.getPassengers(), which onCreate checks for null before
            // building the adapter.
            return items.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            OrdersPassengers passengers = items.get(position);
            String passengersName = String.format("%s %s", passengers.getName(), passengers.getSurname());
            holder.tv_passengersName.setText(passengersName);
            // Passenger total is fare plus tax plus service fee plus supplement, for example 100 +
            // 20 + 5 + 0 = 125, shown with the passenger's own currency.
            double totalPrice = (passengers.getFare() + passengers.getTax() + passengers.getServiceFee() + passengers.getSupplement());
            String price = String.format("%s %s", decimalFormat.format(totalPrice), passengers.getCurrency());
            holder.tv_paxPrice.setText(price);
            // The click listener is set on every bind because holders are recycled; each binding
            // captures the passenger currently shown.
            holder.btn_eTicket.setVisibility(passengers.getEticketUrl() != null ? View.VISIBLE : View.GONE);
            holder.btn_eTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInvoicePdf(passengers.getEticketUrl(), getResources().getString(R.string.title_general_eticket));
                }
            });

            // The explicit GONE stops a recycled holder from keeping the previous passenger's
            // ticket number.
            if (passengers.getEticket() != null) {
                holder.tv_eTicketNumber.setVisibility(View.VISIBLE);
                holder.tv_eTicketNumber.setText(passengers.getEticket());
            } else holder.tv_eTicketNumber.setVisibility(View.GONE);
        }
    }

    private void showCancelTicketDialogScreen() {
        Intent intent = new Intent(getApplicationContext(), DialogOrderCancelScreen.class);
        // Passes the same list index this screen used, under the key "positionId"; a RESULT_OK
        // reply closes this screen.
        intent.putExtra("positionId", positionId);
        startActivityForResult(intent, REQUEST_CODE_CANCEL);
    }

    private void showInvoiceAddressScreen() {
        Intent intent = new Intent(getApplicationContext(), InvoiceAddressesActivity.class);
        // Opens the address screen in invoice-request mode for this order, passing its
        // multiprovider flag; a RESULT_OK reply closes this screen.
        intent.putExtra("isRequestInvoice", true);
        intent.putExtra("orderId", orderFlight.getOrderId());
        intent.putExtra("isMultiprovider", orderFlight.isMultiprovider());
        startActivityForResult(intent, INVOICE_ADDRESS);
    }
}
