/*
 * Bundles a list of transfer results with guid and searchId strings. The nested Response extends
 * ErrorModel to carry one such bundle as its result.
 */
package com.lorlerex.service.models.searchTransfer;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class TransferSearchResultResponse {

	private String guid, searchId;	
	/**
	 * The list is stored and returned by reference, so a caller that changes it changes this
	 * object. It is null until setTransfers runs.
	 */
	private List<TransferSearchModel> transfers;
	
	public String getGuid() {
		return guid;
	}
	
	public String getSearchId() {
		return searchId;
	}
	
	public List<TransferSearchModel> getTransfers() {
		return transfers;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}
	
	public void setTransfers(List<TransferSearchModel> transfers) {
		this.transfers = transfers;
	}
	
	/**
	 * Response adds only the result field, and nothing here checks a null result against
	 * ErrorModel's own state.
	 */
	@SuppressWarnings({ "RedundantSuppression", "unused" })
	public static class Response extends ErrorModel {
		private TransferSearchResultResponse result;

		public TransferSearchResultResponse getResult() {
			return result;
		}

		public void setResult(TransferSearchResultResponse result) {
			this.result = result;
		}
	}
	
}
