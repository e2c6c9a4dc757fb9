/*
 * Robolectric test of the settings screen reached from the menu after logging in. It flips a
 * notification subscription and reopens settings to see that the change was kept, then picks a
 * currency through the currency list screen, whose result is handed back by hand. Last it changes
 * the language, which saves the preference and restarts the screen, and it checks that the country
 * names come back in Turkish.
 */
package com.lorlerex.activity.settings;

import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.logIn;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.pick;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.service.models.getCountries.CountryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    /** Opens the settings from the menu's gear and waits for the user's subscriptions. */
    private static Activity openSettings(Activity menu) {
        // The gear opens settings, which are only usable once the subscription block turns visible
        // after loading.
        menu.findViewById(R.id.fl_settings).performClick();
        Activity settings = Host.follow(menu);
        View subscriptions = settings.findViewById(R.id.ll_notificationView);
        assertTrue(Host.runUntil(() -> subscriptions.getVisibility() == View.VISIBLE, 10000));
        return settings;
    }

    @Test
    public void changeSubscriptionsCurrencyAndLanguage() {
        Activity settings = openSettings(logIn(Host.startToMenu(), "mert@dalrador.test", "Mert1234"));
        // The site line must join the site title and the stub host's address with " : ".
        assertTrue(Host.texts(settings).contains(settings.getString(R.string.title_general_aerobilet_site) + " : dalrador.test:18443"));

        SwitchCompat status = settings.findViewById(R.id.switch_flightStatus);
        // The old switch state is kept so the check after reopening can expect its opposite,
        // whatever the account started with.
        boolean was = status.isChecked();
        status.performClick();
        // The toggle is saved in the background; the wait ends when no dialog is open.
        assertTrue(Host.runUntil(() -> Host.openDialog() == null, 10000));
        settings.onBackPressed();
        // Going back and opening settings again makes the switch show the stored state rather than
        // the clicked one.
        settings = openSettings(Host.follow(settings));
        assertEquals(!was, ((SwitchCompat) settings.findViewById(R.id.switch_flightStatus)).isChecked());

        settings.findViewById(R.id.ll_currencyView).performClick();
        // The request intent is kept so returnResult can deliver the currency screen's answer to
        // settings.
        Intent request = Host.nextStarted(settings);
        Activity currencies = Host.follow(settings);
        RecyclerView list = currencies.findViewById(R.id.recycler_view_currency);
        Host.tap(list, rowWith(list, "EUR"));
        Host.returnResult(settings, request, currencies);
        assertEquals("Euro (EUR)", ((TextView) settings.findViewById(R.id.tv_currency)).getText().toString());
        assertEquals("EUR", ControllerParameters.getCurrency(settings));

        settings.findViewById(R.id.ll_languageView).performClick();
        pick(1);
        // Picking the second language stores "tr" in the default preferences; the empty default
        // would fail the check if nothing was stored.
        assertEquals("tr", PreferenceManager.getDefaultSharedPreferences(settings).getString("language", ""));
        // Changing the language restarts settings, so the new screen is followed before its label
        // is read.
        Activity restarted = Host.follow(settings);
        assertEquals("Turkish (tr)", ((TextView) restarted.findViewById(R.id.tv_language)).getText().toString());
        // the countries come again, named in the new language
        assertTrue(Host.runUntil(() -> ApplicationModel.getInstance().getCountriesList() != null, 10000));
        boolean turkish = false;
        // The loop ORs a match from each country, so any country named "Türkiye" passes.
        for (CountryModel country : ApplicationModel.getInstance().getCountriesList())
            turkish |= country.getCountry().equals("Türkiye");
        assertTrue(turkish);
    }
}
