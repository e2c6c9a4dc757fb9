/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), a library that no package
 * registry serves. Written from the calls this app makes, not from the library: only those
 * classes and members exist here.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis labels (and grid lines when the axis wants them). Subclasses may draw each
 * label their own way by overriding drawLabel.
 */
public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
    }

    /**
     * The height of one label line, for the space the chart leaves below or above its content.
     */
    public float getLabelLineHeight() {
        return mAxisLabelPaint.getFontSpacing();
    }

    /**
     * Labels the x values from lowestX to highestX, at most the axis label count of them, every
     * granularity step or a multiple of it.
     */
    public void renderAxisLabels(Canvas c, float lowestX, float highestX) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float step = Math.max(mXAxis.getGranularity(), 0.0001f);
        float range = highestX - lowestX;
        while (range / step > mXAxis.getLabelCount()) {
            step += mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : step;
        }
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + Utils.convertDpToPixel(5f)
                : mViewPortHandler.contentTop() - Utils.convertDpToPixel(5f) - getLabelLineHeight();
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        for (float value = (float) Math.ceil(lowestX / step) * step; value <= highestX; value += step) {
            float x = mTrans.xValueToPixel(value);
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
            drawLabel(c, mXAxis.getFormattedLabel(value), x, y, anchor, 0f);
        }
        MPPointF.recycleInstance(anchor);
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
