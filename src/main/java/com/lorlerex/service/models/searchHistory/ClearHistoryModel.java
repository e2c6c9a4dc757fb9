/*
 * Mutable holder for one search-history entry: a strategy string, a numeric service type and a
 * clear flag, each read and written through plain accessors with no validation.
 */
package com.lorlerex.service.models.searchHistory;

public class ClearHistoryModel {
    private String searchStrategy;
    private int serviceType;
    /**
     * Defaults to false until setClear is called, so an entry built without it reads as not clear.
     */
    private boolean clear;

    public String getSearchStrategy() {
        return searchStrategy;
    }

    public int getServiceType() {
        return serviceType;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public void setSearchStrategy(String searchStrategy) {
        this.searchStrategy = searchStrategy;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
