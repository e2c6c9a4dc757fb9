/*
 * Describes one insurance product with its ids, provider details, type, descriptive text, document
 * links, two age values and a price. Each field is a plain mutable property with no validation.
 * Unset ints read 0, the price reads 0.0, and every reference, including productType and the
 * warnings list, reads null.
 */
package com.lorlerex.service.models.insuranceProducts;

import java.util.List;

public class ProductModel {

    private int insuranceId;
    private String name;
    /**
     * Holds one of the ProductType constants or null; nothing gives it a default.
     */
    private ProductType productType;
    private String providerKey;
    private String providerName;
    private String productDescription;
    private int providerId;
    /**
     * warning holds one string and warnings a list, and each has its own setter, so nothing here
     * keeps the two in step.
     */
    private String warning;
    private List<String> warnings;
    /**
     * The ages are ints here while InsuranceSearchProductModel keeps its ages as doubles, so
     * copying from that model into this one needs an explicit cast that drops any fraction; for
     * example, 64.5 becomes 64.
     */
    private int age1;
    private int age2;
    /**
     * Both links are plain strings whose format is never checked.
     */
    private String conditionsUrl;
    private String productInfoUrl;
    private double price;


    public int getAge1() {
        return age1;
    }

    public int getAge2() {
        return age2;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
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

    public List<String> getWarnings() {
        return warnings;
    }

    public void setAge1(int age1) {
        this.age1 = age1;
    }

    public void setAge2(int age2) {
        this.age2 = age2;
    }

    public void setConditionsUrl(String conditionsUrl) {
        this.conditionsUrl = conditionsUrl;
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

    /**
     * Stores the caller's list itself, so later changes to that list show through getWarnings.
     */
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
