package com.lorlerex.activity.passengersinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRatingBar;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.controller.RatingBarController;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.hotel.BillingInfo;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    //region variables
    private boolean isHotel = false;
    private boolean isTransfer = false;

    /**
     * Kept as fields because the billing radio listeners change their visibility after setup.
     */
    private LinearLayout ll_personalBilling, ll_companyBilling;

    private double totalAmountPrice;
    /**
     * Holds one entry per expected passenger, in the order setHotelPassengers adds them.
     */
    private ArrayList<String> passengersType = new ArrayList<>();
    private ContactInfoModel passengerContactInfo;
    private PaymentAmountModel paymentAmountModel;

    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    private TransferUserSelectionModel transferUserSelectionModel;
    //endregion variables

    //region input field declarations
    private TextInputEditText et_email, et_phone, et_billPersonName, et_billPersonIdentity, et_billPersonAddress,
            et_billCompanyName, et_billTaxOffice, et_billTaxId, et_billCompanyAddress;
    //endregion input field declarations

    private void saveInputInfoData() {
        // The phone code is prefixed only when a number was typed, so an empty field stores ""
        // rather than a bare code.
        if (!getEditTextString(et_phone).equals("")) {
            passengerContactInfo.setMobilePhone(passengerContactInfo.getPhoneCode() + getEditTextString(et_phone));
        } else {
            passengerContactInfo.setMobilePhone("");
        }
        passengerContactInfo.setEmail(getEditTextString(et_email));
        storeUserData(this.passengerContactInfo, "CI");

        if (isHotel && controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null) {
            // A new object is built each time, so only the fields of the chosen type are filled
            // and the other type's fields stay unset.
            BillingInfo billingInfo = new BillingInfo();
            if (controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("C")) {
                billingInfo.setCompanyName(getEditTextString(et_billCompanyName));
                billingInfo.setCompanyTaxID(getEditTextString(et_billTaxId));
                billingInfo.setCompanyTaxOffice(getEditTextString(et_billTaxOffice));
                billingInfo.setCompanyAddress(getEditTextString(et_billCompanyAddress));
                controllerHotel.setBookingBillingInfo(billingInfo);
            } else if (controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("P")) {
                billingInfo.setPersonalName(getEditTextString(et_billPersonName));
                billingInfo.setPersonalID(getEditTextString(et_billPersonIdentity));
                billingInfo.setPersonalAddress(getEditTextString(et_billPersonAddress));
                controllerHotel.setBookingBillingInfo(billingInfo);
            }
            storeUserData(controllerHotel.getBookingBillingInfo(), "HBI");
        }
    }

    /**
     * Sets the hotel flag, which saveInputInfoData needs. On recreation, it first puts the stored
     * hotel info and price detail back into the shared controllers, then builds the screen. Any
     * item not found in storage leaves the current shared value in place.
     */
    private void getHotelStoredData(Bundle savedInstanceState) {
        isHotel = true;
        if (savedInstanceState != null) {
            HotelInfoModel hotelInfoTemp = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");
            if (hotelInfoTemp != null) {
                ControllerHotel.getInstance().setHotelInfo(hotelInfoTemp);
            }
            HotelPriceDetailModel hotelPriceDetailModel = (HotelPriceDetailModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_PRICE_DETAIL, "HPD");

            if (hotelPriceDetailModel != null) {
                ApplicationModel.getInstance().setHotelPriceDetail(hotelPriceDetailModel);
            }

        }
        loadHotelDetailInterfaceItems();
    }


    /**
     * Fills the detail header from the shared price detail. Without it, an alert is shown and the
     * passenger info is not loaded.
     */
    private void loadHotelDetailInterfaceItems() {
        HotelInfoModel hotelInfo = controllerHotel.getHotelInfo();

        /*
            Cancellation Information
        */
        TextView tv_cancellationInfo = findViewById(R.id.tv_cancellationInfo);
        tv_cancellationInfo.setOnClickListener(this);

        /*
            Guest Room Information
        */
        TextView tv_guestRoomInfo = findViewById(R.id.tv_guestRoomInfo);
        tv_guestRoomInfo.setOnClickListener(this);
        // For example, 2 rooms gives the rooms title followed by "(2 " and the room label.
        tv_guestRoomInfo.setText(String.format("%s (%s %s)", getString(R.string.title_hotel_rooms), String.valueOf(hotelInfo.getRoomCount()), getString(R.string.title_hotel_room)));

        /*
            Checkin Out Date
        */
        TextView tv_checkinOutDateTitle = findViewById(R.id.tv_checkinOutDateTitle);
        tv_checkinOutDateTitle.setText(String.format("%s / %s", getString(R.string.title_hotel_checkin), getString(R.string.title_hotel_checkout)));

        /*
            Total Price
        */
        HotelPriceDetailModel hotelPriceDetailModel = ApplicationModel.getInstance().getHotelPriceDetail();

        if (hotelPriceDetailModel != null) {

            // Formats the total with the screen locale.
            NumberFormat numberFormat = NumberFormat.getInstance(locale);
            totalAmountPrice = hotelPriceDetailModel.getTotalAmount();

            TextView tv_hotel_name = findViewById(R.id.tv_hotel_name);
            tv_hotel_name.setText(hotelPriceDetailModel.getHotelName());

            TextView tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
            tv_totalPrice.setText(String.format("%s %s", numberFormat.format(totalAmountPrice), hotelPriceDetailModel.getCurrency()));
            // paymentAmountModel must already exist here, because it is not created in this
            // method. The total and currency are stored so payment can read them later.
            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(hotelPriceDetailModel.getCurrency());
            storePaymentInfoModel();

            /*
                Checkin Out Date
            */
            Date checkinDate = controller.getDateWSFormater(hotelPriceDetailModel.getCheckin());
            Date checkoutDate = controller.getDateWSFormater(hotelPriceDetailModel.getCheckout());
            // The pattern gives day, short month name, year and short weekday, all in the screen
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy EEE", locale);

            TextView tv_checkinOutDate = findViewById(R.id.tv_checkinOutDate);
            tv_checkinOutDate.setText(String.format("%s / %s", dateFormat.format(checkinDate), dateFormat.format(checkoutDate)));


            /*
                Hotel City/Country
            */
            TextView tv_cityCountry = findViewById(R.id.tv_hotel_cityCountry);
            tv_cityCountry.setText(hotelInfo.getHotelDistrictCityName());

            /*
                Total Guest Count
            */
            TextView tv_totalGuestCount = findViewById(R.id.tv_totalGuestCount);
            // Adults plus children, e.g. 2 + 1 gives "3" followed by the people label.
            tv_totalGuestCount.setText(String.format("%s %s", String.valueOf(hotelInfo.getTotalAdultCount() + hotelInfo.getTotalChildCount()), getString(R.string.title_hotel_people)));


            AppCompatRatingBar ratingbarHotelStars = findViewById(R.id.ratingbarHotelStars);
            RatingBarController ratingBarController = new RatingBarController(getApplicationContext());
            ratingbarHotelStars.setRating(hotelInfo.getStars());
            ratingBarController.setRatingBarColor(ratingbarHotelStars);

            // The sum of the three tax parts, e.g. 10 + 5 + 0 = 15. The tax block appears only
            // when the sum is positive.
            double totalTax = 0;
            if (hotelPriceDetailModel.getTaxDetail() != null) {
                totalTax = hotelPriceDetailModel.getTaxDetail().getMandatoryTax() + hotelPriceDetailModel.getTaxDetail().getCityTax() + hotelPriceDetailModel.getTaxDetail().getResortFee();
            }
            /*
                Hotel Tax Details
            */
            if (totalTax > 0) {
                View ll_hotelTaxView = findViewById(R.id.ll_hotelTaxView);
                ll_hotelTaxView.setVisibility(View.VISIBLE);

                TextView tv_hotelPayAtHotel = findViewById(R.id.tv_hotelPayAtHotel);
                // Taxes use decimalFormat, while the total price above uses the locale
                // NumberFormat.
                tv_hotelPayAtHotel.setText(String.format("%s %s", decimalFormat.format(totalTax), hotelPriceDetailModel.getCurrency()));

                // A positive total means the tax detail is non-null here. Each part gets its own
                // row only when it is above zero, so a zero resort fee shows no row.
                if (hotelPriceDetailModel.getTaxDetail().getMandatoryTax() > 0) {
                    View ll_hotelMandatoryTaxView = findViewById(R.id.ll_hotelMandatoryTaxView);
                    ll_hotelMandatoryTaxView.setVisibility(View.VISIBLE);

                    TextView tv_hotelMandatoryTax = findViewById(R.id.tv_hotelMandatoryTax);
                    tv_hotelMandatoryTax.setText(String.format("%s %s", decimalFormat.format(hotelPriceDetailModel.getTaxDetail().getMandatoryTax()), hotelPriceDetailModel.getCurrency()));
                }

                if (hotelPriceDetailModel.getTaxDetail().getCityTax() > 0) {
                    View ll_hotelCityTaxView = findViewById(R.id.ll_hotelCityTaxView);
                    ll_hotelCityTaxView.setVisibility(View.VISIBLE);

                    TextView tv_hotelCityTax = findViewById(R.id.tv_hotelCityTax);
                    tv_hotelCityTax.setText(String.format("%s %s", decimalFormat.format(hotelPriceDetailModel.getTaxDetail().getCityTax()), hotelPriceDetailModel.getCurrency()));
                }

                if (hotelPriceDetailModel.getTaxDetail().getResortFee() > 0) {
                    View ll_hotelResortFeeView = findViewById(R.id.ll_hotelResortFeeView);
                    ll_hotelResortFeeView.setVisibility(View.VISIBLE);

                    TextView tv_hotelResortFee = findViewById(R.id.tv_hotelResortFee);
                    tv_hotelResortFee.setText(String.format("%s %s", decimalFormat.format(hotelPriceDetailModel.getTaxDetail().getResortFee()), hotelPriceDetailModel.getCurrency()));
                }
            }

            LinearLayout ll_hotelDetailInfo = findViewById(R.id.ll_hotelDetailInfo);
            ll_hotelDetailInfo.setVisibility(View.VISIBLE);
            // Passenger info is loaded only after the price detail has been found.
            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void loadHotelFooterViewValues() {
        et_billPersonName = findViewById(R.id.et_billPersonName);
        et_billPersonIdentity = findViewById(R.id.et_billPersonIdentity);
        et_billPersonAddress = findViewById(R.id.et_billPersonAddress);

        et_billCompanyName = findViewById(R.id.et_billCompanyName);
        et_billTaxOffice = findViewById(R.id.et_billTaxOffice);
        et_billTaxId = findViewById(R.id.et_billTaxId);
        et_billCompanyAddress = findViewById(R.id.et_billCompanyAddress);


        TextInputLayout tv_passengerName = findViewById(R.id.input_layout_billPersonName);
        tv_passengerName.setHint(String.format("%s *", getString(R.string.title_hotel_personal_name)));
        TextInputLayout tv_passengerAddress = findViewById(R.id.input_layout_billPersonAddress);
        tv_passengerAddress.setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));

        TextInputLayout tv_passengerCompanyName = findViewById(R.id.input_layout_billCompanyName);
        tv_passengerCompanyName.setHint(String.format("%s *", getString(R.string.title_hotel_company_name)));
        TextInputLayout tv_passengerCompanyTaxOffice = findViewById(R.id.input_layout_billTaxOffice);
        tv_passengerCompanyTaxOffice.setHint(String.format("%s *", getString(R.string.title_hotel_tax_office)));
        TextInputLayout tv_passengerCompanyTaxID = findViewById(R.id.input_layout_billTaxId);
        tv_passengerCompanyTaxID.setHint(String.format("%s *", getString(R.string.title_hotel_tax_id)));
        TextInputLayout tv_passengerCompanyAdress = findViewById(R.id.input_layout_billingAddress);
        tv_passengerCompanyAdress.setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));

        RadioButton radioNo = findViewById(R.id.radioNo);
        RadioButton radioCompany = findViewById(R.id.radioCompany);
        RadioButton radioIndividual = findViewById(R.id.radioIndividual);
        LinearLayout ll_billingInfo = findViewById(R.id.ll_billingInfo);
        ll_personalBilling = findViewById(R.id.ll_personalBilling);
        ll_companyBilling = findViewById(R.id.ll_companyBilling);

        HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
        // The listeners are attached before the restore below, so setChecked there runs them and
        // sets the same billing type and visibility again.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_personalBilling.setVisibility(View.GONE);
                    ll_companyBilling.setVisibility(View.GONE);
                    // "" means no invoice. It is kept apart from null, which means no choice has
                    // been restored yet.
                    hotelInfoModel.setBillingPersonOrCompany("");
                }
            }
        });

        radioCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_personalBilling.setVisibility(View.GONE);
                    ll_companyBilling.setVisibility(View.VISIBLE);
                    hotelInfoModel.setBillingPersonOrCompany("C");
                }
            }
        });

        radioIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_personalBilling.setVisibility(View.VISIBLE);
                    ll_companyBilling.setVisibility(View.GONE);
                    hotelInfoModel.setBillingPersonOrCompany("P");
                }
            }
        });

        // When the type is "C" or "P", the controller is expected to hold billing info; its fields
        // are read without a null check.
        if (hotelInfoModel.getBillingPersonOrCompany() != null) {
            BillingInfo billingInfo = controllerHotel.getBookingBillingInfo();
            if (hotelInfoModel.getBillingPersonOrCompany().equals("C")) {
                radioCompany.setChecked(true);
                radioNo.setChecked(false);
                radioIndividual.setChecked(false);

                et_billCompanyName.setText(billingInfo.getCompanyName());
                et_billTaxOffice.setText(billingInfo.getCompanyTaxOffice());
                et_billTaxId.setText(billingInfo.getCompanyTaxID());
                et_billCompanyAddress.setText(billingInfo.getCompanyAddress());
                ll_companyBilling.setVisibility(View.VISIBLE);
            } else if (hotelInfoModel.getBillingPersonOrCompany().equals("P")) {
                radioCompany.setChecked(false);
                radioNo.setChecked(false);
                radioIndividual.setChecked(true);

                et_billPersonName.setText(billingInfo.getPersonalName());
                et_billPersonIdentity.setText(billingInfo.getPersonalID());
                et_billPersonAddress.setText(billingInfo.getPersonalAddress());
                ll_personalBilling.setVisibility(View.VISIBLE);
            }
        }

        // Only section visibility depends on the invoice flag; the radio state and field values
        // are restored either way.
        if (hotelInfoModel.isAskForInvoice()) {
            ll_billingInfo.setVisibility(View.VISIBLE);
        } else {
            ll_billingInfo.setVisibility(View.GONE);
        }
        setHotelPassengers();
    }

    /**
     * The type list is built only when no passengers are recorded yet, with all adults first and
     * then all children. For example, 2 adults and 1 child give ADULT, ADULT, CHILD. Otherwise the
     * recorded passengers go through the new-restriction path.
     */
    private void setHotelPassengers() {
        if (controller.getPassengersInfo() == null || controller.getPassengersInfo().size() == 0) {
            for (int i = 0; i < controllerHotel.getHotelInfo().getTotalAdultCount(); i++) {
                passengersType.add(EnumPassengerType.ADULT.toString());
            }
            for (int i = 0; i < controllerHotel.getHotelInfo().getTotalChildCount(); i++) {
                passengersType.add(EnumPassengerType.CHILD.toString());
            }

            setPassengersType();

        } else {
            setPassengersInfoForNewRestrictions();
        }
    }

    /**
     * Sets the transfer flag. On recreation, the selection and search detail come from storage; if
     * no selection is stored, the field keeps its earlier value. On a fresh start, the selection
     * is taken from the controller.
     */
    private void getTransferStoredData(Bundle savedInstanceState) {
        isTransfer = true;
        if (savedInstanceState != null) {
            TransferUserSelectionModel transferUserSelectionModelTemp = (TransferUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DESTINATION, "TD");
            if (transferUserSelectionModelTemp != null) {
                transferUserSelectionModel = transferUserSelectionModelTemp;
                controllerTransfer.setTransferUserSelectionModel(transferUserSelectionModel);
            }

            TransferSearchDetail transferSearchDetail = (TransferSearchDetail) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DETAIL, "TSD");

            if (transferSearchDetail != null) {
                ApplicationModel.getInstance().setTransferSearchDetail(transferSearchDetail);
            }
        } else {
            transferUserSelectionModel = controllerTransfer.getTransferUserSelectionModel();
        }
        loadTransferDetailInterfaceItems();
    }
}
