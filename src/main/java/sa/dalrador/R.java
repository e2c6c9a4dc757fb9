package sa.dalrador;

public final class R {
    private R() {}
    public static final class bool {
        private bool() {}
        public static int is_need_site_selection=0x7f050004;
        public static int is_rebranding_app=0x7f050005;
    }
    public static final class color {
        private color() {}
        public static int accentColor=0x7f06001a;
        public static int black=0x7f060023;
        public static int blue_aerobilet_color=0x7f060025;
        public static int blue_aerobilet_color2=0x7f060026;
        public static int blue_light_aerobilet_color=0x7f060027;
        public static int blue_menu_color=0x7f060028;
        public static int blue_text_color=0x7f060029;
        public static int calendar_selected_last_day_bg=0x7f06003c;
        public static int calendar_selected_last_day_bg_flight=0x7f06003d;
        public static int chart_bg_color=0x7f060049;
        public static int colorNavigationBar=0x7f06004c;
        public static int colorNavigationTextColor=0x7f06004d;
        public static int colorPrimary=0x7f06004e;
        public static int colorPrimaryDark=0x7f06004f;
        public static int dark_blue_color=0x7f06006d;
        public static int dark_grey=0x7f06006f;
        public static int dark_red=0x7f060072;
        public static int feedback_app=0x7f0600a5;
        public static int feedback_app_pressed=0x7f0600a6;
        public static int filter_tab_bg=0x7f0600a7;
        public static int grey=0x7f0600ab;
        public static int grey_light_bg_pressed=0x7f0600ac;
        public static int header_title_bg_color=0x7f0600ad;
        public static int ic_launcher_background=0x7f0600b0;
        public static int info_screen_below_color=0x7f0600b1;
        public static int light_blue=0x7f0600b2;
        public static int light_blue_bg=0x7f0600b3;
        public static int light_gray_viewBG=0x7f0600b4;
        public static int light_grey=0x7f0600b5;
        public static int light_grey_second=0x7f0600b6;
        public static int light_grey_zebra=0x7f0600b7;
        public static int line_color_lightgrey=0x7f0600b8;
        public static int orange_aerobilet_color=0x7f060246;
        public static int orange_btn_bg=0x7f060247;
        public static int orange_header=0x7f060248;
        public static int purple_200=0x7f060254;
        public static int purple_500=0x7f060255;
        public static int purple_700=0x7f060256;
        public static int rate_app=0x7f060258;
        public static int rate_app_pressed=0x7f060259;
        public static int recommend_background=0x7f06025a;
        public static int red=0x7f06025b;
        public static int result_footer_bg_color=0x7f06025c;
        public static int right_menu_background=0x7f06025d;
        public static int share_app=0x7f060264;
        public static int share_app_pressed=0x7f060265;
        public static int social_facebook=0x7f060266;
        public static int social_google=0x7f060267;
        public static int tabColor=0x7f06026e;
        public static int tab_selected_bg_color=0x7f06026f;
        public static int tab_unselected_title_color=0x7f060270;
        public static int targetColor1=0x7f060271;
        public static int targetColor2=0x7f060272;
        public static int targetColor3=0x7f060273;
        public static int targetColorBar=0x7f060274;
        public static int targetColorBar2=0x7f060275;
        public static int targetColorBarText=0x7f060276;
        public static int targetColorHotelDetailBar=0x7f060277;
        public static int targetColorMainAirportCode=0x7f060278;
        public static int targetColorMainMenuBorder=0x7f060279;
        public static int targetColorNavigation=0x7f06027a;
        public static int targetColorNavigationTint=0x7f06027b;
        public static int targetColorSearchAirportCode=0x7f06027c;
        public static int teal_200=0x7f06027d;
        public static int teal_700=0x7f06027e;
        public static int white=0x7f060294;
        public static int whiteTextColor=0x7f060296;
    }
    public static final class drawable {
        private drawable() {}
        public static int btnmain_about=0x7f08007a;
        public static int btnmain_bus=0x7f08007b;
        public static int btnmain_campaigns=0x7f08007c;
        public static int btnmain_checkin=0x7f08007d;
        public static int btnmain_contact=0x7f08007e;
        public static int btnmain_coupons=0x7f08007f;
        public static int btnmain_faq=0x7f080080;
        public static int btnmain_favoriteuser=0x7f080081;
        public static int btnmain_flightdeals=0x7f080082;
        public static int btnmain_flighttrack=0x7f080083;
        public static int btnmain_house=0x7f080084;
        public static int btnmain_howtouse=0x7f080085;
        public static int btnmain_insurance=0x7f080087;
        public static int btnmain_invoice_address=0x7f080088;
        public static int btnmain_login=0x7f080089;
        public static int btnmain_logout=0x7f08008a;
        public static int btnmain_menu=0x7f08008b;
        public static int btnmain_mytickets=0x7f08008c;
        public static int btnmain_mywallet=0x7f08008d;
        public static int btnmain_notifications=0x7f08008e;
        public static int btnmain_privacypolicy=0x7f08008f;
        public static int btnmain_searchflights=0x7f080090;
        public static int btnmain_searchhotels=0x7f080091;
        public static int btnmain_settings=0x7f080092;
        public static int btnmain_tour=0x7f080093;
        public static int btnmain_transfer=0x7f080094;
        public static int btnswitch=0x7f080096;
        public static int ic_logo_header=0x7f080252;
        public static int ic_logo_splash=0x7f080253;
        public static int ic_stat_notification=0x7f0802d7;
        public static int img_splash=0x7f08035d;
    }
    public static final class integer {
        private integer() {}
        public static int com_vk_sdk_AppId=0x7f0a0005;
    }
    public static final class layout {
        private layout() {}
        public static int activity_splash=0x7f0c0069;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher=0x7f0e0000;
        public static int ic_launcher_foreground=0x7f0e0001;
        public static int ic_launcher_round=0x7f0e0002;
    }
    public static final class string {
        private string() {}
        public static int app_name=0x7f11009e;
        public static int com_google_firebase_crashlytics_mapping_file_id=0x7f1100ad;
        public static int default_web_client_id=0x7f1100da;
        public static int defualt_site_url=0x7f1100df;
        public static int digitNumber=0x7f1100e0;
        public static int edittextDigit=0x7f1100e1;
        public static int edittextDigitWithNumber=0x7f1100e2;
        public static int facebook_app_id=0x7f110132;
        public static int firebase_database_url=0x7f110136;
        public static int gcm_defaultSenderId=0x7f110139;
        public static int google_api_key=0x7f11013a;
        public static int google_app_id=0x7f11013b;
        public static int google_crash_reporting_api_key=0x7f11013c;
        public static int google_maps_directions_key=0x7f11013d;
        public static int google_maps_key=0x7f11013e;
        public static int google_server_client_id=0x7f11013f;
        public static int iatiEmailAddress=0x7f110141;
        public static int iatiPhoneNumber444=0x7f110142;
        public static int image=0x7f110145;
        public static int link_facebook=0x7f110174;
        public static int link_instagram=0x7f110175;
        public static int link_linkedin=0x7f110176;
        public static int link_market_android=0x7f110177;
        public static int link_play_google=0x7f110178;
        public static int link_twitter=0x7f110179;
        public static int live_chat_group_id=0x7f11017a;
        public static int live_chat_licence_number=0x7f11017b;
        public static int mobile_app_link=0x7f110194;
        public static int project_id=0x7f11021f;
        public static int samplePhoneNumber=0x7f110222;
    }
    public static final class style {
        private style() {}
        public static int Theme_Aerobiletandroid2=0x7f12022f;
    }
}
