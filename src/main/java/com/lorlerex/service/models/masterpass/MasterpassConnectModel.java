/*
 * Holds the three strings that MasterPassUserCheckResultResponse carries as its connectModel: a
 * function name, a URL and a URL response. Each starts null and is replaced whole by its setter
 * without any check.
 */
package com.lorlerex.service.models.masterpass;

public class MasterpassConnectModel {
    private String callFunctionName;
    private String connectUrl;
    private String connectUrlResponse;

    public String getCallFunctionName() {
        return this.callFunctionName;
    }

    public String getConnectUrl() {
        return this.connectUrl;
    }

    public String getConnectUrlResponse() {
        return this.connectUrlResponse;
    }

    public void setCallFunctionName(String callFunctionName) {
        this.callFunctionName = callFunctionName;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setConnectUrlResponse(String connectUrlResponse) {
        this.connectUrlResponse = connectUrlResponse;
    }
}
