/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched off.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
