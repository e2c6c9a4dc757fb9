/*
 * Every screen built on this class gets a common shell and shared helpers. onCreate places the
 * subclass layout inside a base layout, then sets up the toolbar and, if wanted, the right drawer.
 * onResume and onPause bracket the push receiver, so push dialogs appear only on the screen in
 * front. The remaining methods read and write JSON values in the default preferences and handle
 * the keyboard, progress dialogs and alerts. Subclasses may use controller, preferences,
 * mPrefsEditor and locale only after super.onCreate, which sets them. The alert helpers all
 * replace the shared alertbox builder, while the progress helpers reuse one progressDialog.
 */
package com.lorlerex.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlerex.R;
import com.lorlerex.activity.menu.SetMenuItems;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.enums.EnumMenuItems;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.util.convertUtil.UtilConvertModel;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Base screen: puts the screen's layout under a toolbar (unless includeToolbar says no), offers the
 * right drawer menu, and the same stored-data, keyboard, progress and dialog helpers as
 * BaseFragment. Fields are set in onCreate. While a screen is in front it shows the push messages
 * that MyFirebaseMessagingService hands on as the local broadcast "new_notification".
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Controller controller;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor mPrefsEditor;
    protected Locale locale;
    protected Toolbar toolbar;
    protected Drawer rightDrawer;
    protected ProgressDialog progressDialog;
    protected AlertDialog.Builder alertbox;
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.0 formats as "3" and 2.25
     * as "2.25".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("##.##");

    /**
     * Returning false passes the touch on to the view's own handling, so a view with this listener
     * still takes taps and scrolls while the keyboard closes.
     */
    protected final View.OnTouchListener myTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard(v);
            return false;
        }
    };

    /**
     * Only receives while registered, which onResume and onPause limit to the time this screen is
     * in front.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPushMessage(intent);
        }
    };

    /**
     * The layout is inflated into base_content of activity_base, under the shared toolbar.
     */
    protected abstract int getLayoutResource();

    /**
     * Read as a getter and asked only when includeToolbar returns true.
     */
    protected abstract String setScreenTitle();

    protected boolean includeToolbar() {
        return true;
    }

    protected boolean includeRightMenu() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before onCreate, so every resource and string inflated later
        // resolves in the language LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPrefsEditor = preferences.edit();

        // If the controller has no locale yet, the language from LocaleHelper.getLanguage is
        // applied and the controller is then read again.
        locale = controller.getLocale();
        if (locale == null) {
            LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
            locale = controller.getLocale();
        }

        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content);
        // Passing true attaches the subclass layout to the FrameLayout, so subclass findViewById
        // calls work right after super.onCreate.
        getLayoutInflater().inflate(getLayoutResource(), content, true);

        // The toolbar is part of activity_base on every screen; screens without one hide it rather
        // than go without it.
        toolbar = findViewById(R.id.toolbar);
        if (includeToolbar()) {
            // The title is set before setSupportActionBar so the action bar starts with it.
            toolbar.setTitle(setScreenTitle());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The drawer is built only for screens with a toolbar, so rightDrawer stays null
            // otherwise; onOptionsItemSelected checks for that.
            if (includeRightMenu())
                showRightDrawerMenu();
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so each registration is removed before the screen
        // leaves the front and no background screen opens a push dialog.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pushReceiver, new IntentFilter("new_notification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    /**
     * A support chat message goes to an open chat screen, whose "freshdeskchat_notification"
     * receiver reloads the conversation. Any other message, or a chat message while no chat is
     * open, is shown with a button to its screen: the chat, the campaign, or the notifications
     * (notifyId goes with the next notifications call, which marks it read, as for a push that
     * starts the app).
     */
    private void showPushMessage(Intent push) {
        final String sender = push.getStringExtra("sender");
        final String ticketId = push.getStringExtra("ticketId");
        final String abCampaignId = push.getStringExtra("abCampaignId");
        final String notifyId = push.getStringExtra("notifyId");
        // The literal is the receiver of equalsIgnoreCase, so a push without a sender gives false
        // instead of throwing.
        final boolean isChat = "freshdeskchat".equalsIgnoreCase(sender);
        // sendBroadcast returns true only when some registered receiver matches the action, which
        // is how an open chat screen is detected; in that case no dialog is shown.
        if (isChat && LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("freshdeskchat_notification")))
            return;

        alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage(push.getStringExtra("message"));
        alertbox.setPositiveButton(getString(R.string.action_title_show), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The notifyId is handed to the controller whichever screen is chosen below, the
                // chat and campaign screens included.
                CustomNotificationModel notificationModel = new CustomNotificationModel();
                notificationModel.setNotifyId(notifyId);
                controller.setNotificationModel(notificationModel);
                // Order of choice: a chat sender wins, then a non-empty abCampaignId opens that
                // campaign, and otherwise the notifications list opens.
                if (isChat)
                    Controller.showFreshDeskChatScreen(BaseActivity.this, UtilConvertModel.getFreshDeskChatModel(getApplicationContext(), ticketId, "", "", ProductType.General));
                else if (!StringUtils.isNullOrEmpty(abCampaignId))
                    Controller.showCampaignsScreen(BaseActivity.this, Integer.parseInt(abCampaignId));
                else
                    Controller.showNotificationsScreen(BaseActivity.this);
            }
        });
        alertbox.setNegativeButton(getString(R.string.action_title_close), null);
        // Keeps a dialog from opening on a screen that is already closing.
        if (!isFinishing()) {
            alertbox.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same conditions as the drawer build in onCreate, so the menu icon appears only when
        // there is a drawer to open.
        if (includeToolbar() && includeRightMenu())
            getMenuInflater().inflate(R.menu.menu_right_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_rightmenu && rightDrawer != null) {
            rightDrawer.openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer lists ControllerMenu's right menu items; a click opens that item's screen.
     */
    protected void showRightDrawerMenu() {
        // Gravity.END opens the drawer from the trailing edge, and selected item -1 leaves no row
        // highlighted.
        rightDrawer = new DrawerBuilder()
                .withActivity(this)
                .withDrawerGravity(Gravity.END)
                .withSelectedItem(-1)
                .withDrawerItems(ControllerMenu.getInstance().getRightMenuItemList(getApplicationContext()))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Rows without an EnumMenuItems tag do nothing on click.
                        if (drawerItem.getTag() instanceof EnumMenuItems) {
                            new SetMenuItems(BaseActivity.this).openClickedMenu((EnumMenuItems) drawerItem.getTag(), BaseActivity.this);
                        }
                        // Returning false leaves the click unconsumed, so the drawer library goes
                        // on with its own default handling.
                        return false;
                    }
                })
                .build();
    }

    /**
     * An empty string clears the key (the product screens clear "CI" so), so it reads as absent.
     */
    public void storeUserData(Object object, String keyName) {
        Gson gson = new Gson();
        // Anything else is stored as Gson JSON, e.g. the string abc as "\"abc\"" and true as
        // "true"; the readers below parse it back with Gson.
        mPrefsEditor.putString(keyName, "".equals(object) ? "" : gson.toJson(object));
        mPrefsEditor.apply();
    }

    public <T> T getStoredUserData(Type type, String keyName) {
        Gson gson = new Gson();
        // A missing or cleared key gives "", which Gson parses to null.
        String json = preferences.getString(keyName, "");
        return gson.fromJson(json, type);
    }

    public String getStoredUserDataString(String keyName) {
        // Returns the raw stored JSON, so a string saved with storeUserData comes back in quotes,
        // e.g. "\"abc\"".
        return preferences.getString(keyName, "");
    }

    /**
     * A missing value reads as false.
     */
    public boolean getStoredUserDataBoolean(String keyName) {
        // A stored "true" gives true; a cleared key gives "", Gson yields null, and the result is
        // false.
        Boolean value = new Gson().fromJson(preferences.getString(keyName, ""), Boolean.class);
        return value != null && value;
    }

    /**
     * A missing value reads as 0.
     */
    public int getStoredUserDataInteger(String keyName) {
        // A stored "5" gives 5; a missing key gives null from Gson, so 0 is returned.
        Integer value = new Gson().fromJson(preferences.getString(keyName, ""), Integer.class);
        return value != null ? value : 0;
    }

    /**
     * Back to one adult: the flight passenger list is emptied, so the flight screen builds it
     * again, with titles in the current language.
     */
    protected void setDefaultPassengersCount() {
        ControllerFlight controllerFlight = ControllerFlight.getInstance();
        // The counts are changed on the controller's model and then written back with
        // storeFlightUserSelectionModel, so the reset lasts beyond this screen.
        controllerFlight.setFlightUserSelectionModel(getApplicationContext());
        FlightUserSelectionModel model = controllerFlight.getFlightUserSelectionModel();
        model.setFlightPassengers(new ArrayList<PassengerSelectModel>());
        model.setAdultCount(1);
        model.setChildCount(0);
        model.setInfantCount(0);
        model.setYoungCount(0);
        model.setOlderCount(0);
        model.setStudentCount(0);
        model.setMilitaryCount(0);
        controllerFlight.storeFlightUserSelectionModel(getApplicationContext());
    }

    protected CustomUserModel getCustomUserModel() {
        // Reads the user model saved under the key "USERMODEL" in CustomSecurePreferences and
        // casts it.
        return (CustomUserModel) CustomSecurePreferences.getInstance(getApplicationContext())
                .getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
    }

    protected String getEditTextString(EditText editText) {
        // Trimming makes input of only spaces read as an empty string.
        return editText.getText().toString().trim();
    }

    protected String getCurrency() {
        return ControllerParameters.getCurrency(getApplicationContext());
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly with a forced show; the
            // given view's window token picks the window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sizes a dialog-like screen: in portrait it leaves 1/part of the screen height free.
     */
    protected void setScreenDefaultHeight(int orientation, int part) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            height = height - height / part;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private void setProgressDialog() {
        // A single dialog is reused; one still showing is dismissed first, so the following show
        // starts it again with the new settings.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string.msg_please_wait_processing));
    }

    protected void showProgressDialog() {
        setProgressDialog();
        // Back does not close this dialog, so only dismissProgressDialog can remove it.
        progressDialog.setCancelable(false);
        if (!isFinishing())
            progressDialog.show();
    }

    /**
     * When cancelable, back press cancels the dialog and the Volley requests tagged wsRequestTag.
     */
    protected void showWSProgressDialog(final String wsRequestTag, boolean isCancelable) {
        setProgressDialog();
        progressDialog.setCancelable(isCancelable);
        if (isCancelable) {
            // Only the back key cancels; a touch outside the dialog does not.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the dialog also drops the Volley requests queued under that tag.
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue(wsRequestTag);
                }
            });
        }
        if (!isFinishing())
            progressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing when no dialog was created yet or it is already hidden.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Not cancelable; OK closes it, and with isFinishActivity also finishes this screen.
     */
    public void showAlertDialog(String text, final boolean isFinishActivity) {
        alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage(text);
        // Back does not close the alert, so OK is the only way out and the finish choice is always
        // applied.
        alertbox.setCancelable(false);
        alertbox.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (isFinishActivity) {
                    finish();
                }
            }
        });
        if (!isFinishing()) {
            alertbox.show();
        }
    }

    /**
     * Message order: user message, then message, then the generic error. With isCheckSession, the
     * logout codes show the login prompt instead.
     */
    protected void showUserMessageDialog(ErrorMessage error, boolean isFinishActivity, boolean isCheckSession) {
        if (error != null) {
            // The session check comes first, e.g. code "rest005" matches without regard to case
            // and shows the login prompt whatever the message says.
            if (isCheckSession && isSessionLogout(error.getCode())) {
                showSessionLogoutDialog();
            } else {
                // E.g. user message null and message "Timeout" show "Timeout"; both null show the
                // generic error.
                String message = error.getUserMessage() != null ? error.getUserMessage() :
                        error.getMessage() != null ? error.getMessage() :
                                getString(R.string.error_unexpected_error_has_occurred);
                showAlertDialog(message, isFinishActivity);
            }
        } else {
            showAlertDialog(getString(R.string.error_unexpected_error_has_occurred), isFinishActivity);
        }
    }

    protected boolean isSessionLogout(String errorCode) {
        // A null code is never a logout.
        return (errorCode != null) && (errorCode.equalsIgnoreCase("REST019")
                || errorCode.equalsIgnoreCase("REST005"));
    }

    protected void showSessionLogoutDialog() {
        alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage(getResources().getString(R.string.warning_login_again));
        alertbox.setCancelable(false);
        alertbox.setPositiveButton(getResources().getString(R.string.action_title_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The session is cleared before the login screen opens, and this screen
                        // then finishes; the negative button only closes the dialog and leaves the
                        // user here.
                        controller.logout(BaseActivity.this);
                        Controller.showLoginScreen(BaseActivity.this);
                        finish();
                    }
                });
        alertbox.setNegativeButton(getResources().getString(R.string.action_title_not_login), null);
        if (!isFinishing()) {
            alertbox.show();
        }
    }

    protected void showToastMessage(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Shown in the middle of the screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
