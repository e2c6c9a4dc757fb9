/*
 * Values held in SBusSeatModel's seatPosition; SEAT and VIP_SEAT sit alongside non-seat kinds such
 * as HALL and WC.
 */
package com.lorlerex.service.models.sBusSeats;

public enum AerobiletSeatPosition {
    SEAT,
    HALL,
    DOOR,
    TABLE,
    CAFE,
    WC,
    PARK,
    STAIRS,
    CAMERA,
    BOOK_STORE,
    VIP_SEAT
}
