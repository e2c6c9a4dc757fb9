/*
 * Holds the range as doubles and turns values into pixels only for drawing and touch, through
 * valueToX and xToValue, which share one track running from the left padding plus a thumb radius
 * to the width less the right padding and a radius. A touch down picks a thumb with
 * getNearestThumb, and each later move goes through trackTouch, which snaps the value and keeps it
 * from crossing the other thumb. Values go out through toValue in the number type of the absolute
 * minimum. pressedThumb is shared by touch handling and drawing: the pressed thumb is drawn
 * larger.
 */
package com.lorlerex.customview.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;

/**
 * A horizontal bar with two thumbs that select a range between an absolute minimum and maximum.
 * Built in code and added to a container: new RangeSeekBar<>(min, max, step, tickInterval,
 * context). Selected values snap to min + n * step; a tick mark is drawn every tickInterval (none
 * when it is 0 or less).
 * <p>
 * The listener's onStartTrackingTouch reports the values while a thumb is tracked: when the touch
 * starts and after every move that changes them. onRangeSeekBarValuesChanged reports the final
 * values once, when the touch ends. Setting values in code reports nothing.
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Kept only so toValue can tell which Number type to hand back.
     */
    private final T absoluteMinValue;
    /**
     * All bounds are held as doubles, so the arithmetic is the same for every Number type; a step
     * or tickInterval of 0 or less turns off snapping or ticks.
     */
    private final double absoluteMin, absoluteMax, step, tickInterval;
    /**
     * Rule kept by the setters and by trackTouch: absoluteMin <= selectedMin <= selectedMax <=
     * absoluteMax.
     */
    private double selectedMin, selectedMax;

    private static final int THUMB_NONE = 0, THUMB_MIN = 1, THUMB_MAX = 2;
    /**
     * Set on a touch down and reset to THUMB_NONE on up or cancel; moves while it is THUMB_NONE
     * change no value.
     */
    private int pressedThumb = THUMB_NONE;

    private OnRangeSeekBarChangeListener<T> listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius, lineHeight, tickHeight;
    private final int rangeColor;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, T step, T tickInterval, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMin = absoluteMinValue.doubleValue();
        // A maximum below the minimum is raised to it: built with 10 and 5, both bounds become 10
        // and every value sits at the left end.
        this.absoluteMax = Math.max(absoluteMin, absoluteMaxValue.doubleValue());
        this.step = step.doubleValue();
        this.tickInterval = tickInterval.doubleValue();
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;

        thumbRadius = dpToPx(11);
        lineHeight = dpToPx(3);
        tickHeight = dpToPx(5);
        rangeColor = ContextCompat.getColor(context, R.color.accentColor);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Clamped to the absolute minimum and to the selected maximum.
     */
    public void setSelectedMinValue(T value) {
        // Not snapped to the step; e.g. with selectedMax 80, a value of 100 becomes 80.
        selectedMin = Math.max(absoluteMin, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    /**
     * Clamped to the selected minimum and to the absolute maximum.
     */
    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(absoluteMax, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 200 dp width applies only when the parent sets no limit; otherwise the bar takes the
        // whole offered width.
        int width = (int) dpToPx(200);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Ticks hang below the thumb, from centerY + thumbRadius down by tickHeight, so the same
        // room is kept above to leave the line centred.
        int height = (int) (thumbRadius * 2 + tickHeight * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float left = valueToX(absoluteMin);
        float right = valueToX(absoluteMax);

        // the whole scale, then the selected part over it
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2, paint);

        // Ticks are skipped when there would be more than 100, e.g. range 0 to 1000 with interval
        // 5 gives 200 and draws none; they reuse the light grey set above.
        if (tickInterval > 0 && (absoluteMax - absoluteMin) / tickInterval <= 100) {
            paint.setStrokeWidth(dpToPx(1));
            // The small tolerance keeps the last tick despite rounding: 0.1 + 0.2 gives
            // 0.30000000000000004, which would otherwise fail against a maximum of 0.3.
            for (double value = absoluteMin; value <= absoluteMax + tickInterval / 1000; value += tickInterval) {
                float x = valueToX(value);
                canvas.drawLine(x, centerY + thumbRadius, x, centerY + thumbRadius + tickHeight, paint);
            }
        }

        // Drawn after the grey line and ticks so it covers them; the thumbs come last so they lie
        // on top.
        paint.setColor(rangeColor);
        canvas.drawRect(valueToX(selectedMin), centerY - lineHeight / 2, valueToX(selectedMax), centerY + lineHeight / 2, paint);

        drawThumb(canvas, valueToX(selectedMin), centerY, pressedThumb == THUMB_MIN);
        drawThumb(canvas, valueToX(selectedMax), centerY, pressedThumb == THUMB_MAX);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        // The pressed thumb is drawn at full radius, the others at 85 percent.
        float radius = pressed ? thumbRadius : thumbRadius * 0.85f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(2));
        paint.setColor(rangeColor);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = getNearestThumb(event.getX());
                setPressed(true);
                // keeps a scrolling parent from taking the drag
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A tap makes the chosen thumb jump to the touch point at once, before any move.
                trackTouch(event.getX());
                if (listener != null) {
                    listener.onStartTrackingTouch(this, toValue(selectedMin), toValue(selectedMax));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reports only when the snapped value changes, so a drag inside one step reports
                // nothing.
                if (pressedThumb != THUMB_NONE && trackTouch(event.getX()) && listener != null) {
                    listener.onStartTrackingTouch(this, toValue(selectedMin), toValue(selectedMax));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel with no thumb pressed reports nothing.
                if (pressedThumb != THUMB_NONE) {
                    pressedThumb = THUMB_NONE;
                    setPressed(false);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax));
                    }
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The thumb closer to x; when both sit on the same spot, the one that can move towards x.
     */
    private int getNearestThumb(float x) {
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        if (minX == maxX) {
            // Both thumbs at 50 of 0 to 100: a touch to the right picks the maximum thumb, one to
            // the left the minimum; when both sit at the absolute maximum the minimum thumb is
            // picked, since only it can move.
            return x < minX || selectedMax >= absoluteMax ? THUMB_MIN : THUMB_MAX;
        }
        // A touch exactly between the thumbs picks the minimum one.
        return Math.abs(x - minX) <= Math.abs(x - maxX) ? THUMB_MIN : THUMB_MAX;
    }

    /**
     * Moves the pressed thumb to x; returns whether its value changed.
     */
    private boolean trackTouch(float x) {
        // With absoluteMin 0 and step 5, a touch at value 12.4 snaps to 10 and one at 12.6 to 15.
        double value = snap(xToValue(x));
        if (pressedThumb == THUMB_MIN) {
            // The thumbs may meet but not cross; the max branch mirrors this.
            value = Math.min(value, selectedMax);
            if (value == selectedMin) {
                return false;
            }
            selectedMin = value;
        } else {
            value = Math.max(value, selectedMin);
            if (value == selectedMax) {
                return false;
            }
            selectedMax = value;
        }
        return true;
    }

    private double snap(double value) {
        if (step > 0) {
            // Steps count from absoluteMin: with minimum 3 and step 2, value 6.2 gives (3.2 / 2)
            // rounded to 2, so 3 + 4 = 7.
            value = absoluteMin + Math.round((value - absoluteMin) / step) * step;
        }
        // drops floating point noise such as 7.300000000000001
        value = Math.round(value * 1e6) / 1e6;
        // Rounding can pass the bounds: with 0 to 10 and step 4, value 10 rounds to 12 and is
        // clamped back to 10, which lies off the step grid.
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    private float valueToX(double value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        double range = absoluteMax - absoluteMin;
        // A zero range maps every value to the left edge instead of dividing by zero.
        return range <= 0 ? left : (float) (left + (value - absoluteMin) / range * width);
    }

    private double xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        // The width is 0 before layout, so the minimum is returned then.
        if (width <= 0) {
            return absoluteMin;
        }
        // Drags beyond either end stop at the bounds.
        double ratio = Math.max(0, Math.min(1, (x - left) / width));
        return absoluteMin + ratio * (absoluteMax - absoluteMin);
    }

    /**
     * Converts back to the number type the bar was built with.
     */
    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        Number number;
        // Integer and Long round to the nearest whole number, e.g. 7.5 becomes 8; Float narrows
        // the double.
        if (absoluteMinValue instanceof Integer) {
            number = Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            number = Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            number = Float.valueOf((float) value);
        } else {
            number = Double.valueOf(value);
        }
        return (T) number;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Both callbacks get the bar itself, so one listener can tell several bars apart.
     */
    public interface OnRangeSeekBarChangeListener<T> {

        void onStartTrackingTouch(RangeSeekBar<?> bar, T minValue, T maxValue);

        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
