package com.lorlerex.service.models.flightMinPrice;

/**
 * The lowest price found for one day. date may be null.
 */
public class MinPriceModel {

    private double amount;
    private String currency;
    private String date;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }
}
