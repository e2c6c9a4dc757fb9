/*
 * Holds the list of notification items; the nested Response wraps one of these as result, beside
 * whatever it inherits from ErrorModel.
 */
package com.lorlerex.service.models.getNotifications;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class NotificationsResponseModel {

    private List<NotificationItemModel> notifications;

    public List<NotificationItemModel> getNotifications() {
        return notifications;
    }

    public static class Response extends ErrorModel {

        private NotificationsResponseModel result;

        public NotificationsResponseModel getResult() {
            return result;
        }
    }
}
