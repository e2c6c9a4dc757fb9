/*
 * Builds absolute endpoint URLs for the app's web service calls by appending a path constant from
 * BuildConfig to a base URL that is resolved again on every call. The base comes from the
 * Controller's host URL; when that is empty it comes from the site URL of the user stored in
 * CustomSecurePreferences; when that is also missing it comes from a string resource. The two chat
 * builders skip this chain and use a separate support-host resource. Callers obtain the shared
 * object through getInstance and must call setContext before any lookup that reaches resources or
 * stored preferences. The object also holds a request string and a BaseRequestModel that other
 * code sets and reads through it.
 */
package com.lorlerex.service.communication;

import android.content.Context;

import com.lorlerex.BuildConfig;
import com.lorlerex.R;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.base.BaseRequestModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

public class WebServiceURLs {
	/**
	 * Shared instance, created on the first getInstance call and returned unchanged after that.
	 */
	private static WebServiceURLs instance;
	
	/**
	 * Starts as an empty string rather than null, so getBaseRequest returns "" until
	 * setBaseRequest is called.
	 */
	private String baseRequest = "";
	/**
	 * Null until setBaseRequestModel is called. None of the URL builders read it.
	 */
	private BaseRequestModel baseRequestModel;
	/**
	 * Set only through setContext. Both base-URL fallbacks and both chat builders dereference it,
	 * so it must be set before they run.
	 */
	private Context context;
	
	/**
	 * A newly created instance has no context yet, so the first caller is expected to follow this
	 * with setContext.
	 */
	public static WebServiceURLs getInstance(){
		if(null == instance)
			instance = new WebServiceURLs();
		return instance;
	}
	
	/**
	 * Picks the host that every non-chat endpoint is appended to. Example: when the Controller
	 * host is empty and the stored user has no site URL, getHostUrl returns "", and the default
	 * site resource becomes the base.
	 */
	private String getBaseURL(){
		String url = getHostUrl();
		// Checks for both null and empty, because getHostUrl can pass on a null site URL from the
		// user model as well as its own "" default.
		if(StringUtils.isNullOrEmpty(url))
			url = context.getResources().getString(R.string.defualt_site_url);
		
		return url;
	}
	
	// Controller's host URL first, otherwise the site URL of the stored user
	private String getHostUrl(){
		String url = Controller.getInstance().getHostURL();
		// Stays "" when neither source supplies a value, so callers get an empty string rather
		// than null in that case.
		String site = "";
		
		// The null check comes before equals so that a null Controller host falls through to the
		// stored user instead of throwing.
		if(null != url && !url.equals("")){
			site = url;
		}else{
			// Reached only when the Controller has no host, and only this branch needs the
			// context. Reads the stored user under the "USERMODEL" key and casts it to
			// CustomUserModel.
			CustomUserModel userModel = (CustomUserModel) CustomSecurePreferences.getInstance(context).getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL,"USERMODEL");
			// When no user is stored, site keeps its "" default and getBaseURL falls back to the
			// resource.
			if(null != userModel)
				site = userModel.getUserSiteUrl();
		}
		return site;
	}
	
	/**
	 * Concatenates base and path with no separator, so any slash between them must already be in
	 * one of the two strings. Because getBaseURL runs on every call, a new Controller host or
	 * stored user takes effect on the next URL with no reset.
	 */
	public String getAuthenticateUrl(){
		return getBaseURL() + BuildConfig.AUTHENTICATE_URL;
	}
	
	public String getPasswordResetUrl(){
		return getBaseURL() + BuildConfig.PASSWORD_RESET_URL;
	}
	
	public String getRegisterUrl(){
		return getBaseURL() + BuildConfig.REGISTER_URL;
	}
	
	public String getAirportListUrl(){
		return getBaseURL() + BuildConfig.AIRPORT_LIST_URL;
	}
	
	public String getAirportAutoComplete(){
		return getBaseURL() + BuildConfig.AIRPORT_AUTOCOMPLETE_URL;
	}
	
	public String getOrdersUrl() {
		return getBaseURL() + BuildConfig.ORDERS_URL;
	}
	
	public String getHotelOrderDetailUrl() {
		return getBaseURL() + BuildConfig.HOTEL_ORDER_DETAIL_URL;
	}
	
	public String getPriceDetailUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_PRICE_DETAIL_URL;
	}
	
	/**
	 * Built the same way as the other flight endpoints, so the ticket and ticket-account paths
	 * always share the same host.
	 */
	public String getMakeTicketUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_MAKETICKET_URL;
	}
	
	public String getMakeTicketAccountUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_MAKETICKET_ACCOUNT_URL;
	}
	
	public String getMakeReservationUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_MAKERESERVATION_URL;
	}
	
	public String getMakeReservationMoneyTransferUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_MAKERESERVATION_MONEYTRANSFER_URL;
	}
	
	public String getRecomendedTransferUrl(){
		return getBaseURL() + BuildConfig.TRANSFER_RECOMMENDED_URL;
	}
	
	public String getTicketReservationUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_TICKETRESERVATION_URL;
	}
	
	public String getTicketReservationAccountUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_TICKETRESERVATION_ACCOUNT_URL;
	}
	
	public String getSearchFlightsUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_SEARCH_URL;
	}
	
	public String getFlightDealsUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_DEALS_URL;
	}
	
	public String getFlightDealsFilterUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_DEALS_FILTER_URL;
	}
	
	/**
	 * Has no "get" prefix but builds its URL the same way as the getters around it.
	 */
	public String flightMinPriceUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_MINPRICE_URL;
	}
	
	/**
	 * The callback address is resolved against the same base as the flight endpoints, so it
	 * follows whichever site is active when it is requested.
	 */
	public String getFlightThreeDUrl(){
		return getBaseURL() + BuildConfig.FLIGHT_THDCALLBACK_URL;
	}
	
	public String getUserAccountUrl() {
		return getBaseURL() + BuildConfig.ACCOUNT_URL;
	}

	public String getFreePaymentUrl() {
		return getBaseURL() + BuildConfig.FREEPAYMENT_URL;
	}

	public String getFlightTrackerByNumberUrl() {
		return getBaseURL() + BuildConfig.FLIGHT_TRACKER_BYFLIGHTNUMBER_URL;
	}
	
	/**
	 * Returns the endpoint URL for the menu list, not the list itself.
	 */
	public String getMenuList() {
		return getBaseURL() + BuildConfig.MENULIST_URL;
	}
	
	public String getCharterDetailUrl() {
		return getBaseURL() + BuildConfig.FLIGHT_CHARTER_PRICEDETAIL_URL;
	}
	
	public String getNotificationsUrl() {
		return getBaseURL() + BuildConfig.NOTIFICATIONS_URL;
	}
	
	public String updateNotificationsUrl() {
		return getBaseURL() + BuildConfig.NOTIFICATION_UPDATE_URL;
	}
	
	public String getAnnouncementsUrl() {
		return getBaseURL() + BuildConfig.ANNOUNCEMENTS_URL;
	}
	
	public String getAnnouncementMainUrl() {
		return getBaseURL() + BuildConfig.ANNOUNCEMENTS_MAIN_URL;
	}

	public String getAllAirlinesUrl() {
		return getBaseURL() + BuildConfig.ALLAIRLINES_URL ;
	}

	public String getUpdateUserProfileUrl() {
		return getBaseURL() + BuildConfig.UPDATE_USERPROFILE_URL;
	}

	public String getUserSubscriptionsUrl() {
		return getBaseURL() + BuildConfig.USER_SUBSCRIPTIONS_GET_URL;
	}
	
	public String updateUserSubscriptionsUrl() {
		return getBaseURL() + BuildConfig.USER_SUBSCRIPTIONS_UPDATE_URL;
	}
	
	/**
	 * Like the neighbouring builders, this does no checking of its own; an empty base and an empty
	 * constant would produce an empty string.
	 */
	public String getVposBinUrl() {
		return getBaseURL() + BuildConfig.VPOSBIN_URL;
	}
	
	public String getVpoListUrl() {
		return getBaseURL() + BuildConfig.VPOSLIST_URL;
	}
	
	public String getMakeBookingURL() {
		return getBaseURL() + BuildConfig.HOTEL_MAKEBOOKING_URL;
	}
	
	public String getMakeBookingAccountURL() {
		return getBaseURL() + BuildConfig.HOTEL_MAKEBOOKING_ACCOUNT_URL;
	}
	
	public String getHotelsNearby() {
		return getBaseURL() + BuildConfig.HOTEL_NEARBY_URL;
	}
	
	public String getHotelAutoComplete() {
		return getBaseURL() + BuildConfig.HOTEL_AUTOCOMPLETE_URL;
	}
	
	public String getDirectHotelsByCountryUrl() {
		return getBaseURL() + BuildConfig.DIRECT_HOTEL_BY_COUNTRY_URL;
	}
	
	public String getDirectHotelCountriesUrl() {
		return getBaseURL() + BuildConfig.DIRECT_HOTEL_COUNTRIES_URL;
	}

	public String getHotelPriceDetail() {
		return getBaseURL() + BuildConfig.HOTEL_PRICEDETAIL_URL;
	}
	
	public String getSearchHotels() {
		return getBaseURL() + BuildConfig.HOTEL_SEARCH_URL;
	}

	public String getHotelDetailUrl() {
		return getBaseURL() + BuildConfig.HOTEL_DETAIL_URL;
	}
	
	public String getHotelDetailSearchUrl() {
		return getBaseURL() + BuildConfig.HOTEL_DETAIL_SEARCH_URL;
	}
	
	public String getHotelThreeDUrl(){
		return getBaseURL() + BuildConfig.HOTEL_THDCALLBACK_URL;
	}		
	
	public String getHotelRecommendedUrl() {
		return getBaseURL() + BuildConfig.HOTEL_RECOMMENDED_URL;
	}
	
	public String getTransferAutoComplete() {
		return getBaseURL() + BuildConfig.TRANSFER_POINTAUTOCOMPLETE_URL;
	}
	
	public String getSearchTransfer() {
		return getBaseURL() + BuildConfig.TRANSFER_SEARCH_URL;
	}
	
	public String getTransferSearchDetail() {
		return getBaseURL() + BuildConfig.TRANSFER_SEARCH_DETAIL_URL;
	}
	
	public String getMakeBookingTransfer() {
		return getBaseURL() + BuildConfig.TRANSFER_MAKEBOOKING_URL;
	}
	
	public String getMakeBookingTransferAccount() {
		return getBaseURL() + BuildConfig.TRANSFER_MAKEBOOKING_ACCOUNT_URL;
	}
	
	public String getAppRegister() {
		return getBaseURL() + BuildConfig.APPREGISTER_URL;
	}
	
	public String getProfileUpdatedUrl() {
		return getBaseURL() + BuildConfig.ISPROFILE_UPDATED_URL;
	}
	
	public String getProfileUpdatedBySocialIdUrl() {
		return getBaseURL() + BuildConfig.ISPROFILE_UPDATED_BYSOCIALID_URL;
	}
	
	public String getSocialLoginUrl() {
		return getBaseURL() + BuildConfig.SOCIAL_LOGIN_URL;
	}
	
	/**
	 * Builds the URL from NOTIFICATION_REGISTER_URL; the constant, not the method name, decides
	 * the path.
	 */
	public String getGcmRegister() {
		return getBaseURL() + BuildConfig.NOTIFICATION_REGISTER_URL;
	}
	
	public String getCitiesByCountryId() {
		return getBaseURL() + BuildConfig.CITIES_BYCOUNTRY_URL;
	}
	
	public String getFPassengers() {
		return getBaseURL() + BuildConfig.FPASSENGER_LIST_URL;
	}
	
	public String getFPassengersAdd() {
		return getBaseURL() + BuildConfig.FPASSENGER_ADD_URL;
	}
	
	public String getFPassengersDelete() {
		return getBaseURL() + BuildConfig.FPASSENGER_DELETE_URL;
	}
	
	public String getFPassengersUpdate() {
		return getBaseURL() + BuildConfig.FPASSENGER_UPDATE_URL;
	}
	
	/**
	 * Builds the URL from SITES_URL; the V2 in the method name has no effect on the result.
	 */
	public String getSitesV2Url() {
		return getBaseURL() + BuildConfig.SITES_URL;
	}
	
	public String getAgreementUrl() {
		return getBaseURL() + BuildConfig.AGREEMENT_URL;
	}
	
	public String getSiteSpecificParamsUrl() {
		return getBaseURL() + BuildConfig.SITE_SPECIFICPARAMS_URL;
	}
	
	public String getCancelReservationUrl() {
		return getBaseURL() + BuildConfig.RESERVATION_CANCEL_URL;
	}
	
	public String getCheckCouponUrl() {
		return getBaseURL() + BuildConfig.COUPON_CHECK_URL;
	}
	
	public String getAvailableCouponsUrl() {
		return getBaseURL() + BuildConfig.COUPON_USER_AVAILABLE_URL;
	}
	
	public String getUserCouponsUrl() {
		return getBaseURL() + BuildConfig.COUPON_USER_URL;
	}
	
	public String getDeparturePointsUrl() {
		return getBaseURL() + BuildConfig.BUS_DEPARTURE_POINTS_URL;
	}
	
	public String getDestinationPointsUrl() {
		return getBaseURL() + BuildConfig.BUS_DESTINATION_POINTS_URL;
	}
	
	public String getBusSearchFareUrl() {
		return getBaseURL() + BuildConfig.BUS_FARE_SEARCH_URL;
	}
	
	public String getBusSeatSearchUrl() {
		return getBaseURL() + BuildConfig.BUS_SEARCH_URL;
	}
	
	public String getBusSearchDetailUrl() {
		return getBaseURL() + BuildConfig.BUS_SEARCH_DETAIL_URL;
	}
	
	public String getBusTicketUrl() {
		return getBaseURL() + BuildConfig.BUS_TICKET_URL;
	}
	
	public String getBusTicketAccountUrl() {
		return getBaseURL() + BuildConfig.BUS_TICKET_ACCOUNT_URL;
	}
	
	/**
	 * Like the other callback builders, it uses the resolved base, so its host matches the payment
	 * endpoints built at the same moment.
	 */
	public String getFreepaymentThreeDUrl(){
		return getBaseURL() + BuildConfig.FREEPAYMENT_THDCALLBACK_URL;
	}
	
	public String getBusThreeDUrl(){
		return getBaseURL() + BuildConfig.BUS_THDCALLBACK_URL;
	}
	
 	public String getTransferThreeDUrl() {
		return getBaseURL() + BuildConfig.TRANSFER_THDCALLBACK_URL;
	}
 	
 	public String updateUserLocationUrl() {
		return getBaseURL() + BuildConfig.UPDATE_USERLOCATION_URL;
	}

 	public String getCountriesUrl(){
		return getBaseURL() + BuildConfig.COUNTRIES_URL;
	}
 	
 	public String getAboutUrl() {
 		return getBaseURL() + BuildConfig.ABOUT_URL;
 	}

 	/**
 	 * The extra space before the constant changes nothing; the result is still base plus path.
 	 */
 	public String getInvoiceAddrListUrl() {
 		return getBaseURL() +  BuildConfig.INVOICE_ADDRLIST_URL;
 	}
 	
 	public String addInvoiceAddrUrl() {
 		return getBaseURL() + BuildConfig.INVOICE_ADD_ADDR_URL;
 	}
 	
 	public String deleteInvoiceAddrUrl() {
 		return getBaseURL() + BuildConfig.INVOICE_DELETE_ADDR_URL;
 	}
 	
 	public String updateInvoiceAddrUrl() {
 		return getBaseURL() + BuildConfig.INVOICE_UPDATE_ADDR_URL;
 	}
 	
 	public String requestInvoiceUrl() {
 		return getBaseURL() + BuildConfig.INVOICE_REQUEST_URL;
 	}

 	public String getTourAutoCompleteUrl() {
 		return getBaseURL() + BuildConfig.TOUR_AUTOCOMPLETE_URL;
 	}

 	public String getTourSearchUrl() {
 		return getBaseURL() + BuildConfig.TOUR_SEARCH_URL;
 	}
 	
 	public String getTourInfoUrl() {
 		return getBaseURL() + BuildConfig.TOUR_INFO_URL;
 	}
 	
 	public String getRecomendedToursUrl() {
 		return getBaseURL() + BuildConfig.TOUR_RECOMENDED_URL;
 	}
 	
 	public String getTourSearchDetailUrl() {
 		return getBaseURL() + BuildConfig.TOUR_SEARCH_DETAIL_URL;
 	}
 	
 	public String getTourMakeTicketUrl() {
 		return getBaseURL() + BuildConfig.TOUR_TICKET_URL;
 	}
 	
 	/**
 	 * Built like getTourMakeTicketUrl from the same base but with a different BuildConfig path.
 	 */
 	public String getThreeDTourMakeTicketUrl() {
 		return getBaseURL() + BuildConfig.TOUR_THDCALLBACK_URL;
 	}
 	
 	public String getInsuranceProductsUrl() {
 		return getBaseURL() + BuildConfig.INSURANCE_PRODUCTS_URL;
 	}
 	
 	public String searchInsuranceUrl() {
 		return getBaseURL() + BuildConfig.INSURANCE_SEARCH_URL;
 	}
 	
 	public String insuranceTicketUrl() {
 		return getBaseURL() + BuildConfig.INSURANCE_TICKET_URL;
 	}

 	/**
 	 * This group and the bus group earlier use separate BuildConfig constants, so their paths can
 	 * differ even though both share the resolved base.
 	 */
 	public String sBusSearchUrl() {
 		return getBaseURL() + BuildConfig.SBUS_SEARCH_URL;
 	}
 	
 	public String sBusPriceDetailUrl() {
 		return getBaseURL() + BuildConfig.SBUS_DETAIL_URL;
 	}
 	
 	public String sBusSeatsUrl() {
 		return getBaseURL() + BuildConfig.SBUS_SEATS_URL;
 	}
 	
 	public String sBusTicketUrl() {
 		return getBaseURL() + BuildConfig.SBUS_TICKET_URL;
 	}
 	
 	public String sBusThreeDUrl() {
 		return getBaseURL() + BuildConfig.SBUS_THDCALLBACK_URL;
 	}
 	
 	public String checkinLinksUrl(){
 		return getBaseURL() + BuildConfig.AIRLINE_CHECKIN_URL;
 	}
 	
 	public String getMoneyTransferBankAccountListUrl() {
 		return getBaseURL() + BuildConfig.MONEYTRANSFER_BANKACCOUNTLIST_URL;
 	}
 	
 	public String getRefundCalculateUrl() {
 		return getBaseURL() + BuildConfig.REFUND_CALCULATE_URL;
 	}
 	
 	public String getRefundApplyUrl() {
 		return getBaseURL() + BuildConfig.REFUND_APPLY_URL;
 	}	
 	
 	/**
 	 * Uses the support host resource instead of getBaseURL, so the chat endpoints never follow the
 	 * Controller host, the user's site URL or the default site resource.
 	 */
 	public String chatGetConversationsUrl() {
 		// The resource is read on every call, and there is no fallback here: an empty resource
 		// would leave only the path constant.
 		return context.getResources().getString(R.string.support_chat_host) + BuildConfig.CHAT_CONVERSATIONS_URL;
 	}	
 	
 	/**
 	 * Same support host as chatGetConversationsUrl. Both chat endpoints stay on it regardless of
 	 * which site is active.
 	 */
 	public String chatSendMessageUrl() {
 		// Requires the context to be set, just like chatGetConversationsUrl; without it this line
 		// throws before any string is built.
 		return context.getResources().getString(R.string.support_chat_host) + BuildConfig.CHAT_SEND_MESSAGE_URL;
 	}
 	
 	/**
 	 * The house builders return to the getBaseURL chain, so only the two chat methods above use
 	 * the support host.
 	 */
 	public String houseAutoCompleteUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_AUTOCOMPLETE_URL;
 	}
 	
 	public String houseSearchUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_SEARCH_URL;
 	}
 	
 	public String houseDetailUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_DETAIL_URL;
 	}
 	
 	public String houseDetailCalendarUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_CALENDAR_URL;
 	}
 	
 	public String housePriceDetailUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_PRICEDETAIL_URL;
 	}
 	
 	public String houseMakeTicketUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_MAKETICKET_URL;
 	}
 	
 	public String houseTHDCallbackUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_THDCALLBACK_URL;
 	}
 	
 	public String houseTicketAccountUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_TICKET_ACCOUNT_URL;
 	}
 	
 	public String houseCountriesUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_COUNTRIES_URL;
 	}
 
 	public String housesByCountryUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_LIST_BY_COUNTRY_URL;
 	}

 	public String houseDirectDetailUrl() {
 		return getBaseURL() +  BuildConfig.HOUSE_DIRECT_DETAIL_URL;
 	}

 	public String houseMakeReservationUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_MAKE_RESERVATION_URL;
 	}
 	
 	public String houseTicketReservationUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_TICKET_RESERVATION_URL;
 	}
 	
 	public String houseTicketReservationAccountUrl() {
 		return getBaseURL() + BuildConfig.HOUSE_TICKET_RESERVATION_ACCOUNT_URL;
 	}
 
 	/**
 	 * Built from the resolved base in the same way as the payment and booking endpoints.
 	 */
 	public String masterPassUserCheckUrl() {
 		return getBaseURL() + BuildConfig.MASTERPASS_USERCHECK_URL;
 	}
 	
 	public String masterPassUserCheckResultUrl() {
 		return getBaseURL() + BuildConfig.MASTERPASS_USERCHECK_RESULT_URL;
 	}
 	
 	public String masterPassCardDeleteUrl() {
 		return getBaseURL() + BuildConfig.MASTERPASS_CARD_DELETE_URL;
 	}
 	
 	public String masterPassStatusUrl() {
 		return getBaseURL() + BuildConfig.MASTERPASS_STATUS_URL;
 	}
 	
 	public String bkmExpressStatusUrl() {
 		return getBaseURL() + BuildConfig.BKMEXPRESS_STATUS_URL;
 	}
 	
 	public String yachtAutoCompleteUrl() {
 		return getBaseURL() + BuildConfig.YACHT_AUTOCOMPLETE_URL;
 	}
 	
 	public String yachtSearchUrl() {
 		return getBaseURL() + BuildConfig.YACHT_SEARCH_URL;
 	}
 	
 	/**
 	 * Appends YACHT_SAVE_RESERVATION_URL to the same resolved base.
 	 */
 	public String yachtSaveReservationUrl() {
 		return getBaseURL() + BuildConfig.YACHT_SAVE_RESERVATION_URL;		
 	}
 	
 	public String yachtTicketAccountUrl() {
 		return getBaseURL() + BuildConfig.YACHT_TICKET_ACCOUNT_URL;		
 	}
 	
 	public String yachtThdCallbackUrl() {
 		return getBaseURL() + BuildConfig.YACHT_THDCALLBACK_URL;		
 	}
 	 	
 	public String getYachtDetailUrl() {
 		return getBaseURL() + BuildConfig.YACHT_DETAIL_URL;
 	}
 	
 	public String getYachtPriceDetailUrl() {
 		return getBaseURL() + BuildConfig.YACHT_PRICE_DETAIL_URL;
 	}
 	
 	public String yachtDetailCalendarUrl() {
 		return getBaseURL() + BuildConfig.YACHT_DETAIL_CALENDAR_URL;
 	}
 	
 	/**
 	 * Built from the same base, so it moves to a new host together with every other non-chat
 	 * endpoint.
 	 */
 	public String searchHistoryUrl() {
 		return getBaseURL() + BuildConfig.SEARCHHISTORY_URL;
 	}
 	
 	public String getFlightRulesUrl() {
 		return getBaseURL() + BuildConfig.FLIGHT_RULES_URL;
 	}
 	
 	/**
 	 * Nothing in this class reads this value; it is stored here only so callers can share it.
 	 */
 	public String getBaseRequest() {
		return baseRequest;
	}

	public BaseRequestModel getBaseRequestModel() {
		return baseRequestModel;
	}
	/**
	 * Stores the value exactly as given, with no validation; a null passed in is later returned as
	 * null.
	 */
	public void setBaseRequest(String baseRequest) {
		this.baseRequest = baseRequest;
	}

	/**
	 * Replaces any model set earlier; the previous reference is no longer held here.
	 */
	public void setBaseRequestModel(BaseRequestModel baseRequestModel) {
		this.baseRequestModel = baseRequestModel;
	}

	/**
	 * Used by every later resource and secure-preference lookup. Calling it again replaces the
	 * context that those lookups use.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
