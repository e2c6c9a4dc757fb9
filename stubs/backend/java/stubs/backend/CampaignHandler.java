/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Campaign calls: announcements for the main menu and for the campaigns list
 * (WSGetAnnouncements), and notifications (WSGetNotifications).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CampaignHandler {

    /** Notifications read through notifyId, per user or, for a guest, per device. */
    private final Map<String, Set<Integer>> readNotifications = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("ANNOUNCEMENTS_MAIN_URL", request -> announcements(request, true));
        routes.add("ANNOUNCEMENTS_URL", request -> announcements(request, false));
        routes.add("NOTIFICATIONS_URL", this::notifications);
    }

    /**
     * The site's campaigns that have started: for the main page only the running ones marked
     * mainPage, otherwise all of them, running ones first, each in its "order".
     */
    private JsonObject announcements(StandInRequest request, boolean mainPage) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : request.data().array("announcements")) {
            JsonObject campaign = element.getAsJsonObject();
            boolean started = campaign.get("startDays").getAsInt() <= 0;
            boolean expired = campaign.get("endDays").getAsInt() < 0;
            if (!StandInData.containsInt(campaign.getAsJsonArray("sites"), request.siteId()) || !started)
                continue;
            if (mainPage && (expired || !StandInData.bool(campaign, "mainPage")))
                continue;
            chosen.add(campaign);
        }
        chosen.sort(Comparator.<JsonObject>comparingInt(c -> c.get("endDays").getAsInt() < 0 ? 1 : 0)
                .thenComparingInt(c -> c.get("order").getAsInt()));

        JsonArray list = new JsonArray();
        for (JsonObject campaign : chosen)
            list.add(announcement(request, campaign));
        JsonObject result = new JsonObject();
        result.add("announcemets", list);
        return request.ok(result);
    }

    private static JsonObject announcement(StandInRequest request, JsonObject campaign) {
        int daysLeft = campaign.get("endDays").getAsInt();
        int id = campaign.get("abCampaignId").getAsInt();
        String remaining;
        if (daysLeft < 0)
            remaining = request.text("days.ended");
        else if (daysLeft == 0)
            remaining = request.text("days.last");
        else if (daysLeft == 1)
            remaining = request.text("days.one");
        else
            remaining = String.format(request.text("days.left"), daysLeft);

        JsonObject json = new JsonObject();
        json.addProperty("abCampaignId", id);
        json.addProperty("campaignTitle", request.pick(campaign.getAsJsonObject("title")));
        json.addProperty("campaignBody", request.pick(campaign.getAsJsonObject("body")));
        json.addProperty("couponCode", StandInData.str(campaign, "couponCode"));
        json.addProperty("expired", daysLeft < 0);
        json.addProperty("imagePath", "");
        json.addProperty("platformId", 2);
        json.addProperty("remaningTime", remaining);
        json.addProperty("serviceType", campaign.get("serviceType").getAsInt());
        json.addProperty("shareUrl", "https://" + StandInData.str(request.site(), "url") + "/campaign/" + id);
        json.addProperty("siteId", request.siteId());
        json.addProperty("status", daysLeft < 0 ? 0 : 1);
        json.addProperty("validTo", request.today().plusDays(daysLeft).format(StandInRequest.WS_DATE));
        return json;
    }

    /**
     * The site's notifications plus the logged-in user's own, newest first. notifyId (a
     * notification the app was opened from) is marked read first.
     */
    private JsonObject notifications(StandInRequest request) {
        JsonObject user = request.user();
        int userId = user != null ? user.get("userId").getAsInt() : 0;
        String reader = user != null ? "user:" + userId : "device:" + request.deviceId();
        Set<Integer> read = readNotifications.computeIfAbsent(reader, k -> ConcurrentHashMap.newKeySet());

        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement element : request.data().array("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            int owner = StandInData.integer(notification, "userId", 0);
            if (StandInData.containsInt(notification.getAsJsonArray("sites"), request.siteId()) && (owner == 0 || owner == userId))
                visible.add(notification);
        }
        String notifyId = request.param("notifyId");
        for (JsonObject notification : visible) {
            if (String.valueOf(notification.get("logId").getAsInt()).equals(notifyId))
                read.add(notification.get("logId").getAsInt());
        }
        visible.sort(Comparator.<JsonObject>comparingInt(n -> n.get("daysAgo").getAsInt())
                .thenComparing(n -> StandInData.str(n, "time"), Comparator.reverseOrder()));

        JsonArray list = new JsonArray();
        for (JsonObject notification : visible) {
            int daysAgo = notification.get("daysAgo").getAsInt();
            LocalDate day = request.today().minusDays(daysAgo);
            String dayTitle = daysAgo == 0 ? request.text("date.today")
                    : daysAgo == 1 ? request.text("date.yesterday") : day.format(StandInRequest.WS_DATE);
            int logId = notification.get("logId").getAsInt();

            JsonObject json = new JsonObject();
            json.addProperty("logId", logId);
            json.addProperty("campaignId", StandInData.integer(notification, "campaignId", 0));
            json.addProperty("applicationKey", "ANDROID");
            json.addProperty("creationDate", day.format(StandInRequest.WS_DATE) + " " + StandInData.str(notification, "time"));
            json.addProperty("creationDateTitle", dayTitle);
            json.addProperty("messageText", request.pick(notification.getAsJsonObject("text")));
            json.addProperty("read", StandInData.bool(notification, "read") || read.contains(logId));
            json.addProperty("userReqistrationId", userId);
            list.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("notifications", list);
        return request.ok(result);
    }
}
