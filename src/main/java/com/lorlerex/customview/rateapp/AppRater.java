/*
 * Counts app starts in a private preferences file and, once enough starts and days have passed
 * since the first counted start, shows a dialog asking for a rating. init is the entry point: it
 * stores the new count and first-start time, then passes the same preferences to showRateDialog,
 * whose buttons write back to them. Rate and no-thanks set the stop flag, while remind-later
 * resets the count and start time to now. openStorePage tries one store link and falls back to a
 * second when no activity can handle the first.
 */
package com.lorlerex.customview.rateapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lorlerex.R;

/**
 * Asks the user to rate the app once it has been started LAUNCHES_UNTIL_PROMPT times over at
 * least DAYS_UNTIL_PROMPT days. Rating or "no thanks" ends the prompts for good; "remind me later"
 * starts the count again.
 */
public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    private static final String PREFS_NAME = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH_DATE = "date_firstlaunch";

    /**
     * Counts one launch; call it once per app start.
     */
    public static void init(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Once the stop flag is set, nothing is counted or written again.
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false))
            return;

        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunchDate = prefs.getLong(KEY_FIRST_LAUNCH_DATE, 0);
        // A missing key reads as 0, so the first call stamps the current time and later calls keep
        // it.
        if (firstLaunchDate == 0) {
            firstLaunchDate = System.currentTimeMillis();
        }
        // The new values are saved before the check, so if no dialog appears the count keeps
        // growing and the next start tries again.
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH_DATE, firstLaunchDate).apply();

        // 24L keeps the product in long arithmetic. For example, on the fifth start three days
        // after the first, the wait is 3 * 86,400,000 = 259,200,000 ms, so the dialog shows.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT &&
                System.currentTimeMillis() >= firstLaunchDate + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(activity, prefs);
        }
    }

    private static void showRateDialog(final Activity activity, final SharedPreferences prefs) {
        // A finishing activity cannot host the dialog, and the stored counts stay past the
        // threshold for the next start.
        if (activity.isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.app_name));
        builder.setMessage(activity.getString(R.string.msg_if_you_enjoy_rate_app));
        // With back and outside taps ignored, the dialog only closes through a button, so each
        // showing records one of the three choices.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.action_title_info_rate_aerobilet_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                openStorePage(activity);
            }
        });
        builder.setNeutralButton(activity.getString(R.string.action_title_remind_me_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both thresholds start over: five more starts and three days from now.
                prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).putLong(KEY_FIRST_LAUNCH_DATE, System.currentTimeMillis()).apply();
            }
        });
        builder.setNegativeButton(activity.getString(R.string.action_title_no_thanks), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
            }
        });
        builder.create().show();
    }

    /**
     * The web store page first; the market link if nothing can open it.
     */
    private static void openStorePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_play_google))));
        } catch (ActivityNotFoundException ex) {
            // Used only when no installed app can open the first link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_market_android))));
        }
    }
}
