/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Sea-bus calls, from data/seabus.json: the search's parameters (ports with the ports reachable
 * from each, passenger types, vehicle types) when asked for departure and destination 0; else the
 * voyages between the asked ports on the asked day (and back on the return day) that have seats for
 * the asked people and, with a vehicle, carry vehicles, one fare option per class, priced for the
 * asked passenger types and vehicles; the price detail of the chosen fares, with one passenger form
 * per person (drivers included); the seat plans of the chosen voyages with some seats taken and a
 * seat proposed for each seated person; and the ticket, which checks the search, the seats and the
 * plates before the card work of PaymentHandler. Searches and booked seats live in memory.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SeaBusHandler {

    /** The sea bus's service type in the ticket. */
    private static final int SERVICE_TYPE = 7;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.US);
    private static final DateTimeFormatter KEY_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    /** The app's count parameters, the passenger types they stand for and the types of their forms. */
    private static final String[][] PEOPLE = {{"adultCount", "ADULT", "ADT"}, {"childCount", "CHILD", "CHD"},
            {"seniorCount", "SENIOR", "SENIOR"}, {"studentCount", "STUDENT", "STUDENT"},
            {"handicappedCount", "HANDICAPPED", "HANDICAPPED"}, {"pressCount", "PRESS", "PRESS"}, {"veteranCount", "VETERAN", "VETERAN"}};

    /** guid of a search -> what was asked, with the price detail and seat keys once given. */
    private final Map<String, JsonObject> searches = new ConcurrentHashMap<>();
    /** "voyage number.day" -> seat numbers sold. */
    private final Map<String, Set<String>> sold = new ConcurrentHashMap<>();
    /** guid -> the seats of a ticket waiting for its 3-D Secure answer. */
    private final Map<String, JsonObject> pending = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("SBUS_SEARCH_URL", this::search);
        routes.add("SBUS_DETAIL_URL", this::priceDetail);
        routes.add("SBUS_SEATS_URL", this::seats);
        routes.add("SBUS_TICKET_URL", this::ticket);
        routes.add("SBUS_THDCALLBACK_URL", this::threeDCallback);
    }

    private JsonObject search(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("SB001", "error.params");
        int from = StandInData.integer(params, "departure", 0);
        int to = StandInData.integer(params, "destination", 0);
        if (from == 0 && to == 0)
            return request.ok(parameters(request));

        LocalDate day = StandInRequest.date(StandInData.str(params, "departureDate"));
        String returnText = StandInData.str(params, "returnDate");
        LocalDate returnDay = returnText.isEmpty() ? null : StandInRequest.date(returnText);
        if (day == null || day.isBefore(request.today()) || (!returnText.isEmpty() && (returnDay == null || returnDay.isBefore(day))))
            return refuse(request, "SB002", "date");
        if (port(request, from) == null || port(request, to) == null)
            return request.error("SB001", "error.params");

        Map<String, Integer> people = new LinkedHashMap<>();
        int adults = 0;
        int persons = 0;
        for (String[] type : PEOPLE) {
            int count = StandInData.integer(params, type[0], 0);
            JsonObject passengerType = passengerType(request, type[1]);
            if (count < 0 || (count > 0 && (passengerType == null || count > passengerType.get("maxCount").getAsInt())))
                return refuse(request, "SB003", "people");
            if (count > 0)
                people.put(type[1], count);
            persons += count;
            if (!type[1].equals("CHILD"))
                adults += count;
        }
        int vehicleCount = StandInData.integer(params, "vehicleTypeId", 0) == 0 ? 0 : StandInData.integer(params, "vehicleCount", 0);
        JsonObject vehicle = vehicleCount > 0 ? vehicleType(request, StandInData.integer(params, "vehicleTypeId", 0)) : null;
        if (vehicleCount > 0 && (vehicle == null || persons > vehicleCount * vehicle.get("maxPax").getAsInt()))
            return refuse(request, "SB003", "people");
        // a child travels with an adult; a vehicle's driver is one
        if (adults + vehicleCount == 0)
            return refuse(request, "SB003", "people");

        JsonObject asked = new JsonObject();
        asked.addProperty("from", from);
        asked.addProperty("to", to);
        asked.addProperty("day", day.toString());
        asked.addProperty("returnDay", returnDay == null ? "" : returnDay.toString());
        JsonObject counts = new JsonObject();
        people.forEach(counts::addProperty);
        asked.add("people", counts);
        asked.addProperty("vehicleTypeId", vehicle == null ? 0 : vehicle.get("id").getAsInt());
        asked.addProperty("vehicleCount", vehicleCount);
        String guid = UUID.randomUUID().toString();
        searches.put(guid, asked);

        String currency = request.currency();
        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.add("departures", voyages(request, asked, from, to, day, currency));
        if (returnDay != null)
            result.add("returns", voyages(request, asked, to, from, returnDay, currency));
        return request.ok(result);
    }

    /** The ports with the ports their voyages reach, the passenger types and the vehicle types. */
    private static JsonObject parameters(StandInRequest request) {
        JsonArray destinations = new JsonArray();
        for (JsonElement element : request.data().array("seaBusPorts")) {
            JsonObject port = element.getAsJsonObject();
            JsonArray reachable = new JsonArray();
            for (JsonElement other : request.data().array("seaBusPorts")) {
                if (sails(request, port.get("id").getAsInt(), other.getAsJsonObject().get("id").getAsInt()))
                    reachable.add(destination(other.getAsJsonObject(), null));
            }
            if (reachable.size() > 0)
                destinations.add(destination(port, reachable));
        }
        JsonArray types = new JsonArray();
        for (JsonElement element : request.data().array("seaBusPassengerTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.remove("share");
            types.add(type);
        }
        JsonArray vehicles = new JsonArray();
        for (JsonElement element : request.data().array("seaBusVehicleTypes")) {
            JsonObject vehicle = element.getAsJsonObject().deepCopy();
            vehicle.remove("fare");
            vehicles.add(vehicle);
        }
        JsonObject result = new JsonObject();
        result.add("destinations", destinations);
        result.add("passengerTypes", types);
        result.add("vehicleTypes", vehicles);
        return result;
    }

    private static JsonObject destination(JsonObject port, JsonArray reachable) {
        JsonObject destination = new JsonObject();
        destination.addProperty("destinationId", port.get("id").getAsInt());
        destination.addProperty("destinationName", StandInData.str(port, "name"));
        if (reachable != null)
            destination.add("toDestinations", reachable);
        return destination;
    }

    /** The voyages of the route on the day, earliest first, that have seats (and room for vehicles) for the search. */
    private JsonArray voyages(StandInRequest request, JsonObject asked, int from, int to, LocalDate day, String currency) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : request.data().array("seaBusVoyages")) {
            JsonObject voyage = element.getAsJsonObject();
            if (voyage.get("from").getAsInt() == from && voyage.get("to").getAsInt() == to
                    && StandInData.containsInt(voyage.getAsJsonArray("days"), day.getDayOfWeek().getValue()))
                list.add(voyage);
        }
        list.sort((a, b) -> StandInData.str(a, "departs").compareTo(StandInData.str(b, "departs")));
        JsonArray fares = new JsonArray();
        for (JsonObject voyage : list) {
            LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(voyage, "departs")));
            if (leaves.isBefore(LocalDateTime.now()))
                continue;
            JsonObject boat = boat(request, voyage);
            int free = freeSeats(request, voyage, day).size();
            if (free < seated(asked) || (asked.get("vehicleCount").getAsInt() > 0 && !StandInData.bool(boat, "vehicles")))
                continue;
            JsonObject fare = voyageJson(request, voyage, day);
            JsonArray options = new JsonArray();
            for (Map.Entry<String, JsonElement> fareClass : voyage.getAsJsonObject("fares").entrySet())
                options.add(option(request, asked, fareClass.getKey(), fareClass.getValue().getAsDouble(), free, currency));
            fare.addProperty("fareKey", fareKey(voyage, day));
            fare.add("fareOptionList", options);
            fares.add(fare);
        }
        return fares;
    }

    /** The voyage's own fields, as SBusFareModel and SBusPriceDetailModel name them. */
    private static JsonObject voyageJson(StandInRequest request, JsonObject voyage, LocalDate day) {
        JsonObject boat = boat(request, voyage);
        LocalDateTime leaves = day.atTime(LocalTime.parse(StandInData.str(voyage, "departs")));
        JsonObject fare = new JsonObject();
        fare.addProperty("segmentCode", StandInData.str(voyage, "number"));
        fare.addProperty("voyageNumber", StandInData.str(voyage, "number"));
        fare.addProperty("ferryBoatType", StandInData.str(boat, "type"));
        fare.addProperty("ferryBoatTypeDesc", StandInData.str(boat, "desc"));
        fare.addProperty("departureCode", String.valueOf(voyage.get("from").getAsInt()));
        fare.addProperty("departure", StandInData.str(port(request, voyage.get("from").getAsInt()), "name"));
        fare.addProperty("destinationCode", String.valueOf(voyage.get("to").getAsInt()));
        fare.addProperty("destination", StandInData.str(port(request, voyage.get("to").getAsInt()), "name"));
        fare.addProperty("departureDate", leaves.format(DATE_TIME));
        fare.addProperty("arrivalDate", leaves.plusMinutes(voyage.get("minutes").getAsInt()).format(DATE_TIME));
        fare.addProperty("timeOfDay", leaves.getHour() < 12 ? "MORNING" : leaves.getHour() < 18 ? "AFTERNOON" : "EVENING");
        return fare;
    }

    /** One class of a voyage priced for the search: each passenger type's share of the adult fare, and the vehicles with their drivers. */
    private static JsonObject option(StandInRequest request, JsonObject asked, String fareClass, double adultFare, int free, String currency) {
        JsonObject fee = request.data().object("seaBusServiceFee");
        JsonArray passengerFares = new JsonArray();
        double total = 0;
        for (Map.Entry<String, JsonElement> type : asked.getAsJsonObject("people").entrySet()) {
            double share = passengerType(request, type.getKey()).get("share").getAsDouble();
            JsonObject line = fareLine(type.getKey(), type.getValue().getAsInt(), request.data().convert(adultFare * share, "USD", currency),
                    request.data().convert(fee.get("passenger").getAsDouble(), "USD", currency), currency);
            passengerFares.add(line);
            total += type.getValue().getAsInt() * (line.get("perPaxPrice").getAsDouble() + line.get("perPaxFee").getAsDouble());
        }
        int vehicleCount = asked.get("vehicleCount").getAsInt();
        if (vehicleCount > 0) {
            JsonObject vehicle = vehicleType(request, asked.get("vehicleTypeId").getAsInt());
            JsonObject line = fareLine("DRIVER", vehicleCount, request.data().convert(vehicle.get("fare").getAsDouble(), "USD", currency),
                    request.data().convert(fee.get("vehicle").getAsDouble(), "USD", currency), currency);
            line.addProperty("vehicleTypeCode", StandInData.str(vehicle, "name"));
            passengerFares.add(line);
            total += vehicleCount * (line.get("perPaxPrice").getAsDouble() + line.get("perPaxFee").getAsDouble());
        }
        String code = fareClass.substring(0, 1);
        JsonObject option = new JsonObject();
        option.addProperty("optionKey", fareClass);
        option.addProperty("className", fareClass.charAt(0) + fareClass.substring(1).toLowerCase(Locale.US));
        option.addProperty("classCode", code);
        option.addProperty("priceCode", code + "P");
        option.addProperty("vehiclePriceCode", vehicleCount > 0 ? code + "V" : "");
        option.addProperty("seatClassCode", code);
        option.addProperty("cabinClassCode", code);
        option.addProperty("remainingSeatCount", free);
        option.addProperty("totalPrice", StandInData.round(total, 2));
        option.addProperty("currency", currency);
        option.add("passengerFares", passengerFares);
        return option;
    }

    private static JsonObject fareLine(String type, int count, double price, double fee, String currency) {
        JsonObject line = new JsonObject();
        line.addProperty("passengerType", type);
        line.addProperty("passengerCount", count);
        line.addProperty("perPaxPrice", price);
        line.addProperty("perPaxFee", fee);
        line.addProperty("currency", currency);
        return line;
    }

    /** The chosen fares ("fareKey:optionKey") of a search, priced again, with a passenger form per person. */
    private JsonObject priceDetail(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String guid = params == null ? "" : StandInData.str(params, "guid");
        JsonObject asked = searches.get(guid);
        if (asked == null)
            return refuse(request, "SB004", "fare");
        String currency = request.currency();
        JsonObject departure = chosenFare(request, asked, StandInData.str(params, "departureFareID"), false, currency);
        String returnId = StandInData.str(params, "returnFareID");
        JsonObject back = returnId.isEmpty() ? null : chosenFare(request, asked, returnId, true, currency);
        if (departure == null || (!returnId.isEmpty() && back == null) || (returnId.isEmpty() && !asked.get("returnDay").getAsString().isEmpty()))
            return refuse(request, "SB004", "fare");
        String key = "PD-" + UUID.randomUUID();
        asked.addProperty("priceDetailKey", key);
        asked.addProperty("departureFare", StandInData.str(params, "departureFareID"));
        asked.addProperty("returnFare", returnId);

        JsonObject result = new JsonObject();
        result.addProperty("guid", guid);
        result.addProperty("priceDetailKey", key);
        result.addProperty("payOnProvider", false);
        result.addProperty("hasChild", asked.getAsJsonObject("people").has("CHILD"));
        result.addProperty("hasDriver", asked.get("vehicleCount").getAsInt() > 0);
        result.add("priceDetail", departure);
        if (back != null)
            result.add("returnPriceDetail", back);
        result.add("fieldRestrictions", forms(request, asked));
        return request.ok(result);
    }

    /** A fare of the search's route and day (or the return's) and its option, as a price detail; null if there is none. */
    private JsonObject chosenFare(StandInRequest request, JsonObject asked, String fareId, boolean isReturn, String currency) {
        String[] parts = fareId.split(":");
        String[] key = parts[0].split("\\.");
        if (parts.length != 2 || key.length != 2)
            return null;
        LocalDate day = LocalDate.parse(asked.get(isReturn ? "returnDay" : "day").getAsString());
        int from = asked.get(isReturn ? "to" : "from").getAsInt();
        int to = asked.get(isReturn ? "from" : "to").getAsInt();
        JsonObject voyage = voyage(request, key[0]);
        if (voyage == null || !key[1].equals(day.format(KEY_DAY)) || voyage.get("from").getAsInt() != from || voyage.get("to").getAsInt() != to
                || !voyage.getAsJsonObject("fares").has(parts[1]))
            return null;
        JsonObject detail = voyageJson(request, voyage, day);
        JsonObject option = option(request, asked, parts[1], voyage.getAsJsonObject("fares").get(parts[1]).getAsDouble(),
                freeSeats(request, voyage, day).size(), currency);
        option.remove("optionKey");
        for (Map.Entry<String, JsonElement> field : option.entrySet())
            detail.add(field.getKey(), field.getValue());
        return detail;
    }

    /** One form per person of the search, in type order, the drivers last with their plates. */
    private static JsonArray forms(StandInRequest request, JsonObject asked) {
        JsonArray list = new JsonArray();
        for (String[] type : PEOPLE) {
            JsonElement count = asked.getAsJsonObject("people").get(type[1]);
            JsonObject passengerType = passengerType(request, type[1]);
            for (int i = 0; count != null && i < count.getAsInt(); i++)
                list.add(form(type[2], passengerType.get("minAge").getAsInt(), passengerType.get("maxAge").getAsInt(), false));
        }
        for (int i = 0; i < asked.get("vehicleCount").getAsInt(); i++)
            list.add(form("DRIVER", 18, 120, true));
        return list;
    }

    private static JsonObject form(String type, int minAge, int maxAge, boolean driver) {
        JsonObject birthdate = StandInRequest.field("birthdate", true, true, minAge, maxAge);
        if (!driver)
            return StandInRequest.personForm(type, birthdate);
        return StandInRequest.personForm(type, birthdate, StandInRequest.field("carPlate", true, true, 0, 0),
                StandInRequest.field("carForRent", true, false, 0, 0));
    }

    /** The seat plans of the chosen voyages, and a free seat proposed for each person who is not a child. */
    private JsonObject seats(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject asked = params == null ? null : searches.get(StandInData.str(params, "guid"));
        if (asked == null || !StandInData.str(params, "priceDetailKey").equals(StandInData.str(asked, "priceDetailKey")))
            return refuse(request, "SB004", "fare");
        JsonArray passengers = params.has("passengers") ? params.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() != persons(asked))
            return refuse(request, "SB003", "people");
        int seated = seated(asked);

        JsonObject departure = fareVoyage(request, asked, false);
        JsonObject back = asked.get("returnFare").getAsString().isEmpty() ? null : fareVoyage(request, asked, true);
        List<String> departureFree = freeSeats(request, departure, LocalDate.parse(asked.get("day").getAsString()));
        List<String> returnFree = back == null ? null : freeSeats(request, back, LocalDate.parse(asked.get("returnDay").getAsString()));
        if (departureFree.size() < seated || (returnFree != null && returnFree.size() < seated))
            return refuse(request, "SB005", "fare");
        JsonArray random = new JsonArray();
        for (int i = 0; i < seated; i++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("departureSeatNo", departureFree.get(i));
            if (returnFree != null)
                seat.addProperty("returnSeatNo", returnFree.get(i));
            random.add(seat);
        }
        String seatKey = "SK-" + UUID.randomUUID();
        asked.addProperty("seatKey", seatKey);
        JsonObject result = new JsonObject();
        result.addProperty("seatKey", seatKey);
        result.add("randomSeats", random);
        result.add("departureSeats", plan(request, departure, LocalDate.parse(asked.get("day").getAsString())));
        if (back != null)
            result.add("returnSeats", plan(request, back, LocalDate.parse(asked.get("returnDay").getAsString())));
        return request.ok(result);
    }

    /** Every cell of the boat's compartments, row by row, the seats numbered in order and marked free or taken. */
    private JsonArray plan(StandInRequest request, JsonObject voyage, LocalDate day) {
        Set<String> free = new HashSet<>(freeSeats(request, voyage, day));
        JsonArray cells = new JsonArray();
        int number = 0;
        int id = 0;
        for (JsonElement element : boat(request, voyage).getAsJsonArray("compartments")) {
            JsonObject compartment = element.getAsJsonObject();
            JsonArray rows = compartment.getAsJsonArray("rows");
            for (int row = 0; row < rows.size(); row++) {
                String cellsOfRow = rows.get(row).getAsString();
                for (int column = 0; column < cellsOfRow.length(); column++) {
                    char kind = cellsOfRow.charAt(column);
                    JsonObject cell = new JsonObject();
                    cell.addProperty("id", String.valueOf(++id));
                    cell.addProperty("floor", StandInData.str(compartment, "floor"));
                    cell.addProperty("compartment", StandInData.str(compartment, "compartment"));
                    cell.addProperty("compartmentName", StandInData.str(compartment, "name"));
                    cell.addProperty("row", String.valueOf(row + 1));
                    cell.addProperty("column", String.valueOf(column + 1));
                    cell.addProperty("seatPosition", position(kind));
                    cell.addProperty("cabinClassCode", "E");
                    if (kind == 'S') {
                        String no = String.valueOf(++number);
                        cell.addProperty("no", no);
                        cell.addProperty("available", free.contains(no));
                        // the seats of a row's left half face one way, the right half the other
                        cell.addProperty("seatDirection", column < cellsOfRow.length() / 2 ? "WEST" : "EAST");
                    } else {
                        cell.addProperty("no", "");
                        cell.addProperty("available", false);
                    }
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    private static String position(char kind) {
        switch (kind) {
            case 'S': return "SEAT";
            case 'D': return "DOOR";
            case 'T': return "TABLE";
            case 'C': return "CAFE";
            case 'W': return "WC";
            case 'P': return "PARK";
            case 'K': return "STAIRS";
            case 'M': return "CAMERA";
            case 'B': return "BOOK_STORE";
            default: return "HALL";
        }
    }

    /** The seat numbers of the voyage that are free that day: about a third are taken by others, and those sold here. */
    private List<String> freeSeats(StandInRequest request, JsonObject voyage, LocalDate day) {
        String key = fareKey(voyage, day);
        Set<String> soldHere = sold.getOrDefault(key, new HashSet<>());
        List<String> free = new ArrayList<>();
        int number = 0;
        for (JsonElement element : boat(request, voyage).getAsJsonArray("compartments")) {
            for (JsonElement row : element.getAsJsonObject().getAsJsonArray("rows")) {
                for (char kind : row.getAsString().toCharArray()) {
                    if (kind != 'S')
                        continue;
                    String no = String.valueOf(++number);
                    if (Math.floorMod((key + "#" + no).hashCode(), 3) != 0 && !soldHere.contains(no))
                        free.add(no);
                }
            }
        }
        return free;
    }

    /**
     * The ticket of a priced and seated search: every person of the search, the seats of those who
     * are not children free and different, the vehicles' plates; then the card, as for a flight.
     */
    private JsonObject ticket(StandInRequest request) throws Exception {
        JsonObject params = request.jsonParam("params");
        JsonObject asked = params == null ? null : searches.get(StandInData.str(params, "guid"));
        if (asked == null || !StandInData.str(params, "priceDetailKey").equals(StandInData.str(asked, "priceDetailKey"))
                || !StandInData.str(params, "seatKey").equals(StandInData.str(asked, "seatKey"))
                || !StandInData.str(params, "departureFareKey").equals(StandInData.str(asked, "departureFare"))
                || !StandInData.str(params, "returnFareKey").equals(StandInData.str(asked, "returnFare")))
            return refuse(request, "SB004", "fare");
        JsonArray people = params.has("people") ? params.getAsJsonArray("people") : new JsonArray();
        if (people.size() != persons(asked))
            return refuse(request, "SB003", "people");
        boolean isReturn = !asked.get("returnFare").getAsString().isEmpty();
        Set<String> departureFree = new HashSet<>(freeSeats(request, fareVoyage(request, asked, false), LocalDate.parse(asked.get("day").getAsString())));
        Set<String> returnFree = isReturn ? new HashSet<>(freeSeats(request, fareVoyage(request, asked, true), LocalDate.parse(asked.get("returnDay").getAsString()))) : null;
        JsonArray departureSeats = new JsonArray();
        JsonArray returnSeats = new JsonArray();
        for (JsonElement element : people) {
            JsonObject person = element.getAsJsonObject();
            String type = StandInData.str(person, "type");
            if (type.equals("DRIVER") && (!person.has("vehicle") || StandInData.str(person.getAsJsonObject("vehicle"), "plate").trim().isEmpty()))
                return refuse(request, "SB006", "plate");
            if (type.equals("CHILD"))
                continue;
            String seat = StandInData.str(person, "departureSeatNumber");
            if (!departureFree.remove(seat))
                return refuse(request, "SB007", "seat", seat);
            departureSeats.add(seat);
            if (isReturn) {
                String back = StandInData.str(person, "returnSeatNumber");
                if (!returnFree.remove(back))
                    return refuse(request, "SB007", "seat", back);
                returnSeats.add(back);
            }
        }
        JsonObject booked = new JsonObject();
        booked.add("departure", departureSeats);
        booked.add("return", returnSeats);
        booked.add("search", asked);
        JsonObject answer = PaymentHandler.cardTicket(request, SERVICE_TYPE);
        String guid = StandInData.str(params, "guid");
        if (answer.has("result") && answer.getAsJsonObject("result").has("pnr"))
            sell(booked);
        else if (answer.has("result"))
            pending.put(guid, booked);
        return answer;
    }

    private JsonObject threeDCallback(StandInRequest request) {
        JsonObject answer = PaymentHandler.threeDCallback(request, SERVICE_TYPE);
        JsonObject booked = pending.get(request.param("guid"));
        if (answer.has("result") && booked != null) {
            pending.remove(request.param("guid"));
            sell(booked);
        }
        return answer;
    }

    private void sell(JsonObject booked) {
        JsonObject asked = booked.getAsJsonObject("search");
        String[][] legs = {{"departure", "departureFare"}, {"return", "returnFare"}};
        for (String[] leg : legs) {
            String fare = asked.get(leg[1]).getAsString();
            if (fare.isEmpty())
                continue;
            Set<String> seats = sold.computeIfAbsent(fare.split(":")[0], k -> ConcurrentHashMap.newKeySet());
            for (JsonElement seat : booked.getAsJsonArray(leg[0]))
                seats.add(seat.getAsString());
        }
    }

    // ---- the data

    private static int persons(JsonObject asked) {
        int persons = asked.get("vehicleCount").getAsInt();
        for (Map.Entry<String, JsonElement> type : asked.getAsJsonObject("people").entrySet())
            persons += type.getValue().getAsInt();
        return persons;
    }

    /** The people who take a seat: all but the children. */
    private static int seated(JsonObject asked) {
        JsonElement children = asked.getAsJsonObject("people").get("CHILD");
        return persons(asked) - (children == null ? 0 : children.getAsInt());
    }

    private static String fareKey(JsonObject voyage, LocalDate day) {
        return StandInData.str(voyage, "number") + "." + day.format(KEY_DAY);
    }

    /** The voyage of the search's chosen departure or return fare. */
    private static JsonObject fareVoyage(StandInRequest request, JsonObject asked, boolean isReturn) {
        return voyage(request, asked.get(isReturn ? "returnFare" : "departureFare").getAsString().split("\\.")[0]);
    }

    private static boolean sails(StandInRequest request, int from, int to) {
        for (JsonElement element : request.data().array("seaBusVoyages")) {
            JsonObject voyage = element.getAsJsonObject();
            if (voyage.get("from").getAsInt() == from && voyage.get("to").getAsInt() == to)
                return true;
        }
        return false;
    }

    private static JsonObject voyage(StandInRequest request, String number) {
        return find(request.data().array("seaBusVoyages"), "number", number);
    }

    private static JsonObject port(StandInRequest request, int id) {
        return find(request.data().array("seaBusPorts"), "id", String.valueOf(id));
    }

    private static JsonObject passengerType(StandInRequest request, String type) {
        return find(request.data().array("seaBusPassengerTypes"), "passengerType", type);
    }

    private static JsonObject vehicleType(StandInRequest request, int id) {
        return find(request.data().array("seaBusVehicleTypes"), "id", String.valueOf(id));
    }

    private static JsonObject boat(StandInRequest request, JsonObject voyage) {
        return request.data().object("seaBusBoats").getAsJsonObject(StandInData.str(voyage, "boat"));
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (StandInData.str(element.getAsJsonObject(), field).equals(value))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** An error answer with the stand-in's own text (seaBusTexts) for the user. */
    private static JsonObject refuse(StandInRequest request, String code, String key, Object... args) {
        String text = key;
        for (JsonElement element : request.data().array("seaBusTexts")) {
            if (StandInData.str(element.getAsJsonObject(), "key").equals(key))
                text = String.format(request.pick(element.getAsJsonObject().getAsJsonObject("texts")), args);
        }
        JsonObject answer = request.error(code, "error.params");
        answer.getAsJsonObject("error").addProperty("userMessage", text);
        answer.getAsJsonObject("error").addProperty("message", text);
        return answer;
    }
}
