/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight-deal (charter) calls, from data/flightdeals.json: the charter filter (each departure and
 * arrival that a charter flies between, with its airport, city and country), the deals (the
 * charters between the asked cities, by city name in any language, empty for all, on each day they
 * fly in the asked month "MM/yyyy" or, without one, the next days), and a deal's price detail for
 * the passengers (what the booking screen reads, as the flight price detail). A deal's id is its
 * number and day ("XQ901.20270105"), so the price detail finds it again without a session.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class FlightDealsHandler {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MM/yyyy", Locale.US);

    void register(Routes routes) {
        routes.add("FLIGHT_DEALS_FILTER_URL", this::filter);
        routes.add("FLIGHT_DEALS_URL", this::deals);
        routes.add("FLIGHT_CHARTER_PRICEDETAIL_URL", this::priceDetail);
    }

    /** One row per departure and arrival airport pair that a charter flies. */
    private JsonObject filter(StandInRequest request) {
        Map<String, JsonObject> pairs = new LinkedHashMap<>();
        for (JsonElement element : request.data().array("flightDealsCharters")) {
            JsonObject charter = element.getAsJsonObject();
            String key = StandInData.str(charter, "from") + "-" + StandInData.str(charter, "to");
            if (pairs.containsKey(key))
                continue;
            JsonObject pair = new JsonObject();
            addAirport(request, pair, "departure", FlightHandler.airport(request, StandInData.str(charter, "from")));
            addAirport(request, pair, "arrival", FlightHandler.airport(request, StandInData.str(charter, "to")));
            pairs.put(key, pair);
        }
        JsonArray list = new JsonArray();
        pairs.values().forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("charterFilters", list);
        return request.ok(result);
    }

    private static void addAirport(StandInRequest request, JsonObject json, String side, JsonObject airport) {
        String countryCode = StandInData.str(airport, "countryCode");
        JsonObject country = request.data().country(countryCode);
        json.addProperty(side + "AirportCode", StandInData.str(airport, "code"));
        json.addProperty(side + "AirportName", StandInData.str(airport, "name"));
        json.addProperty(side + "CityName", request.pick(airport.getAsJsonObject("city")));
        json.addProperty(side + "CountryCode", countryCode);
        json.addProperty(side + "CountryName", country != null ? request.pick(country.getAsJsonObject("names")) : countryCode);
    }

    /**
     * departureCity, arrivalCity (empty: any), month ("MM/yyyy", empty: the next allDatesDays
     * days), currency: every flight of the matching charters in those days, from today on,
     * earliest first, one adult's fare with the seats left.
     */
    private JsonObject deals(StandInRequest request) {
        LocalDate first = request.today();
        LocalDate end = first.plusDays(rules(request).get("allDatesDays").getAsInt());
        if (!request.param("month").isEmpty()) {
            try {
                YearMonth month = YearMonth.parse(request.param("month"), MONTH);
                first = month.atDay(1).isBefore(first) ? first : month.atDay(1);
                end = month.plusMonths(1).atDay(1);
            } catch (DateTimeParseException e) {
                return request.error("REST010", "error.params");
            }
        }
        String currency = request.currency();
        JsonArray list = new JsonArray();
        for (LocalDate day = first; day.isBefore(end); day = day.plusDays(1)) {
            for (JsonElement element : request.data().array("flightDealsCharters")) {
                JsonObject charter = element.getAsJsonObject();
                JsonObject from = FlightHandler.airport(request, StandInData.str(charter, "from"));
                JsonObject to = FlightHandler.airport(request, StandInData.str(charter, "to"));
                if (flies(charter, day) && inCity(from, request.param("departureCity")) && inCity(to, request.param("arrivalCity")))
                    list.add(deal(request, charter, from, to, day, currency));
            }
        }
        JsonObject result = new JsonObject();
        result.add("charterList", list);
        return request.ok(result);
    }

    private JsonObject deal(StandInRequest request, JsonObject charter, JsonObject from, JsonObject to, LocalDate day, String currency) {
        LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(charter, "departs")));
        LocalDateTime arrives = leaves.plusMinutes(charter.get("minutes").getAsInt());
        JsonObject deal = new JsonObject();
        deal.addProperty("id", StandInData.str(charter, "number") + "." + ID_DAY.format(day));
        deal.addProperty("operatorCode", StandInData.str(charter, "operator"));
        deal.addProperty("operatorName", operatorName(request, StandInData.str(charter, "operator")));
        deal.addProperty("departureAirportCode", StandInData.str(from, "code"));
        deal.addProperty("departureAirportName", StandInData.str(from, "name"));
        deal.addProperty("departureCityName", request.pick(from.getAsJsonObject("city")));
        deal.addProperty("departureDate", DATE_TIME.format(leaves));
        deal.addProperty("departureTime", TIME.format(leaves));
        deal.addProperty("arrivalAirportCode", StandInData.str(to, "code"));
        deal.addProperty("arrivalAirportName", StandInData.str(to, "name"));
        deal.addProperty("arrivalCityName", request.pick(to.getAsJsonObject("city")));
        deal.addProperty("arrivalDate", DATE_TIME.format(arrives));
        deal.addProperty("arrivalTime", TIME.format(arrives));
        deal.addProperty("tripDurationHour", String.valueOf(charter.get("minutes").getAsInt() / 60));
        deal.addProperty("tripDurationMinute", String.valueOf(charter.get("minutes").getAsInt() % 60));
        deal.addProperty("transferCount", charter.get("stops").getAsInt());
        double adult = request.data().convert(charter.get("fare").getAsDouble(), "USD", currency);
        JsonObject fare = new JsonObject();
        fare.addProperty("type", StandInData.str(charter, "cabin"));
        fare.addProperty("price", StandInData.round(adult, 2));
        fare.addProperty("totalPrice", StandInData.round(adult, 2));
        fare.addProperty("currency", currency);
        fare.addProperty("freeSeats", charter.get("seats").getAsInt());
        JsonArray fares = new JsonArray();
        fares.add(fare);
        deal.add("fares", fares);
        return deal;
    }

    /**
     * itineraryId (a deal's id), adultCount, childCount, infantCount, currency: the deal's flight
     * and the fare of each passenger type; refused for a deal not flying that day, in the past,
     * without seats for the party, or a party of no adult or more infants than adults.
     */
    private JsonObject priceDetail(StandInRequest request) {
        String[] id = request.param("itineraryId").split("\\.");
        Map<String, Integer> people = request.counts(StandInRequest.PEOPLE);
        if (people == null)
            return request.error("REST010", "error.params");
        JsonObject charter = null;
        LocalDate day = null;
        if (id.length == 2) {
            for (JsonElement element : request.data().array("flightDealsCharters")) {
                if (StandInData.str(element.getAsJsonObject(), "number").equals(id[0]))
                    charter = element.getAsJsonObject();
            }
            try {
                day = LocalDate.parse(id[1], ID_DAY);
            } catch (DateTimeParseException e) {
                day = null;
            }
        }
        int seated = people.get("ADT") + people.get("CHD");
        if (charter == null || day == null || day.isBefore(request.today()) || !flies(charter, day) || people.get("ADT") < 1
                || people.get("CHD") < 0 || people.get("INF") < 0 || people.get("INF") > people.get("ADT")
                || seated + people.get("INF") > charter.get("seats").getAsInt())
            return request.error("REST010", "error.params");

        String currency = request.currency();
        JsonObject rules = rules(request);
        double adult = charter.get("fare").getAsDouble();
        JsonArray fares = new JsonArray();
        double total = 0;
        for (Map.Entry<String, Integer> type : people.entrySet()) {
            if (type.getValue() == 0)
                continue;
            double tax = type.getKey().equals("INF") ? 0 : rules.get("tax").getAsDouble() * type.getValue();
            double all = adult * rules.getAsJsonObject("share").get(type.getKey()).getAsDouble() * type.getValue();
            JsonObject fare = new JsonObject();
            fare.addProperty("type", type.getKey());
            fare.addProperty("currency", currency);
            fare.addProperty("fare", request.data().convert(Math.max(all - tax, 0), "USD", currency));
            fare.addProperty("tax", request.data().convert(Math.min(tax, all), "USD", currency));
            fare.addProperty("serviceFee", 0);
            fare.addProperty("supplement", 0);
            fare.add("baggageAllowances", new JsonArray());
            fares.add(fare);
            total += fare.get("fare").getAsDouble() + fare.get("tax").getAsDouble();
        }

        JsonObject from = FlightHandler.airport(request, StandInData.str(charter, "from"));
        JsonObject to = FlightHandler.airport(request, StandInData.str(charter, "to"));
        JsonObject deal = deal(request, charter, from, to, day, currency);
        String cabin = StandInData.str(charter, "cabin");
        String classCode = cabin.substring(0, 1);
        JsonObject leg = new JsonObject();
        leg.addProperty("flightNo", StandInData.str(charter, "number"));
        for (String field : new String[]{"operatorCode", "operatorName", "departureAirportCode", "departureAirportName", "departureDate",
                "departureTime", "arrivalAirportCode", "arrivalAirportName", "arrivalDate", "arrivalTime"})
            leg.add(field, deal.get(field));
        leg.add("operatingAirlineCode", deal.get("operatorCode"));
        leg.add("operatingAirlineName", deal.get("operatorName"));
        leg.add("airlineLogoCode", deal.get("operatorCode"));
        leg.addProperty("classCode", classCode);
        leg.addProperty("legPriceType", cabin);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject flight = new JsonObject();
        flight.addProperty("itineraryId", request.param("itineraryId"));
        flight.addProperty("providerKey", "Charter");
        flight.addProperty("charter", true);
        flight.add("legs", legs);
        JsonArray classCodes = new JsonArray();
        classCodes.add(classCode);

        JsonObject priceDetail = new JsonObject();
        priceDetail.addProperty("currency", currency);
        priceDetail.addProperty("providerKey", "Charter");
        priceDetail.addProperty("nonRefundable", true);
        priceDetail.addProperty("totalPrice", StandInData.round(total, 2));
        priceDetail.add("fares", fares);
        JsonArray priceDetails = new JsonArray();
        priceDetails.add(priceDetail);

        boolean domestic = StandInData.str(from, "countryCode").equals(StandInData.str(to, "countryCode"));
        JsonObject result = new JsonObject();
        result.addProperty("guid", UUID.nameUUIDFromBytes((request.param("itineraryId") + "|" + people + "|" + currency)
                .getBytes(StandardCharsets.UTF_8)).toString());
        result.addProperty("currency", currency);
        result.addProperty("totalPrice", StandInData.round(total, 2));
        result.addProperty("canBook", true);
        result.addProperty("domestic", domestic);
        result.addProperty("needPassport", !domestic);
        result.add("departureFlight", flight);
        result.add("depClassCode", classCodes);
        result.add("personFares", fares);
        result.add("priceDetails", priceDetails);
        result.add("fieldRestrictions", new FlightHandler().fieldRestrictions(request, people, domestic));
        FlightBookingHandler.keep(result);
        return request.ok(result);
    }

    private static JsonObject rules(StandInRequest request) {
        return request.data().object("flightDealsRules");
    }

    private static boolean flies(JsonObject charter, LocalDate day) {
        return StandInData.containsInt(charter.getAsJsonArray("days"), day.getDayOfWeek().getValue());
    }

    /** Whether the airport's city has this name in any language; an empty name is any city. */
    private static boolean inCity(JsonObject airport, String city) {
        if (city.isEmpty())
            return true;
        for (Map.Entry<String, JsonElement> name : airport.getAsJsonObject("city").entrySet()) {
            if (name.getValue().getAsString().equalsIgnoreCase(city))
                return true;
        }
        return false;
    }

    private static String operatorName(StandInRequest request, String code) {
        for (JsonElement element : request.data().array("flightDealsOperators")) {
            if (StandInData.str(element.getAsJsonObject(), "code").equals(code))
                return StandInData.str(element.getAsJsonObject(), "name");
        }
        return code;
    }
}
