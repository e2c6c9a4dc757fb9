/*
 * Builds hotel filter options from one of two sources: search results (names, stars, board
 * descriptions, first-board price, review score) or nearby hotels (names, stars, distance). Both
 * paths end in setFilterParameters, which sorts stars in descending order and copies every value
 * into the ControllerHotel all-items and selected-items filter models. The models are touched only
 * then, not in the constructor. The fields build up across calls, so running a set method twice on
 * one instance merges both lists. Bounds that a path never sets keep their start values, such as
 * distance on the search path.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.hotel.HotelFilterModel;
import com.lorlerex.service.models.searchHotelsV3.AvailableRoomModel;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * /----------------------------------------------------------------------------\
 * | helper class to set filter models for hotel lists |
 * \----------------------------------------------------------------------------/
 */
public class FilterHotelSetParameters {

    private List<String>  hotels;
    private List<Integer> stars;
    private List<String>  boards;
    private double        minPrice;
    private double        maxPrice;
    private double        minDistance;
    private double        maxDistance;
    private double        minScore;
    private double        maxScore;

    public FilterHotelSetParameters() {
        this.hotels = new ArrayList<>();
        this.stars = new ArrayList<>();
        this.boards = new ArrayList<>();
        // Price and distance start at Double.MAX_VALUE and 0, so the first value seen sets both
        // bounds; score bounds start at 0 instead.
        this.minPrice = Double.MAX_VALUE;
        this.maxPrice = 0;
        this.minDistance = Double.MAX_VALUE;
        this.maxDistance = 0;
        this.minScore = 0;
        this.maxScore = 0;
    }

    /**
     * Marks each item's custom room-available and refundable flags through updateBoards, so it
     * changes the input items as well as the filters.
     */
    public void setHotelFilterParameters(List<SearchResultHotelsModel> list) {
        for (SearchResultHotelsModel item : list) {
            // An item without a hotel model adds no name, stars or score; a name that is null or
            // empty is not added.
            SearchResultHotelModel hotel = item.getHotel();
            String hotelName = hotel != null ? hotel.getHotelName() : null;
            if (!StringUtils.isNullOrEmpty(hotelName)) {
                if (!this.hotels.contains(hotelName)) {
                    this.hotels.add(hotelName);
                }
            }
            //set stars
            if (hotel != null && !this.stars.contains(hotel.getHotelStars())) {
                this.stars.add(hotel.getHotelStars());
            }
            //set boards
            if (item.getBoards() != null && item.getBoards().size() > 0) {
                updateBoards(item);
            }
            //set price
            if (item.getBoards() != null && item.getBoards().size() > 0) {
                // Only the first board's getMinRefPrice counts toward the range: boards priced 150
                // and 120 add 150.
                double price = item.getBoards().get(0).getMinRefPrice();
                if (this.minPrice > price) {
                    this.minPrice = price;
                }
                if (this.maxPrice < price) {
                    this.maxPrice = price;
                }
            }
            //set score
            if (hotel != null && hotel.getHotelReviews() != null) {
                // Hotels without a hotel model or reviews leave the score range unchanged.
                double score = hotel.getHotelReviews().getScore();
                if (this.minScore > score) { this.minScore = score; }
                if (this.maxScore < score) { this.maxScore = score; }
            }
        }
        setFilterParameters();
    }

    public void setNearByHotelFilterParameters(List<GetNearbyHotelsList> list) {
        for (GetNearbyHotelsList item : list) {
            String hotelName = item.getHotelName();
            if (!StringUtils.isNullOrEmpty(hotelName)) {
                if (!this.hotels.contains(hotelName)) {
                    this.hotels.add(hotelName);
                }
            }
            //set stars
            if (!this.stars.contains(item.getStars())) {
                this.stars.add(item.getStars());
            }
            //set distance
            if (this.minDistance > item.getDistance()) {
                this.minDistance = item.getDistance();
            }
            if (this.maxDistance < item.getDistance()) {
                this.maxDistance = item.getDistance();
            }
        }
        setFilterParameters();
    }

    /**
     * Stores each board description once and sets the item's flags to true when any room in any
     * board is available or refundable; this code never sets them back to false.
     */
    private void updateBoards(SearchResultHotelsModel item) {
        for (SearchResultBoardModel board : item.getBoards()) {
            if (!this.boards.contains(board.getDescription())) {
                this.boards.add(board.getDescription());
            }
            if (board.getRooms() != null && board.getRooms().size() > 0) {
                for (AvailableRoomModel room : board.getRooms()) {
                    if (room.isRoomAvailable()) {
                        item.setCustomRoomAvailable(true);
                    }
                    if (!room.isNonRefundable()) {
                        item.setCustomNonRefundable(true);
                    }
                }
            }
        }
    }

    private void setFilterParameters() {
        // Sorting the field in place before copying gives both models the same order: stars 3, 5,
        // 4 become 5, 4, 3.
        Collections.sort(this.stars, Collections.reverseOrder());
        HotelFilterModel filterModel = ControllerHotel.getInstance().getFilterHotel();
        HotelFilterModel filterSelectedModel = ControllerHotel.getInstance().getFilterHotelSelected();
        // New lists for each model stop a change to the selection from also changing the full
        // option set.
        filterModel.setHotelList(new ArrayList<>(this.hotels));
        filterModel.setBoards(new ArrayList<>(this.boards));
        filterModel.setStars(new ArrayList<>(this.stars));
        filterModel.setMinPrice(this.minPrice);
        filterModel.setMaxPrice(this.maxPrice);
        filterModel.setMinDistance(this.minDistance);
        filterModel.setMaxDistance(this.maxDistance);
        filterModel.setMinScore(this.minScore);
        filterModel.setMaxScore(this.maxScore);
        //selected items
        filterSelectedModel.setHotelList(new ArrayList<>(this.hotels));
        filterSelectedModel.setStars(new ArrayList<>(this.stars));
        filterSelectedModel.setBoards(new ArrayList<>(this.boards));
        filterSelectedModel.setMinPrice(this.minPrice);
        filterSelectedModel.setMaxPrice(this.maxPrice);
        filterSelectedModel.setMinDistance(this.minDistance);
        filterSelectedModel.setMaxDistance(this.maxDistance);
        filterSelectedModel.setMinScore(this.minScore);
        filterSelectedModel.setMaxScore(this.maxScore);
    }
}
