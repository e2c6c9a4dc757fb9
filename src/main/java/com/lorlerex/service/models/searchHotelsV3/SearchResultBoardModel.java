package com.lorlerex.service.models.searchHotelsV3;

import java.util.List;

/**
 * One board type of a hotel with its rooms. refIndexes are positions in rooms.
 */
public class SearchResultBoardModel {

    private String description;
    private double minRefPrice;
    private List<Integer> refIndexes;
    private List<AvailableRoomModel> rooms;

    public String getDescription() {
        return description;
    }

    public double getMinRefPrice() {
        return minRefPrice;
    }

    public List<Integer> getRefIndexes() {
        return refIndexes;
    }

    public List<AvailableRoomModel> getRooms() {
        return rooms;
    }
}
