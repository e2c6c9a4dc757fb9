/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Account calls. The user store: register, log in by e-mail and password or by a social account
 * (a new social user is registered on the way), password reset requests, profile updates, the
 * notification subscriptions and the device's push token; cities by country. Calls of a
 * logged-in user (the base request's authCode is the user's hashValue): profile status by e-mail
 * or by social id (WSGetProfileUpdatedStatus), the user's coupons (WSGetUserCoupons) and the
 * coupons usable on a booking (WSCheckAvailableUserCoupons). A missing or unknown user gets
 * REST005 (session ended). The store lives in memory: what the app changes lasts while the
 * stand-in runs.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlerex.util.security.TripleDESCyriptoUtils;

import java.text.Collator;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class AccountHandler {

    void register(Routes routes) {
        routes.add("ISPROFILE_UPDATED_URL", this::profileUpdated);
        routes.add("ISPROFILE_UPDATED_BYSOCIALID_URL", this::profileUpdatedBySocialId);
        routes.add("COUPON_USER_URL", this::userCoupons);
        routes.add("COUPON_USER_AVAILABLE_URL", this::availableCoupons);
        routes.add("AUTHENTICATE_URL", this::authenticate);
        routes.add("REGISTER_URL", this::registerUser);
        routes.add("PASSWORD_RESET_URL", this::passwordReset);
        routes.add("SOCIAL_LOGIN_URL", this::socialLogin);
        routes.add("UPDATE_USERPROFILE_URL", this::updateProfile);
        routes.add("CITIES_BYCOUNTRY_URL", this::cities);
        routes.add("USER_SUBSCRIPTIONS_GET_URL", this::subscriptions);
        routes.add("USER_SUBSCRIPTIONS_UPDATE_URL", this::updateSubscriptions);
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    /** The switches of the settings screen: the app's subscriptionName, the key in the data set. */
    private static final String[][] SUBSCRIPTIONS = {
            {"subscribe_flight_change", "flightChange", "subscriptionFlightChange"},
            {"subscribe_flight_status", "flightStatus", "subscriptionFlightStatus"},
            {"subscribe_online_checkin", "onlineCheckin", "subscriptionOnlineCheckin"},
            {"subscribe_campaign_notification", "campaignNotification", "subscriptionCampaignNotification"}};


    /** email, password: the user's profile, or a refusal when either doesn't match. */
    private JsonObject authenticate(StandInRequest request) {
        synchronized (request.data()) {
            JsonObject user = request.data().userByEmail(request.param("email").trim());
            if (user == null || StandInData.str(user, "password").isEmpty()
                    || !StandInData.str(user, "password").equals(request.param("password")))
                return refuse(request, "REST004", "login.refused", "");
            return request.ok(userProfile(request, user));
        }
    }

    /**
     * email, password, name, surname, subscription (true/false), currency: a new user of the
     * request's site; the answer is the new user's auth code.
     */
    private JsonObject registerUser(StandInRequest request) {
        String email = request.param("email").trim().toLowerCase(Locale.US);
        String name = request.param("name").trim();
        String surname = request.param("surname").trim();
        String password = request.param("password");
        if (name.isEmpty() || surname.isEmpty() || !EMAIL.matcher(email).matches() || password.length() < 6)
            return refuse(request, "REST010", "register.invalid", "");
        synchronized (request.data()) {
            if (request.data().userByEmail(email) != null)
                return refuse(request, "REST006", "register.taken", "");
            JsonObject user = newUser(request, email, password, name, surname, Boolean.parseBoolean(request.param("subscription")));
            return request.ok(new JsonPrimitive(StandInData.str(user, "hashValue")));
        }
    }

    private static JsonObject newUser(StandInRequest request, String email, String password, String name, String surname,
                                      boolean subscription) {
        JsonArray users = request.data().array("users");
        int userId = 1000;
        for (JsonElement element : users)
            userId = Math.max(userId, element.getAsJsonObject().get("userId").getAsInt());
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId + 1);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("hashValue", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("name", name);
        user.addProperty("surname", surname);
        user.addProperty("countryCode", StandInData.str(request.site(), "countryCode"));
        user.addProperty("siteId", request.siteId());
        user.addProperty("subscriptionEmail", subscription);
        user.addProperty("subscriptionSMS", subscription);
        user.addProperty("profileUpdatedAt", System.currentTimeMillis());
        JsonObject subscriptions = new JsonObject();
        for (String[] kind : SUBSCRIPTIONS)
            subscriptions.addProperty(kind[1], kind[1].equals("campaignNotification") && !subscription ? 0 : 1);
        user.add("notificationSubscriptions", subscriptions);
        user.add("social", new JsonArray());
        user.add("coupons", new JsonArray());
        users.add(user);
        return user;
    }

    /** email: "OK" for a known account (whose reset mail would go out), a refusal otherwise. */
    private JsonObject passwordReset(StandInRequest request) {
        if (request.data().userByEmail(request.param("email").trim()) == null)
            return refuse(request, "REST007", "reset.unknown", "");
        return request.ok(new JsonPrimitive("OK"));
    }

    /**
     * params = {snUserId, snKey, email, accessToken, name, surname, birthDate, appKey, controlKey
     * (the app's encrypted snUserId), subscription (register view only), gender}: the user that
     * the social account belongs to; else the user of that e-mail, who gets the account linked;
     * else a new user made from it.
     */
    private JsonObject socialLogin(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("REST010", "error.params");
        String snUserId = StandInData.str(params, "snUserId");
        String snKey = StandInData.str(params, "snKey");
        if (snUserId.isEmpty() || snKey.isEmpty() || !snUserId.equals(decryptControlKey(StandInData.str(params, "controlKey"))))
            return request.error("REST010", "error.social");
        String email = StandInData.str(params, "email").trim().toLowerCase(Locale.US);

        synchronized (request.data()) {
            JsonObject user = userBySocial(request, snKey, snUserId);
            if (user == null) {
                if (!EMAIL.matcher(email).matches())
                    return refuse(request, "REST008", "social.email", "");
                user = request.data().userByEmail(email);
                if (user == null)
                    user = newUser(request, email, "", StandInData.str(params, "name"), StandInData.str(params, "surname"),
                            StandInData.bool(params, "subscription"));
                JsonObject account = new JsonObject();
                account.addProperty("snKey", snKey);
                account.addProperty("snUserId", snUserId);
                user.getAsJsonArray("social").add(account);
            }
            return request.ok(userProfile(request, user));
        }
    }

    private static JsonObject userBySocial(StandInRequest request, String snKey, String snUserId) {
        for (JsonElement element : request.data().array("users")) {
            JsonObject user = element.getAsJsonObject();
            for (JsonElement social : user.getAsJsonArray("social")) {
                JsonObject account = social.getAsJsonObject();
                if (StandInData.str(account, "snKey").equalsIgnoreCase(snKey) && StandInData.str(account, "snUserId").equals(snUserId))
                    return user;
            }
        }
        return null;
    }

    /**
     * currency, params = {name, surname, hashValue, birthdate, gender, gsmCountry, phone, gsm,
     * address, tcno, cityId, passNo, passExpireDate, passCitizenshipCountry, milesList,
     * subscriptionEmail, subscriptionSMS}: checks the fields and stores them on the logged-in
     * user; a city sets the user's country too. The answer is the updated profile.
     */
    private JsonObject updateProfile(StandInRequest request) {
        JsonObject user = request.user();
        JsonObject params = request.jsonParam("params");
        if (user == null || params == null || !StandInData.str(params, "hashValue").equals(StandInData.str(user, "hashValue")))
            return request.error("REST005", "error.session");

        String name = StandInData.str(params, "name").trim();
        String surname = StandInData.str(params, "surname").trim();
        LocalDate birthdate = day(StandInData.str(params, "birthdate"));
        String passExpire = StandInData.str(params, "passExpireDate");
        String gender = StandInData.str(params, "gender");
        JsonObject city = params.has("cityId") ? city(request, params.get("cityId").getAsInt()) : null;
        String invalid = name.isEmpty() ? "name" : surname.isEmpty() ? "surname"
                : birthdate == null || !birthdate.isBefore(request.today()) ? "birthdate"
                : !gender.equals("MALE") && !gender.equals("FEMALE") ? "gender"
                : request.data().country(StandInData.str(params, "gsmCountry")) == null ? "gsmCountry"
                : StandInData.str(params, "gsm").replaceAll("[^0-9]", "").length() < 7 ? "gsm"
                : params.has("cityId") && city == null ? "cityId"
                : !passExpire.isEmpty() && (day(passExpire) == null || day(passExpire).isBefore(request.today())) ? "passExpireDate"
                : null;
        if (invalid != null)
            return refuse(request, "REST010", "profile.invalid", invalid);

        synchronized (request.data()) {
            for (String field : new String[]{"gender", "gsmCountry", "gsm", "phone", "address", "tcno", "passNo", "passCitizenshipCountry"})
                user.addProperty(field, StandInData.str(params, field));
            user.addProperty("name", name);
            user.addProperty("surname", surname);
            user.addProperty("birthdate", birthdate.format(DAY) + " 00:00");
            user.addProperty("passExpireDate", passExpire.isEmpty() ? "" : passExpire + " 00:00");
            if (city != null) {
                user.addProperty("cityId", city.get("cityId").getAsInt());
                user.addProperty("city", request.pick(city.getAsJsonObject("names")));
                user.addProperty("countryCode", StandInData.str(city, "countryCode"));
            }
            user.add("miles", params.has("milesList") ? params.get("milesList").deepCopy() : new JsonArray());
            user.addProperty("subscriptionEmail", StandInData.bool(params, "subscriptionEmail"));
            user.addProperty("subscriptionSMS", StandInData.bool(params, "subscriptionSMS"));
            user.addProperty("profileUpdatedAt", System.currentTimeMillis());
            return request.ok(userProfile(request, user));
        }
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject city(StandInRequest request, int cityId) {
        for (JsonElement element : request.data().array("accountCities")) {
            if (element.getAsJsonObject().get("cityId").getAsInt() == cityId)
                return element.getAsJsonObject();
        }
        return null;
    }

    /** countryId: the country's cities, named in the request's language and sorted by that name. */
    private JsonObject cities(StandInRequest request) {
        JsonObject country = null;
        for (JsonElement element : request.data().array("countries")) {
            if (String.valueOf(element.getAsJsonObject().get("countryId").getAsInt()).equals(request.param("countryId").trim()))
                country = element.getAsJsonObject();
        }
        if (country == null)
            return request.error("REST010", "error.country");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : request.data().array("accountCities")) {
            JsonObject city = element.getAsJsonObject();
            if (StandInData.str(city, "countryCode").equals(StandInData.str(country, "code"))) {
                JsonObject json = new JsonObject();
                json.addProperty("cityId", city.get("cityId").getAsInt());
                json.addProperty("cityName", request.pick(city.getAsJsonObject("names")));
                list.add(json);
            }
        }
        final Collator collator = Collator.getInstance(new Locale(request.locale().toLowerCase(Locale.US)));
        list.sort((a, b) -> collator.compare(a.get("cityName").getAsString(), b.get("cityName").getAsString()));
        JsonArray cities = new JsonArray();
        list.forEach(cities::add);
        JsonObject result = new JsonObject();
        result.add("cities", cities);
        return request.ok(result);
    }

    /** The logged-in user's notification subscriptions, each 1 (on) or 0. */
    private JsonObject subscriptions(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        synchronized (request.data()) {
            JsonObject stored = notificationSubscriptions(user);
            JsonObject model = new JsonObject();
            model.addProperty("userId", user.get("userId").getAsInt());
            for (String[] kind : SUBSCRIPTIONS)
                model.addProperty(kind[2], stored.get(kind[1]).getAsInt());
            model.addProperty("subscriptionEmail", StandInData.bool(user, "subscriptionEmail") ? 1 : 0);
            model.addProperty("subscriptionSMS", StandInData.bool(user, "subscriptionSMS") ? 1 : 0);
            JsonObject result = new JsonObject();
            result.add("userNotification", model);
            return request.ok(result);
        }
    }

    /** params = {"subscriptions": [{subscriptionName, subscriptionValue 0/1}, ...]}; all or nothing. */
    private JsonObject updateSubscriptions(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonObject params = request.jsonParam("params");
        if (params == null || !params.has("subscriptions") || !params.get("subscriptions").isJsonArray())
            return request.error("REST010", "error.params");
        JsonObject changes = new JsonObject();
        for (JsonElement element : params.getAsJsonArray("subscriptions")) {
            JsonObject item = element.getAsJsonObject();
            String key = null;
            for (String[] kind : SUBSCRIPTIONS) {
                if (kind[0].equals(StandInData.str(item, "subscriptionName")))
                    key = kind[1];
            }
            int value = StandInData.integer(item, "subscriptionValue", -1);
            if (key == null || (value != 0 && value != 1))
                return refuse(request, "REST010", "subscription.invalid", "");
            changes.addProperty(key, value);
        }
        synchronized (request.data()) {
            JsonObject stored = notificationSubscriptions(user);
            for (Map.Entry<String, JsonElement> change : changes.entrySet())
                stored.add(change.getKey(), change.getValue());
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return request.ok(result);
    }

    /** The user's stored subscriptions; a user without any gets them all on. */
    private static JsonObject notificationSubscriptions(JsonObject user) {
        if (!user.has("notificationSubscriptions")) {
            JsonObject subscriptions = new JsonObject();
            for (String[] kind : SUBSCRIPTIONS)
                subscriptions.addProperty(kind[1], 1);
            user.add("notificationSubscriptions", subscriptions);
        }
        return user.getAsJsonObject("notificationSubscriptions");
    }

    /** An error whose texts come from the account area's "accountTexts"; {field} takes detail. */
    private static JsonObject refuse(StandInRequest request, String code, String key, String detail) {
        JsonObject answer = request.error(code, key);
        for (JsonElement element : request.data().array("accountTexts")) {
            JsonObject texts = element.getAsJsonObject();
            if (StandInData.str(texts, "key").equals(key)) {
                JsonObject error = answer.getAsJsonObject("error");
                error.addProperty("message", StandInData.str(texts, "EN").replace("{field}", detail));
                error.addProperty("userMessage", request.pick(texts).replace("{field}", detail));
            }
        }
        return answer;
    }

    /** email, password, updateCheckDate (0 on the first check). */
    private JsonObject profileUpdated(StandInRequest request) {
        JsonObject user = request.data().userByEmail(request.param("email"));
        if (user == null || !StandInData.str(user, "password").equals(request.param("password")))
            return request.error("REST005", "error.session");
        return profileStatus(request, user, request.param("updateCheckDate"));
    }

    /** params = {snUserId, snKey, email, controlKey (the app's encrypted snUserId), currency, updateCheckDate}. */
    private JsonObject profileUpdatedBySocialId(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        if (params == null)
            return request.error("REST010", "error.params");
        String snUserId = StandInData.str(params, "snUserId");
        String snKey = StandInData.str(params, "snKey");
        if (snUserId.isEmpty() || !snUserId.equals(decryptControlKey(StandInData.str(params, "controlKey"))))
            return request.error("REST010", "error.social");

        JsonObject user = userBySocial(request, snKey, snUserId);
        if (user == null)
            return request.error("REST005", "error.session");
        return profileStatus(request, user, StandInData.str(params, "updateCheckDate"));
    }

    private static String decryptControlKey(String controlKey) {
        try {
            return TripleDESCyriptoUtils.getInstance().decrypt(Base64.getDecoder().decode(controlKey));
        } catch (Exception e) {
            return null;
        }
    }

    /** Updated when the profile changed after the app's last check; the profile goes with it then. */
    private static JsonObject profileStatus(StandInRequest request, JsonObject user, String updateCheckDate) {
        long lastCheck;
        try {
            lastCheck = Long.parseLong(updateCheckDate.trim());
        } catch (NumberFormatException e) {
            lastCheck = 0L;
        }
        boolean updated = user.get("profileUpdatedAt").getAsLong() > lastCheck;
        JsonObject result = new JsonObject();
        result.addProperty("isProfileUpdated", updated);
        if (updated)
            result.add("userProfile", userProfile(request, user));
        return request.ok(result);
    }

    private static JsonObject userProfile(StandInRequest request, JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", user.get("userId").getAsInt());
        for (String field : new String[]{"tcno", "passNo", "passExpireDate", "passCitizenshipCountry", "name", "surname",
                "birthdate", "gsmCountry", "gsm", "phone", "email", "address", "gender", "hashValue", "city"})
            profile.addProperty(field, StandInData.str(user, field));
        profile.addProperty("cityId", StandInData.integer(user, "cityId", 0));
        profile.addProperty("subscriptionEmail", StandInData.bool(user, "subscriptionEmail"));
        profile.addProperty("subscriptionSMS", StandInData.bool(user, "subscriptionSMS"));
        profile.addProperty("updateCheckDate", user.get("profileUpdatedAt").getAsLong());

        JsonObject country = request.data().country(StandInData.str(user, "countryCode"));
        if (country != null) {
            profile.addProperty("country", request.pick(country.getAsJsonObject("names")));
            profile.add("countryModel", SiteHandler.countryJson(request, country));
        }
        JsonObject gsmCountry = request.data().country(StandInData.str(user, "gsmCountry"));
        if (gsmCountry != null)
            profile.add("gsmCountryModel", SiteHandler.countryJson(request, gsmCountry));
        JsonObject site = request.data().site(StandInData.integer(user, "siteId", 0));
        if (site != null)
            profile.add("userSite", SiteHandler.siteJson(site));
        profile.add("milesList", user.has("miles") ? user.get("miles").deepCopy() : new JsonArray());
        return profile;
    }

    /** All coupons of the user: code, status (0 unused, 1 used), expiry date, service type (0 = any). */
    private JsonObject userCoupons(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");

        JsonArray coupons = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("couponCode", StandInData.str(coupon, "couponCode"));
            json.addProperty("couponStatus", coupon.get("status").getAsInt());
            json.addProperty("expirationDate", expirationDate(request, coupon));
            json.addProperty("serviceType", coupon.get("serviceType").getAsInt());
            coupons.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("coupons", coupons);
        return request.ok(result);
    }

    /**
     * currency, params = {guid, serviceType, code, priceDetailKey, ...}: the user's unused,
     * unexpired coupons for that service (or for any service), worth their amount in the asked
     * currency.
     */
    private JsonObject availableCoupons(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonObject params = request.jsonParam("params");
        if (params == null || !params.has("serviceType"))
            return request.error("REST010", "error.params");
        int serviceType = params.get("serviceType").getAsInt();
        String currency = request.currency();

        JsonArray coupons = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            int couponService = coupon.get("serviceType").getAsInt();
            if (coupon.get("status").getAsInt() != 0 || coupon.get("expiresInDays").getAsInt() < 0
                    || (couponService != 0 && couponService != serviceType))
                continue;
            String couponCurrency = coupon.has("currency") ? coupon.get("currency").getAsString() : "USD";
            JsonObject json = new JsonObject();
            json.addProperty("checkStatus", 0);
            json.addProperty("couponCode", StandInData.str(coupon, "couponCode"));
            json.addProperty("couponCodeId", coupon.get("couponCodeId").getAsInt());
            json.addProperty("currency", currency);
            json.addProperty("priceDiscountAmount",
                    request.data().convert(coupon.get("amount").getAsDouble(), couponCurrency, currency));
            coupons.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("coupons", coupons);
        return request.ok(result);
    }

    private static String expirationDate(StandInRequest request, JsonObject coupon) {
        return request.today().plusDays(coupon.get("expiresInDays").getAsInt()).format(StandInRequest.WS_DATE);
    }
}
