/*
 * Shows the confirmation screen for a yacht booking. onCreate wires three buttons, and
 * onBackPressed handles the back key; each opens another screen and finishes this one. initView
 * then binds the text views and date formatters, and setYachtTicketInfo fills them in. Trip
 * details come from the selection held by ControllerYacht. The order number and payment banner
 * come from the ticket response in ApplicationModel, or from stored user data when that response
 * is absent. initView must run first, because setYachtTicketInfo uses the fields it assigns
 * without checking them.
 */
package com.lorlerex.activity.yacht;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YachtSuccessActivity extends BaseActivity {

    private TextView tv_checkinDate, tv_checkinMonth, tv_checkinDay, tv_nightCount, tv_nightCountTitle,
            tv_checkoutDate, tv_checkoutMonth, tv_checkoutDay, tv_yachtName, tv_orderNo;
    /**
     * Built in initView from the inherited locale and shared by the check-in and check-out dates.
     */
    private SimpleDateFormat dayFormater, monthFormater, dayNumberFormater;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yacht_success;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }


    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each of the three buttons finishes this activity after starting the next screen, so
        // pressing back there does not return to this confirmation.
        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Controller.showFlightScreen(YachtSuccessActivity.this);
                finish();
            }
        });

        findViewById(R.id.tv_buyTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Controller.showTransferScreen(YachtSuccessActivity.this);
                finish();
            }
        });

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Controller.showMenuScreen(YachtSuccessActivity.this);
                finish();
            }
        });

        // Order matters: setYachtTicketInfo writes into the views and formatters that initView
        // assigns.
        initView();
        setYachtTicketInfo();
    }


    private void initView() {
        tv_orderNo = findViewById(R.id.tv_orderNo);
        tv_yachtName = findViewById(R.id.tv_yachtName);
        tv_nightCount = findViewById(R.id.tv_nightCount);
        tv_nightCountTitle = findViewById(R.id.tv_nightCountTitle);

        tv_checkinDate = findViewById(R.id.tv_checkinDate);
        tv_checkinMonth = findViewById(R.id.tv_checkinMonth);
        tv_checkinDay = findViewById(R.id.tv_checkinDay);

        tv_checkoutDate = findViewById(R.id.tv_checkoutDate);
        tv_checkoutMonth = findViewById(R.id.tv_checkoutMonth);
        tv_checkoutDay = findViewById(R.id.tv_checkoutDay);

        // "EEEE" gives the full weekday name, "MMMM" the full month name and "dd" the two-digit
        // day of month, so the 5th of a month shows as "05".
        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);
    }


    /**
     * Back behaves like the OK button: it goes to the menu and finishes, instead of returning to
     * the booking flow.
     */
    @Override
    public void onBackPressed() {
        Controller.showMenuScreen(this);
        finish();
    }


    private void setYachtTicketInfo() {
        YachtUserSelectionModel yachtUserSelectionModel = ControllerYacht.getInstance().getYachtUserSelectionModel();

        // With no selection model the trip fields keep their layout text, but the order number
        // block below still runs.
        if (yachtUserSelectionModel != null) {
            tv_yachtName.setText(yachtUserSelectionModel.getYachtName());

            int nightCount = yachtUserSelectionModel.getBookingNightCount();
            // A count of zero or less leaves the number blank. Only exactly zero switches the
            // caption to the zero-night string, so a count of 3 shows "3" with the regular night
            // caption.
            tv_nightCount.setText(nightCount > 0 ? String.valueOf(nightCount) : "");
            tv_nightCountTitle.setText(getString(nightCount == 0 ? R.string.title_general_yacht_zero_night :
                    R.string.title_general_night));


            // The inherited controller turns the stored check-in and check-out values into Date
            // objects, which the three formatters then split into day, month and weekday.
            Date checkinDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckinDate());
            Date checkoutDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckoutDate());

            tv_checkinDate.setText(dayNumberFormater.format(checkinDate));
            tv_checkinMonth.setText(monthFormater.format(checkinDate));
            tv_checkinDay.setText(dayFormater.format(checkinDate));

            tv_checkoutDate.setText(dayNumberFormater.format(checkoutDate));
            tv_checkoutMonth.setText(monthFormater.format(checkoutDate));
            tv_checkoutDay.setText(dayFormater.format(checkoutDate));
        }

        // The in-memory response is preferred. Otherwise the value stored under TYPE_MAKETICKET
        // with key "MTR" is used, and if both are null the banner and order number stay untouched.
        MakeTicketResponseModel makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();
        if (makeTicketResponse == null) {
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");
        }

        if (makeTicketResponse != null) {
            // The banner appears for either payment type. The message and logo both test
            // isMasterPassPayment first, so the BKM Express strings show only when that flag is
            // false.
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.tv_success_message)).setText(getString(makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);

            // Produces "<reservation title> : <order id>"; for example, order id 123 yields the
            // title, a spaced colon and "123".
            tv_orderNo.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), String.valueOf(makeTicketResponse.getOrderId())));

        }
    }
}
