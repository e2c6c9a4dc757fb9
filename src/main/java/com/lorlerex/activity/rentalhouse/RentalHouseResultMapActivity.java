/*
 * Shows rental-house search results as clustered markers on a Google Map, plus a detail panel for
 * the tapped house. onCreate binds the views and then asks for the map asynchronously. Once the
 * map is ready, setUpMap reads the result list from the shared ApplicationModel, plots it through
 * a ClusterManager and then asks for location permission. Each marker carries an index back into
 * rentalHouseList, which showSelectedHouseInfo uses later. Permission answers return through
 * onRequestPermissionsResult (code 1) and onActivityResult (code 3), and both end in
 * enableMyLocationIfGranted.
 */
package com.lorlerex.activity.rentalhouse;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.models.hotel.MyClusterItem;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.rentalhouse.HouseInfoModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.List;

public class RentalHouseResultMapActivity extends BaseActivity {

    //region Init Values

    // Google Map
    private GoogleMap currentGoogleMap;

    /**
     * Shared Volley image loader, handed to img_house so the NetworkImageView fetches house photos
     * through the app-wide request queue.
     */
    private ImageLoader mImageLoader;

    /**
     * Assigned only in setUpMap, after the map is ready, so it is null until then and nothing that
     * reads it may run earlier.
     */
    private List<HouseInfoModel> rentalHouseList;

    //Views
    private LinearLayout view_house_detail;
    private NetworkImageView img_house;
    private TextView tv_houseName;
    private TextView tv_houseDistrict;
    private TextView tv_houseDescription;
    private TextView tv_price;

    //endregion


    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rentalhouse_search_map;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }


    //region Activity Life Cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the screen is being recreated, for example after rotation. It
        // closes itself instead of rebuilding, and the early return keeps the rest of setup from
        // running on a finishing activity.
        if (savedInstanceState != null) {
            finish();
            return;
        }


        Bundle extras = getIntent().getExtras();

        // The caller must pass extras with a "screenName" string; with no extras at all,
        // getExtras() returns null and this line throws.
        toolbar.setTitle( extras.getString("screenName") );

        initView();

        // Runs after initView so the detail views exist before any marker tap can fill them.
        setUpMapIfNeeded();

    }

    //endregion


    //region Init

    private void initView() {

        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getImageLoader();

        view_house_detail = (LinearLayout) findViewById(R.id.view_house_detail);
        img_house = (NetworkImageView) findViewById(R.id.img_house);
        tv_houseName = (TextView) findViewById(R.id.tv_houseName);
        tv_houseDistrict = (TextView) findViewById(R.id.tv_houseDistrict);
        tv_houseDescription = (TextView) findViewById(R.id.tv_houseDescription);
        tv_price = (TextView) findViewById(R.id.tv_price_rental_house);

    }

    //endregion


    //region Setup Map

    private void setUpMapIfNeeded() {
        // Check if we were successful in obtaining the map.

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.houseMap);

        // If the layout holds no houseMap fragment, no map callback is registered and no houses
        // are shown.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    currentGoogleMap = googleMap;
                    setUpMap();
                }
            });
        }
    }

    private void setUpMap() {

        // Reads the search results already kept in the shared ApplicationModel; this screen runs
        // no search of its own.
        rentalHouseList = ApplicationModel.getInstance().getRentalHouseSearchList();

        // Houses are plotted before the permission check, so markers appear whether or not
        // location is granted.
        showHouseListOnMap();

        //LOCATION PERMISSION
        PermissionUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtil.PermissionAskListener() {
            // Request code 1 routes the user's answer to onRequestPermissionsResult, which turns
            // on the my-location layer if access was granted.
            @Override
            public void onNeedPermission() {
                //Permission dialog ask for location

                ActivityCompat.requestPermissions(RentalHouseResultMapActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            }

            @Override
            public void onPermissionPreviouslyDenied() {
                //Permission dialog ask for location

                ActivityCompat.requestPermissions(RentalHouseResultMapActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            }

            // Here the dialog sends the user to this app's system settings page instead of asking
            // again; request code 3 brings the return back to onActivityResult.
            @Override
            public void onPermissionDisabled() {
                //Show Dialog To go setting
                showMessageOKCancel(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);
                    }
                });
            }

            @Override
            public void onPermissionGranted() {

                // Either fine or coarse location is enough; with neither held, the my-location
                // layer and zoom controls stay off.
                if (ActivityCompat.checkSelfPermission(RentalHouseResultMapActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(RentalHouseResultMapActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                currentGoogleMap.setMyLocationEnabled(true);
                currentGoogleMap.getUiSettings().setZoomControlsEnabled(true);

            }
        });

    }

    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        // A dialog needs a live window to attach to, so none is built for an activity that is
        // already finishing.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.warning_permission_location))
                .setPositiveButton(getString(R.string.action_title_ok), okListener)
                .setNegativeButton(getString(R.string.action_title_cancel), null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grantResults array is not read; enableMyLocationIfGranted checks the permission
        // again itself.
        if (requestCode == 1) {
            enableMyLocationIfGranted();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from the settings page says nothing about permissions, so the current
        // permission state is checked again.
        if (requestCode == 3) {
            enableMyLocationIfGranted();
        }
    }

    private void enableMyLocationIfGranted() {
        // With no stored map there is no layer to enable, so it returns without doing anything.
        if (currentGoogleMap == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        currentGoogleMap.setMyLocationEnabled(true);
        currentGoogleMap.getUiSettings().setZoomControlsEnabled(true);
    }


    //region ShowHouseInMap

    private void showHouseListOnMap() {

        // Removes earlier markers so that a second call does not stack duplicates on the map.
        currentGoogleMap.clear();

        // Tracks whether any point was included, because LatLngBounds.Builder.build() throws when
        // no points were added.
        boolean hasHouseData = false;
        LatLngBounds bounds = null;

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        ClusterManager<MyClusterItem> mClusterManager = new ClusterManager<MyClusterItem>(this, currentGoogleMap);
        mClusterManager.clearItems();

        // The cluster manager must receive the map's camera-idle and marker-click events so it can
        // recluster after zoom changes and dispatch the item and cluster click listeners set
        // below.
        currentGoogleMap.setOnCameraIdleListener(mClusterManager);
        currentGoogleMap.setOnMarkerClickListener(mClusterManager);

        mClusterManager.setRenderer(new CustomRenderer<MyClusterItem>(this, currentGoogleMap, mClusterManager));

        for (int i = 0; i < rentalHouseList.size(); i++) {
            HouseInfoModel houseInfo = rentalHouseList.get(i);

            // A house is skipped if either coordinate is exactly 0, so (41.0, 0.0) is dropped as
            // well as (0, 0).
            if (houseInfo.getLatitude() != 0 && houseInfo.getLongitude() != 0) {

                hasHouseData = true;

                LatLng latLng = new LatLng(houseInfo.getLatitude(), houseInfo.getLongitude());
                builder.include(latLng);

                // The item stores i, the position in rentalHouseList, not a count of plotted
                // houses. Skipped entries leave gaps, so index 3 still means
                // rentalHouseList.get(3).
                MyClusterItem clusterItem = new MyClusterItem(i,houseInfo.getLatitude(), houseInfo.getLongitude(), houseInfo.getHouseName(), false);
                mClusterManager.addItem(clusterItem);

            }
        }



        if (hasHouseData){
            bounds = builder.build();

            final LatLngBounds finalBounds = bounds;
            // The camera waits until the map has loaded, because newLatLngBounds without a size
            // needs the map's layout. The 50 is padding in pixels around the bounds.
            currentGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    currentGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(finalBounds, 50));
                }
            });
        }


        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterItemClick(MyClusterItem item) {

                showSelectedHouseInfo( item.getIndex() );

                // Returning false lets the map's default marker handling run after the panel is
                // filled.
                return false;
            }
        });

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyClusterItem> item) {

                // Zooms in one whole level around the cluster over 300 ms. For example, a camera
                // at zoom 12.4 moves to floor(13.4) = 13.
                currentGoogleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(item.getPosition(),
                                (float)Math.floor(currentGoogleMap.getCameraPosition().zoom+1)),
                        300,
                        null
                );

                // Returning true consumes the tap, so the default marker handling does not run for
                // clusters.
                return true;
            }
        });

    }

    /**
     * Draws each house with the blue house icon, groups markers only when more than nine overlap,
     * and gives every cluster bubble the same color regardless of size.
     */
    private class CustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<MyClusterItem> {

        public CustomRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<MyClusterItem> cluster) {
            //start clustering only if more than 9 items overlap
            int bucket = 9;
            // A group of 9 stays as nine separate markers; 10 or more become one cluster bubble.
            return cluster.getSize() > bucket;
        }

        @Override
        protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {

            markerOptions.icon(BitmapDescriptorFactory.fromResource( R.drawable.ic_house_marker_blue ) );

        }

        @Override
        protected int getColor(int clusterSize) {
            return Color.parseColor("#3984D2");
        }
    }

    private void showSelectedHouseInfo(final int index) {

        // The index comes from the tapped MyClusterItem, so it must be a valid position in the
        // same list that was plotted.
        HouseInfoModel houseModel = rentalHouseList.get(index);

        if (houseModel != null){

            tv_houseName.setText( houseModel.getHouseName() );
            img_house.setImageUrl(houseModel.getImageUrl(), mImageLoader);
            tv_houseDescription.setText( houseModel.getHouseDescription() );
            // Shows the city, a comma, then the district.
            tv_houseDistrict.setText( String.format("%s, %s", houseModel.getCity(), houseModel.getDistrict() ) );
            // Rounds the price to the nearest whole number for display: 149.5 becomes 150 and
            // 149.4 becomes 149.
            tv_price.setText( String.valueOf((int)Math.round(houseModel.getTotalPrice())) );

        }

        view_house_detail.setVisibility(View.VISIBLE);
        view_house_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the house up by index again at click time and hands that model to the
                // detail screen.
                ControllerHouse.getInstance().showHouseDetailScreen(RentalHouseResultMapActivity.this, rentalHouseList.get(index));
            }
        });
    }


    //endregion


    //endregion

}
