/*
 * Holds the user's trip filter criteria: price and trip-duration bounds, take-off and landing time
 * windows, and lists of selected airlines, airports, classes, stops, companies and bus types. The
 * time bounds are stored as "HH:mm" strings, while the slider accessors convert them to and from
 * minutes since midnight, through getSliderTime on write and getSliderTimeInt on read. The max
 * setters store one minute less and the max getters add it back, so a slider's full-day end of
 * 1440 still fits in an "HH:mm" string. The time strings start null, so set a bound before reading
 * it through a slider getter.
 */
package com.lorlerex.models.flight;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FlightFilterModel {

    /**
     * These are plain ints that default to 0, and no method keeps a min at or below its max.
     */
    private int minPrice, maxPrice;
    private int minTripDuraction, maxTripDuraction;

    private String minTakeoffTime, maxTakeoffTime;
    private String minLandingTime, maxLandingTime;

    /**
     * Each list starts empty rather than null, and the getters return the stored list itself, so a
     * caller can add to it; the setters replace the reference.
     */
    private List<String> airlines = new ArrayList<>();
    private List<String> airlineCodeList = new ArrayList<>();
    private List<String> airportsDeparture = new ArrayList<>();
    private List<String> airportsArrival = new ArrayList<>();
    private List<String> airportsStop = new ArrayList<>();
    private List<String> flightClass = new ArrayList<>();
    private List<String> stops = new ArrayList<>();
    private List<String> companies = new ArrayList<>();
    private List<String> busTypes = new ArrayList<>();

    public int getMinLandingTimeSliderInt() {
        return getSliderTimeInt(minLandingTime);
    }

    public void setMinLandingTimeSliderInt(int minutes) {
        minLandingTime = getSliderTime(minutes, false);
    }

    public int getMinTakeoffTimeSliderInt() {
        return getSliderTimeInt(minTakeoffTime);
    }

    public void setMinTakeoffTimeSliderInt(int minutes) {
        minTakeoffTime = getSliderTime(minutes, false);
    }

    /**
     * Traced for 525: the setter stores "08:44", getSliderTimeInt reads 524, and the +1 gives 525
     * again.
     */
    public int getMaxLandingTimeSliderInt() {
        return getSliderTimeInt(maxLandingTime) + 1;
    }

    public void setMaxLandingTimeSliderInt(int minutes) {
        maxLandingTime = getSliderTime(minutes, true);
    }

    public int getMaxTakeoffTimeSliderInt() {
        return getSliderTimeInt(maxTakeoffTime) + 1;
    }

    public void setMaxTakeoffTimeSliderInt(int minutes) {
        maxTakeoffTime = getSliderTime(minutes, true);
    }

    /**
     * Parses with a fresh formatter and reads hour and minute back from a Calendar, so only the
     * time of day counts. If parsing fails, the exception is printed and reported to Crashlytics
     * while cal still holds the current time, so the result is the current time of day in minutes
     * rather than an error. Only ParseException is caught.
     */
    private static int getSliderTimeInt(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Calendar cal = Calendar.getInstance();
        try {

            cal.setTime(sdf.parse(time));

        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        int hour2Min = hour * 60 + minute;

        // The max getters add back the minute that the max setters take off, which maps
        // "23:59" (1439) back to 1440 there. "08:45" gives 525 here.
        return hour2Min;
    }

    private static String getSliderTime(int minute, boolean last) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

        // Splits minutes into an hour and a remainder: 1440 gives hour 24 and minute 0, and 525
        // gives 8 and 45.
        int hour = minute / 60;
        minute = minute - hour * 60;
        // For a max bound the minute can drop to -1, and the lenient default Calendar rolls it
        // back. Hour 24 with minute -1 formats as "23:59", and a max of 0 also becomes "23:59" of
        // the previous day, which reads back as 1440.
        minute = last ? minute - 1 : minute;  // 23:59

        Calendar cal = Calendar.getInstance();
        // Year, month and day are zeroed because only the formatted "HH:mm" is used; seconds and
        // milliseconds from the current time remain, but they are not part of the pattern.
        cal.set(0, 0, 0, hour, minute);
        return sdf.format(cal.getTime());
    }


    public List<String> getAirlineCodeList() {
        return airlineCodeList;
    }

    public void setAirlineCodeList(List<String> airlineCodeList) {
        this.airlineCodeList = airlineCodeList;
    }

    public List<String> getAirlines() {
        return airlines;
    }

    public void setAirlines(List<String> airlines) {
        this.airlines = airlines;
    }

    public List<String> getAirportsArrival() {
        return airportsArrival;
    }

    public void setAirportsArrival(List<String> airportsArrival) {
        this.airportsArrival = airportsArrival;
    }

    public List<String> getAirportsDeparture() {
        return airportsDeparture;
    }

    public void setAirportsDeparture(List<String> airportsDeparture) {
        this.airportsDeparture = airportsDeparture;
    }

    public List<String> getAirportsStop() {
        return airportsStop;
    }

    public void setAirportsStop(List<String> airportsStop) {
        this.airportsStop = airportsStop;
    }

    public List<String> getBusTypes() {
        return busTypes;
    }

    public void setBusTypes(List<String> busTypes) {
        this.busTypes = busTypes;
    }

    public List<String> getCompanies() {
        return companies;
    }

    public void setCompanies(List<String> companies) {
        this.companies = companies;
    }

    public List<String> getFlightClass() {
        return flightClass;
    }

    public void setFlightClass(List<String> flightClass) {
        this.flightClass = flightClass;
    }

    public String getMaxLandingTime() {
        return maxLandingTime;
    }

    public void setMaxLandingTime(String maxLandingTime) {
        this.maxLandingTime = maxLandingTime;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMaxTakeoffTime() {
        return maxTakeoffTime;
    }

    public void setMaxTakeoffTime(String maxTakeoffTime) {
        this.maxTakeoffTime = maxTakeoffTime;
    }

    public int getMaxTripDuraction() {
        return maxTripDuraction;
    }

    public void setMaxTripDuraction(int maxTripDuraction) {
        this.maxTripDuraction = maxTripDuraction;
    }

    public String getMinLandingTime() {
        return minLandingTime;
    }

    public void setMinLandingTime(String minLandingTime) {
        this.minLandingTime = minLandingTime;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinTakeoffTime() {
        return minTakeoffTime;
    }

    public void setMinTakeoffTime(String minTakeoffTime) {
        this.minTakeoffTime = minTakeoffTime;
    }

    public int getMinTripDuraction() {
        return minTripDuraction;
    }

    public void setMinTripDuraction(int minTripDuraction) {
        this.minTripDuraction = minTripDuraction;
    }

    public List<String> getStops() {
        return stops;
    }

    public void setStops(List<String> stops) {
        this.stops = stops;
    }
}
