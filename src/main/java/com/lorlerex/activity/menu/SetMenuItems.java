/*
 * Builds the menu data for the app and routes menu taps to screens. loadDefaultMenuList builds a
 * default tree of MenuListModel entries in mainMenuList, each with a key, a list order and a
 * bottom-menu order; the account and about sections carry their own sub-lists. getDisplayMenuList
 * turns any such list into MenuItemModel entries with a title and icon, and it recurses through
 * getNewMenuItem to build sub menus. Entries are dropped when they are closed, when their key is
 * not handled, or when a login or userSiteTR condition fails. openClickedMenu maps a clicked
 * EnumMenuItems value to a static Controller call that opens the matching screen.
 */
package com.lorlerex.activity.menu;

import android.app.Activity;
import android.content.Context;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.models.enums.EnumMenuItems;
import com.lorlerex.models.menu.MenuItemModel;
import com.lorlerex.service.models.getMenuList.MenuListModel;

import java.util.ArrayList;
import java.util.List;

public class SetMenuItems {

    private Context context;
    private Controller controller;
    /**
     * Starts empty and loadDefaultMenuList appends to it, so a second call on the same instance
     * adds every default entry again.
     */
    private List<MenuListModel> mainMenuList = new ArrayList<>();

    public SetMenuItems(Context _context) {
        context = _context;
        controller = Controller.getInstance();
    }

    /**
     * Output follows input order: an optional Main_Menu entry first, then one item per accepted
     * key. isSubMenu suppresses Main_Menu, isForBottomMenu picks short titles for search entries,
     * and addDivider lets the logout entry appear inside sub menus.
     */
    public List<MenuItemModel> getDisplayMenuList(List<MenuListModel> _list, boolean isSubMenu, boolean isForBottomMenu, boolean addDivider) {
        List<MenuItemModel> menuItems = new ArrayList<>();
        // Read once per call; it gates the Bus, Ido and Insurance entries below. The result of
        // checkTourSite is not used in this method.
        boolean userSiteTR = controller.isUserSiteTR(context);
        controller.checkTourSite(context);

        // Only top-level lists get this extra entry. The recursive call in getNewMenuItem passes
        // isSubMenu true, so nested lists never start with Main_Menu.
        if (!isSubMenu) {
            MenuListModel ml = new MenuListModel();
            ml.setKey(EnumMenuItems.Main_Menu.toString());

            // The entry is built with bottom order 1, the value given to non-search items; its
            // placeholder model has no sub list, so no recursion happens.
            MenuItemModel item = getNewMenuItem(context.getString(R.string.Main_Menu), R.drawable.btnmain_menu, "Main_Menu", ml, 1);
            menuItems.add(item);
        }

        // last argument: 2 for search items, 1 for the others
        for (MenuListModel item : _list) {
            // A closed entry is skipped together with its whole sub menu, because the recursion
            // only happens when an item is built.
            if (item.isClosed())
                continue;

            // Keys not listed here produce no item, and a null key would throw
            // NullPointerException from the string switch. The last argument is 2 for search
            // entries and 1 for the rest.
            switch (item.getKey()) {
                case "Search_Flights":
                    // Only search entries have a short title variant for the bottom menu; the
                    // other entries use the same title in both places.
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Flights_short : R.string.Search_Flights), R.drawable.btnmain_searchflights, item.getKey(), item, 2));
                    break;
                case "Search_Hotels":
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Hotels_short : R.string.Search_Hotels), R.drawable.btnmain_searchhotels, item.getKey(), item, 2));
                    break;
                case "Search_House":
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_House_short : R.string.Search_House), R.drawable.btnmain_house, item.getKey(), item, 2));
                    break;
                case "Search_Bus":
                    // Bus, Ido and Insurance appear only when userSiteTR is true; otherwise the
                    // key is silently dropped.
                    if (userSiteTR)
                        menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Bus_short : R.string.Search_Bus), R.drawable.btnmain_bus, item.getKey(), item, 2));
                    break;
                case "Search_Transfer":
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Transfer_short : R.string.Search_Transfer), R.drawable.btnmain_transfer, item.getKey(), item, 2));
                    break;
                case "Search_DailyTour":
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_DailyTour_short : R.string.Search_DailyTour), R.drawable.btnmain_tour, item.getKey(), item, 2));
                    break;
                case "Search_Ido":
                    if (userSiteTR)
                        menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Ido_short : R.string.Search_Ido), R.drawable.btnmain_ido, item.getKey(), item, 2));
                    break;
                case "Flight_Deals":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Flight_Deals), R.drawable.btnmain_flightdeals, item.getKey(), item, 1));
                    break;
                case "Flight_Tracker":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Flight_Tracker), R.drawable.btnmain_flighttrack, item.getKey(), item, 1));
                    break;
                case "Campaigns":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Campaigns), R.drawable.btnmain_campaigns, item.getKey(), item, 1));
                    break;
                case "Notifications":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Notifications), R.drawable.btnmain_notifications, item.getKey(), item, 1));
                    break;
                case "Contact_Us":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Contact_Us), R.drawable.btnmain_contact, item.getKey(), item, 1));
                    break;
                case "My_Wallet":
                    menuItems.add(getNewMenuItem(context.getString(R.string.My_Wallet), R.drawable.btnmain_mywallet, item.getKey(), item, 1));
                    break;
                case "Invoice_Addresses":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Invoice_Addresses), R.drawable.btnmain_invoice_address, item.getKey(), item, 1));
                    break;
                case "My_Aerobilet_Account":
                    // The login state is read at build time, so a list built before login or
                    // logout must be rebuilt for this to change.
                    if (controller.isLogin()) {
                        menuItems.add(getNewMenuItem(context.getString(R.string.My_Aerobilet_Account), R.drawable.btnmain_login, item.getKey(), item, 1));
                    }
                    break;
                case "Login_Register":
                    // One key gives two entries. Logged out, it shows Login_Register. Logged in,
                    // it shows the logout title and icon, but only at top level or when addDivider
                    // is true; recursive sub-menu builds pass true.
                    if (!controller.isLogin()) {
                        menuItems.add(getNewMenuItem(context.getString(R.string.Login_Register), R.drawable.btnmain_login, item.getKey(), item, 1));
                    } else if (!isSubMenu || addDivider) {
                        menuItems.add(getNewMenuItem(context.getString(R.string.action_title_logout), R.drawable.btnmain_logout, item.getKey(), item, 1));
                    }
                    break;
                case "My_Profile":
                    menuItems.add(getNewMenuItem(context.getString(R.string.My_Profile), R.drawable.btnmain_login, item.getKey(), item, 1));
                    break;
                case "Favorite_Passengers":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Favorite_Passengers), R.drawable.btnmain_favoriteuser, item.getKey(), item, 1));
                    break;
                case "MyCoupons":
                    menuItems.add(getNewMenuItem(context.getString(R.string.MyCoupons), R.drawable.btnmain_coupons, item.getKey(), item, 1));
                    break;
                case "Checkin_Links":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Checkin_Links), R.drawable.btnmain_checkin, item.getKey(), item, 1));
                    break;
                case "My_Tickets":
                    menuItems.add(getNewMenuItem(context.getString(R.string.My_Tickets), R.drawable.btnmain_mytickets, item.getKey(), item, 1));
                    break;
                case "Search_Insurance":
                    if (userSiteTR)
                        menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Insurance_short : R.string.Search_Insurance), R.drawable.btnmain_insurance, item.getKey(), item, 2));
                    break;
                case "Search_Yacht":
                    menuItems.add(getNewMenuItem(context.getString(isForBottomMenu ? R.string.Search_Yacht_short : R.string.Search_Yacht), R.drawable.btnmain_yacht, item.getKey(), item, 2));
                    break;
                case "Frequently_Asked_Questions":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Frequently_Asked_Questions), R.drawable.btnmain_faq, item.getKey(), item, 1));
                    break;
                case "How_To_Use_Aerobilet":
                    menuItems.add(getNewMenuItem(context.getString(R.string.How_To_Use_Aerobilet), R.drawable.btnmain_howtouse, item.getKey(), item, 1));
                    break;
                case "Privacy_Policy":
                    menuItems.add(getNewMenuItem(context.getString(R.string.Privacy_Policy), R.drawable.btnmain_privacypolicy, item.getKey(), item, 1));
                    break;
                case "About":
                    menuItems.add(getNewMenuItem(context.getString(R.string.About), R.drawable.btnmain_about, item.getKey(), item, 1));
                    break;
                case "About_Aerobilet":
                    menuItems.add(getNewMenuItem(context.getString(R.string.About_Aerobilet), R.drawable.btnmain_about, item.getKey(), item, 1));
                    break;
            }
        }

        return menuItems;
    }

    /**
     * Sub menus are built with isSubMenu true, isForBottomMenu false and addDivider true, so
     * nested entries always use long titles. The name must match an EnumMenuItems constant, or
     * valueOf throws IllegalArgumentException.
     */
    private MenuItemModel getNewMenuItem(String title, int iconId, String name, MenuListModel subMenuItems, int bottomMenuOrder) {
        List<MenuItemModel> subMenuList = null; // sub menu

        // A null or empty sub list leaves subMenuList null rather than empty, so callers can tell
        // leaf items by a null value.
        if (subMenuItems.getSubMenuList() != null && subMenuItems.getSubMenuList().size() > 0)
            subMenuList = getDisplayMenuList(subMenuItems.getSubMenuList(), true, false, true);

        return new MenuItemModel(title, iconId, EnumMenuItems.valueOf(name), subMenuList, bottomMenuOrder);
    }

    /**
     * The second argument is the list order and the third the bottom-menu order. Search entries
     * get 1 to 8; every other entry gets 0.
     */
    public void loadDefaultMenuList() {
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Flights.toString(), 5, 1));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Hotels.toString(), 10, 2));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_House.toString(), 160, 3));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Bus.toString(), 30, 4));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Transfer.toString(), 20, 5));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_DailyTour.toString(), 15, 6));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Yacht.toString(), 7, 7));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Search_Insurance.toString(), 16, 8));

        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Flight_Deals.toString(), 40, 0));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Flight_Tracker.toString(), 50, 0));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Campaigns.toString(), 51, 0));
        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Notifications.toString(), 52, 0));

        // Aerobilet Account
        List<MenuListModel> subMenuList = new ArrayList<>();
        // Checked once at load time; a logged-out user gets no account section at all, and logging
        // in later does not add it to an already loaded list.
        if (controller.isLogin()) {
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.My_Profile.toString(), 0, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.My_Tickets.toString(), 1, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.My_Wallet.toString(), 2, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.Favorite_Passengers.toString(), 5, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.MyCoupons.toString(), 7, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.Invoice_Addresses.toString(), 8, 0));
            subMenuList.add(getDefaultMenuListItem(EnumMenuItems.Checkin_Links.toString(), 9, 0));

            MenuListModel account = getDefaultMenuListItem(EnumMenuItems.My_Aerobilet_Account.toString(), 140, 0);
            account.setSubMenuList(subMenuList);
            mainMenuList.add(account);
        }

        // About Aerobilet
        subMenuList = new ArrayList<>();
        subMenuList.add(getDefaultMenuListItem(EnumMenuItems.About.toString(), 0, 0));
        subMenuList.add(getDefaultMenuListItem(EnumMenuItems.Privacy_Policy.toString(), 1, 0));
        subMenuList.add(getDefaultMenuListItem(EnumMenuItems.Frequently_Asked_Questions.toString(), 3, 0));
        subMenuList.add(getDefaultMenuListItem(EnumMenuItems.How_To_Use_Aerobilet.toString(), 4, 0));

        MenuListModel section = getDefaultMenuListItem(EnumMenuItems.About_Aerobilet.toString(), 60, 0);
        section.setSubMenuList(subMenuList);
        mainMenuList.add(section);

        mainMenuList.add(getDefaultMenuListItem(EnumMenuItems.Contact_Us.toString(), 90, 0));

        // The argument is the same list object, so this assignment leaves the field unchanged.
        setMainMenuList(mainMenuList);
    }

    /**
     * Creates a new model with only key and both orders set; the sub list and closed flag stay at
     * whatever the constructor gives.
     */
    private MenuListModel getDefaultMenuListItem(String key, int listOrder, int bottomOrder) {
        MenuListModel st = new MenuListModel();
        st.setKey(key);
        st.setOrder(listOrder);
        st.setFavoriteOrder(bottomOrder);
        return st;
    }


    /**
     * Enum values with no case here, such as About_Aerobilet, do nothing, and a null value throws
     * NullPointerException from the switch.
     */
    public void openClickedMenu(EnumMenuItems clickedMenu, Activity activity) {
        switch (clickedMenu) {
            case Main_Menu:
                Controller.showMenuScreen(activity);
                break;
            case Search_Flights:
                Controller.showFlightScreen(activity);
                break;
            case Search_Hotels:
                Controller.showHotelScreen(activity);
                break;
            case Search_Bus:
                Controller.showBusScreen(activity);
                break;
            case Search_Transfer:
                Controller.showTransferScreen(activity);
                break;
            case Search_DailyTour:
                Controller.showDailyTourScreen(activity);
                break;
            case Search_Ido:
                Controller.showIDOScreen(activity);
                break;

            case Flight_Deals:
                Controller.showFlightDealsScreen(activity);
                break;
            case Flight_Tracker:
                Controller.showFlightTrackerScreen(activity);
                break;
            case Campaigns:
                Controller.showCampaignsScreen(activity, 0);
                break;
            case Notifications:
                Controller.showNotificationsScreen(activity);
                break;

            case About:
                Controller.showInfoScreen(activity);
                break;
            case Frequently_Asked_Questions:
                // FAQ and How-to open the same screen; the boolean passed selects which content it
                // shows.
                Controller.showHowToUseScreen(activity, false);
                break;
            case How_To_Use_Aerobilet:
                Controller.showHowToUseScreen(activity, true);
                break;
            case Privacy_Policy:
                new CustomAlertDialog(activity)
                        .showWebViewAlertDialog(1, "", 0, null, "PRIVACY");
                break;

            case Login_Register:
                // When logged in, the same entry acts as logout. setBaseRequest is called after
                // logout, using the context given to the constructor, and then the right menu
                // items are set to null.
                if (controller.isLogin()) {
                    controller.logout(activity);
                    controller.setBaseRequest(context);
                    ControllerMenu.getInstance().setRightMenuItems(null);
                } else {
                    Controller.showLoginScreen(activity);
                }
                break;
            case My_Aerobilet_Account:
                // these are sub menus of Aerobilet Account
                break;
            case My_Profile:
                Controller.showMyProfileScreen(activity);
                break;
            case My_Tickets:
                Controller.showMyOrdersScreen(activity);
                break;
            case Favorite_Passengers:
                Controller.showFavoritePassengersScreen(activity);
                break;
            case Checkin_Links:
                Controller.showCheckinLinksScreen(activity);
                break;
            case My_Wallet:
                Controller.showMyWalletScreen(activity);
                break;
            case Contact_Us:
                Controller.showCommunicationScreen(activity);
                break;
            case MyCoupons:
                Controller.showMyCouponScreen(activity);
                break;
            case Invoice_Addresses:
                Controller.showInvoiceAddressesScreen(activity);
                break;

            case Search_Insurance:
                Controller.showInsuranceScreen(activity);
                break;

            case Search_House:
                Controller.showRentalHouseScreen(activity);
                break;

            case Search_Yacht:
                Controller.showYatchScreen(activity);
                break;

            case Settings:
                Controller.showSettingsScreen(activity);
                break;
        }
    }


    private void setMainMenuList(List<MenuListModel> mainMenuList) {
        this.mainMenuList = mainMenuList;
    }

    /**
     * Returns the field itself, so a caller that edits the returned list changes this object's
     * menu.
     */
    public List<MenuListModel> getMainMenuList() {
        return mainMenuList;
    }
}
