/*
 * Immutable section header holding title, date, image and color strings, each set once in the
 * constructor. The color is a string here, while SectionItemFlight holds its colors as ints.
 */
package com.lorlerex.models.sectionitem;

public class SectionItemGeneral implements Item{

    private final String color;
    private final String title;
    private final String date;
    private final String image;

    public SectionItemGeneral(String title, String date, String image, String color) {
        this.title = title;
        this.date = date;
        this.image = image;
        this.color = color;
    }

    public String getColor() {
        return color;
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

    /**
     * Always true for every instance.
     */
    @Override
    public boolean isSection() {
        return true;
    }
}
