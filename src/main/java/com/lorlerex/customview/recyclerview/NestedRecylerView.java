package com.lorlerex.customview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside a scrolling page. It does not scroll by itself: it grows to the
 * full height of its rows, and the page around it does the scrolling.
 */
public class NestedRecylerView extends RecyclerView {

    public NestedRecylerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NestedRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest AT_MOST height lets every row be laid out, so the view is as tall as its
        // content.
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandedHeightSpec);
    }
}
