/*
 * Robolectric tests of the flight search: one-way and round-trip searches up to the booking step,
 * sorting and filtering of results, the monthly price chart and the form's refusals, plus shared
 * steps that the other screen tests reuse. A step starts a screen by clicking, takes its intent
 * with Host.nextStarted, follows it, and for pickers hands the result back with Host.returnResult,
 * so the request must be taken before following. layout measures a view at 1080x1920 before its
 * children are read. texts collects visible TextView texts depth-first, and rows, rowWith, prices
 * and tapCheckBox are built on it. Calendar days are counted from today, so cellOf scrolls the
 * picker to that day's month before it looks for the cell.
 */
package com.lorlerex.activity.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.customview.rangeseekbar.RangeSeekBar;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aOneWaySearchListsTheRouteAndTakesTheChosenFlightToTheBooking() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "heathrow", "LHR");
        pickDay(main, R.id.ll_departureDate, 10);
        // Row 1 of the passengers screen is children, so together with the one adult already on
        // the form the summary reads 1 Adult, 1 Child.
        addPassenger(main, 1);
        assertTrue(Host.texts(main).contains("1 Adult, 1 Child"));

        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);
        List<String> rows = rows(list);
        // At least four flights are expected, each showing both chosen airport codes.
        assertTrue(rows.size() >= 4);
        for (String row : rows)
            assertTrue(row, row.contains("IST") && row.contains("LHR"));
        // The header is the row count, a space and the found message, so it has to agree with the
        // rows laid out.
        assertTrue(Host.texts(result).contains(rows.size() + " " + result.getString(R.string.msg_flight_found)));

        // The price of the second row must become the total of the price detail that choosing it
        // fetches.
        double price = prices(list).get(1);
        choose(result, list, 1);
        assertEquals(price, ApplicationModel.getInstance().getFlightDetailResult().getTotalPrice(), 0.001);
        // one way, priced for the adult and the child
        assertEquals(1, ApplicationModel.getInstance().getFlightDetailResult().getPriceDetails().size());
        assertEquals(2, ApplicationModel.getInstance().getFlightDetailResult().getPersonFares().size());
    }

    @Test
    public void aRoundTripPairsADepartureWithAReturnInTheAskedCabin() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "heathrow", "LHR");
        // the chosen airports come back as recent ones
        main.findViewById(R.id.ll_fromAirport).performClick();
        // Opening the origin field again shows a header row, then the recent airports with the
        // newest first, so the destination comes before the origin.
        Activity airports = Host.follow(main);
        List<String> recent = rows(airports.findViewById(R.id.recycler_view_airport_list));
        assertEquals(main.getString(R.string.title_recent_searches), recent.get(0));
        assertTrue(recent.get(1).contains("(LHR)") && recent.get(2).contains("(IST)"));
        // The airports screen is closed without a result so the form keeps its origin.
        airports.finish();

        pickDay(main, R.id.ll_departureDate, 12);
        // The return field opens the same calendar. It is kept open so a cell's price can be
        // checked before the day is tapped.
        CalendarActivity calendar = openCalendar(main, R.id.tv_returnDate);
        // the days of the month carry the lowest prices
        assertTrue(cellOf(calendar, 16).getDayOfMonthTextView().getText().toString().contains("$"));
        tapDay(main, calendar, 16);
        ((Spinner) main.findViewById(R.id.spinner_classes)).setSelection(2);
        // Index 2 of the class spinner is the cabin the rows must show as business; the spin lets
        // the selection reach the form.
        Host.runUntil(() -> true, 100);

        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);
        // The departure and return switch must be visible for this round trip.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_depReturnView).getVisibility());
        String business = main.getString(R.string.title_flight_business);
        for (String row : rows(list))
            assertTrue(row, row.contains("IST") && row.contains(business));

        double departurePrice = prices(list).get(0);
        Host.tap(list, 0);
        // Tapping a departure switches the list to return flights, whose rows show LHR before IST.
        assertTrue(result.findViewById(R.id.tv_returnFlights).isSelected());
        for (String row : rows(list))
            assertTrue(row, row.indexOf("LHR") < row.indexOf("IST") && row.contains(business));

        double returnPrice = prices(list).get(0);
        choose(result, list, 0);
        FlightPriceDetailResponseModel detail = ApplicationModel.getInstance().getFlightDetailResult();
        // The total is the departure price plus the return price, e.g. 300 and 250 give 550.
        assertEquals(departurePrice + returnPrice, detail.getTotalPrice(), 0.01);
        assertEquals(detail.getReturnFlight().getItineraryId(), ControllerFlight.getInstance().getFlightUserSelectionModel().getReturnItineraryId());
    }

    @Test
    public void sortingAndTheFilterNarrowTheList() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "heathrow", "LHR");
        pickDay(main, R.id.ll_departureDate, 10);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);

        result.findViewById(R.id.tv_sorting).performClick();
        // The sort popup is driven through its menu item instead of a view tap.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menuSortPriceDesc, 0);
        List<Double> prices = prices(list);
        // Each price must be no lower than the next one, which checks descending order pair by
        // pair.
        for (int i = 1; i < prices.size(); i++)
            assertTrue(prices.toString(), prices.get(i - 1) >= prices.get(i));

        // drop an airline and pull the highest price down to the middle of the range
        result.findViewById(R.id.tv_filter).performClick();
        Activity filter = Host.follow(result);
        ListView airlines = filter.findViewById(R.id.lv_filter_checkBoxList);
        layout(airlines);
        View lufthansa = null;
        for (int i = 0; i < airlines.getChildCount(); i++) {
            // The airline's row must be among the laid-out rows for its check box to be found.
            if (texts(airlines.getChildAt(i)).contains("Lufthansa")) lufthansa = airlines.getChildAt(i).findViewById(R.id.checkBoxList);
        }
        lufthansa.performClick();
        filter.findViewById(R.id.tv_price_flight).performClick();
        RangeSeekBar<?> priceBar = (RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rangerPrice)).getChildAt(0);
        drag(priceBar, 0.98f, 0.5f);
        // The max label is read after the drag, so it holds the lowered bound that no remaining
        // price may exceed.
        int maxPrice = Integer.parseInt(((TextView) filter.findViewById(R.id.tv_maxPrice)).getText().toString());
        filter.findViewById(R.id.btn_flight_apply).performClick();
        assertTrue(filter.isFinishing());
        // Apply finishes the filter screen; resuming the results screen brings its list back to
        // the front before it is read.
        resume(result);

        List<String> rows = rows(list);
        assertFalse(rows.isEmpty());
        for (String row : rows)
            assertFalse(row, row.contains("Lufthansa"));
        for (double price : prices(list))
            assertTrue(price + " > " + maxPrice, price <= maxPrice);
        // The header count must match the number of filtered rows.
        assertTrue(Host.texts(result).contains(rows.size() + " " + result.getString(R.string.msg_flight_found)));
    }

    @Test
    public void theMonthlyPricesPickTheDayToSearch() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "heathrow", "LHR");
        pickDay(main, R.id.ll_departureDate, 10);
        Activity result = search(main);

        result.findViewById(R.id.tv_montlyPrice).performClick();
        Intent request = Host.nextStarted(result);
        Activity prices = Host.follow(result);
        BarChart chart = prices.findViewById(R.id.barChartDeparturePrices);
        assertTrue(Host.runUntil(() -> chart.getData() != null, 10000));
        // A one-way search shows no return chart.
        assertEquals(View.GONE, prices.findViewById(R.id.ll_returnBarChart).getVisibility());
        int bars = 0;
        for (int set = 0; set < chart.getData().getDataSetCount(); set++)
            bars += chart.getData().getDataSetByIndex(set).getEntryCount();
        assertTrue(bars >= 20);

        // a bar of another day, the cheapest ones first
        BarEntry bar = chart.getData().getDataSetByIndex(1).getEntryCount() > 0
                ? chart.getData().getDataSetByIndex(1).getEntryForIndex(0) : chart.getData().getDataSetByIndex(2).getEntryForIndex(0);
        // The bar comes from the second data set, or from the third if that one is empty. The view
        // is moved to the bar so it is on screen before its position is read.
        chart.moveViewToX(bar.getX() - 1);
        MPPointF point = chart.getPosition(bar, YAxis.AxisDependency.LEFT);
        // The tap goes to the bar's x at half the chart height. The first 10 characters of the
        // selected date label are dd.MM.yyyy, which becomes the form's dd/MM/yyyy once the dots
        // are swapped.
        tapAt(chart, point.x, chart.getHeight() / 2f);
        String picked = ((TextView) prices.findViewById(R.id.tv_selectedDates)).getText().toString().substring(0, 10).replace('.', '/');
        // The adult price starts with the bar's height rounded, e.g. a bar of 120.6 shows 121.
        assertTrue(((TextView) prices.findViewById(R.id.tv_priceForAdult)).getText().toString().startsWith(String.valueOf(Math.round(bar.getY()))));

        prices.findViewById(R.id.btn_search).performClick();
        // The chart's result goes back to the results screen, which takes the picked day as its
        // from date and searches again.
        Host.returnResult(result, request, prices);
        assertEquals(picked, ControllerFlight.getInstance().getFlightUserSelectionModel().getFromDate());
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);
        assertTrue(Host.runUntil(() -> Host.openDialog() == null && list.getAdapter().getItemCount() > 0, 10000));
    }

    @Test
    public void theFormRefusesWhatCannotBeSearched() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "istanbul", "IST");
        main.findViewById(R.id.btn_searchFlight).performClick();
        // The same airport as origin and destination is refused before any screen starts.
        assertEquals(main.getString(R.string.error_flight_same_airport), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        pickAirport(main, R.id.ll_toAirport, "ankara", "ESB");
        pickDay(main, R.id.ll_departureDate, 10);
        pickDay(main, R.id.tv_returnDate, 5);
        main.findViewById(R.id.btn_searchFlight).performClick();
        assertEquals(main.getString(R.string.error_return_date_should_be_after_departure_date), Host.dialogMessage());
        // A return on day 5 with a departure on day 10 is refused, and no result screen starts.
        assertEquals(null, Host.nextStarted(main));
    }

    @Test
    public void aReturnNeedsADepartureThatLandsBeforeItAndDaysStayFromToday() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "heathrow", "LHR");
        // the departure stays today
        pickDay(main, R.id.tv_returnDate, 1);
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_flight_result);

        result.findViewById(R.id.tv_previousDay).performClick();
        // Going back a day from today is refused with the not-before-today message.
        assertEquals(main.getString(R.string.error_from_date_should_not_before_today), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        result.findViewById(R.id.tv_returnFlights).performClick();
        Host.tap(list, 0);
        // The return list opens, but a return can't be picked before a departure.
        assertEquals(main.getString(R.string.error_flight_choose_departure_flight), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        // the return moves to the departure day; the latest departure lands after the first return leaves
        result.findViewById(R.id.tv_previousDay).performClick();
        assertTrue(Host.runUntil(() -> Host.openDialog() == null, 10000));
        FlightUserSelectionModel selection = ControllerFlight.getInstance().getFlightUserSelectionModel();
        assertEquals(selection.getFromDate(), selection.getToDate());
        result.findViewById(R.id.tv_departureFlights).performClick();
        // The last departure row and then the first return row on the same day trigger the overlap
        // refusal, and nothing is started.
        Host.tap(list, rows(list).size() - 1);
        Host.tap(list, 0);
        assertEquals(main.getString(R.string.error_flight_return_not_before_departure_flight), Host.dialogMessage());
        assertEquals(null, Host.nextStarted(result));
    }

    @Test
    public void aSingleNonStopFlightPassesTheFilterOfItsOwnResults() {
        Activity main = openFlightSearch();
        pickAirport(main, R.id.ll_fromAirport, "istanbul", "IST");
        pickAirport(main, R.id.ll_toAirport, "antalya", "AYT");
        pickDay(main, R.id.ll_departureDate, 3);
        ((Spinner) main.findViewById(R.id.spinner_classes)).setSelection(1);
        Host.runUntil(() -> true, 100);
        Activity result = search(main);
        // Class index 1 on this route leaves exactly one flight.
        assertEquals(1, rows(result.findViewById(R.id.recycler_view_flight_result)).size());

        result.findViewById(R.id.tv_filter).performClick();
        Activity filter = Host.follow(result);
        filter.findViewById(R.id.tv_airports).performClick();
        List<String> airports = rows(filter.findViewById(R.id.lv_filter_airports));
        // The filter's airport list must still include the arrival airport when there is only one
        // result.
        assertTrue(airports.toString(), airports.contains("Antalya Airport"));
    }

    // ---- steps through the screens

    /** From the launcher to the flight search form, through the menu's flight entry. */
    public static Activity openFlightSearch() {
        return openProduct(Host.startToMenu(), R.string.Search_Flights_short);
    }

    /** From the menu to the search form of the product whose short name its product row shows. */
    public static Activity openProduct(Activity menu, int shortName) {
        RecyclerView products = menu.findViewById(R.id.horizontal_recycler_view);
        // The product row is found by the short name it shows, so the order of products on the
        // menu doesn't matter.
        Host.tap(products, rowWith(products, menu.getString(shortName)));
        return Host.follow(menu);
    }

    /** Opens the airport screen from the form, types the query and taps the airport's row. */
    public static void pickAirport(Activity main, int fieldId, String query, String code) {
        // Airport rows show the code in parentheses, and the row is matched on that text.
        pickFromList(main, fieldId, R.id.et_searchAirport, R.id.recycler_view_airport_list, query, "(" + code + ")");
    }

    /**
     * Opens the list screen that the form's field starts for a result, types the query into its box,
     * taps the row that shows the text and hands the list's result back to the form.
     */
    public static void pickFromList(Activity main, int fieldId, int boxId, int listId, String query, String shown) {
        main.findViewById(fieldId).performClick();
        // Taken before follow, so that returnResult answers this very request.
        Intent request = Host.nextStarted(main);
        Activity search = Host.follow(main);
        ((TextView) search.findViewById(boxId)).setText(query);
        RecyclerView list = search.findViewById(listId);
        // Waits until the list is shown and a laid-out row contains the text.
        assertTrue(Host.runUntil(() -> list.getVisibility() == View.VISIBLE && rowWith(list, shown) >= 0, 10000));
        Host.tap(list, rowWith(list, shown));
        Host.returnResult(main, request, search);
    }

    /** Opens the calendar from the form and taps the day so many days from today. */
    public static void pickDay(Activity main, int fieldId, int daysFromToday) {
        tapDay(main, openCalendar(main, fieldId), daysFromToday);
    }

    static CalendarActivity openCalendar(Activity main, int fieldId) {
        main.findViewById(fieldId).performClick();
        CalendarActivity calendar = (CalendarActivity) Host.follow(main);
        // The minimum prices load behind a progress bar; days are read once it is hidden, or after
        // 10 s.
        Host.runUntil(() -> calendar.findViewById(R.id.progressBar_minPrice).getVisibility() != View.VISIBLE, 10000);
        return calendar;
    }

    static void tapDay(Activity main, CalendarActivity calendar, int daysFromToday) {
        CalendarCellView cell = cellOf(calendar, daysFromToday);
        assertNotNull(cell);
        cell.performClick();
        // A day tap must close the calendar; resume then brings the form back to the front to show
        // the day.
        assertTrue(calendar.isFinishing());
        resume(main);
    }

    /** Taps the plus of a passenger row (0 adults, 1 children, 2 infants) and OK. */
    public static void addPassenger(Activity main, int row) {
        main.findViewById(R.id.ll_passangersView).performClick();
        Intent request = Host.nextStarted(main);
        Activity passengers = Host.follow(main);
        tapPlus(passengers, row);
        tapOk(passengers);
        Host.returnResult(main, request, passengers);
    }

    /** Taps the plus of a row of the passengers screen. */
    public static void tapPlus(Activity passengers, int row) {
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        layout(list);
        list.getChildAt(row).findViewById(R.id.btnPlus).performClick();
    }

    /** Taps the OK under the passengers screen's rows. */
    public static void tapOk(Activity passengers) {
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        layout(list);
        // The OK button sits in the last child of the list, below the passenger rows.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btnOk).performClick();
    }

    public static Activity search(Activity main) {
        return results(main, R.id.btn_searchFlight, R.id.recycler_view_flight_result);
    }

    /** Taps the form's search button; the result screen once its list has rows. */
    public static Activity results(Activity main, int button, int list) {
        main.findViewById(button).performClick();
        Activity result = Host.follow(main);
        RecyclerView rows = result.findViewById(list);
        // The result screen is ready once its list's adapter holds at least one row.
        assertTrue(Host.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000));
        return result;
    }

    /**
     * Taps the row; its price detail leads to the booking screen (which is not opened here: shown
     * under Robolectric, its passenger rows keep asking for new frames).
     */
    static void choose(Activity result, RecyclerView list, int position) {
        Host.tap(list, position);
        // The price detail is fetched first, and the booking screen's intent appears once it has
        // arrived.
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        assertEquals(DetailAndPassengersInfoActivity.class.getName(), Host.nextStarted(result).getComponent().getClassName());
    }

    /** The screen comes to the front again after the one it started has closed. */
    public static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause followed by resume replays onResume without finishing anything; the 100 ms spin
        // lets posted work run.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Host.runUntil(() -> true, 100);
    }

    /** A finger pressing at one part of the bar's width and letting go at another. */
    public static void drag(View bar, float from, float to) {
        // The bar is given a 1000 px width, so from and to, as fractions of the width, map
        // straight to pixels: 0.98 presses at 980 and 0.5 lets go at 500.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Down, move and up are sent at the bar's mid height with rising event times, so the bar
        // sees a single drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1000 * from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 1000 * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 1000 * to, y, 0));
    }

    static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A press and a release 50 ms apart at the same point, which the view reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.runUntil(() -> true, 100);
    }

    /** The cell of the day so many days from today, in the month the picker shows once scrolled there. */
    public static CalendarCellView cellOf(Activity calendar, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        picker.scrollToDate(day.getTime());
        // the picker scrolls on its next turn of the main looper
        shadowOf(Looper.getMainLooper()).idle();
        layout(picker);
        Calendar today = Calendar.getInstance();
        // The picker lists months starting from the current one, so the child index is the number
        // of months between, minus the first visible position. Seen from month 10, a day in month
        // 1 of next year gives 1 * 12 + 1 - 10 = 3.
        int month = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        return cellIn((ViewGroup) picker.getChildAt(month - picker.getFirstVisiblePosition()), day.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarCellView cellIn(ViewGroup group, int dayOfMonth) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarCellView) {
                CalendarCellView cell = (CalendarCellView) child;
                // A cell's text may carry a price on a second line; only the first line is the day
                // number.
                String day = cell.getDayOfMonthTextView().getText().toString().split("\\n")[0].trim();
                // Cells of neighbouring months repeat day numbers, so only current-month cells
                // match.
                if (cell.isCurrentMonth() && Integer.parseInt(day) == dayOfMonth)
                    return cell;
            } else if (child instanceof ViewGroup) {
                CalendarCellView found = cellIn((ViewGroup) child, dayOfMonth);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A fixed 1080x1920 phone frame; only the rows that fit that height become children.
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of each row of a list, as laid out on a tall screen. */
    public static List<String> rows(ViewGroup list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }

    /** Taps the check box of the filter list's rows that show the text. */
    public static void tapCheckBox(ListView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text))
                list.getChildAt(i).findViewById(R.id.checkBoxList).performClick();
        }
    }

    /** The prices of the rows, in list order. */
    static List<Double> prices(RecyclerView list) {
        List<Double> prices = new ArrayList<>();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            prices.add(Double.parseDouble(((TextView) list.getChildAt(i).findViewById(R.id.tv_price)).getText().toString().split(" ")[0]));
        return prices;
    }

    /** Position of the first row that shows the text; -1 if none. */
    public static int rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                // Returns the adapter position of the child, which differs from the child index
                // once the list has scrolled.
                if (shown.contains(text)) return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews count, and a group's texts follow in child order, depth-first. A
        // hidden group's children are still walked and judged by their own visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
