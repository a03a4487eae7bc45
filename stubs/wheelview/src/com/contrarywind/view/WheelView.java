// A small working replacement of the contrarywind WheelView (WheelView), written from this app's callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A one-line picker: shows the adapter's current item followed by the label, between divider
 * lines. A vertical drag moves by one item per line height dragged (up = next), wrapping around
 * when cyclic, and tells the OnItemSelectedListener the new index. setCurrentItem does not notify.
 */
public class WheelView extends TextView {

    public enum DividerType { FILL, WRAP, CIRCLE }

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DividerType dividerType = DividerType.FILL;
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);
    }

    public void setDividerWidth(int width) {
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the new adapter from its first item. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = 0;
        show();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        show();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the item at index, kept within the adapter's range. */
    public void setCurrentItem(int index) {
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        show();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * The wheel moves only once, on release, by the drag distance rounded to whole line heights,
     * with no scrolling or fling animation. The library's WheelView instead scrolls the items as
     * the finger moves and keeps them spinning after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downY - event.getY()) / Math.max(1, getLineHeight()));
                if (steps == 0) {
                    performClick();
                } else {
                    moveBy(steps);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int steps) {
        int count = count();
        if (count == 0) {
            return;
        }
        int next = currentItem + steps;
        next = cyclic ? Math.floorMod(next, count) : Math.max(0, Math.min(next, count - 1));
        if (next != currentItem) {
            currentItem = next;
            show();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(next);
            }
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * This stub shows only the current item, as one line of text. The library's WheelView draws
     * several neighbouring items on a curved wheel.
     */
    private void show() {
        setText(count() == 0 ? "" : adapter.getItem(currentItem) + (label == null ? "" : label));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = getPaint().measureText(getText().toString());
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = getLineHeight() / 2f;
        switch (dividerType) {
            case CIRCLE:
                canvas.drawCircle(centerX, centerY, Math.max(textWidth / 2f, half) + half / 2f, dividerPaint);
                break;
            case WRAP:
                float left = centerX - textWidth / 2f - half;
                float right = centerX + textWidth / 2f + half;
                canvas.drawLine(left, centerY - half, right, centerY - half, dividerPaint);
                canvas.drawLine(left, centerY + half, right, centerY + half, dividerPaint);
                break;
            default:
                canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
                canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        }
    }
}
