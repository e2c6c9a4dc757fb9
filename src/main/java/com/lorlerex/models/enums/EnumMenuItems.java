package com.lorlerex.models.enums;

/**
 * Menu entries. The server menu list sends these names as keys and SetMenuItems turns them into
 * constants with valueOf, so every name must match the key spelling exactly.
 */
public enum EnumMenuItems {
    Main_Menu,
    Search_Flights,
    Search_Hotels,
    Search_House,
    Search_Bus,
    Search_Transfer,
    Search_DailyTour,
    Search_Ido,
    Search_Insurance,
    Search_Yacht,
    Flight_Deals,
    Flight_Tracker,
    Campaigns,
    Notifications,
    Contact_Us,
    My_Wallet,
    Invoice_Addresses,
    My_Aerobilet_Account,
    Login_Register,
    My_Profile,
    My_Tickets,
    Favorite_Passengers,
    MyCoupons,
    Checkin_Links,
    Frequently_Asked_Questions,
    How_To_Use_Aerobilet,
    Privacy_Policy,
    About,
    About_Aerobilet,
    Settings
}
