/*
 * Robolectric tests of the campaigns screen and its unread count, using newProcess, open and badge
 * from NotificationsTest. Each test opens the campaigns screen from the main menu, waits for the
 * list's adapter and taps rows by adapter position through openCampaign. The unread test calls
 * newProcess again with the same device name, then checks that campaigns opened earlier still
 * count as read.
 */
package com.lorlerex.activity.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.Host;

import static com.lorlerex.activity.notifications.NotificationsTest.badge;
import static com.lorlerex.activity.notifications.NotificationsTest.newProcess;
import static com.lorlerex.activity.notifications.NotificationsTest.open;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

    // rows of the site's list: Active, 7001, 7003, 7004, Past, 7005
    private static final int FIRST_ACTIVE = 1, ENDED = 5;

    /**
     * Taps the row at that adapter position and returns the screen the tap started. Positions
     * count the section headers too, so FIRST_ACTIVE is 1 and not 0.
     */
    private static Activity openCampaign(Activity campaigns, int row) {
        Host.tap(campaigns.findViewById(R.id.recycler_view_campaigns), row);
        return Host.follow(campaigns);
    }

    @Test
    public void theCampaignsListRunningAndEndedOnesAndOneOpensInDetail() {
        newProcess("campaigns-device");
        Activity campaigns = open(Host.startToMenu(), R.string.Campaigns);
        // Waits up to 5000 ms for the list's adapter, since the rows are only readable once it is
        // set.
        assertTrue(Host.runUntil(() -> ((RecyclerView) campaigns.findViewById(R.id.recycler_view_campaigns)).getAdapter() != null, 5000));

        List<String> texts = Host.texts(campaigns);
        int active = texts.indexOf(campaigns.getString(R.string.title_campaigns_active));
        int past = texts.indexOf(campaigns.getString(R.string.title_campaigns_passive));
        // Both section headers must be shown, with the running campaigns' header above the ended
        // ones'.
        assertTrue(active >= 0 && past > active);
        assertTrue(texts.indexOf("Up to 20% off domestic flights") > active);
        // The line right after a campaign's title carries its remaining days. The regex escapes
        // the parentheses of "day(s)" and matches text such as "... : 20 day(s) ...".
        assertTrue(texts.get(texts.indexOf("Up to 20% off domestic flights") + 1).matches(".* : 20 day\\(s\\) .*"));

        Activity detail = openCampaign(campaigns, FIRST_ACTIVE);
        List<String> shown = Host.texts(detail);
        assertTrue(shown.contains("Up to 20% off domestic flights"));
        assertTrue(shown.contains("FLY7001"));
    }

    @Test
    public void onlyRunningCampaignsNotYetOpenedCountAsUnread() {
        newProcess("unread-campaigns-device");
        Activity menu = Host.startToMenu();
        // Three running campaigns are unread at start, and the menu badge for the campaigns entry
        // must show the same count as text.
        assertEquals(3, Controller.getInstance().getUnReadCampaigns());
        assertEquals("3", badge(menu, R.string.Campaigns));

        Activity campaigns = open(menu, R.string.Campaigns);
        Host.runUntil(() -> ((RecyclerView) campaigns.findViewById(R.id.recycler_view_campaigns)).getAdapter() != null, 5000);
        openCampaign(campaigns, FIRST_ACTIVE);
        // Opening one running campaign lowers the count from 3 to 2.
        assertEquals(2, Controller.getInstance().getUnReadCampaigns());
        // Opening the same campaign again and then the ended one leaves the count at 2: a second
        // open does not count twice, and the ended campaign was never in the count.
        openCampaign(campaigns, FIRST_ACTIVE);
        Activity ended = openCampaign(campaigns, ENDED);
        assertTrue(Host.texts(ended).contains(ended.getString(R.string.msg_campaigns_ended)));
        assertEquals(2, Controller.getInstance().getUnReadCampaigns());

        // the opened ones are remembered on the device
        newProcess("unread-campaigns-device");
        // Reaching the menu in the new process must restore a count of 2, not the starting 3.
        Host.startToMenu();
        assertEquals(2, Controller.getInstance().getUnReadCampaigns());
    }
}
