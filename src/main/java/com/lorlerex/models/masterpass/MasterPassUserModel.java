/*
 * Plain mutable holder for four strings: a masked card number, a card name, a callback function
 * value and a phone number. Each field has one getter and one setter that store and return the
 * reference unchanged, with no checks. Every field starts as null until its setter runs.
 */
package com.lorlerex.models.masterpass;

public class MasterPassUserModel {

    private String maskedCardPan;
    private String cardname;
    private String callbackFunction;
    private String phone;

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public String getCardname() {
        return cardname;
    }

    public String getMaskedCardPan() {
        return maskedCardPan;
    }

    public String getPhone() {
        return phone;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setMaskedCardPan(String maskedCardPan) {
        this.maskedCardPan = maskedCardPan;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
