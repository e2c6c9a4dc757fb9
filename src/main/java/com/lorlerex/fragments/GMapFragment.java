/*
 * Shows one map marker built from the fragment arguments, with its info window open and the camera
 * centred on it. The MapView is created in onCreateView, and the fragment forwards its lifecycle
 * callbacks to it. The map itself arrives later through getMapAsync, and only then does
 * showLocation read the arguments.
 */
package com.lorlerex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map page with one marker. Arguments: "lat" and "lon" (double), "title" and the optional
 * "snippet" (String) for the marker's info window.
 */
public class GMapFragment extends Fragment {

    private static final float DEFAULT_ZOOM = 15;

    private MapView mapView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        // The MapView needs its own lifecycle calls, starting with onCreate and the saved state,
        // before the map can load.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                showLocation(googleMap);
            }
        });
        return mapView;
    }

    private void showLocation(GoogleMap googleMap) {
        // With no arguments the empty Bundle gives 0.0 for lat and lon and null for title and
        // snippet.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        LatLng position = new LatLng(arguments.getDouble("lat"), arguments.getDouble("lon"));

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.addMarker(new MarkerOptions()
                .position(position)
                .title(arguments.getString("title"))
                .snippet(arguments.getString("snippet"))).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map before the fragment's own super calls, the reverse of start
        // and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These callbacks can arrive when no view exists, after onDestroyView has cleared the
        // field.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        // Cleared so later save and low-memory calls skip the destroyed view.
        mapView = null;
        super.onDestroyView();
    }
}
