/*
 * One stop airport given by its code and name, both read through getters.
 */
package com.lorlerex.service.models.orders;

public class StopAirportListModel {

    private String airportCode;
    private String airportName;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }
}
