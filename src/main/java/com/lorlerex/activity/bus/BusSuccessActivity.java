/*
 * Confirmation screen after a bus ticket purchase, showing PNR, payment method, route, times,
 * company logo, price, seats and passengers. Ticket and trip details come from ApplicationModel's
 * in-memory copies, falling back to the stored "MTR" and "BSD" copies. Times, terminal text and
 * the logo URL come from the ControllerBus selection model, and the paid amount comes from
 * CustomSecurePreferences. The OK button and back both open the menu screen and finish this one,
 * and a finishing activity overwrites the stored ticket and detail copies in onDestroy.
 */
package com.lorlerex.activity.bus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.bussearchdetail.BusSeatGenderModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class BusSuccessActivity extends BaseActivity {

    private ControllerBus controllerBus;

    public BusSuccessActivity() {
        controllerBus = ControllerBus.getInstance();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_success;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the controller's selection model is refilled from "BD", since the times,
        // terminal names and logo URL below read it from the controller.
        if (savedInstanceState != null) {
            final BusUserSelectionModel model = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
            if (model != null) {
                controllerBus.setBusUserSelectionModel(model);
            }
        }

        // Supplies the paid total and currency for the price line; it is read from secure
        // preferences rather than from the in-memory models.
        final PaymentAmountModel paymentAmountRequestModel = (PaymentAmountModel) CustomSecurePreferences.getInstance(getApplicationContext()).getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");
        final ImageLoader imageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        final TextView tv_pnrNo = (TextView) findViewById(R.id.tv_pnrNo);
        final TextView tv_busDepDate = (TextView) findViewById(R.id.tv_busDepDate);
        final TextView tv_busFromDestination = (TextView) findViewById(R.id.tv_busFromDestination);
        final TextView tv_busToDestination = (TextView) findViewById(R.id.tv_busToDestination);
        final TextView tv_busDepartureTime = (TextView) findViewById(R.id.tv_busDepartureTime);
        final TextView tv_busArrivalTime = (TextView) findViewById(R.id.tv_busArrivalTime);
        final TextView tv_busCompany = (TextView) findViewById(R.id.tv_busCompany);
        final TextView tv_busSeatNumbers = (TextView) findViewById(R.id.tv_busSeatNumbers);
        final TextView tv_busTotalPrice = (TextView) findViewById(R.id.tv_busTotalPrice);
        final TextView tv_voyageTrackingNumber = (TextView) findViewById(R.id.tv_voyageTrackingNumber);
        final TextView tv_terminalNames = (TextView) findViewById(R.id.tv_terminalNames);
        final ListView lv_people = (ListView) findViewById(R.id.lv_people);
        final NetworkImageView img_busLogo = (NetworkImageView) findViewById(R.id.img_busLogo);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Controller.showMenuScreen(BusSuccessActivity.this);
                finish();
            }
        });

        // The in-memory ticket response wins; the stored "MTR" copy is read only when that is
        // null.
        MakeTicketResponseModel makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();
        if (makeTicketResponse == null) {
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");
        }
        if (makeTicketResponse != null) {
            // The payment panel is shown when either of the two payment flags is set.
            // isMasterPassPayment is checked first for both the message and the logo, so it wins
            // if both are true. Any other payment hides the panel.
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message))
                        .setText(getString(makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method))
                        .setImageResource(makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }
            tv_pnrNo.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), makeTicketResponse.getPnr()));
        }
        // Uses the same precedence as the ticket response: the in-memory detail first, the stored
        // "BSD" copy second. With neither, the route, price, seats and passengers are left unset.
        final BusSearchDetailResponseModel busSearchDetailResponseModel = ApplicationModel.getInstance().getBusSearchDetailResponse() != null ? ApplicationModel.getInstance().getBusSearchDetailResponse() : (BusSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DETAIL, "BSD");

        if (busSearchDetailResponseModel != null) {
            final SimpleDateFormat weekDayFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

            tv_busFromDestination.setText(busSearchDetailResponseModel.getDeparture());
            tv_busToDestination.setText(busSearchDetailResponseModel.getDestination());

            tv_busCompany.setText(busSearchDetailResponseModel.getCompanyName());
            tv_busTotalPrice.setText(String.format("%s %s", paymentAmountRequestModel.getTotalPaidAmount(), paymentAmountRequestModel.getCurrentCurrency()));
            // The logo, departure and arrival times come from the selection model kept in
            // ControllerBus, which onCreate may have refilled from storage.
            img_busLogo.setImageUrl(controllerBus.getBusUserSelectionModel().getSelectedImageUrl(), imageLoader);
            tv_busDepartureTime.setText(controllerBus.getBusUserSelectionModel().getDepartureTime());
            tv_busArrivalTime.setText(controllerBus.getBusUserSelectionModel().getArrivalTime());
            tv_voyageTrackingNumber.setText(String.format("%s: %s", getString(R.string.title_bus_voyage_tracking_number), busSearchDetailResponseModel.getVoyageTrackingNumber()));
            // The detail's departure date string is parsed with the web-service format and shown
            // as day, month name, year and weekday.
            tv_busDepDate.setText(weekDayFormat.format(controller.getDateWSFormater(busSearchDetailResponseModel.getDepartureDate())));
            // Terminal names are hidden entirely when null or empty, rather than shown blank.
            if (!StringUtils.isNullOrEmpty(controllerBus.getBusUserSelectionModel().getDepartureTerminalNamesHours())) {
                tv_terminalNames.setText(controllerBus.getBusUserSelectionModel().getDepartureTerminalNamesHours());
            } else {
                tv_terminalNames.setVisibility(View.GONE);
            }
            // Each seat number is followed by ", " and the last two characters are cut off. For
            // example, seats 12 and 13 build "12, 13, " and show "12, 13".
            final StringBuilder stringBuilder = new StringBuilder();
            for (final BusSeatGenderModel seatModel : busSearchDetailResponseModel.getDepSelecteds()) {
                stringBuilder.append(seatModel.getSeatNumber());
                stringBuilder.append(", ");
            }
            tv_busSeatNumbers.setText(String.format("%s: %s", getString(R.string.title_bus_seat_number), stringBuilder.substring(0, stringBuilder.length() - 2)));

            // Passenger rows come from the controller's passenger info, not from the detail
            // response.
            final List<PassengerModel> passengerModels = controller.getPassengersInfo();
            final PeopleAdapter peopleAdapter = new PeopleAdapter(passengerModels);
            lv_people.setAdapter(peopleAdapter);
            HelperScrollView.getListViewSize(lv_people);
        }
    }

    /**
     * Back behaves like the OK button: it opens the menu screen and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Controller.showMenuScreen(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stored ticket and detail copies are overwritten with empty strings when this screen is
        // closed, before the base class teardown; a screen recreated later still reads them.
        if (isFinishing()) {
            storeUserData("", "BSD");
            storeUserData("", "MTR");
        }
        super.onDestroy();
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    /**
     * Adapter for passenger rows: each shows the full name built from name and surname, with the
     * seat number placed in the tv_paxPrice field.
     */
    private class PeopleAdapter extends BaseAdapter {
        private List<PassengerModel> items;
        private LayoutInflater vi;

        public PeopleAdapter(List<PassengerModel> peopleAdapter) {
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = peopleAdapter;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(final int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View v, final ViewGroup parent) {
            if (v == null) { // if it's not recycled, initialize some attributes
                v = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }
            final PassengerModel passengerModel = items.get(position);
            if (passengerModel != null) {
                final TextView tv_passengersName = (TextView) v.findViewById(R.id.tv_passengersName);
                final TextView tv_paxPrice = (TextView) v.findViewById(R.id.tv_paxPrice);
                tv_passengersName.setText(String.format("%s %s", passengerModel.getName(), passengerModel.getSurname()));
                tv_paxPrice.setText(String.valueOf(passengerModel.getSeatNumber()));
            }
            return v;
        }
    }
}
