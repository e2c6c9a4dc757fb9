/*
 * A country site record with code, currency, name, numeric id and host, read and mostly written
 * through plain accessors.
 */
package com.lorlerex.service.models.getSites;

/**
 * One country site. url is a host name; currency is the site's default currency.
 */
public class AerobiletSitesModel {

    private String countryCode;
    private String currency;
    private String name;
    private int siteId;
    private String url;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Every field except currency has a setter, so currency cannot be changed through this class
     * once it is filled.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
