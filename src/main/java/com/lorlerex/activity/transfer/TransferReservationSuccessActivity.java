/*
 * Shows the confirmation screen after a transfer booking. onCreate gathers three pieces of state:
 * the ticket response, the user's transfer selection and the chosen transfer's detail. For each it
 * reads in-memory singletons first and falls back to stored user data. It then fills the outbound,
 * return, pickup and provider sections and hides those that do not apply, with airport endpoints
 * deciding between flight rows and pickup-time rows. The buttons lead to flight search, hotel
 * search or the menu, back clears the task, and onDestroy blanks the stored ticket response.
 */
package com.lorlerex.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;

public class TransferReservationSuccessActivity extends BaseActivity {
    /**
     * Selection that drives every outbound, return, pickup and warning section; assigned in
     * onCreate from the controller or from the stored "TD" copy.
     */
    private TransferUserSelectionModel transferUserSelectionModel;
    /**
     * Shared instance used both as a source of the selection and to turn the transfer type into a
     * display label.
     */
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_reservation_success;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_reservationNo = findViewById(R.id.tv_reservationNo);

        ApplicationModel applicationModel = ApplicationModel.getInstance();
        MakeTicketResponseModel makeTicketResponseModel = applicationModel.getMakeTicketResponse();
        // When the in-memory response is null, the copy stored under "MTR" is used instead; if
        // both are null, the payment panel and reservation number keep their layout defaults.
        if (makeTicketResponseModel == null)
            makeTicketResponseModel = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");


        if (makeTicketResponseModel != null) {
            // The payment panel appears for either of the two payment flags. Both ternaries test
            // isMasterPassPayment first, so if both flags were true the first flag's message and
            // logo would win.
            if (makeTicketResponseModel.isMasterPassPayment() || makeTicketResponseModel.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                TextView tv_success_message = findViewById(R.id.tv_success_message);
                tv_success_message.setText(getString(makeTicketResponseModel.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ImageView iv_payment_method = findViewById(R.id.iv_payment_method);
                iv_payment_method.setImageResource(makeTicketResponseModel.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            // Produces text of the form "<label> : <orderId>", with the order id converted by
            // String.valueOf; for an order id of 4711 the id part reads "4711".
            tv_reservationNo.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), String.valueOf(makeTicketResponseModel.getOrderId())));
        }

        TextView tv_depDate = findViewById(R.id.tv_depDate);
        TextView tv_depFromPointTitle = findViewById(R.id.tv_depFromPointTitle);
        TextView tv_depToPointTitle = findViewById(R.id.tv_depToPointTitle);
        TextView tv_arrDate = findViewById(R.id.tv_arrDate);
        TextView tv_arrFromPointTitle = findViewById(R.id.tv_arrFromPointTitle);
        TextView tv_arrToPointTitle = findViewById(R.id.tv_arrToPointTitle);
        TextView tv_depFromFlightNo = findViewById(R.id.tv_depFromFlightNo);
        TextView tv_depToFlightNo = findViewById(R.id.tv_depToFlightNo);
        TextView tv_depFromTime = findViewById(R.id.tv_depFromTime);
        TextView tv_depToTime = findViewById(R.id.tv_depToTime);
        TextView tv_arrFromFlightNo = findViewById(R.id.tv_arrFromFlightNo);
        TextView tv_arrFromTime = findViewById(R.id.tv_arrFromTime);
        TextView tv_arrToFlightNo = findViewById(R.id.tv_arrToFlightNo);
        TextView tv_arrToTime = findViewById(R.id.tv_arrToTime);
        TextView tv_providerName = findViewById(R.id.tv_providerName);
        TextView tv_vehicleType = findViewById(R.id.tv_vehicleType);
        TextView tv_transferType = findViewById(R.id.tv_transferType);
        TextView tv_departurePickupTime = findViewById(R.id.tv_departurePickupTime);
        TextView tv_returnPickupTime = findViewById(R.id.tv_returnPickupTime);

        LinearLayout ll_depFromFlightInfo = findViewById(R.id.ll_depFromFlightInfo);
        LinearLayout ll_depToFlightInfo = findViewById(R.id.ll_depToFlightInfo);
        LinearLayout ll_arrFromFlightInfo = findViewById(R.id.ll_arrFromFlightInfo);
        LinearLayout ll_arrToFlightInfo = findViewById(R.id.ll_arrToFlightInfo);
        LinearLayout ll_returnInfo = findViewById(R.id.ll_returnInfo);
        LinearLayout ll_transfersInfo = findViewById(R.id.ll_transfersInfo);
        LinearLayout ll_departurePickupView = findViewById(R.id.ll_departurePickupView);
        LinearLayout ll_returnPickupView = findViewById(R.id.ll_returnPickupView);
        LinearLayout ll_warnFlightNo = findViewById(R.id.ll_warnFlightNo);

        // The controller's selection is taken only on a fresh start. On recreation, or when the
        // controller holds none, the "TD" copy is read and pushed back into the controller so
        // later reads through it match this screen.
        if (controllerTransfer.getTransferUserSelectionModel() != null && savedInstanceState == null)
            transferUserSelectionModel = controllerTransfer.getTransferUserSelectionModel();
        else {
            TransferUserSelectionModel transferUserSelectionModel = (TransferUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DESTINATION, "TD");
            if (transferUserSelectionModel != null) {
                this.transferUserSelectionModel = transferUserSelectionModel;
                controllerTransfer.setTransferUserSelectionModel(transferUserSelectionModel);
            }
        }
        // Each selection date string is first parsed by controller.getDateWSFormater and then
        // printed as day.month.four-digit-year in the activity's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", locale);
        if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getFromDate()))
            tv_depDate.setText(sdf.format(controller.getDateWSFormater(transferUserSelectionModel.getFromDate())));
        // The outbound section is filled only when both endpoints and the departure info exist;
        // otherwise its views keep their layout text.
        if (transferUserSelectionModel.getFromDestination() != null && transferUserSelectionModel.getToDestination() != null && transferUserSelectionModel.getDepartureInfo() != null) {
            tv_depFromPointTitle.setText(transferUserSelectionModel.getFromDestination().getTransferName());
            tv_depToPointTitle.setText(transferUserSelectionModel.getToDestination().getTransferName());
            // A missing return date hides the whole return block here, independent of the return
            // section's own checks further down.
            if (transferUserSelectionModel.getToDate() == null)
                ll_returnInfo.setVisibility(View.GONE);


            // Point types are compared as strings against the enum constant's toString. A
            // non-airport origin hides its flight row, while an airport origin shows the departure
            // flight number with the "from" time.
            if (!transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
                ll_depFromFlightInfo.setVisibility(View.GONE);
            else {
                tv_depFromFlightNo.setText(transferUserSelectionModel.getDepartureInfo().getDepFlightNo());
                tv_depFromTime.setText(transferUserSelectionModel.getDepartureInfo().getDepFromTime());
            }


            // Same test for the destination; it shows the same departure flight number but paired
            // with the "to" time.
            if (!transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
                ll_depToFlightInfo.setVisibility(View.GONE);
            else {
                tv_depToFlightNo.setText(transferUserSelectionModel.getDepartureInfo().getDepFlightNo());
                tv_depToTime.setText(transferUserSelectionModel.getDepartureInfo().getDepToTime());
            }


            // Pickup rows are used only when neither endpoint is an airport. For example, an
            // airport-to-other trip hides both pickup rows and relies on the flight rows instead,
            // while two non-airport points show the departure pickup time.
            if (!transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())
                    && !transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                ll_departurePickupView.setVisibility(View.VISIBLE);
                tv_departurePickupTime.setText(transferUserSelectionModel.getDepartureInfo().getStrPickupTime());
                if (transferUserSelectionModel.getToDate() != null && transferUserSelectionModel.getArrivalInfo() != null) {
                    ll_returnPickupView.setVisibility(View.VISIBLE);
                    // The return pickup reads arrival info. Like the return section below, this
                    // branch requires a return date and non-null arrival info.
                    tv_returnPickupTime.setText(transferUserSelectionModel.getArrivalInfo().getStrPickupTime());
                }
            } else {
                // Both pickup rows are hidden together whenever at least one endpoint is an
                // airport.
                ll_departurePickupView.setVisibility(View.GONE);
                ll_returnPickupView.setVisibility(View.GONE);
            }
        }
        // The return leg swaps the endpoints: its start title is the selection's destination and
        // its end title is the origin. It requires a return date, arrival info and both endpoints.
        if (transferUserSelectionModel.getToDate() != null && transferUserSelectionModel.getArrivalInfo() != null && transferUserSelectionModel.getFromDestination() != null && transferUserSelectionModel.getToDestination() != null) {
            tv_arrDate.setText(sdf.format(controller.getDateWSFormater(transferUserSelectionModel.getToDate())));
            tv_arrFromPointTitle.setText(transferUserSelectionModel.getToDestination().getTransferName());
            tv_arrToPointTitle.setText(transferUserSelectionModel.getFromDestination().getTransferName());

            // The destination is where the return starts, so an airport there shows the arrival
            // flight number with the "from" time.
            if (!transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                ll_arrFromFlightInfo.setVisibility(View.GONE);
            } else {
                tv_arrFromFlightNo.setText(transferUserSelectionModel.getArrivalInfo().getArrFlightNo());
                tv_arrFromTime.setText(transferUserSelectionModel.getArrivalInfo().getArrFromTime());
            }

            // The origin is where the return ends, so an airport there shows the arrival flight
            // number with the "to" time.
            if (!transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                ll_arrToFlightInfo.setVisibility(View.GONE);
            } else {
                tv_arrToFlightNo.setText(transferUserSelectionModel.getArrivalInfo().getArrFlightNo());
                tv_arrToTime.setText(transferUserSelectionModel.getArrivalInfo().getArrToTime());
            }
        }
        // Warn when an airport transfer has no flight number entered
        if ((transferUserSelectionModel.getFromDestination() != null && transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) ||
                ((transferUserSelectionModel.getToDestination() != null && transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())))) {
            // Departure info may be null, so both outbound numbers default to null before the
            // emptiness check.
            String deptFlightNo = transferUserSelectionModel.getDepartureInfo() != null ? transferUserSelectionModel.getDepartureInfo().getDepFlightNo() : null;
            String arrFlightNo = transferUserSelectionModel.getDepartureInfo() != null ? transferUserSelectionModel.getDepartureInfo().getArrFlightNo() : null;
            // The warning shows only when both outbound numbers are empty; a single filled number
            // suppresses it for this leg.
            if (StringUtils.isNullOrEmpty(deptFlightNo) && StringUtils.isNullOrEmpty(arrFlightNo))
                ll_warnFlightNo.setVisibility(View.VISIBLE);
            // The return leg is checked separately, so either leg lacking both numbers makes the
            // warning visible. Nothing in this method hides it again; otherwise its visibility
            // comes from the layout.
            if (transferUserSelectionModel.getToDate() != null && transferUserSelectionModel.getArrivalInfo() != null) {
                String deptArrFlightNo = transferUserSelectionModel.getArrivalInfo().getDepFlightNo();
                String arrArrFlightNo = transferUserSelectionModel.getArrivalInfo().getArrFlightNo();
                if (StringUtils.isNullOrEmpty(deptArrFlightNo) && StringUtils.isNullOrEmpty(arrArrFlightNo))
                    ll_warnFlightNo.setVisibility(View.VISIBLE);
            }
        }
        // The detail comes from ApplicationModel, with the "TSD" copy used when the model or its
        // transfer is null. The stored copy replaces the in-memory value only if it is non-null.
        TransferSearchDetail transfersModel = ApplicationModel.getInstance().getTransferSearchDetail();
        if (transfersModel == null || transfersModel.getTransfer() == null) {
            TransferSearchDetail transferSearchDetail = (TransferSearchDetail) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DETAIL, "TSD");
            if (transferSearchDetail != null)
                transfersModel = transferSearchDetail;
        }

        // Without a transfer, the whole type, vehicle and provider block is hidden rather than
        // left blank.
        if (transfersModel != null && transfersModel.getTransfer() != null) {
            // The transfer type enum is passed as its string to
            // controllerTransfer.getTransferType, which returns the label using the application
            // context.
            tv_transferType.setText(controllerTransfer.getTransferType(getApplicationContext(), transfersModel.getTransfer().getTransferType().toString()));
            tv_vehicleType.setText(transfersModel.getTransfer().getVehicleCategory());
            tv_providerName.setText(transfersModel.getTransfer().getProviderName());
        } else
            ll_transfersInfo.setVisibility(View.GONE);

        // The flight and hotel buttons finish this screen right after starting the next one.
        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showFlightScreen(TransferReservationSuccessActivity.this);
                finish();
            }
        });
        findViewById(R.id.tv_buyHotel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showHotelScreen(TransferReservationSuccessActivity.this);
                finish();
            }
        });
        // Unlike the other two buttons and back, the OK button opens the menu without calling
        // finish or finishAffinity here.
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showMenuScreen(TransferReservationSuccessActivity.this);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, and then the menu is started from this context.
        finishAffinity();
        Controller.showMenuScreen(TransferReservationSuccessActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Overwrites the stored "MTR" entry with an empty string before teardown; the "TD" and
        // "TSD" entries are left as they are. This also runs when the activity is destroyed for
        // recreation, so the fallback read in onCreate then finds this blank entry.
        storeUserData("", "MTR");
        super.onDestroy();
    }
}
