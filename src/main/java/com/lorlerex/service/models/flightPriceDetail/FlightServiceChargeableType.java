package com.lorlerex.service.models.flightPriceDetail;

/**
 * No code reads the constants, so none are declared; Gson leaves a field of this type null for
 * any value it does not know.
 */
public enum FlightServiceChargeableType {
}
