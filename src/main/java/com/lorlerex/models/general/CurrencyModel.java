package com.lorlerex.models.general;

/**
 * One row of the currency picker. currency is the value that gets stored and selected,
 * currencyCode the code shown and sorted on; they differ only for the Turkish lira (TL / TRY).
 */
public class CurrencyModel {

    private String currency;
    private String currencyCode;
    private String currencyName;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
