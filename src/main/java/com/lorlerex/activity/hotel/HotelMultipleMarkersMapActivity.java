package com.lorlerex.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.hotel.MyClusterItem;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.lorlerex.service.webservices.WSSearchHotel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The hotel results on a map. Started by HotelSearchResultActivity with the "cityName" and
 * "isNearByHotelSearch" extras; it shows the hotels the list shows (the filtered ones once a
 * filter is applied). A marker tap shows the hotel under the map, and a tap there opens it.
 * "Search on map" keeps the hotels inside the visible part of the map as the filtered list and
 * closes; the caller filters its list again whatever this screen returns.
 */
public class HotelMultipleMarkersMapActivity extends BaseActivity {

    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private boolean isNearByHotelSearch;
    private MapView hotelMapView;
    private GoogleMap currentGoogleMap;
    private List<SearchResultHotelsModel> searchResultHotelList = new ArrayList<>();
    private List<GetNearbyHotelsList> nearByHotelList = new ArrayList<>();
    /**
     * One item per hotel that has a position. The index is the hotel's position in the shown
     * list, so hotels without a position leave gaps.
     */
    private List<MyClusterItem> hotelMarkers = new ArrayList<>();
    private LinearLayout view_hotel_detail;
    private NetworkImageView img_hotel;
    private TextView tv_hotelName, tv_city, tv_priceOrDistance;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_multiple_markers_map;
    }

    @Override
    protected String setScreenTitle() {
        String cityName = getIntent().getStringExtra("cityName");
        return cityName != null ? cityName : "";
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNearByHotelSearch = getIntent().getBooleanExtra("isNearByHotelSearch", false);

        view_hotel_detail = findViewById(R.id.view_hotel_detail);
        img_hotel = findViewById(R.id.img_hotel);
        tv_hotelName = findViewById(R.id.tv_hotelName);
        tv_city = findViewById(R.id.tv_city);
        tv_priceOrDistance = findViewById(R.id.tv_priceOrDistance);
        findViewById(R.id.btn_searchOnMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchOnMap();
            }
        });

        loadHotels();

        // The map view gets the host lifecycle forwarded, as on the hotel search form.
        hotelMapView = findViewById(R.id.hotelMultipleMarkersMap);
        hotelMapView.onCreate(savedInstanceState);
        hotelMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                currentGoogleMap = googleMap;
                showHotelsOnMap();
            }
        });
    }

    /**
     * Takes the list that the result screen shows. The filtered list is set to it when no filter
     * has made one yet, because the result screen reads the filtered list back after this screen
     * whatever it returns.
     */
    private void loadHotels() {
        int hotelCount;
        if (isNearByHotelSearch) {
            if (controllerHotel.getFilteredNearByHotelsLists() == null)
                controllerHotel.setFilteredNearByHotelsLists(new ArrayList<>(ApplicationModel.getInstance().getNearByHotelList()));
            nearByHotelList.addAll(controllerHotel.getFilteredNearByHotelsLists());
            for (int i = 0; i < nearByHotelList.size(); i++) {
                GetNearbyHotelsList hotel = nearByHotelList.get(i);
                // A latitude or longitude of exactly 0 counts as missing, as on the search form's map.
                if (hotel.getLat() != 0 && hotel.getLon() != 0)
                    hotelMarkers.add(new MyClusterItem(i, hotel.getLat(), hotel.getLon(), hotel.getHotelName(), false));
            }
            hotelCount = nearByHotelList.size();
        } else {
            if (controllerHotel.getFilteredSearchResultHotelList() == null)
                controllerHotel.setFilteredSearchResultHotelList(new ArrayList<>(ApplicationModel.getInstance().getHotelSearchResult().getHotels()));
            searchResultHotelList.addAll(controllerHotel.getFilteredSearchResultHotelList());
            for (int i = 0; i < searchResultHotelList.size(); i++) {
                SearchResultHotelModel hotel = searchResultHotelList.get(i).getHotel();
                if (hotel != null && hotel.getLat() != 0 && hotel.getLon() != 0)
                    hotelMarkers.add(new MyClusterItem(i, hotel.getLat(), hotel.getLon(), hotel.getHotelName(), hotel.isRecomendedHotel()));
            }
            hotelCount = searchResultHotelList.size();
        }
        ((TextView) findViewById(R.id.tv_resultFound)).setText(getString(R.string.msg_hotel_found, String.valueOf(hotelCount)));
        TextView tv_notfoundCoordinate = findViewById(R.id.tv_notfoundCoordinate);
        int withoutPosition = hotelCount - hotelMarkers.size();
        if (withoutPosition > 0) {
            tv_notfoundCoordinate.setText(getString(R.string.warning_hotel_not_found_coordinate, String.valueOf(withoutPosition)));
            tv_notfoundCoordinate.setVisibility(View.VISIBLE);
        } else {
            tv_notfoundCoordinate.setVisibility(View.GONE);
        }
    }

    private void showHotelsOnMap() {
        currentGoogleMap.clear();
        currentGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        ClusterManager<MyClusterItem> clusterManager = new ClusterManager<>(this, currentGoogleMap);
        currentGoogleMap.setOnCameraIdleListener(clusterManager);
        currentGoogleMap.setOnMarkerClickListener(clusterManager);
        clusterManager.setRenderer(new HotelRenderer(this, currentGoogleMap, clusterManager));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MyClusterItem item : hotelMarkers) {
            builder.include(item.getPosition());
            clusterManager.addItem(item);
        }
        clusterManager.cluster();

        // LatLngBounds.Builder.build() throws when nothing was included. newLatLngBounds with
        // padding needs the map laid out, so the camera waits for the map-loaded callback.
        if (!hotelMarkers.isEmpty()) {
            final LatLngBounds bounds = builder.build();
            currentGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    currentGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                }
            });
        }

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterItemClick(MyClusterItem item) {
                showSelectedHotelInfo(item.getIndex());
                // false lets the map centre on the marker and show its title as well.
                return false;
            }
        });
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyClusterItem> cluster) {
                // Zooms to the next whole level around the cluster, e.g. 11.4 to 12, over 300 ms.
                currentGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
                        (float) Math.floor(currentGoogleMap.getCameraPosition().zoom + 1)), 300, null);
                return true;
            }
        });
    }

    /**
     * Fills the panel under the map with the tapped hotel: its price for the stay (the cheapest
     * board, rounded as in the list) or, for a nearby search, its distance.
     */
    private void showSelectedHotelInfo(final int index) {
        String imagePath;
        if (isNearByHotelSearch) {
            GetNearbyHotelsList hotel = nearByHotelList.get(index);
            imagePath = hotel.getImagePath();
            tv_hotelName.setText(hotel.getHotelName());
            tv_city.setText(controllerHotel.getHotelPlace(hotel.getDistrictName(), hotel.getCityName()));
            tv_priceOrDistance.setText(String.format("%s %s", new DecimalFormat("##.#").format(hotel.getDistance()),
                    ControllerParameters.getDistanceType(getApplicationContext())));
        } else {
            SearchResultHotelsModel hotelsModel = searchResultHotelList.get(index);
            SearchResultHotelModel hotel = hotelsModel.getHotel();
            imagePath = hotel.getImageUrl();
            tv_hotelName.setText(hotel.getHotelName());
            tv_city.setText(controllerHotel.getHotelPlace(hotel.getDistrictName(), hotel.getCityName()));
            if (hotelsModel.getBoards() != null && hotelsModel.getBoards().size() > 0)
                tv_priceOrDistance.setText(String.format("%s %s", String.valueOf((int) Math.round(hotelsModel.getBoards().get(0).getMinRefPrice())), getCurrency()));
            else
                tv_priceOrDistance.setText("");
        }
        String imageUrl = controllerHotel.getImagePathUrl(imagePath);
        if (imageUrl != null)
            img_hotel.setImageUrl(imageUrl, CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader());
        else
            img_hotel.setImageResource(android.R.color.transparent);
        view_hotel_detail.setVisibility(View.VISIBLE);
        // Rebound on every tap, so the panel opens the hotel tapped last.
        view_hotel_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotel(index);
            }
        });
    }

    /**
     * As a row tap in the result list: the hotel becomes the selected one. A nearby hotel is
     * searched first for its room prices (resultWSNearBySearchHotel), another opens at once with
     * the boards of the search.
     */
    private void openHotel(int index) {
        if (isNearByHotelSearch) {
            controllerHotel.getSelectedHotelRoomsPrices().clear();
            GetNearbyHotelsList hotel = nearByHotelList.get(index);
            controllerHotel.setSelectedHotelInfoParameters(hotel.getAutocompleteId(), hotel.getChannelId(), hotel.getProviderHotelCode(),
                    hotel.getHotelName(), hotel.getStars(), controllerHotel.getHotelPlace(hotel.getDistrictName(), hotel.getCityName()));
            storeUserData(controllerHotel.getHotelInfo(), "HSI");
            showWSProgressDialog("SEARCH_RESULT", false);
            new WSSearchHotel(getApplicationContext(), null, this, true, getCurrency()).runWebService();
        } else {
            SearchResultHotelsModel hotelsModel = searchResultHotelList.get(index);
            SearchResultHotelModel hotel = hotelsModel.getHotel();
            controllerHotel.setSelectedHotelInfoParameters(hotel.getAutocompleteId(), hotel.getChannelId(), hotel.getProviderCode(),
                    hotel.getHotelName(), hotel.getHotelStars(), controllerHotel.getHotelPlace(hotel.getDistrictName(), hotel.getCityName()));
            List<SearchResultBoardModel> boardList = hotelsModel.getBoards();
            if (boardList != null && boardList.size() > 0) {
                controllerHotel.setSelectedHotelRoomsPrices(boardList);
                controllerHotel.getHotelInfo().setBookingBoardName(boardList.get(0).getDescription());
                storeUserData(controllerHotel.getSelectedHotelRoomsPrices(), "HRB");
            } else {
                controllerHotel.getSelectedHotelRoomsPrices().clear();
            }
            storeUserData(controllerHotel.getHotelInfo(), "HSI");
            showHotelDetailScreen();
        }
    }

    private void showHotelDetailScreen() {
        Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
        intent.putExtra("isMainSearch", false);
        intent.putExtra("isCrossSearch", false);
        startActivity(intent);
    }

    /**
     * Called by WSSearchHotel after a nearby search started from this screen. On failure the error
     * stored in ApplicationModel is shown.
     */
    public void resultWSNearBySearchHotel(boolean searchState) {
        dismissProgressDialog();
        if (searchState) {
            storeUserData(controllerHotel.getSelectedHotelRoomsPrices(), "HRB");
            showHotelDetailScreen();
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    /**
     * Keeps the shown hotels whose marker lies in the visible part of the map as the filtered
     * list and returns to the list. Nothing happens before the map has drawn.
     */
    private void searchOnMap() {
        if (currentGoogleMap == null)
            return;
        LatLngBounds visible = currentGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        if (isNearByHotelSearch) {
            List<GetNearbyHotelsList> inside = new ArrayList<>();
            for (MyClusterItem item : hotelMarkers) {
                if (visible.contains(item.getPosition()))
                    inside.add(nearByHotelList.get(item.getIndex()));
            }
            controllerHotel.setFilteredNearByHotelsLists(inside);
        } else {
            List<SearchResultHotelsModel> inside = new ArrayList<>();
            for (MyClusterItem item : hotelMarkers) {
                if (visible.contains(item.getPosition()))
                    inside.add(searchResultHotelList.get(item.getIndex()));
            }
            controllerHotel.setFilteredSearchResultHotelList(inside);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        hotelMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hotelMapView.onResume();
    }

    @Override
    protected void onPause() {
        hotelMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        hotelMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        hotelMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        hotelMapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        hotelMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Recommended hotels get the orange marker, the others the blue one; only groups of more than
     * nine hotels are drawn as a cluster.
     */
    private class HotelRenderer extends DefaultClusterRenderer<MyClusterItem> {

        HotelRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<MyClusterItem> cluster) {
            return cluster.getSize() > 9;
        }

        @Override
        protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(item.isRecommended()
                    ? R.drawable.ic_hotel_marker_orange : R.drawable.ic_hotel_marker_blue));
        }

        @Override
        protected int getColor(int clusterSize) {
            return Color.parseColor("#3984D2");
        }
    }
}
