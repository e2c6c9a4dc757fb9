/*
 * Robolectric tests of the daily tour flow: opening the tour form from the menu, finding tours by
 * name, by country and city or by device location, filtering the results and booking one through
 * to payment. The static steps at the end chain together. openTours waits for the recommended
 * tours' adapter, pickTour and chooseCountryAndCity fill the form, search waits for result rows,
 * and rows and names read them as " | "-joined texts. Prices and dates are checked against
 * ControllerDailyTour's price list and against day(), which writes a date relative to today as
 * dd/MM/yyyy.
 */
package com.lorlerex.activity.dailytour;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.insurance.InsuranceTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.transfer.TransferTest;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.location.FetchLocationInfo;
import com.lorlerex.service.models.tourSearch.TourPriceModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class DailyTourTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aTourFoundByNameIsPricedForEachDayItRunsAndARecommendedTourOnItsOwnDay() {
        Activity main = openTours();
        RecyclerView recommended = main.findViewById(R.id.horizontal_recycler_view);
        // The form shows three recommended tours before anything is typed.
        assertEquals(3, recommended.getAdapter().getItemCount());

        pickTour(main, "bosph", "Bosphorus Cruise and Spice Bazaar");
        // from the third day to the form's end, 30 days from today
        FlightSearchTest.pickDay(main, R.id.ll_startDate, 3);
        Activity result = search(main);
        List<String> rows = rows(result);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Bosphorus Cruise and Spice Bazaar | 45 USD"));
        Host.tap(result.findViewById(R.id.recycler_view_tour_result), 0);
        // a daily tour: a price for each day from the first to the last
        List<TourPriceModel> prices = ControllerDailyTour.getInstance().getTourPrices();
        // Days 3 through 30 inclusive give 30 - 3 + 1 = 28 prices, the first on day(3) and the
        // last on day(30).
        assertEquals(28, prices.size());
        assertEquals(day(3), prices.get(0).getStartDate());
        assertEquals(day(30), prices.get(27).getStartDate());

        // the recommended package tour: searched on its own dates, which are its nights apart
        Host.tap(recommended, FlightSearchTest.rowWith(recommended, "Cappadocia"));
        // Tapping a recommended row starts its search directly from the form, and Host.follow
        // takes the result screen it opened.
        result = Host.follow(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_tour_result);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        Host.tap(list, 0);
        prices = ControllerDailyTour.getInstance().getTourPrices();
        assertEquals(1, prices.size());
        // daysBetween divides the millisecond gap by one day, so 2 means the end date is two whole
        // days after the start.
        assertEquals(2, daysBetween(prices.get(0).getStartDate(), prices.get(0).getEndDate()));
    }

    @Test
    public void theToursOfACityNarrowedByTypeAndPrice() {
        Activity main = openTours();
        // The country label has two spaces before the code, matching the picker's row text
        // exactly.
        chooseCountryAndCity(main, "Turkey  (TR)", "Istanbul");
        Activity result = search(main);
        assertEquals(Arrays.asList("Bosphorus Cruise and Spice Bazaar", "Old City Walking Tour", "Princes' Islands Day Trip", "Cappadocia in 3 Days"),
                names(result));

        // no cruises, and the highest price pulled down to the middle of the range
        result.findViewById(R.id.tv_filter).performClick();
        Activity filter = Host.follow(result);
        filter.findViewById(R.id.tv_tourType).performClick();
        FlightSearchTest.tapCheckBox(filter.findViewById(R.id.lv_filter_typeList), "Cruise");
        filter.findViewById(R.id.tv_price_dailytour).performClick();
        // The seek bar is the first child of the rangerPrice container. drag presses near its
        // right end, at 0.98 of the width, and lets go at the middle.
        RangeSeekBar<?> priceBar = (RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rangerPrice)).getChildAt(0);
        FlightSearchTest.drag(priceBar, 0.98f, 0.5f);
        filter.findViewById(R.id.btn_dailytour_apply).performClick();
        // resume pauses and resumes the result screen, as happens when the filter screen closes,
        // before its names are read again.
        FlightSearchTest.resume(result);
        assertEquals(Arrays.asList("Old City Walking Tour"), names(result));
    }

    @Test
    public void theToursNearTheDevice() {
        Activity menu = Host.startToMenu();
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted on the shadow application, then a gps Location with
        // fixed coordinates is handed straight to determineLocation instead of waiting for a
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location("gps");
        here.setLatitude(36.8969);
        here.setLongitude(30.7133);
        new FetchLocationInfo(menu).determineLocation(here);

        Activity main = openTours(menu);
        // With a null city, chooseCountryAndCity returns as soon as the country is chosen and the
        // city field shows.
        chooseCountryAndCity(main, "Turkey  (TR)", null);
        main.findViewById(R.id.tv_nearTours).performClick();
        Activity result = Host.follow(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_tour_result);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        assertEquals(Arrays.asList("Antalya Boat Trip"), names(result));
    }

    @Test
    public void aTourBookedForAnAdultAndAChildWithAPickUpPointIsPaidAndShown() throws Exception {
        Activity main = openTours();
        // a child pays half the adult price
        TransferTest.addPassengers(main, 0, 1);
        pickTour(main, "bosph", "Bosphorus Cruise and Spice Bazaar");
        Activity result = search(main);
        // The adult's 45 USD plus a child at half price gives 45 + 22.5 = 67.5 USD in the first
        // row.
        assertTrue(rows(result).get(0), rows(result).get(0).contains("67.5 USD"));

        Host.tap(result.findViewById(R.id.recycler_view_tour_result), 0);
        Activity detail = Host.follow(result);
        TextView name = detail.findViewById(R.id.tv_tourName);
        // The detail screen is ready once the tour name is filled and no dialog is open.
        assertTrue(Host.runUntil(() -> name.getText().length() > 0 && Host.openDialog() == null, 10000));
        detail.findViewById(R.id.btn_continue).performClick();
        // The request is taken before follow so that the price list's result can be handed back to
        // the detail screen for that same request.
        Intent request = Host.nextStarted(detail);
        Activity priceList = Host.follow(detail);
        RecyclerView prices = priceList.findViewById(R.id.recyclerView_tourPrices);
        layout(prices);
        // Taps the third price row; the later checks expect its date to be day(2).
        Host.tap(prices, 2);
        Host.returnResult(detail, request, priceList);
        // The passenger form is the next screen the detail screen starts once the price comes
        // back.
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) next(detail);
        layout(booking.findViewById(R.id.recycler_view_passengers_info));
        // Row 0 is the adult and row 1 the child added on the form.
        FlightPassengersInfoTest.fillPassenger(booking, 0, "Ada", "Lovelace", R.id.radioBtnFemale, 35);
        FlightPassengersInfoTest.fillPassenger(booking, 1, "Byron", "Lovelace", R.id.radioBtnMale, 6);
        FlightPassengersInfoTest.contact(booking, "5321112233", "ada@example.test");

        // free cancellation until two days before the tour, half the price after that
        booking.findViewById(R.id.ll_cancellationInfo).performClick();
        View policy = Host.openDialog().getWindow().getDecorView();
        layout(policy);
        // The expected text is built from the same string resource filled with day(0), day(2) and
        // "50.0", so it follows the dates of a tour two days out.
        assertTrue(texts(policy).toString(), texts(policy).contains(booking.getString(R.string.warning_hotel_cancellation_policy_percent, day(0), day(2), "50.0")));
        Host.openDialog().dismiss();

        // the tour picks up: a point must be chosen
        booking.findViewById(R.id.btn_continue).performClick();
        assertEquals(booking.getString(R.string.warning_select_pickup_point), Host.dialogMessage());
        // The warning is dismissed before the meeting point list is opened.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        booking.findViewById(R.id.ll_chooseMeetingPoint).performClick();
        ((AlertDialog) Host.openDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing the first entry of the meeting point dialog meets the pickup check, so this
        // second continue goes on to payment.
        booking.findViewById(R.id.btn_continue).performClick();

        Activity success = FlightPaymentTest.payByCard(next(booking));
        assertTrue(success instanceof DailyTourSuccessActivity);
        List<String> shown = Host.texts(success);
        // The reservation line is the title, " : " and the reservation id from the ticket response
        // that ApplicationModel keeps.
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_flight_reservation_no) + " : "
                + ApplicationModel.getInstance().getMakeTicketResponse().getReservationId()));
        assertTrue(shown.toString(), shown.contains("Bosphorus Cruise and Spice Bazaar") && shown.contains("08:30  Sultanahmet Square")
                && shown.contains(day(2)));
    }

    // ---- steps

    static Activity openTours() {
        return openTours(Host.startToMenu());
    }

    /** From the menu's tour entry to the tour form, once its recommended tours are in. */
    static Activity openTours(Activity menu) {
        Activity main = FlightSearchTest.openProduct(menu, R.string.Search_DailyTour_short);
        RecyclerView recommended = main.findViewById(R.id.horizontal_recycler_view);
        // The adapter is set once the recommended tours have loaded, so callers can count or tap
        // them.
        assertTrue(Host.runUntil(() -> recommended.getAdapter() != null, 10000));
        return main;
    }

    /** Types into the tour field and taps the suggestion. */
    static void pickTour(Activity main, String query, String name) {
        ((EditText) main.findViewById(R.id.et_autocomplete_tour)).setText(query);
        ListView suggestions = main.findViewById(R.id.lv_autoComplete);
        // Suggestions arrive from the search after typing; the wait ends once the list holds at
        // least one entry.
        assertTrue(Host.runUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0, 10000));
        layout(suggestions);
        // Every laid-out row that shows the name is clicked, not only the first one.
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            if (texts(suggestions.getChildAt(i)).contains(name))
                suggestions.getChildAt(i).performClick();
        }
        // Choosing a suggestion must bring back the main scroll view and put the full name into
        // the field.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_mainView).getVisibility());
        assertEquals(name, ((EditText) main.findViewById(R.id.et_autocomplete_tour)).getText().toString());
    }

    /** Opens the country and city search, picks the country and, unless null, the city. */
    static void chooseCountryAndCity(Activity main, String country, String city) {
        main.findViewById(R.id.tv_searchDetailPlus).performClick();
        InsuranceTest.chooseCountry(main, R.id.ll_countryView, country);
        // The wait ends once the city field is visible after the country pick.
        assertTrue(Host.runUntil(() -> main.findViewById(R.id.tv_city).getVisibility() == View.VISIBLE, 10000));
        if (city == null)
            return;
        main.findViewById(R.id.ll_cityView).performClick();
        ListView cities = ((AlertDialog) Host.openDialog()).getListView();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // Items are compared to the city string with equals, so the adapter's items must be
            // the plain city names.
            if (city.equals(cities.getAdapter().getItem(i)))
                cities.performItemClick(null, i, i);
        }
        // A short spin lets the pick reach the city field. The field shows the name upper-cased
        // with the root locale, e.g. Istanbul as ISTANBUL.
        Host.runUntil(() -> true, 100);
        assertEquals(city.toUpperCase(Locale.ROOT), ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    static Activity search(Activity main) {
        return FlightSearchTest.results(main, R.id.btn_searchTour, R.id.recycler_view_tour_result);
    }

    static List<String> rows(Activity result) {
        return FlightSearchTest.rows(result.findViewById(R.id.recycler_view_tour_result));
    }

    static List<String> names(Activity result) {
        List<String> names = new ArrayList<>();
        for (String row : rows(result))
            names.add(row.split(" \\| ")[0]);
        return names;
    }

    /** The day so many days from today, as the service writes it. */
    static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Locale.US keeps the digits and separators fixed whatever the default locale is.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
    }

    static long daysBetween(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // 86400000 ms is one day, so two dates two days apart give 172800000 / 86400000 = 2.
            return (format.parse(to).getTime() - format.parse(from).getTime()) / 86400000L;
        } catch (java.text.ParseException e) {
            // A date the parser can't read fails the test rather than being declared on every
            // caller.
            throw new AssertionError(e);
        }
    }
}
