/*
 * Robolectric tests of the sea-bus search: the form's checks of ports and dates, the limits of the
 * passengers and vehicle screen, and the results list through to the passengers screen with its
 * price and passenger forms. The static steps openSeaBusSearch, openRoute, setPassengers, search
 * and choose walk these screens in that order, and SeaBusBookingTest reuses them. Each step
 * follows the activity the previous one started through Host, and the steps that wait for data
 * wait for the progress dialog to close. Counts, prices and passenger types are read back from the
 * views and from the Controller and ApplicationModel singletons.
 */
package com.lorlerex.activity.ido;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.models.flight.PassengerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SeaBusSearchTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aOneWaySearchListsTheVoyagesOfTheRouteAndPricesTheChosenOne() {
        Activity main = openRoute(false);
        // No vehicle, two adults and one child. The form's summary joins the no-vehicle title with
        // the counts.
        setPassengers(main, -1, 2, 1);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains(main.getString(R.string.title_sbus_without_vehicle) + ", 2 Adult, 1 Child"));

        Activity result = search(main);
        // A one-way search hides the departure/return view.
        assertEquals(View.GONE, result.findViewById(R.id.ll_depReturnView).getVisibility());
        assertEquals("2", text(result, R.id.tv_adult));
        assertEquals("1", text(result, R.id.tv_child));
        RecyclerView list = result.findViewById(R.id.recycler_view_ido_results);
        // the car ferry in two classes, the fast ferry in one
        List<String> rows = FlightSearchTest.rows(list);
        assertEquals(rows.toString(), 3, rows.size());
        // The third row, the fast ferry, leaves at 18:00 and arrives at 19:50.
        assertTrue(rows.get(2), rows.get(2).startsWith("18:00 | 19:50 | Fast ferry"));

        // The shown price must equal the booking's total paid amount once that amount is rounded
        // to a whole number.
        long price = price(list, 2);
        DetailAndPassengersInfoActivity booking = choose(result, list, 2);
        List<String> shown = Host.texts(booking);
        assertTrue(shown.toString(), shown.contains("Y105") && shown.contains("Istanbul Yenikapi") && shown.contains("Bursa Guzelyali"));
        assertEquals(price, Math.round(ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount()));
        // a form for each passenger
        assertEquals(Arrays.asList("ADULT", "ADULT", "CHILD"), types());
    }

    @Test
    public void aReturnTripWithACarPaysBothLegsAndTheVehicleAndAsksItsPlate() {
        Activity main = openRoute(true);
        // Vehicle type row 0 with two adults. The summary also counts one driver and one car, so
        // the driver comes on top of the adults.
        setPassengers(main, 0, 2);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("1 Driver - 1 Car - 2 Adult"));

        Activity result = search(main);
        // A return search shows the departure/return view.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_depReturnView).getVisibility());
        assertEquals("1", text(result, R.id.tv_vehicle));
        RecyclerView list = result.findViewById(R.id.recycler_view_ido_results);
        // only the car ferry takes vehicles
        for (String row : FlightSearchTest.rows(list))
            assertTrue(row, row.contains("Car ferry"));
        // The toolbar shows the leg's day. Tapping row 0 picks the departure voyage and switches
        // the list to the return voyages, so the title changes and the first row now starts at
        // 09:15.
        String departureDay = text(result, R.id.tv_title_toolbar);
        long departurePrice = price(list, 0);
        Host.tap(list, 0);
        assertNotEquals(departureDay, text(result, R.id.tv_title_toolbar));
        assertTrue(FlightSearchTest.rows(list).get(0), FlightSearchTest.rows(list).get(0).startsWith("09:15"));
        long returnPrice = price(list, 1);

        DetailAndPassengersInfoActivity booking = choose(result, list, 1);
        // The total is the sum of both legs' shown prices, within 1 to allow for rounding.
        assertEquals(departurePrice + returnPrice, ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 1);
        // The driver's form comes after the adults' forms.
        assertEquals(Arrays.asList("ADULT", "ADULT", "DRIVER"), types());
        RecyclerView forms = booking.findViewById(R.id.recycler_view_passengers_info);
        // Only the driver's row shows the vehicle number field.
        assertEquals(View.VISIBLE, row(forms, 2).findViewById(R.id.ll_vehicleNumberView).getVisibility());
        fillPassenger(booking, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        fillPassenger(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 33);
        fillPassenger(booking, 2, "Veli", "Kaya", R.id.radioBtnMale, 40);
        contact(booking, "5321112233", "ali@example.test");
        // Continuing with no plate is refused with a dialog, and no activity is started.
        booking.findViewById(R.id.btn_continue).performClick();
        assertEquals(booking.getString(R.string.error_sbus_choose_car_plate), Host.dialogMessage());
        assertNull(Host.nextStarted(booking));
    }

    @Test
    public void eachPassengerTypeAndTheVehiclesKeepTheirLimits() {
        Activity main = openSeaBusSearch();
        main.findViewById(R.id.ll_passangersView).performClick();
        Intent request = Host.nextStarted(main);
        Activity passengers = Host.follow(main);
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        // Without a vehicle the screen lists four passenger types.
        assertEquals(Arrays.asList("Adult", "Child", "Senior", "Student"), titles(list));
        // the search's most of a type
        plus(list, 0, 9);
        // Nine taps on plus stop the adult count at 6.
        assertEquals(6, count(list, 0));
        // children alone, then nobody
        minus(list, 0, 6);
        plus(list, 1, 2);
        passengers.findViewById(R.id.btnOk).performClick();
        // Children without an adult are refused.
        assertEquals(passengers.getString(R.string.error_flight_no_flying_alone), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        // Three taps on minus from 2 stop at 0, and a total of nobody gets its own refusal. The
        // screen stays open after both refusals.
        minus(list, 1, 3);
        assertEquals(0, count(list, 1));
        passengers.findViewById(R.id.btnOk).performClick();
        assertEquals(passengers.getString(R.string.error_flight_passenger_count_min_limit), Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(passengers.isFinishing());

        // with vehicles, each row takes as many as the vehicles carry: two cars of 4
        passengers.findViewById(R.id.radioWithVehicle).performClick();
        Spinner vehicles = passengers.findViewById(R.id.spinner_vehicleNumbers);
        // Selection 1 of the spinner is two vehicles. The list is laid out so that the spinner
        // reports the choice.
        vehicles.setSelection(1);
        layout(vehicles);
        Host.runUntil(() -> true, 100);
        assertEquals(Arrays.asList("Adult", "Child"), titles(list));
        plus(list, 0, 10);
        // Ten taps stop at 8, that is 2 vehicles of 4 places each.
        assertEquals(8, count(list, 0));
        // another vehicle type starts the rows again, within its own limit
        passengers.findViewById(R.id.ll_vehicleType).performClick();
        ((AlertDialog) Host.openDialog()).getListView().performItemClick(null, 2, 0);
        Host.runUntil(() -> true, 100);
        // Picking the vehicle type at dialog row 2 resets the count to 0.
        assertEquals(0, count(list, 0));
        plus(list, 0, 3);
        // Three taps now stop at 2. The summary below calls this type Motorcycle and counts two
        // drivers for the two vehicles.
        assertEquals(2, count(list, 0));
        passengers.findViewById(R.id.btnOk).performClick();
        assertTrue(passengers.isFinishing());
        // The screen's result answers the request intent captured before following it.
        Host.returnResult(main, request, passengers);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("2 Driver - 2 Motorcycle - 2 Adult"));
    }

    @Test
    public void countsLeftWithBackStayAsTheyWereAndASearchWithoutVehiclesOffersNone() {
        Activity main = openSeaBusSearch();
        main.findViewById(R.id.ll_passangersView).performClick();
        Activity passengers = Host.follow(main);
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        // The adult count before the changes. Back must discard the two extra taps, leaving the
        // stored selection at that count.
        int adults = count(list, 0);
        plus(list, 0, 2);
        passengers.onBackPressed();
        assertEquals(adults, ControllerIDO.getInstance().getIdoUserSelectionModel().getSelectedPassengersList().get(0).getSelectedCount());

        // the search's answer holds no vehicle types
        ApplicationModel.getInstance().getsBusParametersSearch().setVehicleTypes(new ArrayList<>());
        main.findViewById(R.id.ll_passangersView).performClick();
        // With an empty vehicle-type list, the with-vehicle choice is disabled.
        assertFalse(Host.follow(main).findViewById(R.id.radioWithVehicle).isEnabled());
    }

    @Test
    public void theFormAsksForBothPortsAndAReturnNotBeforeTheDeparture() {
        Activity main = openSeaBusSearch();
        // A search with no ports is refused and names the departure port first.
        assertRefused(main, main.getString(R.string.warning_sbus_empty_departure_point));
        // a port with one destination takes it at once
        pickPort(main, R.id.ll_departurePoint, "Bandirma");
        // The destination text is shown in capitals.
        assertEquals("ISTANBUL YENIKAPI", text(main, R.id.tv_destinationPoint));
        // A departure port with several destinations clears the one set automatically, so the next
        // refusal concerns the destination.
        pickPort(main, R.id.ll_departurePoint, "Istanbul Yenikapi");
        assertRefused(main, main.getString(R.string.warning_sbus_empty_destination_point));

        pickPort(main, R.id.ll_destinationPoint, "Yalova");
        // A return 3 days on is before a departure 6 days on, so the search is refused.
        FlightSearchTest.pickDay(main, R.id.ll_departureDate, 6);
        FlightSearchTest.pickDay(main, R.id.tv_returnDate, 3);
        assertRefused(main, main.getString(R.string.error_return_date_should_be_after_departure_date));
        main.findViewById(R.id.btnDeleteToDate).performClick();
        // Deleting the return date keeps the return field visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_returnDate).getVisibility());

        // more people than the motorcycle carries: the search says so and the results close
        setPassengers(main, 2, 1, 1);
        Activity result = search(main);
        assertEquals("The number of passengers is not valid for this search.", Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(result.isFinishing());
    }

    // ---- steps through the screens

    /** From the launcher on the Turkish site to the sea-bus search form, once its ports have come. */
    public static Activity openSeaBusSearch() {
        // Opens the menu entry at index 1 from the launcher, then the sea-bus product. Up to 10
        // seconds are allowed for the port data's progress dialog to close.
        Activity main = FlightSearchTest.openProduct(Host.startToMenu(FlightPaymentTest.launcher(), 1), R.string.Search_Ido_short);
        assertTrue(Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000));
        return main;
    }

    /** The search form with Istanbul Yenikapi to Bursa Guzelyali in 5 days (and back in 7). */
    static Activity openRoute(boolean isReturn) {
        Activity main = openSeaBusSearch();
        pickPort(main, R.id.ll_departurePoint, "Istanbul Yenikapi");
        pickPort(main, R.id.ll_destinationPoint, "Bursa Guzelyali");
        FlightSearchTest.pickDay(main, R.id.ll_departureDate, 5);
        if (isReturn)
            FlightSearchTest.pickDay(main, R.id.tv_returnDate, 7);
        return main;
    }

    /** Opens a port list of the form and picks the port of that name. */
    public static void pickPort(Activity main, int fieldId, String name) {
        main.findViewById(fieldId).performClick();
        // The dialog's item names come from each adapter item's toString. A missing name fails
        // with the whole list printed, and a repeated name picks its first row.
        ListView list = ((AlertDialog) Host.openDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(list.getAdapter().getItem(i).toString());
        assertTrue(names.toString(), names.contains(name));
        list.performItemClick(null, names.indexOf(name), 0);
        Host.runUntil(() -> true, 100);
    }

    /**
     * Opens the passengers screen, picks no vehicle (vehicleType -1) or the vehicle type of that
     * row, sets the first rows (adults, children) to the counts with their plus and minus, and OK.
     */
    public static void setPassengers(Activity main, int vehicleType, int... counts) {
        main.findViewById(R.id.ll_passangersView).performClick();
        // The intent is taken before following it, so that returnResult can answer that same
        // request.
        Intent request = Host.nextStarted(main);
        Activity passengers = Host.follow(main);
        // A negative vehicleType means no vehicle, and any other value turns vehicles on.
        passengers.findViewById(vehicleType < 0 ? R.id.radioWithoutVehicle : R.id.radioWithVehicle).performClick();
        // the vehicle count's spinner reports its first choice once laid out
        layout(passengers.getWindow().getDecorView());
        Host.runUntil(() -> true, 100);
        // Only a type above 0 opens the type dialog. Type 0 keeps whatever type the screen starts
        // with.
        if (vehicleType > 0) {
            passengers.findViewById(R.id.ll_vehicleType).performClick();
            ((AlertDialog) Host.openDialog()).getListView().performItemClick(null, vehicleType, 0);
        }
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        // Each row given a count is moved by the difference, and the loop in plus or minus skips a
        // negative difference. For example, count 1 and target 2 give one plus and no minus. Rows
        // beyond counts are left as they are, and the screen's limits may stop a count short of
        // its target.
        for (int row = 0; row < counts.length; row++) {
            plus(list, row, counts[row] - count(list, row));
            minus(list, row, count(list, row) - counts[row]);
        }
        passengers.findViewById(R.id.btnOk).performClick();
        assertTrue(passengers.isFinishing());
        Host.returnResult(main, request, passengers);
    }

    static void plus(ListView list, int row, int times) {
        // The row is looked up again after a fresh layout before every tap, so each tap reaches
        // the row view that is currently attached.
        for (int i = 0; i < times; i++) {
            layout(list);
            list.getChildAt(row).findViewById(R.id.btnPlus).performClick();
        }
    }

    static void minus(ListView list, int row, int times) {
        for (int i = 0; i < times; i++) {
            layout(list);
            list.getChildAt(row).findViewById(R.id.btnMines).performClick();
        }
    }

    /**
     * getChildAt indexes the attached child views, so the row numbers match list positions only
     * while every row is on screen.
     */
    static int count(ListView list, int row) {
        layout(list);
        return Integer.parseInt(((TextView) list.getChildAt(row).findViewById(R.id.tv_count)).getText().toString());
    }

    static List<String> titles(ListView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    /**
     * Expects the search button to be refused with a dialog showing message. Dismisses that dialog
     * with its positive button and checks that no activity started.
     */
    static void assertRefused(Activity main, String message) {
        main.findViewById(R.id.btn_searchIdo).performClick();
        assertEquals(message, Host.dialogMessage());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(Host.nextStarted(main));
    }

    /** Searches and waits for the voyages. */
    public static Activity search(Activity main) {
        main.findViewById(R.id.btn_searchIdo).performClick();
        // The results activity must have started. Up to 10 seconds are allowed for its progress
        // dialog to close.
        Activity result = Host.follow(main);
        assertNotNull(result);
        assertTrue(Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000));
        return result;
    }

    /** The price shown on the row of the result list. */
    static long price(RecyclerView list, int position) {
        // Layout first, since findViewByPosition finds only rows that are laid out. The price text
        // must be a plain whole number for Long.parseLong.
        layout(list);
        return Long.parseLong(((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_price)).getText().toString());
    }

    /** Taps the voyage; its price detail opens the passengers screen. */
    public static DetailAndPassengersInfoActivity choose(Activity result, RecyclerView list, int position) {
        // Up to 10 seconds are allowed for the tap to start the passengers screen, and the started
        // activity is cast to it.
        Host.tap(list, position);
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(result);
        layout(booking.getWindow().getDecorView());
        return booking;
    }

    /** The passenger types of the booking's forms. */
    static List<String> types() {
        // The person type of each stored passenger, in the order of the booking's forms.
        List<String> types = new ArrayList<>();
        for (PassengerModel passenger : Controller.getInstance().getPassengersInfo())
            types.add(passenger.getPersontype());
        return types;
    }

    /** The text of the activity's view of that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
