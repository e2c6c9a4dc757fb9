/*
 * Holds a nearby-hotel search: the search object and the list of hotels it returned. Both are
 * stored by reference and stay null until their setters run.
 */
package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

public class GetNearbyHotelsResult {
    private GetNearbyHotelsSearch search;

    private List<GetNearbyHotelsList> hotels;

    public List<GetNearbyHotelsList> getHotels() {
        return hotels;
    }

    public GetNearbyHotelsSearch getSearch() {
        return search;
    }

    public void setHotels(List<GetNearbyHotelsList> hotels) {
        this.hotels = hotels;
    }

    public void setSearch(GetNearbyHotelsSearch search) {
        this.search = search;
    }
}
