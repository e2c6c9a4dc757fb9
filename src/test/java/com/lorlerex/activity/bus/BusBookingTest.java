/*
 * Robolectric tests that drive the bus booking flow from the launcher: the point search, the
 * journey search, sorting and filtering, the seat plan's gender and passenger-count rules, the
 * passenger form, card payment and the success screen. Many steps reuse helpers from
 * FlightSearchTest, FlightPassengersInfoTest and FlightPaymentTest, and this class's own helpers
 * are static so other tests can use them too. A screen step clicks a view and takes the started
 * activity with Host.follow. When a picker closes, the form is brought back with resume. recreated
 * checks that a screen rebuilds from its saved state after the in-memory models are cleared.
 */
package com.lorlerex.activity.bus;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.openProduct;
import static com.lorlerex.activity.flight.FlightSearchTest.results;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.flight.FlightSearchTest.rows;
import static com.lorlerex.activity.flight.FlightSearchTest.tapCheckBox;
import static com.lorlerex.activity.payment.FlightPaymentTest.launcher;
import static com.lorlerex.activity.payment.FlightPaymentTest.payByCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {

    /**
     * The display names of the two points. pickPoint taps the row whose texts contain one of them,
     * and every result row must contain both.
     */
    static final String ESENLER = "Istanbul (Esenler)", ASTI = "Ankara (ASTI)";

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void thePointsAndTheDayFindTheJourneysBetweenThem() {
        Activity main = openBusSearch();
        // the departure points hold what is typed; the destinations are only those reached from it
        List<String> departures = points(main, R.id.ll_departurePoint, "istanbul");
        // The query "istanbul" must match exactly two departure points.
        assertEquals(2, departures.size());
        pickPoint(main, R.id.ll_departurePoint, "esen", ESENLER);
        assertTrue(points(main, R.id.ll_destinationPoint, "ist").isEmpty());
        pickPoint(main, R.id.ll_destinationPoint, "ank", ASTI);
        pickDay(main, R.id.tv_departureDate, 10);

        Activity result = search(main, 1);
        List<String> rows = rows(result.findViewById(R.id.recycler_view_bus_result));
        assertEquals(2, rows.size());
        for (String row : rows)
            assertTrue(row, row.contains(ESENLER) && row.contains(ASTI));
        // A search that succeeds leaves a guid in the bus selection model.
        assertNotNull(ControllerBus.getInstance().getBusUserSelectionModel().getGuid());
    }

    @Test
    public void chosenSeatsAreBookedForThePassengersPaidByCardAndShown() throws Exception {
        Activity result = searchEsenlerToAsti(2);
        Activity seats = chooseJourney(result, "Metro Turizm");
        // The rebuilt seat screen must still have a seat plan adapter after the search response in
        // ApplicationModel is set to null. That shows the plan comes back from the saved state,
        // not from the cleared model.
        Activity turned = recreated(seats, () -> ApplicationModel.getInstance().setBusSearchResponseModel(null));
        assertNotNull(((RecyclerView) turned.findViewById(R.id.horizontal_recycler_view)).getAdapter());
        // two women side by side
        seats.findViewById(R.id.ll_femaleButton).performClick();
        // With the female button pressed, seats 2 and 3 go to the two passengers. The selection
        // line lists them in passenger order, joined by ", ".
        tapSeat(seats, 2);
        tapSeat(seats, 3);
        assertEquals("2, 3", ((TextView) seats.findViewById(R.id.tv_selectedBusSeats)).getText().toString());
        seats.findViewById(R.id.btnContinue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(seats) != null, 10000));
        BusSearchDetailResponseModel detail = ApplicationModel.getInstance().getBusSearchDetailResponse();
        // The total must equal the seat price times the two passengers, within 0.01.
        assertEquals(2 * detail.getPrice(), detail.getTotalPrice(), 0.01);

        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(seats);
        // The list of texts is the assertion message, so a failure shows what the booking screen
        // displayed.
        assertTrue(Host.texts(booking).toString(), Host.texts(booking).contains(booking.getString(R.string.title_bus_seat_number) + ": 2, 3"));
        fillPassenger(booking, 0, "Ayse", "Kaya", R.id.radioBtnFemale, 30);
        fillPassenger(booking, 1, "Elif", "Kaya", R.id.radioBtnFemale, 28);
        contact(booking, "5321112233", "ayse@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));

        // payByCard takes the payment screen the booking started and must end on
        // BusSuccessActivity.
        Activity success = payByCard(Host.follow(booking));
        assertTrue(success instanceof BusSuccessActivity);
        List<String> shown = Host.texts(success);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        // The PNR comes from the make-ticket response and must be shown after the general PNR
        // title and " : ".
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_general_pnr_no) + " : " + pnr));
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_bus_seat_number) + ": 2, 3") && shown.contains(ESENLER));
        List<String> people = rows(success.findViewById(R.id.lv_people));
        assertEquals(people.toString(), 2, people.size());
        // Each passenger row starts with the upper-cased name, then " | " and that passenger's
        // seat, in the same order as the seats.
        assertTrue(people.toString(), people.get(0).startsWith("AYSE KAYA | 2") && people.get(1).startsWith("ELIF KAYA | 3"));
        // The success screen is rebuilt after the detail response is cleared, and it must still
        // show the departure point.
        Activity turnedSuccess = recreated(success, () -> ApplicationModel.getInstance().setBusSearchDetailResponse(null));
        assertTrue(Host.texts(turnedSuccess).contains(ESENLER));
    }

    @Test
    public void sortingAndTheFilterNarrowTheJourneys() {
        Activity result = searchEsenlerToAsti(1);
        RecyclerView list = result.findViewById(R.id.recycler_view_bus_result);
        result.findViewById(R.id.tv_sorting).performClick();
        // Applies the price-descending item of the latest popup menu, and the first row must then
        // be that company's journey.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menuSortPriceDesc, 0);
        assertTrue(rows(list).get(0).contains("Metro Turizm"));

        // leave one company out
        Activity filter = openFilter(result);
        // Unticks one company in the companies list, so after applying only the other company's
        // journey must remain.
        tapCheckBox(filter.findViewById(R.id.lv_filter_companies), "Metro Turizm");
        applyFilter(result, filter);
        List<String> rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Kamil Koc"));

        // no bus type at all leaves nothing
        filter = openFilter(result);
        // Switches to the bus type list and uses its all/none toggle, which leaves no bus type
        // chosen, as the empty result below requires.
        filter.findViewById(R.id.tv_busType).performClick();
        filter.findViewById(R.id.tv_selectAllNone).performClick();
        applyFilter(result, filter);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty filtered list also brings up a dialog with the no-results-for-filter warning.
        assertEquals(result.getString(R.string.warning_general_no_results_filter), Host.dialogMessage());
    }

    @Test
    public void seatsFollowTheGenderOfTheirNeighboursAndTheCountOfPassengers() {
        Activity main = openBusSearch();
        // the destinations are looked up from the departure point, so that comes first
        main.findViewById(R.id.ll_destinationPoint).performClick();
        // Each refusal opens a dialog, and it is closed with its positive button so that the next
        // check reads the next dialog.
        assertEquals(main.getString(R.string.error_bus_select_destination_point), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        // Searching with no points and no day chosen must give the mandatory-fields message.
        main.findViewById(R.id.btnSearchBus).performClick();
        assertEquals(main.getString(R.string.error_mandatory_message), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        pickPoint(main, R.id.ll_departurePoint, "esen", ESENLER);
        pickPoint(main, R.id.ll_destinationPoint, "ank", ASTI);
        pickDay(main, R.id.tv_departureDate, 10);
        Activity seats = chooseJourney(search(main, 2), "Metro Turizm");
        TextView chosen = seats.findViewById(R.id.tv_selectedBusSeats);

        // two men: not beside a woman (seat 5 sits by 6), not on a sold seat
        tapSeat(seats, 6);
        assertEquals(seats.getString(R.string.error_bus_selectable_female_seat), ShadowToast.getTextOfLatestToast());
        tapSeat(seats, 1);
        // Seat 1 is already sold, so the tap is refused with a toast and no dialog.
        assertEquals(seats.getString(R.string.warning_bus_booked_seat), ShadowToast.getTextOfLatestToast());
        tapSeat(seats, 2);
        // Two passengers with only seat 2 chosen: continue is refused until each passenger has a
        // seat.
        assertContinueRefused(seats, R.string.error_bus_select_seat_all_passengers);
        // seats 2 and 8 leave two free seats beside men, where the company allows one
        tapSeat(seats, 8);
        assertContinueRefused(seats, R.string.warning_bus_max_single_man);
        // the next tap goes to the first passenger again: 12, beside a man, for 2
        tapSeat(seats, 12);
        // The selection line is in passenger order, so 12 takes the first place that 2 held and 8
        // stays second.
        assertEquals("12, 8", chosen.getText().toString());

        // a man's seat beside a man stays while the passengers stay men, and goes when they are women
        seats.findViewById(R.id.ll_maleButton).performClick();
        assertEquals("12, 8", chosen.getText().toString());
        seats.findViewById(R.id.ll_femaleButton).performClick();
        assertEquals("8", chosen.getText().toString());
    }

    // ---- steps through the screens

    /**
     * The screen made again from the state it saved when a turn destroyed it, after the process
     * lost what the memory held.
     */
    static Activity recreated(Activity screen, Runnable lostMemory) {
        // Builds a second instance of the screen's class from the same intent, sets it up, saves
        // its state into the bundle and destroys it. It then runs lostMemory to clear the
        // in-memory model and builds a third instance set up from that bundle. The activity passed
        // in is never destroyed; only its class and intent are used.
        Bundle state = new Bundle();
        Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().saveInstanceState(state).pause().stop().destroy();
        lostMemory.run();
        return Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
    }

    static void assertContinueRefused(Activity seats, int message) {
        // Continue must show a dialog with the given message. After the dialog is closed, no new
        // screen may have been started.
        seats.findViewById(R.id.btnContinue).performClick();
        assertEquals(seats.getString(message), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, Host.nextStarted(seats));
    }

    static Activity openFilter(Activity result) {
        result.findViewById(R.id.tv_filter).performClick();
        return Host.follow(result);
    }

    static void applyFilter(Activity result, Activity filter) {
        filter.findViewById(R.id.btn_bus_apply).performClick();
        // Pressing apply must finish the filter screen. resume then brings the result screen back
        // so that it shows the filtered list.
        assertTrue(filter.isFinishing());
        resume(result);
    }

    /** From the launcher to the journeys from Esenler to Ankara ten days on. */
    static Activity searchEsenlerToAsti(int passengers) {
        Activity main = openBusSearch();
        pickPoint(main, R.id.ll_departurePoint, "esen", ESENLER);
        pickPoint(main, R.id.ll_destinationPoint, "ank", ASTI);
        // pickDay is given 10 as the day offset for the departure date field.
        pickDay(main, R.id.tv_departureDate, 10);
        return search(main, passengers);
    }

    /** Taps the company's journey; the seat screen it opens with the journey's seat plan. */
    static Activity chooseJourney(Activity result, String company) {
        RecyclerView list = result.findViewById(R.id.recycler_view_bus_result);
        // rowWith gives the position of the company's row. The seat screen starts some time after
        // the tap, so the test polls up to 10000 ms for it.
        Host.tap(list, rowWith(list, company));
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        Activity seats = Host.follow(result);
        // The seat plan is laid out once here so that its seat views exist before tapSeat or any
        // check of the adapter.
        layout(seats.findViewById(R.id.horizontal_recycler_view));
        return seats;
    }

    /** Taps the seat of that number in the plan. */
    static void tapSeat(Activity seats, int number) {
        // Lays the plan out again, because earlier taps may have changed it. It then scans every
        // row's children for a visible view whose tag equals the Integer number.
        // Integer.valueOf(number).equals is false for a null or non-Integer tag, so spacer views
        // never match. It throws AssertionError when no such seat is shown.
        RecyclerView plan = seats.findViewById(R.id.horizontal_recycler_view);
        layout(plan);
        for (int i = 0; i < plan.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) plan.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View seat = row.getChildAt(j);
                if (seat.getVisibility() == View.VISIBLE && Integer.valueOf(number).equals(seat.getTag())) {
                    seat.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no seat " + number);
    }

    /** From the launcher, on the Turkish site (the one with buses), to the bus search form. */
    public static Activity openBusSearch() {
        // The launcher and 1 are passed to startToMenu so that the menu opens on the site that has
        // the bus search entry.
        return openProduct(Host.startToMenu(launcher(), 1), R.string.Search_Bus_short);
    }

    /** Opens the point screen from the form and types the query; the points it lists. */
    static List<String> points(Activity main, int fieldId, String query) {
        // Reads each item from the adapter, or none when no adapter has been set yet. It then
        // finishes the point screen without choosing anything and resumes the form, so the next
        // step starts from it.
        ListView list = pointList(main, fieldId, query);
        List<String> points = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            points.add((String) list.getAdapter().getItem(i));
        ((Activity) list.getContext()).finish();
        resume(main);
        return points;
    }

    /** Opens the point screen from the form, types the query and taps the point's row. */
    public static void pickPoint(Activity main, int fieldId, String query, String point) {
        ListView list = pointList(main, fieldId, query);
        // The list is laid out so its rows are child views. Each row whose texts contain the point
        // is clicked, and the point screen must then be finishing.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(point))
                list.getChildAt(i).performClick();
        }
        assertTrue(((Activity) list.getContext()).isFinishing());
        resume(main);
    }

    /**
     * Clicks the field, takes the point screen it starts and types the query. It waits up to 3000
     * ms for the list to show, and returns the list even if it never shows, so the caller's checks
     * fail instead.
     */
    private static ListView pointList(Activity main, int fieldId, String query) {
        main.findViewById(fieldId).performClick();
        Activity search = Host.follow(main);
        ((TextView) search.findViewById(R.id.et_searchBus)).setText(query);
        ListView list = search.findViewById(R.id.lv_search_busPoint);
        Host.runUntil(() -> list.getVisibility() == View.VISIBLE, 3000);
        return list;
    }

    /** Picks the passenger count and searches; the result screen once its journeys are listed. */
    public static Activity search(Activity main, int passengers) {
        ((Spinner) main.findViewById(R.id.spinnerPassengers)).setSelection(passengers - 1);
        // The spinner position is the passenger count minus one; for example, two passengers
        // select position 1.
        Host.runUntil(() -> true, 100);
        return results(main, R.id.btnSearchBus, R.id.recycler_view_bus_result);
    }
}
