/*
 * Holds one coverage entry as plain mutable fields, an int insuranceId and three strings for name,
 * limits and releases, each read and written only through its getter and setter with no checks.
 */
package com.lorlerex.service.models.insuranceProducts;

public class CoveragesModel {

    /**
     * Reads 0 until setInsuranceId is called, so 0 cannot be told apart from an id that was never
     * set.
     */
    private int insuranceId;
    private String name;
    private String limits;
    private String releases;

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getLimits() {
        return limits;
    }

    public String getName() {
        return name;
    }

    public String getReleases() {
        return releases;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setLimits(String limits) {
        this.limits = limits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReleases(String releases) {
        this.releases = releases;
    }
}
