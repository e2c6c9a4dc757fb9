/*
 * Lists the fixed product types shared by the insurance product and search models; valueOf throws
 * IllegalArgumentException for any other name.
 */
package com.lorlerex.service.models.insuranceProducts;

public enum ProductType{
    CANCEL,
    TRAVEL,
    PACKAGE,
    SPECIAL_SPORTS,
    PACKAGE_SPORTS,
    HEALTH,
    PACKAGE_HEALTH
}
