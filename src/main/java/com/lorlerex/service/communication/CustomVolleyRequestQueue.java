package com.lorlerex.service.communication;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * Image loading for NetworkImageView. Images have a queue and caches of their own, apart from the
 * web service queue in VolleyHelper.
 */
public class CustomVolleyRequestQueue {

    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    private static CustomVolleyRequestQueue instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private LruCache<String, Bitmap> memoryCache;

    private CustomVolleyRequestQueue(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley_images");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, DISK_CACHE_SIZE), new BasicNetwork(new HurlStack()));
        requestQueue.start();

        // An eighth of the heap, counted in bytes.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(memoryCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };

        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return memoryCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                memoryCache.put(url, bitmap);
            }
        });
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new CustomVolleyRequestQueue(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Empties the memory cache at once; the disk cache is cleared on the queue's cache thread.
     */
    public void clearAllImageCache() {
        memoryCache.evictAll();
        requestQueue.add(new ClearCacheRequest(requestQueue.getCache(), null));
    }
}
