/*
 * Turns a Volley error into a message string for the user, testing in order for a timeout, a
 * server error (ServerError or AuthFailureError), a network error, and anything else. Server
 * errors with status 401, 404 or 422 may yield the "error" text from a JSON body or the error's
 * own message. Every other outcome is a string resource.
 */
package com.lorlerex.service.communication;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.util.general.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Returns appropriate message which is to be displayed to the user
 * against the specified error object.
 */
public class VolleyErrorHelper {

    /**
     * Determines the type of error and returns appropriate message.
     */
    public static String getMessage(VolleyError error, Context context) {

        String message;



        // Timeouts are tested first, so they get the timeout message before any of the other
        // checks.
        if (error instanceof TimeoutError) {

            message = context.getResources().getString(R.string.error_server_timeout);

        } else if (isServerProblem(error)) {

            message = handleServerError( error, context );

        } else if (isNetworkProblem( error )) {

            // The "check your internet" text is shown only for a NoConnectionError while the
            // device reports no network; any other network error, or no connection while online,
            // points at the server.
            if( !(error instanceof NoConnectionError) || DeviceUtils.isNetworkConnected(context) ){
                message = context.getResources().getString(R.string.error_server_connection);
            } else{
                message = context.getResources().getString(R.string.error_connection_check_your_internet);
            }

        } else {

            message = context.getResources().getString(R.string.error_unexpected_error_has_occurred);

        }

        return message;

    }

    private static boolean isNetworkProblem(Object error) {

        return (error instanceof NoConnectionError) ||
                (error instanceof NetworkError);

    }

    private static boolean isServerProblem(Object error) {

        return (error instanceof ServerError) ||
                (error instanceof AuthFailureError);

    }

    private static String handleServerError(Object err, Context context) {

        // getMessage calls this only with a VolleyError, so the cast holds.
        VolleyError error = (VolleyError) err;
        NetworkResponse networkResponse = error.networkResponse;

        // A server error without a response has no status or body to inspect.
        if( networkResponse == null ){
            return context.getResources().getString(R.string.error_server_connection);
        }


        if (networkResponse.statusCode == 401 ||
            networkResponse.statusCode == 404 ||
            networkResponse.statusCode == 422) {
            try {
                // The body is decoded with the platform default charset; for example
                // {"error":"Invalid token"} returns "Invalid token", while a body that is not a
                // JSON object of strings throws and falls through.
                Map<String, String> result = new Gson().fromJson(new String(networkResponse.data), new TypeToken<Map<String, String>>() {}.getType());

                if (result != null && result.containsKey("error")) {
                    return result.get("error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the generic connection message when the error carries no detail message.
            String message = error.getMessage();
            return message != null ? message : context.getResources().getString(R.string.error_server_connection);
        }


        // Any other status code, for example 500, gets the generic server connection message.
        return context.getResources().getString(R.string.error_server_connection);
    }

}
