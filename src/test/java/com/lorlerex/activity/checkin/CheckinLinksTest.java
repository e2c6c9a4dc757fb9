/*
 * Robolectric test of the check-in links list. A signed-in user opens it from the main menu, the
 * airline rows must come sorted by name, and tapping one opens FlightOnlineCheckinActivity, whose
 * web view is given that airline's check-in address. fetch reads that address through
 * java.net.URL, so the test checks the page's content as well as its address. A loading dialog
 * must stay open until the web view client reports that the page has finished.
 */
package com.lorlerex.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.payment.FlightPaymentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class CheckinLinksTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void anAirlinesCheckinLinkOpensItsCheckinPage() throws IOException {
        FlightTrackerTest.signedIn();
        Activity menu = Host.startToMenu();
        // Tapping the account entry must start nothing. The check-in links entry tapped next
        // yields what Host.launch starts.
        assertNull(FlightTrackerTest.tapMenu(menu, R.string.My_Aerobilet_Account));
        Activity links = Host.launch(FlightTrackerTest.tapMenu(menu, R.string.Checkin_Links));
        RecyclerView rows = links.findViewById(R.id.recycler_view_checkinList);
        // Waits up to 10000 ms for the adapter to be set and for no dialog to be open, which means
        // the list has loaded.
        assertTrue(Host.runUntil(() -> rows.getAdapter() != null && Host.openDialog() == null, 10000));

        List<String> titles = FlightTrackerTest.rowTitles(rows);
        // The shown titles must equal a sorted copy of themselves.
        assertEquals(FlightTrackerTest.sorted(titles), titles);
        int turkish = titles.indexOf("Turkish Airlines");
        // The check-in hours line must be shown, formatted with "24".
        assertTrue(Host.texts(links).contains(links.getString(R.string.title_airline_checkinurl_hour, "24")));
        Host.tap(rows, turkish);
        FlightOnlineCheckinActivity checkin = (FlightOnlineCheckinActivity) Host.follow(links);

        WebView page = checkin.findViewById(R.id.webViewOnlineCheckin);
        String url = shadowOf(page).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html.contains("<h1>Turkish Airlines</h1>") && html.contains("name=\"pnr\""));
        // Robolectric's web view loads nothing by itself, so the loading dialog stays open until
        // the test calls the client's onPageFinished with the same address, and that call must
        // close it.
        assertTrue(Host.openDialog() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertNull(Host.openDialog());
    }

    /** What the web view gets for the address. */
    private static String fetch(String url) throws IOException {
        // Reads the whole response body of the address through FlightPaymentTest.read.
        return FlightPaymentTest.read(new URL(url).openStream());
    }
}
