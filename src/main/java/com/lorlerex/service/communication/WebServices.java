/*
 * Builds request URLs for the app's backend calls and queues each one as a Volley request whose
 * parsed result comes back through the caller's listeners. Nearly every public method follows the
 * same path. It takes an endpoint prefix from the shared WebServiceURLs holder, appends the
 * base-request string from getBaseRequest(), then appends the caller's parameter string. It then
 * wraps the URL in a GsonRequest with the expected response class, usually gives it a tag, and
 * adds it to the VolleyHelper queue. The base request is built lazily through Controller when the
 * holder has none, and makeTicket forces a rebuild before every booking call, while
 * getChatConversations alone sends a POST that carries the base-request model in its body.
 */
package com.lorlerex.service.communication;

import android.content.Context;

import com.android.volley.Response;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.about.GetAboutResponse;
import com.lorlerex.service.models.account.FreePaymentResponseModel;
import com.lorlerex.service.models.account.UserAccountBalanceResponseModel;
import com.lorlerex.service.models.announcements.AnnouncementsResponse;
import com.lorlerex.service.models.appRegister.GetAppRegister;
import com.lorlerex.service.models.base.BaseRequestModel;
import com.lorlerex.service.models.bkmexpress.CheckBkmStatusRespone;
import com.lorlerex.service.models.busfaresearch.BusSearchFareResponseModel;
import com.lorlerex.service.models.buspoints.BusPointsResponse;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.busseatsearch.SearchBusResponseModel;
import com.lorlerex.service.models.checkinLinks.AirlineCheckinUrlsResponseModel;
import com.lorlerex.service.models.coupons.AvailableCouponsResponse;
import com.lorlerex.service.models.coupons.CheckCouponResponse;
import com.lorlerex.service.models.coupons.UserCouponsResponse;
import com.lorlerex.service.models.directHotels.DirectHotelByCountryResponse;
import com.lorlerex.service.models.directHotels.DirectHotelsResponse;
import com.lorlerex.service.models.favouritePassengers.FPasssengers;
import com.lorlerex.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.lorlerex.service.models.flightDeals.CharterFilterResponse;
import com.lorlerex.service.models.flightDeals.FlightDealsResponseModel;
import com.lorlerex.service.models.flightMinPrice.FlightMinPriceResponse;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightRulesResponseModel;
import com.lorlerex.service.models.flightSearch.FlightSearchResponseModel;
import com.lorlerex.service.models.flightTracker.FlightTrackerResponse;
import com.lorlerex.service.models.freshdesk.ConversationRequestModel;
import com.lorlerex.service.models.freshdesk.ConversationResponseModel;
import com.lorlerex.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.lorlerex.service.models.getAirportList.GetAirportListResponse;
import com.lorlerex.service.models.getAllAirlines.GetAirlinesResponse;
import com.lorlerex.service.models.getCitiesByCountry.GetCities;
import com.lorlerex.service.models.getCountries.GetCountriesResponseModel;
import com.lorlerex.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.lorlerex.service.models.getMenuList.MenuListResponse;
import com.lorlerex.service.models.getNotifications.NotificationsResponseModel;
import com.lorlerex.service.models.getNotifications.UpdateNotificationsResponse;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.getSites.GetSitesResponse;
import com.lorlerex.service.models.getTransferPointAutoComplete.GetTransferAutoComplete;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.service.models.getVposByBin.VposListResponse;
import com.lorlerex.service.models.googlePlayUpdateCheck.GooglePlayUpdateCheckResponse;
import com.lorlerex.service.models.hotelRecommended.RecommendedHotelResponse;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductsResponse;
import com.lorlerex.service.models.insuranceSearch.InsuranceSearchResponse;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressListModel;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.lorlerex.service.models.isProfileUpdated.GetProfileUpdated;
import com.lorlerex.service.models.loginRegister.AuthenticateResponse;
import com.lorlerex.service.models.loginRegister.PasswordReset;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.masterpass.MasterPassCardDeleteResponse;
import com.lorlerex.service.models.masterpass.MasterPassStatusResponse;
import com.lorlerex.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.lorlerex.service.models.masterpass.MasterPassUserResponse;
import com.lorlerex.service.models.moneyTransferBankList.MoneyTransferBankListResponse;
import com.lorlerex.service.models.orders.HotelOrderDetailResponse;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.SuccessResponseModel;
import com.lorlerex.service.models.refundOrder.CalculateRefundResponse;
import com.lorlerex.service.models.registerNotification.RegisterNotification;
import com.lorlerex.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.lorlerex.service.models.rentalhouse.HouseSearchResponseModel;
import com.lorlerex.service.models.rentalhouse.RentalHouseByCountryResponse;
import com.lorlerex.service.models.rentalhouse.RentalHouseCountriesResponse;
import com.lorlerex.service.models.rentalhouseDetail.HouseCalendarResponseModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailResponse;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.service.models.searchHistory.SearchHistoryResponseModel;
import com.lorlerex.service.models.searchHotelsV3.GetHotelsSearchResponse;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.lorlerex.service.models.searchTransfer.TransferSearchResultResponse;
import com.lorlerex.service.models.tourAutoComplete.TourAutoCompleteResponse;
import com.lorlerex.service.models.tourGetInfo.TourDetailResponseModel;
import com.lorlerex.service.models.tourRecomended.RecomendedToursResponse;
import com.lorlerex.service.models.tourSearch.TourSearchResponseModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.models.transferRecommended.SuggestedTransferResponse;
import com.lorlerex.service.models.userSubscriptions.UserNotificationSubscriptionsResponse;
import com.lorlerex.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel;
import com.lorlerex.service.models.yachtDetail.YachtCalendarResponseModel;
import com.lorlerex.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.lorlerex.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.lorlerex.service.models.yachtSearch.YachtSearchResponseModel;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Holds only the context, the shared URL holder and the last URL built. No public method returns a
 * value; outcomes arrive later through the Response.Listener or Response.ErrorListener passed in,
 * so callers must handle results in those callbacks rather than after the call returns.
 */
public class WebServices {

    /**
     * Used to configure the URL holder, to rebuild the base request through Controller or
     * SetBaseRequestUrl, and to look up the VolleyHelper instance on every call.
     */
    private Context context;
    /**
     * Singleton taken in the constructor and shared with the rest of the app. It supplies every
     * endpoint prefix as well as the cached base-request string and base-request model that the
     * helpers below read.
     */
    private WebServiceURLs webServiceUrls;
    /**
     * Scratch field that each URL-building call overwrites and then reads back within the same
     * method, so it holds the address of the most recent request only. googlePlayUpdateCheck and
     * getChatConversations leave it unchanged.
     */
    private String requestURL;

    public WebServices(Context context) {
        this.context = context;
        // The holder is fetched and given the context before anything else reads endpoints or the
        // base request from it.
        webServiceUrls = WebServiceURLs.getInstance();
        webServiceUrls.setContext(context);
        // Runs on every construction, not once per process. The two checked exceptions it can hit
        // are only logged, so construction continues even when TLS 1.2 or Play services are
        // unavailable.
        initializeSSLContext(context);
    }

    /**
     * Returns the base-request string that goes between the endpoint and the caller's parameters.
     * If the holder has none (null or ""), it first asks Controller to build one from this
     * context. For example, on the first call the holder returns null,
     * Controller.setBaseRequest(context) runs, and the value is read again; later calls with a
     * non-empty value skip Controller entirely.
     */
    private String getBaseRequest() {
        // The null test comes first so equals("") is never called on null; an empty string is
        // treated exactly like a missing one.
        if (webServiceUrls.getBaseRequest() == null || webServiceUrls.getBaseRequest().equals("")) {
            Controller.getInstance().setBaseRequest(this.context);
        }

        // Read again rather than reusing the value checked above, so anything set during the
        // Controller call is what gets returned.
        return webServiceUrls.getBaseRequest();
    }

    /**
     * Supplies the base-request model for POST bodies. When the holder has none, a fresh model is
     * built through SetBaseRequestUrl and returned without being stored back by this method, so
     * each such call builds a new one.
     */
    private BaseRequestModel getBaseRequestModel() {
        if (webServiceUrls.getBaseRequestModel() == null)
            return new SetBaseRequestUrl(this.context).getBaseRequestModel();

        return webServiceUrls.getBaseRequestModel();
    }
    /**
     * URL is endpoint + base request + requestParams, joined verbatim with no encoding or
     * separator added here, so the caller's string must already be in the form the endpoint
     * expects. No tag is set, so this request cannot be cancelled by tag.
     */
    public void setAppRegister(String requestParams, Response.Listener<GetAppRegister.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAppRegister() + getBaseRequest() + requestParams;

        // The request receives the finished URL, the class to parse the reply into, and both
        // listeners; the same four-part construction recurs in every GET method below.
        GsonRequest<GetAppRegister.Response> gsonRequest = new GsonRequest<GetAppRegister.Response>(requestURL, GetAppRegister.Response.class, listener, err);
        // Queueing returns at once; the listener or err fires later when the reply or a failure
        // arrives.
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Takes no parameters of its own, so the URL is just the menu endpoint followed by the
     * base-request string. No tag is set.
     */
    public void getMenuList(Response.Listener<MenuListResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getMenuList() + getBaseRequest();

        GsonRequest<MenuListResponse.Response> gsonRequest = new GsonRequest<MenuListResponse.Response>(requestURL, MenuListResponse.Response.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters. The tag "GET_LIST_DATA" is shared with roughly a dozen other list
     * loaders (minimum prices, flight rules, deal filters, favourite passengers, invoice
     * addresses, chat, house and yacht calendars, bank accounts and more), so a Volley cancelAll
     * on that tag would drop all of them together.
     */
    public void checkinLinks(Response.Listener<AirlineCheckinUrlsResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.checkinLinksUrl() + getBaseRequest();

        GsonRequest<AirlineCheckinUrlsResponseModel.Response> gsonRequest = new GsonRequest<AirlineCheckinUrlsResponseModel.Response>(requestURL, AirlineCheckinUrlsResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Uses the V2 sites endpoint with only the base request appended; its tag "GET_SITES" is used
     * by no other method here.
     */
    public void getSites(Response.Listener<GetSitesResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSitesV2Url() + getBaseRequest();

        GsonRequest<GetSitesResponse.Response> gsonRequest = new GsonRequest<GetSitesResponse.Response>(requestURL, GetSitesResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_SITES");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Appends the caller's param after the base request and parses the reply into PasswordReset,
     * the same type used by passwordReset and register.
     */
    public void getAgreement(String param, Response.Listener<PasswordReset> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAgreementUrl() + getBaseRequest() + param;

        GsonRequest<PasswordReset> gsonRequest = new GsonRequest<PasswordReset>(requestURL, PasswordReset.class, listener, err);
        gsonRequest.setTag("GET_AGREEMENT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Parameterless list call: endpoint plus base request, tagged "GET_COUNTRIES" so it can be
     * cancelled on its own.
     */
    public void getCountries(Response.Listener<GetCountriesResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getCountriesUrl() + getBaseRequest();

        GsonRequest<GetCountriesResponseModel.Response> gsonRequest = new GsonRequest<GetCountriesResponseModel.Response>(requestURL, GetCountriesResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_COUNTRIES");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * The caller's param, appended after the base request, is expected to carry the country
     * selector; the reply parses into GetCities.Response.
     */
    public void getCitiesByCountry(String param, Response.Listener<GetCities.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getCitiesByCountryId() + getBaseRequest() + param;

        GsonRequest<GetCities.Response> gsonRequest = new GsonRequest<GetCities.Response>(requestURL, GetCities.Response.class, listener, err);
        gsonRequest.setTag("GET_CITIES");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Endpoint plus base request only, tagged "GET_ABOUT".
     */
    public void getAbout(Response.Listener<GetAboutResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAboutUrl() + getBaseRequest();

        GsonRequest<GetAboutResponse.Response> gsonRequest = new GsonRequest<GetAboutResponse.Response>(requestURL, GetAboutResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_ABOUT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isHomepage chooses between two endpoints that share one response type and one tag. For
     * example, true gives getAnnouncementMainUrl() + base + req, and false gives
     * getAnnouncementsUrl() + base + req.
     */
    public void getAnnouncements(boolean isHomepage, String req, Response.Listener<AnnouncementsResponse.Response> listener, Response.ErrorListener err) {
        // The chosen prefix is stored first and then extended on the next line, so the base
        // request and req always follow whichever endpoint was picked.
        requestURL = (isHomepage) ? webServiceUrls.getAnnouncementMainUrl() : webServiceUrls.getAnnouncementsUrl();
        requestURL = requestURL + getBaseRequest() + req;

        GsonRequest<AnnouncementsResponse.Response> gsonRequest = new GsonRequest<AnnouncementsResponse.Response>(requestURL, AnnouncementsResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_ANNOUNCEMENTS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Sends to the caller's url exactly as given: no base request is appended, requestURL is not
     * touched and no tag is set. This makes it the only GET here whose address does not come from
     * the URL holder.
     */
    public void googlePlayUpdateCheck(String url, Response.Listener<GooglePlayUpdateCheckResponse> listener, Response.ErrorListener err) {
        GsonRequest<GooglePlayUpdateCheckResponse> gsonRequest = new GsonRequest<GooglePlayUpdateCheckResponse>(url, GooglePlayUpdateCheckResponse.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Passes null as the error listener, so a failed registration reaches no callback from this
     * method. It also has no tag, so it cannot be cancelled by tag.
     */
    public void registerNotification(String param, Response.Listener<RegisterNotification.Response> listener) {
        requestURL = webServiceUrls.getGcmRegister() + getBaseRequest() + param;

        GsonRequest<RegisterNotification.Response> gsonRequest = new GsonRequest<RegisterNotification.Response>(requestURL, RegisterNotification.Response.class, listener, null);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);

    }

    /**
     * Caller's param follows the base request; tagged "GET_NOTIFICATIONS".
     */
    public void getNotifications(String param, Response.Listener<NotificationsResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getNotificationsUrl() + getBaseRequest() + param;

        GsonRequest<NotificationsResponseModel.Response> gsonRequest = new GsonRequest<NotificationsResponseModel.Response>(requestURL, NotificationsResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_NOTIFICATIONS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * Same URL pattern as getNotifications but against the update endpoint, parsing into
     * UpdateNotificationsResponse itself rather than a nested Response, and with no tag.
     */
    public void updateNotifications(String param, Response.Listener<UpdateNotificationsResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.updateNotificationsUrl() + getBaseRequest() + param;

        GsonRequest<UpdateNotificationsResponse> gsonRequest = new GsonRequest<UpdateNotificationsResponse>(requestURL, UpdateNotificationsResponse.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "AUTOCOMPLETE", a tag shared with the hotel, transfer, bus-point, tour and house
     * autocomplete calls, so cancelling it stops any of those still pending, for example before
     * firing a newer query.
     */
    public void getAirportAutoComplete(String requestParams, Response.Listener<AirportAutoCompleteResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAirportAutoComplete() + getBaseRequest() + requestParams;

        GsonRequest<AirportAutoCompleteResponse.Response> gsonRequest = new GsonRequest<AirportAutoCompleteResponse.Response>(requestURL, AirportAutoCompleteResponse.Response.class, listener, err);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Parameters such as location go in param after the base request. No tag is set, so this call
     * cannot be cancelled with the autocomplete ones.
     */
    public void getNearbyAirportList(String param, Response.Listener<GetAirportListResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAirportListUrl() + getBaseRequest() + param;

        GsonRequest<GetAirportListResponse.Response> gsonRequest = new GsonRequest<GetAirportListResponse.Response>(requestURL, GetAirportListResponse.Response.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SEARCH_RESULT", the tag also used by flight deals, hotel, transfer, bus, tour,
     * insurance, house and yacht searches and the recommendation lists. Cancelling by that tag
     * affects every one of them, not just flights.
     */
    public void flightSearch(String requestParams, Response.Listener<FlightSearchResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSearchFlightsUrl() + getBaseRequest() + requestParams;

        // The reply is parsed into FlightSearchResponseModel.Response before the listener is
        // called.
        GsonRequest<FlightSearchResponseModel.Response> gsonRequest = new GsonRequest<FlightSearchResponseModel.Response>(requestURL,
                FlightSearchResponseModel.Response.class,
                listener, err);

        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isPriceDetail true targets the price-detail endpoint and false the charter-detail endpoint.
     * Both replies parse into the same type and share the "PRICE_DETAIL" tag with the hotel,
     * transfer, bus, tour, sea-bus, house and yacht price calls.
     */
    public void getFlightPriceDetail(String requestParams, boolean isPriceDetail, Response.Listener<FlightPriceDetailResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = isPriceDetail ? webServiceUrls.getPriceDetailUrl() : webServiceUrls.getCharterDetailUrl();
        // Base request and requestParams are appended only after the endpoint choice, so both
        // branches get the same suffix.
        requestURL = requestURL + getBaseRequest() + requestParams;

        GsonRequest<FlightPriceDetailResponseModel.Response> gsonRequest = new GsonRequest<FlightPriceDetailResponseModel.Response>(requestURL, FlightPriceDetailResponseModel.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Caller's param after the base request; shares the "GET_LIST_DATA" tag.
     */
    public void flightMinPriceList(String param, Response.Listener<FlightMinPriceResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.flightMinPriceUrl() + getBaseRequest() + param;

        GsonRequest<FlightMinPriceResponse.Response> gsonRequest = new GsonRequest<FlightMinPriceResponse.Response>(requestURL, FlightMinPriceResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * requestParams carries the lookup input; the reply parses into FlightTrackerResponse
     * directly, and the tag "GET_FLIGHT_TRACKER" is used only here.
     */
    public void getFlightTracker(String requestParams, Response.Listener<FlightTrackerResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFlightTrackerByNumberUrl() + getBaseRequest() + requestParams;
        GsonRequest<FlightTrackerResponse> gsonRequest = new GsonRequest<FlightTrackerResponse>(requestURL, FlightTrackerResponse.class, listener, err);
        gsonRequest.setTag("GET_FLIGHT_TRACKER");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters; endpoint plus base request, tagged "GET_AIRLINES".
     */
    public void getAirlines(Response.Listener<GetAirlinesResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAllAirlinesUrl() + getBaseRequest();
        GsonRequest<GetAirlinesResponse.Response> gsonRequest = new GsonRequest<GetAirlinesResponse.Response>(requestURL, GetAirlinesResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_AIRLINES");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Rules for a fare are requested with the caller's param and share the "GET_LIST_DATA" tag.
     */
    public void getFlightRules(String param, Response.Listener<FlightRulesResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFlightRulesUrl() + getBaseRequest() + param;

        GsonRequest<FlightRulesResponseModel.Response> gsonRequest = new GsonRequest<FlightRulesResponseModel.Response>(requestURL, FlightRulesResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Shares the "SEARCH_RESULT" tag with the other searches, so a new search that cancels that
     * tag also cancels a pending deals request.
     */
    public void getFlightDeals(String requestParams, Response.Listener<FlightDealsResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFlightDealsUrl() + getBaseRequest() + requestParams;
        GsonRequest<FlightDealsResponseModel.Response> gsonRequest = new GsonRequest<FlightDealsResponseModel.Response>(requestURL, FlightDealsResponseModel.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Filter data for deals, parsed into CharterFilterResponse.Response and tagged
     * "GET_LIST_DATA".
     */
    public void flightDealsFilter(String param, Response.Listener<CharterFilterResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFlightDealsFilterUrl() + getBaseRequest() + param;
        GsonRequest<CharterFilterResponse.Response> gsonRequest = new GsonRequest<CharterFilterResponse.Response>(requestURL, CharterFilterResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Credentials or tokens travel in param, appended to the URL after the base request. Tagged
     * "AUTHENTICATE", the same tag as socialLogin, so one cancel covers both login paths.
     */
    public void authenticate(String param, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getAuthenticateUrl() + getBaseRequest() + param;

        GsonRequest<AuthenticateResponse> gsonRequest = new GsonRequest<AuthenticateResponse>(requestURL, AuthenticateResponse.class, listener, err);
        gsonRequest.setTag("AUTHENTICATE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same response type and tag as authenticate; only the endpoint differs.
     */
    public void socialLogin(String param, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSocialLoginUrl() + getBaseRequest() + param;

        GsonRequest<AuthenticateResponse> gsonRequest = new GsonRequest<AuthenticateResponse>(requestURL, AuthenticateResponse.class, listener, err);
        gsonRequest.setTag("AUTHENTICATE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isSocialLogin true picks the social-id endpoint and false the regular one, after which the
     * base request and param are appended. No tag is set.
     */
    public void setProfileUpdated(String param, boolean isSocialLogin, Response.Listener<GetProfileUpdated.Response> listener, Response.ErrorListener err) {
        requestURL = (isSocialLogin) ? webServiceUrls.getProfileUpdatedBySocialIdUrl() : webServiceUrls.getProfileUpdatedUrl();
        requestURL = requestURL + getBaseRequest() + param;

        GsonRequest<GetProfileUpdated.Response> gsonRequest = new GsonRequest<GetProfileUpdated.Response>(requestURL, GetProfileUpdated.Response.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PASSWORD_RESET"; parses into PasswordReset.
     */
    public void passwordReset(String param, Response.Listener<PasswordReset> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getPasswordResetUrl() + getBaseRequest() + param;

        GsonRequest<PasswordReset> gsonRequest = new GsonRequest<PasswordReset>(requestURL, PasswordReset.class, listener, err);
        gsonRequest.setTag("PASSWORD_RESET");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Also parses into PasswordReset, like passwordReset and getAgreement; tagged "REGISTER".
     */
    public void register(String param, Response.Listener<PasswordReset> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getRegisterUrl() + getBaseRequest() + param;

        GsonRequest<PasswordReset> gsonRequest = new GsonRequest<PasswordReset>(requestURL, PasswordReset.class, listener, err);
        gsonRequest.setTag("REGISTER");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Caller's param after the base request; no tag.
     */
    public void getSiteSpecificParams(String param, Response.Listener<SiteSpecificParamsResult.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSiteSpecificParamsUrl() + getBaseRequest()+param;

        GsonRequest<SiteSpecificParamsResult.Response> gsonRequest = new GsonRequest<SiteSpecificParamsResult.Response>(requestURL,
                SiteSpecificParamsResult.Response.class,
                listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters. Shares the "USER_NOTIFICATION_SUBSCRIPTION" tag with the update call
     * below, so cancelling it stops a pending read and a pending write alike.
     */
    public void getUserNotificationSubscription(Response.Listener<UserNotificationSubscriptionsResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getUserSubscriptionsUrl() + getBaseRequest();
        GsonRequest<UserNotificationSubscriptionsResponse.Response> gsonRequest = new GsonRequest<UserNotificationSubscriptionsResponse.Response>(requestURL, UserNotificationSubscriptionsResponse.Response.class, listener, err);

        gsonRequest.setTag("USER_NOTIFICATION_SUBSCRIPTION");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Returns the generic SuccessResponseModel.Response, the same type cancelFlightReservation
     * uses.
     */
    public void updateUserNotificationSubscription(String param, Response.Listener<SuccessResponseModel.Response> listener, Response.ErrorListener err){
        requestURL = webServiceUrls.updateUserSubscriptionsUrl() + getBaseRequest() + param;
        GsonRequest<SuccessResponseModel.Response> gsonRequest = new GsonRequest<SuccessResponseModel.Response>(requestURL, SuccessResponseModel.Response.class, listener, err);
        gsonRequest.setTag("USER_NOTIFICATION_SUBSCRIPTION");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "CHECK_USER_AVAILABLE_COUPONS", shared with getAvailableCoupons rather than
     * getUserCoupons.
     */
    public void checkCouponCode(String param, Response.Listener<CheckCouponResponse> listener, Response.ErrorListener err){
        requestURL = webServiceUrls.getCheckCouponUrl() + getBaseRequest() + param;
        GsonRequest<CheckCouponResponse> gsonRequest = new GsonRequest<CheckCouponResponse>(requestURL, CheckCouponResponse.class, listener, err);

        gsonRequest.setTag("CHECK_USER_AVAILABLE_COUPONS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "USER_COUPONS", separate from the two coupon-check calls.
     */
    public void getUserCoupons(String param, Response.Listener<UserCouponsResponse.Response> listener, Response.ErrorListener err){
        requestURL = webServiceUrls.getUserCouponsUrl() + getBaseRequest() + param;
        GsonRequest<UserCouponsResponse.Response> gsonRequest = new GsonRequest<UserCouponsResponse.Response>(requestURL, UserCouponsResponse.Response.class, listener, err);

        gsonRequest.setTag("USER_COUPONS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same tag as checkCouponCode, so cancelling one group stops both coupon checks.
     */
    public void getAvailableCoupons(String param, Response.Listener<AvailableCouponsResponse.Response> listener, Response.ErrorListener err){
        requestURL = webServiceUrls.getAvailableCouponsUrl() + getBaseRequest() + param;
        GsonRequest<AvailableCouponsResponse.Response> gsonRequest = new GsonRequest<AvailableCouponsResponse.Response>(requestURL, AvailableCouponsResponse.Response.class, listener, err);

        gsonRequest.setTag("CHECK_USER_AVAILABLE_COUPONS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * No caller parameters; endpoint plus base request, tagged "GET_LIST_DATA".
     */
    public void getFpassengerList(Response.Listener<FPasssengers> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFPassengers() + getBaseRequest();
        GsonRequest<FPasssengers> gsonRequest = new GsonRequest<FPasssengers>(requestURL, FPasssengers.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * url picks the operation by exact, case-sensitive match on "ADD", "UPDATE" or "DELETE".
     * Because switch on a String calls hashCode, a null url throws NullPointerException here. All
     * three operations share one response type and tag.
     */
    public void getFavoritePassengersAddEdit(String param, String url, Response.Listener<FPasssengersAddUpdate> listener, Response.ErrorListener err) {

        switch (url) {
            case "ADD":
                requestURL = webServiceUrls.getFPassengersAdd();
                break;
            case "UPDATE":
                requestURL = webServiceUrls.getFPassengersUpdate();
                break;
            case "DELETE":
                requestURL = webServiceUrls.getFPassengersDelete();
                break;
        }

        // The base request and param are appended after the switch, so the same suffix follows
        // whichever endpoint was chosen.
        requestURL = requestURL + getBaseRequest() +param;
        GsonRequest<FPasssengersAddUpdate> gsonRequest = new GsonRequest<FPasssengersAddUpdate>(requestURL, FPasssengersAddUpdate.class, listener, err);
        gsonRequest.setTag("FAVORITE_PASSENGERS_ADDDELETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * checkString is appended verbatim after the base request; tagged "GET_ORDERS".
     */
    public void getOrders(String checkString, Response.Listener<ResultOrdersResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getOrdersUrl() + getBaseRequest() + checkString;
        GsonRequest<ResultOrdersResponse.Response> gsonRequest = new GsonRequest<ResultOrdersResponse.Response>(requestURL, ResultOrdersResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_ORDERS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "GET_ORDER_DETAIL"; the reply parses into HotelOrderDetailResponse.Response.
     */
    public void getHotelOrderDetail(String param, Response.Listener<HotelOrderDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelOrderDetailUrl() + getBaseRequest() + param;

        GsonRequest<HotelOrderDetailResponse.Response> gsonRequest = new GsonRequest<HotelOrderDetailResponse.Response>(requestURL, HotelOrderDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_ORDER_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Caller's param after the base request, parsed into SuccessResponseModel.Response and tagged
     * "CANCEL_FLIGHT_RESERVATION".
     */
    public void cancelFlightReservation(String param, Response.Listener<SuccessResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getCancelReservationUrl() + getBaseRequest() + param;

        GsonRequest<SuccessResponseModel.Response> gsonRequest = new GsonRequest<SuccessResponseModel.Response>(requestURL, SuccessResponseModel.Response.class, listener, err);
        gsonRequest.setTag("CANCEL_FLIGHT_RESERVATION");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Shares the "AUTOCOMPLETE" tag with the other autocomplete lookups.
     */
    public void getHotelAutoComplete(String requestParams, Response.Listener<GetHotelAutoComplete.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelAutoComplete() + getBaseRequest() + requestParams;

        GsonRequest<GetHotelAutoComplete.Response> gsonRequest = new GsonRequest<GetHotelAutoComplete.Response>(requestURL, GetHotelAutoComplete.Response.class, listener, err);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Parses into GetHotelsSearchResponse directly rather than a nested Response, and shares
     * "SEARCH_RESULT".
     */
    public void searchHotels(String param, Response.Listener<GetHotelsSearchResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSearchHotels() + getBaseRequest() + param;

        GsonRequest<GetHotelsSearchResponse> gsonRequest = new GsonRequest<GetHotelsSearchResponse>(requestURL, GetHotelsSearchResponse.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "HOTELS_NEARBY", separate from the main search, so cancelling search results leaves
     * it running.
     */
    public void hotelsNearby(String param, Response.Listener<GetNearbyHotelsResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelsNearby() + getBaseRequest() + param;

        GsonRequest<GetNearbyHotelsResponse> gsonRequest = new GsonRequest<GetNearbyHotelsResponse>(requestURL, GetNearbyHotelsResponse.class, listener, err);
        gsonRequest.setTag("HOTELS_NEARBY");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PRODUCT_DETAIL", shared with hotelDetailSearch, direct hotels by country, house and
     * yacht detail calls.
     */
    public void hotelDetail(String param, Response.Listener<GetHotelDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelDetailUrl() + getBaseRequest() + param;

        GsonRequest<GetHotelDetailResponse.Response> gsonRequest = new GsonRequest<GetHotelDetailResponse.Response>(requestURL, GetHotelDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same response type and tag as hotelDetail but a different endpoint, so one detail screen can
     * be filled from either call.
     */
    public void hotelDetailSearch(String param, Response.Listener<GetHotelDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelDetailSearchUrl() + getBaseRequest() + param;

        GsonRequest<GetHotelDetailResponse.Response> gsonRequest = new GsonRequest<GetHotelDetailResponse.Response>(requestURL, GetHotelDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Shares the "PRICE_DETAIL" tag with the other price-detail calls.
     */
    public void getHotelPriceDetail(String param, Response.Listener<GetHotelPriceDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelPriceDetail() + getBaseRequest() + param;

        GsonRequest<GetHotelPriceDetailResponse.Response> gsonRequest = new GsonRequest<GetHotelPriceDetailResponse.Response>(requestURL, GetHotelPriceDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters; the reply parses into DirectHotelsResponse and is tagged
     * "GET_LIST_DATA".
     */
    public void getDirectHotelCountries(Response.Listener<DirectHotelsResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getDirectHotelCountriesUrl() + getBaseRequest();
        GsonRequest<DirectHotelsResponse> gsonRequest = new GsonRequest<DirectHotelsResponse>(requestURL, DirectHotelsResponse.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Follow-up to getDirectHotelCountries with the chosen country in param; tagged
     * "PRODUCT_DETAIL" rather than a list tag.
     */
    public void getDirectHotelsByCountry(String param, Response.Listener<DirectHotelByCountryResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getDirectHotelsByCountryUrl() + getBaseRequest() + param;
        GsonRequest<DirectHotelByCountryResponse> gsonRequest = new GsonRequest<DirectHotelByCountryResponse>(requestURL, DirectHotelByCountryResponse.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Recommendations are tagged "SEARCH_RESULT", so cancelling searches also cancels them.
     */
    public void recommendedHotels(String param, Response.Listener<RecommendedHotelResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getHotelRecommendedUrl() + getBaseRequest() + param;

        GsonRequest<RecommendedHotelResponse.Response> gsonRequest = new GsonRequest<RecommendedHotelResponse.Response>(requestURL, RecommendedHotelResponse.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Part of the "AUTOCOMPLETE" group.
     */
    public void getTransferPointAutoComplete(String requestParams, Response.Listener<GetTransferAutoComplete.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getTransferAutoComplete() + getBaseRequest() + requestParams;

        GsonRequest<GetTransferAutoComplete.Response> gsonRequest = new GsonRequest<GetTransferAutoComplete.Response>(requestURL, GetTransferAutoComplete.Response.class, listener, err);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SEARCH_RESULT".
     */
    public void searchTransfer(String param, Response.Listener<TransferSearchResultResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getSearchTransfer() + getBaseRequest() + param;

        GsonRequest<TransferSearchResultResponse.Response> gsonRequest = new GsonRequest<TransferSearchResultResponse.Response>(requestURL, TransferSearchResultResponse.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Detail for a transfer result, tagged "PRICE_DETAIL".
     */
    public void searchTransferDetail(String param, Response.Listener<TransferSearchDetail.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getTransferSearchDetail() + getBaseRequest() + param;

        GsonRequest<TransferSearchDetail.Response> gsonRequest = new GsonRequest<TransferSearchDetail.Response>(requestURL, TransferSearchDetail.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Recommended transfers, also tagged "SEARCH_RESULT".
     */
    public void suggestedTransfers(String param, Response.Listener<SuggestedTransferResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getRecomendedTransferUrl() + getBaseRequest() + param;

        GsonRequest<SuggestedTransferResponse.Response> gsonRequest = new GsonRequest<SuggestedTransferResponse.Response>(requestURL, SuggestedTransferResponse.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isDeparturePoint true asks for departure points and false for destination points. Both parse
     * into BusPointsResponse and share the "AUTOCOMPLETE" tag.
     */
    public void getBusPoint(String requestParams, boolean isDeparturePoint, Response.Listener<BusPointsResponse> listener, Response.ErrorListener err) {
        requestURL = isDeparturePoint ? webServiceUrls.getDeparturePointsUrl() : webServiceUrls.getDestinationPointsUrl();
        requestURL = requestURL + getBaseRequest() + requestParams;

        GsonRequest<BusPointsResponse> gsonRequest = new GsonRequest<BusPointsResponse>(requestURL, BusPointsResponse.class, listener, err);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Bus fare search; tagged "SEARCH_RESULT".
     */
    public void getBusSearchFares(String param, Response.Listener<BusSearchFareResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getBusSearchFareUrl() + getBaseRequest() + param;

        GsonRequest<BusSearchFareResponseModel.Response> gsonRequest = new GsonRequest<BusSearchFareResponseModel.Response>(requestURL, BusSearchFareResponseModel.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "BUS_SEAT_SEARCH", a tag used nowhere else here.
     */
    public void getBusSeatSearch(String param, Response.Listener<SearchBusResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getBusSeatSearchUrl() + getBaseRequest() + param;

        GsonRequest<SearchBusResponseModel.Response> gsonRequest = new GsonRequest<SearchBusResponseModel.Response>(requestURL, SearchBusResponseModel.Response.class, listener, err);
        gsonRequest.setTag("BUS_SEAT_SEARCH");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PRICE_DETAIL".
     */
    public void getBusSearchDetail(String param, Response.Listener<BusSearchDetailResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getBusSearchDetailUrl() + getBaseRequest() + param;

        GsonRequest<BusSearchDetailResponseModel.Response> gsonRequest = new GsonRequest<BusSearchDetailResponseModel.Response>(requestURL, BusSearchDetailResponseModel.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Returns AuthenticateResponse, the same type as the login calls; tagged
     * "UPDATE_USER_PROFILE".
     */
    public void updateUserProfile(String param, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getUpdateUserProfileUrl() + getBaseRequest() + param;

        GsonRequest<AuthenticateResponse> gsonRequest = new GsonRequest<AuthenticateResponse>(requestURL, AuthenticateResponse.class, listener, err);
        gsonRequest.setTag("UPDATE_USER_PROFILE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "USER_ACCOUNT"; parses into UserAccountBalanceResponseModel.
     */
    public void getUserAccount(String param, Response.Listener<UserAccountBalanceResponseModel> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getUserAccountUrl() + getBaseRequest() + param;

        GsonRequest<UserAccountBalanceResponseModel> gsonRequest = new GsonRequest<UserAccountBalanceResponseModel>(requestURL, UserAccountBalanceResponseModel.class, listener, err);
        gsonRequest.setTag("USER_ACCOUNT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Passes null as the error listener and sets no tag, so failures reach no callback from here
     * and the request cannot be cancelled by tag. It parses into InvoiceAddressSuccessResponse,
     * like the invoice-address calls.
     */
    public void updateUserLocation(String param, Response.Listener<InvoiceAddressSuccessResponse> listener) {
        requestURL = webServiceUrls.updateUserLocationUrl() + getBaseRequest() + param;

        GsonRequest<InvoiceAddressSuccessResponse> gsonRequest = new GsonRequest<InvoiceAddressSuccessResponse>(requestURL, InvoiceAddressSuccessResponse.class, listener, null);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No tag is set, so cancelling by tag never stops this payment call.
     */
    public void freePayment(String param, Response.Listener<FreePaymentResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFreePaymentUrl() + getBaseRequest() + param;

        GsonRequest<FreePaymentResponseModel.Response> gsonRequest = new GsonRequest<FreePaymentResponseModel.Response>(requestURL, FreePaymentResponseModel.Response.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same response type as freePayment but the 3D endpoint; no tag.
     */
    public void freePaymentWith3D(String param, Response.Listener<FreePaymentResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getFreepaymentThreeDUrl() + getBaseRequest() + param;

        GsonRequest<FreePaymentResponseModel.Response> gsonRequest = new GsonRequest<FreePaymentResponseModel.Response>(requestURL, FreePaymentResponseModel.Response.class, listener, err);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Shares the "GET_VPOS_SERVICE" tag with getVposBin.
     */
    public void getVposList(String param, Response.Listener<VposListResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getVpoListUrl() + getBaseRequest() + param;

        GsonRequest<VposListResponse.Response> gsonRequest = new GsonRequest<VposListResponse.Response>(requestURL, VposListResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_VPOS_SERVICE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Caller's param follows the base request; same tag as getVposList.
     */
    public void getVposBin(String param, Response.Listener<VposBinResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getVposBinUrl() + getBaseRequest() + param;

        GsonRequest<VposBinResponse.Response> gsonRequest = new GsonRequest<VposBinResponse.Response>(requestURL, VposBinResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_VPOS_SERVICE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * List call tagged "GET_LIST_DATA".
     */
    public void getInvoiceAddressList(String param, Response.Listener<InvoiceAddressListModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getInvoiceAddrListUrl() + getBaseRequest() + param;

        GsonRequest<InvoiceAddressListModel.Response> gsonRequest = new GsonRequest<InvoiceAddressListModel.Response>(requestURL, InvoiceAddressListModel.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isAdd true targets the add endpoint and false the update endpoint. The base request and
     * param follow either one, and both share a response type and tag.
     */
    public void addUpdateInvoiceAddress(String param, boolean isAdd, Response.Listener<InvoiceAddressSuccessResponse> listener, Response.ErrorListener err) {
        requestURL = isAdd ?  webServiceUrls.addInvoiceAddrUrl() : webServiceUrls.updateInvoiceAddrUrl();
        requestURL = requestURL + getBaseRequest() + param;

        GsonRequest<InvoiceAddressSuccessResponse> gsonRequest = new GsonRequest<InvoiceAddressSuccessResponse>(requestURL, InvoiceAddressSuccessResponse.class, listener, err);
        gsonRequest.setTag("ADDUPDATE_INVOICE_ADDRESS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "DELETE_INVOICE_ADDRESS", separate from the add/update tag.
     */
    public void deleteInvoiceAddress(String param, Response.Listener<InvoiceAddressSuccessResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.deleteInvoiceAddrUrl() +getBaseRequest()+ param;

        GsonRequest<InvoiceAddressSuccessResponse> gsonRequest = new GsonRequest<InvoiceAddressSuccessResponse>(requestURL, InvoiceAddressSuccessResponse.class, listener, err);
        gsonRequest.setTag("DELETE_INVOICE_ADDRESS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "REQUEST_INVOICE"; parses into InvoiceAddressSuccessResponse.
     */
    public void requestInvoice(String param, Response.Listener<InvoiceAddressSuccessResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.requestInvoiceUrl() +getBaseRequest()+ param;

        GsonRequest<InvoiceAddressSuccessResponse> gsonRequest = new GsonRequest<InvoiceAddressSuccessResponse>(requestURL, InvoiceAddressSuccessResponse.class, listener, err);
        gsonRequest.setTag("REQUEST_INVOICE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Member of the "AUTOCOMPLETE" group.
     */
    public void getTourAutoComplete(String param, Response.Listener<TourAutoCompleteResponse.Response> listener, Response.ErrorListener error) {
        requestURL = webServiceUrls.getTourAutoCompleteUrl() + getBaseRequest() + param;
        GsonRequest<TourAutoCompleteResponse.Response> gsonRequest = new GsonRequest<TourAutoCompleteResponse.Response>(requestURL, TourAutoCompleteResponse.Response.class, listener, error);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SEARCH_RESULT".
     */
    public void getTourSearch(String param, Response.Listener<TourSearchResponseModel.Response> listener, Response.ErrorListener error) {
        requestURL = webServiceUrls.getTourSearchUrl() + getBaseRequest() + param;
        GsonRequest<TourSearchResponseModel.Response> gsonRequest = new GsonRequest<TourSearchResponseModel.Response>(requestURL, TourSearchResponseModel.Response.class, listener, error);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "GET_TOUR_INFO", used only here.
     */
    public void getTourInfo(String param, Response.Listener<TourDetailResponseModel.Response> listener, Response.ErrorListener error) {
        requestURL = webServiceUrls.getTourInfoUrl() + getBaseRequest() + param;
        GsonRequest<TourDetailResponseModel.Response> gsonRequest = new GsonRequest<TourDetailResponseModel.Response>(requestURL, TourDetailResponseModel.Response.class, listener, error);
        gsonRequest.setTag("GET_TOUR_INFO");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "GET_RECOMENDED_TOURS"; unlike the hotel and transfer recommendations, it is not in
     * the "SEARCH_RESULT" group.
     */
    public void getRecomendedTours(String param, Response.Listener<RecomendedToursResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getRecomendedToursUrl() + getBaseRequest() + param;
        GsonRequest<RecomendedToursResponse.Response> gsonRequest = new GsonRequest<RecomendedToursResponse.Response>(requestURL, RecomendedToursResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_RECOMENDED_TOURS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * The detail parameters are appended after the base request; tagged "PRICE_DETAIL".
     */
    public void getTourSearchDetail(String tourSearchDetailParams, Response.Listener<TourSearchDetailResponseModel.Response> listener, Response.ErrorListener errorListener) {
        requestURL = webServiceUrls.getTourSearchDetailUrl() + getBaseRequest() + tourSearchDetailParams;
        GsonRequest<TourSearchDetailResponseModel.Response> gsonRequest = new GsonRequest<TourSearchDetailResponseModel.Response>(requestURL, TourSearchDetailResponseModel.Response.class, listener, errorListener);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * checkStr is appended verbatim after the base request; tagged "GET_INSURANCE_PRODUCTS".
     */
    public void getInsuranceProducts(String checkStr, Response.Listener<InsuranceProductsResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getInsuranceProductsUrl() + getBaseRequest() + checkStr;
        GsonRequest<InsuranceProductsResponse.Response> gsonRequest = new GsonRequest<InsuranceProductsResponse.Response>(requestURL, InsuranceProductsResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_INSURANCE_PRODUCTS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SEARCH_RESULT".
     */
    public void searchInsurance(String requestString, Response.Listener<InsuranceSearchResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.searchInsuranceUrl() + getBaseRequest() + requestString;
        GsonRequest<InsuranceSearchResponse.Response> gsonRequest = new GsonRequest<InsuranceSearchResponse.Response>(requestURL, InsuranceSearchResponse.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Unlike every other call, the tag comes from the caller as tagStr, so the caller decides
     * which cancel group the search joins. checkString is appended after the base request as
     * usual.
     */
    public void sbusSearch(String tagStr, String checkString, Response.Listener<SBusSearchResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.sBusSearchUrl() + getBaseRequest() + checkString;
        GsonRequest<SBusSearchResponse.Response> gsonRequest = new GsonRequest<SBusSearchResponse.Response>(requestURL, SBusSearchResponse.Response.class, listener, err);
        gsonRequest.setTag(tagStr);
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PRICE_DETAIL".
     */
    public void sBusPriceDetail(String checkString, Response.Listener<SBusSearchDetailResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.sBusPriceDetailUrl() + getBaseRequest() + checkString;
        GsonRequest<SBusSearchDetailResponseModel.Response> gsonRequest = new GsonRequest<SBusSearchDetailResponseModel.Response>(requestURL, SBusSearchDetailResponseModel.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SBUS_SEATS".
     */
    public void sBusSeats(String checkString, Response.Listener<SBusSeatResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.sBusSeatsUrl() + getBaseRequest() + checkString;
        GsonRequest<SBusSeatResponseModel.Response> gsonRequest = new GsonRequest<SBusSeatResponseModel.Response>(requestURL, SBusSeatResponseModel.Response.class, listener, err);
        gsonRequest.setTag("SBUS_SEATS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * The only POST here. isSendMessage true posts to the send-message endpoint and false to the
     * conversation list endpoint, with the request model as the body. Tagged "GET_LIST_DATA".
     */
    public void getChatConversations(boolean isSendMessage, ConversationRequestModel conversationRequestModel, Response.Listener<ConversationResponseModel.Response> listener, Response.ErrorListener error) {
        // Writes the base-request model into the caller's object before the request is built, so
        // it is part of the posted body. The caller's model is changed by this call.
        conversationRequestModel.setBaseRequest(getBaseRequestModel());
        GsonRequestPost<ConversationResponseModel.Response> gsonRequest;

        // This local variable shadows the field, which therefore keeps its previous value. No
        // base-request string is appended to the URL, because that data already travels in the
        // body.
        String requestURL = isSendMessage ? webServiceUrls.chatSendMessageUrl() : webServiceUrls.chatGetConversationsUrl();
        gsonRequest = new GsonRequestPost<ConversationResponseModel.Response>(requestURL, ConversationResponseModel.Response.class, conversationRequestModel, listener, error);

        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Parses into HouseAutoCompleteResponse directly; tagged "AUTOCOMPLETE".
     */
    public void houseAutoComplete(String param, Response.Listener<HouseAutoCompleteResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.houseAutoCompleteUrl() + getBaseRequest() + param;
        GsonRequest<HouseAutoCompleteResponse> gsonRequest = new GsonRequest<HouseAutoCompleteResponse>(requestURL, HouseAutoCompleteResponse.class, listener, err);
        gsonRequest.setTag("AUTOCOMPLETE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "SEARCH_RESULT".
     */
    public void houseSearch(String param, Response.Listener<HouseSearchResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.houseSearchUrl() + getBaseRequest() + param;
        GsonRequest<HouseSearchResponseModel.Response> gsonRequest = new GsonRequest<HouseSearchResponseModel.Response>(requestURL, HouseSearchResponseModel.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PRODUCT_DETAIL"; shares its response type with houseDirectDetail.
     */
    public void houseDetail(String param, Response.Listener<HouseDetailResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.houseDetailUrl() + getBaseRequest() + param;
        GsonRequest<HouseDetailResponseModel.Response> gsonRequest = new GsonRequest<HouseDetailResponseModel.Response>(requestURL, HouseDetailResponseModel.Response.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Calendar data parsed into HouseCalendarResponseModel, tagged "GET_LIST_DATA".
     */
    public void houseDetailCalendar(String param, Response.Listener<HouseCalendarResponseModel> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.houseDetailCalendarUrl() + getBaseRequest() + param;
        GsonRequest<HouseCalendarResponseModel> gsonRequest = new GsonRequest<HouseCalendarResponseModel>(requestURL, HouseCalendarResponseModel.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "PRICE_DETAIL".
     */
    public void housePriceDetail(String param, Response.Listener<HousePriceDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.housePriceDetailUrl() + getBaseRequest() + param;
        GsonRequest<HousePriceDetailResponse.Response> gsonRequest = new GsonRequest<HousePriceDetailResponse.Response>(requestURL, HousePriceDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters; endpoint plus base request, tagged "GET_LIST_DATA".
     */
    public void getHouseCountriesList(Response.Listener<RentalHouseCountriesResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.houseCountriesUrl() + getBaseRequest();
        GsonRequest<RentalHouseCountriesResponse> gsonRequest = new GsonRequest<RentalHouseCountriesResponse>(requestURL, RentalHouseCountriesResponse.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Country chosen by the caller goes in param; tagged "PRODUCT_DETAIL".
     */
    public void getHouseListByCountry(String param, Response.Listener<RentalHouseByCountryResponse> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.housesByCountryUrl() + getBaseRequest() + param;
        GsonRequest<RentalHouseByCountryResponse> gsonRequest = new GsonRequest<RentalHouseByCountryResponse>(requestURL, RentalHouseByCountryResponse.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same response type and tag as houseDetail but a different endpoint.
     */
    public void houseDirectDetail(String param, Response.Listener<HouseDetailResponseModel.Response> listener, Response.ErrorListener error) {
        requestURL = webServiceUrls.houseDirectDetailUrl() + getBaseRequest() + param;
        GsonRequest<HouseDetailResponseModel.Response> gsonRequest = new GsonRequest<HouseDetailResponseModel.Response>(requestURL, HouseDetailResponseModel.Response.class, listener, error);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "GET_LIST_DATA" rather than "AUTOCOMPLETE", so cancelling autocomplete requests does
     * not reach this one.
     */
    public void getYachtAutoComplete(String param, Response.Listener<YachtAutoCompleteResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.yachtAutoCompleteUrl() + getBaseRequest() + param;
        GsonRequest<YachtAutoCompleteResponseModel.Response> gsonRequest = new GsonRequest<YachtAutoCompleteResponseModel.Response>(requestURL, YachtAutoCompleteResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * Tagged "SEARCH_RESULT".
     */
    public void yachtSearch(String param, Response.Listener<YachtSearchResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.yachtSearchUrl() + getBaseRequest() + param;
        GsonRequest<YachtSearchResponseModel.Response> gsonRequest = new GsonRequest<YachtSearchResponseModel.Response>(requestURL, YachtSearchResponseModel.Response.class, listener, err);
        gsonRequest.setTag("SEARCH_RESULT");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * Tagged "PRODUCT_DETAIL".
     */
    public void yachtDetail(String param, Response.Listener<YachtSearchDetailResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getYachtDetailUrl() + getBaseRequest() + param;
        GsonRequest<YachtSearchDetailResponseModel.Response> gsonRequest = new GsonRequest<YachtSearchDetailResponseModel.Response>(requestURL, YachtSearchDetailResponseModel.Response.class, listener, err);
        gsonRequest.setTag("PRODUCT_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * Tagged "GET_LIST_DATA", like the house calendar.
     */
    public void yachtDetailCalendar(String param, Response.Listener<YachtCalendarResponseModel.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.yachtDetailCalendarUrl() + getBaseRequest() + param;
        GsonRequest<YachtCalendarResponseModel.Response> gsonRequest = new GsonRequest<YachtCalendarResponseModel.Response>(requestURL, YachtCalendarResponseModel.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }
    /**
     * Tagged "PRICE_DETAIL".
     */
    public void yachtPriceDetail(String param, Response.Listener<YachtPriceDetailResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getYachtPriceDetailUrl() + getBaseRequest() + param;
        GsonRequest<YachtPriceDetailResponse.Response> gsonRequest = new GsonRequest<YachtPriceDetailResponse.Response>(requestURL, YachtPriceDetailResponse.Response.class, listener, err);
        gsonRequest.setTag("PRICE_DETAIL");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * isCalculation true targets the refund-calculation endpoint and false the refund-apply
     * endpoint. Both parse into CalculateRefundResponse.Response and share the "REFUND_CALCULATE"
     * tag.
     */
    public void refundCalculate(String param, boolean isCalculation,
                                Response.Listener<CalculateRefundResponse.Response> listener, Response.ErrorListener err) {
        requestURL = (isCalculation) ?  webServiceUrls.getRefundCalculateUrl() : webServiceUrls.getRefundApplyUrl();
        requestURL = requestURL + getBaseRequest() + param;

        GsonRequest<CalculateRefundResponse.Response> gsonRequest = new GsonRequest<CalculateRefundResponse.Response>(requestURL, CalculateRefundResponse.Response.class, listener, err);
        gsonRequest.setTag("REFUND_CALCULATE");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * No caller parameters; endpoint plus base request, tagged "GET_LIST_DATA".
     */
    public void moneyTransferBankAccountList(Response.Listener<MoneyTransferBankListResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.getMoneyTransferBankAccountListUrl() +getBaseRequest();
        GsonRequest<MoneyTransferBankListResponse.Response> gsonRequest = new GsonRequest<MoneyTransferBankListResponse.Response>(requestURL, MoneyTransferBankListResponse.Response.class, listener, err);
        gsonRequest.setTag("GET_LIST_DATA");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Tagged "MASTERPASS", the same tag as the four masterPass calls below, so one cancel stops
     * all five payment-wallet requests.
     */
    public void bkmExpressStatus(String param, Response.Listener<CheckBkmStatusRespone.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.bkmExpressStatusUrl() + getBaseRequest() + param;

        GsonRequest<CheckBkmStatusRespone.Response> gsonRequest = new GsonRequest<CheckBkmStatusRespone.Response>(requestURL, CheckBkmStatusRespone.Response.class, listener, err);
        gsonRequest.setTag("MASTERPASS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Caller's param follows the base request; tagged "MASTERPASS".
     */
    public void masterPassStatus(String param, Response.Listener<MasterPassStatusResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.masterPassStatusUrl() + getBaseRequest() + param;

        GsonRequest<MasterPassStatusResponse.Response> gsonRequest = new GsonRequest<MasterPassStatusResponse.Response>(requestURL,MasterPassStatusResponse.Response.class, listener, err);
        gsonRequest.setTag("MASTERPASS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same URL pattern and tag; the reply parses into MasterPassUserResponse.Response.
     */
    public void masterPassUserCheck(String param, Response.Listener<MasterPassUserResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.masterPassUserCheckUrl() + getBaseRequest() + param;

        GsonRequest<MasterPassUserResponse.Response> gsonRequest = new GsonRequest<MasterPassUserResponse.Response>(requestURL,MasterPassUserResponse.Response.class, listener, err);
        gsonRequest.setTag("MASTERPASS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same pattern and tag, parsing into MasterPassUserCheckResultResponse.Response.
     */
    public void masterPassUserCheckResult(String param, Response.Listener<MasterPassUserCheckResultResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.masterPassUserCheckResultUrl() + getBaseRequest() + param;

        GsonRequest<MasterPassUserCheckResultResponse.Response> gsonRequest = new GsonRequest<MasterPassUserCheckResultResponse.Response>(requestURL,MasterPassUserCheckResultResponse.Response.class, listener, err);
        gsonRequest.setTag("MASTERPASS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Same pattern and tag, parsing into MasterPassCardDeleteResponse.Response.
     */
    public void masterPassCardDelete(String param, Response.Listener<MasterPassCardDeleteResponse.Response> listener, Response.ErrorListener err) {
        requestURL = webServiceUrls.masterPassCardDeleteUrl() + getBaseRequest() + param;

        GsonRequest<MasterPassCardDeleteResponse.Response> gsonRequest = new GsonRequest<MasterPassCardDeleteResponse.Response>(requestURL,MasterPassCardDeleteResponse.Response.class, listener, err);
        gsonRequest.setTag("MASTERPASS");
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Passes null as the error listener and sets no tag. this.getBaseRequest() is the same call
     * the other methods make without the qualifier.
     */
    public void searchHistory(String param, Response.Listener<SearchHistoryResponseModel.Response> listener) {
        requestURL = webServiceUrls.searchHistoryUrl() + this.getBaseRequest() + param;
        GsonRequest<SearchHistoryResponseModel.Response> gsonRequest = new GsonRequest<SearchHistoryResponseModel.Response>(requestURL, SearchHistoryResponseModel.Response.class, listener,null );
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Sends a booking or payment request whose endpoint is chosen by serviceType. It refreshes the
     * base request first, uses a long timeout, and tags the request "MAKE_TICKET".
     */
    public void makeTicket(String param, int serviceType, Response.Listener<MakeTicketResponseModel.Response> listener, Response.ErrorListener err) {
        // Unlike getBaseRequest's lazy rebuild, this forces Controller to rebuild the base request
        // on every booking call, even when one is already cached, before the URL is assembled.
        Controller.getInstance().setBaseRequest(context);

        // serviceType picks the booking/payment endpoint for the product and payment method
        switch (serviceType) {
            // Each of the values 1 to 9 and 11 to 31, thirty in all, maps to one endpoint getter.
            // For example, serviceType 13 selects getFlightThreeDUrl() and 24 selects
            // houseTHDCallbackUrl().
            case 1:
                requestURL = webServiceUrls.getMakeTicketUrl();
                break;
            case 2:
                requestURL = webServiceUrls.getMakeTicketAccountUrl();
                break;
            case 3:
                requestURL = webServiceUrls.getMakeReservationUrl();
                break;
            case 4:
                requestURL = webServiceUrls.getTicketReservationUrl();
                break;
            case 5:
                requestURL = webServiceUrls.getTicketReservationAccountUrl();
                break;
            case 6:
                requestURL = webServiceUrls.getMakeBookingURL();
                break;
            case 7:
                requestURL = webServiceUrls.getMakeBookingAccountURL();
                break;
            case 8:
                requestURL = webServiceUrls.getMakeBookingTransferAccount();
                break;
            case 9:
                requestURL = webServiceUrls.getMakeBookingTransfer();
                break;
            case 11:
                requestURL = webServiceUrls.getBusTicketUrl();
                break;
            case 12:
                requestURL = webServiceUrls.getBusTicketAccountUrl();
                break;
            case 13:
                requestURL = webServiceUrls.getFlightThreeDUrl();
                break;
            case 14:
                requestURL = webServiceUrls.getBusThreeDUrl();
                break;
            case 15:
                requestURL = webServiceUrls.getTransferThreeDUrl();
                break;
            case 16:
                requestURL = webServiceUrls.getHotelThreeDUrl();
                break;

            case 17:
                requestURL = webServiceUrls.getTourMakeTicketUrl();
                break;
            case 18:
                requestURL = webServiceUrls.getThreeDTourMakeTicketUrl();
                break;
            case 19:
                requestURL = webServiceUrls.insuranceTicketUrl();
                break;
            case 20:
                requestURL = webServiceUrls.sBusTicketUrl();
                break;
            case 21:
                requestURL = webServiceUrls.sBusThreeDUrl();
                break;
            case 22:
                requestURL = webServiceUrls.getMakeReservationMoneyTransferUrl();
                break;
            case 23:
                requestURL = webServiceUrls.houseMakeTicketUrl();
                break;
            case 24:
                requestURL = webServiceUrls.houseTHDCallbackUrl();
                break;
            case 25:
                requestURL = webServiceUrls.houseTicketAccountUrl();
                break;
            case 26:
                requestURL = webServiceUrls.houseMakeReservationUrl();
                break;
            case 27:
                requestURL = webServiceUrls.houseTicketReservationUrl();
                break;
            case 28:
                requestURL = webServiceUrls.houseTicketReservationAccountUrl();
                break;
            case 29:
                requestURL = webServiceUrls.yachtSaveReservationUrl();
                break;
            case 30:
                requestURL = webServiceUrls.yachtTicketAccountUrl();
                break;
            case 31:
                requestURL = webServiceUrls.yachtThdCallbackUrl();
                break;
        }

        // The base-request string read here is the one just rebuilt above, then param is appended
        // verbatim.
        requestURL = requestURL + getBaseRequest() + param;
        GsonRequest<MakeTicketResponseModel.Response> gsonRequest = new GsonRequest<MakeTicketResponseModel.Response>(requestURL,
                MakeTicketResponseModel.Response.class,
                listener, err);

        // A dedicated tag, so cancelling search or detail groups never cancels a booking in
        // progress.
        gsonRequest.setTag("MAKE_TICKET");
        // 30 × 60 × 1000 = 1,800,000 ms, that is 30 minutes, which fits easily in an int. It is
        // set before queueing so the request carries it from the start.
        gsonRequest.TIMEOUT_MS = 30*60*1000;
        VolleyHelper.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Runs two independent checks, each in its own try, so a failure in the first still lets the
     * second run. Neither exception is rethrown.
     */
    private void initializeSSLContext(Context mContext){
        try {
            // SSLContext.getInstance throws NoSuchAlgorithmException when no installed provider
            // offers TLSv1.2.
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // The failure is both printed and sent to Crashlytics as a non-fatal exception;
            // execution then moves on to the provider update.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            // ProviderInstaller.installIfNeeded updates the platform security provider through
            // Google Play services, blocking until done. It throws when Play services is missing
            // or needs user repair.
            ProviderInstaller.installIfNeeded(mContext);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            // Both Play services failures are only printed and recorded. No retry or user prompt
            // happens here, and requests are still queued afterwards with whatever provider the
            // device already has.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
