package com.lorlerex.models.favoritepassengers;

import com.lorlerex.service.models.loginRegister.UserMileCardModel;

import java.util.List;

/**
 * A saved passenger. Kept as a Gson list in preferences for guests and sent to the service for
 * logged-in users. Strings are stored as given; dates are not parsed here.
 */
public class FavoritePassengerModel {

    /**
     * Starts at -1, meaning a passenger not yet known to the service, so it is left out of the
     * add request. 0 and up is an existing passenger's id.
     */
    private int passengerId = -1;
    private String name;
    private String surname;
    private String gender;
    private String type;
    private String birthdate;
    private String idNo;
    private String email;
    private String mobilePhone;
    private String passportNo;
    private String passportEndDate;
    private String passportCitizenshipCountry;
    private List<UserMileCardModel> milesList;

    public String getBirthdate() {
        return birthdate;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNo() {
        return idNo;
    }

    public List<UserMileCardModel> getMilesList() {
        return milesList;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public String getPassportCitizenshipCountry() {
        return passportCitizenshipCountry;
    }

    public String getPassportEndDate() {
        return passportEndDate;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getSurname() {
        return surname;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    /**
     * The country code, not its name.
     */
    public void setPassportCitizenshipCountry(String passportCitizenshipCountry) {
        this.passportCitizenshipCountry = passportCitizenshipCountry;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Passenger type such as ADULT. There is no getter; the value only travels in the stored JSON.
     */
    public void setType(String type) {
        this.type = type;
    }
}
