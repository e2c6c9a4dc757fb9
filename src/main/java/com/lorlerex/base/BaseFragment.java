/*
 * A base fragment that gives screens shared helpers for typical UI needs. It serializes objects to
 * JSON in the default SharedPreferences, hides the soft keyboard, shows one reusable progress
 * dialog that can cancel tagged network requests, and shows alert dialogs built from server error
 * messages. onCreate must run first, because it sets the controller, preferences and locale fields
 * that the other methods read. getStoredUserData reverses storeUserData when given a Type from
 * StoredDataTypeParams and a key from StoredUserDataKey.
 */
package com.lorlerex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.util.general.LocaleHelper;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Locale;

public class BaseFragment extends Fragment {
    protected Controller controller;
    protected SharedPreferences preferences;
    protected Locale locale;
    protected ProgressDialog progressDialog;
    protected AlertDialog.Builder alertbox;

    /**
     * Returns false so the touch is not consumed: the keyboard hides, and the touched view still
     * gets its normal click or focus handling.
     */
    protected final View.OnTouchListener myTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard(v);
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // When the controller has no locale yet, the saved language is applied through
        // LocaleHelper and the locale is read again.
        locale = controller.getLocale();
        if (locale == null) {
            LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
            locale = controller.getLocale();
        }
    }

    /**
     * Gson writes the object under keyName, replacing any earlier value. apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public void storeUserData(Object object, String keyName) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyName, gson.toJson(object));
        editor.apply();
    }

    /**
     * A missing key yields "", which Gson parses to null, so callers must handle null. The Type
     * keeps generic arguments such as List<PassengerModel> that a plain Class would lose.
     */
    public <T> T getStoredUserData(Type type, String keyName) {
        Gson gson = new Gson();
        String json = preferences.getString(keyName, "");
        return gson.fromJson(json, type);
    }

    /**
     * Returns the raw stored JSON text, or "" when the key is absent.
     */
    public String getStoredUserDataString(String keyName) {
        return preferences.getString(keyName, "");
    }


    /**
     * Needs an attached activity for getActivity(). The token comes from the given view, so that
     * view must be in a window.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reuses a single dialog instance. A dialog that is already showing is dismissed before it is
     * set up again, so two calls never stack.
     */
    private void setProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string.msg_please_wait_processing));
    }

    /**
     * When cancelable, a touch outside the dialog does not cancel it; only a back press does.
     * Cancelling stops every queued request carrying wsRequestTag.
     */
    protected void showWSProgressDialog(final String wsRequestTag, boolean isCancelable) {
        setProgressDialog();
        progressDialog.setCancelable(isCancelable);
        if (isCancelable) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    VolleyHelper.getInstance(getContext()).cancelRequestQueue(wsRequestTag);
                }
            });
        }
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on each call. The dialog is skipped when the activity is finishing,
     * since showing it then would attach to a closing window.
     */
    public void showAlertDialogOK(String text, final boolean isFinishActivity) {
        alertbox = new AlertDialog.Builder(getActivity());
        alertbox.setMessage(text);
        alertbox.setCancelable(false);
        alertbox.setPositiveButton(getActivity().getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (isFinishActivity) {
                    getActivity().finish();
                }
            }
        });

        if (!getActivity().isFinishing()) {
            alertbox.show();
        }
    }

    /**
     * The message falls back in order from userMessage, to message, to a generic string. For
     * example, userMessage null and message "Timeout" gives "Timeout". Session codes show the
     * logout dialog instead and ignore isFinishActivity.
     */
    protected void showUserMessageDialog(ErrorMessage error, final boolean isFinishActivity) {
        if (error != null) {
            if (!isSessionLogout(error.getCode())) {
                String message = error.getUserMessage() != null ? error.getUserMessage() :
                        error.getMessage() != null ? error.getMessage() :
                                getString(R.string.error_unexpected_error_has_occurred);
                showAlertDialogOK(message, isFinishActivity);
            } else {
                showSessionLogoutDialog();
            }
        }else {
            showAlertDialogOK(getString(R.string.error_unexpected_error_has_occurred), isFinishActivity);
        }
    }

    /**
     * The match ignores case, so "rest005" also counts. A null code gives false.
     */
    private boolean isSessionLogout(String errorCode) {
        return (errorCode != null) && (errorCode.equalsIgnoreCase("REST019")
                || errorCode.equalsIgnoreCase("REST005"));
    }

    protected void showSessionLogoutDialog() {
        alertbox = new AlertDialog.Builder(getActivity());
        alertbox.setMessage(getResources().getString(R.string.warning_login_again));
        alertbox.setCancelable(false);
        // Login clears the session, opens the login screen and finishes the current activity, in
        // that order.
        alertbox.setPositiveButton(getResources().getString(R.string.action_title_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        controller.logout(getActivity());
                        Controller.showLoginScreen(getActivity());
                        getActivity().finish();
                    }
                });
        // The empty listener makes this button only close the dialog, leaving the user on the
        // current screen.
        alertbox.setNegativeButton(getResources().getString(R.string.action_title_not_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        if (!getActivity().isFinishing()) {
            alertbox.show();
        }
    }

    protected String getCurrency() {
        return ControllerParameters.getCurrency(getContext());
    }

    protected void showToastMessage(String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        // The toast is centred vertically instead of at the default bottom position.
        toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
        toast.show();
    }
}
