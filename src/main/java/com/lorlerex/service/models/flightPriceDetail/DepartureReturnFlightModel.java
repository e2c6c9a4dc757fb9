/*
 * Describes one direction of a trip: an itinerary id, a provider key, its legs, fare rule sections
 * and two flags. FlightPriceDetailResponseModel uses this same type for both departureFlight and
 * returnFlight. Each leg is a FlightLegModel with its own charter flag, separate from the one
 * here.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class DepartureReturnFlightModel {

    /**
     * Set to false explicitly, which matches the Java default; nothing here derives it from the
     * legs' own charter flags.
     */
    private boolean charter = false;
    /**
     * Sepetteki uçuşa ait id.
     * itineraryId
     */
    private String itineraryId;
    /**
     * Uçuşa ait segmentler.
     * legs .
     */
    private List<FlightLegModel> legs;
    /**
     * Uçuşa ait sağlayıcı kodu.
     * providerKey
     */
    private String providerKey;
    /**
     * Uçuşa ait kural bölümleri.
     * rules
     */
    private List<FareRuleSectionType> rules;
    private boolean showHajUmrahInfo;

    public String getItineraryId() {
        return itineraryId;
    }

    /**
     * Returns the stored list, which is null until setLegs is called, so check it before
     * iterating.
     */
    public List<FlightLegModel> getLegs() {
        return legs;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public List<FareRuleSectionType> getRules() {
        return rules;
    }

    public boolean isCharter() {
        return charter;
    }

    public boolean isShowHajUmrahInfo() {
        return showHajUmrahInfo;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setLegs(List<FlightLegModel> legs) {
        this.legs = legs;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setRules(List<FareRuleSectionType> rules) {
        this.rules = rules;
    }

    public void setShowHajUmrahInfo(boolean showHajUmrahInfo) {
        this.showHajUmrahInfo = showHajUmrahInfo;
    }
}
