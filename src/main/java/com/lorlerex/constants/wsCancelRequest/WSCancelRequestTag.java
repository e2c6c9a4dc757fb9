/*
 * Defines forty string constants, each holding exactly its own field name as its value, and no two
 * values are the same. They are static final fields set from literals, so they are compile-time
 * constants: Java copies their values into every class that uses them. A changed value therefore
 * reaches a caller only after that caller is recompiled.
 */
package com.lorlerex.constants.wsCancelRequest;

/**
 * The class has no instance state and declares no constructor, so the default public constructor
 * still exists; only the static fields matter.
 */
public class WSCancelRequestTag {

    /**
     * Compare these tags with equals when the other side may be a string built at runtime; == is
     * reliable only between interned strings such as these literals.
     */
    public static final String AUTHENTICATE                     = "AUTHENTICATE";
    public static final String GET_AIRLINES                     = "GET_AIRLINES";
    public static final String GET_LIST_DATA                     = "GET_LIST_DATA";
    public static final String GET_CITIES                     = "GET_CITIES";
    public static final String AUTOCOMPLETE                     = "AUTOCOMPLETE";
    public static final String SEARCH_RESULT                     = "SEARCH_RESULT";
    public static final String PRODUCT_DETAIL                     = "PRODUCT_DETAIL";
    public static final String GET_NOTIFICATIONS                     = "GET_NOTIFICATIONS";
    public static final String USER_NOTIFICATION_SUBSCRIPTION                     = "USER_NOTIFICATION_SUBSCRIPTION";
    /**
     * These three lines are aligned differently, which has no effect; they follow the same pattern
     * as the rest, with each value equal to its name.
     */
    public static final String GET_ANNOUNCEMENTS     = "GET_ANNOUNCEMENTS";
    public static final String GET_AGREEMENT     = "GET_AGREEMENT";
    public static final String GET_ABOUT     = "GET_ABOUT";
    public static final String BUS_SEAT_SEARCH                     = "BUS_SEAT_SEARCH";
    public static final String HOTELS_NEARBY                     = "HOTELS_NEARBY";
    public static final String PRICE_DETAIL                     = "PRICE_DETAIL";
    public static final String SBUS_SEATS                     = "SBUS_SEATS";
    public static final String SBUS_SEARCH                     = "SBUS_SEARCH";
    public static final String FAVORITE_PASSENGERS_ADDDELETE                     = "FAVORITE_PASSENGERS_ADDDELETE";
    public static final String REQUEST_INVOICE                     = "REQUEST_INVOICE";
    public static final String GET_RECOMENDED_TOURS                     = "GET_RECOMENDED_TOURS";
    public static final String PASSWORD_RESET                     = "PASSWORD_RESET";
    public static final String REFUND_CALCULATE                     = "REFUND_CALCULATE";
    public static final String GET_SITES                     = "GET_SITES";
    public static final String MASTERPASS                     = "MASTERPASS";
    public static final String REGISTER                     = "REGISTER";
    public static final String GET_VPOS_SERVICE                     = "GET_VPOS_SERVICE";
    public static final String GET_INSURANCE_PRODUCTS                     = "GET_INSURANCE_PRODUCTS";
    public static final String MAKE_TICKET                     = "MAKE_TICKET";
    public static final String USER_ACCOUNT                     = "USER_ACCOUNT";
    public static final String UPDATE_USER_PROFILE                     = "UPDATE_USER_PROFILE";
    public static final String GET_ORDERS                     = "GET_ORDERS";
    public static final String GET_ORDER_DETAIL                     = "GET_ORDER_DETAIL";
    public static final String GET_COUNTRIES                     = "GET_COUNTRIES";
    public static final String CANCEL_FLIGHT_RESERVATION                     = "CANCEL_FLIGHT_RESERVATION";
    public static final String GET_TOUR_INFO                     = "GET_TOUR_INFO";
    public static final String USER_COUPONS                     = "USER_COUPONS";
    public static final String CHECK_USER_AVAILABLE_COUPONS                     = "CHECK_USER_AVAILABLE_COUPONS";
    public static final String DELETE_INVOICE_ADDRESS                     = "DELETE_INVOICE_ADDRESS";
    public static final String ADDUPDATE_INVOICE_ADDRESS                     = "ADDUPDATE_INVOICE_ADDRESS";
    /**
     * A tag added after this one needs a value different from all forty above; otherwise two keys
     * would compare equal and could not be told apart.
     */
    public static final String GET_FLIGHT_TRACKER                     = "GET_FLIGHT_TRACKER";
}
