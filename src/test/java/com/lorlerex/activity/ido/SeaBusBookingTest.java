/*
 * Robolectric tests that drive a sea-bus booking from the search form through the passengers
 * screen, the seat map and a card payment, then check the ticket screen and the stored passengers.
 * Each test builds its booking with openBooking, which reuses the search steps of
 * SeaBusSearchTest. The seat tests then call openSeatMap, tapSeat and closeSeatMap in that order.
 * The seat lists used by seats and tapSeat come from the seat response held by the
 * ApplicationModel singleton, and every test reads them only after openSeatMap has shown the map.
 * Host.prepare runs before every test.
 */
package com.lorlerex.activity.ido;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.ido.SeaBusSearchTest.choose;
import static com.lorlerex.activity.ido.SeaBusSearchTest.openRoute;
import static com.lorlerex.activity.ido.SeaBusSearchTest.search;
import static com.lorlerex.activity.ido.SeaBusSearchTest.setPassengers;
import static com.lorlerex.activity.ido.SeaBusSearchTest.text;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.row;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.customview.seatTable.SeatTable;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.service.models.sBusSeats.AerobiletSeatPosition;
import com.lorlerex.service.models.sBusSeats.SBusSeatModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SeaBusBookingTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void theChosenSeatsGoWithThePassengersThroughACardPaymentToTheTicket() throws Exception {
        // One-way, no vehicle (-1), two adults and one child, so the screen holds three passenger
        // forms, filled by index 0 to 2.
        DetailAndPassengersInfoActivity booking = openBooking(false, -1, 2, 1);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        fillPassenger(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 33);
        fillPassenger(booking, 2, "Can", "Kaya", R.id.radioBtnMale, 6);
        contact(booking, "5321112233", "ali@example.test");

        // the seats proposed for the two adults, then two others of the map
        Activity seats = openSeatMap(booking);
        // Once seats have been proposed, the passengers screen lists them under a label that
        // starts with this prefix.
        assertTrue(text(booking, R.id.tv_sbus_selected_seats).startsWith("Seats: "));
        // Free seats of compartment A of the departure plan, in plan order.
        List<SBusSeatModel> free = seats(departureSeats(), "A", true);
        SeatTable table = seats.findViewById(R.id.seatTableView);
        // The last two free seats are tapped, and the label lists them in tap order, last free
        // seat first: if the list ends with seats 40 and 41, the label reads "41, 40".
        tapSeat(table, free.get(free.size() - 1));
        tapSeat(table, free.get(free.size() - 2));
        String chosen = free.get(free.size() - 1).getNo() + ", " + free.get(free.size() - 2).getNo();
        assertEquals(chosen, text(seats, R.id.tv_selectedBusSeats));
        seats.findViewById(R.id.btn_continue).performClick();
        // closeSeatMap returns the payment screen, and payByCard carries it through to the ticket
        // screen.
        Activity success = FlightPaymentTest.payByCard(closeSeatMap(booking, seats));
        assertTrue(success instanceof IDOReservationSuccessScreen);
        // The ticket screen is laid out first so that Host.texts collects the texts of its rows.
        layout(success.getWindow().getDecorView());
        List<String> shown = Host.texts(success);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        // The PNR line is the resource title, " : " and the PNR of the stored make-ticket
        // response.
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_general_pnr_no) + " : " + pnr));
        String seat = success.getString(R.string.title_bus_seat_number) + " : ";
        // Each adult's seat line holds the seat tapped for them in the same order: the first adult
        // gets the first tap and the second adult the second. The child has no seat line checked,
        // and the list must also contain "Y101".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("ALI KAYA (Adult)", seat + free.get(free.size() - 1).getNo(),
                "AYSE KAYA (Adult)", seat + free.get(free.size() - 2).getNo(), "CAN KAYA (Child)", "Y101")));
    }

    @Test
    public void theSeatMapTakesAsManySeatsAsSeatedPassengersOnEachLegAndNoTakenOne() {
        // Return trip without vehicle and two adults, so each leg takes two seats.
        DetailAndPassengersInfoActivity booking = openBooking(true, -1, 2, 0);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        fillPassenger(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 33);
        contact(booking, "5321112233", "ali@example.test");
        Activity seats = openSeatMap(booking);
        SeatTable table = seats.findViewById(R.id.seatTableView);

        // A tap on a taken seat selects nothing.
        tapSeat(table, seats(departureSeats(), "A", false).get(0));
        assertEquals(0, table.getSelects().size());
        SBusSeatModel first = seats(departureSeats(), "A", true).get(0);
        tapSeat(table, first);
        // on the upper deck only one more
        ((RadioGroup) seats.findViewById(R.id.radioGroupFloors)).check(1);
        List<SBusSeatModel> upper = seats(departureSeats(), "B", true);
        // The departure leg already holds one seat on deck A, so of these two taps on deck B only
        // the first is kept, as the label shows.
        tapSeat(table, upper.get(0));
        tapSeat(table, upper.get(1));
        assertEquals(first.getNo() + ", " + upper.get(0).getNo(), text(seats, R.id.tv_selectedBusSeats));
        // a seat let go frees its place
        tapSeat(table, upper.get(0));
        // Once upper.get(0) is released, the same tap on upper.get(1) now takes the freed place.
        tapSeat(table, upper.get(1));
        assertEquals(first.getNo() + ", " + upper.get(1).getNo(), text(seats, R.id.tv_selectedBusSeats));

        // The first continue, with both departure seats chosen, switches the map to the return
        // leg.
        seats.findViewById(R.id.btn_continue).performClick();
        assertTrue(Host.texts(seats).contains(seats.getString(R.string.title_sbus_return_choose_seat)));
        // A continue with no return seat chosen is refused with a toast.
        seats.findViewById(R.id.btn_continue).performClick();
        assertEquals(seats.getString(R.string.warning_sbus_select_return_seat), ShadowToast.getTextOfLatestToast());
        List<SBusSeatModel> back = seats(ApplicationModel.getInstance().getsBusSeatResponseModel().getReturnSeats(), "A", true);
        // One return seat is taken, then back returns to the departure leg with its two seats
        // still shown.
        tapSeat(table, back.get(1));
        seats.onBackPressed();
        assertTrue(Host.texts(seats).contains(seats.getString(R.string.title_sbus_departure_choose_seat)));
        assertEquals(first.getNo() + ", " + upper.get(1).getNo(), text(seats, R.id.tv_selectedBusSeats));
        // Back on the return leg, the seat chosen before the back press is still held, so this tap
        // fills the second place. The map stays open until the next continue.
        seats.findViewById(R.id.btn_continue).performClick();
        tapSeat(table, back.get(2));
        assertFalse(seats.isFinishing());
        seats.findViewById(R.id.btn_continue).performClick();

        // Each passenger's departure and return seats pair up as "departure/return", in passenger
        // order and in the order the seats were tapped on each leg.
        assertTrue(closeSeatMap(booking, seats) instanceof PaymentOptionsActivity);
        List<String> taken = new ArrayList<>();
        for (PassengerModel passenger : Controller.getInstance().getPassengersInfo())
            taken.add(passenger.getDepartureSeatNumber() + "/" + passenger.getReturnSeatNumber());
        assertEquals(Arrays.asList(first.getNo() + "/" + back.get(1).getNo(), upper.get(1).getNo() + "/" + back.get(2).getNo()), taken);
    }

    @Test
    public void aCarsDriverTakesAProposedSeatAndHisPlateToTheTicket() throws Exception {
        // Vehicle type row 0 with one adult: the screen adds a driver form at index 1, and that
        // form takes the plate.
        DetailAndPassengersInfoActivity booking = openBooking(false, 0, 1, 0);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        fillPassenger(booking, 1, "Veli", "Kaya", R.id.radioBtnMale, 40);
        type(row(booking.findViewById(R.id.recycler_view_passengers_info), 1), R.id.et_carPlateNumber, "34ABC12");
        contact(booking, "5321112233", "ali@example.test");
        // No seat map is opened here; continueToPayment goes straight from the passengers screen
        // to the payment screen.
        Activity success = FlightPaymentTest.payByCard(FlightPaymentTest.continueToPayment(booking));
        layout(success.getWindow().getDecorView());
        List<String> shown = Host.texts(success);
        assertTrue(shown.toString(), shown.contains("VELI KAYA (Driver)") && shown.contains("Car  34ABC12"));
        // Even with no seat map, every passenger ends with a non-empty departure seat number.
        for (PassengerModel passenger : Controller.getInstance().getPassengersInfo())
            assertFalse(passenger.getDepartureSeatNumber().isEmpty());
    }

    // ---- steps

    /** From the launcher through the search (Yenikapi to Bursa, in 5 days, back in 7) to the passengers screen of the first voyage. */
    static DetailAndPassengersInfoActivity openBooking(boolean isReturn, int vehicleType, int... counts) {
        Activity main = openRoute(isReturn);
        setPassengers(main, vehicleType, counts);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_ido_results);
        // On a return trip, the first tap picks the departure voyage, and the list then shows the
        // return voyages, from which choose picks row 0.
        if (isReturn)
            Host.tap(list, 0);
        DetailAndPassengersInfoActivity booking = choose(result, list, 0);
        // The passenger forms are laid out so that fillPassenger can find their rows.
        layout(booking.findViewById(R.id.recycler_view_passengers_info));
        return booking;
    }

    /** Asks for seats, then opens the seat map from the proposed ones. */
    static Activity openSeatMap(DetailAndPassengersInfoActivity booking) {
        // Ticking the box requests proposed seats. The change button appears only when they have
        // come, and the wait allows up to 10 seconds.
        booking.findViewById(R.id.cb_sbus_choose_seat).performClick();
        assertTrue(Host.runUntil(() -> booking.findViewById(R.id.btn_sbus_change_seat).getVisibility() == View.VISIBLE, 10000));
        booking.findViewById(R.id.btn_sbus_change_seat).performClick();
        // The change button starts the seat map activity, and Host.follow returns it.
        Activity seats = Host.follow(booking);
        layout(seats.getWindow().getDecorView());
        return seats;
    }

    /** Hands the seat map's result to the passengers screen, which goes on to the payment screen. */
    static Activity closeSeatMap(DetailAndPassengersInfoActivity booking, Activity seats) {
        // The map's last continue must already have finished it.
        assertTrue(seats.isFinishing());
        // The seat map's own intent is handed back as the result to the passengers screen, which
        // then starts the payment screen. Up to 10 seconds are allowed for that.
        Host.returnResult(booking, seats.getIntent(), seats);
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        Activity payment = Host.follow(booking);
        // Waits up to 5 seconds for the progress dialog to close, without failing if it is still
        // open.
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 5000);
        return payment;
    }

    static List<SBusSeatModel> departureSeats() {
        return ApplicationModel.getInstance().getsBusSeatResponseModel().getDepartureSeats();
    }

    /** The free (or taken) seats of a compartment of the plan. */
    static List<SBusSeatModel> seats(List<SBusSeatModel> plan, String compartment, boolean free) {
        // A cell is kept only when its compartment matches, its position is SEAT rather than
        // another cell kind, and its availability equals free. No match gives an empty list.
        List<SBusSeatModel> seats = new ArrayList<>();
        for (SBusSeatModel seat : plan) {
            if (seat.getCompartment().equals(compartment) && seat.getSeatPosition() == AerobiletSeatPosition.SEAT && seat.isAvailable() == free)
                seats.add(seat);
        }
        return seats;
    }

    /** A finger's tap on the seat's cell of the map, which shows the seat's compartment, laid out on a phone's width. */
    static void tapSeat(SeatTable table, SBusSeatModel seat) {
        // The cell size depends on the widest column number of the seat's compartment, taken over
        // both legs' plans when a return plan exists.
        int columns = 0;
        List<SBusSeatModel> plan = new ArrayList<>(departureSeats());
        if (ApplicationModel.getInstance().getsBusSeatResponseModel().getReturnSeats() != null)
            plan.addAll(ApplicationModel.getInstance().getsBusSeatResponseModel().getReturnSeats());
        for (SBusSeatModel cell : plan) {
            if (cell.getCompartment().equals(seat.getCompartment()))
                columns = Math.max(columns, Integer.parseInt(cell.getColumn()));
        }
        layout(table);
        float density = table.getResources().getDisplayMetrics().density;
        // The cell size is 1080 pixels shared by the columns, clamped between 24 and 48 dp. For
        // example, density 2 and 10 columns give 1080/10 = 108, clamped to 96.
        float size = Math.max(24 * density, Math.min(48 * density, 1080f / columns));
        // The grid is centred in 1080 pixels, and rows and columns count from 1, so the cell's
        // centre is at (n - 0.5) cells. For example, 10 columns of 96 leave (1080 - 960) / 2 = 60,
        // so column 3 lies at 60 + 2.5 * 96 = 300, and row 2 at 1.5 * 96 = 144.
        float x = Math.max(0, (1080 - columns * size) / 2) + (Integer.parseInt(seat.getColumn()) - 0.5f) * size;
        float y = (Integer.parseInt(seat.getRow()) - 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        // A press and a release at the same point 50 ms apart make one tap.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.runUntil(() -> true, 100);
    }
}
