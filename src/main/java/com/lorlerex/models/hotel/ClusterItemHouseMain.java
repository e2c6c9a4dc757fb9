/*
 * Represents one house listing as a map cluster item, built in a single constructor call. The
 * constructor turns the latitude and longitude into a LatLng and stores the title, district, image
 * name, price and askSell flag. There are no setters, so the values stay as constructed and the
 * ClusterItem getters simply return them.
 */
package com.lorlerex.models.hotel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ClusterItemHouseMain implements ClusterItem {

    private LatLng mPosition;
    private String mTitle;
    private int index;
    private String district;
    private String imageName;
    /**
     * Price stays a String, so its format and currency are whatever the caller passed in.
     */
    private String price;
    private boolean askSell;

    public ClusterItemHouseMain(int index, double lat, double lng,
                                String title, String district, String imageName, String price, boolean askSell) {
        this.index = index;
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        this.district = district;
        this.imageName = imageName;
        this.price = price;
        this.askSell = askSell;
    }

    public String getDistrict() {
        return district;
    }

    public String getImageName() {
        return imageName;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the same value as getDistrict.
     */
    @Override
    public String getSnippet() {
        return district;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public boolean isAskSell() {
        return askSell;
    }
}
