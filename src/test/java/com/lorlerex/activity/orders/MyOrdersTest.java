/*
 * Robolectric tests of the signed-in user's orders screen. Each test reaches it through
 * openOrders, which clicks through the account menu and waits until the orders list has an
 * adapter. Rows are read by building every adapter position into a fresh view and joining that
 * view's texts with " | ". The first test checks which orders land in the active and other tabs,
 * and how the filter and sort dialogs narrow and reorder them. The other tests open a row's detail
 * screen and look for expected texts. The public helpers are shared with other test classes, which
 * use them to reach a held order and to re-read the list after paying.
 */
package com.lorlerex.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/** My orders: the lists (which orders are active), a flight order's detail, the other products' details. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Every test runs on freshly prepared Host stubs with a user signed in, because openOrders
     * goes through the account menu's My Tickets entry.
     */
    @Before
    public void setUp() {
        Host.prepare();
        FlightTrackerTest.signedIn();
    }

    @Test
    public void theEarlierOrdersAreListedActiveAndOther() {
        // The active tab is the one shown when the screen opens, so rows reads it before any tab
        // is clicked.
        MyOrdersActivity orders = openOrders(Host.startToMenu());
        List<String> active = rows(orders);
        // upcoming, held or ticketed (or a house the owner approved), latest trip first
        assertEquals(active.toString(), 7, active.size());
        assertTrue(active.get(0), active.get(0).startsWith("Kalkan Sea View Villa"));
        // The last active row carries status msg_status_flight_order3; after paying,
        // PassengersInfoReservationDetailTest expects msg_status_flight_order4 on the same route.
        assertTrue(active.toString(), active.get(active.size() - 1).startsWith("Istanbul - London | "));
        assertTrue(active.get(active.size() - 1).contains(" | " + orders.getString(R.string.msg_status_flight_order3) + " | "));
        assertTrue(active.toString(), active.get(active.size() - 2).startsWith("Istanbul - Antalya... | "));

        // Switching tabs changes what the same ListView's adapter returns, and rows reads
        // whichever tab is shown now.
        orders.findViewById(R.id.tv_otherOrders).performClick();
        List<String> other = rows(orders);
        // past trips, a held one gone by, one never completed; nothing of another user's
        assertEquals(other.toString(), 5, other.size());
        // A row ending in "| " means its last text view is empty: String.join of ["London -
        // Istanbul", …, ""] leaves a trailing separator.
        assertTrue(other.toString(), other.get(0).startsWith("London - Istanbul | ") && other.get(0).endsWith("| "));
        assertTrue(other.toString(), other.get(4).startsWith("Istanbul - Ankara"));
        assertFalse(other.toString(), other.toString().contains("Riyadh"));
        assertEquals(View.GONE, orders.findViewById(R.id.tv_activeReservation).getVisibility());

        // the flights only; then by order date, the latest made first
        choose(orders, R.id.ll_orderFilter, 0);
        assertEquals(Arrays.asList("London - Istanbul", "Istanbul - London"), destinations(orders));
        // The filter chosen on the other tab is still applied after switching, so the active tab
        // shows only its two flights.
        orders.findViewById(R.id.tv_activeOrders).performClick();
        assertEquals(Arrays.asList("Istanbul - Antalya...", "Istanbul - London"), destinations(orders));
        // Sort option 0 puts the London flight before the Antalya one, reversing the default order
        // seen just above.
        choose(orders, R.id.ll_orderSorting, 0);
        assertEquals(Arrays.asList("Istanbul - London", "Istanbul - Antalya..."), destinations(orders));
    }

    @Test
    public void aFlightOrdersDetailShowsItsPassengersLegsAndPrice() {
        MyOrdersActivity orders = openOrders(Host.startToMenu());
        // openRow matches on a destination prefix, so the truncated "Istanbul - Antalya..." text
        // shown in the row is what must be passed.
        Activity detail = openRow(orders, "Istanbul - Antalya...");
        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.title_general_pnr_no) + " : PG4T9A"));
        // For the total checked next: 96 - 6 = 90, 90 × 1.045 = 94.05, and 94.05 / 3 = 31.35 per
        // installment.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Deniz Yilmaz", "Ece Yilmaz", "48 USD")));
        // 96 less the 6 coupon, plus 4.5 % for 3 installments
        assertTrue(texts.toString(), texts.contains("94.05 USD") && texts.contains("(3x31.35 USD)"));
        // Both leg flight numbers must be among the detail screen's texts.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("PC2012", "PC2013")));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_reservationInfoView).getVisibility());
    }

    /**
     * Each assertDetail opens one row, checks the detail activity's class and some of its texts,
     * then finishes it so the orders screen is on top for the next row.
     */
    @Test
    public void eachProductsOrderOpensItsDetail() {
        MyOrdersActivity orders = openOrders(Host.startToMenu());
        assertDetail(orders, "Kalkan", DialogOrderHouseDetail.class, "1200 USD", "4 Guest(s) - 7 Night(s)");
        assertDetail(orders, "Bosphorus", DialogOrderDailyTourDetailScreen.class, "70 USD", "Ece Yilmaz (Adult)");
        assertDetail(orders, "Pera Palace", DialogOrderHotelDetail.class, "Pera Palace Hotel\nBed and Breakfast", "540 USD");
        assertDetail(orders, "Istanbul Airport (IST)", DialogOrderTransferDetail.class, "45 USD", "Minivan");
        assertDetail(orders, "Travel Health", DialogOrderInsuranceDetailScreen.class, "18 USD", "United Kingdom");
        // The bus, yacht and second bus orders are only on the other tab, so the tab is switched
        // once before them.
        orders.findViewById(R.id.tv_otherOrders).performClick();
        assertDetail(orders, "Yenikapi", DialogOrderSBusDetail.class, "PNR No : SB2201", "Seat No : 112");
        assertDetail(orders, "Blue Gulet", DialogOrderYachtDetail.class, "2400 USD", "6 People");
        assertDetail(orders, "Istanbul - Ankara", DialogOrderBusDetail.class, "Metro Turizm", "Seat No: 21");
    }

    // ---- steps

    /** Opens My Tickets from the menu and waits for the orders. */
    public static MyOrdersActivity openOrders(Activity menu) {
        assertNotNull(menu);
        // Clicks find entries by their localized label strings rather than by view ids.
        LoginRegisterActivityTest.clickText(menu, menu.getString(R.string.My_Aerobilet_Account));
        LoginRegisterActivityTest.clickText(menu, menu.getString(R.string.My_Tickets));
        // The cast fails at once if the My Tickets entry started any screen other than
        // MyOrdersActivity.
        MyOrdersActivity orders = (MyOrdersActivity) Host.follow(menu);
        // The list gets an adapter only once the orders are loaded; the wait is asserted, so a
        // timeout fails here rather than as an empty list later.
        assertTrue(Host.runUntil(() -> ((ListView) orders.findViewById(R.id.lv_myOrders)).getAdapter() != null, 10000));
        return orders;
    }

    /** The texts of each row of the tab shown. */
    public static List<String> rows(MyOrdersActivity orders) {
        ListView list = orders.findViewById(R.id.lv_myOrders);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The adapter null check yields an empty list instead of throwing. Each row is built with
        // a null convertView, so its texts come from the adapter's data and not from recycled
        // views.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add(String.join(" | ", FlightSearchTest.texts(adapter.getView(i, null, list))));
        return rows;
    }

    /** Taps the first row whose destination starts so, and returns the screen it started. */
    public static Intent rowIntent(MyOrdersActivity orders, String destination) {
        row(orders, destination).performClick();
        // Idling the main looper runs whatever the click posted, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null if nothing was
        // started.
        return shadowOf(orders).getNextStartedActivity();
    }

    /** The view of the first row whose destination starts so. */
    public static View row(MyOrdersActivity orders, String destination) {
        ListView list = orders.findViewById(R.id.lv_myOrders);
        // The first row whose destination starts with the text wins, so a prefix shared by two
        // rows picks the earlier one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_destination)).getText().toString().startsWith(destination))
                return row;
        }
        // The failure message lists every row of the shown tab, so a missing row can be seen
        // directly.
        throw new AssertionError("no row " + destination + " in " + rows(orders));
    }

    /**
     * Opens the filter or sort dialog from its option view and clicks the item at the given
     * position. Idling the looper afterwards refreshes the list before the caller reads it.
     */
    private static void choose(MyOrdersActivity orders, int option, int position) {
        orders.findViewById(option).performClick();
        ((androidx.appcompat.app.AlertDialog) Host.openDialog()).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> destinations(MyOrdersActivity orders) {
        List<String> destinations = new ArrayList<>();
        for (String row : rows(orders))
            destinations.add(row.split(" \\| ")[0]);
        return destinations;
    }

    private static void assertDetail(MyOrdersActivity orders, String row, Class<? extends Activity> screen, String... shown) {
        Activity detail = openRow(orders, row);
        assertEquals(screen, detail.getClass());
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(Arrays.asList(shown)));
        // Finishing the detail leaves the orders screen in front for the next call.
        detail.finish();
    }

    /**
     * Launches the intent recorded by the row tap and lays out the window's decor view so its
     * texts can be read. It then waits until the open dialog is no longer a ProgressDialog, that
     * is, until loading is over.
     */
    public static Activity openRow(MyOrdersActivity orders, String destination) {
        Activity detail = Host.launch(rowIntent(orders, destination));
        FlightSearchTest.layout(detail.getWindow().getDecorView());
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000);
        return detail;
    }
}
