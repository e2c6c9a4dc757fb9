package com.lorlerex.activity.passengersinfo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lorlerex.R;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.activity.hotel.DialogHotelRoomsandGuestInfo;
import com.lorlerex.activity.hotel.HotelListActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.customview.alertdialog.AlertDialogWithListItem;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferDetailInfoModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen where the user enters contact details and per-passenger or per-guest data before payment.
 * The product is chosen by ControllerMenu's MenuScreen and loaded in onCreate.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each startActivityForResult caller uses one of these codes to identify its result, so the
     * values must stay distinct.
     */
    private static final int REQUEST_CODE_PASSPORT_COUNTRY = 1;
    private static final int REQUEST_CODE_PHONECODE = 2;
    private static final int REQUEST_CODE_FAVORITE_FROM_LIST = 3;
    private static final int REQUEST_CODE_FAVORITE_FOR_COMMUNICATIONS = 4;
    private static final int REQUEST_CODE_DAILY_TOUR_HOTEL_SEARCH = 5;
    private static final int REQUEST_CODE_INSURANCE_COUNTRY = 6;
    private static final int REQUEST_CODE_MILE_SCREEN = 7;
    private static final int REQUEST_CODE_SBUS_SEAT_SCREEN = 8;

    private CustomSecurePreferences securePreferences;
    private TextInputEditText et_phone, et_email, et_mobilePhoneCode;
    private CustomUserModel customUserModel;
    private ImageLoader mImageLoader;

    private MenuScreen menuScreen;
    private boolean isFlight = false;
    private boolean isHotel = false;
    private boolean isTransfer = false;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean isInsurance = false;
    private boolean isSBus = false;
    private boolean isHouse = false;
    private boolean isYacht = false;

    private boolean isContinueClicked = false;
    private boolean isFlightDealsScreen;

    private TextView tv_fillFromProfile;

    private RecyclerView recycler_view_passengers_info;
    private PassengersInfoAdapter passengerAdapter;
    private ArrayList<String> passengersType = new ArrayList<>();
    private ArrayList<String> addFavouriteList = new ArrayList<>();

    private int currentPositionId;
    private String userSiteCountryCode;
    private ContactInfoModel passengerContactInfo;
    private FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    private String flightGuid;

    private TextInputLayout input_layout_phone;
    private ImageView iv_countryFlag;
    private AppCompatCheckBox cb_wantCampaign;
    private Button btn_continue;
    private double totalAmountPrice;
    private TextView tv_flightTotalPrice;

    private LinearLayout ll_generalWarnings;
    private ControllerBus controllerBus = ControllerBus.getInstance();
    private LinearLayout ll_couponCodeView, ll_discountView, ll_myCouponsView;
    private AppCompatCheckBox cb_insurance;
    private TransferUserSelectionModel transferUserSelectionModel;
    private TransferDetailInfoModel departureInfo;
    private TransferDetailInfoModel arrivalInfo;
    private EditText et_departurePickupTime, et_returnPickupTime;
    private TextInputEditText et_depFromFlightNo, et_depFromTime, et_depToFlightNo, et_depToTime;
    private TextInputEditText et_arrFromFlightNo, et_arrFromTime, et_arrToFlightNo, et_arrToTime;
    private boolean busEnsureIdentity;
    private TextInputEditText et_couponCode;
    private Button btn_cancelCoupon, btn_useCoupon;
    private ArrayList<String> citiesArray;
    private TextView tv_enterCoupon;
    private TextView tv_couponNo;
    private ProgressBar pb_loadingCity;
    private ListView lv_myCoupons;
    private AppCompatCheckBox cb_sbus_choose_seat;
    private PaymentAmountModel paymentAmountModel;

    private TextView tv_totalPriceWithDiscount;
    private TextView tv_discountAmount;
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();

    //Hotel Değişkenleri
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();

    // Transfer Model
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();

    //Daily Tour Değişkenleri
    private DailyTourUserSelectionModel dailyTourUserSelectionModel = new DailyTourUserSelectionModel();
    private TourSearchDetailResponseModel dailyTourPriceDetailResponse;
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();
    private List<TourPickupPointModel> dailyTourPickupPointList;
    /**
     * Starts at -1, before any meeting point is chosen.
     */
    private int selectedMeetingPointIndex = -1;
    private TextView tv_tourMeetingPoint;
    private int selectedMeetingPointId;

    //İnsurance Değişkenleri
    private TextInputEditText et_billPersonName, et_billPersonAddress, et_billCompanyName, et_billCompanyAddress, et_billTaxOffice, et_billTaxId, et_billPersonIdentity;
    private LinearLayout ll_invoiceView, ll_personalBilling, ll_insuranceView, ll_companyBilling, ll_invoiceInsuranceInfo;
    private AppCompatCheckBox cb_invoice;
    private InsuranceUserSelectionModel insuranceUserSelectionModel;
    private TextInputEditText et_insurance_country, et_insurance_city, et_insurance_address, et_insurance_zipCode;
    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();
    private ProgressBar pb_loading;

    //House Değişkenleri
    private ControllerHouse controllerHouse = ControllerHouse.getInstance();

    private boolean isShowingCouponView = false;
    /**
     * Starts at -1, before any coupon is picked from the list.
     */
    private int selectedAvailableCouponId = -1;
    private UserCouponsAdapter userCouponsAdapter;

    //Yacht Değişkenleri
    private ControllerYacht controllerYacht = ControllerYacht.getInstance();

    private int pHour;
    private int pMinute;
    private int timeDialogStatus;

    // Passport expiry date; dates before today are rejected
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, so 1 is added. For example, day 5 with month index
            // 2 becomes "5/3/<year>", which matches the "d/M/yyyy" pattern below.
            String selectedDate = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(month + 1), Integer.toString(year));
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", locale);
            Date today = null;
            Date selected = null;
            try {
                selected = format.parse(selectedDate);
                // The selected date and today both go through the same WS-format string round
                // trip, so they are compared at the same precision. Comparing against a raw new
                // Date() would include the current time of day and could reject today's date.
                selectedDate = controller.getStringWSFormater(selected);
                selected = controller.getDateWSFormater(selectedDate);
                today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // If parsing throws, selected or today stays null and the check is skipped. The value
            // then stored is whatever selectedDate held when the exception hit.
            if (selected != null && today != null && selected.before(today)) {
                showAlertDialog(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
            } else {
                ((PassengerModel) controller.getPassengersInfo().get(currentPositionId)).setPassportEndDate(selectedDate);
                notifyItemPassengerAdapter(currentPositionId);
            }
        }
    };

    // Birth date
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String selectedDate = String.format("%s/%s/%s", Integer.toString(dayOfMonth), Integer.toString(month + 1), Integer.toString(year));
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", locale);
            try {
                // If parsing throws, selectedDate keeps the "d/M/yyyy" text and that is what goes
                // to the age check.
                selectedDate = controller.getStringWSFormater(format.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The birth date is stored and the row refreshed only when the age check passes.
            // Otherwise the passenger keeps the earlier value.
            if (checkPassengersAgeIsValid(selectedDate, true)) {
                ((PassengerModel) controller.getPassengersInfo().get(currentPositionId)).setBirthdate(selectedDate);
                notifyItemPassengerAdapter(currentPositionId);
            }
        }
    };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            // A pick of exactly 00:00 counts as no choice, so setTimes is not called and the field
            // keeps its previous time.
            if (pHour != 0 || pMinute != 0) {
                setTimes();
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_detail_and_passengersinfo;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_person_info);
    }

    private void initView() {
        findViewById(R.id.nsv_passengersInfo).setOnTouchListener(myTouchListener);
        recycler_view_passengers_info = findViewById(R.id.recycler_view_passengers_info);
        cb_wantCampaign = findViewById(R.id.cb_wantCampaign);
        iv_countryFlag = findViewById(R.id.iv_countryFlag);
        tv_fillFromProfile = findViewById(R.id.tv_fillFromProfile);
        tv_fillFromProfile.setOnClickListener(this);
        input_layout_phone = findViewById(R.id.input_layout_phone);
        et_mobilePhoneCode = findViewById(R.id.et_mobilephoneCode);
        et_mobilePhoneCode.setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        et_phone.setOnFocusChangeListener(new CustomOnFocusChangeListener());
        et_phone.addTextChangedListener(new CustomTextWatcher(et_phone) {
            @Override
            public void afterTextChanged(Editable s) {
                if (passengerContactInfo != null && passengerContactInfo.getPhoneCode() != null) {
                    // For phone code 90, a lone leading "0" is cleared. The national trunk prefix
                    // is not part of a number that already carries the country code.
                    if (passengerContactInfo.getPhoneCode().equals("90") && getEditTextString(et_phone).equals("0")) {
                        et_phone.setText("");
                    }
                }
            }
        });
        et_email = findViewById(R.id.et_email);
        et_email.addTextChangedListener(new CustomTextWatcher(et_email));
        et_email.setOnFocusChangeListener(new CustomOnFocusChangeListener());
        final TextInputLayout input_layout_email = findViewById(R.id.input_layout_email);

        // The asterisk marks email as a required field in the hint.
        input_layout_email.setHint(String.format("%s *", getString(R.string.title_general_email)));
        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        // InvoiceEnabled false olacak
        controller.setInvoice(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        menuScreen = ControllerMenu.getInstance().getMenuScreen();

        // Contact info saved earlier under key "CI" is reloaded so previous entries are prefilled;
        // it may be null.
        passengerContactInfo = (ContactInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_CONTACT_INFO, "CI");
        securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());

        customUserModel = getCustomUserModel();
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
        userSiteCountryCode = customUserModel.getUserSiteCountryCode();
        isFlightDealsScreen = getStoredUserDataBoolean("FDS");

        // Restore path. Passengers come back from the "P_INFO" entry written in
        // onSaveInstanceState. The payment model falls back to a new instance if nothing was
        // stored.
        if (savedInstanceState != null) {
            List<PassengerModel> passengerModels = (List<PassengerModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PASSENGER_MODEL, "P_INFO");
            if (passengerModels != null) {
                controller.setPassengersInfo(passengerModels);
            }

            paymentAmountModel = (PaymentAmountModel) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");

            if (paymentAmountModel == null) {
                paymentAmountModel = new PaymentAmountModel();
            }

            // The same instance is shared through ApplicationModel, so both references must stay
            // the same object.
            ApplicationModel.getInstance().setPaymentAmountModel(paymentAmountModel);

        } else {

            // Fresh start. A new payment model is created and persisted right away so a later
            // restore finds one.
            paymentAmountModel = new PaymentAmountModel();
            ApplicationModel.getInstance().setPaymentAmountModel(paymentAmountModel);

            storePaymentInfoModel();
        }

        // RENTALHOUSE and YATCH do not use savedInstanceState. Other screens receive it to pick
        // their own restore path.
        switch (menuScreen) {
            case FLIGHT:
                getFlightStoredData(savedInstanceState);
                break;
            case HOTEL:
                getHotelStoredData(savedInstanceState);
                break;
            case TRANSFER:
                getTransferStoredData(savedInstanceState);
                break;
            case BUS:
                getBusStoredData(savedInstanceState);
                break;
            case DAILYTOUR:
                getTourStoredData(savedInstanceState);
                break;
            case INSURANCE:
                getInsuranceStoredData(savedInstanceState);
                break;
            case SBUS:
                getSBusStoredData(savedInstanceState);
                break;
            case RENTALHOUSE:
                showHouseDetailItems();
                break;
            case YATCH:
                showYachtDetailItems();
                break;
            default:
                break;
        }

        ((TextView) findViewById(R.id.tv_guestTitle)).setText(getString(isHotel || isHouse || isYacht ? R.string.title_guest_info : R.string.title_passenger_information).toUpperCase());

        // Coupons are not offered on the flight deals screen, for insurance or for yachts.
        if (!isFlightDealsScreen && !isInsurance && !isYacht) {
            showCouponView();
        }

        // The keyboard starts hidden. CustomOnFocusChangeListener shows it once phone or email
        // gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Passengers are written before super so a restored instance can reload them from
        // "P_INFO".
        securePreferences.storeUserData(controller.getPassengersInfo(), "P_INFO");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because login state can change while another screen is in front.
        // The campaign checkbox is offered only to guests booking a flight.
        if (controller.isLogin()) {
            tv_fillFromProfile.setText(getString(R.string.action_favorite_fill_from_profile));
            cb_wantCampaign.setVisibility(View.GONE);
        } else {
            tv_fillFromProfile.setText(getString(R.string.action_favorite_fill_from_favorite));
            if (isFlight) {
                cb_wantCampaign.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the "BSD" entry. The tagged requests below are then cancelled so their responses
        // are not delivered after this screen is gone.
        storeUserData("", "BSD");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("CHECK_USER_AVAILABLE_COUPONS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SBUS_SEATS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Entered data is saved before leaving so it can be refilled on the next visit.
        saveInputInfoData();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_continue) {
            continueButton();
        } else if (id == R.id.ll_priceInfo) {
            new AlertDialogWithListItem(DetailAndPassengersInfoActivity.this).showFlightFareList(isFlightDealsScreen, getString(R.string.title_general_fare));
        } else if (id == R.id.ll_providerWarnings) {
            Intent providerIntent = new Intent(DetailAndPassengersInfoActivity.this, DialogFlightProviderWarnings.class);
            startActivity(providerIntent);
        } else if (id == R.id.et_mobilephoneCode) {
            showCountriesScreen(true, REQUEST_CODE_PHONECODE);
        } else if (id == R.id.tv_fillFromProfile) {
            clickedFillFromProfile();
        } else if (id == R.id.btn_cancelCoupon) {
            setDefaultCouponParameters();
        } else if (id == R.id.btn_useCoupon) {
            // An empty coupon code is rejected locally without calling the service.
            if (getEditTextString(et_couponCode).equals("")) {
                showAlertDialog(getString(R.string.error_empty_discount_code), false);
            } else {
                runWSUserCouponCheck(getEditTextString(et_couponCode), true);
            }
        } else if (id == R.id.tv_cancellationInfo) {
            showCustomAlertDialog(2);
        } else if (id == R.id.ll_cancellationInfo) {
            showCustomAlertDialog(1);
        } else if (id == R.id.tv_guestRoomInfo) {
            Intent hotelRoomsandGuestInfoIntent = new Intent(DetailAndPassengersInfoActivity.this, DialogHotelRoomsandGuestInfo.class);
            startActivity(hotelRoomsandGuestInfoIntent);
        } else if (id == R.id.et_depFromTime) {
            // The number tells the time picker which field is being edited. Each field needs its
            // own value.
            showTimePickerDialog(1);
        } else if (id == R.id.et_depToTime) {
            showTimePickerDialog(2);
        } else if (id == R.id.et_arrFromTime) {
            showTimePickerDialog(4);
        } else if (id == R.id.et_arrToTime) {
            showTimePickerDialog(5);
        } else if (id == R.id.et_departurePickupTime) {
            showTimePickerDialog(6);
        } else if (id == R.id.et_returnPickupTime) {
            showTimePickerDialog(7);
        } else if (id == R.id.ll_chooseMeetingPoint) {
            // Pickup type 1 picks from the tour's meeting points. Type 2 opens a hotel search
            // whose result returns under REQUEST_CODE_DAILY_TOUR_HOTEL_SEARCH. Any other type does
            // nothing. dailyTourPriceDetailResponse must be loaded before this row is clickable.
            if (dailyTourPriceDetailResponse.getPickupType() == 1) {
                selectMeetingPoint();
            } else if (dailyTourPriceDetailResponse.getPickupType() == 2) {
                Intent hotelIntent = new Intent(DetailAndPassengersInfoActivity.this, HotelListActivity.class);
                hotelIntent.putExtra("isDailyTourSearch", true);
                hotelIntent.putExtra("isHotelNewInfoSearch", false);
                startActivityForResult(hotelIntent, REQUEST_CODE_DAILY_TOUR_HOTEL_SEARCH);
            }
        } else if (id == R.id.et_insurance_country) {
            showCountriesScreen(false, REQUEST_CODE_INSURANCE_COUNTRY);
        } else if (id == R.id.et_insurance_city) {
            // The city picker opens only after a non-empty city list has been loaded; until then
            // the tap is ignored.
            if (citiesArray != null && citiesArray.size() > 0) {
                chooseCity();
            }
        }
    }

    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus changes the keyboard mode. Losing focus leaves it as is.
            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    private void showCustomAlertDialog(int dialogType) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(DetailAndPassengersInfoActivity.this);
        customAlertDialog.showListViewAlertDialog(dialogType);
    }


    /**
     * showPhoneCode is true for the phone-code lookup and false for plain country selection. The
     * request code tells the result handler which field to fill.
     */
    private void showCountriesScreen(boolean showPhoneCode, int requestCode) {
        Intent intent = new Intent(this, CountriesActivity.class);
        intent.putExtra("showPhoneCode", showPhoneCode);
        startActivityForResult(intent, requestCode);
    }
}
