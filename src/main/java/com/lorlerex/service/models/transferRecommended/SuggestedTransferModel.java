/*
 * A suggested transfer with route names, price and currency, type, vehicle category and capacity,
 * plus a provider image name, all read through getters.
 */
package com.lorlerex.service.models.transferRecommended;

/**
 * A transfer offered after a flight booking. imageUrl is the provider's logo name.
 */
public class SuggestedTransferModel {

    private String currency;
    private String fromName;
    private String imageUrl;
    /**
     * Price is a double with its currency held separately in currency.
     */
    private double price;
    private String toName;
    private String transferType;
    /**
     * Capacity is an int and reads 0 when no value was assigned.
     */
    private int vehicleCapacity;
    private String vehicleCategory;

    public String getCurrency() {
        return currency;
    }

    public String getFromName() {
        return fromName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getToName() {
        return toName;
    }

    public String getTransferType() {
        return transferType;
    }

    public int getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }
}
