/*
 * Carries a yacht search result: a guid string and the list of matching YachtInfoModel entries.
 * The nested Response class wraps it with the ErrorModel error fields.
 */
package com.lorlerex.service.models.yachtSearch;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class YachtSearchResponseModel {

	private String guid;
	/**
	 * Stored by reference exactly as set, and null until set.
	 */
	private List<YachtInfoModel> yachts;
	
	public String getGuid() {
		return guid;
	}

	public List<YachtInfoModel> getYachts() {
		return yachts;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setYachts(List<YachtInfoModel> yachts) {
		this.yachts = yachts;
	}

	public static class Response extends ErrorModel {
		private YachtSearchResponseModel result;
		
		public YachtSearchResponseModel getResult() {
			return result;
		}
		
		public void setResult(YachtSearchResponseModel result) {
			this.result = result;
		}
	}
}
