/*
 * One yacht calendar day with its availability; the date is an unparsed string.
 */
package com.lorlerex.service.models.yachtDetail;

public class YachtCalendarDateModel {

    private boolean available;
    private String date;

    public boolean isAvailable() {
        return available;
    }

    public String getDate() {
        return date;
    }
}
