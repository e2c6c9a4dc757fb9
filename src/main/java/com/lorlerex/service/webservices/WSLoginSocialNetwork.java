/*
 * Logs a user in with a social-network identity and reports the outcome to the login/register
 * screen. getSocialNetworkRequest turns the SocialUserModel into a URL-encoded JSON params value,
 * adding fields per network key, an app key from WSGetAppRegister and a control key derived from
 * the network user id. runWebService sends it and routes a result, an error, or the "vkontakte"
 * special case to showCurrentActivity. Error messages are placed in ApplicationModel before the
 * activity is called.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.loginregister.LoginRegisterActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.loginregister.SocialUserModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.isProfileUpdated.WsUserModel;
import com.lorlerex.service.models.loginRegister.AuthenticateResponse;
import com.lorlerex.util.security.TripleDESCyriptoUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class WSLoginSocialNetwork {

    private Context context;
    private LoginRegisterActivity loginRegisterActivity;

    public WSLoginSocialNetwork(Context context, LoginRegisterActivity loginRegisterActivity) {
        this.context = context;
        this.loginRegisterActivity = loginRegisterActivity;
    }

    /**
     * The listener reads socialUserModel's snKey when the response arrives, so it is declared
     * final. getSnKey() must not return null, or both the request building and the listener throw.
     */
    public void runWebService(final SocialUserModel socialUserModel) {

        String paramsAndCheckKey = getSocialNetworkRequest(socialUserModel);
        WebServices webServices = new WebServices(context);
        webServices.socialLogin(paramsAndCheckKey, new Response.Listener<AuthenticateResponse>() {
            @Override
            public void onResponse(AuthenticateResponse response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // For the "vkontakte" key, a missing response or result still counts as success
                // with a null user. This check runs before the error branch, so snKey "vkontakte"
                // with an error-only response calls showCurrentActivity(true, null).
                if (socialUserModel.getSnKey().equals("vkontakte") && (response == null || response.getResult() == null)) {
                    showCurrentActivity(true, null);
                } else if (response != null && response.getResult() != null) {
                    showCurrentActivity(true, response.getResult());
                } else {
                    if (response != null && response.getError() != null) {
                        ApplicationModel.getInstance().setErrorMessage(response.getError());
                        showCurrentActivity(false, null);
                    } else {
                        // With no result and no error, a generic unexpected-error message is
                        // supplied so the activity still has text to show.
                        ErrorMessage errorMessage = new ErrorMessage();
                        errorMessage.setUserMessage(context.getResources().getString(R.string.error_unexpected_error_has_occurred));
                        ApplicationModel.getInstance().setErrorMessage(errorMessage);
                        showCurrentActivity(false, null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentActivity(false, null);
            }
        });
    }

    private String getSocialNetworkRequest(SocialUserModel socialUserModel) {
        String paramsAndCheckKey = "";
        JSONObject socialNetworkRequest = new JSONObject();
        try {
            socialNetworkRequest.put("snUserId", socialUserModel.getSnUserId());
            socialNetworkRequest.put("snKey", socialUserModel.getSnKey());
            socialNetworkRequest.put("email", socialUserModel.getEmail());

            // accessToken is sent for every key except "vkontakte", and expiresIn only for
            // "facebook". So "facebook" gets both fields and "vkontakte" gets neither.
            if (!socialUserModel.getSnKey().equals("vkontakte")) {
                socialNetworkRequest.put("accessToken", socialUserModel.getAccessTokenString());
            }

            if (socialUserModel.getSnKey().equals("facebook")) {
                socialNetworkRequest.put("expiresIn", socialUserModel.getExpiresIn());
            }

            // name and surname pass through encodeEnglish and are left out when null. birthDate is
            // always put, and a null value removes the key under org.json's put rules.
            if (socialUserModel.getName() != null) {
                socialNetworkRequest.put("name", StringUtils.encodeEnglish(socialUserModel.getName(), true));
            }
            if (socialUserModel.getSurname() != null) {
                socialNetworkRequest.put("surname", StringUtils.encodeEnglish(socialUserModel.getSurname(), true));
            }
            socialNetworkRequest.put("birthDate", socialUserModel.getBirthdate());
            socialNetworkRequest.put("appKey", getAppKey());
            // controlKey is derived from the same snUserId sent above.
            socialNetworkRequest.put("controlKey", TripleDESCyriptoUtils.getControlKey(socialUserModel.getSnUserId()));

            // A subscription of -1 is left out. 1 sends true, and any other value such as 0 sends
            // false.
            if (socialUserModel.getSubscription() != -1) {
                socialNetworkRequest.put("subscription", socialUserModel.getSubscription() == 1);
            }
            // Gender falls back to EnumGenderType.MALE.toString() when null or empty, so the field
            // is always present.
            if (!StringUtils.isNullOrEmpty(socialUserModel.getGender())) {
                socialNetworkRequest.put("gender", socialUserModel.getGender());
            } else {
                socialNetworkRequest.put("gender", EnumGenderType.MALE.toString());
            }

            paramsAndCheckKey = "params=" + StringUtils.encodeUrl(socialNetworkRequest.toString());
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return paramsAndCheckKey;
    }

    /**
     * A new WSGetAppRegister is built on each call just to obtain the app key.
     */
    private String getAppKey() {
        WSGetAppRegister wsGetAppRegister = new WSGetAppRegister(context, false, null);
        return wsGetAppRegister.createAppKey();
    }

    /**
     * Skipped when the activity is null or finishing.
     */
    private void showCurrentActivity(boolean result, WsUserModel wsUserModel) {
        if (loginRegisterActivity != null && !loginRegisterActivity.isFinishing()) {
            loginRegisterActivity.responseSocialLogin(result, wsUserModel);
        }
    }
}
