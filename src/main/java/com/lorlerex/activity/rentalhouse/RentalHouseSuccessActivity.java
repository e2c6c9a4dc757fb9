/*
 * Confirmation screen after a house booking: it fills in the house name, guest count, nights,
 * check-in and check-out dates, the order number and, for MasterPass or BKM Express payments, a
 * payment banner. onCreate wires the three exit buttons and calls initView to bind views and build
 * the date formatters. It then picks a data source: a stored payment model marked as a ticket
 * reservation leads to the selected order (setHouseTicketReservationInfo), and anything else leads
 * to the in-progress user selection (setHouseTicketInfo). The order response comes from
 * ApplicationModel or, failing that, from stored data under "MTR".
 */
package com.lorlerex.activity.rentalhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.util.security.CustomSecurePreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RentalHouseSuccessActivity extends BaseActivity {

    //region Init Values

    private TextView tv_orderNo;

    //House Detail
    private TextView tv_houseName;
    private TextView tv_houseLocation;
    private TextView tv_nightCount;

    //Date
    private TextView tv_checkinDate;
    private TextView tv_checkinMonth;
    private TextView tv_checkinDay;

    private TextView tv_checkoutDate;
    private TextView tv_checkoutMonth;
    private TextView tv_checkoutDay;

    /**
     * Built in initView with the base class locale; each check-in and check-out date is split into
     * weekday name, full month name and two-digit day.
     */
    private SimpleDateFormat dayFormater;
    private SimpleDateFormat monthFormater;
    private SimpleDateFormat dayNumberFormater;      //dd

    //endregion

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rentalhouse_success;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    //region Activity Life Cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each exit button opens the next screen and finishes this one, so pressing back from
        // there does not return to this confirmation.
        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BUY FLIGHT CLICKED.
                Controller.showFlightScreen(RentalHouseSuccessActivity.this);
                RentalHouseSuccessActivity.this.finish();
            }
        });

        findViewById(R.id.tv_buyTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BUY TRANSFER CLICKED.
                Controller.showTransferScreen(RentalHouseSuccessActivity.this);
                RentalHouseSuccessActivity.this.finish();
            }
        });

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showMenuScreen(RentalHouseSuccessActivity.this);
                RentalHouseSuccessActivity.this.finish();
            }
        });

        // Must run before either fill method below, because those write into the views and
        // formatters that initView creates.
        initView();

        // The payment model stored under "PAYMENTAMOUNTMODEL" decides where the booking data comes
        // from; if it is missing, the user-selection path is used.
        PaymentAmountModel paymentAmountModel = (PaymentAmountModel)CustomSecurePreferences.getInstance(getApplicationContext())
                .getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");

        if ( paymentAmountModel != null && paymentAmountModel.isTicketReservation() )
        {
            setHouseTicketReservationInfo();
        }else
        {
            setHouseTicketInfo();
        }

        //CheckPayment is Master Pass for Layout
        MakeTicketResponseModel makeTicketResponseModel = ApplicationModel.getInstance().getMakeTicketResponse();
        // The in-memory response is used first; the copy stored under "MTR" is the fallback when
        // ApplicationModel holds none.
        if (makeTicketResponseModel==null) {
            makeTicketResponseModel = (MakeTicketResponseModel)getStoredUserData( StoredDataTypeParams.TYPE_MAKETICKET, "MTR" );
        }

        // If neither source has a response, the order number stays unset and the payment banner
        // keeps its visibility from the layout.
        if (makeTicketResponseModel != null) {
            // Both wallet payments share one banner. The message and logo pick MasterPass when
            // that flag is set and BKM Express otherwise.
            if (makeTicketResponseModel.isMasterPassPayment() || makeTicketResponseModel.isBkmExpressPayment()) {

                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_success_message)).setText(getString(makeTicketResponseModel.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView)findViewById(R.id.iv_payment_method)).setImageResource(makeTicketResponseModel.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);

            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }
            // Shows the reservation-number label, a colon and the order id, for example "<label> :
            // 12345".
            tv_orderNo.setText( String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), String.valueOf(makeTicketResponseModel.getOrderId())) );
        }

    }

    @Override
    protected void onDestroy() {

        // Overwrites the response stored under "MTR" when this screen is closed; on rotation it
        // stays for the recreated screen.
        if (isFinishing())
            storeUserData("", "MTR");

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the menu rather than to the previous screen in the stack.
        Controller.showMenuScreen(RentalHouseSuccessActivity.this);

        finish();
    }

    //endregion

    //region Init
    private void initView() {

        Bundle extras = getIntent().getExtras();

        TextView tv_reservationTitle = (TextView) findViewById(R.id.tv_reservationTitle);

        // If the caller omits "isAskSell" it reads as false, so the title shows
        // msg_reservation_is_successfull. Missing extras make getExtras() return null, and this
        // line throws.
        if (extras.getBoolean("isAskSell", false)){
            tv_reservationTitle.setText( getString(R.string.warning_house_ask_sell_message_3) );
        }else {
            tv_reservationTitle.setText(getString(R.string.msg_reservation_is_successfull));
        }
        tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);

        //House Detail
        tv_houseName = (TextView) findViewById(R.id.tv_houseName);
        tv_houseLocation = (TextView) findViewById(R.id.tv_houseLocation);
        tv_nightCount = (TextView) findViewById(R.id.tv_nightCount);

        //Date
        tv_checkinDate = (TextView) findViewById(R.id.tv_checkinDate);
        tv_checkinMonth = (TextView) findViewById(R.id.tv_checkinMonth);
        tv_checkinDay = (TextView) findViewById(R.id.tv_checkinDay);

        tv_checkoutDate = (TextView) findViewById(R.id.tv_checkoutDate);
        tv_checkoutMonth = (TextView) findViewById(R.id.tv_checkoutMonth);
        tv_checkoutDay = (TextView) findViewById(R.id.tv_checkoutDay);

        // EEEE gives the full weekday name and MMMM the full month name, both in the screen's
        // locale; dd pads the day, so the 5th prints as 05.
        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);

    }

    //endregion

    private void setHouseTicketInfo() {

        // Uses the selection held by ControllerHouse; if it is null, no booking details are filled
        // and the views keep their layout text.
        HouseUserSelectionModel userSelection = ControllerHouse.getInstance().getHouseUserSelectionModel();

        if (userSelection != null){

            tv_houseName.setText( userSelection.getSelectedHouseName() );
            // Shows the city, a dash, the guest count and the guest label.
            tv_houseLocation.setText( String.format("%s - %s %s", userSelection.getSelectedHouseCity(), String.valueOf(userSelection.getNumberOfPassenger()), getString(R.string.title_general_guest)) );
            tv_nightCount.setText(String.valueOf(userSelection.getBookingNightCount()));

            // Both dates are parsed with the controller's web-service date parser before being
            // split into day number, month and weekday.
            Date chkinDate = controller.getDateWSFormater( userSelection.getCheckinDate() );
            Date chkoutDate = controller.getDateWSFormater( userSelection.getCheckoutDate() );

            tv_checkinDate.setText( dayNumberFormater.format(chkinDate) );
            tv_checkinMonth.setText( monthFormater.format(chkinDate) );
            tv_checkinDay.setText( dayFormater.format(chkinDate) );

            tv_checkoutDate.setText( dayNumberFormater.format(chkoutDate) );
            tv_checkoutMonth.setText( monthFormater.format(chkoutDate) );
            tv_checkoutDay.setText( dayFormater.format(chkoutDate) );

        }

    }

    private void setHouseTicketReservationInfo() {

        // Uses the order held by ControllerHouse first, then the copy stored under
        // "HOUSEORDERDETAIL".
        HouseOrderDetailModel userSelection = ControllerHouse.getInstance().getSelectedOrderHouse();

        if (userSelection == null){
            userSelection = (HouseOrderDetailModel) getStoredUserData(StoredDataTypeParams.TYPE_HOUSE_ORDER_DETAIL_MODEL, "HOUSEORDERDETAIL");
        }

        if (userSelection != null){

            tv_houseName.setText(userSelection.getHouseName());
            // Unlike the selection path, this shows no city, only the guest count and the guest
            // label.
            tv_houseLocation.setText( String.format("%s %s", String.valueOf(userSelection.getPax()), getString(R.string.title_general_guest)) );

            // The night count is computed from the order's start and end strings read with the
            // "dd/MM/yyyy" pattern, where setHouseTicketInfo uses the selection's own booking
            // night count.
            int nightCount = Controller.getInstance().getNightCount( userSelection.getStartDate(), userSelection.getEndDate(), "dd/MM/yyyy" );
            tv_nightCount.setText(String.valueOf( nightCount ));

            // The display dates go through getDateWSFormater, the same parser used on the
            // selection path.
            Date chkinDate = controller.getDateWSFormater( userSelection.getStartDate() );
            Date chkoutDate = controller.getDateWSFormater( userSelection.getEndDate() );

            tv_checkinDate.setText( dayNumberFormater.format(chkinDate) );
            tv_checkinMonth.setText( monthFormater.format(chkinDate) );
            tv_checkinDay.setText( dayFormater.format(chkinDate) );

            tv_checkoutDate.setText( dayNumberFormater.format(chkoutDate) );
            tv_checkoutMonth.setText( monthFormater.format(chkoutDate) );
            tv_checkoutDay.setText( dayFormater.format(chkoutDate) );

        }

    }

}
