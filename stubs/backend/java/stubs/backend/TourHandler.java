/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Daily-tour calls, from data/tour.json: the tour autocomplete (tour names), the recommended tours,
 * the search (one tour by key, the tours of a city or country, or those near the base request's
 * lat/lon, each with a price for every day it runs between the asked dates, for the asked
 * participants: each type pays its share of the adult price), a tour's info, the detail of one of
 * its prices (kept under its priceDetailId, with the pick-up points, cancel policy and participant
 * fields), and the ticket by card for that detail (the pick-up point checked; the card work is
 * PaymentHandler's) with its 3-D Secure callback. A search is kept under its guid for its
 * participants; a price key is the tour id and day ("701.20270105").
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TourHandler {

    /** The make-ticket type of a tour paid by card. */
    private static final int SERVICE_TYPE = 17;
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);

    /** guid of a search: its participants and currency. */
    private static final Map<String, JsonObject> SEARCHES = new ConcurrentHashMap<>();
    /** priceDetailId: the priced detail with its participants. */
    private static final Map<String, JsonObject> DETAILS = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("TOUR_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("TOUR_RECOMENDED_URL", this::recommended);
        routes.add("TOUR_SEARCH_URL", this::search);
        routes.add("TOUR_INFO_URL", this::info);
        routes.add("TOUR_SEARCH_DETAIL_URL", this::searchDetail);
        routes.add("TOUR_TICKET_URL", this::ticket);
        routes.add("TOUR_THDCALLBACK_URL", request -> withReservation(PaymentHandler.threeDCallback(request, SERVICE_TYPE)));
    }

    /** query (3 letters or more): the tours whose name holds it. */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("tourTours")) {
            JsonObject tour = element.getAsJsonObject();
            if (StandInData.str(tour, "name").toLowerCase(Locale.ROOT).contains(query)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", StandInData.str(tour, "key"));
                json.addProperty("name", StandInData.str(tour, "name"));
                list.add(json);
            }
        }
        JsonObject result = new JsonObject();
        result.add("tours", list);
        return request.ok(result);
    }

    /** workingCurrency: the recommended tours, each on the next day it runs, for one adult. */
    private JsonObject recommended(StandInRequest request) {
        String currency = request.currency(request.param("workingCurrency"));
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("tourTours")) {
            JsonObject tour = element.getAsJsonObject();
            if (!StandInData.bool(tour, "recommended"))
                continue;
            LocalDate day = request.today().plusDays(1);
            while (!runs(tour, day))
                day = day.plusDays(1);
            JsonObject json = new JsonObject();
            json.addProperty("tourId", tour.get("tourId").getAsInt());
            json.addProperty("tourKey", StandInData.str(tour, "key"));
            json.addProperty("tourName", StandInData.str(tour, "name"));
            json.addProperty("tourType", StandInData.str(tour, "tourType"));
            json.addProperty("tourSaleType", StandInData.str(tour, "saleType"));
            json.addProperty("tourDescription", StandInData.str(tour, "description"));
            json.addProperty("city", StandInData.str(tour, "location"));
            json.addProperty("price", request.data().convert(tour.get("price").getAsDouble(), "USD", currency));
            json.addProperty("currency", currency);
            json.addProperty("startDate", day.format(StandInRequest.WS_DATE));
            json.addProperty("endDate", day.plusDays(tour.get("nights").getAsInt()).format(StandInRequest.WS_DATE));
            list.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("tours", list);
        return request.ok(result);
    }

    /**
     * tourKey, else nearByTour=true (the base request's lat/lon), else cityKey, else countryKey
     * (ids, "0" for none); startDate, endDate, adultCount, childCount, infantCount, currency: the
     * matching tours with a price per day they run in those days; refused for dates in the past,
     * an end before the start or too far from it, or a party without an adult or with more
     * infants than adults.
     */
    private JsonObject search(StandInRequest request) {
        LocalDate start = StandInRequest.date(request.param("startDate"));
        LocalDate end = StandInRequest.date(request.param("endDate"));
        Map<String, Integer> people = people(request);
        if (start == null || end == null || start.isBefore(request.today()) || end.isBefore(start)
                || ChronoUnit.DAYS.between(start, end) > rules(request).get("maxDays").getAsInt() || people == null)
            return request.error("REST010", "error.params");
        boolean near = Boolean.parseBoolean(request.param("nearByTour"));
        double lat = 0;
        double lon = 0;
        if (near) {
            try {
                lat = Double.parseDouble(request.param("lat"));
                lon = Double.parseDouble(request.param("lon"));
            } catch (NumberFormatException e) {
                return request.error("REST010", "error.location");
            }
        }
        String countryCode = null;
        for (JsonElement element : request.data().array("countries")) {
            if (String.valueOf(element.getAsJsonObject().get("countryId").getAsInt()).equals(request.param("countryKey")))
                countryCode = StandInData.str(element.getAsJsonObject(), "code");
        }
        String currency = request.currency(request.param("currency"));
        String guid = UUID.randomUUID().toString();

        JsonArray tours = new JsonArray();
        for (JsonElement element : request.data().array("tourTours")) {
            JsonObject tour = element.getAsJsonObject();
            double km = FlightHandler.kilometers(lat, lon, tour.get("lat").getAsDouble(), tour.get("lon").getAsDouble());
            boolean matches;
            if (!request.param("tourKey").isEmpty())
                matches = StandInData.str(tour, "key").equals(request.param("tourKey"));
            else if (near)
                matches = km <= rules(request).get("nearKm").getAsDouble();
            else if (!request.param("cityKey").isEmpty() && !request.param("cityKey").equals("0"))
                matches = String.valueOf(tour.get("cityId").getAsInt()).equals(request.param("cityKey"));
            else
                matches = StandInData.str(tour, "countryCode").equals(countryCode);
            JsonArray prices = new JsonArray();
            for (LocalDate day = start; matches && !day.isAfter(end); day = day.plusDays(1)) {
                if (runs(tour, day))
                    prices.add(price(request, tour, day, people, currency));
            }
            if (prices.size() == 0)
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("tourId", tour.get("tourId").getAsInt());
            json.addProperty("tourKey", StandInData.str(tour, "key"));
            json.addProperty("tourName", StandInData.str(tour, "name"));
            json.addProperty("tourDescription", StandInData.str(tour, "description"));
            json.addProperty("tourPriceDescription", StandInData.str(tour, "description"));
            json.addProperty("tourType", StandInData.str(tour, "tourType"));
            json.addProperty("tourSaleType", StandInData.str(tour, "saleType"));
            json.addProperty("tourProviderName", StandInData.str(tour, "provider"));
            json.addProperty("location", StandInData.str(tour, "location"));
            json.addProperty("duration", StandInData.str(tour, "duration"));
            json.addProperty("international", !"TR".equals(StandInData.str(tour, "countryCode")));
            if (near)
                json.addProperty("distance", StandInData.round(km, 1));
            json.add("prices", prices);
            tours.add(json);
        }
        JsonObject kept = new JsonObject();
        kept.add("people", peopleJson(people));
        SEARCHES.put(guid, kept);

        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.addProperty("fromDate", start.format(StandInRequest.WS_DATE));
        result.addProperty("toDate", end.format(StandInRequest.WS_DATE));
        result.add("tours", tours);
        return request.ok(result);
    }

    /** The party's price for the tour on that day: each participant type its share of the adult price. */
    private static JsonObject price(StandInRequest request, JsonObject tour, LocalDate day, Map<String, Integer> people, String currency) {
        JsonObject share = rules(request).getAsJsonObject("share");
        double total = 0;
        for (Map.Entry<String, Integer> type : people.entrySet())
            total += tour.get("price").getAsDouble() * share.get(type.getKey()).getAsDouble() * type.getValue();
        JsonObject price = new JsonObject();
        price.addProperty("tourPriceKey", tour.get("tourId").getAsInt() + "." + ID_DAY.format(day));
        price.addProperty("startDate", day.format(StandInRequest.WS_DATE));
        price.addProperty("endDate", day.plusDays(tour.get("nights").getAsInt()).format(StandInRequest.WS_DATE));
        price.addProperty("totalPrice", StandInData.round(request.data().convert(total, "USD", currency), 2));
        price.addProperty("currency", currency);
        return price;
    }

    /** guid (a search's), tourKey: the tour's texts, photos and share address. */
    private JsonObject info(StandInRequest request) {
        JsonObject tour = tourBy(request, "key", request.param("tourKey"));
        if (tour == null || !SEARCHES.containsKey(request.param("guid")))
            return request.error("REST010", "error.params");
        JsonArray images = new JsonArray();
        for (JsonElement image : tour.getAsJsonArray("images")) {
            JsonObject json = new JsonObject();
            json.addProperty("url", "https://" + request.host() + "/tour-images/" + image.getAsString());
            images.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("tourName", StandInData.str(tour, "name"));
        result.addProperty("tourDescription", StandInData.str(tour, "description"));
        result.addProperty("infoText", "<p>" + StandInData.str(tour, "description") + "</p><p>" + StandInData.str(tour, "duration")
                + ", " + StandInData.str(tour, "location") + "</p>");
        result.addProperty("shareUrl", "https://" + request.host() + "/tours/" + StandInData.str(tour, "key"));
        result.add("imageList", images);
        return request.ok(result);
    }

    /**
     * guid (a search's), tourId, tourPriceKey (that tour on a day it runs, not past), currency: the
     * price for the search's participants, kept under a new priceDetailId.
     */
    private JsonObject searchDetail(StandInRequest request) {
        JsonObject search = SEARCHES.get(request.param("guid"));
        JsonObject tour = tourBy(request, "tourId", request.param("tourId"));
        String[] key = request.param("tourPriceKey").split("\\.");
        LocalDate day = null;
        try {
            day = key.length == 2 ? LocalDate.parse(key[1], ID_DAY) : null;
        } catch (DateTimeParseException e) {
            day = null;
        }
        if (search == null || tour == null || day == null || !key[0].equals(request.param("tourId")) || day.isBefore(request.today())
                || !runs(tour, day))
            return request.error("REST010", "error.params");
        Map<String, Integer> people = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> type : search.getAsJsonObject("people").entrySet())
            people.put(type.getKey(), type.getValue().getAsInt());
        String currency = request.currency(request.param("currency"));
        JsonObject price = price(request, tour, day, people, currency);

        JsonObject cancel = new JsonObject();
        cancel.addProperty("freeCancelDate", day.minusDays(tour.get("freeCancelDays").getAsInt()).format(StandInRequest.WS_DATE));
        cancel.addProperty("cancelDate", day.format(StandInRequest.WS_DATE));
        cancel.addProperty("cancelFeePercent", tour.get("cancelFeePercent").getAsDouble());
        cancel.addProperty("noshowFeePercent", tour.get("noshowFeePercent").getAsDouble());

        JsonObject result = new JsonObject();
        result.addProperty("priceDetailId", UUID.randomUUID().toString());
        result.addProperty("tourId", String.valueOf(tour.get("tourId").getAsInt()));
        result.addProperty("tourPriceKey", request.param("tourPriceKey"));
        result.addProperty("tourName", StandInData.str(tour, "name"));
        result.addProperty("tourDescription", StandInData.str(tour, "description"));
        result.addProperty("tourMeetingPlace", StandInData.str(tour, "location"));
        result.addProperty("startDate", price.get("startDate").getAsString());
        result.addProperty("endDate", price.get("endDate").getAsString());
        result.addProperty("totalPrice", price.get("totalPrice").getAsDouble());
        result.addProperty("currency", currency);
        result.addProperty("international", !"TR".equals(StandInData.str(tour, "countryCode")));
        result.addProperty("maxChildAge", rules(request).get("maxChildAge").getAsInt());
        result.addProperty("maxInfantAge", rules(request).get("maxInfantAge").getAsInt());
        result.addProperty("pickupType", tour.get("pickupType").getAsInt());
        result.add("pickupPoints", tour.getAsJsonArray("pickupPoints"));
        result.add("cancelPolicy", cancel);
        result.add("fieldRestrictions", new FlightHandler().fieldRestrictions(request, people, true));

        JsonObject kept = result.deepCopy();
        kept.add("people", search.getAsJsonObject("people"));
        DETAILS.put(result.get("priceDetailId").getAsString(), kept);
        return request.ok(result);
    }

    /**
     * params = {priceDetailId, pickUpPointId (when the tour picks up), people, creditCard,
     * installmentId, use3DSecure}: the ticket, or the bank's 3-D page, for one passenger per
     * participant of the detail.
     */
    private JsonObject ticket(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject detail = params == null ? null : DETAILS.get(StandInData.str(params, "priceDetailId"));
        if (detail == null)
            return request.error("TCK001", "error.payment.booking");
        int participants = 0;
        for (Map.Entry<String, JsonElement> type : detail.getAsJsonObject("people").entrySet())
            participants += type.getValue().getAsInt();
        boolean pointKnown = false;
        for (JsonElement point : detail.getAsJsonArray("pickupPoints"))
            pointKnown |= point.getAsJsonObject().get("pickupPointId").getAsInt() == StandInData.integer(params, "pickUpPointId", 0);
        if (!params.has("people") || params.getAsJsonArray("people").size() != participants
                || (detail.get("pickupType").getAsInt() == 1 && !pointKnown))
            return request.error("TCK001", "error.payment.booking");
        return withReservation(PaymentHandler.cardTicket(request, params, "creditCard",
                StandInData.str(params, "priceDetailId"), SERVICE_TYPE));
    }

    /** The tour's success screen shows the order as its reservation id. */
    private static JsonObject withReservation(JsonObject answer) {
        if (answer.has("result") && answer.getAsJsonObject("result").has("orderId"))
            answer.getAsJsonObject("result").add("reservationId", answer.getAsJsonObject("result").get("orderId"));
        return answer;
    }

    /** The participants by type; null unless there is an adult and no more infants than adults. */
    private static Map<String, Integer> people(StandInRequest request) {
        Map<String, Integer> people = request.counts(StandInRequest.PEOPLE);
        return people != null && people.get("ADT") >= 1 && people.get("CHD") >= 0 && people.get("INF") >= 0 && people.get("INF") <= people.get("ADT") ? people : null;
    }

    private static JsonObject peopleJson(Map<String, Integer> people) {
        JsonObject json = new JsonObject();
        people.forEach(json::addProperty);
        return json;
    }

    private static JsonObject rules(StandInRequest request) {
        return request.data().object("tourRules");
    }

    private static boolean runs(JsonObject tour, LocalDate day) {
        return StandInData.containsInt(tour.getAsJsonArray("days"), day.getDayOfWeek().getValue());
    }

    private static JsonObject tourBy(StandInRequest request, String field, String value) {
        for (JsonElement element : request.data().array("tourTours")) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value))
                return element.getAsJsonObject();
        }
        return null;
    }
}
