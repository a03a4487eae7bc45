/*
 * Draws a horizontal row of max cells, the first rating of them with the selected drawable and the
 * rest with the normal one, and lets the user set the rating by touching or dragging across the
 * row. Attributes read in the constructor feed onMeasure, which sizes each cell from the larger
 * intrinsic size of the two drawables times scale and stores the full content size in mRect.
 * onSizeChanged then uses mRect to place the row's start, and onDraw and checkIndex both rely on
 * the cell size and origin these steps leave behind. Rating changes go through setRating, which
 * notifies the listener and redraws only when the value actually differs.
 */
package com.example.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RatingBar extends View {

    private int cellWidth;
    private int max;
    private int cellHeight;
    private final int space;
    /**
     * Content size including padding as computed in onMeasure, before the width is capped by the
     * spec; onSizeChanged compares the final view size against it.
     */
    private Rect mRect;
    /**
     * Top-left corner of the first cell, set in onSizeChanged and read by onDraw and checkIndex.
     */
    private float beginX, beginY;
    private int rating;
    private Drawable normalDrawable, selectDrawable;
    private boolean isIndicator;
    private OnRatingChangedListener onRatingChangedListener = null;
    private float scale;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Unset attributes fall back to 10sp spacing, 5 cells, rating 0, touch input enabled and
        // scale 1; missing drawables are replaced by the bundled star icons below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyleAttr, 0);
        normalDrawable = a.getDrawable(R.styleable.RatingBar_normalDrawable);
        selectDrawable = a.getDrawable(R.styleable.RatingBar_selectDrawable);
        space = a.getDimensionPixelSize(R.styleable.RatingBar_space, sp2px(10));
        max = a.getInt(R.styleable.RatingBar_max, 5);
        rating = a.getInt(R.styleable.RatingBar_rating, 0);
        isIndicator = a.getBoolean(R.styleable.RatingBar_isIndicator, false);
        scale = a.getFloat(R.styleable.RatingBar_scale, 1);
        a.recycle();
        if (normalDrawable == null) {
            normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_n);
        }
        if (selectDrawable == null) {
            selectDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_s);
        }
        init();
    }


    private void init() {
        mRect = new Rect();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (normalDrawable == null || selectDrawable == null) {
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // With 24px-wide drawables, scale 2, max 5 and space 10, cellWidth is 48 and realWidth is
        // 48*5 + 10*4 = 280 plus horizontal padding.
        cellWidth = (int) (Math.max(normalDrawable.getIntrinsicWidth(), selectDrawable.getIntrinsicWidth()) * scale);
        int realWidth = (cellWidth * max + space * (max - 1)) + (getPaddingLeft() + getPaddingRight());
        cellHeight = (int) (Math.max((normalDrawable.getIntrinsicHeight()), selectDrawable.getIntrinsicHeight()) * scale);
        int realHeight = cellHeight + (getPaddingTop() + getPaddingBottom());
        // Only the width is capped by the spec size; the height always takes the content height.
        setMeasuredDimension(Math.min(realWidth, widthSize), realHeight);
        mRect.set(0, 0, realWidth, realHeight);
    }

    /**
     * Centres the row when the view is larger than needed. With w 300 and a content width of 280,
     * beginX is 10 plus the left padding.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > mRect.width()) {
            this.beginX = (w - mRect.width()) * 1f / 2 + getPaddingLeft();
        } else {
            this.beginX = getPaddingLeft();
        }
        if (h > mRect.height()) {
            beginY = (h - mRect.height()) * 1f / 2 + getPaddingTop();
        } else {
            beginY = getPaddingTop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (normalDrawable != null && selectDrawable != null) {
            float cursor = beginX;
            for (int i = 0; i < max; i++) {
                // Only indices below rating use the selected drawable, so at most max cells are
                // drawn selected whatever value rating holds.
                if (i < rating) {
                    selectDrawable.setBounds((int) cursor, (int) beginY, (int) cursor + cellWidth, (int) beginY + cellHeight);
                    selectDrawable.draw(canvas);
                } else {
                    normalDrawable.setBounds((int) cursor, (int) beginY, (int) cursor + cellWidth, (int) beginY + cellHeight);
                    normalDrawable.draw(canvas);
                }
                cursor += cellWidth + space;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isIndicator) {
            invalidate();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Keeps the parent from intercepting the rest of the gesture, so ACTION_MOVE
                    // events keep reaching this view and updating the rating during a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    checkIndex(event.getX());
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    checkIndex(event.getX());
                    break;
                }
            }
            // Returning true claims the gesture, which is needed for the later MOVE events to be
            // delivered here.
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    /**
     * Each threshold is the right edge of a cell, so a touch in the gap after cell n selects n+1.
     * With beginX 0, cellWidth 48 and space 10, x<48 gives 1 and x<106 gives 2. Any touch selects
     * at least 1, and everything past the second-to-last cell gives max.
     */
    private void checkIndex(float touchBeginX) {
        for (int i = 1; i < max; i++) {
            if (touchBeginX < beginX + cellWidth * i + space * (i - 1)) {
                setRating(i);
                return;
            }
        }
        setRating(max);
    }

    public void setRating(int rating) {
        setRating(rating, true);
    }

    public void setRating(int rating, boolean callListener) {
        if (this.rating != rating) {
            // The listener runs before the field is updated, so getRating still returns the old
            // value inside the callback; passing callListener false changes the value without
            // notifying.
            if (onRatingChangedListener != null) {
                if (callListener) {
                    onRatingChangedListener.onChanged(rating);
                }
            }
            this.rating = rating;
            invalidate();
        }
    }

    public int getRating() {
        return rating;
    }

    public void setMax(int max) {
        this.max = max;
        // requestLayout leads to a new onMeasure, so the measured width follows the new cell
        // count.
        requestLayout();
    }

    public void setIndicator(boolean indicator) {
        // No redraw is requested; the flag only changes how the next touch event is handled.
        isIndicator = indicator;
    }

    public int sp2px(float spVal) {
        // Adding 0.5 before truncating rounds to nearest: 10sp at scaledDensity 2.75 gives 27.5 +
        // 0.5, truncated to 28.
        return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.onRatingChangedListener = onRatingChangedListener;
    }

    /**
     * Receives the new rating from setRating whenever it changes and callListener is true.
     */
    public interface OnRatingChangedListener {
        void onChanged(int rating);
    }
}
