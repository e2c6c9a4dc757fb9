/*
 * Shows a full-screen gallery of image URLs passed in the launching intent, opened at a chosen
 * index, with an optional screen title. On tablets the screen sizing is set from the current
 * orientation at creation and again on every configuration change. Phones leave orientation to the
 * system. The extras are read once in onCreate, and the pager is attached only when at least one
 * URL arrives.
 */
package com.lorlerex.activity.hotel;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.lorlerex.R;
import com.lorlerex.adapters.ImagePagerAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;

public class HotelDetailPhotosDialog extends BaseActivity {

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_hotel_detail_photos_dialog;
	}

	@Override
	protected String setScreenTitle() {
		return getString(R.string.title_general_photos);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		// The sizing is reapplied with the new orientation before the base class handles the
		// change, using the same arguments as the tablet path in onCreate.
		setScreenDefaultHeight(orientation, 4);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DeviceUtils.isTablet(getApplicationContext())) {
			int orientation = getResources().getConfiguration().orientation;
			setScreenDefaultHeight(orientation, 4);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		}
		Bundle extras = getIntent().getExtras();
		// An absent or empty name keeps the title from setScreenTitle.
		String screenName = extras.getString("screenName", "");
		if (!StringUtils.isNullOrEmpty(screenName)) {
			toolbar.setTitle(screenName);
		}
		// A missing index reads as 0, so the first image is shown.
		int imageIndex = extras.getInt("imageIndex");
		String[] imageUrls = extras.getStringArray("imageUrls");
		// With no URLs the pager gets no adapter and stays empty.
		if (imageUrls != null && imageUrls.length > 0) {
			ViewPager viewPagerPhotos = (ViewPager) findViewById(R.id.viewPagerPhotos);
			viewPagerPhotos.setAdapter(new ImagePagerAdapter(getApplicationContext(), imageUrls, false));
			viewPagerPhotos.setCurrentItem(imageIndex);
		}
	}

	@Override
	protected boolean includeRightMenu() {
		return false;
	}
}
