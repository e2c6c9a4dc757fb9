package com.lorlerex.customview.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lorlerex.R;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

/**
 * Info window of a hotel or house marker on the main map: photo, name (marker title), district
 * (marker snippet) and, for hotels, the stars. The marker tag holds "imageName::stars" for a
 * hotel and "imageName" for a house. A photo that is not loaded yet is fetched once; when it
 * arrives the open window is drawn again, because a map draws an info window only once.
 */
public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Activity context;
    private boolean isHotel;
    private ImageLoader imageLoader;
    private Map<String, Bitmap> loadedImages = new HashMap<>();

    public CustomInfoWindowGoogleMap(Activity context, boolean isHotel) {
        this.context = context;
        this.isHotel = isHotel;
        this.imageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // null keeps the map's default frame around getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        String tag = marker.getTag() != null ? marker.getTag().toString() : "";
        String[] parts = tag.split("::");
        String imageUrl = isHotel ? ControllerHotel.getInstance().getImagePathUrl(parts[0]) : parts[0];

        int padding = dpToPx(4);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            ImageView iv_image = new ImageView(context);
            iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content.addView(iv_image, new LinearLayout.LayoutParams(dpToPx(200), dpToPx(110)));
            Bitmap image = loadedImages.get(imageUrl);
            if (image != null) {
                iv_image.setImageBitmap(image);
            } else {
                loadImage(imageUrl, iv_image, marker);
            }
        }

        TextView tv_name = new TextView(context);
        tv_name.setText(marker.getTitle());
        tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        tv_name.setTextColor(ContextCompat.getColor(context, R.color.dark_blue_color));
        tv_name.setMaxWidth(dpToPx(200));
        content.addView(tv_name);

        if (isHotel && parts.length > 1) {
            int stars = 0;
            try {
                stars = Integer.parseInt(parts[1]);
            } catch (NumberFormatException e) {
                // A tag without a number shows no stars.
            }
            if (stars > 0) {
                TextView tv_stars = new TextView(context);
                tv_stars.setText(new String(new char[stars]).replace('\0', '\u2605'));
                tv_stars.setTextColor(ContextCompat.getColor(context, R.color.orange_header));
                content.addView(tv_stars);
            }
        }

        if (!StringUtils.isNullOrEmpty(marker.getSnippet())) {
            TextView tv_district = new TextView(context);
            tv_district.setText(marker.getSnippet());
            tv_district.setTextColor(ContextCompat.getColor(context, R.color.dark_grey));
            tv_district.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_district.setMaxWidth(dpToPx(200));
            content.addView(tv_district);
        }

        return content;
    }

    private void loadImage(final String imageUrl, final ImageView iv_image, final Marker marker) {
        imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    loadedImages.put(imageUrl, bitmap);
                    if (isImmediate) {
                        // Already in the image cache: the window being built gets it directly.
                        iv_image.setImageBitmap(bitmap);
                    } else if (marker.isInfoWindowShown()) {
                        // Redraws the open window, which now finds the photo in loadedImages.
                        marker.showInfoWindow();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The window stays without a photo.
            }
        });
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
