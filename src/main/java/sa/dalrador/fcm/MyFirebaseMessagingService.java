/*
 * Receives Firebase Cloud Messaging data messages and new push tokens. Each data message's five
 * string fields are broadcast inside the app, then shown as a system notification whose tap
 * relaunches the app with the same fields as extras. A message with a campaign id goes to a
 * separate campaigns channel. A new token is handed to the Controller before the registration web
 * service runs.
 */
package sa.dalrador.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlerex.controller.Controller;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.service.webservices.WSRegisterNotifications;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import sa.dalrador.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID_YREISEN = "silvitour";

    private static final String CHANNEL_ID_CAMPAIGNS = "campaigns";

    /**
     * A new push token (the first one, or a refreshed one) is kept and registered with the server,
     * as DeviceUtils.setDeviceToken does with the token it asks for.
     */
    @Override
    public void onNewToken(String token) {
        Controller.getInstance().setDeviceToken(token);
        new WSRegisterNotifications(getApplicationContext()).runWebService();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Messages with an empty data map are ignored, so they produce neither a broadcast nor
            // a notification.
            Map<String, String> data = remoteMessage.getData();
            handleDataMessage(data);
        }
    }

    private void handleDataMessage(Map<String, String> data) {
        // A key missing from the payload yields null, and that null is passed unchanged into both
        // intents.
        String sender = data.get("sender");
        String ticketId = data.get("ticketId");
        String message = data.get("message");
        String abCampaignId = data.get("abCampaignId");
        String notifyId = data.get("notifyId");

        // Only this app's process sees this broadcast; BaseActivity registers for
        // "new_notification" through LocalBroadcastManager while a screen is in front.
        Intent notificationIntent = new Intent("new_notification");
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("sender", sender);
        notificationIntent.putExtra("ticketId", ticketId);
        notificationIntent.putExtra("abCampaignId", abCampaignId);
        notificationIntent.putExtra("notifyId", notifyId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationIntent);

        // The notification opens the launcher with the extras that SplashActivity reads.
        Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("notification", true).putExtra("notifyId", notifyId).putExtra("abCampaignId", abCampaignId)
                .putExtra("sender", sender).putExtra("ticketId", ticketId);
        // A null or empty campaign id means an ordinary notification; for example, abCampaignId
        // "17" selects the campaigns channel and the Campaigns channel name.
        boolean campaign = !StringUtils.isNullOrEmpty(abCampaignId);
        String channel = campaign ? CHANNEL_ID_CAMPAIGNS : CHANNEL_ID_YREISEN;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel again with an existing
        // id adds no duplicate, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(channel, getString(campaign ? R.string.Campaigns : R.string.Notifications), NotificationManager.IMPORTANCE_DEFAULT));
        // The millisecond clock cast to int keeps its low 32 bits, so ids normally differ between
        // messages and each message gets its own notification. The same id is the PendingIntent
        // request code, which keeps each message's extras from being merged into an earlier
        // pending intent.
        int id = (int) System.currentTimeMillis();
        // Auto-cancel removes the notification when it is tapped, and FLAG_IMMUTABLE stops the
        // launch intent's extras from being changed later.
        manager.notify(id, new NotificationCompat.Builder(this, channel).setSmallIcon(R.drawable.ic_stat_notification)
                .setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, launcher, PendingIntent.FLAG_IMMUTABLE)).build());
    }
}
