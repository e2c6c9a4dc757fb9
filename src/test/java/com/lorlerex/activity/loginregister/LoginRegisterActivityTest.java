/*
 * Tests the login and registration screen from the menu: e-mail login and logout, registration on
 * a chosen site, password reset, Google sign-in and the checks made before and by the service. Its
 * static helpers, also used by other tests, find and click views by their visible text, scroll
 * RecyclerViews to reach rows, tap dialog list items and read the user model the app stores. Most
 * steps wait on the stubbed host with a time limit and then assert on the stored user, the
 * Controller's login state, toasts or dialog messages.
 */
package com.lorlerex.activity.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.lorlerex.R;
import com.lorlerex.activity.menu.AerobiletSiteActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.util.security.CustomSecurePreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    private static final String DEMO_EMAIL = "demo@dalrador.test";
    /**
     * The auth code the tests expect to be stored after the demo account logs in, by e-mail or by
     * Google.
     */
    private static final String DEMO_HASH = "3f9a1c7e52b84d06a1e9c2b7f4d8e610";

    @Before
    public void setUp() {
        Host.prepare();
    }

    // --- steps of the account area, also used by the profile and settings tests ---

    /**
     * Clicks the nearest clickable view around the visible text (a menu row, a button, a label),
     * scrolling lists to bring it on screen.
     */
    public static void clickText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Waits up to two seconds for the text before scrolling is tried.
        Host.runUntil(() -> find(root, text) != null, 2000);
        View view = find(root, text);
        // If the text isn't laid out yet, each list is scrolled one position at a time until the
        // text appears or the list's items run out.
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Host.runUntil(() -> true, 50);
                view = find(root, text);
            }
        }
        if (view == null) throw new AssertionError("not on screen: " + text + " in " + Host.texts(activity));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Host.runUntil(() -> true, 100);
    }

    /** The visible text view that shows this text, under view; null if none. */
    public static View find(View view, String text) {
        // A view that isn't visible hides its whole subtree, so text under a GONE or INVISIBLE
        // parent is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The comparison trims the shown text and is exact otherwise, so " Login " matches "Login"
        // but "login" does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        // Searches depth first in child order and returns the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // Only RecyclerViews in visible subtrees with an adapter are collected; the search goes on
        // into their children, so nested lists are found too.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps an item of the list of the dialog on screen. */
    public static void pick(int index) {
        // Expects the open dialog to be an androidx AlertDialog with a list; the index is passed
        // as both position and id.
        ListView items = ((AlertDialog) Host.openDialog()).getListView();
        items.performItemClick(null, index, index);
        Host.runUntil(() -> true, 100);
    }

    /** The position of the row that shows the text in a RecyclerItemClickListener list. */
    public static int rowWith(RecyclerView list, String text) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the list create its rows; only
        // rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the row's adapter position, not its index among the laid-out children.
            if (find(list.getChildAt(i), text) != null) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        throw new AssertionError("no row shows " + text);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static CustomUserModel storedUser() {
        // Reads the custom user model that the app keeps in its secure preferences under the
        // "USERMODEL" key.
        return (CustomUserModel) CustomSecurePreferences.getInstance(RuntimeEnvironment.getApplication())
                .getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
    }

    /** Waits for the screen that the activity starts and opens it. */
    public static Activity next(Activity from) {
        // On failure the message includes the open dialog's text, which usually tells why no
        // screen was started.
        assertTrue("nothing started by " + from + ", dialog: " + Host.dialogMessage(),
                Host.runUntil(() -> Host.nextStarted(from) != null, 10000));
        return Host.follow(from);
    }

    public static LoginRegisterActivity openLogin(Activity menu) {
        clickText(menu, menu.getString(R.string.Login_Register));
        return (LoginRegisterActivity) Host.follow(menu);
    }

    /** Logs in from the menu with e-mail and password; returns the menu that the login opens. */
    public static Activity logIn(Activity menu, String email, String password) {
        LoginRegisterActivity login = openLogin(menu);
        type(login, R.id.met_email, email);
        type(login, R.id.met_password, password);
        login.findViewById(R.id.btn_loginRegister).performClick();
        return next(login);
    }

    private static boolean dialogShows(String message) {
        // Waits up to ten seconds for a dialog with exactly this message.
        return Host.runUntil(() -> message.equals(Host.dialogMessage()), 10000);
    }

    // --- jobs ---

    @Test
    public void logInWithEmailThenLogOutFromTheMenu() {
        Activity menu = Host.startToMenu();
        // The device token is set before logging in, so the login runs with a token present.
        Controller.getInstance().setDeviceToken("push-token-1"); // as the push service hands it over
        Activity loggedIn = logIn(menu, DEMO_EMAIL, "Demo1234");

        assertTrue(loggedIn instanceof MenuActivity);
        assertTrue(Controller.getInstance().isLogin());
        CustomUserModel user = storedUser();
        assertEquals(DEMO_HASH, user.getAuthCode());
        assertEquals("Deniz", user.getName());
        assertEquals("14/05/1990", user.getBirthdate());
        assertEquals("TR", user.getUserSiteCountryCode());
        // the login's chain: the user's site with its currency, then the user's coupons
        assertTrue(Controller.getInstance().getHostURL().contains("tr.dalrador.test"));
        assertTrue(Host.runUntil(() -> Controller.getInstance().getAvailableCoupons() == 2, 10000));

        // Logout is reached by first opening the account entry of the menu.
        clickText(loggedIn, loggedIn.getString(R.string.My_Aerobilet_Account));
        clickText(loggedIn, loggedIn.getString(R.string.action_title_logout));
        Activity loggedOut = Host.follow(loggedIn);

        assertTrue(loggedOut instanceof MenuActivity);
        assertFalse(Controller.getInstance().isLogin());
        user = storedUser();
        // Logging out clears the auth code and name but keeps the e-mail and site country.
        assertEquals("", user.getAuthCode());
        assertEquals("", user.getName());
        assertEquals(DEMO_EMAIL, user.getEmail());
        assertEquals("TR", user.getUserSiteCountryCode());
        assertTrue(Host.texts(loggedOut).contains(loggedOut.getString(R.string.Login_Register)));
    }

    @Test
    public void registerOnTheSitePickedBesideTheForm() {
        LoginRegisterActivity login = openLogin(Host.startToMenu());
        // Switches the form from login to registration.
        login.findViewById(R.id.ll_view_change).performClick();
        TextView site = login.findViewById(R.id.met_aerobiletSite);
        assertEquals("Dalrador (dalrador.test:18443)", site.getText().toString());

        site.performClick();
        Intent pick = Host.nextStarted(login);
        Activity sites = Host.follow(login);
        assertTrue(sites instanceof AerobiletSiteActivity);
        // Tapping the second row of the site list picks the other site, which the form shows once
        // the result is returned.
        Host.tap(sites.findViewById(R.id.recyclerView_aerobiletSites), 1);
        Host.returnResult(login, pick, sites);
        assertEquals("Dalrador Türkiye (tr.dalrador.test:18443)", site.getText().toString());

        // A nanoTime-based address gives each run an account that doesn't exist yet.
        String email = "ayla." + System.nanoTime() + "@dalrador.test";
        type(login, R.id.met_registerName, "Ayla");
        type(login, R.id.met_registerSurname, "Demir");
        type(login, R.id.met_registerEmail, email);
        type(login, R.id.met_registerPassword, "Ayla1234");
        type(login, R.id.met_registerPassword2, "Ayla1234");
        login.findViewById(R.id.btn_loginRegister).performClick();
        assertTrue(dialogShows(login.getString(R.string.msg_registration_is_ok)));
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        Activity menu = next(login);
        CustomUserModel user = storedUser();
        // A new account gets an auth code of 32 characters, the same length as the demo account's.
        assertEquals(32, user.getAuthCode().length());
        assertEquals(email, user.getEmail());
        assertEquals("TR", user.getUserSiteCountryCode());
        assertTrue(Controller.getInstance().isLogin());

        // the new account logs in again after logging out
        clickText(menu, menu.getString(R.string.My_Aerobilet_Account));
        clickText(menu, menu.getString(R.string.action_title_logout));
        logIn(Host.follow(menu), email, "Ayla1234");
        // Logging in again returns the auth code given at registration; the name comes back in
        // capitals.
        assertEquals(user.getAuthCode(), storedUser().getAuthCode());
        assertEquals("AYLA", storedUser().getName());
    }

    @Test
    public void resetThePasswordOfAKnownEmail() {
        LoginRegisterActivity login = openLogin(Host.startToMenu());
        clickText(login, login.getString(R.string.action_title_forgot_password));
        ((EditText) Host.openDialog().findViewById(R.id.met_dialog_email)).setText("nobody@dalrador");
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.getString(R.string.error_invalid_email_format), ShadowToast.getTextOfLatestToast());

        ((EditText) Host.openDialog().findViewById(R.id.met_dialog_email)).setText("nobody@dalrador.test");
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogShows("No account was found with this e-mail address."));
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        clickText(login, login.getString(R.string.action_title_forgot_password));
        ((EditText) Host.openDialog().findViewById(R.id.met_dialog_email)).setText("Demo@Dalrador.test");
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogShows(login.getString(R.string.msg_remind_password_success)));
    }

    @Test
    public void signInWithGoogleHandsTheAccountToTheSocialLogin() throws Exception {
        LoginRegisterActivity login = openLogin(Host.startToMenu());
        login.findViewById(R.id.tv_loginGPlus).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in intent must resolve to an activity in the test's package manager.
        assertNotNull(login.getPackageManager().resolveActivity(signIn, 0));

        // the host plays Google's sign-in activity: it returns the account it signed in
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1001\",\"tokenId\":\"id-token\","
                + "\"email\":\"demo@dalrador.test\",\"givenName\":\"Deniz\",\"familyName\":\"Yilmaz\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\","
                + "\"obfuscatedIdentifier\":\"g-1001\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // Delivers the account as the sign-in result under the "googleSignInAccount" extra.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertTrue(next(login) instanceof MenuActivity);
        CustomUserModel user = storedUser();
        assertEquals(DEMO_HASH, user.getAuthCode());
        // The stored user records the social network key and the Google account id.
        assertEquals("google", user.getSnKey());
        assertEquals("g-1001", user.getSnUserId());
        assertTrue(Controller.getInstance().isLogin());
    }

    // --- rules ---

    @Test
    public void loginAndRegisterChecksRefuseBeforeAndAtTheService() {
        LoginRegisterActivity login = openLogin(Host.startToMenu());
        View button = login.findViewById(R.id.btn_loginRegister);

        type(login, R.id.met_email, "demo@dalrador");
        button.performClick();
        // Client checks answer with toasts and start no screen, as asserted after the second
        // click.
        assertEquals(login.getString(R.string.error_invalid_email_format), ShadowToast.getTextOfLatestToast());
        type(login, R.id.met_email, DEMO_EMAIL);
        button.performClick();
        assertEquals(login.getString(R.string.error_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(login));

        // A password differing only in case is refused by the service.
        type(login, R.id.met_password, "demo1234");
        button.performClick();
        assertTrue(dialogShows("The e-mail address or password is wrong."));
        assertFalse(Controller.getInstance().isLogin());
        assertEquals("", storedUser().getAuthCode());
        Host.click(Host.openDialog(), DialogInterface.BUTTON_POSITIVE);

        login.findViewById(R.id.ll_view_change).performClick();
        type(login, R.id.met_registerEmail, "new@dalrador.test");
        button.performClick();
        // Registration with only an e-mail is refused for the missing fields.
        assertEquals(login.getString(R.string.error_mandatory_message), ShadowToast.getTextOfLatestToast());
        type(login, R.id.met_registerName, "Ayla");
        type(login, R.id.met_registerSurname, "Demir");
        type(login, R.id.met_registerPassword, "Ayla1234");
        type(login, R.id.met_registerPassword2, "Ayla12345");
        button.performClick();
        // Mismatched passwords are refused with a toast and no dialog opens.
        assertEquals(login.getString(R.string.error_passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        assertNull(Host.openDialog());
        type(login, R.id.met_registerEmail, DEMO_EMAIL);
        type(login, R.id.met_registerPassword2, "Ayla1234");
        button.performClick();
        // An e-mail that already has an account is refused by the service, and the user stays
        // logged out.
        assertTrue(dialogShows("An account with this e-mail address already exists."));
        assertFalse(Controller.getInstance().isLogin());
    }
}
