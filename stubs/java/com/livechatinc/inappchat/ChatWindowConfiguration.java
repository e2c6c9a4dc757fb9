/*
 * Small stand-in for the LiveChat in-app chat window (com.livechatinc.inappchat), a library that
 * no package registry serves. Written from the calls this app makes, not from the library: only
 * those classes and members exist here.
 */
package com.livechatinc.inappchat;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Who chats with which agent group: licence number (required), group, visitor name and e-mail,
 * and optional custom variables handed to the chat.
 */
public class ChatWindowConfiguration {

    private static final String CHAT_URL = "https://secure.livechatinc.com/licence/%s/v2/open_chat.cgi";

    private final String licenceNumber;
    private final String groupId;
    private final String visitorName;
    private final String visitorEmail;
    private final HashMap<String, String> customVariables;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail, HashMap<String, String> customVariables) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customVariables = customVariables;
    }

    /**
     * The chat page for this visitor; empty values are left out.
     */
    String getChatUrl() {
        Uri.Builder builder = Uri.parse(String.format(CHAT_URL, Uri.encode(licenceNumber))).buildUpon();
        appendIfSet(builder, "group", groupId);
        appendIfSet(builder, "name", visitorName);
        appendIfSet(builder, "email", visitorEmail);
        if (customVariables != null) {
            for (Map.Entry<String, String> variable : customVariables.entrySet()) {
                appendIfSet(builder, variable.getKey(), variable.getValue());
            }
        }
        return builder.build().toString();
    }

    private static void appendIfSet(Uri.Builder builder, String name, String value) {
        if (name != null && value != null && !value.isEmpty()) {
            builder.appendQueryParameter(name, value);
        }
    }
}
