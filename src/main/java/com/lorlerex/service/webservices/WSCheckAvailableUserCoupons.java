/*
 * Sends a coupon request for the passenger-details screen and routes the reply back to it. With
 * isCheckCoupon true it validates a single coupon code; otherwise it lists the user's available
 * coupons. Both paths send one form body: a plain currency field plus a URL-encoded JSON object
 * holding guid, serviceType, code, an optional priceDetailKey and, for flights, the selected brand
 * price keys. Replies pass the secure check to ApplicationModel and store any error there, then
 * finish in showCurrentActivity, where the same flag picks which screen method receives the
 * outcome.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.constants.general.ConstantParameters;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.coupons.AvailableCouponsResponse;
import com.lorlerex.service.models.coupons.CheckCouponResponse;
import com.lorlerex.service.models.coupons.UserAvailableCouponsModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WSCheckAvailableUserCoupons {
	
	private DetailAndPassengersInfoActivity detailPassengersActivity;
	private Context context;
	private String guid;
	private String couponCode;
	private int serviceType;
	private String currency;
	private boolean isCheckCoupon=false;
	private String priceDetailKey;

	/**
	 * Only stores the inputs; nothing is sent until runWebService. The isCheckCoupon flag chooses
	 * both the endpoint and the screen callback.
	 */
	public WSCheckAvailableUserCoupons(Context context, DetailAndPassengersInfoActivity detailPassengersActivity, String guid, String couponCode, String currency, boolean isCheckCoupon,int serviceType, String priceDetailKey) {
		this.context = context;
		this.detailPassengersActivity = detailPassengersActivity;
		this.guid = guid;
		this.couponCode=couponCode;
		this.isCheckCoupon=isCheckCoupon;
		this.currency=currency;
		this.serviceType=serviceType;
		this.priceDetailKey=priceDetailKey;
	}

	public void runWebService() {

		WebServices webService = new WebServices(context);
		
		// The body has the form "currency=<currency>&params=<URL-encoded JSON>". Only the JSON
		// part is encoded.
		String params="currency=" + currency + "&";
		
		//guid, serviceType, code
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("guid", guid);
			jsonObject.put("serviceType", serviceType);
			jsonObject.put("code", couponCode);

			// Left out of the JSON entirely when null or empty, rather than sent as an empty
			// value.
			if (!StringUtils.isNullOrEmpty(priceDetailKey))
				jsonObject.put("priceDetailKey", priceDetailKey);
			
			if(serviceType == ConstantParameters.SERVICE_TYPE_FLIGHT){
				// Reads the flight selection shared through ControllerFlight. Each brand key is
				// added only when set, so with only a departure key the body carries depBrand and
				// no retBrand.
				FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance().getFlightUserSelectionModel().getFlightSelectedBrandsModel();
				if (flightSelectedBrandsModel != null) {
					if (flightSelectedBrandsModel.getSelectedDeparturePriceKey()!=null) {
						jsonObject.put("depBrand", flightSelectedBrandsModel.getSelectedDeparturePriceKey());
					}
					if (flightSelectedBrandsModel.getSelectedReturnPriceKey()!=null) {
						jsonObject.put("retBrand", flightSelectedBrandsModel.getSelectedReturnPriceKey());
					}
				}
			}
			
			params+="params="+StringUtils.encodeUrl(jsonObject.toString());
		} catch (JSONException e) {
			// If a put throws, the params part is never appended, and the body keeps only the
			// currency field and its trailing ampersand.
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		if(isCheckCoupon){
			webService.checkCouponCode(params, new Response.Listener<CheckCouponResponse>() {

				@Override
				public void onResponse(CheckCouponResponse response)
				{
					if (response != null) {
						ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
					}
					
					// A result takes precedence over any error in the same reply. Only when result
					// is null is the error stored, even if that error is itself null.
					if (response!=null && response.getResult()!=null) {
						showCurrentActivity(true, response.getResult(), null);
					}else{
						// A null reply falls through both branches, so the screen is not called
						// back at all.
						if(response!=null){
							ApplicationModel.getInstance().setErrorMessage(response.getError());
							showCurrentActivity(false, null, null);
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error)
				{
					// Transport failures clear the stored error message to null instead of
					// building one from the VolleyError.
					ApplicationModel.getInstance().setErrorMessage(null);
					showCurrentActivity(false, null, null);
				}
			});
		}
		else{
			webService.getAvailableCoupons(params, new Response.Listener<AvailableCouponsResponse.Response>()
			{

				@Override
				public void onResponse(AvailableCouponsResponse.Response response)
				{
					if (response != null) {
						ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
					}
					
					if (response!=null && response.getResult() !=null) {
						// Only the coupons list is passed on; the rest of the result object is not
						// used.
						showCurrentActivity(true, null, response.getResult().getCoupons());
					}else{
						if(response!=null){
							ApplicationModel.getInstance().setErrorMessage(response.getError());
							showCurrentActivity(false, null, null);
						}
					}
				}
			}, new Response.ErrorListener()
			{

				@Override
				public void onErrorResponse(VolleyError error)
				{
					ApplicationModel.getInstance().setErrorMessage(null);
					showCurrentActivity(false, null, null);
				}
			}) ;
			
		}
		
	}				

	/**
	 * Shows the current activity. 
	 */
	private void showCurrentActivity(boolean isSuccess, UserAvailableCouponsModel mCouponsModels, List<UserAvailableCouponsModel> selectedUserCoupons) {
		// A null or finishing activity gets no callback. Otherwise the constructor's isCheckCoupon
		// flag decides whether the single checked coupon or the list is delivered.
		if (detailPassengersActivity!=null && !detailPassengersActivity.isFinishing()) {
			if(isCheckCoupon)
				detailPassengersActivity.showCheckCouponStatus(isSuccess, mCouponsModels);
			else
				detailPassengersActivity.showUserAvailableCoupons(isSuccess, selectedUserCoupons);
		}
	}
}
