/*
 * Builds and caches the app's navigation menu, held by one shared ControllerMenu instance.
 * getMainMenuListItems takes the menu list from ApplicationModel, falling back to secure storage
 * and then to defaults from SetMenuItems. sortedLastMainMenuItems sorts that list, regroups the
 * favorites, turns it into MenuItemModel entries, stores them and clears the drawer cache.
 * getRightMenuItemList then maps those entries to drawer items with badges and keeps the result
 * until the cache is cleared, so sortedLastMainMenuItems must run before it for the drawer to show
 * new data. getServiceType maps the current MenuScreen to a service type string.
 */
package com.lorlerex.controller;

import android.content.Context;

import com.lorlerex.activity.menu.SetMenuItems;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.enums.EnumMenuItems;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.menu.MenuItemModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.getMenuList.MenuListModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ControllerMenu {

    /**
     * Created lazily by getInstance and never reset here, so menu state carries across screens.
     */
    private static ControllerMenu instance;
    private MenuScreen menuScreen;
    /**
     * Display entries built by sortedLastMainMenuItems or set directly, and read by
     * getRightMenuItemList; while still empty, that call builds an empty drawer.
     */
    private List<MenuItemModel> menuItems = new ArrayList<>();
    private boolean menuLoadedPrevious = false;
    private boolean clickedLoginLogoutRightMenu = false;
    /**
     * Cache of built drawer items; null or empty means getRightMenuItemList rebuilds on its next
     * call.
     */
    private ArrayList<IDrawerItem> rightMenuItems;

    public static ControllerMenu getInstance() {
        if (instance == null)
            instance = new ControllerMenu();
        return instance;
    }

    /**
     * Takes the menu list from the in-memory ApplicationModel list first, then from the list
     * stored under TYPE_LOCAL_MENU_LIST, and finally from the SetMenuItems defaults. At the first
     * two steps, a null or empty list counts as missing.
     */
    public List<MenuListModel> getMainMenuListItems(Context context){
        List<MenuListModel> menuListModels = ApplicationModel.getInstance().getMenuList();
        if (menuListModels == null || menuListModels.size() == 0) {
            ArrayList<MenuListModel> menuListFromStorageModel = (ArrayList<MenuListModel>) CustomSecurePreferences.getInstance(context).getStoredUserData(StoredDataTypeParams.TYPE_LOCAL_MENU_LIST,"localeMenuList");
            if (menuListFromStorageModel != null && menuListFromStorageModel.size() > 0) {
                menuListModels = menuListFromStorageModel;
                // A stored list found here is also put into ApplicationModel, so the next call is
                // served from memory.
                ApplicationModel.getInstance().setMenuList(menuListFromStorageModel);
            }
            else {
                SetMenuItems setMenuItems = new SetMenuItems(context);
                setMenuItems.loadDefaultMenuList();
                menuListModels = setMenuItems.getMainMenuList();
                // Only an empty list goes into ApplicationModel on this path, so each later call
                // repeats the storage lookup and the default load until a real list is set.
                ApplicationModel.getInstance().setMenuList(new ArrayList<MenuListModel>());
            }
        }
        return menuListModels;
    }

    // Orders the menu as: first three favorites, remaining favorites, then non-favorites
    public void sortedLastMainMenuItems(Context context){
        // Clears the drawer cache first so the next getRightMenuItemList call rebuilds from the
        // re-sorted entries.
        setRightMenuItems(null);
        boolean isUkrainianCustomer=false;
        List<MenuListModel> menuItems = getMainMenuListItems(context);
        List<MenuListModel> favoriteMenuItems = new ArrayList<>();
        List<MenuListModel> newMenuItems = new ArrayList<>();
        List<MenuListModel> otherMenuItems = new ArrayList<>();
        // Sorts the returned list in place, ascending by favorite order and then by order.
        Collections.sort(menuItems, new ControllerMenu.SortMenuListMultiple());
        int counter = 0;
        for(MenuListModel menuItem : menuItems) {
            // A favorite order of zero marks a non-favorite. Example: favorite orders 0, 2, 1, 4,
            // 3 sort to 0, 1, 2, 3, 4. The 0 entry goes last, entries 1 to 3 fill the first three
            // slots, and entry 4 follows them.
            if (menuItem.getFavoriteOrder() == 0)
                otherMenuItems.add(menuItem);
            else if (counter < 3){
                favoriteMenuItems.add(menuItem);
                 counter ++;
            }
            else
                newMenuItems.add(menuItem);
        }
        List<MenuListModel> lastMenuItems = new ArrayList<>();
        lastMenuItems.addAll(favoriteMenuItems);
        lastMenuItems.addAll(newMenuItems);
        lastMenuItems.addAll(otherMenuItems);

        SetMenuItems setMenuItems = new SetMenuItems(context);
        // Converts the regrouped list into display entries, replacing any previous menuItems.
        this.menuItems = setMenuItems.getDisplayMenuList(lastMenuItems, isUkrainianCustomer, false, false);
        // Persists the new entries at once so storage matches memory.
        storeMenuItems(context);
    }

    public void storeMenuItems(Context context){
        // Saves whatever menuItems holds at call time under the key MLI, so call it after
        // menuItems has been replaced.
        CustomSecurePreferences.getInstance(context).storeUserData(menuItems,"MLI");
    }

    public ArrayList<IDrawerItem> getRightMenuItemList(Context context){
        // Returns the cached list as is. Badge counts and login state are not refreshed until
        // setRightMenuItems(null) or sortedLastMainMenuItems clears the cache.
        if (rightMenuItems != null && rightMenuItems.size() > 0)
            return rightMenuItems;
        ArrayList<IDrawerItem> items = new ArrayList();
        // Counts are read once per build, and a zero count adds no badge.
        int unReadNotifications = Controller.getInstance().getUnReadNotifications();
        int unReadCampaigns = Controller.getInstance().getUnReadCampaigns();
        int availableCoupons = Controller.getInstance().getAvailableCoupons();

        for(MenuItemModel menuDatum : menuItems){
            IDrawerItem drawerItem;
            // An entry with a sub-list becomes an expandable parent with level-2 children; an
            // empty sub-list still yields a parent, with no children.
            if (menuDatum.getSubMenuList() != null) {
                ArrayList<IDrawerItem> subMenuItemList = new ArrayList();
                for (MenuItemModel subMenuItem : menuDatum.getSubMenuList()) {
                    // Login_Register is dropped from sub-lists, so it can only appear as a
                    // top-level item.
                    if (subMenuItem.getKey().equals(EnumMenuItems.Login_Register))
                        continue;
                    SecondaryDrawerItem subMenuItemModel = new SecondaryDrawerItem();
                    subMenuItemModel.withName(subMenuItem.getDescription());
                    subMenuItemModel.withLevel(2);
                    subMenuItemModel.withIcon(subMenuItem.getImgSrc());
                    subMenuItemModel.withTag(subMenuItem.getKey());

                    // Only MyCoupons children get a badge; for example, 3 available coupons shows
                    // "3".
                    if (subMenuItem.getKey().equals(EnumMenuItems.MyCoupons) && availableCoupons != 0)
                        subMenuItemModel.withBadge(String.valueOf(availableCoupons));
                    subMenuItemList.add(subMenuItemModel);
                }
                ExpandableDrawerItem parentMenuItem = new ExpandableDrawerItem();
                parentMenuItem.withName(menuDatum.getDescription());
                parentMenuItem.withIcon(menuDatum.getImgSrc());
                parentMenuItem.withTag(menuDatum.getKey());
                parentMenuItem.withSelectable(false);
                parentMenuItem.withSubItems(subMenuItemList);

                drawerItem = parentMenuItem;
            }
            else {
                // Level-2 entries without a sub-list are drawn as indented secondary items with no
                // badge.
                if (menuDatum.getLevel() == 2){
                    SecondaryDrawerItem mainMenuItem = new SecondaryDrawerItem();
                    mainMenuItem.withName(menuDatum.getDescription());
                    mainMenuItem.withLevel(2);
                    mainMenuItem.withIcon(menuDatum.getImgSrc());
                    mainMenuItem.withTag(menuDatum.getKey());
                    drawerItem = mainMenuItem;
                }
                else {
                    PrimaryDrawerItem mainMenuItem = new PrimaryDrawerItem();
                    mainMenuItem.withName(menuDatum.getDescription());
                    mainMenuItem.withIcon(menuDatum.getImgSrc());
                    mainMenuItem.withTag(menuDatum.getKey());
                    // At most one of these branches applies per item, chosen by key. When logged
                    // in, the Login_Register item shows the stored email, or an empty description
                    // if no user model is stored.
                    if (menuDatum.getKey().equals(EnumMenuItems.Notifications)&& unReadNotifications != 0)
                        mainMenuItem.withBadge(String.valueOf(unReadNotifications));
                    else if (menuDatum.getKey().equals(EnumMenuItems.Campaigns)&& unReadCampaigns != 0)
                        mainMenuItem.withBadge(String.valueOf(unReadCampaigns));
                    else if (menuDatum.getKey().equals(EnumMenuItems.Login_Register) && Controller.getInstance().isLogin())
                        mainMenuItem.withDescription(getUserEmailAddress(context));
                    drawerItem = mainMenuItem;
                }
            }
            items.add(drawerItem);
        }
        // Caches the built list; an empty result is cached but rebuilt on the next call because of
        // the size check above.
        setRightMenuItems(items);
        return items;
    }

    /**
     * Returns the email from the stored user model, or an empty string when no model is stored.
     */
    private String getUserEmailAddress(Context context){
        CustomUserModel customUserModel = (CustomUserModel)CustomSecurePreferences.getInstance(context).getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL,"USERMODEL");
        if (customUserModel != null)
            return customUserModel.getEmail();
        return "";
    }

    public String getServiceType(){
        String serviceType = "";
        // menuScreen must be set through setMenuScreen first, because switching on a null enum
        // throws NullPointerException.
        switch (menuScreen) {
            case FLIGHT:
                serviceType = "flight";
                break;
            case INSURANCE:
                serviceType = "insurance";
                break;
            case DAILYTOUR:
                serviceType = "tour";
                break;
            case TRANSFER:
                serviceType = "transfer";
                break;
            case HOTEL:
                serviceType = "hotel";
                break;
            case BUS:
                serviceType = "bus";
                break;
            case SBUS:
                serviceType = "sbus";
                break;
            case YATCH:
                serviceType = "yacht";
                break;
            case RENTALHOUSE:
                serviceType = "house";
                break;
            // Any other screen yields an empty string.
            default:
                break;
        }
        return serviceType;
    }

    public List<MenuItemModel> getMenuItems() {
        return menuItems;
    }

    public MenuScreen getMenuScreen() {
        return menuScreen;
    }

    public boolean isClickedLoginLogoutRightMenu() {
        return clickedLoginLogoutRightMenu;
    }

    public boolean isMenuLoadedPrevious() {
        return menuLoadedPrevious;
    }

    public void setClickedLoginLogoutRightMenu(boolean clickedLoginLogoutRightMenu) {
        this.clickedLoginLogoutRightMenu = clickedLoginLogoutRightMenu;
    }

    public void setMenuItems(List<MenuItemModel> menuItems) {
        this.menuItems = menuItems;
    }

    public void setMenuLoadedPrevious(boolean menuLoadedPrevious) {
        this.menuLoadedPrevious = menuLoadedPrevious;
    }

    public void setMenuScreen(MenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    public void setRightMenuItems(ArrayList<IDrawerItem> rightMenuItems) {
        this.rightMenuItems = rightMenuItems;
    }
    /**
     * Sorts in ascending order by favoriteOrder, with ties broken by order. For example, (fav 1,
     * order 5) comes before (fav 2, order 0), and (fav 1, order 2) comes before (fav 1, order 5).
     */
    private class SortMenuListMultiple implements Comparator<MenuListModel> {
         public int compare(MenuListModel m1, MenuListModel m2) {
             int sortFav = 0;
             if (m1.getFavoriteOrder() > m2.getFavoriteOrder())
                 sortFav =  1;
             else if (m1.getFavoriteOrder() == m2.getFavoriteOrder())
                 sortFav =  0;
             else
                 sortFav =  -1;

             if (sortFav == 0)
                 if (m1.getOrder() > m2.getOrder())
                     return 1;
                 else if (m1.getOrder() == m2.getOrder())
                     return 0;
                 else
                     return -1;
             else
                return sortFav;
        }
    }
}
