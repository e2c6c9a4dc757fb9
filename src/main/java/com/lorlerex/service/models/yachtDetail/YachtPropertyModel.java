/*
 * A yacht property carrying just its name, used as an Item that is never a section.
 */
package com.lorlerex.service.models.yachtDetail;

import com.lorlerex.models.sectionitem.Item;

public class YachtPropertyModel implements Item {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
