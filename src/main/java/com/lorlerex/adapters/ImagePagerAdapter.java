/*
 * Pages through a fixed array of image URLs, one NetworkImageView per page, loading each through
 * the ImageLoader of the shared Volley request queue. When built with isMain true, images fill
 * their page and a tap opens HotelDetailPhotosDialog with the tapped index and the full URL array.
 * Each page view is its own key, and no pager state is saved.
 */
package com.lorlerex.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.hotel.HotelDetailPhotosDialog;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;

public class ImagePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private String[] imageUrls;
    private boolean isMainAct;

    private ImageLoader mImageLoader;

    public ImagePagerAdapter(Context context, String[] imageUrls, boolean isMain) {
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
        mContext = context;
        isMainAct = isMain;
        mImageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated without attaching, then added to the container at index 0 and returned as the
        // page key; isViewFromObject compares against it and destroyItem removes it.
        View imageLayout = inflater.inflate(R.layout.listitem_pager_image, view, false);

        NetworkImageView imageView = (NetworkImageView) imageLayout.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (isMainAct) {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HotelDetailPhotosDialog.class);
                    intent.putExtra("imageIndex", position);
                    intent.putExtra("imageUrls", imageUrls);
                    intent.putExtra("screenName", "");
                    // mContext need not be an Activity, and starting an activity from a
                    // non-Activity context requires this new-task flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
        imageView.setImageUrl(imageUrls[position], mImageLoader);
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null here and ignoring restoreState means no adapter state survives recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
