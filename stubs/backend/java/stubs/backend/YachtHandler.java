/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Yacht charter calls, from data/yacht.json: the autocomplete (query: countries, cities,
 * districts and yachts), the search (workingCurrency; params: autocompleteId, startDate, endDate
 * (none for a day charter), pax: the yachts of the place that take that many guests and are free
 * on every charter day, each priced days x rate), the detail of a found yacht (guid; params:
 * autocompleteId "Y-<id>", the dates and pax) with its price, the yacht's year calendar
 * (guid, yachtId), the price detail (guid, workingCurrency) and the card ticket with its 3-D
 * callback. The charter days are the nights from startDate to endDate, and one day for a day
 * charter. Sessions by guid keep the stay and the chosen yacht; a paid ticket books its days.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class YachtHandler {

    private static final int SERVICE_TYPE = 15;
    private static final int CALENDAR_DAYS = 366;

    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, Set<LocalDate>> bookedDays = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("YACHT_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("YACHT_SEARCH_URL", this::search);
        routes.add("YACHT_DETAIL_URL", this::detail);
        routes.add("YACHT_DETAIL_CALENDAR_URL", this::calendar);
        routes.add("YACHT_PRICE_DETAIL_URL", this::priceDetail);
        routes.add("YACHT_SAVE_RESERVATION_URL", this::cardTicket);
        routes.add("YACHT_THDCALLBACK_URL", request -> book(PaymentHandler.threeDCallback(request, SERVICE_TYPE)));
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
        String place = StandInData.str(params, "autocompleteId");
        JsonArray yachts = new JsonArray();
        for (JsonElement element : request.data().array("yachts")) {
            JsonObject yacht = element.getAsJsonObject();
            boolean inPlace = place.equals("Y-" + yacht.get("id").getAsInt()) || yacht.getAsJsonArray("places").contains(params.get("autocompleteId"));
            if (inPlace && refusal(request, yacht, session) == null)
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
        json.addProperty("imageUrl", image(request, yacht, 0));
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
        JsonArray images = new JsonArray();
        for (int i = 0; i < yacht.getAsJsonArray("images").size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", image(request, yacht, i));
            images.add(image);
        }
        json.add("imageList", images);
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
        JsonArray dates = new JsonArray();
        for (LocalDate day = request.today(); day.isBefore(request.today().plusDays(CALENDAR_DAYS)); day = day.plusDays(1)) {
            JsonObject json = new JsonObject();
            json.addProperty("date", day.format(StandInRequest.WS_DATE));
            json.addProperty("available", !booked(request, yacht, day));
            dates.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("dates", dates);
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
        JsonArray fields = new JsonArray();
        for (String name : new String[]{"name", "surname", "gender"})
            fields.add(HouseHandler.field(name, true, true, 0, 0));
        for (String name : new String[]{"birthdate", "passportNo", "passportExpireDate", "passportNationality", "mile"})
            fields.add(HouseHandler.field(name, false, false, 0, 0));
        JsonObject adult = new JsonObject();
        adult.addProperty("type", "ADT");
        adult.add("fieldRestrictions", fields);
        JsonArray restrictions = new JsonArray();
        restrictions.add(adult);
        session.addProperty("priced", true);
        JsonObject result = new JsonObject();
        result.add("priceDetail", priceJson(request, yacht, session, request.param("guid")));
        result.add("fieldRestrictions", restrictions);
        return request.ok(result);
    }

    private static JsonObject priceJson(StandInRequest request, JsonObject yacht, JsonObject session, String guid) {
        LocalDate start = HouseHandler.day(StandInData.str(session, "startDate"));
        String freeUntil = start.minusDays(30).format(StandInRequest.WS_DATE);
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
        JsonObject policy = new JsonObject();
        policy.addProperty("yachtId", yacht.get("id").getAsInt());
        policy.addProperty("freeCancelDate", freeUntil);
        policy.addProperty("cancelFeePercent", 30);
        policy.addProperty("noshowFeePercent", 100);
        policy.addProperty("refundable", true);
        JsonObject notes = new JsonObject();
        for (String locale : new String[]{"EN", "TR"}) {
            JsonArray lines = new JsonArray();
            lines.add(String.format(request.data().object("yachtTexts").getAsJsonObject("cancelNote").get(locale).getAsString(), freeUntil, 30));
            notes.add(locale, lines);
        }
        policy.add("notes", notes);
        detail.add("cancelPolicy", policy);
        return detail;
    }

    /** The yacht's card payment (card as ccmodel), for the priced session and its guests. */
    private JsonObject cardTicket(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null ? null : sessions.get(StandInData.str(params, "guid"));
        if (session == null || !StandInData.bool(session, "priced"))
            return yachtError(request, "noPrice");
        JsonObject yacht = yacht(request, session.get("yachtId").getAsString());
        if (!params.has("people") || params.getAsJsonArray("people").size() != session.get("pax").getAsInt())
            return yachtError(request, "guests");
        if (refusal(request, yacht, session) != null)
            return yachtError(request, "notFree");
        JsonObject card = HouseHandler.card(params);
        String cardRefused = PaymentHandler.cardRefusal(request, card, StandInData.integer(params, "installmentId", 0));
        if (cardRefused != null)
            return request.error("TCK002", cardRefused);
        String guid = StandInData.str(params, "guid");
        if (StandInData.bool(params, "use3DSecure") || PaymentHandler.forces3d(request, StandInData.str(card, "cardNo")))
            return request.ok(PaymentHandler.threeDResult(request, guid, false));
        return book(request.ok(PaymentHandler.ticket(request, guid, SERVICE_TYPE)));
    }

    /** A ticket answer books the charter days of its session's yacht. */
    private JsonObject book(JsonObject answer) {
        if (!answer.has("result"))
            return answer;
        JsonObject session = sessions.get(StandInData.str(answer.getAsJsonObject("result"), "guid"));
        if (session != null && session.has("yachtId") && !answer.getAsJsonObject("result").has("page3d")) {
            Set<LocalDate> days = bookedDays.computeIfAbsent(session.get("yachtId").getAsInt(), id -> ConcurrentHashMap.newKeySet());
            LocalDate start = HouseHandler.day(StandInData.str(session, "startDate"));
            for (int i = 0; i < days(session); i++)
                days.add(start.plusDays(i));
        }
        return answer;
    }

    /** The asked charter (no endDate: a day charter), or null when its dates or guests don't make one. */
    private static JsonObject session(StandInRequest request, JsonObject params) {
        LocalDate start = HouseHandler.day(StandInData.str(params, "startDate"));
        LocalDate end = params.has("endDate") ? HouseHandler.day(StandInData.str(params, "endDate")) : start;
        int pax = StandInData.integer(params, "pax", 0);
        if (start == null || end == null || end.isBefore(start) || start.isBefore(request.today()) || pax < 1)
            return null;
        JsonObject session = new JsonObject();
        session.addProperty("startDate", start.format(StandInRequest.WS_DATE));
        session.addProperty("endDate", end.format(StandInRequest.WS_DATE));
        session.addProperty("pax", pax);
        String currency = request.param("workingCurrency");
        session.addProperty("currency", request.data().hasCurrency(currency) ? currency : request.currency());
        return session;
    }

    private String refusal(StandInRequest request, JsonObject yacht, JsonObject session) {
        if (session.get("pax").getAsInt() > yacht.get("maxPax").getAsInt())
            return "guests";
        LocalDate start = HouseHandler.day(StandInData.str(session, "startDate"));
        for (int i = 0; i < days(session); i++) {
            if (booked(request, yacht, start.plusDays(i)))
                return "notFree";
        }
        return null;
    }

    private boolean booked(StandInRequest request, JsonObject yacht, LocalDate day) {
        long offset = ChronoUnit.DAYS.between(request.today(), day);
        for (JsonElement range : yacht.getAsJsonArray("booked")) {
            if (offset >= range.getAsJsonArray().get(0).getAsInt() && offset < range.getAsJsonArray().get(1).getAsInt())
                return true;
        }
        Set<LocalDate> days = bookedDays.get(yacht.get("id").getAsInt());
        return days != null && days.contains(day);
    }

    /** The charter days: the nights, and one for a day charter. */
    private static int days(JsonObject session) {
        long nights = ChronoUnit.DAYS.between(HouseHandler.day(StandInData.str(session, "startDate")), HouseHandler.day(StandInData.str(session, "endDate")));
        return (int) Math.max(1, nights);
    }

    /** days x the yacht's rate, in the session's currency. */
    private static double price(StandInRequest request, JsonObject yacht, JsonObject session) {
        return request.data().convert(days(session) * yacht.get("rate").getAsDouble(), StandInData.str(yacht, "currency"), StandInData.str(session, "currency"));
    }

    private static String image(StandInRequest request, JsonObject yacht, int index) {
        JsonArray images = yacht.getAsJsonArray("images");
        return images.size() > index ? "https://" + request.host() + "/standin-images/yachts/" + images.get(index).getAsString() : "";
    }

    private static JsonObject yacht(StandInRequest request, String id) {
        for (JsonElement element : request.data().array("yachts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** An error whose user message comes from yachtTexts. */
    private static JsonObject yachtError(StandInRequest request, String key) {
        JsonObject answer = request.error("YACHT_" + key.toUpperCase(Locale.ROOT), "error.params");
        JsonObject texts = request.data().object("yachtTexts").getAsJsonObject(key);
        answer.getAsJsonObject("error").addProperty("message", texts.get("EN").getAsString());
        answer.getAsJsonObject("error").addProperty("userMessage", request.pick(texts));
        return answer;
    }
}
