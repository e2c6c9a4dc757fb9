/*
 * Gathers device, app, location and locale values into one mutable request object, with a getter
 * and setter per field and no logic between them. Every field except checkMode is a String, so
 * numbers such as coordinates and times are kept as text and no format is enforced. Unset Strings
 * stay null and checkMode stays 0, so a caller has to fill each field it needs before the object
 * is used.
 */
package com.lorlerex.service.models.base;

public class BaseRequestModel {

    private String address;
    private String androidId;
    private String appKey;
    private String appVersion;
    private String authCode;
    /**
     * The only non-String field; as an int it cannot be empty and reads 0 until setCheckMode is
     * called.
     */
    private int checkMode;
    private String city;
    private String country;
    /**
     * Stored as supplied; this class computes no hash itself.
     */
    private String deviceHash;
    private String deviceName;
    private String deviceOSVersion;
    private String iatiSiteUrl;
    /**
     * lat and lon are separate Strings, so this class neither parses them nor checks that both are
     * present together.
     */
    private String lat;
    /**
     * localTime and localTimeZone are independent Strings; nothing here combines them or checks
     * that they agree.
     */
    private String localTime;
    private String localTimeZone;
    private String locale;
    private String lon;
    private String macAddress;
    private String operatingSystem;
    private String screenResolution;
    private String systemLanguage;

    public String getAddress() {
        return address;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceHash() {
        return deviceHash;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getIatiSiteUrl() {
        return iatiSiteUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getLocalTimeZone() {
        return localTimeZone;
    }

    public String getLocale() {
        return locale;
    }

    public String getLon() {
        return lon;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Accepts any int, including negatives; no allowed set of values is checked.
     */
    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceHash(String deviceHash) {
        this.deviceHash = deviceHash;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public void setIatiSiteUrl(String iatiSiteUrl) {
        this.iatiSiteUrl = iatiSiteUrl;
    }

    /**
     * Takes the text as given: "41.0" and "abc" are stored alike, since no number parsing happens.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setLocalTimeZone(String localTimeZone) {
        this.localTimeZone = localTimeZone;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * systemLanguage and locale are set separately; nothing here derives one from the other or
     * keeps them consistent.
     */
    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
