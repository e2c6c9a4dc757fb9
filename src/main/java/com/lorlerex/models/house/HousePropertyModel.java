package com.lorlerex.models.house;

/**
 * A property shown with an icon, used for house and yacht feature lists and for the house filter
 * menu. image is a drawable resource id. id is only set for filter menu rows (negative ids for the
 * fixed panels) and stays 0 in feature lists.
 */
public class HousePropertyModel {

    private int id;
    private String name;
    private int image;

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
