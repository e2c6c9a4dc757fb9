/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Yacht charter calls, from data/yacht.json: the autocomplete (query: countries, cities,
 * districts and yachts), the search (workingCurrency; params: autocompleteId, startDate, endDate
 * (none for a day charter), pax: the yachts of the place that take that many guests and are free
 * on every charter day, each priced days x rate), the detail of a found yacht (guid; params:
 * autocompleteId "Y-<id>", the dates and pax) with its price, the yacht's year calendar
 * (guid, yachtId), the price detail (guid, workingCurrency) and the ticket by card (with its 3-D
 * callback) or from the account. The charter days are the nights from startDate to endDate, and
 * one day for a day charter. Sessions by guid keep the stay and the chosen yacht; a paid ticket
 * books its days.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class YachtHandler {

    private static final int SERVICE_TYPE = 15;

    private final HouseHandler.Rentals rentals = new HouseHandler.Rentals("yachtId");
    private final Map<String, JsonObject> sessions = rentals.sessions;

    void register(Routes routes) {
        routes.add("YACHT_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("YACHT_SEARCH_URL", this::search);
        routes.add("YACHT_DETAIL_URL", this::detail);
        routes.add("YACHT_DETAIL_CALENDAR_URL", this::calendar);
        routes.add("YACHT_PRICE_DETAIL_URL", this::priceDetail);
        routes.add("YACHT_SAVE_RESERVATION_URL", request -> ticket(request, false));
        routes.add("YACHT_TICKET_ACCOUNT_URL", request -> ticket(request, true));
        routes.add("YACHT_THDCALLBACK_URL", request -> rentals.book(PaymentHandler.threeDCallback(request, SERVICE_TYPE), YachtHandler::days));
    }

    /** Places whose name (any language) holds the query, with their type, then yachts (type 9). */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("yachtPlaces")) {
            JsonObject place = element.getAsJsonObject();
            if (place.getAsJsonObject("names").toString().toLowerCase(Locale.ROOT).contains(query))
                list.add(suggestion(StandInData.str(place, "id"), request.pick(place.getAsJsonObject("names")), place.get("type").getAsInt()));
        }
        for (JsonElement element : request.data().array("yachts")) {
            JsonObject yacht = element.getAsJsonObject();
            if (StandInData.str(yacht, "name").toLowerCase(Locale.ROOT).contains(query))
                list.add(suggestion("Y-" + yacht.get("id").getAsInt(), StandInData.str(yacht, "name"), 9));
        }
        JsonObject result = new JsonObject();
        result.add("yachts", list);
        return request.ok(result);
    }

    private static JsonObject suggestion(String id, String name, int type) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", name);
        json.addProperty("type", type);
        return json;
    }

    private JsonObject search(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null ? null : session(request, params);
        if (session == null || StandInData.str(params, "autocompleteId").isEmpty())
            return request.error("REST010", "error.params");
        JsonArray yachts = new JsonArray();
        for (JsonElement element : request.data().array("yachts")) {
            JsonObject yacht = element.getAsJsonObject();
            if (HouseHandler.Rentals.inPlace(yacht, params, "Y-") && refusal(request, yacht, session) == null)
                yachts.add(info(request, yacht, session));
        }
        String guid = "YS-" + UUID.randomUUID();
        sessions.put(guid, session);
        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.add("yachts", yachts);
        return request.ok(result);
    }

    private static JsonObject info(StandInRequest request, JsonObject yacht, JsonObject session) {
        JsonObject json = common(request, yacht);
        json.addProperty("autoCompleteId", "Y-" + yacht.get("id").getAsInt());
        json.addProperty("yachtProviderId", yacht.get("providerId").getAsInt());
        json.addProperty("yachtPriceKey", "YP-" + yacht.get("id").getAsInt() + "-" + days(session));
        json.addProperty("imageUrl", HouseHandler.Rentals.image(request, yacht, "yachts", 0));
        json.addProperty("currency", StandInData.str(session, "currency"));
        json.addProperty("price", price(request, yacht, session));
        return json;
    }

    /** The fields that the search's YachtInfoModel and the detail's YachtDetailModel share. */
    private static JsonObject common(StandInRequest request, JsonObject yacht) {
        JsonObject json = new JsonObject();
        json.addProperty("yachtId", yacht.get("id").getAsInt());
        json.addProperty("yachtName", StandInData.str(yacht, "name"));
        json.addProperty("yachtType", StandInData.str(yacht, "type"));
        json.addProperty("yachtTypeId", yacht.get("typeId").getAsInt());
        json.addProperty("yachtDescription", request.pick(yacht.getAsJsonObject("about")));
        json.addProperty("city", StandInData.str(yacht, "city"));
        json.addProperty("district", StandInData.str(yacht, "district"));
        json.addProperty("address", StandInData.str(yacht, "district") + " Marina, " + StandInData.str(yacht, "city"));
        json.addProperty("latitude", yacht.get("lat").getAsDouble());
        json.addProperty("longitude", yacht.get("lon").getAsDouble());
        json.addProperty("maxPax", yacht.get("maxPax").getAsInt());
        json.addProperty("cabinCount", yacht.get("cabins").getAsInt());
        json.addProperty("bathroomCount", yacht.get("bathrooms").getAsInt());
        json.addProperty("yachtSize", yacht.get("size").getAsDouble());
        return json;
    }

    /** A found yacht for the asked stay, with its price detail, under a session of its own. */
    private JsonObject detail(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null || !sessions.containsKey(request.param("guid")) ? null : session(request, params);
        JsonObject yacht = params == null ? null : yacht(request, StandInData.str(params, "autocompleteId").replace("Y-", ""));
        if (session == null || yacht == null)
            return yachtError(request, "notFound");
        String refused = refusal(request, yacht, session);
        if (refused != null)
            return yachtError(request, refused);
        session.addProperty("yachtId", yacht.get("id").getAsInt());
        String guid = "YD-" + UUID.randomUUID();
        sessions.put(guid, session);

        JsonObject json = common(request, yacht);
        json.addProperty("country", StandInData.str(yacht, "country"));
        json.addProperty("countryCode", StandInData.str(yacht, "country"));
        json.add("imageList", HouseHandler.Rentals.imageList(request, yacht, "yachts"));
        JsonArray catalog = new JsonArray();
        for (JsonElement element : yacht.getAsJsonArray("catalog")) {
            JsonArray properties = new JsonArray();
            for (JsonElement property : element.getAsJsonObject().getAsJsonArray("properties")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", request.pick(property.getAsJsonObject()));
                properties.add(name);
            }
            JsonObject category = new JsonObject();
            category.addProperty("name", request.pick(element.getAsJsonObject().getAsJsonObject("names")));
            category.add("properties", properties);
            catalog.add(category);
        }
        json.add("catalog", catalog);
        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.add("yacht", json);
        result.add("priceDetail", priceJson(request, yacht, session, guid));
        return request.ok(result);
    }

    /** The yacht's days from today for a year, each free or not. */
    private JsonObject calendar(StandInRequest request) {
        JsonObject yacht = yacht(request, request.param("yachtId"));
        if (yacht == null || !sessions.containsKey(request.param("guid")))
            return yachtError(request, "notFound");
        JsonObject result = new JsonObject();
        result.add("dates", rentals.days(request, yacht, request.today(), request.today().plusDays(HouseHandler.Rentals.CALENDAR_DAYS)));
        return request.ok(result);
    }

    /** The chosen yacht's price for the session's days, with the guests' fields; refused if no longer free. */
    private JsonObject priceDetail(StandInRequest request) {
        JsonObject session = sessions.get(request.param("guid"));
        JsonObject yacht = session == null || !session.has("yachtId") ? null : yacht(request, session.get("yachtId").getAsString());
        if (yacht == null)
            return yachtError(request, "noPrice");
        String refused = refusal(request, yacht, session);
        if (refused != null)
            return yachtError(request, refused);
        return request.ok(HouseHandler.Rentals.priced(session, priceJson(request, yacht, session, request.param("guid"))));
    }

    private static JsonObject priceJson(StandInRequest request, JsonObject yacht, JsonObject session, String guid) {
        JsonObject detail = new JsonObject();
        detail.addProperty("priceDetailId", guid);
        detail.addProperty("yachtId", yacht.get("id").getAsInt());
        detail.addProperty("yachtName", StandInData.str(yacht, "name"));
        detail.addProperty("yachtCode", "Y-" + yacht.get("id").getAsInt());
        detail.addProperty("yachtPriceKey", "YP-" + yacht.get("id").getAsInt() + "-" + days(session));
        detail.addProperty("yachtDescription", request.pick(yacht.getAsJsonObject("about")));
        detail.addProperty("address", StandInData.str(yacht, "district") + " Marina, " + StandInData.str(yacht, "city"));
        detail.addProperty("providerId", yacht.get("providerId").getAsInt());
        detail.addProperty("startDate", StandInData.str(session, "startDate"));
        detail.addProperty("endDate", StandInData.str(session, "endDate"));
        detail.addProperty("pax", session.get("pax").getAsInt());
        detail.addProperty("price", request.data().convert(yacht.get("rate").getAsDouble(), StandInData.str(yacht, "currency"), StandInData.str(session, "currency")));
        detail.addProperty("totalPrice", price(request, yacht, session));
        detail.addProperty("currency", StandInData.str(session, "currency"));
        LocalDate start = StandInRequest.date(StandInData.str(session, "startDate"));
        JsonObject policy = HouseHandler.Rentals.cancelPolicy(request, "yachtTexts", start.minusDays(30), 30);
        policy.addProperty("yachtId", yacht.get("id").getAsInt());
        policy.addProperty("refundable", true);
        detail.add("cancelPolicy", policy);
        return detail;
    }

    /** The yacht's payment by card (card as ccmodel) or from the account (its price), for the priced session and its guests. */
    private JsonObject ticket(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null ? null : sessions.get(StandInData.str(params, "guid"));
        if (session == null || !StandInData.bool(session, "priced"))
            return yachtError(request, "noPrice");
        JsonObject yacht = yacht(request, session.get("yachtId").getAsString());
        if (!params.has("people") || params.getAsJsonArray("people").size() != session.get("pax").getAsInt())
            return yachtError(request, "guests");
        if (refusal(request, yacht, session) != null)
            return yachtError(request, "notFree");
        String guid = StandInData.str(params, "guid");
        return rentals.book(account ? PaymentHandler.accountTicket(request, params, guid, SERVICE_TYPE,
                price(request, yacht, session), StandInData.str(session, "currency"), "yacht")
                : PaymentHandler.cardTicket(request, params, PaymentHandler.ccmodelCard(params), guid, SERVICE_TYPE), YachtHandler::days);
    }

    /** The asked charter (no endDate: a day charter), or null when its dates or guests don't make one. */
    private static JsonObject session(StandInRequest request, JsonObject params) {
        return HouseHandler.Rentals.session(request, params, StandInData.str(params, params.has("endDate") ? "endDate" : "startDate"),
                request.param("workingCurrency"));
    }

    private String refusal(StandInRequest request, JsonObject yacht, JsonObject session) {
        if (session.get("pax").getAsInt() > yacht.get("maxPax").getAsInt())
            return "guests";
        return rentals.booked(request, yacht, days(session), session) ? "notFree" : null;
    }

    /** The charter days: the nights, and one for a day charter. */
    private static int days(JsonObject session) {
        long nights = ChronoUnit.DAYS.between(StandInRequest.date(StandInData.str(session, "startDate")), StandInRequest.date(StandInData.str(session, "endDate")));
        return (int) Math.max(1, nights);
    }

    /** days x the yacht's rate, in the session's currency. */
    private static double price(StandInRequest request, JsonObject yacht, JsonObject session) {
        return request.data().convert(days(session) * yacht.get("rate").getAsDouble(), StandInData.str(yacht, "currency"), StandInData.str(session, "currency"));
    }

    private static JsonObject yacht(StandInRequest request, String id) {
        return HouseHandler.Rentals.item(request, "yachts", id);
    }

    /** An error whose user message comes from yachtTexts. */
    private static JsonObject yachtError(StandInRequest request, String key) {
        return request.error("YACHT_" + key.toUpperCase(Locale.ROOT), request.data().object("yachtTexts").getAsJsonObject(key));
    }
}
