/*
 * Groups five free-text sections that describe a yacht and serves as the descriptionByLang value
 * in YachtDetailModel. Every field is a String defaulting to null, with getters and setters that
 * neither trim nor check the content.
 */
package com.lorlerex.service.models.yachtDetail;

public class YachtDescriptionModel {

    /**
     * Any section stays null if its setter is never called, so readers should treat each one as
     * optional.
     */
    private String alternativeInfo;
    private String cancelInfo;
    private String importantInfo;
    private String information;
    private String servicesInfo;

    public String getAlternativeInfo() {
        return alternativeInfo;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public String getInformation() {
        return information;
    }

    public String getServicesInfo() {
        return servicesInfo;
    }

    public void setAlternativeInfo(String alternativeInfo) {
        this.alternativeInfo = alternativeInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public void setImportantInfo(String importantInfo) {
        this.importantInfo = importantInfo;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setServicesInfo(String servicesInfo) {
        this.servicesInfo = servicesInfo;
    }
}
