/*
 * Holds app-wide literal constants: an error code, currency and distance defaults, and numeric
 * service-type and order-status identifiers. It also holds the age and count limits per passenger
 * category and per product, slider time settings, social-network keys and notification names. The
 * class has no methods or state; every member is a public static final value.
 */
package com.lorlerex.constants.general;

public class ConstantParameters {

    public static final String ERROR_UPDATE_APP = "REST039";
    public static final String DEFAULT_CURRENCY = "TL";
    /**
     * Compile-time constants like these are inlined into the classes that use them, so changing a
     * value needs those classes to be rebuilt.
     */
    public static final int CHAR_LEN_FOR_TK = 9;

    public static final String AGREEMENT_TYPE_AGREEMENT = "AGREEMENT";
    public static final String AGREEMENT_TYPE_PRIVACY = "PRIVACY";

    /**
     * These identifiers are not contiguous (1, 2, 3, 5, 6, 7, 9, 12, 15), so they cannot be
     * treated as array indexes or as a dense range.
     */
    public static final int SERVICE_TYPE_FLIGHT = 1;
    public static final int SERVICE_TYPE_HOTEL = 2;
    public static final int SERVICE_TYPE_TRANSFER = 3;
    public static final int SERVICE_TYPE_TOUR = 5;
    public static final int SERVICE_TYPE_INSURANCE = 6;
    public static final int SERVICE_TYPE_BUS = 7;
    public static final int SERVICE_TYPE_SBUS = 9;
    public static final int SERVICE_TYPE_HOUSE = 12;
    public static final int SERVICE_TYPE_YACHT = 15;

    public static final int RESULT_REFRESH_TIME = 420;

    /**
     * Several bounds meet at the same age. MAX_INFANT_AGE equals MIN_CHILD_AGE at 2, and
     * MAX_CHILD_AGE equals MIN_ADULT_AGE and MIN_YOUNG_AGE at 12. Code comparing against both
     * sides of a boundary must choose one side to be inclusive.
     */
    public static final int MIN_OLDER_AGE = 65;
    public static final int MAX_OLDER_COUNT = 2;
    public static final int MAX_CHILD_COUNT = 4;
    public static final int MAX_INFANT_COUNT = 3;
    public static final int MAX_CHILD_AGE = 12;
    public static final int MAX_INFANT_AGE = 2;
    public static final int MAX_ADULT_COUNT = 6;
    public static final int MIN_ADULT_AGE = 12;
    public static final int MIN_CHILD_AGE = 2;
    public static final int MIN_YOUNG_AGE = 12;
    public static final int MAX_YOUNG_AGE = 20;
    public static final int MAX_YOUNG_COUNT = 2;
    public static final int MIN_INFANT_AGE = 0;
    public static final int MAX_TOUR_PASSENGER_COUNT = 2;
    public static final int NEAR_HOTELS_KM = 25;
    public static final int NEAR_AIRPORTS_KM = 200;
    public static final int MAX_STUDENT_COUNT = 2;
    public static final int MAX_STUDENT_AGE = 24;
    public static final int MIN_STUDENT_AGE = 13;
    public static final int MAX_MILITARY_AGE = 65;
    public static final int MAX_MILITARY_COUNT = 2;
    public static final int MIN_MILITARY_AGE = 12;
    public static final int MAX_DATE_SPACE = 30;
    /**
     * MINUTE_OF_DAY is 24 × 60 = 1440. With a 60-minute step, a full day spans 1440 / 60 = 24
     * slider steps.
     */
    public static final int MINUTE_OF_SLIDER_MOTION_RANGE = 60;
    public static final int MINUTE_OF_DAY = 1440;
    public static final String SLIDER_TIME_FORMAT = "HH:mm";
    public static final String CHARTER = "Charter";
    public static final String SN_KEY_FACEBOOK = "facebook";
    public static final String SN_KEY_GOOGLEPLUS = "google";
    public static final String SN_KEY_VKONTACT = "vkontakte";
    public static final String TURKISH_AIRLINES_CODE = "TK";
    public static final String DEFAULT_DISTANCE_UNIT = "KILOMETER";


    public static final String FRESHDESKCHAT_NOTIFICATION = "freshdeskchat_notification";
    public static final String NEW_NOTIFICATION = "new_notification";

    /*
    *FlightDeals Parameters
     */

    public static final int MIN_IDO_STUDENT_AGE = 5;
    public static final int MAX_FLIGHT_DEALS_ADULT_COUNT = 4;
    public static final int MAX_FLIGHT_DEALS_CHILD_COUNT = 3;
    public static final int MAX_FLIGHT_DEALS_INFANT_COUNT = 2;

    //HOTEL SEARCH PARAMS
    public static final int HOTEL_MAX_ADULT_COUNT = 4;
    public static final int HOTEL_MAX_CHILD_COUNT = 3;
    public static final int HOTEL_MAX_ROOM_NUM = 4;
    /**
     * This hotel limit is 11, one below the general MAX_CHILD_AGE of 12. The transfer limit below
     * also uses 11.
     */
    public static final int HOTEL_MAX_CHILD_AGE = 11;

    public static final int MAX_TRANSFER_INFANT_COUNT = 4;
    public static final int MAX_TRANSFER_CHILD_COUNT = 4;
    public static final int MAX_TRANSFER_ADULT_COUNT = 12;
    public static final int MAX_TRANSFER_CHILD_AGE = 11;
    //ORDER STATUS
    public static final int ORDER_STATUS_TICKETED = 4;
    public static final int ORDER_STATUS_RESERVED = 3;
    public static final int ORDER_STATUS_CANCELLED = 5;
    public static final int ORDER_STATUS_PENDING = 15;
    public static final int ORDER_STATUS_ERROR = 7;

}
