/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight calls: nearby airports (WSGetNearbyAirports), from the base request's lat/lon and the
 * caller's searchType=LOCATION, distance and distanceUnit (KILOMETER, else miles).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FlightHandler {

    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double KM_PER_MILE = 1.609344;

    void register(Routes routes) {
        routes.add("AIRPORT_LIST_URL", this::nearbyAirports);
    }

    /** Airports within the distance of the request's position, nearest first, distance in the asked unit. */
    private JsonObject nearbyAirports(StandInRequest request) {
        double lat;
        double lon;
        double distance;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lon = Double.parseDouble(request.param("lon"));
            distance = request.param("distance").isEmpty() ? 200 : Double.parseDouble(request.param("distance"));
        } catch (NumberFormatException e) {
            return request.error("REST010", "error.location");
        }
        if (!"LOCATION".equalsIgnoreCase(request.param("searchType")) || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            return request.error("REST010", "error.location");
        boolean kilometers = "KILOMETER".equalsIgnoreCase(request.param("distanceUnit"));

        List<JsonObject> airports = new ArrayList<>();
        for (JsonElement element : request.data().array("airports")) {
            JsonObject airport = element.getAsJsonObject();
            double km = kilometers(lat, lon, airport.get("lat").getAsDouble(), airport.get("lon").getAsDouble());
            double inUnit = kilometers ? km : km / KM_PER_MILE;
            if (inUnit <= distance)
                airports.add(airportJson(request, airport, StandInData.round(inUnit, 1)));
        }
        airports.sort(Comparator.comparingDouble(a -> a.get("distance").getAsDouble()));

        JsonArray list = new JsonArray();
        for (JsonObject airport : airports)
            list.add(airport);
        JsonObject result = new JsonObject();
        result.add("airports", list);
        return request.ok(result);
    }

    static JsonObject airportJson(StandInRequest request, JsonObject airport, double distance) {
        String code = StandInData.str(airport, "code");
        String countryCode = StandInData.str(airport, "countryCode");
        JsonObject country = request.data().country(countryCode);
        JsonObject json = new JsonObject();
        json.addProperty("id", code);
        json.addProperty("airportCode", code);
        json.addProperty("airportName", StandInData.str(airport, "name"));
        json.addProperty("cityName", request.pick(airport.getAsJsonObject("city")));
        json.addProperty("countryCode", countryCode);
        json.addProperty("countryName", country != null ? request.pick(country.getAsJsonObject("names")) : countryCode);
        json.addProperty("distance", distance);
        return json;
    }

    /** Great-circle distance (haversine). */
    private static double kilometers(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
