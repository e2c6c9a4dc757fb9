/*
 * Holds one user's profile as mutable fields: identity and passport data, contact details,
 * address, subscription flags, a list of mile cards, a site model and an update-check time.
 * Country appears both as a plain string and as a CountryModel, and so does the gsm country. Each
 * setter writes only its own field, so the string and model forms can disagree. No field is
 * validated or derived from another, and unset fields read 0, false or null.
 */
package com.lorlerex.service.models.isProfileUpdated;

import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class WsUserModel {

    /**
     * userId and cityId are ints that read 0 until set, so 0 cannot be told apart from a missing
     * id.
     */
    private int userId;
    private String tcno;
    private String passNo;
    private String passSerialNo;
    private String passIssueCountry;
    /**
     * passIssueDate, passExpireDate and birthdate are kept as strings and never parsed, so their
     * format depends entirely on whoever sets them.
     */
    private String passIssueDate;
    private String passExpireDate;
    private String passCitizenshipCountry;
    private String name;
    private String surname;
    private String birthdate;
    /**
     * gsmCountry and gsm are separate strings, and nothing here joins them into one number.
     */
    private String gsmCountry;
    private String gsm;
    private String phone;
    private String email;
    private String country;
    private String address;
    private String gender;
    /**
     * Stored and returned exactly as given; nothing in this class computes or compares it.
     */
    private String hashValue;
    /**
     * city is free text and cityId a number, and the setters never bring the two into line.
     */
    private String city;
    private int cityId;
    private CountryModel countryModel;
    private CountryModel gsmCountryModel;
    /**
     * Both flags read false until set; their getters use the is prefix, so under JavaBeans naming
     * the properties are subscriptionEmail and subscriptionSMS.
     */
    private boolean subscriptionEmail;
    private boolean subscriptionSMS;
    /**
     * setMilesList stores the caller's list itself, so changes made to that list after the call
     * show through getMilesList; the field is null until set.
     */
    private List<UserMileCardModel>milesList;
    private AerobiletSitesModel userSite;
    /**
     * A long rather than a date type, so its unit and epoch are whatever the caller writes; it
     * reads 0 until set.
     */
    private long updateCheckDate;

    public String getAddress() {
        return address;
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

    public CountryModel getCountryModel() {
        return countryModel;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public String getGsmCountry() {
        return gsmCountry;
    }

    public CountryModel getGsmCountryModel() {
        return gsmCountryModel;
    }

    public String getHashValue() {
        return hashValue;
    }

    public List<UserMileCardModel> getMilesList() {
        return milesList;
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

    public String getPassIssueCountry() {
        return passIssueCountry;
    }

    public String getPassIssueDate() {
        return passIssueDate;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getPassSerialNo() {
        return passSerialNo;
    }

    public String getPhone() {
        return phone;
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

    public int getUserId() {
        return userId;
    }

    public AerobiletSitesModel getUserSite() {
        return userSite;
    }

    public boolean isSubscriptionEmail() {
        return subscriptionEmail;
    }

    public boolean isSubscriptionSMS() {
        return subscriptionSMS;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCountryModel(CountryModel countryModel) {
        this.countryModel = countryModel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setGsmCountry(String gsmCountry) {
        this.gsmCountry = gsmCountry;
    }

    public void setGsmCountryModel(CountryModel gsmCountryModel) {
        this.gsmCountryModel = gsmCountryModel;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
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

    public void setPassIssueCountry(String passIssueCountry) {
        this.passIssueCountry = passIssueCountry;
    }

    public void setPassIssueDate(String passIssueDate) {
        this.passIssueDate = passIssueDate;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setPassSerialNo(String passSerialNo) {
        this.passSerialNo = passSerialNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
        this.updateCheckDate = updateCheckDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserSite(AerobiletSitesModel userSite) {
        this.userSite = userSite;
    }
}
