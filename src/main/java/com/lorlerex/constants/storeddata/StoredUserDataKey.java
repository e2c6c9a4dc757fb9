/*
 * Lists the SharedPreferences key strings that storeUserData, getStoredUserData and
 * getStoredUserDataString use to save and load data. The literal string, not the constant name, is
 * the key on disk. Renaming a constant is harmless, but changing its text orphans data already
 * saved and makes reads return null or "". All 47 values are distinct; a duplicate would make two
 * features overwrite each other's JSON.
 */
package com.lorlerex.constants.storeddata;

public class StoredUserDataKey {
    public static final String LAST_COUNTRIES_LIST = "LCM";
    public static final String BUS_DESTINATION = "BD";
    public static final String CONTACT_INFO = "CI";
    public static final String BUS_SEARCH_RESPONSE = "BSR";
    public static final String BUS_SEARCH_DETAIL = "BSD";
    public static final String MENU_LIST_ITEMS = "MLI";
    /**
     * Unlike most keys, this one is a mixed-case word, not an abbreviation. Matching is
     * case-sensitive, so it must be used exactly as written.
     */
    public static final String MAIN_MENU_LIST = "localeMenuList";
    public static final String TRANSFER_DESTINATION = "TD";
    public static final String TRANSFER_SEARCH_DETAIL = "TSD";
    public static final String PASSENGERS_INFO = "P_INFO";
    public static final String FLIGHT_PRICE_DETAIL = "FPD";
    public static final String FLIGHT_ORDER_DETAIL = "FOD";
    public static final String HOTEL_SELECTED_INFO = "HSI";
    public static final String HOTEL_ROOM_INFO = "HRI";
    public static final String HOTEL_RECENT_SEARCHES = "HRS";
    public static final String HOTEL_ROOM_BOARDS = "HRB";
    public static final String HOTEL_PRICE_DETAIL = "HPD";
    public static final String TRANSFER_LAST_SEARCED_POINTS = "TLSP";
    public static final String MAKE_TICKET_RESPONSE = "MTR";
    public static final String TRANSFER_SEARCH_ID = "TSID";
    public static final String TRANSFER_GUID = "TG";
    public static final String FLIGHT_GUID = "FGUID";
    public static final String LAST_AIRPORTS_LIST = "LAL";
    public static final String FLIGHT_WARNING_ITEMS = "FWI";
    public static final String FAVORITE_PASSENGERS_LIST = "FAVPL";
    public static final String FAVORITE_SELECTED_PASSENGER = "FAVSP";
    /**
     * The literal is spelled "WIGDETITEMS". Saved widget data is found only under this exact
     * spelling.
     */
    public static final String WIDGET_ITEMS = "WIGDETITEMS";
    public static final String FLIGHT_USER_SELECTION = "FLIGHTUSERSELECTION";
    public static final String FLIGHT_DEAL_SCREEN = "FDS";
    public static final String FLIGHT_DEALS_ADULT_COUNT = "FDAC";
    public static final String FLIGHT_DEALS_CHILD_COUNT = "FDCC";
    public static final String FLIGHT_DEALS_INFANT_COUNT = "FDIC";
    public static final String FIELD_RESTRICTIONS = "FREST";
    public static final String DAILY_TOUR_USER_SELECTION = "DTUS";
    public static final String DAILY_TOUR_SEARCH_DETAIL = "DTSD";
    public static final String INSURANCE_DESTINATION = "I_DESTINATION";
    public static final String IDO_USER_SELECTION = "IDOUS";
    public static final String IDO_SEARCH_DETAIL = "IDOSD";
    public static final String CURRENT_MENU = "CURRENT_MENU";
    public static final String CUSTOM_USER_MODEL = "USERMODEL";
    public static final String STORE_CAMPAIGNS_INDEX_LIST = "SCIL";
    /**
     * This key and the MASTERPASS variant below are separate entries, so each holds its own stored
     * CreditCardInfoModel.
     */
    public static final String CREDIT_CARD_INFO = "CREDITCARDINFO";
    public static final String CREDIT_CARD_INFO_MASTERPASS = "CREDITCARDINFO_MASTERPASS";
    public static final String PAYMENT_AMOUNT_MODEL = "PAYMENTAMOUNTMODEL";
    public static final String HOTEL_BILLING_INFO = "HBI";
    public static final String HOUSE_ORDER_DETAIL = "HOUSEORDERDETAIL";
    public static final String APP_HASH = "APPHASH";
}
