/*
 * Drives the flight payment screen end to end under Robolectric and offers its steps as static
 * helpers that FlightPaymentWaysTest reuses. paymentScreen writes the booking state straight into
 * the process-wide singletons (ControllerFlight, ApplicationModel) and the secure preferences,
 * waits for the payment ways to load, then opens the screen from the menu. fillCard and payByCard
 * act on that screen the way a user would. playBankPage and forResult stand in for the parts
 * Robolectric does not run: the bank's WebView page and the start of a screen for a result. Each
 * test begins from Host.prepare, because every helper rewrites the same shared singletons.
 */
package com.lorlerex.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.activity.orders.MyOrdersActivity;
import com.lorlerex.activity.orders.MyOrdersTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.parameters.ParsingDataController;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.util.security.CustomSecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.host.Host;

/**
 * Paying for a flight. bookedPayment goes from the menu through the search and the booking form
 * (the holds too: a flight far enough ahead may be held); the other tests start at the menu and
 * then leave what that form leaves before it opens the
 * payment screen (paymentScreen): the flight selection and price detail, the payment amounts, the
 * contact info ("CI"), the booking guid ("FGUID") and the payment ways (WSGetVposList).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightPaymentTest {

    /**
     * Used twice by paymentScreen, as the price detail's guid and as the value stored under
     * "FGUID", so both places hold one booking guid.
     */
    static final String GUID = "3f6c2a9e-flight-booking";

    @Before
    public void setUp() {
        // Runs before every test, because the tests and helpers leave values in singletons and
        // preferences that the next test must not inherit.
        Host.prepare();
    }

    @Test
    public void aCardPaymentPassesThreeDSecureAndShowsTheTicket() throws Exception {
        // The chain is: the menu, then the payment screen with its state set up directly, then a
        // card payment through the 3-D Secure dialog, then whichever screen follows.
        Activity success = payByCard(paymentScreen(Host.startToMenu()));
        // While fillCard typed the number, the app ran the BIN look-up and put the bank's vpos
        // into ApplicationModel. This checks that the look-up matched this card number to the
        // expected bank code.
        assertEquals("yapikredi", ApplicationModel.getInstance().getCreditCardInfo().getVposByBinModel().getVpos().getBankCode());
        assertTrue(success instanceof FlightReservationSuccessActivity);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        // An empty PNR would make the contains check below pass on any screen, since every string
        // contains "". The length floor rules that out.
        assertTrue(pnr.length() >= 5);
        // The screen's texts are passed as the failure message, so a failing run shows what the
        // success screen actually displayed.
        assertTrue(Host.texts(success).toString(), Host.texts(success).toString().contains(pnr));
    }

    @Test
    public void wrongCardsAndEmptyFieldsAreRefused() {
        Activity payment = paymentScreen(Host.startToMenu());
        fillCard(payment, "Ada Lovelace", "5400611234567890");
        payment.findViewById(R.id.cb_agreement).performClick();
        View pay = payment.findViewById(R.id.btn_makeTicketCreditCard);
        pay.performClick();
        // The app rejects the first number on its own and shows a toast. No request is needed for
        // that.
        assertEquals(payment.getString(R.string.error_invalid_credit_card), ShadowToast.getTextOfLatestToast());
        // The refused click leaves the pay button enabled, so the same button can be clicked again
        // below.
        assertTrue(pay.isEnabled());

        // a card that passes the app's check but that no bank knows: the stand-in refuses the ticket
        EditText number = payment.findViewById(R.id.et_cardnumber);
        // Clearing the field and then appending one digit at a time lets the field's text listener
        // see each key, as it would for a typing user.
        number.setText("");
        for (char digit : "4111111111111111".toCharArray())
            number.append(String.valueOf(digit));
        // The condition never holds, so this call just lets queued work such as the BIN look-up
        // run for 1000 ms. Its false result is ignored on purpose.
        Host.runUntil(() -> false, 1000);
        pay.performClick();
        // Both conditions are awaited: the dialog and the re-enabled button. That way the refused
        // response has been fully handled before the test checks that no next screen was started.
        assertTrue(Host.runUntil(() -> Host.openDialog() != null && pay.isEnabled(), 10000));
        assertNull(Host.nextStarted(payment));
        // The dialog is dismissed so that the later openDialog checks do not find it again.
        Host.openDialog().dismiss();

        ((EditText) payment.findViewById(R.id.et_card_cvc)).setText("");
        // The name and number are filled but the CVC is now empty. The app's mandatory-field check
        // refuses the payment before any request is sent.
        pay.performClick();
        assertEquals(payment.getString(R.string.error_mandatory_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInTurkishSiteUserHoldsTheFlightToPayByMoneyTransfer() {
        // The hold and the pay-from-account tab both depend on a signed-in user. This stores one
        // before the menu starts.
        FlightTrackerTest.signedIn();
        // Site row 1 is the row FlightPaymentWaysTest calls TR. HOLD_AHEAD days out is far enough
        // for the booking to be held.
        PaymentOptionsActivity payment = (PaymentOptionsActivity) bookedPayment(Host.startToMenu(launcher(), 1), HOLD_AHEAD);
        TabLayout tabs = payment.findViewById(R.id.tab_layout_payment);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        // The exact order is asserted because the test selects the money-transfer page by its
        // index, 3, just below.
        assertEquals(Arrays.asList(payment.getString(R.string.title_credit_card_or_bank_card), payment.getString(R.string.title_bkm),
                payment.getString(R.string.title_masterpass), payment.getString(R.string.title_payment_with_transfer_money),
                payment.getString(R.string.title_pay_with_my_account)), titles);

        tabs.getTabAt(3).select();
        // Idling the main looper lets the selected tab attach its fragment before fragment() looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment(payment, PaymentReservationFragment.class).getView();
        TextView iban = page.findViewById(R.id.tv_ibanNumber);
        // The IBAN arrives after a request, so the test waits up to 10000 ms for its text rather
        // than reading it at once.
        assertTrue(Host.runUntil(() -> iban.getText().toString().startsWith("TR33"), 10000));
        page.findViewById(R.id.cb_agreement).performClick();
        page.findViewById(R.id.btn_reservation_fragment).performClick();
        // Confirming the transfer holds the booking. A started activity is the sign that the
        // request finished.
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));

        Activity success = Host.launch(shadowOf(payment).getNextStartedActivity());
        assertTrue(success instanceof FlightReservationSuccessActivity);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        List<String> texts = Host.texts(success);
        // This compares the whole line, title plus " : " plus PNR, so a change to the separator
        // would also fail the test.
        assertTrue(texts.toString(), texts.contains(success.getString(R.string.title_flight_reservation_no) + " : " + pnr));
        assertTrue(texts.toString(), texts.contains(success.getString(R.string.msg_reservation_is_successfull)));
    }

    @Test
    public void aFlightHeldFromTheCardPageIsPaidLaterFromMyOrders() throws Exception {
        FlightTrackerTest.signedIn();
        // a week after the money transfer test's hold, so that this order comes first in My Orders (latest trip first)
        Activity payment = bookedPayment(Host.startToMenu(), HOLD_AHEAD + 7);
        View hold = payment.findViewById(R.id.btn_reservation_creditcard);
        // The hold button shows only for a flight far enough ahead. For 10 days ahead the ways
        // test expects View.GONE instead.
        assertEquals(View.VISIBLE, hold.getVisibility());
        payment.findViewById(R.id.cb_agreement).performClick();
        hold.performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.launch(shadowOf(payment).getNextStartedActivity());
        // The hold response carries the due date. The success message is expected to show it
        // through the string's format argument.
        String due = ApplicationModel.getInstance().getMakeTicketResponse().getDueDate();
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(Host.texts(success).contains(success.getString(R.string.msg_reservation_successfully, due)));

        // the held order, domestic so no passports asked, paid by card from My Orders
        MyOrdersActivity orders = MyOrdersTest.openOrders(Host.startToMenu());
        // rowIntent picks the order by its route text. Because the week-later hold sorts first,
        // this finds the order just held.
        Activity detail = Host.launch(MyOrdersTest.rowIntent(orders, "Istanbul - Ankara"));
        detail.findViewById(R.id.tv_buyTicket).performClick();
        // Buying from the order detail opens the payment screen as a started activity, and
        // Host.follow opens it below.
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        Activity paid = payByCard(Host.follow(detail));
        assertTrue(paid instanceof FlightReservationSuccessActivity);
        // The same PNR on the paid screen shows that the payment ticketed the held booking rather
        // than making a new one.
        assertTrue(Host.texts(paid).toString(), Host.texts(paid).toString().contains(pnr));
    }

    @Test
    public void installmentAmountsFollowTheBanksPlan() {
        // Site row 1, the same row the hold test uses.
        Activity payment = paymentScreen(Host.startToMenu(launcher(), 1));
        EditText number = payment.findViewById(R.id.et_cardnumber);
        for (char digit : "5400611234567898".toCharArray())
            number.append(String.valueOf(digit));
        // the bank's first plan: 2 installments at 2 %, so 1000 becomes 1020 in 2 x 510
        assertTrue(Host.runUntil(() -> Host.texts(payment).contains("(2x510 USD)"), 10000));
        // The total with interest appears as its own text, next to the per-installment figure
        // checked above.
        assertTrue(Host.texts(payment).contains("1020 USD"));
    }

    @Test
    public void aPastedCardNumberLoadsTheBanksPlanToo() {
        Activity payment = paymentScreen(Host.startToMenu(launcher(), 1));
        ((EditText) payment.findViewById(R.id.et_cardnumber)).setText("5400611234567898");
        assertTrue(Host.runUntil(() -> Host.texts(payment).contains("(2x510 USD)"), 10000));
    }

    @Test
    public void aBookingFromTheMenuIsPaidByCardAndTicketed() throws Exception {
        // The booking form path, 10 days ahead. fillCard then types a card from a bank that pays
        // without the 3-D Secure dialog.
        Activity payment = bookedPayment();
        fillCard(payment, "Ada Lovelace", "4543601234567890");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        // the bank (Garanti) asks no 3-D Secure unless the payer wants it: the ticket comes straight away
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        // There is no dialog in between here: the next started activity is already the success
        // screen.
        Activity success = Host.launch(shadowOf(payment).getNextStartedActivity());
        assertTrue(success instanceof FlightReservationSuccessActivity);
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(Host.texts(success).toString(), Host.texts(success).toString().contains(pnr));
    }

    @Test
    public void theSuccessScreenRequestsTheTicketsInvoiceOnceAndLeadsHome() {
        FlightTrackerTest.signedIn();
        Activity menu = Host.startToMenu();
        // the booking form's invoice box ticked
        Controller.getInstance().setInvoice(true);
        Activity payment = paymentScreen(menu);
        fillCard(payment, "Ada Lovelace", "4543601234567890");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        Activity success = Host.launch(shadowOf(payment).getNextStartedActivity());

        View invoice = success.findViewById(R.id.ll_invoiceTicket);
        // The invoice row is visible only because of the flag set above.
        assertEquals(View.VISIBLE, invoice.getVisibility());
        invoice.performClick();
        // The invoice click starts InvoiceAddressesActivity for a result. The orderId extra has to
        // match the ticket's order, and getIntExtra returns 0 when the extra is missing.
        Intent request = forResult(success, InvoiceAddressesActivity.class);
        assertEquals(ApplicationModel.getInstance().getMakeTicketResponse().getOrderId(), request.getIntExtra("orderId", 0));
        Activity addresses = Host.launch(request);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view_single);
        // The address list fills after a request. The test waits until at least one row exists.
        assertTrue(Host.runUntil(() -> rows.getAdapter().getItemCount() > 0, 10000));
        // The RecyclerView gets laid out so that getChildAt(0) returns a real row.
        FlightSearchTest.layout(rows);
        // Picking an address finishes the address screen. returnResult then hands its result back
        // to the success screen.
        rows.getChildAt(0).performClick();
        assertTrue(Host.runUntil(addresses::isFinishing, 10000));
        Host.returnResult(success, request, addresses);
        // Once an address has come back, the invoice row stops taking clicks. This is what stops a
        // second invoice request.
        assertFalse(invoice.isClickable());

        success.findViewById(R.id.btn_ticketOK).performClick();
        // The OK button takes the user to MenuActivity, the app's home screen.
        assertEquals(MenuActivity.class.getName(), Host.nextStarted(success).getComponent().getClassName());
    }

    /** From the main menu: a flight from Istanbul to Ankara ten days ahead, one adult, the booking form filled, on to the payment screen. */
    public static Activity bookedPayment() {
        return bookedPayment(Host.startToMenu(), 10);
    }

    /** The same from the given menu, for a flight so many days ahead. */
    public static Activity bookedPayment(Activity menu, int days) {
        // The form is searched by "ankara" and opened on the ESB airport code, the chosen number
        // of days ahead.
        DetailAndPassengersInfoActivity booking = FlightPassengersInfoTest.openBooking(menu, "ankara", "ESB", days, 1, 0);
        FlightPassengersInfoTest.fillPassenger(booking, 0, "Ada", "Lovelace", R.id.radioBtnFemale, 35);
        FlightPassengersInfoTest.contact(booking, "5321112233", "ada@example.test");
        // This returns the screen the booking form opens, which in these tests is
        // PaymentOptionsActivity.
        return continueToPayment(booking);
    }

    /** Continue on the filled booking form: the payment screen it opens. */
    public static Activity continueToPayment(Activity booking) {
        booking.findViewById(R.id.btn_continue).performClick();
        // The continue click sends a request first. The screen counts as opened only once a next
        // started activity appears, within 10000 ms.
        assertTrue(Host.runUntil(() -> Host.nextStarted(booking) != null, 10000));
        Activity payment = Host.follow(booking);
        // Idling lets the new screen attach its fragments and run posted work before the caller
        // touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return payment;
    }

    /** Days ahead of a flight far enough off for the stand-in to let it be held. */
    static final int HOLD_AHEAD = 21;

    public static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // This is the app's own launch intent. Tests pass it with a site row number to
        // Host.startToMenu to pick a site.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static Fragment fragment(AppCompatActivity activity, Class<? extends Fragment> type) {
        // It returns the first attached fragment of the given type, or null if there is none.
        // Unlike FlightPaymentWaysTest.tab, it does not check whether the fragment is resumed.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return fragment;
        }
        return null;
    }

    /** Opens the payment screen from the state the booking form leaves, for a 1000 USD flight. */
    public static Activity paymentScreen(Activity menu) {
        // The menu's application context and its storeUserData are used below, so a missing menu
        // is caught here.
        assertNotNull(menu);
        Gson gson = new Gson();
        CustomSecurePreferences store = CustomSecurePreferences.getInstance(menu.getApplicationContext());
        // This puts the menu in flight mode before the payment ways are requested with
        // ControllerMenu's service type, as the flight search would leave it.
        ControllerMenu.getInstance().setMenuScreen(MenuScreen.FLIGHT);
        // Gson.fromJson(String) reads leniently, which accepts these unquoted names and
        // single-quoted strings.
        ControllerFlight.getInstance().setFlightUserSelectionModel(gson.fromJson("{fromDate:'20/01/2027',"
                + "fromDestination:{airportCode:'IST',cityName:'Istanbul'},toDestination:{airportCode:'LHR',cityName:'London'},"
                + "departureItineraryId:'IT-1'}", FlightUserSelectionModel.class));
        // A 1000 USD price detail with a single leg. Its guid is GUID, matching the FGUID
        // preference stored below.
        ApplicationModel.getInstance().setFlightDetailResult(gson.fromJson("{currency:'USD',totalPrice:1000,guid:'" + GUID + "',"
                + "departureFlight:{legs:[{departureAirportCode:'IST',arrivalAirportCode:'LHR',departureDate:'20/01/2027',"
                + "departureTime:'08:45',arrivalDate:'20/01/2027',arrivalTime:'10:55',flightNo:'TK1980',operatorCode:'TK',"
                + "operatorName:'Turkish Airlines'}]}}", FlightPriceDetailResponseModel.class));
        // The amounts match the price detail: 1000 USD both as the total and as the amount to pay.
        // These are the figures the installment test's plan is applied to.
        PaymentAmountModel amounts = gson.fromJson("{currentCurrency:'USD',selectedCurrency:'USD',totalAmount:1000,"
                + "totalPaidAmount:1000,couponCodeId:-1}", PaymentAmountModel.class);
        ApplicationModel.getInstance().setPaymentAmountModel(amounts);
        ((BaseActivity) menu).storeUserData(gson.fromJson("{phoneCode:'90',mobilePhone:'5321234567',email:'ada@example.com'}",
                ContactInfoModel.class), "CI");
        // The booking guid goes into the secure preferences under "FGUID", next to the contact
        // info stored under "CI" just above.
        store.storeString(GUID, "FGUID");

        // The payment-way list is requested directly. The wait below keeps the screen from opening
        // before ApplicationModel holds the response.
        new WSGetVposList(menu.getApplicationContext()).runWebService(ControllerMenu.getInstance().getServiceType());
        assertTrue(Host.runUntil(() -> ApplicationModel.getInstance().getVposListResponse() != null, 10000));
        // This opens the payment screen from the menu with the same phone number as the contact
        // info stored above.
        Controller.getInstance().showPaymentOptionsScreen(menu, "5321234567");
        Activity payment = Host.follow(menu);
        shadowOf(Looper.getMainLooper()).idle();
        return payment;
    }

    /** Types the card as a user does (digit by digit, so the BIN look-up runs) and picks next year's expiry. */
    public static void fillCard(Activity payment, String name, String number) {
        ((EditText) payment.findViewById(R.id.et_nameSurname)).setText(name);
        EditText cardNumber = payment.findViewById(R.id.et_cardnumber);
        for (char digit : number.toCharArray())
            cardNumber.append(String.valueOf(digit));
        // The wait of up to 5000 ms for the BIN look-up is not asserted. That lets a number no
        // bank knows, as in the wrong-card test, still go on to the expiry and CVC.
        Host.runUntil(() -> ApplicationModel.getInstance().getCreditCardInfo().getVposByBinModel() != null, 5000);

        payment.findViewById(R.id.et_card_monthYear).performClick();
        // The expiry field opens DialogCreditCardExpiration for a result. forResult returns that
        // request and clears the other starts.
        Intent request = forResult(payment, DialogCreditCardExpiration.class);
        Activity expiry = Host.launch(request);
        NumberPicker year = expiry.findViewById(R.id.np_year);
        year.setValue(1);
        // NumberPicker.setValue does not notify the listener, so the change from index 0 to 1 is
        // delivered by hand.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, 1);
        expiry.findViewById(R.id.btn_ok).performClick();
        // This hands the dialog's result back to the payment screen, which fills in the expiry
        // field from it.
        Host.returnResult(payment, request, expiry);
        ((EditText) payment.findViewById(R.id.et_card_cvc)).setText("123");
    }

    /**
     * Pays on the payment screen as a user does, by a card whose bank asks for 3-D Secure, through
     * the bank's page; the screen that follows.
     */
    public static Activity payByCard(Activity payment) throws Exception {
        // Idling first lets the freshly opened screen finish its posted work before the card is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        fillCard(payment, "Ada Lovelace", "5400611234567898");
        payment.findViewById(R.id.cb_agreement).performClick();
        payment.findViewById(R.id.btn_makeTicketCreditCard).performClick();
        // The card's bank asks for 3-D Secure, so the pay click starts ThreeDSecureDialogActivity
        // for a result instead of going straight to a ticket.
        Intent request = forResult(payment, ThreeDSecureDialogActivity.class);
        ThreeDSecureDialogActivity threeD = (ThreeDSecureDialogActivity) Host.launch(request);
        playBankPage(threeD);
        // The bank page's postback closes the dialog. A dialog that is still open would mean the
        // postback was not handled.
        assertTrue(threeD.isFinishing());
        // Returning the dialog's result lets the payment screen request the ticket. The next
        // started activity is awaited after that.
        Host.returnResult(payment, request, threeD);
        assertTrue(Host.runUntil(() -> Host.nextStarted(payment) != null, 10000));
        return Host.follow(payment);
    }

    /**
     * The request that the payment screen (or its fragment) started for a result, once started; the
     * other starts before it are taken off the lists.
     */
    public static Intent forResult(Activity payment, Class<? extends Activity> screen) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        Host.runUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Each poll drains every start-for-result so far and keeps the last one whose
            // component is the wanted class. Implicit intents, which have no component, are
            // skipped.
            while ((next = shadowOf(payment).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName()))
                    found[0] = next.intent;
            }
            return found[0] != null;
        }, 10000);
        while (shadowOf(payment).getNextStartedActivity() != null) ;
        // If nothing matched within 10000 ms, this is null, since runUntil's result is ignored.
        return found[0];
    }

    /**
     * Plays the browser: posts the app's forwarding form (frmForward) to the bank as the WebView
     * would, and hands the bank page's Android.postback call to the app's JavaScript interface.
     */
    public static void playBankPage(ThreeDSecureDialogActivity threeD) throws Exception {
        WebView webView = threeD.findViewById(R.id.livewebView_threeD);
        // The dialog puts the forwarding form in with loadData. Robolectric records that data
        // instead of running it.
        String form = shadowOf(webView).getLastLoadData().data;
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        // The body is built with the app's own parser, so it is exactly the field set the app
        // pulls from the form.
        String fields = ParsingDataController.getThreeDFormParams(form);
        // Robolectric's WebView does not load pages, so the client is told the page finished, as a
        // real WebView would report after loading the form.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");

        HttpURLConnection connection = (HttpURLConnection) new URL(action.group(1)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(fields.getBytes(StandardCharsets.UTF_8));
        }
        // The bank's reply page is expected to call Android.postback with a single-quoted
        // argument. The regex captures that argument.
        String page = read(connection.getInputStream());
        Matcher postback = Pattern.compile("Android\\.postback\\('(.*)'\\);").matcher(page);
        assertTrue(page, postback.find());

        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        // Reflection is used because the bridge's class is known only at run time. setAccessible
        // lets the call through even if that class is not public.
        Method method = bridge.getClass().getMethod("postback", String.class);
        method.setAccessible(true);
        method.invoke(bridge, postback.group(1));
        // Idling runs whatever the postback posted to the main thread, such as closing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads up to 4096 bytes at a time until read returns -1. A 10000-byte body takes at least
        // three reads.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        // The stream is closed here, so callers pass it in and must not reuse it.
        return out.toString("UTF-8");
    }
}
