/*
 * The host's part around the app, for the tests and the start command: under Robolectric nothing
 * plays the device and its system, so this prepares the device's key store (stubs.device), starts
 * the stand-in backend (stubs.backend), runs the main looper the way the system would, and reads
 * back what a screen shows.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.StandInBackend;
import stubs.device.AndroidKeyStoreProvider;

public final class Host {
    private Host() {
    }

    /** An id for this device, as a real one has (Robolectric leaves ANDROID_ID unset). */
    public static final String DEVICE_ID = "5d1c0a9b7e3f4a26";

    /** The app's singletons: a new test is a new process, which starts without them. */
    private static final String[] SINGLETONS = {
            "com.lorlerex.util.security.CustomSecurePreferences", "com.lorlerex.util.security.TripleDESCyriptoUtils",
            "com.lorlerex.service.communication.WebServiceURLs", "com.lorlerex.service.communication.VolleyHelper",
            "com.lorlerex.service.communication.CustomVolleyRequestQueue", "com.lorlerex.controller.Controller",
            "com.lorlerex.controller.ApplicationModel", "com.lorlerex.controller.ControllerMenu",
            "com.lorlerex.controller.ControllerFlight", "com.lorlerex.controller.ControllerHotel",
            "com.lorlerex.controller.ControllerIDO", "com.lorlerex.controller.ControllerFavorite",
            "com.lorlerex.controller.ControllerHouse", "com.lorlerex.controller.ControllerBus",
            "com.lorlerex.controller.ControllerYacht", "com.lorlerex.controller.ControllerDailyTour",
            "com.lorlerex.controller.ControllerTransfer", "com.lorlerex.controller.ControllerInsurance"};

    public static void prepare() {
        for (String name : SINGLETONS) {
            try {
                java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        AndroidKeyStoreProvider.install();
        StandInBackend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        startProviders();
    }

    /** Creates the content providers that the manifest declares, as the system does at start. */
    private static void startProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from the launcher and plays the user through the start chain: denies the
     * location permission when asked, accepts the site that is offered, and follows the splash
     * to the screen it opens, allowing notifications if that screen asks. Returns that screen, or
     * null if the chain stops on the way.
     */
    public static Activity startToMenu() {
        Context app = RuntimeEnvironment.getApplication();
        return startToMenu(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The same, for the app opened by another intent (a shortcut, a link). */
    public static Activity startToMenu(Intent intent) {
        return startToMenu(intent, -1);
    }

    /**
     * The same; with sitePosition of 0 or more, the user first asks to change the offered site and
     * picks that row in the site list.
     */
    public static Activity startToMenu(Intent intent, int sitePosition) {
        Context app = RuntimeEnvironment.getApplication();
        String locationMessage = app.getString(R.string.warning_permission_user_location);
        String sitePrefix = app.getString(R.string.title_general_your_country);
        final Activity splash = launch(intent);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && nextStarted(splash) == null) {
            runUntil(() -> nextStarted(splash) != null || openDialog() != null, 200);
            String message = dialogMessage();
            if (message == null) continue;
            if (message.equals(locationMessage)) {
                // OK, then the system asks for the permission and the user denies it.
                click(openDialog(), DialogInterface.BUTTON_POSITIVE);
                ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
                shadowOf(splash).getNextStartedActivity(); // the system's permission screen
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            } else if (message.startsWith(sitePrefix) && sitePosition >= 0) {
                click(openDialog(), DialogInterface.BUTTON_NEGATIVE);
                Intent pick = shadowOf(splash).getNextStartedActivity();
                Activity sites = launch(pick);
                tap(sites.findViewById(R.id.recyclerView_aerobiletSites), sitePosition);
                shadowOf(splash).receiveResult(pick, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
                sitePosition = -1;
            } else if (message.startsWith(sitePrefix)) {
                click(openDialog(), DialogInterface.BUTTON_POSITIVE);
            } else {
                return null;
            }
        }
        if (nextStarted(splash) == null) return null;
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            // the system asks for the notifications' permission and the user allows it
            shadowOf(screen).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        return screen;
    }

    /** A finger's tap on the row at position of a list (what RecyclerItemClickListener reads). */
    public static void tap(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, if one is showing. */
    public static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message of the dialog on screen, or null. */
    public static String dialogMessage() {
        Dialog dialog = openDialog();
        if (dialog == null) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, moving its clock on, until done holds; false if it doesn't within
     * timeoutMillis of real time (network answers arrive on other threads meanwhile).
     */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Starts the activity that an intent names, as the system would: an activity-alias leads to
     * its target.
     */
    public static Activity launch(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            if (component == null) throw new IllegalStateException("no component: " + intent);
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            String name = info.targetActivity != null ? info.targetActivity : component.getClassName();
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
    }

    /** Opens the screen that the activity started last (taking it off the list), or null. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /** Hands a finished screen's result back to the screen that started it for that result. */
    public static void returnResult(Activity to, Intent request, Activity finished) {
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The texts of the visible TextViews (buttons included) under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
