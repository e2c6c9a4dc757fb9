/*
 * Holds the full record of one hotel as plain fields: contact data, location, distances, check-in
 * and check-out times, stars, price, night count, reviews, closure state, and lists of building
 * info, concepts, distances and room facilities. Every getter returns its field and every setter
 * assigns it, with no checks, conversions or copies, so list fields are shared with whoever set or
 * read them. Unset references read null, unset ints 0 and unset doubles 0.0, so a stars or
 * minPrice of 0 cannot be told from a missing value.
 */
package com.lorlerex.service.models.getHotelDetail;

import com.lorlerex.service.models.searchHotelsV3.HotelReviewModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelClosedModel;

import java.util.List;

public class HotelDetailsHotel {

    private String address;
    /**
     * airportDistance, beachDistance and cityCenterDistance are ints with no unit recorded in this
     * class, so the unit is whatever the code that fills them uses.
     */
    private int airportDistance;
    private String autoCompleteId;
    private int beachDistance;
    /**
     * buildingInfo, concepts, distances and roomFacilities stay null until set, and no getter
     * substitutes an empty list, so a caller iterating them should test for null first.
     */
    private List<BuildingInfoModel> buildingInfo;
    private int channelId;
    /**
     * checkInTime and checkOutTime are kept as raw Strings. No parsing or format check happens
     * here, so any text that is set comes back unchanged.
     */
    private String checkInTime;
    private String checkOutTime;
    private int cityCenterDistance;
    private List<HotelConceptsModel> concepts;
    /**
     * Each entry in this list carries its own distance fields, separate from the three fixed int
     * distances above, and nothing here keeps the two consistent.
     */
    private List<HotelDistancesModel> distances;
    private String district;
    private int districtId;
    private String email;
    private String fax;
    /**
     * giataId and hotelId are distinct ints, and autoCompleteId and providerHotelCode are Strings;
     * this class maps none of them onto another.
     */
    private int giataId;
    /**
     * hotelClosed and hotelReviews reuse types from the searchHotelsV3 package, so a change to
     * those classes changes this record too.
     */
    private SearchResultHotelClosedModel hotelClosed;
    private String hotelDescription;
    private int hotelId;
    private HotelReviewModel hotelReviews;
    private String hotelReviewsFrameUrl;
    /**
     * lat and lon read 0.0 when never set, so a 0.0 pair cannot be told apart from a position that
     * truly is 0.0.
     */
    private double lat;
    private double lon;
    /**
     * Being an int, minPrice cannot hold a fraction, so one must be dropped or scaled before
     * setMinPrice. This class has no currency field.
     */
    private int minPrice;
    private String name;
    private String nearestAirport;
    /**
     * Stored beside minPrice with no link between them; this class never divides or multiplies one
     * by the other.
     */
    private int nightCount;
    private String phone;
    private String providerHotelCode;
    private List<RoomFacilitiesModel> roomFacilities;
    /**
     * setStars does no range check, so it accepts any int, including negatives or very large
     * values.
     */
    private int stars;
    /**
     * tripAdvisorURL, webUrl and hotelReviewsFrameUrl are plain Strings, and no URL parsing or
     * validation runs on set or get.
     */
    private String tripAdvisorURL;
    private String webUrl;

    public String getAddress() {
        return address;
    }

    public int getAirportDistance() {
        return airportDistance;
    }

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public int getBeachDistance() {
        return beachDistance;
    }

    public List<BuildingInfoModel> getBuildingInfo() {
        return buildingInfo;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public int getCityCenterDistance() {
        return cityCenterDistance;
    }

    public List<HotelConceptsModel> getConcepts() {
        return concepts;
    }

    public List<HotelDistancesModel> getDistances() {
        return distances;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public int getGiataId() {
        return giataId;
    }

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public String getHotelDescription() {
        return hotelDescription;
    }

    public int getHotelId() {
        return hotelId;
    }

    public HotelReviewModel getHotelReviews() {
        return hotelReviews;
    }

    public String getHotelReviewsFrameUrl() {
        return hotelReviewsFrameUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getNearestAirport() {
        return nearestAirport;
    }

    public int getNightCount() {
        return nightCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public List<RoomFacilitiesModel> getRoomFacilities() {
        return roomFacilities;
    }

    public int getStars() {
        return stars;
    }

    public String getTripAdvisorURL() {
        return tripAdvisorURL;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirportDistance(int airportDistance) {
        this.airportDistance = airportDistance;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setBeachDistance(int beachDistance) {
        this.beachDistance = beachDistance;
    }

    public void setBuildingInfo(List<BuildingInfoModel> buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCityCenterDistance(int cityCenterDistance) {
        this.cityCenterDistance = cityCenterDistance;
    }

    public void setConcepts(List<HotelConceptsModel> concepts) {
        this.concepts = concepts;
    }

    public void setDistances(List<HotelDistancesModel> distances) {
        this.distances = distances;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setGiataId(int giataId) {
        this.giataId = giataId;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

    public void setHotelDescription(String hotelDescription) {
        this.hotelDescription = hotelDescription;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelReviews(HotelReviewModel hotelReviews) {
        this.hotelReviews = hotelReviews;
    }

    public void setHotelReviewsFrameUrl(String hotelReviewsFrameUrl) {
        this.hotelReviewsFrameUrl = hotelReviewsFrameUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearestAirport(String nearestAirport) {
        this.nearestAirport = nearestAirport;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProviderHotelCode(String providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setRoomFacilities(List<RoomFacilitiesModel> roomFacilities) {
        this.roomFacilities = roomFacilities;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setTripAdvisorURL(String tripAdvisorURL) {
        this.tripAdvisorURL = tripAdvisorURL;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
