/*
 * Models destinations as a tree: each node has an id and a name plus a list of further nodes of
 * the same type reachable from it.
 */
package com.lorlerex.service.models.seaBusSearch;

import java.util.List;

public class SBusDestinationModel {

    private int destinationId;
    private String destinationName;
    /**
     * Null until set; stored by reference, so nothing stops a node appearing under itself.
     */
    private List<SBusDestinationModel> toDestinations;

    public int getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public List<SBusDestinationModel> getToDestinations() {
        return toDestinations;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setToDestinations(List<SBusDestinationModel> toDestinations) {
        this.toDestinations = toDestinations;
    }
}
