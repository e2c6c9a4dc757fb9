/*
 * Carries a user's social account data: app and network keys, a user id, a control key, an access
 * token and its expiry, plus profile data such as name, gender, email and birthdate. Each method
 * reads or assigns one field, with no checks or conversions.
 */
package com.lorlerex.models.loginregister;

public class SocialUserModel {

    /**
     * All of these are strings, expiresIn and birthdate included, so no number or date parsing
     * happens here; any unset field reads as null.
     */
    private String appkey, snKey, snUserId, controlKey, accessTokenString, expiresIn, name, surname, gender, email, birthdate;
    /**
     * The only int field; it defaults to 0 until set.
     */
    private int subscription;

    public String getAccessTokenString() {
        return accessTokenString;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getControlKey() {
        return controlKey;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getSnKey() {
        return snKey;
    }

    public String getSnUserId() {
        return snUserId;
    }

    public int getSubscription() {
        return subscription;
    }

    public String getSurname() {
        return surname;
    }

    public void setAccessTokenString(String accessTokenString) {
        this.accessTokenString = accessTokenString;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setControlKey(String controlKey) {
        this.controlKey = controlKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Keeps the value as text exactly as given.
     */
    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnKey(String snKey) {
        this.snKey = snKey;
    }

    public void setSnUserId(String snUserId) {
        this.snUserId = snUserId;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
