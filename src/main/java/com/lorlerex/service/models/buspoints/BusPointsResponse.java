package com.lorlerex.service.models.buspoints;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

/**
 * Bus point names matching the search key, next to the inherited error fields.
 */
public class BusPointsResponse extends ErrorModel {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
