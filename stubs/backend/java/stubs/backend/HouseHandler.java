/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Holiday-house calls, from data/house.json: the place autocomplete (query), the countries and the
 * houses of a country (countryId), the search (params: autocompleteId, startDate, endDate, pax,
 * currency: the houses of the place that take that many guests and are free every night of the
 * stay, each priced nights x rate), the detail of a found house (guid, houseId, housePriceKey,
 * providerId) or of a house opened directly (params: houseId, providerId, dates, pax, currency),
 * the house's year calendar, the price detail of the chosen house (guid, currency), the booking
 * request of a house let on request, and the card ticket with its 3-D callback. A search (or a
 * direct detail) opens a session under its guid that keeps the dates, guests, currency and the
 * house chosen; a paid ticket books the house's nights.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class HouseHandler {

    private static final int SERVICE_TYPE = 12;
    private static final int CALENDAR_DAYS = 366;

    /** Search sessions by guid: startDate, endDate, pax, currency and, once chosen, houseId. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Nights booked through the stand-in, by house id. */
    private final Map<Integer, Set<LocalDate>> bookedNights = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("HOUSE_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("HOUSE_COUNTRIES_URL", this::countries);
        routes.add("HOUSE_LIST_BY_COUNTRY_URL", this::byCountry);
        routes.add("HOUSE_SEARCH_URL", this::search);
        routes.add("HOUSE_DETAIL_URL", this::detail);
        routes.add("HOUSE_DIRECT_DETAIL_URL", this::directDetail);
        routes.add("HOUSE_CALENDAR_URL", this::calendar);
        routes.add("HOUSE_PRICEDETAIL_URL", this::priceDetail);
        routes.add("HOUSE_MAKE_RESERVATION_URL", this::bookingRequest);
        routes.add("HOUSE_MAKETICKET_URL", this::cardTicket);
        routes.add("HOUSE_THDCALLBACK_URL", request -> book(request, PaymentHandler.threeDCallback(request, SERVICE_TYPE)));
    }

    /** Places whose name (any language) holds the query, then houses whose name does. */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("housePlaces")) {
            JsonObject place = element.getAsJsonObject();
            if (place.getAsJsonObject("names").toString().toLowerCase(Locale.ROOT).contains(query))
                list.add(suggestion(StandInData.str(place, "id"), request.pick(place.getAsJsonObject("names"))));
        }
        for (JsonElement element : request.data().array("houses")) {
            JsonObject house = element.getAsJsonObject();
            if (StandInData.str(house, "name").toLowerCase(Locale.ROOT).contains(query))
                list.add(suggestion("HOUSE-" + house.get("id").getAsInt(), StandInData.str(house, "name") + ", " + StandInData.str(house, "city")));
        }
        return request.ok(list);
    }

    private static JsonObject suggestion(String id, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", name);
        return json;
    }

    private JsonObject countries(StandInRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("houseCountries")) {
            JsonObject country = element.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("code", StandInData.str(country, "code"));
            json.addProperty("countryId", country.get("countryId").getAsInt());
            json.addProperty("countryName", request.pick(country.getAsJsonObject("names")));
            list.add(json);
        }
        return request.ok(list);
    }

    /** The houses of the country, each with one night's price in the asked currency. */
    private JsonObject byCountry(StandInRequest request) {
        String code = null;
        for (JsonElement element : request.data().array("houseCountries")) {
            if (request.param("countryId").equals(element.getAsJsonObject().get("countryId").getAsString()))
                code = StandInData.str(element.getAsJsonObject(), "code");
        }
        if (code == null)
            return request.error("REST010", "error.country");
        String currency = currency(request, request.param("currency"));
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("houses")) {
            JsonObject house = element.getAsJsonObject();
            if (!code.equals(StandInData.str(house, "country")))
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", house.get("id").getAsInt());
            json.addProperty("providerId", house.get("providerId").getAsInt());
            json.addProperty("name", StandInData.str(house, "name"));
            json.addProperty("cityName", StandInData.str(house, "city"));
            json.addProperty("districtName", StandInData.str(house, "district"));
            json.addProperty("autoCompleteId", house.getAsJsonArray("places").get(0).getAsString());
            json.addProperty("latitude", house.get("lat").getAsDouble());
            json.addProperty("longitude", house.get("lon").getAsDouble());
            json.addProperty("price", price(request, house, 1, currency));
            json.addProperty("currency", currency);
            json.addProperty("askSell", StandInData.bool(house, "askSell"));
            json.addProperty("imageUrl", image(request, house, 0));
            list.add(json);
        }
        return request.ok(list);
    }

    private JsonObject search(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null ? null : session(request, params);
        if (session == null || StandInData.str(params, "autocompleteId").isEmpty())
            return request.error("REST010", "error.params");
        String place = StandInData.str(params, "autocompleteId");
        JsonArray houses = new JsonArray();
        for (JsonElement element : request.data().array("houses")) {
            JsonObject house = element.getAsJsonObject();
            boolean inPlace = place.equals("HOUSE-" + house.get("id").getAsInt()) || house.getAsJsonArray("places").contains(params.get("autocompleteId"));
            if (inPlace && refusal(request, house, session) == null)
                houses.add(info(request, house, session));
        }
        String guid = "HS-" + UUID.randomUUID();
        sessions.put(guid, session);
        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.add("houseList", houses);
        result.add("categoryFilter", categories(request, houses));
        return request.ok(result);
    }

    /** One found house as HouseInfoModel reads it. */
    private JsonObject info(StandInRequest request, JsonObject house, JsonObject session) {
        int id = house.get("id").getAsInt();
        JsonObject json = new JsonObject();
        json.addProperty("houseId", id);
        json.addProperty("houseProviderId", house.get("providerId").getAsInt());
        json.addProperty("houseName", StandInData.str(house, "name"));
        json.addProperty("housePriceKey", "HP-" + id + "-" + session.get("startDate").getAsString().replace("/", "") + "-" + nights(session));
        json.addProperty("houseDescription", request.pick(house.getAsJsonObject("about")));
        json.addProperty("houseType", StandInData.str(house, "type"));
        json.addProperty("imageUrl", image(request, house, 0));
        json.addProperty("currency", StandInData.str(session, "currency"));
        json.addProperty("totalPrice", price(request, house, nights(session), StandInData.str(session, "currency")));
        json.addProperty("latitude", house.get("lat").getAsDouble());
        json.addProperty("longitude", house.get("lon").getAsDouble());
        json.addProperty("askSell", StandInData.bool(house, "askSell"));
        json.addProperty("hasStop", false);
        json.addProperty("city", StandInData.str(house, "city"));
        json.addProperty("district", StandInData.str(house, "district"));
        json.addProperty("maxPax", house.get("maxPax").getAsInt());
        json.addProperty("minStay", house.get("minStay").getAsInt());
        json.addProperty("bedroomCount", house.get("bedrooms").getAsInt());
        json.addProperty("bathroomCount", house.get("bathrooms").getAsInt());
        json.addProperty("poolType", house.get("pool").getAsInt());
        json.addProperty("seaDistance", house.get("sea").getAsDouble());
        json.addProperty("marketDistance", house.get("market").getAsDouble());
        json.addProperty("airportDistance", house.get("airport").getAsDouble());
        json.add("categories", categories(request, house.getAsJsonArray("properties")));
        return json;
    }

    /** The categories with the properties that the ids name; with counts when given found houses. */
    private static JsonArray categories(StandInRequest request, JsonArray idsOrHouses) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("houseCategories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray properties = new JsonArray();
            for (JsonElement p : category.getAsJsonArray("properties")) {
                JsonObject property = p.getAsJsonObject();
                int id = property.get("id").getAsInt();
                int count = 0;
                for (JsonElement item : idsOrHouses) {
                    if (item.isJsonPrimitive() ? item.getAsInt() == id : has(item.getAsJsonObject(), id))
                        count++;
                }
                if (count == 0)
                    continue;
                JsonObject json = new JsonObject();
                json.addProperty("id", id);
                json.addProperty("name", request.pick(property.getAsJsonObject("names")));
                json.addProperty("count", count);
                properties.add(json);
            }
            JsonObject definition = new JsonObject();
            definition.addProperty("id", category.get("id").getAsInt());
            definition.addProperty("name", request.pick(category.getAsJsonObject("names")));
            JsonObject json = new JsonObject();
            json.add("categoryDefinition", definition);
            json.add("properties", properties);
            list.add(json);
        }
        return list;
    }

    private static boolean has(JsonObject info, int propertyId) {
        for (JsonElement category : info.getAsJsonArray("categories")) {
            for (JsonElement property : category.getAsJsonObject().getAsJsonArray("properties")) {
                if (property.getAsJsonObject().get("id").getAsInt() == propertyId)
                    return true;
            }
        }
        return false;
    }

    /** A found house: the search session's guid, the house and its price key. */
    private JsonObject detail(StandInRequest request) {
        JsonObject session = sessions.get(request.param("guid"));
        JsonObject house = house(request, request.param("houseId"));
        if (session == null || house == null || !request.param("providerId").equals(house.get("providerId").getAsString())
                || !request.param("housePriceKey").startsWith("HP-" + house.get("id").getAsInt() + "-"))
            return houseError(request, "notFound");
        JsonObject chosen = session.deepCopy();
        chosen.addProperty("houseId", house.get("id").getAsInt());
        sessions.put(request.param("guid"), chosen);
        return request.ok(detailJson(request, house, chosen, request.param("guid")));
    }

    /** A house opened from the country map: a session of its own for the asked dates and guests. */
    private JsonObject directDetail(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject session = params == null ? null : session(request, params);
        JsonObject house = params == null ? null : house(request, StandInData.str(params, "houseId"));
        if (session == null || house == null)
            return houseError(request, "notFound");
        session.addProperty("houseId", house.get("id").getAsInt());
        String guid = "HD-" + UUID.randomUUID();
        sessions.put(guid, session);
        return request.ok(detailJson(request, house, session, guid));
    }

    /** HouseDetailResponseModel; price 0 when the house can't be had for the session's stay. */
    private JsonObject detailJson(StandInRequest request, JsonObject house, JsonObject session, String guid) {
        String currency = StandInData.str(session, "currency");
        JsonObject json = new JsonObject();
        json.addProperty("guid", guid);
        json.addProperty("houseId", house.get("id").getAsInt());
        json.addProperty("houseName", StandInData.str(house, "name"));
        json.addProperty("houseType", StandInData.str(house, "type"));
        json.addProperty("houseDescription", request.pick(house.getAsJsonObject("about")));
        json.addProperty("city", StandInData.str(house, "city"));
        json.addProperty("district", StandInData.str(house, "district"));
        json.addProperty("countryCode", StandInData.str(house, "country"));
        json.addProperty("address", StandInData.str(house, "district") + ", " + StandInData.str(house, "city"));
        json.addProperty("latitude", house.get("lat").getAsDouble());
        json.addProperty("longitude", house.get("lon").getAsDouble());
        json.addProperty("currency", currency);
        json.addProperty("price", refusal(request, house, session) == null ? price(request, house, nights(session), currency) : 0);
        json.addProperty("maxPax", house.get("maxPax").getAsInt());
        json.addProperty("bedroomCount", house.get("bedrooms").getAsInt());
        json.addProperty("bathroomCount", house.get("bathrooms").getAsInt());
        json.addProperty("sglBedCount", house.get("singleBeds").getAsInt());
        json.addProperty("dblBedCount", house.get("doubleBeds").getAsInt());
        json.addProperty("poolType", house.get("pool").getAsInt());
        json.addProperty("seaDistance", house.get("sea").getAsDouble());
        json.addProperty("marketDistance", house.get("market").getAsDouble());
        json.addProperty("airportDistance", house.get("airport").getAsDouble());
        json.addProperty("shareUrl", "https://" + request.host() + "/houses/" + house.get("id").getAsInt());
        JsonArray images = new JsonArray();
        for (int i = 0; i < house.getAsJsonArray("images").size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", image(request, house, i));
            images.add(image);
        }
        json.add("imageList", images);
        JsonArray properties = new JsonArray();
        for (JsonElement category : categories(request, house.getAsJsonArray("properties"))) {
            for (JsonElement property : category.getAsJsonObject().getAsJsonArray("properties")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", property.getAsJsonObject().get("name").getAsString());
                properties.add(name);
            }
        }
        json.add("properties", properties);
        LocalDate start = day(StandInData.str(session, "startDate"));
        json.add("availabilityCalendar", days(request, house, start, start.plusDays(nights(session))));
        return json;
    }

    /** The house's days from today for a year, each free or not. */
    private JsonObject calendar(StandInRequest request) {
        JsonObject house = house(request, request.param("houseId"));
        if (house == null || !sessions.containsKey(request.param("guid")))
            return houseError(request, "notFound");
        return request.ok(days(request, house, request.today(), request.today().plusDays(CALENDAR_DAYS)));
    }

    private JsonArray days(StandInRequest request, JsonObject house, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
            JsonObject json = new JsonObject();
            json.addProperty("date", day.format(StandInRequest.WS_DATE));
            json.addProperty("available", !booked(request, house, day));
            list.add(json);
        }
        return list;
    }

    /** The chosen house's price for the session's nights, with the guests' fields; refused if no longer free. */
    private JsonObject priceDetail(StandInRequest request) {
        JsonObject session = sessions.get(request.param("guid"));
        JsonObject house = session == null || !session.has("houseId") ? null : house(request, session.get("houseId").getAsString());
        if (house == null)
            return houseError(request, "noPrice");
        String refused = refusal(request, house, session);
        if (refused != null)
            return houseError(request, refused);
        String currency = currency(request, request.param("currency").isEmpty() ? StandInData.str(session, "currency") : request.param("currency"));
        LocalDate start = day(StandInData.str(session, "startDate"));
        JsonObject detail = new JsonObject();
        detail.addProperty("priceDetailId", request.param("guid"));
        detail.addProperty("houseId", house.get("id").getAsString());
        detail.addProperty("houseName", StandInData.str(house, "name"));
        detail.addProperty("houseDescription", request.pick(house.getAsJsonObject("about")));
        detail.addProperty("address", StandInData.str(house, "district") + ", " + StandInData.str(house, "city"));
        detail.addProperty("providerId", house.get("providerId").getAsInt());
        detail.addProperty("startDate", StandInData.str(session, "startDate"));
        detail.addProperty("endDate", StandInData.str(session, "endDate"));
        detail.addProperty("pax", session.get("pax").getAsInt());
        detail.addProperty("totalPrice", price(request, house, nights(session), currency));
        detail.addProperty("currency", currency);
        detail.addProperty("askSell", StandInData.bool(house, "askSell"));
        detail.addProperty("direct", request.param("guid").startsWith("HD-"));
        JsonObject policy = new JsonObject();
        String freeUntil = start.minusDays(14).format(StandInRequest.WS_DATE);
        policy.addProperty("houseId", house.get("id").getAsInt());
        policy.addProperty("freeCancelDate", freeUntil);
        policy.addProperty("cancelFeePercent", 50);
        policy.addProperty("noshowFeePercent", 100);
        JsonObject notes = new JsonObject();
        for (String locale : new String[]{"EN", "TR"}) {
            JsonArray lines = new JsonArray();
            lines.add(String.format(request.data().object("houseTexts").getAsJsonObject("cancelNote").get(locale).getAsString(), freeUntil, 50));
            notes.add(locale, lines);
        }
        policy.add("notes", notes);
        detail.add("cancelPolicy", policy);

        JsonArray fields = new JsonArray();
        for (String name : new String[]{"name", "surname", "gender"})
            fields.add(field(name, true, true, 0, 0));
        for (String name : new String[]{"birthdate", "passportNo", "passportExpireDate", "passportNationality", "mile"})
            fields.add(field(name, false, false, 0, 0));
        JsonObject adult = new JsonObject();
        adult.addProperty("type", "ADT");
        adult.add("fieldRestrictions", fields);
        JsonArray restrictions = new JsonArray();
        restrictions.add(adult);

        session.addProperty("priced", true);
        JsonObject result = new JsonObject();
        result.add("priceDetail", detail);
        result.add("fieldRestrictions", restrictions);
        return request.ok(result);
    }

    static JsonObject field(String name, boolean visible, boolean mandatory, int min, int max) {
        JsonObject field = new JsonObject();
        field.addProperty("fieldName", name);
        field.addProperty("visibility", visible);
        field.addProperty("mandatory", mandatory);
        field.addProperty("minValue", min);
        field.addProperty("maxValue", max);
        return field;
    }

    /** The booking request of a house let on request: the owner answers later, nothing is charged. */
    private JsonObject bookingRequest(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String refused = bookingRefusal(request, params, true);
        if (refused != null)
            return houseError(request, refused);
        JsonObject result = PaymentHandler.ticket(request, StandInData.str(params, "guid"), SERVICE_TYPE);
        result.addProperty("reservationId", result.get("orderId").getAsInt());
        result.remove("depProvTicket");
        return request.ok(result);
    }

    /** The house's card payment; the card comes as ccmodel, read into the flight's field names for the bank's checks. */
    private JsonObject cardTicket(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String refused = bookingRefusal(request, params, false);
        if (refused != null)
            return houseError(request, refused);
        JsonObject card = card(params);
        String cardRefused = PaymentHandler.cardRefusal(request, card, StandInData.integer(params, "installmentId", 0));
        if (cardRefused != null)
            return request.error("TCK002", cardRefused);
        String guid = StandInData.str(params, "guid");
        if (StandInData.bool(params, "use3DSecure") || PaymentHandler.forces3d(request, StandInData.str(card, "cardNo")))
            return request.ok(PaymentHandler.threeDResult(request, guid, false));
        return book(request, request.ok(PaymentHandler.ticket(request, guid, SERVICE_TYPE)));
    }

    /** The card of ccmodel (name, cardNumber, expMonth, expYear, cvc) in the flight's field names; null if none. */
    static JsonObject card(JsonObject params) {
        if (!params.has("ccmodel") || !params.get("ccmodel").isJsonObject())
            return null;
        JsonObject ccmodel = params.getAsJsonObject("ccmodel");
        JsonObject card = new JsonObject();
        card.addProperty("name", StandInData.str(ccmodel, "name"));
        card.addProperty("cardNo", StandInData.str(ccmodel, "cardNumber"));
        card.addProperty("expireMonth", StandInData.str(ccmodel, "expMonth"));
        card.addProperty("expireYear", StandInData.str(ccmodel, "expYear"));
        card.addProperty("cvc", StandInData.str(ccmodel, "cvc"));
        return card;
    }

    /** Null when the session's priced house may be booked by these guests, else the text key. */
    private String bookingRefusal(StandInRequest request, JsonObject params, boolean onRequest) {
        JsonObject session = params == null ? null : sessions.get(StandInData.str(params, "guid"));
        if (session == null || !StandInData.bool(session, "priced"))
            return "noPrice";
        JsonObject house = house(request, session.get("houseId").getAsString());
        if (StandInData.bool(house, "askSell") != onRequest)
            return onRequest ? "notOnRequest" : "onRequest";
        if (!params.has("people") || params.getAsJsonArray("people").size() != session.get("pax").getAsInt())
            return "guests";
        if (booked(request, house, day(StandInData.str(session, "startDate")), nights(session)))
            return "notFree";
        return null;
    }

    /** A ticket answer books the nights of its session's house. */
    private JsonObject book(StandInRequest request, JsonObject answer) {
        if (!answer.has("result") || answer.getAsJsonObject("result").has("page3d"))
            return answer;
        JsonObject session = sessions.get(StandInData.str(answer.getAsJsonObject("result"), "guid"));
        if (session != null && session.has("houseId")) {
            Set<LocalDate> nights = bookedNights.computeIfAbsent(session.get("houseId").getAsInt(), id -> ConcurrentHashMap.newKeySet());
            LocalDate start = day(StandInData.str(session, "startDate"));
            for (int i = 0; i < nights(session); i++)
                nights.add(start.plusDays(i));
        }
        return answer;
    }

    /** The stay asked in params, or null when its dates, guests or currency don't make one. */
    private static JsonObject session(StandInRequest request, JsonObject params) {
        LocalDate start = day(StandInData.str(params, "startDate"));
        LocalDate end = day(StandInData.str(params, "endDate"));
        int pax = StandInData.integer(params, "pax", 0);
        if (start == null || end == null || !end.isAfter(start) || start.isBefore(request.today()) || pax < 1)
            return null;
        JsonObject session = new JsonObject();
        session.addProperty("startDate", start.format(StandInRequest.WS_DATE));
        session.addProperty("endDate", end.format(StandInRequest.WS_DATE));
        session.addProperty("pax", pax);
        session.addProperty("currency", currency(request, StandInData.str(params, "currency")));
        return session;
    }

    /** Why the house can't be had for the session's stay (guests, minimum stay, booked nights), or null. */
    private String refusal(StandInRequest request, JsonObject house, JsonObject session) {
        if (session.get("pax").getAsInt() > house.get("maxPax").getAsInt())
            return "guests";
        if (nights(session) < house.get("minStay").getAsInt() || booked(request, house, day(StandInData.str(session, "startDate")), nights(session)))
            return "notFree";
        return null;
    }

    private boolean booked(StandInRequest request, JsonObject house, LocalDate start, int nights) {
        for (int i = 0; i < nights; i++) {
            if (booked(request, house, start.plusDays(i)))
                return true;
        }
        return false;
    }

    private boolean booked(StandInRequest request, JsonObject house, LocalDate day) {
        long offset = ChronoUnit.DAYS.between(request.today(), day);
        for (JsonElement range : house.getAsJsonArray("booked")) {
            if (offset >= range.getAsJsonArray().get(0).getAsInt() && offset < range.getAsJsonArray().get(1).getAsInt())
                return true;
        }
        Set<LocalDate> nights = bookedNights.get(house.get("id").getAsInt());
        return nights != null && nights.contains(day);
    }

    private static int nights(JsonObject session) {
        return (int) ChronoUnit.DAYS.between(day(StandInData.str(session, "startDate")), day(StandInData.str(session, "endDate")));
    }

    /** nights x the house's rate, in the currency. */
    private static double price(StandInRequest request, JsonObject house, int nights, String currency) {
        return request.data().convert(nights * house.get("rate").getAsDouble(), StandInData.str(house, "currency"), currency);
    }

    private static String currency(StandInRequest request, String asked) {
        return request.data().hasCurrency(asked) ? asked : request.currency();
    }

    private static String image(StandInRequest request, JsonObject house, int index) {
        JsonArray images = house.getAsJsonArray("images");
        return images.size() > index ? "https://" + request.host() + "/standin-images/houses/" + images.get(index).getAsString() : "";
    }

    private static JsonObject house(StandInRequest request, String id) {
        for (JsonElement element : request.data().array("houses")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, StandInRequest.WS_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** An error whose user message comes from houseTexts. */
    private static JsonObject houseError(StandInRequest request, String key) {
        JsonObject answer = request.error("HOUSE_" + key.toUpperCase(Locale.ROOT), "error.params");
        JsonObject texts = request.data().object("houseTexts").getAsJsonObject(key);
        answer.getAsJsonObject("error").addProperty("message", texts.get("EN").getAsString());
        answer.getAsJsonObject("error").addProperty("userMessage", request.pick(texts));
        return answer;
    }
}
