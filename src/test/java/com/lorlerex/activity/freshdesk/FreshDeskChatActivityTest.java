/*
 * Robolectric tests that drive the support chat screen. They reach it either from the menu through
 * Controller.showFreshDeskScreen or from a launch intent carrying push extras, then send messages
 * through the screen's message dialog. The messages helper lays the RecyclerView out at a fixed
 * size and reads the first text of each row. The list's adapter being replaced by a new instance
 * is the signal that a send or a push has refreshed the conversation, so helpers capture the
 * current adapter and wait until it changes. Host.prepare runs before each test.
 */
package com.lorlerex.activity.freshdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.freshdesk.ProductType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FreshDeskChatActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts the app from a prepared host.
        Host.prepare();
    }

    @Test
    public void anOrdersSupportChatListsItsConversationAndTheMessageSent() {
        Context app = RuntimeEnvironment.getApplication();
        // the Turkish site runs order support as a support conversation
        Activity menu = Host.startToMenu(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 1);
        // Asks the controller to open the chat from the menu activity for a hotel product; the
        // chat is the next activity the menu starts.
        Controller.getInstance().showFreshDeskScreen(menu, "", "HTL4410", "880042", ProductType.Hotel);
        Activity chat = Host.follow(menu);
        assertTrue(chat instanceof FreshDeskChatActivity);
        // The conversation loads asynchronously, so this waits up to 10000 ms until at least two
        // rows are laid out.
        assertTrue(Host.runUntil(() -> messages(chat).size() >= 2, 10000));

        List<String> before = messages(chat);
        // The list is newest first, so the last row holds the oldest message.
        assertEquals("Is breakfast included in my booking?", before.get(before.size() - 1));
        send(chat, "Can I check in early?");
        // After a send, the new message takes index 0.
        assertEquals("Can I check in early?", messages(chat).get(0));
        // The earlier messages keep their order and shift down by one, so indexes 1 to
        // before.size() equal the earlier list.
        assertEquals(before, messages(chat).subList(1, before.size() + 1));
    }

    @Test
    public void aSupportPushReachesTheOpenChat() {
        FreshDeskChatActivity chat = openFromSupportPush("7001");
        send(chat, "Is there a fee for the change?");
        // Keeps the adapter shown after the send; a different instance later shows that the push
        // reloaded the list.
        RecyclerView.Adapter<?> shown = list(chat).getAdapter();

        // A local broadcast with this action stands in the test for a support push arriving while
        // the chat is open.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("freshdeskchat_notification"));
        // The reload installs a new adapter, so inequality with the saved one is the wait
        // condition.
        assertTrue(Host.runUntil(() -> list(chat).getAdapter() != shown, 10000));
        // The newest row is the reply the push brought.
        assertTrue(messages(chat).get(0).contains("880011"));
        assertEquals("Is there a fee for the change?", messages(chat).get(1));
    }

    @Test
    public void theOldestMessageComesFirstAndAnEmptyMessageIsRefused() {
        FreshDeskChatActivity chat = openFromSupportPush("7002");
        List<String> shown = messages(chat);
        assertEquals("Is breakfast included in my booking?", shown.get(shown.size() - 1));
        assertEquals("Yes, your room is booked with breakfast.", shown.get(shown.size() - 2));

        RecyclerView.Adapter<?> adapter = list(chat).getAdapter();
        Dialog dialog = openMessageDialog(chat);
        // Both the empty text and a whitespace-only text must be refused in the same way.
        for (String empty : new String[]{"", "   "}) {
            ((EditText) dialog.findViewById(R.id.et_live_message)).setText(empty);
            dialog.findViewById(R.id.btn_sendMessage).performClick();
            // A condition that is never true just runs the loop for the full 500 ms, giving any
            // send time to happen before the checks.
            Host.runUntil(() -> false, 500);
            // A refused message leaves the dialog open, the same adapter instance and the same
            // texts.
            assertTrue(dialog.isShowing());
            assertSame(adapter, list(chat).getAdapter());
            assertEquals(shown, messages(chat));
        }
    }

    /** The app opened from a tapped support-chat push, which the menu hands to the chat. */
    private static FreshDeskChatActivity openFromSupportPush(String ticketId) {
        // Builds the launch intent with the notification, sender and ticketId extras; starting to
        // the menu with it makes the menu open the chat, which is then followed and waited on
        // until it has at least one row.
        Context app = RuntimeEnvironment.getApplication();
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("notification", true).putExtra("sender", "freshdeskchat").putExtra("ticketId", ticketId);
        FreshDeskChatActivity chat = (FreshDeskChatActivity) Host.follow(Host.startToMenu(push));
        assertTrue(Host.runUntil(() -> messages(chat).size() > 0, 10000));
        return chat;
    }

    /** Writes the message in the message dialog, sends it and waits for the list the answer brings. */
    private static void send(Activity chat, String message) {
        // Opens the dialog, types the message and clicks its send button. The adapter is captured
        // only after the click, and the wait needs a new instance. Host.dialogMessage is the
        // failure text, so an error dialog shown instead is reported.
        Dialog dialog = openMessageDialog(chat);
        ((EditText) dialog.findViewById(R.id.et_live_message)).setText(message);
        dialog.findViewById(R.id.btn_sendMessage).performClick();
        RecyclerView.Adapter<?> local = list(chat).getAdapter();
        assertTrue(Host.dialogMessage(), Host.runUntil(() -> list(chat).getAdapter() != local, 10000));
    }

    private static Dialog openMessageDialog(Activity chat) {
        // The screen's own send button only opens the message dialog; the dialog's button with the
        // same id does the sending.
        chat.findViewById(R.id.btn_sendMessage).performClick();
        // the dialog's buttons are wired once it shows
        Host.runUntil(() -> Host.openDialog() != null, 1000);
        // May return null if no dialog appeared within the 1000 ms wait.
        return Host.openDialog();
    }

    private static RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.messagesList);
    }

    /** The texts of the messages, newest first (the list shows them from the bottom up). */
    private static List<String> messages(Activity chat) {
        // With no adapter yet, returns an empty list, which lets callers poll before the
        // conversation loads. Otherwise the list is measured and laid out at 1080 by 4000 px so
        // the layout manager binds rows; a position that is not laid out gives a null view and so
        // a null text.
        RecyclerView list = list(chat);
        List<String> texts = new ArrayList<>();
        if (list.getAdapter() == null) return texts;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(firstText(list.getLayoutManager().findViewByPosition(i)));
        return texts;
    }

    /**
     * Depth-first search in child order: returns the text of the first TextView found, or null for
     * a null view or a view with no TextView inside.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
