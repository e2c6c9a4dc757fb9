/*
 * Carries the static description of one yacht: identity, type, size and capacity, location as
 * names, numeric ids and coordinates, a category catalog, images and descriptions.
 * YachtSearchDetailResponseModel holds one of these as its yacht, beside a price detail. The class
 * only stores values: each setter assigns its argument directly and each getter returns the stored
 * reference, so lists and nested models are shared with whoever set them.
 */
package com.lorlerex.service.models.yachtDetail;

import java.util.List;

public class YachtDetailModel {


    private String address;
    /**
     * Counts are ints with no check, and an unset count reads as 0, the same as a real zero.
     */
    private int bathroomCount;
    private int cabinCount;
    /**
     * catalog and imageList start null rather than empty, so loops over them need a null check
     * first.
     */
    private List<YachtCategoryModel> catalog;
    private String city;
    /**
     * Place names and their ids are set separately and never cross-checked, so city and cityId can
     * disagree.
     */
    private int cityId;
    private String country;
    private String countryCode;
    /**
     * There are two description sources: this nested model with several text sections, and the
     * plain yachtDescription string below. Nothing keeps them in sync.
     */
    private YachtDescriptionModel descriptionByLang;
    /**
     * Boolean fields default to false, and this one is read through isDirect rather than a
     * get-prefixed getter.
     */
    private boolean direct;
    private String district;
    private int districtId;
    private List<YachtImageModel> imageList;
    /**
     * Coordinates are doubles with no range check, and an unset pair reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private int maxPax;
    private String yachtDescription;
    private int yachtId;
    private String yachtName;
    /**
     * yachtSize is a double, and no unit is fixed for it.
     */
    private double yachtSize;
    private String yachtType;
    /**
     * The yachtType text and yachtTypeId are stored separately, with no lookup between them.
     */
    private int yachtTypeId;

    public String getAddress() {
        return address;
    }

    public int getBathroomCount() {
        return bathroomCount;
    }

    public int getCabinCount() {
        return cabinCount;
    }

    public List<YachtCategoryModel> getCatalog() {
        return catalog;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public YachtDescriptionModel getDescriptionByLang() {
        return descriptionByLang;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public List<YachtImageModel> getImageList() {
        return imageList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public String getYachtDescription() {
        return yachtDescription;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
    }

    public double getYachtSize() {
        return yachtSize;
    }

    public String getYachtType() {
        return yachtType;
    }

    public int getYachtTypeId() {
        return yachtTypeId;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setCabinCount(int cabinCount) {
        this.cabinCount = cabinCount;
    }

    public void setCatalog(List<YachtCategoryModel> catalog) {
        this.catalog = catalog;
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

    public void setDescriptionByLang(YachtDescriptionModel descriptionByLang) {
        this.descriptionByLang = descriptionByLang;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setImageList(List<YachtImageModel> imageList) {
        this.imageList = imageList;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setYachtDescription(String yachtDescription) {
        this.yachtDescription = yachtDescription;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }

    public void setYachtSize(double yachtSize) {
        this.yachtSize = yachtSize;
    }

    public void setYachtType(String yachtType) {
        this.yachtType = yachtType;
    }

    public void setYachtTypeId(int yachtTypeId) {
        this.yachtTypeId = yachtTypeId;
    }
}
