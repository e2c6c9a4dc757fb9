package com.lorlerex.models.enums;

/**
 * Cabin class sent with a flight search. The order matches the class spinner: all, economy,
 * business.
 */
public enum EnumFlightClassType {
    ALL,
    ECONOMY,
    BUSINESS
}
