/*
 * Carries the full detail record of one rental house: location, room and bed counts, amenities,
 * price, availability calendar, images, properties and per-key descriptions. Every field is a
 * plain value read and written through its own accessor, with no validation or derived values. The
 * nested Response class pairs one such record with the members inherited from ErrorModel, so
 * callers unwrap getResult before reading the house itself. Lists and maps are kept by reference,
 * so whoever fills them still shares them with this object.
 */
package com.lorlerex.service.models.rentalhouseDetail;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

/**
 * Unlike HouseCalendarResponseModel, this class does not extend ErrorModel itself; the error
 * members live only on the nested Response wrapper.
 */
public class HouseDetailResponseModel {
    private String address;
    private double airportDistance;
    /**
     * Holds the same element type that HouseCalendarResponseModel returns, so calendar entries can
     * pass between the two without conversion.
     */
    private List<HouseCalendarDateModel> availabilityCalendar;
    /**
     * Counts are ints defaulting to 0, so an unset count cannot be told apart from a real zero.
     */
    private int bathroomCount;
    private int bedroomCount;
    private String city;
    private int cityId;
    private String country;
    private String countryCode;
    private String currency;
    private int dblBedCount;
    /**
     * Each key maps to one HouseDescriptionModel; a standard Map lookup with an absent key returns
     * null, and the whole map is null until setDescriptionByLang is called.
     */
    private Map<String, HouseDescriptionModel> descriptionByLang;
    private String district;
    private int districtId;
    private boolean freeInternet;
    private String guid;
    private String houseDescription;
    /**
     * houseId is an int here, while HousePriceDetailModel stores it as a String, so matching a
     * detail to a price detail needs a conversion.
     */
    private int houseId;
    private String houseName;
    private String houseType;
    private int houseTypeId;
    private List<HouseImageModel> imageList;
    /**
     * Latitude and longitude are independent doubles with no range check; both default to 0.0 when
     * unset.
     */
    private double latitude;
    private double longitude;
    /**
     * Distance fields are stored without a unit or conversion and are returned exactly as set.
     */
    private double marketDistance;
    private int maxPax;
    private boolean nearCityCenter;
    private boolean petAllowed;
    /**
     * poolType is a bare int code; nothing in this class maps it to a meaning.
     */
    private int poolType;
    /**
     * price sits beside currency as a separate field; the two are never combined or checked
     * together here.
     */
    private double price;
    private List<HousePropertyModel> properties;
    private double seaDistance;
    private int sglBedCount;
    private String shareUrl;

    /**
     * Static, so it can be created without an outer instance; it adds only the result field to
     * what ErrorModel supplies.
     */
    public static class Response extends ErrorModel {
        private HouseDetailResponseModel result;

        public HouseDetailResponseModel getResult() {
            return this.result;
        }

        /**
         * Stores the given reference as is; passing null leaves the response with no result.
         */
        public void setResult(HouseDetailResponseModel houseDetailResponseModel) {
            this.result = houseDetailResponseModel;
        }
    }

    public String getAddress() {
        return this.address;
    }

    public double getAirportDistance() {
        return this.airportDistance;
    }

    public List<HouseCalendarDateModel> getAvailabilityCalendar() {
        return this.availabilityCalendar;
    }

    public int getBathroomCount() {
        return this.bathroomCount;
    }

    public int getBedroomCount() {
        return this.bedroomCount;
    }

    public String getCity() {
        return this.city;
    }

    public int getCityId() {
        return this.cityId;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getDblBedCount() {
        return this.dblBedCount;
    }

    public Map<String, HouseDescriptionModel> getDescriptionByLang() {
        return this.descriptionByLang;
    }

    public String getDistrict() {
        return this.district;
    }

    public int getDistrictId() {
        return this.districtId;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getHouseDescription() {
        return this.houseDescription;
    }

    public int getHouseId() {
        return this.houseId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public String getHouseType() {
        return this.houseType;
    }

    public int getHouseTypeId() {
        return this.houseTypeId;
    }

    public List<HouseImageModel> getImageList() {
        return this.imageList;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getMarketDistance() {
        return this.marketDistance;
    }

    public int getMaxPax() {
        return this.maxPax;
    }

    public int getPoolType() {
        return this.poolType;
    }

    public double getPrice() {
        return this.price;
    }

    public List<HousePropertyModel> getProperties() {
        return this.properties;
    }

    public double getSeaDistance() {
        return this.seaDistance;
    }

    public int getSglBedCount() {
        return this.sglBedCount;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * The is-prefix on boolean getters follows JavaBeans naming, which still exposes the
     * properties as freeInternet, nearCityCenter and petAllowed.
     */
    public boolean isFreeInternet() {
        return this.freeInternet;
    }

    public boolean isNearCityCenter() {
        return this.nearCityCenter;
    }

    public boolean isPetAllowed() {
        return this.petAllowed;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirportDistance(double airportDistance) {
        this.airportDistance = airportDistance;
    }

    /**
     * The list reference is kept, not copied, so adding dates to the caller's list later changes
     * this calendar.
     */
    public void setAvailabilityCalendar(List<HouseCalendarDateModel> availabilityCalendar) {
        this.availabilityCalendar = availabilityCalendar;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDblBedCount(int dblBedCount) {
        this.dblBedCount = dblBedCount;
    }

    public void setDescriptionByLang(Map<String, HouseDescriptionModel> descriptionByLang) {
        this.descriptionByLang = descriptionByLang;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setFreeInternet(boolean freeInternet) {
        this.freeInternet = freeInternet;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    /**
     * Image and property lists follow the same by-reference rule as the calendar list.
     */
    public void setImageList(List<HouseImageModel> imageList) {
        this.imageList = imageList;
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

    public void setNearCityCenter(boolean nearCityCenter) {
        this.nearCityCenter = nearCityCenter;
    }

    public void setPetAllowed(boolean petAllowed) {
        this.petAllowed = petAllowed;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProperties(List<HousePropertyModel> properties) {
        this.properties = properties;
    }

    public void setSeaDistance(double seaDistance) {
        this.seaDistance = seaDistance;
    }

    public void setSglBedCount(int sglBedCount) {
        this.sglBedCount = sglBedCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
