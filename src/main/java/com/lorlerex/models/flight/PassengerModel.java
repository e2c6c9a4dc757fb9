/*
 * Collects everything entered for one passenger: name, contact details, gender, birth date,
 * identity and passport data, citizenship, seat and flight data, miles entries, vehicle data and
 * the field restrictions that apply. Each field is set and read on its own through its accessor
 * pair, and nothing here validates a field or derives one from another. Every String, including
 * the dates, is stored as given. Reference fields start null, numbers start at 0 and flags start
 * false.
 */
package com.lorlerex.models.flight;

import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;

import java.util.List;

public class PassengerModel {

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    private String surname;
    /**
     * This is an int identifier, separate from the String idNo, and nothing links the two.
     */
    private int peopleId;

    public String getDepartureSeatNumber() {
        return departureSeatNumber;
    }

    public void setDepartureSeatNumber(String departureSeatNumber) {
        this.departureSeatNumber = departureSeatNumber;
    }
    /**
     * Seat numbers are kept per leg as Strings, while seatNumber below is a separate int field;
     * setting one does not update the other.
     */
    private String departureSeatNumber;

    public String getReturnSeatNumber() {
        return returnSeatNumber;
    }

    public void setReturnSeatNumber(String returnSeatNumber) {
        this.returnSeatNumber = returnSeatNumber;
    }

    private String returnSeatNumber;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    private String airlineCode;

    public int getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(int flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * Stored as an int, so a written flight number with leading zeros loses them.
     */
    private int flightNumber;

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    private int seatNumber;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Gender and persontype are free Strings, and no allowed set of values is checked here.
     */
    private String gender;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Country name and code are two independent fields, as are the passport citizenship name and
     * code further down, so changing one leaves its partner as it was.
     */
    private String countryName;
    private String countryCode;
    public String getPersontype() {
        return persontype;
    }

    public void setPersontype(String persontype) {
        this.persontype = persontype;
    }

    private String persontype;

    public int getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    /**
     * Both passportNo and idNo are kept, and neither one has to be set when the other is.
     */
    private String passportNo;

    public String getPassportEndDate() {
        return passportEndDate;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    /**
     * The end date and noExpiryDate are stored independently, so an end date can remain set while
     * the flag is true.
     */
    private String passportEndDate;

    public String getHesCode() {
        return hesCode;
    }

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    private String hesCode;

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    private String birthdate;

    public boolean isNoExpiryDate() {
        return noExpiryDate;
    }

    public void setNoExpiryDate(boolean noExpiryDate) {
        this.noExpiryDate = noExpiryDate;
    }

    private boolean noExpiryDate;

    public String getPassportCitizenshipCountryCode() {
        return passportCitizenshipCountryCode;
    }

    public void setPassportCitizenshipCountryCode(String passportCitizenshipCountryCode) {
        this.passportCitizenshipCountryCode = passportCitizenshipCountryCode;
    }

    private String passportCitizenshipCountryCode;

    public String getPassportCitizenshipCountryName() {
        return passportCitizenshipCountryName;
    }

    public void setPassportCitizenshipCountryName(String passportCitizenshipCountryName) {
        this.passportCitizenshipCountryName = passportCitizenshipCountryName;
    }

    private String passportCitizenshipCountryName;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    private String idNo;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    private String mobilePhone;

    public boolean isNotTCcitizens() {
        return notTCcitizens;
    }

    public void setNotTCcitizens(boolean notTCcitizens) {
        this.notTCcitizens = notTCcitizens;
    }

    /**
     * This flag is false unless set and is not derived from idNo or the citizenship fields.
     */
    private boolean notTCcitizens;
    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public List<PersonMilesModel> getPersonMilesModels() {
        return personMilesModels;
    }

    public void setPersonMilesModels(List<PersonMilesModel> personMilesModels) {
        this.personMilesModels = personMilesModels;
    }

    /**
     * This field has no initializer, so the list is null until setPersonMilesModels is called,
     * unlike the empty list PersonMilesModel keeps for its airlines.
     */
    private List<PersonMilesModel> personMilesModels;

    public boolean isCarForRent() {
        return carForRent;
    }

    public void setCarForRent(boolean carForRent) {
        this.carForRent = carForRent;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        // carPlate is kept even when carForRent is false, because the two are not checked against
        // each other.
        this.carPlate = carPlate;
    }

    public boolean isEnsureIrknNo() {
        return ensureIrknNo;
    }

    public void setEnsureIrknNo(boolean ensureIrknNo) {
        this.ensureIrknNo = ensureIrknNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * The vehicle fields default to 0, false and null and are independent of the passenger fields
     * above.
     */
    private int vehicleTypeId;
    private boolean carForRent;

    private String carPlate;
    private boolean ensureIrknNo;
    private String address;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public List<FieldRestriction> getFieldRestriction() {
        return fieldRestriction;
    }

    public void setFieldRestriction(List<FieldRestriction> fieldRestriction) {
        this.fieldRestriction = fieldRestriction;
    }

    /**
     * This list is null until set, and the getter returns the stored list itself.
     */
    private List<FieldRestriction> fieldRestriction;
}
