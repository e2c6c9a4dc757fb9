/*
 * Drives a home-screen widget that lists recent flight searches. onUpdate builds each widget's
 * RemoteViews and binds the list to WidgetService through an intent made unique per widget id. It
 * shows the search button only when the item list stored under "WIGDETITEMS" is null or empty.
 * Clicks return to this same receiver as broadcasts: the button sends ACTION_CLICK, and rows send
 * ACTION_ITEM_CLICK with a "widgetIndex" extra filled in by ListProvider. onReceive then opens
 * SplashActivity with that index, or -1 for the button.
 */
package com.lorlerex.activity.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.lorlerex.R;
import com.lorlerex.activity.splash.SplashActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.util.security.CustomSecurePreferences;

import java.util.List;

public class FlightSearchWidgetProvider extends AppWidgetProvider {
    private final static String ACTION_CLICK = "com.lorlerex.activity.widget.ACTION_CLICK";
    private final static String ACTION_ITEM_CLICK = "com.lorlerex.activity.widget.ACTION_ITEM_CLICK";

    /**
     * Starts SplashActivity from a receiver context, which requires FLAG_ACTIVITY_NEW_TASK.
     * CLEAR_TOP drops activities stacked above an existing instance. An index of -1 means the
     * search button; any other value is the tapped row's position.
     */
    private void openAppFromWidget(Context context, int index){
        Intent i2 = new Intent(context, SplashActivity.class);
        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i2.putExtra("isOpenedFromWidget", true);
        i2.putExtra("widgetIndex", index);
        context.startActivity(i2);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            openAppFromWidget(context, -1);
        }else if(ACTION_ITEM_CLICK.equals(intent.getAction())){
            // Defaults to -1 when the extra is missing, so a row broadcast without a fill-in opens
            // the app the same way the button does.
            int index = intent.getIntExtra("widgetIndex", -1);
            openAppFromWidget(context, index);
        }
        // Still delegates to super, because AppWidgetProvider.onReceive is what routes the
        // system's update and delete broadcasts to onUpdate and onDeleted.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        CustomSecurePreferences securePreferences = CustomSecurePreferences.getInstance(context);
        for (int widgetId : ids) {
            Intent svcIntent = new Intent(context, WidgetService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Intent.filterEquals ignores extras, so copying the intent's own URI into its data
            // makes each widget id's adapter intent distinct instead of shared.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            remoteViews.setRemoteAdapter(R.id.lv_recentSearchesFlight, svcIntent);

            // Unchecked cast of the stored list; the result may be null, which the check below
            // handles.
            List<WidgetItemModel> widgetList = (List<WidgetItemModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_WIDGET_ITEMS_MODEL, "WIGDETITEMS");
            boolean visible;
            // The button appears only with no saved searches. For example, a null list or size 0
            // gives VISIBLE, while one saved item gives GONE and leaves the list showing.
            if(widgetList==null || widgetList.size()<=0){
                visible = true;
            }else{
                visible = false;
            }
            remoteViews.setViewVisibility(R.id.btn_widgetSearchFlight, visible?View.VISIBLE:View.GONE);
            // Both click handlers are attached before updateAppWidget pushes the views, since
            // later changes to remoteViews would not be sent.
            setOnItemSelectedPendingIntent(context, remoteViews);
            setOnButtonClickPendingIntent(context, remoteViews);
            manager.updateAppWidget(widgetId, remoteViews);
        }
        super.onUpdate(context, manager, ids);
    }

    private void setOnItemSelectedPendingIntent(Context context, RemoteViews remoteViews){
        Intent itemIntent = new Intent(context, FlightSearchWidgetProvider.class);
        itemIntent.setAction(ACTION_ITEM_CLICK);
        // Uses the same self-URI data trick, giving the row template intent its own identity.
        itemIntent.setData(Uri.parse(itemIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // FLAG_MUTABLE lets each row's fill-in intent merge its "widgetIndex" extra into this
        // template. Both pending intents use request code 0 but differ by action, so neither
        // overwrites the other.
        PendingIntent itemPendingIntent = PendingIntent.getBroadcast(context, 0,
                itemIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setPendingIntentTemplate(R.id.lv_recentSearchesFlight, itemPendingIntent);
    }

    private void setOnButtonClickPendingIntent(Context context, RemoteViews views) {
        Intent intent = new Intent(ACTION_CLICK, null, context, FlightSearchWidgetProvider.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0 /* no requestCode */, intent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.btn_widgetSearchFlight, pendingIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        CustomSecurePreferences securePreferences = CustomSecurePreferences.getInstance(context);
        // Runs when any widget instance is removed. The one shared key is overwritten only once no
        // instance remains.
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, FlightSearchWidgetProvider.class));
        if (remainingIds == null || remainingIds.length == 0) {
            securePreferences.storeUserData("", "WIGDETITEMS");
        }
        super.onDeleted(context, appWidgetIds);
    }
}
