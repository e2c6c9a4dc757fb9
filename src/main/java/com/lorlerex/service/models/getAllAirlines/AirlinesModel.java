/*
 * Describes one entry of the airline list with code, name, short name and mile name strings.
 * Unlike the flight tracker's AirlineModel, it has no code fields besides airlineCode.
 */
package com.lorlerex.service.models.getAllAirlines;

public class AirlinesModel {

    private String airlineCode;
    private String mileName;
    private String name;
    private String shortName;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getMileName() {
        return mileName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setMileName(String mileName) {
        this.mileName = mileName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
