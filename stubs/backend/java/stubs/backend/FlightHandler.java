/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight calls: nearby airports (WSGetNearbyAirports), from the base request's lat/lon and the
 * caller's searchType=LOCATION, distance and distanceUnit (KILOMETER, else miles); airport
 * autocomplete (query); the airline list; and, from the timetable of data/flights.json, the
 * cheapest fare per day (WSFlightMinPrices), the flight search (the flights of the asked route on
 * the asked days, for the asked passengers, cabin and stops) and the price detail of the chosen
 * flights. Fares are worked out from the passenger counts (flightFares) and given in
 * workingCurrency. A flight's id is its number and day ("TK1979.20260110"), so the price detail
 * finds it again without a session.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class FlightHandler {

    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double KM_PER_MILE = 1.609344;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    private static final String[] CABINS = {"ECONOMY", "BUSINESS"};
    /** The app's count parameters and the passenger types they stand for. */
    private static final String[][] PASSENGERS = {{"adultCount", "ADT"}, {"childCount", "CHD"}, {"infantCount", "INF"},
            {"youngCount", "YOUNG"}, {"olderCount", "SENIOR"}, {"studentCount", "STUDENT"}, {"militaryCount", "MILITARY"}};
    private static final int MIN_PRICE_DAYS = 30;
    /** A booking may be held (for money transfer, or to pay later) only when it leaves at least so many days ahead. */
    private static final int HOLD_DAYS = 14;

    void register(Routes routes) {
        routes.add("AIRPORT_LIST_URL", this::nearbyAirports);
        routes.add("AIRPORT_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("FLIGHT_MINPRICE_URL", this::minPrices);
        routes.add("FLIGHT_SEARCH_URL", this::search);
        routes.add("FLIGHT_PRICE_DETAIL_URL", this::priceDetail);
    }

    /** Airports within the distance of the request's position, nearest first, distance in the asked unit. */
    private JsonObject nearbyAirports(StandInRequest request) {
        double lat;
        double lon;
        double distance;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lon = Double.parseDouble(request.param("lon"));
            distance = request.param("distance").isEmpty() ? 200 : Double.parseDouble(request.param("distance"));
        } catch (NumberFormatException e) {
            return request.error("REST010", "error.location");
        }
        if (!"LOCATION".equalsIgnoreCase(request.param("searchType")) || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            return request.error("REST010", "error.location");
        boolean kilometers = "KILOMETER".equalsIgnoreCase(request.param("distanceUnit"));

        List<JsonObject> airports = new ArrayList<>();
        for (JsonElement element : request.data().array("airports")) {
            JsonObject airport = element.getAsJsonObject();
            double km = kilometers(lat, lon, airport.get("lat").getAsDouble(), airport.get("lon").getAsDouble());
            double inUnit = kilometers ? km : km / KM_PER_MILE;
            if (inUnit <= distance)
                airports.add(airportJson(request, airport, StandInData.round(inUnit, 1)));
        }
        airports.sort(Comparator.comparingDouble(a -> a.get("distance").getAsDouble()));

        JsonArray list = new JsonArray();
        for (JsonObject airport : airports)
            list.add(airport);
        JsonObject result = new JsonObject();
        result.add("airports", list);
        return request.ok(result);
    }

    static JsonObject airportJson(StandInRequest request, JsonObject airport, double distance) {
        String code = StandInData.str(airport, "code");
        String countryCode = StandInData.str(airport, "countryCode");
        JsonObject country = request.data().country(countryCode);
        JsonObject json = new JsonObject();
        json.addProperty("id", code);
        json.addProperty("airportCode", code);
        json.addProperty("airportName", StandInData.str(airport, "name"));
        json.addProperty("cityName", request.pick(airport.getAsJsonObject("city")));
        json.addProperty("countryCode", countryCode);
        json.addProperty("countryName", country != null ? request.pick(country.getAsJsonObject("names")) : countryCode);
        json.addProperty("distance", distance);
        return json;
    }

    /** Great-circle distance (haversine). */
    static double kilometers(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** query (3 letters or more): airports whose code, name, city (any language) or country holds it; a code match first. */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        List<JsonObject> codeMatches = new ArrayList<>();
        List<JsonObject> otherMatches = new ArrayList<>();
        for (JsonElement element : request.data().array("airports")) {
            JsonObject airport = element.getAsJsonObject();
            StringBuilder words = new StringBuilder(StandInData.str(airport, "name"));
            for (Map.Entry<String, JsonElement> city : airport.getAsJsonObject("city").entrySet())
                words.append('|').append(city.getValue().getAsString());
            JsonObject country = request.data().country(StandInData.str(airport, "countryCode"));
            if (country != null) {
                for (Map.Entry<String, JsonElement> name : country.getAsJsonObject("names").entrySet())
                    words.append('|').append(name.getValue().getAsString());
            }
            if (StandInData.str(airport, "code").equalsIgnoreCase(query))
                codeMatches.add(airportJson(request, airport, 0));
            else if (words.toString().toLowerCase(Locale.ROOT).contains(query))
                otherMatches.add(airportJson(request, airport, 0));
        }
        JsonArray list = new JsonArray();
        codeMatches.addAll(otherMatches);
        for (JsonObject airport : codeMatches)
            list.add(airport);
        JsonObject result = new JsonObject();
        result.add("airports", list);
        return request.ok(result);
    }

    /**
     * departureDate, returnDate (may be empty), fromAirportId, toAirportId, workingCurrency: one
     * adult's cheapest price (taxes and fee included) for each day with a flight, over the
     * MIN_PRICE_DAYS days from two weeks before the asked day (never before today, nor a return
     * before the departure); the return days only for a round trip.
     */
    private JsonObject minPrices(StandInRequest request) {
        LocalDate departure = StandInRequest.date(request.param("departureDate"));
        LocalDate back = request.param("returnDate").isEmpty() ? null : StandInRequest.date(request.param("returnDate"));
        JsonObject from = airport(request, request.param("fromAirportId"));
        JsonObject to = airport(request, request.param("toAirportId"));
        if (departure == null || (back == null && !request.param("returnDate").isEmpty()) || from == null || to == null)
            return request.error("REST010", "error.params");
        String currency = currency(request);
        Map<String, Integer> oneAdult = new LinkedHashMap<>();
        oneAdult.put("ADT", 1);

        JsonObject result = new JsonObject();
        result.add("departureMinPrices", dayPrices(request, from, to, latest(request.today(), departure.minusDays(14)), oneAdult, currency));
        if (back != null)
            result.add("returnMinPrices", dayPrices(request, to, from, latest(latest(request.today(), departure), back.minusDays(14)), oneAdult, currency));
        return request.ok(result);
    }

    private JsonArray dayPrices(StandInRequest request, JsonObject from, JsonObject to, LocalDate first, Map<String, Integer> people, String currency) {
        JsonArray list = new JsonArray();
        for (LocalDate day = first; day.isBefore(first.plusDays(MIN_PRICE_DAYS)); day = day.plusDays(1)) {
            double cheapest = Double.MAX_VALUE;
            String when = null;
            for (JsonObject entry : flights(request, from, to, day)) {
                for (String cabin : CABINS) {
                    if (!entry.getAsJsonObject("fares").has(cabin))
                        continue;
                    double price = total(fares(request, entry, cabin, day, people, currency));
                    if (price < cheapest) {
                        cheapest = price;
                        when = DATE_TIME.format(day.atTime(LocalTime.parse(StandInData.str(entry, "departs"))));
                    }
                }
            }
            if (when != null) {
                JsonObject price = new JsonObject();
                price.addProperty("date", when);
                price.addProperty("amount", cheapest);
                price.addProperty("currency", currency);
                list.add(price);
            }
        }
        return list;
    }

    /**
     * departureDate, returnDate (empty for one way), fromAirportId, toAirportId, the seven
     * passenger counts, classType (ALL, ECONOMY, BUSINESS), isNonStop, workingCurrency: the
     * flights of the route that day with a fare per cabin asked for that has seats for everyone
     * but the infants, earliest first; for a round trip also the way back on the return day.
     */
    private JsonObject search(StandInRequest request) {
        LocalDate departure = StandInRequest.date(request.param("departureDate"));
        LocalDate back = request.param("returnDate").isEmpty() ? null : StandInRequest.date(request.param("returnDate"));
        JsonObject from = airport(request, request.param("fromAirportId"));
        JsonObject to = airport(request, request.param("toAirportId"));
        Map<String, Integer> people = people(request);
        String classType = request.param("classType").isEmpty() ? "ALL" : request.param("classType").toUpperCase(Locale.ROOT);
        if (departure == null || departure.isBefore(request.today()) || from == null || to == null || from == to || people == null
                || (!request.param("returnDate").isEmpty() && (back == null || back.isBefore(departure)))
                || !(classType.equals("ALL") || request.data().object("flightFares").getAsJsonObject("classCode").has(classType)))
            return request.error("REST010", "error.params");
        boolean nonStop = Boolean.parseBoolean(request.param("isNonStop"));
        String currency = currency(request);

        JsonObject result = new JsonObject();
        result.add("departureFlights", searchDay(request, from, to, departure, people, classType, nonStop, currency, false));
        if (back != null)
            result.add("returnFlights", searchDay(request, to, from, back, people, classType, nonStop, currency, true));
        return request.ok(result);
    }

    private JsonArray searchDay(StandInRequest request, JsonObject from, JsonObject to, LocalDate day, Map<String, Integer> people,
                                String classType, boolean nonStop, String currency, boolean isReturn) {
        int seated = seated(people);
        JsonArray list = new JsonArray();
        for (JsonObject entry : flights(request, from, to, day)) {
            if (nonStop && entry.getAsJsonArray("via").size() > 0)
                continue;
            JsonArray fares = new JsonArray();
            for (String cabin : CABINS) {
                if ((!classType.equals("ALL") && !classType.equals(cabin)) || !entry.getAsJsonObject("fares").has(cabin)
                        || entry.getAsJsonObject("seats").get(cabin).getAsInt() < seated)
                    continue;
                List<JsonObject> personFares = fares(request, entry, cabin, day, people, currency);
                double serviceFee = 0;
                for (JsonObject fare : personFares)
                    serviceFee += fare.get("serviceFee").getAsDouble();
                JsonObject fare = new JsonObject();
                fare.addProperty("type", cabin);
                fare.addProperty("price", total(personFares));
                fare.addProperty("totalPrice", total(personFares));
                fare.addProperty("serviceFee", StandInData.round(serviceFee, 2));
                fare.addProperty("currency", currency);
                fare.addProperty("freeSeats", entry.getAsJsonObject("seats").get(cabin).getAsInt());
                fare.addProperty("sagmentNames", classCode(request, cabin));
                fare.add("baggageAllowances", searchBaggage(request, entry, day, cabin));
                fares.add(fare);
            }
            if (fares.size() == 0)
                continue;
            JsonArray legs = legs(request, entry, day, cabin(fares), false);
            JsonObject first = legs.get(0).getAsJsonObject();
            JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();
            long minutes = minutes(entry);
            String airline = StandInData.str(entry, "airline");

            JsonObject flight = new JsonObject();
            flight.addProperty("id", itineraryId(entry, day));
            flight.addProperty("providerKey", "StandIn");
            flight.addProperty("pricingType", "NORMAL");
            flight.addProperty("operatorCode", airline);
            flight.addProperty("operatorName", airlineName(request, airline));
            flight.addProperty("operatingAirlineCode", airline);
            flight.addProperty("operatingAirlineName", airlineName(request, airline));
            flight.addProperty("airlineLogoCode", airline);
            flight.addProperty("firstLegFlightNo", StandInData.str(entry, "number"));
            for (String field : new String[]{"departureAirportCode", "departureAirportName", "departureDate", "departureTime"})
                flight.add(field, first.get(field));
            for (String field : new String[]{"arrivalAirportCode", "arrivalAirportName", "arrivalDate", "arrivalTime"})
                flight.add(field, last.get(field));
            flight.addProperty("tripDurationHour", String.valueOf(minutes / 60));
            flight.addProperty("tripDurationMinute", String.valueOf(minutes % 60));
            flight.addProperty("transferCount", entry.getAsJsonArray("via").size());
            flight.addProperty("hasStop", entry.getAsJsonArray("via").size() > 0);
            flight.addProperty("returnFlight", isReturn);
            flight.add("legs", legs);
            flight.add("fares", fares);
            list.add(flight);
        }
        return list;
    }

    /**
     * departureItineraryId and departureCabin, returnItineraryId and returnCabin for a round trip,
     * the passenger counts and workingCurrency: the chosen flights' legs, the fares per passenger
     * type (each way and together), the total, whether it may be held (canReserve: leaving
     * HOLD_DAYS days ahead or later) and the passenger fields the booking asks for.
     */
    private JsonObject priceDetail(StandInRequest request) {
        Map<String, Integer> people = people(request);
        String currency = currency(request);
        JsonObject departure = chosenFlight(request, "departure", people, currency);
        JsonObject back = request.param("returnItineraryId").isEmpty() ? null : chosenFlight(request, "return", people, currency);
        if (people == null || departure == null || (back == null && !request.param("returnItineraryId").isEmpty())
                || (back != null && back.get("leaves").getAsString().compareTo(departure.get("arrives").getAsString()) < 0))
            return request.error("REST010", "error.params");

        JsonArray priceDetails = new JsonArray();
        Map<String, JsonObject> together = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject chosen : back == null ? new JsonObject[]{departure} : new JsonObject[]{departure, back}) {
            JsonObject detail = new JsonObject();
            detail.addProperty("currency", currency);
            detail.addProperty("providerKey", "StandIn");
            detail.addProperty("nonRefundable", false);
            detail.addProperty("totalPrice", chosen.get("total").getAsDouble());
            detail.add("fares", chosen.get("fares"));
            priceDetails.add(detail);
            total += chosen.get("total").getAsDouble();
            for (JsonElement element : chosen.getAsJsonArray("fares")) {
                JsonObject fare = element.getAsJsonObject();
                JsonObject sum = together.get(StandInData.str(fare, "type"));
                if (sum == null) {
                    together.put(StandInData.str(fare, "type"), fare.deepCopy());
                } else {
                    for (String part : new String[]{"fare", "tax", "serviceFee"})
                        sum.addProperty(part, StandInData.round(sum.get(part).getAsDouble() + fare.get(part).getAsDouble(), 2));
                }
            }
        }
        JsonArray personFares = new JsonArray();
        for (JsonObject fare : together.values())
            personFares.add(fare);

        boolean domestic = departure.get("domestic").getAsBoolean();
        JsonObject result = new JsonObject();
        result.addProperty("guid", UUID.nameUUIDFromBytes((request.param("departureItineraryId") + "|" + request.param("returnItineraryId")
                + "|" + people + "|" + currency).getBytes(StandardCharsets.UTF_8)).toString());
        result.addProperty("currency", currency);
        result.addProperty("totalPrice", StandInData.round(total, 2));
        result.addProperty("canBook", true);
        result.addProperty("canReserve", !LocalDateTime.parse(departure.get("leaves").getAsString()).toLocalDate()
                .isBefore(request.today().plusDays(HOLD_DAYS)));
        result.addProperty("domestic", domestic);
        result.addProperty("needPassport", !domestic);
        result.add("departureFlight", departure.get("flight"));
        result.add("depClassCode", departure.get("classCodes"));
        if (back != null) {
            result.add("returnFlight", back.get("flight"));
            result.add("retClassCode", back.get("classCodes"));
        }
        result.add("personFares", personFares);
        result.add("priceDetails", priceDetails);
        result.add("fieldRestrictions", fieldRestrictions(request, people, domestic));
        FlightBookingHandler.keep(result);
        return request.ok(result);
    }

    /** The flight named by <way>ItineraryId and <way>Cabin, if it flies that day with seats for the party; null if not. */
    private JsonObject chosenFlight(StandInRequest request, String way, Map<String, Integer> people, String currency) {
        String[] id = request.param(way + "ItineraryId").split("\\.");
        String cabin = request.param(way + "Cabin").toUpperCase(Locale.ROOT);
        if (people == null || id.length != 2)
            return null;
        LocalDate day;
        try {
            day = LocalDate.parse(id[1], ID_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
        JsonObject entry = null;
        for (JsonElement element : request.data().array("flightTimetable")) {
            if (StandInData.str(element.getAsJsonObject(), "number").equals(id[0]))
                entry = element.getAsJsonObject();
        }
        if (entry == null || day.isBefore(request.today()) || !flies(entry, day) || !entry.getAsJsonObject("fares").has(cabin)
                || entry.getAsJsonObject("seats").get(cabin).getAsInt() < seated(people))
            return null;

        List<JsonObject> fares = fares(request, entry, cabin, day, people, currency);
        JsonArray fareList = new JsonArray();
        for (JsonObject fare : fares)
            fareList.add(fare);
        JsonArray legs = legs(request, entry, day, cabin, true);
        JsonObject flight = new JsonObject();
        flight.addProperty("itineraryId", itineraryId(entry, day));
        flight.addProperty("providerKey", "StandIn");
        flight.addProperty("charter", false);
        flight.add("legs", legs);
        JsonArray classCodes = new JsonArray();
        for (int i = 0; i < legs.size(); i++)
            classCodes.add(classCode(request, cabin));

        JsonObject from = airport(request, StandInData.str(entry, "from"));
        JsonObject to = airport(request, StandInData.str(entry, "to"));
        JsonObject chosen = new JsonObject();
        chosen.add("flight", flight);
        chosen.add("fares", fareList);
        chosen.add("classCodes", classCodes);
        chosen.addProperty("total", total(fares));
        chosen.addProperty("domestic", StandInData.str(from, "countryCode").equals(StandInData.str(to, "countryCode")));
        LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(entry, "departs")));
        chosen.addProperty("leaves", leaves.toString());
        chosen.addProperty("arrives", leaves.plusMinutes(minutes(entry)).toString());
        return chosen;
    }

    /** The passengers of each type present, with the fields their form shows; passports only abroad. */
    JsonArray fieldRestrictions(StandInRequest request, Map<String, Integer> people, boolean domestic) {
        JsonObject ages = request.data().object("flightFares").getAsJsonObject("ages");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> type : people.entrySet()) {
            if (type.getValue() == 0)
                continue;
            JsonArray age = ages.getAsJsonArray(type.getKey());
            list.add(StandInRequest.personForm(type.getKey(), StandInRequest.field("birthdate", true, true, age.get(0).getAsInt(), age.get(1).getAsInt()),
                    StandInRequest.field("passportNo", !domestic, !domestic, 7, 9), StandInRequest.field("passportExpireDate", !domestic, !domestic, 0, 0),
                    StandInRequest.field("passportNationality", !domestic, !domestic, 0, 0), StandInRequest.field("mile", true, false, 0, 0)));
        }
        return list;
    }

    /** The timetable's flights from one airport to the other that fly on that day, earliest first. */
    private static List<JsonObject> flights(StandInRequest request, JsonObject from, JsonObject to, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : request.data().array("flightTimetable")) {
            JsonObject entry = element.getAsJsonObject();
            if (StandInData.str(entry, "from").equals(StandInData.str(from, "code")) && StandInData.str(entry, "to").equals(StandInData.str(to, "code"))
                    && flies(entry, day))
                list.add(entry);
        }
        list.sort(Comparator.comparing(entry -> StandInData.str(entry, "departs")));
        return list;
    }

    private static boolean flies(JsonObject entry, LocalDate day) {
        return StandInData.containsInt(entry.getAsJsonArray("days"), day.getDayOfWeek().getValue());
    }

    /**
     * One fare per passenger type present: the adult base fare of the cabin times the type's
     * share, the weekday and the late-booking factors and the count; tax (none for infants) and
     * service fee per passenger; each part in the currency.
     */
    private static List<JsonObject> fares(StandInRequest request, JsonObject entry, String cabin, LocalDate day,
                                          Map<String, Integer> people, String currency) {
        JsonObject rules = request.data().object("flightFares");
        double factor = rules.getAsJsonArray("weekday").get(day.getDayOfWeek().getValue() - 1).getAsDouble();
        if (ChronoUnit.DAYS.between(request.today(), day) < rules.get("lateDays").getAsInt())
            factor *= rules.get("late").getAsDouble();
        double base = entry.getAsJsonObject("fares").get(cabin).getAsDouble() * factor;
        JsonObject from = airport(request, StandInData.str(entry, "from"));
        JsonObject to = airport(request, StandInData.str(entry, "to"));
        boolean domestic = StandInData.str(from, "countryCode").equals(StandInData.str(to, "countryCode"));
        double tax = rules.getAsJsonObject("tax").get(domestic ? "domestic" : "international").getAsDouble();
        double fee = rules.get("serviceFee").getAsDouble();

        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> type : people.entrySet()) {
            int count = type.getValue();
            if (count == 0)
                continue;
            boolean infant = type.getKey().equals("INF");
            JsonObject fare = new JsonObject();
            fare.addProperty("type", type.getKey());
            fare.addProperty("currency", currency);
            fare.addProperty("fare", convert(request, base * rules.getAsJsonObject("share").get(type.getKey()).getAsDouble() * count, currency));
            fare.addProperty("tax", convert(request, infant ? 0 : tax * count, currency));
            fare.addProperty("serviceFee", convert(request, fee * count, currency));
            fare.addProperty("supplement", 0);
            fare.add("baggageAllowances", new JsonArray());
            list.add(fare);
        }
        return list;
    }

    private static double total(List<JsonObject> fares) {
        double total = 0;
        for (JsonObject fare : fares)
            total += fare.get("fare").getAsDouble() + fare.get("tax").getAsDouble() + fare.get("serviceFee").getAsDouble();
        return StandInData.round(total, 2);
    }

    /** The legs of a flight on a day: through each stop, with the layover between them. */
    private static JsonArray legs(StandInRequest request, JsonObject entry, LocalDate day, String cabin, boolean withBaggage) {
        List<String> airports = new ArrayList<>();
        airports.add(StandInData.str(entry, "from"));
        for (JsonElement via : entry.getAsJsonArray("via"))
            airports.add(via.getAsString());
        airports.add(StandInData.str(entry, "to"));
        String airline = StandInData.str(entry, "airline");
        int layover = StandInData.integer(entry, "layoverMinutes", 0);

        JsonArray legs = new JsonArray();
        LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(entry, "departs")));
        for (int i = 0; i + 1 < airports.size(); i++) {
            LocalDateTime arrives = leaves.plusMinutes(entry.getAsJsonArray("legMinutes").get(i).getAsInt());
            JsonObject from = airport(request, airports.get(i));
            JsonObject to = airport(request, airports.get(i + 1));
            JsonObject leg = new JsonObject();
            leg.addProperty("flightNo", StandInData.str(entry, "number"));
            leg.addProperty("operatorCode", airline);
            leg.addProperty("operatorName", airlineName(request, airline));
            leg.addProperty("operatingAirlineCode", airline);
            leg.addProperty("operatingAirlineName", airlineName(request, airline));
            leg.addProperty("airlineLogoCode", airline);
            leg.addProperty("departureAirportCode", airports.get(i));
            leg.addProperty("departureAirportName", StandInData.str(from, "name"));
            leg.addProperty("departureDate", DATE_TIME.format(leaves));
            leg.addProperty("departureTime", TIME.format(leaves));
            leg.addProperty("arrivalAirportCode", airports.get(i + 1));
            leg.addProperty("arrivalAirportName", StandInData.str(to, "name"));
            leg.addProperty("arrivalDate", DATE_TIME.format(arrives));
            leg.addProperty("arrivalTime", TIME.format(arrives));
            leg.addProperty("classCode", classCode(request, cabin));
            leg.addProperty("legPriceType", cabin);
            if (withBaggage) {
                JsonArray baggage = new JsonArray();
                JsonObject allowance = new JsonObject();
                allowance.addProperty("amount", baggageKg(request, cabin));
                allowance.addProperty("type", "K");
                allowance.addProperty("personType", "ADT");
                allowance.addProperty("flightNumber", StandInData.str(entry, "number"));
                baggage.add(allowance);
                leg.add("baggageAllowance", baggage);
            }
            legs.add(leg);
            leaves = arrives.plusMinutes(layover);
        }
        return legs;
    }

    private static JsonArray searchBaggage(StandInRequest request, JsonObject entry, LocalDate day, String cabin) {
        JsonArray list = new JsonArray();
        for (JsonElement element : legs(request, entry, day, cabin, false)) {
            JsonObject leg = element.getAsJsonObject();
            JsonObject baggage = new JsonObject();
            baggage.addProperty("amount", baggageKg(request, cabin));
            baggage.addProperty("type", "K");
            baggage.addProperty("carrier", StandInData.str(entry, "airline"));
            baggage.addProperty("classCode", classCode(request, cabin));
            baggage.addProperty("flightNumber", StandInData.str(entry, "number"));
            baggage.addProperty("departureAirport", StandInData.str(leg, "departureAirportCode"));
            baggage.addProperty("arrivalAirport", StandInData.str(leg, "arrivalAirportCode"));
            list.add(baggage);
        }
        return list;
    }

    private static long minutes(JsonObject entry) {
        long minutes = 0;
        for (JsonElement leg : entry.getAsJsonArray("legMinutes"))
            minutes += leg.getAsInt();
        return minutes + (long) StandInData.integer(entry, "layoverMinutes", 0) * entry.getAsJsonArray("via").size();
    }

    /** The cabin the legs are shown in: the first fare's. */
    private static String cabin(JsonArray fares) {
        return StandInData.str(fares.get(0).getAsJsonObject(), "type");
    }

    private static String itineraryId(JsonObject entry, LocalDate day) {
        return StandInData.str(entry, "number") + "." + ID_DAY.format(day);
    }

    private static String classCode(StandInRequest request, String cabin) {
        return StandInData.str(request.data().object("flightFares").getAsJsonObject("classCode"), cabin);
    }

    private static int baggageKg(StandInRequest request, String cabin) {
        return request.data().object("flightFares").getAsJsonObject("baggageKg").get(cabin).getAsInt();
    }

    private static String airlineName(StandInRequest request, String code) {
        for (JsonElement element : request.data().array("flightAirlines")) {
            if (StandInData.str(element.getAsJsonObject(), "code").equals(code))
                return StandInData.str(element.getAsJsonObject(), "name");
        }
        return code;
    }

    /** The airport whose code (the app's airport id) this is; null if none. */
    static JsonObject airport(StandInRequest request, String code) {
        for (JsonElement element : request.data().array("airports")) {
            if (StandInData.str(element.getAsJsonObject(), "code").equalsIgnoreCase(code))
                return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * The counts by passenger type; null unless 1 to 9 passengers take a seat (infants sit on an
     * adult's lap, so no more infants than adults).
     */
    private static Map<String, Integer> people(StandInRequest request) {
        Map<String, Integer> people = request.counts(PASSENGERS);
        if (people == null)
            return null;
        int seated = seated(people);
        for (int count : people.values()) {
            if (count < 0)
                return null;
        }
        return seated >= 1 && seated <= 9 && people.get("INF") <= people.get("ADT") ? people : null;
    }

    private static int seated(Map<String, Integer> people) {
        int seated = 0;
        for (Map.Entry<String, Integer> type : people.entrySet()) {
            if (!type.getKey().equals("INF"))
                seated += type.getValue();
        }
        return seated;
    }

    private static String currency(StandInRequest request) {
        return request.currency(request.param("workingCurrency"));
    }

    private static double convert(StandInRequest request, double usd, String currency) {
        return request.data().convert(usd, "USD", currency);
    }

    private static LocalDate latest(LocalDate a, LocalDate b) {
        return a.isAfter(b) ? a : b;
    }
}
