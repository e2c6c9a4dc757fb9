package com.lorlerex.service.communication;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one request queue that every web service call goes through. Requests are grouped by
 * their tag, so a screen can cancel its own calls when it closes.
 */
public class VolleyHelper {

    private static VolleyHelper instance;

    private RequestQueue requestQueue;

    /**
     * The queue is built from its parts instead of Volley.newRequestQueue, which also loads the
     * legacy Apache HTTP stack.
     */
    private VolleyHelper(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    /**
     * Only the application context is kept, so passing an activity does not leak it.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * Cancelled requests deliver neither a response nor an error.
     */
    public void cancelRequestQueue(String tag) {
        requestQueue.cancelAll(tag);
    }
}
