/*
 * Collects the filter options and ranges for a list of flight results or charter deals and writes
 * them into the filter models held by the ControllerFlight singleton. The constructor fetches four
 * models: a full model and a selected model for the departure side, and the same pair for the
 * return side. For a departure search it also empties the departure lists. setFilterParameters or
 * setFilterParametersDeals then scans the items, gathers distinct values and min/max bounds into
 * this object's fields, sorts the airport lists and copies the results into the models. The fields
 * are never reset between calls, so reusing one instance merges the results of every call made on
 * it.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.service.models.flightDeals.CharterList;
import com.lorlerex.service.models.flightSearch.Flight;
import com.lorlerex.service.models.flightSearch.FlightLegModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlightFilterSetParameters {

    /**
     * Distinct operating airline names in first-seen order. airlineCodeList is kept parallel to
     * it, so index i of the code list holds the logo code of the flight that first introduced
     * airline i.
     */
    private List<String> airlines = new ArrayList<>();
    private List<String> airlineCodeList = new ArrayList<>();
    /**
     * Departure, arrival and intermediate-stop airport names, each deduplicated and sorted before
     * being written to the models.
     */
    private List<String> airportsDeparture = new ArrayList<>();
    private List<String> airportsArrival = new ArrayList<>();
    private List<String> airportsStop = new ArrayList<>();
    /**
     * Distinct transfer counts stored as strings (for example "0", "1") and distinct fare types,
     * both kept in first-seen order and never sorted.
     */
    private List<String> stops = new ArrayList<>();
    private List<String> classes = new ArrayList<>();
    /**
     * Bounds start inverted, with the minimum at Integer.MAX_VALUE and the maximum at 0, so the
     * first item scanned sets both. If no item is scanned, these initial values reach the models
     * unchanged.
     */
    private int minPrice = Integer.MAX_VALUE;
    private int maxPrice = 0;
    private int minTripDuraction = Integer.MAX_VALUE;
    private int maxTripDuraction = 0;
    /**
     * Holds the charter list last passed to setFilterParametersDeals; it is cleared and refilled
     * on each such call.
     */
    private List<CharterList> dealItems = new ArrayList<>();

    /**
     * Models obtained from the ControllerFlight singleton in the constructor; each side has a full
     * model and a selected model, and both receive the scanned options.
     */
    private FlightFilterModel flightDepartureModel;
    private FlightFilterModel flightDepartureSelectedModel;
    private FlightFilterModel flightReturnModel;
    private FlightFilterModel flightReturnSelectedModel;

    /**
     * For a return search the departure models are left as they are, so the outbound filter state
     * survives. Otherwise the option lists returned by both departure models' getters are cleared
     * before scanning; the selected model's airline code list is not among them.
     */
    public FlightFilterSetParameters(boolean isReturn) {
        flightDepartureModel = ControllerFlight.getInstance().getFilterDepartureModel();
        flightDepartureSelectedModel = ControllerFlight.getInstance().getFilterDepartureSelectedModel();
        flightReturnModel = ControllerFlight.getInstance().getFilterReturnModel();
        flightReturnSelectedModel = ControllerFlight.getInstance().getFilterReturnSelectedModel();

        if (!isReturn){
            flightDepartureModel.getAirlines().clear();
            flightDepartureModel.getAirlineCodeList().clear();
            flightDepartureModel.getAirportsDeparture().clear();
            flightDepartureModel.getAirportsArrival().clear();
            flightDepartureModel.getAirportsStop().clear();
            flightDepartureModel.getStops().clear();
            flightDepartureModel.getFlightClass().clear();
            flightDepartureSelectedModel.getAirlines().clear();
            flightDepartureSelectedModel.getAirportsDeparture().clear();
            flightDepartureSelectedModel.getAirportsArrival().clear();
            flightDepartureSelectedModel.getAirportsStop().clear();
            flightDepartureSelectedModel.getStops().clear();
            flightDepartureSelectedModel.getFlightClass().clear();
        }
    }

    /**
     * Scans items once, taking from each flight its airline, the airports from its legs, its
     * transfer count, its price and duration bounds and its fare type. It then writes the results
     * to the return models when isReturn is true and to the departure models otherwise. On a fresh
     * instance, an empty list writes empty lists and the untouched initial bounds.
     */
    public void setFilterParameters(List<Flight> items, boolean isReturn) {
        for (Flight item : items) {
            // Flights with no operating airline name add nothing to either airline list, so the
            // two lists stay the same length.
            if (item.getOperatingAirlineName() != null) {
                if (!airlines.contains(item.getOperatingAirlineName())) {
                    airlines.add(item.getOperatingAirlineName());
                    airlineCodeList.add(item.getAirlineLogoCode());
                }
            }

            // Legs map onto airports by position: the first leg's departure, the last leg's
            // arrival, and the departure of every later leg as a stop. For legs A→B, B→C this
            // gives departure A, arrival C and stop B. A single leg is both first and last, so it
            // yields no stop. Airport names are not null-checked here.
            if (item.getLegs() != null) {
                for (int i = 0; i < item.getLegs().size(); i++) {
                    FlightLegModel flightLegModel = item.getLegs().get(i);

                    if (i == 0 && !airportsDeparture.contains(flightLegModel.getDepartureAirportName())) {
                        airportsDeparture.add(flightLegModel.getDepartureAirportName());
                    }
                    if (i == item.getLegs().size() - 1 && !airportsArrival.contains(flightLegModel.getArrivalAirportName())) {
                        airportsArrival.add(flightLegModel.getArrivalAirportName());
                    }

                    if (i != 0 && !airportsStop.contains(flightLegModel.getDepartureAirportName())) {
                        airportsStop.add(flightLegModel.getDepartureAirportName());
                    }
                }
            }
            if (!stops.contains(String.valueOf(item.getTransferCount()))) {
                stops.add(String.valueOf(item.getTransferCount()));
            }

            // Floor for the minimum and ceiling for the maximum keep every fractional price inside
            // the integer range: prices 99.4 and 120.2 give 99 and 121.
            if (minPrice > (int) Math.floor(item.getTotalPrice()))
                minPrice = (int) Math.floor(item.getTotalPrice());

            if (maxPrice < (int) Math.ceil(item.getTotalPrice()))
                maxPrice = (int) Math.ceil(item.getTotalPrice());

            // Duration is counted in minutes. An hour value "2.5" parses to 2.5, truncates to 2
            // and becomes 120; adding minutes "30" gives 150. A fractional hour part is dropped,
            // not converted to minutes.
            int tripDurationHour = (!StringUtils.isNullOrEmpty(item.getTripDurationHour())) ? Double.valueOf(item.getTripDurationHour()).intValue() * 60 : 0;
            // A missing minute value counts as 0 minutes
            int tripDuration = tripDurationHour + ((!StringUtils.isNullOrEmpty(item.getTripDurationMinute())) ? Double.valueOf(item.getTripDurationMinute()).intValue() : 0);

            if (minTripDuraction > tripDuration) {
                minTripDuraction = tripDuration;
            }
            if (maxTripDuraction < tripDuration) {
                maxTripDuraction = tripDuration;
            }

            if (!classes.contains(item.getType())) {
                classes.add(item.getType());
            }
        }

        // Sorting happens once after the loop, so airports found in this call are ordered together
        // with any left from earlier calls on this instance.
        stringSortAscending(airportsDeparture);
        stringSortAscending(airportsArrival);
        stringSortAscending(airportsStop);

        // Each list is passed as a new ArrayList, so the full model, the selected model and this
        // object never hold the same list instance. The selected model receives the same options
        // and bounds as the full model, but no airline code list.
        if (isReturn) {
            flightReturnModel.setAirlines(new ArrayList<>(airlines));
            flightReturnModel.setAirlineCodeList(new ArrayList<>(airlineCodeList));
            flightReturnModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
            flightReturnModel.setAirportsArrival(new ArrayList<>(airportsArrival));
            flightReturnModel.setAirportsStop(new ArrayList<>(airportsStop));
            flightReturnModel.setStops(new ArrayList<>(stops));
            flightReturnModel.setFlightClass(new ArrayList<>(classes));
            flightReturnModel.setMinPrice(minPrice);
            flightReturnModel.setMaxPrice(maxPrice);
            flightReturnModel.setMinTripDuraction(minTripDuraction);
            flightReturnModel.setMaxTripDuraction(maxTripDuraction);

            flightReturnSelectedModel.setAirlines(new ArrayList<>(airlines));
            flightReturnSelectedModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
            flightReturnSelectedModel.setAirportsArrival(new ArrayList<>(airportsArrival));
            flightReturnSelectedModel.setAirportsStop(new ArrayList<>(airportsStop));
            flightReturnSelectedModel.setStops(new ArrayList<>(stops));
            flightReturnSelectedModel.setFlightClass(new ArrayList<>(classes));
            flightReturnSelectedModel.setMinPrice(minPrice);
            flightReturnSelectedModel.setMaxPrice(maxPrice);
            flightReturnSelectedModel.setMinTripDuraction(minTripDuraction);
            flightReturnSelectedModel.setMaxTripDuraction(maxTripDuraction);

            // Takeoff and landing slider bounds are reset to 0 and 1440 (24 × 60) on every call,
            // whatever they held before.
            flightReturnModel.setMinLandingTimeSliderInt(0);
            flightReturnModel.setMaxLandingTimeSliderInt(1440);
            flightReturnModel.setMinTakeoffTimeSliderInt(0);
            flightReturnModel.setMaxTakeoffTimeSliderInt(1440);
        } else {
            flightDepartureModel.setAirlines(new ArrayList<>(airlines));
            flightDepartureModel.setAirlineCodeList(new ArrayList<>(airlineCodeList));
            flightDepartureModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
            flightDepartureModel.setAirportsArrival(new ArrayList<>(airportsArrival));
            flightDepartureModel.setAirportsStop(new ArrayList<>(airportsStop));
            flightDepartureModel.setStops(new ArrayList<>(stops));
            flightDepartureModel.setFlightClass(new ArrayList<>(classes));
            flightDepartureModel.setMinPrice(minPrice);
            flightDepartureModel.setMaxPrice(maxPrice);
            flightDepartureModel.setMinTripDuraction(minTripDuraction);
            flightDepartureModel.setMaxTripDuraction(maxTripDuraction);

            flightDepartureSelectedModel.setAirlines(new ArrayList<>(airlines));
            flightDepartureSelectedModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
            flightDepartureSelectedModel.setAirportsArrival(new ArrayList<>(airportsArrival));
            flightDepartureSelectedModel.setAirportsStop(new ArrayList<>(airportsStop));
            flightDepartureSelectedModel.setStops(new ArrayList<>(stops));
            flightDepartureSelectedModel.setFlightClass(new ArrayList<>(classes));
            flightDepartureSelectedModel.setMinPrice(minPrice);
            flightDepartureSelectedModel.setMaxPrice(maxPrice);
            flightDepartureSelectedModel.setMinTripDuraction(minTripDuraction);
            flightDepartureSelectedModel.setMaxTripDuraction(maxTripDuraction);

            flightDepartureModel.setMinLandingTimeSliderInt(0);
            flightDepartureModel.setMaxLandingTimeSliderInt(1440);
            flightDepartureModel.setMinTakeoffTimeSliderInt(0);
            flightDepartureModel.setMaxTakeoffTimeSliderInt(1440);
        }
    }

    /**
     * Sorts in natural String order but tolerates nulls, which the leg loop can add: nulls go
     * first and two nulls compare equal, so ["B", null, "A"] becomes [null, "A", "B"].
     */
    private void stringSortAscending(List<String> list) {
        Collections.sort(list, new Comparator<String>() {
            public int compare(String str1, String str2) {
                if (str1 != null && str2 != null)
                    return str1.compareTo(str2);
                // Reached only when at least one side is null, so == is true only when both are
                // null.
                if (str1 == str2)
                    return 0;
                return str1 == null ? -1 : 1;
            }
        });
    }

    /**
     * Performs the same scan for charter deals and always writes to the departure models. Here
     * each name is null-checked before insertion, and price and fare type come from the first
     * entry of each charter's fare list, which therefore must be non-empty.
     */
    public void setFilterParametersDeals(List<CharterList> items) {
        // dealItems is replaced, but the option fields keep whatever earlier calls on this
        // instance collected.
        dealItems.clear();
        dealItems.addAll(items);
        for (CharterList charter : dealItems) {
            if (charter.getOperatorName() != null)
                if (!airlines.contains(charter.getOperatorName())) {
                    airlines.add(charter.getOperatorName());
                }
            if (charter.getDepartureAirportName() != null)
                if (!airportsDeparture.contains(charter.getDepartureAirportName())) {
                    airportsDeparture.add(charter.getDepartureAirportName());
                }
            if (charter.getArrivalAirportName() != null)
                if (!airportsArrival.contains(charter.getArrivalAirportName())) {
                    airportsArrival.add(charter.getArrivalAirportName());
                }
            if (!stops.contains(String.valueOf(charter.getTransferCount()))) {
                stops.add(String.valueOf(charter.getTransferCount()));
            }
            if (minPrice > (int) Math.floor(charter.getFares().get(0).getTotalPrice()))
                minPrice = (int) Math.floor(charter.getFares().get(0).getTotalPrice());
            if (maxPrice < (int) Math.ceil(charter.getFares().get(0).getTotalPrice()))
                maxPrice = (int) Math.ceil(charter.getFares().get(0).getTotalPrice());

            int tripDurationHour = (!StringUtils.isNullOrEmpty(charter.getTripDurationHour())) ? Double.valueOf(charter.getTripDurationHour()).intValue() * 60 : 0;
            // A missing minute value counts as 0 minutes
            int tripDuration = tripDurationHour + ((!StringUtils.isNullOrEmpty(charter.getTripDurationMinute())) ? Double.valueOf(charter.getTripDurationMinute()).intValue() : 0);

            if (minTripDuraction > tripDuration) {
                minTripDuraction = tripDuration;
            }
            if (maxTripDuraction < tripDuration) {
                maxTripDuraction = tripDuration;
            }

            if (!classes.contains(charter.getFares().get(0).getType())) {
                classes.add(charter.getFares().get(0).getType());
            }
        }

        // Uses a natural-order sort; this method adds no null airport names, because each one is
        // checked above.
        Collections.sort(airportsDeparture);
        Collections.sort(airportsArrival);
        // No logo codes are collected from deals, so the departure model's code list is emptied
        // rather than left holding codes from an earlier flight scan. Stop airports are neither
        // collected nor written for deals.
        flightDepartureModel.getAirlineCodeList().clear();
        flightDepartureModel.setAirlines(new ArrayList<>(airlines));
        flightDepartureModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
        flightDepartureModel.setAirportsArrival(new ArrayList<>(airportsArrival));
        flightDepartureModel.setStops(new ArrayList<>(stops));
        flightDepartureModel.setFlightClass(new ArrayList<>(classes));
        flightDepartureModel.setMinPrice(minPrice);
        flightDepartureModel.setMaxPrice(maxPrice);
        flightDepartureModel.setMinTripDuraction(minTripDuraction);
        flightDepartureModel.setMaxTripDuraction(maxTripDuraction);

        flightDepartureSelectedModel.setAirlines(new ArrayList<>(airlines));
        flightDepartureSelectedModel.setAirportsDeparture(new ArrayList<>(airportsDeparture));
        flightDepartureSelectedModel.setAirportsArrival(new ArrayList<>(airportsArrival));
        flightDepartureSelectedModel.setStops(new ArrayList<>(stops));
        flightDepartureSelectedModel.setFlightClass(new ArrayList<>(classes));
        flightDepartureSelectedModel.setMinPrice(minPrice);
        flightDepartureSelectedModel.setMaxPrice(maxPrice);
        flightDepartureSelectedModel.setMinTripDuraction(minTripDuraction);
        flightDepartureSelectedModel.setMaxTripDuraction(maxTripDuraction);

        flightDepartureModel.setMinLandingTimeSliderInt(0);
        flightDepartureModel.setMaxLandingTimeSliderInt(1440);
        flightDepartureModel.setMinTakeoffTimeSliderInt(0);
        flightDepartureModel.setMaxTakeoffTimeSliderInt(1440);
    }
}
