/*
 * Keeps an encrypted SharedPreferences store behind one cached instance, built with an AES256_GCM
 * master key and AES256_SIV/AES256_GCM schemes for keys and values. Callers get it through either
 * getInstance overload, and a request for a different preference name replaces the cached
 * instance, so alternating names rebuild it each time. Strings and ints are written with apply and
 * read back with fixed fallbacks, while objects travel through Gson as JSON strings.
 */
package com.lorlerex.util.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;

public class CustomSecurePreferences {
    private SharedPreferences prefs;
    private String preferenceName;
    private static CustomSecurePreferences instance;

    public static CustomSecurePreferences getInstance(Context context) {
        // The one-argument overload uses the package name as the file name, and a cached instance
        // for any other name is discarded.
        if (instance == null || !context.getPackageName().equals(instance.preferenceName))
            instance = new CustomSecurePreferences(context, context.getPackageName());

        return instance;
    }

    public static CustomSecurePreferences getInstance(Context context, String preferenceName) {
        if (instance == null || !preferenceName.equals(instance.preferenceName))
            instance = new CustomSecurePreferences(context, preferenceName);

        return instance;
    }

    private CustomSecurePreferences(Context context, String preferenceName) {
        this.preferenceName = preferenceName;
        try {
            prefs = EncryptedSharedPreferences.create(
                    context,
                    preferenceName,
                    new MasterKey.Builder(context)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        } catch (GeneralSecurityException | IOException e) {
            // Key or file setup failures become an unchecked RuntimeException, so both getInstance
            // overloads can throw.
            throw new RuntimeException(e);
        }
    }

    public void storeString(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    public String getStoredDataString(String key) {
        // A missing key yields "" rather than null.
        return prefs.getString(key, "");
    }

    public void storeInteger(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getStoredDataInteger(String key) {
        // A missing key yields -1, so a stored -1 cannot be told apart from no value.
        return prefs.getInt(key, -1);
    }

    public void storeUserData(Object value, String key) {
        Gson gson = new Gson();
        // An empty string is stored as "" instead of the JSON text for an empty string, and a null
        // value throws NullPointerException at equals.
        String guestJson = value.equals("") ? "" : gson.toJson(value);
        prefs.edit().putString(key, guestJson).apply();
    }

    public <T> T getStoredUserData(Type type, String key) {
        Gson gson = new Gson();
        T guest = null;
        try {
            // An absent key gives "", which Gson turns into null, so callers get null both for
            // missing data and for parse failures, which are reported to Crashlytics.
            guest = gson.fromJson(prefs.getString(key, ""), type);
        } catch (IllegalStateException | JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return guest;
    }

}
