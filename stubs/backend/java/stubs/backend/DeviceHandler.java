/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Device calls: app register (WSGetAppRegister) and user location update (WSUpdateUserLocation).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlerex.BuildConfig;
import com.lorlerex.util.security.TripleDESCyriptoUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;

final class DeviceHandler {

    void register(Routes routes) {
        routes.add("APPREGISTER_URL", this::appRegister);
        routes.add("UPDATE_USERLOCATION_URL", this::updateUserLocation);
    }

    /**
     * appKey is the app's encrypted unique string (TripleDESCyriptoUtils, Base64); the device is
     * identified by the base request's androidId. Answers the device's hash encrypted the same
     * way, which the app decrypts and sends back with every later call.
     */
    private JsonObject appRegister(StandInRequest request) throws Exception {
        String deviceId = request.deviceId();
        if (StandInBackend.isAppRegisterRefused() || deviceId.isEmpty() || !isValidAppKey(request.param("appKey")))
            return request.error("REST012", "error.register");

        TripleDESCyriptoUtils crypto = TripleDESCyriptoUtils.getInstance();
        JsonObject result = new JsonObject();
        result.addProperty("applicationHash",
                Base64.getEncoder().encodeToString(crypto.encrypt(StandInRequest.hashFor(deviceId))));
        result.addProperty("checkMode", 1);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static boolean isValidAppKey(String appKey) {
        if (appKey.isEmpty())
            return false;
        try {
            byte[] encrypted = Base64.getDecoder().decode(appKey);
            String unique = TripleDESCyriptoUtils.getInstance().decrypt(encrypted);
            SimpleDateFormat format = new SimpleDateFormat(BuildConfig.UNIQUE_DATE_FORMAT, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            return !unique.isEmpty() && format.parse(unique, position) != null && position.getIndex() == unique.length();
        } catch (Exception e) {
            return false;
        }
    }

    /** countryCode and cityName (WSUpdateUserLocation); result is true for a known country and a city. */
    private JsonObject updateUserLocation(StandInRequest request) {
        String countryCode = request.param("countryCode").toUpperCase(Locale.US);
        String cityName = request.param("cityName").trim();
        if (cityName.isEmpty() || request.data().country(countryCode) == null) {
            JsonObject answer = request.error("REST010", cityName.isEmpty() ? "error.location" : "error.country");
            answer.addProperty("result", false);
            return answer;
        }
        return request.ok(new JsonPrimitive(true));
    }
}
