/*
 * Shows and edits app settings: interface language, currency, distance unit, recent-search history
 * and, for logged-in users, four notification subscription switches. onCreate matches the stored
 * language, currency and distance values against lists built from resources. Each selection is
 * then an index into both a code list and a display list. Language and distance are chosen in
 * single-choice dialogs; a language change clears cached server data, starts a country reload and
 * restarts the activity, while currency is picked in a separate activity whose result text is
 * shown on return. The switches are filled from a server request, and only after that fill does
 * the isCreatedActivity flag let a toggle send all four values back.
 */
package com.lorlerex.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.orders.SuccessResponseModel;
import com.lorlerex.service.models.userSubscriptions.UserNotificationSubscriptionModel;
import com.lorlerex.service.models.userSubscriptions.UserNotificationSubscriptionsResponse;
import com.lorlerex.service.webservices.WSGetCountries;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and checked-change listener, so onClick dispatches on view id and
 * one onCheckedChanged serves all four switches.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Matched in onActivityResult to recognise the result coming back from DialogCurrencySelect.
     */
    private static final int REQUEST_CODE_CURRENCY = 1;

    private TextView tv_language, tv_currency, tv_distanceUnit;
    private String[] arrayDistances, allLanguagesList;
    private ProgressBar pb_notifications;
    /**
     * Positions into allLanguagesList/list_languagesCode and arrayDistances, also passed as the
     * pre-checked item when the choice dialogs open.
     */
    private int selectedLanguage, selectedDistance;
    private SwitchCompat switch_flightDateChanges, switch_onlineCheckin, switch_flightStatus, switch_campaings_notifications;
    private List<String> list_currencyCodes, list_languagesCode;
    /**
     * Stays false while the switches are filled from the server, so the setChecked calls in
     * setSwitchStatus do not send an update; set true at the end of that fill and cleared again
     * when an update fails.
     */
    private boolean isCreatedActivity = false;


    /**
     * Hidden in initView and made visible only by setSwitchStatus, so the switches appear only
     * once their server values are known.
     */
    private LinearLayout ll_notificationView;

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Settings);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound first because every step below writes into them.
        initView();
        setUserSiteUrl();

        // Code list and the display array built from it share positions, so one index selects both
        // the code and its label.
        list_languagesCode = Arrays.asList(getResources().getStringArray(R.array.languages_short));
        allLanguagesList = getAllLanguageList();

        // An empty stored value leaves selectedLanguage at its default 0 and the label as laid
        // out; a stored code not in the list gives -1, which also leaves the label unchanged.
        String languageCode = preferences.getString("language", "");

        if (!languageCode.equals("")) {
            selectedLanguage = list_languagesCode.indexOf(languageCode.toLowerCase(locale));
            if (selectedLanguage != -1) tv_language.setText(allLanguagesList[selectedLanguage]);
        }

        list_currencyCodes = Arrays.asList(getResources().getStringArray(R.array.currencyCodes));
        // currency.get(index) below relies on this list lining up with list_currencyCodes, which
        // holds only while every code in the resource array has a case in getCurrencyList.
        List<String> currency = getCurrencyList();
        String selectedCurrency = getCurrency();
        if (!selectedCurrency.equals("")) {
            // For a stored code found at position 2, the label becomes the display name at
            // position 2 followed by the code, e.g. "name (EUR)"; a code not found is shown bare.
            int index = list_currencyCodes.indexOf(selectedCurrency);
            if (index != -1)
                tv_currency.setText(String.format("%s (%s)", currency.get(index), selectedCurrency));
            else
                tv_currency.setText(selectedCurrency);
        }

        arrayDistances = getMileList();
        // Any stored unit other than KILOMETER (compared ignoring case), MILE included, selects
        // index 1, the mile entry.
        selectedDistance = ControllerParameters.getDistanceUnit(getApplicationContext()).equalsIgnoreCase("KILOMETER") ? 0 : 1;
        tv_distanceUnit.setText(arrayDistances[selectedDistance]);

        // Guests never get the subscription request, so for them the notification section stays
        // hidden.
        if (controller.isLogin()) {
            wsUserNotificationSubscriptions();
        }
    }

    private void initView() {
        pb_notifications = (ProgressBar) findViewById(R.id.pb_notifications);
        tv_language = (TextView) findViewById(R.id.tv_language);
        tv_currency = (TextView) findViewById(R.id.tv_currency);
        tv_distanceUnit = (TextView) findViewById(R.id.tv_distanceUnit);
        switch_flightDateChanges = (SwitchCompat) findViewById(R.id.switch_flightDateChanges);
        switch_onlineCheckin = (SwitchCompat) findViewById(R.id.switch_onlineCheckin);
        switch_flightStatus = (SwitchCompat) findViewById(R.id.switch_flightStatus);
        switch_campaings_notifications = (SwitchCompat) findViewById(R.id.switch_campaings_notifications);

        findViewById(R.id.ll_languageView).setOnClickListener(this);
        findViewById(R.id.ll_currencyView).setOnClickListener(this);
        findViewById(R.id.ll_distanceView).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);

        ll_notificationView = (LinearLayout) findViewById(R.id.ll_notificationView);
        ll_notificationView.setVisibility(View.GONE);

        switch_flightDateChanges.setOnCheckedChangeListener(this);
        switch_onlineCheckin.setOnCheckedChangeListener(this);
        switch_flightStatus.setOnCheckedChangeListener(this);
        switch_campaings_notifications.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Cancels queued requests under the same tag that updateUserSubscriptions passes to its
        // progress dialog, so no callback touches views after destruction.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("USER_NOTIFICATION_SUBSCRIPTION");
        super.onDestroy();
    }

    /**
     * Back always opens the menu screen instead of returning to whatever screen was below this
     * one.
     */
    @Override
    public void onBackPressed() {
        Controller.showMenuScreen(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_distanceView) {
            selectDistanceUnit();
        } else if (id == R.id.ll_languageView) {
            selectLanguage();
        } else if (id == R.id.ll_currencyView) {
            Intent intent = new Intent(getApplicationContext(), DialogCurrencySelect.class);
            startActivityForResult(intent, REQUEST_CODE_CURRENCY);
        } else if (id == R.id.tv_clear_history) {
            clearStoredData();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        // Every user toggle sends the full set of four values, not just the switch that changed.
        if (isCreatedActivity) updateUserSubscriptions();
    }

    private void setUserSiteUrl() {
        TextView tv_aerobiletUrl = (TextView) findViewById(R.id.tv_aerobiletSite);
        String siteUrl = getCustomUserModel().getUserSiteUrl();
        // The site line is hidden when no URL is stored or the rebranding flag is set.
        if (siteUrl.equals("") || getApplicationContext().getResources().getBoolean(R.bool.is_rebranding_app)) {
            tv_aerobiletUrl.setVisibility(View.GONE);
        } else {
            // Drops the first eleven characters of the URL before display; a stored URL shorter
            // than that would make substring throw.
            tv_aerobiletUrl.setText(String.format("%s : %s", getString(R.string.title_general_aerobilet_site), siteUrl.substring(11)));
        }
    }

    /**
     * Builds labels in the same order as list_languagesCode, each as the localized name followed
     * by the code, e.g. "de" becomes "<German name> (de)".
     */
    private String[] getAllLanguageList() {

        int listSize = list_languagesCode.size();
        String[] allLanguagesDisplay = new String[listSize];

        for (int i = 0; i < listSize; i++) {
            String languageCode = list_languagesCode.get(i);
            String languageDisplay = "";

            switch (languageCode) {
                case "tr":
                    languageDisplay = String.format("%s (tr)", getString(R.string.tr));
                    break;
                case "en":
                    languageDisplay = String.format("%s (en)", getString(R.string.en));
                    break;
                case "de":
                    languageDisplay = String.format("%s (de)", getString(R.string.de));
                    break;
                case "ar":
                    languageDisplay = String.format("%s (ar)", getString(R.string.ar));
                    break;
                case "fr":
                    languageDisplay = String.format("%s (fr)", getString(R.string.fr));
                    break;
                case "ru":
                    languageDisplay = String.format("%s (ru)", getString(R.string.ru));
                    break;
                case "uk":
                    languageDisplay = String.format("%s (uk)", getString(R.string.uk));
                    break;
            }

            // A code without a case still gets an empty-string entry, so indices stay aligned with
            // the code list.
            allLanguagesDisplay[i] = languageDisplay;
        }

        return allLanguagesDisplay;
    }

    /**
     * Unlike the language list, codes without a case are skipped entirely, so the result can be
     * shorter than list_currencyCodes.
     */
    private List<String> getCurrencyList() {
        List<String> list = new ArrayList<>();
        for (String currency : list_currencyCodes) {
            switch (currency) {
                case "TL":
                    list.add(getString(R.string.TL));
                    break;
                case "USD":
                    list.add(getString(R.string.USD));
                    break;
                case "EUR":
                    list.add(getString(R.string.EUR));
                    break;
                case "EGP":
                    list.add(getString(R.string.EGP));
                    break;
                case "GBP":
                    list.add(getString(R.string.GBP));
                    break;
                case "INR":
                    list.add(getString(R.string.INR));
                    break;
                case "QAR":
                    list.add(getString(R.string.QAR));
                    break;
                case "AED":
                    list.add(getString(R.string.AED));
                    break;
                case "AZN":
                    list.add(getString(R.string.AZN));
                    break;
                case "SAR":
                    list.add(getString(R.string.SAR));
                    break;
                case "KWD":
                    list.add(getString(R.string.KWD));
                    break;
                case "RUB":
                    list.add(getString(R.string.RUB));
                    break;
                case "UAH":
                    list.add(getString(R.string.UAH));
                    break;
            }
        }

        return list;
    }

    /**
     * Index 0 must stay kilometer and index 1 mile, because onCreate and selectDistanceUnit map
     * those positions to KILOMETER and MILE.
     */
    private String[] getMileList() {
        return new String[]{getString(R.string.title_general_kilometer), getString(R.string.title_general_mile)};
    }

    /**
     * Confirms before clearing; only the positive button changes anything.
     */
    private void clearStoredData() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_clear_history);
        builder.setMessage(getResources().getString(R.string.warning_want_to_clean_recent_searches));
        builder.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Blanks four stored history keys; apply writes them asynchronously.
                mPrefsEditor = preferences.edit();
                mPrefsEditor.putString("HRS", "");
                mPrefsEditor.putString("LCM", "");
                mPrefsEditor.putString("LAL", "");
                mPrefsEditor.putString("TLSP", "");
                mPrefsEditor.apply();

                // Refreshes the flight widget items so they stop showing the cleared history.
                ControllerFlight.getInstance().refreshWidgetItems(getApplicationContext(), true);

                setDefaultPassengersCount();

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void selectLanguage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_choose_language);

        // With selectedLanguage at -1 the dialog opens with no item checked.
        builder.setSingleChoiceItems(allLanguagesList, selectedLanguage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedLanguage = which;
                String languageCode = list_languagesCode.get(which);
                tv_language.setText(allLanguagesList[which]);
                // Context for the newly chosen language, used below so the menu is sorted with its
                // strings.
                Context context = LocaleHelper.getCurrentContext(getApplicationContext(), languageCode);

                // Reset passenger counts, then rebuild the base request with the new language
                // before cached data is dropped.
                setDefaultPassengersCount();

                Controller.getInstance().setBaseRequest(SettingsActivity.this);

                // Cached server data from the old language is cleared so it is fetched again in
                // the new one; the country list is reloaded at once.
                ApplicationModel.getInstance().setAboutResponse(null);
                ApplicationModel.getInstance().setSitesModel(null);
                ApplicationModel.getInstance().setCharterFilters(null);
                ApplicationModel.getInstance().setDirectHotelCountries(null);
                ApplicationModel.getInstance().setRentalHouseCountries(null);
                ApplicationModel.getInstance().setCountriesList(null);
                WSGetCountries wsGetCountries = new WSGetCountries(getApplicationContext(), null);
                wsGetCountries.runWebService();

                // re-sort the main menu items for the newly selected language
                ControllerMenu.getInstance().sortedLastMainMenuItems(context);

                dialog.dismiss();

                // restart the activity so the UI is shown in the new language
                startActivity(getIntent());
                finish();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned text is shown as sent by the currency picker, already formatted there.
        if (requestCode == REQUEST_CODE_CURRENCY && resultCode == RESULT_OK) {
            tv_currency.setText(data.getStringExtra("currencyInfo"));
        }
    }

    private void selectDistanceUnit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_distance_unit);

        builder.setSingleChoiceItems(arrayDistances, selectedDistance, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedDistance = which;
                // Stores the unit as KILOMETER or MILE, the same two strings onCreate reads back.
                ControllerParameters.storeDistanceUnit(getApplicationContext(), selectedDistance == 0 ? "KILOMETER" : "MILE");
                tv_distanceUnit.setText(arrayDistances[selectedDistance]);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void wsUserNotificationSubscriptions() {
        // The spinner is hidden again in both the success and error callbacks.
        pb_notifications.setVisibility(View.VISIBLE);

        WebServices webServices = new WebServices(getApplicationContext());
        webServices.getUserNotificationSubscription(new Response.Listener<UserNotificationSubscriptionsResponse.Response>() {
            @Override
            public void onResponse(UserNotificationSubscriptionsResponse.Response response) {
                pb_notifications.setVisibility(View.GONE);

                if (response != null) {
                    // Passes the response's secure-check value to ApplicationModel before the
                    // result is inspected.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Switches are filled only when a result with notification data arrives; a
                // non-null response without it shows its error text, and a null response only
                // hides the spinner.
                if (response != null && response.getResult() != null && response.getResult().getUserNotification() != null) {
                    setSwitchStatus(response.getResult().getUserNotification());
                } else if (response != null) {
                    showUserMessageDialog(response.getError(), false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_notifications.setVisibility(View.GONE);
                // Network errors leave the notification section hidden because setSwitchStatus is
                // never reached.
                showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    /**
     * Shows the section, then checks each switch when its server value is 1; every other value
     * leaves it off.
     */
    private void setSwitchStatus(UserNotificationSubscriptionModel model) {
        ll_notificationView.setVisibility(View.VISIBLE);
        // aktif edileceklerde 1 gelmektedir.
        switch_flightDateChanges.setChecked(model.getSubscriptionFlightChange() == 1);
        switch_flightStatus.setChecked(model.getSubscriptionFlightStatus() == 1);
        switch_onlineCheckin.setChecked(model.getSubscriptionOnlineCheckin() == 1);
        switch_campaings_notifications.setChecked(model.getSubscriptionCampaignNotification() == 1);
        // Set only after all four setChecked calls, so the fill itself does not trigger
        // updateUserSubscriptions.
        isCreatedActivity = true;
    }

    private void updateUserSubscriptions() {

        // The blocking progress dialog keeps the user from toggling again while the request runs.
        showWSProgressDialog("USER_NOTIFICATION_SUBSCRIPTION", false);

        // The body has the form
        // params={"subscriptions":[{"subscriptionName":"subscribe_flight_change","subscriptionValue":1},...]}
        // with four entries, URL-encoded after "params=".
        JSONArray arraySubscriptions = new JSONArray();
        JSONObject params = new JSONObject();
        String encodedParams = "";

        try {
            JSONObject obj_flightChange = new JSONObject();
            obj_flightChange.put("subscriptionName", "subscribe_flight_change");
            obj_flightChange.put("subscriptionValue", switch_flightDateChanges.isChecked() ? 1 : 0);
            arraySubscriptions.put(obj_flightChange);

            JSONObject obj_flightStatus = new JSONObject();
            obj_flightStatus.put("subscriptionName", "subscribe_flight_status");
            obj_flightStatus.put("subscriptionValue", switch_flightStatus.isChecked() ? 1 : 0);
            arraySubscriptions.put(obj_flightStatus);

            JSONObject obj_onlineCheckin = new JSONObject();
            obj_onlineCheckin.put("subscriptionName", "subscribe_online_checkin");
            obj_onlineCheckin.put("subscriptionValue", switch_onlineCheckin.isChecked() ? 1 : 0);
            arraySubscriptions.put(obj_onlineCheckin);

            JSONObject obj_campaign_notification = new JSONObject();
            obj_campaign_notification.put("subscriptionName", "subscribe_campaign_notification");
            obj_campaign_notification.put("subscriptionValue", switch_campaings_notifications.isChecked() ? 1 : 0);
            arraySubscriptions.put(obj_campaign_notification);

            params.put("subscriptions", arraySubscriptions);

            encodedParams = "params=" + StringUtils.encodeUrl(params.toString());

        } catch (JSONException e) {
            // On a JSON failure encodedParams is still empty and the request below is sent with
            // that empty body.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        WebServices webServices = new WebServices(getApplicationContext());
        // Success only dismisses the progress dialog. An error is shown and the switches are
        // reloaded from the server so they match the saved state.
        webServices.updateUserNotificationSubscription(encodedParams, new Response.Listener<SuccessResponseModel.Response>() {
            @Override
            public void onResponse(SuccessResponseModel.Response response) {
                dismissProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
                // Cleared before the reload so the switches set by setSwitchStatus do not send
                // another update; the section is hidden until fresh values arrive.
                isCreatedActivity = false;
                ll_notificationView.setVisibility(View.GONE);
                wsUserNotificationSubscriptions();
            }
        });
    }
}
