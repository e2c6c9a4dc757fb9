/*
 * Signs in before each test, then follows three flight orders from the orders list through their
 * detail screens. A booking paid by card in the same run appears with its PNR, passenger and
 * ticket, and its refund screen is checked against the fare, tax and service fee held in the
 * orders answer. A held reservation is cancelled with a typed reason. A two-ticket order is
 * refunded one passenger at a time. Each cancellation moves the order from the current list to the
 * other orders, and results are handed back by hand, refund to detail and detail to list.
 */
package com.lorlerex.activity.orders;

import static com.lorlerex.activity.ido.SeaBusSearchTest.text;
import static com.lorlerex.activity.orders.MyOrdersTest.openOrders;
import static com.lorlerex.activity.orders.MyOrdersTest.openRow;
import static com.lorlerex.activity.orders.MyOrdersTest.rowIntent;
import static com.lorlerex.activity.orders.MyOrdersTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.orders.OrdersPassengers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/** What changes a flight order: a booking made in this run, a held reservation cancelled, a ticket refunded. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderChangesTest {

    @Before
    public void setUp() {
        Host.prepare();
        // Every test here needs the signed-in user, whose orders the list loads.
        FlightTrackerTest.signedIn();
    }

    @Test
    public void aFlightBookedInThisRunIsListedWithItsTicket() throws Exception {
        FlightPaymentTest.payByCard(FlightPaymentTest.bookedPayment());
        // The PNR comes from the booking just paid, so the checks below find this run's order.
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();

        MyOrdersActivity orders = openOrders(Host.startToMenu());
        // Rows are compared as flattened text; an empty string means no matching row, so the
        // assert below fails and prints the whole row list.
        String row = rows(orders).stream().filter(text -> text.startsWith("Istanbul - Ankara")).findFirst().orElse("");
        assertTrue(rows(orders).toString(), row.endsWith(" | " + orders.getString(R.string.msg_status_flight_order4) + " | "
                + orders.getString(R.string.title_online_checkin)));
        Activity detail = openRow(orders, "Istanbul - Ankara");
        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.title_general_pnr_no) + " : " + pnr));
        assertTrue(texts.toString(), texts.contains("ADA LOVELACE") && texts.stream().anyMatch(text -> text.startsWith("235-")));

        // ten days ahead a refund gives the whole fare and the taxes back; the service fee is kept
        OrdersPassengers passenger = ApplicationModel.getInstance().getOrdersResponse().getFlights().stream()
                .filter(order -> pnr.equals(order.getPnr())).findFirst().get().getPassengers().get(0);
        detail.findViewById(R.id.tv_cancelTicket).performClick();
        Activity cancel = Host.follow(detail);
        assertTrue(Host.runUntil(() -> ((TextView) cancel.findViewById(R.id.tv_reservationRefundAmount)).length() > 0, 10000));
        // This pattern drops trailing zeros and keeps at most two decimals, so 17.5 shows as 17.5
        // and 48.0 shows as 48.
        DecimalFormat amount = new DecimalFormat("##.##");
        assertEquals(amount.format(passenger.getFare() + passenger.getTax()) + " USD", ((TextView) cancel.findViewById(R.id.tv_reservationRefundAmount)).getText().toString());
        assertEquals("-" + amount.format(passenger.getServiceFee()) + " USD", ((TextView) cancel.findViewById(R.id.tv_reservationCancelServiceFee)).getText().toString());
    }

    @Test
    public void aHeldReservationIsCancelledForAReason() {
        MyOrdersActivity orders = openOrders(Host.startToMenu());
        // The intent is kept so the detail's result can be handed back to the list after the
        // detail closes.
        Intent request = rowIntent(orders, "Istanbul - London");
        DialogOrderFlightDetail detail = (DialogOrderFlightDetail) Host.launch(request);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reservationInfoView).getVisibility());
        assertTrue(Host.texts(detail).contains("KX7P2M"));

        detail.findViewById(R.id.tv_cancelReservation).performClick();
        // Idles the main looper so the reason dialog posted by the click is open before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog reason = (androidx.appcompat.app.AlertDialog) Host.openDialog();
        Host.click(reason, DialogInterface.BUTTON_POSITIVE);
        // With the reason field empty, the positive button leaves the dialog up.
        assertTrue("no reason, nothing sent", reason.isShowing());
        ((TextView) reason.findViewById(R.id.met_input)).setText("Plans changed");
        Host.click(reason, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.dialogMessage(), Host.runUntil(detail::isFinishing, 10000));
        Host.returnResult(orders, request, detail);
        // Once cancelled, the order leaves the current list and reappears under the other orders,
        // ending with its new status text.
        assertTrue(Host.runUntil(() -> rows(orders).stream().noneMatch(row -> row.startsWith("Istanbul - London")), 10000));

        orders.findViewById(R.id.tv_otherOrders).performClick();
        assertTrue(rows(orders).toString(), rows(orders).stream().anyMatch(row -> row.startsWith("Istanbul - London")
                && row.endsWith(orders.getString(R.string.msg_status_flight_order5))));
    }

    @Test
    public void aTicketIsRefundedForThePassengersTickedByTheDaysLeftLessFeeCouponAndCommission() {
        MyOrdersActivity orders = openOrders(Host.startToMenu());
        Activity cancel = openRefund(Host.launch(rowIntent(orders, "Istanbul - Antalya...")));
        // two days before the flight: half the fares (2 x 17.50) and the taxes (2 x 9) back, less the
        // 6 coupon and the 4.5 % commission on the 90 paid by installments; the service fee is kept
        List<String> texts = Host.texts(cancel);
        // Each ticket cancels 48 and keeps 4 as service fee; the refund is 35 fares + 18 taxes - 6
        // coupon - 4.05 commission (4.5 % of 90) = 42.95, while 96 and -8 are the totals for the
        // two tickets.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Deniz Yilmaz", "Ece Yilmaz", "96 USD", "-8 USD", "-6 USD", "4.05 USD", "42.95 USD")));

        // Deniz's ticket alone: his share of the coupon (3) and of the commission (on the 45 that he paid)
        LoginRegisterActivityTest.clickText(cancel, "Ece Yilmaz");
        assertTrue(Host.runUntil(() -> text(cancel, R.id.tv_reservationCancelAmount).equals("48 USD"), 10000));
        // For one ticket: 17.50 + 9 - 3 - 2.025 = 21.475, shown as 21.48, while the commission
        // alone shows as 2.02.
        assertEquals(Arrays.asList("-4 USD", "-3 USD", "2.02 USD", "21.48 USD"), Arrays.asList(text(cancel, R.id.tv_reservationCancelServiceFee),
                text(cancel, R.id.tv_reservationCouponAmount), text(cancel, R.id.tv_bankCommissionAmount), text(cancel, R.id.tv_reservationRefundAmount)));
        // no one's: refused before anything is sent
        LoginRegisterActivityTest.clickText(cancel, "Deniz Yilmaz");
        assertTrue(Host.runUntil(() -> text(cancel, R.id.tv_reservationCancelAmount).equals("0 USD"), 10000));
        // With nobody ticked, confirming shows an alert instead of sending the refund.
        cancel.findViewById(R.id.btn_confirm).performClick();
        assertEquals(cancel.getString(R.string.msg_reservation_cancel_alert), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        // Ticking the passenger again restores the one-ticket amount before the real confirm.
        LoginRegisterActivityTest.clickText(cancel, "Deniz Yilmaz");
        assertTrue(Host.runUntil(() -> text(cancel, R.id.tv_reservationCancelAmount).equals("48 USD"), 10000));
        confirm(cancel);

        // Ece's ticket is then the only one left, and with it the order is refunded
        Intent request = rowIntent(orders, "Istanbul - Antalya...");
        DialogOrderFlightDetail detail = (DialogOrderFlightDetail) Host.launch(request);
        Activity last = openRefund(detail);
        Intent cancelRequest = shadowOf(detail).getNextStartedActivity();
        assertEquals("48 USD", text(last, R.id.tv_reservationCancelAmount));
        confirm(last);
        // Handing the refund's result to the detail closes the detail, whose own result then goes
        // to the list.
        Host.returnResult(detail, cancelRequest, last);
        assertTrue(detail.isFinishing());
        Host.returnResult(orders, request, detail);
        // With its last ticket refunded, the order leaves the current list and moves to the other
        // orders.
        assertTrue(Host.runUntil(() -> rows(orders).stream().noneMatch(row -> row.startsWith("Istanbul - Antalya")), 10000));
        orders.findViewById(R.id.tv_otherOrders).performClick();
        assertTrue(rows(orders).toString(), rows(orders).stream().anyMatch(row -> row.startsWith("Istanbul - Antalya...")
                && row.endsWith(orders.getString(R.string.msg_status_flight_order7))));
    }

    /** Opens the refund of the order's detail and waits for what it gives back. */
    private static Activity openRefund(Activity detail) {
        detail.findViewById(R.id.tv_cancelTicket).performClick();
        Activity cancel = Host.launch(Host.nextStarted(detail));
        // Waits up to ten seconds for the refund amount to arrive, then lays the screen out so its
        // rows can be read and tapped.
        assertTrue(Host.runUntil(() -> text(cancel, R.id.tv_reservationRefundAmount).length() > 0, 10000));
        FlightSearchTest.layout(cancel.getWindow().getDecorView());
        return cancel;
    }

    /** Confirms the refund on the screen and closes it on its success. */
    private static void confirm(Activity cancel) {
        cancel.findViewById(R.id.btn_confirm).performClick();
        // The first dialog asks for confirmation; the second, awaited for up to ten seconds,
        // reports success, and dismissing it finishes the screen.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.runUntil(() -> cancel.getString(R.string.msg_reservation_cancel_success).equals(Host.dialogMessage()), 10000));
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(cancel.isFinishing());
    }
}
