/*
 * Holds one miles entry for a passenger: an airline code and name, the entered miles code, and a
 * filtered list of airlines to choose from.
 */
package com.lorlerex.models.flight;

import com.lorlerex.service.models.getAllAirlines.AirlinesModel;

import java.util.ArrayList;
import java.util.List;

public class PersonMilesModel {

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    private String airlineCode;
    private String airlineName;

    public List<AirlinesModel> getFilteredAirlinesList() {
        return filteredAirlinesList;
    }

    public void setFilteredAirlinesList(List<AirlinesModel> filteredAirlinesList) {
        this.filteredAirlinesList = filteredAirlinesList;
    }

    /**
     * This list starts empty, not null, and the getter returns this same list.
     */
    private List<AirlinesModel> filteredAirlinesList = new ArrayList<>();
    private String milesCode;

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getMilesCode() {
        return milesCode;
    }

    /**
     * The parameter is named memberCode, but it sets milesCode, which getMilesCode returns.
     */
    public void setMilesCode(String memberCode) {
        this.milesCode = memberCode;
    }
}
