/*
 * Shows the details of one transfer order, picked by list position from the orders response held
 * in the ApplicationModel singleton. onCreate binds the views and then calls setTransferInfo,
 * which fills them: name, reservation number, a price with the discount taken off and any
 * installment rate added, the outbound leg and an optional return leg. Flight and transfer times
 * are parsed with the day/month/year hour:minute pattern; a parse failure is logged and sent to
 * Crashlytics, and that field keeps its layout text. The change action opens the FreshDesk screen
 * only when the order qualifies, and setChangeBtnDisable greys it out otherwise.
 */
package com.lorlerex.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.TransferOrderModel;
import com.lorlerex.service.models.orders.TransferOrderServiceModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogOrderTransferDetail extends BaseActivity {

    private int positionId;
    private TransferOrderModel orderTransfer;
    private SimpleDateFormat dateWithTimeFormat;

    private TextView tv_departurePoint, tv_arrivalPoint, tv_reservationNo,
            tv_transferDate, tv_price, tv_transferType, tv_vehicleType, tv_name, tv_arrivalTimeTitle,
            tv_departureFlightNumber, tv_arrivalTime, tv_returnDate,
            tv_installments, tv_change, tv_returnDeparturePoint, tv_returnArrivalPoint, tv_returnTransferType, tv_returnVehicleType,
            tv_returnFlightNumber, tv_returnArrivalTimeTitle, tv_returnArrivalTime;
    private LinearLayout ll_returnView;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_transfer_detail;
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
        // A restored instance closes at once instead of rebuilding, because positionId and the
        // bound data are not kept in the saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Requires the launching intent to carry extras with a "position" int, which later indexes
        // the transfers list.
        positionId = getIntent().getExtras().getInt("position");
        // One parser shared by every flight time and transfer date string from the service, so all
        // of them must use this pattern.
        dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        tv_name = findViewById(R.id.tv_name);
        tv_departurePoint = findViewById(R.id.tv_departurePoint);
        tv_arrivalPoint = findViewById(R.id.tv_arrivalPoint);
        tv_reservationNo = findViewById(R.id.tv_reservationNo);
        tv_transferDate = findViewById(R.id.tv_transferDate);
        tv_price = findViewById(R.id.tv_price_order_transfer);
        tv_returnDate = findViewById(R.id.tv_returnDate);
        tv_transferType = findViewById(R.id.tv_transferType);
        tv_vehicleType = findViewById(R.id.tv_vehicleType);
        tv_departureFlightNumber = findViewById(R.id.tv_departureFlightNumber);
        tv_arrivalTimeTitle = findViewById(R.id.tv_arrivalTimeTitle);
        tv_arrivalTime = findViewById(R.id.tv_arrivalTime);
        tv_returnDeparturePoint = findViewById(R.id.tv_returnDeparturePoint);
        tv_returnArrivalPoint = findViewById(R.id.tv_returnArrivalPoint);
        tv_returnFlightNumber = findViewById(R.id.tv_returnFlightNumber);
        tv_returnArrivalTimeTitle = findViewById(R.id.tv_returnArrivalTimeTitle);
        tv_returnArrivalTime = findViewById(R.id.tv_returnArrivalTime);
        tv_returnTransferType = findViewById(R.id.tv_returnTransferType);
        tv_returnVehicleType = findViewById(R.id.tv_returnVehicleType);
        ll_returnView = findViewById(R.id.ll_returnView);
        tv_installments = findViewById(R.id.tv_installments);
        tv_change = findViewById(R.id.tv_change);

        findViewById(R.id.tv_close).setOnClickListener(view -> finish());

        setTransferInfo();
    }

    private void setTransferInfo() {
        final ResultOrdersResponse response = ApplicationModel.getInstance().getOrdersResponse();
        // With no response or an empty transfers list nothing is filled and the views keep their
        // layout defaults.
        if (response != null && response.getTransfers() != null && response.getTransfers().size() > 0) {
            // Flight times are shown as hour and minute only, so the date part parsed from the
            // service string is dropped on display.
            final SimpleDateFormat newFormat = new SimpleDateFormat("HH:mm", locale);
            // positionId must be within the transfers list, or get throws
            // IndexOutOfBoundsException.
            orderTransfer = response.getTransfers().get(positionId);
            if (orderTransfer != null) {
                tv_name.setText(String.format("%s %s", orderTransfer.getName(), orderTransfer.getSurname()));
                tv_reservationNo.setText(String.valueOf(orderTransfer.getReservationId()));

                // Net price before installments, for example a price of 200 with a discount of 20
                // gives 180.
                double totalPrice = orderTransfer.getPrice();
                if (orderTransfer.getDiscountAmount() != 0) {
                    totalPrice = totalPrice - orderTransfer.getDiscountAmount();
                }

                if (orderTransfer.getInstallmentCount() != 0) {
                    // Per-installment amount adds the rate as a percentage of the net price: with
                    // 180, a rate of 5 and 3 installments, (180 + 9) / 3 = 63.
                    double amount = (totalPrice + orderTransfer.getInstallmentRate() * totalPrice / 100) / orderTransfer.getInstallmentCount();
                    // Recomputes the shown total from the installments, so 3 x 63 gives 189 and
                    // the price line matches the installment line.
                    totalPrice = orderTransfer.getInstallmentCount() * amount;
                    tv_installments.setText(String.format("(%sx%s %s)", String.valueOf(orderTransfer.getInstallmentCount()), decimalFormat.format(amount), orderTransfer.getCurrency()));
                    tv_installments.setVisibility(View.VISIBLE);
                } else {
                    tv_installments.setVisibility(View.GONE);
                }
                tv_price.setText(String.format("%s %s", decimalFormat.format(totalPrice), orderTransfer.getCurrency()));

                TransferOrderServiceModel mainTransfer = orderTransfer.getMainTransfer();
                // Stays null when there is no main transfer, no transfer date or the date fails to
                // parse, and a null value disables the change button below.
                Date mainTransferDate = null;
                if (mainTransfer != null) {
                    tv_departurePoint.setText(mainTransfer.getDeparturePoint());
                    tv_arrivalPoint.setText(mainTransfer.getArrivalPoint());
                    tv_transferType.setText(mainTransfer.getTransferType());
                    tv_vehicleType.setText(mainTransfer.getVehicleCategory());

                    // A departure flight time takes precedence over an arrival flight time. The
                    // title switches between takeoff and landing to match whichever one is shown,
                    // and with neither set the flight fields keep their layout text.
                    if (mainTransfer.getFlightTime() != null) {
                        tv_departureFlightNumber.setText(mainTransfer.getFlightNumber());
                        tv_arrivalTimeTitle.setText(getString(R.string.title_flight_takeoff_time));
                        try {
                            tv_arrivalTime.setText(newFormat.format(dateWithTimeFormat.parse(mainTransfer.getFlightTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (mainTransfer.getArrFlightTime() != null) {
                        tv_departureFlightNumber.setText(mainTransfer.getArrFlightNumber());
                        tv_arrivalTimeTitle.setText(getString(R.string.title_flight_landing_time));
                        try {
                            tv_arrivalTime.setText(newFormat.format(dateWithTimeFormat.parse(mainTransfer.getArrFlightTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    if (mainTransfer.getTransferDate() != null) {
                        try {
                            // Kept as a Date, not just formatted text, because the change-button
                            // check compares it with the current time.
                            mainTransferDate = dateWithTimeFormat.parse(mainTransfer.getTransferDate());
                            tv_transferDate.setText(controller.getStringWSFormater(mainTransferDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

                TransferOrderServiceModel returnTransfer = orderTransfer.getReturnTransfer();
                if (returnTransfer != null) {
                    tv_returnDeparturePoint.setText(returnTransfer.getDeparturePoint());
                    tv_returnArrivalPoint.setText(returnTransfer.getArrivalPoint());
                    tv_returnTransferType.setText(returnTransfer.getTransferType());
                    tv_returnVehicleType.setText(returnTransfer.getVehicleCategory());

                    // Same takeoff-or-landing choice as the outbound leg, applied to the return
                    // fields.
                    if (returnTransfer.getFlightTime() != null) {
                        tv_returnFlightNumber.setText(returnTransfer.getFlightNumber());
                        tv_returnArrivalTimeTitle.setText(getString(R.string.title_flight_takeoff_time));
                        try {
                            tv_returnArrivalTime.setText(newFormat.format(dateWithTimeFormat.parse(returnTransfer.getFlightTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (returnTransfer.getArrFlightTime() != null) {
                        tv_returnFlightNumber.setText(returnTransfer.getArrFlightNumber());
                        tv_returnArrivalTimeTitle.setText(getString(R.string.title_flight_landing_time));
                        try {
                            tv_returnArrivalTime.setText(newFormat.format(dateWithTimeFormat.parse(returnTransfer.getArrFlightTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    if (returnTransfer.getTransferDate() != null) {
                        try {
                            tv_returnDate.setText(controller.getStringWSFormater(dateWithTimeFormat.parse(returnTransfer.getTransferDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    // The whole return section is hidden only when the order has no return
                    // transfer.
                    ll_returnView.setVisibility(View.GONE);
                }

                // A change request is only offered for status 4 orders whose transfer date hasn't passed
                if (orderTransfer.getStatus() == 4) {
                    // A missing or unparsable outbound date counts as passed. A date equal to or
                    // after the current device time keeps the button active.
                    if (mainTransferDate != null && !mainTransferDate.before(new Date())) {
                        tv_change.setOnClickListener(view -> controller.showFreshDeskScreen(DialogOrderTransferDetail.this, "", "", String.valueOf(orderTransfer.getReservationId()), ProductType.Transfer));
                    } else {
                        setChangeBtnDisable();
                    }
                } else {
                    setChangeBtnDisable();
                }
            }
        }
    }

    /**
     * Leaves no click listener on the button and turns its text and icon grey. It is used for both
     * the wrong-status case and the passed-date case.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }
}
