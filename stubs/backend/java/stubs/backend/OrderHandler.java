/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Orders, cancel and refund. For now only what the flight tracker reads of the orders list
 * (WSGetOrders): the logged-in user's flight orders (trackerOrderFlights) with their legs, dated
 * from the timetable (TrackerHandler) and the legs' day offsets; amounts in the asked currency.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;

final class OrderHandler {

    void register(Routes routes) {
        routes.add("ORDERS_URL", this::orders);
    }

    private JsonObject orders(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        int userId = user.get("userId").getAsInt();

        JsonArray flights = new JsonArray();
        for (JsonElement element : request.data().array("trackerOrderFlights")) {
            JsonObject order = element.getAsJsonObject();
            if (StandInData.integer(order, "userId", 0) == userId)
                flights.add(flightOrder(request, order));
        }
        JsonObject result = new JsonObject();
        result.add("flights", flights);
        for (String name : new String[]{"buses", "hotels", "houseOrders", "insurances", "sbusOrders", "tours", "transfers", "yachtOrders"})
            result.add(name, new JsonArray());
        return request.ok(result);
    }

    private static JsonObject flightOrder(StandInRequest request, JsonObject order) {
        StandInData data = request.data();
        int orderId = order.get("orderId").getAsInt();
        JsonArray legs = new JsonArray();
        int legId = 1;
        for (JsonElement element : order.getAsJsonArray("legs")) {
            JsonObject leg = element.getAsJsonObject();
            String airlineCode = StandInData.str(leg, "airlineCode");
            JsonObject flight = TrackerHandler.flight(data, airlineCode, StandInData.str(leg, "number"));
            ZonedDateTime departure = TrackerHandler.departure(data, flight, request.today().plusDays(StandInData.integer(leg, "day", 0)));
            ZonedDateTime arrival = TrackerHandler.arrival(data, flight, departure);
            JsonObject airline = TrackerHandler.airline(data, airlineCode);
            JsonObject json = new JsonObject();
            json.addProperty("legId", legId++);
            json.addProperty("orderId", orderId);
            json.addProperty("flightNo", airlineCode + StandInData.str(flight, "number"));
            json.addProperty("operatorCode", airlineCode);
            json.addProperty("operatorName", airline != null ? StandInData.str(airline, "name") : airlineCode);
            airportFields(request, json, "departure", StandInData.str(flight, "from"));
            airportFields(request, json, "arrival", StandInData.str(flight, "to"));
            json.addProperty("departureTime", TrackerHandler.DATE_TIME.format(departure));
            json.addProperty("arrivalTime", TrackerHandler.DATE_TIME.format(arrival));
            legs.add(json);
        }
        JsonObject first = legs.get(0).getAsJsonObject();
        JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();

        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("userId", order.get("userId").getAsInt());
        json.addProperty("status", order.get("status").getAsInt());
        json.addProperty("pnr", StandInData.str(order, "pnr"));
        json.addProperty("providerName", StandInData.str(order, "providerName"));
        json.addProperty("currency", request.currency());
        json.addProperty("amount", data.convert(order.get("amount").getAsDouble(), "USD", request.currency()));
        json.addProperty("departureAirport", first.get("departureAirport").getAsString());
        json.addProperty("departureCity", first.get("departureCityName").getAsString());
        json.addProperty("departureDate", first.get("departureTime").getAsString());
        json.addProperty("arrivalAirport", first.get("arrivalAirport").getAsString());
        json.addProperty("arrivalCity", first.get("arrivalCityName").getAsString());
        json.addProperty("arrivalDate", last.get("arrivalTime").getAsString());
        json.add("legs", legs);
        return json;
    }

    private static void airportFields(StandInRequest request, JsonObject json, String side, String code) {
        JsonObject airport = TrackerHandler.airport(request.data(), code);
        json.addProperty(side + "Airport", code);
        json.addProperty(side + "AirportName", airport != null ? StandInData.str(airport, "name") : code);
        json.addProperty(side + "CityName", airport != null ? request.pick(airport.getAsJsonObject("city")) : code);
        json.addProperty(side + "CountryCode", airport != null ? StandInData.str(airport, "countryCode") : "");
    }
}
