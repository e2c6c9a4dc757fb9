/*
 * Stands in an ItemFlight list as a row that carries a flight's applicable price options, along
 * with whether those options belong to the departure leg or the return leg.
 */
package com.lorlerex.models.flight;

import com.lorlerex.models.sectionitem.ItemFlight;
import com.lorlerex.service.models.flightPriceDetail.ApplicablePriceModel;

import java.util.List;

public class CustomFlightBrandModel implements ItemFlight {
    /**
     * These fixed answers mark every instance as a brand row and never as a section row, so a
     * caller holding an ItemFlight can tell the kinds apart without a type check.
     */
    @Override
    public boolean isBrand() {
        return true;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    /**
     * This flag is false unless set, and only setDepartureFlight changes it.
     */
    private boolean departureFlight;



    public List<ApplicablePriceModel> getApplicablePriceModel() {
        return applicablePriceModel;
    }

    public void setApplicablePriceModel(List<ApplicablePriceModel> applicablePriceModel) {
        this.applicablePriceModel = applicablePriceModel;
    }

    private List<ApplicablePriceModel> applicablePriceModel;

    public boolean isDepartureFlight() {
        return departureFlight;
    }



    public void setDepartureFlight(boolean departureFlight) {
        this.departureFlight = departureFlight;
    }
}
