package com.lorlerex.service.models.searchHotelsV3;

/**
 * A hotel found near a location. distance is in the unit asked for in the search; lat and lon
 * place it on the results map.
 */
public class GetNearbyHotelsList {

    private String autocompleteId;
    private int channelId;
    private String cityName;
    private double distance;
    private String districtName;
    private String hotelName;
    private String imagePath;
    private String providerHotelCode;
    private int stars;
    private double lat;
    private double lon;

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public int getStars() {
        return stars;
    }
}
