package com.lorlerex.service.communication;

import com.android.volley.Response;

import java.nio.charset.Charset;

/**
 * A POST request that sends the given object as a JSON body and parses the JSON answer like
 * GsonRequest.
 */
public class GsonRequestPost<T> extends GsonRequest<T> {

    private static final String CHARSET = "utf-8";

    private final Object body;

    public GsonRequestPost(String url, Class<T> clazz, Object body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, clazz, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + CHARSET;
    }

    /**
     * The body is serialized when the request is sent, so it carries the object's state at that
     * moment.
     */
    @Override
    public byte[] getBody() {
        return getGson().toJson(body).getBytes(Charset.forName(CHARSET));
    }
}
