/*
 * Holds the result of a yacht price-detail request: the priced model plus a list of per-person
 * field restrictions. The nested Response class adds the error fields inherited from ErrorModel,
 * so one reply object can carry both the payload and any error.
 */
package com.lorlerex.service.models.yachtPriceDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.yachtDetail.YachtPriceDetailModel;

import java.util.List;

public class YachtPriceDetailResponse {
	private List<PersonFieldRestriction> fieldRestrictions;
	private YachtPriceDetailModel priceDetail;

	public List<PersonFieldRestriction> getFieldRestrictions() {
		return fieldRestrictions;
	}

	public YachtPriceDetailModel getPriceDetail() {
		return priceDetail;
	}

	public void setFieldRestrictions(
			List<PersonFieldRestriction> fieldRestrictions) {
		this.fieldRestrictions = fieldRestrictions;
	}

	public void setPriceDetail(YachtPriceDetailModel priceDetail) {
		this.priceDetail = priceDetail;
	}

	/**
	 * Envelope type: the error fields come from ErrorModel and the payload sits in result. Until a
	 * setter is called, result is null.
	 */
	public static class Response extends ErrorModel {
		private YachtPriceDetailResponse result;

		public YachtPriceDetailResponse getResult() {
			return result;
		}

		public void setResult(YachtPriceDetailResponse result) {
			this.result = result;
		}
	}
}
