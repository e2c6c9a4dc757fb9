package com.lorlerex.models.flight;

/**
 * One row of the per-person fare list: a label such as "2 Adult" and an already formatted price.
 */
public class PersonFaresModel {

    private String title;
    private String price;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
