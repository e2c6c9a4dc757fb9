package com.lorlerex.activity.bus;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.payment.FlightPaymentTest.fillCard;
import static com.lorlerex.activity.payment.FlightPaymentTest.forResult;
import static com.lorlerex.activity.payment.FlightPaymentTest.playBankPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.payment.ThreeDSecureDialogActivity;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {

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
        assertNotNull(ControllerBus.getInstance().getBusUserSelectionModel().getGuid());
    }

    @Test
    public void chosenSeatsAreBookedForThePassengersPaidByCardAndShown() throws Exception {
        Activity result = searchEsenlerToAsti(2);
        Activity seats = chooseJourney(result, "Metro Turizm");
        // two women side by side
        seats.findViewById(R.id.ll_femaleButton).performClick();
        tapSeat(seats, 2);
        tapSeat(seats, 3);
        assertEquals("2, 3", ((TextView) seats.findViewById(R.id.tv_selectedBusSeats)).getText().toString());
        seats.findViewById(R.id.btnContinue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(seats) != null, 10000));
        BusSearchDetailResponseModel detail = ApplicationModel.getInstance().getBusSearchDetailResponse();
        assertEquals(2 * detail.getPrice(), detail.getTotalPrice(), 0.01);

        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(seats);
        assertTrue(Host.texts(booking).toString(), Host.texts(booking).contains(booking.getString(R.string.title_bus_seat_number) + ": 2, 3"));
        fillPassenger(booking, 0, "Ayse", "Kaya", R.id.radioBtnFemale, 30);
        fillPassenger(booking, 1, "Elif", "Kaya", R.id.radioBtnFemale, 28);
        contact(booking, "5321112233", "ayse@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));

        Activity payment = Host.follow(booking);
        shadowOf(Looper.getMainLooper()).idle();
        fillCard(payment, "Ayse Kaya", "5400611234567898");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        Intent request = forResult(payment, ThreeDSecureDialogActivity.class);
        ThreeDSecureDialogActivity threeD = (ThreeDSecureDialogActivity) Host.launch(request);
        playBankPage(threeD);
        Host.returnResult(payment, request, threeD);
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.follow(payment);
        assertTrue(success instanceof BusSuccessActivity);
        List<String> shown = Host.texts(success);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_general_pnr_no) + " : " + pnr));
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_bus_seat_number) + ": 2, 3") && shown.contains(ESENLER));
        List<String> people = rows(success.findViewById(R.id.lv_people));
        assertEquals(people.toString(), 2, people.size());
        assertTrue(people.toString(), people.get(0).startsWith("AYSE KAYA | 2") && people.get(1).startsWith("ELIF KAYA | 3"));
    }

    // ---- steps through the screens

    /** From the launcher to the journeys from Esenler to Ankara ten days on. */
    static Activity searchEsenlerToAsti(int passengers) {
        Activity main = openBusSearch();
        pickPoint(main, R.id.ll_departurePoint, "esen", ESENLER);
        pickPoint(main, R.id.ll_destinationPoint, "ank", ASTI);
        pickDay(main, R.id.tv_departureDate, 10);
        return search(main, passengers);
    }

    /** Taps the company's journey; the seat screen it opens with the journey's seat plan. */
    static Activity chooseJourney(Activity result, String company) {
        RecyclerView list = result.findViewById(R.id.recycler_view_bus_result);
        Host.tap(list, rowWith(list, company));
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        Activity seats = Host.follow(result);
        layout(seats.findViewById(R.id.horizontal_recycler_view));
        return seats;
    }

    /** Taps the seat of that number in the plan. */
    static void tapSeat(Activity seats, int number) {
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

    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** From the launcher, on the Turkish site (the one with buses), to the bus search form. */
    public static Activity openBusSearch() {
        Activity menu = Host.startToMenu(launcher(), 1);
        RecyclerView products = menu.findViewById(R.id.horizontal_recycler_view);
        Host.tap(products, rowWith(products, menu.getString(R.string.Search_Bus_short)));
        return Host.follow(menu);
    }

    /** Opens the point screen from the form and types the query; the points it lists. */
    static List<String> points(Activity main, int fieldId, String query) {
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
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(point))
                list.getChildAt(i).performClick();
        }
        assertTrue(((Activity) list.getContext()).isFinishing());
        resume(main);
    }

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
        Host.runUntil(() -> true, 100);
        main.findViewById(R.id.btnSearchBus).performClick();
        Activity result = Host.follow(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_bus_result);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        return result;
    }

    static List<String> rows(ViewGroup list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }
}
