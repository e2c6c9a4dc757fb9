package com.lorlerex.activity.passengersinfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.lorlerex.R;
import com.lorlerex.activity.ido.IDOSeatSelectActivity;
import com.lorlerex.adapters.SBusDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemGeneral;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.sBusSeats.RandomSeatModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.webservices.WSSBusSeats;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_continue;
    private TextView  tv_tourMeetingPoint;
    private TourSearchDetailResponseModel dailyTourPriceDetailResponse;
    private List<TourPickupPointModel> dailyTourPickupPointList;
    private int selectedMeetingPointId;

    /* Insurance Details */
    private InsuranceUserSelectionModel insuranceUserSelectionModel;

    private boolean isSBus = false;

    private double totalAmountPrice;
    private PaymentAmountModel paymentAmountModel;
    private ContactInfoModel passengerContactInfo;

    private AppCompatCheckBox cb_sbus_choose_seat;
    private boolean isContinueClicked = false;

    private ArrayList<String> passengersType = new ArrayList<>();

    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();

    //Controllers
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();
    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();

    private void showTourDetailInfo() {

        dailyTourPriceDetailResponse = ApplicationModel.getInstance().getTourSearchDetailResponseModel();
        if(dailyTourPriceDetailResponse != null && dailyTourPriceDetailResponse.getFieldRestrictions() != null) {
            // This local shadows the field of the same name, so the resets below act on the
            // controller's model.
            DailyTourUserSelectionModel dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
            // Clears any pickup point and meeting point chosen earlier, so a previous tour's
            // choice is not submitted with this one.
            dailyTourUserSelectionModel.setPickUpPointId(0);
            controllerDailyTour.setCurrenctTourHotelList(null);

            dailyTourUserSelectionModel.setMeetingPoint("");

            // The sale type is compared case-insensitively against "PACKAGE"; it decides both the
            // date range text and the package detail panel.
            final boolean isPackageTour = dailyTourUserSelectionModel.getTourSaleType().equalsIgnoreCase("PACKAGE");

            TextView tv_tourName = findViewById(R.id.tv_tourName);
            tv_tourName.setText(dailyTourPriceDetailResponse.getTourName());

            TextView tv_tourDate = findViewById(R.id.tv_tourDate);
            if(dailyTourPriceDetailResponse.getStartDate() != null) {
                String tourDateString = dailyTourPriceDetailResponse.getStartDate();
                // Package tours show and store "start - end"; other tours show and store only the
                // start date.
                if(isPackageTour) {
                    tourDateString += " - " + dailyTourPriceDetailResponse.getEndDate();
                }
                tv_tourDate.setText(tourDateString);
                dailyTourUserSelectionModel.setTourDate(tourDateString);
            }

            if(isPackageTour) {
                LinearLayout ll_packageTourDetail = findViewById(R.id.ll_packageTourDetail);
                TextView tv_tourDetail = findViewById(R.id.tv_tourDetail);
                ll_packageTourDetail.setVisibility(View.VISIBLE);
                tv_tourDetail.setText(dailyTourUserSelectionModel.getTourPriceDescription());
            }

            LinearLayout ll_cancellationInfo = findViewById(R.id.ll_cancellationInfo);
            ll_cancellationInfo.setOnClickListener(this);
            // The cancellation row is hidden when the response has no cancel policy.
            ll_cancellationInfo.setVisibility(dailyTourPriceDetailResponse.getCancelPolicy() == null ? View.GONE : View.VISIBLE);

            tv_tourMeetingPoint = findViewById(R.id.tv_tourMeetingPoint);
            LinearLayout ll_meetingPointsView = findViewById(R.id.ll_meetingPointsView);
            LinearLayout ll_chooseMeetingPoint = findViewById(R.id.ll_chooseMeetingPoint);
            ll_chooseMeetingPoint.setOnClickListener(this);


            totalAmountPrice = dailyTourPriceDetailResponse.getTotalPrice();
            TextView tv_tourTotalPrice = findViewById(R.id.tv_tourTotalPrice);
            tv_tourTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), dailyTourPriceDetailResponse.getCurrency()));

            // The payment model is updated and stored before passenger data loads, so later steps
            // see this tour's amount and currency.
            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(dailyTourPriceDetailResponse.getCurrency());
            storePaymentInfoModel();

            dailyTourPickupPointList = dailyTourPriceDetailResponse.getPickupPoints();
            controllerDailyTour.setDailyTourPickupPointList(dailyTourPickupPointList);
            // The meeting point picker appears only when the pickup type is nonzero and at least
            // one pickup point exists.
            if(dailyTourPriceDetailResponse.getPickupType() != 0 && dailyTourPickupPointList != null && dailyTourPickupPointList.size() > 0) {
                ll_meetingPointsView.setVisibility(View.VISIBLE);
            } else {
                ll_meetingPointsView.setVisibility(View.GONE);
            }

            LinearLayout ll_tourDetailInfo = findViewById(R.id.ll_tourDetailInfo);
            ll_tourDetailInfo.setVisibility(View.VISIBLE);

            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }

    }

    private void setDailyTourPassengers() {

        if(controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {

            // Selected counts are read by position: 0 adult, 1 child, 2 infant, so the list needs
            // at least three entries. Counts 2, 1, 0 give [ADULT, ADULT, CHILD].
            for (int i = 0; i < dailyTourUserSelectionModel.getSelectedPassengersList().get(0).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < dailyTourUserSelectionModel.getSelectedPassengersList().get(1).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.CHILD.toString());
            }

            for (int i = 0; i < dailyTourUserSelectionModel.getSelectedPassengersList().get(2).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.INFANT.toString());
            }

            setPassengersType();
        }
    }

    /**
     * -1 opens the single-choice dialog with nothing preselected.
     */
    private int selectedMeetingPointIndex = -1;
    private void selectMeetingPoint() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_choose);
        builder.setSingleChoiceItems(getPointStringList(), selectedMeetingPointIndex,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Kept so that reopening the dialog preselects the last choice.
                selectedMeetingPointIndex = which;

                selectedMeetingPointId = dailyTourPickupPointList.get(which).getPickupPointId();
                // Same "time  point" format as getPointStringList, so the label matches the dialog
                // row.
                String selectedMeetingPointString = String.format("%s  %s", dailyTourPickupPointList.get(which).getPickupTime(), dailyTourPickupPointList.get(which).getPickupPoint());
                controllerDailyTour.getDailyTourUserSelectionModel().setMeetingPoint(selectedMeetingPointString);
                controllerDailyTour.getDailyTourUserSelectionModel().setPickUpPointId(selectedMeetingPointId);
                tv_tourMeetingPoint.setText(selectedMeetingPointString);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private String[] getPointStringList() {

        int pointListSize = dailyTourPickupPointList.size();
        String[] pointListString = new String[pointListSize];
        for (int i = 0; i < pointListSize; i++) {
            // Indices match dailyTourPickupPointList, which the dialog's "which" relies on.
            pointListString[i] = String.format("%s  %s", dailyTourPickupPointList.get(i).getPickupTime(), dailyTourPickupPointList.get(i).getPickupPoint());
        }
        return pointListString;

    }

    private boolean isInsurance = false;
    private void getSBusStoredData(Bundle savedInstanceState) {
        isSBus = true;
        // Stored copies are read back only when the activity is being recreated. A missing stored
        // copy keeps the values already held in the singletons.
        if(savedInstanceState != null) {
            IDOUserSelectionModel iDOUserSelectionModel = (IDOUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_IDO_USER_SELECTIONS, "IDOUS");
            if(iDOUserSelectionModel != null) {
                controllerIDO.setIdoUserSelectionModel(iDOUserSelectionModel);
            }

            SBusSearchDetailResponseModel sBusSearchDetailResponseModel = (SBusSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_IDO_SEARCH_DETAIL, "IDOSD");
            if(sBusSearchDetailResponseModel != null) {
                ApplicationModel.getInstance().setsBusSearchDetailResponseModel(sBusSearchDetailResponseModel);
            }
        }

        showSBusDetailInfo();

    }

    private void showSBusDetailInfo() {

        SBusSearchDetailResponseModel sBusSearchDetailResponseModel = ApplicationModel.getInstance().getsBusSearchDetailResponseModel();

        // Without a detail response or its field restrictions nothing can be built, so only the
        // no-result alert is shown.
        if(sBusSearchDetailResponseModel != null && sBusSearchDetailResponseModel.getFieldRestrictions() != null) {

            ApplicationModel.getInstance().setFieldRestrictions(sBusSearchDetailResponseModel.getFieldRestrictions());
            // Field restrictions are kept both in ApplicationModel and in storage under "FREST".
            // setSBusPassengersInfo reads them from ApplicationModel.
            storeUserData(sBusSearchDetailResponseModel.getFieldRestrictions(), "FREST");

            IDOUserSelectionModel iDOUserSelectionModel = controllerIDO.getIdoUserSelectionModel();
            // The seat key stays empty until a seat response sets it, so a key from an earlier
            // search is not carried into this one.
            iDOUserSelectionModel.setSeatKey("");
            iDOUserSelectionModel.setPayOnProvider(sBusSearchDetailResponseModel.isPayOnProvider());
            iDOUserSelectionModel.setGuid(sBusSearchDetailResponseModel.getGuid());
            iDOUserSelectionModel.setPriceDetailKey(sBusSearchDetailResponseModel.getPriceDetailKey());

            LinearLayout ll_sBus_seat_select_view = findViewById(R.id.ll_sBus_seat_select_view);
            ll_sBus_seat_select_view.setVisibility(View.VISIBLE);

            cb_sbus_choose_seat = findViewById(R.id.cb_sbus_choose_seat);
            cb_sbus_choose_seat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The box stays checked only when the mandatory fields pass. Unchecking from
                    // inside the listener fires it once more with false, which lands here again
                    // without causing any further change.
                    if(isChecked && checkGeneralMandatoryField()) {
                        runWSSBusSeat(false);
                    } else {
                        cb_sbus_choose_seat.setChecked(false);
                    }
                }
            });

            TextView tv_sBusTotalPrice = findViewById(R.id.tv_sBusTotalPrice);

            // The total is departure plus return when a return leg exists, e.g. 150 + 120 = 270.
            // It is shown in the departure leg's currency.
            totalAmountPrice = sBusSearchDetailResponseModel.getPriceDetail().getTotalPrice();
            if(sBusSearchDetailResponseModel.getReturnPriceDetail() != null) {
                totalAmountPrice = totalAmountPrice + sBusSearchDetailResponseModel.getReturnPriceDetail().getTotalPrice();
            }

            tv_sBusTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), sBusSearchDetailResponseModel.getPriceDetail().getCurrency()));

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(sBusSearchDetailResponseModel.getPriceDetail().getCurrency());
            storePaymentInfoModel();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

            String departureDateString = sBusSearchDetailResponseModel.getPriceDetail().getDepartureDate();
            if(!StringUtils.isNullOrEmpty(departureDateString)) {
                try {
                    // Converts "dd/MM/yyyy HH:mm" into "dd MMMM yyyy EEEE". If parsing fails, the
                    // raw string is displayed unchanged and the exception is reported.
                    Date departureDate = simpleDateFormat2.parse(departureDateString);
                    departureDateString = simpleDateFormat.format(departureDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            ArrayList<Item> priceDetailList = new ArrayList<>();
            // The adapter gets a mixed list: a header item followed by its price detail, once per
            // leg.
            priceDetailList.add(new SectionItemGeneral(getString(R.string.title_general_departure), departureDateString, "", "blue_menu_color"));
            priceDetailList.add(sBusSearchDetailResponseModel.getPriceDetail());
            iDOUserSelectionModel.setDeparturePriceDetail(sBusSearchDetailResponseModel.getPriceDetail());

            if(sBusSearchDetailResponseModel.getReturnPriceDetail() != null) {
                String returnDateString = sBusSearchDetailResponseModel.getReturnPriceDetail().getDepartureDate();
                if(!StringUtils.isNullOrEmpty(returnDateString)) {
                    try {
                        Date returnDate = simpleDateFormat2.parse(returnDateString);
                        returnDateString = simpleDateFormat.format(returnDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }
                priceDetailList.add(new SectionItemGeneral(getString(R.string.title_general_return), returnDateString, "", "orange_aerobilet_color"));
                priceDetailList.add(sBusSearchDetailResponseModel.getReturnPriceDetail());
                iDOUserSelectionModel.setReturnPriceDetail(sBusSearchDetailResponseModel.getReturnPriceDetail());
            }

            // It is stored under "IDOUS", the same key that getSBusStoredData restores from.
            storeUserData(iDOUserSelectionModel, "IDOUS");

            SBusDetailAdapter sBusDetailAdapter = new SBusDetailAdapter(getApplicationContext(), R.layout.listitem_ido_price_detail, priceDetailList);

            ListView lv_sBusDetail = findViewById(R.id.lv_sBusDetail);
            lv_sBusDetail.setAdapter(sBusDetailAdapter);
            HelperScrollView.getListViewSize(lv_sBusDetail);

            LinearLayout ll_sbusDetailInfo = findViewById(R.id.ll_sbusDetailInfo);
            ll_sbusDetailInfo.setVisibility(View.VISIBLE);

            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }

    }

    private void setSBusPassengersInfo() {
        // Passengers that already exist take precedence; types are derived only when the list is
        // null or empty.
        if(controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
            // One passenger type per restriction entry. "ADT" and "CHD" are mapped to "ADULT" and
            // "CHILD", and any other code is added as it is.
            for(PersonFieldRestriction personFieldRestriction : ApplicationModel.getInstance().getFieldRestrictions()) {
                if(personFieldRestriction.getType().equalsIgnoreCase("ADT")) {
                    passengersType.add("ADULT");
                } else if(personFieldRestriction.getType().equalsIgnoreCase("CHD")) {
                    passengersType.add("CHILD");

                } else {
                    passengersType.add(personFieldRestriction.getType());
                }
            }
            setPassengersType();
        }
    }

    private void runWSSBusSeat(boolean isContinue) {
        // The response handler has no argument saying who started the call. It reads this flag to
        // choose between assigning seats to passengers and only displaying the default seats.
        isContinueClicked = isContinue;
        showWSProgressDialog("SBUS_SEATS", false);
        new WSSBusSeats(getApplicationContext(), getCurrency(), passengerContactInfo, this).runWebService();
    }

    public void responseWSSBusSeats(boolean newData) {
        dismissProgressDialog();
        if (newData) {
            if(isContinueClicked) {
                setSBusSeatsToPassengersInfo();
            } else {
                setDefaultSBusSeats();
            }
        } else {
            // A failed seat request unchecks the box, so the checked state always means a seat
            // response was received.
            cb_sbus_choose_seat.setChecked(false);
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void setSBusSeatsToPassengersInfo() {
        SBusSeatResponseModel sBusSeatResponseModel = ApplicationModel.getInstance().getsBusSeatResponseModel();

        controllerIDO.getIdoUserSelectionModel().setSeatKey(sBusSeatResponseModel.getSeatKey());
        storeUserData(controllerIDO.getIdoUserSelectionModel(), "IDOUS");

        int counter = 0;
        // Seats are handed out in passenger order from one shared index. Passengers of type
        // "CHILD" get no seat (the match is case-sensitive). Seats with an empty departure number
        // are skipped. With seats [12/30, empty, 14/32] and passengers ADULT, CHILD, ADULT, the
        // first adult gets 12/30, the child nothing, and the second adult skips the empty entry
        // and gets 14/32.
        for(PassengerModel passengerModel : controller.getPassengersInfo()) {
            if(!passengerModel.getPersontype().equals("CHILD")) {
                // take the next random seat that has a departure seat number
                while (counter < sBusSeatResponseModel.getRandomSeats().size()) {
                    RandomSeatModel seatModel = sBusSeatResponseModel.getRandomSeats().get(counter);
                    if(!StringUtils.isNullOrEmpty(seatModel.getDepartureSeatNo())) {
                        passengerModel.setDepartureSeatNumber(seatModel.getDepartureSeatNo());
                        // A return seat is copied only when present, so one-way trips leave the
                        // return seat number untouched.
                        if(!StringUtils.isNullOrEmpty(seatModel.getReturnSeatNo())) {
                            passengerModel.setReturnSeatNumber(seatModel.getReturnSeatNo());
                        }
                        counter++;
                        break;
                    }
                    counter++;

                }
            }
        }

        runWSGetVposList();
    }

    private void setDefaultSBusSeats() {
        cb_sbus_choose_seat.setVisibility(View.GONE);

        TextView tv_sbus_selected_seats = findViewById(R.id.tv_sbus_selected_seats);
        AppCompatButton btn_sbus_change_seat = findViewById(R.id.btn_sbus_change_seat);

        SBusSeatResponseModel sBusSeatResponseModel = ApplicationModel.getInstance().getsBusSeatResponseModel();

        controllerIDO.getIdoUserSelectionModel().setSeatKey(sBusSeatResponseModel.getSeatKey());

        List<RandomSeatModel> randomSeatModelList = sBusSeatResponseModel.getRandomSeats();
        int departureTotalSeatNumber = 0;
        if(randomSeatModelList != null && randomSeatModelList.size() > 0) {

            StringBuilder departureSeatStringBuilder = new StringBuilder();
            StringBuilder returnSeatStringBuilder = new StringBuilder();
            for(RandomSeatModel seatModel : randomSeatModelList) {
                if(!StringUtils.isNullOrEmpty(seatModel.getDepartureSeatNo())) {
                    departureTotalSeatNumber++;
                    departureSeatStringBuilder.append(seatModel.getDepartureSeatNo()).append(", ");
                }
                if(!StringUtils.isNullOrEmpty(seatModel.getReturnSeatNo())) {
                    returnSeatStringBuilder.append(seatModel.getReturnSeatNo()).append(", ");
                }
            }

            // Every appended number ends with ", ", so dropping the last two characters turns "12,
            // 14, " into "12, 14".
            departureSeatStringBuilder = new StringBuilder(departureSeatStringBuilder.substring(0, departureSeatStringBuilder.length() - 2));
            // An empty return builder means no seat had a return number, so the one-way message is
            // shown instead of the round-trip one.
            if(StringUtils.isNullOrEmpty(returnSeatStringBuilder.toString())) {
                tv_sbus_selected_seats.setText(getString(R.string.msg_sbus_seat_selection_single, departureSeatStringBuilder.toString()));
            } else {
                returnSeatStringBuilder = new StringBuilder(returnSeatStringBuilder.substring(0, returnSeatStringBuilder.length() - 2));
                tv_sbus_selected_seats.setText(getString(R.string.msg_sbus_seat_selection_round_trip, departureSeatStringBuilder.toString(), returnSeatStringBuilder.toString()));
            }
            tv_sbus_selected_seats.setVisibility(View.VISIBLE);

        }

        btn_sbus_change_seat.setVisibility(View.VISIBLE);

        // The anonymous listener needs an effectively final copy. It passes the number of
        // departure seats, not the number of passengers, as the seat screen's limit.
        int finalDepartureTotalSeatNumber = departureTotalSeatNumber;

        btn_sbus_change_seat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), IDOSeatSelectActivity.class);
                intent.putExtra("maxPassengersCount", finalDepartureTotalSeatNumber);
                // The result comes back under request code 8.
                startActivityForResult(intent, 8);
            }
        });

    }

    private void getInsuranceStoredData(Bundle savedInstanceState) {
        isInsurance = true;
        // The insurance flow relabels the continue button before any data loads.
        btn_continue.setText(getString(R.string.action_calculate_price));
        // After recreation the model is restored from storage; otherwise the controller's current
        // model is used as it is.
        if(savedInstanceState != null) {

            InsuranceUserSelectionModel userSelectionModel = (InsuranceUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_INSURANCE_DESTINATION, "I_DESTINATION");
            if(userSelectionModel != null) {
                insuranceUserSelectionModel = userSelectionModel;
                controllerInsurance.setInsuranceUserSelectionModel(insuranceUserSelectionModel);
            }
        } else {
            insuranceUserSelectionModel = controllerInsurance.getInsuranceUserSelectionModel();
        }

        showInsuranceDetailItems();

    }
}
