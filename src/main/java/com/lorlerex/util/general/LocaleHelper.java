package com.lorlerex.util.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;

import java.util.Locale;

/**
 * Keeps the app language apart from the device language. The chosen language code is stored under
 * "language" in the default preferences, where the web service parameters read it, and its Locale
 * is kept in Controller. The process-wide default Locale is left alone.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "language";

    /**
     * For attachBaseContext: applies the stored language, or the default one on first run.
     */
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    /**
     * The stored language code, or R.string.default_language when none is stored yet.
     */
    public static String getLanguage(Context context) {
        String language = getPreferences(context).getString(SELECTED_LANGUAGE, "");
        if (language.equals("")) {
            language = context.getResources().getString(R.string.default_language);
        }
        return language;
    }

    /**
     * Stores the language, keeps its Locale in Controller and returns a context whose resources
     * use it.
     */
    public static Context setLocale(Context context, String language) {
        persist(context, language);

        Locale locale = new Locale(language);
        Controller.getInstance().setLocale(locale);

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Same as setLocale: the language is stored too, so later web service calls carry it.
     */
    public static Context getCurrentContext(Context context, String language) {
        return setLocale(context, language);
    }

    private static void persist(Context context, String language) {
        getPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
