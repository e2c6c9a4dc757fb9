/*
 * Collects the criteria of a hotel search filter: a hotel name list, price, distance and score
 * ranges, star ratings, board types and two boolean switches. Callers either fill the lists
 * returned by the getters in place or replace them through the setters. The class does no
 * filtering itself.
 */
package com.lorlerex.models.hotel;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterModel {

    /**
     * The lists start as empty ArrayLists, so their getters return non-null lists until a setter
     * stores null.
     */
    private List<String> hotelList = new ArrayList<String>();
    /**
     * Range bounds default to 0.0 and are not checked against each other, so a minimum above its
     * maximum is stored as given.
     */
    private double minPrice;
    private double maxPrice;
    private List<Integer> stars = new ArrayList<Integer>();
    private boolean availableHotel;
    private double maxDistance;
    private double minDistance;
    private double maxScore;
    private double minScore;
    private List<String> boards = new ArrayList<String>();
    private boolean freeCancelation;

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this filter.
     */
    public List<String> getBoards() {
        return boards;
    }

    public List<String> getHotelList() {
        return hotelList;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMinScore() {
        return minScore;
    }

    public List<Integer> getStars() {
        return stars;
    }

    public boolean isAvailableHotel() {
        return availableHotel;
    }

    public boolean isFreeCancelation() {
        return freeCancelation;
    }

    public void setAvailableHotel(boolean availableHotel) {
        this.availableHotel = availableHotel;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setBoards(List<String> boards) {
        this.boards = boards;
    }

    public void setFreeCancelation(boolean freeCancelation) {
        this.freeCancelation = freeCancelation;
    }

    public void setHotelList(List<String> hotelList) {
        this.hotelList = hotelList;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinScore(double minScore) {
        this.minScore = minScore;
    }

    public void setStars(List<Integer> stars) {
        this.stars = stars;
    }
}
