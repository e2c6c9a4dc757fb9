/*
 * Runs transfer booking end to end on Robolectric: points, day and passengers on the search form,
 * then the vehicle list, the booking form and card payment. It also checks that a paid flight
 * suggests transfers. The static helpers are a sequence of screen steps, and each one returns to
 * or resumes the form it came from, so callers chain them in this order: openTransferSearch,
 * pickPoint for both ends, pickDay, addPassengers, then search. Results are read both from the
 * screens' texts and from the shared ApplicationModel, which keeps the latest search, detail,
 * payment amount and ticket response.
 */
package com.lorlerex.activity.transfer;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.rows;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.controller.ApplicationModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void thePointsTheDayAndThePassengersGiveTheVehiclesOfTheRoute() {
        Activity main = openTransferSearch();
        pickPoint(main, R.id.tv_fromDestination, "antalya", "Antalya Airport - Turkey");
        pickPoint(main, R.id.tv_toDestination, "lara", "Lara Beach Resort (Lara)");
        pickDay(main, R.id.ll_departureDate, 10);
        addPassengers(main, 1, 1);
        // The form starts at one adult and no children, so adding one of each gives "2 Adult, 1
        // Child".
        assertTrue(Host.texts(main).contains("2 Adult, 1 Child"));

        RecyclerView list = search(main).findViewById(R.id.recycler_view_single);
        List<String> rows = rows(list);
        // The route offers four vehicles. The first row is the shuttle, marked with the group
        // title.
        assertEquals(rows.toString(), 4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Shuttle Bus") && rows.get(0).contains(main.getString(R.string.title_transfer_group)));
        // the chosen points come back as recent ones
        main.findViewById(R.id.tv_toDestination).performClick();
        RecyclerView recent = Host.follow(main).findViewById(R.id.recycler_view_transfer_list);
        // The recent list shows the last chosen point first, and shows it as "name, area" instead
        // of the search list's "name (area)" form.
        assertEquals(main.getString(R.string.title_recent_searches) + "|Lara Beach Resort, Lara|Antalya Airport, Turkey", String.join("|", rows(recent)));
    }

    @Test
    public void theVehiclesSeatTheSearchedPassengersAndThePointsDiffer() {
        Activity main = openTransferSearch();
        pickPoint(main, R.id.tv_fromDestination, "antalya", "Antalya Airport - Turkey");
        pickPoint(main, R.id.tv_toDestination, "antalya", "Antalya Airport - Turkey");
        main.findViewById(R.id.btn_searchTransfer).performClick();
        // Equal from and to points are refused with a toast before any search starts.
        assertEquals(main.getString(R.string.error_transfer_same_points), ShadowToast.getTextOfLatestToast());

        pickPoint(main, R.id.tv_toDestination, "kemer", "Kemer Marina Hotel (Kemer)");
        // The count goes from one adult to 4 adults and 1 child, which is the five people the next
        // comment refers to.
        addPassengers(main, 3, 1);
        Activity result = search(main);
        // five people: the sedan of three seats is not offered; the shuttle charges a child half
        List<String> rows = rows(result.findViewById(R.id.recycler_view_single));
        assertEquals(rows.toString(), 3, rows.size());
        for (String row : rows)
            assertTrue(row, !row.contains("Sedan") && !row.contains("1-3 "));
        // Keeps the shuttle's price for 4 adults and 1 child. The child counts as half, so this is
        // 4.5 fares.
        double shuttle = ApplicationModel.getInstance().getTransferSearchResult().getTransfers().get(0).getPrice();

        result.finish();
        addPassengers(main, 0, -1);
        search(main);
        // After removing the child, the price should be 4 fares. For example, a shuttle price of
        // 90 over 4.5 fares is 20 a fare, so the new price should be 80. The 0.05 tolerance allows
        // for rounding.
        assertEquals(shuttle / 4.5 * 4, ApplicationModel.getInstance().getTransferSearchResult().getTransfers().get(0).getPrice(), 0.05);

        // This makes 12 adults and 4 children, 16 people, more than any vehicle seats.
        addPassengers(main, 8, 4);
        main.findViewById(R.id.btn_searchTransfer).performClick();
        // The wait skips past the loading dialog, which also has a message, and stops once the
        // dialog that replaces it is open.
        assertTrue(Host.runUntil(() -> Host.dialogMessage() != null && !(Host.openDialog() instanceof android.app.ProgressDialog), 10000));
        assertEquals("No vehicle has seats for so many passengers.", Host.dialogMessage());
    }

    @Test
    public void aChosenVehicleIsBookedWithTheFlightNumberAndPaidByCard() throws Exception {
        DetailAndPassengersInfoActivity booking = openBooking("Minivan");
        // from an airport: the arriving flight is asked for, nothing for the hotel end
        assertEquals(View.VISIBLE, booking.findViewById(R.id.ll_depFromFlightInfo).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.ll_depToFlightInfo).getVisibility());
        double price = ApplicationModel.getInstance().getTransferSearchDetail().getTransfer().getPrice();
        // With one adult, the amount to pay is exactly the chosen transfer's price.
        assertEquals(price, ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 0.001);

        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        contact(booking, "5321112233", "ali@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        // Continuing without the arriving flight's details is stopped by this warning, and the
        // positive button closes it so the form can be filled.
        assertEquals(booking.getString(R.string.warning_transfer_fill_flight_info), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        arrivingFlight(booking, "TK2412", 14, 30);
        booking.findViewById(R.id.btn_continue).performClick();
        // Continue starts the payment screen only after the booking request returns, so the test
        // waits for it.
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        assertEquals(PaymentOptionsActivity.class.getName(), Host.nextStarted(booking).getComponent().getClassName());

        Activity success = FlightPaymentTest.payByCard(Host.follow(booking));
        assertTrue(success instanceof TransferReservationSuccessActivity);
        List<String> texts = Host.texts(success);
        String order = String.valueOf(ApplicationModel.getInstance().getMakeTicketResponse().getOrderId());
        // The success screen shows the order id from the make-ticket response, after the
        // reservation-number title and " : ".
        assertTrue(texts.toString(), texts.contains(success.getString(R.string.title_flight_reservation_no) + " : " + order));
        assertTrue(texts.toString(), texts.contains("Minivan") && texts.contains("TK2412") && texts.contains("14:30"));
    }

    @Test
    public void aBookedFlightSuggestsTransfersFromItsArrivalAirport() throws Exception {
        Activity payment = FlightPaymentTest.paymentScreen(Host.startToMenu());
        Activity success = FlightPaymentTest.payByCard(payment);
        assertTrue(success instanceof FlightReservationSuccessActivity);
        RecyclerView cards = success.findViewById(R.id.recycler_view_recommended_transfers);
        // The suggested transfers load after the success screen opens, so the test waits until the
        // list has an adapter.
        assertTrue(Host.runUntil(() -> cards.getAdapter() != null, 10000));
        assertTrue(Host.texts(success).contains("Heathrow Airport - London City Centre"));
        assertEquals(4, cards.getAdapter().getItemCount());
        // The recycler has to be laid out before getChildAt(0) returns a card.
        layout(cards);
        // "1-14 " is the start of the first card's capacity text.
        assertTrue(texts(cards.getChildAt(0)).contains("1-14 " + success.getString(R.string.title_transfer_capacity)));

        Host.tap(cards, 0);
        assertEquals(TransferMainActivity.class.getName(), Host.nextStarted(success).getComponent().getClassName());
    }

    // ---- steps through the screens

    /** From the launcher to the transfer search form, through the menu's transfer entry. */
    public static Activity openTransferSearch() {
        return FlightSearchTest.openProduct(Host.startToMenu(), R.string.Search_Transfer_short);
    }

    /** Opens the point screen, types the query and taps the row that shows the text. */
    public static void pickPoint(Activity main, int fieldId, String query, String shown) {
        main.findViewById(fieldId).performClick();
        Activity points = Host.follow(main);
        ((TextView) points.findViewById(R.id.et_searchTransfer)).setText(query);
        RecyclerView list = points.findViewById(R.id.recycler_view_transfer_list);
        assertTrue(Host.runUntil(() -> list.getVisibility() == View.VISIBLE && rowWith(list, shown) >= 0, 10000));
        Host.tap(list, rowWith(list, shown));
        assertTrue(points.isFinishing());
        resume(main);
    }

    /** Taps the plus of the adults' and the children's rows (minus for a negative count), then OK. */
    public static void addPassengers(Activity main, int adults, int children) {
        main.findViewById(R.id.ll_passangersView).performClick();
        Activity dialog = Host.follow(main);
        RecyclerView list = dialog.findViewById(R.id.recyclerView_passengersList);
        int[] counts = {adults, children};
        for (int i = 0; i < counts.length; i++) {
            for (int n = 0; n < Math.abs(counts[i]); n++)
                row(list, i).findViewById(counts[i] > 0 ? R.id.btnPlus : R.id.btnMines).performClick();
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        resume(main);
    }

    public static Activity search(Activity main) {
        // Search starts the result screen only after the backend answers, so the test waits for
        // the started intent before following it.
        main.findViewById(R.id.btn_searchTransfer).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(main) != null, 10000));
        return Host.follow(main);
    }

    /** Types the arriving flight's number and picks its time on the booking form. */
    public static void arrivingFlight(DetailAndPassengersInfoActivity booking, String flightNo, int hour, int minute) {
        ((TextView) booking.findViewById(R.id.et_depFromFlightNo)).setText(flightNo);
        booking.findViewById(R.id.et_depFromTime).performClick();
        // Tapping the time field opens a TimePickerDialog, taken here as the latest dialog.
        // Pressing its positive button writes the chosen time into the form.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** One adult from Antalya Airport to a Lara hotel in ten days, on the vehicle of that name. */
    public static DetailAndPassengersInfoActivity openBooking(String vehicle) {
        Activity main = openTransferSearch();
        pickPoint(main, R.id.tv_fromDestination, "antalya", "Antalya Airport - Turkey");
        pickPoint(main, R.id.tv_toDestination, "lara", "Lara Beach Resort (Lara)");
        pickDay(main, R.id.ll_departureDate, 10);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_single);
        // The row is found by the vehicle's name, so a name missing from the results makes rowWith
        // fail to find it.
        Host.tap(list, rowWith(list, vehicle));
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(result);
        // The passenger rows exist only after layout, which fillPassenger and contact rely on.
        layout(booking.findViewById(R.id.recycler_view_passengers_info));
        return booking;
    }

}
