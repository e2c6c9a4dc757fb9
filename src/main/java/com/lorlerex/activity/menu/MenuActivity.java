/*
 * Builds the main menu screen. Menu entries from ControllerMenu are sorted and split into a
 * horizontal favourites strip and a two-column bottom grid. Tapping an entry either opens its
 * screen through SetMenuItems or swaps the main scroll view for a vertical sub-menu list with a
 * back link. On creation the activity routes shortcut, notification, deep link and widget launches
 * read from the intent extras, and shows up to two campaign cards. While a flag on ControllerMenu
 * is unset, it also starts location, Play services, rating, update and shortcut work. Campaign and
 * about data are cached in ApplicationModel; when a cache is empty, a web service is started and
 * the matching public response method redraws the view.
 */
package com.lorlerex.activity.menu;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.about.SocialMediaActivity;
import com.lorlerex.activity.splash.SplashActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.customview.rateapp.AppRater;
import com.lorlerex.customview.updateapp.MarketService;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.enums.EnumMenuItems;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.models.menu.MenuItemModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.about.GetAboutResponse;
import com.lorlerex.service.models.announcements.AnnouncementModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.getMenuList.MenuListModel;
import com.lorlerex.service.webservices.WSAbout;
import com.lorlerex.service.webservices.WSGetAnnouncements;
import com.lorlerex.service.webservices.WSGetNearbyAirports;
import com.lorlerex.service.webservices.WSUpdateUserLocation;
import com.lorlerex.util.convertUtil.UtilConvertModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks through onClick, which switches on the view ids registered in initView;
 * setVisibilityItems enters the main-menu state and menuRowClicked enters the sub-menu state, each
 * changing isSubMenu together with the views.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Vertical list for a sub-menu; it is hidden whenever the main menu is shown.
     */
    private RecyclerView recycler_view_subMenu;
    private HorizontalMenuAdapter horizontalMenuAdapter;
    private BottomMenuAdapter bottomMenuAdapter;
    private RecyclerView.OnItemTouchListener horizontalItemTouchListener;
    /**
     * Rebuilt on each main or sub-menu load; menuRowClicked uses the most recent one to open an
     * entry that has no sub-menu.
     */
    private SetMenuItems setMenuItems;
    private CustomUserModel customUserModel;
    /**
     * Entries with a non-zero favourite order, in sorted order. loadMainMenuList clears and
     * refills it, and the horizontal click listener reads it at tap time, so taps always see the
     * latest load.
     */
    private List<MenuListModel> currentHorizontalMenuList = new ArrayList<>();
    /**
     * Entries whose favourite order is zero; getSubMenuList searches only this list, so sub-menus
     * of strip entries are not found through it.
     */
    private List<MenuListModel> currentBottomMenuList = new ArrayList<>();
    private FrameLayout fl_info, fl_settings;
    private TextView tv_menuBack, tv_noActiveCampaing, tv_followTitle;
    private ControllerMenu controllerMenu;
    /**
     * Campaigns taken from ApplicationModel; at most the first two are drawn.
     */
    private List<AnnouncementModel> mainCampaings;
    private ProgressBar pb_campaings, pb_about;
    private ImageLoader mImageLoader;
    private NestedScrollView nsv_mainMenu;
    /**
     * Cached about response; when it or its about part is null, showSocialButtons falls back to
     * string resources.
     */
    private GetAboutResponse aboutResponseModel;
    private LinearLayout view_footer_info;
    private Button btn_shareApp, btn_rateGooglePlay, btn_feedback;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Map keys for the left and right entry of one bottom-grid row; BottomMenuAdapter reads rows
     * with the same keys.
     */
    private static final String FIRST_COLUMN = "FIRST";
    private static final String SECOND_COLUMN = "SECOND";
    /**
     * True while the sub-menu replaces the main menu; the back key then returns to the main menu
     * instead of asking to quit.
     */
    private boolean isSubMenu = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main_menu;
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets are left unlocked.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initView has to come first, because showMainMenu and startBackgroundServices use
        // controllerMenu, the image loader and the views it looks up.
        initView();
        showMainMenu();
        startBackgroundServices();
        showRightDrawerMenu();
        // From Android 13 a push's notification shows only with this permission. It is asked for
        // here and the start goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
    }

    private void initView() {
        // Read once here; SubMenuAdapter shows this model's email on the login entry.
        customUserModel = getCustomUserModel();
        controllerMenu = ControllerMenu.getInstance();
        // Shared loader used by both campaign NetworkImageViews.
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
        pb_campaings = findViewById(R.id.pb_campaings);
        pb_about = findViewById(R.id.pb_about);
        recycler_view_subMenu = findViewById(R.id.recycler_view_subMenu);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_subMenu.setLayoutManager(mLayoutManager);
        recycler_view_subMenu.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        nsv_mainMenu = findViewById(R.id.nsv_mainMenu);
        // Kept hidden until setVisibilityItems shows it from showMainMenu.
        nsv_mainMenu.setVisibility(View.GONE);
        fl_info = findViewById(R.id.fl_info);
        fl_info.setOnClickListener(this);
        fl_settings = findViewById(R.id.fl_settings);
        fl_settings.setOnClickListener(this);
        tv_noActiveCampaing = findViewById(R.id.tv_noActiveCampaing);
        tv_menuBack = findViewById(R.id.tv_menuBack);
        tv_menuBack.setOnClickListener(this);
        view_footer_info = findViewById(R.id.view_footer_info);
        tv_followTitle = findViewById(R.id.tv_followTitle);
        btn_shareApp = findViewById(R.id.btn_shareApp);
        btn_rateGooglePlay = findViewById(R.id.btn_rateGooglePlay);
        btn_feedback = findViewById(R.id.btn_feedback);
        btn_shareApp.setOnClickListener(this);
        btn_rateGooglePlay.setOnClickListener(this);
        btn_feedback.setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_twitter).setOnClickListener(this);
        findViewById(R.id.btn_linkedin).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel goes by the GET_ABOUT name and reaches the helper through the application
        // context, since this activity is being torn down.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ABOUT");
    }

    @Override
    protected void onResume() {
        // A login or logout from the right menu sets this flag. The flag is cleared before the
        // menu is rebuilt, so it triggers a single rebuild.
        if (controllerMenu.isClickedLoginLogoutRightMenu()) {
            controllerMenu.setClickedLoginLogoutRightMenu(false);
            showMainMenu();
        } else {
            // Otherwise the adapters are only rebound, which lets the bottom grid re-read its
            // unread notification and campaign counts from controller.
            if (horizontalMenuAdapter != null) horizontalMenuAdapter.notifyDataSetChanged();
            if (bottomMenuAdapter != null) bottomMenuAdapter.notifyDataSetChanged();
        }
        // super.onResume runs after the menu work, not before it.
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_info) {
            // The info button opens the sub-menu stored under this enum key in the bottom list,
            // with isAboutDisplay set so the about texts and footer buttons appear. If no bottom
            // entry has that key, null reaches menuRowClicked and is treated as a direct open.
            menuRowClicked(getSubMenuList(EnumMenuItems.About_Aerobilet.toString()), null, true);
        } else if (id == R.id.fl_settings) {
            Controller.showSettingsScreen(this);
        } else if (id == R.id.tv_menuBack) {
            // The back link brings back the main menu.
            setVisibilityItems();
        } else if (id == R.id.btn_feedback) {
            showEmailOptions();
        } else if (id == R.id.btn_shareApp) {
            showShareOptions();
        } else if (id == R.id.btn_rateGooglePlay) {
            rateGooglePlay();
        } else if (id == R.id.btn_facebook) {
            // Each social button opens the same in-app page, passing its own link resource and
            // title.
            openSocialNetworkPage(getString(R.string.link_facebook), "Facebook");
        } else if (id == R.id.btn_twitter) {
            openSocialNetworkPage(getString(R.string.link_twitter), "Twitter");
        } else if (id == R.id.btn_linkedin) {
            openSocialNetworkPage(getString(R.string.link_linkedin), "LinkedIn");
        } else if (id == R.id.btn_instagram) {
            openSocialNetworkPage(getString(R.string.link_instagram), "Instagram");
        }
    }


    private void startBackgroundServices() {

        // Cached campaigns are drawn at once; a missing or empty cache starts the web call, whose
        // answer arrives in responseMainCampaings.
        mainCampaings = ApplicationModel.getInstance().getMainCampaingItems();
        if (mainCampaings == null || mainCampaings.size() == 0)
            runWSMainCampaings();
        else {
            setFirstCampaingInfo();
            setSecondCampaingInfo();
        }
        // The flag lives on the ControllerMenu singleton and is set before the work starts, so
        // this block is skipped while the flag stays true, even when the activity is created
        // again.
        if (!controllerMenu.isMenuLoadedPrevious()) {
            controllerMenu.setMenuLoadedPrevious(true);
            // Both location calls run only when Controller reports that location detection is on.
            if (Controller.getInstance().isDetermineLocation()) {
                //read nearest airport
                new WSGetNearbyAirports(getApplicationContext()).getNearbyAirportList();
                // update user location
                new WSUpdateUserLocation(getApplicationContext()).runWebService();
            }
            // check Google Play services availability
            checkPlayServices();
            // rate app module service
            AppRater.init(MenuActivity.this);
            // general update module service
            MarketService updateService = new MarketService(MenuActivity.this);
            updateService.setDialogButtonsText(getString(R.string.title_general_new_version), getString(R.string.action_title_update), getString(R.string.action_title_skip));
            // The update dialog uses the language of the locale field inherited from BaseActivity.
            updateService.locale(locale.getLanguage());
            updateService.force(true);
            updateService.checkVersion();
            // create shortcut menu for flights, hotels, bus, my tickets
            setShortCutsMenu();
        }
    }

    private void checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Nothing is shown on success, and a failure gets a dialog only when Play services reports
        // that the user can resolve it.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
        }
    }

    /**
     * showMainMenu, the back link and the back key all call this method, so all three leave the
     * screen in the same main-menu state.
     */
    private void setVisibilityItems() {
        isSubMenu = false;
        recycler_view_subMenu.setVisibility(View.GONE);
        view_footer_info.setVisibility(View.GONE);
        tv_menuBack.setVisibility(View.GONE);
        fl_info.setVisibility(View.VISIBLE);
        fl_settings.setVisibility(View.VISIBLE);
        nsv_mainMenu.setVisibility(View.VISIBLE);
    }

    private void showMainMenu() {
        setVisibilityItems();
        // The menu is rebuilt on every call, which is why onResume can call this again after a
        // login change.
        loadMainMenuList(controllerMenu.getMainMenuListItems(getApplicationContext()));
        String shortCutScreenName = "", deepLinkMenu = "";
        boolean openedFromWidget = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shortCutScreenName = bundle.getString("shortCutMenuScreenName", "");
            deepLinkMenu = bundle.getString("deepLinkMenu", "");
            openedFromWidget = bundle.getBoolean("openedFromWidget", false);
            // The extras are removed once read. A later call on the same intent, such as from
            // onResume after a login change, then does not open the target screen again.
            getIntent().removeExtra("shortCutMenuScreenName");
            getIntent().removeExtra("deepLinkMenu");
            getIntent().removeExtra("openedFromWidget");
        }
        // Routing order: a shortcut name wins, then a pending notification, then the flight deep
        // link or the widget flag. For example, extras with shortCutMenuScreenName "mytickets"
        // while logged out open the login screen, and any pending notification is left unhandled
        // on this pass.
        if (!shortCutScreenName.equals("")) {
            // Names outside these five cases open nothing, and the menu stays in front.
            switch (shortCutScreenName) {
                case "flight":
                    Controller.showFlightScreen(this);
                    break;
                case "mytickets":
                    // My tickets needs a login, so a logged-out user is sent to the login screen.
                    if (controller.isLogin())
                        Controller.showMyOrdersScreen(this);
                    else
                        Controller.showLoginScreen(this);
                    break;
                case "bus":
                    Controller.showBusScreen(this);
                    break;
                case "hotel":
                    Controller.showHotelScreen(this);
                    break;
                case "transfer":
                    Controller.showTransferScreen(this);
                    break;
            }
        } else {
            CustomNotificationModel gcmModel = controller.getNotificationModel();
            // The notification flag is cleared before routing, so a notification is acted on once.
            if (gcmModel != null && gcmModel.isGetaNotification()) {
                gcmModel.setGetaNotification(false);
                String sender = gcmModel.getSender();
                // A chat sender (compared case-insensitively) opens a chat screen built for the
                // notification's ticket id. Otherwise a campaign id leads to that campaign, and
                // without one the notifications list opens.
                if (!StringUtils.isNullOrEmpty(sender) && sender.equalsIgnoreCase("freshdeskchat"))
                    Controller.showFreshDeskChatScreen(MenuActivity.this, UtilConvertModel.getFreshDeskChatModel(getApplicationContext(), gcmModel.getTicketId(), "", "", ProductType.General));
                else {
                    String abCampaignId = gcmModel.getAbCampaignId();
                    if (!StringUtils.isNullOrEmpty(abCampaignId)) {
                        Controller.showCampaignsScreen(MenuActivity.this, Integer.parseInt(abCampaignId));
                        // The campaign id is emptied, so a later notification model without a new
                        // id does not reopen this campaign.
                        controller.getNotificationModel().setAbCampaignId("");
                    } else
                        Controller.showNotificationsScreen(MenuActivity.this);
                }
            } else {
                // A flight deep link and a widget launch both open the flight search.
                if (deepLinkMenu.equals("flight") || openedFromWidget) {
                    Controller.showFlightScreen(this);
                }
            }
        }

    }

    /**
     * Sorts the entries by favourite order and then by order, and splits them into the strip and
     * the grid. The combined list is stored through ControllerMenu before both recyclers are
     * built. Example: A(fav 2, order 1), B(fav 0, order 3), C(fav 1, order 5) and D(fav 0, order
     * 1) sort to D, B, C, A. D and B go to the grid, C and A go to the strip, and the stored list
     * is C, A, D, B.
     */
    private void loadMainMenuList(List<MenuListModel> menuListItems) {
        currentHorizontalMenuList.clear();
        currentBottomMenuList.clear();
        // The sort is in place, so the caller's list is reordered as well.
        Collections.sort(menuListItems, new SortMenuListMultiple());
        for (MenuListModel mlModel : menuListItems) {
            if (mlModel.getFavoriteOrder() == 0) {
                // bottom menu
                currentBottomMenuList.add(mlModel);
            } else {
                // horizontal menu
                currentHorizontalMenuList.add(mlModel);
            }
        }
        List<MenuListModel> displayMenuList = new ArrayList<>();
        displayMenuList.addAll(currentHorizontalMenuList);
        displayMenuList.addAll(currentBottomMenuList);
        setMenuItems = new SetMenuItems(this);
        // The stored list keeps strip entries first, followed by grid entries.
        controllerMenu.setMenuItems(setMenuItems.getDisplayMenuList(displayMenuList, false, false, false));
        controllerMenu.storeMenuItems(getApplicationContext());
        /* Horizontal Menu List */
        RecyclerView horizontalRecyclerView = findViewById(R.id.horizontal_recycler_view);
        // horizontal recycler view
        if (currentHorizontalMenuList.size() > 0) {
            final List<MenuItemModel> displayList = setMenuItems.getDisplayMenuList(currentHorizontalMenuList, true, true, false);
            horizontalMenuAdapter = new HorizontalMenuAdapter(displayList);
            horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            horizontalRecyclerView.setAdapter(horizontalMenuAdapter);
            horizontalRecyclerView.setVisibility(View.VISIBLE);

            // This method can run again from onResume, so the previous listener is removed first;
            // otherwise each tap would fire once for every past load.
            if (horizontalItemTouchListener != null)
                horizontalRecyclerView.removeOnItemTouchListener(horizontalItemTouchListener);
            horizontalItemTouchListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes both currentHorizontalMenuList and displayList, so the two
                    // need the same length and order.
                    menuRowClicked(currentHorizontalMenuList.get(position).getSubMenuList(), displayList.get(position).getKey(), false);
                }
            });
            horizontalRecyclerView.addOnItemTouchListener(horizontalItemTouchListener);
        } else {
            horizontalRecyclerView.setVisibility(View.GONE);
        }

        /* Bottom Menu List */
        RecyclerView bottomRecyclerView = findViewById(R.id.recycler_view_bottom);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bottomRecyclerView.setLayoutManager(mLayoutManager);
        bottomRecyclerView.setVerticalScrollBarEnabled(false);
        // The divider is added only while the recycler has none, because each later load would
        // otherwise stack another one.
        if (bottomRecyclerView.getItemDecorationCount() == 0)
            bottomRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // get display menu list for bottom recycler
        List<MenuItemModel> verticalList = setMenuItems.getDisplayMenuList(currentBottomMenuList, true, false, false);
        // pair items into rows of two columns
        ArrayList<HashMap<String, MenuItemModel>> list = new ArrayList<>();
        // Pairs the grid entries into rows: even indexes fill FIRST, odd ones fill SECOND, and a
        // row is closed after two items or at the last item. With five entries the rows are {0,1},
        // {2,3} and {4}, and the last holds only FIRST. With no entries the list stays empty.
        HashMap<String, MenuItemModel> map = new HashMap<>();
        int count = 0;
        int size = verticalList.size();
        for (int i = 0; i < size; i++) {
            count++;
            // count resets every two items starting from zero, so an even index always opens a
            // fresh row.
            if (i % 2 == 0) {
                map.put(FIRST_COLUMN, verticalList.get(i));
            } else {
                map.put(SECOND_COLUMN, verticalList.get(i));
            }
            if (count == 2 || i + 1 == size) {
                list.add(map);
                map = new HashMap<>();
                count = 0;
            }
        }
        bottomMenuAdapter = new BottomMenuAdapter(list);
        bottomRecyclerView.setAdapter(bottomMenuAdapter);
    }

    /**
     * Matches each grid entry's key against the enum name's string and returns that entry's
     * sub-list. The result is null when no grid entry matches, and menuRowClicked treats null like
     * an empty list.
     */
    private List<MenuListModel> getSubMenuList(String enumMenuItemName) {
        for (MenuListModel mlModel : currentBottomMenuList) {
            if (mlModel.getKey().equals(enumMenuItemName))
                return mlModel.getSubMenuList();
        }
        return null;
    }

    /* display sub menu page */
    private void loadSubMenuList(List<MenuListModel> menuListItems, boolean isAboutDisplay) {
        // The sort is in place, so it reorders the sub-list held by the parent entry.
        Collections.sort(menuListItems, new SortMenuListByOrder());
        setMenuItems = new SetMenuItems(this);
        final List<MenuItemModel> subMenuList = setMenuItems.getDisplayMenuList(menuListItems, true, false, true);
        SubMenuAdapter subMenuAdapter = new SubMenuAdapter(subMenuList);
        recycler_view_subMenu.setAdapter(subMenuAdapter);
        // For the about view the sub-menu list stays hidden until showSocialButtons shows it with
        // the footer. That happens at once from the cache, or after the about call answers.
        if (isAboutDisplay) {
            // show about (call service) at info menu (same screen action)
            aboutResponseModel = ApplicationModel.getInstance().getAboutResponse();
            if (aboutResponseModel == null)
                runWsAbout();
            else {
                showSocialButtons();
            }
        } else {
            // show submenu page
            recycler_view_subMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty sub-list replaces the main menu with the sub-menu. Otherwise the entry itself is
     * opened through the latest SetMenuItems. Settings goes INVISIBLE rather than GONE, so it
     * keeps its space in the layout while the info button is removed.
     */
    private void menuRowClicked(List<MenuListModel> subMenuList, EnumMenuItems clicketMenuItem, boolean isAboutDisplay) {
        if (subMenuList != null && subMenuList.size() > 0) {
            isSubMenu = true;
            tv_menuBack.setVisibility(View.VISIBLE);
            fl_info.setVisibility(View.GONE);
            fl_settings.setVisibility(View.INVISIBLE);
            nsv_mainMenu.setVisibility(View.GONE);
            loadSubMenuList(subMenuList, isAboutDisplay);
        } else {
            setMenuItems.openClickedMenu(clicketMenuItem, MenuActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open sub-menu, or opens the quit dialog at the main menu. Every
        // key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSubMenu)
                setVisibilityItems();
            else
                showQuitDialog();
        }
        return false;
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(R.string.warning_quit_message);
        // The dialog cannot be cancelled, so only its two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Yes clears the stored user data and then ends the whole process, not just this
                // activity.
                Controller.getInstance().clearStoredUserData(getApplicationContext());
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setNegativeButton(getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void runWsAbout() {
        // The spinner is hidden again in showSocialButtons, which responseWSAbout calls.
        pb_about.setVisibility(View.VISIBLE);
        new WSAbout(getApplicationContext(), MenuActivity.this).runWebService();
    }

    /**
     * Callback for WSAbout. The response is read back from ApplicationModel rather than passed in,
     * so the cache and this field hold the same object.
     */
    public void responseWSAbout() {
        aboutResponseModel = ApplicationModel.getInstance().getAboutResponse();
        showSocialButtons();
    }

    private void showSocialButtons() {
        pb_about.setVisibility(View.GONE);
        recycler_view_subMenu.setVisibility(View.VISIBLE);
        view_footer_info.setVisibility(View.VISIBLE);
        // Server texts are used only when the response and its about part both exist; otherwise
        // string resources fill the three buttons and the follow title.
        if (aboutResponseModel != null && aboutResponseModel.getAbout() != null) {
            btn_shareApp.setText(aboutResponseModel.getAbout().getShareButton());
            btn_rateGooglePlay.setText(aboutResponseModel.getAbout().getRateButton());
            btn_feedback.setText(aboutResponseModel.getAbout().getFeedbackButton());
            tv_followTitle.setText(aboutResponseModel.getAbout().getFollowText());
        } else {
            btn_shareApp.setText(getString(R.string.action_title_info_share_aerobilet_app));
            btn_rateGooglePlay.setText(getString(R.string.action_title_info_rate_aerobilet_app));
            btn_feedback.setText(getString(R.string.action_title_info_send_feed_back));
            tv_followTitle.setText(getString(R.string.action_title_info_follow_us));
        }
    }

    private void showEmailOptions() {
        // ACTION_SENDTO with a mailto URI targets mail apps. If starting the chooser throws
        // ActivityNotFoundException, a warning dialog built on the inherited alertbox field is
        // shown instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_title_send_feedback)));
        } catch (ActivityNotFoundException ex) {
            alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle(getString(R.string.title_general_warning));
            alertbox.setMessage(getString(R.string.warning_no_email_clients));
            alertbox.show();
        }
    }

    private void showShareOptions() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        // The message and the store link are joined on two lines.
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", getString(R.string.title_info_share_aerobilet_app_message), getString(R.string.mobile_app_link)));
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_title_info_share_aerobilet_app)));
    }

    private void rateGooglePlay() {
        // The first store link is tried first; if no activity can view it, the second link is
        // opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_play_google))));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_market_android))));
        }
    }

    private void openSocialNetworkPage(String url, String title) {
        // The page URL and title travel as the urlString and title extras.
        Intent socialNetwork = new Intent(this, SocialMediaActivity.class);
        socialNetwork.putExtra("urlString", url);
        socialNetwork.putExtra("title", title);
        startActivity(socialNetwork);
    }

    private void runWSMainCampaings() {
        // The spinner stays up until responseMainCampaings hides it.
        pb_campaings.setVisibility(View.VISIBLE);
        new WSGetAnnouncements(getApplicationContext(), null, this).runWebService(true);
    }

    /**
     * Callback for WSGetAnnouncements. After hiding the spinner it re-reads the cache, then shows
     * either the no-campaign text or the two cards.
     */
    public void responseMainCampaings() {
        pb_campaings.setVisibility(View.GONE);
        mainCampaings = ApplicationModel.getInstance().getMainCampaingItems();
        if (mainCampaings == null || mainCampaings.size() == 0)
            tv_noActiveCampaing.setVisibility(View.VISIBLE);
        else {
            setFirstCampaingInfo();
            setSecondCampaingInfo();
        }
    }

    private void setFirstCampaingInfo() {
        // Needs a non-empty mainCampaings; both callers check this before calling.
        final AnnouncementModel firstModel = mainCampaings.get(0);
        NetworkImageView niv_firstCampaing = findViewById(R.id.niv_firstCampaing);
        TextView tv_firstCampaing = findViewById(R.id.tv_firstCampaing);
        niv_firstCampaing.setImageUrl(firstModel.getImagePath(), mImageLoader);
        tv_firstCampaing.setText(firstModel.getCampaignTitle());
        LinearLayout ll_firstCampaing = findViewById(R.id.ll_firstCampaing);
        ll_firstCampaing.setVisibility(View.VISIBLE);
        ll_firstCampaing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens the campaign by this model's campaign id, captured when the card
                // was drawn.
                Controller.showCampaignsScreen(MenuActivity.this, firstModel.getAbCampaignId());
            }
        });
    }

    private void setSecondCampaingInfo() {
        LinearLayout ll_secondCampaing = findViewById(R.id.ll_secondCampaing);
        // The second card is hidden when fewer than two campaigns exist.
        if (mainCampaings.size() < 2)
            ll_secondCampaing.setVisibility(View.GONE);
        else {
            final AnnouncementModel secondModel = mainCampaings.get(1);
            NetworkImageView niv_secondCampaing = findViewById(R.id.niv_secondCampaing);
            TextView tv_secondCampaing = findViewById(R.id.tv_secondCampaing);
            niv_secondCampaing.setImageUrl(secondModel.getImagePath(), mImageLoader);
            tv_secondCampaing.setText(secondModel.getCampaignTitle());
            ll_secondCampaing.setVisibility(View.VISIBLE);
            ll_secondCampaing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Controller.showCampaignsScreen(MenuActivity.this, secondModel.getAbCampaignId());
                }
            });
        }
    }

    /******************************** Horizontal Menu List Adapter  *******************************/
    private class HorizontalMenuAdapter extends RecyclerView.Adapter<HorizontalMenuAdapter.MyViewHolder> {

        /**
         * Display models for the strip, in the same order as currentHorizontalMenuList.
         */
        private List<MenuItemModel> items;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenuIcon;
            TextView tv_MenuDescription;

            public MyViewHolder(View view) {
                super(view);
                imgMenuIcon = view.findViewById(R.id.menu_icon);
                tv_MenuDescription = view.findViewById(R.id.text_menu_description);
            }
        }

        private HorizontalMenuAdapter(List<MenuItemModel> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_horizontal_menu, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            MenuItemModel mi = items.get(position);
            // A null entry leaves whatever the recycled holder showed before.
            if (mi != null) {
                holder.tv_MenuDescription.setText(mi.getDescription());
                holder.imgMenuIcon.setImageResource(mi.getImgSrc());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /******************************** Sub Menu List Adapter  *******************************/
    private class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.MyViewHolder> {
        /**
         * Sub-menu display models built by loadSubMenuList.
         */
        private List<MenuItemModel> items;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenuIcon;
            TextView tv_MenuDescription, tv_unreadMessage, tv_userEmail;
            LinearLayout ll_main_menu;

            public MyViewHolder(View view) {
                super(view);
                imgMenuIcon = view.findViewById(R.id.menu_icon);
                tv_MenuDescription = view.findViewById(R.id.text_menu_description);
                tv_unreadMessage = view.findViewById(R.id.tv_unreadMessage);
                tv_userEmail = view.findViewById(R.id.tv_userEmail);
                ll_main_menu = view.findViewById(R.id.ll_main_menu);
            }
        }

        public SubMenuAdapter(List<MenuItemModel> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mainmenu, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final MenuItemModel mi = items.get(position);
            holder.tv_MenuDescription.setText(mi.getDescription());
            holder.imgMenuIcon.setImageResource(mi.getImgSrc());
            // The coupon badge appears only on the coupons entry and only with a non-zero count,
            // read from controller at bind time.
            if (mi.getKey().equals(EnumMenuItems.MyCoupons) && controller.getAvailableCoupons() != 0) {
                holder.tv_unreadMessage.setVisibility(View.VISIBLE);
                holder.tv_unreadMessage.setText(String.valueOf(controller.getAvailableCoupons()));
            } else
                holder.tv_unreadMessage.setVisibility(View.GONE);
            // The login entry also shows the email of the user model read in initView.
            if (mi.getKey().equals(EnumMenuItems.Login_Register)) {
                holder.tv_userEmail.setText(customUserModel.getEmail());
                holder.tv_userEmail.setVisibility(View.VISIBLE);
            } else
                holder.tv_userEmail.setVisibility(View.GONE);

            holder.ll_main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The key is read at tap time through getAdapterPosition, not from the bound
                    // position. Passing a null sub-list makes menuRowClicked open the entry
                    // directly.
                    menuRowClicked(null, items.get(holder.getAdapterPosition()).getKey(), false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class SortMenuListByOrder implements Comparator<MenuListModel> {
        @Override
        public int compare(MenuListModel menuOne, MenuListModel menuTwo) {
            // Ascending by order, with equal orders giving 0. Collections.sort is stable, so
            // entries with equal orders keep their input order.
            return (menuOne.getOrder() > menuTwo.getOrder() ? 1 : (menuOne.getOrder() == menuTwo.getOrder() ? 0 : -1));
        }
    }

    private class SortMenuListMultiple implements Comparator<MenuListModel> {
        @Override
        public int compare(MenuListModel menuOne, MenuListModel menuTwo) {
            int sort;
            // Ascending by favourite order, then by order on a tie. For example, fav 0 order 3
            // comes before fav 1 order 1, and fav 0 order 1 comes before fav 0 order 3.
            sort = (Integer.valueOf(menuOne.getFavoriteOrder()) > Integer.valueOf(menuTwo.getFavoriteOrder()) ? 1 : (menuOne.getFavoriteOrder() == menuTwo.getFavoriteOrder() ? 0 : -1));
            if (sort == 0)
                sort = (Integer.valueOf(menuOne.getOrder()) > Integer.valueOf(menuTwo.getOrder()) ? 1 : (menuOne.getOrder() == menuTwo.getOrder() ? 0 : -1));
            return sort;
        }
    }

    /******************************** Bottom Menu List Adapter  *******************************/
    private class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MyViewHolder> {

        /**
         * Row maps built by loadMainMenuList; each holds FIRST, and only the last row can lack
         * SECOND.
         */
        private ArrayList<HashMap<String, MenuItemModel>> bottomMenuListItems;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_first_menu_icon, iv_second_menu_icon;
            TextView tv_first_menu_description, tv_second_menu_description, tv_firstUnreadMessage, tv_secondUnreadMessage;
            RelativeLayout rl_firstColumn, rl_secondColumn;

            public MyViewHolder(View view) {
                super(view);
                rl_firstColumn = view.findViewById(R.id.rl_firstColumn);
                rl_secondColumn = view.findViewById(R.id.rl_secondColumn);
                iv_first_menu_icon = view.findViewById(R.id.iv_first_menu_icon);
                iv_second_menu_icon = view.findViewById(R.id.iv_second_menu_icon);
                tv_first_menu_description = view.findViewById(R.id.tv_first_menu_description);
                tv_second_menu_description = view.findViewById(R.id.tv_second_menu_description);
                tv_firstUnreadMessage = view.findViewById(R.id.tv_firstUnreadMessage);
                tv_secondUnreadMessage = view.findViewById(R.id.tv_secondUnreadMessage);
            }
        }

        private BottomMenuAdapter(ArrayList<HashMap<String, MenuItemModel>> bottomMenuItems) {
            this.bottomMenuListItems = bottomMenuItems;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_main_menu_bottom, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final HashMap<String, MenuItemModel> mi = bottomMenuListItems.get(position);
            if (mi != null) {
                final MenuItemModel firstMenuItem = mi.get(FIRST_COLUMN);
                final MenuItemModel secondMenuItem = mi.get(SECOND_COLUMN);

                // FIRST is present in every row built by loadMainMenuList, so it is used without a
                // null check.
                holder.iv_first_menu_icon.setImageResource(firstMenuItem.getImgSrc());
                holder.tv_first_menu_description.setText(firstMenuItem.getDescription());

                if (secondMenuItem != null) {
                    holder.iv_second_menu_icon.setImageResource(secondMenuItem.getImgSrc());
                    holder.tv_second_menu_description.setText(secondMenuItem.getDescription());
                } else {
                    // Resource 0 and empty text clear a recycled holder that showed a second item
                    // before.
                    holder.iv_second_menu_icon.setImageResource(0);
                    holder.tv_second_menu_description.setText("");
                }
                /* notification and campaign badge counters */
                holder.tv_firstUnreadMessage.setVisibility(View.GONE);
                holder.tv_secondUnreadMessage.setVisibility(View.GONE);
                // Both badges start hidden, so a recycled holder drops old counts. Only
                // notification and campaign entries show a badge, and only when controller reports
                // a non-zero count.
                if (firstMenuItem.getKey().equals(EnumMenuItems.Notifications)) {
                    if (controller.getUnReadNotifications() != 0) {
                        holder.tv_firstUnreadMessage.setVisibility(View.VISIBLE);
                        holder.tv_firstUnreadMessage.setText(String.valueOf(controller.getUnReadNotifications()));
                    } else
                        holder.tv_firstUnreadMessage.setVisibility(View.GONE);
                } else if (firstMenuItem.getKey().equals(EnumMenuItems.Campaigns)) {
                    if (controller.getUnReadCampaigns() != 0) {
                        holder.tv_firstUnreadMessage.setVisibility(View.VISIBLE);
                        holder.tv_firstUnreadMessage.setText(String.valueOf(controller.getUnReadCampaigns()));
                    } else
                        holder.tv_firstUnreadMessage.setVisibility(View.GONE);
                }
                if (secondMenuItem != null) {
                    if (secondMenuItem.getKey().equals(EnumMenuItems.Notifications)) {
                        if (controller.getUnReadNotifications() != 0) {
                            holder.tv_secondUnreadMessage.setVisibility(View.VISIBLE);
                            holder.tv_secondUnreadMessage.setText(String.valueOf(controller.getUnReadNotifications()));
                        } else
                            holder.tv_secondUnreadMessage.setVisibility(View.GONE);
                    } else if (secondMenuItem.getKey().equals(EnumMenuItems.Campaigns)) {
                        if (controller.getUnReadCampaigns() != 0) {
                            holder.tv_secondUnreadMessage.setVisibility(View.VISIBLE);
                            holder.tv_secondUnreadMessage.setText(String.valueOf(controller.getUnReadCampaigns()));
                        } else
                            holder.tv_secondUnreadMessage.setVisibility(View.GONE);
                    }
                }

                /* open first column (menu item) */
                holder.rl_firstColumn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is re-read at tap time through getAdapterPosition, and its key
                        // is looked up among the grid's sub-menus.
                        EnumMenuItems clickedKey = bottomMenuListItems.get(holder.getAdapterPosition()).get(FIRST_COLUMN).getKey();
                        menuRowClicked(getSubMenuList(clickedKey.toString()), clickedKey, false);
                    }
                });

                /* open second column (menu item) */
                if (secondMenuItem != null) {
                    // No listener is set when the row lacks a second item. A listener left from a
                    // recycled row re-reads the row at tap time and does nothing when SECOND is
                    // missing.
                    holder.rl_secondColumn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MenuItemModel secondColumnMenuItem = bottomMenuListItems.get(holder.getAdapterPosition()).get(SECOND_COLUMN);
                            if (secondColumnMenuItem != null)
                                menuRowClicked(getSubMenuList(secondColumnMenuItem.getKey().toString()), secondColumnMenuItem.getKey(), false);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return bottomMenuListItems.size();
        }
    }

    /******************************** Shortcuts Menu  *******************************/
    private void setShortCutsMenu() {
        // Dynamic shortcuts exist from API 25 (N_MR1); below that level nothing is registered.
        // setDynamicShortcuts replaces every dynamic shortcut with this list of tickets, optional
        // bus, hotels and flights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = (ShortcutManager) getSystemService(Context.SHORTCUT_SERVICE);
            List<ShortcutInfo> shortCutList = new ArrayList<>();
            // - my tickets menu
            shortCutList.add(getShourtCutMenu(getShurtCutIntent("mytickets"), "mytickets", getString(R.string.My_Tickets), R.drawable.ic_shortcut_mytickets));
            // - bus menu
            if (controller.isUserSiteTR(getApplicationContext())) {
                // The bus shortcut is added only when isUserSiteTR returns true.
                shortCutList.add(getShourtCutMenu(getShurtCutIntent("bus"), "bus", getString(R.string.Search_Bus), R.drawable.ic_shortcut_bus));
            }
            // - hotel menu
            shortCutList.add(getShourtCutMenu(getShurtCutIntent("hotel"), "hotel", getString(R.string.Search_Hotels), R.drawable.ic_shortcut_hotels));
            // - flights menu
            shortCutList.add(getShourtCutMenu(getShurtCutIntent("flight"), "flight", getString(R.string.Search_Flights), R.drawable.ic_shortcut_flights));

            // Assign Shortcut List to Quick Action Menu
            shortcutManager.setDynamicShortcuts(shortCutList);
        }
    }

    private Intent getShurtCutIntent(String shortCutMenu) {
        // Shortcuts start SplashActivity with ACTION_VIEW, because a shortcut intent must carry an
        // action, and pass the menu name as the screenName extra.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("screenName", shortCutMenu);
        return intent;
    }

    private ShortcutInfo getShourtCutMenu(Intent intent, String menuId, String title, int icon) {
        // menuId becomes the shortcut id. The null return below API 25 is never reached from
        // setShortCutsMenu, which checks the same level first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return new ShortcutInfo.Builder(this, menuId).
                    setIntent(intent).
                    setShortLabel(title).
                    setIcon(Icon.createWithResource(this, icon)).
                    build();
        }
        return null;
    }

}
