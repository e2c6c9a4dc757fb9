/*
 * Reads and writes the currency and the distance unit in the app's default SharedPreferences. On
 * the first read it writes a default, so later reads return the stored value. getDistanceType
 * turns the stored unit into a localized short label.
 */
package com.lorlerex.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlerex.R;

public class ControllerParameters {
    /**
     * An empty string counts as unset: the default "TL" is stored and returned.
     */
    public static String getCurrency(Context pContext){
        String currency = getPreferences(pContext).getString("currency", "");
        if ("".equals(currency)) {
            currency =  "TL";
            storeCurrency(pContext, currency);
        }
        return currency;
    }

    public static void storeCurrency(Context pContext, String currency) {
        SharedPreferences.Editor editor = getPreferences(pContext).edit();
        editor.putString("currency", currency);
        // apply writes to disk asynchronously, but the in-memory value updates at once, so a read
        // right after sees the new value.
        editor.apply();
    }


    public static String getDistanceUnit(Context pContext){
        String distanceUnit = getPreferences(pContext).getString("distanceunit", "");
        if ("".equals(distanceUnit)) {
            distanceUnit = "KILOMETER";
            storeDistanceUnit(pContext, distanceUnit);
        }
        return distanceUnit;
    }

    public static void storeDistanceUnit(Context pContext, String distanceunit)
    {
        SharedPreferences.Editor editor = getPreferences(pContext).edit();
        editor.putString("distanceunit", distanceunit);
        editor.apply();
    }

    public static String getDistanceType(Context context){
        String type = "";
        String distanceUnit = ControllerParameters.getDistanceUnit(context);
        // Any unit other than KILOMETER, including unknown values, gets the mile label.
        if(distanceUnit.equals("KILOMETER"))
            type = context.getString(R.string.title_general_kilometer_short);
        else
            type = context.getString(R.string.title_general_mile);
        return type;
    }

    private static SharedPreferences getPreferences(Context pContext){
        return PreferenceManager.getDefaultSharedPreferences(pContext);
    }
}
