package com.lorlerex.service.models.getHotelDetail;

/**
 * url may come without a scheme.
 */
public class HotelDetailsHotelImages {

    private String url;

    public String getUrl() {
        return url;
    }
}
