/*
 * Carries the about page's main content: header, HTML body, image, key and sort position, plus
 * texts for the feedback, rate and share buttons and a follow line. Every field is independent,
 * setters store values unchecked, and unset strings stay null.
 */
package com.lorlerex.service.models.about;

public class AboutModel {

	private String feedbackButton;

	private String followText;

	private String header;

	private String html;

	private String image;	

	private String key;

	private String rateButton;

	private String shareButton;

	/**
	 * Defaults to 0 when never set, so an unset entry cannot be told apart from one explicitly
	 * placed at position 0.
	 */
	private int sortOrder;	

	public String getFeedbackButton() {
		return feedbackButton;
	}

	public String getFollowText() {
		return followText;
	}

	public String getHeader() {
		return header;
	}

	public String getHtml() {
		return html;
	}

	public String getImage() {
		return image;
	}

	public String getKey() {
		return key;
	}

	public String getRateButton() {
		return rateButton;
	}

	public String getShareButton() {
		return shareButton;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setFeedbackButton(String feedbackButton) {
		this.feedbackButton = feedbackButton;
	}

	public void setFollowText(String followText) {
		this.followText = followText;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setRateButton(String rateButton) {
		this.rateButton = rateButton;
	}

	public void setShareButton(String shareButton) {
		this.shareButton = shareButton;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
