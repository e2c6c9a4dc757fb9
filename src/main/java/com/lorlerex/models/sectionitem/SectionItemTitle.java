package com.lorlerex.models.sectionitem;

/**
 * A plain section header holding only its title, which is fixed at construction.
 */
public class SectionItemTitle implements Item {

    private final String title;

    public SectionItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
