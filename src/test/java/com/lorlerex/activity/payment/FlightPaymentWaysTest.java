/*
 * Covers the payment tabs other than the card form, built on FlightPaymentTest's paymentScreen,
 * bookedPayment, forResult and playBankPage. tab selects a tab by title and returns the view of
 * the resumed fragment for that page. The wallet helpers play the WebView's part. playWalletPage
 * fetches the script a loaded page names, finds the bridge method that the page's same-named
 * function calls, and passes the script's argument to it through callBridge. playMasterPassThreeD
 * posts the 3-D form and feeds the bank's redirect to the app's WebViewClient. Which tabs appear
 * depends on the site row passed to Host.startToMenu.
 */
package com.lorlerex.activity.payment;

import static com.lorlerex.activity.payment.FlightPaymentTest.forResult;
import static com.lorlerex.activity.payment.FlightPaymentTest.launcher;
import static com.lorlerex.activity.payment.FlightPaymentTest.paymentScreen;
import static com.lorlerex.activity.payment.FlightPaymentTest.playBankPage;
import static com.lorlerex.activity.payment.FlightPaymentTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.mywallet.DialogWalletFreePayment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.parameters.ParsingDataController;
import com.lorlerex.util.security.CustomSecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.host.Host;

/**
 * Paying for a flight in the other ways the site offers: the account balance, a NestPay bank, BKM
 * Express and MasterPass, whose pages the stand-in serves (played here as the WebView would).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightPaymentWaysTest {

    // the site rows of the site list
    private static final int TR = 1, GB = 3;

    @Before
    public void setUp() {
        // Runs before every test, because the payment helpers write into shared singletons and
        // preferences.
        Host.prepare();
    }

    @Test
    public void aBookingFromTheMenuIsPaidFromTheAccountBalance() {
        // This stores a user model under "USERMODEL" directly, a different user from
        // FlightTrackerTest.signedIn, whose account holds the balance asserted below.
        signedIn("mert@dalrador.test", "Mert1234", "c456878cf7e1929499c6d970fb0ccfdb");
        // bookedPayment books 10 days ahead, which is too soon for a hold. The tab is read below
        // to confirm that.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) FlightPaymentTest.bookedPayment();
        // ten days ahead is too soon for the flight to be held
        assertEquals(View.GONE, payment.findViewById(R.id.btn_reservation_creditcard).getVisibility());
        View page = tab(payment, R.string.title_pay_with_my_account, PaymentPayWithAccountFragment.class);
        // The agreement box is still unticked, so the click is refused with a toast and nothing is
        // sent.
        page.findViewById(R.id.btn_makeTicketAccount).performClick();
        assertEquals(payment.getString(R.string.warning_payment_agreement), ShadowToast.getTextOfLatestToast());

        // 2000 added, 350 paid before
        Activity success = payFromAccount(payment, "1650 USD");
        assertTrue(success instanceof FlightReservationSuccessActivity);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(Host.texts(success).toString().contains(pnr));
    }

    @Test
    public void aShortBalanceIsRefusedAndTheTopUpAsksForWhatIsMissing() {
        // This user's balance falls short of the 1000 USD flight set up by paymentScreen.
        FlightTrackerTest.signedIn();
        PaymentOptionsActivity payment = (PaymentOptionsActivity) paymentScreen(Host.startToMenu());
        View page = tab(payment, R.string.title_pay_with_my_account, PaymentPayWithAccountFragment.class);
        TextView balance = page.findViewById(R.id.tv_totalPriceinAccount);
        // 16000 TL on the account are 492.31 USD, the flight costs 1000 USD
        assertTrue(Host.runUntil(() -> "492.31 USD".contentEquals(balance.getText()), 10000));
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_makeTicketAccount).performClick();
        // The refusal comes from the app comparing the shown balance with the price. No next
        // screen is started.
        assertEquals(payment.getString(R.string.error_not_enough_money_account), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(payment));

        // The top-up view starts DialogWalletFreePayment for a result. Its request carries the
        // amount to add.
        page.findViewById(R.id.ll_addMoneyView).performClick();
        Intent topUp = forResult(payment, DialogWalletFreePayment.class);
        // 508 is the first whole number above the 507.69 USD shortfall (1000 minus 492.31). It
        // goes with the "TL" agency currency checked next.
        assertEquals(508, topUp.getIntExtra("amount", 0));
        assertEquals("TL", topUp.getStringExtra("agencyCurrency"));
    }

    @Test
    public void aNestPayBankWantsItsFieldsAndTakesThePayerThroughItsPage() throws Exception {
        // On the GB site row, only three payment tabs are offered.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) paymentScreen(Host.startToMenu(launcher(), GB));
        assertEquals(3, ((TabLayout) payment.findViewById(R.id.tab_layout_payment)).getTabCount());
        // This page's title comes from the payment-way list rather than a string resource, so it
        // is matched as literal text.
        View page = tab(payment, "SOFORT Banking", PaymentNestPayFragment.class);
        page.findViewById(R.id.cb_agreement).performClick();
        Button pay = page.findViewById(R.id.btn_makeTicketNestPay);
        // the IBAN left empty: the bank refuses, in words
        pay.performClick();
        // The refusal comes back from a request. The test waits for the dialog and for the button
        // to be enabled again before reading the message.
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && pay.isEnabled(), 10000));
        // The message is the bank's own wording, as returned in the refused response and shown in
        // the dialog.
        assertEquals("Please fill in each field that the bank asks for.", Host.dialogMessage());
        assertNull(Host.nextStarted(payment));
        Host.openDialog().dismiss();

        RecyclerView fields = page.findViewById(R.id.recycler_view_nestpay);
        // The field list must be laid out before getChildAt(0) returns a row. The first row is the
        // IBAN field.
        FlightSearchTest.layout(fields);
        ((TextView) fields.getChildAt(0).findViewById(R.id.et_input)).setText("GB29NWBK60161331926819");
        pay.performClick();
        // With the IBAN filled, the bank asks the payer through its page. That page opens in the
        // same ThreeDSecureDialogActivity the card payment uses.
        Intent request = forResult(payment, ThreeDSecureDialogActivity.class);
        ThreeDSecureDialogActivity bank = (ThreeDSecureDialogActivity) Host.launch(request);
        playBankPage(bank);
        Host.returnResult(payment, request, bank);
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        assertTrue(Host.launch(shadowOf(payment).getNextStartedActivity()) instanceof FlightReservationSuccessActivity);
    }

    @Test
    public void aNestPayFieldTakesItsValueTypedKeyByKey() {
        PaymentOptionsActivity payment = (PaymentOptionsActivity) paymentScreen(Host.startToMenu(launcher(), GB));
        RecyclerView fields = tab(payment, "SOFORT Banking", PaymentNestPayFragment.class).findViewById(R.id.recycler_view_nestpay);
        FlightSearchTest.layout(fields);
        TextView iban = fields.getChildAt(0).findViewById(R.id.et_input);
        // each key is kept while the IBAN can still become whole; a key that can't is dropped
        for (char key : "GB29NWBK6016-1331926819".toCharArray())
            iban.append(String.valueOf(key));
        // The result is the typed text with the dash left out: every other key was kept.
        assertEquals("GB29NWBK60161331926819", iban.getText().toString());
    }

    @Test
    public void bkmExpressTicketsOnlyWhatItsPageConfirmed() throws Exception {
        // Site row 1 (TR) offers the BKM tab.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) paymentScreen(Host.startToMenu(launcher(), TR));
        View page = tab(payment, R.string.title_bkm, BKMExpressFragment.class);
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_buy_bkm).performClick();
        // The buy click opens a dialog holding the BKM WebView. Waiting for that view tells it
        // apart from an error dialog.
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && Host.openDialog().findViewById(R.id.livewebview_bkm) != null, 10000));
        WebView bkm = Host.openDialog().findViewById(R.id.livewebview_bkm);
        // a success that the BKM page did not give: the backend refuses the ticket
        callBridge(bkm, "bkmCallbackFunction", "{\"isSuccess\":true}");
        // The WebView dialog gives way to one without it, the refusal. No ticket screen is
        // started.
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && Host.openDialog().findViewById(R.id.livewebview_bkm) == null, 10000));
        assertNull(Host.nextStarted(payment));
        Host.openDialog().dismiss();

        page.findViewById(R.id.btn_buy_bkm).performClick();
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && Host.openDialog().findViewById(R.id.livewebview_bkm) != null, 10000));
        // On the second try, the result comes from the script the page names, as a real page run
        // would supply it.
        playWalletPage(Host.openDialog().findViewById(R.id.livewebview_bkm));
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        assertTrue(Host.launch(shadowOf(payment).getNextStartedActivity()) instanceof FlightReservationSuccessActivity);
        // The ticket response records that BKM paid for this ticket.
        assertTrue(ApplicationModel.getInstance().getMakeTicketResponse().isBkmExpressPayment());
    }

    @Test
    public void masterPassShowsTheStoredCardsDeletesOneAndPaysWithAnother() throws Exception {
        FlightTrackerTest.signedIn();
        // the booking form hands on the signed-in user's own phone
        PaymentOptionsActivity payment = (PaymentOptionsActivity) FlightPaymentTest.bookedPayment(Host.startToMenu(launcher(), TR), 10);
        View page = tab(payment, R.string.title_masterpass, MasterPassFragment.class);
        RecyclerView cards = page.findViewById(R.id.recycler_view_cardList);
        // the user check page, then the user's cards
        assertTrue(Host.runUntil(() -> shadowOf((WebView) page.findViewById(R.id.webview_masterPass)).getLastLoadData() != null, 10000));
        playWalletPage(page.findViewById(R.id.webview_masterPass));
        // Once the check result reaches the bridge, the card list fills with the user's two cards.
        assertTrue(Host.runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2, 10000));

        FlightSearchTest.layout(cards);
        // the adapter gives each row's card and delete views the row's position as their id
        ((ViewGroup) cards.getChildAt(0)).getChildAt(1).performClick();
        Dialog delete = Host.openDialog();
        WebView deletePage = delete.findViewById(R.id.webView_deleteCard);
        // Confirming in the dialog loads the delete page into the dialog's own WebView.
        delete.findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(deletePage).getLastLoadData() != null, 10000));
        WebView check = page.findViewById(R.id.webview_masterPass);
        // The check page's current data is kept so that the reload after the delete can be seen as
        // a change.
        String checked = shadowOf(check).getLastLoadData().data;
        playWalletPage(deletePage);
        // the check runs again and shows the card left
        assertTrue(Host.runUntil(() -> !checked.equals(shadowOf(check).getLastLoadData().data), 10000));
        playWalletPage(page.findViewById(R.id.webview_masterPass));
        // After the second check has played, one card is left.
        assertTrue(Host.runUntil(() -> cards.getAdapter().getItemCount() == 1, 10000));

        FlightSearchTest.layout(cards);
        ((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
        // There is no condition here; it lets the card selection's posted work run for 1000 ms
        // before paying.
        Host.runUntil(() -> false, 1000);
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_makeTicketMasterPass).performClick();
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && Host.openDialog().findViewById(R.id.liveWebView_masterpass) != null, 10000));
        // Paying with the chosen card opens the 3-D page in a dialog. That page is posted and
        // redirected by the helper.
        playMasterPassThreeD(Host.openDialog().findViewById(R.id.liveWebView_masterpass));
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        assertTrue(Host.launch(shadowOf(payment).getNextStartedActivity()) instanceof FlightReservationSuccessActivity);
        // The ticket response records that MasterPass paid for this ticket.
        assertTrue(ApplicationModel.getInstance().getMakeTicketResponse().isMasterPassPayment());
    }

    @Test
    public void aGuestGivesTheMasterPassPhoneAndLinksItsCards() throws Exception {
        // No user is signed in, so the MasterPass page first asks for a phone number.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) paymentScreen(Host.startToMenu(launcher(), TR));
        View page = tab(payment, R.string.title_masterpass, MasterPassFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_phoneNumberView).getVisibility());
        ((TextView) page.findViewById(R.id.et_phone_number)).setText("5559876543");
        // Continuing with the phone loads the check page into the page's WebView.
        page.findViewById(R.id.btn_continue).performClick();
        WebView check = page.findViewById(R.id.webview_masterPass);
        assertTrue(Host.runUntil(() -> shadowOf(check).getLastLoadData() != null, 10000));
        playWalletPage(check);
        // a MasterPass user whose cards are not linked to this seller yet
        assertTrue(Host.runUntil(() -> page.findViewById(R.id.ll_existingMPDialog).getVisibility() == View.VISIBLE, 10000));
        // Agreeing to link the cards opens a dialog whose WebView holds the link page.
        page.findViewById(R.id.btn_addCardYes).performClick();
        // This is taken before the link plays, so the reloaded check page can be told apart from
        // this one.
        String checked = shadowOf(check).getLastLoadData().data;
        playWalletPage(Host.openDialog().findViewById(R.id.liveWebView_masterpass));
        // linked: the check runs again and shows the cards
        assertTrue(Host.runUntil(() -> !checked.equals(shadowOf(check).getLastLoadData().data), 10000));
        playWalletPage(check);
        RecyclerView cards = page.findViewById(R.id.recycler_view_cardList);
        assertTrue(Host.runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1, 10000));
        FlightSearchTest.layout(cards);
        // The linked card appears in its row under its masked number.
        assertTrue(FlightSearchTest.texts(cards.getChildAt(0)).contains("454360******5678"));
    }

    /** On the account page, once it shows the balance: the agreement ticked and paid; the screen that follows. */
    public static Activity payFromAccount(PaymentOptionsActivity payment, String balance) {
        // tab selects the account tab again; selecting the tab that is already showing leaves it
        // in front.
        View page = tab(payment, R.string.title_pay_with_my_account, PaymentPayWithAccountFragment.class);
        TextView shown = page.findViewById(R.id.tv_totalPriceinAccount);
        // The balance loads after a request. Waiting for the exact expected text means payment
        // starts only once the amount is known.
        assertTrue(Host.runUntil(() -> balance.contentEquals(shown.getText()), 10000));
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_makeTicketAccount).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        return Host.follow(payment);
    }

    public static void signedIn(String email, String password, String authCode) {
        CustomUserModel user = new CustomUserModel();
        user.setEmail(email);
        user.setPassword(password);
        user.setAuthCode(authCode);
        // The user is written under "USERMODEL" through CustomSecurePreferences on the application
        // context, so the signed-in state does not depend on any activity.
        CustomSecurePreferences.getInstance(RuntimeEnvironment.getApplication()).storeUserData(user, "USERMODEL");
    }

    static View tab(PaymentOptionsActivity payment, int titleId, Class<? extends Fragment> type) {
        // This resolves the string resource in the screen's locale, then matches tabs by that
        // text.
        return tab(payment, payment.getString(titleId), type);
    }

    /** Selects the tab of that title and returns the view of the page it shows. */
    static View tab(PaymentOptionsActivity payment, String title, Class<? extends Fragment> type) {
        TabLayout tabs = payment.findViewById(R.id.tab_layout_payment);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose title matches gets selected, so with duplicate titles the last match
            // ends up in front.
            if (title.contentEquals(tabs.getTabAt(i).getText()))
                tabs.getTabAt(i).select();
        }
        // Idling lets the selected page attach and resume before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : payment.getSupportFragmentManager().getFragments()) {
            // A fragment of the type that exists but is not resumed is skipped, so a page that was
            // created but is not in front is never returned.
            if (type.isInstance(fragment) && fragment.isResumed())
                return fragment.getView();
        }
        // Failing here names the missing title, which is clearer than a later null view.
        throw new AssertionError("no page " + title);
    }

    /**
     * Plays the browser on a wallet page (BKM Express, MasterPass): loads the script that the page
     * names from the stand-in and hands its callback's result to the app's bridge, through the
     * page template's function of that name.
     */
    static void playWalletPage(WebView webView) throws Exception {
        String html = shadowOf(webView).getLastLoadData().data;
        // This takes the first script tag that has a src attribute. The script it names is fetched
        // over the plain URL connection.
        Matcher src = Pattern.compile("<script[^>]*src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, src.find());
        String script = read(new URL(src.group(1)).openConnection().getInputStream());
        // Without MULTILINE, ^ and $ cover the whole script, so it must be a single call. For
        // example, done({"ok":true}); gives the name done and the argument {"ok":true}.
        Matcher call = Pattern.compile("^(\\w+)\\((.*)\\);$").matcher(script);
        assertTrue(script, call.find());
        // This finds the page's function with that name taking result, and the first Android
        // bridge method it calls. Because of [^}]*, that call must come before any closing brace
        // in the function body.
        Matcher function = Pattern.compile("function " + call.group(1) + "\\(result\\)\\s*\\{[^}]*Android\\.(\\w+)\\(").matcher(html);
        assertTrue(html, function.find());
        // The argument text from the script becomes the JSON handed to the bridge method the
        // page's function would call.
        callBridge(webView, function.group(1), call.group(2));
    }

    static void callBridge(WebView webView, String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        // getMethod finds only a public method taking a single String. setAccessible covers a
        // bridge class that is not itself public.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
        // Idling runs the UI work the bridge method posted, such as updating lists or starting the
        // next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts MasterPass's 3-D form to the bank, whose page sends the WebView on to the success address the app watches for. */
    static void playMasterPassThreeD(WebView webView) throws Exception {
        String form = shadowOf(webView).getLastLoadData().data;
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        // As in playBankPage, the client is told the page finished, because Robolectric's WebView
        // does not load the form.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        HttpURLConnection connection = (HttpURLConnection) new URL(action.group(1)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            // The body is posted without a Content-Type header. It comes from the app's own 3-D
            // form parser.
            out.write(ParsingDataController.getThreeDFormParams(form).getBytes(StandardCharsets.UTF_8));
        }
        String page = read(connection.getInputStream());
        // The bank's page moves the browser on through a single-quoted location.href assignment.
        // Its target is the address passed on next.
        Matcher next = Pattern.compile("location\\.href='([^']+)'").matcher(page);
        assertTrue(page, next.find());
        // The client must claim this address, returning true, to take it as success. A false
        // return would mean it let the WebView load the page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next.group(1)));
        // Idling runs what the success handling posted, leading to the ticket request and the next
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
