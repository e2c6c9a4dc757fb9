/*
 * Robolectric tests for the flight tracker: the tracked-flights list opened from the menu, and the
 * tracker search screen reached through its plus action. openTrackedFlights builds the list from
 * the menu intent and waits for its spinner. openTracker and pickAirline move forward from there,
 * and search fills in the number and date, then waits until a result or a message shows. signedIn
 * stores a login before the list opens, so the list also loads order flights; swipeLeft and
 * rowTitles read and change the list as a finger would. tapMenu, signedIn, sorted and rowTitles
 * are public, and FlightDealsTest uses tapMenu.
 */
package com.lorlerex.activity.flightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.airlines.AirlineSearchActivity;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.util.security.CustomSecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlightTrackerTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aFlightIsTrackedByAirlineNumberAndDate() {
        ActivityController<FlightTrackerMainListActivity> list = openTrackedFlights(Host.startToMenu());
        FlightTrackerActivity tracker = openTracker(list.get());

        pickAirline(tracker, "pegasus");
        // Flight 2012, two days from today.
        search(tracker, "2012", 2);

        List<String> texts = Host.texts(tracker);
        assertTrue(texts.contains("Pegasus Airlines 2012"));
        assertTrue(texts.containsAll(Arrays.asList("SAW", "AYT", "07:10 GMT +3", "08:25 GMT +3")));
        assertTrue(texts.contains(tracker.getString(R.string.title_flight_tracker_status_delay)));
        assertTrue(texts.contains(tracker.getString(R.string.title_departure_gate_delay) + ": 35 "
                + tracker.getString(R.string.title_general_minute_short)));
    }

    @Test
    public void anAddedFlightStillToLeaveShowsItsEstimatedDepartureUnderThatName() {
        ActivityController<FlightTrackerMainListActivity> list = openTrackedFlights(Host.startToMenu());
        FlightTrackerActivity tracker = openTracker(list.get());
        pickAirline(tracker, "pegasus");
        search(tracker, "2012", 2);
        tracker.finish();
        // The list is checked only after pause and resume, which is when the test expects it to
        // show the flight the tracker added.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view_flight_tracker);
        List<String> titles = rowTitles(rows);
        int row = titles.indexOf("Pegasus Airlines 2012");
        // indexOf gives -1 when the title is missing; the message then prints every title.
        assertTrue(titles.toString(), row >= 0);
        String date = ((TextView) rows.getChildAt(row).findViewById(R.id.tv_flightDepartureDate)).getText().toString();
        // Only the label before the time is checked, not the time itself.
        assertTrue(date, date.startsWith(list.get().getString(R.string.title_flight_tracker_estimated_departure_date) + ": "));
    }

    @Test
    public void theListShowsOrderFlightsAndAddedOnesRefreshesThemAndDropsASwipedOne() {
        signedIn();
        ActivityController<FlightTrackerMainListActivity> list = openTrackedFlights(Host.startToMenu());
        Activity screen = list.get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view_flight_tracker);
        // ticketed orders departing in the tracking window; not the old one, not the held one
        assertTrue(Host.runUntil(() -> rowTitles(rows).size() == 4, 10000));
        List<String> orders = rowTitles(rows);
        assertEquals(screen.getString(R.string.title_flight_tracker_current_flights), orders.get(0));
        // Sorting compares the order flights whatever their order in the list.
        assertEquals(Arrays.asList("Pegasus Airlines 2012", "Pegasus Airlines 2013", "Turkish Airlines 1980"), sorted(orders.subList(1, 4)));

        FlightTrackerActivity tracker = openTracker(list.get());
        pickAirline(tracker, "emirates");
        search(tracker, "121", 1);
        tracker.finish();
        list.pause().resume();
        List<String> withAdded = rowTitles(rows);
        // After the four order rows come the second section's title at 4 and the added flight at
        // 5.
        assertEquals(Arrays.asList(screen.getString(R.string.title_flight_tracker_your_flights), "Emirates 121"),
                withAdded.subList(4, 6));

        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        // Refresh shows the progress bar at once; after it hides, the same titles must be back.
        assertTrue(screen.findViewById(R.id.pb_loading).isShown());
        Host.runUntil(() -> !screen.findViewById(R.id.pb_loading).isShown(), 10000);
        assertEquals(sorted(withAdded), sorted(rowTitles(rows)));

        // Position 5 is the added flight. Once it is swiped away, the second section's title goes
        // with it, leaving exactly the order rows.
        swipeLeft(rows, 5);
        assertEquals(sorted(orders), sorted(rowTitles(rows)));
    }

    @Test
    public void theListKeepsOneEntryPerFlightAndDayAndOnlySavedFlightsSwipeAway() {
        signedIn();
        ActivityController<FlightTrackerMainListActivity> list = openTrackedFlights(Host.startToMenu());
        RecyclerView rows = list.get().findViewById(R.id.recycler_view_flight_tracker);
        assertTrue(Host.runUntil(() -> rowTitles(rows).size() == 4, 10000));
        FlightTrackerActivity tracker = openTracker(list.get());
        pickAirline(tracker, "british");
        search(tracker, "676", 1);
        // The same flight is searched twice for tomorrow and once for today; the repeated day must
        // leave a single entry, so two remain.
        search(tracker, "676", 1);
        search(tracker, "676", 0);
        tracker.finish();
        list.pause().resume();
        List<String> titles = rowTitles(rows);
        // These follow the four order rows and the second section title at 4.
        assertEquals(Arrays.asList("British Airways 676", "British Airways 676"), titles.subList(5, 7));

        // A section title (0), an order flight (1) and the second title (4) are swiped; none may
        // go away.
        swipeLeft(rows, 0);
        swipeLeft(rows, 1);
        swipeLeft(rows, 4);
        assertEquals(titles, rowTitles(rows));

        // Position 6 goes before 5, so the first swipe doesn't shift the row taken next.
        swipeLeft(rows, 6);
        swipeLeft(rows, 5);
        assertEquals(titles.subList(0, 4), rowTitles(rows));
        list.pause().stop().destroy();
        // After the list is destroyed and opened again only the order rows show, so the swipes
        // removed the saved flights from storage, not just from the screen.
        RecyclerView reopened = openTrackedFlights(Host.startToMenu()).get().findViewById(R.id.recycler_view_flight_tracker);
        assertTrue(Host.runUntil(() -> rowTitles(reopened).size() == 4, 10000));
        assertEquals(sorted(titles.subList(0, 4)), sorted(rowTitles(reopened)));
    }

    @Test
    public void theTrackerAsksForAllFieldsADayInItsWindowAndAKnownFlight() {
        ActivityController<FlightTrackerMainListActivity> list = openTrackedFlights(Host.startToMenu());
        // Without a login and with nothing added, the list shows its empty message.
        assertTrue(list.get().findViewById(R.id.tv_noFoundFlighTracker).isShown());
        FlightTrackerActivity tracker = openTracker(list.get());

        // No airline has been picked yet, so the mandatory-field error is expected.
        search(tracker, "1980", 0);
        assertEquals(tracker.getString(R.string.error_mandatory_message), shownMessage());
        // The dialog is closed before the next search, whose wait depends on which dialog is open.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        pickAirline(tracker, "turkish");
        // Four days ahead is outside the tracker's window, so the rule message shows instead of a
        // search.
        search(tracker, "1980", 4);
        assertEquals(tracker.getString(R.string.msg_flight_tracker_rule_message), shownMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        // An unknown flight number gives the not-found warning, and the result list stays hidden.
        search(tracker, "9999", 1);
        assertEquals(tracker.getString(R.string.warning_flight_tracker_result_not_found), shownMessage());
        assertFalse(tracker.findViewById(R.id.recycler_view_flight_tracker).isShown());
    }

    @Test
    public void theDatePickerOpensAgainOnTheDayPicked() {
        FlightTrackerActivity tracker = openTracker(openTrackedFlights(Host.startToMenu()).get());
        tracker.findViewById(R.id.ll_departureDateView).performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.openDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the pending date callback before the field is tapped again.
        shadowOf(Looper.getMainLooper()).idle();

        tracker.findViewById(R.id.ll_departureDateView).performClick();
        DatePickerDialog again = (DatePickerDialog) Host.openDialog();
        // DatePicker months are zero-based like Calendar.MONTH, so the raw values compare
        // directly.
        assertEquals(Arrays.asList(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)),
                Arrays.asList(again.getDatePicker().getYear(), again.getDatePicker().getMonth(), again.getDatePicker().getDayOfMonth()));
    }

    // --- steps of the flight tracker screens ---

    /** A user who logged in on an earlier run: the app keeps the login (auth code) in its secure store. */
    public static void signedIn() {
        CustomUserModel user = new CustomUserModel();
        user.setEmail("demo@dalrador.test");
        user.setPassword("Demo1234");
        user.setAuthCode("3f9a1c7e52b84d06a1e9c2b7f4d8e610");
        user.setName("Deniz");
        user.setSurname("Yılmaz");
        // This must run before the list screen opens, so the list finds the stored login when it
        // loads.
        CustomSecurePreferences.getInstance(RuntimeEnvironment.getApplication()).storeUserData(user, "USERMODEL");
    }

    /** Taps the menu entry that shows the given text and returns the screen it opens (null if none), not yet started. */
    public static Intent tapMenu(Activity menu, int textId) {
        // Laying out the decor view lets the menu's text views be found by their text.
        layout(menu.getWindow().getDecorView());
        View entry = LoginRegisterActivityTest.find(menu.getWindow().getDecorView(), menu.getString(textId));
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        // Idling runs the click's posted work, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    static ActivityController<FlightTrackerMainListActivity> openTrackedFlights(Activity menu) {
        Intent intent = tapMenu(menu, R.string.Flight_Tracker);
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<FlightTrackerMainListActivity> list = Robolectric.buildActivity(FlightTrackerMainListActivity.class, intent).setup();
        // The result of the wait is not asserted, so after 10000 the test goes on even if loading
        // is still shown.
        Host.runUntil(() -> !list.get().findViewById(R.id.pb_loading).isShown(), 10000);
        return list;
    }

    static FlightTrackerActivity openTracker(FlightTrackerMainListActivity list) {
        shadowOf(list).clickMenuItem(R.id.action_plus);
        FlightTrackerActivity tracker = (FlightTrackerActivity) Host.follow(list);
        // The airline field being shown marks the tracker as ready for input.
        Host.runUntil(() -> tracker.findViewById(R.id.ll_airlineView).isShown(), 10000);
        return tracker;
    }

    /** Opens the airline list, types the query and picks the first airline it leaves. */
    static void pickAirline(FlightTrackerActivity tracker, String query) {
        tracker.findViewById(R.id.ll_airlineView).performClick();
        // The pick intent is taken before follow so the chosen airline can be returned against it.
        Intent pick = Host.nextStarted(tracker);
        AirlineSearchActivity airlines = (AirlineSearchActivity) Host.follow(tracker);
        ((TextView) airlines.findViewById(R.id.et_searchAirline)).setText(query);
        ListView airlineRows = airlines.findViewById(R.id.lv_search_airline);
        // populateItems creates the filtered rows as children, so child 0 is the first airline
        // left after the query.
        shadowOf(airlineRows).populateItems();
        airlineRows.getChildAt(0).performClick();
        Host.returnResult(tracker, pick, airlines);
    }

    /** Types the flight number, picks today + days in the date picker and searches. */
    static void search(FlightTrackerActivity tracker, String number, int days) {
        ((TextView) tracker.findViewById(R.id.et_flightNumber)).setText(number);
        tracker.findViewById(R.id.ll_departureDateView).performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.openDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // updateDate takes a zero-based month, which matches Calendar.MONTH.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling applies the chosen date to the form before search is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        tracker.findViewById(R.id.btn_searchTracker).performClick();
        // It stops when no dialog is open or the open one has text; a progress dialog's empty
        // message becomes null through shownMessage, so loading keeps the wait going.
        Host.runUntil(() -> Host.openDialog() == null || shownMessage() != null, 10000);
        // The result list is laid out so its rows exist for the text checks.
        layout(tracker.findViewById(R.id.recycler_view_flight_tracker));
    }

    public static List<String> sorted(List<String> texts) {
        // It sorts a copy, so the list passed in, often a subList view of the rows, keeps its
        // order.
        List<String> copy = new ArrayList<>(texts);
        java.util.Collections.sort(copy);
        return copy;
    }

    /** Section titles and "airline number" of the rows, in the list's order. */
    public static List<String> rowTitles(RecyclerView rows) {
        layout(rows);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_airlineName);
            // Rows without an airline name are section headers, read through tv_sectionTitle
            // instead.
            titles.add((title != null ? title : (TextView) row.findViewById(R.id.tv_sectionTitle)).getText().toString());
        }
        return titles;
    }

    /** The message of the dialog on screen, unless it is a progress dialog. */
    static String shownMessage() {
        String message = Host.dialogMessage();
        return message == null || message.isEmpty() ? null : message;
    }

    static void layout(View view) {
        // An exact 1080 by 1920 size gives lists a real area, so they create children for the rows
        // that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A finger's swipe to the left across the row at position. */
    static void swipeLeft(RecyclerView recycler, int position) {
        layout(recycler);
        View row = recycler.getLayoutManager().findViewByPosition(position);
        // The gesture starts at the row's vertical middle, 20 px inside its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 20;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 90 px at 16 ms steps cover 900 px; ACTION_UP follows at 176 ms at that same
        // point.
        for (int i = 1; i <= 10; i++)
            recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x - i * 90, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x - 900, y, 0));
        // A condition that never holds makes the call wait the full 1500, letting the swipe
        // animation and the removal finish.
        Host.runUntil(() -> false, 1500);
    }
}
