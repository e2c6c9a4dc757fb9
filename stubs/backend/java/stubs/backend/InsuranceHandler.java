/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Insurance calls, over data/insurance.json: the products with their coverages and premiums in the
 * asked currency and the insured people's form fields; the quote (the premium of the trip's days,
 * or of its amount for cancellation, for each insured person's age band at the start of the trip);
 * and the policy by card for a quote (the card checked by PaymentHandler; this product has no 3-D
 * step in the app).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class InsuranceHandler {

    /** The app's ProductType.Insurance, as the service type of a policy. */
    private static final int SERVICE_TYPE = 7;

    /** The quotes given so far, by searchGuid. */
    private static final Map<String, JsonObject> QUOTES = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("INSURANCE_PRODUCTS_URL", this::products);
        routes.add("INSURANCE_SEARCH_URL", this::search);
        routes.add("INSURANCE_TICKET_URL", this::ticket);
    }

    /** currency: every product, its amounts in that currency; every insured person is an adult form. */
    private JsonObject products(StandInRequest request) {
        String currency = request.currency();
        JsonArray products = new JsonArray();
        int maxAge = 0;
        for (JsonElement element : request.data().array("insuranceProducts")) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            JsonObject about = product.getAsJsonObject("product");
            int id = about.get("insuranceId").getAsInt();
            double lowest = Double.MAX_VALUE;
            for (JsonElement premium : product.getAsJsonArray("premiums")) {
                JsonObject json = premium.getAsJsonObject();
                for (String amount : new String[]{"priceAge1", "priceAge2", "priceLimit"}) {
                    if (json.has(amount))
                        json.addProperty(amount, request.data().convert(json.get(amount).getAsDouble(), "TL", currency));
                }
                json.addProperty("insuranceId", id);
                json.addProperty("currency", currency);
                lowest = Math.min(lowest, json.get("priceAge1").getAsDouble());
            }
            for (JsonElement coverage : product.getAsJsonArray("coverages"))
                coverage.getAsJsonObject().addProperty("insuranceId", id);
            about.addProperty("price", lowest);
            maxAge = Math.max(maxAge, about.get("age2").getAsInt());
            products.add(product);
        }
        JsonArray restrictions = new JsonArray();
        restrictions.add(StandInRequest.personForm("ADT", StandInRequest.field("birthdate", true, true, 0, maxAge)));

        JsonObject result = new JsonObject();
        result.add("products", products);
        result.add("fieldRestrictions", restrictions);
        return request.ok(result);
    }

    /**
     * params = {productType, startDate, endDate (dd/MM/yyyy), destinationCountryCode,
     * guaranteeAmount, currency, passengers [{birthDate, ...}]}: the product's price for these
     * people and this trip.
     */
    private JsonObject search(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        JsonObject product = null;
        for (JsonElement element : request.data().array("insuranceProducts")) {
            if (params != null && StandInData.str(element.getAsJsonObject().getAsJsonObject("product"), "productType").equals(StandInData.str(params, "productType")))
                product = element.getAsJsonObject();
        }
        JsonObject country = params == null ? null : request.data().country(StandInData.str(params, "destinationCountryCode"));
        JsonArray people = params == null || !params.has("passengers") ? new JsonArray() : params.getAsJsonArray("passengers");
        if (product == null || country == null || people.size() == 0)
            return request.error("REST010", "error.params");
        JsonObject about = product.getAsJsonObject("product");
        boolean cancellation = "CANCEL".equals(StandInData.str(about, "productType"));

        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(StandInData.str(params, "startDate"), StandInRequest.WS_DATE);
            end = LocalDate.parse(StandInData.str(params, "endDate"), StandInRequest.WS_DATE);
        } catch (DateTimeParseException e) {
            return error(request, "INS001", "date");
        }
        long days = ChronoUnit.DAYS.between(start, end) + 1;
        double amount = params.has("guaranteeAmount") ? params.get("guaranteeAmount").getAsDouble() : 0;
        JsonObject premium = null;
        for (JsonElement element : product.getAsJsonArray("premiums")) {
            JsonObject json = element.getAsJsonObject();
            boolean holds = cancellation ? amount <= json.get("priceLimit").getAsDouble()
                    : days <= json.get("days").getAsInt();
            if (premium == null && holds)
                premium = json;
        }
        if (start.isBefore(request.today()) || end.isBefore(start) || (premium == null && !cancellation))
            return error(request, "INS001", "date");
        if (premium == null || (cancellation && amount <= 0))
            return error(request, "INS003", "amount");

        double total = 0;
        for (JsonElement person : people) {
            int age;
            try {
                age = Period.between(LocalDate.parse(StandInData.str(person.getAsJsonObject(), "birthDate"), StandInRequest.WS_DATE), start).getYears();
            } catch (DateTimeParseException e) {
                return error(request, "INS002", "age");
            }
            if (age > about.get("age2").getAsInt())
                return error(request, "INS002", "age");
            total += premium.get(age < about.get("age1").getAsInt() ? "priceAge1" : "priceAge2").getAsDouble();
        }
        String currency = request.currency(StandInData.str(params, "currency"));
        String guid = UUID.randomUUID().toString();
        JsonObject quote = new JsonObject();
        for (String field : new String[]{"insuranceId", "providerId", "providerKey", "providerName", "name", "productType",
                "productDescription", "geoRegion", "age1", "age2", "productInfoUrl", "conditionsUrl", "warning"})
            quote.add(field, about.get(field));
        quote.addProperty("id", guid.substring(0, 8));
        quote.addProperty("country", request.pick(country.getAsJsonObject("names")));
        quote.addProperty("price", request.data().convert(total, "TL", currency));
        quote.addProperty("currency", currency);
        QUOTES.put(guid, quote);

        JsonObject result = new JsonObject();
        result.addProperty("searchGuid", guid);
        result.add("product", quote);
        return request.ok(result);
    }

    /**
     * params = {searchGuid, creditCard, contactInfo {contactAddress}, installmentId, ...}: the
     * policy of that quote, for a full address, paid by an accepted card.
     */
    private JsonObject ticket(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String guid = params == null ? "" : StandInData.str(params, "searchGuid");
        if (!QUOTES.containsKey(guid))
            return error(request, "INS004", "quote");
        JsonObject contact = params.has("contactInfo") ? params.getAsJsonObject("contactInfo") : new JsonObject();
        JsonObject address = contact.has("contactAddress") ? contact.getAsJsonObject("contactAddress") : new JsonObject();
        for (String field : new String[]{"address", "countryCode", "cityName", "zipCode"}) {
            if (StandInData.str(address, field).trim().isEmpty())
                return error(request, "INS005", "address");
        }
        String refused = PaymentHandler.cardRefusal(request, PaymentHandler.card(params, "creditCard"), StandInData.integer(params, "installmentId", 0));
        if (refused != null)
            return request.error("TCK002", refused);
        JsonObject policy = PaymentHandler.ticket(request, guid, SERVICE_TYPE);
        policy.addProperty("reservationId", 7_000_000 + PaymentHandler.orderId(guid));
        QUOTES.remove(guid);
        return request.ok(policy);
    }

    private static JsonObject error(StandInRequest request, String code, String textKey) {
        return request.error(code, request.data().object("insuranceTexts").getAsJsonObject(textKey));
    }
}
