package com.lorlerex.service.communication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * A GET request whose JSON answer is parsed with Gson into the given class and handed to the
 * listener on the main thread. A body that does not parse arrives as a ParseError.
 */
public class GsonRequest<T> extends Request<T> {

    private static final Gson gson = new Gson();

    /**
     * Socket timeout for this request. It may be changed after construction; it is read when the
     * request is queued.
     */
    public int TIMEOUT_MS = 60 * 1000;

    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    protected GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Answers depend on the user and the moment, so they are not kept in Volley's cache.
        setShouldCache(false);
    }

    /**
     * Requests are never retried: some of them book and pay, and a retry would send them twice.
     */
    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return super.setRequestQueue(requestQueue);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    protected static Gson getGson() {
        return gson;
    }
}
