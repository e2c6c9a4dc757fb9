/*
 * Small stand-in for the LiveChat in-app chat window (com.livechatinc.inappchat), a library that
 * no package registry serves. Written from the calls this app makes, not from the library: only
 * those classes and members exist here.
 */
package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;

/**
 * A full-screen chat window. Extras: "KEY_LICENCE_NUMBER", "KEY_GROUP_ID", "KEY_VISITOR_NAME" and
 * "KEY_VISITOR_EMAIL".
 */
public class ChatWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        ChatWindowView chatWindowView = new ChatWindowView(this);
        setContentView(chatWindowView);
        chatWindowView.setUpWindow(new ChatWindowConfiguration(
                extras.getString("KEY_LICENCE_NUMBER"),
                extras.getString("KEY_GROUP_ID"),
                extras.getString("KEY_VISITOR_NAME"),
                extras.getString("KEY_VISITOR_EMAIL"),
                null));
        chatWindowView.initialize();
        chatWindowView.showChatWindow();
    }
}
