/*
 * Robolectric test of paying two non-flight bookings from the account balance in one session. A
 * hotel room is booked through HotelBookingTest helpers, then a minivan transfer through
 * TransferTest. Each booking is taken to payment with continueToPayment and paid with
 * payFromAccount, which is given the balance the payment screen should show at that moment. The
 * test ends on the wallet screen, waiting for the balance left after both payments and checking
 * the two newest transactions.
 */
package com.lorlerex.activity.payment;

import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.contact;
import static com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest.fillPassenger;
import static com.lorlerex.activity.payment.FlightPaymentTest.continueToPayment;
import static com.lorlerex.activity.payment.FlightPaymentWaysTest.payFromAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.hotel.HotelBookingTest;
import com.lorlerex.activity.hotel.HotelReservationSuccessActivity;
import com.lorlerex.activity.hotel.HotelSearchResultActivity;
import com.lorlerex.activity.mywallet.MyWalletTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.transfer.TransferReservationSuccessActivity;
import com.lorlerex.activity.transfer.TransferTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

/** Other products than flights paid from the account balance, each booking found from the menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountPaymentTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void aHotelAndThenATransferArePaidFromTheBalanceAndEachTakesItsPrice() {
        // Signs in as the account whose balance history is traced in the comments below.
        FlightPaymentWaysTest.signedIn("mert@dalrador.test", "Mert1234", "c456878cf7e1929499c6d970fb0ccfdb");
        Activity main = HotelBookingTest.openHotelSearch();
        HotelBookingTest.pickPlace(main, "istanbul", "Istanbul, Turkey");
        HotelSearchResultActivity result = HotelBookingTest.search(main);
        // rowWith picks the hotel result by name, and bookRoom chooses the room by its title.
        DetailAndPassengersInfoActivity hotel = HotelBookingTest.bookRoom(HotelBookingTest.openHotel(result,
                rowWith(result.findViewById(R.id.recycler_view_hotel_result), "Sultanahmet Palace Hotel")), "Standard Double Room");
        HotelBookingTest.guest(hotel, 0, "Mert", "Demir", R.id.radioBtnMale);
        HotelBookingTest.guest(hotel, 1, "Ece", "Demir", R.id.radioBtnFemale);
        contact(hotel, "5321112233", "mert@example.test");
        // 2000 added, 350 paid before; the room costs 540 USD (6 nights at 90)
        assertTrue(payFromAccount((PaymentOptionsActivity) continueToPayment(hotel), "1650 USD") instanceof HotelReservationSuccessActivity);

        DetailAndPassengersInfoActivity transfer = TransferTest.openBooking("Minivan");
        fillPassenger(transfer, 0, "Mert", "Demir", R.id.radioBtnMale, 35);
        contact(transfer, "5321112233", "mert@example.test");
        TransferTest.arrivingFlight(transfer, "TK2412", 14, 30);
        // the minivan costs 37.76 USD
        assertTrue(payFromAccount((PaymentOptionsActivity) continueToPayment(transfer), "1110 USD") instanceof TransferReservationSuccessActivity);

        Activity wallet = MyWalletTest.openWallet(Host.startToMenu());
        TextView balance = wallet.findViewById(R.id.tv_walletBalance);
        // After both payments the balance is 1110 - 37.76 = 1072.24 USD; the test waits until the
        // wallet shows it.
        assertTrue(Host.runUntil(() -> "1072.24 USD".contentEquals(balance.getText()), 10000));
        RecyclerView rows = wallet.findViewById(R.id.recycler_view_transactions);
        FlightSearchTest.layout(rows);
        // The newest transaction comes first: row 0 is the transfer charge, its third text being
        // the amount, and row 1 is the hotel payment.
        assertEquals("-37.76 USD", FlightSearchTest.texts(rows.getChildAt(0)).get(2));
        assertEquals("Hotel booking paid from the account", FlightSearchTest.texts(rows.getChildAt(1)).get(0));
    }
}
