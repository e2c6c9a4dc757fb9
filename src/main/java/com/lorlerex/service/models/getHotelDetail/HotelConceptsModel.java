/*
 * A hotel concept that carries only its name, read through a getter.
 */
package com.lorlerex.service.models.getHotelDetail;

public class HotelConceptsModel {

    private String name;

    public String getName() {
        return name;
    }
}
