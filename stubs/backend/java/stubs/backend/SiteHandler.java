/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Site calls: sites (WSGetSites), site-specific params (WSGetSiteSpecificParams; usefreshDesk for the
 * sites in data/support.json's supportChatSites), countries (WSGetCountries), about (WSAbout) and
 * search history (WSSearchHistory).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SiteHandler {

    void register(Routes routes) {
        routes.add("SITES_URL", this::sites);
        routes.add("SITE_SPECIFICPARAMS_URL", this::siteSpecificParams);
        routes.add("COUNTRIES_URL", this::countries);
        routes.add("ABOUT_URL", this::about);
        routes.add("SEARCHHISTORY_URL", this::searchHistory);
    }

    /** Every site, and as current site the one the request came for (siteUrl, else host, else the default). */
    private JsonObject sites(StandInRequest request) {
        JsonArray allSites = new JsonArray();
        for (JsonElement site : request.data().array("sites"))
            allSites.add(siteJson(site.getAsJsonObject()));
        JsonObject result = new JsonObject();
        result.add("allSites", allSites);
        result.add("currentSite", siteJson(request.site()));
        return request.ok(result);
    }

    static JsonObject siteJson(JsonObject site) {
        JsonObject json = new JsonObject();
        json.addProperty("siteId", site.get("siteId").getAsInt());
        json.addProperty("name", StandInData.str(site, "name"));
        json.addProperty("url", StandInData.str(site, "url"));
        json.addProperty("countryCode", StandInData.str(site, "countryCode"));
        json.addProperty("currency", StandInData.str(site, "currency"));
        return json;
    }

    private JsonObject siteSpecificParams(StandInRequest request) {
        JsonObject site = request.site();
        JsonObject result = new JsonObject();
        result.addProperty("callCenterPhone", StandInData.str(site, "callCenterPhone"));
        result.addProperty("defaultCurrency", StandInData.str(site, "currency"));
        result.addProperty("defaultLocale", StandInData.str(site, "locale"));
        result.add("defaultMiles", site.has("miles") ? site.getAsJsonArray("miles").deepCopy() : new JsonArray());
        result.addProperty("gsmPrefix", StandInData.str(site, "gsmPrefix"));
        result.addProperty("showHotelMap", StandInData.bool(site, "showHotelMap"));
        result.addProperty("supportEmail", StandInData.str(site, "supportEmail"));
        result.addProperty("usefreshDesk", StandInData.containsInt(request.data().array("supportChatSites"), request.siteId()));
        result.addProperty("villaUrl", StandInData.str(site, "villaUrl"));
        return request.ok(result);
    }

    /** All countries, named in the request's language and sorted by that name. */
    private JsonObject countries(StandInRequest request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement country : request.data().array("countries"))
            list.add(countryJson(request, country.getAsJsonObject()));
        final Collator collator = Collator.getInstance(new Locale(request.locale().toLowerCase(Locale.US)));
        list.sort((a, b) -> collator.compare(a.get("country").getAsString(), b.get("country").getAsString()));
        JsonArray countries = new JsonArray();
        for (JsonObject country : list)
            countries.add(country);
        JsonObject result = new JsonObject();
        result.add("countries", countries);
        return request.ok(result);
    }

    static JsonObject countryJson(StandInRequest request, JsonObject country) {
        JsonObject json = new JsonObject();
        json.addProperty("countryId", country.get("countryId").getAsInt());
        json.addProperty("code", StandInData.str(country, "code"));
        json.addProperty("country", request.pick(country.getAsJsonObject("names")));
        json.addProperty("phoneCode", StandInData.str(country, "phoneCode"));
        return json;
    }

    /** The about block (menu footer labels), the FAQ and how-to menus, and the rules text. */
    private JsonObject about(StandInRequest request) {
        JsonObject about = new JsonObject();
        about.addProperty("key", "ABOUT");
        about.addProperty("header", request.text("about.header"));
        about.addProperty("html", request.text("about.html"));
        about.addProperty("image", "");
        about.addProperty("shareButton", request.text("about.share"));
        about.addProperty("rateButton", request.text("about.rate"));
        about.addProperty("feedbackButton", request.text("about.feedback"));
        about.addProperty("followText", request.text("about.follow"));
        about.addProperty("sortOrder", 0);

        JsonArray menus = new JsonArray();
        menus.add(aboutMenu(request, "FAQ", "faq", 1, 3));
        menus.add(aboutMenu(request, "HOWTOUSE", "howto", 2, 2));

        JsonObject result = new JsonObject();
        result.add("about", about);
        result.add("menus", menus);
        result.addProperty("rules", request.text("about.rules"));
        return request.ok(result);
    }

    private static JsonObject aboutMenu(StandInRequest request, String key, String textKey, int sortOrder, int itemCount) {
        JsonArray items = new JsonArray();
        for (int i = 1; i <= itemCount; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("header", request.text(textKey + "." + i + ".q"));
            item.addProperty("html", request.text(textKey + "." + i + ".a"));
            item.addProperty("sortOrder", i);
            items.add(item);
        }
        JsonObject menu = new JsonObject();
        menu.addProperty("key", key);
        menu.addProperty("header", request.text(textKey + ".header"));
        menu.addProperty("image", "");
        menu.addProperty("sortOrder", sortOrder);
        menu.add("items", items);
        return menu;
    }

    /**
     * params = {"transferSearchMethod": the app's stored strategy}. Transfer history (service 3)
     * is to be cleared when that differs from the site's strategy, which the app then stores;
     * flight (1) and hotel (2) history stays.
     */
    private JsonObject searchHistory(StandInRequest request) {
        JsonObject params = request.jsonParam("params");
        String sent = params != null ? StandInData.str(params, "transferSearchMethod") : "";
        String strategy = StandInData.str(request.site(), "transferSearchStrategy");

        JsonArray serviceList = new JsonArray();
        serviceList.add(clearHistory(1, false, ""));
        serviceList.add(clearHistory(2, false, ""));
        serviceList.add(clearHistory(3, !strategy.equals(sent), strategy));
        JsonObject result = new JsonObject();
        result.add("serviceList", serviceList);
        return request.ok(result);
    }

    private static JsonObject clearHistory(int serviceType, boolean clear, String searchStrategy) {
        JsonObject json = new JsonObject();
        json.addProperty("serviceType", serviceType);
        json.addProperty("clear", clear);
        json.addProperty("searchStrategy", searchStrategy);
        return json;
    }
}
