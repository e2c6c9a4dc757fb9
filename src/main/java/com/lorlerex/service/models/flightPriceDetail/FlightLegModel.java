/*
 * Describes one flight leg: departure and arrival airports, dates and times, carrier and operator
 * details, baggage allowances, stops and change flags. It implements ItemFlight, and its isBrand
 * and isSection overrides always return false, so any code that branches on them sees every leg as
 * neither. Dates and times are kept as separate strings with no parsing, so their format is
 * whatever the setter was given. DepartureReturnFlightModel holds a list of these legs.
 */
package com.lorlerex.service.models.flightPriceDetail;

import com.lorlerex.models.sectionitem.ItemFlight;

import java.util.List;

public class FlightLegModel implements ItemFlight {


    /**
     * Starts false explicitly, the same as the Java default; it is independent of the charter flag
     * on DepartureReturnFlightModel, and nothing here keeps the two in step.
     */
    private boolean charter = false;
    /**
     * Uçuşun havayolu firmasının kodu
     * airlineLogoCode
     */
    private String airlineLogoCode;
    /**
     * Varış havalimanı kodu.
     * arrivalAirportCode
     */
    private String arrivalAirportCode;
    /**
     * Varış alanı ismi.
     * arrivalAirportName
     */
    private String arrivalAirportName;
    /**
     * Varış tarihi
     * arrivalDate
     */
    private String arrivalDate;
    /**
     * Varış saati
     * arrivalTime
     */
    private String arrivalTime;
    /**
     * Uçuşa ait bagaj hakları
     * baggageAllowance .
     */
    private List<BaggageAllowanceModel> baggageAllowance;
    /**
     * Farklı sınıfa sahip mi.
     * classChanged
     */
    private boolean classChanged;
    /**
     * Sınıf kodu.
     * classCode
     */
    private String classCode;
    /**
     * customChangedBrand and customExistBrand read false until set; no code here derives them from
     * other fields, and isBrand stays false whatever their values.
     */
    private boolean customChangedBrand;
    private boolean customExistBrand;
    /**
     * Kalkış havalimanı kodu.
     * departureAirportCode
     */
    private String departureAirportCode;
    /**
     * Kalkış havalimanı ismi.
     * departureAirportName
     */
    private String departureAirportName;
    /**
     * Kalkış tarihi.
     * departureDate
     */
    private String departureDate;
    /**
     * Kalkış saati.
     * departureTime
     */
    private String departureTime;
    /**
     * Kept as a String, not a flag, so null means no text was set; nothing here computes it from
     * the airport fields.
     */
    private String differentPortWarning;
    /**
     * Uçuş numarası.
     * flightNo
     */
    private String flightNo;
    /**
     * A free String; no set of allowed values is enforced here.
     */
    private String legPriceType;
    /**
     * Uçuşun gerçekleştirileceği firmanın kodu.
     * operatingAirlineCode
     */
    private String operatingAirlineCode;
    /**
     * Stored apart from operatingAirlineCode; each is set on its own, and nothing here keeps the
     * name and code in step.
     */
    private String operatingAirlineName;
    /**
     * Operatör kodu
     * operatorCode
     */
    private String operatorCode;
    /**
     * Operatör ismi
     * operatorName
     */
    private String operatorName;
    /**
     * Sağlayıcı kodu.
     * providerKey
     */
    private String providerKey;
    /**
     * Varsa aktarma bilgileri.
     * stops .
     */
    private List<FlightLegStopAirportModel> stops;
    /**
     * Farklı saatte gerçekleştiriliyor mu.
     * timeChanged
     */
    private boolean timeChanged;

    public String getAirlineLogoCode() {
        return airlineLogoCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    /**
     * Returns the raw date string only; the time lives in arrivalTime, so both are needed for a
     * full arrival moment.
     */
    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Returns the stored list directly, which is null until setBaggageAllowance is called.
     */
    public List<BaggageAllowanceModel> getBaggageAllowance() {
        return baggageAllowance;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDifferentPortWarning() {
        return differentPortWarning;
    }

    /**
     * BaggageAllowanceModel carries its own flightNumber string, and nothing here checks it
     * against this value.
     */
    public String getFlightNo() {
        return flightNo;
    }

    public String getLegPriceType() {
        return legPriceType;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getProviderKey() {
        return providerKey;
    }

    /**
     * Returns the stored list, which is null until set, so callers iterating stops need a null
     * check.
     */
    public List<FlightLegStopAirportModel> getStops() {
        return stops;
    }

    /**
     * Constant false: a leg never reports itself as a brand, even when customExistBrand or
     * customChangedBrand is true.
     */
    @Override
    public boolean isBrand() {
        return false;
    }

    public boolean isCharter() {
        return charter;
    }

    /**
     * classChanged and timeChanged are set from outside; nothing here compares class codes or
     * times to derive them.
     */
    public boolean isClassChanged() {
        return classChanged;
    }

    public boolean isCustomChangedBrand() {
        return customChangedBrand;
    }

    public boolean isCustomExistBrand() {
        return customExistBrand;
    }

    /**
     * Constant false: a leg never reports itself as a section.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    public void setAirlineLogoCode(String airlineLogoCode) {
        this.airlineLogoCode = airlineLogoCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getBaggageAllowance.
     */
    public void setBaggageAllowance(List<BaggageAllowanceModel> baggageAllowance) {
        this.baggageAllowance = baggageAllowance;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setClassChanged(boolean classChanged) {
        this.classChanged = classChanged;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setCustomChangedBrand(boolean customChangedBrand) {
        this.customChangedBrand = customChangedBrand;
    }

    public void setCustomExistBrand(boolean customExistBrand) {
        this.customExistBrand = customExistBrand;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDifferentPortWarning(String differentPortWarning) {
        this.differentPortWarning = differentPortWarning;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setLegPriceType(String legPriceType) {
        this.legPriceType = legPriceType;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setOperatingAirlineName(String operatingAirlineName) {
        this.operatingAirlineName = operatingAirlineName;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    /**
     * Keeps the list reference without copying, so the caller and this leg share it.
     */
    public void setStops(List<FlightLegStopAirportModel> stops) {
        this.stops = stops;
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }
}
