/*
 * Describes the occupants of one hotel room: adult and child counts plus three fixed child age
 * slots, all plain ints with getters and setters.
 */
package com.lorlerex.models.hotel;

public class HotelRoomsModel {

	private int adultCount;
	private int childCount;
	/**
	 * Each age sits in its own int field that defaults to 0; childCount is not checked against
	 * them, so unused slots simply stay 0.
	 */
	private int childAge1;
	private int childAge2;
	private int childAge3;

	public int getAdultCount() {
		return adultCount;
	}

	public int getChildAge1() {
		return childAge1;
	}

	public int getChildAge2() {
		return childAge2;
	}

	public int getChildAge3() {
		return childAge3;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}

	public void setChildAge1(int childAge1) {
		this.childAge1 = childAge1;
	}

	public void setChildAge2(int childAge2) {
		this.childAge2 = childAge2;
	}

	public void setChildAge3(int childAge3) {
		this.childAge3 = childAge3;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

}
