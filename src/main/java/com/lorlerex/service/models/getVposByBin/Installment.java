package com.lorlerex.service.models.getVposByBin;

import java.io.Serializable;

/**
 * One installment option. rate is a percentage added to the amount; number is the count of
 * installments.
 */
public class Installment implements Serializable {

    private String currency;
    private int id;
    private int number;
    private double rate;

    public String getCurrency() {
        return currency;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public double getRate() {
        return rate;
    }
}
