/*
 * Holds one passenger's details on an order as a plain mutable bean: identity and passport fields,
 * contact address, and per-passenger amounts such as fare, taxes, fees and commission. Every field
 * is private and is reached through a matching getter and setter that return or store the value
 * unchanged. There is no validation, parsing or cross-field check anywhere. The no-argument
 * constructor leaves numbers at 0, booleans at false and strings at null, except checked, which
 * starts as true.
 */
package com.lorlerex.service.models.orders;

public class OrdersPassengers {

    /**
     * The field and accessor names keep this spelling, so renaming either changes the bean
     * property name seen by anything that reads properties by name.
     */
    private String adress ;
    /**
     * Amounts are held as double, so they carry binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004, not 0.3. Nothing here rounds these values or checks their sign.
     */
    private double agencyCommission ;
    private double airportTax ;
    private double supplement ;
    /**
     * Dates are raw strings with no enforced format, so readers must parse them and handle null or
     * empty text themselves.
     */
    private String birthdate ;
    private String city ;
    private String companyName ;
    private String country ;
    /**
     * currency and currencyId are set independently, and nothing keeps the text and the number
     * consistent with each other.
     */
    private String currency ;
    private int currencyId ;
    private String eticket ;
    private String eticketUrl ;
    private double fare ;
    private String gender;
    /**
     * id is a String while peopleId below is an int; they are separate values and neither is
     * derived from the other.
     */
    private String id;
    private String miles ;
    private String name ;
    private String passportCitizenhipCountry ;
    /**
     * passportEndDate and noExpiryDate are independent. Setting noExpiryDate to true does not
     * clear this date, and setting a date does not reset the flag.
     */
    private String passportEndDate ;
    private double serviceFee ;
    private String passportIssueCountry ;
    private String passportIssueDate ;
    private String passportNo ;
    private String passportSerial ;
    private int peopleId ;
    private String personType ;
    private String surname ;
    private double tax ;
    /**
     * type (int) and personType (String) are stored separately, with no mapping between them.
     */
    private int type ;
    private String vdaire ;
    private String vno ;
    private String zip ;
    /**
     * wheelChair is an int rather than a boolean, and its range is not restricted here.
     */
    private int wheelChair ;
    private String passportIssueCountryName;
    private boolean noExpiryDate;

    /**
     * Every new instance starts with true here, unlike noExpiryDate, which defaults to false. A
     * caller that needs false must call setChecked(false).
     */
    private boolean checked = true;

    /**
     * Sets nothing itself, so each field keeps its declared initialiser or the language default
     * until a setter runs.
     */
    public OrdersPassengers() {
    }

    public String getAdress() {
        return adress;
    }

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public double getAirportTax() {
        return airportTax;
    }

    public double getSupplement() {
        return supplement;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getEticket() {
        return eticket;
    }

    public String getEticketUrl() {
        return eticketUrl;
    }

    public double getFare() {
        return fare;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getMiles() {
        return miles;
    }

    public String getName() {
        return name;
    }

    public String getPassportCitizenhipCountry() {
        return passportCitizenhipCountry;
    }

    public String getPassportEndDate() {
        return passportEndDate;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public String getPassportIssueCountry() {
        return passportIssueCountry;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportSerial() {
        return passportSerial;
    }

    public int getPeopleId() {
        return peopleId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getSurname() {
        return surname;
    }

    public double getTax() {
        return tax;
    }

    public int getType() {
        return type;
    }

    public String getVdaire() {
        return vdaire;
    }

    public String getVno() {
        return vno;
    }

    public String getZip() {
        return zip;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getWheelChair() {
        return wheelChair;
    }

    public String getPassportIssueCountryName() {
        return passportIssueCountryName;
    }

    public boolean isNoExpiryDate() {
        return noExpiryDate;
    }

    /**
     * Setters assign the argument directly, so a null string is stored as null and is later
     * returned as null by the getter.
     */
    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setAirportTax(double airportTax) {
        this.airportTax = airportTax;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Overwrites the initial true; the only way back to true is to call this again with true.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setEticket(String eticket) {
        this.eticket = eticket;
    }

    public void setEticketUrl(String eticketUrl) {
        this.eticketUrl = eticketUrl;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoExpiryDate(boolean noExpiryDate) {
        this.noExpiryDate = noExpiryDate;
    }

    public void setPassportCitizenhipCountry(String passportCitizenhipCountry) {
        this.passportCitizenhipCountry = passportCitizenhipCountry;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    public void setPassportIssueCountry(String passportIssueCountry) {
        this.passportIssueCountry = passportIssueCountry;
    }

    public void setPassportIssueCountryName(String passportIssueCountryName) {
        this.passportIssueCountryName = passportIssueCountryName;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setPassportSerial(String passportSerial) {
        this.passportSerial = passportSerial;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSupplement(double supplement) {
        this.supplement = supplement;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVdaire(String vdaire) {
        this.vdaire = vdaire;
    }

    public void setVno(String vno) {
        this.vno = vno;
    }

    public void setWheelChair(int wheelChair) {
        this.wheelChair = wheelChair;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
