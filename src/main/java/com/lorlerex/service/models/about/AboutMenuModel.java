/*
 * Holds one about-menu section: header, image reference, key, sort position and its list of
 * AboutMenuItemModel entries, with no validation or ordering done here.
 */
package com.lorlerex.service.models.about;

import java.util.List;

public class AboutMenuModel {

	private String header;

	private String image;

	/**
	 * Stored as the exact list passed to setItems, so later caller changes show through getItems;
	 * stays null until set.
	 */
	private List<AboutMenuItemModel> items;

	private String key;

	private int sortOrder;

	public String getHeader() {
		return header;
	}

	public String getImage() {
		return image;
	}

	public List<AboutMenuItemModel> getItems() {
		return items;
	}

	public String getKey() {
		return key;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItems(List<AboutMenuItemModel> items) {
		this.items = items;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
