package com.lorlerex.activity.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.announcements.AnnouncementsActivity;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getNotifications.NotificationItemModel;
import com.lorlerex.service.models.getNotifications.NotificationsResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import sa.dalrador.fcm.MyFirebaseMessagingService;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * A new process on a device of its own (the stand-in keeps read notifications and push
     * registrations per device for the whole run). The local broadcasts start without the
     * receivers of earlier processes, and no screen start is left pending.
     */
    public static void newProcess(String deviceId) {
        Host.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main menu's entry with this title (its column in the bottom menu). */
    public static View menuEntry(Activity menu, int titleRes) {
        // the bottom menu is a list: give it room for every row, as scrolling to it would
        View bottom = menu.findViewById(R.id.recycler_view_bottom);
        bottom.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        bottom.layout(0, 0, 1080, 4000);
        return (View) LoginRegisterActivityTest.find(menu.getWindow().getDecorView(), menu.getString(titleRes)).getParent();
    }

    /** The unread count on a menu entry, or null when none shows. */
    public static String badge(Activity menu, int titleRes) {
        ViewGroup entry = (ViewGroup) menuEntry(menu, titleRes);
        for (int id : new int[]{R.id.tv_firstUnreadMessage, R.id.tv_secondUnreadMessage}) {
            TextView badge = entry.findViewById(id);
            if (badge != null && badge.getVisibility() == View.VISIBLE) return badge.getText().toString();
        }
        return null;
    }

    /** Taps a main menu entry and opens the screen it starts. */
    public static Activity open(Activity menu, int titleRes) {
        menuEntry(menu, titleRes).performClick();
        return Host.follow(menu);
    }

    /** The text view showing this text on a screen. */
    public static TextView shown(Activity screen, String text) {
        return (TextView) LoginRegisterActivityTest.find(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void theInboxShowsTheNotificationsByDayAndMarksThemRead() {
        newProcess("inbox-device");
        Activity menu = Host.startToMenu();
        assertEquals("2", badge(menu, R.string.Notifications));

        Activity inbox = open(menu, R.string.Notifications);
        assertTrue(Host.runUntil(() -> Controller.getInstance().getUnReadNotifications() == 0, 5000));
        List<String> texts = Host.texts(inbox);
        int today = texts.indexOf("Today"), yesterday = texts.indexOf("Yesterday");
        assertTrue(today >= 0 && yesterday > today);
        assertTrue(texts.indexOf("Welcome! Check the campaigns page for this week's deals.") > today);
        String campaignNotification = "Up to 20% off domestic flights, only for a short time.";
        assertTrue(texts.indexOf(campaignNotification) > yesterday);

        // a campaign's notification (rows: Today, welcome, Yesterday, campaign) opens that campaign
        Host.tap(inbox.findViewById(R.id.recycler_view_notifications), 3);
        Activity campaigns = Host.follow(inbox);
        assertTrue(campaigns instanceof AnnouncementsActivity);
        assertEquals(7001, campaigns.getIntent().getIntExtra("abCampaignId", 0));

        // the server kept them read: the next start counts none
        newProcess("inbox-device");
        Activity menuAgain = Host.startToMenu();
        assertEquals(0, Controller.getInstance().getUnReadNotifications());
        assertNull(badge(menuAgain, R.string.Notifications));
    }

    @Test
    public void aNewPushTokenRegistersTheDevice() {
        newProcess("token-device");
        Host.startToMenu();
        assertEquals(0, notifications().get(0).getUserReqistrationId());

        // the push service hands the app its token
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-1");

        assertEquals("push-token-1", Controller.getInstance().getDeviceToken());
        assertTrue(Host.runUntil(() -> notifications().get(0).getUserReqistrationId() > 0, 5000));
    }

    private static List<NotificationItemModel> notifications() {
        AtomicReference<NotificationsResponseModel.Response> answer = new AtomicReference<>();
        new WebServices(RuntimeEnvironment.getApplication()).getNotifications("", answer::set, null);
        Host.runUntil(() -> answer.get() != null, 5000);
        return answer.get().getResult().getNotifications();
    }
}
