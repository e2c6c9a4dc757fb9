/*
 * Drives the push service end to end under Robolectric. Each test builds a data message and hands
 * it to MyFirebaseMessagingService.onMessageReceived, then checks either the dialog shown in the
 * running app or the notification posted while the app is not running, and follows the resulting
 * taps to the screen that opens. The helpers keep no state of their own; the application's
 * notification manager and Robolectric's record of started activities carry results from one step
 * to the next. The message keys decide the route: abCampaignId leads to the campaign detail,
 * sender freshdeskchat with ticketId leads to the chat, and a plain notifyId leads to the
 * notification list.
 */
package sa.dalrador.fcm;

import static com.lorlerex.activity.notifications.NotificationsTest.newProcess;
import static com.lorlerex.activity.notifications.NotificationsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorlerex.R;
import com.lorlerex.activity.announcements.AnnouncementsDetailActivity;
import com.lorlerex.activity.freshdesk.FreshDeskChatActivity;
import com.lorlerex.activity.notifications.NotificationsActivity;
import com.lorlerex.controller.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** The push service gets a data message, as the host's push service hands it over. */
    private static void push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("123456789012@fcm.googleapis.com");
        // Arguments alternate key and value; an odd count makes keysAndValues[i + 1] run past the
        // end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        // A fresh service instance is created for each push, and onMessageReceived is called on it
        // directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        // Runs whatever the service queued on the main looper, so that work is done before the
        // caller's assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A push (its message first) comes while the app is not running; returns the notification that
     * it posted.
     */
    private static Notification pushOutsideTheApp(String... keysAndValues) {
        newProcess("tapped-push-device");
        push(keysAndValues);
        for (Notification posted : shadowOf(notifications()).getAllNotifications())
            if (keysAndValues[1].equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)))) return posted;
        throw new AssertionError("no notification shows " + keysAndValues[1]);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The name of the channel that the notification went out on. */
    private static String channel(Notification posted) {
        return String.valueOf(notifications().getNotificationChannel(posted.getChannelId()).getName());
    }

    /** The user taps the notification: the system starts the intent that it holds. */
    private static Activity tap(Notification posted) {
        // The shadow exposes the intent saved in the notification's PendingIntent, and that intent
        // is then started through Host.
        return Host.startToMenu(shadowOf(posted.contentIntent).getSavedIntent());
    }

    private static Intent opened(Activity from) {
        // Robolectric drops each intent it returns from its record, so one start is never seen
        // twice; null means no start is waiting.
        return shadowOf(from).getNextStartedActivity();
    }

    private static boolean bold(TextView text) {
        // A null typeface means the default, which is not bold; testing the BOLD bit also accepts
        // bold italic.
        return text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static void show() {
        // Accepts the open push dialog with its positive button; the tests then check which screen
        // that started.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aPushWhileTheAppIsOpenShowsItsMessageAndLeadsToItsCampaign() {
        newProcess("open-app-device");
        Activity menu = Host.startToMenu();

        push("message", "Up to 20% off domestic flights", "abCampaignId", "7001", "notifyId", "9002");
        assertEquals("Up to 20% off domestic flights", Host.dialogMessage());
        show();

        Activity campaigns = Host.follow(menu);
        // The string "7001" sent in the push arrives at the campaigns screen as an int extra.
        assertEquals(7001, campaigns.getIntent().getIntExtra("abCampaignId", 0));
        // The campaign detail is started only after a delay, so the check polls for the next
        // start, with a limit of 5000, before reading it.
        assertTrue(Host.runUntil(() -> Host.nextStarted(campaigns) != null, 5000));
        assertEquals(AnnouncementsDetailActivity.class.getName(), opened(campaigns).getComponent().getClassName());
    }

    @Test
    public void aPushTappedOutsideTheAppOpensTheNotificationsWithItRead() {
        Notification welcome = pushOutsideTheApp("message", "Welcome!", "notifyId", "9001");
        // A push without abCampaignId goes out on the channel named by R.string.Notifications; a
        // campaign push uses R.string.Campaigns, as checked in the last test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Notifications), channel(welcome));
        Activity inbox = Host.follow(tap(welcome));

        assertTrue(inbox instanceof NotificationsActivity);
        // The list's adapter is set after the screen opens, so reading rows before it exists would
        // find nothing.
        assertTrue(Host.runUntil(() -> ((RecyclerView) inbox.findViewById(R.id.recycler_view_notifications)).getAdapter() != null, 5000));
        // The tapped push's entry is shown in normal weight, meaning read, while another entry
        // stays bold as unread.
        assertFalse(bold(shown(inbox, "Welcome! Check the campaigns page for this week's deals.")));
        assertTrue(bold(shown(inbox, "Up to 20% off domestic flights, only for a short time.")));
    }

    @Test
    public void eachKindOfPushLeadsToItsScreen() {
        newProcess("push-kinds-device");
        Activity menu = Host.startToMenu();
        push("message", "Welcome!", "notifyId", "9001");
        show();
        // A push that carries only notifyId opens NotificationsActivity from the menu.
        assertEquals(NotificationsActivity.class.getName(), opened(menu).getComponent().getClassName());
        assertEquals("9001", Controller.getInstance().getNotificationModel().getNotifyId()); // sent with its list, read then

        push("message", "A new reply", "sender", "freshdeskchat", "ticketId", "T-77");
        show();
        Intent chat = opened(menu);
        assertEquals(FreshDeskChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives its ticket through the chatModel string extra, which carries
        // the ticketId.
        assertTrue(chat.getStringExtra("chatModel").contains("T-77"));

        // with the chat on screen (it listens for freshdeskchat_notification), the chat reloads instead
        AtomicInteger reloads = new AtomicInteger();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads.incrementAndGet();
            }
        }, new IntentFilter("freshdeskchat_notification"));
        push("message", "Another reply", "sender", "freshdeskchat", "ticketId", "T-77");
        // With a receiver registered, the push is delivered once as that local broadcast, and no
        // dialog opens.
        assertEquals(1, reloads.get());
        assertNull(Host.openDialog());

        // tapped outside the app: a campaign's push, on the campaigns' channel, leads to the campaign
        Notification sale = pushOutsideTheApp("message", "Summer sale", "abCampaignId", "7003", "notifyId", "9002");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Campaigns), channel(sale));
        Activity campaigns = Host.follow(tap(sale));
        assertEquals(7003, campaigns.getIntent().getIntExtra("abCampaignId", 0));
        assertTrue(Host.runUntil(() -> Host.nextStarted(campaigns) != null, 5000));
        assertEquals(AnnouncementsDetailActivity.class.getName(), opened(campaigns).getComponent().getClassName());
        // A chat push tapped from outside the app opens the same chat screen, carrying its own
        // ticket.
        Intent chatFromOutside = opened(tap(pushOutsideTheApp("message", "A reply", "sender", "freshdeskchat", "ticketId", "T-78")));
        assertEquals(FreshDeskChatActivity.class.getName(), chatFromOutside.getComponent().getClassName());
        assertTrue(chatFromOutside.getStringExtra("chatModel").contains("T-78"));
    }
}
