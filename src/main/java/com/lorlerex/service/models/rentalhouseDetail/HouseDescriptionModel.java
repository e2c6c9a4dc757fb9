/*
 * Groups several free-text sections describing a house into one object with a getter and setter
 * for each. HouseDetailResponseModel keeps one instance per key in its descriptionByLang map.
 */
package com.lorlerex.service.models.rentalhouseDetail;

public class HouseDescriptionModel {
    /**
     * All five fields are plain strings with no default, so any section that was never set reads
     * as null.
     */
    private String alternativeInfo;
    private String cancelInfo;
    private String importantInfo;
    private String information;
    private String servicesInfo;

    public String getAlternativeInfo() {
        return this.alternativeInfo;
    }

    public String getCancelInfo() {
        return this.cancelInfo;
    }

    public String getImportantInfo() {
        return this.importantInfo;
    }

    public String getInformation() {
        return this.information;
    }

    public String getServicesInfo() {
        return this.servicesInfo;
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
