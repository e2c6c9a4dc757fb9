/*
 * Section header for airport lists. It always reports itself as a section and carries a fixed
 * title, an int airport type and three check flags for departure, arrival and stop.
 */
package com.lorlerex.models.sectionitem;

public class SectionItem implements Item {

    /**
     * All three flags start true, so each category counts as checked until its setter clears it.
     */
    private boolean isCheckedDeparture = true;
    private boolean isCheckedArrival = true;
    private boolean isCheckedStop = true;
    /**
     * Not final, but there is no setter, so the type passed to the constructor never changes after
     * creation.
     */
    private int airportType;

    private final String title;

    public SectionItem(String title,int airportType) {
        this.title = title;
        this.airportType = airportType;
    }

    public int getAirportType() {
        return airportType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheckedArrival() {
        return isCheckedArrival;
    }

    public boolean isCheckedDeparture() {
        return isCheckedDeparture;
    }

    public boolean isCheckedStop() {
        return isCheckedStop;
    }

    /**
     * Always true, since every instance of this class is a header.
     */
    @Override
    public boolean isSection() {
        return true;
    }

    public void setCheckedArrival(boolean checkedArrival) {
        isCheckedArrival = checkedArrival;
    }

    public void setCheckedDeparture(boolean checkedDeparture) {
        isCheckedDeparture = checkedDeparture;
    }

    public void setCheckedStop(boolean checkedStop) {
        isCheckedStop = checkedStop;
    }
}
