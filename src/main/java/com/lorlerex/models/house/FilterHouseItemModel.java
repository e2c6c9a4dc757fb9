package com.lorlerex.models.house;

/**
 * A checkable house category row in the filter. name is the shown label and id the category id
 * kept in the selected filter list. Only the checked state changes after construction.
 */
public class FilterHouseItemModel {

    private final String name;
    private boolean checked;
    private final int id;

    public FilterHouseItemModel(String name, boolean checked, int id) {
        this.name = name;
        this.checked = checked;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
