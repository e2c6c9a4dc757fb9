/*
 * Holds one person in a hotel order as a mutable bean, with gender and type held as EnumGenderType
 * and EnumPassengerType references rather than strings. Each field has a plain getter and setter,
 * and nothing is validated or derived.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.enums.EnumPassengerType;

public class HotelPerson {

    private String address;
    /**
     * birthDate and birthDate2 are two independent strings; neither is parsed, and setting one
     * leaves the other untouched.
     */
    private String birthDate;
    private String birthDate2;
    private String email;
    /**
     * Enum fields start null rather than at any enum constant, so reading gender or type on an
     * unfilled instance gives null.
     */
    private EnumGenderType gender;
    private String gsm;
    /**
     * idNo is a String, so leading zeros or non-digit characters survive exactly as given.
     */
    private String idNo;
    private String name;
    private String nationality;
    private int personId;
    /**
     * roomIndex accepts any int, negative included, and defaults to 0; no check ties it to a
     * position in a room list.
     */
    private int roomIndex;
    private String surname;
    private EnumPassengerType type;

    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthDate2() {
        return birthDate2;
    }

    public String getEmail() {
        return email;
    }

    public EnumGenderType getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public int getPersonId() {
        return personId;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    public String getSurname() {
        return surname;
    }

    public EnumPassengerType getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthDate2(String birthDate2) {
        this.birthDate2 = birthDate2;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(EnumGenderType gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setType(EnumPassengerType type) {
        this.type = type;
    }
}
