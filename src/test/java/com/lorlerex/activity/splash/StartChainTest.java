/*
 * Checks the start chain that runs from a launch intent to the main menu, under Robolectric. Each
 * test calls Host.prepare, then starts the app through Host.startToMenu with a plain launch, a
 * picked site, a shortcut extra or a view link. It then reads what the chain left behind: the menu
 * activity, the lists held by the shared ApplicationModel and Controller singletons, the next
 * activity the menu started, or the message of the dialog that stopped the chain. The backend's
 * registration refusal is a switch that stays set between tests, so tearDown turns it off again.
 */
package com.lorlerex.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightMainActivity;
import com.lorlerex.activity.hotel.HotelMainActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StandInBackend;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void setUp() {
        // Runs before every test, so each launch starts from the state that Host.prepare sets up
        // and not from what an earlier test left in the singletons.
        Host.prepare();
    }

    @After
    public void tearDown() {
        // The refusal switch is static state. Without this reset, every test that ran after
        // refusedRegistrationStopsAtTheNotRegisteredDialog would also stop at the dialog.
        StandInBackend.refuseAppRegister(false);
    }

    @Test
    public void launcherReachesTheMainMenuThatTheBackendServes() {
        Activity menu = Host.startToMenu();

        assertTrue(menu instanceof MenuActivity);
        // The menu list is stored on the shared model only after the backend answers, so a
        // non-null list shows the menu request finished during the start chain.
        assertNotNull(ApplicationModel.getInstance().getMenuList());
        RecyclerView bottom = menu.findViewById(R.id.recycler_view_bottom);
        // The bottom bar's adapter must hold at least one item, which shows the served menu
        // reached the screen and not only the model.
        assertTrue(bottom.getAdapter().getItemCount() > 0);
        assertTrue(Host.texts(menu).contains(menu.getString(R.string.Search_Flights_short)));
    }

    @Test
    public void theSitePickerChangesTheSiteThatTheMenuIsFor() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The second argument chooses a row in the site picker; row 1 is the one checked against
        // sites.get(1) below.
        Activity menu = Host.startToMenu(launcher, 1);

        List<AerobiletSitesModel> sites = ApplicationModel.getInstance().getSitesModel();
        assertTrue(menu instanceof MenuActivity);
        // Both the country code and the end of the host URL must match the picked site, so the
        // choice has to reach Controller, not just the picker.
        assertEquals(sites.get(1).getCountryCode(), Controller.getInstance().getSitesModel().getCountryCode());
        assertTrue(Controller.getInstance().getHostURL().endsWith(sites.get(1).getUrl()));
    }

    @Test
    public void aShortcutOpensItsScreenFromTheMenu() {
        Context app = RuntimeEnvironment.getApplication();
        Intent shortcut = new Intent(Intent.ACTION_VIEW)
                .setClassName(app, "com.lorlerex.activity.splash.SplashActivity")
                .putExtra("screenName", "hotel");
        // The "screenName" extra is carried through splash to the menu, and the menu then starts
        // the screen it names.
        Activity menu = Host.startToMenu(shortcut);
        assertEquals(HotelMainActivity.class.getName(), Host.nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void aFlightLinkOpensTheFlightSearch() {
        Context app = RuntimeEnvironment.getApplication();
        // The link's scheme and host decide the screen; the target class is given by name and not
        // by a class reference.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sadalrador://flight"))
                .setClassName(app, "sa.dalrador.activity.splash.SplashActivity");
        Activity menu = Host.startToMenu(link);
        assertEquals(FlightMainActivity.class.getName(), Host.nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void refusedRegistrationStopsAtTheNotRegisteredDialog() {
        StandInBackend.refuseAppRegister(true);

        // A null return means the chain never reached the menu. The dialog's text then tells which
        // stop it was.
        assertNull(Host.startToMenu());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.error_app_not_registered), Host.dialogMessage());
    }

    @Test
    public void withoutNetworkTheNetworkDialogShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection and shows the no-internet dialog
        // before it reaches the menu.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertNull(Host.startToMenu());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_connection_no_internet), Host.dialogMessage());
    }
}
