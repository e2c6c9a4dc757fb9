/*
 * Tests the home-screen flight widget with Robolectric playing the launcher: it places the widget,
 * renders its RemoteViews, builds the list rows from WidgetService's factory and sends the
 * PendingIntents that a tap would send. Searches made on the app's flight form must show up as
 * widget rows, newest first, and tapping a row or the search button must bring the app back at the
 * flight form. setUp registers the provider for the update broadcast, because Robolectric delivers
 * only to registered receivers. The helpers shown and tapRow record every PendingIntent sent, so
 * tests can check its flags.
 */
package com.lorlerex.activity.widget;

import static com.lorlerex.activity.flight.FlightSearchTest.addPassenger;
import static com.lorlerex.activity.flight.FlightSearchTest.openFlightSearch;
import static com.lorlerex.activity.flight.FlightSearchTest.pickAirport;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;


import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightMainActivity;
import com.lorlerex.activity.flight.FlightSearchResultActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightUserSelectionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.prepare();
        // The system hands the widget's broadcasts to the receiver that the manifest declares;
        // Robolectric delivers only to registered ones.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        // GET_RESOLVED_FILTER fills receiver.filter, so each new provider instance is registered
        // with the same filter the manifest declares.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_RESOLVED_FILTER))
            app.registerReceiver(new FlightSearchWidgetProvider(), receiver.filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void theWidgetListsTheSearchesMadeInTheApp() {
        int widget = placeWidget();
        assertEquals(View.VISIBLE, widgetView(widget).findViewById(R.id.btn_widgetSearchFlight).getVisibility());
        // A new widget shows only the search button and has no rows.
        assertTrue(rows(widget).isEmpty());

        search(openFlightSearch(), "istanbul", "IST", "heathrow", "LHR");

        // Once a search exists, the button is hidden and the list takes its place.
        assertEquals(View.GONE, widgetView(widget).findViewById(R.id.btn_widgetSearchFlight).getVisibility());
        List<String> rows = rows(widget);
        assertEquals(1, rows.size());
        // A row's texts, joined with " | ", are from city, to city, date and adult count. The date
        // changes from day to day, so only the start and end are checked.
        assertTrue(rows.get(0), rows.get(0).startsWith("Istanbul (IST) | London (LHR) | "));
        assertTrue(rows.get(0), rows.get(0).endsWith(" | 1"));
    }

    @Test
    public void theSearchButtonOpensTheAppAtTheFlightForm() {
        int widget = placeWidget();
        List<PendingIntent> sent = new ArrayList<>();
        shown(widget, sent).findViewById(R.id.btn_widgetSearchFlight).performClick();
        // Idling the main looper delivers the button's broadcast to the provider, which then
        // starts the activity read below.
        shadowOf(Looper.getMainLooper()).idle();

        // the button's broadcast names the provider (a manifest receiver) and cannot be changed
        assertTrue(shadowOf(sent.get(0)).isImmutable());
        assertEquals(FlightSearchWidgetProvider.class.getName(), shadowOf(sent.get(0)).getSavedIntent().getComponent().getClassName());
        assertTrue(Host.follow(Host.startToMenu(shadowOf(app).getNextStartedActivity())) instanceof FlightMainActivity);
    }

    @Test
    public void tappingASearchOpensTheAppAtItsFlightForm() {
        int widget = placeWidget();
        Activity main = openFlightSearch();
        // Adds one adult to the default one, so the saved search holds 2 adults.
        addPassenger(main, 0);
        search(main, "istanbul", "IST", "heathrow", "LHR");
        FlightUserSelectionModel searched = ControllerFlight.getInstance().getFlightUserSelectionModel();
        search(main, "ankara", "ESB", "antalya", "AYT");

        // the app is gone; the user taps the older search on the home screen
        Host.prepare();
        List<PendingIntent> sent = new ArrayList<>();
        // Rows are newest first, so position 1 is the earlier IST to LHR search and not the later
        // ESB to AYT one.
        Intent opened = tapRow(widget, 1, sent);
        // the rows' template stays mutable, for each row's fill-in intent
        assertTrue((shadowOf(sent.get(0)).getFlags() & PendingIntent.FLAG_MUTABLE) != 0);
        Activity menu = Host.startToMenu(opened);
        Activity form = Host.follow(menu);
        assertTrue(form instanceof FlightMainActivity);
        FlightUserSelectionModel selection = ControllerFlight.getInstance().getFlightUserSelectionModel();
        assertEquals("IST", selection.getFromDestination().getAirportCode());
        assertEquals("LHR", selection.getToDestination().getAirportCode());
        // The date comes back from the widget's saved search, not from a new default.
        assertEquals(searched.getFromDate(), selection.getFromDate());
        assertEquals(2, selection.getAdultCount());
        assertEquals("2 " + form.getString(R.string.title_general_adult), ((TextView) form.findViewById(R.id.tv_passengersCount)).getText().toString());
        // the dates still hold, so the search runs again at once
        assertEquals(FlightSearchResultActivity.class.getName(), Host.nextStarted(form).getComponent().getClassName());
    }

    @Test
    public void theWidgetKeepsTheThreeLatestDistinctSearches() {
        int widget = placeWidget();
        Activity main = openFlightSearch();
        search(main, "istanbul", "IST", "heathrow", "LHR");
        search(main, "ankara", "ESB", "antalya", "AYT");
        search(main, "istanbul", "IST", "heathrow", "LHR");
        // Repeating IST to LHR adds no third row.
        assertEquals(2, rows(widget).size());

        search(main, "istanbul", "IST", "antalya", "AYT");
        search(main, "ankara", "ESB", "heathrow", "LHR");
        List<String> rows = rows(widget);
        // Four distinct routes were searched and only the latest three are kept, with row 0 the
        // newest, ESB to LHR. Row 2 can be ESB to AYT only if the repeated IST to LHR kept its
        // first place instead of moving forward, so that route is the one dropped.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("(ESB) | London (LHR)"));
        assertTrue(rows.get(2), rows.get(2).contains("(ESB) | Antalya (AYT)"));
    }

    // ---- the launcher's part

    private int placeWidget() {
        // Returns the widget id, which the other helpers use to find its views and its service
        // rows.
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(FlightSearchWidgetProvider.class, R.layout.widget_layout);
    }

    private View widgetView(int widget) {
        // Pending update broadcasts are handled first, so the view reflects the latest searches.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
    }

    /** The list factory that the widget's service gives, asked for its rows. */
    private List<RemoteViews> remoteRows(int widget) {
        Intent bind = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(bind);
        factory.onCreate();
        List<RemoteViews> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            // Marks each row as a collection child before it is applied, as the list's rows are,
            // so row-level click settings apply as they would inside a list.
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            rows.add(row);
        }
        return rows;
    }

    private List<String> rows(int widget) {
        List<String> rows = new ArrayList<>();
        for (RemoteViews row : remoteRows(widget))
            rows.add(String.join(" | ", texts(row.apply(app, null))));
        return rows;
    }

    /** The widget as the launcher shows it: a click sends the PendingIntent set on it, noted in sent. */
    private View shown(int widget, List<PendingIntent> sent) {
        View root = widgetView(widget);
        // The shadow keeps the last RemoteViews in private fields, which are read by name through
        // reflection.
        Object info = ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(AppWidgetManager.getInstance(app)), "widgetInfos")).get(widget);
        RemoteViews views = ReflectionHelpers.getField(info, "lastRemoteViews");
        // Reapplying with an interaction handler routes every click to this lambda. The lambda
        // notes the PendingIntent and sends it with the view's launch options, which is what the
        // launcher would do.
        views.reapply(app, root, (view, pending, response) -> {
            sent.add(pending);
            try {
                pending.send(app, 0, response.getLaunchOptions(view).first);
            } catch (PendingIntent.CanceledException e) {
                // The lambda cannot throw a checked exception, so a cancelled intent becomes an
                // unchecked failure of the test.
                throw new IllegalStateException(e);
            }
            // Returning true reports the click as handled, so no default handling runs.
            return true;
        });
        return root;
    }

    /**
     * Taps the row in the widget's list, the launcher sending the click's intent (noted in sent);
     * returns the intent that the widget started.
     */
    private Intent tapRow(int widget, int position, List<PendingIntent> sent) {
        // shown installs the click handler on the list before the rows are added.
        ListView list = shown(widget, sent).findViewById(R.id.lv_recentSearchesFlight);
        List<View> rows = new ArrayList<>();
        for (RemoteViews row : remoteRows(widget))
            rows.add(row.apply(app, list));
        // The adapter returns the pre-applied row views as they are, so the list's children carry
        // the rows' own fill-in settings.
        list.setAdapter(new ArrayAdapter<View>(app, 0, rows) {
            @Override
            public View getView(int i, View convert, ViewGroup parent) {
                return getItem(i);
            }
        });
        // Measure and layout at a fixed phone size create the child views, and
        // getChildAt(position) below needs them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The item click merges the row's fill-in intent into the list's template PendingIntent
        // and sends it through the handler.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    // ---- the app's flight form


    /** On the form, a search of the route today for one adult. */
    private static void search(Activity main, String fromQuery, String from, String toQuery, String to) {
        pickAirport(main, R.id.ll_fromAirport, fromQuery, from);
        pickAirport(main, R.id.ll_toAirport, toQuery, to);
        main.findViewById(R.id.btn_searchFlight).performClick();
        // Each form search must start the result screen at once. Reading the intent also takes it
        // off the started queue.
        assertEquals(FlightSearchResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }



}
