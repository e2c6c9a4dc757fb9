/*
 * Groups six string settings, three page values and three script or element names, that travel
 * together in MakeTicketResponseModel's bkm field. Each is set and read on its own with no checks,
 * so any of them may be null.
 */
package com.lorlerex.service.models.makeTicket;

public class BkmExpressModel {
    private String bkmPage;
    /**
     * The getter and setter keep the lowercase f in callbackfunctionName, so any code that matches
     * on bean property names must use that exact spelling.
     */
    private String callbackfunctionName;
    private String containerElementId;
    private String failPage;
    private String initFunctionName;
    private String successPage;

    public String getBkmPage() {
        return this.bkmPage;
    }

    public String getCallbackfunctionName() {
        return this.callbackfunctionName;
    }

    public String getContainerElementId() {
        return this.containerElementId;
    }

    public String getFailPage() {
        return this.failPage;
    }

    public String getInitFunctionName() {
        return this.initFunctionName;
    }

    public String getSuccessPage() {
        return this.successPage;
    }

    public void setBkmPage(String bkmPage) {
        this.bkmPage = bkmPage;
    }

    public void setCallbackfunctionName(String callbackfunctionName) {
        this.callbackfunctionName = callbackfunctionName;
    }

    public void setContainerElementId(String containerElementId) {
        this.containerElementId = containerElementId;
    }

    public void setFailPage(String failPage) {
        this.failPage = failPage;
    }

    public void setInitFunctionName(String initFunctionName) {
        this.initFunctionName = initFunctionName;
    }

    public void setSuccessPage(String successPage) {
        this.successPage = successPage;
    }
}
