/*
 * Drives the insurance screens end to end in Robolectric against the stubbed host: product choice
 * and cover list, the trip form, the passenger and address form, the quote dialog, card payment
 * and the success page. The static helpers at the bottom chain in a fixed order (openInsurance,
 * then openTripForm, then openBooking, then address and quote), each handing the next the activity
 * it opened. The tests read the premium from the quote dialog and so check how trip length and
 * each traveller's age band set the price.
 */
package com.lorlerex.activity.insurance;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.clickText;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.pick;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;


import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.controller.ApplicationModel;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    @Before
    public void setUp() {
        // Each test starts from a freshly prepared host, so no logins, screens or dialogs carry
        // over from another test.
        Host.prepare();
    }

    @Test
    public void theProductsAndTheCoverOfTheChosenOne() {
        Activity main = openInsurance();
        // Choosing the cancellation product hides the standard product's row but keeps the
        // continue button visible.
        main.findViewById(R.id.ll_cancellationTravelInsurance).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_standartTravelInsurance).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_continue).getVisibility());

        main.findViewById(R.id.ll_insuranceDescriptions).performClick();
        Activity cover = Host.follow(main);
        View list = cover.findViewById(R.id.lv_guarantees);
        layout(list);
        // Joins every text of the laid-out guarantee list with "|", so neighbouring cells can be
        // matched as one string, such as a cover name followed by its limit.
        String shown = String.join("|", texts(list));
        assertTrue(shown, shown.contains("Cancellation before departure|Trip amount"));
        // the premiums by trip amount, for the two age bands
        assertTrue(shown, shown.contains(cover.getString(R.string.title_insurance_and_less, "5000 TL") + "|120 TL|240 TL"));
    }

    @Test
    public void aQuoteForTheTripAndItsPeopleIsPaidByCard() throws Exception {
        Activity detail = openTripForm();
        // The day counts from today, as the late-in-the-year test shows by comparing with today
        // plus the same count; with the start at day 10 and the end at day 16 the trip lasts seven
        // days, both ends counted.
        pickDay(detail, R.id.ll_endDate, 16);
        ((Spinner) detail.findViewById(R.id.spinnerPassengers)).setSelection(1);
        // The always-true condition with a short limit only lets the second passenger row follow
        // the spinner's selection before the booking form opens.
        Host.runUntil(() -> true, 100);

        DetailAndPassengersInfoActivity booking = openBooking(detail);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        fillPassenger(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 72);
        contact(booking, "5321112233", "ali@example.test");
        // Continuing before the policy holder's address is filled is refused with the
        // mandatory-fields message; the positive button closes that dialog and leaves the form as
        // it was.
        booking.findViewById(R.id.btn_continue).performClick();
        assertEquals(booking.getString(R.string.error_mandatory_message), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        address(booking);
        // seven days: the premium of up to 8 days, one traveller under 70 and one over
        assertEquals(booking.getString(R.string.title_insurance_total_amount) + " : 285 TL", quote(booking));
        // Accepting the quote starts the payment screen, which may take up to ten seconds to
        // appear.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        assertEquals(PaymentOptionsActivity.class.getName(), Host.nextStarted(booking).getComponent().getClassName());

        Activity payment = Host.follow(booking);
        FlightPaymentTest.fillCard(payment, "Ali Kaya", "4543601234567890");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.follow(payment);
        assertTrue(success instanceof InsuranceSuccessActivity);
        layout(success.findViewById(R.id.lv_people));
        List<String> texts = Host.texts(success);
        // The order number on the success page must be the one in the make-ticket response held by
        // the application model.
        String order = String.valueOf(ApplicationModel.getInstance().getMakeTicketResponse().getOrderId());
        assertTrue(texts.toString(), texts.contains(success.getString(R.string.title_order_no) + " : " + order));
        // The travellers' names are shown in capitals on the success page.
        assertTrue(texts.toString(), texts.contains("ALI KAYA") && texts.contains("AYSE KAYA"));
    }

    @Test
    public void theTripsLengthAndTheTravellersAgeBandSetThePremium() {
        Activity detail = openTripForm();
        // Start at day 10 and end at day 45 gives 45 - 10 + 1 = 36 days, beyond what the product
        // covers, so the dialog shows the date rule instead of a price.
        pickDay(detail, R.id.ll_endDate, 45);
        DetailAndPassengersInfoActivity booking = openBooking(detail);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 69);
        contact(booking, "5321112233", "ali@example.test");
        address(booking);
        // thirty-six days: longer than any premium covers
        assertEquals("The trip must start from today on, end after it starts and last no longer than the product covers.", quote(booking));
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        // The booking form is closed so the end date can be changed on the trip form underneath
        // and a new booking form opened from it.
        booking.finish();
        // Day 30 gives 30 - 10 + 1 = 21 days, which is priced for a single traveller of 69 at 220
        // TL.
        pickDay(detail, R.id.ll_endDate, 30);
        booking = openBooking(detail);
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 69);
        contact(booking, "5321112233", "ali@example.test");
        address(booking);
        assertEquals(booking.getString(R.string.title_insurance_total_amount) + " : 220 TL", quote(booking));
        // The negative button declines the quote and stays on the booking form, so the same
        // traveller can be edited and the price asked for again.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_NEGATIVE);

        // seventy at the start of the trip: the second band
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 70);
        // Moving the traveller from 69 to 70 doubles this quote, from 220 TL to 440 TL.
        assertEquals(booking.getString(R.string.title_insurance_total_amount) + " : 440 TL", quote(booking));
    }

    @Test
    public void aTripStartingLateInTheYearStillLetsTheEndBePicked() {
        Activity detail = openTripForm();
        // the end moves to a week after the start, past the last day the calendar offers
        pickDay(detail, R.id.ll_startDate, 362);
        // The end is picked one day after a start of day 362, near the calendar's last day.
        pickDay(detail, R.id.ll_endDate, 363);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 363);
        // The end label shows only the day of the month, with two digits, so today plus 363 days
        // falling on the 5th reads "05".
        assertEquals(String.format("%02d", end.get(Calendar.DAY_OF_MONTH)),
                ((TextView) detail.findViewById(R.id.tv_lblEndDate)).getText().toString());
    }

    // ---- steps through the screens

    /** From the launcher, on the Turkish site, to the insurance products of the menu's entry. */
    public static Activity openInsurance() {
        Activity menu = Host.startToMenu(FlightPaymentTest.launcher(), 1);
        Activity main = FlightSearchTest.openProduct(menu, R.string.Search_Insurance_short);
        // Waits up to ten seconds until whatever dialog is on screen is no longer a progress
        // dialog, so the products have loaded before they are clicked.
        assertTrue(Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000));
        return main;
    }

    /** The travel health product's form, travelling to Germany from ten days on. */
    static Activity openTripForm() {
        Activity main = openInsurance();
        main.findViewById(R.id.ll_standartTravelInsurance).performClick();
        main.findViewById(R.id.btn_continue).performClick();
        Activity detail = Host.follow(main);
        chooseCountry(detail, R.id.ll_travelCountry, "Germany  (DE)");
        pickDay(detail, R.id.ll_startDate, 10);
        return detail;
    }

    static DetailAndPassengersInfoActivity openBooking(Activity detail) {
        detail.findViewById(R.id.btn_continue).performClick();
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(detail);
        // A RecyclerView creates its rows only when laid out, so the passenger list is laid out
        // here before fillPassenger looks for its rows.
        layout(booking.findViewById(R.id.recycler_view_passengers_info));
        return booking;
    }

    /** Opens the country list from the field, types the name's first letters and taps the country. */
    public static void chooseCountry(Activity activity, int fieldId, String country) {
        activity.findViewById(fieldId).performClick();
        // The request is read before the list is followed, so the chosen country can be returned
        // against that same request.
        Intent request = Host.nextStarted(activity);
        Activity countries = Host.follow(activity);
        ((TextView) countries.findViewById(R.id.et_search_box)).setText(country.substring(0, 3));
        clickText(countries, country);
        Host.returnResult(activity, request, countries);
    }

    /** The policy holder's address in Turkey, in the first city of the list. */
    static void address(DetailAndPassengersInfoActivity booking) {
        chooseCountry(booking, R.id.et_insurance_country, "Turkey  (TR)");
        // The city field is enabled only once the cities of the chosen country have loaded; the
        // wait allows up to ten seconds.
        assertTrue(Host.runUntil(() -> booking.findViewById(R.id.et_insurance_city).isEnabled(), 10000));
        booking.findViewById(R.id.et_insurance_city).performClick();
        // Taps the first city in the dialog list that the city field opens.
        pick(0);
        ((TextView) booking.findViewById(R.id.et_insurance_address)).setText("Kordon Cad. 12");
        ((TextView) booking.findViewById(R.id.et_insurance_zipCode)).setText("35210");
    }

    /** Asks for the price; the message of the dialog that answers. */
    static String quote(DetailAndPassengersInfoActivity booking) {
        booking.findViewById(R.id.btn_continue).performClick();
        // A dialog message alone isn't enough, since a progress dialog may still be showing; the
        // answer counts only once the open dialog is no longer a progress one.
        assertTrue(Host.runUntil(() -> Host.dialogMessage() != null && !(Host.openDialog() instanceof ProgressDialog), 10000));
        return Host.dialogMessage();
    }
}
