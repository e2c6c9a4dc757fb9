/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Transfer calls, over data/transfer.json: the point autocomplete (query); the search (the vehicles
 * that run between the two points of one region on the asked day and seat the asked passengers,
 * priced by the road distance and the passengers, for a return twice); the search detail of one
 * vehicle with the passengers' form fields; the booking by card (the detail of the search, as many
 * people as searched, the flight number of an airport end; the card work by PaymentHandler, or the
 * vehicle's price from the account) and its 3-D callback; and the transfers suggested after a flight (from its arrival airport to the city).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TransferHandler {

    /** The app's ProductType.Transfer, as the service type of a transfer ticket. */
    private static final int SERVICE_TYPE = 3;
    private static final DateTimeFormatter SEARCH_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final int[][] AGES = {{12, 120}, {2, 12}, {0, 2}};

    /** The searches answered so far by guid, and the details by searchDetailId: what later calls refer to. */
    private static final Map<String, JsonObject> SEARCHES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DETAILS = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("TRANSFER_POINTAUTOCOMPLETE_URL", this::autocomplete);
        routes.add("TRANSFER_SEARCH_URL", this::search);
        routes.add("TRANSFER_SEARCH_DETAIL_URL", this::searchDetail);
        routes.add("TRANSFER_MAKEBOOKING_URL", request -> booking(request, false));
        routes.add("TRANSFER_MAKEBOOKING_ACCOUNT_URL", request -> booking(request, true));
        routes.add("TRANSFER_THDCALLBACK_URL", request -> PaymentHandler.threeDCallback(request, SERVICE_TYPE));
        routes.add("TRANSFER_RECOMMENDED_URL", this::suggested);
    }

    /** query (3 letters or more): the points whose name, id, destination or country holds it. */
    private JsonObject autocomplete(StandInRequest request) {
        String query = request.param("query").trim().toLowerCase(Locale.ROOT);
        if (query.length() < 3)
            return request.error("REST010", "error.params");
        JsonArray points = new JsonArray();
        for (JsonElement element : request.data().array("transferPoints")) {
            JsonObject point = element.getAsJsonObject();
            String words = String.join("|", StandInData.str(point, "id"), StandInData.str(point, "name"),
                    StandInData.str(point, "destinationName"), StandInData.str(point, "countryName")).toLowerCase(Locale.ROOT);
            if (!words.contains(query))
                continue;
            JsonObject json = new JsonObject();
            for (String field : new String[]{"id", "name", "type", "destinationName", "countryName"})
                json.addProperty(field, StandInData.str(point, field));
            points.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("points", points);
        result.addProperty("success", true);
        return request.ok(result);
    }

    /**
     * fromLocationId, toLocationId, adult/child/infantCount, transferType (ALL or one type),
     * currency, transferDate and returnDate (dd-MM-yyyy): the vehicles of the route with seats for
     * everyone (every passenger takes a seat).
     */
    private JsonObject search(StandInRequest request) {
        JsonObject from = point(request, request.param("fromLocationId"));
        JsonObject to = point(request, request.param("toLocationId"));
        if (from == null || to == null || from == to || !StandInData.str(from, "region").equals(StandInData.str(to, "region")))
            return error(request, "TRF001", "route");
        int[] people = new int[StandInRequest.PEOPLE.length];
        LocalDate day;
        LocalDate back = null;
        try {
            for (int i = 0; i < StandInRequest.PEOPLE.length; i++)
                people[i] = Integer.parseInt(request.param(StandInRequest.PEOPLE[i][0]));
            day = LocalDate.parse(request.param("transferDate"), SEARCH_DATE);
            if (!request.param("returnDate").isEmpty())
                back = LocalDate.parse(request.param("returnDate"), SEARCH_DATE);
        } catch (NumberFormatException | DateTimeParseException e) {
            return request.error("REST010", "error.params");
        }
        if (people[0] < 1 || people[1] < 0 || people[2] < 0)
            return request.error("REST010", "error.params");
        if (!day.isAfter(request.today()) || (back != null && back.isBefore(day)))
            return error(request, "TRF002", "date");

        String type = request.param("transferType");
        String currency = request.currency();
        double km = StandInData.round(roadKm(from, to), 1);
        String guid = UUID.nameUUIDFromBytes((request.param("fromLocationId") + "|" + request.param("toLocationId") + "|" + day + "|" + back
                + "|" + people[0] + "-" + people[1] + "-" + people[2] + "|" + type + "|" + currency).getBytes()).toString();
        boolean fits = false;
        JsonArray transfers = new JsonArray();
        for (JsonElement element : request.data().array("transferVehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            boolean seated = people[0] + people[1] + people[2] <= vehicle.get("seats").getAsInt();
            fits |= seated;
            if (!seated || !(type.equals("ALL") || type.equals(StandInData.str(vehicle, "transferType"))))
                continue;
            double usd = price(vehicle, km, people[0], people[1]) * (back != null ? 2 : 1);
            JsonObject transfer = transfer(vehicle, from, to, request.data().convert(usd, "USD", currency), currency);
            transfer.addProperty("id", vehicle.get("vehicleCategoryId").getAsInt());
            transfer.addProperty("roundFlg", back != null ? 1 : 0);
            transfers.add(transfer);
        }
        if (!fits)
            return error(request, "TRF003", "seats");

        JsonObject search = new JsonObject();
        search.addProperty("from", StandInData.str(from, "id"));
        search.addProperty("to", StandInData.str(to, "id"));
        search.addProperty("people", people[0] + people[1] + people[2]);
        search.addProperty("adults", people[0]);
        search.addProperty("children", people[1]);
        search.addProperty("infants", people[2]);
        search.addProperty("return", back != null);
        search.add("transfers", transfers);
        SEARCHES.put(guid, search);

        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.addProperty("searchId", guid.substring(0, 8));
        result.add("transfers", transfers);
        return request.ok(result);
    }

    /** guid, transferId: the chosen vehicle of that search, and the passengers' form fields. */
    private JsonObject searchDetail(StandInRequest request) {
        JsonObject search = SEARCHES.get(request.param("guid"));
        JsonObject chosen = null;
        for (JsonElement element : search == null ? new JsonArray() : search.getAsJsonArray("transfers")) {
            if (StandInData.str(element.getAsJsonObject(), "id").equals(request.param("transferId")))
                chosen = element.getAsJsonObject().deepCopy();
        }
        if (chosen == null)
            return error(request, "TRF004", "detail");
        String detailId = request.param("guid").substring(0, 8) + "-" + StandInData.str(chosen, "id");
        chosen.addProperty("priceId", 5000 + chosen.get("id").getAsInt());
        chosen.addProperty("officeId", 1);
        chosen.remove("id");
        JsonObject detail = new JsonObject();
        detail.addProperty("guid", request.param("guid"));
        detail.add("search", search);
        detail.add("transfer", chosen);
        DETAILS.put(detailId, detail);

        JsonArray restrictions = new JsonArray();
        String[] counts = {"adults", "children", "infants"};
        for (int i = 0; i < StandInRequest.PEOPLE.length; i++) {
            if (search.get(counts[i]).getAsInt() == 0)
                continue;
            restrictions.add(StandInRequest.personForm(StandInRequest.PEOPLE[i][1], StandInRequest.field("birthdate", true, true, AGES[i][0], AGES[i][1])));
        }
        JsonObject result = new JsonObject();
        result.addProperty("guid", request.param("guid"));
        result.addProperty("searchDetailId", detailId);
        result.add("transfer", chosen);
        result.add("fieldRestrictions", restrictions);
        return request.ok(result);
    }

    /**
     * params = {guid, searchDetailId, people, times, creditCard, ...}: a detail of this search, one
     * person per searched seat, a flight number for each way that starts or ends at an airport;
     * then the card is charged as PaymentHandler does, or the vehicle's price taken from the account.
     */
    private JsonObject booking(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        JsonObject detail = params == null ? null : DETAILS.get(StandInData.str(params, "searchDetailId"));
        if (detail == null || !StandInData.str(detail, "guid").equals(StandInData.str(params, "guid")))
            return error(request, "TRF004", "detail");
        JsonObject search = detail.getAsJsonObject("search");
        JsonArray people = params.has("people") ? params.getAsJsonArray("people") : new JsonArray();
        if (people.size() != search.get("people").getAsInt())
            return error(request, "TRF005", "people");
        boolean airport = "AIRPORT".equals(StandInData.str(point(request, StandInData.str(search, "from")), "type"))
                || "AIRPORT".equals(StandInData.str(point(request, StandInData.str(search, "to")), "type"));
        JsonArray times = params.has("times") ? params.getAsJsonArray("times") : new JsonArray();
        int ways = StandInData.bool(search, "return") ? 2 : 1;
        for (int i = 0; airport && i < ways; i++) {
            JsonObject way = i < times.size() ? times.get(i).getAsJsonObject() : new JsonObject();
            if (StandInData.str(way, "depFlightNo").trim().isEmpty() && StandInData.str(way, "arrFlightNo").trim().isEmpty())
                return error(request, "TRF006", "flight");
        }
        if (account)
            return PaymentHandler.accountTicket(request, params, StandInData.str(params, "guid"), SERVICE_TYPE,
                    detail.getAsJsonObject("transfer").get("price").getAsDouble(), StandInData.str(detail.getAsJsonObject("transfer"), "currency"), "transfer");
        return PaymentHandler.cardTicket(request, SERVICE_TYPE, "creditCard");
    }

    /**
     * currency, params = {arrivalTime, airportCode}: from that airport to its city, each vehicle at
     * its price for one adult; none for an airport without transfers.
     */
    private JsonObject suggested(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String arrival = params == null ? "" : StandInData.str(params, "arrivalTime");
        try {
            LocalDate.parse(arrival.length() >= 10 ? arrival.substring(0, 10) : arrival, StandInRequest.WS_DATE);
        } catch (DateTimeParseException e) {
            return request.error("REST010", "error.params");
        }
        JsonObject airport = point(request, StandInData.str(params, "airportCode"));
        JsonObject city = null;
        for (JsonElement element : request.data().array("transferPoints")) {
            JsonObject point = element.getAsJsonObject();
            if (airport != null && "AIRPORT".equals(StandInData.str(airport, "type")) && "CITY".equals(StandInData.str(point, "type"))
                    && StandInData.str(point, "region").equals(StandInData.str(airport, "region")))
                city = point;
        }
        String currency = request.currency();
        JsonArray transfers = new JsonArray();
        for (JsonElement element : city == null ? new JsonArray() : request.data().array("transferVehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            JsonObject transfer = new JsonObject();
            transfer.addProperty("fromName", StandInData.str(airport, "name"));
            transfer.addProperty("toName", StandInData.str(city, "name"));
            transfer.addProperty("transferType", StandInData.str(vehicle, "transferType"));
            transfer.addProperty("vehicleCategory", StandInData.str(vehicle, "vehicleCategory"));
            transfer.addProperty("vehicleCapacity", vehicle.get("seats").getAsInt());
            transfer.addProperty("imageUrl", StandInData.str(vehicle, "providerLogo"));
            transfer.addProperty("price", request.data().convert(price(vehicle, StandInData.round(roadKm(airport, city), 1), 1, 0), "USD", currency));
            transfer.addProperty("currency", currency);
            transfers.add(transfer);
        }
        JsonObject result = new JsonObject();
        result.add("transfers", transfers);
        return request.ok(result);
    }

    private static JsonObject point(StandInRequest request, String id) {
        for (JsonElement element : request.data().array("transferPoints")) {
            if (StandInData.str(element.getAsJsonObject(), "id").equalsIgnoreCase(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** The road distance: 1.3 times the great-circle one. */
    private static double roadKm(JsonObject from, JsonObject to) {
        return 1.3 * FlightHandler.kilometers(from.get("lat").getAsDouble(), from.get("lon").getAsDouble(), to.get("lat").getAsDouble(), to.get("lon").getAsDouble());
    }

    /** USD, one way: a shuttle per person (children half, infants free), any other vehicle whole. */
    private static double price(JsonObject vehicle, double km, int adults, int children) {
        double fare = vehicle.get("base").getAsDouble() + vehicle.get("perKm").getAsDouble() * km;
        return "GROUP".equals(StandInData.str(vehicle, "transferType")) ? fare * (adults + 0.5 * children) : fare;
    }

    private static JsonObject transfer(JsonObject vehicle, JsonObject from, JsonObject to, double price, String currency) {
        JsonObject transfer = new JsonObject();
        for (String field : new String[]{"providerId", "vehicleCategoryId"})
            transfer.addProperty(field, vehicle.get(field).getAsInt());
        for (String field : new String[]{"providerName", "providerLogo", "transferType", "vehicleCategory"})
            transfer.addProperty(field, StandInData.str(vehicle, field));
        transfer.addProperty("maxper", vehicle.get("seats").getAsInt());
        transfer.addProperty("price", price);
        transfer.addProperty("currency", currency);
        transfer.addProperty("agencyCommission", 0);
        transfer.addProperty("deplat", StandInData.str(from, "lat"));
        transfer.addProperty("deplon", StandInData.str(from, "lon"));
        transfer.addProperty("arlat", StandInData.str(to, "lat"));
        transfer.addProperty("arlon", StandInData.str(to, "lon"));
        return transfer;
    }

    private static JsonObject error(StandInRequest request, String code, String textKey) {
        return request.error(code, request.data().object("transferTexts").getAsJsonObject(textKey));
    }
}
