/*
 * One yacht image, held only as its url string.
 */
package com.lorlerex.service.models.yachtDetail;

public class YachtImageModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
