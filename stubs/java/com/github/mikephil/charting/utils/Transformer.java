/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps values to pixels and back: the visible x range spans the content width and the y range
 * its height, larger values upwards.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1, mYMin, mYRange = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the value window shown in the content area.
     */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange > 0 ? xRange : 1;
        mYMin = yMin;
        mYRange = yRange > 0 ? yRange : 1;
    }

    public float xValueToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    public float yValueToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }

    public float xPixelToValue(float px) {
        float width = mViewPortHandler.contentWidth();
        return width > 0 ? mXMin + (px - mViewPortHandler.contentLeft()) / width * mXRange : mXMin;
    }

    /**
     * Turns a rectangle in values (left and right in x, top and bottom in y) into pixels.
     */
    public void rectValueToPixel(RectF r) {
        r.set(xValueToPixel(r.left), yValueToPixel(r.top), xValueToPixel(r.right), yValueToPixel(r.bottom));
    }
}
