package com.lorlerex.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.util.general.DeviceUtils;

import java.util.Date;

/**
 * Detail dialog for one house order taken from the cached orders response by the "position" extra.
 */
public class DialogOrderHouseDetail extends BaseActivity {

    private TextView tv_change, tv_buyTicket;
    private HouseOrderDetailModel detailModel;
    private int positionId;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_house_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //close the screen when it is recreated from a saved state
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width and wraps its height, while tablets keep the
        // layout's own size.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //get bundle extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the position stays 0, so the first cached order is shown.
            positionId = extras.getInt("position");
        }

        tv_change = findViewById(R.id.tv_change);
        tv_buyTicket = findViewById(R.id.tv_buyTicket);

        // set onClick Listener for Close Button
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // set onClick Listener for Buy Ticket Button
        tv_buyTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentInfoScreen();
            }
        });

        //set selected house Order and show details
        showDetailInfo();
    }

    /**
     * override inherited method.
     */
    @Override
    protected boolean includeToolbar() {
        return false;
    }

    /**
     * override inherited method.
     */
    @Override
    protected String setScreenTitle() {
        return "";
    }

    /**
     * get all detail values using user's selection. then show them.
     */
    private void showDetailInfo() {

        //get current house order and show details
        ResultOrdersResponse daoResult = ApplicationModel.getInstance().getOrdersResponse();

        //check source variables
        if (daoResult == null || daoResult.getHouseOrders() == null) {
            // With no cached orders every view keeps its layout default.
            return;
        }

        //get all inner screen components
        TextView tv_reservationNo = findViewById(R.id.tv_reservationNo);
        TextView tv_price = findViewById(R.id.tv_price_order_house);
        TextView tv_houseName = findViewById(R.id.tv_houseName);
        TextView tv_creationDate = findViewById(R.id.tv_creationDate);
        TextView tv_checkinDate = findViewById(R.id.tv_checkinDate);
        TextView tv_checkoutDate = findViewById(R.id.tv_checkoutDate);
        TextView tv_reservationInfo = findViewById(R.id.tv_reservationInfo);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_statusDesc = findViewById(R.id.tv_statusDesc);

        //get detail model
        detailModel = daoResult.getHouseOrders().get(positionId);

        //check detail model's nullability
        if (detailModel == null)
            return;

        tv_houseName.setText(detailModel.getHouseName());

        // The discount is subtracted only for display here.
        double price = detailModel.getPrice();
        if (detailModel.getDiscountAmount() != 0.0)
            price = price - detailModel.getDiscountAmount();
        tv_price.setText(String.format("%s %s", decimalFormat.format(price), detailModel.getCurrency()));

        //set reservation info
        String reservationInfo = String.format("%s %s", String.valueOf(detailModel.getPax()), getString(R.string.title_general_guest));
        Date startDate = controller.getDateWSFormater(detailModel.getStartDate());
        Date finishDate = controller.getDateWSFormater(detailModel.getEndDate());
        // A zero night count is left out of the reservation text.
        int night = controller.getDifferentInDays(startDate, finishDate);
        if (night != 0)
            reservationInfo = reservationInfo + String.format(" - %s %s", String.valueOf(night), getString(R.string.title_general_night));
        tv_reservationInfo.setText(reservationInfo);
        tv_reservationNo.setText(String.valueOf(detailModel.getReservationId()));
        // Creation, start and end dates are shown exactly as received, without reformatting.
        tv_creationDate.setText(detailModel.getCreationDate());
        tv_checkinDate.setText(detailModel.getStartDate());

        tv_checkoutDate.setText(detailModel.getEndDate());

        // Status 3 depends on the ask-sell flag: 1 shows pending and any other value shows
        // approved. Unlisted statuses fall back to the status-3 text.
        switch (detailModel.getStatus()) {
            case 3:
                tv_status.setText(getString(detailModel.getStatusAskSell() == 1 ? R.string.msg_order_status_pending : R.string.msg_order_status_approved));
                break;
            case 4:
                tv_status.setText(getString(R.string.msg_status_flight_order4));
                break;
            case 5:
                tv_status.setText(getString(R.string.msg_status_flight_order5));
                break;
            case 7:
                tv_status.setText(getString(R.string.msg_status_flight_order7));
                break;
            default:
                tv_status.setText(getString(R.string.msg_status_flight_order3));
        }

        //set change button
        if (detailModel.getStatus() == 4) {
            Date checkInDate = controller.getDateWSFormater(detailModel.getStartDate());
            if (checkInDate.before(new Date())) {
                setChangeBtnDisable();
            } else {
                tv_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.showFreshDeskScreen(DialogOrderHouseDetail.this,
                                "", "", String.valueOf(detailModel.getReservationId()), ProductType.House);
                    }
                });
            }
        } else if (detailModel.getStatus() == 3 && detailModel.getStatusAskSell() == 2) {

            //This is for "Reserve a ticket" Option, user can buy ticket
            tv_change.setVisibility(View.GONE);
            tv_buyTicket.setVisibility(View.VISIBLE);
        } else {
            setChangeBtnDisable();
        }

        //check order status ask for sell for showing description
        if (detailModel.getStatus() == 3 && detailModel.getStatusAskSell() == 1) {
            // The description appears only for the same status 3 with ask-sell 1 case that shows
            // the pending label.
            tv_statusDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * not to let user click on and change booking
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * show payment options screen to continue buying the house ticket from the house order detail screen.
     * 1-set payment info
     * 2-show payment options screen
     */
    private void showPaymentInfoScreen() {

        //Set Selected House Order Detail Model
        ControllerHouse.getInstance().setSelectedOrderHouse(detailModel);

        //Store User Data
        storeUserData(detailModel, "HOUSEORDERDETAIL");

        //store payment amount model
        PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        // The stored amount is the price minus discount, as shown on the screen.
        paymentAmountModel.setTotalPaidAmount(detailModel.getPrice() - detailModel.getDiscountAmount());
        paymentAmountModel.setTicketReservation(true);
        paymentAmountModel.setCurrentCurrency(detailModel.getCurrency());

        //update menu selection
        Controller.storeMenuIndex(this, MenuScreen.RENTALHOUSE);
        // Stored after the amount, reservation flag and currency are set above.
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);

        //clear previous passengers info
        controller.getPassengersInfo().clear();

        // The payment ways are loaded first; responseWSGetVposList then opens the payment options.
        showWSProgressDialog("GET_VPOS_SERVICE", false);
        new WSGetVposList(getApplicationContext(), this).runWebService(ControllerMenu.getInstance().getServiceType());
    }

    public void responseWSGetVposList() {
        dismissProgressDialog();
        controller.showPaymentOptionsScreen(this, "");
    }
}
