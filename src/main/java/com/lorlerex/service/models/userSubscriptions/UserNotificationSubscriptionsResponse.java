/*
 * Wraps a single UserNotificationSubscriptionModel. The nested Response adds it as result next to
 * the members inherited from ErrorModel, giving the path getResult().getUserNotification().
 */
package com.lorlerex.service.models.userSubscriptions;

import com.lorlerex.models.error.ErrorModel;

public class UserNotificationSubscriptionsResponse {

    private UserNotificationSubscriptionModel userNotification;

    public UserNotificationSubscriptionModel getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(UserNotificationSubscriptionModel userNotification) {
        this.userNotification = userNotification;
    }

    /**
     * Both result and userNotification start null, so callers must check each level before reading
     * subscription values.
     */
    public static class Response extends ErrorModel{
        private UserNotificationSubscriptionsResponse result;

        public UserNotificationSubscriptionsResponse getResult() {
            return result;
        }

        public void setResult(UserNotificationSubscriptionsResponse result) {
            this.result = result;
        }
    }
}
