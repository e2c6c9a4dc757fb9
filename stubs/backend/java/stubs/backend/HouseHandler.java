/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Holiday-house calls, from data/house.json: the place autocomplete (query), the countries and the
 * houses of a country (countryId), the search (params: autocompleteId, startDate, endDate, pax,
 * currency: the houses of the place that take that many guests and are free every night of the
 * stay, each priced nights x rate), the detail of a found house (guid, houseId, housePriceKey,
 * providerId) or of a house opened directly (params: houseId, providerId, dates, pax, currency),
 * with its texts by language, the house's year calendar, the price detail of the chosen house
 * (guid, currency), the booking request of a house let on request, and the ticket by card (with its
 * 3-D callback) or from the account. A search (or a direct detail) opens a session under its guid that keeps the dates,
 * guests, currency and the house chosen; a paid ticket books the house's nights.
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
import java.util.function.ToIntFunction;

final class HouseHandler {

    static final int SERVICE_TYPE = 12;

    /** Search sessions by guid (once chosen, with houseId) and the nights booked through the stand-in. */
    private final Rentals rentals = new Rentals("houseId");
    private final Map<String, JsonObject> sessions = rentals.sessions;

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
        routes.add("HOUSE_MAKETICKET_URL", request -> ticket(request, false));
        routes.add("HOUSE_TICKET_ACCOUNT_URL", request -> ticket(request, true));
        routes.add("HOUSE_THDCALLBACK_URL", request -> rentals.book(PaymentHandler.threeDCallback(request, SERVICE_TYPE), HouseHandler::nights));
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
        for (JsonElement element : request.data().array("houseCountries"))
            list.add(countryItem(request, element.getAsJsonObject()));
        return request.ok(list);
    }

    /** A country of the data as the product's country lists read it (code, countryId, countryName). */
    static JsonObject countryItem(StandInRequest request, JsonObject country) {
        JsonObject json = new JsonObject();
        json.addProperty("code", StandInData.str(country, "code"));
        json.addProperty("countryId", country.get("countryId").getAsInt());
        json.addProperty("countryName", request.pick(country.getAsJsonObject("names")));
        return json;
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
        String currency = request.currency(request.param("currency"));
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
        JsonArray houses = new JsonArray();
        for (JsonElement element : request.data().array("houses")) {
            JsonObject house = element.getAsJsonObject();
            if (Rentals.inPlace(house, params, "HOUSE-") && refusal(request, house, session) == null)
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
        json.add("imageList", Rentals.imageList(request, house, "houses"));
        JsonArray properties = new JsonArray();
        for (JsonElement category : categories(request, house.getAsJsonArray("properties"))) {
            for (JsonElement property : category.getAsJsonObject().getAsJsonArray("properties")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", property.getAsJsonObject().get("name").getAsString());
                properties.add(name);
            }
        }
        json.add("properties", properties);
        json.add("descriptionByLang", descriptions(request, house, session));
        LocalDate start = StandInRequest.date(StandInData.str(session, "startDate"));
        json.add("availabilityCalendar", rentals.days(request, house, start, start.plusDays(nights(session))));
        return json;
    }

    /**
     * The house's texts in each language that its data has (keyed as the app's language setting:
     * en, tr, de, ar, fr, ru, uk): about the place, its services, the cancellation of the session's stay (the price
     * detail's policy) and the minimum stay and guests.
     */
    private static JsonObject descriptions(StandInRequest request, JsonObject house, JsonObject session) {
        JsonObject notes = cancelPolicy(request, session).getAsJsonObject("notes");
        JsonObject important = request.data().object("houseTexts").getAsJsonObject("importantNote");
        JsonObject descriptions = new JsonObject();
        for (String locale : house.getAsJsonObject("services").keySet()) {
            JsonObject description = new JsonObject();
            description.addProperty("information", house.getAsJsonObject("info").get(locale).getAsString());
            description.addProperty("servicesInfo", house.getAsJsonObject("services").get(locale).getAsString());
            description.addProperty("cancelInfo", notes.getAsJsonArray(locale).get(0).getAsString());
            description.addProperty("importantInfo", String.format(important.get(locale).getAsString(),
                    house.get("minStay").getAsInt(), house.get("maxPax").getAsInt()));
            descriptions.add(locale.toLowerCase(Locale.ROOT), description);
        }
        return descriptions;
    }

    /** Free cancellation until two weeks before the stay, then half the price. */
    private static JsonObject cancelPolicy(StandInRequest request, JsonObject session) {
        return Rentals.cancelPolicy(request, "houseTexts", StandInRequest.date(StandInData.str(session, "startDate")).minusDays(14), 50);
    }

    /** The house's days from today for a year, each free or not. */
    private JsonObject calendar(StandInRequest request) {
        JsonObject house = house(request, request.param("houseId"));
        if (house == null || !sessions.containsKey(request.param("guid")))
            return houseError(request, "notFound");
        return request.ok(rentals.days(request, house, request.today(), request.today().plusDays(Rentals.CALENDAR_DAYS)));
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
        String currency = request.currency(request.param("currency").isEmpty() ? StandInData.str(session, "currency") : request.param("currency"));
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
        JsonObject policy = cancelPolicy(request, session);
        policy.addProperty("houseId", house.get("id").getAsInt());
        detail.add("cancelPolicy", policy);
        return request.ok(Rentals.priced(session, detail));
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

    /**
     * The house's payment by card (the card comes as ccmodel, read into the flight's field names for
     * the bank's checks) or from the account (the session's nights at the house's rate).
     */
    private JsonObject ticket(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        String refused = bookingRefusal(request, params, false);
        if (refused != null)
            return houseError(request, refused);
        String guid = StandInData.str(params, "guid");
        JsonObject session = sessions.get(guid);
        return rentals.book(account ? PaymentHandler.accountTicket(request, params, guid, SERVICE_TYPE,
                price(request, house(request, session.get("houseId").getAsString()), nights(session), StandInData.str(session, "currency")),
                StandInData.str(session, "currency"), "house")
                : PaymentHandler.cardTicket(request, params, PaymentHandler.ccmodelCard(params), guid, SERVICE_TYPE), HouseHandler::nights);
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
        if (rentals.booked(request, house, nights(session), session))
            return "notFree";
        return null;
    }

    /** The stay asked in params (a night at least), or null when its dates or guests don't make one. */
    private static JsonObject session(StandInRequest request, JsonObject params) {
        JsonObject session = Rentals.session(request, params, StandInData.str(params, "endDate"), StandInData.str(params, "currency"));
        return session != null && nights(session) > 0 ? session : null;
    }

    /** Why the house can't be had for the session's stay (guests, minimum stay, booked nights), or null. */
    private String refusal(StandInRequest request, JsonObject house, JsonObject session) {
        if (session.get("pax").getAsInt() > house.get("maxPax").getAsInt())
            return "guests";
        if (nights(session) < house.get("minStay").getAsInt() || rentals.booked(request, house, nights(session), session))
            return "notFree";
        return null;
    }

    private static int nights(JsonObject session) {
        return (int) ChronoUnit.DAYS.between(StandInRequest.date(StandInData.str(session, "startDate")), StandInRequest.date(StandInData.str(session, "endDate")));
    }

    /** nights x the house's rate, in the currency. */
    private static double price(StandInRequest request, JsonObject house, int nights, String currency) {
        return request.data().convert(nights * house.get("rate").getAsDouble(), StandInData.str(house, "currency"), currency);
    }

    private static String image(StandInRequest request, JsonObject house, int index) {
        return Rentals.image(request, house, "houses", index);
    }

    private static JsonObject house(StandInRequest request, String id) {
        return Rentals.item(request, "houses", id);
    }

    /** An error whose user message comes from houseTexts. */
    private static JsonObject houseError(StandInRequest request, String key) {
        return request.error("HOUSE_" + key.toUpperCase(Locale.ROOT), request.data().object("houseTexts").getAsJsonObject(key));
    }

    /**
     * What the house and yacht handlers share: the stays asked, by guid (startDate, endDate, pax,
     * currency and, once chosen, the item's id under idKey), and the days that an item is booked:
     * the data's "booked" ranges (days from today) and those booked through the stand-in.
     */
    static final class Rentals {

        static final int CALENDAR_DAYS = 366;

        final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
        private final Map<Integer, Set<LocalDate>> bookedDays = new ConcurrentHashMap<>();
        private final String idKey;

        Rentals(String idKey) {
            this.idKey = idKey;
        }

        /** The stay of params' startDate to endDate (not before it) for its pax; null when the dates or guests don't make one. */
        static JsonObject session(StandInRequest request, JsonObject params, String endDate, String currency) {
            LocalDate start = StandInRequest.date(StandInData.str(params, "startDate"));
            LocalDate end = StandInRequest.date(endDate);
            int pax = StandInData.integer(params, "pax", 0);
            if (start == null || end == null || end.isBefore(start) || start.isBefore(request.today()) || pax < 1)
                return null;
            JsonObject session = new JsonObject();
            session.addProperty("startDate", start.format(StandInRequest.WS_DATE));
            session.addProperty("endDate", end.format(StandInRequest.WS_DATE));
            session.addProperty("pax", pax);
            session.addProperty("currency", request.currency(currency));
            return session;
        }

        /** Whether the item is booked on any of the days from the session's start. */
        boolean booked(StandInRequest request, JsonObject item, int days, JsonObject session) {
            LocalDate start = StandInRequest.date(StandInData.str(session, "startDate"));
            for (int i = 0; i < days; i++) {
                if (booked(request, item, start.plusDays(i)))
                    return true;
            }
            return false;
        }

        private boolean booked(StandInRequest request, JsonObject item, LocalDate day) {
            long offset = ChronoUnit.DAYS.between(request.today(), day);
            for (JsonElement range : item.getAsJsonArray("booked")) {
                if (offset >= range.getAsJsonArray().get(0).getAsInt() && offset < range.getAsJsonArray().get(1).getAsInt())
                    return true;
            }
            Set<LocalDate> days = bookedDays.get(item.get("id").getAsInt());
            return days != null && days.contains(day);
        }

        /** The item's days from one day to before the other, each free or not. */
        JsonArray days(StandInRequest request, JsonObject item, LocalDate from, LocalDate to) {
            JsonArray list = new JsonArray();
            for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
                JsonObject json = new JsonObject();
                json.addProperty("date", day.format(StandInRequest.WS_DATE));
                json.addProperty("available", !booked(request, item, day));
                list.add(json);
            }
            return list;
        }

        /** A ticket answer (not an error or a 3-D page) books its session's item for the session's days. */
        JsonObject book(JsonObject answer, ToIntFunction<JsonObject> days) {
            if (!answer.has("result") || answer.getAsJsonObject("result").has("page3d"))
                return answer;
            JsonObject session = sessions.get(StandInData.str(answer.getAsJsonObject("result"), "guid"));
            if (session != null && session.has(idKey)) {
                Set<LocalDate> booked = bookedDays.computeIfAbsent(session.get(idKey).getAsInt(), id -> ConcurrentHashMap.newKeySet());
                LocalDate start = StandInRequest.date(StandInData.str(session, "startDate"));
                for (int i = 0; i < days.applyAsInt(session); i++)
                    booked.add(start.plusDays(i));
            }
            return answer;
        }

        /** Whether the item is in the place asked (autocompleteId: one of its places, or the prefix and its id). */
        static boolean inPlace(JsonObject item, JsonObject params, String prefix) {
            return StandInData.str(params, "autocompleteId").equals(prefix + item.get("id").getAsInt())
                    || item.getAsJsonArray("places").contains(params.get("autocompleteId"));
        }

        /** The price detail answer: the session is priced; its guests' form asks names and gender only. */
        static JsonObject priced(JsonObject session, JsonObject priceDetail) {
            String[] names = {"birthdate", "passportNo", "passportExpireDate", "passportNationality", "mile"};
            JsonObject[] hidden = new JsonObject[names.length];
            for (int i = 0; i < names.length; i++)
                hidden[i] = StandInRequest.field(names[i], false, false, 0, 0);
            JsonArray restrictions = new JsonArray();
            restrictions.add(StandInRequest.personForm("ADT", hidden));
            session.addProperty("priced", true);
            JsonObject result = new JsonObject();
            result.add("priceDetail", priceDetail);
            result.add("fieldRestrictions", restrictions);
            return result;
        }

        /** Free cancellation until the day, then the fee, and no-show the whole price; with its note in each locale. */
        static JsonObject cancelPolicy(StandInRequest request, String texts, LocalDate freeUntil, int feePercent) {
            String free = freeUntil.format(StandInRequest.WS_DATE);
            JsonObject policy = new JsonObject();
            policy.addProperty("freeCancelDate", free);
            policy.addProperty("cancelFeePercent", feePercent);
            policy.addProperty("noshowFeePercent", 100);
            JsonObject notes = new JsonObject();
            JsonObject cancelNote = request.data().object(texts).getAsJsonObject("cancelNote");
            for (String locale : cancelNote.keySet()) {
                JsonArray lines = new JsonArray();
                lines.add(String.format(cancelNote.get(locale).getAsString(), free, feePercent));
                notes.add(locale, lines);
            }
            policy.add("notes", notes);
            return policy;
        }

        static JsonObject item(StandInRequest request, String array, String id) {
            for (JsonElement element : request.data().array(array)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id))
                    return element.getAsJsonObject();
            }
            return null;
        }

        static String image(StandInRequest request, JsonObject item, String folder, int index) {
            JsonArray images = item.getAsJsonArray("images");
            return images.size() > index ? "https://" + request.host() + "/standin-images/" + folder + "/" + images.get(index).getAsString() : "";
        }

        static JsonArray imageList(StandInRequest request, JsonObject item, String folder) {
            JsonArray images = new JsonArray();
            for (int i = 0; i < item.getAsJsonArray("images").size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("url", image(request, item, folder, i));
                images.add(image);
            }
            return images;
        }
    }
}
