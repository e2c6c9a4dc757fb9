/*
 * Shows this app's splash layout and stores its package id through CustomSecurePreferences, then
 * hands control to the shared splash activity it extends.
 */
package sa.dalrador.activity.splash;

import android.os.Bundle;

import com.lorlerex.util.security.CustomSecurePreferences;

import sa.dalrador.R;

public class SplashActivity extends com.lorlerex.activity.splash.SplashActivity {
    public static final String DE_YAVUZREISEN = "sa.dalrador";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);

        CustomSecurePreferences securePreferences = CustomSecurePreferences.getInstance(getApplicationContext(), DE_YAVUZREISEN);
        securePreferences.storeString(DE_YAVUZREISEN, "packageId");

        // The package id is stored before this call, so it is already saved when the parent's
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
