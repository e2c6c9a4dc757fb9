/*
 * Top-level hotel search result: an installment number, the echoed HotelSearchModel, a
 * hotel-closed notice and the list of hotel entries. SearchHotelsResponse and
 * GetHotelsSearchResponse each carry one of these as their result.
 */
package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

public class HotelSearchResultModel {
    private int installmentNumber;
    private HotelSearchModel search;
    /**
     * A closed notice appears both here and on each SearchResultHotelsModel entry, and the two are
     * set independently.
     */
    private SearchResultHotelClosedModel hotelClosed;
    private List<SearchResultHotelsModel> hotels;

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public HotelSearchModel getSearch() {
        return search;
    }

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public List<SearchResultHotelsModel> getHotels() {
        return hotels;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setSearch(HotelSearchModel search) {
        this.search = search;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

    public void setHotels(List<SearchResultHotelsModel> hotels) {
        this.hotels = hotels;
    }
}
