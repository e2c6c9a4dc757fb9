/*
 * Holds one entry of an about menu: a header, a block of HTML text and an integer position,
 * exposed through plain getters and setters.
 */
package com.lorlerex.service.models.about;

public class AboutMenuItemModel {

	private String header;

	private String html;
	
	private int sortOrder;		

	public String getHeader() {
		return header;
	}

	public String getHtml() {
		return html;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
