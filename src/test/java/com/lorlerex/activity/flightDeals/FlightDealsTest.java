/*
 * Robolectric tests drive the flight deals screens from the menu through the choice of cities and
 * month, the search, the filter and the passenger count, and on to the booking screen. The static
 * steps share state. openCities keeps the open city screen and its request intent, and pickCity
 * uses them to hand the chosen city back, so it must follow an openCities call. openPassengers
 * keeps the passenger request in the same way, for the test that later returns that screen's
 * result to the deals list. Searching and reading rows go through FlightSearchTest helpers,
 * pointed at this form's ids.
 */
package com.lorlerex.activity.flightDeals;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.tapOk;
import static com.lorlerex.activity.flight.FlightSearchTest.tapPlus;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlightDealsTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void citiesGroupedByCountryNarrowEachOtherAndTheMonthNarrowsTheDeals() {
        Activity main = openDeals();
        // the site's country (US) first, the others by name; cities by airport code
        Map<String, List<String>> departures = openCities(main, R.id.ll_fromView);
        // The key order is the LinkedHashMap insertion order, which follows the sections top to
        // bottom, so this checks the order of the countries on screen.
        assertEquals("[United States, France, Germany, Netherlands, Turkey, United Kingdom]", departures.keySet().toString());
        // Within a country the rows must come in airport-code order, LGW before MAN; the message
        // prints the whole list when the check fails.
        assertTrue(departures.get("United Kingdom").toString(), departures.get("United Kingdom").get(0).startsWith("(LGW)")
                && departures.get("United Kingdom").get(1).startsWith("(MAN)"));
        pickCity(main, "(JFK)");
        // The form shows only the bare three-letter code, without the parentheses the list row
        // has.
        assertEquals("JFK", ((TextView) main.findViewById(R.id.tv_fromCode)).getText().toString());

        Map<String, List<String>> arrivals = openCities(main, R.id.ll_toView);
        // Once JFK is the departure, only arrivals served from it remain: one country with two
        // cities.
        assertEquals("[Turkey]", arrivals.keySet().toString());
        assertEquals(2, arrivals.get("Turkey").size());
        assertTrue(arrivals.get("Turkey").get(0).startsWith("(AYT)") && arrivals.get("Turkey").get(1).startsWith("(BJV)"));
        pickCity(main, "(AYT)");

        // next month: both daily New York - Antalya charters on each of its days
        main.findViewById(R.id.ll_monthView).performClick();
        // Item 2 of the month list is clicked; the checks below expect it to be the month after
        // the current one.
        ListView months = ((AlertDialog) Host.openDialog()).getListView();
        months.performItemClick(null, 2, 2);
        Activity result = search(main);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // getActualMaximum gives that month's day count: a 30-day month with two flights a day
        // must report 60 flights found.
        int days = next.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue(Host.texts(result).contains(2 * days + " " + result.getString(R.string.msg_flight_found)));
        // Each row must contain the slash, month and year of next month, so every deal falls in
        // the chosen month.
        String month = new SimpleDateFormat("/MM/yyyy", Locale.US).format(next.getTime());
        for (String row : rows(result))
            assertTrue(row, row.contains("New York - Antalya") && row.contains(month));
    }

    @Test
    public void theFilterNarrowsTheDealsAndAPickedDealGoesToTheBookingForItsPassengers() {
        Activity main = openDeals();
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_deals);

        // drop an operator and pull the highest price down to the middle of the range
        result.findViewById(R.id.tv_filter).performClick();
        Activity filter = Host.follow(result);
        FlightSearchTest.tapCheckBox(filter.findViewById(R.id.lv_filter_checkBoxList), "Coral Charter");
        filter.findViewById(R.id.tv_price_flight).performClick();
        // The seek bar has no id of its own; it is taken as the first child of the rangerPrice
        // container.
        RangeSeekBar<?> priceBar = (RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rangerPrice)).getChildAt(0);
        FlightSearchTest.drag(priceBar, 0.98f, 0.5f);
        // The bound is read from the max label after the drag, so the check uses whatever value
        // the bar settled on rather than a computed one.
        int maxPrice = Integer.parseInt(((TextView) filter.findViewById(R.id.tv_maxPrice)).getText().toString());
        filter.findViewById(R.id.btn_flight_apply).performClick();
        // The filtered rows are only expected after the results screen is resumed, once the filter
        // screen has closed.
        FlightSearchTest.resume(result);

        List<String> rows = rows(result);
        assertFalse(rows.isEmpty());
        for (String row : rows) {
            assertFalse(row, row.contains("Coral Charter"));
            // price(row) parses the fare, so the whole row must still match the separator format
            // after filtering.
            assertTrue(row + " > " + maxPrice, price(row) <= maxPrice);
        }

        // one adult and a child: the child pays three quarters of the adult fare
        double adultFare = price(rows.get(0));
        Activity passengers = openPassengers(result, 0);
        // Index 1 is the second passenger counter; with the default traveler this makes the
        // adult-and-child party described above.
        tapPlus(passengers, 1);
        tapOk(passengers);
        // The result goes back to the deals list under the request that openPassengers stored.
        Host.returnResult(result, passengersRequest, passengers);
        // The next screen starts only once the priced detail has arrived, so waiting for it also
        // waits for the price call.
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        FlightPriceDetailResponseModel detail = ApplicationModel.getInstance().getFlightDetailResult();
        // 1.75 is one adult fare plus three quarters of it for the child: 200.00 gives 350.00. The
        // 0.02 tolerance absorbs rounding of the two-decimal price shown.
        assertEquals(adultFare * 1.75, detail.getTotalPrice(), 0.02);
        assertTrue(detail.getDepartureFlight().isCharter());
        // The departure itinerary the user selection holds must be the one the priced detail
        // describes.
        assertEquals(detail.getDepartureFlight().getItineraryId(), ControllerFlight.getInstance().getFlightUserSelectionModel().getDepartureItineraryId());

        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(result);
        RecyclerView people = booking.findViewById(R.id.recycler_view_passengers_info);
        layout(people);
        // One passenger form per traveler: two, for the adult and the child.
        assertEquals(2, people.getAdapter().getItemCount());
    }

    @Test
    public void aPartyLargerThanTheSeatsLeftIsRefused() {
        Activity main = openDeals();
        openCities(main, R.id.ll_fromView);
        pickCity(main, "(LGW)");
        Activity result = search(main);
        // The first LGW deal must advertise three free seats, the limit the party below exceeds.
        assertTrue(rows(result).get(0).contains(result.getString(R.string.title_flight_deals_free_seats, "3")));

        Activity passengers = openPassengers(result, 0);
        // Three taps on the first counter push the party past the three free seats, as the error
        // below expects.
        for (int i = 0; i < 3; i++)
            tapPlus(passengers, 0);
        tapOk(passengers);
        assertEquals(passengers.getString(R.string.error_max_free_seats, "3"), Host.dialogMessage());
        // The screen stays open after the refusal, so the counts can still be changed.
        assertFalse(passengers.isFinishing());
    }

    // ---- steps

    /** From the launcher to the deals form, through the menu's deals entry, once its cities are in. */
    static Activity openDeals() {
        Activity menu = Host.startToMenu();
        // tapMenu returns only the intent; Host.launch is what starts the deals form from it.
        Activity main = Host.launch(FlightTrackerTest.tapMenu(menu, R.string.Flight_Deals));
        // The test waits until the departure city list has loaded, so the city fields have rows to
        // show.
        assertTrue(Host.runUntil(() -> ControllerFlight.getInstance().getDepartureCityListModel() != null, 10000));
        return main;
    }

    /**
     * cities and citiesRequest are set by openCities and read by pickCity.
     */
    private static Activity cities;
    private static Intent citiesRequest;

    /** Opens the city list of one side; its rows by country section. */
    static Map<String, List<String>> openCities(Activity main, int fieldId) {
        main.findViewById(fieldId).performClick();
        // The intent is taken before follow, so pickCity can answer the same request.
        citiesRequest = Host.nextStarted(main);
        cities = Host.follow(main);
        ListView sections = cities.findViewById(R.id.lv_flightDealsCities);
        // Laying out at a fixed size creates the child rows; getChildCount sees only rows that
        // have been laid out, in both the outer list and each nested list.
        layout(sections);
        Map<String, List<String>> shown = new LinkedHashMap<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            List<String> rows = new ArrayList<>();
            ListView cityRows = section.findViewById(R.id.lv_cities);
            for (int j = 0; j < cityRows.getChildCount(); j++)
                rows.add(((TextView) cityRows.getChildAt(j).findViewById(R.id.tv_city)).getText().toString());
            // The country title is the key, so a repeated title would replace the earlier
            // section's rows.
            shown.put(((TextView) section.findViewById(R.id.tv_countryName)).getText().toString(), rows);
        }
        return shown;
    }

    /** Taps the city row of the open city list that starts with the text. */
    static void pickCity(Activity main, String start) {
        ListView sections = cities.findViewById(R.id.lv_flightDealsCities);
        for (int i = 0; i < sections.getChildCount(); i++) {
            ListView cityRows = sections.getChildAt(i).findViewById(R.id.lv_cities);
            for (int j = 0; j < cityRows.getChildCount(); j++) {
                // Every row starting with the text is clicked, not just the first one; a bracketed
                // code matches a single row.
                if (((TextView) cityRows.getChildAt(j).findViewById(R.id.tv_city)).getText().toString().startsWith(start))
                    cityRows.getChildAt(j).performClick();
            }
        }
        // Clicking a city must finish the list screen, or no result would be handed back.
        assertTrue(cities.isFinishing());
        Host.returnResult(main, citiesRequest, cities);
    }

    static Activity search(Activity main) {
        // The button and list ids are passed to the shared search flow of the flight search tests.
        return FlightSearchTest.results(main, R.id.btn_search, R.id.recycler_view_flight_deals);
    }

    static List<String> rows(Activity result) {
        return FlightSearchTest.rows(result.findViewById(R.id.recycler_view_flight_deals));
    }

    /** The price of a row ("189.00 USD" after the cities). */
    static double price(String row) {
        // Takes the text after the first " | " and then its first word: "New York - Antalya |
        // 189.00 USD" gives 189.0. A row without the separator throws
        // ArrayIndexOutOfBoundsException.
        return Double.parseDouble(row.split(" \\| ")[1].split(" ")[0]);
    }

    private static Intent passengersRequest;

    static Activity openPassengers(Activity result, int position) {
        // The intent the tap starts is kept in passengersRequest so the test can later return this
        // screen's result.
        Host.tap(result.findViewById(R.id.recycler_view_flight_deals), position);
        passengersRequest = Host.nextStarted(result);
        return Host.follow(result);
    }
}
