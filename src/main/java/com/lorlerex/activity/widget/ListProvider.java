/*
 * Supplies the rows of the widget's recent-search list. It reads the stored WidgetItemModel list
 * on onCreate and again on every onDataSetChanged, using an empty list when nothing is stored.
 * getViewAt turns one item into a row showing each airport as "City (CODE)", dates reformatted
 * from dd/MM/yyyy to day plus month name, a one-way or round-trip icon, and the passenger total.
 * Each row carries its position as "widgetIndex" in a fill-in intent, which merges into the
 * broadcast template set by FlightSearchWidgetProvider.
 */
package com.lorlerex.activity.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorlerex.R;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListProvider implements RemoteViewsService.RemoteViewsFactory {
    private List<WidgetItemModel> widgetItems;
    private Context mContext;
    private CustomSecurePreferences securePreferences;
    /**
     * Output pattern: day number and full month name in the device locale. currentFormater below
     * parses the stored day/month/year strings.
     */
    private SimpleDateFormat displayFormater = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    private SimpleDateFormat currentFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public ListProvider(Context context, Intent intent) {
        mContext = context;
        securePreferences = CustomSecurePreferences.getInstance(mContext);
    }

    @Override
    public void onCreate() {
        initWidgetData();
    }

    private void initWidgetData(){
        // Unchecked cast of the same "WIGDETITEMS" entry that the provider reads.
        widgetItems = (List<WidgetItemModel>) securePreferences.getStoredUserData(StoredDataTypeParams.TYPE_WIDGET_ITEMS_MODEL, "WIGDETITEMS");
        // Replacing null with an empty list lets getCount return 0 instead of failing.
        if(widgetItems==null) {
            widgetItems = new ArrayList<>();
        }
    }

    @Override
    public void onDataSetChanged() {
        initWidgetData();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return widgetItems.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(),
                R.layout.listitem_widget_recent_searches);
        WidgetItemModel item = widgetItems.get(position);
        // Every stored item must have both airports set, because their getters are called on them
        // directly.
        remoteView.setTextViewText(R.id.tv_departureAirportCity, item.getDepartureAirport().getCityName() + " (" + item.getDepartureAirport().getAirportCode() + ")");
        remoteView.setTextViewText(R.id.tv_arrivalAirportCity, item.getArrivalAirport().getCityName() + " (" + item.getArrivalAirport().getAirportCode() + ")");
        // Starts empty. If the departure date is missing or fails to parse, the row can show only
        // " - " plus the return date.
        String date = "";
        if(!StringUtils.isNullOrEmpty(item.getDepartureDate())){
            try {
                date = displayFormater.format(currentFormater.parse(item.getDepartureDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Any non-empty return date selects the round-trip icon, even when its parse fails.
        if(!StringUtils.isNullOrEmpty(item.getReturnDate())){
            try {
                date += " - " + displayFormater.format(currentFormater.parse(item.getReturnDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            remoteView.setImageViewResource(R.id.iv_depReturn, R.drawable.ic_arrow_roundtrip_white);
        }else{
            remoteView.setImageViewResource(R.id.iv_depReturn, R.drawable.ic_arrow_oneway_white);
        }
        remoteView.setTextViewText(R.id.tv_dates, date);
        remoteView.setTextViewText(R.id.tv_passengersCount, String.valueOf(item.getTotalPassengerCount()));

        Bundle extras = new Bundle();
        // Position becomes the "widgetIndex" that FlightSearchWidgetProvider.onReceive reads back
        // and passes to SplashActivity.
        extras.putInt("widgetIndex", position);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        remoteView.setOnClickFillInIntent(R.id.widget_item, fillInIntent);
        return remoteView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the framework show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they stay stable only while the stored order does not change.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
