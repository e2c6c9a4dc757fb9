/*
 * Keeps one shared, in-memory store of service responses and payment objects, reached through
 * getInstance so that any code can read what other code stored. Almost every field is a plain
 * reference with one setter and one getter, and nothing is copied, validated or cleared here. A
 * value stays until it is overwritten with a new one or with null. The constructor pre-fills the
 * payment amount and the three card-info holders, and every other field starts as null.
 * setAndControlSecureCheck is the one method with logic: it stores a SecureCheck and, depending on
 * its check mode, starts a hash-code request.
 */
package com.lorlerex.controller;

import android.content.Context;

import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.models.orders.OrdersListModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.about.GetAboutResponse;
import com.lorlerex.service.models.account.UserAccountBalanceModel;
import com.lorlerex.service.models.announcements.AnnouncementModel;
import com.lorlerex.service.models.appRegister.SecureCheck;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.busseatsearch.SearchBusResponseModel;
import com.lorlerex.service.models.directHotels.DirectHotelCountryModel;
import com.lorlerex.service.models.flightDeals.CharterFilter;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightRuleModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.flightSearch.Flight;
import com.lorlerex.service.models.getAirportList.AirportsModel;
import com.lorlerex.service.models.getAllAirlines.AirlinesModel;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.getMenuList.MenuListModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.getVposByBin.VposListResponse;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductModel;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.lorlerex.service.models.masterpass.MasterPassUserResponse;
import com.lorlerex.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.rentalhouse.HouseInfoModel;
import com.lorlerex.service.models.rentalhouse.RentalHouseCountryModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.lorlerex.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.service.models.searchHistory.ClearHistoryModel;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.lorlerex.service.models.searchHotelsV3.HotelSearchResultModel;
import com.lorlerex.service.models.searchTransfer.TransferSearchResultResponse;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.lorlerex.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.lorlerex.service.webservices.WSGetAppRegister;

import java.util.List;

/**
 * Every field except instance is an instance field, so data is shared only among callers that go
 * through getInstance; an object made with the public constructor has its own separate fields.
 */
public class ApplicationModel {

    /**
     * Created by the first getInstance call and never reset in this class, so stored data lasts as
     * long as this static reference does.
     */
    private static ApplicationModel instance;

    /**
     * Each list field holds the exact list object passed to its setter, and its getter returns
     * that same object. No copy is made, so adding to or removing from a stored list changes what
     * every other reader sees, whether the writer or a reader makes the change.
     */
    private List<HouseInfoModel> rentalHouseSearchList;
    private List<AerobiletSitesModel> sitesModel;
    /**
     * Outbound and return flight lists are kept apart, and setting one leaves the other untouched.
     * A return list from an earlier search therefore stays until it is replaced or set to null.
     */
    private List<Flight> departureFlights;
    private List<Flight> returnFlights;
    private InsuranceProductModel  insuranceProductModel;
    private List<CharterFilter> charterFilters;
    private List<RentalHouseCountryModel> rentalHouseCountries;
    private List<DirectHotelCountryModel> directHotelCountries;
    private List<ClearHistoryModel> clearServiceList;
    private List<CountryModel> countriesList;
    private List<CitiesModel> citiesModels;
    private List<AirportsModel> nearbyAirports;
    private List<MoneyTransferBankListModel> bankAccounts;
    private List<GetNearbyHotelsList> nearByHotelList;
    /**
     * Two lists share the same element type. Nothing here moves an entry between them or keeps
     * them consistent with ordersResponse, which is stored on its own.
     */
    private List<OrdersListModel> otherOrdersList;
    private List<OrdersListModel> activeOrdersList;
    private List<MenuListModel> menuList;
    private List<InvoiceAddressModel> addressModelList;

    /**
     * Single-object fields start as null and stay null until their setter runs, so a reader must
     * handle null when nothing has been stored yet.
     */
    private AerobiletSitesModel defaultSitesModel;
    private GetHotelDetailResponse hotelDetails;
    private HousePriceDetailModel housePriceDetailResponse;
    private HouseDetailResponseModel houseDetailResponse;
    private HotelPriceDetailModel hotelPriceDetail;
    private YachtPriceDetailResponse yachtPriceDetailResponse;
    private YachtSearchDetailResponseModel yachtSearchDetailResponseModel;

    private TransferSearchDetail transferSearchDetail;
    private List<AnnouncementModel> mainCampaingItems;
    private List<FavoritePassengerModel> fPassengers;
    private HotelSearchResultModel hotelSearchResult;
    private TransferSearchResultResponse transferSearchResult;

    private FlightPriceDetailResponseModel flightDetailResult;

    private List<AirlinesModel> airlines;
    private PaymentAmountModel paymentAmountModel;

    /**
     * Holds one ErrorMessage at a time. Each setErrorMessage call replaces the previous one, and
     * reading it does not clear it.
     */
    private ErrorMessage errorMessage;

    /**
     * Three separate holders of the same type, each created in the constructor. Filling one has no
     * effect on the others, and each setter replaces only its own reference.
     */
    private CreditCardInfoModel creditCardInfo;
    private CreditCardInfoModel creditCardFreePayment;
    private CreditCardInfoModel creditCardInfoMasterPass;

    private List<PersonFieldRestriction> fieldRestrictions;

    private List<FlightRuleModel> flightRules;

    private TourSearchDetailResponseModel tourSearchDetailResponseModel;

    private BusSearchDetailResponseModel busSearchDetailResponse;
    private SBusSearchDetailResponseModel sBusSearchDetailResponseModel;
    private SBusSeatResponseModel sBusSeatResponseModel;
    private SBusSearchResponse sBusParametersSearch;

    private MakeTicketResponseModel makeTicketResponse;

    private MasterPassUserResponse masterPassUserCheckResponse;
    private MasterPassUserCheckResultResponse masterPassUserCheckResultResponse;

    /**
     * Written only by setSecureCheck, either called directly or through setAndControlSecureCheck;
     * only the second route can also start a network request.
     */
    private SecureCheck secureCheck;

    private ResultOrdersResponse ordersResponse;
    private SearchBusResponseModel busSearchResponseModel;

    private SiteSpecificParamsResult siteSpecificParamsResponse;
    private GetAboutResponse aboutResponse;
    private VposListResponse vposListResponse;
    private UserAccountBalanceModel userAccountBalanceModel;

    /**
     * Returns the same object on every call after the first. The first call builds it with the
     * constructor, so the four pre-filled payment fields exist from the start.
     */
    public static ApplicationModel getInstance() {
        if (instance == null) {
            instance = new ApplicationModel();
        }
        return instance;
    }

    /**
     * Pre-creates the payment amount and the three card-info holders, so getPaymentAmountModel,
     * getCreditCardInfo, getCreditCardFreePayment and getCreditCardInfoMasterPass return an object
     * before any setter runs. They can still become null if a caller passes null to the matching
     * setter.
     */
    public ApplicationModel() {
        this.paymentAmountModel = new PaymentAmountModel();
        this.creditCardInfo = new CreditCardInfoModel();
        this.creditCardFreePayment = new CreditCardInfoModel();
        this.creditCardInfoMasterPass = new CreditCardInfoModel();
    }

    // Stores the check and, for check modes 0 and 2, requests the app hash code
    public void setAndControlSecureCheck(Context context, final SecureCheck secureCheck){
        // The check is stored before the mode test, so the new value replaces the old one in every
        // case, null included. getSecureCheck already returns the new value when the request below
        // is created.
        setSecureCheck(secureCheck);
        // The null test runs first, so a null check is stored without its mode being read. For
        // example, mode 0 or 2 stores the object and starts the request, while mode 1 or 3 only
        // stores it.
        if(secureCheck!=null && (secureCheck.getCheckMode()==0 || secureCheck.getCheckMode()==2)){
            // A new WSGetAppRegister is built on each matching call, so two calls with mode 2
            // start two requests; nothing from this call is kept in this class.
            new WSGetAppRegister(context, false,null).getHashCode();
        }
    }

    public List<HouseInfoModel> getRentalHouseSearchList() {
        return rentalHouseSearchList;
    }

    /**
     * Replaces the stored list reference. Passing null clears it, and getRentalHouseSearchList
     * then returns null.
     */
    public void setRentalHouseSearchList(List<HouseInfoModel> rentalHouseSearchList) {
        this.rentalHouseSearchList = rentalHouseSearchList;
    }

    public List<AerobiletSitesModel> getSitesModel() {
        return sitesModel;
    }

    /**
     * Stores the site list without touching defaultSitesModel. The default can therefore refer to
     * an object that is not in the current list.
     */
    public void setSitesModel(List<AerobiletSitesModel> sitesModel) {
        this.sitesModel = sitesModel;
    }

    public InsuranceProductModel getInsuranceProductModel() {
        return insuranceProductModel;
    }

    public void setInsuranceProductModel(InsuranceProductModel insuranceProductModel) {
        this.insuranceProductModel = insuranceProductModel;
    }

    public List<CharterFilter> getCharterFilters() {
        return charterFilters;
    }

    public void setCharterFilters(List<CharterFilter> charterFilters) {
        this.charterFilters = charterFilters;
    }

    public List<RentalHouseCountryModel> getRentalHouseCountries() {
        return rentalHouseCountries;
    }

    public void setRentalHouseCountries(List<RentalHouseCountryModel> rentalHouseCountries) {
        this.rentalHouseCountries = rentalHouseCountries;
    }

    public List<DirectHotelCountryModel> getDirectHotelCountries() {
        return directHotelCountries;
    }

    public void setDirectHotelCountries(List<DirectHotelCountryModel> directHotelCountries) {
        this.directHotelCountries = directHotelCountries;
    }

    public List<ClearHistoryModel> getClearServiceList() {
        return clearServiceList;
    }

    public void setClearServiceList(List<ClearHistoryModel> clearServiceList) {
        this.clearServiceList = clearServiceList;
    }

    public List<CountryModel> getCountriesList() {
        return countriesList;
    }

    public void setCountriesList(List<CountryModel> countriesList) {
        this.countriesList = countriesList;
    }

    public List<CitiesModel> getCitiesModels() {
        return citiesModels;
    }

    public void setCitiesModels(List<CitiesModel> citiesModels) {
        this.citiesModels = citiesModels;
    }

    public AerobiletSitesModel getDefaultSitesModel() {
        return defaultSitesModel;
    }

    /**
     * Set apart from sitesModel; this method neither checks nor changes the site list.
     */
    public void setDefaultSitesModel(AerobiletSitesModel defaultSitesModel) {
        this.defaultSitesModel = defaultSitesModel;
    }

    public List<Flight> getDepartureFlights() {
        return departureFlights;
    }

    public void setDepartureFlights(List<Flight> departureFlights) {
        this.departureFlights = departureFlights;
    }

    public List<Flight> getReturnFlights() {
        return returnFlights;
    }

    public void setReturnFlights(List<Flight> returnFlights) {
        this.returnFlights = returnFlights;
    }

    public TransferSearchResultResponse getTransferSearchResult() {
        return transferSearchResult;
    }

    public void setTransferSearchResult(TransferSearchResultResponse transferSearchResult) {
        this.transferSearchResult = transferSearchResult;
    }

    public FlightPriceDetailResponseModel getFlightDetailResult() {
        return flightDetailResult;
    }

    public void setFlightDetailResult(FlightPriceDetailResponseModel flightDetailResult) {
        this.flightDetailResult = flightDetailResult;
    }

    public List<AirportsModel> getNearbyAirports() {
        return nearbyAirports;
    }

    public void setNearbyAirports(List<AirportsModel> nearbyAirports) {
        this.nearbyAirports = nearbyAirports;
    }

    public List<AirlinesModel> getAirlines() {
        return airlines;
    }

    public void setAirlines(List<AirlinesModel> airlines) {
        this.airlines = airlines;
    }

    /**
     * Returns the stored list itself, so edits made through the result change the shared favorite
     * passenger list for every later reader.
     */
    public List<FavoritePassengerModel> getfPassengers() {
        return fPassengers;
    }

    public void setfPassengers(List<FavoritePassengerModel> fPassengers) {
        this.fPassengers = fPassengers;
    }

    /**
     * Not null unless setCreditCardInfo was given null, because the constructor creates this
     * holder. The returned object is the stored one, so any change made to it is seen by later
     * readers.
     */
    public CreditCardInfoModel getCreditCardInfo() {
        return creditCardInfo;
    }

    public CreditCardInfoModel getCreditCardFreePayment() {
        return creditCardFreePayment;
    }

    /**
     * Replaces only the free-payment holder; the other two card holders keep their objects.
     */
    public void setCreditCardFreePayment(CreditCardInfoModel creditCardFreePayment) {
        this.creditCardFreePayment = creditCardFreePayment;
    }

    public void setCreditCardInfo(CreditCardInfoModel creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }

    public void setHotelSearchResult(HotelSearchResultModel hotelSearchResult) {
        this.hotelSearchResult = hotelSearchResult;
    }

    public HotelSearchResultModel getHotelSearchResult() {
        return hotelSearchResult;
    }

    public void setHotelDetails(GetHotelDetailResponse hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    public GetHotelDetailResponse getHotelDetails() {
        return hotelDetails;
    }

    public void setYachtPriceDetailResponse(YachtPriceDetailResponse yachtPriceDetailResponse) {
        this.yachtPriceDetailResponse = yachtPriceDetailResponse;
    }

    public void setHouseDetailResponse(HouseDetailResponseModel houseDetailResponse) {
        this.houseDetailResponse = houseDetailResponse;
    }

    public void setHousePriceDetailResponse(HousePriceDetailModel housePriceDetailResponse) {
        this.housePriceDetailResponse = housePriceDetailResponse;
    }

    public YachtPriceDetailResponse getYachtPriceDetailResponse() {
        return yachtPriceDetailResponse;
    }

    public HouseDetailResponseModel getHouseDetailResponse() {
        return houseDetailResponse;
    }

    public HousePriceDetailModel getHousePriceDetailResponse() {
        return housePriceDetailResponse;
    }

    public YachtSearchDetailResponseModel getYachtSearchDetailResponseModel() {
        return yachtSearchDetailResponseModel;
    }

    public void setYachtSearchDetailResponseModel(YachtSearchDetailResponseModel yachtSearchDetailResponseModel) {
        this.yachtSearchDetailResponseModel = yachtSearchDetailResponseModel;
    }

    public TransferSearchDetail getTransferSearchDetail() {
        return transferSearchDetail;
    }

    public void setTransferSearchDetail(TransferSearchDetail transferSearchDetail) {
        this.transferSearchDetail = transferSearchDetail;
    }

    /**
     * Replaces only the MasterPass card holder; creditCardInfo and creditCardFreePayment are left
     * as they are.
     */
    public void setCreditCardInfoMasterPass(CreditCardInfoModel creditCardInfoMasterPass) {
        this.creditCardInfoMasterPass = creditCardInfoMasterPass;
    }

    public CreditCardInfoModel getCreditCardInfoMasterPass() {
        return creditCardInfoMasterPass;
    }

    public void setMainCampaingItems(List<AnnouncementModel> mainCampaingItems) {
        this.mainCampaingItems = mainCampaingItems;
    }

    public List<AnnouncementModel> getMainCampaingItems() {
        return mainCampaingItems;
    }

    public List<MoneyTransferBankListModel> getBankAccounts() {
        return bankAccounts;
    }

    public void setBankAccounts(List<MoneyTransferBankListModel> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    /**
     * Overwrites any earlier error. Passing null is the only way this class offers to clear it.
     */
    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    /**
     * Starts as the instance made in the constructor, so a read before any set returns an object
     * rather than null.
     */
    public PaymentAmountModel getPaymentAmountModel() {
        return paymentAmountModel;
    }

    public void setPaymentAmountModel(PaymentAmountModel paymentAmountModel) {
        this.paymentAmountModel = paymentAmountModel;
    }

    public List<FlightRuleModel> getFlightRules() {
        return flightRules;
    }

    public void setFlightRules(List<FlightRuleModel> flightRules) {
        this.flightRules = flightRules;
    }

    public HotelPriceDetailModel getHotelPriceDetail() {
        return hotelPriceDetail;
    }

    public void setHotelPriceDetail(HotelPriceDetailModel hotelPriceDetail) {
        this.hotelPriceDetail = hotelPriceDetail;
    }

    public TourSearchDetailResponseModel getTourSearchDetailResponseModel() {
        return tourSearchDetailResponseModel;
    }

    public void setTourSearchDetailResponseModel(TourSearchDetailResponseModel tourSearchDetailResponseModel) {
        this.tourSearchDetailResponseModel = tourSearchDetailResponseModel;
    }

    public BusSearchDetailResponseModel getBusSearchDetailResponse() {
        return busSearchDetailResponse;
    }

    public SearchBusResponseModel getBusSearchResponseModel() {
        return busSearchResponseModel;
    }

    public void setBusSearchResponseModel(SearchBusResponseModel busSearchResponseModel) {
        this.busSearchResponseModel = busSearchResponseModel;
    }

    /**
     * Bus results use two fields, busSearchResponseModel and busSearchDetailResponse. Each setter
     * touches only its own field, so one can belong to an older search than the other.
     */
    public void setBusSearchDetailResponse(BusSearchDetailResponseModel busSearchDetailResponse) {
        this.busSearchDetailResponse = busSearchDetailResponse;
    }

    public SBusSearchDetailResponseModel getsBusSearchDetailResponseModel() {
        return sBusSearchDetailResponseModel;
    }

    public SBusSeatResponseModel getsBusSeatResponseModel() {
        return sBusSeatResponseModel;
    }

    public void setsBusSearchDetailResponseModel(SBusSearchDetailResponseModel sBusSearchDetailResponseModel) {
        this.sBusSearchDetailResponseModel = sBusSearchDetailResponseModel;
    }

    public SBusSearchResponse getsBusParametersSearch() {
        return sBusParametersSearch;
    }

    /**
     * The sBus seat, detail and search results are three independent fields; setting one does not
     * reset the other two.
     */
    public void setsBusSeatResponseModel(SBusSeatResponseModel sBusSeatResponseModel) {
        this.sBusSeatResponseModel = sBusSeatResponseModel;
    }

    public void setsBusParametersSearch(SBusSearchResponse sBusParametersSearch) {
        this.sBusParametersSearch = sBusParametersSearch;
    }

    public MakeTicketResponseModel getMakeTicketResponse() {
        return makeTicketResponse;
    }

    public void setMakeTicketResponse(MakeTicketResponseModel makeTicketResponse) {
        this.makeTicketResponse = makeTicketResponse;
    }

    public MasterPassUserResponse getMasterPassUserCheckResponse() {
        return masterPassUserCheckResponse;
    }

    /**
     * The two MasterPass responses have different types and separate fields. Storing one leaves
     * the other as it was, possibly from an earlier check.
     */
    public void setMasterPassUserCheckResponse(MasterPassUserResponse masterPassUserCheckResponse) {
        this.masterPassUserCheckResponse = masterPassUserCheckResponse;
    }

    public MasterPassUserCheckResultResponse getMasterPassUserCheckResultResponse() {
        return masterPassUserCheckResultResponse;
    }

    public void setMasterPassUserCheckResultResponse(MasterPassUserCheckResultResponse masterPassUserCheckResultResponse) {
        this.masterPassUserCheckResultResponse = masterPassUserCheckResultResponse;
    }

    public GetAboutResponse getAboutResponse() {
        return aboutResponse;
    }

    public void setAboutResponse(GetAboutResponse aboutResponse) {
        this.aboutResponse = aboutResponse;
    }

    public SecureCheck getSecureCheck() {
        return secureCheck;
    }

    /**
     * Stores the check with no side effect; use setAndControlSecureCheck when the check mode
     * should also decide whether to request the hash code.
     */
    public void setSecureCheck(SecureCheck secureCheck) {
        this.secureCheck = secureCheck;
    }

    public ResultOrdersResponse getOrdersResponse() {
        return ordersResponse;
    }

    /**
     * Kept apart from activeOrdersList and otherOrdersList; setting it neither fills nor clears
     * those lists.
     */
    public void setOrdersResponse(ResultOrdersResponse ordersResponse) {
        this.ordersResponse = ordersResponse;
    }

    public SiteSpecificParamsResult getSiteSpecificParamsResponse() {
        return siteSpecificParamsResponse;
    }

    public void setSiteSpecificParamsResponse(SiteSpecificParamsResult siteSpecificParamsResponse) {
        this.siteSpecificParamsResponse = siteSpecificParamsResponse;
    }

    public VposListResponse getVposListResponse() {
        return vposListResponse;
    }

    /**
     * Stores the response reference only; nothing here reads it or derives other fields from it.
     */
    public void setVposListResponse(VposListResponse vposListResponse) {
        this.vposListResponse = vposListResponse;
    }


    public List<GetNearbyHotelsList> getNearByHotelList() {
        return nearByHotelList;
    }

    /**
     * Holds the list passed in as it is, so later edits to that list by the caller appear in
     * getNearByHotelList.
     */
    public void setNearByHotelList(List<GetNearbyHotelsList> nearByHotelList) {
        this.nearByHotelList = nearByHotelList;
    }

    public UserAccountBalanceModel getUserAccountBalanceModel() {
        return userAccountBalanceModel;
    }

    /**
     * Replaces the stored balance object. Readers that kept the old reference still see the old
     * object.
     */
    public void setUserAccountBalanceModel(UserAccountBalanceModel userAccountBalanceModel) {
        this.userAccountBalanceModel = userAccountBalanceModel;
    }

    public List<OrdersListModel> getOtherOrdersList() {
        return otherOrdersList;
    }

    public void setOtherOrdersList(List<OrdersListModel> otherOrdersList) {
        this.otherOrdersList = otherOrdersList;
    }

    public List<OrdersListModel> getActiveOrdersList() {
        return activeOrdersList;
    }

    /**
     * Replaces only the active list; otherOrdersList keeps whatever was stored before.
     */
    public void setActiveOrdersList(List<OrdersListModel> activeOrdersList) {
        this.activeOrdersList = activeOrdersList;
    }

    public List<MenuListModel> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListModel> menuList) {
        this.menuList = menuList;
    }

    public List<InvoiceAddressModel> getAddressModelList() {
        return addressModelList;
    }

    /**
     * Replaces the whole list reference. This class has no method to add or remove a single
     * address, so a caller either edits the returned list or stores a new one.
     */
    public void setAddressModelList(List<InvoiceAddressModel> addressModelList) {
        this.addressModelList = addressModelList;
    }
}
