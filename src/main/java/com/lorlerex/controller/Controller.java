/*
 * Holds app-wide session state in one lazily created instance and gathers helpers used across
 * screens: phone-number cleanup, site and host-URL choice, login and logout, clearing of stored
 * user data, date parsing and age checks, and launching of screens through intents. Persistent
 * user data lives in a CustomUserModel stored under "USERMODEL" in CustomSecurePreferences.
 * setDefaultParameters reads that model at start-up, and setSelectedSiteUrl and logout rewrite it.
 * setDefaultParameters and setSelectedSiteUrl both set the host URL and then call setBaseRequest
 * as their last step. Most show*Screen methods that open a product screen first record its
 * MenuScreen through storeMenuIndex. The payment path fills masterPassUserModel in
 * showPaymentOptionsScreen, and getMasterPassCheckRequestModel later builds a request string from
 * it.
 */
package com.lorlerex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlerex.R;
import com.lorlerex.activity.about.HowToUseActivity;
import com.lorlerex.activity.about.InfoActivity;
import com.lorlerex.activity.announcements.AnnouncementsActivity;
import com.lorlerex.activity.bus.BusMainActivity;
import com.lorlerex.activity.checkin.CheckinLinksActivity;
import com.lorlerex.activity.communication.CommunicationActivity;
import com.lorlerex.activity.communication.LiveChatWindowScreen;
import com.lorlerex.activity.coupons.MyCouponsActivity;
import com.lorlerex.activity.dailytour.DailyTourMainActivity;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerListActivity;
import com.lorlerex.activity.flight.FlightMainActivity;
import com.lorlerex.activity.flightDeals.FlightDealsMainActivity;
import com.lorlerex.activity.flightTracker.FlightTrackerMainListActivity;
import com.lorlerex.activity.freshdesk.FreshDeskChatActivity;
import com.lorlerex.activity.hotel.HotelMainActivity;
import com.lorlerex.activity.ido.IDOMainActivity;
import com.lorlerex.activity.insurance.InsuranceMainActivity;
import com.lorlerex.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.lorlerex.activity.loginregister.LoginRegisterActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.activity.myprofile.MyProfileActivity;
import com.lorlerex.activity.mywallet.MyWalletActivity;
import com.lorlerex.activity.notifications.NotificationsActivity;
import com.lorlerex.activity.orders.MyOrdersActivity;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.activity.rentalhouse.RentalHouseMainActivity;
import com.lorlerex.activity.settings.SettingsActivity;
import com.lorlerex.activity.transfer.TransferMainActivity;
import com.lorlerex.activity.yacht.YachtMainActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.masterpass.MasterPassUserModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.SetBaseRequestUrl;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.service.models.searchHistory.ClearHistoryModel;
import com.lorlerex.util.convertUtil.UtilConvertModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Some state lives only in these fields and is gone when the process ends. Other state is written
 * to CustomSecurePreferences or the default SharedPreferences. Methods here often touch both
 * kinds, so a change to one store may need the matching change to the other.
 */
public class Controller {

    /**
     * Stays null until the first getInstance call. After that it holds the single object whose
     * fields every caller shares.
     */
    private static Controller instance = null;

    private int widgetItemIndex = -1;

    private boolean isLogin;
    private boolean isNeedLogin;
    private boolean isInvoice;

    /**
     * logout puts this back to 0, along with the login flag.
     */
    private int availableCoupons = 0;

    private String appversion;
    private String deviceToken;
    private String deviceName;
    private String wlanMacAdd;
    private String android_id;
    private String airlineIconSize;
    /**
     * Written by setDefaultParameters and setSelectedSiteUrl just before they call setBaseRequest.
     * Calling setHostURL alone does not call setBaseRequest.
     */
    private String hostURL;
    private String screenResolution;
    /**
     * Cache for getAppPackageId. It is filled from secure storage the first time it is found null
     * or empty.
     */
    private String appPackageId;

    private Locale locale;

    private CustomNotificationModel notificationModel;
    /**
     * Cache for getUserSiteByLocation. Once it is non-null, that method returns it without looking
     * at the address again, until setSitesModel replaces it.
     */
    private AerobiletSitesModel sitesModel;
    private PaymentUserSelectionModel paymentUserSelectionModel;
    /**
     * Created here and never replaced, since there is no setter for it. The getter hands out this
     * one object, so changes made through it are seen by getUserSiteByLocation and
     * isDetermineLocation, which read it without a null check.
     */
    private AddressModel addressModel = new AddressModel();

    private int unReadNotifications = 0;
    private int unReadCampaigns = 0;
    /**
     * Starts as an empty list. clearPassengersInformationData empties it in place, while
     * setPassengersInfo swaps in another list.
     */
    private List<PassengerModel> passengersInfo = new ArrayList<>();
    /**
     * Created here, so showPaymentOptionsScreen and getMasterPassPhoneNumber can write and read
     * its fields without a null check unless setMasterPassUserModel replaces it.
     */
    private MasterPassUserModel masterPassUserModel = new MasterPassUserModel();

    /**
     * Lazily creates the shared instance on first use and returns that same object on every later
     * call.
     */
    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    /**
     * Reads "packageId" from secure storage only while the cached field is null or empty. If the
     * stored value is also empty, every call reads storage again.
     */
    public String getAppPackageId(Context context) {
        if (StringUtils.isNullOrEmpty(appPackageId))
            appPackageId = CustomSecurePreferences.getInstance(context).getStoredDataString("packageId");
        return appPackageId;
    }

    /**
     * Strips spaces, parentheses, dashes and plus signs, then trims. For example, "+90 (532)
     * 123-45" becomes "9053212345". Null or empty input skips the replacements.
     */
    public String replacePhoneNumber(String gsmNumber) {
        if (!StringUtils.isNullOrEmpty(gsmNumber))
            gsmNumber = gsmNumber.replace(" ", "").replace("(", "").replace(")", "")
                    .replace("-", "").replace("+", "");
        return gsmNumber.trim();
    }

    /**
     * Removes one leading "+", then one international "00" or "00 " prefix, then one leading "0",
     * in that order. For example, "+905..." gives "905...", "00 905..." gives "905...", and
     * "000532" gives "0532" and then "532". The "00" check excludes "00 " so that the
     * three-character form is cut by its own branch.
     */
    public String clearSpecialPhoneCharacters(String gsmNumber) {
        if (gsmNumber.startsWith("+")) {
            gsmNumber = gsmNumber.substring(1);
        }
        if (gsmNumber.startsWith("00") && !gsmNumber.startsWith("00 ")) {
            gsmNumber = gsmNumber.substring(2);
        }
        if (gsmNumber.startsWith("00 ")) {
            gsmNumber = gsmNumber.substring(3);
        }
        if (gsmNumber.startsWith("0")) {
            gsmNumber = gsmNumber.substring(1);
        }
        return gsmNumber;
    }

    public void setDefaultParameters(Activity context) {

        // Maps the density resource to a file-name suffix. Any value other than "2x", "3x" or "x"
        // leaves airlineIconSize unchanged.
        switch (context.getResources().getString(R.string.airlineIconSize)) {
            case "2x":
                setAirlineIconSize("@2x");
                break;
            case "3x":
                setAirlineIconSize("@3x");
                break;
            case "x":
                setAirlineIconSize("");
                break;
            default:
                break;
        }

        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context.getApplicationContext());

        // On first launch no user model is stored yet. A blank one is created and saved, so that
        // later reads of "USERMODEL" find a model.
        CustomUserModel userModel = (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
        if (userModel == null) {
            userModel = new CustomUserModel();
            sPrefs.storeUserData(userModel, "USERMODEL");
        }
        String url = userModel.getUserSiteUrl();

        // An empty stored site URL falls back to the default site URL resource. Otherwise the
        // saved site is used as the host.
        if (url.equals("")) {
            setHostURL(context.getApplicationContext().getResources().getString(R.string.defualt_site_url));
        } else setHostURL(url);
        // Login state is derived only from whether the stored auth code is non-empty.
        setIsLogin(!StringUtils.isNullOrEmpty(userModel.getAuthCode()));

        // set request url to WebService
        setBaseRequest(context);
    }

    /**
     * Keeps only email, site URL and site country code by copying them into a fresh
     * CustomUserModel. All other stored user fields, the auth code among them, go back to the
     * defaults of a new model. It then blanks the "CI" preference, resets the login flag and
     * coupon count, and opens the menu with a cleared task.
     */
    public void logout(Activity context) {
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context.getApplicationContext());

        CustomUserModel userModelNew = new CustomUserModel();
        CustomUserModel userModel =
                (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");

        userModelNew.setEmail(userModel.getEmail());
        userModelNew.setUserSiteUrl(userModel.getUserSiteUrl());
        userModelNew.setUserSiteCountryCode(userModel.getUserSiteCountryCode());
        sPrefs.storeUserData(userModelNew, "USERMODEL");

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("CI", "");
        ed.apply();

        setIsLogin(false);
        setAvailableCoupons(0);

        Controller.showMenuScreen(context);
    }

    /**
     * The code takes precedence. The country name is compared only when code is null or empty.
     * Both matches ignore case, and the first match wins. The method returns null when the cached
     * list is null or empty, when both arguments are empty, or when nothing matches.
     */
    public CountryModel getSelectedCountryInfo(String code, String country) {
        CountryModel countryModel = null;

        List<CountryModel> countryModelList = ApplicationModel.getInstance().getCountriesList();

        if (countryModelList != null && countryModelList.size() > 0) {
            if (!StringUtils.isNullOrEmpty(code)) {
                for (CountryModel countryModelTmp : countryModelList) {
                    if (countryModelTmp.getCode().equalsIgnoreCase(code)) {
                        countryModel = countryModelTmp;
                        break;
                    }
                }

            } else if (!StringUtils.isNullOrEmpty(country)) {
                for (CountryModel countryModelTmp : countryModelList) {
                    if (countryModelTmp.getCountry().equalsIgnoreCase(country)) {
                        countryModel = countryModelTmp;
                        break;
                    }
                }
            }
        }
        return countryModel;
    }

    /**
     * Creates a SetBaseRequestUrl for the given context and runs its setBaseRequest. The callers
     * here call it only after setHostURL.
     */
    public void setBaseRequest(Context context) {
        SetBaseRequestUrl setRequest = new SetBaseRequestUrl(context);
        setRequest.setBaseRequest();
    }

    /**
     * Blanks these keys in the default SharedPreferences through apply, which writes
     * asynchronously. It also stores "" under "P_INFO" in secure storage. Unlike
     * clearPassengersInformationData, it leaves the in-memory passengersInfo list untouched.
     */
    public void clearStoredUserData(Context context) {

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("FPD", "");
        ed.putString("CI", "");
        ed.putString("MTR", "");
        ed.putString("BSR", "");
        ed.putString("BSD", "");
        ed.putString("TSD", "");
        ed.putString("HBI", "");
        ed.putString("HPD", "");
        ed.putString("HRB", "");
        ed.putString("FREST", "");
        ed.putString("DTSD", "");
        ed.putString("IDOUS", "");
        ed.putString("IDOSD", "");
        ed.putString("BD", "");
        ed.apply();

        CustomSecurePreferences.getInstance(context).storeUserData("", "P_INFO");
    }

    /**
     * Resets both card models in ApplicationModel and overwrites both stored copies with empty
     * CreditCardInfoModel objects, so memory and storage agree.
     */
    public void clearCreditCardInfo(Context context) {
        ApplicationModel.getInstance().setCreditCardInfo(new CreditCardInfoModel());
        ApplicationModel.getInstance().setCreditCardInfoMasterPass(new CreditCardInfoModel());

        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        sPrefs.storeUserData(new CreditCardInfoModel(), "CREDITCARDINFO");
        sPrefs.storeUserData(new CreditCardInfoModel(), "CREDITCARDINFO_MASTERPASS");
    }

    /**
     * Clears the in-memory list and blanks the stored "P_INFO" entry.
     */
    public void clearPassengersInformationData(Context context) {
        passengersInfo.clear();
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        sPrefs.storeUserData("", "P_INFO");
    }

    public void storePaymentInfoModel(Context context, PaymentAmountModel paymentAmountModel) {
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        sPrefs.
                storeUserData(paymentAmountModel, "PAYMENTAMOUNTMODEL");
    }

    /**
     * Returns the first entry for serviceType whose clear flag is set, and removes it from the
     * shared list, so a given entry is returned only once. Matching entries without the flag are
     * skipped and kept. Removing inside the for-each loop does not fail here because the method
     * returns right after the removal. The method returns null when there is no match.
     */
    public ClearHistoryModel checkSearchHistory(int serviceType) {
        List<ClearHistoryModel> clearHistoryModelList = ApplicationModel.getInstance().getClearServiceList();

        if (clearHistoryModelList != null && clearHistoryModelList.size() > 0) {
            for (ClearHistoryModel clearHistoryModel : clearHistoryModelList) {
                if (clearHistoryModel.getServiceType() == serviceType) {
                    if (clearHistoryModel.isClear()) {
                        clearHistoryModelList.remove(clearHistoryModel);
                        return clearHistoryModel;
                    }
                }
            }
        }
        return null;
    }

    public void setSelectedSiteUrl(AerobiletSitesModel sitesModel, Context context) {
        String url;
        // A null site or an empty site URL falls back to the default site URL resource. Any other
        // URL goes through checkWsHttps.
        if (sitesModel == null || sitesModel.getUrl().equals("")) {
            url = context.getResources().getString(R.string.defualt_site_url);
        } else {
            url = checkWsHttps(sitesModel.getUrl());
        }

        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        CustomUserModel userModel =
                (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
        userModel.setUserSiteUrl(url);

        // The currency is stored only when the site gives one, so an earlier stored currency
        // survives a site that has none.
        if (sitesModel != null && !StringUtils.isNullOrEmpty(sitesModel.getCurrency())) {
            ControllerParameters.storeCurrency(context, sitesModel.getCurrency());
        }

        // The country code is likewise overwritten only when present. Otherwise the previous code
        // stays in the stored user model.
        if (sitesModel != null && !StringUtils.isNullOrEmpty(sitesModel.getCountryCode())) {
            userModel.setUserSiteCountryCode(sitesModel.getCountryCode());
        }

        // The stored model is saved first, then the host URL is set, and then the request base is
        // rebuilt.
        sPrefs.storeUserData(userModel, "USERMODEL");

        setHostURL(url);

        // set request url to WebService
        setBaseRequest(context);
    }

    private String checkWsHttps(String url) {
        if (url.contains("ws-")) {
            url = "https://" + url;
        } else if (!url.contains("https://ws")) {
            url = "https://ws." + url;
        }
        return url;
    }

    /**
     * Resolves the site once and caches it in sitesModel. It first tries an exact, case-sensitive
     * match between a site's country code and the address country code. If that fails, it takes
     * the default site from ApplicationModel, and failing that, the first site in the list. It
     * returns null when the list is null and no default exists.
     */
    public AerobiletSitesModel getUserSiteByLocation() {
        if (sitesModel == null) {
            List<AerobiletSitesModel> sitesModelList = ApplicationModel.getInstance().getSitesModel();
            if (sitesModelList != null && addressModel.getCountryCode() != null)
                for (AerobiletSitesModel aerobiletSitesModel : sitesModelList) {
                    if (aerobiletSitesModel.getCountryCode() != null &&
                            addressModel.getCountryCode() != null &&
                            aerobiletSitesModel.getCountryCode().equals(addressModel.getCountryCode())) {
                        sitesModel = aerobiletSitesModel;
                        break;
                    }
                }

            if (sitesModel == null) {
                AerobiletSitesModel defaultSitesModel = ApplicationModel.getInstance().getDefaultSitesModel();
                if (defaultSitesModel != null)
                    sitesModel = defaultSitesModel;
                else if (sitesModelList != null)
                    sitesModel = sitesModelList.get(0);
            }
        }
        return sitesModel;
    }

    /**
     * True only when the stored model's site country code is "TR", ignoring case. A missing model
     * or a missing code gives false.
     */
    public boolean isUserSiteTR(Context context) {
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        CustomUserModel userModel =
                (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");

        if (userModel != null && userModel.getUserSiteCountryCode() != null &&
                userModel.getUserSiteCountryCode().equalsIgnoreCase("TR")) {
            return true;
        }

        return false;
    }

    /**
     * True for the site country codes TR, SA, UA, DE or RU, ignoring case, and false when the code
     * is null.
     */
    public boolean checkTourSite(Context context) {
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        CustomUserModel userModel =
                (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
        String userSiteCountryCode = userModel.getUserSiteCountryCode();

        if (userSiteCountryCode != null) {
            return userSiteCountryCode.equalsIgnoreCase("TR") || userSiteCountryCode.equalsIgnoreCase("SA") ||
                    userSiteCountryCode.equalsIgnoreCase("UA") || userSiteCountryCode.equalsIgnoreCase("DE") ||
                    userSiteCountryCode.equalsIgnoreCase("RU");

        } else return false;
    }

    /**
     * Accepts a "dd/MM/yyyy" birth date falling within the age range on a check day, with both
     * bounds inclusive. The check day is today, or for a round trip the first leg's departure
     * date. If that departure date fails to parse, the check day stays today. Unparseable birth
     * dates give false.
     */
    public boolean personAgeIsValid(String personBirthDate, int minAge, int maxAge, boolean isRoundTrip) {
        SimpleDateFormat dateFormatter_withHours = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar checkDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        if (isRoundTrip) {
            String departureDate = ApplicationModel.getInstance().getFlightDetailResult().getDepartureFlight()
                    .getLegs().get(0).getDepartureDate();
            try {
                checkDate.setTime(dateFormatter_withHours.parse(departureDate));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Calendar.set keeps the time of day. The lower bound is the check day minus maxAge years
        // and the upper bound is the check day minus minAge years. For example, with minAge 2 and
        // maxAge 12, births from the check day minus 12 years through the check day minus 2 years
        // are accepted.
        minDate.set(checkDate.get(Calendar.YEAR) - maxAge, checkDate.get(Calendar.MONTH), checkDate.get(Calendar.DAY_OF_MONTH));
        maxDate.set(checkDate.get(Calendar.YEAR) - minAge, checkDate.get(Calendar.MONTH), checkDate.get(Calendar.DAY_OF_MONTH));
        // The names swap here: stringMinDate holds the upper bound and stringMaxDate the lower
        // one. Formatting to "dd/MM/yyyy" and parsing back drops the time of day, so the
        // comparison below works on whole days.
        String stringMinDate = dateFormatter.format(maxDate.getTime());
        String stringMaxDate = dateFormatter.format(minDate.getTime());

        Date personDate;
        Date dateMinDate;
        Date dateMaxDate;
        try {
            personDate = dateFormatter.parse(personBirthDate);
            dateMaxDate = dateFormatter.parse(stringMinDate);
            dateMinDate = dateFormatter.parse(stringMaxDate);

            // Each pair of compareTo tests means "on or after the lower bound" and "on or before
            // the upper bound".
            if ((personDate.compareTo(dateMinDate) > 0 || personDate.compareTo(dateMinDate) == 0) &&
                    (personDate.compareTo(dateMaxDate) < 0 || personDate.compareTo(dateMaxDate) == 0)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses with the caller's pattern under Locale.US, so digits and month names do not follow
     * the device language. It returns null for null or empty input and for text that does not
     * parse.
     */
    public Date convertDateFormater(String date, String dateFormat) {
        if (StringUtils.isNullOrEmpty(date)) {
            return null;
        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);

        try {
            return dateFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The same as convertDateFormater with the fixed "dd/MM/yyyy" pattern used in web-service
     * dates.
     */
    public Date getDateWSFormater(String date) {
        if (StringUtils.isNullOrEmpty(date)) {
            return null;
        }
        SimpleDateFormat webServiceFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        try {
            return webServiceFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats in the device's default time zone with the same "dd/MM/yyyy" pattern that
     * getDateWSFormater parses.
     */
    public String getStringWSFormater(Date date) {
        SimpleDateFormat webServiceFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return webServiceFormat.format(date);
    }

    /**
     * A location counts as known only when both latitude and longitude are non-empty strings.
     */
    public boolean isDetermineLocation() {
        return !StringUtils.isNullOrEmpty(addressModel.getLatitude()) &&
                !StringUtils.isNullOrEmpty(addressModel.getLongitude());
    }

    /**
     * Counts whole 24-hour periods between two dates in the given format, read as UTC so that a
     * daylight-saving shift does not take an hour off. 86400000 is the number of milliseconds in
     * a day. The result is truncated toward zero and is negative when arrival precedes departure.
     * Returns 0 if either string does not parse.
     */
    public int getNightCount(String departureDateStr, String arrivalDateStr, String dateFormat) {

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date departureDate;
        Date arrivalDate;
        try {
            departureDate = dateFormatter.parse(departureDateStr);
            arrivalDate = dateFormatter.parse(arrivalDateStr);

            long diff = arrivalDate.getTime() - departureDate.getTime();
            long days = diff / 86400000L;
            return (int) days;

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whole days from fromDate to toDate on the device's clock, truncated toward zero; a
     * daylight-saving shift between them is added back. For example, 36 hours gives 1 and minus
     * 36 hours gives -1.
     */
    public int getDifferentInDays(Date fromDate, Date toDate) {
        long diff = toDate.getTime() - fromDate.getTime()
                + TimeZone.getDefault().getOffset(toDate.getTime()) - TimeZone.getDefault().getOffset(fromDate.getTime());

        return (int) (diff / 86400000L);
    }

    /**
     * Uses the help-desk chat only when site-specific params are loaded and their isUsefreshDesk
     * flag is set. In that case the subject, description, caller class and product type are packed
     * into a model string for the chat activity. In every other case, including params not loaded
     * yet, it opens LiveChatWindowScreen.
     */
    public void showFreshDeskScreen(Activity context, String subject,
                                    String description, String callerClass, ProductType productType) {
        SiteSpecificParamsResult siteSpecificParamsResult = ApplicationModel.getInstance().getSiteSpecificParamsResponse();

        if (siteSpecificParamsResult != null && siteSpecificParamsResult.isUsefreshDesk()) {
            String freshDeskChatModel = UtilConvertModel.getFreshDeskChatModel(context.getApplicationContext(),
                    subject, description, callerClass, productType);

            showFreshDeskChatScreen(context, freshDeskChatModel);
        } else {
            LiveChatWindowScreen liveChat = new LiveChatWindowScreen(context);
            liveChat.showChatWindow();
        }
    }

    /**
     * Sets the current menu screen in ControllerMenu and persists it under "CURRENT_MENU", so
     * memory and storage agree.
     */
    public static void storeMenuIndex(Activity context, MenuScreen menuScreen) {
        ControllerMenu.getInstance().setMenuScreen(menuScreen);
        CustomSecurePreferences.getInstance(context.getApplicationContext()).storeUserData(menuScreen, "CURRENT_MENU");
    }

    /**
     * NEW_TASK together with CLEAR_TASK wipes the back stack, so the menu becomes the only
     * activity in the task and Back cannot return to earlier screens.
     */
    public static void showMenuScreen(Activity context) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showSettingsScreen(Activity context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void showInfoScreen(Activity context) {
        Intent intent = new Intent(context, InfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each product screen below records its MenuScreen before starting.
     */
    public static void showFlightScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.FLIGHT);
        Intent intent = new Intent(context, FlightMainActivity.class);
        context.startActivity(intent);
    }

    public static void showHotelScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.HOTEL);
        Intent intent = new Intent(context, HotelMainActivity.class);
        context.startActivity(intent);
    }

    public static void showTransferScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.TRANSFER);
        Intent intent = new Intent(context, TransferMainActivity.class);
        context.startActivity(intent);
    }

    public static void showBusScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.BUS);
        Intent intent = new Intent(context, BusMainActivity.class);
        context.startActivity(intent);
    }

    public static void showDailyTourScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.DAILYTOUR);
        Intent intent = new Intent(context, DailyTourMainActivity.class);
        context.startActivity(intent);
    }

    public static void showInsuranceScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.INSURANCE);
        Intent intent = new Intent(context, InsuranceMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The IDO screen is recorded as MenuScreen.SBUS.
     */
    public static void showIDOScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.SBUS);
        Intent intent = new Intent(context, IDOMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Flight deals are recorded under MenuScreen.FLIGHT, the same as the flight screen.
     */
    public static void showFlightDealsScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.FLIGHT);
        Intent intent = new Intent(context, FlightDealsMainActivity.class);
        context.startActivity(intent);
    }

    public static void showRentalHouseScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.RENTALHOUSE);
        Intent intent = new Intent(context, RentalHouseMainActivity.class);
        context.startActivity(intent);
    }

    public static void showYatchScreen(Activity context) {
        storeMenuIndex(context, MenuScreen.YATCH);
        Intent intent = new Intent(context, YachtMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Screens from here on leave the stored menu screen unchanged. The login screen gets
     * returnCalledScreen set to false.
     */
    public static void showLoginScreen(Activity context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("returnCalledScreen", false);
        context.startActivity(intent);
    }

    public static void showFlightTrackerScreen(Activity context) {
        Intent intent = new Intent(context, FlightTrackerMainListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The campaign id travels as the "abCampaignId" extra.
     */
    public static void showCampaignsScreen(Activity context, int campaignId) {
        Intent intent = new Intent(context, AnnouncementsActivity.class);
        intent.putExtra("abCampaignId", campaignId);
        context.startActivity(intent);
    }

    public static void showNotificationsScreen(Activity context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    public static void showMyOrdersScreen(Activity context) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the favorite passenger list with forSelection set to false.
     */
    public static void showFavoritePassengersScreen(Activity context) {
        Intent intent = new Intent(context, FavoritePassengerListActivity.class);
        intent.putExtra("forSelection", false);
        context.startActivity(intent);
    }

    public static void showFreshDeskChatScreen(Activity context, String freshDeskChatModel) {
        Intent intent = new Intent(context, FreshDeskChatActivity.class);
        intent.putExtra("chatModel", freshDeskChatModel);
        context.startActivity(intent);
    }

    public static void showMyCouponScreen(Activity context) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        context.startActivity(intent);
    }

    public static void showCheckinLinksScreen(Activity context) {
        Intent intent = new Intent(context, CheckinLinksActivity.class);
        context.startActivity(intent);
    }

    public static void showMyProfileScreen(Activity context) {
        Intent intent = new Intent(context, MyProfileActivity.class);
        context.startActivity(intent);
    }

    public static void showHowToUseScreen(Activity context, boolean isHowToUse) {
        Intent intent = new Intent(context, HowToUseActivity.class);
        intent.putExtra("isHowToUse", isHowToUse);
        context.startActivity(intent);
    }

    public static void showMyWalletScreen(Activity context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens with isCommunicationActivity set to false.
     */
    public static void showCommunicationScreen(Activity context) {
        Intent intent = new Intent(context, CommunicationActivity.class);
        intent.putExtra("isCommunicationActivity", false);
        context.startActivity(intent);
    }

    /**
     * Opens with isRequestInvoice set to false.
     */
    public static void showInvoiceAddressesScreen(Activity context) {
        Intent intent = new Intent(context, InvoiceAddressesActivity.class);
        intent.putExtra("isRequestInvoice", false);
        context.startActivity(intent);
    }

    /**
     * An empty phone argument is replaced by the logged-in user's stored phone. The callback name
     * is fixed before the screen opens, and the account balance model in ApplicationModel is reset
     * to null.
     */
    public void showPaymentOptionsScreen(Activity context, String phone) {
        if (phone.equals("")) {
            masterPassUserModel.setPhone(getLoginUserPhoneNumber(context.getApplicationContext()));
        } else {
            masterPassUserModel.setPhone(phone);
        }
        masterPassUserModel.setCallbackFunction("masterpassCheckCallback");

        ApplicationModel.getInstance().setUserAccountBalanceModel(null);

        Intent intent = new Intent(context, PaymentOptionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Prefers the stored phone and falls back to the GSM number when the phone is null or empty.
     * It returns "" when no user model is stored.
     */
    private String getLoginUserPhoneNumber(Context context) {
        CustomSecurePreferences sPrefs = CustomSecurePreferences.getInstance(context);
        CustomUserModel customUserModel = (CustomUserModel) sPrefs.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");

        if (customUserModel != null) {
            if (!StringUtils.isNullOrEmpty(customUserModel.getPhone())) {
                return customUserModel.getPhone();
            } else return customUserModel.getGsm();

        } else return "";
    }

    /**
     * Builds "params=" followed by the URL-encoded JSON, then "&serviceType=" with the current
     * menu service type. The JSON holds cardName, only when bankName is non-empty, along with
     * phone and callbackFunction. If a put throws, the method returns "".
     */
    public String getMasterPassCheckRequestModel(String bankName) {
        String serviceParameter = "";
        JSONObject jsonObject = new JSONObject();

        try {
            if (!bankName.equals("")) {
                jsonObject.put("cardName", StringUtils.encodeEnglish(bankName, false));
            }

            // The phone comes from getMasterPassPhoneNumber, so a number without the "90" prefix
            // is sent as "".
            jsonObject.put("phone", getMasterPassPhoneNumber());
            jsonObject.put("callbackFunction", masterPassUserModel.getCallbackFunction());
            serviceParameter = "params=" + StringUtils.encodeUrl(jsonObject.toString());
            serviceParameter += "&serviceType=" + ControllerMenu.getInstance().getServiceType();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceParameter;
    }

    public String getMasterPassPhoneNumber() {
        String phone = masterPassUserModel.getPhone();
        // only numbers with the "90" prefix are sent, without that prefix
        if (!StringUtils.isNullOrEmpty(phone) && phone.startsWith("90")) {
            phone = phone.substring(2);
        } else phone = "";

        return phone;
    }

    /**
     * Returns the is_need_site_selection boolean resource as it stands.
     */
    public boolean isNeedSiteSelection(Context applicationContext) {
        if (applicationContext.getResources().getBoolean(R.bool.is_need_site_selection)) {
            return true;
        } else return false;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public String getAirlineIconSize() {
        return airlineIconSize;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getAppversion() {
        return appversion;
    }

    public int getAvailableCoupons() {
        return availableCoupons;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHostURL() {
        return hostURL;
    }

    public Locale getLocale() {
        return locale;
    }

    public MasterPassUserModel getMasterPassUserModel() {
        return masterPassUserModel;
    }

    public CustomNotificationModel getNotificationModel() {
        return notificationModel;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the state shared
     * by clearPassengersInformationData.
     */
    public List<PassengerModel> getPassengersInfo() {
        return passengersInfo;
    }

    public PaymentUserSelectionModel getPaymentUserSelectionModel() {
        return paymentUserSelectionModel;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public AerobiletSitesModel getSitesModel() {
        return sitesModel;
    }

    public int getUnReadCampaigns() {
        return unReadCampaigns;
    }

    public int getUnReadNotifications() {
        return unReadNotifications;
    }

    public int getWidgetItemIndex() {
        return widgetItemIndex;
    }

    public String getWlanMacAdd() {
        return wlanMacAdd;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setAirlineIconSize(String airlineIconSize) {
        this.airlineIconSize = airlineIconSize;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setAppPackageId(String appPackageId) {
        this.appPackageId = appPackageId;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setAvailableCoupons(int availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHostURL(String hostURL) {
        this.hostURL = hostURL;
    }

    /**
     * Stores the invoice flag that isInvoice returns.
     */
    public void setInvoice(boolean invoiceAndroid) {
        this.isInvoice = invoiceAndroid;
    }

    /**
     * setDefaultParameters sets this from the stored auth code, and logout resets it to false.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsNeedLogin(boolean needLogin) {
        this.isNeedLogin = needLogin;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setMasterPassUserModel(MasterPassUserModel masterPassUserModel) {
        this.masterPassUserModel = masterPassUserModel;
    }

    public void setNotificationModel(CustomNotificationModel notificationModel) {
        this.notificationModel = notificationModel;
    }

    public void setPassengersInfo(List<PassengerModel> passengersInfo) {
        this.passengersInfo = passengersInfo;
    }

    public void setPaymentUserSelectionModel(PaymentUserSelectionModel paymentUserSelectionModel) {
        this.paymentUserSelectionModel = paymentUserSelectionModel;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * Replacing or clearing this resets the cache of getUserSiteByLocation. Passing null makes the
     * next call resolve the site from the address again.
     */
    public void setSitesModel(AerobiletSitesModel sitesModel) {
        this.sitesModel = sitesModel;
    }

    public void setUnReadCampaigns(int unReadCampaigns) {
        this.unReadCampaigns = unReadCampaigns;
    }

    public void setUnReadNotifications(int unReadNotifications) {
        this.unReadNotifications = unReadNotifications;
    }

    /**
     * The value starts at -1 until this setter is called.
     */
    public void setWidgetItemIndex(int widgetItemIndex) {
        this.widgetItemIndex = widgetItemIndex;
    }

    public void setWlanMacAdd(String wlanMacAdd) {
        this.wlanMacAdd = wlanMacAdd;
    }
}
