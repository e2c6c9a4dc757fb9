/*
 * Lists the eight compass directions that can be stored in SBusSeatModel's seatDirection.
 */
package com.lorlerex.service.models.sBusSeats;

public enum AerobiletSeatDirection {
    SOUTH,

    NORTH,

    EAST,

    WEST,

    NORTH_EAST,

    SOUTH_EAST,

    SOUTH_WEST,

    NORTH_WEST;

}
