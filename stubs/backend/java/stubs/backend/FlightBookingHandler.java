/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Calls of the flight booking step (the passengers screen): the coupon check of a code typed in
 * (WSCheckAvailableUserCoupons). A code is looked up among the logged-in user's own coupons and the
 * campaign codes of data/flightbooking.json; another user's coupon counts as allocated to someone
 * else. The discount is the coupon's amount in the asked currency. And the fare rules of the
 * booking (WSGetFlightRules), found by the guid of the price detail that FlightHandler made.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FlightBookingHandler {

    /** The app's checkStatus values. */
    private static final int ACCEPTED = 0, NOT_FOUND = 1, USED = 2, EXPIRED = 3, ALLOCATED = 4;

    /** The price details answered so far, by their guid: what the later booking calls refer to. */
    private static final Map<String, JsonObject> BOOKINGS = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("COUPON_CHECK_URL", this::checkCoupon);
        routes.add("FLIGHT_RULES_URL", this::flightRules);
    }

    static void keep(JsonObject priceDetail) {
        BOOKINGS.put(StandInData.str(priceDetail, "guid"), priceDetail);
    }

    /** The price detail answered under this guid, or null. */
    static JsonObject booking(String guid) {
        return BOOKINGS.get(guid);
    }

    /**
     * currency, params = {guid, serviceType, code, ...}: whether the code takes money off this
     * booking (checkStatus 0, with its amount) or why not: unknown or for another product (1),
     * used (2), expired (3), another user's (4).
     */
    private JsonObject checkCoupon(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        if (params == null || !params.has("serviceType") || StandInData.str(params, "guid").isEmpty())
            return request.error("REST010", "error.params");
        String code = StandInData.str(params, "code").trim();
        int serviceType = params.get("serviceType").getAsInt();

        JsonObject coupon = null;
        int status = NOT_FOUND;
        if (request.user() != null)
            coupon = find(request.user().getAsJsonArray("coupons"), code);
        if (coupon == null)
            coupon = find(request.data().array("flightBookingCoupons"), code);
        if (coupon == null) {
            for (JsonElement user : request.data().array("users")) {
                if (find(user.getAsJsonObject().getAsJsonArray("coupons"), code) != null)
                    status = ALLOCATED;
            }
        } else {
            int couponService = coupon.get("serviceType").getAsInt();
            if (couponService != 0 && couponService != serviceType)
                status = NOT_FOUND;
            else if (coupon.get("status").getAsInt() != 0)
                status = USED;
            else if (coupon.get("expiresInDays").getAsInt() < 0)
                status = EXPIRED;
            else
                status = ACCEPTED;
        }

        String currency = request.currency();
        JsonObject result = new JsonObject();
        result.addProperty("checkStatus", status);
        result.addProperty("couponCode", code);
        result.addProperty("currency", currency);
        if (status == ACCEPTED) {
            String couponCurrency = coupon.has("currency") ? coupon.get("currency").getAsString() : "USD";
            result.addProperty("couponCodeId", coupon.get("couponCodeId").getAsInt());
            result.addProperty("priceDiscountAmount", request.data().convert(coupon.get("amount").getAsDouble(), couponCurrency, currency));
        }
        return request.ok(result);
    }

    /**
     * params = {guid, multiProvider, ...}: the fare rules of each leg of the booking the price
     * detail made under that guid: its cabin's change, refund and no-show terms (amounts in the
     * booking's currency) and the baggage allowance of the leg.
     */
    private JsonObject flightRules(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject booking = params == null ? null : BOOKINGS.get(StandInData.str(params, "guid"));
        if (booking == null)
            return request.error("REST010", "error.params");
        String currency = StandInData.str(booking, "currency");
        JsonObject terms = request.data().object("flightBookingRules");

        JsonArray rules = new JsonArray();
        for (String way : new String[]{"departureFlight", "returnFlight"}) {
            if (!booking.has(way))
                continue;
            for (JsonElement element : booking.getAsJsonObject(way).getAsJsonArray("legs")) {
                JsonObject leg = element.getAsJsonObject();
                JsonObject cabin = terms.getAsJsonObject("cabins").getAsJsonObject(StandInData.str(leg, "legPriceType"));
                JsonArray sections = new JsonArray();
                for (JsonElement sectionElement : terms.getAsJsonArray("sections")) {
                    JsonObject section = sectionElement.getAsJsonObject();
                    JsonArray lines = new JsonArray();
                    for (JsonElement line : section.getAsJsonArray("rules"))
                        lines.add(fill(request, line.getAsString(), cabin, leg, currency));
                    JsonObject json = new JsonObject();
                    json.addProperty("code", StandInData.str(section, "code"));
                    json.addProperty("name", StandInData.str(section, "name"));
                    json.add("rules", lines);
                    sections.add(json);
                }
                JsonObject rule = new JsonObject();
                rule.addProperty("departureAirport", StandInData.str(leg, "departureAirportCode"));
                rule.addProperty("arrivalAirport", StandInData.str(leg, "arrivalAirportCode"));
                rule.addProperty("flightNumber", StandInData.str(leg, "flightNo"));
                rule.addProperty("departureDate", StandInData.str(leg, "departureDate"));
                rule.add("fareRuleSections", sections);
                rules.add(rule);
            }
        }
        return request.ok(rules);
    }

    /** A rule line with its {placeholders}: the cabin's fees in the currency, the leg's baggage. */
    private static String fill(StandInRequest request, String line, JsonObject cabin, JsonObject leg, String currency) {
        for (String fee : new String[]{"change", "refund", "noShow"})
            line = line.replace("{" + fee + "}", String.valueOf(request.data().convert(cabin.get(fee).getAsDouble(), "USD", currency)));
        int baggage = 0;
        JsonArray allowances = leg.getAsJsonArray("baggageAllowance");
        if (allowances != null && allowances.size() > 0)
            baggage = allowances.get(0).getAsJsonObject().get("amount").getAsInt();
        return line.replace("{currency}", currency).replace("{baggage}", String.valueOf(baggage))
                .replace("{cabin}", StandInData.str(leg, "legPriceType"));
    }

    private static JsonObject find(Iterable<JsonElement> coupons, String code) {
        if (coupons == null)
            return null;
        for (JsonElement element : coupons) {
            if (StandInData.str(element.getAsJsonObject(), "couponCode").equalsIgnoreCase(code))
                return element.getAsJsonObject();
        }
        return null;
    }
}
