package com.lorlerex.activity.passengersinfo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.constants.general.ConstantParameters;
import com.lorlerex.R;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerListActivity;
import com.lorlerex.activity.hotel.DialogHotelRoomsandGuestInfo;
import com.lorlerex.activity.hotel.HotelListActivity;
import com.lorlerex.activity.ido.IDOSeatSelectActivity;
import com.lorlerex.adapters.FlightDetailAdapter;
import com.lorlerex.adapters.SBusDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFavorite;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.controller.RatingBarController;
import com.lorlerex.customview.alertdialog.AlertDialogWithListItem;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.customview.recyclerview.NestedRecylerView;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.models.flight.CustomFlightBrandModel;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.hotel.BillingInfo;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceAddressModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.ItemFlight;
import com.lorlerex.models.sectionitem.SectionItemFlight;
import com.lorlerex.models.sectionitem.SectionItemGeneral;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferDetailInfoModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.bussearchdetail.BusSeatGenderModel;
import com.lorlerex.service.models.coupons.UserAvailableCouponsModel;
import com.lorlerex.service.models.flightPriceDetail.ApplicablePriceModel;
import com.lorlerex.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.flightPriceDetail.FlightLegModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.flightPriceDetail.PriceDetail;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.lorlerex.service.models.insuranceProducts.ProductType;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.sBusSeats.RandomSeatModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.models.yachtDetail.YachtPriceDetailModel;
import com.lorlerex.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.lorlerex.service.webservices.WSCheckAvailableUserCoupons;
import com.lorlerex.service.webservices.WSGetCitiesByCountry;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.service.webservices.WSSBusSeats;
import com.lorlerex.service.webservices.WSSearchInsurance;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen where the user enters contact details and per-passenger or per-guest data before payment.
 * The product is chosen by ControllerMenu's MenuScreen and loaded in onCreate.
 *
 * Collects contact and passenger details before payment for several service types. The is* flags
 * choose which save and web-service branch continueButton takes and which checkboxes count on the
 * payment screen.
 *
 * Shows the trip summary for a transfer, bus or daily tour booking and collects passenger data.
 * Clicks on the time fields open a time picker.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult compares requestCode against the
     * bare numbers 1 to 8 rather than these names, and several call sites also pass literals (the
     * nationality field passes 1, showFavoritePassengerListScreen 3, clickedFillFromProfile 4,
     * showMileScreen 7, the change-seat button 8). Any value changed here has to be changed in
     * those places too, or results go to the wrong branch.
     */
    private static final int REQUEST_CODE_PASSPORT_COUNTRY = 1;
    private static final int REQUEST_CODE_PHONECODE = 2;
    private static final int REQUEST_CODE_FAVORITE_FROM_LIST = 3;
    private static final int REQUEST_CODE_FAVORITE_FOR_COMMUNICATIONS = 4;
    private static final int REQUEST_CODE_DAILY_TOUR_HOTEL_SEARCH = 5;
    private static final int REQUEST_CODE_INSURANCE_COUNTRY = 6;
    private static final int REQUEST_CODE_MILE_SCREEN = 7;
    private static final int REQUEST_CODE_SBUS_SEAT_SCREEN = 8;

    /**
     * Preference store used directly for the passenger list under "P_INFO": onSaveInstanceState
     * and showPaymentInfoScreen write it, and onCreate reads it back when savedInstanceState is
     * non-null. It also receives the updated user model under "USERMODEL" when autofill is
     * accepted.
     */
    private CustomSecurePreferences securePreferences;
    /**
     * Contact inputs shared by every product. et_phone holds only the national part of the number;
     * saveInputInfoData prefixes it with passengerContactInfo's phone code before storing, and
     * et_mobilePhoneCode only shows "+code" and opens the country list for a new code.
     */
    private TextInputEditText et_phone, et_email, et_mobilePhoneCode;
    private CustomUserModel customUserModel;
    private ImageLoader mImageLoader;

    /**
     * Product chosen before this screen opened; it picks the loader in onCreate and the passenger
     * builder in loadPassengerInfoData, so both switches must agree on the set of products.
     */
    private MenuScreen menuScreen;
    /**
     * At most one of these flags becomes true, set by the loader onCreate chooses. Later code
     * tests them in fixed if/else chains (coupon guid, passenger row labels, validation rules, the
     * continue branch), so the first true flag in each chain decides the behaviour.
     */
    private boolean isFlight = false;
    private boolean isHotel = false;
    private boolean isTransfer = false;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean isInsurance = false;
    private boolean isSBus = false;
    private boolean isHouse = false;
    private boolean isYacht = false;

    /**
     * Records why the SBus seat request was sent: true when continueButton sent it, false when the
     * choose-seat checkbox did. responseWSSBusSeats uses it to decide between assigning seats and
     * moving to payment, or only showing the seats with a change option.
     */
    private boolean isContinueClicked = false;
    /**
     * Read from the stored boolean "FDS". When true, passenger counts come from stored "FDAC",
     * "FDCC" and "FDIC" instead of the flight selection model, only adult, child and infant types
     * are built, dates in the flight sections stay empty, and the coupon section is not set up.
     */
    private boolean isFlightDealsScreen;

    private TextView tv_fillFromProfile;

    private RecyclerView recycler_view_passengers_info;
    /**
     * Created in loadPassengerInfoData; before that it is null, which is why
     * notifyPassengerAdapter and notifyItemPassengerAdapter check it before notifying.
     */
    private PassengersInfoAdapter passengerAdapter;
    /**
     * Holds one entry per expected passenger, in the order setHotelPassengers adds them.
     *
     * Holds one passenger type per transfer passenger: adults first, then children, then infants.
     */
    private ArrayList<String> passengersType = new ArrayList<>();
    /**
     * Adapter positions, kept as strings, of rows whose add-to-favorites box is ticked.
     * showPaymentInfoScreen hands the list to ControllerFavorite.addFavoriteControl. Unticking
     * calls remove(String), so the matching text entry is removed rather than an element at that
     * index.
     */
    private ArrayList<String> addFavouriteList = new ArrayList<>();

    /**
     * Kept in a field because the picked result arrives in a later callback, not here. The date
     * pickers also read it, so it must point at the target passenger before they open.
     *
     * Adapter position of the passenger whose birthdate is being picked.
     *
     * This holds the adapter position of the passenger whose expiry date or nationality is being
     * picked, for use when the picker returns.
     */
    private int currentPositionId;
    /**
     * Site country of the user from the user model. setContactPhoneInfo treats "ZZ" as no site
     * country and falls back to the address country, adjustPhoneNumber looks up its phone code as
     * the default, and the flight invoice/insurance area is shown only for "TR".
     */
    private String userSiteCountryCode;
    /**
     * Contact model also stored under "CI". It may be null after onCreate reads stored data until
     * setPassengerContactInfo or setContactPhoneInfo creates one; saveInputInfoData writes into it
     * without a null check, so it has to exist before back or continue is handled.
     */
    private ContactInfoModel passengerContactInfo;
    /**
     * Starts as an empty model and is replaced in getFlightStoredData with the stored or
     * ApplicationModel copy, which can be null; loadFlightDetailItems then shows the no-result
     * dialog and builds nothing.
     */
    private FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    /**
     * Guid of the priced flight, stored under "FGUID" in loadFlightDetailItems and sent as the
     * guid of coupon checks when isFlight is set.
     */
    private String flightGuid;

    private TextInputLayout input_layout_phone;
    private ImageView iv_countryFlag;
    private AppCompatCheckBox cb_wantCampaign;
    private Button btn_continue;
    /**
     * Price currently shown for the product. Each loader sets it from its detail model, coupon
     * handling overwrites it with the discounted value, and getProductTotalPrice returns it as the
     * fallback for products that have no branch there.
     */
    private double totalAmountPrice;
    private TextView tv_flightTotalPrice;

    private LinearLayout ll_generalWarnings;
    private ControllerBus controllerBus = ControllerBus.getInstance();
    /**
    * LinearLayouts shown when a coupon is applied
    */
    private LinearLayout ll_couponCodeView, ll_discountView, ll_myCouponsView;
    /**
     * Bound only in showFlightDetail, together with cb_invoice. showPaymentInfoScreen and
     * continueButton read them only behind isFlight, and the && short-circuits before the null
     * field is touched for other products.
     */
    private AppCompatCheckBox cb_insurance;
    /**
     * Route chosen before this screen; its from/to transfer types decide which flight-number, time
     * and pickup-time rows show, what checkMandatoryTransferField demands and what
     * saveTransferInputFieldData copies.
     */
    private TransferUserSelectionModel transferUserSelectionModel;
    /**
     * Rebuilt empty each time loadTransferDetailInterfaceItems runs. setTimes writes picked times
     * into departureInfo and arrivalInfo, and saveTransferInputFieldData adds the flight numbers
     * and copies them into the controller's selection model.
     */
    private TransferDetailInfoModel departureInfo;
    private TransferDetailInfoModel arrivalInfo;
    private EditText et_departurePickupTime, et_returnPickupTime;
    private TextInputEditText et_depFromFlightNo, et_depFromTime, et_depToFlightNo, et_depToTime;
    private TextInputEditText et_arrFromFlightNo, et_arrFromTime, et_arrToFlightNo, et_arrToTime;
    /**
     * Taken from the bus detail. When true, a bus passenger who ticks the non-citizen box gets the
     * required marker on the passport number and nationality hints.
     */
    private boolean busEnsureIdentity;
    /**
    * Coupon entered by the user
    */
    private TextInputEditText et_couponCode;
    /**
    * Button that applies the entered coupon
    *
    * Button that cancels the applied coupon
    */
    private Button btn_cancelCoupon, btn_useCoupon;
    /**
     * City names from the last cities response. Null or empty keeps the city chooser from opening,
     * so the city field only becomes selectable after responseWSGetCitiesByCountry succeeds.
     */
    private ArrayList<String> citiesArray;
    /**
    * The View that includes the coupon information given by the user and the individual prices after discount
    */
    private TextView tv_enterCoupon;
    private TextView tv_couponNo;
    private ProgressBar pb_loadingCity;
    private ListView lv_myCoupons;
    private AppCompatCheckBox cb_sbus_choose_seat;
    /**
     * Amount model shared through ApplicationModel with the payment screen. Every change in this
     * class is followed by storePaymentInfoModel so that the stored copy matches what is shown.
     */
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
    /**
     * Pickup points of the tour detail. Its null-or-empty state lets checkGeneralMandatoryField
     * skip the meeting point requirement, and selectMeetingPoint builds its dialog rows from it.
     */
    private List<TourPickupPointModel> dailyTourPickupPointList;
    /**
     * Starts at -1, before any meeting point is chosen.
     *
     * -1 opens the single-choice dialog with nothing preselected.
     */
    private int selectedMeetingPointIndex = -1;
    private TextView tv_tourMeetingPoint;
    /**
     * Id of the picked pickup point; 0 counts as none picked, and with pickup type 1 and a
     * non-empty point list checkGeneralMandatoryField blocks continue while it stays 0.
     */
    private int selectedMeetingPointId;

    //İnsurance Değişkenleri
    private TextInputEditText et_billPersonName, et_billPersonAddress, et_billCompanyName, et_billCompanyAddress, et_billTaxOffice, et_billTaxId, et_billPersonIdentity;
    private LinearLayout ll_invoiceView, ll_personalBilling, ll_insuranceView, ll_companyBilling, ll_invoiceInsuranceInfo;
    private AppCompatCheckBox cb_invoice;
    /**
     * Insurance selection from ControllerInsurance or stored "I_DESTINATION". Its address receives
     * the country, city, address and zip code, and its passenger count sizes the passenger list.
     */
    private InsuranceUserSelectionModel insuranceUserSelectionModel;
    private TextInputEditText et_insurance_country, et_insurance_city, et_insurance_address, et_insurance_zipCode;
    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();
    /**
    * ProgressBar indicating that the coupon check is being processed
    */
    private ProgressBar pb_loading;

    //House Değişkenleri
    private ControllerHouse controllerHouse = ControllerHouse.getInstance();

    private boolean isShowingCouponView = false;
    /**
     * Starts at -1, before any coupon is picked from the list.
     *
     * -1 means no coupon picked from the user's list; showCouponView uses it to decide whether to
     * request coupons again.
     */
    private int selectedAvailableCouponId = -1;
    private UserCouponsAdapter userCouponsAdapter;

    //Yacht Değişkenleri
    private ControllerYacht controllerYacht = ControllerYacht.getInstance();

    /**
     * Last picked hour and minute. They seed every next time picker, so a second picker opens at
     * the previous pick, and setTimes formats them into the field chosen by timeDialogStatus.
     */
    private int pHour;
    private int pMinute;
    /**
     * Target field of the open time picker, set by showTimePickerDialog from the number onClick
     * passes (1, 2, 4, 5, 6 or 7) and matched by the switch in setTimes.
     */
    private int timeDialogStatus;

    // Passport expiry date; dates before today are rejected
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, hence the +1. Example: month 2 and day 5 of year Y
            // become the text "5/3/Y", which the "d/M/yyyy" format below parses back.
            String selectedDate = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(month + 1), Integer.toString(year));
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", locale);
            Date today = null;
            Date selected = null;
            try {
                selected = format.parse(selectedDate);
                // The pick is converted to the web-service format and parsed again, and today goes
                // through the same format-and-parse round trip, so both dates are compared after
                // identical conversion and the stored text is the web-service form.
                selectedDate = controller.getStringWSFormater(selected);
                selected = controller.getDateWSFormater(selectedDate);
                today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (selected != null && today != null && selected.before(today)) {
                showAlertDialog(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
            } else {
                // The passenger is found by currentPositionId, which the expiry field or the
                // passport Enter key set before the picker opened.
                controller.getPassengersInfo().get(currentPositionId).setPassportEndDate(selectedDate);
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
                // The birthdate is stored in the web-service format; if parsing fails, the raw
                // "d/M/yyyy" text goes on to the age check unchanged.
                selectedDate = controller.getStringWSFormater(format.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // An age outside the type's range shows the range dialog and leaves the stored
            // birthdate as it was, so the row keeps its previous value.
            if (checkPassengersAgeIsValid(selectedDate, true)) {
                controller.getPassengersInfo().get(currentPositionId).setBirthdate(selectedDate);
                notifyItemPassengerAdapter(currentPositionId);
            }
        }
    };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            // A result of exactly 00:00 is not written to any field, though pHour and pMinute
            // still take the new values and seed the next picker.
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

    /**
     * Binds the contact section and the continue button, which every product uses;
     * product-specific views are bound later by the loaders.
     */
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
                // With phone code "90", a lone "0" typed as the first character is erased at once,
                // so the field starts with the digit after it and holds the number without that
                // leading zero.
                if (passengerContactInfo != null && passengerContactInfo.getPhoneCode() != null) {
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

        // The email hint gets a trailing asterisk, the same required marker getInputHint adds to
        // passenger fields.
        input_layout_email.setHint(String.format("%s *", getString(R.string.title_general_email)));
        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        // InvoiceEnabled false olacak
        controller.setInvoice(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView has to run before the loaders, since loadPassengerInfoData and
        // setPassengerContactInfo write into et_phone, et_email and the phone-code views it binds.
        initView();

        menuScreen = ControllerMenu.getInstance().getMenuScreen();

        // May return null on a first visit; setContactPhoneInfo then creates a model and stores it
        // under "CI".
        passengerContactInfo = (ContactInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_CONTACT_INFO, "CI");
        securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());

        customUserModel = getCustomUserModel();
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
        // customUserModel is used without a null check here and throughout, so getCustomUserModel
        // has to return a model even for a user who is not logged in.
        userSiteCountryCode = customUserModel.getUserSiteCountryCode();
        isFlightDealsScreen = getStoredUserDataBoolean("FDS");

        // Recreated activity: the passenger list comes back from "P_INFO", written by
        // onSaveInstanceState, and the amount model from "PAYMENTAMOUNTMODEL"; an empty model
        // replaces a missing one so later code can always write to it.
        if (savedInstanceState != null) {
            List<PassengerModel> passengerModels = (List<PassengerModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PASSENGER_MODEL, "P_INFO");
            if (passengerModels != null) {
                controller.setPassengersInfo(passengerModels);
            }

            paymentAmountModel = (PaymentAmountModel) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");

            if (paymentAmountModel == null) {
                paymentAmountModel = new PaymentAmountModel();
            }

            ApplicationModel.getInstance().setPaymentAmountModel(paymentAmountModel);

        } else {

            // First entry starts from an empty amount model, published to ApplicationModel and
            // stored before any loader writes the product price into it.
            paymentAmountModel = new PaymentAmountModel();
            ApplicationModel.getInstance().setPaymentAmountModel(paymentAmountModel);

            storePaymentInfoModel();
        }

        // Each branch sets its flag and builds the summary and passengers. An unlisted screen
        // leaves every flag false, no passenger adapter is created and continue would validate an
        // unbound list.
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

        // Deal-screen flights, insurance and yacht get no coupon section, so ll_couponCodeView,
        // the coupon buttons and the coupon list stay unbound for them.
        if (!isFlightDealsScreen && !isInsurance && !isYacht) {
            showCouponView();
        }

        // The keyboard starts hidden and pans rather than resizes; CustomOnFocusChangeListener
        // switches it to visible once an input gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the passenger list is written here. Product detail models are read back in onCreate
        // from stored data the loaders and earlier screens wrote, not from the Bundle.
        securePreferences.storeUserData(controller.getPassengersInfo(), "P_INFO");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login made on another screen takes effect: logged-in users
        // fill from their profile and never see the campaign box, guests fill from favorites and
        // see the box only for flights.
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
        // Overwrites the stored bus detail ("BSD") with an empty string when the screen goes away.
        storeUserData("", "BSD");
        // Cancels pending requests by the same tags used when this screen started them, so their
        // callbacks are not run against the destroyed activity.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("CHECK_USER_AVAILABLE_COUPONS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SBUS_SEATS");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Saves the contact and hotel billing fields before leaving, so they are in stored data if
        // this screen is opened again.
        saveInputInfoData();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view registered with this activity as listener. The numbers
        // passed to showTimePickerDialog match the cases in setTimes, and the numbers passed to
        // showCustomAlertDialog choose the dialog's list type.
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
            // A blank coupon code is refused locally; otherwise the code is checked on the server
            // with the blocking progress dialog (onlyWebservice true).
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
            // Pickup type 1 lets the user choose from the listed points in a dialog; type 2 opens
            // a hotel search whose result comes back with request code 5; any other type does
            // nothing here.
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
            // The city list opens only after a cities response has filled citiesArray; before that
            // the click is ignored.
            if (citiesArray != null && citiesArray.size() > 0) {
                chooseCity();
            }
        }
    }

    /**
     * Shared focus listener for the contact inputs and several passenger inputs; it undoes the
     * hidden-keyboard mode set in onCreate the first time one of them gains focus.
     */
    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * sets the softInput when it gets focus
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    /**
     * The dialog type selects which list CustomAlertDialog shows; this class passes 1 for the tour
     * cancellation area, 2 for hotel cancellation, 3 for house and 4 for yacht.
     */
    private void showCustomAlertDialog(int dialogType) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(DetailAndPassengersInfoActivity.this);
        customAlertDialog.showListViewAlertDialog(dialogType);
    }


    /**
     * showPhoneCode true asks CountriesActivity to list phone codes and is used with request code
     * 2; onActivityResult reads the "code", "country", "phoneCode" and "id" extras from its
     * result.
     */
    private void showCountriesScreen(boolean showPhoneCode, int requestCode) {
        Intent intent = new Intent(this, CountriesActivity.class);
        intent.putExtra("showPhoneCode", showPhoneCode);
        startActivityForResult(intent, requestCode);
    }


    /*
     * *************************************************************
     * *********************FLIGHT OPERATIONS***********************
     * *************************************************************
     */

    /**
     * Reads the flight detail, from stored data when the activity is restored.
     *
     * @param savedInstanceState DetailAndPassengersInfoActivity savedInstanceState
     */
    private void getFlightStoredData(Bundle savedInstanceState) {
        isFlight = true;
        if (savedInstanceState != null) {
            // The restored detail is pushed back into ApplicationModel so code reading the flight
            // detail from there sees the same object as this field.
            flightPriceDetail = (FlightPriceDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_DETAIL, "FPD");
            ApplicationModel.getInstance().setFlightDetailResult(flightPriceDetail);
        } else {
            flightPriceDetail = ApplicationModel.getInstance().getFlightDetailResult();

        }
        // Builds the flight selection model from application context; its passenger counts, dates
        // and selected-brands model feed setFlightPassengers, the section dates and the totals.
        ControllerFlight.getInstance().setFlightUserSelectionModel(getApplicationContext());
        showFlightDetail();
    }


    /**
     * Binds the flight related views and loads the flight detail items.
     */
    private void showFlightDetail() {

        // These flight-only views are bound before loadFlightDetailItems runs, because it sets
        // their visibility and continueButton reads cb_invoice.
        ll_generalWarnings = (LinearLayout) findViewById(R.id.ll_generalWarnings);

        findViewById(R.id.ll_priceInfo).setOnClickListener(this);

        findViewById(R.id.ll_providerWarnings).setOnClickListener(this);

        ll_invoiceInsuranceInfo = (LinearLayout) findViewById(R.id.ll_invoiceInsuranceInfo);
        ll_invoiceView = (LinearLayout) findViewById(R.id.ll_invoiceView);
        ll_insuranceView = (LinearLayout) findViewById(R.id.ll_insuranceView);

        cb_invoice = (AppCompatCheckBox) findViewById(R.id.cb_invoice);
        cb_insurance = (AppCompatCheckBox) findViewById(R.id.cb_insurance);
        // Warnings from an earlier flight are erased before showGeneralWarnings stores the new
        // text under the same key.
        storeUserData("", "FWI"); //clear flight warnings

        loadFlightDetailItems();
    }


    /*
     * *************************************************************
     * ********************INSURANCE OPERATIONS*********************
     * *************************************************************
     */

    private void chooseCity() {
        // A pick writes the city name into both the insurance address model and the visible field,
        // so validation (which reads the field) and the search request (which reads the model)
        // agree.
        ArrayAdapter cityArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citiesArray);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_city);
        builder.setAdapter(cityArrayAdapter,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int index) {
                        String city = citiesArray.get(index);
                        insuranceUserSelectionModel.getAddress().setCityName(city);
                        et_insurance_city.setText(city);
                        dialog.dismiss();
                    }
                }
        );

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    /*
     * *************************************************************
     * ***********************CONTINUE BUTTON ACTION****************
     * *************************************************************
     */
    private void continueButton() {
        // Nothing is committed unless every check passes; each failing check has already shown its
        // own dialog.
        if (checkGeneralMandatoryField()) {
            // Transfer flight numbers and the tour selection are written to controllers and stored
            // only after validation, so a failed continue leaves them untouched.
            if (isTransfer)
                saveTransferInputFieldData();
            else if (isTour)
                storeUserData(controllerDailyTour.getDailyTourUserSelectionModel(), "DTUS");
            else if (isFlight) {
                // The invoice choice is recorded in the shared controller only for flights;
                // initView set it to false for every product.
                controller.setInvoice(cb_invoice.isChecked());
            }

            // Insurance needs a price first: the address and zip are copied into the model and
            // WSSearchInsurance runs; its response offers the price before moving on.
            if (isInsurance) {
                insuranceUserSelectionModel.getAddress().setAddress(getEditTextString(et_insurance_address));
                insuranceUserSelectionModel.getAddress().setZipCode(getEditTextString(et_insurance_zipCode));
                showWSProgressDialog("SEARCH_RESULT", false);
                new WSSearchInsurance(getApplicationContext(), this).runWebService();
            } else if (isSBus) {
                // Seats fetched earlier through the choose-seat box are reused; if none exist
                // (null model, null list or zero seats) a seat request is sent with isContinue
                // true, so its response assigns seats and continues to payment.
                SBusSeatResponseModel existSBusSeat = ApplicationModel.getInstance().getsBusSeatResponseModel();
                if (existSBusSeat == null || existSBusSeat.getRandomSeats() == null || existSBusSeat.getRandomSeats().size() <= 0)
                    runWSSBusSeat(true);
                else {
                    setSBusSeatsToPassengersInfo();
                }
            } else
                runWSGetVposList();
        }
    }

    /*
     * *************************************************************
     * ***************GET VPOS LIST OPERATIONS*********************
     * *************************************************************
     */
    private void runWSGetVposList() {
        // The progress tag is the one onDestroy cancels; the service type from ControllerMenu
        // selects which product's VPOS list is requested.
        showWSProgressDialog("GET_VPOS_SERVICE", false);
        new WSGetVposList(getApplicationContext(), this).runWebService(ControllerMenu.getInstance().getServiceType());
    }

    public void responseWSGetVposList() {
        // Callback of WSGetVposList; the list is only awaited here, then the payment handoff
        // starts.
        dismissProgressDialog();
        showPaymentInfoScreen();
    }

    private void showPaymentInfoScreen() {
        // Final handoff: favorites are saved for rows ticked in addFavouriteList, the passenger
        // list and amount model are stored, and the user's campaign, insurance and invoice choices
        // are recorded before the payment options screen opens.
        ControllerFavorite.getInstance().addFavoriteControl(this.addFavouriteList, getApplicationContext());

        securePreferences.storeUserData(controller.getPassengersInfo(), "P_INFO");

        //odeme ekranina setlemek icin odenecek tutar modelini set ediyor
        paymentAmountModel.setTicketReservation(false);
        storePaymentInfoModel();

        // The local variable named controller shadows the field of the same name; the following
        // lines reach the shared Controller through this.controller.
        PaymentUserSelectionModel controller = new PaymentUserSelectionModel();
        controller.setWantCampaign(cb_wantCampaign.isChecked());
        // Insurance and invoice count only for flights, the only product where those checkboxes
        // are bound.
        controller.setWantInsurance(((isFlight && cb_insurance.isChecked())));
        controller.setWantInvoice((isFlight && cb_invoice.isChecked()));
        this.controller.setPaymentUserSelectionModel(controller);
        // Logged-in users pay with their profile phone, or GSM when the phone is empty; guests use
        // the contact phone, which saveInputInfoData stored as code plus number.
        String currentPhone = this.controller.isLogin() ? !StringUtils.isNullOrEmpty(this.customUserModel.getPhone()) ? this.customUserModel.getPhone() : this.customUserModel.getGsm() : passengerContactInfo.getMobilePhone();

        this.controller.showPaymentOptionsScreen(this, this.controller.replacePhoneNumber(currentPhone));
    }

    private void clickedFillFromProfile() {
        // Logged in: the profile phone (or GSM) goes into et_phone without its code, the code and
        // flag are shown, and a non-empty profile email fills et_email. Guest: the favorite list
        // opens with request code 4.
        if (controller.isLogin()) {
            String myProfilePhone = customUserModel.getPhone();
            // getPhone is compared with equalsIgnoreCase, so it must return a non-null string
            // here; an empty phone falls back to GSM.
            if (myProfilePhone.equalsIgnoreCase(""))
                myProfilePhone = customUserModel.getGsm();

            if (!myProfilePhone.equalsIgnoreCase("")) {
                // adjustPhoneNumber removes the profile phone code from the front, so only the
                // national part is typed into the field while setPhoneInfoTitle shows the code.
                et_phone.setText(adjustPhoneNumber(myProfilePhone, customUserModel.getMyProfilePhoneCode()));
                setPhoneInfoTitle(customUserModel.getMyProfilePhoneCode(), customUserModel.getMyProfileCountryCode());
            }


            if (!customUserModel.getEmail().equals("")) {
                et_email.setText(customUserModel.getEmail());
            }
        } else {
            Intent intent = new Intent(this, FavoritePassengerListActivity.class);
            intent.putExtra("forSelection", true);
            startActivityForResult(intent, 4);
        }
    }



    /*
     * *************************************************************
     * ****************ONACTIVITY RESULT OPERATIONS**************
     * *************************************************************
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with data are handled for codes 1, 2, 3, 4 and 6; codes 5, 7 and 8 are only
        // reached when data is null, because they sit in the else branches.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 3) {
                // Code 3: a favorite passenger was picked for the row at currentPositionId.
                setIntoListFromSelectedFavouritePassengers(data);
            } else if (requestCode == 1) {
                // Code 1: passport nationality for the row at currentPositionId; the model is
                // changed in place and the set call writes the same object back.
                PassengerModel model = controller.getPassengersInfo().get(currentPositionId);
                model.setPassportCitizenshipCountryCode(data.getStringExtra("code"));
                model.setPassportCitizenshipCountryName(data.getStringExtra("country"));
                controller.getPassengersInfo().set(currentPositionId, model);
                notifyItemPassengerAdapter(currentPositionId);
            } else if (requestCode == 2) {
                // Code 2: new phone code. The stored "CI" model is reloaded, updated and stored
                // again, then replaces passengerContactInfo; it has to exist in stored data, since
                // it is used without a null check.
                ContactInfoModel contactInfo = (ContactInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_CONTACT_INFO, "CI");
                contactInfo.setCountryCodeforPhone(data.getStringExtra("code"));
                contactInfo.setPhoneCode(data.getStringExtra("phoneCode"));
                storeUserData(contactInfo, "CI");
                this.passengerContactInfo = contactInfo;
                setPhoneInfoTitle(contactInfo.getPhoneCode(), passengerContactInfo.getCountryCodeforPhone());
            } else if (requestCode == 4) {
                // Code 4: favorite chosen for the contact section. Its phone is cut with the site
                // country's default code (phoneCode null), and the contact is saved immediately.
                FavoritePassengerModel favoritePassenger = ControllerFavorite.getSelectedFavoritePassenger(data);
                if (favoritePassenger != null) {
                    et_email.setText(favoritePassenger.getEmail());
                    if (favoritePassenger.getMobilePhone() != null) {
                        et_phone.setText(adjustPhoneNumber(favoritePassenger.getMobilePhone(), null));
                    }
                    saveInputInfoData();
                }
            } else if (resultCode == RESULT_OK && requestCode == 6) {
                // Code 6 with RESULT_OK: insurance country. Code, name and id go into the address
                // model, and the id starts a cities request, which also empties the city field.
                String countryName = data.getStringExtra("country");
                int countryId = data.getIntExtra("id", 0);
                insuranceUserSelectionModel.getAddress().setCountryCode(data.getStringExtra("code"));
                insuranceUserSelectionModel.getAddress().setCountryName(countryName);
                insuranceUserSelectionModel.getAddress().setCountryId(countryId);
                et_insurance_country.setText(countryName);
                runWSGetCities(countryId);
            }
        } else if (requestCode == 5) {
            // Code 5: a hotel pickup chosen in the hotel search is shown as "time - label" and
            // saved as the tour meeting point; with no hotel chosen nothing changes.
            if (!(controllerDailyTour.getCurrenctTourHotelList() == null)) {
                String showData = String.format("%s - %s", controllerDailyTour.getCurrenctTourHotelList().getPickupTime(), controllerDailyTour.getCurrenctTourHotelList().getLabel());
                tv_tourMeetingPoint.setText(showData);
                controllerDailyTour.getDailyTourUserSelectionModel().setMeetingPoint(showData);
            }
        } else if (requestCode == 7) {
            // Code 7: the mile screen edited the passenger's miles itself, so only the row is
            // redrawn.
            notifyItemPassengerAdapter(currentPositionId);
        }else if (resultCode == RESULT_OK && requestCode == 8) {
            // Code 8 with RESULT_OK: seats were changed on the seat screen, so the flow moves on
            // to the VPOS list request.
            runWSGetVposList();
        }
    }

    private void setIntoListFromSelectedFavouritePassengers(Intent data) {
        // Copies a favorite into the row at currentPositionId field by field; fields hidden by
        // that passenger's restrictions are blanked rather than copied. The final set call
        // replaces the entry at currentPositionId.
        FavoritePassengerModel favoritePassenger = ControllerFavorite.getSelectedFavoritePassenger(data);
        if (favoritePassenger != null) {
            PassengerModel addPassenger;
            // When there is no non-null entry at currentPositionId a new PassengerModel is filled
            // instead of the existing one.
            if (controller.getPassengersInfo().size() > currentPositionId && controller.getPassengersInfo().get(currentPositionId) != null)
                addPassenger = controller.getPassengersInfo().get(currentPositionId);
            else
                addPassenger = new PassengerModel();

            // Names go through encodeEnglish, the same conversion the name watchers apply, so
            // favorite names and typed names are stored the same way; a null name becomes "".
            if (favoritePassenger.getName() != null)
                addPassenger.setName(StringUtils.encodeEnglish(favoritePassenger.getName(), true));
            else
                addPassenger.setName("");

            if (favoritePassenger.getSurname() != null)
                addPassenger.setSurname(StringUtils.encodeEnglish(favoritePassenger.getSurname(), true));
            else
                addPassenger.setSurname("");

            // The birthdate is copied only when the field is visible and the favorite's date fits
            // this type's age range; the check runs silently (showError false) and an invalid date
            // is cleared.
            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
                if (checkPassengersAgeIsValid(favoritePassenger.getBirthdate(), false))
                    addPassenger.setBirthdate(favoritePassenger.getBirthdate());
                else
                    addPassenger.setBirthdate("");
            } else
                addPassenger.setBirthdate("");

            // tcNo and irsaNo share idNo: when tcNo is hidden the id is first cleared, then a
            // visible irsaNo copies it back. Example: irsaNo visible, tcNo hidden gives the
            // favorite's id; both hidden give "".
            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString()))
                addPassenger.setIdNo(favoritePassenger.getIdNo());
            else
                addPassenger.setIdNo("");

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.irsaNo.toString())) {
                addPassenger.setIdNo(favoritePassenger.getIdNo());
            }

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString()))
                addPassenger.setPassportNo(favoritePassenger.getPassportNo());
            else
                addPassenger.setPassportNo("");

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString()))
                addPassenger.setPassportEndDate(favoritePassenger.getPassportEndDate());
            else
                addPassenger.setPassportEndDate("");

            // The nationality code is copied and the name looked up in the country list; a failed
            // lookup keeps the old name. When the field is hidden only the code is cleared.
            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                if (!(favoritePassenger.getPassportCitizenshipCountry() == null)) {
                    addPassenger.setPassportCitizenshipCountryCode(favoritePassenger.getPassportCitizenshipCountry());
                    CountryModel selectedCountryInfo = controller.getSelectedCountryInfo(favoritePassenger.getPassportCitizenshipCountry(), "");
                    if (!(selectedCountryInfo == null))
                        addPassenger.setPassportCitizenshipCountryName(selectedCountryInfo.getCountry());
                }
            } else
                addPassenger.setPassportCitizenshipCountryCode("");

            // Bus passengers keep the gender from their seat, which the gender radios also refuse
            // to change.
            if (!isBus) {
                addPassenger.setGender(favoritePassenger.getGender());
            }

            // mile cards apply only to flights whose restrictions show the mile field
            if (isFlight && favoritePassenger.getMilesList() != null && FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.mile.toString()))
                setPassengersMilesList(favoritePassenger.getMilesList(), addPassenger);

            controller.getPassengersInfo().set(currentPositionId, addPassenger);
            // Focus is taken off the list before the row is redrawn with the copied values.
            clearFocusPassengerAdapter();
            notifyItemPassengerAdapter(currentPositionId);
        }
    }

    /**
     * Builds the passenger's miles list from the favourite passenger's mile cards whose airline
     * operates one of the departure or return legs.
     *
     * @param milesCards
     * @param addPassenger
     */
    private void setPassengersMilesList(List<UserMileCardModel> milesCards, PassengerModel addPassenger) {
        // Builds the list fresh each time, so the passenger's earlier miles are replaced, and an
        // empty list is set when the departure has no legs.
        ArrayList<PersonMilesModel> personMilesModelArrayList = new ArrayList<>();
        DepartureReturnFlightModel departureFlight = flightPriceDetail.getDepartureFlight();

        // Each card is tried against every departure leg and then every return leg; only the first
        // match per airline is kept.
        if (departureFlight != null && departureFlight.getLegs() != null && departureFlight.getLegs().size() > 0) {

            for (UserMileCardModel mileCard : milesCards) {
                for (FlightLegModel legModel : departureFlight.getLegs()) {
                    setPersonMilesFromMileModel(personMilesModelArrayList, mileCard, legModel);
                }

                // Example: one card for airline X, departure legs X and Y, return leg X gives a
                // single entry for X; a second card also for X adds nothing.
                DepartureReturnFlightModel returnFlight = flightPriceDetail.getReturnFlight();
                if (returnFlight != null) {
                    for (FlightLegModel flightLegModel : returnFlight.getLegs()) {
                        setPersonMilesFromMileModel(personMilesModelArrayList, mileCard, flightLegModel);
                    }
                }
            }
        }
        addPassenger.setPersonMilesModels(personMilesModelArrayList);
    }

    private void setPersonMilesFromMileModel(List<PersonMilesModel> personMilesModels, UserMileCardModel milesModel,
                                             FlightLegModel legModel) {
        // Adds the card only when its airline operates this leg and that airline is not listed
        // yet, so each airline appears at most once.
        if (milesModel.getAirlineCode().equalsIgnoreCase(legModel.getOperatingAirlineCode()) && !isExistMilesNo(personMilesModels, legModel.getOperatingAirlineCode())) {
            PersonMilesModel personMiles = new PersonMilesModel();
            personMiles.setMilesCode(milesModel.getMileCardNo());
            personMiles.setAirlineCode(milesModel.getAirlineCode());
            personMiles.setAirlineName(milesModel.getAirlineName());
            personMilesModels.add(personMiles);
        }
    }

    private boolean isExistMilesNo(List<PersonMilesModel> personMilesModels, String airlineCodeStr) {
        // Case-insensitive scan by airline code over the entries built so far.
        boolean isExist = false;
        for (PersonMilesModel model : personMilesModels) {
            if (model.getAirlineCode().equalsIgnoreCase(airlineCodeStr)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private void loadFlightDetailItems() {
        // Builds the flight summary: publishes restrictions, shows multi-provider, segment and
        // time change notices, stores the guid, assembles section, leg and brand items for
        // FlightDetailAdapter, sets the total, shows warnings and the invoice/insurance area, then
        // builds passengers.
        if (flightPriceDetail != null && flightPriceDetail.getFieldRestrictions() != null) {
            // Alan kısıtlamaları ApplicationModel içerisinde tutulmaktadır.
            ApplicationModel.getInstance().setFieldRestrictions(flightPriceDetail.getFieldRestrictions());
            // Rules left from an earlier flight are cleared alongside the new restrictions.
            ApplicationModel.getInstance().setFlightRules(null);
            storeUserData(flightPriceDetail.getFieldRestrictions(), "FREST");

            // Multi-provider text needs legs in both directions: the same operating airline on the
            // first departure and first return leg gets the same-airline text, different airlines
            // get the general multi-provider text.
            if (flightPriceDetail.isMultiprovider()) {
                List<com.lorlerex.service.models.flightPriceDetail.FlightLegModel> legModels =
                        flightPriceDetail.getDepartureFlight().getLegs();

                DepartureReturnFlightModel retModel = flightPriceDetail.getReturnFlight();
                if (retModel != null && legModels != null && legModels.size() > 0
                        && retModel.getLegs() != null && retModel.getLegs().size() > 0) {

                    String multiProviderTxt;

                    if (legModels.get(0).getOperatingAirlineCode().equalsIgnoreCase(retModel.getLegs().get(0).getOperatingAirlineCode())) {
                        multiProviderTxt = getString(R.string.warning_flight_reservation_multiprovider_sameairline);
                    } else {
                        multiProviderTxt = getString(R.string.warning_multi_provider);
                    }

                    TextView tv_multiProvider = findViewById(R.id.tv_multiProvider);
                    tv_multiProvider.setText(multiProviderTxt);
                    tv_multiProvider.setVisibility(View.VISIBLE);
                }
            }
            if (flightPriceDetail.isSegmentChanged()) {
                findViewById(R.id.tv_segmendChange).setVisibility(View.VISIBLE);
            }

            if (flightPriceDetail.isTimeChanged()) {
                findViewById(R.id.tv_timeChanged).setVisibility(View.VISIBLE);
            }

            // Güid bilgisi secure preferences e kaydedildi.
            flightGuid = flightPriceDetail.getGuid();
            // The guid is kept both in the field, for coupon checks, and in secure preferences
            // under "FGUID".
            securePreferences.storeString(flightGuid, "FGUID");

            tv_flightTotalPrice = findViewById(R.id.tv_flightTotalPrice);

            // The amount model takes the flight's currency before any price is set; coupon checks
            // send this currency.
            paymentAmountModel.setCurrentCurrency(flightPriceDetail.getCurrency());

            DepartureReturnFlightModel departureModel = flightPriceDetail.getDepartureFlight();
            DepartureReturnFlightModel returnModel = flightPriceDetail.getReturnFlight();

            ArrayList<ItemFlight> itemFlights = new ArrayList<>();
            // brandFlightList ends up holding the return direction's brand options: the second
            // list of the first price detail, overridden by the first list of a second price
            // detail when one exists.
            List<ApplicablePriceModel> brandFlightList = null;
            List<PriceDetail> priceDetails;
            boolean isMultiBrand = false;

            if (departureModel != null && departureModel.getLegs() != null && departureModel.getLegs().size() > 0) {
                String fromDate = "";

                // The deals screen has no search dates, so its section headers get an empty date.
                if (!isFlightDealsScreen) {
                    fromDate = ControllerFlight.getInstance().getFlightUserSelectionModel().getFromDate();
                }

                itemFlights.add(new SectionItemFlight(getString(R.string.title_general_departure), fromDate
                        , "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));

                priceDetails = flightPriceDetail.getPriceDetails();
                List<ApplicablePriceModel> brandFlightListForDeparture = null;

                if (priceDetails != null && priceDetails.size() > 0) {
                    List<List<ApplicablePriceModel>> applicablePriceModelList = priceDetails.get(0).getApplicablePrices();

                    // isMultiBrand is true only for a single price detail with at most one list;
                    // then one combined brand block follows all legs. Otherwise each direction
                    // gets its own brand section. Example: two details → false; one detail with
                    // two lists → false; one detail with one list → true.
                    if (priceDetails.size() > 1 || (applicablePriceModelList != null && applicablePriceModelList.size() > 1))
                        isMultiBrand = false;
                    else
                        isMultiBrand = true; // Eğer brand boşsa yeni özellikleri yansıtmak için.

                    if (applicablePriceModelList != null && applicablePriceModelList.size() > 0) {
                        brandFlightListForDeparture = applicablePriceModelList.get(0);

                        if (applicablePriceModelList.size() > 1)
                            brandFlightList = applicablePriceModelList.get(1);
                    }

                    // A separately priced return (second detail) supplies the return brand
                    // options.
                    if (priceDetails.size() > 1) {
                        applicablePriceModelList = priceDetails.get(1).getApplicablePrices();

                        if (applicablePriceModelList != null && applicablePriceModelList.size() > 0)
                            brandFlightList = applicablePriceModelList.get(0);
                    }
                }

                // Each leg carries its direction's provider key and charter flag for the adapter,
                // and customExistBrand tells the adapter whether brand options exist for this
                // direction.
                for (com.lorlerex.service.models.flightPriceDetail.FlightLegModel model : departureModel.getLegs()) {
                    model.setProviderKey(departureModel.getProviderKey());
                    model.setCharter(departureModel.isCharter());
                    model.setCustomExistBrand(brandFlightListForDeparture != null);
                    itemFlights.add(model);
                }

                // Per-direction brand section: a header followed by a CustomFlightBrandModel
                // flagged as departure, shown only when brand options exist.
                if (!isMultiBrand && brandFlightListForDeparture != null && brandFlightListForDeparture.size() > 0) {
                    itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_departure)
                            , "", "", R.color.white, R.color.blue_menu_color));
                    CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                    customFlightBrandModel.setApplicablePriceModel(brandFlightListForDeparture);
                    customFlightBrandModel.setDepartureFlight(true);
                    itemFlights.add(customFlightBrandModel);
                }

                // The return section is added only when the return has legs; its brand section
                // follows the same rule with the return list.
                if (returnModel != null && returnModel.getLegs() != null && returnModel.getLegs().size() > 0) {
                    String toDate = "";

                    if (!isFlightDealsScreen) {
                        toDate = ControllerFlight.getInstance().getFlightUserSelectionModel().getToDate();
                    }

                    itemFlights.add(new SectionItemFlight(getString(R.string.title_general_return), toDate
                            , "ic_flight_return_white", R.color.orange_aerobilet_color, R.color.white));

                    for (com.lorlerex.service.models.flightPriceDetail.FlightLegModel model : returnModel.getLegs()) {
                        model.setProviderKey(returnModel.getProviderKey());
                        model.setCharter(returnModel.isCharter());
                        model.setCustomExistBrand(brandFlightList != null);
                        itemFlights.add(model);
                    }

                    if (!isMultiBrand && brandFlightList != null && brandFlightList.size() > 0) {
                        itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_return)
                                , "", "", R.color.white, R.color.orange_aerobilet_color));
                        CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                        customFlightBrandModel.setApplicablePriceModel(brandFlightList);
                        customFlightBrandModel.setDepartureFlight(false);
                        itemFlights.add(customFlightBrandModel);
                    }
                }

                // The combined block reuses the departure list and the departure flag, so a brand
                // pick from it is treated as a departure choice.
                if (isMultiBrand && brandFlightListForDeparture != null) {
                    itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_branded_fare), ""
                            , "", R.color.blue_menu_color, R.color.white));
                    CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                    customFlightBrandModel.setApplicablePriceModel(brandFlightListForDeparture);
                    customFlightBrandModel.setDepartureFlight(true);
                    itemFlights.add(customFlightBrandModel);
                }
            }

            // Totals use the default brand of each list; a later brand pick calls
            // updateFlightTotalPrice.
            setFlightTotalAmountPrice(flightPriceDetail.getPriceDetails());

            showGeneralWarnings();

            // The invoice/insurance area appears only for site country "TR" and when the detail
            // asks for either; each sub-view then follows its own flag.
            if (userSiteCountryCode.equalsIgnoreCase("TR")
                    && (flightPriceDetail.isAskInsurance() || flightPriceDetail.isAskInvoice())) {
                ll_invoiceInsuranceInfo.setVisibility(View.VISIBLE);
                ll_insuranceView.setVisibility(flightPriceDetail.isAskInsurance() ? View.VISIBLE : View.GONE);
                ll_invoiceView.setVisibility(flightPriceDetail.isAskInvoice() ? View.VISIBLE : View.GONE);
            } else {
                ll_invoiceInsuranceInfo.setVisibility(View.GONE);
            }

            // The adapter gets a context built by LocaleHelper for the stored language instead of
            // the application context, so its resources come from that language.
            Context context = LocaleHelper.getCurrentContext(getApplicationContext(),
                    LocaleHelper.getLanguage(getApplicationContext()));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            NestedRecylerView recyclerView = findViewById(R.id.recycler_view_flight_info);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(new FlightDetailAdapter(context, itemFlights, this));

            findViewById(R.id.ll_flightInfo).setVisibility(View.VISIBLE);

            // Passengers are built last, after the restrictions were published above.
            loadPassengerInfoData();

        } else
            showAlertDialog(getString(R.string.warning_general_no_result), true);
    }

    private void setFlightTotalAmountPrice(List<PriceDetail> details) {

        // The totals, default price keys and per-person fares are written into the selected-brands
        // model, which getFlightCurrentTotalPrice and later brand picks read.
        FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance().getFlightUserSelectionModel().getFlightSelectedBrandsModel();

        double price = 0;
        List<ApplicablePriceModel> applicablePriceModels;

        // For each price detail, the first option flagged default in each brand list is taken;
        // without brand lists the detail's own total is used. Example: one detail with lists [100,
        // 120 default] and [80 default] gives 120 + 80 = 200.
        if (details != null && details.size() > 0) {
            PriceDetail departureDetal = details.get(0);
            if (departureDetal.getApplicablePrices() != null && departureDetal.getApplicablePrices().size() > 0) {
                applicablePriceModels = departureDetal.getApplicablePrices().get(0);
                // Birden fazla branded fare seçeneği varsa
                if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                    for (ApplicablePriceModel model : applicablePriceModels) {
                        // Branded fare seçeneklerinden default olanı seçildi.
                        if (model.isDefaultApplicablePrice()) {
                            flightSelectedBrandsModel.setSelectedDeparturePriceKey(model.getPriceKey());
                            flightSelectedBrandsModel.setDepartureTotalPrice(model.getTotalPrice());
                            flightSelectedBrandsModel.setDeparturePersonFares(model.getFares());

                            price += model.getTotalPrice();
                            break;
                        }
                    }
                }

                // İkinci liste dönüş uçuşunun branded fare seçenekleridir.
                if (departureDetal.getApplicablePrices().size() > 1) {
                    // Inside the first detail, a second brand list holds the return's options when
                    // both directions are priced together.
                    applicablePriceModels = departureDetal.getApplicablePrices().get(1);
                    if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                        for (ApplicablePriceModel model : applicablePriceModels) {
                            // Branded fare seçeneklerinden default olanı seçildi.
                            if (model.isDefaultApplicablePrice()) {
                                flightSelectedBrandsModel.setSelectedReturnPriceKey(model.getPriceKey());
                                flightSelectedBrandsModel.setReturnTotalPrice(model.getTotalPrice());
                                flightSelectedBrandsModel.setReturnPersonFares(model.getFares());

                                price += model.getTotalPrice();
                                break;
                            }
                        }
                    }
                }
            } else {
                // No brand lists: the detail's total and fares become the departure values, and no
                // price key is set.
                price += departureDetal.getTotalPrice();
                flightSelectedBrandsModel.setDepartureTotalPrice(departureDetal.getTotalPrice());
                flightSelectedBrandsModel.setDeparturePersonFares(departureDetal.getFares());
            }
        }

        // A second detail prices the return separately and overwrites return values set from the
        // first detail.
        if (details != null && details.size() > 1) {
            PriceDetail returnDetal = details.get(1);
            if (returnDetal.getApplicablePrices() != null && returnDetal.getApplicablePrices().size() > 0) {
                applicablePriceModels = returnDetal.getApplicablePrices().get(0);

                // Birden fazla branded fare seçeneği varsa
                if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                    for (ApplicablePriceModel model : applicablePriceModels) {
                        // Branded fare seçeneklerinden default olanı seçildi.
                        if (model.isDefaultApplicablePrice()) {
                            flightSelectedBrandsModel.setSelectedReturnPriceKey(model.getPriceKey());
                            flightSelectedBrandsModel.setReturnTotalPrice(model.getTotalPrice());
                            flightSelectedBrandsModel.setReturnPersonFares(model.getFares());

                            price += model.getTotalPrice();
                            break;
                        }
                    }
                }
            } else {
                price += returnDetal.getTotalPrice();
                flightSelectedBrandsModel.setReturnTotalPrice(returnDetal.getTotalPrice());
                flightSelectedBrandsModel.setReturnPersonFares(returnDetal.getFares());
            }
        }

        // The summed price becomes both the total and the paid amount.
        showAndStoreFlightTotalPrice(price);
    }

    public void updateFlightTotalPrice() {
        // Called when another brand is chosen: the total becomes departure plus return brand
        // totals from the selected-brands model, and a coupon applied to the old price is dropped.
        showAndStoreFlightTotalPrice(getFlightCurrentTotalPrice());

        // Eğer kupon alanı açık ise bir değere yeniden ihtiyaç duyuyoruz eğer alanı gizlemiş isek bir değere gerek yok.
        if (ll_couponCodeView.getVisibility() == View.VISIBLE) {
            // Entry controls return, the list selection and coupon id go back to -1, so no coupon
            // is counted toward the new price.
            btn_useCoupon.setVisibility(View.VISIBLE);
            btn_cancelCoupon.setVisibility(View.GONE);
            selectedAvailableCouponId = -1;
            paymentAmountModel.setCouponCodeId(-1);

            // An expanded coupon panel collapses; a collapsed one keeps the code entry visible and
            // only hides the discount row.
            if (isShowingCouponView) {
                isShowingCouponView = false;
                hideDiscountView(true);
                ll_myCouponsView.setVisibility(View.GONE);
                tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_down, 0);
            } else {
                hideDiscountView(false);
            }

            if (userCouponsAdapter != null)
                userCouponsAdapter.notifyDataSetChanged();
        }
    }

    private double getFlightCurrentTotalPrice() {
        // Sum of the departure and return brand totals as last stored by setFlightTotalAmountPrice
        // or a brand change.
        FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance()
                .getFlightUserSelectionModel().getFlightSelectedBrandsModel();
        return flightSelectedBrandsModel.getDepartureTotalPrice() + flightSelectedBrandsModel.getReturnTotalPrice();
    }

    private void showAndStoreFlightTotalPrice(double price) {
        // Sets both total and paid amounts to the price, so any coupon discount in the paid amount
        // is replaced by the full price.
        totalAmountPrice = price;

        tv_flightTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice)
                , flightPriceDetail.getCurrency()));

        paymentAmountModel.setTotalAmount(totalAmountPrice);
        paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
        storePaymentInfoModel();

    }

    private void showGeneralWarnings() {
        // Builds the warning text from fixed string resources, each followed by a blank line:
        // students, international travel, non-refundable fares, certain provider keys, charter,
        // one class code and the HajUmrah flag. The full text is stored under "FWI".
        String warnings = "";
        DepartureReturnFlightModel departureModel = flightPriceDetail.getDepartureFlight();
        DepartureReturnFlightModel returnModel = flightPriceDetail.getReturnFlight();

        // The student warning needs the search counts, so the deals screen never shows it.
        if (!isFlightDealsScreen && ControllerFlight.getInstance().getFlightUserSelectionModel().getStudentCount() > 0)
            warnings += getString(R.string.warning_flight_student_id_2) + "\n\n";

        if (!flightPriceDetail.isDomestic())
            warnings += getString(R.string.warning_flight_transit_visa) + "\n\n";

        // Providers are compared by key, ignoring case; with only one direction this is false, but
        // the return block then does not run.
        boolean isTheSameProvider = departureModel != null && returnModel != null
                && departureModel.getProviderKey().equalsIgnoreCase(returnModel.getProviderKey());

        // Departure-side warnings are added without duplicate checks; they are the first additions
        // after the student and visa texts.
        if (departureModel != null) {
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 0
                    && flightPriceDetail.getPriceDetails().get(0).isNonRefundable()) {

                // The provider key of the first price detail picks between the two non-refundable
                // texts.
                String providerCode = flightPriceDetail.getPriceDetails().get(0).getProviderKey();
                if ("THY".equalsIgnoreCase(providerCode) || "THY DOM".equalsIgnoreCase(providerCode)) {
                    warnings += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    warnings += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }
            if ("TravelFusion".equalsIgnoreCase(departureModel.getProviderKey()))
                warnings += getString(R.string.warning_flight_travel_fusion) + "\n\n";

            if (departureModel.isCharter() || "Charter".equalsIgnoreCase(departureModel.getProviderKey()))
                warnings += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";

            if ("AtlasJet".equalsIgnoreCase(departureModel.getProviderKey())
                    && flightPriceDetail.getDepClassCode() != null && flightPriceDetail.getDepClassCode().contains("YE"))
                warnings += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";

            if (departureModel.isShowHajUmrahInfo())
                warnings += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        // The return adds warnings only when its provider differs; most of its additions first
        // check that the same text is not already present.
        if (returnModel != null && !isTheSameProvider) {
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 1
                    && flightPriceDetail.getPriceDetails().get(1).isNonRefundable()) {

                if ("THY".equalsIgnoreCase(returnModel.getProviderKey())
                        || "THY DOM".equalsIgnoreCase(returnModel.getProviderKey())) {
                    if (!warnings.contains(getString(R.string.warning_flight_nonrefundable_thy)))
                        warnings += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    if (!warnings.contains(getString(R.string.warning_flight_nonrefundable)))
                        warnings += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }

            if ("TravelFusion".equalsIgnoreCase(returnModel.getProviderKey())
                    && !warnings.contains(getString(R.string.warning_flight_travel_fusion)))
                warnings += getString(R.string.warning_flight_travel_fusion) + "\n\n";

            if ((returnModel.isCharter() || "Charter".equalsIgnoreCase(returnModel.getProviderKey()))
                    && !warnings.contains(getString(R.string.warning_flight_charter_nonrefundable)))
                warnings += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";

            if ("AtlasJet".equalsIgnoreCase(returnModel.getProviderKey())
                    && flightPriceDetail.getRetClassCode() != null && flightPriceDetail.getRetClassCode().contains("YE"))
                warnings += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";

            if (returnModel.isShowHajUmrahInfo() && !warnings.contains(getString(R.string.warning_flight_haj_umrah_info)))
                warnings += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        // Empty text hides the block; otherwise the last two characters are cut, which are always
        // the "\n\n" ending the final warning.
        if (StringUtils.isNullOrEmpty(warnings)) {
            ll_generalWarnings.setVisibility(View.GONE);
        } else {
            ll_generalWarnings.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_generalWarnings)).setText(warnings.substring(0, warnings.length() - 2));
        }

        // The stored text keeps its trailing newlines; only the display copy is trimmed.
        storeUserData(warnings, "FWI");
    }


    private void loadPassengerInfoData() {
        // Builds the list for the product, offers profile autofill to logged-in users, restores
        // the contact fields, then binds a new adapter over the shared list. Hotel passengers are
        // built through loadHotelFooterViewValues, which also binds billing views.
        switch (menuScreen) {
            case FLIGHT:
                setFlightPassengers();
                break;
            case HOTEL:
                loadHotelFooterViewValues();
                break;
            case TRANSFER:
                setTransferPassengers();
                break;
            case BUS:
                setBusPassengers();
                break;
            case DAILYTOUR:
                setDailyTourPassengers();
                break;
            case INSURANCE:
                setInsurancePassengers();
                break;
            case SBUS:
                setSBusPassengersInfo();
                break;
            case RENTALHOUSE:
                setHousePassengers();
                break;
            case YATCH:
                setYachtPassengers();
                break;
            default:
                break;
        }

        // Autofill on and an empty first name: passenger 0 is filled. Otherwise a null first name
        // asks the user; an empty string does not. Both read index 0, so at least one passenger
        // must exist.
        if (controller.isLogin()) {
            if (customUserModel.isAutoFill() &&
                    StringUtils.isNullOrEmpty(controller.getPassengersInfo().get(0).getName())) {
                fillFirstPassengersFromPreferences();
            } else if (controller.getPassengersInfo().get(0).getName() == null)
                showAlertDialogAutoFill(getResources().getString(R.string.msg_auto_fill_informations));
        }

        setPassengerContactInfo();
        // The adapter wraps the controller's list itself, so row edits write straight into the
        // data that validation and payment read.
        passengerAdapter = new PassengersInfoAdapter(controller.getPassengersInfo());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view_passengers_info.setLayoutManager(mLayoutManager);
        recycler_view_passengers_info.setNestedScrollingEnabled(false);
        recycler_view_passengers_info.setAdapter(passengerAdapter);
    }

    private void setFlightPassengers() {
        // An existing list (restored, or back from payment) keeps its data under fresh
        // restrictions; an empty one is built from the counts.
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0)
            setPassengersInfoForNewRestrictions();
        else {
            int adultCount = 0;
            int childCount = 0;
            int infantCount = 0;
            int olderCount = 0;
            int studentCount = 0;
            int youngCount = 0;
            int militaryCount = 0;

            // The deals screen stores only adult, child and infant counts; the other four types
            // stay at 0.
            if (isFlightDealsScreen) {
                adultCount = getStoredUserDataInteger("FDAC");
                childCount = getStoredUserDataInteger("FDCC");
                infantCount = getStoredUserDataInteger("FDIC");
            } else {
                FlightUserSelectionModel flightUserSelectionModel = ControllerFlight
                        .getInstance().getFlightUserSelectionModel();
                adultCount = flightUserSelectionModel.getAdultCount();
                childCount = flightUserSelectionModel.getChildCount();
                infantCount = flightUserSelectionModel.getInfantCount();
                olderCount = flightUserSelectionModel.getOlderCount();
                studentCount = flightUserSelectionModel.getStudentCount();
                youngCount = flightUserSelectionModel.getYoungCount();
                militaryCount = flightUserSelectionModel.getMilitaryCount();
            }

            // Types are queued in a fixed order: adults, children, infants, then older, student,
            // young and military. Example: 2 adults and 1 infant give ADULT, ADULT, INFANT, so
            // rows 1 and 2 are adults.
            for (int i = 0; i < adultCount; i++)
                passengersType.add(EnumPassengerType.ADULT.toString());

            for (int i = 0; i < childCount; i++)
                passengersType.add(EnumPassengerType.CHILD.toString());

            for (int i = 0; i < infantCount; i++)
                passengersType.add(EnumPassengerType.INFANT.toString());

            if (isFlightDealsScreen == false) {
                for (int i = 0; i < olderCount; i++)
                    passengersType.add(EnumPassengerType.OLDER.toString());

                for (int i = 0; i < studentCount; i++)
                    passengersType.add(EnumPassengerType.STUDENT.toString());

                for (int i = 0; i < youngCount; i++)
                    passengersType.add(EnumPassengerType.YOUNG.toString());

                for (int i = 0; i < militaryCount; i++)
                    passengersType.add(EnumPassengerType.MILITARY.toString());
            }

            // passengersType keeps growing across calls; builders only call setPassengersType when
            // the shared list is empty.
            setPassengersType();
        }
    }

    private void setPassengersType() {
        // One model per queued type, each with its own restriction list for that type.
        for (int i = 0; i < passengersType.size(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(passengersType.get(i));
            FieldRestrictionsController fieldRestrictionsController =
                    new FieldRestrictionsController(passengersType.get(i), getApplicationContext());
            passengerModel.setFieldRestriction(fieldRestrictionsController.getAllFieldRestrictions());
            controller.getPassengersInfo().add(passengerModel);
        }
    }

    private void setPassengersInfoForNewRestrictions() {
        // Rebuilds every passenger with fresh restrictions for its type and copies only values
        // whose field is visible now; type, gender, names and seat number are always copied.
        // Example: a passport number whose field is now hidden is dropped.
        List<PassengerModel> passengerModels = new ArrayList<>();

        for (PassengerModel target : controller.getPassengersInfo()) {
            PassengerModel newPassengerModel = new PassengerModel();

            newPassengerModel.setPersontype(target.getPersontype());
            newPassengerModel.setGender(target.getGender());
            newPassengerModel.setName(target.getName());
            newPassengerModel.setSurname(target.getSurname());

            // Restrictions are fetched per passenger type, so a type whose rules changed gets the
            // new rules.
            FieldRestrictionsController fieldRestrictionsController =
                    new FieldRestrictionsController(target.getPersontype(), getApplicationContext());
            newPassengerModel.setFieldRestriction(
                    fieldRestrictionsController.getAllFieldRestrictions());

            // Each optional value survives only if the new restrictions show its field, so hidden
            // fields cannot carry old values into validation or the booking.
            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.birthdate.toString()))
                newPassengerModel.setBirthdate(target.getBirthdate());

            // tcNo and irsaNo both copy the shared idNo and the non-citizen flag; either visible
            // field keeps them.
            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.tcNo.toString())) {
                newPassengerModel.setIdNo(target.getIdNo());
                newPassengerModel.setNotTCcitizens(target.isNotTCcitizens());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.irsaNo.toString())) {
                newPassengerModel.setIdNo(target.getIdNo());
                newPassengerModel.setNotTCcitizens(target.isNotTCcitizens());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.mile.toString()))
                newPassengerModel.setPersonMilesModels(target.getPersonMilesModels());

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportNo.toString()))
                newPassengerModel.setPassportNo(target.getPassportNo());

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportExpireDate.toString())) {
                newPassengerModel.setPassportEndDate(target.getPassportEndDate());
                newPassengerModel.setNoExpiryDate(target.isNoExpiryDate());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportNationality.toString())) {
                newPassengerModel.setPassportCitizenshipCountryCode(target.getPassportCitizenshipCountryCode());
                newPassengerModel.setPassportCitizenshipCountryName(target.getPassportCitizenshipCountryName());
            }

            newPassengerModel.setSeatNumber(target.getSeatNumber());
            passengerModels.add(newPassengerModel);
        }

        // The old list is cleared before the new one is set, so anything still holding the old
        // list sees it empty; the adapter is created afterwards over the new one.
        controller.getPassengersInfo().clear();
        controller.setPassengersInfo(passengerModels);
    }

    private void showAlertDialogAutoFill(String message) {
        // Yes fills passenger 0, turns autofill on in the user model stored under "USERMODEL"
        // (later screens then fill without asking) and redraws the rows; No changes nothing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fillFirstPassengersFromPreferences();
                customUserModel.setAutoFill(true);
                securePreferences.storeUserData(customUserModel, "USERMODEL");
                notifyPassengerAdapter();
            }
        });

        dialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialogBuilder.show();
    }

    private void fillFirstPassengersFromPreferences() {
        // Fills passenger 0 from the profile, limited to fields its restrictions show. Names go
        // through encodeEnglish like typed names, and buses keep the seat's gender.
        PassengerModel passengerModel = controller.getPassengersInfo().get(0);
        passengerModel.setName(
                StringUtils.encodeEnglish(customUserModel.getName(), true));
        passengerModel.setSurname(
                StringUtils.encodeEnglish(customUserModel.getSurname(), true));
        passengerModel.setPersontype(controller.getPassengersInfo().get(0).getPersontype());
        // Bus gender comes from seat selection, so the profile gender is not used there.
        passengerModel.setGender(
                isBus ? controller.getPassengersInfo().get(0).getGender() : customUserModel.getGender());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.birthdate.toString()))
            passengerModel.setBirthdate(customUserModel.getBirthdate());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.tcNo.toString()))
            passengerModel.setIdNo(customUserModel.getTcno());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportNo.toString()))
            passengerModel.setPassportNo(customUserModel.getPassNo());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportExpireDate.toString()))
            passengerModel.setPassportEndDate(customUserModel.getPassExpireDate());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportNationality.toString())) {
            String passportCitizenshipCountryCode = customUserModel.getPassCitizenshipCountry();
            passengerModel.setPassportCitizenshipCountryCode(passportCitizenshipCountryCode);
            // equals is called on the profile's citizenship code, so it must be non-null; an empty
            // code skips the country name lookup.
            if (!passportCitizenshipCountryCode.equals("")) {
                CountryModel countryModel =
                        controller.getSelectedCountryInfo(passportCitizenshipCountryCode, "");
                if (countryModel != null)
                    passengerModel.setPassportCitizenshipCountryName(countryModel.getCountry());
            }
        }

        // Mile cards are matched to the flight's legs only when the mile field is shown and the
        // profile has cards.
        if (FieldRestrictionsController.isVisibileField(
                    passengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.mile.toString()) &&
                customUserModel.getMilesList() != null &&
                customUserModel.getMilesList().size() > 0)
            setPassengersMilesList(customUserModel.getMilesList(), passengerModel);
    }

    private void setPassengerContactInfo() {
        // A stored contact with a phone code fills the phone (without its code) and email and
        // shows the code and flag; without one, defaults come from setContactPhoneInfo.
        if (passengerContactInfo != null
                && passengerContactInfo.getPhoneCode() != null) {
            if (!StringUtils.isNullOrEmpty(passengerContactInfo.getMobilePhone()))
                et_phone.setText(adjustPhoneNumber(passengerContactInfo.getMobilePhone(),
                        passengerContactInfo.getPhoneCode()));
            et_email.setText(passengerContactInfo.getEmail());

            if (passengerContactInfo.getPhoneCode() != null)
                setPhoneInfoTitle(passengerContactInfo.getPhoneCode(),
                        passengerContactInfo.getCountryCodeforPhone());
            else
                setContactPhoneInfo();
        } else
            setContactPhoneInfo();
    }

    private void setContactPhoneInfo() {
        // Chooses the contact's phone code and country: profile values for logged-in users with a
        // profile code, else the site country, else the address country, else "90" with "TR". The
        // result is stored under "CI".
        boolean isMyprofileInfo = false;
        String phoneCode = null, countryCode = null;
        boolean isUserSiteCountry = false;

        if (controller.isLogin()) {
            // Profile phone and email are used only where the contact has none, so values the user
            // entered earlier are kept.
            if (passengerContactInfo == null || passengerContactInfo.getMobilePhone() == null) {
                String phone = customUserModel.getPhone();
                if (StringUtils.isNullOrEmpty(phone))
                    phone = customUserModel.getGsm();

                if (!StringUtils.isNullOrEmpty(phone))
                    et_phone.setText(adjustPhoneNumber(phone, customUserModel.getMyProfilePhoneCode()));
            }

            if (passengerContactInfo == null || passengerContactInfo.getEmail() == null)
                et_email.setText(customUserModel.getEmail());

            phoneCode = customUserModel.getMyProfilePhoneCode();
            countryCode = customUserModel.getMyProfileCountryCode();

            if (!StringUtils.isNullOrEmpty(phoneCode)) {
                isMyprofileInfo = true;
                setPhoneInfoTitle(phoneCode, countryCode);
            }
        }

        // filterCountry is the country whose phone code is looked up when the profile gave none.
        String filterCountry = "";
        if (!isMyprofileInfo) {
            // "ZZ" counts as no site country, so the address country is tried next.
            if (!userSiteCountryCode.equalsIgnoreCase("ZZ"))
                filterCountry = userSiteCountryCode;
            else if (controller.getAddressModel().getCountryCode() != null)
                filterCountry = controller.getAddressModel().getCountryCode();
            else {
                // no known country: fall back to the default phone code
                phoneCode = "90";
                // In this last fallback the values are only stored; setPhoneInfoTitle is not
                // called, so the code view is not filled from them.
                countryCode = "TR";
                isUserSiteCountry = true;
            }

            // A failed country lookup leaves phoneCode and countryCode null, and null is what gets
            // stored.
            if (!isUserSiteCountry) {
                CountryModel countryModel = controller.getSelectedCountryInfo(filterCountry, "");
                if (countryModel != null) {
                    phoneCode = countryModel.getPhoneCode();
                    countryCode = countryModel.getCode();
                    setPhoneInfoTitle(phoneCode, countryCode);
                }
            }
        }

        // The contact model is created here when none was stored, so later saves have an object to
        // write into.
        if (passengerContactInfo == null)
            passengerContactInfo = new ContactInfoModel();

        passengerContactInfo.setPhoneCode(phoneCode);
        passengerContactInfo.setCountryCodeforPhone(countryCode);
        storeUserData(passengerContactInfo, "CI");
    }

    private String adjustPhoneNumber(String phone, String phoneCode) {
        // Null or empty input gives "". Otherwise controller cleanup runs, then a leading phone
        // code is cut. Example: "901234567890" with code "90" becomes "1234567890".
        String phoneText = "";

        if (!StringUtils.isNullOrEmpty(phone)) {
            phoneText = controller.replacePhoneNumber(phone);
            phoneText = controller.clearSpecialPhoneCharacters(phoneText);
            // With no code given, the site country's phone code is used, or "90" when the lookup
            // fails.
            if (StringUtils.isNullOrEmpty(phoneCode)) {
                CountryModel countryModel = controller.getSelectedCountryInfo(userSiteCountryCode, "");
                if (countryModel != null && countryModel.getPhoneCode() != null)
                    phoneCode = countryModel.getPhoneCode();
                else
                    phoneCode = "90";
            }

            // Only a prefix is removed; a number that does not start with the code is kept whole.
            if (phoneText.startsWith(phoneCode))
                phoneText = phoneText.substring(phoneCode.length());

            phoneText = phoneText.trim();
        }

        return phoneText;
    }

    private void setPhoneInfoTitle(String phoneCode, String countryCode) {
        // Code "90" limits the phone to 10 characters and marks it required; other codes allow 15
        // and use the plain phone hint. Null or empty code or country leaves that part as it was.
        if (!StringUtils.isNullOrEmpty(phoneCode)) {
            et_mobilePhoneCode.setText(String.format("+%s", phoneCode));

            // Replacing the filters drops any earlier length filter, so switching codes changes
            // the limit.
            if (phoneCode.equals("90")) {
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                input_layout_phone.setHint(String.format("%s *",
                        getString(R.string.title_general_mobile_phone)));
            } else {
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                input_layout_phone.setHint(getString(R.string.title_general_phone));
            }
        }

        if (!StringUtils.isNullOrEmpty(countryCode))
            iv_countryFlag.setImageResource(
                    ImageUtils.getCountryFlag(getApplicationContext(), countryCode, false));
    }

    private void notifyPassengerAdapter() {
        // The adapter is created only in loadPassengerInfoData, so callers may run before it
        // exists.
        if (passengerAdapter != null)
            passengerAdapter.notifyDataSetChanged();
    }

    private void notifyItemPassengerAdapter(int position) {
        if (passengerAdapter != null)
            passengerAdapter.notifyItemChanged(position);
    }

    private void clearFocusPassengerAdapter() {
        recycler_view_passengers_info.clearFocus();
    }

    private void showMileScreen(int currentPositionId) {
        // Records the row and opens the mile editor with its index; the code 7 result only redraws
        // that row.
        this.currentPositionId = currentPositionId;
        Intent intent = new Intent(
                DetailAndPassengersInfoActivity.this,
                AddMilesNoActivity.class);
        intent.putExtra("personIndex", currentPositionId);
        startActivityForResult(intent, 7);
    }
    private void showFavoritePassengerListScreen(int currentPositionId) {
        // Records the row, so the favorite returned with code 3 fills that passenger.
        this.currentPositionId = currentPositionId;
        Intent intent = new Intent(this, FavoritePassengerListActivity.class);
        intent.putExtra("forSelection", true);
        startActivityForResult(intent, 3);
    }

    private void showDatePickerDialogPassport() {
        int year, month, day;
        // Opens at the passenger's current expiry date when it parses, else at today. Relies on
        // currentPositionId being set by the caller.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formaterMonth = new SimpleDateFormat("MM", locale);
        SimpleDateFormat formaterYear = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat formaterDay = new SimpleDateFormat("dd", locale);

        if (controller.getPassengersInfo().get(currentPositionId) != null &&
                !StringUtils.isNullOrEmpty(controller.getPassengersInfo().get(currentPositionId).getPassportEndDate())) {
            Date date = controller.getDateWSFormater(controller.getPassengersInfo()
                    .get(currentPositionId).getPassportEndDate());

            if (date != null) {
                year = Integer.parseInt(formaterYear.format(date));
                // The "MM" text is 1-based and the picker is 0-based, so one is subtracted.
                // Example: "07" becomes 6.
                month = Integer.parseInt(formaterMonth.format(date)) - 1;
                day = Integer.parseInt(formaterDay.format(date));
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The result goes to dateSetListener, which rejects dates before today.
        FixedHoloDatePickerDialog dialog =
                new FixedHoloDatePickerDialog(this, dateSetListener, year, month, day);
        dialog.show();
    }

    private void showDatePickerDialog() {
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formaterMonth = new SimpleDateFormat("MM", locale);
        SimpleDateFormat formaterYear = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat formaterDay = new SimpleDateFormat("dd", locale);

        // Same opening rule as the passport picker, for the birthdate; the result goes to
        // mDateSetListener.
        if (controller.getPassengersInfo().get(currentPositionId) != null && !StringUtils
                .isNullOrEmpty(controller.getPassengersInfo().get(currentPositionId).getBirthdate())) {
            Date date = controller.getDateWSFormater(controller.getPassengersInfo()
                    .get(currentPositionId).getBirthdate());

            if (date != null) {
                year = Integer.parseInt(formaterYear.format(date));
                month = Integer.parseInt(formaterMonth.format(date)) - 1;
                day = Integer.parseInt(formaterDay.format(date));
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        FixedHoloDatePickerDialog dialog =
                new FixedHoloDatePickerDialog(this, mDateSetListener, year, month, day);
        dialog.setTitle(getString(R.string.msg_select_birthdate));
        dialog.show();
    }


    private boolean checkPassengersAgeIsValid(String birthdate,boolean showError){

        // A null birthdate fails without a dialog; this is how a favorite without a birthdate gets
        // an empty one.
        if(birthdate==null){return false;}

        PassengerModel passengerModel=controller.getPassengersInfo().get(currentPositionId);

        FieldRestrictionsController fieldRestrictionsController=new FieldRestrictionsController(passengerModel.getPersontype(),getApplicationContext());

        // The type's birthdate restriction is used without a null check, so every type passed here
        // needs one.
        FieldRestriction birthdateFieldRestrictions=fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.birthdate.toString());

        if(birthdateFieldRestrictions.getMaxValue()!=0){//max =0 =sınırsız demek
            // personAgeIsValid also receives isFlight, so the same dates can be judged differently
            // for flights and other products.
            if(!controller.personAgeIsValid(birthdate,birthdateFieldRestrictions.getMinValue(),birthdateFieldRestrictions.getMaxValue(),isFlight)) {

                if (showError) {
                    showAlertDialog(this.getString(R.string.error_mandatory_field_birthdate_required,
                            StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                            String.valueOf(birthdateFieldRestrictions.getMinValue()),
                            String.valueOf(birthdateFieldRestrictions.getMaxValue())), false);
                }
                return false;
            }
        }

        return true;
    }

    private boolean checkGeneralMandatoryField(){

        // Field contents are flushed into the contact and billing models first, since the checks
        // below read those models.
        saveInputInfoData();

        if(isFlight){
            // A detail that cannot be booked stops everything before the passenger checks.
            if(!flightPriceDetail.isCanBook()){
                showAlertDialog(this.getString(R.string.error_flight_can_not_book), false);
                return  false;
            }
        }

        // Checks run in order and stop at the first failure: passengers, transfer flights, name
        // letters, contact, tour pickup, insurance address, hotel billing.
        if(!checkMandatoryPassengersField()){return false;}

        // Transfer flight info failures share one dialog; checkMandatoryTransferField itself shows
        // nothing.
        if(isTransfer){
             if(!checkMandatoryTransferField()){
                 showAlertDialog(this.getString(R.string.warning_transfer_fill_flight_info), false);
                 return false;
             }
        }

        // Names and surnames are checked for letters only after the per-field checks passed.
        if(!checkLetterOrDigitCharacter()){
            showAlertDialog(this.getString(R.string.error_invalid_passenger_name),false);
            return false;
        }

        if(!checkMandatoryCommunicationField())return false;

        // Pickup type 1 needs a chosen meeting point id, type 2 a hotel from the hotel search;
        // both apply only when pickup points exist.
        if(isTour){

            if(dailyTourPriceDetailResponse.getPickupType()==1){
                if(selectedMeetingPointId==0 && dailyTourPickupPointList!=null && dailyTourPickupPointList.size()>0){
                    showAlertDialog(this.getString(R.string.warning_select_pickup_point),false);
                    return  false;
                }
            }

            if(dailyTourPriceDetailResponse.getPickupType()==2){
                if(controllerDailyTour.getCurrenctTourHotelList()==null && dailyTourPickupPointList!=null && dailyTourPickupPointList.size()>0){
                    showAlertDialog(this.getString(R.string.warning_select_pickup_point),false);
                    return false;
                }
            }
        }

        if(isInsurance){
            if(StringUtils.isNullOrEmpty(getEditTextString(et_insurance_country)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_city)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_address)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_zipCode))){
                showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                return false;
            }
        }

        if(isHotel){

            // Billing "P" needs name, id and address; "C" needs company name, tax id, tax office
            // and address; "" (the No radio) needs nothing.
            if(controllerHotel.getHotelInfo().getBillingPersonOrCompany()!=null){
                if(controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("P")){
                if(getEditTextString(et_billPersonName).equals("") || getEditTextString(et_billPersonIdentity).equals("") || getEditTextString(et_billPersonAddress).equals("")){
                    showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                    return false;
                    }
                }
                else if(controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("C")){
                    if(getEditTextString(et_billCompanyName).equals("") || getEditTextString(et_billTaxId).equals("") || getEditTextString(et_billTaxOffice).equals("") || getEditTextString(et_billCompanyAddress).equals("")){
                        showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private boolean checkMandatoryPassengersField(){

        // Passengers are checked in list order, so the dialog shown is for the first passenger
        // with a problem.
        for(PassengerModel passengerModel:controller.getPassengersInfo()){

            boolean isTcOrIrkn=false;

            // isTcOrIrkn is the visibility of the notTCcitizens restriction; it decides whether
            // passport data is demanded only from non-citizens.
            for(FieldRestriction fieldRestriction:passengerModel.getFieldRestriction()){
                //ilk olarak notcycitizens mi  isTcOrIrkn diye bir  bir değişkene aktar
                if(fieldRestriction.getFieldName().equals("notTCcitizens")){
                    isTcOrIrkn=fieldRestriction.isVisibility();
                    break;
                }
            }

            // Mandatory fields must be filled and valid; visible optional fields are checked only
            // for format or special cases.
            for(FieldRestriction fieldRestriction:passengerModel.getFieldRestriction()){

                if(fieldRestriction.isMandatory()){
                    if(!isFilledMandatoryField(passengerModel,fieldRestriction,isTcOrIrkn)) return false;
                }else{

                    if(fieldRestriction.isVisibility()){
                        if(!checkPassFieldCorrectValue(passengerModel,fieldRestriction,isTcOrIrkn)) return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean checkMandatoryTransferField()
    {
        // Yola çıkış yeri Havalimanı ise, otelden havalimanına dönüş saati ve dönüş uçuş numarası bilgisi girilmelidir.
        if(transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
        {
            // Departure: an airport start needs its flight number and time; otherwise an airport
            // destination needs the destination pair.
            if(StringUtils.isNullOrEmpty(et_depFromFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_depFromTime.getText().toString()))
                return false;
        }
        else
        {
            if(transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
            {
                if(StringUtils.isNullOrEmpty(et_depToFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_depToTime.getText().toString()))
                    return false;
            }
        }

        // Dönüş bilgilendirme
        if(transferUserSelectionModel.getToDate() != null)
        {
            // Dönüşte Havalimanlarından otele doğrudur.
            if(transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
            {
                if(StringUtils.isNullOrEmpty(et_arrToFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_arrToTime.getText().toString()))
                    return false;
            }
            else
            {
                if(transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
                {
                    if(StringUtils.isNullOrEmpty(et_arrFromFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_arrFromTime.getText().toString()))
                        return false;
                }
            }
        }

        return true;

    }

    private boolean isFilledMandatoryField(PassengerModel passengerModel,FieldRestriction fieldRestriction,boolean isTCorIrkn){

        // Returns false after showing a field-specific dialog. Length limits apply only when
        // maxValue is non-zero. Example: name "Al" with min 3 and max 30 fails; with max 0 any
        // non-empty name passes.
        switch (fieldRestriction.getFieldName()){
            case "gender":
                if (StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    showAlertDialog(this.getString(R.string.msg_select_gender), false);
                    return false;
                }
               break;
            case "name":
                // getName must be non-empty before lengths are read; the || stops before the
                // length test on null.
                if(StringUtils.isNullOrEmpty(passengerModel.getName()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getName().length()<fieldRestriction.getMinValue() || passengerModel.getName().length()>fieldRestriction.getMaxValue())))
                {
                        showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_name),
                                        String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
            break;
            case "surname":
                if(StringUtils.isNullOrEmpty(passengerModel.getSurname()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getSurname().length()<fieldRestriction.getMinValue() || passengerModel.getSurname().length()>fieldRestriction.getMaxValue())))
                {
                    showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_surname),
                            String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
            break;
            case "birthdate":
                if(StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) || (fieldRestriction.getMaxValue()!=0 &&
                        !controller.personAgeIsValid(passengerModel.getBirthdate(),fieldRestriction.getMinValue(),fieldRestriction.getMaxValue(),isFlight))) {
                        showAlertDialog(this.getString(R.string.error_mandatory_field_birthdate_required,
                                StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                                String.valueOf(fieldRestriction.getMinValue()),
                                String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
            break;
            case "tcNo":
                // Non-citizens skip the id check entirely, so their idNo may be empty.
                if(passengerModel.isNotTCcitizens()){return true;}

                if(!VerificationUtils.isValidTcNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                       showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                    return false;
                }
            break;
            case "irsaNo":
                if(passengerModel.isNotTCcitizens()){return true;}

                if(!VerificationUtils.validIRKNNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                     showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                    return false;
                }
            break;
            case "passportNo":
               // Passport number is required from non-citizens, or from everyone when the
               // citizenship option is not offered.
               if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise  veya  bilet irkn değil ise

                if(StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || (fieldRestriction.getMaxValue()!=0 && (passengerModel.getPassportNo().length()<fieldRestriction.getMinValue() ||
                        passengerModel.getPassportNo().length()>fieldRestriction.getMaxValue()))) {

                       showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required,
                                this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
               }
                break;
            case "passportNationality":
                // Nationality follows the same rule as the passport number.
                if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise veya  irkn/tc değil ise
                    if(StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())){

                        showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                this.getString(R.string.title_passport_nationality)), false);
                        return false;
                    }
                }
                break;
            case "passportExpireDate":

                 // A ticked no-expiry box waives the expiry date.
                 if(passengerModel.isNoExpiryDate()){return true;}

                 if(StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())){

                    showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                            this.getString(R.string.title_passport_expire_date)), false);
                    return false;
                }
                break;
                case "mile":

                // A mandatory mile field needs at least one card entry; their format is not
                // checked here.
                if(passengerModel.getPersonMilesModels() == null || passengerModel.getPersonMilesModels().size()==0){
                    showAlertDialog(this.getString(R.string.error_mandatory_field_milesno,
                            StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                            fieldRestriction.getLocalization()), false);
                    return false;
                }
                break;

            case "carPlate":

                // A mandatory plate is required from every passenger with that restriction.
                if(StringUtils.isNullOrEmpty(passengerModel.getCarPlate())){
                    showAlertDialog(this.getString(R.string.error_sbus_choose_car_plate), false);
                    return false;
                }
                break;

                case  "hesCode":

                    // Non-citizens skip the mandatory hesCode.
                    if(passengerModel.isNotTCcitizens()){return true;}

                    if(StringUtils.isNullOrEmpty(passengerModel.getHesCode())){

                        showAlertDialog(this.getString(R.string.error_mandatory_field_hes_code), false);
                        return false;
                    }
                break;
            case "notTCcitizens":
            break;
        }

        return  true;
    }

    private boolean checkPassFieldCorrectValue(PassengerModel passengerModel,FieldRestriction fieldRestriction,boolean isTCorIrkn){

        // Checks visible optional fields: values are validated only when present, except passport
        // data demanded from non-citizens on buses and on flights where ensureIrknNo is set.
        switch (fieldRestriction.getFieldName()){
            case "birthdate":
                // An empty birthdate passes; a present one must fit the type's age range when
                // maxValue is non-zero.
                if(!StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) && fieldRestriction.getMaxValue()!=0 && !controller.personAgeIsValid(passengerModel.getBirthdate(),fieldRestriction.getMinValue(),fieldRestriction.getMaxValue(),isFlight)) {

                       showAlertDialog( this.getString(R.string.error_mandatory_field_birthdate_required,
                                StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                                String.valueOf(fieldRestriction.getMinValue()),
                                String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
                break;
            case "tcNo":
                // An empty id or a non-citizen passes; a typed id must pass the id check and
                // length range.
                if(passengerModel.isNotTCcitizens() || StringUtils.isNullOrEmpty(passengerModel.getIdNo())){return true;}

                if(!VerificationUtils.isValidTcNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                     showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                    return false;
                }
                break;
            case "irsaNo":
                if(passengerModel.isNotTCcitizens() || StringUtils.isNullOrEmpty(passengerModel.getIdNo())){return true;}

                if(!VerificationUtils.validIRKNNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                        showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                    return false;
                }
                break;
            case "passportNo":

                // isVisibility() below is always true, because checkMandatoryPassengersField only
                // calls this for visible restrictions.
                if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise  veya irkn veya tc değil ise

                    if((isBus && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility()) ||
                            (isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo())) {

                        if (StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || (fieldRestriction.getMaxValue() != 0 &&
                                (passengerModel.getPassportNo().length() < fieldRestriction.getMinValue() ||
                                        passengerModel.getPassportNo().length() > fieldRestriction.getMaxValue()))) {

                            showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required,
                                    this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                            return false;
                        }
                    }
              }
            break;
            case "passportNationality":
                // A citizen on a ticket offering the citizenship option returns here and skips the
                // expiry and mile checks that the fall-through below would run.
                if(!passengerModel.isNotTCcitizens() && isTCorIrkn){return true;}

                if ((isBus && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility())
                        || (isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo())) {

                      if (StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {

                           showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                    this.getString(R.string.title_passport_nationality)), false);
                            return false;
                    }
              }
                // continues with the passport expire date and mile checks
            case "passportExpireDate":
                // Also reached by falling through from the nationality case.
                if(isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo()){
                    if (StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {

                        showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                this.getString(R.string.title_passport_expire_date)), false);
                        return false;
                    }
                }
                // continues with the mile check

            case "mile":

                // Each entry needs airline and code; airline "TK" codes must be exactly 9
                // characters; any code must be digits only and at most 20 long. Example: "TK" with
                // "12345678" fails.
                if(passengerModel.getPersonMilesModels() != null && passengerModel.getPersonMilesModels().size()>0){

                    for (int m=0;m<passengerModel.getPersonMilesModels().size();m++){

                           PersonMilesModel personMilesModel = passengerModel.getPersonMilesModels().get(m);

                            if(StringUtils.isNullOrEmpty(personMilesModel.getAirlineCode()) || StringUtils.isNullOrEmpty(personMilesModel.getMilesCode())){

                                showAlertDialog(this.getString(R.string.warning_mile_empty_fields),false);
                                return false;
                            }

                        if(personMilesModel.getAirlineCode().equals("TK") && personMilesModel.getMilesCode().length()!=9){

                            showAlertDialog(this.getString(R.string.title_general_mile_nine_char),false);
                            return false;
                        }

                        if(!VerificationUtils.isOnlyNumericValues(personMilesModel.getMilesCode()) || personMilesModel.getMilesCode().length()>20){

                            showAlertDialog(this.getString(R.string.error_invalid_miles_format),false);
                            return false;
                        }
                    }
               }
               break;
            case "notTCcitizens":
                break;
        }

        return  true;
    }

    private boolean checkLetterOrDigitCharacter(){

        // Only ASCII letters, the listed Turkish letters and spaces match, so digits or hyphens in
        // a name make it fail.
        String turkishCharPattern = "[a-zA-ZğüşöçıİĞÜŞÖÇ ]+";

        Pattern pattern = Pattern.compile(turkishCharPattern);

        for(PassengerModel passengerModel : controller.getPassengersInfo())
        {
            // Names must be non-null here, since matcher is called on them.
            Matcher matcherName = pattern.matcher(passengerModel.getName());
            Matcher matcherSurname = pattern.matcher(passengerModel.getSurname());


            if(!matcherName.matches() || !matcherSurname.matches())
                return false;
        }
        return  true;
    }

    private boolean checkMandatoryCommunicationField(){

        // Phone and email must both be present before their formats are checked.
        if(passengerContactInfo == null || StringUtils.isNullOrEmpty(passengerContactInfo.getMobilePhone()) ||
                StringUtils.isNullOrEmpty(passengerContactInfo.getEmail())) {

            showAlertDialog(this.getString(R.string.error_mandatory_message),false);
            return false;
        }

       if(!VerificationUtils.isValidEmailAddress(passengerContactInfo.getEmail())){

           showAlertDialog(this.getString(R.string.error_invalid_email_format),false);
           return false;
       }

        // Phone rules: stored number at most 19 characters, field at least 7, a known code; code
        // "90" needs exactly 10 digits after replacePhoneNumber, codes "7" and "380" at most 15.
        // Example: code "90" with 9 digits fails.
        if(passengerContactInfo.getMobilePhone().length()>19 || getEditTextString(et_phone).length()<7
                || passengerContactInfo.getPhoneCode()==null ||

                (passengerContactInfo.getPhoneCode().equals("90") && controller.replacePhoneNumber(getEditTextString(et_phone)).length() != 10) ||
                ((passengerContactInfo.getPhoneCode().equals("7") || passengerContactInfo.getPhoneCode().equals("380")) && controller.replacePhoneNumber(getEditTextString(et_phone)).length() > 15)){

            showAlertDialog(this.getString(R.string.error_invalid_phone_format),false);
            return false;
        }

        return true;
    }


    private void saveInputInfoData() {
        // The phone is stored as code plus number. Example: code "90" and field "1234567890" give
        // "901234567890"; an empty field stores "".
        if (!getEditTextString(et_phone).equals("")) {
            passengerContactInfo.setMobilePhone(passengerContactInfo.getPhoneCode() + getEditTextString(et_phone));
        } else {
            passengerContactInfo.setMobilePhone("");
        }
        passengerContactInfo.setEmail(getEditTextString(et_email));
        storeUserData(this.passengerContactInfo, "CI");

        // For hotels with a billing choice, only the chosen kind's fields are saved, then stored
        // under "HBI".
        if (isHotel && controllerHotel.getHotelInfo().getBillingPersonOrCompany() != null) {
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

    private void getHotelStoredData(Bundle savedInstanceState) {
        isHotel = true;
        // Restores hotel info and price detail into the controller and ApplicationModel when
        // recreated; otherwise the ones set by earlier screens are used.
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


    private void loadHotelDetailInterfaceItems() {
        // Shows room count, dates, city, guest count, stars, price and tax breakdown, sets the
        // payable amount, then builds passengers; a missing price detail shows the no-result
        // dialog.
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
        // Example: 2 rooms shows the rooms title followed by "(2 " and the room word.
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

            NumberFormat numberFormat = NumberFormat.getInstance(locale);
            totalAmountPrice = hotelPriceDetailModel.getTotalAmount();

            TextView tv_hotel_name = findViewById(R.id.tv_hotel_name);
            tv_hotel_name.setText(hotelPriceDetailModel.getHotelName());

            TextView tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
            tv_totalPrice.setText(String.format("%s %s", numberFormat.format(totalAmountPrice), hotelPriceDetailModel.getCurrency()));
            // Taxes are shown separately as paid at the hotel and are not added to the paid
            // amount.
            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(hotelPriceDetailModel.getCurrency());
            storePaymentInfoModel();

            /*
                Checkin Out Date
            */
            Date checkinDate = controller.getDateWSFormater(hotelPriceDetailModel.getCheckin());
            // Both dates go through getDateWSFormater and are shown as day, month, year and
            // weekday.
            Date checkoutDate = controller.getDateWSFormater(hotelPriceDetailModel.getCheckout());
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
            // Guest count is adults plus children.
            tv_totalGuestCount.setText(String.format("%s %s", String.valueOf(hotelInfo.getTotalAdultCount() + hotelInfo.getTotalChildCount()), getString(R.string.title_hotel_people)));


            AppCompatRatingBar ratingbarHotelStars = findViewById(R.id.ratingbarHotelStars);
            RatingBarController ratingBarController = new RatingBarController(getApplicationContext());
            ratingbarHotelStars.setRating(hotelInfo.getStars());
            ratingBarController.setRatingBarColor(ratingbarHotelStars);

            // Total tax = mandatory + city + resort fee, and each part gets its own row only when
            // positive. Example: 10 + 0 + 5 shows 15 with the city row hidden.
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
                tv_hotelPayAtHotel.setText(String.format("%s %s", decimalFormat.format(totalTax), hotelPriceDetailModel.getCurrency()));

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
            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void loadHotelFooterViewValues() {
        // Binds billing inputs and radios, restores the previous choice and its values, shows
        // billing only when the hotel asks for an invoice, then builds hotel passengers.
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
        // The radios write "", "C" or "P" into the hotel info model, which saveInputInfoData and
        // checkGeneralMandatoryField read.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_personalBilling.setVisibility(View.GONE);
                    ll_companyBilling.setVisibility(View.GONE);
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

        // Restoring calls setChecked, which fires the listeners above and writes the same code
        // back.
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

        // A hidden billing area does not clear an earlier choice, so its validation still applies.
        if (hotelInfoModel.isAskForInvoice()) {
            ll_billingInfo.setVisibility(View.VISIBLE);
        } else {
            ll_billingInfo.setVisibility(View.GONE);
        }
        setHotelPassengers();
    }

    private void setHotelPassengers() {
        // New list: adults first, then children, from the hotel totals; existing list: rebuilt
        // with fresh restrictions.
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

    private void getTransferStoredData(Bundle savedInstanceState) {
        // Restores the route and detail when recreated and republishes them; otherwise takes the
        // route from the controller.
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


    private void loadTransferDetailInterfaceItems() {
        // Shows route and price. Flight rows appear only for airport ends, pickup-time rows only
        // when neither end is an airport, and the return block swaps from and to names.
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

            // Dates are parsed from the web-service format and shown as "dd.MM.yyyy".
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
            // Pickup time is asked only for point-to-point transfers; the return pickup also needs
            // a return date.
            if (!fromDestType.equals(airporType) && ! toDestType.equals(airporType)) {
                ll_departurePickupTimeView.setVisibility(View.VISIBLE);
                if (transferUserSelectionModel.getToDate() != null){
                    ll_returnPickupTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                ll_departurePickupTimeView.setVisibility(View.GONE);
                ll_returnPickupTimeView.setVisibility(View.GONE);
            }

            // No return date hides the whole return block, and its fields are never required.
            if (!StringUtils.isNullOrEmpty(transferUserSelectionModel.getToDate())) {
                tv_arrDate.setText(dateFormatter.format(controller.getDateWSFormater(transferUserSelectionModel.getToDate())));
                tv_arrFromPointTitle.setText(toDestName);
                tv_arrToPointTitle.setText(fromDestName);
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
            // Without a transfer itinerary the price and detail block stay hidden, but passengers
            // are still built.
            if (transfer != null) {
                totalAmountPrice = transfer.getPrice();
                paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
                paymentAmountModel.setCurrentCurrency(transfer.getCurrency());
                storePaymentInfoModel();
                tv_transferTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), transfer.getCurrency()));
                tv_transferType.setText(controllerTransfer.getTransferType(getApplicationContext(),transfer.getTransferType().toString()));
                tv_vehicleType.setText(transfer.getVehicleCategory());
                tv_providerName.setText(transfer.getProviderName());
                ll_transferDetailInfo.setVisibility(View.VISIBLE);
                // The route is stored under "TD" so it can be restored after recreation.
                storeUserData(controllerTransfer.getTransferUserSelectionModel(), "TD");
            }

            loadPassengerInfoData();

        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void saveTransferInputFieldData() {
        // One flight number per direction is saved, chosen by the same airport rules as
        // checkMandatoryTransferField; times were already written by setTimes.
        String airportType = EnumTransferPointTypes.AIRPORT.toString();
        if (transferUserSelectionModel.getFromDestination().getTransferType().equals(airportType)) {
            departureInfo.setDepFlightNo(et_depFromFlightNo.getText().toString());
        } else if (transferUserSelectionModel.getToDestination().getTransferType().equals(airportType)) {
            departureInfo.setArrFlightNo(et_depToFlightNo.getText().toString());
        }
        // Arrival info is passed to the selection model only for round trips.
        if (transferUserSelectionModel.getToDate() != null) {
            if (transferUserSelectionModel.getFromDestination().getTransferType().equals(airportType)) {
                arrivalInfo.setArrFlightNo(et_arrToFlightNo.getText().toString());
            } else if (transferUserSelectionModel.getToDestination().getTransferType().equals(airportType)) {
                arrivalInfo.setDepFlightNo(et_arrFromFlightNo.getText().toString());
            }
            controllerTransfer.getTransferUserSelectionModel().setArrivalInfo(arrivalInfo);
        }

        controllerTransfer.getTransferUserSelectionModel().setDepartureInfo(departureInfo);

    }

    private void showTimePickerDialog(int destinationType) {
        timeDialogStatus = destinationType;
        // A 24-hour picker opening at the previous pick, or 00:00 the first time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, mTimeSetListener, pHour, pMinute, true);
        timePickerDialog.show();
    }

    // Writes the picked time into the field chosen by timeDialogStatus
    private void setTimes() {
        // Example: 9 and 5 become "09:05".
        String selecetedTime = String.format("%s:%s", pad(pHour), pad(pMinute));

        // Each case writes the text field, the hour and minute, and a time string into
        // departureInfo or arrivalInfo.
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

    private static String pad(int c) {
        // Zero-pads 0 to 9 to two digits; 10 and above are returned as they are.
        if (c >= 10) {
            return String.valueOf(c);
        } else {
            return "0" + String.valueOf(c);
        }
    }

    private void setTransferPassengers() {
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
            // The selected-passengers list is read as index 0 adults, 1 children, 2 infants, so it
            // must hold at least three entries.
            for (int i = 0; i < transferUserSelectionModel.getSelectedPassengersList().get(0).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < transferUserSelectionModel.getSelectedPassengersList().get(1).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.CHILD.toString());
            }

            for (int i = 0; i < transferUserSelectionModel.getSelectedPassengersList().get(2).getSelectedCount(); i++) {
                passengersType.add(EnumPassengerType.INFANT.toString());
            }

            setPassengersType();
        }
    }

    private void getBusStoredData(Bundle bundle) {
        isBus = true;
        // Restores the bus route and detail when recreated; otherwise they come from
        // ApplicationModel and the controller as set earlier.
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

    private void loadBusPriceDetailItems() {
        // Shows the bus summary, sets price, currency and guid, lists the chosen seats and builds
        // one passenger per seat; missing detail or restrictions show the no-result dialog.
        BusSearchDetailResponseModel busSearchDetailResponse = ApplicationModel.getInstance().getBusSearchDetailResponse();
        if (busSearchDetailResponse != null && busSearchDetailResponse.getFieldRestrictions() != null) {
            ApplicationModel.getInstance().setFieldRestrictions(busSearchDetailResponse.getFieldRestrictions());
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

            busLogo.setImageUrl(controllerBus.getBusUserSelectionModel().getSelectedImageUrl(), mImageLoader);

            totalAmountPrice = busSearchDetailResponse.getTotalPrice();
            // busEnsureIdentity later changes the passport hints for non-citizen bus passengers.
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

            String voyageTrackingNumber = String.format("%s: %s", getString(R.string.title_bus_voyage_tracking_number), (busSearchDetailResponse.getVoyageTrackingNumber() != null ? busSearchDetailResponse.getVoyageTrackingNumber() : ""));
            tv_voyageTrackingNumber.setText(voyageTrackingNumber);

            if (!StringUtils.isNullOrEmpty(busSearchDetailResponse.getDepartureTerminalNamesHours())) {
                tv_terminalNames.setText(busSearchDetailResponse.getDepartureTerminalNamesHours());
            } else {
                tv_terminalNames.setVisibility(View.GONE);
            }

            // The guid is put into the route model, which the coupon check reads.
            controllerBus.getBusUserSelectionModel().setGuid(busSearchDetailResponse.getGuid());
            storeUserData(controllerBus.getBusUserSelectionModel(), "BD");


            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            tv_busDepDate.setText(dateFormat.format(controller.getDateWSFormater(busSearchDetailResponse.getDepartureDate())));

            StringBuilder stringBuilder = new StringBuilder();
            for (BusSeatGenderModel busSeatGenderModel : busSearchDetailResponse.getDepSelecteds()) {
                stringBuilder.append(busSeatGenderModel.getSeatNumber());
                stringBuilder.append(", ");
            }

            // The last ", " is cut. Example: seats 12 and 13 give "12, 13".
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
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
            // Every bus passenger is an adult, and all share one restriction list object.
            String passengerType = EnumPassengerType.ADULT.toString();
            FieldRestrictionsController fieldRestrictionsController = new FieldRestrictionsController(passengerType, getApplicationContext());
            List<FieldRestriction> fieldRestrictions = fieldRestrictionsController.getAllFieldRestrictions();

            // Gender and seat number come from each selected seat.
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

    private void getTourStoredData(Bundle bundle) {
        // Restores the tour selection and detail when recreated; otherwise takes the selection
        // from the controller.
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

    private void showTourDetailInfo() {

        // Resets the pickup choice, shows name, date, cancellation link and price, and shows the
        // meeting-point row when the pickup type is non-zero and points exist.
        dailyTourPriceDetailResponse = ApplicationModel.getInstance().getTourSearchDetailResponseModel();
        if(dailyTourPriceDetailResponse != null && dailyTourPriceDetailResponse.getFieldRestrictions() != null) {
            DailyTourUserSelectionModel dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
            // A previous pickup choice is cleared each time this runs, so the user picks again.
            dailyTourUserSelectionModel.setPickUpPointId(0);
            controllerDailyTour.setCurrenctTourHotelList(null);

            dailyTourUserSelectionModel.setMeetingPoint("");

            // PACKAGE tours show "start - end" and their price description.
            final boolean isPackageTour = dailyTourUserSelectionModel.getTourSaleType().equalsIgnoreCase("PACKAGE");

            TextView tv_tourName = findViewById(R.id.tv_tourName);
            tv_tourName.setText(dailyTourPriceDetailResponse.getTourName());

            TextView tv_tourDate = findViewById(R.id.tv_tourDate);
            if(dailyTourPriceDetailResponse.getStartDate() != null) {
                String tourDateString = dailyTourPriceDetailResponse.getStartDate();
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
            ll_cancellationInfo.setVisibility(dailyTourPriceDetailResponse.getCancelPolicy() == null ? View.GONE : View.VISIBLE);

            tv_tourMeetingPoint = findViewById(R.id.tv_tourMeetingPoint);
            LinearLayout ll_meetingPointsView = findViewById(R.id.ll_meetingPointsView);
            LinearLayout ll_chooseMeetingPoint = findViewById(R.id.ll_chooseMeetingPoint);
            ll_chooseMeetingPoint.setOnClickListener(this);


            totalAmountPrice = dailyTourPriceDetailResponse.getTotalPrice();
            TextView tv_tourTotalPrice = findViewById(R.id.tv_tourTotalPrice);
            tv_tourTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), dailyTourPriceDetailResponse.getCurrency()));

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(dailyTourPriceDetailResponse.getCurrency());
            storePaymentInfoModel();

            dailyTourPickupPointList = dailyTourPriceDetailResponse.getPickupPoints();
            controllerDailyTour.setDailyTourPickupPointList(dailyTourPickupPointList);
            // Pickup type 0 or an empty point list hides the meeting-point row.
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

        // Same ordering as transfers: indexes 0, 1 and 2 of the selected list are adults, children
        // and infants.
        if(controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {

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
    private void selectMeetingPoint() {

        // Single-choice dialog over the pickup points, preselecting the last pick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_choose);
        builder.setSingleChoiceItems(getPointStringList(), selectedMeetingPointIndex,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMeetingPointIndex = which;

                // The pick stores index, id and the "time  point" text in the tour selection model
                // and closes the dialog.
                selectedMeetingPointId = dailyTourPickupPointList.get(which).getPickupPointId();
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

        // Same "time  point" format as the selection text, so the shown choice matches the dialog
        // row.
        int pointListSize = dailyTourPickupPointList.size();
        String[] pointListString = new String[pointListSize];
        for (int i = 0; i < pointListSize; i++) {
            pointListString[i] = String.format("%s  %s", dailyTourPickupPointList.get(i).getPickupTime(), dailyTourPickupPointList.get(i).getPickupPoint());
        }
        return pointListString;

    }
    private void getSBusStoredData(Bundle savedInstanceState) {
        // Restores the selection and detail when recreated.
        isSBus = true;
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

        // Publishes restrictions, resets the seat key, shows price rows with reformatted dates,
        // sets the amount and stores the selection under "IDOUS".
        SBusSearchDetailResponseModel sBusSearchDetailResponseModel = ApplicationModel.getInstance().getsBusSearchDetailResponseModel();

        if(sBusSearchDetailResponseModel != null && sBusSearchDetailResponseModel.getFieldRestrictions() != null) {

            ApplicationModel.getInstance().setFieldRestrictions(sBusSearchDetailResponseModel.getFieldRestrictions());
            storeUserData(sBusSearchDetailResponseModel.getFieldRestrictions(), "FREST");

            // An empty seat key means no seats fetched yet.
            IDOUserSelectionModel iDOUserSelectionModel = controllerIDO.getIdoUserSelectionModel();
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
                    // Ticking validates the whole form first; on failure, or when unticked, the
                    // box is set back to false.
                    if(isChecked && checkGeneralMandatoryField()) {
                        runWSSBusSeat(false);
                    } else {
                        cb_sbus_choose_seat.setChecked(false);
                    }
                }
            });

            TextView tv_sBusTotalPrice = findViewById(R.id.tv_sBusTotalPrice);

            // Total = departure price + return price; the currency comes from the departure.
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

            // Dates arrive as "dd/MM/yyyy HH:mm" and are shown with the full month and weekday;
            // unparseable text is shown as received.
            String departureDateString = sBusSearchDetailResponseModel.getPriceDetail().getDepartureDate();
            if(!StringUtils.isNullOrEmpty(departureDateString)) {
                try {
                    Date departureDate = simpleDateFormat2.parse(departureDateString);
                    departureDateString = simpleDateFormat.format(departureDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            ArrayList<Item> priceDetailList = new ArrayList<>();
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
        // One passenger per person restriction: "ADT" becomes "ADULT", "CHD" becomes "CHILD",
        // other types keep their text.
        if(controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0) {
            setPassengersInfoForNewRestrictions();
        } else {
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
        // isContinue records which caller sent the request, read by responseWSSBusSeats.
        isContinueClicked = isContinue;
        showWSProgressDialog("SBUS_SEATS", false);
        new WSSBusSeats(getApplicationContext(), getCurrency(), passengerContactInfo, this).runWebService();
    }

    public void responseWSSBusSeats(boolean newData) {
        // Failure unticks the box and shows the server error.
        dismissProgressDialog();
        if (newData) {
            if(isContinueClicked) {
                setSBusSeatsToPassengersInfo();
            } else {
                setDefaultSBusSeats();
            }
        } else {
            cb_sbus_choose_seat.setChecked(false);
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void setSBusSeatsToPassengersInfo() {
        // Stores the seat key, then gives each non-child passenger the next random seat with a
        // departure number (plus its return number if present), skipping seats without one.
        // Example: seats [A, none, B] and adult, child, adult give A and B to the adults.
        SBusSeatResponseModel sBusSeatResponseModel = ApplicationModel.getInstance().getsBusSeatResponseModel();

        controllerIDO.getIdoUserSelectionModel().setSeatKey(sBusSeatResponseModel.getSeatKey());
        storeUserData(controllerIDO.getIdoUserSelectionModel(), "IDOUS");

        int counter = 0;
        for(PassengerModel passengerModel : controller.getPassengersInfo()) {
            if(!passengerModel.getPersontype().equals("CHILD")) {
                // take the next random seat that has a departure seat number
                while (counter < sBusSeatResponseModel.getRandomSeats().size()) {
                    RandomSeatModel seatModel = sBusSeatResponseModel.getRandomSeats().get(counter);
                    if(!StringUtils.isNullOrEmpty(seatModel.getDepartureSeatNo())) {
                        passengerModel.setDepartureSeatNumber(seatModel.getDepartureSeatNo());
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

        // Seats are in place, so the flow moves to the VPOS request.
        runWSGetVposList();
    }

    private void setDefaultSBusSeats() {
        // Hides the box, stores the seat key, lists departure and return numbers, and shows a
        // change button that opens the seat screen capped at the departure seat count.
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

            // The trailing ", " is cut; the return list is shown only if it has numbers.
            departureSeatStringBuilder = new StringBuilder(departureSeatStringBuilder.substring(0, departureSeatStringBuilder.length() - 2));
            if(StringUtils.isNullOrEmpty(returnSeatStringBuilder.toString())) {
                tv_sbus_selected_seats.setText(getString(R.string.msg_sbus_seat_selection_single, departureSeatStringBuilder.toString()));
            } else {
                returnSeatStringBuilder = new StringBuilder(returnSeatStringBuilder.substring(0, returnSeatStringBuilder.length() - 2));
                tv_sbus_selected_seats.setText(getString(R.string.msg_sbus_seat_selection_round_trip, departureSeatStringBuilder.toString(), returnSeatStringBuilder.toString()));
            }
            tv_sbus_selected_seats.setVisibility(View.VISIBLE);

        }

        btn_sbus_change_seat.setVisibility(View.VISIBLE);

        // Captured for the click listener, which opens the seat screen with this count.
        int finalDepartureTotalSeatNumber = departureTotalSeatNumber;

        btn_sbus_change_seat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), IDOSeatSelectActivity.class);
                intent.putExtra("maxPassengersCount", finalDepartureTotalSeatNumber);
                startActivityForResult(intent, 8);
            }
        });

    }

    private void getInsuranceStoredData(Bundle savedInstanceState) {
        isInsurance = true;
        // Insurance needs a price search, so the continue button is labelled as calculating the
        // price.
        btn_continue.setText(getString(R.string.action_calculate_price));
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

    private void showInsuranceDetailItems() {

        findViewById(R.id.ll_insuranceAddressView).setVisibility(View.VISIBLE);
        pb_loadingCity = findViewById(R.id.pb_loadingCity);

        et_insurance_country = findViewById(R.id.et_insurance_country);
        et_insurance_city = findViewById(R.id.et_insurance_city);

        et_insurance_country.setOnClickListener(this);
        et_insurance_city.setOnClickListener(this);

        et_insurance_address = findViewById(R.id.et_insurance_address);
        et_insurance_zipCode = findViewById(R.id.et_insurance_zipCode);

        et_insurance_address.setText(insuranceUserSelectionModel.getAddress().getAddress());
        et_insurance_zipCode.setText(insuranceUserSelectionModel.getAddress().getZipCode());

        TextInputLayout input_layout_insuranceCountry = findViewById(R.id.input_layout_insuranceCountry);
        input_layout_insuranceCountry.setHint(String.format("%s *", getString(R.string.title_general_country)));

        TextInputLayout input_layout_insuranceCity = findViewById(R.id.input_layout_insuranceCity);
        input_layout_insuranceCity.setHint(String.format("%s *", getString(R.string.title_general_city)));

        TextInputLayout input_layout_insuranceAddress = findViewById(R.id.input_layout_insuranceAddress);
        input_layout_insuranceAddress.setHint(String.format("%s *", getString(R.string.title_general_address)));

        TextInputLayout input_layout_insuranceZipCode = findViewById(R.id.input_layout_insuranceZipCode);
        input_layout_insuranceZipCode.setHint(String.format("%s *", getString(R.string.title_zip_code)));

        // Fills the country from saved data or the device address before passengers are built.
        setCountryByLocation();

        loadPassengerInfoData();
    }

    private void setInsurancePassengers() {
        // Always rebuilt: the list is cleared, then one adult per insured person, all sharing one
        // restriction list; earlier passenger data is not kept.
        controller.getPassengersInfo().clear();

        String personType = EnumPassengerType.ADULT.toString();
        List<FieldRestriction> fieldRestrictions = new FieldRestrictionsController(personType, getApplicationContext()).getAllFieldRestrictions();

        for (int i = 0; i < insuranceUserSelectionModel.getNumberOfPassenger(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(personType);
            passengerModel.setFieldRestriction(fieldRestrictions);
            controller.getPassengersInfo().add(passengerModel);
        }
    }

    public void responseWSSearchInsurance(boolean isSuccess) {
        // Success shows the price in a dialog that cannot be dismissed by back; Continue stores
        // the selection and requests the VPOS list, Update closes it for edits.
        dismissProgressDialog();

        if (isSuccess) {
            insuranceUserSelectionModel = controllerInsurance.getInsuranceUserSelectionModel();

            totalAmountPrice = insuranceUserSelectionModel.getTotalPaidAmount();

            String alertMessage = String.format("%s : %s %s", getString(R.string.title_insurance_total_amount), decimalFormat.format(totalAmountPrice), insuranceUserSelectionModel.getTotalPaidCurrency());

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(insuranceUserSelectionModel.getTotalPaidCurrency());
            storePaymentInfoModel();

            String insuranceType;
            if (insuranceUserSelectionModel.getProductType().equals(ProductType.TRAVEL)) {
                insuranceType = getString(R.string.title_insurance_standart_travel);
            } else {
                insuranceType = getString(R.string.title_insurance_cancellation_travel);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(insuranceType);
            builder.setMessage(alertMessage);
            builder.setCancelable(false);

            builder.setPositiveButton(getString(R.string.action_title_continue),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            storeUserData(insuranceUserSelectionModel, "I_DESTINATION");
                            runWSGetVposList();
                        }
                    });

            builder.setNegativeButton(getString(R.string.action_title_update),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            showUserMessageDialog(errorMessage, false, false);
        }
    }

    private void setCountryByLocation() {
        // A saved country id (non-zero) is reused; otherwise the device address country code is
        // matched against the country list.
        InsuranceAddressModel addressModel = insuranceUserSelectionModel.getAddress();

        // runWSGetCities empties the city field, so loadCitiesData fills it only from the device
        // address city.
        if (addressModel.getCountryId() != 0) {
            et_insurance_country.setText(addressModel.getCountryName());
            et_insurance_city.setText(addressModel.getCityName());
            runWSGetCities(addressModel.getCountryId());
        } else {
            List<CountryModel> coutnriesList = ApplicationModel.getInstance().getCountriesList();
            AddressModel currentAddress = Controller.getInstance().getAddressModel();

            if (currentAddress != null && !StringUtils.isNullOrEmpty(currentAddress.getCountryCode())) {
                if (coutnriesList != null && coutnriesList.size() > 0) {
                    for (CountryModel country : coutnriesList) {
                        if (country.getCode().equals(currentAddress.getCountryCode())) {
                            et_insurance_country.setText(country.getCountry());
                            addressModel.setCountryCode(currentAddress.getCountryCode());
                            runWSGetCities(country.getCountryId());
                            break;
                        }
                    }
                }
            }
        }
    }

    /*** GET CITIES******************************************************************************************************************/
    private void runWSGetCities(int countryId) {
        // Disables the city field and shows the spinner until the response; the country id is sent
        // as a URL parameter.
        et_insurance_city.setEnabled(false);
        et_insurance_city.setText("");
        pb_loadingCity.setVisibility(View.VISIBLE);

        String urlParam = "&countryId=" + countryId;
        WSGetCitiesByCountry wsGetCitiesByCountry = new WSGetCitiesByCountry(getApplicationContext(), urlParam, null,
                null, this);
        wsGetCitiesByCountry.runWebService();
    }

    public void responseWSGetCitiesByCountry(boolean isSuccess) {
        // The spinner hides on either outcome; failure shows the server message.
        pb_loadingCity.setVisibility(View.GONE);

        if (isSuccess) {
            loadCitiesData();
        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            showUserMessageDialog(errorMessage, false, false);
        }
    }

    private void loadCitiesData() {
        // Builds the chooser list and preselects the city equal, ignoring case, to the device
        // address city.
        et_insurance_city.setEnabled(true);

        AddressModel currentAddress = Controller.getInstance().getAddressModel();
        List<CitiesModel> citiesModels = ApplicationModel.getInstance().getCitiesModels();

        if (citiesModels != null && citiesModels.size() > 0) {
            citiesArray = new ArrayList<>();
            for (CitiesModel city : citiesModels) {

                citiesArray.add(city.getCityName());

                if (currentAddress != null && !StringUtils.isNullOrEmpty(currentAddress.getCityName()) &&
                        currentAddress.getCityName().equalsIgnoreCase(city.getCityName())) {
                    et_insurance_city.setText(city.getCityName());
                    insuranceUserSelectionModel.getAddress().setCityName(city.getCityName());
                }
            }
        }
    }

    private void showHouseDetailItems() {
        // Shows the house summary and price; a missing price detail shows the no-result dialog.
        isHouse = true;
        findViewById(R.id.ll_houseDetailInfo).setVisibility(View.VISIBLE);

        HouseUserSelectionModel houseUserSelectionModel = controllerHouse.getHouseUserSelectionModel();
        HousePriceDetailModel housePriceDetailModel = ApplicationModel.getInstance().getHousePriceDetailResponse();

        if (housePriceDetailModel != null) {
            TextView tv_houseName = findViewById(R.id.tv_houseName);
            TextView tv_houseLocation = findViewById(R.id.tv_houseLocation);
            TextView tv_houseDates = findViewById(R.id.tv_houseDates);

            tv_houseName.setText(houseUserSelectionModel.getSelectedHouseName());
            tv_houseLocation.setText(houseUserSelectionModel.getSelectedHouseCity());
            tv_houseDates.setText(String.format("%s - %s - %s %s", housePriceDetailModel.getStartDate(), housePriceDetailModel.getEndDate(), String.valueOf(houseUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night)));

            // The cancellation link shows only when a policy exists.
            if (housePriceDetailModel.getCancelPolicy() != null) {
                findViewById(R.id.tv_houseCancellationInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomAlertDialog(3);
                    }
                });
            } else {
                findViewById(R.id.tv_houseCancellationInfo).setVisibility(View.GONE);
            }

            totalAmountPrice = housePriceDetailModel.getTotalPrice();
            TextView tv_houseTotalPrice = findViewById(R.id.tv_houseTotalPrice);
            tv_houseTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), housePriceDetailModel.getCurrency()));

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(housePriceDetailModel.getCurrency());
            storePaymentInfoModel();

            loadPassengerInfoData();
        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void setHousePassengers() {
        // Built only when empty; an existing list is kept as it is, without fresh restrictions.
        if (controller.getPassengersInfo() == null || controller.getPassengersInfo().size() == 0) {
            int passengerCount = controllerHouse.getHouseUserSelectionModel().getNumberOfPassenger();

            String personType = EnumPassengerType.ADULT.toString();
            List<FieldRestriction> fieldRestrictions = new FieldRestrictionsController(personType, getApplicationContext()).getAllFieldRestrictions();

            for (int i = 0; i < passengerCount; i++) {
                PassengerModel passengerModel = new PassengerModel();
                passengerModel.setPersontype(personType);
                passengerModel.setFieldRestriction(fieldRestrictions);
                controller.getPassengersInfo().add(passengerModel);
            }
        }
    }

    private void showYachtDetailItems() {
        // Shows the yacht summary and price; zero nights gets its own text.
        isYacht = true;
        findViewById(R.id.ll_yachtDetailInfo).setVisibility(View.VISIBLE);

        YachtUserSelectionModel yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
        YachtPriceDetailResponse yachtPriceDetailResponse = ApplicationModel.getInstance().getYachtPriceDetailResponse();

        if (yachtPriceDetailResponse != null && yachtPriceDetailResponse.getFieldRestrictions() != null) {
            YachtPriceDetailModel yachtPriceDetailModel = yachtPriceDetailResponse.getPriceDetail();

            ApplicationModel.getInstance().setFieldRestrictions(yachtPriceDetailResponse.getFieldRestrictions());
            storeUserData(yachtPriceDetailResponse.getFieldRestrictions(), "FREST");

            TextView tv_yachtName = findViewById(R.id.tv_yachtName);
            TextView tv_reservation_date = findViewById(R.id.tv_reservation_date);
            TextView tv_yacht_pax = findViewById(R.id.tv_yacht_pax);

            tv_yachtName.setText(yachtPriceDetailModel.getYachtName());
            tv_yacht_pax.setText(String.format("%s %s", String.valueOf(yachtPriceDetailModel.getPax()), getString(R.string.title_hotel_people)));

            String nightCount;
            if (yachtUserSelectionModel.getBookingNightCount() == 0) {
                nightCount = getString(R.string.title_general_yacht_zero_night);
            } else {
                nightCount = String.format("%s %s", String.valueOf(yachtUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night));
            }
            tv_reservation_date.setText(String.format("%s - %s / %s", yachtPriceDetailModel.getStartDate(), yachtPriceDetailModel.getEndDate(), nightCount));

            if (yachtPriceDetailModel.getCancelPolicy() != null) {
                findViewById(R.id.tv_yachtCancellationInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomAlertDialog(4);
                    }
                });
            } else {
                findViewById(R.id.tv_yachtCancellationInfo).setVisibility(View.GONE);
            }

            totalAmountPrice = yachtPriceDetailModel.getTotalPrice();
            TextView tv_yachtTotalPrice = findViewById(R.id.tv_yachtTotalPrice);
            tv_yachtTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice), yachtPriceDetailModel.getCurrency()));

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(yachtPriceDetailModel.getCurrency());
            storePaymentInfoModel();

            loadPassengerInfoData();
        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void setYachtPassengers() {
        // Same as houses: one adult per person, built only when the list is empty.
        if (controller.getPassengersInfo() == null || controller.getPassengersInfo().size() == 0) {
            int passengerCount = ControllerYacht.getInstance().getYachtUserSelectionModel().getNumberOfPassenger();

            String personType = EnumPassengerType.ADULT.toString();
            List<FieldRestriction> fieldRestrictions = new FieldRestrictionsController(personType, getApplicationContext()).getAllFieldRestrictions();

            for (int i = 0; i < passengerCount; i++) {
                PassengerModel passengerModel = new PassengerModel();
                passengerModel.setPersontype(personType);
                passengerModel.setFieldRestriction(fieldRestrictions);
                controller.getPassengersInfo().add(passengerModel);
            }
        }
    }

    private void setDefaultCouponParameters() {
        // Cancels the applied coupon: restores entry controls, clears code and selection, resets
        // the paid amount to the undiscounted price and the coupon id to -1, and redraws the list.
        hideDiscountView(false);
        btn_useCoupon.setVisibility(View.VISIBLE);
        btn_cancelCoupon.setVisibility(View.GONE);
        et_couponCode.setText("");
        selectedAvailableCouponId = -1;

        totalAmountPrice = getProductTotalPrice();

        paymentAmountModel.setCouponCodeId(-1);
        paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
        storePaymentInfoModel();

        if (userCouponsAdapter != null) {
            userCouponsAdapter.notifyDataSetChanged();
        }

    }

    private void showCouponView() {

        // Binds coupon views and the expand/collapse toggle.
        findViewById(R.id.ll_couponView).setVisibility(View.VISIBLE);

        ll_couponCodeView = findViewById(R.id.ll_couponCodeView);
        ll_discountView = findViewById(R.id.ll_discountView);
        ll_myCouponsView = findViewById(R.id.ll_myCouponsView);
        lv_myCoupons = findViewById(R.id.lv_myCoupons);
        pb_loading = findViewById(R.id.pb_loading);

        et_couponCode = findViewById(R.id.et_couponCode);

        btn_useCoupon = findViewById(R.id.btn_useCoupon);
        btn_useCoupon.setOnClickListener(this);
        btn_cancelCoupon = findViewById(R.id.btn_cancelCoupon);
        btn_cancelCoupon.setOnClickListener(this);

        tv_couponNo = findViewById(R.id.tv_couponNo);
        tv_discountAmount = findViewById(R.id.tv_discountAmount);
        tv_totalPriceWithDiscount = findViewById(R.id.tv_totalPriceWithDiscount);

        tv_enterCoupon = findViewById(R.id.tv_enterCoupon);
        tv_enterCoupon.setVisibility(View.VISIBLE);

        tv_enterCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowingCouponView) {
                    isShowingCouponView = false;
                    hideDiscountView(true);
                    ll_myCouponsView.setVisibility(View.GONE);
                    tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_down, 0);
                } else {
                    isShowingCouponView = true;
                    ll_couponCodeView.setVisibility(View.VISIBLE);
                    // The discount row reopens only when a coupon is applied.
                    if (paymentAmountModel.getCouponCodeId() != -1) {
                        ll_discountView.setVisibility(View.VISIBLE);
                    }

                    tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);

                    if (controller.isLogin()) {
                        // Logged-in users get their coupons fetched on first open (no list
                        // selection yet); later opens just show the list.
                        if (selectedAvailableCouponId == -1) {
                            runWSUserCouponCheck("", false);
                        } else {
                            ll_myCouponsView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    public void showUserAvailableCoupons(boolean isSuccess, List<UserAvailableCouponsModel> availableCoupons) {
        // Failure: a session-logout code gets the login-again toast, others the server message,
        // and the list is hidden.
        pb_loading.setVisibility(View.GONE);

        if (isSuccess) {
            if (availableCoupons != null && availableCoupons.size() > 0) {
                userCouponsAdapter = new UserCouponsAdapter(availableCoupons);
                lv_myCoupons.setAdapter(userCouponsAdapter);
                HelperScrollView.getListViewSize(lv_myCoupons);

                ll_myCouponsView.setVisibility(View.VISIBLE);
            } else {
                ll_myCouponsView.setVisibility(View.GONE);
            }
        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            if (errorMessage != null) {
                if (isSessionLogout(errorMessage.getCode())) {
                    showToastMessage(getString(R.string.warning_login_again));
                } else {
                    showToastMessage(errorMessage.getUserMessage());
                }
            }

            ll_myCouponsView.setVisibility(View.GONE);
        }
    }


    /**
     * METHODS THAT ASK THE SERVER ABOUT THE COUPON ENTERED BY THE USER
     */
    private void runWSUserCouponCheck(String couponCode, boolean onlyWebservice) {
        // Guid and product type follow the product; products without a branch send an empty guid
        // and type 0.
        String guid = "", relatedProductUniqueCode = "";
        int productType = 0;
        // Typed codes and list picks use the blocking dialog; listing coupons uses the inline
        // spinner.
        if (onlyWebservice) {
            showWSProgressDialog("CHECK_USER_AVAILABLE_COUPONS", false);
        } else {
            pb_loading.setVisibility(View.VISIBLE);
        }
        if (isFlight) {
            guid = flightGuid;
            productType = ConstantParameters.SERVICE_TYPE_FLIGHT;
        } else if (isHotel) {
            guid = controllerHotel.getHotelInfo().getGuid();
            productType = ConstantParameters.SERVICE_TYPE_HOTEL;
        } else if (isTransfer) {
            // Transfer guid comes from stored "TG".
            guid = getStoredUserDataString("TG");
            productType = ConstantParameters.SERVICE_TYPE_TRANSFER;
        } else if (isBus) {
            guid = controllerBus.getBusUserSelectionModel().getGuid();
            productType = ConstantParameters.SERVICE_TYPE_BUS;
        } else if (isTour) {
            guid = dailyTourPriceDetailResponse.getPriceDetailId();
            productType = ConstantParameters.SERVICE_TYPE_TOUR;
        } else if (isSBus) {
            // SBus also sends its price detail key.
            relatedProductUniqueCode = controllerIDO.getIdoUserSelectionModel().getPriceDetailKey();
            guid = controllerIDO.getIdoUserSelectionModel().getGuid();
            productType = ConstantParameters.SERVICE_TYPE_SBUS;
        } else if (isHouse) {
            guid = controllerHouse.getHouseUserSelectionModel().getGuid();
            productType = ConstantParameters.SERVICE_TYPE_HOUSE;
        }

        // The currency sent is the one the loader put into the amount model.
        new WSCheckAvailableUserCoupons(getApplicationContext(), this, guid, couponCode, paymentAmountModel.getCurrentCurrency(), onlyWebservice, productType, relatedProductUniqueCode).runWebService();
    }

    public void showCheckCouponStatus(boolean status, UserAvailableCouponsModel availableCouponsModel) {
        // Errors from the server show its message.
        dismissProgressDialog();
        if (status) {
            showDiscountDetailView(availableCouponsModel);
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void showDiscountDetailView(UserAvailableCouponsModel availableCouponsModel) {
        // Status 0 applies the coupon; 1 to 4 show their errors; any other value shows the
        // not-found error.
        switch (availableCouponsModel.getCheckStatus()) {
            case 0:
                isShowingCouponView = true;
                ll_discountView.setVisibility(View.VISIBLE);
                ll_couponCodeView.setVisibility(View.VISIBLE);
                tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);
                et_couponCode.setText(availableCouponsModel.getCouponCode());
                tv_couponNo.setText(availableCouponsModel.getCouponCode());
                tv_discountAmount.setText(String.format("-%s %s", decimalFormat.format(availableCouponsModel.getPriceDiscountAmount()), availableCouponsModel.getCurrency()));
                // Example: price 500 with 50 off gives total 500 and paid 450.
                totalAmountPrice = getProductTotalPrice();
                paymentAmountModel.setCouponCodeId(availableCouponsModel.getCouponCodeId());
                paymentAmountModel.setTotalAmount(totalAmountPrice);
                totalAmountPrice = totalAmountPrice - availableCouponsModel.getPriceDiscountAmount();
                paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
                storePaymentInfoModel();
                tv_totalPriceWithDiscount.setText(String.format("%s %s", decimalFormat.format(paymentAmountModel.getTotalPaidAmount()), availableCouponsModel.getCurrency()));
                btn_useCoupon.setVisibility(View.GONE);
                btn_cancelCoupon.setVisibility(View.VISIBLE);
                break;
            case 3:
                showAlertDialog(getString(R.string.error_coupon_date_not_valid), false);
                break;
            case 4:
                showAlertDialog(getString(R.string.error_coupon_allocated), false);
                break;
            case 1:
                showAlertDialog(getString(R.string.error_coupon_not_found), false);
                break;
            case 2:
                showAlertDialog(getString(R.string.error_coupon_used), false);
                break;
            default:
                showAlertDialog(getString(R.string.error_coupon_not_found), false);
                break;
        }

    }

    private void hideDiscountView(boolean onlyCouponView) {
        // true hides the code entry too; false keeps it and hides only the discount row.
        ll_couponCodeView.setVisibility(onlyCouponView ? View.GONE : View.VISIBLE);
        ll_discountView.setVisibility(View.GONE);
    }

    private void storePaymentInfoModel() {
        // Delegates storing to the shared controller.
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);
    }

    /**
     * Returns the undiscounted price of the current product from its cached price detail. Flags
     * are checked in this order, and the first true one supplies the price; a product without a
     * coupon (yacht, insurance) keeps totalAmountPrice.
     */
    private double getProductTotalPrice() {
        // Flags are checked in this order; the first true one supplies the undiscounted price.
        ApplicationModel model = ApplicationModel.getInstance();
        if (isFlight) {
            return getFlightCurrentTotalPrice();
        } else if (isHotel) {
            return model.getHotelPriceDetail().getTotalAmount();
        } else if (isTransfer) {
            return model.getTransferSearchDetail().getTransfer().getPrice();
        } else if (isBus) {
            return model.getBusSearchDetailResponse().getTotalPrice();
        } else if (isTour) {
            return model.getTourSearchDetailResponseModel().getTotalPrice();
        } else if (isSBus) {
            SBusSearchDetailResponseModel sBusDetail = model.getsBusSearchDetailResponseModel();
            double price = sBusDetail.getPriceDetail().getTotalPrice();
            if (sBusDetail.getReturnPriceDetail() != null) {
                price += sBusDetail.getReturnPriceDetail().getTotalPrice();
            }
            return price;
        } else if (isHouse) {
            return model.getHousePriceDetailResponse().getTotalPrice();
        }
        return totalAmountPrice;
    }

    /**
     * Adapter listing the coupons available to the user; selecting one checks it on the server
     */
    private class UserCouponsAdapter extends BaseAdapter {

        /**
         * One row per coupon; the radio marks the row at selectedAvailableCouponId.
         */
        private LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private List<UserAvailableCouponsModel> items;

        private UserCouponsAdapter(List<UserAvailableCouponsModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.listitem_mycoupons_available, parent, false);
            }
            UserAvailableCouponsModel coupon = items.get(position);
            RadioButton rb_couponCode = (RadioButton) convertView.findViewById(R.id.rb_couponCode);
            rb_couponCode.setText(String.format("%s ( %s %s )", coupon.getCouponCode(), decimalFormat.format(coupon.getPriceDiscountAmount()), coupon.getCurrency()));
            // -1 checks no row.
            rb_couponCode.setChecked(selectedAvailableCouponId == position);
            ((LinearLayout) convertView).setOnClickListener(view -> {
                if (!rb_couponCode.isChecked()) {
                    selectedAvailableCouponId = position;
                    notifyDataSetChanged();
                    runWSUserCouponCheck(coupon.getCouponCode(), true);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * RECYCLERVIEW ADAPTER
     * The adaptor to be used to fill the RecyclerView.
     *
     * Each setXInput helper treats a missing restriction the same as a hidden one and hides the
     * related views.
     */
    public class PassengersInfoAdapter extends RecyclerView.Adapter<PassengersInfoAdapter.MyViewHolder> {

        /**
         * Same list object as the controller's, so row writes go straight to the shared data.
         */
        private List<PassengerModel> passengerItems;

        /**
         * PASSENGER_LIST_ADAPTER CONSTRUCTOR
         *
         * @param passengerItems the list that the data used to fill the RecyclerView will be received from
         */
        public PassengersInfoAdapter(List<PassengerModel> passengerItems) {
            this.passengerItems = passengerItems;
        }

        @Override
        public int getItemCount() {
            return passengerItems.size();
        }

        /**
         * Method to create the ViewHolders belonging to RecyclerView rows
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_passengers_info, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * METHOD THAT FILLS THE INPUT FIELDS BASED ON THE PASSENGERMODEL COMING FROM THE PASSENGERINFO LIST
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            PassengerModel passenger = passengerItems.get(position);
            if (passenger != null) {
                // Displayed fields follow restrictions fetched by person type, not the model's own
                // list.
                FieldRestrictionsController fieldRestrictionsController = new FieldRestrictionsController(passenger.getPersontype(), getApplicationContext());

                // Bus rows show index, passenger title and seat number.
                if (isBus) {
                    holder.tv_lblpassanger.setText(String.format("%s.%s (%s: %s)", String.valueOf(holder.getAdapterPosition() + 1),
                            getResources().getString(R.string.title_general_passengers), getResources().getString(R.string.title_bus_seat_number), String.valueOf(passenger.getSeatNumber())));
                } else {
                    holder.tv_lblpassanger.setText(getPersonDisplayType(holder.getAdapterPosition(), passenger.getPersontype()));
                }
                setGenderInput(holder, passenger, fieldRestrictionsController);
                setNameSurnameInput(holder, passenger, fieldRestrictionsController);
                setBirthdateInput(holder, passenger, fieldRestrictionsController);
                setIDNoInput(holder, passenger, fieldRestrictionsController);
                setHesCodeInput(holder, passenger, fieldRestrictionsController);
                setMileInput(holder, passenger, fieldRestrictionsController);
                setPassportInput(holder, passenger, fieldRestrictionsController);
                setSBusAndCarInput(holder, passenger, fieldRestrictionsController);

                // Favorite pick and add-to-favorites use the row's current adapter position.
                holder.tv_fillFromFavorite.setOnClickListener(view -> showFavoritePassengerListScreen(holder.getAdapterPosition()));
                holder.cb_addFavoritePassengers.setChecked(addFavouriteList.contains(String.valueOf(holder.getAdapterPosition())));
                holder.cb_addFavoritePassengers.setOnClickListener(view -> {
                    if (holder.cb_addFavoritePassengers.isChecked()) {
                        addFavouriteList.add(String.valueOf(holder.getAdapterPosition()));
                    } else {
                        addFavouriteList.remove(String.valueOf(holder.getAdapterPosition()));
                    }
                });

            }

        }

        private String getPersonDisplayType(int index, String type) {
            // Insurance and house return a title without type; other products add the type in
            // brackets. Example: first CHILD on a flight gives "1. <passenger> (<CHILD label>)".
            String title = (index + 1) + ". ";
            if (isInsurance) {
                return title + getResources().getString(R.string.title_general_passenger);
            } else if (isFlight || isTransfer || isTour) {
                title += getResources().getString(R.string.title_general_passenger);
            } else if (isHotel || isSBus || isYacht) {
                title += getResources().getString(R.string.title_general_guest);
            } else if (isHouse) {
                return title + getResources().getString(R.string.title_general_guest);
            }
            return String.format("%s (%s)", title, StringTitleUtils.getPassengerType(getApplicationContext(), type).toUpperCase(locale));
        }

        private String getInputHint(boolean visibility, String hint) {
            // Adds " *" as the required marker; callers pass a required flag.
            if (visibility) {
                return hint + " *";
            }
            return hint;
        }

        /**
         * FILLS THE GENDER INFORMATION BASED ON THE CHECKED INFORMATION
         */
        private void setGenderInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            // Hidden or missing restriction hides the radios.
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.gender.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.radioGroupGender.setVisibility(View.GONE);
            } else {
                holder.radioGroupGender.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullOrEmpty(passenger.getGender())) {
                    if (passenger.getGender().equals(EnumGenderType.MALE.toString())) {
                        holder.radioBtnMale.setChecked(true);
                    } else if (passenger.getGender().equals(EnumGenderType.FEMALE.toString())) {
                        holder.radioBtnFemale.setChecked(true);
                    }
                } else {
                    holder.radioGroupGender.clearCheck();
                }

                // Bus genders come from seat selection and cannot be changed here.
                if (isBus) {
                    holder.radioBtnMale.setEnabled(false);
                    holder.radioBtnFemale.setEnabled(false);
                }

                // Writes the checked gender into the row's passenger.
                holder.radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.radioBtnMale) {
                        passengerItems.get(holder.getAdapterPosition()).setGender(EnumGenderType.MALE.toString());
                    } else if (checkedId == R.id.radioBtnFemale) {
                        passengerItems.get(holder.getAdapterPosition()).setGender(EnumGenderType.FEMALE.toString());
                    }
                });

            }
        }

        /**
         * sets the name and surname information based on the checked information
         */
        private void setNameSurnameInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.name.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_name.setVisibility(View.GONE);
            } else {
                // Typed names are stored after encodeEnglish; the field keeps what was typed.
                holder.et_name.setOnFocusChangeListener(new CustomOnFocusChangeListener());
                holder.et_name.setText(passenger.getName() != null ? passenger.getName() : "");
                holder.input_layout_name.setVisibility(View.VISIBLE);
                holder.input_layout_name.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_name)));
                holder.et_name.addTextChangedListener(new CustomTextWatcher(holder.et_name) {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String englishString = StringUtils.encodeEnglish(getEditTextString(editText), true);
                        passengerItems.get(holder.getAdapterPosition()).setName(englishString);
                    }
                });
            }

            restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.surname.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_surname.setVisibility(View.GONE);
            } else {
                holder.et_surname.setOnFocusChangeListener(new CustomOnFocusChangeListener());
                holder.et_surname.setText(passenger.getSurname() != null ? passenger.getSurname() : "");
                holder.input_layout_surname.setVisibility(View.VISIBLE);
                holder.input_layout_surname.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_surname)));
                // Enter on the surname opens the birthdate picker when that field is shown.
                holder.et_surname.setOnKeyListener((v, keyCode, event) -> {
                    if (holder.input_layout_birthdate.getVisibility() == View.GONE) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        holder.et_surname.clearFocus();
                        currentPositionId = holder.getAdapterPosition();
                        showDatePickerDialog();
                        return true;
                    }
                    return false;
                });
                holder.et_surname.addTextChangedListener(new CustomTextWatcher(holder.et_surname) {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String englishString = StringUtils.encodeEnglish(getEditTextString(editText), true);
                        passengerItems.get(holder.getAdapterPosition()).setSurname(englishString);
                    }
                });
            }
        }

        /**
         * sets the date of birth information based on the checked information
         */
        private void setBirthdateInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            // Hidden or missing restriction hides the birthdate field.
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.birthdate.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_birthdate.setVisibility(View.GONE);
            } else {
                holder.et_birthdate.setText(passenger.getBirthdate() != null ? passenger.getBirthdate() : "");
                holder.input_layout_birthdate.setVisibility(View.VISIBLE);
                holder.input_layout_birthdate.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_birthdate)));
                // The birthdate is set only by the picker; the row's position is recorded first.
                holder.et_birthdate.setOnClickListener(v -> {
                    currentPositionId = holder.getAdapterPosition();
                    clearFocusPassengerAdapter();
                    showDatePickerDialog();
                });
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holds every input of a passenger row; each setXInput shows or hides its part.
             */
            AppCompatCheckBox cb_addFavoritePassengers, cb_notTCcitizens, cb_noExpireDate, cb_carForRent;
            TextView tv_lblpassanger, tv_fillFromFavorite;
            TextInputEditText et_name, et_surname, et_birthdate, et_TCNo, et_mile, et_passportNo, et_passportExpireDate, et_passportNationality, et_carPlateNumber, et_hesCode;
            RadioGroup radioGroupGender;
            AppCompatRadioButton radioBtnMale, radioBtnFemale;
            LinearLayout ll_tcNo, ll_vehicleNumberView;
            TextInputLayout input_layout_name, input_layout_surname, input_layout_birthdate, input_layout_tcNo, input_layout_mile, input_layout_passportNo, input_layout_passportExpireDate, input_layout_passportNationality, input_layout_carPlateNumber, input_layout_hesCode;

            public MyViewHolder(View view) {
                super(view);
                cb_addFavoritePassengers = view.findViewById(R.id.cb_addFavoritePassengers);
                cb_notTCcitizens = view.findViewById(R.id.cb_notTCcitizens);
                cb_noExpireDate = view.findViewById(R.id.cb_noExpireDate);
                cb_carForRent = view.findViewById(R.id.cb_carForRent);
                tv_lblpassanger = view.findViewById(R.id.tv_lblpassanger);
                tv_fillFromFavorite = view.findViewById(R.id.tv_fillFromFavorite);
                et_name = view.findViewById(R.id.et_name);
                et_surname = view.findViewById(R.id.et_surname);
                et_birthdate = view.findViewById(R.id.et_birthdate);
                et_TCNo = view.findViewById(R.id.et_TCNo);
                et_mile = view.findViewById(R.id.et_mile);
                et_passportNo = view.findViewById(R.id.et_passportNo);
                et_passportExpireDate = view.findViewById(R.id.et_passportExpireDate);
                et_passportNationality = view.findViewById(R.id.et_passportNationality);
                et_carPlateNumber = view.findViewById(R.id.et_carPlateNumber);
                et_hesCode = view.findViewById(R.id.et_hesCode);
                radioGroupGender = view.findViewById(R.id.radioGroupGender);
                radioBtnMale = view.findViewById(R.id.radioBtnMale);
                radioBtnFemale = view.findViewById(R.id.radioBtnFemale);
                ll_tcNo = view.findViewById(R.id.ll_tcNo);
                ll_vehicleNumberView = view.findViewById(R.id.ll_vehicleNumberView);
                input_layout_name = view.findViewById(R.id.input_layout_name);
                input_layout_surname = view.findViewById(R.id.input_layout_surname);
                input_layout_birthdate = view.findViewById(R.id.input_layout_birthdate);
                input_layout_tcNo = view.findViewById(R.id.input_layout_tcNo);
                input_layout_mile = view.findViewById(R.id.input_layout_mile);
                input_layout_passportNo = view.findViewById(R.id.input_layout_passportNo);
                input_layout_passportExpireDate = view.findViewById(R.id.input_layout_passportExpireDate);
                input_layout_passportNationality = view.findViewById(R.id.input_layout_passportNationality);
                input_layout_carPlateNumber = view.findViewById(R.id.input_layout_carPlateNumber);
                input_layout_hesCode = view.findViewById(R.id.input_layout_hesCode);
            }
        }
        private void setIDNoInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.tcNo.toString());
            // Reset on each bind; set to true below only when irsaNo replaces a hidden tcNo.
            passengerItem.setEnsureIrknNo(false);

            if (fieldRestriction == null || !fieldRestriction.isVisibility()) {
                fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.irsaNo.toString());
                if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                    passengerItem.setEnsureIrknNo(true);
                }
            }

            // One id field is shown; its hint is required only for a mandatory field and a
            // citizen.
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_TCNo.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                String irsaBirkaNo = passengerItem.isEnsureIrknNo() ? getString(R.string.title_irkn_no) : getString(R.string.title_general_id_no);
                holder.input_layout_tcNo.setHint(getInputHint(fieldRestriction.isMandatory() && !passengerItem.isNotTCcitizens(), irsaBirkaNo));
                // maxValue 0 leaves the length unlimited.
                if (fieldRestriction.getMaxValue() != 0) {
                    holder.et_TCNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldRestriction.getMaxValue())});
                }
                holder.et_TCNo.setText(passengerItem.getIdNo() != null ? passengerItem.getIdNo() : "");
                holder.input_layout_tcNo.setVisibility(View.VISIBLE);
                // Tablets also toggle the surrounding layout.
                if (DeviceUtils.isTablet(getApplicationContext())) {
                    holder.ll_tcNo.setVisibility(View.VISIBLE);
                }

                holder.et_TCNo.addTextChangedListener(new CustomTextWatcher(holder.et_TCNo) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setIdNo(getEditTextString(editText));
                    }
                });
            } else {
                holder.input_layout_tcNo.setVisibility(View.GONE);
                if (DeviceUtils.isTablet(getApplicationContext())) {
                    holder.ll_tcNo.setVisibility(View.GONE);
                }

            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.notTCcitizens.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_notTCcitizens.setVisibility(View.VISIBLE);
                holder.cb_notTCcitizens.setText(getString(passengerItem.isEnsureIrknNo() ? R.string.title_not_ir_citizens : R.string.title_not_tc_citizens));
                holder.cb_notTCcitizens.setChecked(passengerItem.isNotTCcitizens());
                holder.cb_notTCcitizens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        boolean isChecked = holder.cb_notTCcitizens.isChecked();
                        passengerItems.get(position).setNotTCcitizens(isChecked);

                        // Ticking the non-citizen box clears the id and redraws the row, so hints
                        // update.
                        if (isChecked) {
                            passengerItems.get(position).setIdNo("");
                        }
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(position);
                    }
                });
            } else {
                holder.cb_notTCcitizens.setVisibility(View.GONE);
            }
        }
        private void setHesCodeInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.hesCode.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_hesCode.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.et_hesCode.setText(passengerItem.getHesCode());
                holder.input_layout_hesCode.setVisibility(View.VISIBLE);
                // Non-citizens lose the required marker, matching validation that skips hesCode
                // for them.
                holder.input_layout_hesCode.setHint(getInputHint(fieldRestriction.isMandatory() && !passengerItem.isNotTCcitizens(), getString(R.string.title_hes_code)));

                holder.et_hesCode.addTextChangedListener(new CustomTextWatcher(holder.et_hesCode) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String hesCode = getEditTextString(editText);
                        passengerItems.get(holder.getAdapterPosition()).setHesCode(hesCode);
                    }
                });
            } else {
                holder.input_layout_hesCode.setVisibility(View.GONE);
            }
        }

        private void setPassportInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportNo.toString());
            FieldRestriction notTCcitizensfieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.notTCcitizens.toString());

            // Passport fields are required for everyone only when no citizenship option is
            // offered.
            boolean notTCcitizensVisibility = notTCcitizensfieldRestriction != null && notTCcitizensfieldRestriction.isVisibility();

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_passportNo.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.et_passportNo.setText(passengerItem.getPassportNo() != null ? passengerItem.getPassportNo() : "");
                holder.input_layout_passportNo.setVisibility(View.VISIBLE);
                if (fieldRestriction.getMaxValue() != 0) {
                    holder.et_passportNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldRestriction.getMaxValue())});
                }

                // Required when mandatory and (no citizenship option, or the passenger ticked it),
                // or for non-citizen bus passengers with busEnsureIdentity, or non-citizen flight
                // passengers with ensureIrknNo.
                boolean isPassportNumberRequired = (fieldRestriction.isMandatory() &&
                        (!notTCcitizensVisibility || (notTCcitizensVisibility && passengerItem.isNotTCcitizens()))) ||
                        (isBus && busEnsureIdentity && passengerItem.isNotTCcitizens()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());

                holder.input_layout_passportNo.setHint(getInputHint(isPassportNumberRequired, getString(R.string.title_passport_no)));

                holder.et_passportNo.addTextChangedListener(new CustomTextWatcher(holder.et_passportNo) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setPassportNo(getEditTextString(editText));
                    }
                });
                // Enter on the passport number opens the expiry picker when that field is shown.
                holder.et_passportNo.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // If the expiry-date layout's visibility is GONE, the key is not
                        // consumed and gets default handling.
                        if (holder.input_layout_passportExpireDate.getVisibility() == View.GONE)
                            return false;

                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            holder.et_passportNo.clearFocus();
                            currentPositionId = holder.getAdapterPosition();
                            showDatePickerDialogPassport();
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.input_layout_passportNo.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportExpireDate.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                // Expiry is required when mandatory and not waived, or in the non-citizen
                // ensureIrknNo flight case.
                boolean isPassportExpireDateRequired = (fieldRestriction.isMandatory() && !passengerItem.isNoExpiryDate()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());
                holder.input_layout_passportExpireDate.setHint(getInputHint(isPassportExpireDateRequired, getString(R.string.title_passport_expire_date)));
                holder.et_passportExpireDate.setText(passengerItem.getPassportEndDate() != null ? passengerItem.getPassportEndDate() : "");
                holder.input_layout_passportExpireDate.setVisibility(View.VISIBLE);
                holder.et_passportExpireDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPositionId = holder.getAdapterPosition();
                        clearFocusPassengerAdapter();
                        showDatePickerDialogPassport();
                    }
                });
            } else {
                holder.input_layout_passportExpireDate.setVisibility(View.GONE);
            }

            // The no-expiry box stores its state and redraws the row, so the expiry hint updates.
            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.noPassportExpireDate.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_noExpireDate.setVisibility(View.VISIBLE);
                holder.cb_noExpireDate.setChecked(passengerItem.isNoExpiryDate());
                holder.cb_noExpireDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        passengerItems.get(holder.getAdapterPosition()).setNoExpiryDate(holder.cb_noExpireDate.isChecked());
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(holder.getAdapterPosition());
                    }
                });
            } else {
                holder.cb_noExpireDate.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportNationality.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_passportNationality.setText(passengerItem.getPassportCitizenshipCountryName() != null ? passengerItem.getPassportCitizenshipCountryName() : "");
                holder.input_layout_passportNationality.setVisibility(View.VISIBLE);
                boolean isPassportNationalityRequired = (fieldRestriction.isMandatory() &&
                        (!notTCcitizensVisibility ||
                                (notTCcitizensVisibility && passengerItem.isNotTCcitizens()))) ||
                        (isBus && busEnsureIdentity && passengerItem.isNotTCcitizens()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());

                holder.input_layout_passportNationality.setHint(getInputHint(isPassportNationalityRequired, getString(R.string.title_passport_nationality)));

                // The nationality field opens the country list with request code 1 for this row.
                holder.et_passportNationality.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPositionId = holder.getAdapterPosition();
                        clearFocusPassengerAdapter();
                        showCountriesScreen(false, 1);
                    }
                });
            } else {
                holder.input_layout_passportNationality.setVisibility(View.GONE);
            }
        }
        private void setMileInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.mile.toString());

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_mile.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.input_layout_mile.setVisibility(View.VISIBLE);
                // The restriction's localized label is used when present.
                String mile = fieldRestriction.getLocalization() != null ? fieldRestriction.getLocalization() : getString(R.string.title_general_mile_no);
                holder.input_layout_mile.setHint(getInputHint(fieldRestriction.isMandatory(), mile));
                holder.et_mile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearFocusPassengerAdapter();
                        showMileScreen(holder.getAdapterPosition());
                    }
                });

                // Cards show as airline code plus number joined by ", ". Example: "XX123, YY456".
                if (passengerItem.getPersonMilesModels() != null && passengerItem.getPersonMilesModels().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (PersonMilesModel personMilesModel : passengerItem.getPersonMilesModels()) {
                        stringBuilder.append(String.format("%s%s, ", personMilesModel.getAirlineCode(), personMilesModel.getMilesCode()));
                    }

                    // The trailing separator is removed when more than it is present.
                    if (stringBuilder.length() > 2) {
                        stringBuilder.setLength(Math.max(stringBuilder.length() - 2, 0));
                    }

                    holder.et_mile.setText(stringBuilder.toString().trim());
                } else {
                    holder.et_mile.setText("");
                }
            } else {
                holder.input_layout_mile.setVisibility(View.GONE);
            }

        }

        /**
         * Car plate and car-for-rent options appear only when their restrictions are visible.
         */
        private void setSBusAndCarInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.carPlate.toString());

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.ll_vehicleNumberView.setVisibility(View.VISIBLE);
                holder.et_carPlateNumber.setVisibility(View.VISIBLE);
                holder.et_carPlateNumber.setText(passengerItem.getCarPlate());
                holder.input_layout_carPlateNumber.setHint(getInputHint(fieldRestriction.isMandatory(), getString(R.string.title_sbus_plate_number)));
                // Plate text is stored as typed.
                holder.et_carPlateNumber.addTextChangedListener(new CustomTextWatcher(holder.et_carPlateNumber) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setCarPlate(getEditTextString(editText));
                    }
                });
            } else {
                holder.ll_vehicleNumberView.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.carForRent.toString());
            // The rent box stores its state and redraws the row.
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_carForRent.setVisibility(View.VISIBLE);
                holder.cb_carForRent.setChecked(passengerItem.isCarForRent());
                holder.cb_carForRent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        passengerItems.get(holder.getAdapterPosition()).setCarForRent(holder.cb_carForRent.isChecked());
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(holder.getAdapterPosition());
                    }
                });
            } else {
                holder.cb_carForRent.setVisibility(View.GONE);
            }
        }

    }
}
