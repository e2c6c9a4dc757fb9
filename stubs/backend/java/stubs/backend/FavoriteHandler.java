/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Favourite passengers and invoice addresses: per-user stores (first filled from favorites.json,
 * then changed in memory) that list, add, update and delete, and the invoice request for one of
 * the user's orders (the orders are OrderHandler's, from tracker.json). A missing or unknown user
 * gets REST005 (session ended).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FavoriteHandler {

    private final Map<Integer, JsonArray> passengers = new ConcurrentHashMap<>();
    private final Map<Integer, JsonArray> addresses = new ConcurrentHashMap<>();
    private final Set<Integer> invoicedOrders = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(9001);

    void register(Routes routes) {
        routes.add("FPASSENGER_LIST_URL", this::passengerList);
        routes.add("FPASSENGER_ADD_URL", request -> savePassenger(request, true));
        routes.add("FPASSENGER_UPDATE_URL", request -> savePassenger(request, false));
        routes.add("FPASSENGER_DELETE_URL", this::deletePassenger);
        routes.add("INVOICE_ADDRLIST_URL", this::addressList);
        routes.add("INVOICE_ADD_ADDR_URL", request -> saveAddress(request, true));
        routes.add("INVOICE_UPDATE_ADDR_URL", request -> saveAddress(request, false));
        routes.add("INVOICE_DELETE_ADDR_URL", this::deleteAddress);
        routes.add("INVOICE_REQUEST_URL", this::requestInvoice);
    }

    // --- favourite passengers ---

    private JsonObject passengerList(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonArray list = new JsonArray();
        LocalDate today = request.today();
        synchronized (this) {
            for (JsonElement element : store(passengers, request, "favoritePassengers", user)) {
                JsonObject passenger = element.getAsJsonObject().deepCopy();
                passenger.remove("userId");
                passenger.addProperty("type", type(StandInData.str(passenger, "birthdate"), today));
                if (!passenger.has("milesList"))
                    passenger.add("milesList", new JsonArray());
                list.add(passenger);
            }
        }
        return request.ok(list);
    }

    /** params = {type, gender (1 male, 2 female), passengerId (update), name, surname, birthdate, phone, gsm, idno, email, passNo, passEndDate, citizenshipCountry, milesList}. */
    private synchronized JsonObject savePassenger(StandInRequest request, boolean add) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("REST010", "error.params");
        String name = StandInData.str(params, "name").trim();
        String surname = StandInData.str(params, "surname").trim();
        String birthdate = StandInData.str(params, "birthdate");
        if (name.isEmpty() || surname.isEmpty() || !birthdate.isEmpty() && StandInRequest.date(birthdate) == null)
            return error(request, "FAV001", "required");

        JsonArray list = store(passengers, request, "favoritePassengers", user);
        JsonObject passenger;
        if (add) {
            passenger = new JsonObject();
            passenger.addProperty("passengerId", nextId.getAndIncrement());
            list.add(passenger);
        } else {
            passenger = find(list, "passengerId", StandInData.integer(params, "passengerId", -1));
            if (passenger == null)
                return error(request, "FAV002", "passengerNotFound");
        }
        passenger.addProperty("name", name);
        passenger.addProperty("surname", surname);
        passenger.addProperty("gender", "2".equals(StandInData.str(params, "gender")) ? "FEMALE" : "MALE");
        passenger.addProperty("birthdate", birthdate);
        passenger.addProperty("email", StandInData.str(params, "email"));
        passenger.addProperty("mobilePhone", StandInData.str(params, "gsm"));
        passenger.addProperty("idNo", StandInData.str(params, "idno"));
        passenger.addProperty("passportNo", StandInData.str(params, "passNo"));
        passenger.addProperty("passportEndDate", StandInData.str(params, "passEndDate"));
        passenger.addProperty("passportCitizenshipCountry", StandInData.str(params, "citizenshipCountry"));
        JsonArray miles = params.has("milesList") && params.get("milesList").isJsonArray()
                ? params.getAsJsonArray("milesList") : new JsonArray();
        passenger.add("milesList", miles);
        return request.ok(new JsonPrimitive(passenger.get("passengerId").getAsInt()));
    }

    private synchronized JsonObject deletePassenger(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("REST010", "error.params");
        JsonArray list = store(passengers, request, "favoritePassengers", user);
        JsonObject passenger = find(list, "passengerId", StandInData.integer(params, "passengerId", -1));
        if (passenger == null)
            return error(request, "FAV002", "passengerNotFound");
        list.remove(passenger);
        return request.ok(new JsonPrimitive(1));
    }

    /** ADULT from 12 years, CHILD from 2, INFANT below; ADULT when the birthdate is not known. */
    private static String type(String birthdate, LocalDate today) {
        LocalDate date = StandInRequest.date(birthdate);
        if (date == null)
            return "ADULT";
        int years = Period.between(date, today).getYears();
        return years >= 12 ? "ADULT" : years >= 2 ? "CHILD" : "INFANT";
    }

    // --- invoice addresses ---

    /** The logged-in user, or on a booking's success screen the booking's user (userId). */
    private static JsonObject owner(StandInRequest request) {
        JsonObject user = request.user();
        if (user != null || request.param("userId").isEmpty())
            return user;
        for (JsonElement element : request.data().array("users")) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(request.param("userId")))
                return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject addressList(StandInRequest request) {
        JsonObject user = owner(request);
        if (user == null)
            return request.error("REST005", "error.session");
        JsonArray invoices = new JsonArray();
        synchronized (this) {
            for (JsonElement element : store(addresses, request, "favoriteInvoiceAddresses", user)) {
                JsonObject address = element.getAsJsonObject().deepCopy();
                address.remove("userId");
                invoices.add(address);
            }
        }
        JsonObject result = new JsonObject();
        result.add("invoices", invoices);
        return request.ok(result);
    }

    /** invoiceType, invoiceName, invoiceId (update), companyName, taxoffice, taxno, address, city, district, email, phone, userId. */
    private synchronized JsonObject saveAddress(StandInRequest request, boolean add) {
        JsonObject user = owner(request);
        if (user == null)
            return request.error("REST005", "error.session");
        String[][] fields = {{"invoiceName", "invoiceInfoName"}, {"companyName", "companyName"}, {"taxoffice", "taxOffice"},
                {"taxno", "taxNo"}, {"address", "address"}, {"city", "cityName"}, {"district", "districtName"},
                {"email", "email"}, {"phone", "phone"}};
        for (String[] field : fields) {
            if (request.param(field[0]).trim().isEmpty())
                return error(request, "INV001", "required");
        }
        JsonArray list = store(addresses, request, "favoriteInvoiceAddresses", user);
        JsonObject address;
        if (add) {
            address = new JsonObject();
            address.addProperty("invoiceInfoId", nextId.getAndIncrement());
            list.add(address);
        } else {
            address = find(list, "invoiceInfoId", parseInt(request.param("invoiceId")));
            if (address == null)
                return error(request, "INV002", "addressNotFound");
        }
        for (String[] field : fields)
            address.addProperty(field[1], request.param(field[0]).trim());
        return request.ok(new JsonPrimitive(true));
    }

    /** invoiceId, userId. */
    private synchronized JsonObject deleteAddress(StandInRequest request) {
        JsonObject user = owner(request);
        if (user == null)
            return request.error("REST005", "error.session");
        JsonArray list = store(addresses, request, "favoriteInvoiceAddresses", user);
        JsonObject address = find(list, "invoiceInfoId", parseInt(request.param("invoiceId")));
        if (address == null)
            return error(request, "INV002", "addressNotFound");
        list.remove(address);
        return request.ok(new JsonPrimitive(true));
    }

    /** orderId, invoiceId, isMultiprovider, userId: one of the user's addresses for one of the user's orders, once. */
    private synchronized JsonObject requestInvoice(StandInRequest request) {
        JsonObject user = owner(request);
        if (user == null)
            return request.error("REST005", "error.session");
        if (find(store(addresses, request, "favoriteInvoiceAddresses", user), "invoiceInfoId", parseInt(request.param("invoiceId"))) == null)
            return error(request, "INV002", "addressNotFound");
        int orderId = parseInt(request.param("orderId"));
        JsonObject order = find(request.data().array("trackerOrderFlights"), "orderId", orderId);
        if (order == null)
            order = PaymentHandler.ticketed(orderId);
        if (order == null || order.get("userId").getAsInt() != user.get("userId").getAsInt())
            return error(request, "INV003", "orderNotFound");
        if (!invoicedOrders.add(orderId))
            return error(request, "INV004", "alreadyRequested");
        return request.ok(new JsonPrimitive(true));
    }

    // --- common ---

    /** The user's entries of the store, copied from the data set on first use. */
    private static JsonArray store(Map<Integer, JsonArray> stores, StandInRequest request, String dataKey, JsonObject user) {
        int userId = user.get("userId").getAsInt();
        return stores.computeIfAbsent(userId, id -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().array(dataKey)) {
                if (element.getAsJsonObject().get("userId").getAsInt() == id)
                    list.add(element.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    private static JsonObject find(JsonArray list, String idField, int id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(idField).getAsInt() == id)
                return element.getAsJsonObject();
        }
        return null;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject error(StandInRequest request, String code, String textKey) {
        return request.error(code, request.data().object("favoriteTexts").getAsJsonObject(textKey));
    }
}
