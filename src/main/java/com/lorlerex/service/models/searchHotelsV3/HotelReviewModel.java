/*
 * Review summary for one hotel: an overall score, a total review count, per-star counts, a
 * language, a score description and a tyId string. Every value is set independently, and the class
 * neither computes the score nor checks the counts against each other.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class HotelReviewModel {
    private int hotelId;
    /**
     * A double with no range check in this class.
     */
    private double score;
    /**
     * reviewsCount is not derived from the five per-star counts. For example, star counts 1, 2, 3,
     * 4 and 5 sum to 15, but reviewsCount keeps whatever value was set.
     */
    private int reviewsCount;
    private String lang;
    private String tyId;
    /**
     * The star counts are separate fields rather than an array, so code that sums or iterates them
     * must read all five getters.
     */
    private int reviewsCountStar1;
    private int reviewsCountStar2;
    private int reviewsCountStar3;
    private int reviewsCountStar4;
    private int reviewsCountStar5;
    private String scoreDescription;

    public int getHotelId() {
        return hotelId;
    }

    public double getScore() {
        return score;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public String getLang() {
        return lang;
    }

    public String getTyId() {
        return tyId;
    }

    public int getReviewsCountStar1() {
        return reviewsCountStar1;
    }

    public int getReviewsCountStar2() {
        return reviewsCountStar2;
    }

    public int getReviewsCountStar3() {
        return reviewsCountStar3;
    }

    public int getReviewsCountStar4() {
        return reviewsCountStar4;
    }

    public int getReviewsCountStar5() {
        return reviewsCountStar5;
    }

    public String getScoreDescription() {
        return scoreDescription;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTyId(String tyId) {
        this.tyId = tyId;
    }

    public void setReviewsCountStar1(int reviewsCountStar1) {
        this.reviewsCountStar1 = reviewsCountStar1;
    }

    public void setReviewsCountStar2(int reviewsCountStar2) {
        this.reviewsCountStar2 = reviewsCountStar2;
    }

    public void setReviewsCountStar3(int reviewsCountStar3) {
        this.reviewsCountStar3 = reviewsCountStar3;
    }

    public void setReviewsCountStar4(int reviewsCountStar4) {
        this.reviewsCountStar4 = reviewsCountStar4;
    }

    public void setReviewsCountStar5(int reviewsCountStar5) {
        this.reviewsCountStar5 = reviewsCountStar5;
    }

    public void setScoreDescription(String scoreDescription) {
        this.scoreDescription = scoreDescription;
    }
}
