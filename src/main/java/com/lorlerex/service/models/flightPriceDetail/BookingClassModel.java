/*
 * Ties one class code to a single flight, identified by carrier, flight number and departure and
 * arrival airport codes. Every field is a String stored as given, so unset fields read null and no
 * format check is made on airport or class codes. ApplicablePriceModel holds a list of these in
 * bookingClasses.
 */
package com.lorlerex.service.models.flightPriceDetail;

public class BookingClassModel {

    /**
     * Uçuşun varış alanı kodu .
     * arrivalAirport
     */
    private String arrivalAirport;
    /**
     * Uçuşun taşıyıcısı.
     * carrier
     */
    private String carrier;
    /**
     * Sınıf kodu
     * classCode
     */
    private String classCode;
    /**
     * Uçuşun kalkış havalimanı kodu.
     * departureAirport
     */
    private String departureAirport;
    /**
     * Uçuşun numarası.
     * flightNumber
     */
    private String flightNumber;

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * FlightLegModel and the response's depClassCode and retClassCode carry class codes on their
     * own, and nothing here links them to this value.
     */
    public String getClassCode() {
        return classCode;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
