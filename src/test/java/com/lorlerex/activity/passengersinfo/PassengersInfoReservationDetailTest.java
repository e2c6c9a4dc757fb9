/*
 * Robolectric test of finishing a held flight order abroad and paying it. It opens the orders list
 * with MyOrdersTest helpers, launches the held London order's detail and presses buy. On the
 * passport screen it checks the refusal message for each missing or wrong field in turn and picks
 * a nationality through the countries screen. It then pays by card with
 * FlightPaymentTest.payByCard and reopens the orders list to see the order's changed status. The
 * private helpers read the first passenger's ViewHolder from its list row tag and drive the expiry
 * date picker.
 */
package com.lorlerex.activity.passengersinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.orders.MyOrdersActivity;
import com.lorlerex.activity.orders.MyOrdersTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.PaymentOptionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import stubs.host.Host;

/** A held flight abroad: its passports completed (PassengersInfoReservationDetailActivity), then paid by card. */
@RunWith(RobolectricTestRunner.class)
public class PassengersInfoReservationDetailTest {

    /**
     * A signed-in user is needed because the held order is reached through the account's orders
     * list.
     */
    @Before
    public void setUp() {
        Host.prepare();
        FlightTrackerTest.signedIn();
    }

    @Test
    public void theHeldFlightsPassportsAreGivenAndTheFlightIsPaid() throws Exception {
        MyOrdersActivity orders = MyOrdersTest.openOrders(Host.startToMenu());
        // Launches the detail screen from the intent recorded by the row tap.
        Activity detail = Host.launch(MyOrdersTest.rowIntent(orders, "Istanbul - London"));
        detail.findViewById(R.id.tv_buyTicket).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        PassengersInfoReservationDetailActivity passports = (PassengersInfoReservationDetailActivity) Host.follow(detail);
        // The first passenger's name comes filled from the order.
        assertEquals("Deniz Yilmaz", holder(passports).et_nameSurname.getText().toString());

        // each field is asked for in turn: the number (7 to 9 characters), the expiry, the nationality
        String number = passports.getString(R.string.error_mandatory_field_minmax_required, passports.getString(R.string.title_passport_no), "7", "9");
        refused(passports, number);
        // "U123" has four characters, below the minimum of 7, so the length message repeats;
        // "U1234567" has eight and passes.
        holder(passports).et_passportNo.setText("U123");
        refused(passports, number);
        holder(passports).et_passportNo.setText("U1234567");
        refused(passports, passports.getString(R.string.error_mandatory_field_empty, passports.getString(R.string.title_passport_expire_date)));
        // An expiry a year in the past is refused as soon as it is picked, not when continue is
        // pressed.
        pickExpiry(passports, -1);
        assertEquals(passports.getString(R.string.error_passport_date_should_not_before_today), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        // Five years ahead is accepted, which leaves only the nationality missing.
        pickExpiry(passports, 5);
        refused(passports, passports.getString(R.string.error_mandatory_field_empty, passports.getString(R.string.title_passport_nationality)));

        holder(passports).et_passportNationality.performClick();
        Intent request = Host.nextStarted(passports);
        Activity countries = Host.follow(passports);
        assertTrue(countries instanceof CountriesActivity);
        ((TextView) countries.findViewById(R.id.et_search_box)).setText("tur");
        // The country row text has two spaces before "(TR)", and clickText needs the exact text.
        LoginRegisterActivityTest.clickText(countries, "Turkey  (TR)");
        Host.returnResult(passports, request, countries);
        // After returning, the field shows only the country name, without the code.
        assertEquals("Turkey", holder(passports).et_passportNationality.getText().toString());

        passports.findViewById(R.id.btn_continue).performClick();
        Activity payment = Host.follow(passports);
        assertTrue(payment instanceof PaymentOptionsActivity);
        // payByCard drives the card payment and returns the screen it ends on.
        Activity success = FlightPaymentTest.payByCard(payment);
        assertTrue(success instanceof FlightReservationSuccessActivity);
        assertTrue(Host.texts(success).toString(), Host.texts(success).containsAll(Arrays.asList(
                success.getString(R.string.title_general_pnr_no) + " : KX7P2M", "214.5 USD")));

        // Before payment this order had status msg_status_flight_order3 in the orders list; now
        // msg_status_flight_order4 is expected.
        MyOrdersActivity after = MyOrdersTest.openOrders(Host.startToMenu());
        assertTrue(MyOrdersTest.rows(after).toString(), MyOrdersTest.rows(after).stream().anyMatch(row -> row.startsWith("Istanbul - London")
                && row.contains(" | " + after.getString(R.string.msg_status_flight_order4))));
    }

    private static PassengersInfoReservationDetailActivity.ViewHolder holder(PassengersInfoReservationDetailActivity passports) {
        // Lays out the list so its first child exists, then takes that child's tag; only the first
        // passenger is used.
        ListView list = passports.findViewById(R.id.lv_passengersInfo);
        FlightSearchTest.layout(list);
        return (PassengersInfoReservationDetailActivity.ViewHolder) list.getChildAt(0).getTag();
    }

    private static void refused(Activity passports, String message) {
        passports.findViewById(R.id.btn_continue).performClick();
        assertEquals(message, Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, Host.nextStarted(passports));
    }

    private static void pickExpiry(PassengersInfoReservationDetailActivity passports, int yearsFromNow) {
        // Sets the expiry to the 1st of the current month, yearsFromNow years away, and confirms
        // the picker.
        holder(passports).et_passportExpireDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.openDialog();
        Calendar day = Calendar.getInstance();
        picker.updateDate(day.get(Calendar.YEAR) + yearsFromNow, day.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> true, 100);
    }
}
