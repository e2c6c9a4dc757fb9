/*
 * Shows the details of one yacht order, picked by list position from the orders response held in
 * the ApplicationModel singleton, and does all of its work in onCreate. It fills the reservation
 * number, the optional creation date, the yacht name, the date range with a night count, the party
 * size and the price. It enables the FreshDesk change request only when the order qualifies, and
 * greys the button out through setChangeBtnDisable otherwise. A restored instance finishes
 * immediately instead of rebuilding.
 */
package com.lorlerex.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.YachtOrderDetailModel;
import com.lorlerex.util.general.DeviceUtils;

import java.util.Date;

public class DialogOrderYachtDetail extends BaseActivity {

    private int position;
    private YachtOrderDetailModel orderDetailModel;
    private TextView tv_change;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_yacht_detail;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // On phones the dialog window is stretched to full width and wraps its content height.
        // Tablets keep the size the theme gives them.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Without extras, position stays 0 and the first yacht order is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
        }

        tv_change = findViewById(R.id.tv_change);
        TextView tv_reservationId = findViewById(R.id.tv_reservationId);
        TextView tv_creationDate = findViewById(R.id.tv_creationDate);
        TextView tv_yachtName = findViewById(R.id.tv_yachtName);
        TextView tv_yachtDate = findViewById(R.id.tv_yachtDate);
        TextView tv_pax = findViewById(R.id.tv_pax);
        TextView tv_totalPrice = findViewById(R.id.tv_totalPrice);

        findViewById(R.id.tv_close).setOnClickListener(view -> finish());

        ResultOrdersResponse response = ApplicationModel.getInstance().getOrdersResponse();
        // With no response or no yacht orders the views keep their layout defaults and the change
        // button is left as it is.
        if (response != null && response.getYachtOrders() != null && response.getYachtOrders().size() > 0) {
            orderDetailModel = response.getYachtOrders().get(position);
            if (orderDetailModel != null) {
                tv_reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), orderDetailModel.getReservationId()));
                if (orderDetailModel.getCreationDate() != null) {
                    tv_creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), orderDetailModel.getCreationDate()));
                } else {
                    tv_creationDate.setVisibility(View.GONE);
                }
                tv_yachtName.setText(orderDetailModel.getYachtName());

                Date startDate = controller.getDateWSFormater(orderDetailModel.getStartDate());
                Date endDate = controller.getDateWSFormater(orderDetailModel.getEndDate());
                // A result of 0 shows only the start date with the zero-night label. Any other
                // count shows the range, so 3 gives "start - end / 3" followed by the night label.
                int numberOfNights = controller.getDifferentInDays(startDate, endDate);
                if (numberOfNights == 0) {
                    tv_yachtDate.setText(String.format("%s / %s", orderDetailModel.getStartDate(), getString(R.string.title_general_yacht_zero_night)));
                } else {
                    tv_yachtDate.setText(String.format("%s - %s / %s %s", orderDetailModel.getStartDate(), orderDetailModel.getEndDate(), String.valueOf(numberOfNights), getString(R.string.title_general_night)));
                }

                tv_pax.setText(String.format("%s %s", String.valueOf(orderDetailModel.getPax()), getString(R.string.title_hotel_people)));
                tv_totalPrice.setText(String.format("%s %s", decimalFormat.format(orderDetailModel.getPrice()), orderDetailModel.getCurrency()));

                // A change request is only offered for status 4 orders that haven't started yet
                if (orderDetailModel.getStatus() == 4) {
                    // The start date is parsed again from the order's string and compared with the
                    // current device time. Any moment before now disables the change action.
                    if (controller.getDateWSFormater(orderDetailModel.getStartDate()).before(new Date())) {
                        setChangeBtnDisable();
                    } else {
                        tv_change.setOnClickListener(view -> controller.showFreshDeskScreen(DialogOrderYachtDetail.this, "", "", String.valueOf(orderDetailModel.getReservationId()), ProductType.Yacht));
                    }
                } else {
                    setChangeBtnDisable();
                }
            }
        }
    }

    /**
     * Leaves no click listener on the button and turns its text and icon grey.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

}
