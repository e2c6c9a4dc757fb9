/*
 * Records one baggage allowance: an amount, the flight number and passenger type it applies to,
 * and its type. The amount is an int that reads 0 when unset, and the string fields read null.
 */
package com.lorlerex.service.models.flightPriceDetail;

public class BaggageAllowanceModel {

    /**
     * Bagaj hakkı .
     * amount
     */
    private int amount;
    /**
     * Bagaj hakkının geçerli olduğu uçuş No .
     * flightNumber
     */
    private String flightNumber;
    /**
     * Bagaj hakkının geçerli olduğu yolcu tipi.
     */
    private String personType;
    /**
     * Bagaj hakkı tipi
     */
    private String type;

    public int getAmount() {
        return amount;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getPersonType() {
        return personType;
    }

    public String getType() {
        return type;
    }

    /**
     * Any int is accepted, including negatives; no range check is made.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
