package com.lorlerex.models.enums;

/**
 * Kinds of transfer pick-up and drop-off points. Selected points keep the type as its constant
 * name, which is later compared against AIRPORT.toString().
 */
public enum EnumTransferPointTypes {
    AIRPORT,
    HOTEL,
    CITY,
    ZONE,
    DESTINATION,
    LANDMARK
}
