package com.lorlerex.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.lorlerex.controller.Controller;
import com.lorlerex.models.general.AddressModel;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device location with the fused location provider and resolves it to an address in
 * Controller's AddressModel. The location permission must already be granted.
 */
public class FetchLocationInfo {

    private Activity activity;

    public FetchLocationInfo(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once. The last known location is used when there is one; otherwise a single
     * fresh fix is asked for. Nothing happens if neither comes.
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    determineLocation(location);
                } else {
                    LocationRequest locationRequest = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            .setInterval(5000)
                            .setNumUpdates(1);
                    locationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            locationClient.removeLocationUpdates(this);
                            if (locationResult != null && locationResult.getLastLocation() != null) {
                                determineLocation(locationResult.getLastLocation());
                            }
                        }
                    }, Looper.getMainLooper());
                }
            }
        });
    }

    /**
     * Stores the coordinates and rebuilds the web service parameters, which carry them. The
     * Geocoder may block on the network, so the address it finds (in the app language) is asked
     * for on another thread, then stored on the main thread with the parameters rebuilt again.
     * Without an address the address fields keep their previous values.
     */
    public void determineLocation(final Location location) {
        final AddressModel addressModel = Controller.getInstance().getAddressModel();
        addressModel.setLatitude(String.valueOf(location.getLatitude()));
        addressModel.setLongitude(String.valueOf(location.getLongitude()));

        if (Geocoder.isPresent()) {
            final Locale locale = Controller.getInstance().getLocale() != null ? Controller.getInstance().getLocale() : Locale.getDefault();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<Address> addresses = new Geocoder(activity, locale).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            final Address address = addresses.get(0);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addressModel.setCountryCode(address.getCountryCode());
                                    addressModel.setCountryName(address.getCountryName());
                                    // The locality is the city in most countries; where it is
                                    // missing, the province is the nearest match.
                                    addressModel.setCityName(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
                                    addressModel.setLocaleAddress(address.getAddressLine(0));
                                    Controller.getInstance().setBaseRequest(activity.getApplicationContext());
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        Controller.getInstance().setBaseRequest(activity.getApplicationContext());
    }
}
