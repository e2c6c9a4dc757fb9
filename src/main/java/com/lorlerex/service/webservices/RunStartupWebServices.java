/*
 * Starts the set of background requests run at startup. Site parameters, countries, announcements
 * and search history are requested every time. The profile-status check and user coupons are
 * requested only when the controller reports a logged-in user. Notifications are requested only
 * when no stored notification carries a notify id. Each request object is created, started and
 * then no longer referenced here, and the method ends by passing the activity to
 * DeviceUtils.setDeviceToken.
 */
package com.lorlerex.service.webservices;

import android.app.Activity;
import android.content.Context;

import com.lorlerex.controller.Controller;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;

/**
 * It is a web service class for getting web service from server.
 */
public class RunStartupWebServices {
	private Context context;
	
	public RunStartupWebServices(Context context) {
		this.context = context;	
	}
	
	public void runBackgroundWebService(Activity activity) {
		WSGetSiteSpecificParams getSiteSpecificParams = new WSGetSiteSpecificParams(context);
		getSiteSpecificParams.runWebService();
		
		WSGetCountries wsGetCountries = new WSGetCountries(context, null);
		wsGetCountries.runWebService();
		
		// Both calls in this block need a logged-in user; when logged out, both are skipped.
		if (Controller.getInstance().isLogin()) {
			WSGetProfileUpdatedStatus wsGetProfileUpdatedStatus = new WSGetProfileUpdatedStatus(context);
			wsGetProfileUpdatedStatus.setProfileStatus();
			
			WSGetUserCoupons wsGetUserCoupons = new WSGetUserCoupons(context, null);
			wsGetUserCoupons.runWebService();
		}
		
		CustomNotificationModel notificationModel = Controller.getInstance().getNotificationModel();
		// Fetches notifications when there is no notification model or its notify id is null or
		// empty. With a notify id present, the fetch is skipped.
		if (notificationModel == null || StringUtils.isNullOrEmpty(notificationModel.getNotifyId())) {
			WSGetNotifications wsGetNotifications = new WSGetNotifications(context, null);
			wsGetNotifications.runWebService();
		}
		
		WSGetAnnouncements wsGetAnnouncements = new WSGetAnnouncements(context, null, null);
		wsGetAnnouncements.runWebService(false);
		
		WSSearchHistory wsSearchHistory = new WSSearchHistory(context);
		wsSearchHistory.runWebService();
		
		DeviceUtils.setDeviceToken(activity);
	}
}
