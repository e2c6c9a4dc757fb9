/*
 * Holds the Gson reflection Types needed to read JSON back out of preferences through
 * getStoredUserData. Each TypeToken is an anonymous subclass, which keeps generic arguments such
 * as List<HotelRoomsModel> at runtime despite erasure. A Type is meant to be paired with the
 * matching key in StoredUserDataKey. Nothing here links a key to its Type, so the caller must
 * choose both consistently.
 */
package com.lorlerex.constants.storeddata;

import com.lorlerex.activity.widget.WidgetItemModel;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.hotel.BillingInfo;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;
import com.lorlerex.models.hotel.RecentSearchesHotelModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.menu.MenuItemModel;
import com.lorlerex.models.payment.CreditCardInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.transfer.TransferDestinationModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.busseatsearch.SearchBusResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.getAirportList.AirportsModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.getMenuList.MenuListModel;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.service.models.orders.HouseOrderDetailModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StoredDataTypeParams {

    /**
     * Reading a value with a Type that does not match how it was stored gives a wrongly shaped
     * object or a Gson parse exception, not a compile error.
     */
    public static Type TYPE_LOCAL_MENU_LIST = new TypeToken<List<MenuListModel>>() {
    }.getType();
    public static Type TYPE_MENU_ITEM_LIST = new TypeToken<List<MenuItemModel>>() {
    }.getType();
    public static Type TYPE_FLIGHT_DETAIL = new TypeToken<FlightPriceDetailResponseModel>() {
    }.getType();
    public static Type TYPE_FLIGHT_ORDER_DETAIL = new TypeToken<OrdersFlights>() {
    }.getType();
    public static Type TYPE_HOTEL_SELECTED_INFO = new TypeToken<HotelInfoModel>() {
    }.getType();
    /**
     * A list Type is required here because the value was stored as a JSON array. Reading it with a
     * single-object Type fails on the array.
     */
    public static Type TYPE_HOTEL_ROOM_INFO = new TypeToken<List<HotelRoomsModel>>() {
    }.getType();
    public static Type TYPE_HOTEL_RECENT_SEARCHES = new TypeToken<List<RecentSearchesHotelModel>>() {
    }.getType();
    public static Type TYPE_HOTEL_ROOM_BOARDS = new TypeToken<List<SearchResultBoardModel>>() {
    }.getType();
    public static Type TYPE_HOTEL_BILLING_INFO = new TypeToken<BillingInfo>() {
    }.getType();
    public static Type TYPE_HOTEL_PRICE_DETAIL = new TypeToken<HotelPriceDetailModel>() {
    }.getType();
    public static Type TYPE_BUS_DESTINATION = new TypeToken<BusUserSelectionModel>() {
    }.getType();
    public static Type TYPE_BUS_SEARCH_RESPONSE = new TypeToken<SearchBusResponseModel>() {
    }.getType();
    public static Type TYPE_BUS_DETAIL = new TypeToken<BusSearchDetailResponseModel>() {
    }.getType();
    public static Type TYPE_TRANSFER_POINT_LIST = new TypeToken<List<TransferDestinationModel>>() {
    }.getType();
    public static Type TYPE_TRANSFER_DESTINATION = new TypeToken<TransferUserSelectionModel>() {
    }.getType();
    public static Type TYPE_TRANSFER_DETAIL = new TypeToken<TransferSearchDetail>() {
    }.getType();
    public static Type TYPE_PASSENGER_MODEL = new TypeToken<List<PassengerModel>>() {
    }.getType();
    public static Type TYPE_CONTACT_INFO = new TypeToken<ContactInfoModel>() {
    }.getType();
    public static Type TYPE_MAKETICKET = new TypeToken<MakeTicketResponseModel>() {
    }.getType();
    /**
     * The list form here and the single-object form below share an element class but must not be
     * swapped. The list holds all favorites; the single one holds one passenger.
     */
    public static Type TYPE_FAVORITE_PASSENGERS_LIST = new TypeToken<List<FavoritePassengerModel>>() {
    }.getType();
    public static Type TYPE_FAVORITE_MODEL = new TypeToken<FavoritePassengerModel>() {
    }.getType();
    public static Type TYPE_COUNTRY_MODEL = new TypeToken<List<CountryModel>>() {
    }.getType();
    /**
     * Deserializing through this Type makes Gson build Integer elements, not its default Double
     * for untyped JSON numbers.
     */
    public static Type TYPE_INTEGER_LIST = new TypeToken<List<Integer>>() {
    }.getType();
    public static Type TYPE_AIRPORT_MODEL_LIST = new TypeToken<List<AirportsModel>>() {
    }.getType();
    public static Type TYPE_FLIGHT_USER_SELECTION_MODEL = new TypeToken<FlightUserSelectionModel>() {
    }.getType();
    public static Type TYPE_FIELD_RESTRICTION_MODEL = new TypeToken<List<PersonFieldRestriction>>() {
    }.getType();
    public static Type TYPE_WIDGET_ITEMS_MODEL = new TypeToken<List<WidgetItemModel>>() {
    }.getType();

    public static Type TYPE_DAILY_TOUR_SELECTION = new TypeToken<DailyTourUserSelectionModel>() {
    }.getType();
    public static Type TYPE_DAILY_TOUR_SEARCH_DETAIL = new TypeToken<TourSearchDetailResponseModel>() {
    }.getType();
    public static Type TYPE_INSURANCE_DESTINATION = new TypeToken<InsuranceUserSelectionModel>() {
    }.getType();
    public static Type TYPE_IDO_USER_SELECTIONS = new TypeToken<IDOUserSelectionModel>() {
    }.getType();
    /**
     * This Type deserializes into SBusSearchDetailResponseModel, even though its constant name
     * refers to IDO.
     */
    public static Type TYPE_IDO_SEARCH_DETAIL = new TypeToken<SBusSearchDetailResponseModel>() {
    }.getType();

    public static Type TYPE_CUSTOM_USER_MODEL = new TypeToken<CustomUserModel>() {
    }.getType();

    public static Type TYPE_CREDIT_CARD_INFO_MODEL = new TypeToken<CreditCardInfoModel>() {
    }.getType();

    public static Type TYPE_PAYMENT_AMOUNT_MODEL = new TypeToken<PaymentAmountModel>() {
    }.getType();

    public static Type TYPE_HOUSE_ORDER_DETAIL_MODEL = new TypeToken<HouseOrderDetailModel>() {
    }.getType();
    /**
     * Gson turns an enum to and from its constant name string, so renaming a MenuScreen constant
     * makes values stored under the old name unreadable.
     */
    public static Type TYPE_MENU_SCREEN = new TypeToken<MenuScreen>() {
    }.getType();
}
