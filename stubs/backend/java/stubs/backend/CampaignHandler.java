/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Campaign calls: announcements for the main menu and for the campaigns list
 * (WSGetAnnouncements), notifications (WSGetNotifications) and marking them read
 * (WebServices.updateNotifications), and the device's push registration (WSRegisterNotifications).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CampaignHandler {

    /** Notifications read through notifyId or notifyIds, per user or, for a guest, per device. */
    private final Map<String, Set<Integer>> readNotifications = new ConcurrentHashMap<>();
    /** Push registration id of each registered device (by androidId). */
    private final Map<String, Integer> registrations = new ConcurrentHashMap<>();
    private final AtomicInteger lastRegistrationId = new AtomicInteger(3000);

    void register(Routes routes) {
        routes.add("ANNOUNCEMENTS_MAIN_URL", request -> announcements(request, true));
        routes.add("ANNOUNCEMENTS_URL", request -> announcements(request, false));
        routes.add("NOTIFICATIONS_URL", this::notifications);
        routes.add("NOTIFICATION_UPDATE_URL", this::updateNotifications);
        routes.add("NOTIFICATION_REGISTER_URL", this::registerNotification);
    }

    /**
     * The site's campaigns that have started: for the main page the running ones, those marked
     * mainPage first (the menu shows the first two), otherwise all of them, running ones first,
     * each in its "order". Both lists hold every running campaign, since the app counts the
     * unread ones from either.
     */
    private JsonObject announcements(StandInRequest request, boolean mainPage) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : request.data().array("announcements")) {
            JsonObject campaign = element.getAsJsonObject();
            boolean started = campaign.get("startDays").getAsInt() <= 0;
            boolean expired = campaign.get("endDays").getAsInt() < 0;
            if (!StandInData.containsInt(campaign.getAsJsonArray("sites"), request.siteId()) || !started)
                continue;
            if (mainPage && expired)
                continue;
            chosen.add(campaign);
        }
        chosen.sort(Comparator.<JsonObject>comparingInt(c -> c.get("endDays").getAsInt() < 0 ? 1 : 0)
                .thenComparingInt(c -> mainPage && !StandInData.bool(c, "mainPage") ? 1 : 0)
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
        // the app counts the time left down to this minute (dd/MM/yyyy HH:mm)
        json.addProperty("validTo", request.today().plusDays(daysLeft).format(StandInRequest.WS_DATE) + " 23:59");
        return json;
    }

    /**
     * The site's notifications plus the logged-in user's own, newest first. notifyId (a
     * notification the app was opened from) is marked read first. userReqistrationId is the
     * device's push registration (0 while it has none).
     */
    private JsonObject notifications(StandInRequest request) {
        Set<Integer> read = readBy(request);
        List<JsonObject> visible = visibleNotifications(request);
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
            json.addProperty("userReqistrationId", registrations.getOrDefault(request.deviceId(), 0));
            list.add(json);
        }
        JsonObject result = new JsonObject();
        result.add("notifications", list);
        return request.ok(result);
    }

    /** notifyIds: comma-separated logIds that the user has seen; those the caller can see are marked read. */
    private JsonObject updateNotifications(StandInRequest request) {
        String notifyIds = request.param("notifyIds");
        if (notifyIds.trim().isEmpty())
            return request.error("REST010", "error.params");
        List<String> ids = Arrays.asList(notifyIds.split(","));
        Set<Integer> read = readBy(request);
        for (JsonObject notification : visibleNotifications(request)) {
            if (ids.contains(String.valueOf(notification.get("logId").getAsInt())))
                read.add(notification.get("logId").getAsInt());
        }
        return request.ok(new JsonPrimitive(true));
    }

    /**
     * storeId (the device's push token) and register: true registers the device (androidId),
     * keeping its id if it had one; false removes it.
     */
    private JsonObject registerNotification(StandInRequest request) {
        String deviceId = request.deviceId();
        if (request.param("storeId").isEmpty() || deviceId.isEmpty())
            return request.error("REST010", "error.params");
        if (Boolean.parseBoolean(request.param("register")))
            registrations.computeIfAbsent(deviceId, k -> lastRegistrationId.incrementAndGet());
        else
            registrations.remove(deviceId);
        JsonObject result = new JsonObject();
        result.addProperty("operationSuccess", true);
        return request.ok(result);
    }

    /** The read set of the logged-in user or, for a guest, of the device. */
    private Set<Integer> readBy(StandInRequest request) {
        JsonObject user = request.user();
        String reader = user != null ? "user:" + user.get("userId").getAsInt() : "device:" + request.deviceId();
        return readNotifications.computeIfAbsent(reader, k -> ConcurrentHashMap.newKeySet());
    }

    /** The site's notifications and the logged-in user's own. */
    private static List<JsonObject> visibleNotifications(StandInRequest request) {
        JsonObject user = request.user();
        int userId = user != null ? user.get("userId").getAsInt() : 0;
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement element : request.data().array("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            int owner = StandInData.integer(notification, "userId", 0);
            if (StandInData.containsInt(notification.getAsJsonArray("sites"), request.siteId()) && (owner == 0 || owner == userId))
                visible.add(notification);
        }
        return visible;
    }
}
