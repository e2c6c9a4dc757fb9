/*
 * Robolectric tests of the flight passengers screen. openBooking drives the flight search from the
 * menu — airports, a day some days ahead, extra adults and children — then taps the first result
 * and follows it to DetailAndPassengersInfoActivity. Tests fill rows of the passengers
 * RecyclerView with row, type, fillPassenger and pickBirthdate, set the contact fields, and press
 * continue. Either a next activity is recorded, or a dialog message is read and dismissed with its
 * positive button. Amounts come from the shared ApplicationModel payment model, whose paid total
 * is compared with its total to see coupons take effect. The public static helpers are reused by
 * other test classes.
 */
package com.lorlerex.activity.passengersinfo;

import static com.lorlerex.activity.flight.FlightSearchTest.addPassenger;
import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.openProduct;
import static com.lorlerex.activity.flight.FlightSearchTest.pickAirport;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.search;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlightPassengersInfoTest {

    /**
     * Only the stubs are prepared here; unlike the orders tests, no user is signed in.
     */
    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void thePassengersAndTheContactGoOnToPayment() {
        // Ankara with one adult and no child gives a single domestic passenger row.
        DetailAndPassengersInfoActivity booking = openBooking("ankara", "ESB", 1, 0);
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        // a domestic flight asks no passport
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.input_layout_passportNo).getVisibility());

        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        contact(booking, "5321112233", "ali@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        // The wait is for any recorded next activity; the following line checks that it is the
        // payment screen.
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        assertEquals(PaymentOptionsActivity.class.getName(), Host.nextStarted(booking).getComponent().getClassName());
        // With no coupon, the amount to pay equals the total within 0.001.
        assertEquals(ApplicationModel.getInstance().getPaymentAmountModel().getTotalAmount(),
                ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 0.001);
    }

    @Test
    public void anEmptyOrWrongFieldIsRefusedWithTheScreensMessage() {
        // Each press of continue below leaves exactly one thing wrong, and every error dialog is
        // dismissed before the next step.
        DetailAndPassengersInfoActivity booking = openBooking("ankara", "ESB", 1, 0);
        View row = row(booking.findViewById(R.id.recycler_view_passengers_info), 0);
        contact(booking, "5321112233", "ali@example.test");
        // The expected name limits come from the same FieldRestriction lookup for "name" under
        // ADULT, so the test follows whatever minimum and maximum the stubs give.
        FieldRestriction name = new FieldRestrictionsController("ADULT", booking).getSingleFieldRestriction("name");
        assertRefused(booking, booking.getString(R.string.error_mandatory_field_minmax_required, booking.getString(R.string.title_general_name),
                String.valueOf(name.getMinValue()), String.valueOf(name.getMaxValue())));

        // With the names typed but no gender picked, the gender message comes next.
        type(row, R.id.et_name, "Ali");
        type(row, R.id.et_surname, "Kaya");
        assertRefused(booking, booking.getString(R.string.msg_select_gender));

        // fillPassenger re-types the names and adds a gender and a birthdate, so only the
        // malformed email is left to refuse.
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 30);
        contact(booking, "5321112233", "ali.example.test");
        assertRefused(booking, booking.getString(R.string.error_invalid_email_format));
        // Five digits are refused as a phone number, while the ten-digit number used elsewhere
        // passes.
        contact(booking, "53211", "ali@example.test");
        assertRefused(booking, booking.getString(R.string.error_invalid_phone_format));

        contact(booking, "5321112233", "ali@example.test");
        // The row is fetched again because row lays the list out first; a digit inside the name
        // triggers the name-format message.
        type(row(booking.findViewById(R.id.recycler_view_passengers_info), 0), R.id.et_name, "Al1");
        assertRefused(booking, booking.getString(R.string.error_invalid_passenger_name));
    }

    @Test
    public void eachPassengerTypeHasItsFieldsAndItsAges() {
        // Heathrow with one adult and one child gives two rows.
        DetailAndPassengersInfoActivity booking = openBooking("heathrow", "LHR", 1, 1);
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        for (int i = 0; i < 2; i++) {
            // abroad every passenger needs a passport
            assertEquals(View.VISIBLE, row(rows, i).findViewById(R.id.input_layout_passportNo).getVisibility());
        }
        // Row 1 shows the child title in upper case, so the child's row follows the adult's.
        assertTrue(String.join("|", texts(row(rows, 1))).contains(booking.getString(R.string.title_general_child).toUpperCase()));

        // a child of 30 is refused when picked, an adult of 30 is taken
        pickBirthdate(booking, 1, 30);
        assertTrue(Host.dialogMessage(), Host.dialogMessage().contains("2") && Host.dialogMessage().contains("12"));
        // Dismissing the refusal clears the child's birthdate to an empty string, as the next line
        // checks.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) row(rows, 1).findViewById(R.id.et_birthdate)).getText().toString());
        pickBirthdate(booking, 0, 30);
        assertFalse(((TextView) row(rows, 0).findViewById(R.id.et_birthdate)).getText().toString().isEmpty());

        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 30);
        fillPassenger(booking, 1, "Can", "Kaya", R.id.radioBtnMale, 8);
        contact(booking, "5321112233", "ali@example.test");
        // Everything but the passport numbers is filled, so the first refusal is the passport
        // number's length rule of 7 to 9.
        booking.findViewById(R.id.btn_continue).performClick();
        // the passport number's own lengths
        assertEquals(booking.getString(R.string.error_mandatory_field_minmax_required, booking.getString(R.string.title_passport_no), "7", "9"),
                Host.dialogMessage());
    }

    @Test
    public void aCouponTakesItsAmountOffTheTotal() {
        DetailAndPassengersInfoActivity booking = openBooking("ankara", "ESB", 1, 0);
        // The total is read before any coupon so later amounts can be compared with it.
        double total = ApplicationModel.getInstance().getPaymentAmountModel().getTotalAmount();
        booking.findViewById(R.id.tv_enterCoupon).performClick();

        // An unknown code and an expired one each raise their own message; the dialog is dismissed
        // before the next code is tried.
        useCoupon(booking, "NOSUCH1");
        assertEquals(booking.getString(R.string.error_coupon_not_found), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        useCoupon(booking, "SPRING25");
        assertEquals(booking.getString(R.string.error_coupon_date_not_valid), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        // An accepted code shows the discount view and lowers the amount to pay while keeping it
        // above zero.
        useCoupon(booking, "FLY40");
        assertEquals(View.VISIBLE, booking.findViewById(R.id.ll_discountView).getVisibility());
        double paid = ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount();
        assertTrue(paid + " of " + total, paid < total && paid > 0);
        String shown = ((TextView) booking.findViewById(R.id.tv_totalPriceWithDiscount)).getText().toString();
        // Takes the first space-separated token and drops grouping commas, so "1,234.50 USD"
        // parses as 1234.5; it must match within 0.01.
        assertEquals(paid, Double.parseDouble(shown.split(" ")[0].replace(",", "")), 0.01);

        // Cancelling the coupon brings the amount to pay back to the full total.
        booking.findViewById(R.id.btn_cancelCoupon).performClick();
        assertEquals(total, ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 0.001);
    }

    @Test
    public void aFavouritePassengerAndMilesCardsFillTheForm() {
        DetailAndPassengersInfoActivity booking = openBooking("ankara", "ESB", 2, 0);
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 40);
        fillPassenger(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 38);
        // Ticking this box on the first row makes that passenger a favourite when the form is
        // continued.
        row(rows, 0).findViewById(R.id.cb_addFavoritePassengers).performClick();
        contact(booking, "5321112233", "ali@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        // The payment intent is consumed here so later nextStarted and follow calls see the
        // favourites and miles screens instead.
        shadowOf(booking).getNextStartedActivity();

        // the guest's favourite fills the second passenger
        row(rows, 1).findViewById(R.id.tv_fillFromFavorite).performClick();
        // The request intent is kept so the chosen result can be handed back to the booking
        // screen.
        Intent request = Host.nextStarted(booking);
        Activity favorites = Host.follow(booking);
        RecyclerView list = favorites.findViewById(R.id.recycler_view_single);
        // Exactly one favourite exists: the passenger saved just before.
        assertEquals(1, list.getAdapter().getItemCount());
        Host.tap(list, 0);
        Host.returnResult(booking, request, favorites);
        // The name copied from the favourite appears upper-cased, although it was typed as "Ali".
        assertEquals("ALI", ((TextView) row(rows, 1).findViewById(R.id.et_name)).getText().toString());
        assertEquals(((TextView) row(rows, 0).findViewById(R.id.et_birthdate)).getText().toString(),
                ((TextView) row(rows, 1).findViewById(R.id.et_birthdate)).getText().toString());

        // a miles card of the airline, checked as that airline asks
        row(rows, 0).findViewById(R.id.et_mile).performClick();
        request = Host.nextStarted(booking);
        Activity miles = Host.follow(booking);
        RecyclerView cards = miles.findViewById(R.id.recycler_view_milesList);
        // The miles screen fills its list asynchronously, so the test waits for exactly one card
        // row.
        assertTrue(Host.runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1, 10000));
        View card = row(cards, 0);
        type(card, R.id.et_autocomplete_airline, "Turk");
        // The airline suggestions appear in the latest popup window, and listIn digs their
        // ListView out of its content view.
        ListView suggestions = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(suggestions.getAdapter().getItem(0).toString().startsWith("Turk"));
        suggestions.performItemClick(null, 0, 0);
        // Five digits fail the nine-character rule; after the dialog is dismissed, nine digits
        // pass and the screen finishes.
        type(row(cards, 0), R.id.et_mileNo, "12345");
        miles.findViewById(R.id.btn_ok).performClick();
        assertEquals(miles.getString(R.string.title_general_mile_nine_char), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        type(row(cards, 0), R.id.et_mileNo, "123456789");
        miles.findViewById(R.id.btn_ok).performClick();
        assertTrue(miles.isFinishing());
        Host.returnResult(booking, request, miles);
        // The passenger field shows the chosen airline's code before the number: "TK" +
        // "123456789".
        assertEquals("TK123456789", ((TextView) row(rows, 0).findViewById(R.id.et_mile)).getText().toString());

        // a number changed and left with Back, not OK, stays as it was
        row(rows, 0).findViewById(R.id.et_mile).performClick();
        // The miles screen is reopened for the same passenger, showing the stored card.
        Activity again = Host.follow(booking);
        RecyclerView stored = again.findViewById(R.id.recycler_view_milesList);
        type(row(stored, 0), R.id.et_mileNo, "987654321");
        again.onBackPressed();
        // After Back, the stored model still holds the earlier number, read from the first
        // passenger's first miles entry.
        assertEquals("123456789", Controller.getInstance().getPassengersInfo().get(0).getPersonMilesModels().get(0).getMilesCode());
    }

    @Test
    public void theFaresAndTheFareRulesOfTheChosenFlight() {
        DetailAndPassengersInfoActivity booking = openBooking("heathrow", "LHR", 1, 1);
        // The fare breakdown opens in a dialog; its decor view is laid out so its texts can be
        // read.
        booking.findViewById(R.id.ll_priceInfo).performClick();
        View fareList = Host.openDialog().getWindow().getDecorView();
        layout(fareList);
        List<String> fares = texts(fareList);
        assertTrue(fares.toString(), fares.contains("1 " + booking.getString(R.string.title_general_child)));
        // Dismissing the fare dialog lets the next click open the rules screen.
        Host.openDialog().dismiss();

        booking.findViewById(R.id.ll_providerWarnings).performClick();
        Activity rules = Host.follow(booking);
        ExpandableListView list = rules.findViewById(R.id.exp_listview_rules);
        // The rules adapter arrives asynchronously, so the list is laid out only after it is set.
        assertTrue(Host.runUntil(() -> list.getExpandableListAdapter() != null, 10000));
        layout(list);
        String shown = String.join("|", texts(list));
        // the first leg of the flight from Istanbul, its penalties and its baggage
        assertTrue(shown, shown.startsWith("IST-") && shown.contains("16 PENALTIES") && shown.contains("BG BAGGAGE"));
    }

    // ---- steps

    /** From the launcher through the flight search to the passengers screen of the first flight found, ten days ahead. */
    public static DetailAndPassengersInfoActivity openBooking(String toQuery, String toCode, int adults, int children) {
        // Uses a fresh menu and a departure ten days ahead.
        return openBooking(Host.startToMenu(), toQuery, toCode, 10, adults, children);
    }

    /** The same from the given menu, for a flight so many days ahead. */
    public static DetailAndPassengersInfoActivity openBooking(Activity menu, String toQuery, String toCode, int days, int adults, int children) {
        Activity main = openProduct(menu, R.string.Search_Flights_short);
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, toQuery, toCode);
        pickDay(main, R.id.ll_departureDate, days);
        // Adds adults - 1 adults and all the children, so adults 2 with children 0 makes one
        // addPassenger(main, 0) call.
        for (int i = 1; i < adults; i++)
            addPassenger(main, 0);
        for (int i = 0; i < children; i++)
            addPassenger(main, 1);

        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);
        Host.tap(list, 0);
        // Taps the first flight result and waits until it starts the passengers screen.
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(result);
        // The passenger rows are laid out so row() can find them by position.
        layout(booking.findViewById(R.id.recycler_view_passengers_info));
        return booking;
    }





    /** Types the passenger's names, picks the gender and a birthdate so many years ago. */
    public static void fillPassenger(DetailAndPassengersInfoActivity booking, int position, String name, String surname, int gender, int yearsAgo) {
        // Each step fetches the row again through row, which lays the list out before finding the
        // view.
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        type(row(rows, position), R.id.et_name, name);
        type(row(rows, position), R.id.et_surname, surname);
        row(rows, position).findViewById(gender).performClick();
        pickBirthdate(booking, position, yearsAgo);
    }

    public static void pickBirthdate(DetailAndPassengersInfoActivity booking, int position, int yearsAgo) {
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        // The date picker is the latest dialog, and the chosen date is on the 1st of the current
        // month.
        row(rows, position).findViewById(R.id.et_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // With yearsAgo 30, this gives the 1st of this month thirty years back, so the passenger
        // has reached yearsAgo years.
        picker.updateDate(day.get(Calendar.YEAR) - yearsAgo, day.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> true, 100);
        // A fresh layout makes the row show the picked date before callers read it.
        layout(rows);
    }

    /**
     * The contact fields are filled with setText directly, without key events.
     */
    public static void contact(DetailAndPassengersInfoActivity booking, String phone, String email) {
        ((TextView) booking.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) booking.findViewById(R.id.et_email)).setText(email);
    }

    public static void useCoupon(DetailAndPassengersInfoActivity booking, String code) {
        ((TextView) booking.findViewById(R.id.et_couponCode)).setText(code);
        booking.findViewById(R.id.btn_useCoupon).performClick();
        // Once loading ends, either an error dialog is open or the coupon has been applied.
        assertTrue(Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000));
    }

    static void assertRefused(Activity booking, String message) {
        // Presses continue and expects the given message. After dismissing it, no next activity
        // may have been recorded.
        booking.findViewById(R.id.btn_continue).performClick();
        assertEquals(message, Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, Host.nextStarted(booking));
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView among its children in order, or null.
     */
    public static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public static void type(View row, int fieldId, String text) {
        ((TextView) row.findViewById(fieldId)).setText(text);
    }

    public static View row(RecyclerView rows, int position) {
        // Layout comes first so findViewByPosition can see attached rows; a position that is not
        // laid out returns null.
        layout(rows);
        return rows.getLayoutManager().findViewByPosition(position);
    }




}
