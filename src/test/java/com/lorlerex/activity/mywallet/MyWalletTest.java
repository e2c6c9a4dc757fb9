/*
 * Opens the signed-in user's wallet from the menu and checks it in two ways: the balance and
 * transaction list as first loaded, and a card top-up that must pass the bank's 3-D Secure page
 * before the balance grows. The top-up runs in its own screen started for a result, and that
 * screen starts the 3-D Secure screen for a result in turn. Each result is handed back by hand in
 * order, bank to top-up and then top-up to wallet. Both tests start from openWallet, which first
 * waits for the starting balance.
 */
package com.lorlerex.activity.mywallet;

import static com.lorlerex.activity.payment.FlightPaymentTest.fillCard;
import static com.lorlerex.activity.payment.FlightPaymentTest.forResult;
import static com.lorlerex.activity.payment.FlightPaymentTest.playBankPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.payment.ThreeDSecureDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.host.Host;

/** The signed-in user's wallet, opened from the menu: the balance, the transactions and topping it up by card. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void theWalletShowsTheBalanceAndTheTransactionsNewestFirst() {
        Activity wallet = openWallet();
        RecyclerView rows = wallet.findViewById(R.id.recycler_view_transactions);
        // The list is laid out first so it creates a child view per transaction; four children
        // means all four transactions are shown.
        FlightSearchTest.layout(rows);
        assertEquals(4, rows.getChildCount());
        List<String> newest = FlightSearchTest.texts(rows.getChildAt(0));
        assertEquals("Money added by card", newest.get(0));
        // In each row the text at index 2 is the signed amount; row 0 is the newest, the 1850
        // top-up, and row 2 is the 6500 payment.
        assertEquals("+1850 TL", newest.get(2));
        assertEquals("-6500 TL", FlightSearchTest.texts(rows.getChildAt(2)).get(2));
    }

    @Test
    public void aCardTopUpPassesThreeDSecureAndGrowsTheBalance() throws Exception {
        Activity wallet = openWallet();
        wallet.findViewById(R.id.ll_addMoneyView).performClick();
        Intent request = forResult(wallet, DialogWalletFreePayment.class);
        DialogWalletFreePayment topUp = (DialogWalletFreePayment) Host.launch(request);
        assertEquals("TL", ((TextView) topUp.findViewById(R.id.tv_currency)).getText().toString());
        ((EditText) topUp.findViewById(R.id.et_amount)).setText("250");

        fillCard(topUp, "Ada Lovelace", "4022771234567890");
        topUp.findViewById(R.id.btn_loadAmount).performClick();
        assertEquals(topUp.getString(R.string.error_invalid_credit_card), ShadowToast.getTextOfLatestToast());

        // a debit card: 3-D Secure whatever the switch says
        EditText number = topUp.findViewById(R.id.et_cardnumber);
        number.setText("");
        // Appending one digit at a time changes the field once per digit, as typing would, rather
        // than with a single set.
        for (char digit : "4022771234567891".toCharArray())
            number.append(String.valueOf(digit));
        SwitchCompat threeD = topUp.findViewById(R.id.switch_onOff);
        // The 3-D Secure switch turns on by itself once the number is in; the test waits up to ten
        // seconds for it.
        assertTrue(Host.runUntil(threeD::isChecked, 10000));
        topUp.findViewById(R.id.btn_loadAmount).performClick();
        Intent bankRequest = forResult(topUp, ThreeDSecureDialogActivity.class);
        ThreeDSecureDialogActivity bank = (ThreeDSecureDialogActivity) Host.launch(bankRequest);
        playBankPage(bank);
        Host.returnResult(topUp, bankRequest, bank);
        assertTrue(Host.runUntil(() -> topUp.getString(R.string.msg_wallet_payment_successfully).equals(Host.dialogMessage()), 10000));
        // Dismissing the success dialog finishes the top-up screen, whose result the wallet then
        // receives.
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(topUp.isFinishing());

        Host.returnResult(wallet, request, topUp);
        TextView balance = wallet.findViewById(R.id.tv_walletBalance);
        // The starting 16000 plus the 250 topped up gives 16250.
        assertTrue(Host.runUntil(() -> "16250 TL".contentEquals(balance.getText()), 10000));
    }

    /** The demo user's wallet: 20000 and 1850 added, 6500 paid, 650 refunded. */
    static Activity openWallet() {
        FlightTrackerTest.signedIn();
        Activity wallet = openWallet(Host.startToMenu());
        TextView balance = wallet.findViewById(R.id.tv_walletBalance);
        // 20000 + 1850 - 6500 + 650 = 16000; waiting for this text makes sure the wallet has
        // loaded before a test acts on it.
        assertTrue(Host.runUntil(() -> "16000 TL".contentEquals(balance.getText()), 10000));
        return wallet;
    }

    /** The wallet, opened from the menu's account entries. */
    public static Activity openWallet(Activity menu) {
        FlightTrackerTest.tapMenu(menu, R.string.My_Aerobilet_Account);
        return Host.launch(FlightTrackerTest.tapMenu(menu, R.string.My_Wallet));
    }
}
