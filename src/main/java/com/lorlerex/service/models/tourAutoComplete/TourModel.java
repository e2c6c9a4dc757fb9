/*
 * A tour suggestion with a string id and its name.
 */
package com.lorlerex.service.models.tourAutoComplete;

public class TourModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
