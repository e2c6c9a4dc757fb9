/*
 * Describes one airline's check-in link as a plain mutable bean: its code, name, URL, language and
 * an hour value. Setters store values without validation.
 */
package com.lorlerex.service.models.checkinLinks;

public class AirlineCheckinURLModel {
    private String airlineCode;
    private String airlineName;
    /**
     * A plain String; it is not parsed or checked as a URL here.
     */
    private String checkinURL;
    private String language;
    /**
     * An int that defaults to 0; the setter accepts any value, including negatives or values above
     * 23.
     */
    private int startHour;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getCheckinURL() {
        return checkinURL;
    }

    public String getLanguage() {
        return language;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setCheckinURL(String checkinURL) {
        this.checkinURL = checkinURL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }


}
