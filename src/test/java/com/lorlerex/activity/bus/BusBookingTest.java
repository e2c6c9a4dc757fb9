package com.lorlerex.activity.bus;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.pickDay;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {

    static final String ESENLER = "Istanbul (Esenler)", ASTI = "Ankara (ASTI)";

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void thePointsAndTheDayFindTheJourneysBetweenThem() {
        Activity main = openBusSearch();
        // the departure points hold what is typed; the destinations are only those reached from it
        List<String> departures = points(main, R.id.ll_departurePoint, "istanbul");
        assertEquals(2, departures.size());
        pickPoint(main, R.id.ll_departurePoint, "esen", ESENLER);
        assertTrue(points(main, R.id.ll_destinationPoint, "ist").isEmpty());
        pickPoint(main, R.id.ll_destinationPoint, "ank", ASTI);
        pickDay(main, R.id.tv_departureDate, 10);

        Activity result = search(main, 1);
        List<String> rows = rows(result.findViewById(R.id.recycler_view_bus_result));
        assertEquals(2, rows.size());
        for (String row : rows)
            assertTrue(row, row.contains(ESENLER) && row.contains(ASTI));
        assertNotNull(ControllerBus.getInstance().getBusUserSelectionModel().getGuid());
    }

    // ---- steps through the screens

    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** From the launcher, on the Turkish site (the one with buses), to the bus search form. */
    public static Activity openBusSearch() {
        Activity menu = Host.startToMenu(launcher(), 1);
        RecyclerView products = menu.findViewById(R.id.horizontal_recycler_view);
        Host.tap(products, rowWith(products, menu.getString(R.string.Search_Bus_short)));
        return Host.follow(menu);
    }

    /** Opens the point screen from the form and types the query; the points it lists. */
    static List<String> points(Activity main, int fieldId, String query) {
        ListView list = pointList(main, fieldId, query);
        List<String> points = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            points.add((String) list.getAdapter().getItem(i));
        ((Activity) list.getContext()).finish();
        resume(main);
        return points;
    }

    /** Opens the point screen from the form, types the query and taps the point's row. */
    public static void pickPoint(Activity main, int fieldId, String query, String point) {
        ListView list = pointList(main, fieldId, query);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(point))
                list.getChildAt(i).performClick();
        }
        assertTrue(((Activity) list.getContext()).isFinishing());
        resume(main);
    }

    private static ListView pointList(Activity main, int fieldId, String query) {
        main.findViewById(fieldId).performClick();
        Activity search = Host.follow(main);
        ((TextView) search.findViewById(R.id.et_searchBus)).setText(query);
        ListView list = search.findViewById(R.id.lv_search_busPoint);
        Host.runUntil(() -> list.getVisibility() == View.VISIBLE, 3000);
        return list;
    }

    /** Picks the passenger count and searches; the result screen once its journeys are listed. */
    public static Activity search(Activity main, int passengers) {
        ((Spinner) main.findViewById(R.id.spinnerPassengers)).setSelection(passengers - 1);
        Host.runUntil(() -> true, 100);
        main.findViewById(R.id.btnSearchBus).performClick();
        Activity result = Host.follow(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_bus_result);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        return result;
    }

    static List<String> rows(ViewGroup list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }
}
