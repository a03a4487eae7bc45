package com.example.lettersbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar that draws its letters top to bottom, centred in the view. Touching or sliding over a
 * letter hands that letter's item, of the caller's own type T, to the listener.
 */
public class LettersBar<T extends LettersInf> extends View {

    private final List<T> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private int touchIndex = -1;
    private OnLetterChangeListener<T> onLetterChangeListener = null;

    public LettersBar(Context context) {
        this(context, null);
    }

    public LettersBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LettersBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the letters; an empty list draws nothing.
     */
    public void setLetters(List<? extends T> list) {
        letters.clear();
        if (list != null) {
            letters.addAll(list);
        }
        touchIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener<T> onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    /**
     * Each letter gets a row 1.6 text sizes high, smaller when the view is too short for all.
     */
    private float cellHeight() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (letters.isEmpty()) {
            return 0;
        }
        return Math.min(textSize * 1.6f, contentHeight / (float) letters.size());
    }

    private float top(float cellHeight) {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (contentHeight - cellHeight * letters.size()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width is two text sizes plus padding.
        int width = resolveSize((int) (textSize * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        if (cellHeight <= 0) {
            return;
        }
        float top = top(cellHeight);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the text is centred in its row.
        float baselineOffset = cellHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#FF8F46") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i).getShowValue(), x, top + cellHeight * i + baselineOffset, paint);
        }
    }

    /**
     * The listener is called once each time the finger reaches another letter. Touches above the
     * first or below the last letter count as that letter.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cellHeight = cellHeight();
        if (cellHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) Math.floor((event.getY() - top(cellHeight)) / cellHeight);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(this, letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangeListener<T extends LettersInf> {
        void onLetterChange(LettersBar<T> view, T letters);
    }
}
