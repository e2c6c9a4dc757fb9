/*
 * Signs in, opens the profile from the account menu, edits gender, birth date, country and city,
 * then sends the update. The pickers run in order: the gender list, the date dialog, the countries
 * screen whose result is handed back by hand, and the city list. The city list can only be used
 * once the cities for the new country have loaded. The final checks read the stored user rather
 * than the screen.
 */
package com.lorlerex.activity.myprofile;

import static com.lorlerex.activity.ido.SeaBusSearchTest.text;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.clickText;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.logIn;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.pick;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.storedUser;
import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lorlerex.R;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void editGenderBirthDateCountryAndCityThenUpdate() {
        Activity menu = logIn(Host.startToMenu(), "mert@dalrador.test", "Mert1234");
        clickText(menu, menu.getString(R.string.My_Aerobilet_Account));
        clickText(menu, menu.getString(R.string.My_Profile));
        Activity profile = Host.follow(menu);
        assertTrue(profile instanceof MyProfileActivity);
        assertEquals("MERT", text(profile, R.id.et_name));
        assertEquals("+44", text(profile, R.id.et_mobilephoneCode));
        assertEquals("7700900123", text(profile, R.id.et_phone));

        profile.findViewById(R.id.et_gender).performClick();
        // Index 1 is the second gender entry, which the field shows as the female title.
        pick(1);
        assertEquals(profile.getString(R.string.title_general_female), text(profile, R.id.et_gender));

        profile.findViewById(R.id.et_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.openDialog();
        // DatePicker months count from zero, so 6 is July and the field reads 20/07/1986.
        picker.updateDate(1986, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20/07/1986", text(profile, R.id.et_birthdate));

        profile.findViewById(R.id.et_country).performClick();
        Intent request = Host.nextStarted(profile);
        Activity countries = Host.follow(profile);
        assertTrue(countries instanceof CountriesActivity);
        type(countries, R.id.et_search_box, "tur");
        // The row label has two spaces before the country code.
        clickText(countries, "Turkey  (TR)");
        Host.returnResult(profile, request, countries);
        assertEquals("Turkey", text(profile, R.id.et_country));
        // A new country leaves the city empty until one is picked again.
        assertEquals("", text(profile, R.id.et_city));

        // The city picker is filled from this loaded list, so the test waits up to ten seconds for
        // it before searching it.
        assertTrue(Host.runUntil(() -> ApplicationModel.getInstance().getCitiesModels() != null, 10000));
        List<CitiesModel> cities = ApplicationModel.getInstance().getCitiesModels();
        int izmir = 0;
        while (!cities.get(izmir).getCityName().equals("Izmir")) izmir++;
        profile.findViewById(R.id.et_city).performClick();
        pick(izmir);
        // The field shows the name in capitals, while the stored user keeps the list's spelling.
        assertEquals("IZMIR", text(profile, R.id.et_city));

        profile.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.runUntil(() -> profile.getString(R.string.msg_your_information_is_updated).equals(Host.dialogMessage()), 10000));
        CustomUserModel user = storedUser();
        assertEquals("FEMALE", user.getGender());
        assertEquals("20/07/1986", user.getBirthdate());
        assertEquals("Turkey", user.getCountry());
        assertEquals(1, user.getCountryId());
        assertEquals("Izmir", user.getCity());
        // The stored number is the code without its plus followed by the phone: +44 and 7700900123
        // give 447700900123.
        assertEquals("447700900123", user.getGsm());
    }
}
