/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * The signed-in user's orders (WSGetOrders): the flight orders booked in this run (a card ticket, or
 * a reservation held for money transfer: PaymentHandler tells them here) and the user's earlier
 * ones: flights from trackerOrderFlights (legs dated from the timetable, TrackerHandler, by day
 * offset from today) with their passengers from data/orders.json, the other products' orders from
 * data/orders.json (dates by day offset from today). Amounts in the asked currency.
 * On a flight order: cancel a held reservation (a reason is needed), refund a ticket (calculate and
 * apply; the rule by days to departure: 7 or more days back the whole fare, 2 to 6 days half the
 * fare, later the taxes only; the service fee, the coupon and the bank's installment commission
 * are kept) and pay a held reservation by card or from the account, the passports of a trip abroad
 * given first. A house request its owner approved (data/orders.json) is paid the same two ways.
 * And a hotel order's detail by its id.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class OrderHandler {

    /** The app's order statuses. */
    static final int HELD = 3, TICKETED = 4, CANCELLED = 5, REFUNDED = 7;

    /** The flight orders of this run by order id: the earlier ones (read once) and the ones booked here. */
    private static final Map<Integer, JsonObject> FLIGHTS = new LinkedHashMap<>();
    private static boolean earlierRead;
    /** The card payments begun, by booking guid: what was sent, made an order when the ticket is issued. */
    private static final Map<String, JsonObject> STARTED = new ConcurrentHashMap<>();
    /** The held orders being paid, by the guid that their payment runs under. */
    private static final Map<String, Integer> PAYING = new ConcurrentHashMap<>();
    /** The held house reservations being paid (orders of data/orders.json), by the guid that their payment runs under. */
    private static final Map<String, JsonObject> HOUSES_PAYING = new ConcurrentHashMap<>();

    private static final String[] AMOUNTS = {"amount", "discountAmount"};
    private static final String[] FARES = {"fare", "tax", "serviceFee", "supplement"};
    private static final List<String> PRICES = java.util.Arrays.asList("price", "amount", "paymentAmount", "roomPrice", "totalPrice", "discountAmount");

    void register(Routes routes) {
        routes.add("ORDERS_URL", this::orders);
        routes.add("RESERVATION_CANCEL_URL", this::cancelReservation);
        routes.add("REFUND_CALCULATE_URL", request -> refund(request, false));
        routes.add("REFUND_APPLY_URL", request -> refund(request, true));
        routes.add("FLIGHT_TICKETRESERVATION_URL", request -> payHeld(request, false));
        routes.add("FLIGHT_TICKETRESERVATION_ACCOUNT_URL", request -> payHeld(request, true));
        routes.add("HOUSE_TICKET_RESERVATION_URL", request -> payHeldHouse(request, false));
        routes.add("HOUSE_TICKET_RESERVATION_ACCOUNT_URL", request -> payHeldHouse(request, true));
        routes.add("HOTEL_ORDER_DETAIL_URL", this::hotelDetail);
    }

    private JsonObject orders(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        int userId = user.get("userId").getAsInt();

        JsonArray flights = new JsonArray();
        for (JsonObject order : flights(request)) {
            if (StandInData.integer(order, "userId", 0) == userId)
                flights.add(shown(request, order));
        }
        JsonObject result = new JsonObject();
        result.add("flights", flights);
        JsonObject others = request.data().object("ordersOther");
        for (String name : new String[]{"buses", "hotels", "houseOrders", "insurances", "sbusOrders", "tours", "transfers", "yachtOrders"}) {
            JsonArray list = new JsonArray();
            for (JsonElement element : others.has(name) ? others.getAsJsonArray(name) : new JsonArray()) {
                JsonObject order = element.getAsJsonObject();
                if (StandInData.integer(order, "userId", 0) == userId)
                    list.add(dated(request, order));
            }
            result.add(name, list);
        }
        return request.ok(result);
    }

    /** params = {orderId, pnr (the reference), note}: a held reservation of the user's, cancelled for a reason. */
    private JsonObject cancelReservation(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject order = params == null ? null : owned(request, StandInData.integer(params, "orderId", 0));
        if (order == null)
            return refused(request, "ORD001", "error.order.unknown");
        if (StandInData.str(params, "note").trim().isEmpty() || !StandInData.str(params, "pnr").equals(StandInData.str(order, "referenceId")))
            return request.error("ORD002", "error.params");
        if (order.get("status").getAsInt() != HELD || !StandInData.bool(order, "isCancelable"))
            return refused(request, "ORD003", "error.order.cancel");
        synchronized (FLIGHTS) {
            order.addProperty("status", CANCELLED);
            order.addProperty("isCancelable", false);
            order.addProperty("cancelNote", StandInData.str(params, "note").trim());
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return request.ok(result);
    }

    /**
     * params = {orderId, personIds}: what a refund of those passengers' tickets gives back (amounts in
     * the order's currency; nothing when none is chosen), or, when applied, the refund made: the order
     * becomes refunded once every passenger is. A ticket that can't be refunded, or no passenger, is
     * refused (success false).
     */
    private JsonObject refund(StandInRequest request, boolean apply) {
        JsonObject params = request.jsonParam("params");
        JsonObject order = params == null ? null : owned(request, StandInData.integer(params, "orderId", 0));
        if (order == null)
            return refused(request, "ORD001", "error.order.unknown");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            for (JsonElement id : params.has("personIds") ? params.getAsJsonArray("personIds") : new JsonArray()) {
                if (id.getAsInt() == passenger.get("peopleId").getAsInt() && !StandInData.bool(passenger, "refunded"))
                    chosen.add(passenger);
            }
        }
        boolean refundable = order.get("status").getAsInt() == TICKETED && StandInData.bool(order, "canRefund");
        if (!refundable && !apply)
            return refused(request, "ORD004", "error.order.refund");
        refundable &= !chosen.isEmpty();

        long days = ChronoUnit.DAYS.between(request.today(), departure(order).toLocalDate());
        double share = days >= 7 ? 1 : days >= 2 ? 0.5 : 0;
        double paid = 0, baseFare = 0, tax = 0, fee = 0, back = 0;
        for (JsonObject passenger : chosen) {
            baseFare += passenger.get("fare").getAsDouble();
            tax += passenger.get("tax").getAsDouble();
            fee += passenger.get("serviceFee").getAsDouble();
            paid += passenger.get("fare").getAsDouble() + passenger.get("tax").getAsDouble() + passenger.get("serviceFee").getAsDouble();
            back += passenger.get("fare").getAsDouble() * share + passenger.get("tax").getAsDouble();
        }
        double whole = order.getAsJsonArray("passengers").size();
        double coupon = order.get("discountAmount").getAsDouble() * chosen.size() / whole;
        double commission = StandInData.integer(order, "installmentCount", 0) == 0 ? 0
                : (paid - coupon) * order.get("installmentRate").getAsDouble() / 100;
        String currency = request.currency();
        String from = StandInData.str(order, "currency");
        JsonObject result = new JsonObject();
        result.addProperty("totalAmount", request.data().convert(paid, from, currency));
        result.addProperty("totalBaseFare", request.data().convert(baseFare, from, currency));
        result.addProperty("totalTax", request.data().convert(tax, from, currency));
        result.addProperty("serviceFee", request.data().convert(fee, from, currency));
        result.addProperty("couponAmount", request.data().convert(coupon, from, currency));
        result.addProperty("bankCommission", request.data().convert(commission, from, currency));
        result.addProperty("totalRefundAmount", request.data().convert(Math.max(0, back - coupon - commission), from, currency));
        result.addProperty("totalCurrency", currency);
        result.addProperty("isRefund", refundable);
        result.addProperty("success", refundable);
        if (apply && refundable) {
            synchronized (FLIGHTS) {
                boolean all = true;
                for (JsonElement element : order.getAsJsonArray("passengers")) {
                    JsonObject passenger = element.getAsJsonObject();
                    if (chosen.contains(passenger))
                        passenger.addProperty("refunded", true);
                    all &= StandInData.bool(passenger, "refunded");
                }
                if (all) {
                    order.addProperty("status", REFUNDED);
                    order.addProperty("canRefund", false);
                }
            }
        }
        return request.ok(result);
    }

    /**
     * params = {orderId, passengers [{personId, passportInfo}], the card...}: a held reservation of the
     * user's paid by card (PaymentHandler) or from the account (its amount less its coupon), its
     * passports given first when the trip goes abroad.
     */
    private JsonObject payHeld(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        JsonObject order = params == null ? null : owned(request, StandInData.integer(params, "orderId", 0));
        if (order == null)
            return refused(request, "ORD001", "error.order.unknown");
        if (order.get("status").getAsInt() != HELD || !StandInData.bool(order, "isCancelable"))
            return refused(request, "ORD005", "error.order.pay");
        Map<Integer, JsonObject> passports = new LinkedHashMap<>();
        for (JsonElement element : params.has("passengers") ? params.getAsJsonArray("passengers") : new JsonArray()) {
            JsonObject passenger = element.getAsJsonObject();
            if (passenger.has("passportInfo"))
                passports.put(StandInData.integer(passenger, "personId", 0), passenger.getAsJsonObject("passportInfo"));
        }
        if (StandInData.bool(order, "needPassport")) {
            for (JsonElement element : order.getAsJsonArray("passengers")) {
                JsonObject passenger = element.getAsJsonObject();
                JsonObject passport = passports.get(passenger.get("peopleId").getAsInt());
                if (!StandInData.str(passenger, "passportNo").isEmpty())
                    continue;
                if (passport == null || !StandInData.str(passport, "no").matches("[A-Za-z0-9]{7,9}")
                        || StandInData.str(passport, "citizenhipCountry").isEmpty() || !valid(request, StandInData.str(passport, "endDate"), order))
                    return refused(request, "ORD006", "error.order.passport");
            }
        }
        String guid = "order-" + order.get("orderId").getAsInt() + "-" + StandInData.str(order, "referenceId");
        PAYING.put(guid, order.get("orderId").getAsInt());
        JsonObject answer = account ? PaymentHandler.accountTicket(request, params, guid, 1,
                order.get("amount").getAsDouble() - order.get("discountAmount").getAsDouble(), StandInData.str(order, "currency"), "flight")
                : PaymentHandler.cardTicket(request, params, "creditCartInfo", guid, 1);
        if (!answer.has("result")) {
            PAYING.remove(guid);
        } else {
            synchronized (FLIGHTS) {
                for (JsonElement element : order.getAsJsonArray("passengers")) {
                    JsonObject passenger = element.getAsJsonObject();
                    JsonObject passport = passports.get(passenger.get("peopleId").getAsInt());
                    if (passport != null && StandInData.str(passenger, "passportNo").isEmpty()) {
                        passenger.addProperty("passportNo", StandInData.str(passport, "no"));
                        passenger.addProperty("passportEndDate", StandInData.str(passport, "endDate"));
                        passenger.addProperty("passportIssueCountry", StandInData.str(passport, "citizenhipCountry"));
                    }
                }
            }
        }
        return answer;
    }

    /**
     * params = {orderId (the reservation), providerId, the card...}: a house reservation of the user's
     * that its owner approved (held, statusAskSell 2), paid by card (PaymentHandler) or from the
     * account (its price, in USD as the orders are kept); once paid it is ticketed.
     */
    private JsonObject payHeldHouse(StandInRequest request, boolean account) {
        JsonObject params = request.jsonParam("params");
        JsonObject order = null;
        for (JsonElement element : params == null || request.user() == null ? new JsonArray() : request.data().object("ordersOther").getAsJsonArray("houseOrders")) {
            if (StandInData.integer(element.getAsJsonObject(), "reservationId", 0) == StandInData.integer(params, "orderId", -1)
                    && StandInData.integer(element.getAsJsonObject(), "userId", 0) == request.user().get("userId").getAsInt())
                order = element.getAsJsonObject();
        }
        if (order == null)
            return refused(request, "ORD001", "error.order.unknown");
        String guid = "house-" + order.get("reservationId").getAsInt();
        if (order.get("status").getAsInt() != HELD || StandInData.integer(order, "statusAskSell", 0) != 2)
            return refused(request, "ORD005", "error.order.pay");
        HOUSES_PAYING.put(guid, order);
        JsonObject answer = account ? PaymentHandler.accountTicket(request, params, guid, HouseHandler.SERVICE_TYPE,
                order.get("price").getAsDouble(), "USD", "house")
                : PaymentHandler.cardTicket(request, params, PaymentHandler.ccmodelCard(params), guid, HouseHandler.SERVICE_TYPE);
        if (!answer.has("result"))
            HOUSES_PAYING.remove(guid);
        return answer;
    }

    /** An error with the text of data/orders.json for it. */
    private static JsonObject refused(StandInRequest request, String code, String key) {
        JsonObject answer = request.error(code, key);
        JsonObject texts = request.data().object("ordersTexts").getAsJsonObject(key);
        if (texts != null)
            answer.getAsJsonObject("error").addProperty("userMessage", request.pick(texts));
        return answer;
    }

    /** A passport valid past the trip's last day (dd/MM/yyyy). */
    private static boolean valid(StandInRequest request, String endDate, JsonObject order) {
        try {
            LocalDate end = LocalDate.parse(endDate.length() > 10 ? endDate.substring(0, 10) : endDate, StandInRequest.WS_DATE);
            return end.isAfter(departure(order).toLocalDate());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** params = {orderId} or orderId: the user's hotel order with its rooms and guests. */
    private JsonObject hotelDetail(StandInRequest request) {
        if (request.user() == null)
            return request.error("REST005", "error.session");
        JsonObject params = request.jsonParam("params");
        String id = params != null ? StandInData.str(params, "orderId") : request.param("orderId");
        int userId = request.user().get("userId").getAsInt();
        for (JsonElement element : request.data().object("ordersOther").getAsJsonArray("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (StandInData.str(hotel, "orderId").equals(id) && StandInData.integer(hotel, "userId", 0) == userId) {
                JsonObject detail = dated(request, hotel);
                JsonObject result = new JsonObject();
                result.add("rooms", detail.remove("rooms"));
                result.add("people", detail.remove("people"));
                result.add("detail", detail);
                return request.ok(result);
            }
        }
        return refused(request, "ORD001", "error.order.unknown");
    }

    // ---- what the payments tell (PaymentHandler)

    /** A flight card payment begun for a booking (its passengers and contact). */
    static void started(String guid, JsonObject params) {
        if (!guid.isEmpty() && params != null)
            STARTED.put(guid, params);
    }

    /**
     * The ticket of a flight booking was issued: a held order being paid becomes ticketed; a new
     * booking becomes an order. The ticket answer then names that order.
     */
    static void ticketed(StandInRequest request, String guid, JsonObject ticket) {
        Integer paying = PAYING.remove(guid);
        JsonObject sent = STARTED.remove(guid);
        JsonObject order;
        synchronized (FLIGHTS) {
            flights(request);
            order = paying != null ? FLIGHTS.get(paying) : null;
            if (order == null && sent != null)
                order = record(request, guid, sent, ticket, TICKETED);
            if (order == null)
                return;
            order.addProperty("status", TICKETED);
            order.addProperty("isCancelable", false);
            order.addProperty("canRefund", departure(order).isAfter(LocalDateTime.now()));
            order.addProperty("lastTicketDate", "");
            int ticketNo = 0;
            for (JsonElement element : order.getAsJsonArray("passengers"))
                element.getAsJsonObject().addProperty("eticket", eticket(order, ticketNo++));
        }
        for (JsonObject named : ticket.has("depProvTicket") ? new JsonObject[]{ticket, ticket.getAsJsonObject("depProvTicket")} : new JsonObject[]{ticket}) {
            named.addProperty("orderId", order.get("orderId").getAsInt());
            named.addProperty("pnr", StandInData.str(order, "pnr"));
        }
    }

    /** The ticket of a held house reservation being paid was issued: the reservation is ticketed. */
    static void houseTicketed(String guid) {
        JsonObject order = HOUSES_PAYING.remove(guid);
        if (order != null) {
            synchronized (order) {
                order.addProperty("status", TICKETED);
            }
        }
    }

    /** A flight booking held (to be paid by money transfer by its due date). */
    static void held(StandInRequest request, String guid, JsonObject params, JsonObject reservation) {
        STARTED.remove(guid);
        synchronized (FLIGHTS) {
            flights(request);
            JsonObject order = record(request, guid, params, reservation, HELD);
            if (order == null)
                return;
            order.addProperty("isCancelable", true);
            order.addProperty("lastTicketDate", StandInData.str(reservation, "dueDate"));
        }
    }

    /** A new order from a booking (the price detail FlightHandler made under the guid) and what was sent; null if no price detail was made. */
    private static JsonObject record(StandInRequest request, String guid, JsonObject params, JsonObject ticket, int status) {
        JsonObject booking = FlightBookingHandler.booking(guid);
        if (booking == null)
            return null;
        int orderId = ticket.get("orderId").getAsInt();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", request.user() != null ? request.user().get("userId").getAsInt() : 0);
        order.addProperty("status", status);
        order.addProperty("pnr", StandInData.str(ticket, "pnr"));
        order.addProperty("referenceId", StandInData.str(ticket, "pnr"));
        order.addProperty("providerName", "StandIn");
        order.addProperty("creationDate", TrackerHandler.DATE_TIME.format(LocalDateTime.now()));
        String currency = StandInData.str(booking, "currency");
        order.addProperty("currency", currency);

        JsonArray legs = new JsonArray();
        int legId = 1;
        for (String way : new String[]{"departureFlight", "returnFlight"}) {
            if (!booking.has(way))
                continue;
            for (JsonElement element : booking.getAsJsonObject(way).getAsJsonArray("legs")) {
                JsonObject leg = element.getAsJsonObject();
                JsonObject json = new JsonObject();
                json.addProperty("legId", legId++);
                json.addProperty("orderId", orderId);
                json.addProperty("flightNo", StandInData.str(leg, "flightNo"));
                json.addProperty("operatorCode", StandInData.str(leg, "operatorCode"));
                json.addProperty("operatorName", StandInData.str(leg, "operatorName"));
                airportFields(request, json, "departure", StandInData.str(leg, "departureAirportCode"));
                airportFields(request, json, "arrival", StandInData.str(leg, "arrivalAirportCode"));
                json.addProperty("departureTime", StandInData.str(leg, "departureDate"));
                json.addProperty("arrivalTime", StandInData.str(leg, "arrivalDate"));
                legs.add(json);
            }
        }
        order.add("legs", legs);

        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonArray sent = params != null && params.has("passengers") ? params.getAsJsonArray("passengers") : new JsonArray();
        for (JsonElement element : sent)
            counts.merge(StandInData.str(element.getAsJsonObject(), "type"), 1, Integer::sum);
        JsonArray passengers = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject person = element.getAsJsonObject();
            String type = StandInData.str(person, "type");
            JsonObject fare = personFare(booking, type);
            JsonObject passenger = new JsonObject();
            passenger.addProperty("peopleId", orderId * 10 + passengers.size() + 1);
            passenger.addProperty("name", StandInData.str(person, "name"));
            passenger.addProperty("surname", StandInData.str(person, "surname"));
            passenger.addProperty("gender", StandInData.str(person, "gender"));
            passenger.addProperty("birthdate", StandInData.str(person, "birthDate"));
            passenger.addProperty("personType", type);
            passenger.addProperty("currency", currency);
            for (String part : FARES) {
                double value = fare == null || !fare.has(part) ? 0 : StandInData.round(fare.get(part).getAsDouble() / counts.get(type), 2);
                passenger.addProperty(part, value);
            }
            JsonObject passport = person.has("passportInfo") ? person.getAsJsonObject("passportInfo") : new JsonObject();
            passenger.addProperty("passportNo", StandInData.str(passport, "no"));
            passenger.addProperty("passportEndDate", StandInData.str(passport, "endDate"));
            passenger.addProperty("passportIssueCountry", StandInData.str(passport, "citizenhipCountry"));
            passengers.add(passenger);
        }
        order.add("passengers", passengers);
        order.addProperty("amount", booking.get("totalPrice").getAsDouble());
        order.addProperty("discountAmount", 0);
        complete(request, order);
        FLIGHTS.put(orderId, order);
        return order;
    }

    private static JsonObject personFare(JsonObject booking, String type) {
        JsonArray fares = booking.getAsJsonArray("personFares");
        for (JsonElement element : fares) {
            if (StandInData.str(element.getAsJsonObject(), "type").equalsIgnoreCase(type))
                return element.getAsJsonObject();
        }
        return fares.size() > 0 ? fares.get(0).getAsJsonObject() : null;
    }

    // ---- the flight orders

    /** All flight orders; the users' earlier ones read on first use, with their passengers from data/orders.json. */
    private static List<JsonObject> flights(StandInRequest request) {
        synchronized (FLIGHTS) {
            if (!earlierRead) {
                earlierRead = true;
                JsonObject details = request.data().object("ordersFlightDetails");
                for (JsonElement element : request.data().array("trackerOrderFlights")) {
                    JsonObject order = earlierFlight(request, element.getAsJsonObject());
                    JsonObject detail = details.getAsJsonObject(order.get("orderId").getAsString());
                    if (detail != null)
                        addDetail(request, order, detail);
                    else
                        order.add("passengers", new JsonArray());
                    complete(request, order);
                    FLIGHTS.put(order.get("orderId").getAsInt(), order);
                }
            }
            return new ArrayList<>(FLIGHTS.values());
        }
    }

    private static JsonObject earlierFlight(StandInRequest request, JsonObject order) {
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
        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("userId", order.get("userId").getAsInt());
        json.addProperty("status", order.get("status").getAsInt());
        json.addProperty("pnr", StandInData.str(order, "pnr"));
        json.addProperty("referenceId", StandInData.str(order, "pnr"));
        json.addProperty("providerName", StandInData.str(order, "providerName"));
        json.addProperty("currency", "USD");
        json.addProperty("amount", order.get("amount").getAsDouble());
        json.addProperty("discountAmount", 0);
        json.add("legs", legs);
        return json;
    }

    /** The passengers (fares in USD), the creation day and the payment of an earlier flight order. */
    private static void addDetail(StandInRequest request, JsonObject order, JsonObject detail) {
        LocalDateTime created = request.today().minusDays(StandInData.integer(detail, "createdDaysAgo", 0)).atTime(10, 30);
        order.addProperty("creationDate", TrackerHandler.DATE_TIME.format(created));
        for (String field : new String[]{"discountAmount", "installmentCount", "installmentRate"}) {
            if (detail.has(field))
                order.add(field, detail.get(field));
        }
        int orderId = order.get("orderId").getAsInt();
        boolean ticketed = order.get("status").getAsInt() == TICKETED;
        JsonArray passengers = new JsonArray();
        for (JsonElement element : detail.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject().deepCopy();
            passenger.addProperty("peopleId", orderId * 10 + passengers.size() + 1);
            passenger.addProperty("currency", "USD");
            passenger.addProperty("supplement", 0);
            if (ticketed)
                passenger.addProperty("eticket", eticket(order, passengers.size()));
            passengers.add(passenger);
        }
        order.add("passengers", passengers);
        if (order.get("status").getAsInt() == HELD)
            order.addProperty("lastTicketDate", TrackerHandler.DATE_TIME.format(
                    departure(order).isBefore(LocalDateTime.now()) ? departure(order) : request.today().atTime(23, 59)));
    }

    /** What follows from an order's status, legs and passengers: the departure, what may be done with it, the fields a payment asks. */
    private static void complete(StandInRequest request, JsonObject order) {
        JsonArray legs = order.getAsJsonArray("legs");
        JsonObject first = legs.get(0).getAsJsonObject();
        JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();
        order.addProperty("departureAirport", StandInData.str(first, "departureAirport"));
        order.addProperty("departureCity", StandInData.str(first, "departureCityName"));
        order.addProperty("departureDate", StandInData.str(first, "departureTime"));
        order.addProperty("arrivalAirport", StandInData.str(first, "arrivalAirport"));
        order.addProperty("arrivalCity", StandInData.str(first, "arrivalCityName"));
        order.addProperty("arrivalDate", StandInData.str(last, "arrivalTime"));
        if (!order.has("creationDate"))
            order.addProperty("creationDate", TrackerHandler.DATE_TIME.format(LocalDateTime.now()));

        boolean ahead = departure(order).isAfter(LocalDateTime.now());
        int status = order.get("status").getAsInt();
        order.addProperty("isCancelable", status == HELD && ahead);
        order.addProperty("canRefund", status == TICKETED && ahead);
        boolean abroad = false;
        for (JsonElement element : legs) {
            JsonObject leg = element.getAsJsonObject();
            abroad |= !StandInData.str(leg, "departureCountryCode").equals(StandInData.str(leg, "arrivalCountryCode"));
        }
        order.addProperty("needPassport", abroad);
        order.addProperty("foid", false);

        List<String> types = new ArrayList<>();
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            String type = StandInData.str(element.getAsJsonObject(), "personType");
            if (!types.contains(type))
                types.add(type);
        }
        JsonArray restrictions = new JsonArray();
        for (String type : types) {
            JsonArray fields = new JsonArray();
            fields.add(StandInRequest.field("passportNo", abroad, abroad, 7, 9));
            fields.add(StandInRequest.field("passportExpireDate", abroad, abroad, 0, 0));
            fields.add(StandInRequest.field("passportNationality", abroad, abroad, 0, 0));
            JsonObject person = new JsonObject();
            person.addProperty("type", type);
            person.add("fieldRestrictions", fields);
            restrictions.add(person);
        }
        order.add("fieldRestrictions", restrictions);
    }

    private static LocalDateTime departure(JsonObject order) {
        String date = StandInData.str(order.getAsJsonArray("legs").get(0).getAsJsonObject(), "departureTime");
        return LocalDateTime.parse(date, TrackerHandler.DATE_TIME);
    }

    private static String eticket(JsonObject order, int index) {
        return String.format(Locale.US, "235-%07d%d", order.get("orderId").getAsInt() % 10_000_000, index + 1);
    }

    /** The user's flight order of that id, or null. */
    private static JsonObject owned(StandInRequest request, int orderId) {
        if (request.user() == null)
            return null;
        flights(request);
        synchronized (FLIGHTS) {
            JsonObject order = orderId > 0 ? FLIGHTS.get(orderId) : null;
            return order != null && StandInData.integer(order, "userId", 0) == request.user().get("userId").getAsInt() ? order : null;
        }
    }

    /** The order as the app reads it: amounts in the asked currency. */
    private static JsonObject shown(StandInRequest request, JsonObject order) {
        JsonObject json;
        synchronized (FLIGHTS) {
            json = order.deepCopy();
        }
        String from = StandInData.str(json, "currency");
        convert(request, json, from, AMOUNTS);
        for (JsonElement passenger : json.getAsJsonArray("passengers"))
            convert(request, passenger.getAsJsonObject(), from, FARES);
        return json;
    }

    private static void convert(StandInRequest request, JsonObject json, String from, String... fields) {
        for (String field : fields) {
            if (json.has(field))
                json.addProperty(field, request.data().convert(json.get(field).getAsDouble(), from, request.currency()));
        }
        json.addProperty("currency", request.currency());
    }

    /**
     * Another product's order as the app reads it: each "<name>Days" field (a day offset from
     * today, with "<name>Time" beside it when the date has a time) becomes the date <name>, in the
     * nested objects too; the amounts go from USD to the asked currency.
     */
    private static JsonObject dated(StandInRequest request, JsonObject order) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : order.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.endsWith("Days")) {
                String field = key.substring(0, key.length() - 4);
                String date = request.today().plusDays(value.getAsInt()).format(StandInRequest.WS_DATE);
                if (order.has(field + "Time"))
                    date += " " + StandInData.str(order, field + "Time");
                json.addProperty(field, date);
            } else if (key.endsWith("Time") && order.has(key.substring(0, key.length() - 4) + "Days")) {
                continue;
            } else if (value.isJsonObject()) {
                json.add(key, dated(request, value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                JsonArray list = new JsonArray();
                for (JsonElement item : value.getAsJsonArray())
                    list.add(item.isJsonObject() ? dated(request, item.getAsJsonObject()) : item);
                json.add(key, list);
            } else if (PRICES.contains(key)) {
                json.addProperty(key, request.data().convert(value.getAsDouble(), "USD", request.currency()));
            } else if (key.equals("currency") || key.equals("paymentCurrency")) {
                json.addProperty(key, request.currency());
            } else {
                json.add(key, value.deepCopy());
            }
        }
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
