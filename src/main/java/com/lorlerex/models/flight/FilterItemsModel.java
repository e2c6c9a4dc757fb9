/*
 * Represents a checkable filter option: a display name, a checked flag, and either an airport type
 * or an airline code depending on which constructor built it. toString returns the name, so
 * anything that prints the object shows just that name.
 */
package com.lorlerex.models.flight;

public class FilterItemsModel {

    private int airportType;

    public FilterItemsModel(String name, boolean checked, int airportType) {
        this.name = name;
        this.checked = checked;
        this.airportType = airportType;
    }

    /**
     * Each constructor leaves its unused field at the default: airportType stays 0 here, and
     * airlineCode stays null in the other two constructors.
     */
    public FilterItemsModel(String name, boolean checked, String airlinesCode) {
        this.name = name;
        this.checked = checked;
        this.airlineCode = airlinesCode;

    }

    public FilterItemsModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    private String name;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    private String airlineCode;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean checked;

    /**
     * Inverts checked in place, so calling it twice restores the original state.
     */
    public void toggleChecked() {
        this.checked = !this.checked;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int getAirportType() {
        return airportType;
    }

    public void setAirportType(int airportType) {
        this.airportType = airportType;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
