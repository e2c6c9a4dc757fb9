/*
 * Represents one hotel as a map cluster item. The constructor takes every value at once and builds
 * a LatLng from the coordinates, and the getters, including the ClusterItem ones, only read those
 * values back, since there are no setters.
 */
package com.lorlerex.models.hotel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ClusterItemHotelMain implements ClusterItem {

	private LatLng mPosition;
	private String mTitle;
	private int index;
	private int stars;
	private String district;
	private String imageName;

	public ClusterItemHotelMain(int index, double lat, double lng,
			String title, int stars, String district, String imageName) {
		this.index = index;
		mPosition = new LatLng(lat, lng);
		mTitle = title;
		this.stars = stars;
		this.district = district;
		this.imageName = imageName;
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

	/**
	 * Returns the district, so the snippet and getDistrict give the same string.
	 */
	@Override
	public String getSnippet() {
		return district;
	}

	public int getStars() {
		return stars;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

}
