/*
 * Shows the outcome of a completed sea bus reservation: the PNR, a payment-method banner when
 * either of two flagged payment methods was used, the departure and optional return price details,
 * and the passenger list. The selection model and ticket response come from the shared controller
 * and application model, or from stored user data when those are missing or the activity is being
 * recreated. OK opens the menu screen; back opens it and finishes, and a finishing activity
 * overwrites the stored ticket and detail entries.
 */
package com.lorlerex.activity.ido;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.adapters.SBusDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemGeneral;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class IDOReservationSuccessScreen extends BaseActivity {
    /**
     * Section headers and price details for the detail list, added in the order departure header,
     * departure detail, then return header and detail.
     */
    private ArrayList<Item> items = new ArrayList<>();

    private ControllerIDO controllerIDO = ControllerIDO.getInstance();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ido_reservation_success;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Load stored user selections (if memory is cleared)
        if(controllerIDO.getIdoUserSelectionModel() == null || savedInstanceState != null){
            // Runs when the controller has no model or the screen is being recreated; a missing
            // stored entry leaves the controller as it was.
            IDOUserSelectionModel idoUserSelectionModel = (IDOUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_IDO_USER_SELECTIONS, "IDOUS");
            if(idoUserSelectionModel != null){
                controllerIDO.setIdoUserSelectionModel(idoUserSelectionModel);
            }
        }

        TextView tv_pnrNo = findViewById(R.id.tv_pnrNo);
        MakeTicketResponseModel makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();
        // Falls back to the stored entry; if that is also absent, the PNR text and banner are left
        // as the layout defines them.
        if(makeTicketResponse == null){
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");
        }

        if(makeTicketResponse != null){
            // Either flag shows the banner; when both are set, the first method's message and logo
            // win, since both ternaries test it first.
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).setText(getString
                        (makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource
                        (makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }

            //pnr number
            tv_pnrNo.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), makeTicketResponse.getPnr()));
        }

        // Both lists read the controller's selection model, so the restore above must come first.
        showSBusDetailInfo();
        showPassengersInfo();

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Controller.showMenuScreen(IDOReservationSuccessScreen.this);
            }
        });

    }

    /**
     * Overwrites the stored "MTR" and "IDOSD" entries when this screen is closed; a screen
     * destroyed to be recreated keeps them.
     */
    @Override
    protected void onDestroy() {
        //clear
        if (isFinishing()) {
            storeUserData("", "MTR");
            storeUserData("", "IDOSD");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Opening the menu and then finishing makes onDestroy see isFinishing and overwrite the
        // stored entries.
        Controller.showMenuScreen(this);
        finish();
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    private void showSBusDetailInfo() {
        // Dates arrive as day/month/year hour:minute and are rewritten as day, full month name,
        // year and weekday name.
        SimpleDateFormat workingFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        SimpleDateFormat searchedFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        IDOUserSelectionModel idoUserSelectionModel = controllerIDO.getIdoUserSelectionModel();

        String departureDate = idoUserSelectionModel.getDeparturePriceDetail().getDepartureDate();
        if (!StringUtils.isNullOrEmpty(departureDate)) {
            try {
                // On a parse failure the exception is printed and reported, and the raw string is
                // shown unchanged.
                departureDate = workingFormat.format(searchedFormat.parse(departureDate));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Each leg adds a header item followed by its price detail, so the adapter gets pairs in
        // that order.
        items.add(new SectionItemGeneral(getString(R.string.title_general_departure), departureDate, "", "blue_menu_color"));
        items.add(idoUserSelectionModel.getDeparturePriceDetail());

        // The return leg appears only when a return price detail exists.
        if (idoUserSelectionModel.getReturnPriceDetail() != null) {
            String returnDate = idoUserSelectionModel.getReturnPriceDetail().getDepartureDate();
            if (!StringUtils.isNullOrEmpty(returnDate)) {
                try {
                    returnDate = workingFormat.format(searchedFormat.parse(returnDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            items.add(new SectionItemGeneral(getString(R.string.title_general_return), returnDate, "", "orange_aerobilet_color"));
            items.add(idoUserSelectionModel.getReturnPriceDetail());
        }

        SBusDetailAdapter adapter = new SBusDetailAdapter(getApplicationContext(), R.layout.listitem_ido_price_detail, items);
        ListView lv_sBusDetail = findViewById(R.id.lv_sBusDetail);
        lv_sBusDetail.setAdapter(adapter);
        HelperScrollView.getListViewSize(lv_sBusDetail);
    }

    private void showPassengersInfo() {
        ListView lv_people = findViewById(R.id.lv_people);
        // Passenger rows come from controller, while the vehicle name for driver rows comes from
        // the IDO selection model.
        lv_people.setAdapter(new PeopleAdapter(controller.getPassengersInfo()));
        HelperScrollView.getListViewSize(lv_people);
    }

    private class PeopleAdapter extends BaseAdapter {
        private List<PassengerModel> items;
        private LayoutInflater inflater;
        /**
         * Read once when the adapter is built and shown on every DRIVER row.
         */
        private String vehicleType;

        public PeopleAdapter(List<PassengerModel> items) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.vehicleType = ControllerIDO.getInstance().getIdoUserSelectionModel().getVehicleTypeName();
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only inflation is skipped for recycled rows; the three views are looked up on every
            // bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_myorder_sbus_passengers, parent, false);
            }

            PassengerModel candidate = items.get(position);
            if (candidate != null) {
                TextView tv_passengersName = convertView.findViewById(R.id.tv_passengersName);
                TextView tv_vehicleType = convertView.findViewById(R.id.tv_vehicleType);
                TextView tv_seatNumber = convertView.findViewById(R.id.tv_seatNumber);

                // Shows name, surname and the localized passenger type in brackets.
                tv_passengersName.setText(String.format("%s %s (%s)", candidate.getName(), candidate.getSurname(), StringTitleUtils.getPassengerType(getApplicationContext(), candidate.getPersontype())));

                if(!StringUtils.isNullOrEmpty(candidate.getDepartureSeatNumber())){
                    String seatNumber = String.format("%s : %s", getString(R.string.title_bus_seat_number), candidate.getDepartureSeatNumber());
                    // With departure seat 12 and return seat 14 the text is the seat label
                    // followed by ": 12, 14"; without a return seat only the departure seat
                    // follows.
                    seatNumber = !StringUtils.isNullOrEmpty(candidate.getReturnSeatNumber()) ? seatNumber + ", " + candidate.getReturnSeatNumber() : seatNumber;
                    tv_seatNumber.setText(seatNumber);
                }else{
                    // Rows without a departure seat show the birth date in the seat field, or
                    // nothing when it is null.
                    tv_seatNumber.setText(candidate.getBirthdate() != null ? candidate.getBirthdate() : "");
                }

                // Only DRIVER rows show the vehicle type name and car plate, separated by two
                // spaces; other rows hide the field.
                if (candidate.getPersontype().equalsIgnoreCase("DRIVER")) {
                    tv_vehicleType.setText(String.format("%s  %s", vehicleType, candidate.getCarPlate()));
                    tv_vehicleType.setVisibility(View.VISIBLE);
                } else {
                    tv_vehicleType.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
