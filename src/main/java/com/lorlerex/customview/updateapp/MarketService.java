package com.lorlerex.customview.updateapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.googlePlayUpdateCheck.GooglePlayDialogModel;
import com.lorlerex.service.models.googlePlayUpdateCheck.GooglePlayUpdateCheckResponse;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.Locale;

/**
 * Asks a store version service for the version published in the store and, when it is newer than
 * the installed one, offers to open the store page. A version the user skipped is not offered
 * again unless force(true) is set. Failures are silent.
 */
public class MarketService {

    private static final String UPDATE_CHECK_URL = "https://store-version.example/?package=%s&lang=%s";

    private static final String PREFS_NAME = "marketservice";
    private static final String KEY_SKIPPED_VERSION = "skipped_version";

    private Activity activity;
    private String language;
    private boolean isForce;

    private String dialogTitle;
    private String updateButtonText;
    private String skipButtonText;

    public MarketService(Activity activity) {
        this.activity = activity;
        this.language = Locale.getDefault().getLanguage();
        this.dialogTitle = activity.getString(R.string.app_name);
        this.updateButtonText = activity.getString(R.string.action_title_update);
        this.skipButtonText = activity.getString(R.string.action_title_skip);
    }

    /**
     * The title is used when the service sends no dialog title of its own.
     */
    public void setDialogButtonsText(String title, String updateText, String skipText) {
        this.dialogTitle = title;
        this.updateButtonText = updateText;
        this.skipButtonText = skipText;
    }

    /**
     * The language in which the service should write its dialog texts.
     */
    public void locale(String language) {
        this.language = language;
    }

    /**
     * When true, a newer version is offered even if the user skipped it before.
     */
    public void force(boolean isForce) {
        this.isForce = isForce;
    }

    /**
     * Returns at once; the answer arrives later on the main thread.
     */
    public void checkVersion() {
        String url = String.format(UPDATE_CHECK_URL, StringUtils.encodeUrl(activity.getPackageName()), StringUtils.encodeUrl(language));
        new WebServices(activity.getApplicationContext()).googlePlayUpdateCheck(url, new Response.Listener<GooglePlayUpdateCheckResponse>() {
            @Override
            public void onResponse(GooglePlayUpdateCheckResponse response) {
                if (response == null || StringUtils.isNullOrEmpty(response.getVersion()))
                    return;
                String installedVersion = DeviceUtils.getAppVersion(activity);
                if (compareVersions(response.getVersion(), installedVersion) <= 0)
                    return;
                if (!isForce && response.getVersion().equals(getPreferences().getString(KEY_SKIPPED_VERSION, "")))
                    return;
                showUpdateDialog(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No answer means no prompt.
            }
        });
    }

    private void showUpdateDialog(final GooglePlayUpdateCheckResponse response) {
        if (activity.isFinishing())
            return;

        GooglePlayDialogModel dialogModel = response.getDialog();
        String title = dialogModel != null && !StringUtils.isNullOrEmpty(dialogModel.getTitle()) ? dialogModel.getTitle() : dialogTitle;
        String message = dialogModel != null && !StringUtils.isNullOrEmpty(dialogModel.getWbody()) ? dialogModel.getWbody() : response.getVersion();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(updateButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openStorePage();
            }
        });
        builder.setNegativeButton(skipButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPreferences().edit().putString(KEY_SKIPPED_VERSION, response.getVersion()).apply();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The web store page first; the market link if nothing can open it.
     */
    private void openStorePage() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_play_google))));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_market_android))));
        }
    }

    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "3.10.0" is newer than "3.9.3".
     * Missing parts count as 0 and the digits that start a part are all that is read of it.
     */
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            int firstNumber = i < firstParts.length ? leadingNumber(firstParts[i]) : 0;
            int secondNumber = i < secondParts.length ? leadingNumber(secondParts[i]) : 0;
            if (firstNumber != secondNumber)
                return firstNumber < secondNumber ? -1 : 1;
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end)))
            end++;
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
