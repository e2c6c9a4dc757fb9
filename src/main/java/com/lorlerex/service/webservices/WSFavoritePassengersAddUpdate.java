/*
 * Saves a favourite passenger and reports success or failure to whichever favourite-passenger
 * screen is still open. getRequestJSON maps the FavoritePassengerModel fields onto request keys,
 * and runWebService posts that URL-encoded JSON with the typeService string. The listener treats a
 * numeric result of 1 or more as success. Errors from the reply or the network are stored in
 * ApplicationModel before the screen is told the save failed.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerAddActivity;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerListActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSFavoritePassengersAddUpdate {
	private Context context;
	private FavoritePassengerListActivity favoritePassengerListActivity;
	private FavoritePassengerAddActivity favoritePassengerAddActivity;
	private FavoritePassengerModel passenger;
	private String typeService;

	/**
	 * Either screen reference may be null; showCurrentScreen checks both.
	 */
	public WSFavoritePassengersAddUpdate(Context context, FavoritePassengerModel favoritePassenger,String typeService, FavoritePassengerListActivity favoritePassengerListActivity, FavoritePassengerAddActivity favoritePassengerAddActivity) {
		this.passenger = favoritePassenger;
		this.context = context;
		this.typeService=typeService;
		this.favoritePassengerListActivity=favoritePassengerListActivity;
		this.favoritePassengerAddActivity = favoritePassengerAddActivity;
	}

	public void runWebService() {

		WebServices webService = new WebServices(context);
		
		// String concatenation turns a null from getRequestJSON into the text "null", so the body
		// then reads params=null.
		String params="params=" + getRequestJSON();

		webService.getFavoritePassengersAddEdit(params, typeService, new Response.Listener<FPasssengersAddUpdate>() {

			@Override
			public void onResponse(FPasssengersAddUpdate response) {
				if (response != null) {
					ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
				}
				
				if (response!=null && response.getError()!=null) {
					ApplicationModel.getInstance().setErrorMessage(response.getError());
					showCurrentScreen(false);
				}else{
					// Success is judged by the numeric result: for example, 1 counts as saved,
					// while 0 or a negative value falls to the failure branch.
					if(response!=null && response.getResult()>=1) {
						showCurrentScreen(true);
					}else{
						// No error object was supplied, so the stored message is cleared to null.
						// A null reply also lands here.
						ApplicationModel.getInstance().setErrorMessage(null);
						showCurrentScreen(false);
					}
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ErrorMessage errorMessage=new ErrorMessage();
	    		errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
	    		ApplicationModel.getInstance().setErrorMessage(errorMessage);
				showCurrentScreen(false);
			}
		}) ;
	}
	
	private String getRequestJSON() {
		try {
			
			JSONObject jsonObject=new JSONObject();
			// Fixed type value sent on every request from this class.
			jsonObject.put("type", "3");
			
			// Gender is sent as a code: "1" for MALE, "2" for FEMALE, and "1" for any other or
			// null value, so an unrecognised gender is saved with the same code as MALE.
			if(EnumGenderType.MALE.toString().equals(passenger.getGender()))
				jsonObject.put("gender", "1");
			else if(EnumGenderType.FEMALE.toString().equals(passenger.getGender()))
				jsonObject.put("gender", "2");
			else
				jsonObject.put("gender", "1");
			
			// An id of 0 or higher is sent as a string; -1 or below leaves the passengerId key
			// out.
			if (passenger.getPassengerId()>-1)
				jsonObject.put("passengerId", String.valueOf(passenger.getPassengerId()));
			
			// Name and surname must be non-null. A null throws NullPointerException, which is not
			// among the caught exceptions.
			jsonObject.put("name", passenger.getName().trim());		
			jsonObject.put("surname", passenger.getSurname().trim());
			
			// With org.json, putting a null value removes the key, so an empty birthdate leaves
			// birthdate out of the body.
			if (!StringUtils.isNullOrEmpty(passenger.getBirthdate()))
				jsonObject.put("birthdate", passenger.getBirthdate());
			else
				jsonObject.put("birthdate", null);
			
			// The one mobile number fills both phone and gsm.
			if (!StringUtils.isNullOrEmpty(passenger.getMobilePhone())) {
				jsonObject.put("phone", passenger.getMobilePhone());
				jsonObject.put("gsm", passenger.getMobilePhone());
			}
			// Each optional field from here on is added only when it is non-null and non-empty.
			if (!StringUtils.isNullOrEmpty(passenger.getIdNo()))
				jsonObject.put("idno", passenger.getIdNo());
			
			if (!StringUtils.isNullOrEmpty(passenger.getEmail()))
				jsonObject.put("email", passenger.getEmail());
					
			if (!StringUtils.isNullOrEmpty(passenger.getPassportNo()))
				jsonObject.put("passNo", passenger.getPassportNo());
			
			if (!StringUtils.isNullOrEmpty(passenger.getPassportEndDate()))
				jsonObject.put("passEndDate", passenger.getPassportEndDate());
			
			if (!StringUtils.isNullOrEmpty(passenger.getPassportCitizenshipCountry()))
				jsonObject.put("citizenshipCountry", passenger.getPassportCitizenshipCountry());

			//Mile cards
			JSONArray milesList = new JSONArray();
			// The milesList key is always sent, as an empty array when there are no mile cards.
			// Each card adds one object with five fields.
			if (passenger.getMilesList() != null && passenger.getMilesList().size() > 0) {			
				for (UserMileCardModel mileCardModel : passenger.getMilesList()) {
					JSONObject mileCardJSONObject = new JSONObject();
					mileCardJSONObject.put("userRegisterId", mileCardModel.getUserRegisterId());
					mileCardJSONObject.put("userCrmPersonId", mileCardModel.getUserCrmPersonId());
					mileCardJSONObject.put("airlineCode", mileCardModel.getAirlineCode());
					mileCardJSONObject.put("mileCardNo", mileCardModel.getMileCardNo());
					mileCardJSONObject.put("description", mileCardModel.getDescription());
					milesList.put(mileCardJSONObject);
				}		
			}			
			jsonObject.put("milesList", milesList);
			
			// Only the JSON text is encoded, so it can follow params= in a form body.
			return  StringUtils.encodeUrl(jsonObject.toString());
		} catch (IllegalArgumentException | IllegalStateException | JSONException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		// Reached only after one of the caught exceptions.
		return null;
	}
	
	/**
	 * Only one screen is notified: the list screen when it is open, otherwise the add screen, and
	 * neither when both are null or finishing.
	 */
	private void showCurrentScreen(boolean isSave) {
        if (favoritePassengerListActivity != null && !favoritePassengerListActivity.isFinishing()) {
        	favoritePassengerListActivity.addedStorePassengersData(isSave);
		}else {
			if (favoritePassengerAddActivity != null && !favoritePassengerAddActivity.isFinishing()) {
				favoritePassengerAddActivity.responsePassengerAddUpdate(isSave);
			}
		}
	}	
}
