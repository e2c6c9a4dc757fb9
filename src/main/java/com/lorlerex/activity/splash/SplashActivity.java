/*
 * Runs the startup sequence of the app and ends by opening MenuActivity. In order, it rejects
 * emulators and offline devices, records launch details from the intent, and registers the app if
 * no stored hash exists. It then asks for location permission, resolves the user's site and loads
 * the menu list. Each network step is started here, and the web service classes call back into the
 * public response methods (responseAppRegister, setSitesWebServiceResult, responseGetMenuList) to
 * continue the chain. Any registration or site failure ends in a blocking dialog that kills the
 * process. The class is abstract, so only a subclass can be launched.
 */
package com.lorlerex.activity.splash;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorlerex.R;
import com.lorlerex.activity.menu.AerobiletSiteActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.location.FetchLocationInfo;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.service.webservices.RunStartupWebServices;
import com.lorlerex.service.webservices.WSGetAppRegister;
import com.lorlerex.service.webservices.WSGetMenuList;
import com.lorlerex.service.webservices.WSGetSites;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

public abstract class SplashActivity extends AppCompatActivity {

    /**
     * Request code for the site list screen, checked in onActivityResult; it is distinct from the
     * location request code so the two callbacks cannot be confused.
     */
    private static final int REQUEST_CODE_AEROBILET_SITE = 2;

    private static final int REQUEST_CODE_LOCATION = 1;

    /**
     * Delay in milliseconds between starting the background startup services and opening the menu
     * screen.
     */
    private static final int SPLASH_TIME = 1500;

    private Controller controller;
    private CustomSecurePreferences securePreferences;

    /**
     * Launch details are held in these fields until waitSplash copies them into the MenuActivity
     * intent; empty strings are passed on when nothing was found.
     */
    private String shortCutMenuScreenName = "";
    private String deepLinkMenu = "";
    private boolean isOpenedFromWidget;

    /**
     * Stays true unless DeviceUtils reports an emulator, in which case the whole startup chain is
     * skipped.
     */
    private boolean isRealDevice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        if(DeviceUtils.isEmulator()){
            isRealDevice = false;
        }

        if(isRealDevice){

            // controller must be assigned before checkOpenedFromNotification and
            // checkOpenedFromWidget run, because both write into it.
            controller = Controller.getInstance();
            securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());

            // Without a connection, the activity stops here and the intent is never read; the
            // network dialog offers no path other than ending the process.
            if(!DeviceUtils.isNetworkConnected(getApplicationContext())){
                showDialogforNetwork();
                return;
            }

            checkOpenedShortCutMenu();
            checkOpenedFromNotification();
            checkDeepLinkFlight();

            controller.setDefaultParameters(this);

            // clearStoredUserData runs after setDefaultParameters and before the widget index is
            // stored, so the widget index set next is not affected by the clearing.
            controller.clearStoredUserData(getApplicationContext());

            checkOpenedFromWidget();

            // check if application hash code is generated previously
            getAppHash();
        } else {
            // On an emulator, only this warning is shown, and its OK button kills the process.
            showDialogforNotRegistered(getString(R.string.warning_does_not_work_on_emulator));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before the activity is built, so every
        // getString and getResources call in this class reads from the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    private void checkOpenedShortCutMenu(){
        // A shortcut launch is recognised only by a non-null "screenName" extra; otherwise the
        // field keeps its empty default.
        if(getIntent().getStringExtra("screenName")!=null){
            shortCutMenuScreenName = getIntent().getStringExtra("screenName");
        }
    }

    private void checkOpenedFromNotification(){
        // The notification fields are copied only when the boolean "notification" extra is true;
        // any string extras that are missing are stored as null in the model.
        if (getIntent().getBooleanExtra("notification", false)) {
            CustomNotificationModel notificationModel = new CustomNotificationModel();
            notificationModel.setGetaNotification(true);
            notificationModel.setNotifyId(getIntent().getStringExtra("notifyId"));
            notificationModel.setAbCampaignId(getIntent().getStringExtra("abCampaignId"));
            notificationModel.setSender(getIntent().getStringExtra("sender"));
            notificationModel.setTicketId(getIntent().getStringExtra("ticketId"));

            controller.setNotificationModel(notificationModel);
        }
    }

    private void checkDeepLinkFlight(){
        // Only the URI host is inspected, case-insensitively. A host of "flight" maps to the
        // flight menu, and the second host maps to "main". Any other host, or no data at all,
        // leaves deepLinkMenu empty.
        Uri uri = getIntent().getData();

        if(uri!=null){
            if(uri.getHost()!=null){
                if(uri.getHost().equalsIgnoreCase("flight")){
                    deepLinkMenu = "flight";
                }else if(uri.getHost().equalsIgnoreCase("r.travelsite.example")){
                    deepLinkMenu = "main";
                }
            }
        }
    }

    private void checkOpenedFromWidget() {
        // When the widget flag is set but "widgetIndex" is missing, -1 is stored in the
        // controller.
        if(getIntent().getBooleanExtra("isOpenedFromWidget",false)) {
            this.isOpenedFromWidget = true;
            controller.setWidgetItemIndex(getIntent().getIntExtra("widgetIndex",-1));
        }
    }

    private void getAppHash(){
        // A stored hash skips registration and goes straight to the permission step. Otherwise the
        // register web service is started, and the chain resumes in responseAppRegister.
        if(!isExistAppHash()){
            new WSGetAppRegister(this,true,this).getHashCode();
        }else{
            checkLocationPermission();
        }
    }

    /**
     * Callback from WSGetAppRegister. Success continues to the location permission step; failure
     * ends startup with the not-registered dialog.
     */
    public void responseAppRegister(boolean isSuccess){
        if(isSuccess){
            checkLocationPermission();
        }else{
            showDialogforNotRegistered(getString(R.string.error_app_not_registered));
        }
    }

    private void showDialogforNotRegistered(String msg){
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away; in that case the process is not killed here either.
        if(!isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.title_general_warning));
            alertDialog.setMessage(msg);
            // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only exit,
            // and it kills the process.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getString(R.string.action_title_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // finish all activities & kill the process
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });

            alertDialog.create().show();
        }
    }

    private boolean isExistAppHash(){
        // The registration hash is read from secure preferences under "APPHASH"; any non-empty
        // value counts as registered.
        String appHash = securePreferences.getStoredDataString("APPHASH");
        return !appHash.equals("");
    }

    /**
     * Non-cancelable explanation shown before the system permission prompt; the prompt is raised
     * only from the OK listener that is passed in.
     */
    private void showLocationUsageMessage(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.warning_permission_user_location))
                .setPositiveButton(getString(R.string.action_title_ok), listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Every branch eventually reaches checkUserSiteInfo, so a refused permission never blocks
     * startup. When the permission must be asked for, that call happens later in
     * onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        PermissionUtil.checkPermission(SplashActivity.this,Manifest.permission.ACCESS_FINE_LOCATION,
                new PermissionUtil.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                showLocationUsageMessage(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(SplashActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_CODE_LOCATION);
                            }
                        }
                );
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                // Location Permission is previously denied by user.
                checkUserSiteInfo();
            }

            @Override
            public void onPermissionDisabled() {
                // Location Permission is disabled by user
                checkUserSiteInfo();
            }

            @Override
            public void onPermissionGranted() {
                // Location Permission is granted by user
                determineLocationInfo();
                // The site check starts right after the location lookup is begun; it does not wait
                // for a location result.
                checkUserSiteInfo();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored. For the location request, a grant starts the location
        // lookup first, and the site check runs in both cases.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if(PermissionUtil.verifyPermissions(grantResults)){
                //location permission is granted by the user
                determineLocationInfo();
            }
            // continue with site info whether location permission is granted or denied
            checkUserSiteInfo();
        }
    }

    private void determineLocationInfo(){
        FetchLocationInfo fetchLocationInfo = new FetchLocationInfo(this);
        fetchLocationInfo.getLocation();
    }

    private void checkUserSiteInfo(){
        // The stored user model is read back under "USERMODEL" and cast, so the stored type must
        // be CustomUserModel.
        CustomUserModel userModel = (CustomUserModel)
                securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
        // Sites are fetched when there is no model, when the URL is empty, or when the URL equals
        // the default site URL and the app is not a rebranding build. For example, a default URL
        // in a rebranding build goes straight to the menu list, but the same URL in a regular
        // build fetches sites.
        if (userModel == null || StringUtils.isNullOrEmpty(userModel.getUserSiteUrl()) ||
            (userModel.getUserSiteUrl().equalsIgnoreCase(getString(R.string.defualt_site_url)) &&
            !getApplicationContext().getResources().getBoolean(R.bool.is_rebranding_app) )) {
            //need to set site info
            runGetSitesWebService();
        }else{
            runWSGetMenuList();
        }
    }

    private void runGetSitesWebService(){
        WSGetSites wsGetSites = new WSGetSites(getApplicationContext(),this);
        wsGetSites.runWebService();
    }

    /**
     * Callback from WSGetSites. When no selection is needed, the default site from
     * ApplicationModel is applied without asking. Otherwise the user confirms a site, and a failed
     * fetch ends the app.
     */
    public void setSitesWebServiceResult(boolean isSuccess) {
        if (isSuccess) {
            if(!controller.isNeedSiteSelection(getApplicationContext())){
                AerobiletSitesModel sitesModel = ApplicationModel.getInstance().getDefaultSitesModel();
                controller.setSelectedSiteUrl(sitesModel,this);
                runWSGetMenuList();
            }else {
                showSiteSelectionDialog();
            }
        } else {
            showDialogforNotRegistered(getString(R.string.error_app_not_registered));
        }
    }

    private void showSiteSelectionDialog() {
        // The suggested site comes from the controller's location-based lookup; if none is found,
        // startup ends with the not-registered dialog.
        AerobiletSitesModel sitesModel = controller.getUserSiteByLocation();
        if(sitesModel != null){
            selectAerobiletSiteDialog(sitesModel);
        }else{
            showDialogforNotRegistered(getString(R.string.error_app_not_registered));
        }
    }

    private void selectAerobiletSiteDialog(final AerobiletSitesModel sitesModel) {
        String message = "";
        // Rebranding builds show only the site name. For example, a country title "Country" and a
        // site named "Site A" give "Country :Site A", and other builds append the URL in
        // parentheses.
        if(getApplicationContext().getResources().getBoolean(R.bool.is_rebranding_app)) {
            message = String.format("%s :%s",
                    getResources().getString(R.string.title_general_your_country), sitesModel.getName());
        }else {
             message = String.format("%s :%s (%s)",
                    getResources().getString(R.string.title_general_your_country), sitesModel.getName(), sitesModel.getUrl());
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.action_title_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stores the suggested site and moves on to the menu list.
                        controller.setSelectedSiteUrl(sitesModel,SplashActivity.this);
                        runWSGetMenuList();
                    }
                });
        alertDialogBuilder.setNegativeButton(getString(R.string.action_title_change),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Change opens the site list screen for a result, and the flow resumes in
                        // onActivityResult.
                        startActivityForResult(new Intent(SplashActivity.this, AerobiletSiteActivity.class), REQUEST_CODE_AEROBILET_SITE);
                    }
                });
        alertDialogBuilder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: returning from the site list always shows the
        // confirmation dialog again, built from getUserSiteByLocation at that moment.
        switch (requestCode){
            case REQUEST_CODE_AEROBILET_SITE:
                showSiteSelectionDialog();
                break;

        }

    }

    private void openMenuScreen(){
        // run all background webservices to determine url etc.
        RunStartupWebServices runStartupWebServices = new RunStartupWebServices(getApplicationContext());
        // The background startup services are started before the splash delay, so they begin while
        // the splash is still on screen.
        runStartupWebServices.runBackgroundWebService(this);

        waitSplash();
    }

    private void runWSGetMenuList(){
        WSGetMenuList wsGetMenuList = new WSGetMenuList(getApplicationContext(),this);
        wsGetMenuList.runWSGetMenuList();
    }

    /**
     * Callback from WSGetMenuList. A forced update stops startup at the update dialog. Any other
     * failure clears the cached menu list and still opens the menu screen. Success saves the menu
     * list under "localeMenuList" before continuing.
     */
    public void responseGetMenuList(boolean isSuccess, boolean isForceUpdate, String updateMessage){
        if(!isSuccess){
            if(isForceUpdate) {
               showForceUpdateAppDialog(updateMessage);
            }else{
                ApplicationModel.getInstance().setMenuList(null);
                openMenuScreen();
            }

        }else{
            securePreferences.storeUserData(ApplicationModel.getInstance().getMenuList(), "localeMenuList");
            openMenuScreen();
        }

    }

    private void waitSplash(){
        // The Handler is created with no looper argument, so it posts to the current thread's
        // looper and runs the Runnable after SPLASH_TIME.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(SplashActivity.this, MenuActivity.class);
                in.putExtra("shortCutMenuScreenName",shortCutMenuScreenName);
                in.putExtra("deepLinkMenu",deepLinkMenu);
                in.putExtra("openedFromWidget",isOpenedFromWidget);
                startActivity(in);
                // finish removes the splash from the back stack, so going back from the menu does
                // not return here.
                finish();
            }
        }, SPLASH_TIME);
    }

    private void showForceUpdateAppDialog(String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_general_warning));
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.action_title_update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.link_play_google)));
                        startActivity(intent);
                        // Update opens the store link from resources and finishes the activity;
                        // the dialog has no other button, and the menu screen is never reached.
                        finish();
                    }
                });
        if(!isFinishing()) {
            alertDialog.create().show();
        }
    }

    private void showDialogforNetwork(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_general_warning));
        alertDialog.setMessage(R.string.error_connection_no_internet);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.action_title_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons kill the process. Yes first starts the Wi-Fi settings
                        // activity, so the user is left in settings after the app ends.
                        launchWifiOptions();
                        // finish all activities & kill the process
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        alertDialog.setNegativeButton(getString(R.string.action_title_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // finish all activities & kill the process
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        if(!isFinishing()) {
            alertDialog.create().show();
        }
    }

    private void launchWifiOptions(){
        // Opens the system Wi-Fi settings through the standard Settings action.
        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiIntent);
    }
}
