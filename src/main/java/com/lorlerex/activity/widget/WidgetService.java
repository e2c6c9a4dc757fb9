/*
 * Creates a new ListProvider, on the application context, each time the widget's list adapter asks
 * for a factory.
 */
package com.lorlerex.activity.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListProvider(this.getApplicationContext(), intent);
    }

}
