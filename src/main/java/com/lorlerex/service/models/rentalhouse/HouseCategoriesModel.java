/*
 * Groups one HouseCategoryDefinitionModel with its list of HousePropertiesModel entries; both are
 * plain references, stored and returned as given, and null until set. HouseInfoModel and
 * HouseSearchResponseModel hold lists of these.
 */
package com.lorlerex.service.models.rentalhouse;

import java.util.List;

public class HouseCategoriesModel {

    private HouseCategoryDefinitionModel categoryDefinition;
    private List<HousePropertiesModel> properties;

    public HouseCategoryDefinitionModel getCategoryDefinition() {
        return categoryDefinition;
    }

    public List<HousePropertiesModel> getProperties() {
        return properties;
    }

    public void setCategoryDefinition(HouseCategoryDefinitionModel categoryDefinition) {
        this.categoryDefinition = categoryDefinition;
    }

    public void setProperties(List<HousePropertiesModel> properties) {
        this.properties = properties;
    }
}
