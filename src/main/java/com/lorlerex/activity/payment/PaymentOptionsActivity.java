/*
 * Builds the payment screen for whichever booking flow the menu controller reports, offering one
 * tab per allowed payment method and one pager page per tab. onCreate first loads the payment
 * amount model. After recreation it also reads the flow's saved selections back from secure
 * storage into the shared singletons. It then sets one flow flag and builds tabs from the virtual
 * POS list and the login state. The pager adapter turns each tab's tag into a fragment, so tab
 * order is page order. The activity also sends the flight reservation request, opens the rules
 * dialog and the flight success screen, and on destroy resets the currency fields and stores the
 * payment model.
 */
package com.lorlerex.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.hotel.BillingInfo;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.parameters.PassengerPaymentInfo;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.getVposByBin.VposListNestPayModel;
import com.lorlerex.service.models.getVposByBin.VposListResponse;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOptionsActivity extends BaseActivity {
    /**
     * Tab tags for the fixed payment methods; getItem tests a tab's tag against these before
     * trying it as a NestPay bank code, which is the tag used for bank tabs.
     */
    private static final String PAYMENT_BKM_EXPRESS = "PAYMENT_BKM_EXPRESS";
    private static final String PAYMENT_MASTERPASS = "PAYMENT_MASTERPASS";
    private static final String PAYMENT_CCARD = "PAYMENT_CCARD";
    private static final String PAYMENT_ACCOUNT = "PAYMENT_ACCOUNT";
    private static final String PAYMENT_TRANSFER_MONEY = "PAYMENT_TRANSFER_MONEY";
    private static final String PAYMENT_HOUSE_RESERVATION = "PAYMENT_HOUSE_RESERVATION";
    private PaymentAmountModel paymentAmountModel;
    private TabLayout tabLayout;
    /**
     * Assigned only when the house ask-sell reservation tab is not shown; the adapter's bank
     * lookup reads it, and bank tabs are only added in that same branch.
     */
    private VposListResponse vposListResponse;
    /**
     * Flow flags: loadDetailInfoModel sets at most one of these from the menu screen, and the tab
     * builder, the rules dialog and the NestPay fragment arguments read them.
     */
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isTransfer = false;
    public boolean isBus = false;
    public boolean isTour = false;
    public boolean isInsurance = false;
    public boolean isSBus = false;
    public boolean isHouse = false;
    public boolean isYacht = false;
    private List<String> tabLayoutItems;
    /**
     * Filled only for flight flows, from the singleton on a fresh start or from storage after
     * recreation when not a ticket reservation; otherwise it stays null, which makes canReserve
     * false.
     */
    private FlightPriceDetailResponseModel flightPriceDetail;
    private CustomSecurePreferences securePreferences;
    /**
     * True only when a house price detail is an ask-sell one; then the reservation tab is the only
     * tab.
     */
    public boolean isHouseReservation = false;
    /**
     * Computed in setPaymentTablayout and left false for tour, insurance and SBus flows, which
     * skip that block.
     */
    public boolean canReserve;
    /**
     * Read from stored user data under key CI; getFlightRequestUrl takes the phone code, mobile
     * phone and email from it.
     */
    public ContactInfoModel contactInfo;

    @Override
    protected int getLayoutResource() {
        return com.lorlerex.R.layout.activity_payment_options;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(com.lorlerex.R.string.title_payment_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());
        // A non-null bundle means the activity was recreated, so the copy saved in secure
        // preferences is read back and also pushed into ApplicationModel so the singleton holds
        // the same model.
        if(savedInstanceState != null) {
            this.paymentAmountModel = (PaymentAmountModel) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PAYMENT_AMOUNT_MODEL, "PAYMENTAMOUNTMODEL");
            ApplicationModel.getInstance().setPaymentAmountModel(paymentAmountModel);
        } else {
            this.paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        }
        this.contactInfo = (ContactInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_CONTACT_INFO, "CI");
        loadDetailInfoModel(savedInstanceState);
        setPaymentTablayout();
    }

    /**
     * Sets the flow flag for the current menu screen and, only after recreation, reloads that
     * flow's saved selections into its controller or ApplicationModel; each restore is skipped
     * when the stored value is null, leaving the singleton's current state in place.
     */
    private void loadDetailInfoModel(Bundle savedInstanceState) {
        final String P_INFO = "P_INFO";
        if(savedInstanceState != null) {
            //noinspection unchecked
            List<PassengerModel> passengersInfo = (List<PassengerModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_PASSENGER_MODEL, P_INFO);
            if(passengersInfo != null) controller.setPassengersInfo(passengersInfo);
            CreditCardInfoModel creditCardInfo = (CreditCardInfoModel) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_CREDIT_CARD_INFO_MODEL,     "CREDITCARDINFO");
            if(creditCardInfo != null) ApplicationModel.getInstance().setCreditCardInfo(creditCardInfo);
        }
        // Rental house and yacht restore nothing here, and a screen not listed sets no flag at
        // all.
        switch (ControllerMenu.getInstance().getMenuScreen()) {
            case FLIGHT:
                this.isFlight = true;
                if(savedInstanceState != null) {
                    // A ticket reservation restores the saved order, while a new purchase restores
                    // the price detail and rebuilds the flight user selection from it.
                    if(paymentAmountModel.isTicketReservation()) {
                        OrdersFlights orderDetail = (OrdersFlights) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_ORDER_DETAIL, "FOD");
                        ControllerFlight.getInstance().setSelectedOrderFlight(orderDetail);
                    } else {
                        this.flightPriceDetail = (FlightPriceDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_DETAIL, "FPD");
                        ApplicationModel.getInstance().setFlightDetailResult(flightPriceDetail);
                        ControllerFlight.getInstance().setFlightUserSelectionModel(getApplicationContext());
                    }
                } else {
                    this.flightPriceDetail = ApplicationModel.getInstance().getFlightDetailResult();
                }
                break;
            case HOTEL:
                this.isHotel = true;
                if(savedInstanceState != null) {
                    HotelInfoModel hotelInfo = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");
                    if(hotelInfo != null) ControllerHotel.getInstance().setHotelInfo(hotelInfo);

					BillingInfo billingInfo = (BillingInfo) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_BILLING_INFO, "HBI");
					if(billingInfo != null) ControllerHotel.getInstance().setBookingBillingInfo(billingInfo);
                }
                break;
            case TRANSFER:
                this.isTransfer = true;
                if(savedInstanceState != null) {
                    TransferUserSelectionModel userSelectionModel = (TransferUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DESTINATION, "TD");
                    if(userSelectionModel != null) ControllerTransfer.getInstance().setTransferUserSelectionModel(userSelectionModel);
                }
                break;
            case BUS:
                this.isBus = true;
                if(savedInstanceState != null) {
                    BusUserSelectionModel userSelectionModel = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
                    if(userSelectionModel != null) ControllerBus.getInstance().setBusUserSelectionModel(userSelectionModel);
                    BusSearchDetailResponseModel busSearchDetail = (BusSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DETAIL, "BSD");
                    if(busSearchDetail != null) ApplicationModel.getInstance().setBusSearchDetailResponse(busSearchDetail);
                }
                break;
            case DAILYTOUR:
                this.isTour = true;
                if(savedInstanceState != null) {
                    final DailyTourUserSelectionModel userSelectionModel = (DailyTourUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SELECTION, "DTUS");
                    if(userSelectionModel != null) ControllerDailyTour.getInstance().setDailyTourUserSelectionModel(userSelectionModel);
                    TourSearchDetailResponseModel searchDetail = (TourSearchDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_DAILY_TOUR_SEARCH_DETAIL, "DTSD");
                    if(searchDetail != null) ApplicationModel.getInstance().setTourSearchDetailResponseModel(searchDetail);
                }
                break;
            case INSURANCE:
                this.isInsurance = true;
                if(savedInstanceState != null) {
                    final InsuranceUserSelectionModel userSelectionModel = (InsuranceUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_INSURANCE_DESTINATION, "I_DESTINATION");
                    if(userSelectionModel != null)  ControllerInsurance.getInstance().setInsuranceUserSelectionModel(userSelectionModel);
                }
                break;
            case SBUS:
                this.isSBus = true;
                if(savedInstanceState != null) {
                    final IDOUserSelectionModel idoUserSelectionModel = (IDOUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_IDO_USER_SELECTIONS, "IDOUS");
                    if(idoUserSelectionModel != null) ControllerIDO.getInstance().setIdoUserSelectionModel(idoUserSelectionModel);
                }
                break;
            case RENTALHOUSE:
                this.isHouse = true;
                break;
            case YATCH:
                this.isYacht = true;
                break;
        }
    }
    /**
     * Builds tabs in a fixed order: card, BKM Express, Masterpass, one tab per NestPay bank, money
     * transfer, then account; an ask-sell house replaces them all with a single reservation tab.
     * nestPayListSize stays 0 unless bank tabs were added, and later decides whether the KNET
     * preselection runs.
     */
    private void setPaymentTablayout() {
        int nestPayListSize = 0;
        this.tabLayout = findViewById(R.id.tab_layout_payment);
        // Ticket reservations skip the ask-sell check, so they get the regular payment tabs.
        if (isHouse && !paymentAmountModel.isTicketReservation()) {
            HousePriceDetailModel housePriceDetailResponse = ApplicationModel.getInstance().getHousePriceDetailResponse();
            if (housePriceDetailResponse != null) {
                isHouseReservation = housePriceDetailResponse.isAskSell();
            }
        }

        if (isHouseReservation) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.action_book_tickets)).setTag(PAYMENT_HOUSE_RESERVATION));
        } else {
            this.vposListResponse = ApplicationModel.getInstance().getVposListResponse();
            if (this.vposListResponse != null && this.vposListResponse.isCardPayment()) {
                this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.title_credit_card_or_bank_card)).setTag(PAYMENT_CCARD));
            }
            if (this.vposListResponse != null) {
                if (this.vposListResponse.getBkm() != null && this.vposListResponse.getBkm().isSiteBkmExpress()) {
                    this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.title_bkm)).setTag(PAYMENT_BKM_EXPRESS));
                }
                // Masterpass is hidden for insurance, SBus and yacht flows even when the site
                // offers it.
                if (this.vposListResponse.getMasterpass() != null && this.vposListResponse.getMasterpass().isSiteMasterpass() && !isInsurance && !isSBus && !isYacht) {
                    this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.title_masterpass)).setTag(PAYMENT_MASTERPASS));
                }
                // Bank tabs are offered only for flight, hotel, transfer and house flows with a
                // non-empty NestPay list.
                if((isFlight || isHotel || isTransfer || isHouse) && this.vposListResponse.getNestpayList() != null && this.vposListResponse.getNestpayList().size() > 0) {
                    nestPayListSize = this.vposListResponse.getNestpayList().size();
                }
                if (nestPayListSize > 0) {
                    setNestPayPayments();
                }
            }
            if (!isTour && !isInsurance && !isSBus) {
                // Example: a logged-in flight purchase whose FDS flag is false, which is not a
                // ticket reservation and whose price detail allows reserving gives true; any one
                // failing condition, or a null price detail, gives false.
                this.canReserve = isFlight && controller.isLogin() && !getStoredUserDataBoolean("FDS") && !paymentAmountModel.isTicketReservation() &&  flightPriceDetail != null && flightPriceDetail.isCanReserve();
                // The money transfer tab further needs isUserSiteTR to hold.
                if (this.canReserve && controller.isUserSiteTR(getApplicationContext())) {
                    this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.title_payment_with_transfer_money)).setTag(PAYMENT_TRANSFER_MONEY));
                }
                if (controller.isLogin()) {
                    if (vposListResponse != null && vposListResponse.isAccountPayment()) {
                        this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(com.lorlerex.R.string.title_pay_with_my_account)).setTag(PAYMENT_ACCOUNT));
                    }
                }
            }
        }
        // Four or more tabs switch to scrollable mode; card, BKM, Masterpass and one bank tab
        // already make four.
        if (this.tabLayout.getTabCount() >= 4) {
            this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_payment);
        // The page count is taken once here, after every tab is added, so it matches the tab list
        // the adapter indexes by position.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab and tab clicks move the pager, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Preselect the KNET tab when NestPay banks are offered
        if (nestPayListSize > 0) {
            int knetTagIndex = getKnetTagIndex();
            if (knetTagIndex != -1) {
                viewPager.setCurrentItem(knetTagIndex);
            }
        }
    }
    /**
     * Returns the position of the first tab whose tag equals knet ignoring case, or -1 when none
     * does; the cast holds because every tab is tagged with a constant or a bank code string.
     */
    private int getKnetTagIndex() {
        for (int i=0; i<this.tabLayout.getTabCount(); i++) {
            if (((String) this.tabLayout.getTabAt(i).getTag()).equalsIgnoreCase("knet")) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Adds one tab per NestPay entry in list order, labelled with the formatted bank name and
     * tagged with its bank code so getItem can find the entry again.
     */
    private void setNestPayPayments() {
        List<VposListNestPayModel> nestPayList = vposListResponse.getNestpayList();
        for (VposListNestPayModel model: nestPayList) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(model.getBank().getFmtBankName()).setTag(model.getBank().getBankCode()));
        }
    }

    @Override
    protected boolean includeRightMenu() {
        return false;

    }
    @Override
    protected void onStop() {
        super.onStop();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("USER_ACCOUNT");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_VPOS_SERVICE");
    }
    @Override
    protected void onResume() {
        // Keeps the soft keyboard hidden when the screen returns to the foreground, set before
        // super.onResume runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("MAKE_TICKET");
        // For flights with coupon id -1, the value for which getFlightRequestUrl sends no coupon,
        // the paid amount is reset to the full total.
        if(paymentAmountModel.getCouponCodeId() == -1 && isFlight) paymentAmountModel.setTotalPaidAmount(paymentAmountModel.getTotalAmount());
        paymentAmountModel.setPaymentCurrencyKey("");
        paymentAmountModel.setPaymentCurrencyRate(0d);
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);
        Controller.getInstance().clearCreditCardInfo(getApplicationContext());
    }

    /**
     * Maps the first set flow flag, checked in this order, to a page tag for the web view dialog;
     * a bus flow passes 7, and no flag set passes 0.
     */
    public void showRulesDailog(final String title, final int url, final String webViewTitle) {
        int pageTag = 0;
        if(isFlight)  pageTag = 1;
        else if(isHotel) pageTag = 2;
        else if(isTransfer) pageTag = 3;
        else if(isBus) pageTag = 7;
        else if(isTour) pageTag = 5;
        else if(isInsurance) pageTag = 6;
        else if(isSBus) pageTag = 9;
        else if(isHouse) pageTag = 12;
        else if(isYacht) pageTag = 15;
        new CustomAlertDialog(this).showWebViewAlertDialog(pageTag, title, url, null, webViewTitle);
    }
    /**
     * Sends the flight reservation built by getFlightRequestUrl while a progress dialog is shown;
     * the second argument is 22 for money transfer and 3 otherwise.
     */
    public void runWSMakeReservation(final boolean isMoneyTransfer) {
        showWSProgressDialog("", false);
        WebServices webServices = new WebServices(getApplicationContext());
        webServices.makeTicket(getFlightRequestUrl(), isMoneyTransfer ? 22 : 3, new Response.Listener<MakeTicketResponseModel.Response>() {
            @Override
            public void onResponse(MakeTicketResponseModel.Response response) {
                dismissProgressDialog();
                // The secure check value is applied for any non-null response, before the error or
                // result is looked at.
                if(response != null) ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                // An error in the response wins over a result; a null response, or one with
                // neither, shows the generic error.
                if(response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false, false);
                } else if(response != null && response.getResult() != null) {
                    ApplicationModel.getInstance().setMakeTicketResponse(response.getResult());
                    // The result is both kept in the singleton and stored under MTR before the
                    // success screen opens with manual payment false.
                    storeUserData(response.getResult(), "MTR");
                    showFlightSuccessScreen(isMoneyTransfer, false);
                } else {
                    showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgressDialog();
                // A null error only dismisses the dialog, with no message shown.
                if(volleyError != null) showAlertDialog(VolleyErrorHelper.getMessage(volleyError, getApplicationContext()), false);
            }
        });
    }

    /**
     * Puts guid, working currency, optional coupon id, passengers and contact data into one JSON
     * object and returns it URL-encoded after params=; on JSONException the error is printed and
     * recorded and an empty string is returned.
     */
    private String getFlightRequestUrl() {
        final JSONObject jsonParams = new JSONObject();
        PassengerPaymentInfo passengerPaymentInfo = new PassengerPaymentInfo();
        try {
            jsonParams.put("guid", securePreferences.getStoredDataString("FGUID"));
            jsonParams.put("workingCurrency", paymentAmountModel.getCurrentCurrency());
            if (paymentAmountModel.getCouponCodeId() != -1) jsonParams.put("couponCodeId", paymentAmountModel.getCouponCodeId());
            JSONArray passengersArray = new JSONArray();
            for (PassengerModel passenger : controller.getPassengersInfo()) {
                // Each passenger goes through PassengerPaymentInfo with empty strings and false
                // flags for its extra arguments.
                passengersArray.put(passengerPaymentInfo.getPassengersInfo(passenger, "", "", false, false));
            }
            String mobilePhone = contactInfo.getMobilePhone();
            String phoneCode = contactInfo.getPhoneCode();
            String email = contactInfo.getEmail();
            jsonParams.put("passengers", passengersArray);
            jsonParams.put("contactInfo", passengerPaymentInfo.getContactInfo(phoneCode, mobilePhone, email));
            // Only guests send the subscription flag, true when a payment user selection exists
            // and its isWantCampaign is true.
            if (!controller.isLogin()) {
                jsonParams.put("subscription", controller.getPaymentUserSelectionModel() != null && controller.getPaymentUserSelectionModel().isWantCampaign());
            }
            // Called after every other field is put, with the same object that is serialised on
            // the next line.
            passengerPaymentInfo.setSelectedFlightBrandList(jsonParams);
            return "params=" + StringUtils.encodeUrl(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
    }
    /**
     * Records whether payment was by money transfer or manual on the model and stores it before
     * launching FlightReservationSuccessActivity.
     */
    public void showFlightSuccessScreen(boolean isMoneyTransfer, boolean isManualPayment) {
        paymentAmountModel.setMoneyTransfer(isMoneyTransfer);
        paymentAmountModel.setManualPayment(isManualPayment);
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);
        startActivity(new Intent(this, FlightReservationSuccessActivity.class));
    }

    /**
     * Creates pages lazily by tab position; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach resumed state, and a state pager adapter may destroy off-screen fragments
     * and recreate them later through getItem.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fragmentManager, int numOfTabs) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // The tag picks the fragment: the fixed method constants are tested first, then the
            // tag is tried as a NestPay bank code, and a tag matching neither yields null.
            final String tag = tabLayout.getTabAt(position).getTag().toString();
            if (tag.equals(PAYMENT_CCARD)) {
                return new PaymentCreditCardFragment();
            } else if (tag.equals(PAYMENT_BKM_EXPRESS)) {
                return new BKMExpressFragment();
            } else if (tag.equals(PAYMENT_MASTERPASS)) {
                return new MasterPassFragment();
            } else if (tag.equals(PAYMENT_TRANSFER_MONEY)) {
                return new PaymentReservationFragment();
            } else if (tag.equals(PAYMENT_ACCOUNT)) {
                return new PaymentPayWithAccountFragment();
            } else if (tag.equals(PAYMENT_HOUSE_RESERVATION)) {
                return new HouseReservationFragment();
            } else if (getCurrentBankModel(tag) != null) {
                // The code passed on is the matched entry's own bank code, so the lookup in
                // getPaymentNestPayFragment finds the same entry.
                return getPaymentNestPayFragment(getCurrentBankModel(tag).getBank().getBankCode());
            }
            return null;
        }

        /**
         * Passes the bank entry and the four flow flags that can have bank tabs as the fragment's
         * arguments.
         */
        private Fragment getPaymentNestPayFragment(String bankCode) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bankModel", getCurrentBankModel(bankCode));
            bundle.putBoolean("isFlight", isFlight);
            bundle.putBoolean("isHotel", isHotel);
            bundle.putBoolean("isTransfer", isTransfer);
            bundle.putBoolean("isHouse", isHouse);
            PaymentNestPayFragment nestPayFragment = new PaymentNestPayFragment();
            nestPayFragment.setArguments(bundle);
            return nestPayFragment;
        }
        /**
         * Linear, case-insensitive search by bank code that returns the first match, or null for a
         * null or empty list or when nothing matches.
         */
        private VposListNestPayModel getCurrentBankModel(String bankCode) {
            List<VposListNestPayModel> nestPayList = vposListResponse.getNestpayList();
            if (nestPayList != null && nestPayList.size() > 0) {
                for (VposListNestPayModel model: nestPayList) {
                    if (model.getBank().getBankCode().equalsIgnoreCase(bankCode)) {
                        return model;
                    }
                }
            }
            return null;
        }
        @Override
        public int getCount() {
            return this.mNumOfTabs;
        }
    }
}
