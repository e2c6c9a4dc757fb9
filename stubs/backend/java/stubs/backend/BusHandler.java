/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Bus calls, from data/bus.json: the departure points (searchKey) and the destination points that
 * a journey reaches from the departure point; the fare search (the journeys between the two points
 * on the day, with a seat for each passenger); the seat plan of a journey (the sold seats with
 * their passengers' gender); the search detail of the chosen seats (refused when a seat is sold or
 * sits beside a passenger of the other gender, or when the seats are not one per passenger); and the
 * ticket, paid by card or from the account (the fare of each seat) through PaymentHandler. A fare's
 * key is the journey and its day ("MT101.20270110"); the search's guid keeps the passenger count for
 * the later calls.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BusHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter KEY_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    /** The app's ticket request type for a bus paid by card. */
    private static final int BUS_TICKET = 11;

    /** guid of a fare search -> its passenger count. */
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("BUS_DEPARTURE_POINTS_URL", request -> points(request, true));
        routes.add("BUS_DESTINATION_POINTS_URL", request -> points(request, false));
        routes.add("BUS_FARE_SEARCH_URL", this::fares);
        routes.add("BUS_SEARCH_URL", this::seats);
        routes.add("BUS_SEARCH_DETAIL_URL", this::detail);
        routes.add("BUS_TICKET_URL", request -> ticket(request, false));
        routes.add("BUS_TICKET_ACCOUNT_URL", request -> ticket(request, true));
        routes.add("BUS_THDCALLBACK_URL", request -> PaymentHandler.threeDCallback(request, BUS_TICKET));
    }

    /** Points holding searchKey (3 letters or more); destinations only those a journey reaches from departurePoint. */
    private JsonObject points(StandInRequest request, boolean departure) {
        String key = request.param("searchKey").trim().toLowerCase(Locale.ROOT);
        if (key.length() < 3 || (!departure && request.param("departurePoint").isEmpty()))
            return request.error("REST010", "error.params");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("busPoints")) {
            String point = element.getAsString();
            if (!point.toLowerCase(Locale.ROOT).contains(key))
                continue;
            boolean reached = departure;
            for (JsonElement journey : request.data().array("busJourneys")) {
                reached |= StandInData.str(journey.getAsJsonObject(), "from").equals(request.param("departurePoint"))
                        && StandInData.str(journey.getAsJsonObject(), "to").equals(point);
            }
            if (reached)
                list.add(point);
        }
        return request.ok(list);
    }

    /** departurePoint, destinationPoint, departureDate, passengerCount: the journeys of that day with seats for all, earliest first. */
    private JsonObject fares(StandInRequest request) {
        LocalDate day = StandInRequest.date(request.param("departureDate"));
        int people = number(request.param("passengerCount"));
        if (day == null || day.isBefore(request.today()) || people < 1 || people > 4
                || request.param("departurePoint").equals(request.param("destinationPoint")))
            return request.error("REST010", "error.params");
        String currency = request.currency();

        List<JsonObject> journeys = new ArrayList<>();
        for (JsonElement element : request.data().array("busJourneys")) {
            JsonObject journey = element.getAsJsonObject();
            if (StandInData.str(journey, "from").equals(request.param("departurePoint"))
                    && StandInData.str(journey, "to").equals(request.param("destinationPoint"))
                    && StandInData.containsInt(journey.getAsJsonArray("days"), day.getDayOfWeek().getValue())
                    && freeSeats(request, journey) >= people)
                journeys.add(journey);
        }
        journeys.sort(Comparator.comparing(journey -> StandInData.str(journey, "departs")));

        JsonArray fareList = new JsonArray();
        for (JsonObject journey : journeys) {
            LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(journey, "departs")));
            LocalDateTime arrives = leaves.plusMinutes(journey.get("minutes").getAsInt());
            JsonObject fare = new JsonObject();
            fare.addProperty("fareKey", fareKey(journey, day));
            fare.addProperty("companyName", StandInData.str(journey, "company"));
            fare.addProperty("companyImageKey", StandInData.str(journey, "id").substring(0, 2));
            fare.addProperty("busSeatLayoutType", StandInData.str(journey, "layout"));
            fare.addProperty("departure", StandInData.str(journey, "from"));
            fare.addProperty("destination", StandInData.str(journey, "to"));
            fare.addProperty("departureDate", leaves.format(StandInRequest.WS_DATE));
            fare.addProperty("departureTime", leaves.format(TIME));
            fare.addProperty("arrivalDate", arrives.format(StandInRequest.WS_DATE));
            fare.addProperty("arrivalTime", arrives.format(TIME));
            fare.addProperty("durationHour", String.valueOf(journey.get("minutes").getAsInt() / 60));
            fare.addProperty("durationMin", String.valueOf(journey.get("minutes").getAsInt() % 60));
            fare.addProperty("departureTerminalNamesHours", StandInData.str(journey, "from") + " " + leaves.format(TIME));
            fare.addProperty("price", price(request, journey, currency));
            fare.addProperty("currency", currency);
            fare.addProperty("voyageTrackingNumber", StandInData.str(journey, "id") + "-" + day.format(KEY_DAY));
            fareList.add(fare);
        }
        String guid = UUID.randomUUID().toString();
        searches.put(guid, people);
        JsonObject departureFares = new JsonObject();
        departureFares.add("fareList", fareList);
        departureFares.addProperty("operationID", guid.substring(0, 8));
        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.add("departureFareList", departureFares);
        return request.ok(result);
    }

    /** guid, fareKey: the journey's seat plan, each seat with its own state and its neighbour's. */
    private JsonObject seats(StandInRequest request) {
        LocalDate[] day = new LocalDate[1];
        JsonObject journey = journey(request, request.param("fareKey"), day);
        if (journey == null || !searches.containsKey(request.param("guid")))
            return request.error("BUS001", "error.params");
        String currency = request.currency();
        Map<Integer, String> taken = taken(journey);
        JsonArray seats = new JsonArray();
        for (JsonElement row : request.data().object("busLayouts").getAsJsonArray(StandInData.str(journey, "layout"))) {
            JsonArray places = row.getAsJsonArray();
            for (int column = 0; column < places.size(); column++) {
                int number = places.get(column).getAsInt();
                JsonObject seat = new JsonObject();
                seat.addProperty("seatNumber", number);
                seat.addProperty("seatStr", number > 0 ? String.valueOf(number) : "KO");
                seat.addProperty("status", taken.getOrDefault(number, "EMPTY"));
                seat.addProperty("nextSeatStatus", taken.getOrDefault(neighbour(places, column), "EMPTY"));
                seat.addProperty("seatPrice", number > 0 ? price(request, journey, currency) : 0);
                seat.addProperty("currency", currency);
                seats.add(seat);
            }
        }
        JsonObject busResults = new JsonObject();
        busResults.addProperty("departure", StandInData.str(journey, "from"));
        busResults.addProperty("destination", StandInData.str(journey, "to"));
        busResults.addProperty("price", price(request, journey, currency));
        busResults.addProperty("currency", currency);
        busResults.addProperty("operationID", request.param("guid").substring(0, 8));
        busResults.addProperty("availableSingleSeatMan", journey.get("singleMan").getAsInt());
        busResults.addProperty("availableSingleSeatWoman", journey.get("singleWoman").getAsInt());
        busResults.add("seats", seats);
        JsonObject result = new JsonObject();
        result.addProperty("guid", request.param("guid"));
        result.add("busResults", busResults);
        return request.ok(result);
    }

    /**
     * currency, params {guid, fareKey, depSelecteds [{seatNumber, gender}]}: the booking's detail,
     * priced for the seats; refused when the seats are not one per passenger of the search, or one is
     * sold, or sits beside a passenger of the other gender.
     */
    private JsonObject detail(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        LocalDate[] day = new LocalDate[1];
        JsonObject journey = params == null ? null : journey(request, StandInData.str(params, "fareKey"), day);
        Integer people = params == null ? null : searches.get(StandInData.str(params, "guid"));
        if (journey == null || people == null || !params.has("depSelecteds"))
            return request.error("BUS001", "error.params");
        JsonArray chosen = params.getAsJsonArray("depSelecteds");
        if (chosen.size() != people)
            return request.error("BUS002", "error.bus.seat.count");

        Map<Integer, String> taken = taken(journey);
        Map<Integer, Integer> neighbours = new HashMap<>();
        for (JsonElement row : request.data().object("busLayouts").getAsJsonArray(StandInData.str(journey, "layout"))) {
            for (int column = 0; column < row.getAsJsonArray().size(); column++)
                neighbours.put(row.getAsJsonArray().get(column).getAsInt(), neighbour(row.getAsJsonArray(), column));
        }
        List<Integer> numbers = new ArrayList<>();
        for (JsonElement element : chosen) {
            JsonObject seat = element.getAsJsonObject();
            int number = StandInData.integer(seat, "seatNumber", 0);
            String gender = "FEMALE".equals(StandInData.str(seat, "gender")) ? "WOMAN" : "MALE".equals(StandInData.str(seat, "gender")) ? "MAN" : "";
            if (number <= 0 || !neighbours.containsKey(number) || numbers.contains(number) || gender.isEmpty())
                return request.error("BUS002", "error.bus.seat.count");
            if (taken.containsKey(number))
                return request.error("BUS003", "error.bus.seat.taken");
            String beside = taken.get(neighbours.get(number));
            if (beside != null && !beside.equals(gender))
                return request.error("BUS004", "error.bus.seat.gender");
            numbers.add(number);
        }

        String currency = request.param("currency").isEmpty() ? request.currency() : request.param("currency");
        double price = request.data().convert(journey.get("price").getAsDouble(), "USD", currency);
        LocalDateTime leaves = day[0].atTime(LocalTime.parse(StandInData.str(journey, "departs")));
        JsonObject result = new JsonObject();
        result.addProperty("guid", StandInData.str(params, "guid"));
        result.addProperty("fareKey", StandInData.str(params, "fareKey"));
        result.addProperty("companyName", StandInData.str(journey, "company"));
        result.addProperty("departure", StandInData.str(journey, "from"));
        result.addProperty("destination", StandInData.str(journey, "to"));
        result.addProperty("departureDate", leaves.format(StandInRequest.WS_DATE));
        result.addProperty("arrivalDate", leaves.plusMinutes(journey.get("minutes").getAsInt()).format(StandInRequest.WS_DATE));
        result.addProperty("departureTerminalNamesHours", StandInData.str(journey, "from") + " " + leaves.format(TIME));
        result.addProperty("voyageTrackingNumber", StandInData.str(journey, "id") + "-" + day[0].format(KEY_DAY));
        result.addProperty("price", price);
        result.addProperty("priceCurrency", currency);
        result.addProperty("totalPrice", StandInData.round(price * people, 2));
        result.addProperty("totalPriceCurrency", currency);
        result.addProperty("passengerCount", people);
        result.addProperty("roundTrip", false);
        result.add("depSelecteds", chosen);
        result.add("fieldRestrictions", fieldRestrictions(request));
        return request.ok(result);
    }

    /** The ticket of the booking, by card or from the account: its fare and one passenger per seat must come with it. */
    private JsonObject ticket(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        JsonObject info = params != null && params.has("ticketInfo") && params.get("ticketInfo").isJsonObject()
                ? params.getAsJsonObject("ticketInfo") : null;
        Integer people = params == null ? null : searches.get(StandInData.str(params, "guid"));
        JsonObject journey = info == null ? null : journey(request, StandInData.str(info, "fareKey"), new LocalDate[1]);
        if (journey == null || people == null || !info.has("passengers") || info.getAsJsonArray("passengers").size() != people)
            return request.error("TCK001", "error.payment.booking");
        if (account)
            return PaymentHandler.accountTicket(request, params, StandInData.str(params, "guid"), BUS_TICKET,
                    journey.get("price").getAsDouble() * people, "USD", "bus");
        return PaymentHandler.cardTicket(request, BUS_TICKET);
    }

    /** An adult's form: names, gender and birthdate within the bus ages. */
    private static JsonArray fieldRestrictions(StandInRequest request) {
        JsonArray ages = request.data().array("busPassengerAges");
        JsonArray list = new JsonArray();
        list.add(StandInRequest.personForm("ADT", StandInRequest.field("birthdate", true, true, ages.get(0).getAsInt(), ages.get(1).getAsInt())));
        return list;
    }

    /** The journey of a fare key, on a day it runs from today on (put into day[0]); null if none. */
    private static JsonObject journey(StandInRequest request, String fareKey, LocalDate[] day) {
        String[] parts = fareKey.split("\\.");
        if (parts.length != 2)
            return null;
        try {
            day[0] = LocalDate.parse(parts[1], KEY_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
        for (JsonElement element : request.data().array("busJourneys")) {
            JsonObject journey = element.getAsJsonObject();
            if (StandInData.str(journey, "id").equals(parts[0]) && !day[0].isBefore(request.today())
                    && StandInData.containsInt(journey.getAsJsonArray("days"), day[0].getDayOfWeek().getValue()))
                return journey;
        }
        return null;
    }

    private static String fareKey(JsonObject journey, LocalDate day) {
        return StandInData.str(journey, "id") + "." + day.format(KEY_DAY);
    }

    /** Sold seat -> "MAN" / "WOMAN". */
    private static Map<Integer, String> taken(JsonObject journey) {
        Map<Integer, String> taken = new HashMap<>();
        for (JsonElement element : journey.getAsJsonArray("taken"))
            taken.put(element.getAsJsonObject().get("seat").getAsInt(), StandInData.str(element.getAsJsonObject(), "gender"));
        return taken;
    }

    /** The seat beside the one in that column, on the same side of the corridor; 0 if none. */
    private static int neighbour(JsonArray places, int column) {
        if (places.get(column).getAsInt() == 0)
            return 0;
        int other = column < 2 ? 1 - column : column > 2 ? 7 - column : -1;
        return other >= 0 && other < places.size() ? places.get(other).getAsInt() : 0;
    }

    private static int freeSeats(StandInRequest request, JsonObject journey) {
        int seats = 0;
        for (JsonElement row : request.data().object("busLayouts").getAsJsonArray(StandInData.str(journey, "layout"))) {
            for (JsonElement place : row.getAsJsonArray())
                seats += place.getAsInt() > 0 ? 1 : 0;
        }
        return seats - journey.getAsJsonArray("taken").size();
    }

    private static double price(StandInRequest request, JsonObject journey, String currency) {
        return request.data().convert(journey.get("price").getAsDouble(), "USD", currency);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
