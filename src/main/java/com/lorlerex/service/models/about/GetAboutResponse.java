/*
 * Groups one AboutModel, a list of AboutMenuModel sections and a rules text as the payload
 * returned for an about request.
 */
package com.lorlerex.service.models.about;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetAboutResponse {

	private AboutModel about;

	private List<AboutMenuModel> menus;

	private String rules;

	public AboutModel getAbout() {
		return about;
	}

	public List<AboutMenuModel> getMenus() {
		return menus;
	}

	public String getRules() {
		return rules;
	}

	public void setAbout(AboutModel about) {
		this.about = about;
	}

	public void setMenus(List<AboutMenuModel> menus) {
		this.menus = menus;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	/**
	 * Wraps a GetAboutResponse as result while extending ErrorModel, so one object carries both
	 * the payload and whatever error fields ErrorModel declares.
	 */
	public static class Response extends ErrorModel {

		private GetAboutResponse result;

		public GetAboutResponse getResult() {
			return result;
		}

		public void setResult(GetAboutResponse result) {
			this.result = result;
		}
	}

}
