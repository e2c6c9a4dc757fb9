/*
 * Holds one recent hotel search entry, a hotel name and its autocomplete id, as a non-section Item
 * row.
 */
package com.lorlerex.models.hotel;

import com.lorlerex.models.sectionitem.Item;

public class RecentSearchesHotelModel implements Item {

	private String hotelName;
	private String autocompleteId;

	public String getAutocompleteId() {
		return autocompleteId;
	}

	public String getHotelName() {
		return hotelName;
	}

	/**
	 * Returns false for every instance, so the entry reports itself as a row, not a section.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

	public void setAutocompleteId(String autocompleteId) {
		this.autocompleteId = autocompleteId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

}
