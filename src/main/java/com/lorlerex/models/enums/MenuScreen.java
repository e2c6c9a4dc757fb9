package com.lorlerex.models.enums;

/**
 * The product whose booking flow is currently open. Stored with Gson by constant name, so the
 * names (including the YATCH spelling) must stay as they are.
 */
public enum MenuScreen {
    FLIGHT,
    HOTEL,
    TRANSFER,
    BUS,
    DAILYTOUR,
    INSURANCE,
    SBUS,
    RENTALHOUSE,
    YATCH
}
