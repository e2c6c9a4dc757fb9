/*
 * Robolectric tests of the favourite passengers list reached from the account menu: listing the
 * passengers and picking one for a booking, adding and editing one, and the form's mandatory
 * fields and deletion. rows lays the recycler out at 1080x1920 and takes each row's first text
 * depth-first, and row and openFromAccount build on it. An add or edit goes through openAdd, which
 * records the started intent in addRequest, then the form steps, then save, which returns the
 * form's result for that intent and waits for the list to reload. save therefore has to follow the
 * openAdd that set the request. Saved fields are checked in the passengers ApplicationModel holds.
 */
package com.lorlerex.activity.favoritepassengers;

import static com.lorlerex.activity.ido.SeaBusSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivityTest;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFavorite;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class FavoritePassengersTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    // --- steps of this area ---

    /** Logs the demo user in through the login screen and returns the menu it opens. */
    public static Activity loggedInMenu() {
        return LoginRegisterActivityTest.logIn(Host.startToMenu(), "demo@dalrador.test", "Demo1234");
    }

    /** Opens an entry of the account's sub-menu and waits for its list. */
    public static Activity openFromAccount(Activity menu, int entry) {
        // The account entry is clicked first so that its sub-menu entry is shown; that entry then
        // starts the list screen.
        LoginRegisterActivityTest.clickText(menu, menu.getString(R.string.My_Aerobilet_Account));
        LoginRegisterActivityTest.clickText(menu, menu.getString(entry));
        Activity list = Host.follow(menu);
        // The list is ready once at least one row is laid out.
        assertTrue(Host.runUntil(() -> rows(list).size() > 0, 10000));
        return list;
    }

    /** The rows' first texts, the list laid out as on a phone. */
    public static List<String> rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view_single);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++)
            texts.add(firstText(recycler.getChildAt(i)));
        return texts;
    }

    private static String firstText(View row) {
        // A TextView gives its text even if it is hidden or empty. A group returns the first
        // non-null text of its children in order, so an empty string still counts as a text.
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) row).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    public static View row(Activity list, String text) {
        // The row's index among the laid-out children is used as the child position; both come
        // from the same layout.
        int position = rows(list).indexOf(text);
        assertTrue(text + " not in " + rows(list), position >= 0);
        return ((RecyclerView) list.findViewById(R.id.recycler_view_single)).getChildAt(position);
    }

    /** Lets the list's reload answer arrive. */
    public static void settle() {
        // The condition is never true, so the loop always runs the full 1.5 s.
        Host.runUntil(() -> false, 1500);
    }

    /**
     * Set by openAdd and read by save, so only one add or edit can be in progress at a time.
     */
    private Intent addRequest;

    private FavoritePassengerAddActivity openAdd(Activity list, View button) {
        button.performClick();
        // The intent is taken before follow so the form's result can later be returned for this
        // very request.
        addRequest = Host.nextStarted(list);
        return (FavoritePassengerAddActivity) Host.follow(list);
    }

    /** Saves the form and hands its result back to the list, which loads again. */
    private void save(Activity list, FavoritePassengerAddActivity add) {
        add.findViewById(R.id.btn_add_people).performClick();
        // The form must finish within 10 s; if it doesn't, the failure message carries the text of
        // any open dialog.
        assertTrue("not saved: " + Host.dialogMessage(), Host.runUntil(add::isFinishing, 10000));
        Host.returnResult(list, addRequest, add);
        settle();
    }

    private static void pickGender(FavoritePassengerAddActivity add, int index) {
        add.findViewById(R.id.et_gender).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // index chooses a row of the gender list dialog; 1 is the one the add test later finds
        // saved as FEMALE.
        shadowOf(dialog.getListView()).performItemClick(index);
        Host.runUntil(() -> true, 100);
    }

    private static void pickDate(FavoritePassengerAddActivity add, int field, int year, int month, int day) {
        add.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in DatePicker, so month 3 is saved as 04 and month 0 as 01.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> true, 100);
    }

    // --- jobs ---

    @Test
    public void theUsersPassengersAreListedAndOnePickedForTheBookingGoesBackToIt() {
        Activity menu = loggedInMenu();
        Activity list = openFromAccount(menu, R.string.Favorite_Passengers);
        assertTrue(rows(list).contains("AYSE YILMAZ"));
        assertTrue(rows(list).contains("EMRE YILMAZ"));
        // A passenger of a different account is not in this user's list.
        assertFalse(rows(list).contains("OMAR HADDAD"));

        // the booking screen opens the list for a pick and reads the FAVSP extra back
        Intent pickIntent = new Intent(menu, FavoritePassengerListActivity.class).putExtra("forSelection", true);
        // With forSelection set, tapping a row finishes the list with a result intent instead of
        // opening the form.
        Activity pick = Host.launch(pickIntent);
        assertTrue(Host.runUntil(() -> rows(pick).contains("EMRE YILMAZ"), 10000));
        row(pick, "EMRE YILMAZ").performClick();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        FavoritePassengerModel chosen = ControllerFavorite.getSelectedFavoritePassenger(result);
        assertEquals("EMRE", chosen.getName());
        assertEquals("20/08/2017", chosen.getBirthdate());
        // The FAVSP extra carries the passenger as JSON, and its type field marks this one as a
        // child.
        assertTrue(result.getStringExtra("FAVSP").contains("\"type\":\"CHILD\""));
    }

    @Test
    public void aPassengerIsAddedWithItsFieldsThenEditedKeepingThem() {
        Activity list = openFromAccount(loggedInMenu(), R.string.Favorite_Passengers);
        FavoritePassengerAddActivity add = openAdd(list, list.findViewById(R.id.btn_addNew));
        LoginRegisterActivityTest.type(add, R.id.et_name, "Derya");
        LoginRegisterActivityTest.type(add, R.id.et_surname, "Kaya");
        pickGender(add, 1);
        pickDate(add, R.id.et_birthdate, 1995, 3, 9);
        pickDate(add, R.id.et_passportEndDate, 2034, 0, 31);
        LoginRegisterActivityTest.type(add, R.id.et_passportNo, "U9988776");
        add.findViewById(R.id.et_passportCitizenship).performClick();
        Intent countryRequest = Host.nextStarted(add);
        Activity countries = Host.follow(add);
        // The country search needs the country list loaded before the search box can filter it.
        Host.runUntil(() -> ApplicationModel.getInstance().getCountriesList() != null, 10000);
        LoginRegisterActivityTest.type(countries, R.id.et_search_box, "turkey");
        ListView rows = countries.findViewById(R.id.lv_countriesList);
        // populateItems builds the ListView's rows so that the first match can be clicked.
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performClick();
        // The country screen's result fills the field with the country name, while the saved
        // passenger later holds the code TR.
        Host.returnResult(add, countryRequest, countries);
        assertEquals("Turkey", text(add, R.id.et_passportCitizenship));
        save(list, add);

        assertTrue(rows(list).contains("DERYA KAYA"));
        FavoritePassengerModel saved = find("DERYA");
        assertEquals("FEMALE", saved.getGender());
        assertEquals("09/04/1995", saved.getBirthdate());
        assertEquals("31/01/2034", saved.getPassportEndDate());
        assertEquals("TR", saved.getPassportCitizenshipCountry());

        // Tapping the row opens the same add form, filled from the saved passenger, and openAdd
        // records the new request.
        FavoritePassengerAddActivity edit = openAdd(list, row(list, "DERYA KAYA"));
        assertEquals(edit.getString(R.string.title_general_female), text(edit, R.id.et_gender));
        assertEquals("U9988776", text(edit, R.id.et_passportNo));
        LoginRegisterActivityTest.type(edit, R.id.et_surname, "Aydin");
        save(list, edit);

        assertTrue(rows(list).contains("DERYA AYDIN"));
        assertFalse(rows(list).contains("DERYA KAYA"));
        FavoritePassengerModel edited = find("DERYA");
        // The edit keeps the passenger id, so the surname change replaces the row rather than
        // adding a second one.
        assertEquals(saved.getPassengerId(), edited.getPassengerId());
        assertEquals("FEMALE", edited.getGender());
        assertEquals("TR", edited.getPassportCitizenshipCountry());
    }

    @Test
    public void aPassengerNeedsNameAndSurnameAndADeletedOneLeavesTheList() {
        // a user of the SA site, whose form has no id number field
        Activity list = openFromAccount(LoginRegisterActivityTest.logIn(Host.startToMenu(), "sara@dalrador.test", "Sara1234"), R.string.Favorite_Passengers);
        FavoritePassengerAddActivity add = openAdd(list, list.findViewById(R.id.btn_addNew));
        LoginRegisterActivityTest.type(add, R.id.et_name, "Selin");
        add.findViewById(R.id.btn_add_people).performClick();
        // Saving without a surname shows the mandatory-field message and keeps the form open.
        assertEquals(add.getString(R.string.error_mandatory_message), Host.dialogMessage());
        assertFalse(add.isFinishing());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        LoginRegisterActivityTest.type(add, R.id.et_surname, "Demir");
        save(list, add);
        assertTrue(rows(list).contains("SELIN DEMIR"));

        // The menu's delete item shows a delete button on each row.
        shadowOf(list).clickMenuItem(R.id.btn_delete);
        View delete = row(list, "SELIN DEMIR").findViewById(R.id.btn_deletePassenger);
        assertTrue(delete.isShown());
        delete.performClick();
        // Deletion reloads the list; the wait ends when the row is gone, while the account's other
        // passenger stays.
        assertTrue(Host.runUntil(() -> !rows(list).contains("SELIN DEMIR"), 10000));
        assertTrue(rows(list).contains("OMAR HADDAD"));
    }

    private static FavoritePassengerModel find(String name) {
        // Searches the passengers ApplicationModel holds after the last reload, matching by first
        // name.
        for (FavoritePassengerModel passenger : ApplicationModel.getInstance().getfPassengers()) {
            if (name.equals(passenger.getName())) return passenger;
        }
        throw new AssertionError(name + " not listed");
    }
}
