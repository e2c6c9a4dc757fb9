/*
 * Details of one hotel in a search result: identifiers, provider code, name and stars, city and
 * district, a start and end date, an image URL, coordinates, the accepted child-age range, a
 * HotelReviewModel, a recommended flag and a rating point. Each field is a plain property with no
 * checks or derived values.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class SearchResultHotelModel {
    /**
     * The accessors are getHotelid and setHotelid, so bean-based mapping sees this property as
     * hotelid with a lower-case i, not as hotelId as in the other models.
     */
    private int hotelid;
    private int hotelOfficeId;
    private int channelId;
    private String autocompleteId;
    private String providerCode;
    private String hotelName;
    private int hotelStars;
    private String cityName;
    private String districtName;
    private String startDate;
    private String endDate;
    private String imageUrl;
    /**
     * lat and lon default to 0.0 when unset, which is a real coordinate, so a missing position
     * cannot be told apart from one at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * Both ages are stored as given; nothing checks that the minimum is not above the maximum or
     * compares them with the requested child ages.
     */
    private int minChildAge;
    private int maxChildAge;
    /**
     * Null until setHotelReviews is called, so callers that read the score need a null check
     * first.
     */
    private HotelReviewModel hotelReviews;

    private boolean recomendedHotel;

    /**
     * An int that is independent of the double score held in hotelReviews; neither is derived from
     * the other.
     */
    private int ratingPoint;

    public int getHotelid() {
        return hotelid;
    }

    public int getHotelOfficeId() {
        return hotelOfficeId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getHotelStars() {
        return hotelStars;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMinChildAge() {
        return minChildAge;
    }

    public int getMaxChildAge() {
        return maxChildAge;
    }

    public HotelReviewModel getHotelReviews() {
        return hotelReviews;
    }

    public boolean isRecomendedHotel() {
        return recomendedHotel;
    }

    public int getRatingPoint() {
        return ratingPoint;
    }

    public void setHotelid(int hotelid) {
        this.hotelid = hotelid;
    }

    public void setHotelOfficeId(int hotelOfficeId) {
        this.hotelOfficeId = hotelOfficeId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setAutocompleteId(String autocompleteId) {
        this.autocompleteId = autocompleteId;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelStars(int hotelStars) {
        this.hotelStars = hotelStars;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMinChildAge(int minChildAge) {
        this.minChildAge = minChildAge;
    }

    public void setMaxChildAge(int maxChildAge) {
        this.maxChildAge = maxChildAge;
    }

    public void setHotelReviews(HotelReviewModel hotelReviews) {
        this.hotelReviews = hotelReviews;
    }

    public void setRecomendedHotel(boolean recomendedHotel) {
        this.recomendedHotel = recomendedHotel;
    }

    public void setRatingPoint(int ratingPoint) {
        this.ratingPoint = ratingPoint;
    }
}
