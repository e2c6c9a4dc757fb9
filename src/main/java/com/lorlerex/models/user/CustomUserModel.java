/*
 * Holds a user's account, profile, passport, contact, subscription and mile-card data as one
 * mutable record. The constructor sets every String field to an empty string, so the string
 * getters return "" rather than null until a setter stores null. Booleans start false, the ints
 * and the long start at zero, and milesList stays null. No method checks or converts a value: each
 * getter returns what its setter last stored.
 */
package com.lorlerex.models.user;

import com.lorlerex.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class CustomUserModel {

    /**
     * Starts as "" so code can call string methods on it before it is ever set, without a null
     * check.
     */
    private String authCode;
    private String userSiteUrl;
    private String userSiteCountryCode;


    private String email;
    private String password;


    private String name;
    private String surname;
    /**
     * Free-form string, like passExpireDate; its format is whatever the writer supplies.
     */
    private String birthdate;
    private String gender;
    private String gsm;
    private String phone;
    private String address;
    private String tcno;
    private String city;
    private String country;

    private String facebookUserId;

    private String snKey;
    private String snUserId;

    /**
     * Both flags start false until set, so a new model reads as not subscribed to email or SMS.
     */
    private boolean subscriptionEmail;
    private boolean subscriptionSMS;

    /**
     * Ids start at 0, so an unset city or country id cannot be told apart from a real id of 0.
     */
    private int cityId;
    private int countryId;

    /**
     * False on a new instance until setAutoFill stores true.
     */
    private boolean autoFill;

    /**
     * The only reference field the constructor leaves null, so callers must null-check
     * getMilesList before iterating.
     */
    private List<UserMileCardModel> milesList;

    /**
     * A long that is zero until set; its unit is not fixed here and is whatever the caller passes.
     */
    private long updateCheckDate;

    private String passNo;
    private String passExpireDate;
    private String passCitizenshipCountry;

    private String myProfilePhoneCode;
    private String myProfileCountryCode;

    /**
     * Puts "" into every String field, so for example getName().isEmpty() is true right after
     * construction; fields not assigned here keep Java defaults: false, 0, 0L and null for
     * milesList.
     */
    public CustomUserModel() {
        email = "";
        password = "";

        authCode = "";
        userSiteUrl = "";
        userSiteCountryCode = "";

        name = "";
        surname = "";
        birthdate = "";
        gender = "";
        gsm = "";
        phone = "";
        address = "";
        tcno = "";
        city = "";
        country = "";

        facebookUserId = "";

        snKey = "";
        snUserId = "";

        passNo = "";
        passExpireDate = "";
        passCitizenshipCountry = "";

        myProfilePhoneCode = "";
        myProfileCountryCode = "";
    }

    public String getAddress() {
        return address;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public List<UserMileCardModel> getMilesList() {
        // Returns the stored reference itself, or null if no list was ever set; it is not copied.
        return milesList;
    }

    public String getMyProfileCountryCode() {
        return myProfileCountryCode;
    }

    public String getMyProfilePhoneCode() {
        return myProfilePhoneCode;
    }

    public String getName() {
        return name;
    }

    public String getPassCitizenshipCountry() {
        return passCitizenshipCountry;
    }

    public String getPassExpireDate() {
        return passExpireDate;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSnKey() {
        return snKey;
    }

    public String getSnUserId() {
        return snUserId;
    }

    public String getSurname() {
        return surname;
    }

    public String getTcno() {
        return tcno;
    }

    public long getUpdateCheckDate() {
        return updateCheckDate;
    }

    public String getUserSiteCountryCode() {
        return userSiteCountryCode;
    }

    public String getUserSiteUrl() {
        return userSiteUrl;
    }

    public boolean isAutoFill() {
        return autoFill;
    }

    public boolean isSubscriptionEmail() {
        return subscriptionEmail;
    }

    public boolean isSubscriptionSMS() {
        return subscriptionSMS;
    }

    public void setAddress(String address) {
        // Every String setter here accepts null and stores it, which replaces the constructor's
        // empty-string default.
        this.address = address;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setMilesList(List<UserMileCardModel> milesList) {
        // Stores the caller's list object directly, so later changes to it show through
        // getMilesList.
        this.milesList = milesList;
    }

    public void setMyProfileCountryCode(String myProfileCountryCode) {
        this.myProfileCountryCode = myProfileCountryCode;
    }

    public void setMyProfilePhoneCode(String myProfilePhoneCode) {
        this.myProfilePhoneCode = myProfilePhoneCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassCitizenshipCountry(String passCitizenshipCountry) {
        this.passCitizenshipCountry = passCitizenshipCountry;
    }

    public void setPassExpireDate(String passExpireDate) {
        this.passExpireDate = passExpireDate;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSnKey(String snKey) {
        this.snKey = snKey;
    }

    public void setSnUserId(String snUserId) {
        this.snUserId = snUserId;
    }

    public void setSubscriptionEmail(boolean subscriptionEmail) {
        this.subscriptionEmail = subscriptionEmail;
    }

    public void setSubscriptionSMS(boolean subscriptionSMS) {
        this.subscriptionSMS = subscriptionSMS;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTcno(String tcno) {
        this.tcno = tcno;
    }

    public void setUpdateCheckDate(long updateCheckDate) {
        // Accepts any long, including zero or negative values, without checks.
        this.updateCheckDate = updateCheckDate;
    }

    public void setUserSiteCountryCode(String userSiteCountryCode) {
        this.userSiteCountryCode = userSiteCountryCode;
    }

    public void setUserSiteUrl(String userSiteUrl) {
        this.userSiteUrl = userSiteUrl;
    }

}
