/*
 * Tints the star layers of an AppCompatRatingBar using colors resolved from the context passed to
 * the constructor.
 */
package com.lorlerex.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lorlerex.R;

public class RatingBarController {

    private Context context;

    public RatingBarController(Context context) {
        this.context = context;
    }

    public void setRatingBarColor(AppCompatRatingBar ratingBar){
        // The progress drawable must be a LayerDrawable, or the cast throws. For a RatingBar,
        // layer 2 is the filled progress, layer 1 the secondary progress and layer 0 the
        // background.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        setRatingStarColor(stars.getDrawable(2), ContextCompat.getColor(context, R.color.orange_aerobilet_color));
        // Secondary progress and background share the same gray, so partly filled secondary stars
        // look empty.
        setRatingStarColor(stars.getDrawable(1), ContextCompat.getColor(context, R.color.light_gray_viewBG));
        setRatingStarColor(stars.getDrawable(0), ContextCompat.getColor(context, R.color.light_gray_viewBG));
    }

    private void setRatingStarColor(Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
