/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight tracker and check-in links: the airline list (WSGetAllAirlines; mileName from the site's
 * mile programmes), a flight by airline, number and date (its status computed from the timetable,
 * the asked date and the time now: S, A, L, C on a cancelled day, NO on a weekday it doesn't fly,
 * DN outside the days the tracker knows), and each airline's check-in link, a page that the
 * stand-in serves itself under CHECKIN_PAGES (checkinPages), whose form checks a booking in.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

final class TrackerHandler {

    /** Where the check-in pages live: a path that no URL constant starts with. */
    static final String CHECKIN_PAGES = "/standin-checkin/";
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.US);
    private static final int DAYS_BACK = 8;
    private static final int DAYS_AHEAD = 3;

    void register(Routes routes) {
        if (routes.find(CHECKIN_PAGES) != null)
            throw new IllegalStateException("the check-in page path starts with a URL constant");
        routes.add("ALLAIRLINES_URL", this::airlines);
        routes.add("FLIGHT_TRACKER_BYFLIGHTNUMBER_URL", this::track);
        routes.add("AIRLINE_CHECKIN_URL", this::checkinLinks);
    }

    private JsonObject airlines(StandInRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("trackerAirlines")) {
            JsonObject airline = element.getAsJsonObject();
            String code = StandInData.str(airline, "airlineCode");
            JsonObject json = new JsonObject();
            json.addProperty("airlineCode", code);
            json.addProperty("name", StandInData.str(airline, "name"));
            json.addProperty("shortName", StandInData.str(airline, "shortName"));
            json.addProperty("mileName", mileName(request, code));
            list.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("airlines", list);
        return request.ok(result);
    }

    private static String mileName(StandInRequest request, String airlineCode) {
        JsonElement miles = request.site().get("miles");
        if (miles != null && miles.isJsonArray()) {
            for (JsonElement element : miles.getAsJsonArray()) {
                if (StandInData.str(element.getAsJsonObject(), "airlineCode").equalsIgnoreCase(airlineCode))
                    return StandInData.str(element.getAsJsonObject(), "mileCampaignName");
            }
        }
        return "";
    }

    /** flightNumber (with or without the airline code), date (dd/MM/yyyy), airlineCode (any when absent). */
    private JsonObject track(StandInRequest request) {
        String number = request.param("flightNumber").replace(" ", "").toUpperCase(Locale.US);
        String airlineCode = request.param("airlineCode").trim();
        if ("null".equals(airlineCode))
            airlineCode = "";
        LocalDate date;
        try {
            date = LocalDate.parse(request.param("date"), StandInRequest.WS_DATE);
        } catch (DateTimeParseException e) {
            return request.error("REST010", "error.params");
        }
        if (number.isEmpty())
            return request.error("REST010", "error.params");

        JsonArray result = new JsonArray();
        for (JsonElement element : request.data().array("trackerFlights")) {
            JsonObject flight = element.getAsJsonObject();
            String code = StandInData.str(flight, "airlineCode");
            if (!airlineCode.isEmpty() && !airlineCode.equalsIgnoreCase(code))
                continue;
            String asked = number.startsWith(code) ? number.substring(code.length()) : number;
            if (stripZeros(asked).equals(stripZeros(StandInData.str(flight, "number"))))
                result.add(flightStatus(request, flight, date));
        }
        return request.ok(result);
    }

    private static String stripZeros(String number) {
        int i = 0;
        while (i < number.length() - 1 && number.charAt(i) == '0')
            i++;
        return number.substring(i);
    }

    private static JsonObject flightStatus(StandInRequest request, JsonObject flight, LocalDate date) {
        StandInData data = request.data();
        ZonedDateTime departure = departure(data, flight, date);
        ZonedDateTime arrival = arrival(data, flight, departure);
        long dayOffset = ChronoUnit.DAYS.between(request.today(), date);
        int delay = StandInData.integer(flight, "delayMinutes", 0);

        String statusCode;
        if (dayOffset < -DAYS_BACK || dayOffset > DAYS_AHEAD)
            statusCode = "DN";
        else if (flight.has("days") && !StandInData.containsInt(flight.getAsJsonArray("days"), date.getDayOfWeek().getValue()))
            statusCode = "NO";
        else if (flight.has("cancelledOn") && StandInData.containsInt(flight.getAsJsonArray("cancelledOn"), (int) dayOffset))
            statusCode = "C";
        else {
            ZonedDateTime now = ZonedDateTime.now();
            statusCode = now.isBefore(departure.plusMinutes(delay)) ? "S" : now.isBefore(arrival.plusMinutes(delay)) ? "A" : "L";
        }
        boolean operating = statusCode.equals("S") || statusCode.equals("A") || statusCode.equals("L");

        JsonObject json = new JsonObject();
        json.add("airline", airlineJson(data, StandInData.str(flight, "airlineCode")));
        json.addProperty("flightNumber", StandInData.str(flight, "number"));
        json.addProperty("creatorCode", StandInData.str(flight, "airlineCode"));
        json.addProperty("scheduledAircraftType", StandInData.str(flight, "aircraft"));
        json.add("origin", airportJson(data, StandInData.str(flight, "from")));
        json.add("destination", airportJson(data, StandInData.str(flight, "to")));
        json.addProperty("departureAirportTimeZoneOffset", departure.getOffset().getTotalSeconds() / 3600);
        json.addProperty("arrivalAirportTimeZoneOffset", arrival.getOffset().getTotalSeconds() / 3600);
        for (String name : new String[]{"departureDate", "publishedDepartureDate", "scheduledGateDepartureDate"})
            json.addProperty(name, DATE_TIME.format(departure));
        for (String name : new String[]{"arrivalDate", "publishedArrivalDate", "scheduledGateArrivalDate"})
            json.addProperty(name, DATE_TIME.format(arrival));
        json.addProperty("status", statusName(statusCode));
        json.addProperty("statusCode", statusCode);
        if (!operating)
            return json;

        JsonArray terminals = flight.getAsJsonArray("terminals");
        JsonArray gates = flight.getAsJsonArray("gates");
        json.add("departureTerminal", terminals.get(0));
        json.add("arrivalTerminal", terminals.get(1));
        json.add("departureGate", gates.get(0));
        json.add("arrivalGate", gates.get(1));
        json.addProperty("estimatedGateDepartureDate", DATE_TIME.format(departure.plusMinutes(delay)));
        json.addProperty("estimatedGateArrivalDate", DATE_TIME.format(arrival.plusMinutes(delay)));
        if (statusCode.equals("L"))
            json.addProperty("actualGateArrivalDate", DATE_TIME.format(arrival.plusMinutes(delay)));
        if (delay > 0) {
            JsonObject delayJson = new JsonObject();
            delayJson.addProperty("departureGateDelayMinutes", delay);
            delayJson.addProperty("departureRunwayDelayMinutes", delay);
            delayJson.addProperty("arrivalGateDelayMinutes", delay);
            delayJson.addProperty("arrivalRunwayDelayMinutes", delay);
            json.add("delay", delayJson);
        }
        return json;
    }

    private static String statusName(String code) {
        switch (code) {
            case "S": return "Scheduled";
            case "A": return "Active";
            case "L": return "Landed";
            case "C": return "Cancelled";
            case "NO": return "Not Operational";
            default: return "No Data";
        }
    }

    /** The timetable's flight of that airline and number; null if there is none. */
    static JsonObject flight(StandInData data, String airlineCode, String number) {
        for (JsonElement element : data.array("trackerFlights")) {
            JsonObject flight = element.getAsJsonObject();
            if (StandInData.str(flight, "airlineCode").equalsIgnoreCase(airlineCode) && StandInData.str(flight, "number").equals(number))
                return flight;
        }
        return null;
    }

    /** Scheduled departure on that date, at the origin's local time. */
    static ZonedDateTime departure(StandInData data, JsonObject flight, LocalDate date) {
        return ZonedDateTime.of(date, LocalTime.parse(StandInData.str(flight, "departure")), zone(data, StandInData.str(flight, "from")));
    }

    /** Scheduled arrival of a departure, at the destination's local time. */
    static ZonedDateTime arrival(StandInData data, JsonObject flight, ZonedDateTime departure) {
        return departure.plusMinutes(StandInData.integer(flight, "minutes", 0)).withZoneSameInstant(zone(data, StandInData.str(flight, "to")));
    }

    private static ZoneId zone(StandInData data, String airportCode) {
        for (JsonElement element : data.array("trackerZones")) {
            if (StandInData.str(element.getAsJsonObject(), "code").equalsIgnoreCase(airportCode))
                return ZoneId.of(StandInData.str(element.getAsJsonObject(), "zone"));
        }
        return ZoneId.of("UTC");
    }

    static JsonObject airport(StandInData data, String code) {
        for (JsonElement element : data.array("airports")) {
            if (StandInData.str(element.getAsJsonObject(), "code").equalsIgnoreCase(code))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject airportJson(StandInData data, String code) {
        JsonObject airport = airport(data, code);
        JsonObject json = new JsonObject();
        json.addProperty("airportCode", code);
        json.addProperty("airportName", airport != null ? StandInData.str(airport, "name") : code);
        return json;
    }

    static JsonObject airline(StandInData data, String code) {
        for (JsonElement element : data.array("trackerAirlines")) {
            if (StandInData.str(element.getAsJsonObject(), "airlineCode").equalsIgnoreCase(code))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject airlineJson(StandInData data, String code) {
        JsonObject airline = airline(data, code);
        JsonObject json = new JsonObject();
        json.addProperty("airlineCode", code);
        json.addProperty("iATACode", airline != null ? StandInData.str(airline, "iata") : code);
        json.addProperty("iCAOCode", airline != null ? StandInData.str(airline, "icao") : "");
        json.addProperty("name", airline != null ? StandInData.str(airline, "name") : code);
        return json;
    }

    /** Each airline's check-in page on the caller's site host, in the caller's language if the airline has it. */
    private JsonObject checkinLinks(StandInRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("trackerCheckinLinks")) {
            JsonObject link = element.getAsJsonObject();
            String code = StandInData.str(link, "airlineCode");
            JsonArray languages = link.getAsJsonArray("languages");
            String language = languages.get(0).getAsString();
            for (JsonElement lang : languages) {
                if (lang.getAsString().equals(request.locale()))
                    language = request.locale();
            }
            JsonObject airline = airline(request.data(), code);
            JsonObject json = new JsonObject();
            json.addProperty("airlineCode", code);
            json.addProperty("airlineName", airline != null ? StandInData.str(airline, "name") : code);
            json.addProperty("checkinURL", "https://ws." + StandInData.str(request.site(), "url") + CHECKIN_PAGES
                    + code.toLowerCase(Locale.US) + "?locale=" + language);
            json.addProperty("language", language);
            json.addProperty("startHour", StandInData.integer(link, "startHour", 24));
            list.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("checkinURLs", list);
        return request.ok(result);
    }

    /** The airlines' check-in pages: GET shows the form, POST (pnr, surname) checks the booking in. */
    static HttpHandler checkinPages(StandInData data) {
        return exchange -> {
            try {
                String code = exchange.getRequestURI().getPath().substring(CHECKIN_PAGES.length());
                JsonObject link = null;
                for (JsonElement element : data.array("trackerCheckinLinks")) {
                    if (StandInData.str(element.getAsJsonObject(), "airlineCode").equalsIgnoreCase(code))
                        link = element.getAsJsonObject();
                }
                if (link == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                String query = exchange.getRequestURI().getRawQuery();
                StandInRequest request = new StandInRequest(data, query != null ? query : "",
                        exchange.getRequestHeaders().getFirst("Host"),
                        exchange.getRequestHeaders().getFirst("Content-Type"), StandInBackend.readAll(exchange.getRequestBody()));
                String page = "POST".equalsIgnoreCase(exchange.getRequestMethod()) ? checkIn(request, link) : "";
                sendPage(exchange, checkinPage(request, link, page));
            } finally {
                exchange.close();
            }
        };
    }

    /** The message of a check-in: done (with a seat) for a ticketed booking of that surname whose flight opens. */
    private static String checkIn(StandInRequest request, JsonObject link) {
        String pnr = request.param("pnr").trim();
        String surname = request.param("surname").trim();
        String airlineCode = StandInData.str(link, "airlineCode");
        for (JsonElement element : request.data().array("trackerOrderFlights")) {
            JsonObject order = element.getAsJsonObject();
            int status = StandInData.integer(order, "status", 0);
            JsonObject user = user(request.data(), StandInData.integer(order, "userId", 0));
            if (pnr.isEmpty() || !StandInData.str(order, "pnr").equalsIgnoreCase(pnr) || (status != 3 && status != 4)
                    || user == null || !StandInData.str(user, "surname").equalsIgnoreCase(surname))
                continue;
            for (JsonElement legElement : order.getAsJsonArray("legs")) {
                JsonObject leg = legElement.getAsJsonObject();
                JsonObject flight = flight(request.data(), StandInData.str(leg, "airlineCode"), StandInData.str(leg, "number"));
                if (flight == null || !airlineCode.equalsIgnoreCase(StandInData.str(leg, "airlineCode")))
                    continue;
                ZonedDateTime departure = departure(request.data(), flight, request.today().plusDays(StandInData.integer(leg, "day", 0)));
                Duration left = Duration.between(ZonedDateTime.now(), departure);
                if (left.isNegative() || left.toHours() >= StandInData.integer(link, "startHour", 24))
                    continue;
                int seed = Math.abs(pnr.toUpperCase(Locale.US).hashCode());
                String seat = (5 + seed % 25) + String.valueOf("ABCDEF".charAt(seed / 25 % 6));
                return String.format(text(request, "done"), airlineCode, StandInData.str(flight, "number"),
                        DATE_TIME.format(departure), seat);
            }
            return text(request, "notOpen");
        }
        return text(request, "notFound");
    }

    private static JsonObject user(StandInData data, int userId) {
        for (JsonElement element : data.array("users")) {
            if (StandInData.integer(element.getAsJsonObject(), "userId", -1) == userId)
                return element.getAsJsonObject();
        }
        return null;
    }

    private static String text(StandInRequest request, String key) {
        for (JsonElement element : request.data().array("trackerCheckinTexts")) {
            if (StandInData.str(element.getAsJsonObject(), "key").equals(key))
                return request.pick(element.getAsJsonObject().getAsJsonObject("texts"));
        }
        return key;
    }

    private static String checkinPage(StandInRequest request, JsonObject link, String message) {
        JsonObject airline = airline(request.data(), StandInData.str(link, "airlineCode"));
        String name = escape(airline != null ? StandInData.str(airline, "name") : StandInData.str(link, "airlineCode"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><h2>" + escape(text(request, "title")) + "</h2>"
                + "<p>" + escape(String.format(text(request, "opens"), StandInData.integer(link, "startHour", 24))) + "</p>"
                + (message.isEmpty() ? "" : "<p id=\"message\">" + escape(message) + "</p>")
                + "<form method=\"post\"><label>" + escape(text(request, "pnr")) + " <input name=\"pnr\" maxlength=\"6\"></label>"
                + "<label>" + escape(text(request, "surname")) + " <input name=\"surname\"></label>"
                + "<button type=\"submit\">" + escape(text(request, "submit")) + "</button></form></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendPage(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
