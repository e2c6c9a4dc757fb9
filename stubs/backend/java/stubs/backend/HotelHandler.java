/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Hotel calls, from data/hotel.json: the autocomplete (cities, districts, hotels), the search (the
 * hotels of the asked place with rooms priced for the dates and the guests of each room), nearby
 * hotels (from a position and a distance), a hotel's detail and its detail search, the price
 * detail of the chosen rooms, the hotels recommended after a flight, the countries with direct
 * hotels and their hotels, and the booking by card or from the account (the rooms last priced under
 * its guid; handed to PaymentHandler). A search's guid holds
 * the stay itself (dates, guests per room, currency), so the later calls price it again without a
 * session. A room type houses a room's guests if its adults and children are not fewer; it costs
 * its price per night plus the board's price per person (half for a child) for each night.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each call reads its parameters into a Stay, either checked from fresh search parameters or
 * decoded from a guid, and turns the hotels of the loaded data into Gson replies through
 * request.ok or request.error. boards is the shared pricing step. For each board it builds one
 * room per room type that houses each distinct guest set, picks the cheapest free room for every
 * asked room, and drops any board that leaves a room unhoused, so search, nearby, detail,
 * priceDetail and recommended all price the same way. priceDetail picks rooms by their index in
 * that sorted board list and stores its result in the static PRICED map under the guid, which
 * every handler instance shares. An account booking finds nothing to pay until priceDetail has run
 * for that guid, while a card booking is handed to PaymentHandler as soon as its guid decodes to a
 * stay.
 */
final class HotelHandler {

    private static final int SERVICE_TYPE_HOTEL = 2;
    private static final double KM_PER_MILE = 1.609344;
    private static final int MAX_NIGHTS = 30;

    /** The price detail last made under a search's guid: the rooms that its booking pays for. */
    private static final Map<String, JsonObject> PRICED = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("HOTEL_AUTOCOMPLETE_URL", this::autocomplete);
        routes.add("HOTEL_SEARCH_URL", this::search);
        routes.add("HOTEL_NEARBY_URL", this::nearby);
        routes.add("HOTEL_DETAIL_URL", this::detail);
        routes.add("HOTEL_DETAIL_SEARCH_URL", this::detailSearch);
        routes.add("HOTEL_PRICEDETAIL_URL", this::priceDetail);
        routes.add("HOTEL_RECOMMENDED_URL", this::recommended);
        routes.add("DIRECT_HOTEL_COUNTRIES_URL", this::directCountries);
        routes.add("DIRECT_HOTEL_BY_COUNTRY_URL", this::directHotels);
        routes.add("HOTEL_MAKEBOOKING_URL", request -> booking(request) == null
                ? request.error("TCK001", "error.payment.booking") : PaymentHandler.cardTicket(request, SERVICE_TYPE_HOTEL, "creditCard"));
        routes.add("HOTEL_THDCALLBACK_URL", request -> PaymentHandler.threeDCallback(request, SERVICE_TYPE_HOTEL));
        routes.add("HOTEL_MAKEBOOKING_ACCOUNT_URL", this::accountBooking);
    }

    /** The dates, the guests of each room ([adults, children]) and the currency of a search. */
    private static final class Stay {
        LocalDate checkIn;
        LocalDate checkOut;
        List<int[]> rooms = new ArrayList<>();
        String currency;

        int nights() {
            return (int) ChronoUnit.DAYS.between(checkIn, checkOut);
        }

        String guid() {
            JsonObject json = new JsonObject();
            json.addProperty("in", checkIn.format(StandInRequest.WS_DATE));
            json.addProperty("out", checkOut.format(StandInRequest.WS_DATE));
            JsonArray list = new JsonArray();
            for (int[] room : rooms)
                list.add(room[0] + "," + room[1]);
            json.add("rooms", list);
            json.addProperty("cur", currency);
            return "H" + Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * From checkInDate/checkOutDate (or the given names), rooms [{adultCount, childCount, childAge}]
     * and currency: null unless the stay starts today or later, lasts 1 to 30 nights and has 1 to 4
     * rooms of 1 to 4 adults and up to 3 children, each child aged 1 to 11.
     */
    private static Stay stay(StandInRequest request, JsonObject params, String in, String out) {
        if (params == null)
            return null;
        Stay stay = new Stay();
        stay.checkIn = StandInRequest.date(StandInData.str(params, in));
        stay.checkOut = StandInRequest.date(StandInData.str(params, out));
        stay.currency = request.currency(StandInData.str(params, "currency"));
        if (stay.checkIn == null || stay.checkOut == null || stay.checkIn.isBefore(request.today()) || stay.nights() < 1
                || stay.nights() > MAX_NIGHTS || !params.has("rooms") || !params.get("rooms").isJsonArray())
            return null;
        for (JsonElement element : params.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            int adults = StandInData.integer(room, "adultCount", 0);
            int children = StandInData.integer(room, "childCount", 0);
            if (adults < 1 || adults > 4 || children < 0 || children > 3)
                return null;
            for (int i = 0; i < children; i++) {
                int age = room.has("childAge") ? room.getAsJsonArray("childAge").get(i).getAsInt() : 0;
                if (age < 1 || age > 11)
                    return null;
            }
            stay.rooms.add(new int[]{adults, children});
        }
        return stay.rooms.isEmpty() || stay.rooms.size() > 4 ? null : stay;
    }

    /** The stay that a search's guid holds; null for any other text. */
    private static Stay stay(String guid) {
        if (guid == null || !guid.startsWith("H"))
            return null;
        try {
            JsonObject json = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(guid.substring(1)), StandardCharsets.UTF_8)).getAsJsonObject();
            Stay stay = new Stay();
            stay.checkIn = StandInRequest.date(StandInData.str(json, "in"));
            stay.checkOut = StandInRequest.date(StandInData.str(json, "out"));
            stay.currency = StandInData.str(json, "cur");
            for (JsonElement room : json.getAsJsonArray("rooms")) {
                String[] counts = room.getAsString().split(",");
                stay.rooms.add(new int[]{Integer.parseInt(counts[0]), Integer.parseInt(counts[1])});
            }
            return stay.checkIn == null || stay.checkOut == null ? null : stay;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- places and hotels of the data

    private static JsonObject place(StandInRequest request, String id) {
        for (JsonElement element : request.data().array("hotelPlaces")) {
            if (StandInData.str(element.getAsJsonObject(), "id").equalsIgnoreCase(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject hotel(StandInRequest request, String code) {
        for (JsonElement element : request.data().array("hotels")) {
            if (String.valueOf(element.getAsJsonObject().get("id").getAsInt()).equals(code))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static String autocompleteId(JsonObject hotel) {
        return "H-" + hotel.get("id").getAsInt();
    }

    private static String countryCode(StandInRequest request, JsonObject hotel) {
        return StandInData.str(place(request, StandInData.str(hotel, "place")), "countryCode");
    }

    /** The hotels of a city (with its districts), a district or one hotel ("H-" and its id). */
    private static List<JsonObject> hotelsOf(StandInRequest request, String autocompleteId) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonElement element : request.data().array("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            JsonObject place = place(request, StandInData.str(hotel, "place"));
            if (autocompleteId(hotel).equalsIgnoreCase(autocompleteId) || StandInData.str(place, "id").equalsIgnoreCase(autocompleteId)
                    || StandInData.str(place, "city").equalsIgnoreCase(autocompleteId))
                hotels.add(hotel);
        }
        return hotels;
    }

    // ---- prices

    private static boolean houses(JsonObject roomType, int[] guests) {
        return roomType.get("adults").getAsInt() >= guests[0] && roomType.get("children").getAsInt() >= guests[1];
    }

    /**
     * The hotel's boards for the stay, cheapest first: under each, a room of every type that houses
     * each set of guests asked for, with its price for the stay; refIndexes the cheapest free room
     * for each asked room, minRefPrice their sum. A board that can't house every room is left out.
     */
    private static List<JsonObject> boards(StandInRequest request, JsonObject hotel, Stay stay) {
        List<int[]> kinds = new ArrayList<>();
        for (int[] guests : stay.rooms) {
            boolean known = false;
            for (int[] kind : kinds)
                known |= kind[0] == guests[0] && kind[1] == guests[1];
            if (!known)
                kinds.add(guests);
        }
        List<JsonObject> boards = new ArrayList<>();
        JsonArray hotelBoards = hotel.getAsJsonArray("boards");
        for (int b = 0; b < hotelBoards.size(); b++) {
            JsonObject board = hotelBoards.get(b).getAsJsonObject();
            JsonArray rooms = new JsonArray();
            for (int[] kind : kinds) {
                for (JsonElement element : hotel.getAsJsonArray("rooms")) {
                    JsonObject type = element.getAsJsonObject();
                    if (houses(type, kind))
                        rooms.add(room(request, hotel, board, b, type, kind, stay));
                }
            }
            JsonArray refIndexes = new JsonArray();
            double total = 0;
            for (int[] guests : stay.rooms) {
                int cheapest = -1;
                for (int i = 0; i < rooms.size(); i++) {
                    JsonObject room = rooms.get(i).getAsJsonObject();
                    if (room.get("roomAvailable").getAsBoolean() && room.get("adultCount").getAsInt() == guests[0]
                            && room.get("childCount").getAsInt() == guests[1]
                            && (cheapest < 0 || room.get("roomPrice").getAsDouble() < rooms.get(cheapest).getAsJsonObject().get("roomPrice").getAsDouble()))
                        cheapest = i;
                }
                if (cheapest < 0) {
                    refIndexes = null;
                    break;
                }
                refIndexes.add(cheapest);
                total += rooms.get(cheapest).getAsJsonObject().get("roomPrice").getAsDouble();
            }
            if (refIndexes == null)
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("description", StandInData.str(board, "name"));
            json.addProperty("minRefPrice", StandInData.round(total, 2));
            json.add("refIndexes", refIndexes);
            json.add("rooms", rooms);
            boards.add(json);
        }
        boards.sort(Comparator.comparingDouble(board -> board.get("minRefPrice").getAsDouble()));
        return boards;
    }

    private static JsonObject room(StandInRequest request, JsonObject hotel, JsonObject board, int boardId, JsonObject type, int[] guests, Stay stay) {
        double perNight = type.get("perNight").getAsDouble() + board.get("perPerson").getAsDouble() * (guests[0] + guests[1] * 0.5);
        int free = type.get("free").getAsInt();
        JsonObject room = new JsonObject();
        room.addProperty("roomKey", hotel.get("id").getAsInt() + "-" + StandInData.str(board, "name").replace(' ', '_') + "-"
                + type.get("id").getAsInt() + "-" + guests[0] + "-" + guests[1]);
        room.addProperty("roomId", type.get("id").getAsInt());
        room.addProperty("roomTypeId", type.get("id").getAsInt());
        room.addProperty("roomName", StandInData.str(type, "name"));
        room.addProperty("boardId", boardId);
        room.addProperty("boardName", StandInData.str(board, "name"));
        room.addProperty("adultCount", guests[0]);
        room.addProperty("childCount", guests[1]);
        room.addProperty("availableCount", free);
        room.addProperty("roomAvailable", free > 0);
        room.addProperty("nonRefundable", StandInData.bool(type, "nonRefundable"));
        room.addProperty("freeCancellation", !StandInData.bool(type, "nonRefundable"));
        room.addProperty("currency", stay.currency);
        room.addProperty("roomPrice", request.data().convert(perNight * stay.nights(), "USD", stay.currency));
        room.addProperty("minSalePrice", request.data().convert(perNight, "USD", stay.currency));
        JsonArray properties = new JsonArray();
        JsonArray features = type.has("features") ? type.getAsJsonArray("features") : new JsonArray();
        for (int i = 0; i < features.size(); i++) {
            JsonObject property = new JsonObject();
            property.addProperty("propertyId", i + 1);
            property.addProperty("propertyName", features.get(i).getAsString());
            properties.add(property);
        }
        room.addProperty("roomDescription", "<p>" + StandInData.str(type, "name") + " for up to " + type.get("adults").getAsInt()
                + " adults and " + type.get("children").getAsInt() + " children.</p>");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", request.host() + "/standin-images/hotels/" + hotel.get("id").getAsInt() + "-room" + type.get("id").getAsInt() + "-" + i + ".jpg");
            image.addProperty("roomId", type.get("id").getAsInt());
            image.addProperty("roomPhoto", true);
            image.addProperty("defaultImage", i == 1);
            images.add(image);
        }
        room.add("roomImages", images);
        room.add("roomProperties", properties);
        JsonArray dailyRates = new JsonArray();
        for (LocalDate night = stay.checkIn; night.isBefore(stay.checkOut); night = night.plusDays(1)) {
            JsonObject rate = new JsonObject();
            rate.addProperty("date", night.format(StandInRequest.WS_DATE));
            rate.addProperty("hasStop", free == 0);
            dailyRates.add(rate);
        }
        room.add("dailyRates", dailyRates);
        return room;
    }

    private static JsonObject reviews(JsonObject hotel) {
        if (!hotel.has("review"))
            return null;
        JsonObject review = hotel.getAsJsonObject("review");
        JsonObject json = new JsonObject();
        json.addProperty("hotelId", hotel.get("id").getAsInt());
        json.addProperty("score", review.get("score").getAsDouble());
        json.addProperty("reviewsCount", review.get("count").getAsInt());
        json.addProperty("scoreDescription", StandInData.str(review, "text"));
        return json;
    }

    private static String imageUrl(StandInRequest request, JsonObject hotel, int number) {
        return request.host() + "/standin-images/hotels/" + hotel.get("id").getAsInt() + "-" + number + ".jpg";
    }

    private static JsonObject searchJson(Stay stay, String guid) {
        JsonObject search = new JsonObject();
        search.addProperty("guid", guid);
        search.addProperty("checkInDate", stay.checkIn.format(StandInRequest.WS_DATE));
        search.addProperty("checkOutDate", stay.checkOut.format(StandInRequest.WS_DATE));
        search.addProperty("nightCount", String.valueOf(stay.nights()));
        search.addProperty("currency", stay.currency);
        search.addProperty("hasMore", false);
        JsonArray rooms = new JsonArray();
        for (int[] guests : stay.rooms) {
            JsonObject room = new JsonObject();
            room.addProperty("adultCount", guests[0]);
            room.addProperty("childCount", guests[1]);
            rooms.add(room);
        }
        search.add("rooms", rooms);
        return search;
    }

    // ---- the calls

    /** query (3 letters or more): the cities, districts and hotels whose name holds it. */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("hotelPlaces")) {
            JsonObject place = element.getAsJsonObject();
            if (!StandInData.str(place, "label").toLowerCase(Locale.ROOT).contains(query))
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", StandInData.str(place, "id"));
            item.addProperty("label", StandInData.str(place, "label"));
            item.addProperty("type", StandInData.str(place, "type"));
            item.addProperty("hotelCount", hotelsOf(request, StandInData.str(place, "id")).size());
            list.add(item);
        }
        for (JsonElement element : request.data().array("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (!StandInData.str(hotel, "name").toLowerCase(Locale.ROOT).contains(query))
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", autocompleteId(hotel));
            item.addProperty("label", StandInData.str(hotel, "name"));
            item.addProperty("type", "HOTEL");
            item.addProperty("hotelId", hotel.get("id").getAsInt());
            item.addProperty("hotelCount", 1);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("autoCompleteList", list);
        return request.ok(result);
    }

    /** params = {checkInDate, checkOutDate, currency, rooms, autoCompleteID}: the place's hotels that house every room, with their boards. */
    private JsonObject search(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        Stay stay = stay(request, params, "checkInDate", "checkOutDate");
        String place = StandInData.str(params, "autoCompleteID");
        if (stay == null || (place(request, place) == null && hotelsOf(request, place).isEmpty()))
            return request.error("REST010", "error.params");
        String guid = stay.guid();
        JsonArray hotels = new JsonArray();
        for (JsonObject hotel : hotelsOf(request, place)) {
            List<JsonObject> boards = boards(request, hotel, stay);
            if (boards.isEmpty())
                continue;
            JsonArray boardList = new JsonArray();
            boolean freeCancellation = true;
            JsonObject cheapest = boards.get(0);
            for (JsonElement index : cheapest.getAsJsonArray("refIndexes"))
                freeCancellation &= !cheapest.getAsJsonArray("rooms").get(index.getAsInt()).getAsJsonObject().get("nonRefundable").getAsBoolean();
            for (JsonObject board : boards)
                boardList.add(board);
            JsonObject json = new JsonObject();
            json.addProperty("hotelid", hotel.get("id").getAsInt());
            json.addProperty("hotelOfficeId", hotel.get("officeId").getAsInt());
            json.addProperty("channelId", hotel.get("channelId").getAsInt());
            json.addProperty("autocompleteId", autocompleteId(hotel));
            json.addProperty("providerCode", String.valueOf(hotel.get("id").getAsInt()));
            json.addProperty("hotelName", StandInData.str(hotel, "name"));
            json.addProperty("hotelStars", hotel.get("stars").getAsInt());
            json.addProperty("cityName", StandInData.str(hotel, "city"));
            json.addProperty("districtName", StandInData.str(hotel, "district"));
            json.addProperty("imageUrl", imageUrl(request, hotel, 1));
            json.addProperty("lat", hotel.get("lat").getAsDouble());
            json.addProperty("lon", hotel.get("lon").getAsDouble());
            json.addProperty("minChildAge", 1);
            json.addProperty("maxChildAge", 11);
            json.add("hotelReviews", reviews(hotel));
            json.addProperty("recomendedHotel", StandInData.bool(hotel, "recommended"));
            JsonObject item = new JsonObject();
            item.addProperty("channelId", hotel.get("channelId").getAsInt());
            item.add("hotel", json);
            item.add("boards", boardList);
            item.addProperty("customRoomAvailable", true);
            item.addProperty("customNonRefundable", freeCancellation);
            hotels.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("installmentNumber", 0);
        result.add("search", searchJson(stay, guid));
        result.add("hotels", hotels);
        return request.ok(result);
    }

    /** params = {lat, lon, distance, distanceUnit (KILOMETER, else miles), startDate, endDate, currency, rooms}: the hotels within the distance that house every room, nearest first. */
    private JsonObject nearby(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        Stay stay = stay(request, params, "startDate", "endDate");
        if (stay == null || !params.has("lat") || !params.has("lon"))
            return request.error("REST010", "error.params");
        double lat = params.get("lat").getAsDouble();
        double lon = params.get("lon").getAsDouble();
        boolean kilometers = "KILOMETER".equalsIgnoreCase(StandInData.str(params, "distanceUnit"));
        double distance = StandInData.integer(params, "distance", 25);
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonElement element : request.data().array("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            double km = kilometers(lat, lon, hotel.get("lat").getAsDouble(), hotel.get("lon").getAsDouble());
            double inUnit = kilometers ? km : km / KM_PER_MILE;
            if (inUnit > distance || boards(request, hotel, stay).isEmpty())
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("autocompleteId", autocompleteId(hotel));
            json.addProperty("channelId", hotel.get("channelId").getAsInt());
            json.addProperty("providerHotelCode", String.valueOf(hotel.get("id").getAsInt()));
            json.addProperty("hotelName", StandInData.str(hotel, "name"));
            json.addProperty("stars", hotel.get("stars").getAsInt());
            json.addProperty("cityName", StandInData.str(hotel, "city"));
            json.addProperty("districtName", StandInData.str(hotel, "district"));
            json.addProperty("imagePath", imageUrl(request, hotel, 1));
            json.addProperty("distance", StandInData.round(inUnit, 2));
            json.addProperty("lat", hotel.get("lat").getAsDouble());
            json.addProperty("lon", hotel.get("lon").getAsDouble());
            hotels.add(json);
        }
        hotels.sort(Comparator.comparingDouble(hotel -> hotel.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject hotel : hotels)
            list.add(hotel);
        JsonObject result = new JsonObject();
        result.add("search", searchJson(stay, stay.guid()));
        result.add("hotels", list);
        return request.ok(result);
    }

    private static double kilometers(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** currency, channelId, providerHotelCode, guid (of a search): the hotel's detail with its boards for that stay. */
    private JsonObject detail(StandInRequest request) {
        JsonObject hotel = hotel(request, request.param("providerHotelCode"));
        Stay stay = stay(request.param("guid"));
        if (hotel == null || stay == null)
            return request.error("REST010", "error.params");
        return request.ok(detailJson(request, hotel, stay));
    }

    /** params = a search's (dates, rooms, currency) for one hotel (autoCompleteID or providerCode): its detail, under a new guid. */
    private JsonObject detailSearch(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        Stay stay = stay(request, params, "checkInDate", "checkOutDate");
        JsonObject hotel = params == null ? null : hotel(request, StandInData.str(params, "providerCode"));
        if (hotel == null && params != null && hotelsOf(request, StandInData.str(params, "autoCompleteID")).size() == 1)
            hotel = hotelsOf(request, StandInData.str(params, "autoCompleteID")).get(0);
        if (stay == null || hotel == null)
            return request.error("REST010", "error.params");
        return request.ok(detailJson(request, hotel, stay));
    }

    private JsonObject detailJson(StandInRequest request, JsonObject hotel, Stay stay) {
        JsonObject json = new JsonObject();
        json.addProperty("hotelId", hotel.get("id").getAsInt());
        json.addProperty("providerHotelCode", String.valueOf(hotel.get("id").getAsInt()));
        json.addProperty("autoCompleteId", autocompleteId(hotel));
        json.addProperty("channelId", hotel.get("channelId").getAsInt());
        json.addProperty("name", StandInData.str(hotel, "name"));
        json.addProperty("stars", hotel.get("stars").getAsInt());
        json.addProperty("address", StandInData.str(hotel, "address"));
        json.addProperty("district", StandInData.str(hotel, "district"));
        json.addProperty("phone", StandInData.str(hotel, "phone"));
        json.addProperty("lat", hotel.get("lat").getAsDouble());
        json.addProperty("lon", hotel.get("lon").getAsDouble());
        json.addProperty("checkInTime", "14:00");
        json.addProperty("checkOutTime", "12:00");
        json.addProperty("nightCount", stay.nights());
        json.addProperty("hotelDescription", "<p>" + StandInData.str(hotel, "name") + ", " + StandInData.str(hotel, "address") + ".</p>");
        json.add("hotelReviews", reviews(hotel));
        JsonArray concepts = new JsonArray();
        JsonArray properties = new JsonArray();
        int order = 0;
        for (JsonElement property : hotel.getAsJsonArray("properties")) {
            JsonObject concept = new JsonObject();
            concept.addProperty("name", property.getAsString());
            concepts.add(concept);
            JsonObject item = new JsonObject();
            item.addProperty("hotelPropertyId", ++order);
            item.addProperty("propertyName", property.getAsString());
            item.addProperty("sortOrder", order);
            properties.add(item);
        }
        json.add("concepts", concepts);

        JsonArray boards = new JsonArray();
        for (JsonObject board : boards(request, hotel, stay))
            boards.add(board);
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", imageUrl(request, hotel, i));
            images.add(image);
        }
        JsonObject propertyMap = new JsonObject();
        propertyMap.add("General", properties);
        JsonObject result = new JsonObject();
        result.addProperty("guid", stay.guid());
        result.addProperty("askForInvoice", false);
        result.addProperty("installmentNumber", 0);
        result.addProperty("shareUrl", "https://" + request.host() + "/hotel/" + hotel.get("id").getAsInt());
        result.add("hotel", json);
        result.add("boards", boards);
        result.add("hotelImages", images);
        result.add("hotelProperties", properties);
        result.add("propertyMap", propertyMap);
        return result;
    }

    /**
     * params = {guid, providerHotelCode, currency, selectedBoardIndex, roomNum (how many of each of
     * the board's rooms)}: the price of the chosen rooms for the stay. Refused unless the rooms are
     * free and, guests by guests, as many as the search asked for.
     */
    private JsonObject priceDetail(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        Stay stay = params == null ? null : stay(StandInData.str(params, "guid"));
        JsonObject hotel = params == null ? null : hotel(request, StandInData.str(params, "providerHotelCode"));
        if (stay == null || hotel == null || !params.has("roomNum"))
            return request.error("REST010", "error.params");
        List<JsonObject> boards = boards(request, hotel, stay);
        int boardIndex = StandInData.integer(params, "selectedBoardIndex", -1);
        JsonArray roomNum = params.getAsJsonArray("roomNum");
        if (boardIndex < 0 || boardIndex >= boards.size() || roomNum.size() != boards.get(boardIndex).getAsJsonArray("rooms").size())
            return request.error("REST010", "error.params");
        JsonObject board = boards.get(boardIndex);

        List<int[]> asked = new ArrayList<>(stay.rooms);
        JsonArray rooms = new JsonArray();
        double total = 0;
        boolean nonRefundable = false;
        for (int i = 0; i < roomNum.size(); i++) {
            int count = roomNum.get(i).getAsInt();
            if (count == 0)
                continue;
            JsonObject room = board.getAsJsonArray("rooms").get(i).getAsJsonObject();
            if (count < 0 || count > room.get("availableCount").getAsInt())
                return request.error("REST010", "error.params");
            for (int n = 0; n < count; n++) {
                int[] match = null;
                for (int[] guests : asked) {
                    if (guests[0] == room.get("adultCount").getAsInt() && guests[1] == room.get("childCount").getAsInt())
                        match = guests;
                }
                if (match == null)
                    return request.error("REST010", "error.params");
                asked.remove(match);
            }
            JsonObject chosen = new JsonObject();
            for (String field : new String[]{"roomKey", "roomName", "adultCount", "childCount", "availableCount", "currency", "roomPrice"})
                chosen.add(field, room.get(field));
            chosen.addProperty("count", count);
            rooms.add(chosen);
            total += count * room.get("roomPrice").getAsDouble();
            nonRefundable |= room.get("nonRefundable").getAsBoolean();
        }
        if (!asked.isEmpty())
            return request.error("REST010", "error.params");

        JsonObject policy = new JsonObject();
        policy.addProperty("cancellationDay", nonRefundable ? 0 : 3);
        policy.addProperty("currency", stay.currency);
        policy.addProperty("feeAmount", StandInData.round(nonRefundable ? total : total / stay.nights(), 2));
        policy.addProperty("feeType", "AMOUNT");
        policy.addProperty("fromDate", (nonRefundable ? request.today() : stay.checkIn.minusDays(3)).format(StandInRequest.WS_DATE));
        policy.addProperty("toDate", stay.checkIn.format(StandInRequest.WS_DATE));
        JsonArray policies = new JsonArray();
        policies.add(policy);
        JsonObject detail = new JsonObject();
        detail.addProperty("hotelid", hotel.get("id").getAsInt());
        detail.addProperty("hotelName", StandInData.str(hotel, "name"));
        detail.addProperty("cityName", StandInData.str(hotel, "city"));
        detail.addProperty("districtName", StandInData.str(hotel, "district"));
        detail.addProperty("channelId", hotel.get("channelId").getAsInt());
        detail.addProperty("boardName", board.get("description").getAsString());
        detail.addProperty("checkin", stay.checkIn.format(StandInRequest.WS_DATE));
        detail.addProperty("checkout", stay.checkOut.format(StandInRequest.WS_DATE));
        detail.addProperty("currency", stay.currency);
        detail.addProperty("nonrefundable", nonRefundable);
        if (!nonRefundable)
            detail.addProperty("freeCancellationDate", stay.checkIn.minusDays(3).format(StandInRequest.WS_DATE));
        detail.add("cancellationPolicy", policies);
        detail.add("rooms", rooms);
        detail.addProperty("totalAmount", StandInData.round(total, 2));
        PRICED.put(StandInData.str(params, "guid"), detail);
        JsonObject result = new JsonObject();
        result.addProperty("officeId", hotel.get("officeId").getAsInt());
        result.add("priceDetail", detail);
        result.add("fieldRestrictions", fieldRestrictions(stay));
        return request.ok(result);
    }

    /** Names and gender of every guest; a child's birthdate too, for its age. */
    private static JsonArray fieldRestrictions(Stay stay) {
        boolean children = false;
        for (int[] guests : stay.rooms)
            children |= guests[1] > 0;
        JsonArray list = new JsonArray();
        for (String type : children ? new String[]{"ADT", "CHD"} : new String[]{"ADT"}) {
            boolean child = type.equals("CHD");
            List<JsonObject> fields = new ArrayList<>();
            fields.add(StandInRequest.field("birthdate", child, child, child ? 1 : 12, child ? 12 : 120));
            for (String name : new String[]{"passportNo", "passportExpireDate", "passportNationality", "mile"})
                fields.add(StandInRequest.field(name, false, false, 0, 0));
            list.add(StandInRequest.personForm(type, fields.toArray(new JsonObject[0])));
        }
        return list;
    }

    /** The stay of a card booking's guid, when it is one of a priced hotel search; null if not. */
    private static Stay booking(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        return params == null ? null : stay(StandInData.str(params, "guid"));
    }

    /** The booking paid from the account: the rooms last priced under its guid, at their total. */
    private JsonObject accountBooking(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject priced = booking(request) == null ? null : PRICED.get(StandInData.str(params, "guid"));
        if (priced == null)
            return request.error("TCK001", "error.payment.booking");
        return PaymentHandler.accountTicket(request, params, StandInData.str(params, "guid"), SERVICE_TYPE_HOTEL,
                priced.get("totalAmount").getAsDouble(), StandInData.str(priced, "currency"), "hotel");
    }

    /**
     * currency, params = {airportCode, arrivalCity, checkin, checkout}: the hotels of the city that
     * the airport serves (else of that city's name), recommended ones first, each with its cheapest
     * room for two adults and its price for a night.
     */
    private JsonObject recommended(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("REST010", "error.params");
        JsonObject asked = new JsonObject();
        asked.addProperty("checkin", StandInData.str(params, "checkin"));
        asked.addProperty("checkout", StandInData.str(params, "checkout"));
        asked.addProperty("currency", request.param("currency"));
        JsonArray rooms = new JsonArray();
        JsonObject room = new JsonObject();
        room.addProperty("adultCount", 2);
        rooms.add(room);
        asked.add("rooms", rooms);
        Stay stay = stay(request, asked, "checkin", "checkout");
        if (stay == null)
            return request.error("REST010", "error.params");
        String city = null;
        for (JsonElement element : request.data().array("hotelPlaces")) {
            JsonObject place = element.getAsJsonObject();
            if (!"CITY".equals(StandInData.str(place, "type")))
                continue;
            boolean served = false;
            for (JsonElement airport : place.getAsJsonArray("airports"))
                served |= airport.getAsString().equalsIgnoreCase(StandInData.str(params, "airportCode"));
            if (served || (city == null && StandInData.str(place, "label").toLowerCase(Locale.ROOT)
                    .startsWith(StandInData.str(params, "arrivalCity").toLowerCase(Locale.ROOT) + ",")))
                city = StandInData.str(place, "id");
        }
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject hotel : city == null ? new ArrayList<JsonObject>() : hotelsOf(request, city)) {
            List<JsonObject> boards = boards(request, hotel, stay);
            if (boards.isEmpty())
                continue;
            JsonObject cheapest = boards.get(0);
            JsonObject cheapestRoom = cheapest.getAsJsonArray("rooms").get(cheapest.getAsJsonArray("refIndexes").get(0).getAsInt()).getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("autocompleteId", autocompleteId(hotel));
            json.addProperty("channelId", hotel.get("channelId").getAsInt());
            json.addProperty("providerCode", String.valueOf(hotel.get("id").getAsInt()));
            json.addProperty("hotelName", StandInData.str(hotel, "name"));
            json.addProperty("districtName", StandInData.str(hotel, "district"));
            json.addProperty("imageUrl", imageUrl(request, hotel, 1));
            json.addProperty("starNumber", hotel.get("stars").getAsInt());
            json.addProperty("roomName", StandInData.str(cheapestRoom, "roomName"));
            json.addProperty("price", StandInData.round(cheapest.get("minRefPrice").getAsDouble() / stay.nights(), 2));
            json.addProperty("currency", stay.currency);
            json.addProperty("recommended", StandInData.bool(hotel, "recommended"));
            hotels.add(json);
        }
        hotels.sort(Comparator.comparing((JsonObject hotel) -> !hotel.get("recommended").getAsBoolean())
                .thenComparingDouble(hotel -> hotel.get("price").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject hotel : hotels) {
            hotel.remove("recommended");
            list.add(hotel);
        }
        JsonObject result = new JsonObject();
        result.add("hotels", list);
        return request.ok(result);
    }

    /** The countries that have hotels under direct contract, named in the request's language. */
    private JsonObject directCountries(StandInRequest request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("countries")) {
            JsonObject country = element.getAsJsonObject();
            boolean has = false;
            for (JsonElement hotel : request.data().array("hotels"))
                has |= StandInData.bool(hotel.getAsJsonObject(), "direct") && countryCode(request, hotel.getAsJsonObject()).equals(StandInData.str(country, "code"));
            if (has)
                list.add(HouseHandler.countryItem(request, country));
        }
        return request.ok(list);
    }

    /** countryId: that country's hotels under direct contract, with their positions. */
    private JsonObject directHotels(StandInRequest request) {
        String code = null;
        for (JsonElement element : request.data().array("countries")) {
            if (String.valueOf(element.getAsJsonObject().get("countryId").getAsInt()).equals(request.param("countryId")))
                code = StandInData.str(element.getAsJsonObject(), "code");
        }
        if (code == null)
            return request.error("REST010", "error.country");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.data().array("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (!StandInData.bool(hotel, "direct") || !countryCode(request, hotel).equals(code))
                continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", hotel.get("id").getAsInt());
            json.addProperty("officeId", hotel.get("officeId").getAsInt());
            json.addProperty("autoCompleteId", autocompleteId(hotel));
            json.addProperty("name", StandInData.str(hotel, "name"));
            json.addProperty("stars", hotel.get("stars").getAsInt());
            json.addProperty("cityName", StandInData.str(hotel, "city"));
            json.addProperty("districtName", StandInData.str(hotel, "district"));
            json.addProperty("imageUrl", imageUrl(request, hotel, 1));
            json.addProperty("latitude", hotel.get("lat").getAsDouble());
            json.addProperty("longitude", hotel.get("lon").getAsDouble());
            list.add(json);
        }
        return request.ok(list);
    }
}
