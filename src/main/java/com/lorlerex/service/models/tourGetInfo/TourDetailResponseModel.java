/*
 * Carries the display data for one tour: its name, description, info text, a share URL and a list
 * of images. The nested Response wraps one instance under ErrorModel as its result.
 */
package com.lorlerex.service.models.tourGetInfo;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class TourDetailResponseModel {
	
	/**
	 * The image list is kept by reference and is null until set. Order and contents are whatever
	 * the setter received, with no sorting or dedupe.
	 */
	private List<TourImageModel> imageList;
	/**
	 * All four strings are stored unchanged and may be null, so nothing here trims, validates or
	 * escapes them, including shareUrl.
	 */
	private String infoText, shareUrl, tourDescription, tourName;
	
	public List<TourImageModel> getImageList() {
		return imageList;
	}
	
	public String getInfoText() {
		return infoText;
	}
	
	public String getShareUrl() {
		return shareUrl;
	}
	
	public String getTourDescription() {
		return tourDescription;
	}
	
	public String getTourName() {
		return tourName;
	}
	
	public void setImageList(List<TourImageModel> imageList) {
		this.imageList = imageList;
	}
	
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}
	
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	public void setTourDescription(String tourDescription) {
		this.tourDescription = tourDescription;
	}
	
	public void setTourName(String tourName) {
		this.tourName = tourName;
	}
	
	/**
	 * Response only adds a result holder on top of ErrorModel, and result may stay null.
	 */
	@SuppressWarnings({ "RedundantSuppression", "unused" })
	public static class Response extends ErrorModel {
		private TourDetailResponseModel result;

		public TourDetailResponseModel getResult() {
			return result;
		}

		public void setResult(TourDetailResponseModel result) {
			this.result = result;
		}
	}
	
}
