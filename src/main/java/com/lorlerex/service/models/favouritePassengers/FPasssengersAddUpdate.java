package com.lorlerex.service.models.favouritePassengers;

import com.lorlerex.models.error.ErrorModel;

/**
 * A result of 1 or more means the passenger was saved.
 */
public class FPasssengersAddUpdate extends ErrorModel {

    private int result;

    public int getResult() {
        return result;
    }
}
