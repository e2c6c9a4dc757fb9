package com.lorlerex.activity.notifications;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.getNotifications.NotificationItemModel;

import java.util.List;

/**
 * The logged-in user's notifications.
 */
public class NotificationsActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notifications;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Notifications);
    }

    /**
     * Called by WSGetNotifications. On failure the list is null and the error stored in
     * ApplicationModel is shown.
     */
    public void setNotificationsList(boolean isSuccess, List<NotificationItemModel> notificationList) {
        dismissProgressDialog();
        if (!isSuccess) {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, true);
        }
    }
}
