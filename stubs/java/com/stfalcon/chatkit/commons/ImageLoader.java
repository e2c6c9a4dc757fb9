/*
 * Small stand-in for ChatKit (com.stfalcon.chatkit), a library that no package registry serves.
 * Written from the calls this app makes, not from the library: only those classes and members
 * exist here.
 */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Loads an avatar into the image view of a message row.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url);
}
