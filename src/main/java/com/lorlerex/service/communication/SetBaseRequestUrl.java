/*
 * Gathers the stored user's auth code and site URL, the preferred language, a stored app hash,
 * device details, the local time and the last known address, and hands them to the WebServiceURLs
 * singleton in two forms. setBaseRequest joins them into a query string of key=value pairs, while
 * getBaseRequestModel fills a BaseRequestModel, stores it and returns it. Both read every source
 * again on each call, so the values reflect the moment of that call. The secure check's mode
 * decides the extras: mode 3 adds an app key to the query string, and the model records the mode,
 * falling back to 1.
 */
package com.lorlerex.service.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.base.BaseRequestModel;
import com.lorlerex.service.webservices.WSGetAppRegister;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SetBaseRequestUrl {

    private SharedPreferences preferences;
    private Context context;
    /**
     * Locale.US keeps the digits and separators ASCII whatever the device locale is; the pattern
     * has no zone offset, which is sent separately as localTimeZone.
     */
    private SimpleDateFormat timeFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);


    /**
     * The default shared preferences supply the "language" value, and the context is kept for the
     * secure preferences and DeviceUtils calls made on every request build.
     */
    public SetBaseRequestUrl(Context con){
        preferences = PreferenceManager.getDefaultSharedPreferences(con);
        context = con;
    }

    /**
     * Reads "APPHASH" from the secure preferences and URL-encodes it only when it is non-null and
     * non-empty, so null or "" come back unchanged; callers therefore use the result without
     * encoding it again.
     */
    private String getHashCode(){
        String hash = CustomSecurePreferences.getInstance(context).getStoredDataString("APPHASH");
        if(hash!=null && !hash.equals("")){
            hash = StringUtils.encodeUrl(hash);
        }
        return hash;
    }

    public void setBaseRequest(){
        String um_ws_locale ;
        String um_ws_device_hash ;
        String um_ws_operating_system ;
        String um_ws_app_version ;
        String um_ws_system_language ;
        String um_ws_device_name ;
        String um_ws_auth_code ;
        String um_ws_local_time ;
        String um_ws_screen_resolution ;
        String um_ws_device_id ;
        String um_ws_mac_address ;
        String um_ws_device_android_version ;
        String um_ws_local_timezone ;
        String um_ws_latitude ;
        String um_ws_longitude ;
        String um_ws_api_url ;


        // Null when no user model has been stored under "USERMODEL", which both fallbacks below
        // handle.
        CustomUserModel userModel = (CustomUserModel) CustomSecurePreferences.getInstance(context).
                getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");

        // A missing user or a missing code both give "", so the query then carries an empty
        // "authCode=" pair.
        if (userModel!=null && (userModel.getAuthCode()!=null)) {
            um_ws_auth_code = userModel.getAuthCode();
        } else {
            um_ws_auth_code = "";
        }

        if (userModel!=null) {
            // With no user the site URL is "", which getSiteUrl returns untouched.
            um_ws_api_url = userModel.getUserSiteUrl();
        } else {
            um_ws_api_url = "";
        }
        
        // A missing preference gives ""; a stored "tr" is sent as "TR".
        um_ws_locale = preferences.getString("language", "");
        um_ws_locale = um_ws_locale.toUpperCase();

        um_ws_device_hash = getHashCode();


        um_ws_operating_system = DeviceUtils.getOperatingSystem(context);
        um_ws_app_version = DeviceUtils.getAppVersion(context);
        um_ws_device_android_version = Build.VERSION.RELEASE;
        um_ws_system_language = DeviceUtils.getSystemLanguage();
        um_ws_device_name = DeviceUtils.getDeviceName();
        um_ws_local_time = getLocalTime();
        um_ws_screen_resolution = DeviceUtils.getScreenResolution(context);
        um_ws_device_id = DeviceUtils.getAndroidId(context);
        um_ws_mac_address = DeviceUtils.getMacAddress(context);
        um_ws_local_timezone = String.valueOf(DeviceUtils.getTimeZone());
        AddressModel addressModel = Controller.getInstance().getAddressModel();
        // Without an address both coordinates become "", giving "lat=&lon=&"; the coordinates are
        // appended without encodeValue.
        um_ws_latitude = addressModel != null ? String.valueOf(addressModel.getLatitude()) : "";
        um_ws_longitude = addressModel != null ? String.valueOf(addressModel.getLongitude()) : "";

        // Every pair, including the last, ends with "&", so further pairs can be appended
        // directly; the values are URL-encoded (the device hash already by getHashCode).
        String baseRequest =
                "locale" + "=" + encodeValue(um_ws_locale) + "&" +
                        "lat" + "=" + um_ws_latitude + "&" +
                        "lon" + "=" + um_ws_longitude + "&" +
                        "authCode" + "=" + encodeValue(um_ws_auth_code) + "&" +
                        "operatingsystem" + "=" + encodeValue(um_ws_operating_system) + "&" +
                        "devicename" + "=" + encodeValue(um_ws_device_name) + "&" +
                        "appversion" + "=" + encodeValue(um_ws_app_version) + "&" +
                        "systemLanguage" + "=" + encodeValue(um_ws_system_language) + "&" +
                        "localTimeZone" + "=" + encodeValue(um_ws_local_timezone) + "&" +
                        "localTime" + "=" + encodeValue(um_ws_local_time) + "&" +
                        "screenResolution" + "=" + encodeValue(um_ws_screen_resolution) + "&" +
                        "androidId" + "=" + encodeValue(um_ws_device_id) + "&" +
                        "macAddress" + "=" + encodeValue(um_ws_mac_address) + "&" +
                        "deviceOSVersion" + "=" + encodeValue(um_ws_device_android_version) + "&" +
                        "siteUrl"+ "=" + encodeValue(getSiteUrl(um_ws_api_url))+ "&" +
                        "aerobilethash" + "=" + um_ws_device_hash + "&" ;



        // check mode 3 additionally sends an app key
        if(ApplicationModel.getInstance().getSecureCheck()!=null && ApplicationModel.getInstance().getSecureCheck().getCheckMode()== 3){
            // Builds the app key through a WSGetAppRegister created with false and null, and ends
            // it with "&" like every other pair.
            baseRequest = baseRequest + "appKey" + "=" + new WSGetAppRegister(context,false,null).createAppKey() + "&";
        }
        // Only the finished string is handed over, so the mode 3 key is already included.
        WebServiceURLs.getInstance().setBaseRequest(baseRequest);

    }


    public BaseRequestModel getBaseRequestModel(){

        BaseRequestModel requestModel = new BaseRequestModel();


        String um_ws_auth_code;
        String um_ws_api_url;

        // The same "USERMODEL" lookup as in setBaseRequest, repeated so the model reflects the
        // current stored user.
        CustomUserModel userModel = (CustomUserModel) CustomSecurePreferences.getInstance(context).
                getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");

        // When a user model exists its auth code is used as returned; "" is set only when no user
        // model is stored.
        if (userModel!=null) {
            um_ws_auth_code = userModel.getAuthCode();
        } else {
            um_ws_auth_code = "";
        }

        if (userModel!=null) {
            um_ws_api_url = userModel.getUserSiteUrl();
        } else {
            um_ws_api_url = "";
        }


        requestModel.setAuthCode(um_ws_auth_code);
        // The operating system is the literal "ANDROID" here, not the DeviceUtils value used in
        // the query string.
        requestModel.setOperatingSystem("ANDROID");
        requestModel.setDeviceName(DeviceUtils.getDeviceName());
        requestModel.setAppVersion(DeviceUtils.getAppVersion(context));
        requestModel.setSystemLanguage(DeviceUtils.getSystemLanguage());
        requestModel.setLocalTimeZone(String.valueOf(DeviceUtils.getTimeZone()));
        requestModel.setLocalTime(getLocalTime());
        requestModel.setScreenResolution(DeviceUtils.getScreenResolution(context));
        requestModel.setAndroidId(DeviceUtils.getAndroidId(context));
        requestModel.setMacAddress(DeviceUtils.getMacAddress(context));
        requestModel.setDeviceOSVersion(Build.VERSION.RELEASE);
        // The hash is stored in its URL-encoded form, as getHashCode returns it.
        requestModel.setDeviceHash(getHashCode()) ;
        String um_ws_locale = preferences.getString("language", "");
        um_ws_locale = um_ws_locale.toUpperCase();
        requestModel.setLocale(um_ws_locale) ;

        // The site URL goes through the same getSiteUrl trimming as the query string's "siteUrl"
        // value.
        requestModel.setIatiSiteUrl(getSiteUrl(um_ws_api_url));

        // With no secure check set the model records check mode 1.
        if(ApplicationModel.getInstance().getSecureCheck()!=null) {
            requestModel.setCheckMode(ApplicationModel.getInstance().getSecureCheck().getCheckMode());
        } else {
            requestModel.setCheckMode(1);
        }


        AddressModel addressModel = Controller.getInstance().getAddressModel();
        // Without an address the location fields of the model are left as the new model holds
        // them.
        if(addressModel!=null) {
            requestModel.setLat(addressModel.getLatitude());
            requestModel.setLon(addressModel.getLongitude());
            requestModel.setAddress(addressModel.getLocaleAddress());
            requestModel.setCountry(addressModel.getCountryName());
            requestModel.setCity(addressModel.getCityName());
        }

        // The model is stored before it is returned, so the singleton and the caller see the same
        // object.
        WebServiceURLs.getInstance().setBaseRequestModel(requestModel);

        return requestModel;
    }


    // URL-encodes a query value; null is kept so it appears in the query as before.
    private String encodeValue(String value){
        return value == null ? null : StringUtils.encodeUrl(value);
    }

    // drops the first 11 characters of the stored site URL
    private String getSiteUrl(String siteUrl){

        // An empty URL is kept; any other value loses its first 11 characters, for example
        // "abcdefghijkSITE" becomes "SITE".
        if(!siteUrl.equals(""))
            siteUrl = siteUrl.substring(11);
        return siteUrl;
    }



    /**
     * Formats the current moment in the device's default time zone with the shared formatter.
     */
    private String getLocalTime(){

        return timeFormater.format(new Date());
    }
}
