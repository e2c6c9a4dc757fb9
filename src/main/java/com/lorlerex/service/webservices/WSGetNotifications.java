/*
 * Retrieves the user's notifications, counts the unread ones and hands the list to the
 * notifications screen. Before the request, a pending notification id held in Controller's
 * notification model is sent as notifyId and then cleared, so only one request carries it. A
 * result updates Controller's unread count and reports success with the list. A server error, an
 * empty reply or a transport failure stores an error message, or null, in ApplicationModel and
 * reports failure with a null list.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.notifications.NotificationsActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.gcm.CustomNotificationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getNotifications.NotificationItemModel;
import com.lorlerex.service.models.getNotifications.NotificationsResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;

/**
 * This WS service is returning the notifications of the logged in user and
 * updates the unread notifications count.
 */
public class WSGetNotifications {

	private Context context;
	private NotificationsActivity notificationsActivity;

	public WSGetNotifications(Context context, NotificationsActivity notificationsActivity) {
		this.context                = context;
		this.notificationsActivity   = notificationsActivity;
	}

	public void runWebService() {

        CustomNotificationModel notificationModel = Controller.getInstance().getNotificationModel();

        // Send the pending notification id once, then clear it
        String requestParams = "";
        // With no model, or with an empty id, the request body stays empty.
        if (notificationModel != null && !StringUtils.isNullOrEmpty(notificationModel.getNotifyId()))
        {
            requestParams = "notifyId=" + notificationModel.getNotifyId();
            // The id is cleared before the request completes, so it is consumed even if the call
            // later fails.
            notificationModel.setNotifyId("");
        }

        // Web Services
        WebServices webServices = new WebServices(context);
        webServices.getNotifications(requestParams, new Response.Listener<NotificationsResponseModel.Response>() {

                    @Override
                    public void onResponse(NotificationsResponseModel.Response response)
                    {
                        // Counted fresh for each reply; for example, three notifications with one
                        // already read give 2.
                        int totalNoOfUnreadNotifications = 0;

                        if (response != null) {
                            ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                        }

                        if(response != null && response.getResult() != null)
                        {
                            // Get unread notifications count
                            if(response.getResult().getNotifications() != null)
                            {
                                for(NotificationItemModel notificationModel : response.getResult().getNotifications())
                                {
                                    // Every item whose isRead() is false counts as unread.
                                    if(!notificationModel.isRead())
                                        totalNoOfUnreadNotifications++;
                                }

                                // Set unread notifications count
                                Controller.getInstance().setUnReadNotifications(totalNoOfUnreadNotifications);
                            }
                            else
                                Controller.getInstance().setUnReadNotifications(0);

                            // Success is reported even when the notification list is null; the
                            // count was then set to 0 above, and the screen receives null.
                            showNotificationsScreen(true, response.getResult().getNotifications());
                        }
                        else if (response != null && response.getError() != null) {
                            // The server's own error object is stored so the screen can show its
                            // message.
                            ApplicationModel.getInstance().setErrorMessage(response.getError());
                            showNotificationsScreen(false, null);
                        }
                        else {
                            // Explicitly clears any earlier error, so for a reply with neither
                            // result nor error the screen finds a null error.
                            ApplicationModel.getInstance().setErrorMessage(null);
                            showNotificationsScreen(false, null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                // VolleyErrorHelper turns the transport error into user-facing text using the
                // context.
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showNotificationsScreen(false, null);
            }
        });
	}

    /**
     * setNotificationsList is called only while the activity exists and is not finishing.
     */
    private void showNotificationsScreen(boolean isSuccess, List<NotificationItemModel> notificationList)
    {
        if (notificationsActivity != null) {
            if (!notificationsActivity.isFinishing()) {
                notificationsActivity.setNotificationsList(isSuccess, notificationList);
            }
        }
    }

}
