package sa.dalrador.fcm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlerex.controller.Controller;
import com.lorlerex.service.webservices.WSRegisterNotifications;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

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
            // Messages with only a notification payload have empty data, so no broadcast is sent.
            Map<String, String> data = remoteMessage.getData();
            handleDataMessage(data);
        }
    }

    private void handleDataMessage(Map<String, String> data) {
        // Keys missing from the payload come back null and are forwarded as null extras.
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
    }
}
