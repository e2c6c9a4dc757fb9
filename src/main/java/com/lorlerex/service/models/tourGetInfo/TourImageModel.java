/*
 * One tour image, held only as its url string.
 */
package com.lorlerex.service.models.tourGetInfo;

public class TourImageModel {

	private String url;

	public String getUrl() {
		return url;
	}
}
