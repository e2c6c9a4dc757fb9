/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A vertical bar chart. It draws the bars of every data set in the set's colors, the x axis
 * labels through its XAxisRenderer and, for the highlighted bar, a darker bar and the marker view.
 * When more x values exist than setVisibleXRangeMaximum allows, dragging scrolls sideways; a tap
 * highlights the nearest bar and tells the listener. Zooming, y axis labels, legend and
 * description are not drawn by this stand-in.
 */
public class BarChart extends View {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);

    private OnChartValueSelectedListener mSelectionListener;
    private MarkerView mMarker;
    private Highlight mHighlight;

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    private float mExtraTopOffset, mExtraBottomOffset;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX = Float.NaN;
    private float mPhaseY = 1f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final GestureDetector mGestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float pixelsPerX = mViewPortHandler.contentWidth() / getVisibleXRange();
                if (pixelsPerX > 0) {
                    moveViewToX(getLowestVisibleX() + distanceX / pixelsPerX);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightNearest(mTransformer.xPixelToValue(e.getX()));
                return true;
            }
        });
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    /**
     * Call after the data changed, so the ranges are read again.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        moveViewToX(getLowestVisibleX());
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // The axis argument is ignored, and one transformer serves both axes; the library keeps a
        // separate transformer for the left axis and for the right axis.
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
        if (marker != null) {
            marker.setChartView(this);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * This stand-in does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * This stand-in does not zoom.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Extra space above the bars, in dp.
     */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    /**
     * Extra space below the x axis labels, in dp, e.g. for labels of several lines.
     */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    /**
     * At most this many x units are shown at once; the rest is reached by dragging.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
        moveViewToX(getLowestVisibleX());
    }

    /**
     * Scrolls so that this x value is at the left edge, as far as the data allows.
     */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = Math.max(getXChartMin(), Math.min(xValue, getXChartMax() - getVisibleXRange()));
        invalidate();
    }

    /**
     * Grows the bars from the bottom over the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Highlights the bar of the given data set closest to x and tells the listener; an unknown
     * data set or an empty one clears the highlight.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(mData != null && mData.getDataSetByIndex(dataSetIndex) != null ? new Highlight(x, dataSetIndex) : null);
    }

    /**
     * The pixel rectangle of a bar.
     */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float halfWidth = mData != null ? mData.getBarWidth() / 2f : 0.5f;
        float bottom = Math.min(0f, getYChartMin());
        outputRect.set(e.getX() - halfWidth, Math.max(e.getY(), bottom), e.getX() + halfWidth, Math.min(e.getY(), bottom));
        prepareTransformer();
        mTransformer.rectValueToPixel(outputRect);
    }

    /**
     * The pixel point of an entry, taken from the MPPointF pool.
     */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        prepareTransformer();
        // The axis argument is ignored here; the library maps the y value through the transformer
        // of the axis it is given.
        return MPPointF.getInstance(mTransformer.xValueToPixel(e.getX()), mTransformer.yValueToPixel(e.getY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mData != null && mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepareTransformer();
        if (mDrawGridBackground) {
            mBarPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mBarPaint);
        }
        if (mData == null) {
            return;
        }

        float lowestX = getLowestVisibleX();
        float highestX = lowestX + getVisibleXRange();
        float halfWidth = mData.getBarWidth() / 2f;
        float bottomValue = Math.min(0f, getYChartMin());
        Entry highlighted = getEntryForHighlight(mHighlight);

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (int setIndex = 0; setIndex < mData.getDataSetCount(); setIndex++) {
            IBarDataSet set = mData.getDataSetByIndex(setIndex);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + halfWidth < lowestX || e.getX() - halfWidth > highestX) {
                    continue;
                }
                if (mDrawBarShadow) {
                    mBarRect.set(e.getX() - halfWidth, getYChartMax(), e.getX() + halfWidth, bottomValue);
                    mTransformer.rectValueToPixel(mBarRect);
                    // The shadow is always this grey here; the library takes the color from the
                    // data set's bar shadow color.
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mBarRect, mBarPaint);
                }
                mBarRect.set(e.getX() - halfWidth, e.getY() * mPhaseY, e.getX() + halfWidth, bottomValue);
                mTransformer.rectValueToPixel(mBarRect);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(mBarRect, mBarPaint);
                if (e == highlighted) {
                    // The highlight here is a fixed translucent black laid over the bar; the
                    // library draws the highlighted bar in the data set's highlight color with its
                    // highlight alpha.
                    mBarPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(mBarRect, mBarPaint);
                }
                if (mData.isDrawValuesEnabled()) {
                    float gap = Utils.convertDpToPixel(4f);
                    float y = mDrawValueAboveBar ? mBarRect.top - gap : mBarRect.top + gap - mValuePaint.ascent();
                    // Values are rounded to whole numbers here; the library passes them through
                    // the data set's value formatter, so fractions can show.
                    canvas.drawText(String.valueOf(Math.round(e.getY())), mBarRect.centerX(), y, mValuePaint);
                }
            }
        }
        canvas.restore();

        if (mXAxisRenderer != null) {
            mXAxisRenderer.renderAxisLabels(canvas, lowestX, highestX);
        }

        if (mMarker != null && highlighted != null && mPhaseY >= 1f) {
            float px = mTransformer.xValueToPixel(highlighted.getX());
            if (mViewPortHandler.isInBoundsX(px)) {
                mMarker.refreshContent(highlighted, mHighlight);
                mMarker.draw(canvas, px, mTransformer.yValueToPixel(highlighted.getY()));
            }
        }
    }

    private void highlightNearest(float xValue) {
        Highlight nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int setIndex = 0; setIndex < mData.getDataSetCount(); setIndex++) {
            IBarDataSet set = mData.getDataSetByIndex(setIndex);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float distance = Math.abs(set.getEntryForIndex(i).getX() - xValue);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = new Highlight(set.getEntryForIndex(i).getX(), setIndex);
                }
            }
        }
        // a tap beside every bar, or on the bar already highlighted, clears the highlight
        if (nearest != null && (nearestDistance > 0.5f || (mHighlight != null
                && mHighlight.getX() == nearest.getX() && mHighlight.getDataSetIndex() == nearest.getDataSetIndex()))) {
            nearest = null;
        }
        highlightValue(nearest);
    }

    private void highlightValue(Highlight highlight) {
        Entry e = getEntryForHighlight(highlight);
        mHighlight = e != null ? highlight : null;
        if (mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    /**
     * The entry of the highlighted data set whose x is closest to the highlight's x.
     */
    private Entry getEntryForHighlight(Highlight highlight) {
        if (highlight == null || mData == null) {
            return null;
        }
        IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        Entry closest = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (closest == null || Math.abs(e.getX() - highlight.getX()) < Math.abs(closest.getX() - highlight.getX())) {
                closest = e;
            }
        }
        return closest;
    }

    private void prepareTransformer() {
        float labelSpace = mXAxis.isEnabled() && mXAxisRenderer != null
                ? mXAxisRenderer.getLabelLineHeight() + Utils.convertDpToPixel(5f) : 0f;
        boolean labelsBelow = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float side = Utils.convertDpToPixel(10f);
        mViewPortHandler.setContentRect(getPaddingLeft() + side,
                getPaddingTop() + side + mExtraTopOffset + (labelsBelow ? 0 : labelSpace),
                getWidth() - getPaddingRight() - side,
                getHeight() - getPaddingBottom() - mExtraBottomOffset - (labelsBelow ? labelSpace : side));
        mTransformer.prepare(getLowestVisibleX(), getVisibleXRange(), getYChartMin(), getYChartMax() - getYChartMin());
    }

    private float getXChartMin() {
        return mData != null ? mData.getXMin() - mData.getBarWidth() / 2f : 0f;
    }

    private float getXChartMax() {
        return mData != null ? mData.getXMax() + mData.getBarWidth() / 2f : 1f;
    }

    private float getVisibleXRange() {
        return Math.max(0.0001f, Math.min(getXChartMax() - getXChartMin(), mVisibleXRangeMaximum));
    }

    private float getLowestVisibleX() {
        return Float.isNaN(mLowestVisibleX) ? getXChartMin() : mLowestVisibleX;
    }

    private float getYChartMin() {
        // Only a custom minimum on the left axis is read, and getYChartMax reads no axis setting
        // at all, so the right axis and any axis maximum have no effect here; the library sizes
        // each axis from its own settings.
        if (mAxisLeft.isAxisMinCustom()) {
            return mAxisLeft.getAxisMinimum();
        }
        return mData != null ? Math.min(0f, mData.getYMin()) : 0f;
    }

    /**
     * The largest value plus 10 % of the range, so the tallest bar leaves room above it.
     */
    private float getYChartMax() {
        float max = mData != null ? mData.getYMax() : 1f;
        float min = getYChartMin();
        return max > min ? max + (max - min) * 0.1f : min + 1f;
    }
}
