/*
 * Scans bus fares for distinct company names, seat layout types and a whole-number price range,
 * then writes them into two filter models held by the ControllerBus singleton: one for all options
 * and one for the selection. The constructor clears both models' company and bus type lists right
 * away, so creating an instance empties the shared filters even before setFilterParameters runs.
 * Each model then gets its own copy of the lists.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.ControllerBus;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.service.models.busfaresearch.FareModel;

import java.util.ArrayList;
import java.util.List;

/*
 * /----------------------------------------------------------------------------\
 * | helper class to set filter models for bus fare list |
 * \----------------------------------------------------------------------------/
 */
public class BusFilterSetParameters {

    private FlightFilterModel busDepartureModel;
    private FlightFilterModel busDepartureSelectedModel;

    private List<String>      companies;
    private List<String>      busTypes;

    private int               minPrice;
    private int               maxPrice;

    public BusFilterSetParameters() {
        this.companies = new ArrayList<>();
        this.busTypes = new ArrayList<>();
        // The sentinels let the first fare replace both bounds; with an empty fare list they reach
        // the models unchanged, as Integer.MAX_VALUE and 0.
        this.minPrice = Integer.MAX_VALUE;
        this.maxPrice = 0;
        this.busDepartureModel = ControllerBus.getInstance().getFilterDepartureModel();
        this.busDepartureSelectedModel = ControllerBus.getInstance().getFilterDepartureSelectedModel();
        this.busDepartureModel.getCompanies().clear();
        this.busDepartureSelectedModel.getCompanies().clear();
        this.busDepartureModel.getBusTypes().clear();
        this.busDepartureSelectedModel.getBusTypes().clear();
        this.companies.clear();
        this.busTypes.clear();
    }

    public void setFilterParameters(List<FareModel> list) {
        // The lists keep first-seen order, and the contains check drops repeats.
        for (FareModel item : list) {
            //set companies
            if (item.getCompanyName() != null) {
                if (!this.companies.contains(item.getCompanyName())) {
                    this.companies.add(item.getCompanyName());
                }
            }
            //set types
            if (item.getBusSeatLayoutType() != null) {
                if (!this.busTypes.contains(item.getBusSeatLayoutType())) {
                    this.busTypes.add(item.getBusSeatLayoutType());
                }
            }
            //set price
            if (this.minPrice > (int) Math.floor(item.getPrice())) {
                this.minPrice = (int) Math.floor(item.getPrice());
            }
            if (this.maxPrice < (int) Math.ceil(item.getPrice())) {
                this.maxPrice = (int) Math.ceil(item.getPrice());
            }
        }
        // Fresh copies keep the two models and this helper from sharing one list, so trimming the
        // selected model's choices leaves the full option list intact.
        this.busDepartureModel.setCompanies(new ArrayList<>(this.companies));
        this.busDepartureModel.setBusTypes(new ArrayList<>(this.busTypes));
        this.busDepartureModel.setMinPrice(this.minPrice);
        this.busDepartureModel.setMaxPrice(this.maxPrice);
        this.busDepartureSelectedModel.setCompanies(new ArrayList<>(this.companies));
        this.busDepartureSelectedModel.setBusTypes(new ArrayList<>(this.busTypes));
        this.busDepartureSelectedModel.setMinPrice(this.minPrice);
        this.busDepartureSelectedModel.setMaxPrice(this.maxPrice);
        // takeoff time slider spans a whole day in minutes
        this.busDepartureModel.setMinTakeoffTimeSliderInt(0);
        this.busDepartureModel.setMaxTakeoffTimeSliderInt(1440);
    }
}
