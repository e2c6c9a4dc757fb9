/*
 * Robolectric tests that drive the rental house screens against the stubbed host. They cover
 * searching a place, filtering and sorting the results, the map, a house's photos, text rows and
 * calendar, and booking by card, on request, or later from the orders list. setUp calls
 * Host.prepare before each test, and each test then chains the static steps at the bottom of the
 * class, passing the current Activity on through Host.follow. Some steps are public and shared
 * with other test classes. Private members of RentalHouseMainActivity are reached by reflection
 * where the map cannot be used.
 */
package com.lorlerex.activity.rentalhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lorlerex.R;
import com.lorlerex.activity.about.AboutPagesTest;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.activity.orders.MyOrdersActivity;
import com.lorlerex.activity.orders.MyOrdersTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.HouseReservationFragment;
import com.lorlerex.activity.payment.PaymentOptionsActivity;
import com.lorlerex.controller.ApplicationModel;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class RentalHouseTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same prepared host rather than from
        // what an earlier test left behind.
        Host.prepare();
    }

    @Test
    public void aPlaceSearchListsTheHousesOfThePlaceThatAreFreeForTheGuests() {
        // Two guests in Fethiye must give exactly two rows, in this order, and the count message
        // must be built from the same string resource with "2".
        Activity main = openHouseSearch();
        pickPlace(main, "fethi", "Fethiye");
        guests(main, 2);
        Activity result = search(main);
        // Passing rows.toString() as the assertion message shows the actual rows when the count
        // differs.
        List<String> rows = FlightSearchTest.rows(result.findViewById(R.id.recycler_view_searchHouse));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Villa Zeytin"));
        assertTrue(rows.get(1), rows.get(1).contains("Villa Lavanta"));
        assertTrue(Host.texts(result).contains(result.getString(R.string.msg_house_found, "2")));
    }

    @Test
    public void aFoundHouseShowsItsPhotosAndPropertiesAndIsPaidByCard() throws Exception {
        RentalHouseDetailActivity detail = openHouse("Villa Lavanta", 2);
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPagerPhotos)).getAdapter().getCount());
        // The bedroom count is polled for up to 5 seconds because it only shows once the house's
        // properties have loaded after the screen opens.
        assertTrue(Host.runUntil(() -> Host.texts(detail).contains("3 " + detail.getString(R.string.title_bedRoom)), 5000));
        assertTrue(Host.texts(detail).contains("Ovacik, Fethiye"));
        // the rows of its texts, each shown when tapped
        assertEquals("<p>Weekly cleaning, towels and linen, pool care twice a week.</p>", rowText(detail, R.string.title_services));
        // The date in the policy varies with the run, so only its place is matched with \S+, which
        // is one or more non-space characters.
        assertTrue(rowText(detail, R.string.title_general_cancellation_policy).matches("Free cancellation until \\S+; after that 50% of the price is charged."));
        assertEquals("<p>At least 3 nights; for up to 6 guests.</p>", rowText(detail, R.string.title_importantInfo));
        LoginRegisterActivityTest.clickText(detail, detail.getString(R.string.title_properties));
        // The properties dialog must list all three features; containsAll ignores their order and
        // any other texts in the dialog.
        assertTrue(FlightSearchTest.texts(Host.openDialog().getWindow().getDecorView()).containsAll(Arrays.asList("Private pool", "Sea view", "Wi-Fi")));
        // The dialog is dismissed so that the payment steps below do not find it still open.
        Host.openDialog().dismiss();

        Activity success = FlightPaymentTest.payByCard(payment(detail, 2));
        assertTrue(success instanceof RentalHouseSuccessActivity);
        // The order id is read from the shared ApplicationModel, where the card payment left the
        // make-ticket response, and the success screen must show it after the reservation-number
        // title.
        int order = ApplicationModel.getInstance().getMakeTicketResponse().getOrderId();
        assertTrue(Host.texts(success).toString(), Host.texts(success).contains(success.getString(R.string.title_flight_reservation_no) + " : " + order));
        assertTrue(Host.texts(success).contains("Villa Lavanta"));
    }

    @Test
    public void theAvailableFilterLeavesOutTheHousesLetOnRequest() {
        Activity main = openHouseSearch();
        pickPlace(main, "fethi", "Fethiye");
        Activity result = search(main);
        // Villa Zeytin, found with it, is let on request
        filter(result, 3, filter -> filter.findViewById(R.id.switch_availableHouse).performClick());
        List<String> rows = FlightSearchTest.rows(result.findViewById(R.id.recycler_view_searchHouse));
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Villa Lavanta"));
    }

    @Test
    public void aHouseLetOnRequestIsAskedForWithoutPayment() {
        RentalHouseDetailActivity detail = openHouse("Villa Zeytin", 2);
        // The cast holds because this house, unlike Villa Lavanta, takes no card and goes to
        // PaymentOptionsActivity with only the reservation tab.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) payment(detail, 2);
        TabLayout tabs = payment.findViewById(R.id.tab_layout_payment);
        assertEquals(1, tabs.getTabCount());
        View page = FlightPaymentTest.fragment(payment, HouseReservationFragment.class).getView();
        page.findViewById(R.id.btn_reservation_house).performClick();
        // Reserving before ticking the agreement must only raise the agreement warning toast.
        assertEquals(payment.getString(R.string.warning_payment_agreement), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_reservation_house).performClick();
        // The second click, made after the agreement box is ticked, starts the success screen; the
        // wait covers the request to the host.
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.follow(payment);
        // The success screen learns that this was a request, not a sale, from the isAskSell extra,
        // which defaults to false here.
        assertTrue(success.getIntent().getBooleanExtra("isAskSell", false));
        assertTrue(Host.texts(success).contains("Villa Zeytin"));
    }

    @Test
    public void aCountrysHousesComeForTheMapAndOneOpensDirectly() throws Exception {
        RentalHouseMainActivity main = (RentalHouseMainActivity) openHouseSearch();
        Spinner countries = main.findViewById(R.id.spinner_countries);
        // The country spinner fills only after the country list arrives, so the test waits for an
        // adapter with two entries, with Turkey selected first.
        assertTrue(Host.runUntil(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 2, 10000));
        assertEquals("Turkey", countries.getSelectedItem());
        countries.setSelection(1);
        // Picking the second country reloads houseListByCountry; the wait ends once it holds that
        // country's single house.
        assertTrue(Host.runUntil(() -> countryHouses(main) == 1, 10000));
        guests(main, 2);

        // what the house marker's info window does when tapped (the map itself can't be drawn here)
        Method open = RentalHouseMainActivity.class.getDeclaredMethod("showSelectedHouseDetail", int.class);
        // The method is private, so access must be opened before invoke; index 0 is the only house
        // loaded.
        open.setAccessible(true);
        open.invoke(main, 0);
        assertTrue(Host.runUntil(() -> Host.nextStarted(main) != null, 10000));
        RentalHouseDetailActivity detail = (RentalHouseDetailActivity) Host.follow(main);
        // 7 nights at 210 EUR, in the site's dollars
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("1597.83 USD"));
        assertTrue(Host.texts(detail).contains("Villa Faros"));
        detail.findViewById(R.id.btnContinue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        // The total the price-detail response holds after Continue must equal the figure shown on
        // the detail, within 0.001.
        assertEquals(1597.83, ApplicationModel.getInstance().getHousePriceDetailResponse().getTotalPrice(), 0.001);
    }

    @Test
    public void theResultsAreSortedFilteredAndShownOnTheMap() {
        Activity main = openHouseSearch();
        pickPlace(main, "fethi", "Fethiye");
        // The stay is picked from 30 to 34 days ahead, four nights, which makes a third house
        // free.
        pickDates(main, 30, 34);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_searchHouse);
        // on these days the bay villa is free too; cheapest first
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> rows = FlightSearchTest.rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("Fethiye Bay Villa") && rows.get(2).contains("Villa Lavanta"));

        // only the houses with a private pool
        filter(result, 2, filter -> {
            ListView properties = filter.findViewById(R.id.lv_filter_categories);
            // The ListView has no child rows until it is laid out, so getChildAt would return null
            // without this.
            FlightSearchTest.layout(properties);
            for (int i = 0; i < properties.getChildCount(); i++) {
                // Only the first text of each row is compared, and with startsWith, so extra text
                // after the property name still matches.
                if (FlightSearchTest.texts(properties.getChildAt(i)).get(0).startsWith("Private pool"))
                    properties.getChildAt(i).findViewById(R.id.checkBoxList).performClick();
            }
        });
        rows = FlightSearchTest.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Fethiye Bay Villa") && rows.get(1).contains("Villa Lavanta"));
        assertTrue(Host.texts(result).contains(result.getString(R.string.msg_house_found, "2")));

        // and the lower part of the price range
        filter(result, 1, filter -> FlightSearchTest.drag(((ViewGroup) filter.findViewById(R.id.ll_rangerPrice)).getChildAt(0), 0.98f, 0.3f));
        rows = FlightSearchTest.rows(list);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Fethiye Bay Villa"));

        // The map button opens the map with the filtered results, and the map screen must show the
        // place with its country.
        result.findViewById(R.id.tv_map).performClick();
        Activity map = Host.follow(result);
        assertTrue(map instanceof RentalHouseResultMapActivity);
        assertTrue(Host.texts(map).toString(), Host.texts(map).contains("Fethiye, Turkey"));
    }

    @Test
    public void theCalendarMarksTheBookedNightsAndThePriceIsForTheNightsChosen() {
        Activity main = openHouseSearch();
        pickPlace(main, "fethi", "Fethiye");
        pickDates(main, 30, 34);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_searchHouse);
        // 4 nights at 180 EUR
        View row = list.getLayoutManager().findViewByPosition(FlightSearchTest.rowWith(list, "Villa Lavanta"));
        // The row's price field holds only the number, with no currency sign.
        assertEquals("783", ((TextView) row.findViewById(R.id.tv_price_rentalhouse)).getText().toString());

        Host.tap(list, FlightSearchTest.rowWith(list, "Villa Lavanta"));
        RentalHouseDetailActivity detail = (RentalHouseDetailActivity) Host.follow(result);
        TabLayout tabs = detail.findViewById(R.id.tab_layout_rentalhouse);
        assertTrue(Host.runUntil(() -> tabs.getTabCount() == 3, 10000));
        // Tab 2 is the calendar; its date list is a field the test reads directly, and it is null
        // until the booked days have loaded.
        tabs.getTabAt(2).select();
        assertTrue(Host.runUntil(() -> detail.houseCalendarDateList != null, 10000));
        CalendarPickerView calendar = detail.findViewById(R.id.calendar_house);
        int booked = ContextCompat.getColor(detail, com.mikepenz.materialize.R.color.md_red_100);
        int free = ContextCompat.getColor(detail, com.mikepenz.materialize.R.color.md_green_100);
        // Day offsets count from today: 19 is free, 20 and 26 are the first and last booked nights
        // checked, and 27 is free again, so the booked run's edges are checked on both sides.
        assertEquals(free, background(calendar, 19));
        assertEquals(booked, background(calendar, 20));
        assertEquals(booked, background(calendar, 26));
        assertEquals(free, background(calendar, 27));
    }

    @Test
    public void aStayThatCantBeHadIsRefused() throws Exception {
        RentalHouseMainActivity main = (RentalHouseMainActivity) openHouseSearch();
        // With no place or house chosen, search must only show the error toast and start nothing.
        main.findViewById(R.id.btnSearchHouse).performClick();
        assertEquals(main.getString(R.string.error_house_choose_house_or_place), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted(main));

        // in Kalkan one house is too small for four and the other is taken on the third night
        pickPlace(main, "kalk", "Kalkan");
        guests(main, 4);
        main.findViewById(R.id.btnSearchHouse).performClick();
        Activity result = Host.follow(main);
        // The result screen opens and then reports no result in a dialog, which is read and
        // dismissed before the map steps.
        assertTrue(Host.runUntil(() -> Host.dialogMessage() != null, 10000));
        assertEquals(result.getString(R.string.warning_general_no_result), Host.dialogMessage());
        Host.openDialog().dismiss();

        // a house of the country map that is taken on the first nights has no price to book
        Method open = RentalHouseMainActivity.class.getDeclaredMethod("showSelectedHouseDetail", int.class);
        open.setAccessible(true);
        // With the default country the map list holds five houses; index 4 is the one booked on
        // the first nights.
        assertTrue(Host.runUntil(() -> countryHouses(main) == 5, 10000));
        open.invoke(main, 4);
        assertTrue(Host.runUntil(() -> Host.nextStarted(main) != null, 10000));
        RentalHouseDetailActivity detail = (RentalHouseDetailActivity) Host.follow(main);
        assertTrue(Host.texts(detail).contains("Fethiye Bay Villa"));
        detail.findViewById(R.id.btnContinue).performClick();
        // Continue without a price must warn, move the pager to page 2, the calendar tab, and
        // start no booking screen.
        assertEquals(detail.getString(R.string.warning_house_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager_rentalhouse)).getCurrentItem());
        assertEquals(null, Host.nextStarted(detail));
    }

    @Test
    public void aRequestTheOwnerApprovedIsPaidLaterFromMyOrders() throws Exception {
        // Orders are only reachable for a signed-in user, so the session is set up before the menu
        // opens.
        FlightTrackerTest.signedIn();
        MyOrdersActivity orders = MyOrdersTest.openOrders(Host.startToMenu());
        // in a new session the row's Buy and the detail's Buy each load the payment ways first
        MyOrdersTest.row(orders, "Kalkan").findViewById(R.id.btn_buy).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(orders) != null, 10000));
        // The first payment screen, reached from the row's Buy, is only checked for its card tab
        // and then closed, so the detail's Buy can be tried from the orders screen.
        assertCardTab(Host.follow(orders)).finish();
        Activity order = MyOrdersTest.openRow(orders, "Kalkan");
        order.findViewById(R.id.tv_buyTicket).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(order) != null, 10000));
        Activity success = FlightPaymentTest.payByCard(assertCardTab(Host.follow(order)));
        assertTrue(success instanceof RentalHouseSuccessActivity);
        assertTrue(Host.texts(success).contains("Kalkan Sea View Villa"));

        // Reopening the orders list shows the Kalkan house first, now with the paid status text.
        List<String> rows = MyOrdersTest.rows(MyOrdersTest.openOrders(Host.startToMenu()));
        assertTrue(rows.toString(), rows.get(0).startsWith("Kalkan Sea View Villa") && rows.get(0).contains(success.getString(R.string.msg_status_flight_order4)));
    }

    /**
     * Checks that a payment screen has at least one tab and that the first is the card tab, then
     * returns the screen so the call can be chained.
     */
    private static Activity assertCardTab(Activity payment) {
        TabLayout tabs = payment.findViewById(R.id.tab_layout_payment);
        assertTrue(tabs.getTabCount() > 0);
        assertEquals(payment.getString(R.string.title_credit_card_or_bank_card), tabs.getTabAt(0).getText().toString());
        return payment;
    }

    // ---- steps

    /** From the launcher to the house search, through the menu's house entry. */
    static Activity openHouseSearch() {
        // Starts the app up to the menu and opens the entry titled by the short house search
        // string.
        return FlightSearchTest.openProduct(Host.startToMenu(), R.string.Search_House_short);
    }

    /** Types the query into the place field and picks the suggestion that starts with the name. */
    static void pickPlace(Activity screen, String query, String name) {
        ((TextView) screen.findViewById(R.id.et_autocomplete_villa)).setText(query);
        // A one-element array, because the lambda below cannot assign a local variable; it carries
        // the found list out of the wait.
        ListView[] list = new ListView[1];
        assertTrue(Host.runUntil(() -> {
            // The suggestions show in the latest PopupWindow the application shadow recorded; a
            // closed or missing popup counts as not yet there.
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = popup != null && popup.isShowing() ? FlightPassengersInfoTest.listIn(popup.getContentView()) : null;
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        }, 10000));
        // The first suggestion whose text starts with the name is clicked; if none does, the
        // AssertionError names the missing one.
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            if (list[0].getAdapter().getItem(i).toString().startsWith(name)) {
                list[0].performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }

    /**
     * Sets the guest spinner, where position 0 is one guest, so 2 guests selects position 1.
     */
    public static void guests(Activity main, int count) {
        ((Spinner) main.findViewById(R.id.spinnerPassengers)).setSelection(count - 1);
        // The condition is already true; the call only gives the selection a short run of at most
        // 100 ms before the next step, and its result is ignored.
        Host.runUntil(() -> true, 100);
    }

    static Activity search(Activity main) {
        // Clicks the house search button and gives the results screen holding the house list.
        return FlightSearchTest.results(main, R.id.btnSearchHouse, R.id.recycler_view_searchHouse);
    }

    /** Opens the filter and its option of that position, lets the choice be made there and applies it. */
    static void filter(Activity result, int option, Consumer<Activity> choose) {
        // The intent the filter was started with is kept because returnResult needs it to hand the
        // filter's choice back to the result screen.
        result.findViewById(R.id.tv_filter).performClick();
        Intent request = Host.nextStarted(result);
        Activity filter = Host.follow(result);
        ListView options = filter.findViewById(R.id.lv_filter_options);
        // The options must be laid out before getChildAt can find the option at that position.
        FlightSearchTest.layout(options);
        options.getChildAt(option).performClick();
        choose.accept(filter);
        // Apply closes the filter; returnResult then delivers its result to the result screen,
        // which redraws its list.
        filter.findViewById(R.id.btn_rentalhouse_apply).performClick();
        Host.returnResult(result, request, filter);
    }

    /** Searches Fethiye for the guests and opens the house's row. */
    static RentalHouseDetailActivity openHouse(String name, int guestCount) {
        Activity main = openHouseSearch();
        pickPlace(main, "fethi", "Fethiye");
        guests(main, guestCount);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_searchHouse);
        // The row is found by the house name and tapped; the detail counts as ready once its three
        // tabs exist.
        Host.tap(list, FlightSearchTest.rowWith(list, name));
        RentalHouseDetailActivity detail = (RentalHouseDetailActivity) Host.follow(result);
        TabLayout tabs = detail.findViewById(R.id.tab_layout_rentalhouse);
        assertTrue(Host.runUntil(() -> tabs.getTabCount() == 3, 10000));
        return detail;
    }

    /** Taps the detail's row of that title and gives the text that its dialog shows. */
    static String rowText(Activity detail, int title) {
        LoginRegisterActivityTest.clickText(detail, detail.getString(title));
        // The dialog's WebView is found before dismissing, and the HTML it was last given is read
        // from its shadow, so the text comes back unrendered.
        WebView page = AboutPagesTest.findWebView(Host.openDialog().getWindow().getDecorView());
        Host.openDialog().dismiss();
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    /** Continue on the detail, the guests and the contact on the booking form, on to the payment screen. */
    public static Activity payment(Activity detail, int guestCount) {
        detail.findViewById(R.id.btnContinue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(detail);
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        // Each guest gets a distinct first name, "Adaa" for guest 0 and "Adab" for guest 1, with
        // the same surname and the female option.
        for (int i = 0; i < guestCount; i++) {
            View row = FlightPassengersInfoTest.row(rows, i);
            ((TextView) row.findViewById(R.id.et_name)).setText("Ada" + (char) ('a' + i));
            ((TextView) row.findViewById(R.id.et_surname)).setText("Lovelace");
            row.findViewById(R.id.radioBtnFemale).performClick();
        }
        // The contact phone and email are filled in before continuing, and the payment screen that
        // opens is returned.
        FlightPassengersInfoTest.contact(booking, "5321112233", "ada@example.test");
        return FlightPaymentTest.continueToPayment(booking);
    }

    /** Picks the stay on the calendar: check-in and check-out so many days from today. */
    public static void pickDates(Activity main, int from, int to) {
        // The check-in field opens the calendar; both days are tapped, then the choose button must
        // close it.
        main.findViewById(R.id.ll_checkinDate).performClick();
        Activity calendar = Host.follow(main);
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        cell(picker, from).performClick();
        cell(picker, to).performClick();
        calendar.findViewById(R.id.ll_chooseDates).performClick();
        assertTrue(calendar.isFinishing());
        // The search screen is resumed so it picks up the chosen dates.
        FlightSearchTest.resume(main);
    }

    /** The cell of the day so many days from today, once the picker has scrolled to it. */
    static CalendarCellView cell(CalendarPickerView picker, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // The target day is today plus the offset, so a stay that crosses a month or year end is
        // handled by Calendar.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.scrollToDate(day.getTime());
        FlightSearchTest.layout(picker);
        Calendar today = Calendar.getInstance();
        // Month distance counts zero-based months across years: from month 11 of one year to month
        // 0 of the next gives 1*12 + 0 - 11 = 1.
        int month = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        // The picker shows one child per month, so the visible child is the month index minus the
        // first visible position; the cell is then found by day of month.
        return FlightSearchTest.cellIn((ViewGroup) picker.getChildAt(month - picker.getFirstVisiblePosition()), day.get(Calendar.DAY_OF_MONTH));
    }

    public static int background(CalendarPickerView picker, int daysFromToday) {
        // The cell's background must be a ColorDrawable, or the cast fails; its color is what the
        // calendar test compares.
        return ((ColorDrawable) cell(picker, daysFromToday).getBackground()).getColor();
    }

    /** How many houses the screen holds for the country map (0 before they come). */
    static int countryHouses(RentalHouseMainActivity main) {
        try {
            // houseListByCountry is private, so it is read by reflection; a null list counts as 0,
            // which lets callers poll until the houses come.
            Field houses = RentalHouseMainActivity.class.getDeclaredField("houseListByCountry");
            houses.setAccessible(true);
            List<?> list = (List<?>) houses.get(main);
            return list == null ? 0 : list.size();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of reading as zero houses.
            throw new IllegalStateException(e);
        }
    }
}
