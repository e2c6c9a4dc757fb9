/*
 * A named group of yacht properties; properties holds the YachtPropertyModel entries listed under
 * that name.
 */
package com.lorlerex.service.models.yachtDetail;

import java.util.List;

public class YachtCategoryModel {

    private String name;
    private List<YachtPropertyModel> properties;

    public String getName() {
        return name;
    }

    public List<YachtPropertyModel> getProperties() {
        return properties;
    }
}
