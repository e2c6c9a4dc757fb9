/*
 * Declares a type with no fields or methods of its own.
 */
package com.lorlerex.service.models.getHotelPriceDetail;

public class HotelPriceRoomRatesModel {
}
