/*
 * Immutable section header for flight lists: title, date and image strings plus background and
 * title colors as ints, all fixed once by the constructor.
 */
package com.lorlerex.models.sectionitem;

public class SectionItemFlight implements ItemFlight{

    private final int bgColor;
    private final String title;
    private final String date;
    private final String image;
    private final int titleColor;

    public SectionItemFlight(String title, String date, String image, int bgColor, int titleColor) {
        this.title = title;
        this.date = date;
        this.image = image;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }
    /**
     * Always false, so a header is never taken for a brand entry.
     */
    @Override
    public boolean isBrand() {
        return false;
    }

    /**
     * Always true, so list code treats every instance as a header.
     */
    @Override
    public boolean isSection() {
        return true;
    }

}
