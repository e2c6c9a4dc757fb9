/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.components;

/**
 * The description text of a chart. This stand-in never draws one; the switch is kept for the
 * callers.
 */
public class Description extends ComponentBase {
}
