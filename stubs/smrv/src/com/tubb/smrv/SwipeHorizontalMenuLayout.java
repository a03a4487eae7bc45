// A small working replacement of SwipeMenuRecyclerView's SwipeHorizontalMenuLayout, written from this app's callers.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A row with two children: the content (first child) fills the row, and the right menu (second
 * child) waits just past the right edge. Dragging left slides the content over to show the menu;
 * on release it settles open when more than half the menu shows, else closed.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    private static final int SETTLE_DURATION = 250;

    private final OverScroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            smoothCloseMenu(0);
        }
    }

    /** Slides the menu shut over duration ms (0: at once). */
    public void smoothCloseMenu(int duration) {
        scroller.abortAnimation();
        if (duration <= 0) {
            scrollTo(0, 0);
        } else {
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, duration);
            postInvalidateOnAnimation();
        }
    }

    private int menuWidth() {
        View menu = getChildCount() > 1 ? getChildAt(1) : null;
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    /**
     * This stub has only a right menu: the second child by position, laid out just past the right
     * edge. The library's SwipeHorizontalMenuLayout instead finds its content and its left and
     * right menus by view id.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = event.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int target = getScrollX() > menuWidth() / 2 ? menuWidth() : 0;
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SETTLE_DURATION);
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
