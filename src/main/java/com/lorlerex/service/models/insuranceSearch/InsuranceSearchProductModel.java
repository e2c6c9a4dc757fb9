/*
 * Holds one product returned by an insurance search: string and int ids, provider data, a
 * ProductType, a geo region and country, descriptive text, document links, age values, and a price
 * with its own currency string. It uses the ProductType enum from the insuranceProducts package,
 * so both models draw on one set of type constants. Fields are mutable with no checks, so unset
 * numbers read zero and references read null.
 */
package com.lorlerex.service.models.insuranceSearch;

import com.lorlerex.service.models.insuranceProducts.ProductType;

public class InsuranceSearchProductModel {

    /**
     * id is a String while insuranceId, providerId and iatiInsuranceId are ints, so this model
     * carries one text id and three numeric ones side by side.
     */
    private String id;
    private String country;
    private String providerKey;
    private ProductType productType;
    private int insuranceId;
    private int providerId;
    private int iatiInsuranceId;
    private String providerName;
    private String name;
    private String productDescription;
    /**
     * geoRegion and country are separate free-text strings, and nothing ties one to the other.
     */
    private String geoRegion;
    /**
     * The ages are doubles here, unlike the int ages in ProductModel, so a value such as 64.5
     * survives in this model but not in that one.
     */
    private double age1;
    private double age2;
    private String productInfoUrl;
    private String conditionsUrl;
    private String warning;
    /**
     * The price has no unit of its own; currency names it, and the two are set separately, so a
     * reader must take both from the same object.
     */
    private double price;
    private String currency;

    public double getAge1() {
        return age1;
    }

    public double getAge2() {
        return age2;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGeoRegion() {
        return geoRegion;
    }

    public int getIatiInsuranceId() {
        return iatiInsuranceId;
    }

    public String getId() {
        return id;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductInfoUrl() {
        return productInfoUrl;
    }

    public ProductType getProductType() {
        return productType;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getWarning() {
        return warning;
    }

    public void setAge1(double age1) {
        this.age1 = age1;
    }

    public void setAge2(double age2) {
        this.age2 = age2;
    }

    public void setConditionsUrl(String conditionsUrl) {
        this.conditionsUrl = conditionsUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGeoRegion(String geoRegion) {
        this.geoRegion = geoRegion;
    }

    public void setIatiInsuranceId(int iatiInsuranceId) {
        this.iatiInsuranceId = iatiInsuranceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductInfoUrl(String productInfoUrl) {
        this.productInfoUrl = productInfoUrl;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }
}
