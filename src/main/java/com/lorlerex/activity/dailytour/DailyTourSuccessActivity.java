/*
 * Shows the confirmation screen after a daily tour booking. onCreate gathers the tour selection
 * and the ticket response, each from two sources with a fallback, and fills in the order number,
 * the payment-method banner, the tour details and the passenger list. PeopleAdapter renders the
 * passengers into a ListView, which HelperScrollView then sizes. Both the OK button and the back
 * press lead to the menu screen.
 */
package com.lorlerex.activity.dailytour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;

public class DailyTourSuccessActivity extends BaseActivity {

    private ControllerDailyTour controllerDailyTour;

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    public DailyTourSuccessActivity() {
        controllerDailyTour = ControllerDailyTour.getInstance();
    }

    @Override
    protected int getLayoutResource() { return R.layout.activity_daily_tour_success; }

    @Override
    protected String setScreenTitle() { return getResources().getString(R.string.app_name); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The selection is read first from stored user data under "DTUS", and the controller
        // singleton's model is used only when that returns null. Later lines use it without a null
        // check, so one of the two sources must hold it.
        DailyTourUserSelectionModel dailyTourSelection = (DailyTourUserSelectionModel)
                getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SELECTION, "DTUS");
        if(dailyTourSelection == null)
            dailyTourSelection = controllerDailyTour.getDailyTourUserSelectionModel();

        TextView tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);

        MakeTicketResponseModel makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();

        // This is the reverse of the selection's order: the in-memory response wins, and stored
        // data under "MTR" is only the fallback.
        if (makeTicketResponse == null)
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET,
                    "MTR");

        // With no response from either source, the order number and the payment banner keep
        // whatever the layout defines.
        if (makeTicketResponse != null) {

            // The banner appears for either MasterPass or BKM Express. If both flags are set,
            // MasterPass decides the message and the logo.
            if(makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()){
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).
                        setText(getString(makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }

            // Produces the reservation label, " : ", then the id, for example "<label> : 12345".
            tv_orderNo.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no),
                    String.valueOf(makeTicketResponse.getReservationId())));

        }

        TextView tv_tourName = (TextView) findViewById(R.id.tv_tourName);
        TextView tv_tourStartDate = (TextView) findViewById(R.id.tv_tourDate);
        TextView tv_meetingPoint = (TextView) findViewById(R.id.tv_meetingPoint);

        tv_tourName.setText(dailyTourSelection.getSelectedTourName());
        tv_tourStartDate.setText(dailyTourSelection.getTourDate());

        // A null or empty meeting point hides the whole meeting-point row rather than showing
        // blank text.
        if (!StringUtils.isNullOrEmpty(dailyTourSelection.getMeetingPoint()))
            tv_meetingPoint.setText(dailyTourSelection.getMeetingPoint());
        else
            ((LinearLayout) findViewById(R.id.ll_meetingPoints)).setVisibility(View.GONE);


        PeopleAdapter passengerListAdapter = new PeopleAdapter(controller.getPassengersInfo());
        ListView lv_passengerInfo = (ListView) findViewById(R.id.lv_passengerInfo);
        lv_passengerInfo.setAdapter(passengerListAdapter);

        // Called after setAdapter, so the list view it receives already has its rows attached.
        HelperScrollView.getListViewSize(lv_passengerInfo);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the menu. Unlike onBackPressed, it does not call finish here.
                Controller.showMenuScreen(DailyTourSuccessActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing after opening the menu takes this screen off the back stack.
        Controller.showMenuScreen(this);
        finish();
    }

    /**
     * Binds passengers to the flight-order passenger row layout. The row's price field is used
     * here to show the birth date.
     */
    private class PeopleAdapter extends BaseAdapter {

        private List<PassengerModel> items;
        private LayoutInflater vi;

        public PeopleAdapter(List<PassengerModel> items) {
            this.items = items;
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Throws if the list passed in was null.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            // Inflates only when there is no recycled view, and otherwise reuses it.
            if (v == null)
                v = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, viewGroup, false);

            final PassengerModel p = items.get(i);
            // A null entry leaves the row as inflated or recycled, so it can still show another
            // passenger's text.
            if (p != null) {
                TextView tv_passengersName = (TextView) v.findViewById(R.id.tv_passengersName);
                TextView tv_paxPrice = (TextView) v.findViewById(R.id.tv_paxPrice);

                // For example "Jane Doe (<type label>)", where the label comes from the person
                // type through StringTitleUtils.
                tv_passengersName.setText(String.format("%s %s (%s)",
                        p.getName(), p.getSurname(), StringTitleUtils.getPassengerType(getApplicationContext(), p.getPersontype())));
                // A null birth date is written as an empty string, so a recycled row does not keep
                // its old value.
                tv_paxPrice.setText(p.getBirthdate() != null ? p.getBirthdate() : "");

            }
            return v;
        }
    }
}
