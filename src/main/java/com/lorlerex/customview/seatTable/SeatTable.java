package com.lorlerex.customview.seatTable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * A seat map of rows x columns cells. Rows and columns are counted from 1. What each cell shows
 * comes from the SeatChecker: getCustomSeatType gives the drawable (0 draws nothing), isAvailable
 * tells whether a tap may pick it, and a picked seat shows checkedSeatTxt on it. A tap on an
 * available seat picks it (up to setMaxSelected) or drops it, and then calls checked or unCheck.
 * <p>
 * Picked seats are kept as ids, (row - 1) * columns + column, which getSelects and setSelects
 * exchange. Cells fit the width when they can; a larger map is panned by dragging, and with
 * setDrawOverviewBitmap(true) a small overview of the whole map with the visible part outlined
 * shows in the corner while it is dragged.
 */
public class SeatTable extends View {

    private int rows, columns;
    private ArrayList<Integer> selects = new ArrayList<>();
    private int maxSelected = Integer.MAX_VALUE;
    private SeatChecker seatChecker;
    private boolean isDrawOverviewBitmap;
    private boolean isDragging;

    private float cellSize;
    private float offsetX, offsetY;

    private final SparseArray<Drawable> seatDrawables = new SparseArray<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;

    public SeatTable(Context context) {
        super(context);
        init();
    }

    public SeatTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isDragging = true;
                scrollMapBy(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onSeatTapped(e.getX(), e.getY());
                return true;
            }
        });
        // every tap picks or drops a seat, two quick taps on neighbouring seats too
        gestureDetector.setOnDoubleTapListener(null);
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /**
     * Shows a map of the given size. The SeatChecker must be set before, because drawing asks it
     * about every cell.
     */
    public void setData(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setDrawOverviewBitmap(boolean isDrawOverviewBitmap) {
        this.isDrawOverviewBitmap = isDrawOverviewBitmap;
    }

    /**
     * A copy of the picked seat ids.
     */
    public ArrayList<Integer> getSelects() {
        return new ArrayList<>(selects);
    }

    /**
     * Replaces the picked seat ids, without calling checked or unCheck.
     */
    public void setSelects(ArrayList<Integer> selects) {
        this.selects = selects != null ? new ArrayList<>(selects) : new ArrayList<Integer>();
        invalidate();
    }

    private int getSeatId(int row, int column) {
        return (row - 1) * columns + column;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float minCell = dpToPx(24);
        float maxCell = dpToPx(48);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            cellSize = maxCell;
            width = (int) (columns * cellSize) + horizontalPadding;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            cellSize = columns > 0 ? (width - horizontalPadding) / (float) columns : maxCell;
            cellSize = Math.max(minCell, Math.min(maxCell, cellSize));
        }

        int contentHeight = (int) (rows * cellSize) + verticalPadding;
        int height;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(contentHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                height = contentHeight;
        }
        setMeasuredDimension(width, height);
        scrollMapBy(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatChecker == null || rows <= 0 || columns <= 0) {
            return;
        }
        float gap = cellSize * 0.08f;
        textPaint.setTextSize(cellSize * 0.3f);

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getMapLeft() - offsetX, getPaddingTop() - offsetY);
        int firstRow = Math.max(1, (int) (offsetY / cellSize) + 1);
        int lastRow = Math.min(rows, (int) ((offsetY + getHeight()) / cellSize) + 1);
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = 1; column <= columns; column++) {
                boolean isSelected = selects.contains(getSeatId(row, column));
                Drawable seat = getSeatDrawable(seatChecker.getCustomSeatType(row, column, isSelected));
                float left = (column - 1) * cellSize;
                float top = (row - 1) * cellSize;
                if (seat != null) {
                    seat.setBounds((int) (left + gap), (int) (top + gap), (int) (left + cellSize - gap), (int) (top + cellSize - gap));
                    seat.draw(canvas);
                }
                if (isSelected) {
                    String text = seatChecker.checkedSeatTxt(row, column);
                    if (text != null) {
                        float baseline = top + cellSize / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                        canvas.drawText(text, left + cellSize / 2, baseline, textPaint);
                    }
                }
            }
        }
        canvas.restore();

        if (isDrawOverviewBitmap && isDragging && isLargerThanView()) {
            drawOverview(canvas);
        }
    }

    /**
     * The whole map scaled down in the top left corner, with the visible part outlined in red.
     */
    private void drawOverview(Canvas canvas) {
        float scale = dpToPx(100) / Math.max(columns * cellSize, rows * cellSize);
        float cell = cellSize * scale;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        overviewPaint.setStyle(Paint.Style.FILL);
        overviewPaint.setColor(Color.argb(200, 0, 0, 0));
        canvas.drawRect(left, top, left + columns * cell, top + rows * cell, overviewPaint);
        for (int row = 1; row <= rows; row++) {
            for (int column = 1; column <= columns; column++) {
                if (seatChecker.getCustomSeatType(row, column, false) == 0) {
                    continue;
                }
                if (selects.contains(getSeatId(row, column))) {
                    overviewPaint.setColor(Color.rgb(255, 140, 0));
                } else if (seatChecker.isAvailable(row, column)) {
                    overviewPaint.setColor(Color.rgb(57, 132, 210));
                } else {
                    overviewPaint.setColor(Color.GRAY);
                }
                float x = left + (column - 1) * cell;
                float y = top + (row - 1) * cell;
                canvas.drawRect(x + cell * 0.1f, y + cell * 0.1f, x + cell * 0.9f, y + cell * 0.9f, overviewPaint);
            }
        }
        overviewPaint.setStyle(Paint.Style.STROKE);
        overviewPaint.setStrokeWidth(dpToPx(1));
        overviewPaint.setColor(Color.RED);
        float visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.drawRect(left + offsetX * scale, top + offsetY * scale,
                left + Math.min(columns * cellSize, offsetX + visibleWidth) * scale,
                top + Math.min(rows * cellSize, offsetY + visibleHeight) * scale, overviewPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLargerThanView() && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // the map pans itself, so a scrolling parent must not take the drag
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            isDragging = false;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    private void onSeatTapped(float x, float y) {
        if (seatChecker == null || cellSize <= 0) {
            return;
        }
        float mapX = x - getMapLeft() + offsetX;
        float mapY = y - getPaddingTop() + offsetY;
        if (mapX < 0 || mapY < 0) {
            return;
        }
        int column = (int) (mapX / cellSize) + 1;
        int row = (int) (mapY / cellSize) + 1;
        if (row < 1 || row > rows || column < 1 || column > columns || !seatChecker.isAvailable(row, column)) {
            return;
        }
        Integer seatId = getSeatId(row, column);
        // the selection changes before the callback, so the checker already sees it in getSelects
        if (selects.contains(seatId)) {
            selects.remove(seatId);
            invalidate();
            seatChecker.unCheck(row, column);
        } else if (selects.size() < maxSelected) {
            selects.add(seatId);
            invalidate();
            seatChecker.checked(row, column);
        }
    }

    /**
     * The left edge of the map; a map narrower than the view is centred.
     */
    private float getMapLeft() {
        float visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + Math.max(0, (visibleWidth - columns * cellSize) / 2);
    }

    private void scrollMapBy(float dx, float dy) {
        float maxX = Math.max(0, columns * cellSize - (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()));
        float maxY = Math.max(0, rows * cellSize - (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()));
        offsetX = Math.max(0, Math.min(maxX, offsetX + dx));
        offsetY = Math.max(0, Math.min(maxY, offsetY + dy));
        invalidate();
    }

    private boolean isLargerThanView() {
        return columns * cellSize > getWidth() - getPaddingLeft() - getPaddingRight()
                || rows * cellSize > getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private Drawable getSeatDrawable(int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = seatDrawables.get(resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), resId);
            seatDrawables.put(resId, drawable);
        }
        return drawable;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Tells the table about each cell and hears about picks.
     */
    public static abstract class SeatChecker {

        /**
         * Whether a tap may pick or drop this cell.
         */
        public abstract boolean isAvailable(int row, int column);

        public abstract void checked(int row, int column);

        public abstract void unCheck(int row, int column);

        /**
         * The text drawn on a picked seat, e.g. its seat number.
         */
        public abstract String checkedSeatTxt(int row, int column);

        /**
         * The drawable resource of the cell, 0 for an empty cell.
         */
        public abstract int getCustomSeatType(int row, int column, boolean isSelected);
    }
}
