/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * The x axis: where its labels go, how they are spaced and what text each x value gets.
 */
public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mDrawGridLines = true;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private IndexAxisValueFormatter mValueFormatter;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * The smallest step between two labels, in x units.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /**
     * The most labels shown at once; more visible x values widen the step between labels.
     */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The label of an x value: the formatter's text, else the rounded number.
     */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
