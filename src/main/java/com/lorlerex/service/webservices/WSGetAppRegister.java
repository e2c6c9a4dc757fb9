/*
 * Registers the app with the server at start-up. It builds an encrypted, Base64-encoded key, sends
 * it, stores the returned application hash in secure preferences and reports the outcome to the
 * splash screen. getHashCode is the entry point. Failed or empty replies go through reRunWS, which
 * calls getHashCode again, so each retry builds a fresh key until the attempt counter runs out.
 * The Controller's base request is rebuilt only after the hash has been stored.
 */
package com.lorlerex.service.webservices;

import android.content.Context;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.splash.SplashActivity;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.appRegister.GetAppRegister;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.security.TripleDESCyriptoUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class WSGetAppRegister {

    private Context context;
    /**
     * Counts the remaining attempts, including the first. Starting at 3, the first two failures
     * lower it to 2 and 1 and each retry, and the third failure reaches 0 and reports failure.
     * Nothing resets it, so a later getHashCode call on the same instance continues from what is
     * left.
     */
    private int reRunCount = 3;
    private boolean isStartingApp;
    private SplashActivity splashScreen;

    public WSGetAppRegister(Context context, boolean isStartingApp, SplashActivity splashScreen) {
        this.context = context;
        this.isStartingApp = isStartingApp;
        this.splashScreen = splashScreen;
    }

    public void getHashCode() {
        String str = createAppKey();
        // A null key means createAppKey caught an exception; failure is reported at once, without
        // using a retry.
        if(!StringUtils.isNullOrEmpty(str)) {

            runWSAppRegister(str);

        } else {
            showCurrentScreen(false);
        }
    }

    public String createAppKey() {
        try {
            TripleDESCyriptoUtils tripleDESCyriptoUtils = TripleDESCyriptoUtils.getInstance();
            String uniqueStr = tripleDESCyriptoUtils.createUniqueString();
            byte [] bArray = tripleDESCyriptoUtils.encrypt(uniqueStr);
            // NO_WRAP keeps the Base64 output on one line, so no line breaks reach the request
            // parameter.
            return Base64.encodeToString(bArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    private void runWSAppRegister(String str) {
        str = "appKey=" +  StringUtils.encodeUrl(str);
        WebServices wsMethods =  new WebServices(context);
        wsMethods.setAppRegister(str, new Response.Listener<GetAppRegister.Response>() {
            @Override
            public void onResponse(GetAppRegister.Response wsResponse) {
                // A missing result or a blank hash is handled like a network error and uses up one
                // attempt.
                if (wsResponse != null && wsResponse.getResult() != null
                        && !StringUtils.isNullOrEmpty(wsResponse.getResult().getApplicationHash())) {

                    setAppHash(wsResponse.getResult().getApplicationHash());
                    Controller.getInstance().setBaseRequest(context);
                    showCurrentScreen(true);
                } else {
                    reRunWS();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reRunWS();
            }
        });
    }

    private void reRunWS() {
        reRunCount--;
        if (reRunCount != 0) {
            getHashCode();
        } else {
            showCurrentScreen(false);
        }
    }

    /**
     * The splash screen is notified only when this instance was created for app start; otherwise
     * registration runs without any callback.
     */
    private void showCurrentScreen(boolean isSuccess) {
        if (isStartingApp && splashScreen != null && !splashScreen.isFinishing()) {
            splashScreen.responseAppRegister(isSuccess);
        }
    }

    /**
     * If getAppHash throws, str keeps the server's value, so the hash is stored exactly as
     * received.
     */
    private void setAppHash(String str) {
        try {
            str =  TripleDESCyriptoUtils.getInstance().getAppHash(str);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        CustomSecurePreferences.getInstance(context).storeString(str, "APPHASH");
    }

}
