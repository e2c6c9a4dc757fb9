package com.lorlerex.activity.passengersinfo;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferDetailInfoModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.bussearchdetail.BusSeatGenderModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the trip summary for a transfer, bus or daily tour booking and collects passenger data.
 * Clicks on the time fields open a time picker.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    private PaymentAmountModel paymentAmountModel;
    private double totalAmountPrice;
    private TransferUserSelectionModel transferUserSelectionModel;
    private TransferDetailInfoModel departureInfo;
    private TransferDetailInfoModel arrivalInfo;
    /**
     * Holds the code of the time field the open picker writes to, as matched in setTimes.
     */
    private int timeDialogStatus;
    private int pHour;
    private int pMinute;
    private TextInputEditText et_depFromFlightNo;
    private TextInputEditText et_depToFlightNo;
    private TextInputEditText et_depFromTime;
    private TextInputEditText et_depToTime;
    private TextInputEditText et_arrFromFlightNo;
    private TextInputEditText et_arrFromTime;
    private TextInputEditText et_arrToFlightNo;
    private TextInputEditText et_arrToTime;
    private EditText et_departurePickupTime;
    private EditText et_returnPickupTime;
    private ImageLoader mImageLoader;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean busEnsureIdentity;
    /**
     * Holds one passenger type per transfer passenger: adults first, then children, then infants.
     */
    private ArrayList<String> passengersType = new ArrayList<>();
    private ControllerBus controllerBus = ControllerBus.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();


    /**
     * Fills the transfer summary and sets up its input fields, then loads passenger info. If no
     * transfer detail is present, only an alert is shown.
     */
    private void loadTransferDetailInterfaceItems() {
        if (ApplicationModel.getInstance().getTransferSearchDetail() != null) {
            departureInfo = new TransferDetailInfoModel();
            arrivalInfo = new TransferDetailInfoModel();

            TextView tv_departureDate = (TextView) findViewById(R.id.tv_departureDate);
            TextView tv_depFromPointTitle = (TextView) findViewById(R.id.tv_depFromPointTitle);
            TextView tv_depToPointTitle = (TextView) findViewById(R.id.tv_depToPointTitle);
            TextView tv_arrDate = (TextView) findViewById(R.id.tv_arrDate);
            TextView tv_arrFromPointTitle = (TextView) findViewById(R.id.tv_arrFromPointTitle);
            TextView tv_arrToPointTitle = (TextView) findViewById(R.id.tv_arrToPointTitle);
            TextView tv_transferTotalPrice = (TextView) findViewById(R.id.tv_transferTotalPrice);
            TextView tv_providerName = (TextView) findViewById(R.id.tv_providerName);
            TextView tv_vehicleType = (TextView) findViewById(R.id.tv_vehicleType);
            TextView tv_transferType = (TextView) findViewById(R.id.tv_transferType);
            et_depFromFlightNo = (TextInputEditText) findViewById(R.id.et_depFromFlightNo);
            et_depToFlightNo = (TextInputEditText) findViewById(R.id.et_depToFlightNo);
            et_depFromTime = (TextInputEditText) findViewById(R.id.et_depFromTime);
            et_depToTime = (TextInputEditText) findViewById(R.id.et_depToTime);
            et_arrFromFlightNo = (TextInputEditText) findViewById(R.id.et_arrFromFlightNo);
            et_arrFromTime = (TextInputEditText) findViewById(R.id.et_arrFromTime);
            et_arrToFlightNo = (TextInputEditText) findViewById(R.id.et_arrToFlightNo);
            et_arrToTime = (TextInputEditText) findViewById(R.id.et_arrToTime);
            et_departurePickupTime = (EditText) findViewById(R.id.et_departurePickupTime);
            et_returnPickupTime = (EditText) findViewById(R.id.et_returnPickupTime);

            et_depFromTime.setOnClickListener(this);
            et_depToTime.setOnClickListener(this);
            et_arrFromTime.setOnClickListener(this);
            et_arrToTime.setOnClickListener(this);
            et_departurePickupTime.setOnClickListener(this);
            et_returnPickupTime.setOnClickListener(this);

            LinearLayout ll_transferDetailInfo = (LinearLayout) findViewById(R.id.ll_transferDetailInfo);
            LinearLayout ll_depFromFlightInfo = (LinearLayout) findViewById(R.id.ll_depFromFlightInfo);
            LinearLayout ll_depToFlightInfo = (LinearLayout) findViewById(R.id.ll_depToFlightInfo);
            LinearLayout ll_arrFromFlightInfo = (LinearLayout) findViewById(R.id.ll_arrFromFlightInfo);
            LinearLayout ll_arrToFlightInfo = (LinearLayout) findViewById(R.id.ll_arrToFlightInfo);
            LinearLayout ll_returnInfo = (LinearLayout) findViewById(R.id.ll_returnInfo);
            LinearLayout ll_departurePickupTimeView = (LinearLayout) findViewById(R.id.ll_departurePickupTimeView);
            LinearLayout ll_returnPickupTimeView = (LinearLayout) findViewById(R.id.ll_returnPickupTimeView);

            // Transfer dates are shown as dd.MM.yyyy in the screen locale. Null or empty dates
            // leave the view untouched.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", locale);
            if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getFromDate())) {
                tv_departureDate.setText(dateFormatter.format(controller.getDateWSFormater(transferUserSelectionModel.getFromDate())));
            }

            String fromDestType = transferUserSelectionModel.getFromDestination().getTransferType();
            String fromDestName = transferUserSelectionModel.getFromDestination().getTransferName();
            String toDestType = transferUserSelectionModel.getToDestination().getTransferType();
            String toDestName = transferUserSelectionModel.getToDestination().getTransferName();
            String airporType = EnumTransferPointTypes.AIRPORT.toString();

            tv_depFromPointTitle.setText(fromDestName);
            tv_depToPointTitle.setText(toDestName);


            if (!fromDestType.equals(airporType)) {
                ll_depFromFlightInfo.setVisibility(View.GONE);
            }
            if (!toDestType.equals(airporType)) {
                ll_depToFlightInfo.setVisibility(View.GONE);
            }
            // Pickup time fields appear only when neither end is an airport. When either end is an
            // airport, the flight rows collect the times instead.
            if (!fromDestType.equals(airporType) && ! toDestType.equals(airporType)) {
                ll_departurePickupTimeView.setVisibility(View.VISIBLE);
                // The return pickup row needs a return date, and it is only considered when
                // neither end is an airport.
                if (transferUserSelectionModel.getToDate() != null){
                    ll_returnPickupTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                ll_departurePickupTimeView.setVisibility(View.GONE);
                ll_returnPickupTimeView.setVisibility(View.GONE);
            }

            if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getToDate())) {
                tv_arrDate.setText(dateFormatter.format(controller.getDateWSFormater(transferUserSelectionModel.getToDate())));
                // The return leg reverses the points: it starts at the outbound destination and
                // ends at the outbound origin.
                tv_arrFromPointTitle.setText(toDestName);
                tv_arrToPointTitle.setText(fromDestName);
                // A return flight row stays visible only when its own end of the reversed leg is
                // an airport.
                if (!toDestType.equals(airporType)) {
                    ll_arrFromFlightInfo.setVisibility(View.GONE);
                }
                if (!fromDestType.equals(airporType)) {
                    ll_arrToFlightInfo.setVisibility(View.GONE);
                }
            } else {
                ll_returnInfo.setVisibility(View.GONE);
            }


            // Get total Price
            TransferSearchDetailItineraryModel transfer = ApplicationModel.getInstance().getTransferSearchDetail().getTransfer();
            // Price, currency and the stored selection are updated only when the detail carries a
            // transfer. Passenger loading still runs either way.
            if (transfer != null) {
                totalAmountPrice = transfer.getPrice();
                // paymentAmountModel must already be set before this method runs, since it is
                // never assigned here.
                paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
                paymentAmountModel.setCurrentCurrency(transfer.getCurrency());
                storePaymentInfoModel();
                tv_transferTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), transfer.getCurrency()));
                tv_transferType.setText(controllerTransfer.getTransferType(getApplicationContext(),transfer.getTransferType().toString()));
                tv_vehicleType.setText(transfer.getVehicleCategory());
                tv_providerName.setText(transfer.getProviderName());
                ll_transferDetailInfo.setVisibility(View.VISIBLE);
                // Persists the transfer selection under the "TD" key.
                storeUserData(controllerTransfer.getTransferUserSelectionModel(), "TD");
            }

            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    /**
     * Copies the typed flight numbers into the leg models and hands them to the transfer
     * selection.
     */
    private void saveTransferInputFieldData() {
        String airportType = EnumTransferPointTypes.AIRPORT.toString();
        if (transferUserSelectionModel.getFromDestination().getTransferType().equals(airportType)) {
            // Because of the else-if, a leg whose ends are both airports stores only the from-side
            // flight number.
            departureInfo.setDepFlightNo(et_depFromFlightNo.getText().toString());
        } else if (transferUserSelectionModel.getToDestination().getTransferType().equals(airportType)) {
            departureInfo.setArrFlightNo(et_depToFlightNo.getText().toString());
        }
        // Arrival info is attached only when a return date is set. Departure info is always
        // attached.
        if (transferUserSelectionModel.getToDate() != null) {
            // The return leg runs from the destination back to the origin. An airport at the
            // origin therefore gives the return's arrival flight, and an airport at the
            // destination gives its departure flight.
            if (transferUserSelectionModel.getFromDestination().getTransferType().equals(airportType)) {
                arrivalInfo.setArrFlightNo(et_arrToFlightNo.getText().toString());
            } else if (transferUserSelectionModel.getToDestination().getTransferType().equals(airportType)) {
                arrivalInfo.setDepFlightNo(et_arrFromFlightNo.getText().toString());
            }
            controllerTransfer.getTransferUserSelectionModel().setArrivalInfo(arrivalInfo);
        }

        controllerTransfer.getTransferUserSelectionModel().setDepartureInfo(departureInfo);

    }

    /**
     * Remembers which field the picked time belongs to. The 24-hour picker opens at the last pHour
     * and pMinute.
     */
    private void showTimePickerDialog(int destinationType) {
        timeDialogStatus = destinationType;
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, mTimeSetListener, pHour, pMinute, true);
        timePickerDialog.show();
    }

    // Writes the picked time into the field chosen by timeDialogStatus
    private void setTimes() {
        // Builds the time as HH:mm, so hour 9 and minute 5 give "09:05".
        String selecetedTime = String.format("%s:%s", pad(pHour), pad(pMinute));

        // Codes 1, 2 and 4 to 7 each select one field. Any other code writes nothing.
        switch (timeDialogStatus) {
            case 1:
                et_depFromTime.setText(selecetedTime);
                departureInfo.setDephour(pHour);
                departureInfo.setDepmin(pMinute);
                departureInfo.setDepFromTime(selecetedTime);
                break;
            case 2:
                et_depToTime.setText(selecetedTime);
                departureInfo.setArrhour(pHour);
                departureInfo.setArrmin(pMinute);
                departureInfo.setDepToTime(selecetedTime);
                break;
            case 4:
                et_arrFromTime.setText(selecetedTime);
                arrivalInfo.setDephour(pHour);
                arrivalInfo.setDepmin(pMinute);
                arrivalInfo.setArrFromTime(selecetedTime);
                break;
            case 5:
                et_arrToTime.setText(selecetedTime);
                arrivalInfo.setArrhour(pHour);
                arrivalInfo.setArrmin(pMinute);
                arrivalInfo.setArrToTime(selecetedTime);
                break;
            case 6:
                et_departurePickupTime.setText(selecetedTime);
                departureInfo.setPickuphour(pHour);
                departureInfo.setPickupmin(pMinute);
                departureInfo.setStrPickupTime(selecetedTime);
                break;
            case 7:
                et_returnPickupTime.setText(selecetedTime);
                arrivalInfo.setPickuphour(pHour);
                arrivalInfo.setPickupmin(pMinute);
                arrivalInfo.setStrPickupTime(selecetedTime);
                break;
        }
    }

    /**
     * Values below 10 get a leading zero: 7 gives "07" and 12 gives "12".
     */
    private static String pad(int c) {
        if (c >= 10) {
            return String.valueOf(c);
        } else {
            return "0" + String.valueOf(c);
        }
    }

    private void setTransferPassengers() {
        // If passenger info already exists, it is not rebuilt from the counts. Rebuilding would
        // append every passenger a second time.
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
            // Index 0 of the selected passengers list is read as adults, 1 as children and 2 as
            // infants. The list needs at least three entries, and passengersType comes out in
            // adult, child, infant order.
            for (int i = 0; i < ((PassengerSelectModel) transferUserSelectionModel.getSelectedPassengersList().get(0)).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < ((PassengerSelectModel) transferUserSelectionModel.getSelectedPassengersList().get(1)).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.CHILD.toString());
            }

            for (int i = 0; i < ((PassengerSelectModel) transferUserSelectionModel.getSelectedPassengersList().get(2)).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.INFANT.toString());
            }

            setPassengersType();
        }
    }

    /**
     * A non-null bundle means the screen is being recreated. In that case the bus selection and
     * detail are restored from stored data, but only when something was stored.
     */
    private void getBusStoredData(Bundle bundle) {
        isBus = true;
        if (bundle != null) {
            BusUserSelectionModel busUserSelectionModel = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
            if (busUserSelectionModel != null) {
                controllerBus.setBusUserSelectionModel(busUserSelectionModel);
            }

            BusSearchDetailResponseModel busSearchDetailResponse = (BusSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DETAIL, "BSD");
            if (busSearchDetailResponse != null) {
                ApplicationModel.getInstance().setBusSearchDetailResponse(busSearchDetailResponse);
            }
        }
        loadBusPriceDetailItems();
    }

    /**
     * Fills the bus summary, saves the price and selection, and then loads passenger info.
     */
    private void loadBusPriceDetailItems() {
        BusSearchDetailResponseModel busSearchDetailResponse = ApplicationModel.getInstance().getBusSearchDetailResponse();
        // Both the detail response and its field restrictions are required. If either is missing,
        // only the alert is shown.
        if (busSearchDetailResponse != null && busSearchDetailResponse.getFieldRestrictions() != null) {
            ApplicationModel.getInstance().setFieldRestrictions(busSearchDetailResponse.getFieldRestrictions());
            // The restrictions are stored under "FREST" so they can be reused later.
            storeUserData(busSearchDetailResponse.getFieldRestrictions(), "FREST");

            TextView tv_busDepDate = (TextView) findViewById(R.id.tv_busDepDate);
            TextView tv_busFromDestination = (TextView) findViewById(R.id.tv_busFromDestination);
            TextView tv_busToDestination = (TextView) findViewById(R.id.tv_busToDestination);
            TextView tv_busDepartureTime = (TextView) findViewById(R.id.tv_busDepartureTime);
            TextView tv_busArrivalTime = (TextView) findViewById(R.id.tv_busArrivalTime);
            TextView tv_busCompany = (TextView) findViewById(R.id.tv_busCompany);
            TextView tv_busSeatNumbers = (TextView) findViewById(R.id.tv_busSeatNumbers);
            TextView tv_busTotalPrice = (TextView) findViewById(R.id.tv_busTotalPrice);
            TextView tv_voyageTrackingNumber = (TextView) findViewById(R.id.tv_voyageTrackingNumber);
            TextView tv_terminalNames = (TextView) findViewById(R.id.tv_terminalNames);
            NetworkImageView busLogo = (NetworkImageView) findViewById(R.id.img_busLogo);

            // The bus selection in controllerBus must already be set, because the logo URL comes
            // from it.
            busLogo.setImageUrl(controllerBus.getBusUserSelectionModel().getSelectedImageUrl(), mImageLoader);

            totalAmountPrice = busSearchDetailResponse.getTotalPrice();
            busEnsureIdentity = busSearchDetailResponse.isEnsureIdentity();

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(busSearchDetailResponse.getTotalPriceCurrency());

            storePaymentInfoModel();

            tv_busTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), busSearchDetailResponse.getTotalPriceCurrency()));
            tv_busFromDestination.setText(busSearchDetailResponse.getDeparture());
            tv_busToDestination.setText(busSearchDetailResponse.getDestination());
            tv_busCompany.setText(busSearchDetailResponse.getCompanyName());
            tv_busDepartureTime.setText(controllerBus.getBusUserSelectionModel().getDepartureTime());
            tv_busArrivalTime.setText(controllerBus.getBusUserSelectionModel().getArrivalTime());

            // A null tracking number still shows the label, followed by an empty value.
            String voyageTrackingNumber = String.format("%s: %s", getString(R.string.title_bus_voyage_tracking_number), (busSearchDetailResponse.getVoyageTrackingNumber() != null ? busSearchDetailResponse.getVoyageTrackingNumber() : ""));
            tv_voyageTrackingNumber.setText(voyageTrackingNumber);

            // The terminal row is hidden when the text is null or empty.
            if (!StringUtils.isNullOrEmpty(busSearchDetailResponse.getDepartureTerminalNamesHours())) {
                tv_terminalNames.setText(busSearchDetailResponse.getDepartureTerminalNamesHours());
            } else {
                tv_terminalNames.setVisibility(View.GONE);
            }

            // The guid is copied into the selection before it is stored, so the stored "BD" copy
            // carries it.
            controllerBus.getBusUserSelectionModel().setGuid(busSearchDetailResponse.getGuid());
            // Uses the same "BD" key that getBusStoredData reads back.
            storeUserData(controllerBus.getBusUserSelectionModel(), "BD");


            // The bus departure date is shown as day, full month name, year and full weekday name
            // in the screen locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            tv_busDepDate.setText(dateFormat.format(controller.getDateWSFormater(busSearchDetailResponse.getDepartureDate())));

            StringBuilder stringBuilder = new StringBuilder();
            for (BusSeatGenderModel busSeatGenderModel : busSearchDetailResponse.getDepSelecteds()) {
                stringBuilder.append(busSeatGenderModel.getSeatNumber());
                stringBuilder.append(", ");
            }

            // Strips the trailing ", " the loop leaves. For seats 3 and 7 the builder holds "3, 7,
            // ", which becomes "3, 7". At least one selected seat is required, because an empty
            // builder gives an end index of -2 and substring throws.
            String seatNumbers = String.format("%s: %s", getString(R.string.title_bus_seat_number), stringBuilder.substring(0, stringBuilder.length() - 2));
            tv_busSeatNumbers.setText(seatNumbers);

            LinearLayout ll_busDetailInfo = (LinearLayout) findViewById(R.id.ll_busDetailInfo);
            ll_busDetailInfo.setVisibility(View.VISIBLE);
            loadPassengerInfoData();
        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void setBusPassengers() {
        // If passenger info already exists, the seat list is not walked again. Walking it again
        // would add a duplicate passenger per seat to the shared list.
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
            String passengerType = EnumPassengerType.ADULT.toString();
            // One restriction list is fetched for ADULT and the same list is given to every bus
            // passenger.
            FieldRestrictionsController fieldRestrictionsController = new FieldRestrictionsController(passengerType, getApplicationContext());
            List<FieldRestriction> fieldRestrictions = fieldRestrictionsController.getAllFieldRestrictions();

            // Adds one ADULT passenger per selected departure seat, taking its gender and seat
            // number from that seat.
            for (BusSeatGenderModel busSeatGenderModel : controllerBus.getBusUserSelectionModel().getDepartureSelectedSeatNumbers()) {
                PassengerModel passengerModel = new PassengerModel();
                passengerModel.setGender(busSeatGenderModel.getGender());
                passengerModel.setSeatNumber(busSeatGenderModel.getSeatNumber());
                passengerModel.setPersontype(passengerType);
                passengerModel.setFieldRestriction(fieldRestrictions);

                controller.getPassengersInfo().add(passengerModel);
            }
        }
    }

    /**
     * Without a bundle, the tour selection comes from the controller. With a bundle but nothing
     * stored, the empty model from the field initializer is kept.
     */
    private void getTourStoredData(Bundle bundle) {
        isTour = true;
        if (bundle != null) {
            DailyTourUserSelectionModel tourSelectionModel = (DailyTourUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SELECTION, "DTUS");
            if (tourSelectionModel != null) {
                dailyTourUserSelectionModel = tourSelectionModel;
                controllerDailyTour.setDailyTourUserSelectionModel(tourSelectionModel);
            }

            TourSearchDetailResponseModel tourSearchDetailResponseModel = (TourSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SEARCH_DETAIL, "DTSD");
            if (tourSearchDetailResponseModel != null) {
                ApplicationModel.getInstance().setTourSearchDetailResponseModel(tourSearchDetailResponseModel);
            }
        } else {
            dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
        }
        showTourDetailInfo();
    }
}
