package com.lorlerex.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers. Android gives no way to tell "never asked" from "denied with
 * don't ask again", so the first ask of each permission is remembered in the preferences.
 */
public class PermissionUtil {

    /**
     * Calls exactly one listener method: granted; previously denied (a rationale should be
     * shown); not asked yet (recorded here as asked); or disabled, i.e. denied for good.
     */
    public static void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else if (isFirstTimeAskingPermission(activity, permission)) {
            firstTimeAskingPermission(activity, permission, false);
            listener.onNeedPermission();
        } else {
            listener.onPermissionDisabled();
        }
    }

    /**
     * Stores whether the permission still counts as never asked; pass false once it is asked.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(permission, true);
    }

    /**
     * True only when there is at least one result and every one is granted; an interrupted
     * request comes back empty.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1)
            return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }
}
