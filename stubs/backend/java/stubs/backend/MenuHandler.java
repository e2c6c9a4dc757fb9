/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Menu list (WSGetMenuList): the site's products and features (its "menu" in the data set), the
 * login entry, the account section (shown by the app to a logged-in user) and the about section, keyed by the
 * EnumMenuItems names that SetMenuItems understands. Search products get a favorite order (the
 * app's horizontal menu), the rest 0 (its bottom menu). An app older than minAppVersion gets
 * REST039 (forced update).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.models.enums.EnumMenuItems;

final class MenuHandler {

    private static final class Entry {
        final String id;
        final int menuId;
        final EnumMenuItems key;
        final int order;
        final int favoriteOrder;

        Entry(String id, int menuId, EnumMenuItems key, int order, int favoriteOrder) {
            this.id = id;
            this.menuId = menuId;
            this.key = key;
            this.order = order;
            this.favoriteOrder = favoriteOrder;
        }
    }

    /** What a site's "menu" may list. */
    private static final Entry[] SITE_ENTRIES = {
            new Entry("flight", 1, EnumMenuItems.Search_Flights, 5, 1),
            new Entry("hotel", 2, EnumMenuItems.Search_Hotels, 10, 2),
            new Entry("house", 3, EnumMenuItems.Search_House, 160, 3),
            new Entry("bus", 4, EnumMenuItems.Search_Bus, 30, 4),
            new Entry("transfer", 5, EnumMenuItems.Search_Transfer, 20, 5),
            new Entry("tour", 6, EnumMenuItems.Search_DailyTour, 15, 6),
            new Entry("yacht", 7, EnumMenuItems.Search_Yacht, 7, 7),
            new Entry("insurance", 8, EnumMenuItems.Search_Insurance, 16, 8),
            new Entry("ido", 9, EnumMenuItems.Search_Ido, 25, 9),
            new Entry("deals", 20, EnumMenuItems.Flight_Deals, 40, 0),
            new Entry("tracker", 21, EnumMenuItems.Flight_Tracker, 50, 0),
            new Entry("campaigns", 22, EnumMenuItems.Campaigns, 51, 0),
            new Entry("notifications", 23, EnumMenuItems.Notifications, 52, 0),
            new Entry("contact", 24, EnumMenuItems.Contact_Us, 90, 0),
    };

    private static final Entry LOGIN = new Entry("login", 30, EnumMenuItems.Login_Register, 130, 0);

    private static final Entry ACCOUNT = new Entry("account", 40, EnumMenuItems.My_Aerobilet_Account, 140, 0);
    private static final Entry[] ACCOUNT_ENTRIES = {
            new Entry("profile", 41, EnumMenuItems.My_Profile, 0, 0),
            new Entry("tickets", 42, EnumMenuItems.My_Tickets, 1, 0),
            new Entry("wallet", 43, EnumMenuItems.My_Wallet, 2, 0),
            new Entry("passengers", 44, EnumMenuItems.Favorite_Passengers, 5, 0),
            new Entry("coupons", 45, EnumMenuItems.MyCoupons, 7, 0),
            new Entry("invoice", 46, EnumMenuItems.Invoice_Addresses, 8, 0),
            new Entry("checkin", 47, EnumMenuItems.Checkin_Links, 9, 0),
            // the app turns the login entry of a logged-in user into log out
            new Entry("login", 48, EnumMenuItems.Login_Register, 10, 0),
    };

    private static final Entry ABOUT = new Entry("aboutSection", 50, EnumMenuItems.About_Aerobilet, 60, 0);
    private static final Entry[] ABOUT_ENTRIES = {
            new Entry("about", 51, EnumMenuItems.About, 0, 0),
            new Entry("privacy", 52, EnumMenuItems.Privacy_Policy, 1, 0),
            new Entry("faq", 53, EnumMenuItems.Frequently_Asked_Questions, 3, 0),
            new Entry("howto", 54, EnumMenuItems.How_To_Use_Aerobilet, 4, 0),
    };

    void register(Routes routes) {
        routes.add("MENULIST_URL", this::menuList);
    }

    private JsonObject menuList(StandInRequest request) {
        if (isOlder(request.param("appversion"), request.data().string("minAppVersion")))
            return request.error("REST039", "error.update");

        JsonArray menuList = new JsonArray();
        for (JsonElement id : request.site().getAsJsonArray("menu")) {
            for (Entry entry : SITE_ENTRIES) {
                if (entry.id.equals(id.getAsString()))
                    menuList.add(item(request, entry, 0, null));
            }
        }
        menuList.add(item(request, LOGIN, 0, null));
        // always sent: the app shows the account section only while a user is logged in
        menuList.add(item(request, ACCOUNT, 0, ACCOUNT_ENTRIES));
        menuList.add(item(request, ABOUT, 0, ABOUT_ENTRIES));

        JsonObject result = new JsonObject();
        result.add("menuList", menuList);
        return request.ok(result);
    }

    private static JsonObject item(StandInRequest request, Entry entry, int parentMenuId, Entry[] subEntries) {
        JsonObject item = new JsonObject();
        item.addProperty("menuId", entry.menuId);
        item.addProperty("parentMenuId", parentMenuId);
        item.addProperty("projectId", request.siteId());
        item.addProperty("key", entry.key.name());
        item.addProperty("menuName", request.text("menu." + entry.id));
        item.addProperty("order", entry.order);
        item.addProperty("favoriteOrder", entry.favoriteOrder);
        item.addProperty("closed", false);
        if (subEntries != null) {
            JsonArray subMenuList = new JsonArray();
            for (Entry subEntry : subEntries)
                subMenuList.add(item(request, subEntry, entry.menuId, null));
            item.add("subMenuList", subMenuList);
        }
        return item;
    }

    /** Dotted numbers compared part by part; an unreadable version is never older. */
    static boolean isOlder(String version, String minimum) {
        String[] have = version.trim().split("\\.");
        String[] need = minimum.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(have.length, need.length); i++) {
                int a = i < have.length ? Integer.parseInt(have[i].replaceAll("[^0-9].*$", "")) : 0;
                int b = i < need.length ? Integer.parseInt(need[i]) : 0;
                if (a != b)
                    return a < b;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
