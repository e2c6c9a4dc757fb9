/*
 * Plain data holder for one yacht entry in a search result, with location text, paired
 * autocomplete identifiers, capacity figures, price and provider details. Every field is read and
 * written only through its getter and setter. Nothing is checked or derived, so the object holds
 * whatever a caller or deserializer puts in. Numeric and boolean fields are primitives, so a field
 * the source never fills reads as 0, 0.0 or false rather than null, while a missing string reads
 * as null.
 */
package com.lorlerex.service.models.yachtSearch;

public class YachtInfoModel {

	private String address;
	
	/**
	 * String identifier stored with no format check. The city, country and district fields each
	 * have their own AcId counterpart below, and the class never keeps a name and its id in step.
	 */
	private String autoCompleteId;

	/**
	 * Counts default to 0 when not supplied, so a 0 here cannot be told apart from a missing
	 * value.
	 */
	private int bathroomCount;

	private int cabinCount;

	private String city;
	
	private String cityAcId;
	
	private String country;

	private String countryAcId;
	
	/**
	 * Stored next to price as a separate string. The class never converts or checks either value.
	 */
	private String currency;

	/**
	 * Primitive flag: it reads false both when the source says false and when it omits the value.
	 */
	private boolean direct;
	
	private String district;
	
	private String districtAcId;
	
	private String imageUrl;
	
	/**
	 * Latitude and longitude default to 0.0, which is a real coordinate, so an unset position
	 * looks like a valid point.
	 */
	private double latitude;
	
	private double longitude;
	
	private int maxPax;

	/**
	 * Held as a double, so it is subject to binary rounding. Nothing in this class rounds or
	 * formats it.
	 */
	private double price;
	
	private int providerOfficeId;
	
	private boolean recommended;
	
	private String yachtDescription;
	
	private int yachtId;
	
	private String yachtName;
	
	/**
	 * Kept as an opaque string that this class never parses.
	 */
	private String yachtPriceKey;
	
	private int yachtProviderId;
	
	private String yachtProviderName;
	
	private double yachtSize;
	
	/**
	 * The type is kept both as text here and as a numeric id below. Setting one leaves the other
	 * unchanged.
	 */
	private String yachtType;

	private int yachtTypeId;

	public String getAddress() {
		return address;
	}

	public String getAutoCompleteId() {
		return autoCompleteId;
	}

	public int getBathroomCount() {
		return bathroomCount;
	}

	public int getCabinCount() {
		return cabinCount;
	}

	public String getCity() {
		return city;
	}

	public String getCityAcId() {
		return cityAcId;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryAcId() {
		return countryAcId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDistrict() {
		return district;
	}

	public String getDistrictAcId() {
		return districtAcId;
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

	public int getMaxPax() {
		return maxPax;
	}

	public double getPrice() {
		return price;
	}

	public int getProviderOfficeId() {
		return providerOfficeId;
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

	public String getYachtPriceKey() {
		return yachtPriceKey;
	}

	public int getYachtProviderId() {
		return yachtProviderId;
	}

	public String getYachtProviderName() {
		return yachtProviderName;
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

	public boolean isRecommended() {
		return recommended;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAutoCompleteId(String autoCompleteId) {
		this.autoCompleteId = autoCompleteId;
	}

	public void setBathroomCount(int bathroomCount) {
		this.bathroomCount = bathroomCount;
	}

	public void setCabinCount(int cabinCount) {
		this.cabinCount = cabinCount;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityAcId(String cityAcId) {
		this.cityAcId = cityAcId;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryAcId(String countryAcId) {
		this.countryAcId = countryAcId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrictAcId(String districtAcId) {
		this.districtAcId = districtAcId;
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

	public void setMaxPax(int maxPax) {
		this.maxPax = maxPax;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProviderOfficeId(int providerOfficeId) {
		this.providerOfficeId = providerOfficeId;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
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

	public void setYachtPriceKey(String yachtPriceKey) {
		this.yachtPriceKey = yachtPriceKey;
	}

	public void setYachtProviderId(int yachtProviderId) {
		this.yachtProviderId = yachtProviderId;
	}

	public void setYachtProviderName(String yachtProviderName) {
		this.yachtProviderName = yachtProviderName;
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
