/*
 * Wraps a list of recommended tours. The nested Response carries that wrapper as its result on top
 * of ErrorModel.
 */
package com.lorlerex.service.models.tourRecomended;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class RecomendedToursResponse {
	
	/**
	 * The list is kept by reference and is null until setTours runs.
	 */
	private List<RecomendedTourModel> tours;
	
	public List<RecomendedTourModel> getTours() {
		return tours;
	}
	
	public void setTours(List<RecomendedTourModel> tours) {
		this.tours = tours;
	}
	
	/**
	 * Response adds only the result field to ErrorModel.
	 */
	@SuppressWarnings({ "RedundantSuppression", "unused" })
	public static class Response extends ErrorModel {
		private RecomendedToursResponse result;

		public RecomendedToursResponse getResult() {
			return result;
		}

		public void setResult(RecomendedToursResponse result) {
			this.result = result;
		}
	}

}
