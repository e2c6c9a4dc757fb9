/*
 * Holds the result of a tour search: a date range as two strings, a guid and the list of matching
 * tours, and it is serializable. The nested Response wraps one instance under ErrorModel as its
 * result.
 */
package com.lorlerex.service.models.tourSearch;

import com.lorlerex.models.error.ErrorModel;

import java.io.Serializable;
import java.util.List;

public class TourSearchResponseModel implements Serializable {
	/**
	 * Fixing this number keeps serialized instances readable after the class changes, as long as
	 * the field changes stay compatible. Changing the number makes previously written instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 3356662271254951334L;

	/**
	 * fromDate and toDate are unparsed strings, so nothing checks their order or format here.
	 */
	private String fromDate, toDate, guid;
	/**
	 * The tours list is held by reference and is null until set. Its TourInfoModel elements are
	 * serialized along with this object.
	 */
	private List<TourInfoModel> tours;
	
	public String getFromDate() {
		return fromDate;
	}
	
	public String getGuid() {
		return guid;
	}
	
	public String getToDate() {
		return toDate;
	}
	
	public List<TourInfoModel> getTours() {
		return tours;
	}
	
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	
	public void setTours(List<TourInfoModel> tours) {
		this.tours = tours;
	}

	/**
	 * Response is a separate class, and making it serializable depends on ErrorModel, not on this
	 * class.
	 */
	@SuppressWarnings({ "RedundantSuppression", "unused" })
	public static class Response extends ErrorModel {
		private TourSearchResponseModel result;

		public TourSearchResponseModel getResult() {
			return result;
		}

		public void setResult(TourSearchResponseModel result) {
			this.result = result;
		}
	}
}
