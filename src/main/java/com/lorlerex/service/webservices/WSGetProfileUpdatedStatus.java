/*
 * Asks the server whether the stored user's profile has changed and, if it has, writes the new
 * profile back to secure preferences. The constructor loads the CustomUserModel stored under
 * "USERMODEL". setProfileStatus builds a social-account request when a social key and id, or a
 * Facebook id, exist, and an email/password request otherwise; it passes which kind it chose to
 * WebServices. A reply flagged as updated flows into saveProfileData, which maps the server fields
 * onto the same model instance and stores it again under the same key. Errors are ignored.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.isProfileUpdated.GetProfileUpdated;
import com.lorlerex.service.models.isProfileUpdated.WsUserModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.security.TripleDESCyriptoUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGetProfileUpdatedStatus {

	/**
	 * Becomes true once a social request is built and is never reset, so calling setProfileStatus
	 * again on the same instance keeps sending the social flag.
	 */
	private boolean					isSocialUpdated = false;
	
	private Context 				context;

	private CustomSecurePreferences securePreferences;
	private CustomUserModel userModel;

	public WSGetProfileUpdatedStatus(Context context) {
		this.context = context;
		// Get profile data
		securePreferences = CustomSecurePreferences.getInstance(context);
		// Read only here. Every later method works on this one instance, and setProfileStatus
		// dereferences it directly, so it must be non-null by then.
		userModel = (CustomUserModel) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
	}

	public void setProfileStatus() {
		
		String snKey 		= userModel.getSnKey();
		String snUserId 	= userModel.getSnUserId();

		// Facebook check
		String facebookUserId = userModel.getFacebookUserId(); 
		// If either social field is missing, the Facebook id is used instead. For example, a set
		// snKey with an empty snUserId and a facebookUserId of "123" becomes snKey "facebook",
		// snUserId "123". Without a Facebook id both become empty.
		if (StringUtils.isNullOrEmpty(snKey) || StringUtils.isNullOrEmpty(snUserId)) {
			if (!StringUtils.isNullOrEmpty(facebookUserId)) {
				snKey 		= "facebook";
				snUserId 	= facebookUserId;
			}
			else {
				snKey 		= "";
				snUserId 	= "";
			}
		}

		String requestParams = "";
		// An empty key or id after the fallback means the user is treated as an email/password
		// login.
		if (StringUtils.isNullOrEmpty(snKey) || StringUtils.isNullOrEmpty(snUserId)) {
			// According to email and password
			requestParams = getProfileUpdatedRequest();
		}
		else {
			isSocialUpdated = true;
			requestParams = getProfileUpdatedBySocialIdRequest(snUserId, snKey);
		}
		
		WebServices webServices = new WebServices(context);
		webServices.setProfileUpdated(requestParams, isSocialUpdated, new Response.Listener<GetProfileUpdated.Response>() {
            @Override
            public void onResponse(GetProfileUpdated.Response response) {
                if(response != null)
                {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // Only a result whose updated flag is set leads to a save. Social logins pass an
                // empty password so saveProfileData keeps the stored one, and email logins pass
                // the stored password back.
                if(response != null && response.getResult() != null && response.getResult().getIsProfileUpdated()) {

                    // Save new profile data
                    saveProfileData(response.getResult().getUserProfile(),
                            isSocialUpdated ? "" : userModel.getPassword());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });
	}

	/**
	 * Builds a form-encoded body. Email and password are URL-encoded; currency is appended as
	 * stored. A date of 0 marks the first check, e.g.
	 * email=a%40b.c&password=x&currency=EUR&updateCheckDate=0.
	 */
	private String getProfileUpdatedRequest () {

		String requestBody =        "email="    + StringUtils.encodeUrl(userModel.getEmail())
                + "&password="  + StringUtils.encodeUrl(userModel.getPassword());

		// Currency
        requestBody += "&currency=" + ControllerParameters.getCurrency(context);

        // Get last update check time
        long updateCheckDate = userModel.getUpdateCheckDate();
        if(updateCheckDate != 0L)
        {
            requestBody += "&updateCheckDate=" + updateCheckDate;
        }
        else
            requestBody += "&updateCheckDate=0"; //first update check

		return requestBody;
	}

	/**
	 * Sends the social id, key, email, currency and last check date as JSON inside a single
	 * URL-encoded params field. It adds a control key that TripleDESCyriptoUtils derives from
	 * snUserId.
	 */
	private String getProfileUpdatedBySocialIdRequest(String snUserId, String snKey) {
        String requestParamsBody = "";
        try
        {
            JSONObject jsonParam = new JSONObject();
            // Social account id
            jsonParam.put("snUserId", snUserId);
            jsonParam.put("snKey", snKey);
            // Email
            jsonParam.put("email", userModel.getEmail());
            // Control key
            jsonParam.put("controlKey", TripleDESCyriptoUtils.getControlKey(snUserId));
            // Currency
            jsonParam.put("currency", ControllerParameters.getCurrency(context));
            // Last update check time
            long updateCheckDate = userModel.getUpdateCheckDate();
            // A zero date is sent as the string "0", while any other date is sent as a JSON
            // number.
            jsonParam.put("updateCheckDate", (updateCheckDate != 0L) ? updateCheckDate : "0");

            requestParamsBody   =   "params=" + StringUtils.encodeUrl(jsonParam.toString());
        }
        catch (JSONException e)
        {
            // On a JSON failure the exception goes to Crashlytics and the method returns the empty
            // string it started with.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return requestParamsBody; 
	}
	
	/**
	 * Overwrites the loaded model field by field and then stores it back under "USERMODEL"; a null
	 * wsUserModel changes and stores nothing.
	 */
	public void saveProfileData(WsUserModel wsUserModel, String password) {

		SimpleDateFormat sdfWS = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		SimpleDateFormat sdfMyProfile = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

		if(wsUserModel != null)
		{
			// An empty password keeps the stored one, which is how social logins avoid wiping it.
			if(!StringUtils.isNullOrEmpty(password)) {
				userModel.setPassword(password);
            }
            userModel.setAuthCode(wsUserModel.getHashValue());

			// Update related profile data
			userModel.setEmail(wsUserModel.getEmail());
			// Names are trimmed and null becomes empty. The other string fields are copied as
			// received, nulls included.
			userModel.setName(wsUserModel.getName() != null ? wsUserModel.getName().trim() : "");
			userModel.setSurname(wsUserModel.getSurname() != null ? wsUserModel.getSurname().trim() : "");
			userModel.setGender(wsUserModel.getGender());
			userModel.setGsm(wsUserModel.getGsm());
			userModel.setPhone(wsUserModel.getPhone());
			userModel.setAddress(wsUserModel.getAddress());
			userModel.setTcno(wsUserModel.getTcno());
			userModel.setUpdateCheckDate(wsUserModel.getUpdateCheckDate());
			userModel.setPassNo(wsUserModel.getPassNo());
			userModel.setPassCitizenshipCountry(wsUserModel.getPassCitizenshipCountry());

			userModel.setSubscriptionEmail(wsUserModel.isSubscriptionEmail());
			userModel.setSubscriptionSMS(wsUserModel.isSubscriptionSMS());

			// The country code is first taken from getGsmCountry, which may be null; the block
			// below fills it in only in that null case.
			userModel.setMyProfileCountryCode(wsUserModel.getGsmCountry());
			userModel.setCityId(wsUserModel.getCityId());	
			// The city is overwritten only when present, while cityId is always overwritten.
			if(wsUserModel.getCity() != null)
				userModel.setCity(wsUserModel.getCity());

			if(wsUserModel.getCountryModel() != null)
				userModel.setCountryId(wsUserModel.getCountryModel().getCountryId());

            // Gsm Country Model takes precedence over Country Model
            if(wsUserModel.getGsmCountryModel() != null)
            {
                // The phone code comes from the gsm country model when there is one, and otherwise
                // from the country model. For example, a gsm model with getGsmCountry null sets
                // both the phone code and the country code from the gsm model.
                userModel.setMyProfilePhoneCode(wsUserModel.getGsmCountryModel().getPhoneCode());

				if(wsUserModel.getGsmCountry() == null)
					userModel.setMyProfileCountryCode(wsUserModel.getGsmCountryModel().getCode());
            }
            else if(wsUserModel.getCountryModel() != null)
            {
                userModel.setMyProfilePhoneCode(wsUserModel.getCountryModel().getPhoneCode());

				if(wsUserModel.getGsmCountry() == null)
					userModel.setMyProfileCountryCode(wsUserModel.getCountryModel().getCode());
            }

			if (!StringUtils.isNullOrEmpty(wsUserModel.getBirthdate())) {
				try {
					// Server dates in dd/MM/yyyy HH:mm are reduced to dd/MM/yyyy, so "05/03/1990
					// 14:30" becomes "05/03/1990". Unparseable text keeps the old value and is
					// reported to Crashlytics.
					Date date = sdfWS.parse(wsUserModel.getBirthdate());
					// Server datetime format to our datetime format
					String newDate = sdfMyProfile.format(date);
					userModel.setBirthdate(newDate);
				} catch (ParseException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}

			if (!StringUtils.isNullOrEmpty(wsUserModel.getPassExpireDate())) {
				try {
					// Same conversion and failure handling as the birthdate above.
					Date date = sdfWS.parse(wsUserModel.getPassExpireDate());
					// Server datetime format to our datetime format
					String newDate = sdfMyProfile.format(date);
					userModel.setPassExpireDate(newDate);
				} catch (ParseException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}

			// Miles List
			if (wsUserModel.getMilesList() != null
					&& wsUserModel.getMilesList().size() > 0) {
				userModel.setMilesList(wsUserModel.getMilesList());
			}
			else
			{
				// An empty or missing list is stored as null, so readers see null rather than an
				// empty list.
				userModel.setMilesList(null);
			}
			// Save to secured shared prefs
			securePreferences.storeUserData(userModel,
					"USERMODEL");
		}
	}

}
