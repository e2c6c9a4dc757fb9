/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * The stand-in's own data set (stubs/backend/standin-data.json) and the lookups over it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

final class StandInData {

    private final JsonObject root;

    private StandInData(JsonObject root) {
        this.root = root;
    }

    /** The main file, and beside it each product area's own file in data/ (its top-level keys added). */
    static StandInData load(File file) throws IOException {
        JsonObject root = read(file);
        File[] parts = new File(file.getParentFile(), "data").listFiles((dir, name) -> name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (java.util.Map.Entry<String, JsonElement> entry : read(part).entrySet())
                    root.add(entry.getKey(), entry.getValue());
            }
        }
        return new StandInData(root);
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonReader jsonReader = new JsonReader(reader);
            // lenient: the files start with a comment
            jsonReader.setLenient(true);
            return JsonParser.parseReader(jsonReader).getAsJsonObject();
        }
    }

    JsonArray array(String name) {
        JsonElement element = root.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** A top-level object of the data set; empty when absent. */
    JsonObject object(String name) {
        JsonElement element = root.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    String string(String name) {
        return str(root, name);
    }

    JsonObject site(int siteId) {
        for (JsonElement element : array("sites")) {
            if (element.getAsJsonObject().get("siteId").getAsInt() == siteId)
                return element.getAsJsonObject();
        }
        return null;
    }

    JsonObject defaultSite() {
        JsonObject site = site(root.get("defaultSiteId").getAsInt());
        return site != null ? site : array("sites").get(0).getAsJsonObject();
    }

    /** Site whose url has the host of the given host[:port], ignoring case and port; null if none. */
    JsonObject siteByUrl(String url) {
        if (url == null || url.isEmpty())
            return null;
        for (JsonElement element : array("sites")) {
            JsonObject site = element.getAsJsonObject();
            String siteUrl = str(site, "url");
            if (hostOf(siteUrl).equalsIgnoreCase(hostOf(url)))
                return site;
        }
        return null;
    }

    JsonObject country(String code) {
        for (JsonElement element : array("countries")) {
            if (str(element.getAsJsonObject(), "code").equalsIgnoreCase(code))
                return element.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByHash(String hashValue) {
        return userBy("hashValue", hashValue);
    }

    JsonObject userByEmail(String email) {
        return userBy("email", email);
    }

    private JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty())
            return null;
        for (JsonElement element : array("users")) {
            if (str(element.getAsJsonObject(), field).equalsIgnoreCase(value))
                return element.getAsJsonObject();
        }
        return null;
    }

    boolean hasLocale(String locale) {
        return locale != null && root.getAsJsonObject("texts").has(locale);
    }

    /** Text of the first of the given locales that has the key; the key itself if none has. */
    String text(String key, String... locales) {
        JsonObject texts = root.getAsJsonObject("texts");
        for (String locale : locales) {
            if (locale != null && texts.has(locale) && texts.getAsJsonObject(locale).has(key))
                return texts.getAsJsonObject(locale).get(key).getAsString();
        }
        return key;
    }

    boolean hasCurrency(String currency) {
        return currency != null && root.getAsJsonObject("rates").has(currency);
    }

    /** Converts between currencies of the rate table, rounded to 2 decimals; an unknown currency counts as USD. */
    double convert(double amount, String from, String to) {
        JsonObject rates = root.getAsJsonObject("rates");
        double fromRate = hasCurrency(from) ? rates.get(from).getAsDouble() : 1.0;
        double toRate = hasCurrency(to) ? rates.get(to).getAsDouble() : 1.0;
        return round(amount / fromRate * toRate, 2);
    }

    static double round(double value, int decimals) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    static String str(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    static int integer(JsonObject object, String name, int fallback) {
        JsonElement element = object.get(name);
        return element != null && !element.isJsonNull() ? element.getAsInt() : fallback;
    }

    static boolean bool(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    static boolean containsInt(JsonArray array, int value) {
        for (JsonElement element : array) {
            if (element.getAsInt() == value)
                return true;
        }
        return false;
    }

    private static String hostOf(String url) {
        int colon = url.indexOf(':');
        return colon < 0 ? url : url.substring(0, colon);
    }
}
