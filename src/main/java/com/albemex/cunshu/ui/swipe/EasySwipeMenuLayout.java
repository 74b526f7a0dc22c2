/*
 * The row scrolls itself sideways: children sit side by side, and a scroll between 0 and menuWidth
 * reveals the menu. Touch handling chooses between passing events to the children and dragging the
 * row; startDrag sets dragging once a move is mostly horizontal and past the touch slop, and
 * smoothTo sets state and animates through the Scroller and computeScroll. onLayout must run
 * before any swipe, since it sets menuWidth.
 */
package com.albemex.cunshu.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a menu behind it: the first child is the content, the others (e.g. a delete
 * button) sit to its right and come into view when the row is swiped left. A swipe past half the
 * menu opens it (State.RIGHTOPEN), else the row closes; a tap on the content of an open row
 * closes it. setCanLeftSwipe(false) turns swiping off.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private boolean canLeftSwipe = true;
    /**
     * Total width of the children after the first; zero before layout or without a menu, which
     * blocks dragging.
     */
    private int menuWidth;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True from the move that starts a drag until that gesture ends.
     */
    private boolean dragging;
    /**
     * Set by smoothTo when the animation starts, not when it ends.
     */
    private State state = State.CLOSE;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        // Snaps shut without animation so a row that was open does not stay open with swiping off.
        if (!canLeftSwipe) {
            scroller.abortAnimation();
            scrollTo(0, 0);
            state = State.CLOSE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content always fills the row's width.
        View content = getChildAt(0);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // Menu children keep their natural width and get exactly the content's height, so a
            // button spans the whole row.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // r - l is this layout's width, so the content fills it and each menu child starts
            // after the previous one, off screen to the right; a 1080px row with one 200px button
            // gives menuWidth 200.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + width, b - t);
            x += width;
        }
        menuWidth = x - (r - l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so a child still gets it and can be clicked; a
                // running open or close animation stops where it is.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the move becomes a drag, the rest of the gesture comes to onTouchEvent and
                // the child receives a cancel.
                return startDrag(ev);
            case MotionEvent.ACTION_UP:
                // getWidth() - getScrollX() is where the content ends on screen: a 1080px row open
                // by 200 closes on taps left of x = 880, while taps on the menu pass through.
                if (state == State.RIGHTOPEN && ev.getX() < getWidth() - getScrollX()) {
                    smoothTo(0);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Down reaches here only when no child took it; super still handles this layout's
                // own press and click.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the row itself got the down, super is sent a cancel so its pressed state
                // and pending click are dropped.
                if (!dragging && startDrag(ev)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger left increases the scroll: from scroll 0, lastX 500 and x
                    // 440 give 60, and the clamp keeps it within 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half the menu the row opens fully, else it closes: with a 200px menu,
                    // 101 opens and 100 closes.
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    return true;
                }
                // Same tap-to-close rule as in onInterceptTouchEvent, for taps the row handles
                // itself.
                if (ev.getAction() == MotionEvent.ACTION_UP && state == State.RIGHTOPEN && ev.getX() < getWidth() - getScrollX()) {
                    smoothTo(0);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // Either direction can start a drag; a right swipe on a closed row is clamped at 0 and
        // moves nothing.
        if (canLeftSwipe && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            // Keeps the list and other parents from taking the horizontal swipe as their own
            // scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void smoothTo(int x) {
        state = x == 0 ? State.CLOSE : State.RIGHTOPEN;
        // 250ms from the current scroll to x; the scroll is applied frame by frame in
        // computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps frames coming until the Scroller has finished.
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed, with no animation running.
        scroller.abortAnimation();
        scrollTo(0, 0);
        state = State.CLOSE;
    }
}
