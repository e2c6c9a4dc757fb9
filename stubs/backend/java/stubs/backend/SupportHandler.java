/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Contact and help: support conversations (FreshDeskChatActivity's JSON POST: a ticket or an order,
 * the user's contact fields, a message when sending, the base request in "baseRequest") and the
 * privacy policy / sales agreement pages (CustomAlertDialog: serviceType, type, and for bookings
 * guid, currency and installmentId). Conversations live in memory from data/support.json on: each
 * message sent is kept, and the agent's answer to it is there from the next look on.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class SupportHandler {

    /** ProductType names and the service types that the agreement page uses for them. */
    private static final String[] PRODUCTS = {"General", "Flight", "Hotel", "Transfer", "TourDaily", "Insurance", "Bus", "SeaBus", "House", "Yacht"};
    private static final int[] SERVICE_TYPES = {0, 1, 2, 3, 5, 6, 7, 9, 12, 15};
    /** Agreements of these service types are for one booking: they need its guid. */
    private static final int[] BOOKING_SERVICE_TYPES = {2, 5, 12, 15};

    private static final class Message {
        final int rowId;
        final boolean agent;
        final String text;
        final long time;

        Message(int rowId, boolean agent, String text, long time) {
            this.rowId = rowId;
            this.agent = agent;
            this.text = text;
            this.time = time;
        }
    }

    private static final class Conversation {
        final int conversationId;
        final String ticketId;
        final String productType;
        final String orderId;
        final String pnr;
        final List<Message> messages = new ArrayList<>();
        /** The agent's answers written since the last look, shown from the next one on. */
        final List<String> pendingReplies = new ArrayList<>();

        Conversation(int conversationId, String ticketId, String productType, String orderId, String pnr) {
            this.conversationId = conversationId;
            this.ticketId = ticketId;
            this.productType = productType;
            this.orderId = orderId;
            this.pnr = pnr;
        }
    }

    private final List<Conversation> conversations = new ArrayList<>();
    private int lastRowId;
    private StandInData loadedFrom;

    void register(Routes routes) {
        routes.add("CHAT_CONVERSATIONS_URL", request -> conversation(request, false));
        routes.add("CHAT_SEND_MESSAGE_URL", request -> conversation(request, true));
        routes.add("AGREEMENT_URL", this::agreement);
    }

    /**
     * The conversation of the ticket, else of the order (id or PNR) and product, oldest message
     * first. Sending adds the message (an empty one is refused), opening a conversation for the
     * order if it has none yet.
     */
    private synchronized JsonObject conversation(StandInRequest request, boolean send) {
        load(request.data());
        JsonObject body = request.body() != null && request.body().isJsonObject() ? request.body().getAsJsonObject() : new JsonObject();
        JsonObject base = body.has("baseRequest") && body.get("baseRequest").isJsonObject() ? body.getAsJsonObject("baseRequest") : new JsonObject();
        String message = StandInData.str(body, "message").trim();
        if (send && message.isEmpty())
            return error(request, base, "SUP001", "support.emptyMessage");

        Conversation conversation = find(body);
        if (conversation == null && send) {
            conversation = new Conversation(conversations.size() + 1, String.valueOf(7001 + conversations.size()),
                    productOf(body), StandInData.str(body, "orderId"), StandInData.str(body, "pnr"));
            conversations.add(conversation);
        }

        JsonArray list = new JsonArray();
        if (conversation != null) {
            long now = System.currentTimeMillis();
            if (!send) {
                for (String reply : conversation.pendingReplies)
                    conversation.messages.add(new Message(++lastRowId, true, reply, now));
                conversation.pendingReplies.clear();
            } else {
                conversation.messages.add(new Message(++lastRowId, false, message, now));
                conversation.pendingReplies.add(text(request, base, "support.reply")
                        .replace("{service}", text(request, base, "service." + serviceType(conversation.productType)))
                        .replace("{order}", conversation.orderId.isEmpty() ? conversation.pnr : conversation.orderId));
            }
            for (Message each : conversation.messages)
                list.add(messageJson(conversation, each));
        }
        JsonObject result = new JsonObject();
        result.add("conversations", list);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.add("secureCheck", secureCheck(base));
        return answer;
    }

    private Conversation find(JsonObject body) {
        String ticketId = StandInData.str(body, "ticketId");
        String orderId = StandInData.str(body, "orderId");
        String pnr = StandInData.str(body, "pnr");
        for (Conversation conversation : conversations) {
            if (!ticketId.isEmpty() ? ticketId.equals(conversation.ticketId)
                    : conversation.productType.equals(productOf(body))
                    && (!orderId.isEmpty() ? orderId.equals(conversation.orderId) : !pnr.isEmpty() && pnr.equalsIgnoreCase(conversation.pnr)))
                return conversation;
        }
        return null;
    }

    /** The data set's conversations, once (again if the data set is another one). */
    private void load(StandInData data) {
        if (loadedFrom == data)
            return;
        loadedFrom = data;
        conversations.clear();
        long start = System.currentTimeMillis();
        for (JsonElement element : data.array("supportConversations")) {
            JsonObject json = element.getAsJsonObject();
            Conversation conversation = new Conversation(conversations.size() + 1, StandInData.str(json, "ticketId"),
                    StandInData.str(json, "productType"), StandInData.str(json, "orderId"), StandInData.str(json, "pnr"));
            for (JsonElement each : json.getAsJsonArray("messages")) {
                JsonObject message = each.getAsJsonObject();
                conversation.messages.add(new Message(++lastRowId, StandInData.bool(message, "agent"), StandInData.str(message, "message"),
                        start - StandInData.integer(message, "minutesAgo", 0) * 60000L));
            }
            conversations.add(conversation);
        }
    }

    private static JsonObject messageJson(Conversation conversation, Message message) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject json = new JsonObject();
        json.addProperty("rowId", message.rowId);
        json.addProperty("conversationId", conversation.conversationId);
        json.addProperty("message", message.text);
        json.addProperty("createdDate", format.format(new Date(message.time)));
        json.addProperty("agentMessage", message.agent);
        return json;
    }

    /**
     * The privacy policy (type PRIVACY) or the sales agreement (type AGREEMENT) of the asked
     * service type, on the request's site; a booking's agreement names its currency and payment
     * option and needs the booking's guid.
     */
    private JsonObject agreement(StandInRequest request) {
        String type = request.param("type");
        int serviceType;
        try {
            serviceType = Integer.parseInt(request.param("serviceType"));
        } catch (NumberFormatException e) {
            return request.error("REST001", "error.params");
        }
        boolean booking = contains(BOOKING_SERVICE_TYPES, serviceType);
        if (!contains(SERVICE_TYPES, serviceType) || booking && request.param("guid").isEmpty()
                || !type.equals("PRIVACY") && !type.equals("AGREEMENT"))
            return request.error("REST001", "error.params");

        JsonObject base = new JsonObject();
        base.addProperty("locale", request.locale());
        String html = text(request, base, type.equals("PRIVACY") ? "support.privacy" : "support.agreement");
        if (type.equals("AGREEMENT") && booking)
            html += text(request, base, "support.payment").replace("{currency}", request.param("currency"))
                    .replace("{installment}", request.param("installmentId"));
        html = html.replace("{service}", text(request, base, "service." + serviceType));
        return request.ok(new JsonPrimitive(html));
    }

    /** A text of data/support.json in the locale of the base request, else EN, with the site's values put in. */
    private static String text(StandInRequest request, JsonObject base, String key) {
        JsonObject texts = request.data().object("supportTexts");
        String locale = StandInData.str(base, "locale").toUpperCase(Locale.US);
        JsonObject localized = texts.has(locale) ? texts.getAsJsonObject(locale) : texts.getAsJsonObject("EN");
        String text = localized.has(key) ? localized.get(key).getAsString() : texts.getAsJsonObject("EN").get(key).getAsString();
        JsonObject site = siteOf(request, base);
        return text.replace("{site}", StandInData.str(site, "name")).replace("{email}", StandInData.str(site, "supportEmail"));
    }

    private static JsonObject siteOf(StandInRequest request, JsonObject base) {
        JsonObject site = request.data().siteByUrl(StandInData.str(base, "iatiSiteUrl"));
        return site != null ? site : request.site();
    }

    private static JsonObject error(StandInRequest request, JsonObject base, String code, String key) {
        JsonObject english = new JsonObject();
        english.addProperty("locale", "EN");
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", text(request, english, key));
        error.addProperty("userMessage", text(request, base, key));
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        answer.add("secureCheck", secureCheck(base));
        return answer;
    }

    /** As StandInRequest.secureCheck, from the base request in the body. */
    private static JsonObject secureCheck(JsonObject base) {
        String deviceId = StandInData.str(base, "androidId");
        boolean valid = !deviceId.isEmpty() && StandInRequest.hashFor(deviceId).equals(StandInData.str(base, "deviceHash"));
        JsonObject check = new JsonObject();
        check.addProperty("checkMode", valid ? 1 : 2);
        return check;
    }

    private static String productOf(JsonObject body) {
        String product = StandInData.str(body, "productType");
        return product.isEmpty() ? "General" : product;
    }

    private static int serviceType(String product) {
        for (int i = 0; i < PRODUCTS.length; i++) {
            if (PRODUCTS[i].equals(product))
                return SERVICE_TYPES[i];
        }
        return 0;
    }

    private static boolean contains(int[] values, int value) {
        for (int each : values) {
            if (each == value)
                return true;
        }
        return false;
    }
}
