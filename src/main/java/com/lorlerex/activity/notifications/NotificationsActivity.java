/*
 * Fetches the user's notifications, lists them with day headers, and then reports the unread ones
 * as read. onCreate shows a progress dialog and runs WSGetNotifications, which calls back
 * setNotificationsList. A successful non-empty list is flattened into items, which the adapter and
 * the click listener share by position, and is then passed to setNotificationsRead. Once that
 * request succeeds, the controller's unread count is reset and the right menu is rebuilt.
 */
package com.lorlerex.activity.notifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getNotifications.NotificationItemModel;
import com.lorlerex.service.models.getNotifications.UpdateNotificationsResponse;
import com.lorlerex.service.webservices.WSGetNotifications;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications, newest first, under a header per day. Unread ones are shown in bold
 * and are marked read on the server once shown; a campaign's notification opens that campaign.
 */
public class NotificationsActivity extends BaseActivity {

    /**
     * Headers and notifications in display order. Positions from the adapter and the click
     * listener both index into it.
     */
    private List<Item> items = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notifications;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Notifications);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same tag that onDestroy cancels.
        showWSProgressDialog("GET_NOTIFICATIONS", true);
        new WSGetNotifications(getApplicationContext(), this).runWebService();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog in case the response has not arrived before the screen goes away.
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_NOTIFICATIONS");
        super.onDestroy();
    }

    /**
     * Called by WSGetNotifications. On failure the list is null and the error stored in
     * ApplicationModel is shown.
     */
    public void setNotificationsList(boolean isSuccess, List<NotificationItemModel> notificationList) {
        dismissProgressDialog();
        if (!isSuccess) {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, true);
        } else if (notificationList == null || notificationList.size() == 0) {
            showToastMessage(getString(R.string.msg_no_notifications));
        } else {
            showNotificationList(notificationList);
            // Runs after the rows are built from the same list. The shown rows keep their bold
            // style, because the local isRead flags are not changed.
            setNotificationsRead(notificationList);
        }
    }

    private void showNotificationList(List<NotificationItemModel> notificationList) {
        // The list comes newest first; a header opens each day (today, yesterday or the date).
        String dayTitle = null;
        for (NotificationItemModel notification : notificationList) {
            // A header is added only when the title differs from the previous one. A null title
            // never starts a header, so such a notification joins the group above it. Example:
            // titles Today, Today, Yesterday give header, item, item, header, item, five entries
            // in all.
            if (notification.getCreationDateTitle() != null && !notification.getCreationDateTitle().equals(dayTitle)) {
                dayTitle = notification.getCreationDateTitle();
                // items is appended to and never cleared, which assumes a single load per screen.
                items.add(new SectionItemTitle(dayTitle));
            }
            items.add(notification);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new NotificationsAdapter());
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position counts headers too, so tapping a header yields a section,
                        // which the check below skips.
                        Item item = items.get(position);
                        // Only a campaign id above 0 opens the campaign screen. Other
                        // notifications do nothing when tapped.
                        if (!item.isSection() && ((NotificationItemModel) item).getCampaignId() > 0) {
                            Controller.showCampaignsScreen(NotificationsActivity.this, ((NotificationItemModel) item).getCampaignId());
                        }
                    }
                })
        );
    }

    /**
     * Sends the ids of the unread notifications shown ("notifyIds=1,2"); once the server has them
     * the unread count is 0, and the right menu is built again with it.
     */
    private void setNotificationsRead(List<NotificationItemModel> notificationList) {
        StringBuilder notifyIds = new StringBuilder();
        for (NotificationItemModel notification : notificationList) {
            if (!notification.isRead()) {
                // The comma goes only between ids. Example: with ids 4, 5 and 6 where 5 is already
                // read, the value becomes "4,6".
                if (notifyIds.length() > 0)
                    notifyIds.append(",");
                notifyIds.append(notification.getLogId());
            }
        }
        // With every notification already read, no request is sent.
        if (notifyIds.length() == 0)
            return;

        new WebServices(getApplicationContext()).updateNotifications("notifyIds=" + notifyIds, new Response.Listener<UpdateNotificationsResponse>() {
            @Override
            public void onResponse(UpdateNotificationsResponse response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // The count is reset only when a non-null response has no error. The secure check
                // is updated for any non-null response.
                if (response != null && response.getError() == null) {
                    controller.setUnReadNotifications(0);
                    ControllerMenu.getInstance().setRightMenuItems(null);
                }
            }
        }, null);
    }

    private class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 1 is a day header, 2 a notification
            return items.get(position).isSection() ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.listitem_section_header_blue : R.layout.listitem_notifications;
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Views
            // are then found on each bind.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            if (item.isSection()) {
                ((TextView) holder.itemView.findViewById(R.id.tv_sectionTitle)).setText(((SectionItemTitle) item).getTitle());
            } else {
                NotificationItemModel notification = (NotificationItemModel) item;
                TextView tv_message = holder.itemView.findViewById(R.id.tv_message);
                tv_message.setText(notification.getMessageText());
                // The typeface is set in both cases, so a recycled row does not keep bold text
                // from an unread notification shown before.
                tv_message.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
                ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(notification.getCreationDate());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
