/*
 * One calendar day with its availability; the date stays an unparsed string.
 */
package com.lorlerex.service.models.rentalhouseDetail;

public class HouseCalendarDateModel {

    private boolean available;
    private String date;

    public boolean isAvailable() {
        return available;
    }

    public String getDate() {
        return date;
    }
}
