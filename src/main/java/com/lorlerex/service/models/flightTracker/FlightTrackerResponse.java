/*
 * Wraps a list of FlightTrackerResult entries as result and inherits whatever ErrorModel declares,
 * so one object carries both.
 */
package com.lorlerex.service.models.flightTracker;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightTrackerResponse extends ErrorModel {
    private List<FlightTrackerResult> result;

    public List<FlightTrackerResult> getResult() {
        return result;
    }

    public void setResult(List<FlightTrackerResult> result) {
        this.result = result;
    }
}
