/*
 * Drives the register form's site field end to end: from the menu it opens the login screen,
 * switches its form, opens the site list from the field, taps a row and hands the list's result
 * back to the login screen by hand. It then checks that the chosen row became both the
 * controller's current site and the field's label.
 */
package com.lorlerex.activity.loginregister;

import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.activity.menu.AerobiletSiteActivity;
import com.lorlerex.controller.Controller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SiteChangeTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void theRegisterFormsSiteFieldChangesTheSite() {
        Activity menu = Host.startToMenu();
        clickText(menu, "Log In / Register");
        Activity login = Host.follow(menu);
        login.findViewById(R.id.ll_view_change).performClick();
        Host.runUntil(() -> true, 100);

        login.findViewById(R.id.met_aerobiletSite).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        Activity sites = Host.launch(pick);
        assertTrue(sites instanceof AerobiletSiteActivity);
        // Row index 3 is the fourth site in the list, and the asserts below expect it to be the
        // one with country code GB.
        Host.tap(sites.findViewById(R.id.recyclerView_aerobiletSites), 3);
        Host.returnResult(login, pick, sites);

        assertEquals("GB", Controller.getInstance().getSitesModel().getCountryCode());
        assertEquals("Dalrador UK (uk.dalrador.test:18443)", ((TextView) login.findViewById(R.id.met_aerobiletSite)).getText().toString());
    }
}
