/*
 * One house image, held only as its url string.
 */
package com.lorlerex.service.models.rentalhouseDetail;

public class HouseImageModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
