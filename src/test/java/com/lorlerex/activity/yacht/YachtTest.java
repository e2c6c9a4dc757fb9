/*
 * Covers yacht charters on Robolectric: place and date search, the result list with prices, the
 * detail screen with photos, properties dialog and availability calendar, and card payment through
 * the rental-house and flight payment helpers. The static steps go from the menu's yacht entry to
 * the search form, pick a place, search, and open a named yacht's detail. Several steps wait on
 * asynchronous loads through Host.runUntil before they read the screens. Prices, order ids and
 * found-count texts are checked against ApplicationModel and string resources.
 */
package com.lorlerex.activity.yacht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.rentalhouse.RentalHouseTest;
import com.lorlerex.controller.ApplicationModel;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class YachtTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aPlaceSearchListsTheYachtsFreeOnTheDaysForTheGuests() {
        Activity main = openYachtSearch();
        pickPlace(main, "bodr", "Bodrum");
        assertTrue(Host.texts(main).contains("Bodrum"));
        RentalHouseTest.pickDates(main, 10, 13);
        Activity result = search(main);
        List<String> rows = FlightSearchTest.rows(result.findViewById(R.id.recycler_view_searchYacht));
        // Two yachts in Bodrum are free on those days for the default guests.
        assertEquals(rows.toString(), 2, rows.size());
        // 3 days at 900 and at 1500 EUR, in the site's dollars
        assertTrue(rows.toString(), rows.get(0).contains("Gulet Aylin") && rows.get(0).contains("2935"));
        assertTrue(rows.toString(), rows.get(1).contains("Motor Yacht Deniz") && rows.get(1).contains("4891"));
        assertTrue(Host.texts(result).contains(result.getString(R.string.msg_yacht_found, "2")));
    }

    @Test
    public void aYachtShowsItsPhotosAndCatalogAndIsPaidByCard() throws Exception {
        YachtDetailActivity detail = openYacht(10, 13, "Gulet Aylin");
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPagerPhotos)).getAdapter().getCount());
        // Cabin counts come in after the screen opens, so the test waits for the "6 cabin" text.
        assertTrue(Host.runUntil(() -> Host.texts(detail).contains("6 " + detail.getString(R.string.title_yacht_cabin)), 5000));
        assertTrue(Host.texts(detail).contains(detail.getString(R.string.title_general_cancellation_policy)));
        LoginRegisterActivityTest.clickText(detail, detail.getString(R.string.title_properties));
        // Tapping the properties title opens a dialog. Its decor view must be laid out before
        // texts can see the catalog rows.
        View catalog = Host.openDialog().getWindow().getDecorView();
        FlightSearchTest.layout(catalog);
        assertTrue(FlightSearchTest.texts(catalog).toString(), FlightSearchTest.texts(catalog).containsAll(Arrays.asList("Water sports", "Kayak")));
        // The dialog is dismissed so that the payment step starts with no dialog open.
        Host.openDialog().dismiss();

        Activity success = FlightPaymentTest.payByCard(RentalHouseTest.payment(detail, 1));
        assertTrue(success instanceof YachtSuccessActivity);
        int order = ApplicationModel.getInstance().getMakeTicketResponse().getOrderId();
        assertTrue(Host.texts(success).toString(), Host.texts(success).contains(success.getString(R.string.title_flight_reservation_no) + " : " + order));
        assertTrue(Host.texts(success).contains("Gulet Aylin"));
    }

    @Test
    public void aDayCharterCostsOneDayAndTheCalendarMarksTheBookedDays() {
        YachtDetailActivity detail = openYacht(0, 0, "Gulet Aylin");
        // A day charter is priced as one day: 900 at the same rate of about 1.087 gives 978.26.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("978.26 USD"));
        TabLayout tabs = detail.findViewById(R.id.tab_layout_yacht);
        tabs.getTabAt(2).select();
        // The third tab loads the booked days asynchronously, so the test waits until the
        // activity's list of calendar dates is set.
        assertTrue(Host.runUntil(() -> detail.yachtCalendarDateList != null, 10000));
        CalendarPickerView calendar = detail.findViewById(R.id.calendar_yacht);
        int booked = ContextCompat.getColor(detail, com.mikepenz.materialize.R.color.md_red_100);
        int free = ContextCompat.getColor(detail, com.mikepenz.materialize.R.color.md_green_100);
        // Cells 5 to 8 have the booked color and the cells on either side are free, which checks
        // both edges of the booked run.
        assertEquals(free, RentalHouseTest.background(calendar, 4));
        assertEquals(booked, RentalHouseTest.background(calendar, 5));
        assertEquals(booked, RentalHouseTest.background(calendar, 8));
        assertEquals(free, RentalHouseTest.background(calendar, 9));
    }

    @Test
    public void aCharterThatCantBeHadIsRefused() {
        Activity main = openYachtSearch();
        main.findViewById(R.id.btnSearchYacht).performClick();
        // With no place chosen, the search is refused with a toast.
        assertEquals(main.getString(R.string.error_yacht_choose_yacht_or_place), ShadowToast.getTextOfLatestToast());
        pickPlace(main, "bodr", "Bodrum");
        // Days 40 to 72 are 32 days, longer than the one-month limit.
        RentalHouseTest.pickDates(main, 40, 72);
        main.findViewById(R.id.btnSearchYacht).performClick();
        assertEquals(main.getString(R.string.error_date_space_should_not_be_bigger_than_one_month), ShadowToast.getTextOfLatestToast());
        // A refused range starts no result screen.
        assertEquals(null, Host.nextStarted(main));

        // thirteen guests fit on none of the yachts
        RentalHouseTest.pickDates(main, 40, 42);
        RentalHouseTest.guests(main, 13);
        main.findViewById(R.id.btnSearchYacht).performClick();
        Activity result = Host.follow(main);
        // The result screen opens first; the no-result dialog comes after the backend answers.
        assertTrue(Host.runUntil(() -> Host.dialogMessage() != null, 10000));
        assertEquals(result.getString(R.string.warning_general_no_result), Host.dialogMessage());
    }

    // ---- steps

    /** From the launcher to the yacht search, through the menu's yacht entry. */
    static Activity openYachtSearch() {
        return FlightSearchTest.openProduct(Host.startToMenu(), R.string.Search_Yacht_short);
    }

    /** Opens the place list, types the query and taps the row that shows the name. */
    static void pickPlace(Activity main, String query, String name) {
        FlightSearchTest.pickFromList(main, R.id.tv_autocomplete_yacht, R.id.et_searchYacht, R.id.recycler_view_yacht, query, name);
    }

    static Activity search(Activity main) {
        return FlightSearchTest.results(main, R.id.btnSearchYacht, R.id.recycler_view_searchYacht);
    }

    /** Searches Bodrum on those days (0, 0: a day charter today) and opens the yacht's row. */
    static YachtDetailActivity openYacht(int from, int to, String name) {
        Activity main = openYachtSearch();
        pickPlace(main, "bodr", "Bodrum");
        // Skipping the date picker keeps the form's default, a day charter today.
        if (from != 0 || to != 0)
            RentalHouseTest.pickDates(main, from, to);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_searchYacht);
        Host.tap(list, FlightSearchTest.rowWith(list, name));
        // The detail screen's tabs are built asynchronously, and tests use tab 2, so the helper
        // returns only after all three tabs exist.
        YachtDetailActivity detail = (YachtDetailActivity) Host.follow(result);
        TabLayout tabs = detail.findViewById(R.id.tab_layout_yacht);
        assertTrue(Host.runUntil(() -> tabs.getTabCount() == 3, 10000));
        return detail;
    }
}
