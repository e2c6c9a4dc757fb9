package com.lorlerex.activity.ido;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.ThreeDSecureDialogActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.seatTable.SeatTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SeaBusSearchTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void explore() {
        Activity main = openSeaBusSearch();
        System.out.println("TEXTS " + Host.texts(main) + " dialog=" + Host.dialogMessage());
        pickPort(main, R.id.ll_departurePoint, "Istanbul Yenikapi");
        pickPort(main, R.id.ll_destinationPoint, "Bursa Guzelyali");
        FlightSearchTest.pickDay(main, R.id.ll_departureDate, 5);
        setPassengers(main, false, 2, 1);
        System.out.println("TEXTS " + Host.texts(main) + " dialog=" + Host.dialogMessage());
        Activity result = search(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_ido_results);
        System.out.println("RESULT " + Host.texts(result) + " dialog=" + Host.dialogMessage());
        Host.tap(list, 0);
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000);
        System.out.println("NEXT " + Host.nextStarted(result) + " dialog=" + Host.dialogMessage());
        Activity booking = Host.follow(result);
        layout(booking.getWindow().getDecorView());
        System.out.println("BOOKING " + Host.texts(booking) + " dialog=" + Host.dialogMessage());
        DetailAndPassengersInfoActivity b = (DetailAndPassengersInfoActivity) booking;
        layout(b.findViewById(R.id.recycler_view_passengers_info));
        FlightPassengersInfoTest.fillPassenger(b, 0, "Ali", "Kaya", R.id.radioBtnMale, 35);
        FlightPassengersInfoTest.fillPassenger(b, 1, "Ayse", "Kaya", R.id.radioBtnFemale, 33);
        FlightPassengersInfoTest.fillPassenger(b, 2, "Can", "Kaya", R.id.radioBtnMale, 6);
        FlightPassengersInfoTest.contact(b, "5321112233", "ali@example.test");
        b.findViewById(R.id.cb_sbus_choose_seat).performClick();
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000);
        System.out.println("SEATS " + Host.texts(b) + " dialog=" + Host.dialogMessage() + " dlg " + (Host.openDialog()==null?null:texts(Host.openDialog().getWindow().getDecorView())) + " err=" + (ApplicationModel.getInstance().getErrorMessage()==null?null:ApplicationModel.getInstance().getErrorMessage().getUserMessage()));
        b.findViewById(R.id.btn_sbus_change_seat).performClick();
        Intent request = Host.nextStarted(b);
        Activity seats = Host.follow(b);
        System.out.println("SEATMAP " + Host.texts(seats));
        SeatTable table = seats.findViewById(R.id.seatTableView);
        tapSeat(table, 1, 1, 5);
        tapSeat(table, 1, 2, 5);
        tapSeat(table, 2, 1, 5);
        tapSeat(table, 2, 2, 5);
        System.out.println("SEATMAP " + Host.texts(seats) + " " + table.getSelects());
        seats.findViewById(R.id.btn_continue).performClick();
        System.out.println("FIN " + seats.isFinishing());
        Host.returnResult(b, request, seats);
        Host.runUntil(() -> Host.nextStarted(b) != null, 10000);
        Activity payment = Host.follow(b);
        FlightPaymentTest.fillCard(payment, "Ali Kaya", "5400611234567898");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        Intent threeDRequest = FlightPaymentTest.forResult(payment, ThreeDSecureDialogActivity.class);
        System.out.println("3D " + threeDRequest + " dialog=" + Host.dialogMessage());
        ThreeDSecureDialogActivity threeD = (ThreeDSecureDialogActivity) Host.launch(threeDRequest);
        try { FlightPaymentTest.playBankPage(threeD); } catch (Exception e) { throw new RuntimeException(e); }
        Host.returnResult(payment, threeDRequest, threeD);
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000);
        System.out.println("DONE " + Host.nextStarted(payment) + " dialog=" + Host.dialogMessage());
        Activity success = Host.follow(payment);
        layout(success.getWindow().getDecorView());
        System.out.println("SUCCESS " + Host.texts(success));
    }

    /** A finger's tap on the seat map's cell (rows and columns from 1) of a compartment so many columns wide, laid out on a phone's width. */
    public static void tapSeat(SeatTable table, int row, int column, int columns) {
        layout(table);
        float density = table.getResources().getDisplayMetrics().density;
        float cell = Math.max(24 * density, Math.min(48 * density, 1080f / columns));
        float x = Math.max(0, (1080 - columns * cell) / 2) + (column - 0.5f) * cell;
        float y = (row - 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.runUntil(() -> true, 100);
    }

    // ---- steps through the screens

    /** From the launcher on the Turkish site to the sea-bus search form, once its ports have come. */
    public static Activity openSeaBusSearch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity menu = Host.startToMenu(launcher, 1);
        RecyclerView products = menu.findViewById(R.id.horizontal_recycler_view);
        Host.tap(products, rowWith(products, menu.getString(R.string.Search_Ido_short)));
        Activity main = Host.follow(menu);
        assertTrue(Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000));
        return main;
    }

    /** Opens a port list of the form and picks the port of that name. */
    public static void pickPort(Activity main, int fieldId, String name) {
        main.findViewById(fieldId).performClick();
        ListView list = ((AlertDialog) Host.openDialog()).getListView();
        List<String> names = items(list.getAdapter());
        assertTrue(names.toString(), names.contains(name));
        list.performItemClick(null, names.indexOf(name), 0);
        Host.runUntil(() -> true, 100);
    }

    static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i).toString());
        return items;
    }

    /**
     * Opens the passengers screen, picks with or without a vehicle, taps the plus of the first rows
     * (adults, children) so many times, and OK.
     */
    public static Activity setPassengers(Activity main, boolean withVehicle, int... counts) {
        main.findViewById(R.id.ll_passangersView).performClick();
        Intent request = Host.nextStarted(main);
        Activity passengers = Host.follow(main);
        passengers.findViewById(withVehicle ? R.id.radioWithVehicle : R.id.radioWithoutVehicle).performClick();
        Host.runUntil(() -> true, 100);
        ListView list = passengers.findViewById(R.id.lv_passengersList);
        for (int row = 0; row < counts.length; row++) {
            layout(list);
            int now = Integer.parseInt(texts(list.getChildAt(row).findViewById(R.id.tv_count)).get(0));
            for (int i = now; i < counts[row]; i++)
                list.getChildAt(row).findViewById(R.id.btnPlus).performClick();
            for (int i = now; i > counts[row]; i--)
                list.getChildAt(row).findViewById(R.id.btnMines).performClick();
        }
        passengers.findViewById(R.id.btnOk).performClick();
        if (passengers.isFinishing())
            Host.returnResult(main, request, passengers);
        return passengers;
    }

    /** Searches and waits for the voyages. */
    public static Activity search(Activity main) {
        main.findViewById(R.id.btn_searchIdo).performClick();
        Activity result = Host.follow(main);
        assertNotNull(result);
        RecyclerView list = result.findViewById(R.id.recycler_view_ido_results);
        Host.runUntil(() -> !(Host.openDialog() instanceof ProgressDialog), 10000);
        return result;
    }
}
