/*
 * Groups a list of FareModel entries under one operationID; the list reference is stored and
 * returned without copying.
 */
package com.lorlerex.service.models.busfaresearch;

import java.util.List;

public class BusSearchFareModel {

    /**
     * Null until set, which a reader has to tell apart from an empty list.
     */
    private List<FareModel> fareList;
    private String operationID;

    public List<FareModel> getFareList() {
        return fareList;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setFareList(List<FareModel> fareList) {
        this.fareList = fareList;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
}
