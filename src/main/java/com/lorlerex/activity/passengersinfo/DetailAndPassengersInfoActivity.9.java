package com.lorlerex.activity.passengersinfo;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceAddressModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.models.coupons.UserAvailableCouponsModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.insuranceProducts.ProductType;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.lorlerex.service.models.yachtDetail.YachtPriceDetailModel;
import com.lorlerex.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.lorlerex.service.webservices.WSGetCitiesByCountry;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();
    private ControllerHouse controllerHouse = ControllerHouse.getInstance();
    private ControllerYacht controllerYacht = ControllerYacht.getInstance();

    // Product type flags
    private boolean isFlight = false;
    private boolean isHotel = false;
    private boolean isTransfer = false;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean isSBus = false;
    private boolean isHouse = false;
    private boolean isYacht = false;

    // Insurance Address
    private ArrayList<String> citiesArray;
    private InsuranceUserSelectionModel insuranceUserSelectionModel;
    private TextInputEditText et_insurance_country, et_insurance_city, et_insurance_address, et_insurance_zipCode;
    private ProgressBar pb_loadingCity;

    // Coupon
    private LinearLayout ll_couponCodeView, ll_discountView, ll_myCouponsView;
    private TextInputEditText et_couponCode;
    private Button btn_useCoupon, btn_cancelCoupon;
    private TextView tv_couponNo, tv_discountAmount, tv_totalPriceWithDiscount, tv_enterCoupon;
    private ListView lv_myCoupons;
    private ProgressBar pb_loading;
    private boolean isShowingCouponView = false;
    private UserCouponsAdapter userCouponsAdapter;

    // Payment Amount
    private PaymentAmountModel paymentAmountModel;
    private double totalAmountPrice;

    /**
     * -1 means no coupon picked from the user's list; showCouponView uses it to decide whether to
     * request coupons again.
     */
    private int selectedAvailableCouponId = -1;

    private void showInsuranceDetailItems() {

        // Needs insuranceUserSelectionModel with a non-null address. Address and zip are restored
        // from it, while country and city come from setCountryByLocation.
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
        // The trailing "*" marks each insurance address field as required, e.g. "City *".
        input_layout_insuranceCountry.setHint(String.format("%s *", getString(R.string.title_general_country)));

        TextInputLayout input_layout_insuranceCity = findViewById(R.id.input_layout_insuranceCity);
        input_layout_insuranceCity.setHint(String.format("%s *", getString(R.string.title_general_city)));

        TextInputLayout input_layout_insuranceAddress = findViewById(R.id.input_layout_insuranceAddress);
        input_layout_insuranceAddress.setHint(String.format("%s *", getString(R.string.title_general_address)));

        TextInputLayout input_layout_insuranceZipCode = findViewById(R.id.input_layout_insuranceZipCode);
        input_layout_insuranceZipCode.setHint(String.format("%s *", getString(R.string.title_zip_code)));

        // The country lookup runs before passenger data is loaded. The city request it starts
        // completes later, in responseWSGetCitiesByCountry.
        setCountryByLocation();

        loadPassengerInfoData();
    }

    private void setInsurancePassengers() {
        // Always discards existing passengers and rebuilds them, so anything typed for an earlier
        // insurance search is lost. The house and yacht versions below keep a non-empty list
        // instead.
        controller.getPassengersInfo().clear();

        String personType = EnumPassengerType.ADULT.toString();
        // Restrictions are built once for the ADULT type and the same list is handed to every
        // passenger. Every insurance passenger is an adult, one per getNumberOfPassenger().
        List<FieldRestriction> fieldRestrictions = new FieldRestrictionsController(personType, getApplicationContext()).getAllFieldRestrictions();

        for (int i = 0; i < insuranceUserSelectionModel.getNumberOfPassenger(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(personType);
            passengerModel.setFieldRestriction(fieldRestrictions);
            controller.getPassengersInfo().add(passengerModel);
        }
    }

    public void responseWSSearchInsurance(boolean isSuccess) {
        // Called when the insurance search finishes. The progress dialog is dismissed on both
        // outcomes.
        dismissProgressDialog();

        if (isSuccess) {
            insuranceUserSelectionModel = controllerInsurance.getInsuranceUserSelectionModel();

            // The priced total is stored in the payment info before the dialog opens. It is
            // therefore saved even when the user picks Update.
            totalAmountPrice = insuranceUserSelectionModel.getTotalPaidAmount();

            String alertMessage = String.format("%s : %s %s", getString(R.string.title_insurance_total_amount), decimalFormat.format(totalAmountPrice), insuranceUserSelectionModel.getTotalPaidCurrency());

            paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
            paymentAmountModel.setCurrentCurrency(insuranceUserSelectionModel.getTotalPaidCurrency());
            storePaymentInfoModel();

            String insuranceType;
            // Any product type other than TRAVEL gets the cancellation title.
            if (insuranceUserSelectionModel.getProductType().equals(ProductType.TRAVEL)) {
                insuranceType = getString(R.string.title_insurance_standart_travel);
            } else {
                insuranceType = getString(R.string.title_insurance_cancellation_travel);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(insuranceType);
            builder.setMessage(alertMessage);
            // Not cancelable, so the dialog closes only through Continue or Update.
            builder.setCancelable(false);

            builder.setPositiveButton(getString(R.string.action_title_continue),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User data is persisted and the payment step started only on
                            // Continue.
                            storeUserData(insuranceUserSelectionModel, "I_DESTINATION");
                            runWSGetVposList();
                        }
                    });

            builder.setNegativeButton(getString(R.string.action_title_update),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Update just closes the dialog and leaves the form open for changes.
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
        InsuranceAddressModel addressModel = insuranceUserSelectionModel.getAddress();

        // A countryId of 0 means no country was saved. The device location's country code is then
        // matched against the cached countries list. With no code, no list or no match, the
        // country stays blank and no cities are requested.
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
                            // Only the country code is written back to the model here; the name is
                            // only shown in the field.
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
        // The city field stays disabled until loadCitiesData runs, which happens only on a
        // successful response.
        et_insurance_city.setEnabled(false);
        // Any city text already shown is cleared here, including the name set in
        // setCountryByLocation. loadCitiesData shows a city again only when it matches the device
        // location's city.
        et_insurance_city.setText("");
        pb_loadingCity.setVisibility(View.VISIBLE);

        // The parameter carries its own leading "&"; countryId 90 gives "&countryId=90".
        String urlParam = "&countryId=" + countryId;
        WSGetCitiesByCountry wsGetCitiesByCountry = new WSGetCitiesByCountry(getApplicationContext(), urlParam, null,
                null, this);
        wsGetCitiesByCountry.runWebService();
    }

    public void responseWSGetCitiesByCountry(boolean isSuccess) {
        // The city spinner is hidden on both success and failure.
        pb_loadingCity.setVisibility(View.GONE);

        if (isSuccess) {
            loadCitiesData();
        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            showUserMessageDialog(errorMessage, false, false);
        }
    }

    private void loadCitiesData() {
        et_insurance_city.setEnabled(true);

        AddressModel currentAddress = Controller.getInstance().getAddressModel();
        List<CitiesModel> citiesModels = ApplicationModel.getInstance().getCitiesModels();

        if (citiesModels != null && citiesModels.size() > 0) {
            // citiesArray is rebuilt only for a non-empty response. With an empty list it keeps
            // the previous contents, or stays null.
            citiesArray = new ArrayList<>();
            for (CitiesModel city : citiesModels) {

                citiesArray.add(city.getCityName());

                // The match ignores case. If several cities match, the last one in the list wins
                // for both the field and the model.
                if (currentAddress != null && !StringUtils.isNullOrEmpty(currentAddress.getCityName()) &&
                        currentAddress.getCityName().equalsIgnoreCase(city.getCityName())) {
                    et_insurance_city.setText(city.getCityName());
                    insuranceUserSelectionModel.getAddress().setCityName(city.getCityName());
                }
            }
        }
    }

    private void showHouseDetailItems() {
        // Setting the flag makes setDefaultCouponParameters take the house price when a coupon is
        // cleared.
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
            // For example "start - end - 3 night", where 3 is the booking night count.
            tv_houseDates.setText(String.format("%s - %s - %s %s", housePriceDetailModel.getStartDate(), housePriceDetailModel.getEndDate(), String.valueOf(houseUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night)));

            // The cancellation link is clickable only when a policy exists; otherwise it is
            // hidden.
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

            // The displayed total also becomes the payment amount, stored before passenger data is
            // loaded.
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
        // Passengers are built only when the list is empty, so entries already filled in survive a
        // return to this screen. A count of 0 leaves the list empty.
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
        isYacht = true;
        findViewById(R.id.ll_yachtDetailInfo).setVisibility(View.VISIBLE);

        YachtUserSelectionModel yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
        YachtPriceDetailResponse yachtPriceDetailResponse = ApplicationModel.getInstance().getYachtPriceDetailResponse();

        // The yacht flow needs field restrictions as well as a response. If either is null, only
        // the no-result alert is shown.
        if (yachtPriceDetailResponse != null && yachtPriceDetailResponse.getFieldRestrictions() != null) {
            YachtPriceDetailModel yachtPriceDetailModel = yachtPriceDetailResponse.getPriceDetail();

            // Restrictions are saved to ApplicationModel and under "FREST" before
            // loadPassengerInfoData runs below.
            ApplicationModel.getInstance().setFieldRestrictions(yachtPriceDetailResponse.getFieldRestrictions());
            storeUserData(yachtPriceDetailResponse.getFieldRestrictions(), "FREST");

            TextView tv_yachtName = findViewById(R.id.tv_yachtName);
            TextView tv_reservation_date = findViewById(R.id.tv_reservation_date);
            TextView tv_yacht_pax = findViewById(R.id.tv_yacht_pax);

            tv_yachtName.setText(yachtPriceDetailModel.getYachtName());
            tv_yacht_pax.setText(String.format("%s %s", String.valueOf(yachtPriceDetailModel.getPax()), getString(R.string.title_hotel_people)));

            String nightCount;
            // Zero nights gets its own string instead of "0 night".
            if (yachtUserSelectionModel.getBookingNightCount() == 0) {
                nightCount = getString(R.string.title_general_yacht_zero_night);
            } else {
                nightCount = String.format("%s %s", String.valueOf(yachtUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night));
            }
            // For example "start - end / 3 night".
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

    /**
     * Removes any applied coupon. The total goes back to the undiscounted price from the product's
     * cached price detail.
     */
    private void setDefaultCouponParameters() {
        hideDiscountView(false);
        btn_useCoupon.setVisibility(View.VISIBLE);
        btn_cancelCoupon.setVisibility(View.GONE);
        et_couponCode.setText("");
        selectedAvailableCouponId = -1;

        // Flags are checked in this order, and the first true one supplies the price.
        if (isFlight) {
            totalAmountPrice = getFlightCurrentTotalPrice();
        } else if (isHotel) {
            totalAmountPrice = ApplicationModel.getInstance().getHotelPriceDetail().getTotalAmount();
        } else if (isTransfer) {
            totalAmountPrice = ApplicationModel.getInstance().getTransferSearchDetail().getTransfer().getPrice();
        } else if (isBus) {
            totalAmountPrice = ApplicationModel.getInstance().getBusSearchDetailResponse().getTotalPrice();
        } else if (isTour) {
            totalAmountPrice = ApplicationModel.getInstance().getTourSearchDetailResponseModel().getTotalPrice();
        } else if (isSBus) {
            totalAmountPrice = ApplicationModel.getInstance().getsBusSearchDetailResponseModel().getPriceDetail().getTotalPrice();
        } else if (isHouse) {
            totalAmountPrice = ApplicationModel.getInstance().getHousePriceDetailResponse().getTotalPrice();
        }

        // -1 marks "no coupon". showCouponView reads it to decide whether the discount row is
        // shown.
        paymentAmountModel.setCouponCodeId(-1);
        paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
        storePaymentInfoModel();

        // The adapter exists only after a non-empty coupon list has loaded. The refresh redraws
        // the list after selectedAvailableCouponId is reset.
        if (userCouponsAdapter != null) {
            userCouponsAdapter.notifyDataSetChanged();
        }

    }

    private void showCouponView() {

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
                // Toggles the coupon section. Collapsing hides the discount row and the coupon
                // list.
                if (isShowingCouponView) {
                    isShowingCouponView = false;
                    hideDiscountView(true);
                    ll_myCouponsView.setVisibility(View.GONE);
                    tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_down, 0);
                } else {
                    isShowingCouponView = true;
                    ll_couponCodeView.setVisibility(View.VISIBLE);
                    // The discount row reopens only when a coupon is currently applied.
                    if (paymentAmountModel.getCouponCodeId() != -1) {
                        ll_discountView.setVisibility(View.VISIBLE);
                    }

                    tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);

                    // Coupons are fetched only for logged-in users with no list coupon selected.
                    // With a selection, the list already loaded is shown again without a new
                    // request.
                    if (controller.isLogin()) {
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

    /**
     * Result of the user coupon request. The spinner is hidden on every outcome.
     */
    public void showUserAvailableCoupons(boolean isSuccess, List<UserAvailableCouponsModel> availableCoupons) {
        pb_loading.setVisibility(View.GONE);

        if (isSuccess) {
            // An empty or null list hides the coupon section rather than showing an empty list.
            if (availableCoupons != null && availableCoupons.size() > 0) {
                userCouponsAdapter = new UserCouponsAdapter(availableCoupons);
                lv_myCoupons.setAdapter(userCouponsAdapter);
                // Called after the adapter is set, so the new items are measured.
                HelperScrollView.getListViewSize(lv_myCoupons);

                ll_myCouponsView.setVisibility(View.VISIBLE);
            } else {
                ll_myCouponsView.setVisibility(View.GONE);
            }
        } else {
            ErrorMessage errorMessage = ApplicationModel.getInstance().getErrorMessage();
            if (errorMessage != null) {
                // A session-logout code gets a generic "log in again" message instead of the
                // server text. A null error message shows no toast at all.
                if (isSessionLogout(errorMessage.getCode())) {
                    showToastMessage(getString(R.string.warning_login_again));
                } else {
                    showToastMessage(errorMessage.getUserMessage());
                }
            }

            ll_myCouponsView.setVisibility(View.GONE);
        }
    }

}
