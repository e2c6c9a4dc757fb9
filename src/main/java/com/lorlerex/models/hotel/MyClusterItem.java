/*
 * Acts as a map cluster item whose position, title, index and recommended flag are fixed by the
 * constructor, which builds a LatLng from the given coordinates; there are no setters.
 */
package com.lorlerex.models.hotel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyClusterItem implements ClusterItem {
    private LatLng mPosition;
    private String mTitle;
    private boolean isRecommended;
    private int index;

    public MyClusterItem(int index, double lat, double lng, String title, boolean isRecommended) {
        this.index = index;
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        this.isRecommended = isRecommended;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns null for every instance, so this item carries no snippet text.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    public boolean isRecommended() {
        return isRecommended;
    }
}
