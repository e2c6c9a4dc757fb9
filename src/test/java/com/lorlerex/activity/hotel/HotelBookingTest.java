package com.lorlerex.activity.hotel;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.activity.payment.ThreeDSecureDialogActivity;
import com.lorlerex.controller.ApplicationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aHotelFoundByItsCityIsBookedAndPaidByCard() throws Exception {
        Activity main = openHotelSearch();
        pickPlace(main, "istanbul", "Istanbul, Turkey");
        HotelSearchResultActivity result = search(main);
        RecyclerView hotels = result.findViewById(R.id.recycler_view_hotel_result);
        // the three hotels of Istanbul, cheapest first
        assertEquals(3, hotels.getAdapter().getItemCount());

        HotelDetailMainActivity detail = openHotel(result, rowWith(hotels, "Sultanahmet Palace Hotel"));
        RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
        int room = rowWith(rooms, "Standard Double Room");
        View price = FlightPassengersInfoTest.row(rooms, room).findViewById(R.id.btn_roomPrice);
        price.performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(detail);

        RecyclerView guests = booking.findViewById(R.id.recycler_view_passengers_info);
        layout(guests);
        assertEquals(2, guests.getAdapter().getItemCount());
        guest(booking, 0, "Ali", "Kaya", R.id.radioBtnMale);
        guest(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale);
        FlightPassengersInfoTest.contact(booking, "5321112233", "ali@example.test");
        booking.findViewById(R.id.btn_continue).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        Activity payment = Host.follow(booking);

        FlightPaymentTest.fillCard(payment, "Ali Kaya", "5400611234567898");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        Intent request = FlightPaymentTest.forResult(payment, ThreeDSecureDialogActivity.class);
        ThreeDSecureDialogActivity threeD = (ThreeDSecureDialogActivity) Host.launch(request);
        FlightPaymentTest.playBankPage(threeD);
        Host.returnResult(payment, request, threeD);
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.follow(payment);
        assertTrue(success instanceof HotelReservationSuccessActivity);
        List<String> shown = Host.texts(success);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_flight_reservation_no) + " : " + pnr));
        assertTrue(shown.toString(), shown.contains("Sultanahmet Palace Hotel"));
    }

    // ---- steps through the screens

    /** From the launcher to the hotel search form, through the menu's hotel entry. */
    static Activity openHotelSearch() {
        Activity menu = Host.startToMenu();
        RecyclerView products = menu.findViewById(R.id.horizontal_recycler_view);
        Host.tap(products, rowWith(products, menu.getString(R.string.Search_Hotels_short)));
        Activity main = Host.follow(menu);
        assertTrue(main instanceof HotelMainActivity);
        return main;
    }

    /** Opens the destination list from the form, types the query and taps the row of the place. */
    static void pickPlace(Activity main, String query, String label) {
        main.findViewById(R.id.ll_where).performClick();
        Activity list = Host.follow(main);
        ((TextView) list.findViewById(R.id.et_searchHotel)).setText(query);
        RecyclerView rows = list.findViewById(R.id.recycler_view_hotel_list);
        assertTrue(Host.runUntil(() -> rows.getVisibility() == View.VISIBLE && rowWith(rows, label) >= 0, 10000));
        Host.tap(rows, rowWith(rows, label));
        assertTrue(list.isFinishing());
        resume(main);
    }

    static HotelSearchResultActivity search(Activity main) {
        main.findViewById(R.id.btn_searchHotel).performClick();
        HotelSearchResultActivity result = (HotelSearchResultActivity) Host.follow(main);
        RecyclerView list = result.findViewById(R.id.recycler_view_hotel_result);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        layout(list);
        return result;
    }

    /** Taps the hotel's row and waits for its rooms. */
    static HotelDetailMainActivity openHotel(Activity result, int position) {
        assertTrue(position >= 0);
        Host.tap(result.findViewById(R.id.recycler_view_hotel_result), position);
        HotelDetailMainActivity detail = (HotelDetailMainActivity) Host.follow(result);
        assertNotNull(detail);
        assertTrue(Host.runUntil(() -> {
            layout(detail.getWindow().getDecorView());
            RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
            return rooms != null && rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0;
        }, 10000));
        return detail;
    }

    static void guest(DetailAndPassengersInfoActivity booking, int position, String name, String surname, int gender) {
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        FlightPassengersInfoTest.type(FlightPassengersInfoTest.row(rows, position), R.id.et_name, name);
        FlightPassengersInfoTest.type(FlightPassengersInfoTest.row(rows, position), R.id.et_surname, surname);
        FlightPassengersInfoTest.row(rows, position).findViewById(gender).performClick();
    }
}
