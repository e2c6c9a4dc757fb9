/*
 * Robolectric tests of the contact screen and of order support chat. The first test opens
 * CommunicationActivity from the menu. It checks that the embedded chat window is initialised and
 * shown, that the e-mail button wraps a mailto intent, and that the call button asks for
 * CALL_PHONE first and dials only after the permission is granted. The second test calls
 * Controller's support-screen method directly and checks that it starts the full-screen
 * ChatWindowActivity, with the licence number and group id as intent extras.
 */
package com.lorlerex.activity.communication;

import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowView;
import com.lorlerex.R;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.freshdesk.ProductType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class CommunicationActivityTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void theContactScreenCallsMailsAndChats() {
        Activity menu = Host.startToMenu();
        clickText(menu, "Contact Us");
        Activity contact = Host.follow(menu);
        assertTrue(contact instanceof CommunicationActivity);

        ChatWindowView chat = contact.findViewById(R.id.embedded_chat_window);
        assertTrue(chat.isInitialized() && chat.getVisibility() == View.VISIBLE);
        // The chat view's first child is taken as its WebView. The address it loaded must contain
        // the licence number from resources.
        WebView chatPage = (WebView) chat.getChildAt(0);
        assertTrue(shadowOf(chatPage).getLastLoadedUrl().contains(contact.getString(R.string.live_chat_licence_number)));

        contact.findViewById(R.id.btn_sendEmail).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, the way a chooser does, so the
        // mailto address is read from that inner intent.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@dalrador.test", mail.getDataString());

        // the first call asks for the permission; once the user grants it, the number is dialled
        contact.findViewById(R.id.btn_callCenter).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(contact).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(contact).getNextStartedActivity(); // the system's permission screen
        // The permission is granted on the application's shadow, and the result is then delivered
        // to the activity with the request's own code and permissions, as the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only after the grant is an ACTION_CALL intent started, and it carries the tel: number.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100100", call.getDataString());
    }

    @Test
    public void orderSupportOnALiveChatSiteOpensTheFullScreenChat() {
        Activity menu = Host.startToMenu();
        // Called directly with a product type of Flight. The chat screen it starts must carry the
        // licence number and the group id "20" as extras.
        Controller.getInstance().showFreshDeskScreen(menu, "", "DLR7Q2", "880011", ProductType.Flight);
        Activity chat = Host.follow(menu);
        assertTrue(chat instanceof ChatWindowActivity);
        assertEquals(menu.getString(R.string.live_chat_licence_number), chat.getIntent().getStringExtra("KEY_LICENCE_NUMBER"));
        assertEquals("20", chat.getIntent().getStringExtra("KEY_GROUP_ID"));
    }
}
