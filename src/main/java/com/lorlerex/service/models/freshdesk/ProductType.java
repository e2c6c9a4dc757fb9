/*
 * Ten product kinds; reordering them changes each ordinal() and the values() order.
 */
package com.lorlerex.service.models.freshdesk;

public enum ProductType {
    General,
    Flight,
    Hotel,
    Transfer,
    TourDaily,
    Bus,
    SeaBus,
    Insurance,
    House,
    Yacht
}
