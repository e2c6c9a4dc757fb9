package com.lorlerex.models.enums;

/**
 * Passenger types. ADT, CHD and INF are the short codes used in fares and field restrictions;
 * ADULT, CHILD and INFANT are the long names used for passenger rows.
 */
public enum EnumPassengerType {
    ADT,
    CHD,
    INF,
    ADULT,
    CHILD,
    INFANT,
    SENIOR,
    OLDER,
    STUDENT,
    YOUNG,
    MILITARY
}
