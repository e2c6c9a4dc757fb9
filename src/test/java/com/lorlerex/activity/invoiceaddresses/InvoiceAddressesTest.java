/*
 * Tests the invoice address list of a logged-in account: listing, adding and editing through the
 * detail form, the form's refusals, deletion, and using the list to request an invoice for an
 * order. The detail form is opened with openDetail and closed with save, which hands the form's
 * result back to the list and waits for it to reload. The request intent kept between those two
 * calls is the only state the test keeps.
 */
package com.lorlerex.activity.invoiceaddresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

import static com.lorlerex.activity.favoritepassengers.FavoritePassengersTest.loggedInMenu;
import static com.lorlerex.activity.favoritepassengers.FavoritePassengersTest.openFromAccount;
import static com.lorlerex.activity.favoritepassengers.FavoritePassengersTest.row;
import static com.lorlerex.activity.favoritepassengers.FavoritePassengersTest.rows;
import static com.lorlerex.activity.favoritepassengers.FavoritePassengersTest.settle;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAddressesTest {

    /**
     * Set by openDetail and read by save, so each save must follow the openDetail of the same form
     * before another form is opened.
     */
    private Intent detailRequest;

    @Before
    public void setUp() {
        // A freshly prepared host gives each test the same starting addresses, such as the
        // "Office" row.
        Host.prepare();
    }

    private InvoiceAddressDetailActivity openDetail(Activity list, View view) {
        view.performClick();
        // Taken before following, so the later result can be delivered against the request that
        // opened the form.
        detailRequest = Host.nextStarted(list);
        return (InvoiceAddressDetailActivity) Host.follow(list);
    }

    /**
     * Sets every field of the form, overwriting all of them, so a second call replaces the values
     * of the first.
     */
    private static void fill(Activity detail, String title, String company, String taxId, String email) {
        LoginRegisterActivityTest.type(detail, R.id.et_addressTitle, title);
        LoginRegisterActivityTest.type(detail, R.id.et_companyName, company);
        LoginRegisterActivityTest.type(detail, R.id.et_taxOffice, "Kadikoy");
        LoginRegisterActivityTest.type(detail, R.id.et_taxId, taxId);
        LoginRegisterActivityTest.type(detail, R.id.et_address, "Bagdat Cad. 5");
        LoginRegisterActivityTest.type(detail, R.id.et_city, "Istanbul");
        LoginRegisterActivityTest.type(detail, R.id.et_district, "Kadikoy");
        LoginRegisterActivityTest.type(detail, R.id.et_email, email);
        LoginRegisterActivityTest.type(detail, R.id.et_phone, "2165554433");
    }

    /** Saves the form and hands its result back to the list, which loads again. */
    private void save(Activity list, Activity detail) {
        detail.findViewById(R.id.btn_save).performClick();
        // Saving finishes the form only when accepted; if it doesn't finish within ten seconds the
        // assertion shows the dialog message that refused it.
        assertTrue("not saved: " + Host.dialogMessage(), Host.runUntil(detail::isFinishing, 10000));
        Host.returnResult(list, detailRequest, detail);
        // Lets the list finish reloading before its rows are read.
        settle();
    }

    private static String refused(Activity detail) {
        detail.findViewById(R.id.btn_save).performClick();
        // The message is read right after the click, without waiting, so these refusals come from
        // the form itself before anything is sent.
        String message = Host.dialogMessage();
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        // Closing the refusal dialog leaves the form open with its values for the next fill.
        return message;
    }

    @Test
    public void addressesAreListedAddedAndEdited() {
        Activity list = openFromAccount(loggedInMenu(), R.string.Invoice_Addresses);
        assertTrue(rows(list).contains("Office"));
        // When the list is opened only to manage addresses, the prompt to choose one is hidden.
        assertFalse(list.findViewById(R.id.tv_msgChooseAddress).isShown());

        InvoiceAddressDetailActivity add = openDetail(list, list.findViewById(R.id.btn_addInvoiceAddress));
        fill(add, "Branch", "Kaya Ticaret", "4567890128", "branch@dalrador.test");
        save(list, add);
        assertTrue(rows(list).contains("Branch"));
        assertTrue(Host.texts(list).contains("Kaya Ticaret"));

        InvoiceAddressDetailActivity edit = openDetail(list, row(list, "Branch"));
        // When editing, the title field is hidden, so the row keeps its title while the company
        // name changes.
        assertFalse(edit.findViewById(R.id.ll_addressTitle).isShown());
        LoginRegisterActivityTest.type(edit, R.id.et_companyName, "Kaya Ticaret AS");
        save(list, edit);
        assertTrue(Host.texts(list).contains("Kaya Ticaret AS"));
        assertTrue(rows(list).contains("Branch"));
    }

    @Test
    public void anAddressNeedsItsFieldsAndADeletedOneLeavesTheList() {
        Activity list = openFromAccount(loggedInMenu(), R.string.Invoice_Addresses);
        InvoiceAddressDetailActivity add = openDetail(list, list.findViewById(R.id.btn_addInvoiceAddress));
        // An empty e-mail is refused with the mandatory-fields message.
        fill(add, "Depot", "Depo Ltd", "4567890128", "");
        assertEquals(add.getString(R.string.error_mandatory_message), refused(add));
        // A tax number that is too short, "123" here, is refused with its own message.
        fill(add, "Depot", "Depo Ltd", "123", "depot@dalrador.test");
        assertEquals(add.getString(R.string.error_invoice_taxno_min_character), refused(add));
        fill(add, "Depot", "Depo Ltd", "4567890128", "depot@dalrador.test");
        save(list, add);
        assertTrue(rows(list).contains("Depot"));

        // The menu item switches the list into delete mode, which shows a delete button on each
        // row.
        shadowOf(list).clickMenuItem(R.id.btn_delete);
        row(list, "Depot").findViewById(R.id.btn_delete).performClick();
        // Deletion goes through the service, so the test waits up to ten seconds for the row to
        // go.
        assertTrue(Host.runUntil(() -> !rows(list).contains("Depot"), 10000));
        assertTrue(rows(list).contains("Office"));
    }

    @Test
    public void anInvoiceIsRequestedForOneOfTheUsersOrdersOnce() {
        Activity menu = loggedInMenu();
        // as DialogOrderFlightDetail opens the addresses for one of the user's orders
        Activity other = chooser(menu, 880201);
        assertTrue(other.findViewById(R.id.tv_msgChooseAddress).isShown());
        row(other, "Office").performClick();
        // For an order the service doesn't know for this user, the choice is answered with an
        // error and the list stays open.
        assertTrue(Host.runUntil(() -> "This order was not found.".equals(Host.dialogMessage()), 10000));
        assertFalse(other.isFinishing());

        Activity own = chooser(menu, 880101);
        row(own, "Office").performClick();
        // For one of the user's orders, choosing an address closes the list with RESULT_OK.
        assertTrue(Host.runUntil(own::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());

        Activity again = chooser(menu, 880101);
        row(again, "Office").performClick();
        // A second request for the same order is refused, so this step relies on the one above
        // having succeeded first.
        assertTrue(Host.runUntil(() -> "An invoice has already been requested for this order.".equals(Host.dialogMessage()), 10000));
    }

    /**
     * Opens the list directly with the extras that put it in invoice-request mode for one order,
     * then waits up to ten seconds for the "Office" row to load.
     */
    private static Activity chooser(Activity from, int orderId) {
        Intent intent = new Intent(from, InvoiceAddressesActivity.class);
        intent.putExtra("isRequestInvoice", true);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isMultiprovider", false);
        Activity list = Host.launch(intent);
        assertTrue(Host.runUntil(() -> rows(list).contains("Office"), 10000));
        return list;
    }
}
