/*
 * Checks, with no saved settings in a fresh Robolectric application, that the currency falls back
 * to "TL" and the distance type to the short kilometre title, that this read also writes
 * "KILOMETER" under "distanceunit" in the default preferences, and that storing "MILE" switches
 * the type to the full mile title.
 */
package com.lorlerex.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.lorlerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllerParametersTest {

    @Test
    public void missingSettingsFallBackToDefaultsThatAreStored() {
        Context context = ApplicationProvider.getApplicationContext();

        assertEquals("TL", ControllerParameters.getCurrency(context));
        assertEquals(context.getString(R.string.title_general_kilometer_short), ControllerParameters.getDistanceType(context));
        assertEquals("KILOMETER", PreferenceManager.getDefaultSharedPreferences(context).getString("distanceunit", null));

        ControllerParameters.storeDistanceUnit(context, "MILE");
        assertEquals(context.getString(R.string.title_general_mile), ControllerParameters.getDistanceType(context));
    }
}
