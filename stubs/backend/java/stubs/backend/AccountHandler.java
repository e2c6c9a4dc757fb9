/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Account calls of a logged-in user (the base request's authCode is the user's hashValue): profile
 * status by e-mail or by social id (WSGetProfileUpdatedStatus), the user's coupons
 * (WSGetUserCoupons) and the coupons usable on a booking (WSCheckAvailableUserCoupons). A
 * missing or unknown user gets REST005 (session ended).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.util.security.TripleDESCyriptoUtils;

import java.util.Base64;

final class AccountHandler {

    void register(Routes routes) {
        routes.add("ISPROFILE_UPDATED_URL", this::profileUpdated);
        routes.add("ISPROFILE_UPDATED_BYSOCIALID_URL", this::profileUpdatedBySocialId);
        routes.add("COUPON_USER_URL", this::userCoupons);
        routes.add("COUPON_USER_AVAILABLE_URL", this::availableCoupons);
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

        for (JsonElement element : request.data().array("users")) {
            JsonObject user = element.getAsJsonObject();
            for (JsonElement social : user.getAsJsonArray("social")) {
                JsonObject account = social.getAsJsonObject();
                if (StandInData.str(account, "snKey").equalsIgnoreCase(snKey) && StandInData.str(account, "snUserId").equals(snUserId))
                    return profileStatus(request, user, StandInData.str(params, "updateCheckDate"));
            }
        }
        return request.error("REST005", "error.session");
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
        profile.add("milesList", new JsonArray());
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
