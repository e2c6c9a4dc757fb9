/*
 * Describes one house in a search result: ids and provider, name, description, image link, price
 * with currency, position, capacity, room counts, distances, flags, a nested HouseCommissionModel
 * and a list of HouseCategoriesModel. HouseSearchResponseModel keeps a list of these as houseList.
 * Nothing is checked or derived, so totalPrice is not recomputed from commission, and unset
 * numbers and flags read 0, 0.0 or false.
 */
package com.lorlerex.service.models.rentalhouse;

import java.util.List;

public class HouseInfoModel {

    private boolean recommended;
    /**
     * houseId, houseProviderId, houseTypeId and providerOfficeId are int ids that default to 0;
     * this class does not check them against anything.
     */
    private int houseId;
    private int houseProviderId;
    private String houseProviderName;
    private String houseName;
    /**
     * Kept as an opaque string and returned unchanged; nothing here parses it.
     */
    private String housePriceKey;
    private String houseDescription;
    private String imageUrl;
    /**
     * This currency labels totalPrice; the nested commission has its own currency field, so the
     * two are set independently.
     */
    private String currency;
    private double totalPrice;
    /**
     * latitude and longitude have no range check, so 0.0 for both is the unset value and also a
     * valid point.
     */
    private double latitude;
    private double longitude;
    /**
     * Null until setCommission is called; the getter returns the stored reference, so changes to
     * that object show through this house.
     */
    private HouseCommissionModel commission;
    private boolean askSell;
    /**
     * minStay and maxPax are ints with no bounds check, and each reads 0 when never set.
     */
    private int minStay;
    /**
     * seaDistance, marketDistance and airportDistance are doubles with no unit fixed here and no
     * check against negative values.
     */
    private double seaDistance;
    private double marketDistance;
    /**
     * poolType is an int code whose values this class neither defines nor checks.
     */
    private int poolType;
    private double airportDistance;
    private String city;
    private String district;
    private boolean petAllowed;
    private int maxPax;
    /**
     * houseType holds text and houseTypeId an int; they are set separately, so nothing keeps them
     * in agreement.
     */
    private String houseType;
    private int houseTypeId;
    private int bedroomCount;
    private int bathroomCount;
    private int providerOfficeId;
    /**
     * Null until set; the getter and setter pass the same list reference, so a caller's edits
     * change this object's list.
     */
    private List<HouseCategoriesModel> categories;
    private boolean hasStop;

    public double getAirportDistance() {
        return airportDistance;
    }

    public int getBathroomCount() {
        return bathroomCount;
    }

    public int getBedroomCount() {
        return bedroomCount;
    }

    public List<HouseCategoriesModel> getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public HouseCommissionModel getCommission() {
        return commission;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrict() {
        return district;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHousePriceKey() {
        return housePriceKey;
    }

    public int getHouseProviderId() {
        return houseProviderId;
    }

    public String getHouseProviderName() {
        return houseProviderName;
    }

    public String getHouseType() {
        return houseType;
    }

    public int getHouseTypeId() {
        return houseTypeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMarketDistance() {
        return marketDistance;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public int getMinStay() {
        return minStay;
    }

    public int getPoolType() {
        return poolType;
    }

    public int getProviderOfficeId() {
        return providerOfficeId;
    }

    public double getSeaDistance() {
        return seaDistance;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isAskSell() {
        return askSell;
    }

    public boolean isHasStop() {
        return hasStop;
    }

    public boolean isPetAllowed() {
        return petAllowed;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setAirportDistance(double airportDistance) {
        this.airportDistance = airportDistance;
    }

    public void setAskSell(boolean askSell) {
        this.askSell = askSell;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    public void setCategories(List<HouseCategoriesModel> categories) {
        this.categories = categories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommission(HouseCommissionModel commission) {
        this.commission = commission;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHasStop(boolean hasStop) {
        this.hasStop = hasStop;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHousePriceKey(String housePriceKey) {
        this.housePriceKey = housePriceKey;
    }

    public void setHouseProviderId(int houseProviderId) {
        this.houseProviderId = houseProviderId;
    }

    public void setHouseProviderName(String houseProviderName) {
        this.houseProviderName = houseProviderName;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMarketDistance(double marketDistance) {
        this.marketDistance = marketDistance;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setMinStay(int minStay) {
        this.minStay = minStay;
    }

    public void setPetAllowed(boolean petAllowed) {
        this.petAllowed = petAllowed;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setProviderOfficeId(int providerOfficeId) {
        this.providerOfficeId = providerOfficeId;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setSeaDistance(double seaDistance) {
        this.seaDistance = seaDistance;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
